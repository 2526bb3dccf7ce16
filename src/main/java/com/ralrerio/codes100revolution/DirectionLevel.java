/*
 * Level 26 puzzle: four indicators that each turn a quarter step per click, with a hidden solution
 * row that appears when all four point the required way. bindViews reads a stored code id to pick
 * the row's background image and the answer string, wires the click handlers and sizes the
 * indicators from the screen. Each click advances that indicator's state and calls
 * rotateIndicator. rotateIndicator draws a pre-rotated bitmap, animates a 90-degree turn and then
 * calls updateRowVisibility. getAnswer forces the solved orientation, and checkAnswer compares
 * typed input with the selected code.
 */
package com.ralrerio.codes100revolution;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Código del juego Códigos Revolution.
 * <p>
 * Código del juego Códigos Revolution.
 * <p>
 * Nivel 26: DIRECTION
 * <p>
 * Cada vez que se hace clic a uno de los indicadores, éste gira rotando. Si el conjunto de rotaciones sigue una
 * secuencia correcta, se da la respuesta.
 */
public final class DirectionLevel extends BaseLevel implements Level
{
    /**
     * Row holding the solution picture. It is shown only when updateRowVisibility sees the solved
     * combination, which getAnswer also produces.
     */
    private LinearLayout indicatorRow;
    private ImageView indicator1;
    private ImageView indicator2;
    private ImageView indicator3;
    private ImageView indicator4;
    /**
     * -1 means never clicked: the generic background shows and there is no image. Values 0 to 3
     * select an angle in rotateIndicator.
     */
    private int state1;
    private int state2;
    private int state3;
    private int state4;
    /**
     * Stays empty until bindViews picks one of three codes from the stored code id.
     */
    private String answerCode = "";
    private LinearLayout guideLayout;
    private Vibrator vibrator;
    /**
     * Replaced on every rotateIndicator call; only the most recent animation is kept.
     */
    private RotateAnimation rotateAnimation;

    /**
     * Crea un nuevo nivel de tipo DirectionLevel.
     *
     * @param g referencia a la actividad principal del juego.
     */
    public DirectionLevel ( CodesViewPrincipalGame g )
    {
        super( g );

        initialize();
    }

    /*
     * Muestra la fila de la solución sólo cuando los cuatro indicadores tienen la orientación correcta
     */
    private void updateRowVisibility()
    {
        // The solved combination is (0 or -1, 3, 1, 2). From a fresh level: indicator 2 needs
        // three clicks (-1→1→2→3), indicator 3 one click, indicator 4 two clicks, and indicator 1
        // either none or four (1,2,3,0). Only rotateIndicator calls this, so a match is noticed
        // after some click.
        if ( ( ( ( state1 == 0 ) || ( state1 == -1 ) ) && ( state2 == 3 ) && ( state3 == 1 ) && (state4 == 2) ) )
        {
            indicatorRow.setVisibility(View.VISIBLE);
        }
        else
        {
            indicatorRow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void reset() {
        count = 0;

        // Returns the level to its freshly bound look: row hidden, states -1, images removed and
        // the generic background restored.
        indicatorRow.setVisibility(View.INVISIBLE);
        
        // Clearing the animations first drops the retained 90-degree fill-after transform left by
        // the last rotation.
        indicator1.clearAnimation();
        indicator2.clearAnimation();
        indicator3.clearAnimation();
        indicator4.clearAnimation();

        state1 = -1;
        state2 = -1;
        state3 = -1;
        state4 = -1;

        indicator1.setImageDrawable(null);
        indicator2.setImageDrawable(null);
        indicator3.setImageDrawable(null);
        indicator4.setImageDrawable(null);

        indicator1.setBackgroundResource(R.drawable.direction_generic_indicator);
        indicator2.setBackgroundResource(R.drawable.direction_generic_indicator);
        indicator3.setBackgroundResource(R.drawable.direction_generic_indicator);
        indicator4.setBackgroundResource(R.drawable.direction_generic_indicator);
    }

    @Override
    public void stopTimers() {
        // Removes running and held rotations; the indicators then show only their bitmap angle.
        indicator1.clearAnimation();
        indicator2.clearAnimation();
        indicator3.clearAnimation();
        indicator4.clearAnimation();
    }

    public void initialize()
    {
        count = 0;
    }

    @Override
    public String getAnswer()
    {
        // Indicators never clicked still carry the generic background drawable. Making it
        // transparent stops it from showing behind the rotated image drawn next.
        if (state1==-1){
            indicator1.setBackgroundColor(0);
        }
        if (state2==-1){
            indicator2.setBackgroundColor(0);
        }
        if (state3==-1){
            indicator3.setBackgroundColor(0);
        }
        if (state4==-1){
            indicator4.setBackgroundColor(0);
        }
        // Sets the solved states directly. Each rotateIndicator call plays the sound and
        // vibration, so they run four times, and the last call shows the solution row.
        state1=0;
        state2=3;
        state3=1;
        state4=2;
        rotateIndicator( indicator1, state1 );
        rotateIndicator( indicator2, state2 );
        rotateIndicator( indicator3, state3 );
        rotateIndicator( indicator4, state4 );

        // Returns an empty string if bindViews has not run yet.
        return answerCode;
    }

    @Override
    public void onHide(){
    	guideLayout.setVisibility(View.INVISIBLE);
    }
    
    @Override
    public String getHint1()
    {
        // Indicación 1
        return game.getString(R.string.s_indice1_level026);
    }

    @Override
    public String getHint2()
    {
        // Indicación2 y guía.
    	guideLayout.setVisibility(View.VISIBLE);
        // Unlike the first hint, this one also shows the guide overlay, which onHide hides again.
        guideLayout.setBackgroundResource( R.drawable.direction_guide_indice );

        // Indicación 2
        return game.getString(R.string.s_indice2_level026);
    }

    @Override
    public void bindViews()
    {
        // Inicializar el vibrador.
        vibrator = (Vibrator) game.getSystemService( game.VIBRATOR_SERVICE );

        // Inicializar los componentes gráficos para este nivel.
        indicatorRow = (LinearLayout) game.findViewById(R.id.Level_rev_direction_2);
        guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_direction_guide);

        // Aplicar propiedades de los componentes gráficos y comunes del nivel.
        int codeId = StoreUtil.getIntValue( "s_store_data_level_code_id_26" );
        // default sits just before case 1, so any id other than 2 or 3 falls through to the first
        // set.
        switch ( codeId )
        {
            case 2:
            	indicatorRow.setBackgroundResource( R.drawable.direction_specific_2 );
                answerCode = "1819";
                break;

            case 3:
            	indicatorRow.setBackgroundResource( R.drawable.direction_specific_3 );
                answerCode = "3615";
                break;

            default:
            case 1:
            	indicatorRow.setBackgroundResource( R.drawable.direction_specific_1 );
                answerCode = "619";
                break;
        }

        // The row starts hidden and all states start at -1, matching what reset restores.
        indicatorRow.setVisibility(View.INVISIBLE);

        state1 = -1;
        state2 = -1;
        state3 = -1;
        state4 = -1;

        indicator1 = (ImageView)game.findViewById(R.id.Level_rev_direction_indication_1);
        indicator2 = (ImageView)game.findViewById(R.id.Level_rev_direction_indication_2);
        indicator3 = (ImageView)game.findViewById(R.id.Level_rev_direction_indication_3);
        indicator4 = (ImageView)game.findViewById(R.id.Level_rev_direction_indication_4);

        indicator1.setImageDrawable(null);
        indicator2.setImageDrawable(null);
        indicator3.setImageDrawable(null);
        indicator4.setImageDrawable(null);

        // Example: a riddle height of 1000 and a screen width of 600 give 150 - 120 = 30, so
        // margin is 15 above and below. A height of 600 and a width of 1000 give 90 - 200 = -110,
        // so margin is -55.
        float diferencia = (float) (( game.getRiddleHeight() * 0.15 ) - ( game.getScreenWidth() * 0.20 ));

        int margin = ( (int) diferencia ) / 2;
        // One params object with zero width and weight 0.2 is shared by all four indicators. When
        // diferencia is exactly 0, the layout's own params are kept.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.FILL_PARENT, 0.2f);
        if ( diferencia > 0 )
        {
            params.setMargins(0, margin, 0, margin);

            indicator1.setLayoutParams(params);
            indicator2.setLayoutParams(params);
            indicator3.setLayoutParams(params);
            indicator4.setLayoutParams(params);
        }
        else if ( diferencia < 0 )
        {
            // margin is negative in this branch, so negating it gives positive left and right
            // margins of the same size.
            params.setMargins(-margin, 0, -margin, 0);

            indicator1.setLayoutParams(params);
            indicator2.setLayoutParams(params);
            indicator3.setLayoutParams(params);
            indicator4.setLayoutParams(params);
        }

        indicator1.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Click cycle: the first click takes -1 through 0 to 1, then 2, 3, back to 0, then
                // 1 again. The other three listeners repeat this pattern for their own indicator.
                if ( state1 == 3 )
                {
                    state1 = 0;
                }
                else
                {
                    if ( state1 == -1 )
                    {
                        // On the first click the generic background is made transparent, because
                        // the rotated bitmap now shows the indicator.
                        indicator1.setBackgroundColor( 0 );
                        state1 = 0;
                    }
                    state1++;
                }
                rotateIndicator( indicator1, state1 );
            }
        });

        indicator2.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view)
            {
                if ( state2 == 3 )
                {
                    state2 = 0;
                }
                else
                {
                    if ( state2 == -1 )
                    {
                        indicator2.setBackgroundColor( 0 );
                        state2 = 0;
                    }
                    state2++;
                }
                rotateIndicator( indicator2, state2 );
            }
        });

        indicator3.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if ( state3 == 3 )
                {
                    state3 = 0;
                }
                else
                {
                    if ( state3 == -1 )
                    {
                        indicator3.setBackgroundColor( 0 );
                        state3 = 0;
                    }
                    state3++;
                }
                rotateIndicator( indicator3, state3 );
            }
        });

        indicator4.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if ( state4 == 3 )
                {
                    state4 = 0;
                }
                else
                {
                    if ( state4 == -1 )
                    {
                        indicator4.setBackgroundColor( 0 );
                        state4 = 0;
                    }
                    state4++;
                }
                rotateIndicator( indicator4, state4 );
            }
        });
    }

    @Override
    public boolean checkAnswer(String answer)
    {
        // Exact, case-sensitive match with the code chosen in bindViews.
        if ( answer.equals( answerCode ) )
        {
            return true;
        }
        return false;
    }

    private void rotateIndicator ( ImageView indicator, int state )
    {
        // Efecto de sonido.
        game.playSoundLoop( game.click6SoundId );

        // Vibración.
        if ( vibrator != null )
        {
            // Vibrates for 100 ms. The null check covers getSystemService returning no vibrator.
            vibrator.vibrate( 100 );
        }

        // Rotar el indicador según su estado.
        int degrees = 0;
        // No case matches -1, so it would keep 0 degrees, but every caller passes 0 to 3.
        switch ( state )
        {
            case 0:
                degrees = 270;
                break;

            case 1:
                degrees = 0;
                break;

            case 2:
                degrees = 90;
                break;

            case 3:
                degrees = 180;
                break;
        }

        // The resource is decoded again on each call, then copied with a rotation and filtering.
        Bitmap bmp = BitmapFactory.decodeResource(game.getResources(), R.drawable.direction_generic_indicator);

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);

        Bitmap scaled = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        
        indicator.setImageBitmap(scaled);
        
        // Turns the view from 0 to 90 degrees about its centre over 300 ms and holds the end. Each
        // state's bitmap is drawn 90 degrees behind its final look: state 2's bitmap at 90 ends at
        // 180, starting where state 1 (0 + 90) ended, so clicks look like continuous quarter
        // turns.
        rotateAnimation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setDuration(300);
        indicator.startAnimation(rotateAnimation);
        
        // Se comprueba si la fila de la solución debe mostrarse.
        updateRowVisibility();
    }

    @Override
    public int getLevelNumber()
    {
        return 26;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.level_rev_direction;
    }
}

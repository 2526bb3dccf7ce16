/*
 * Handles a three-variant level: bindViews reads the variant number StoreUtil stores for this
 * level, paints a fixed background and the matching picture, and keeps the two-digit code that
 * checkAnswer expects. getHint2 and getAnswer both uncover the guide layer with one shared
 * hint-and-solution picture, and onHide hides it. The three layouts are found only in bindViews,
 * so it must run before the methods that change the guide layer.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/******************* Class TemperatureLevel68 *************
 * Cette classe gère l'affichage et le déroulé du niveau Température
 ***********************************************************/
public final class TemperatureLevel68 extends BaseLevel implements Level
{
    /**
     * Set by bindViews to one of three two-digit codes.
     */
    private String solution = "";

    @Override
    public int getLevelNumber()
    {
        return 68;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.level_rev_generic;
    }

    private LinearLayout backgroundLayout;
    private LinearLayout specificLayout;
    private LinearLayout guideLayout;

    public TemperatureLevel68(CodesViewPrincipalGame game)
    {
        super(game);

        this.resetState();
    }

    @Override
    public void bindViews()
    {
        this.backgroundLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_1);
        // The background is identical for every variant.
        this.backgroundLayout.setBackgroundResource(R.drawable.temperature_generic_background);
        this.specificLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_2);
        this.guideLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_3);
        // Ajout de l'initialisation des attributs en fonction de la solution specifique

        int myCodeId = StoreUtil.getIntValue("s_store_data_level_code_id_68");

        // Stored 2 gives picture 2 and 32, and stored 3 gives picture 3 and 14. Any other value,
        // such as 1 or 5, gives picture 1 and 95.
        switch(myCodeId)
        {
            case 2:
                this.specificLayout.setBackgroundResource(R.drawable.temperature_specific_2);
                this.solution = "32";
                break;
            case 3:
                this.specificLayout.setBackgroundResource(R.drawable.temperature_specific_3);
                this.solution = "14";
                break;
            default:
                this.specificLayout.setBackgroundResource(R.drawable.temperature_specific_1);
                this.solution = "95";
                break;
        }


    }

    @Override
    public void reset()
    {
        this.resetState();
    }

    /**
     * Puts the count inherited from BaseLevel back to zero. The constructor and reset both call
     * it.
     */
    public void resetState()
    {
        this.count = 0;
    }

    /**
     * Vérifie la réponse du joueur
     * @param answer La solution entré par le joueur
     * @return Vrai si la solution est acceptée, false sinon
     */
    @Override
    public boolean checkAnswer(String answer)
    {
        // The typed text must match exactly. "95" passes in the default variant, while "095" or
        // "95 " fails. A null answer throws.
        if ( answer.equals(this.solution) )
        {
            return true;
        }
        return false;
    }

    @Override
    public void stopTimers()
    {    }

    @Override
    public void onHide()
    {
        this.guideLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getAnswer()
    {
        // Shows the same guide picture that getHint2 may already have revealed.
        this.guideLayout.setVisibility(View.VISIBLE);
        this.guideLayout.setBackgroundResource(R.drawable.temperature_guide_indice_solution);

        return this.solution;
    }

    @Override
    public String getHint1()
    {
        return (this.game.getString(R.string.s_indice1_level068));
    }

    @Override
    public String getHint2()
    {
        // The second hint uncovers the combined picture that getAnswer also uses.
        this.guideLayout.setVisibility(View.VISIBLE);
        this.guideLayout.setBackgroundResource(R.drawable.temperature_guide_indice_solution);

        return (this.game.getString(R.string.s_indice2_level068));
    }

}

/*
 * Handles a three-variant level whose stored variant number from StoreUtil decides both the
 * picture shown and the code accepted. bindViews paints a common background, then the variant
 * picture, and keeps the code that checkAnswer compares against. getHint2 uncovers the guide layer
 * with a hint picture, getAnswer swaps in the solution picture, and onHide hides the layer. The
 * layouts are only found in bindViews, which must therefore run before the other screen-changing
 * methods.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/******************* Class CupidonLevel15 *************
 * Cette classe gère l'affichage et le déroulé du niveau Cupidon
 * Solutions possibles : 35469, 38149 ou 38132160
 ***********************************************************/
public final class CupidonLevel15 extends BaseLevel implements Level
{
    /**
     * Assigned in bindViews to one of three codes of different lengths, five or eight digits.
     */
    private String solution = "";

    @Override
    public int getLevelNumber()
    {
        return 15;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.level_rev_generic;
    }

    private LinearLayout backgroundLayout;
    private LinearLayout specificLayout;
    private LinearLayout guideLayout;

    public CupidonLevel15(CodesViewPrincipalGame game)
    {
        super(game);

        this.resetState();
    }

    @Override
    public void bindViews()
    {
        this.backgroundLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_1);
        // The shared background is painted first, whatever the variant.
        this.backgroundLayout.setBackgroundResource(R.drawable.cupidon_generic_background);
        this.specificLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_2);
        this.guideLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_3);
        // Ajout de l'initialisation des attributs en fonction de la solution specifique

        int myCodeId = StoreUtil.getIntValue("s_store_data_level_code_id_15");

        // Stored 2 gives picture 2 and 35469, and stored 3 gives picture 3 and 38132160. Every
        // other value, including 1, gives picture 1 and 38149.
        switch(myCodeId)
        {
            case 2:
                this.specificLayout.setBackgroundResource(R.drawable.cupidon_specific_2);
                this.solution = "35469";
                break;
            case 3:
                this.specificLayout.setBackgroundResource(R.drawable.cupidon_specific_3);
                this.solution = "38132160";
                break;
            default:
                this.specificLayout.setBackgroundResource(R.drawable.cupidon_specific_1);
                this.solution = "38149";
                break;
        }
    }

    @Override
    public void reset()
    {
        this.resetState();
    }

    /**
     * Resets the count inherited from BaseLevel. The constructor and reset both use it.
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
        // Exact string match against the chosen code, for example "38149" in the default case. No
        // trimming is done, and a null answer throws a NullPointerException.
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
        // Uncovers the guide layer and replaces whatever hint picture getHint2 may have put there
        // with the solution picture.
        this.guideLayout.setVisibility(View.VISIBLE);
        this.guideLayout.setBackgroundResource(R.drawable.cupidon_guide_solution);

        return this.solution;
    }

    @Override
    public String getHint1()
    {
        return (this.game.getString(R.string.s_indice1_level015));
    }

    @Override
    public String getHint2()
    {
        // The second hint changes the screen too, showing the guide layer with the hint picture.
        // getAnswer later replaces that picture.
        this.guideLayout.setVisibility(View.VISIBLE);
        this.guideLayout.setBackgroundResource(R.drawable.cupidon_guide_indice);

        return (this.game.getString(R.string.s_indice2_level015));
    }

}

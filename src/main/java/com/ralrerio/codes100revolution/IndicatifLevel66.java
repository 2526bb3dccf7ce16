/*
 * Runs a level whose stored variant number from StoreUtil picks one of three pictures and the code
 * of matching length that checkAnswer accepts. bindViews finds the background, variant and guide
 * layouts, paints the background and variant picture, and stores the code. getHint2 and getAnswer
 * both uncover the guide layer with one shared hint-and-solution picture, and onHide hides it.
 * bindViews must precede those calls because the guide layout starts out null.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/******************* Class IndicatifLevel66 *************
 * Cette classe gère l'affichage et le déroulé du niveau Indicatif
 ***********************************************************/
public final class IndicatifLevel66 extends BaseLevel implements Level
{
    /**
     * Chosen in bindViews. The codes differ in length: eight digits for variant 2, seven
     * otherwise.
     */
    private String solution = "";

    @Override
    public int getLevelNumber()
    {
        return 66;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.level_rev_generic;
    }

    private LinearLayout backgroundLayout;
    private LinearLayout specificLayout;
    private LinearLayout guideLayout;

    public IndicatifLevel66(CodesViewPrincipalGame game)
    {
        super(game);

        this.resetState();
    }

    @Override
    public void bindViews()
    {
        this.backgroundLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_1);
        // The background is painted the same way before the variant is read.
        this.backgroundLayout.setBackgroundResource(R.drawable.indicatif_generic_background);
        this.specificLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_2);
        this.guideLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_3);
        // Ajout de l'initialisation des attributs en fonction de la solution specifique

        int myCodeId = StoreUtil.getIntValue("s_store_data_level_code_id_66");

        // Stored 2 maps to picture 2 and 97133447, and stored 3 to picture 3 and 6133447. Every
        // other value maps to picture 1 and 2133371.
        switch(myCodeId)
        {
            case 2:
                this.specificLayout.setBackgroundResource(R.drawable.indicatif_specific_2);
                this.solution = "97133447";
                break;
            case 3:
                this.specificLayout.setBackgroundResource(R.drawable.indicatif_specific_3);
                this.solution = "6133447";
                break;
            default:
                this.specificLayout.setBackgroundResource(R.drawable.indicatif_specific_1);
                this.solution = "2133371";
                break;
        }


    }

    @Override
    public void reset()
    {
        this.resetState();
    }

    /**
     * Sets the count inherited from BaseLevel back to zero. The constructor and reset both call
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
        // The entered text must equal the chosen code character for character. For instance,
        // "6133447" passes in variant 3 but not in variant 2. A null answer throws.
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
        // Uncovers the guide layer, which getHint2 may already have shown with this same picture.
        this.guideLayout.setVisibility(View.VISIBLE);
        this.guideLayout.setBackgroundResource(R.drawable.indicatif_guide_indice_solution);

        return this.solution;
    }

    @Override
    public String getHint1()
    {
        return (this.game.getString(R.string.s_indice1_level066));
    }

    @Override
    public String getHint2()
    {
        // The second hint shows the combined hint-and-solution picture, identical to what
        // getAnswer displays.
        this.guideLayout.setVisibility(View.VISIBLE);
        this.guideLayout.setBackgroundResource(R.drawable.indicatif_guide_indice_solution);

        return (this.game.getString(R.string.s_indice2_level066));
    }

}

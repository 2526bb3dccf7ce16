/*
 * Drives a level drawn on three stacked layouts: a fixed background, a variant picture and a guide
 * layer. bindViews paints the background, reads the variant number from StoreUtil, paints the
 * matching picture and stores the one-digit code that checkAnswer expects. Only getAnswer uncovers
 * the guide layer, with the solution picture, and onHide hides it. bindViews must run first
 * because all three layouts are looked up there.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/******************* Class CardEasyLevel16 *************
 * Cette classe gère l'affichage et le déroulé du niveau CardEasy
 ***********************************************************/
public final class CardEasyLevel16 extends BaseLevel implements Level
{
    /**
     * Holds the single-digit code picked in bindViews.
     */
    private String solution = "";

    @Override
    public int getLevelNumber()
    {
        return 16;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.level_rev_generic;
    }

    private LinearLayout backgroundLayout;
    private LinearLayout specificLayout;
    private LinearLayout guideLayout;

    public CardEasyLevel16(CodesViewPrincipalGame game)
    {
        super(game);

        this.resetState();
    }

    @Override
    public void bindViews()
    {
        this.backgroundLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_1);
        // The background is the same for every variant, so it is painted before the variant is
        // read.
        this.backgroundLayout.setBackgroundResource(R.drawable.cardeasy_generic_background);
        this.specificLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_2);
        this.guideLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_3);
        // Ajout de l'initialisation des attributs en fonction de la solution specifique

        int myCodeId = StoreUtil.getIntValue("s_store_data_level_code_id_16");

        // A stored 2 selects the second card picture and the code 9. Any other value selects the
        // first picture and 6.
        switch(myCodeId)
        {
            case 2:
                this.specificLayout.setBackgroundResource(R.drawable.cardeasy_specific_2);
                this.solution = "9";
                break;
            default:
                this.specificLayout.setBackgroundResource(R.drawable.cardeasy_specific_1);
                this.solution = "6";
                break;
        }

    }

    @Override
    public void reset()
    {
        this.resetState();
    }

    /**
     * Zeroes the count inherited from BaseLevel, both from the constructor and from reset.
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
        // The comparison is exact, so "9" passes in variant 2 but "09" or "9 " does not. A null
        // answer throws.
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
        // Showing the solution also uncovers the guide layer with the solution picture.
        this.guideLayout.setVisibility(View.VISIBLE);
        this.guideLayout.setBackgroundResource(R.drawable.cardeasy_guide_solution);

        return this.solution;
    }

    @Override
    public String getHint1()
    {
        return (this.game.getString(R.string.s_indice1_level016));
    }

    @Override
    public String getHint2()
    {
        return (this.game.getString(R.string.s_indice2_level016));
    }

}

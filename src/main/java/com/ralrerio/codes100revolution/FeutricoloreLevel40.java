/*
 * Runs a level built from a fixed background, a variant picture and a guide layer, all found in
 * bindViews. bindViews reads the variant number that StoreUtil stores for this level and pairs
 * each picture with a four-digit code that checkAnswer tests against. Only getAnswer shows the
 * guide layer, with the solution picture, and onHide hides it. Calling getAnswer or onHide before
 * bindViews would hit a null layout.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/******************* Class FeutricoloreLevel40 *************
 * Cette classe gère l'affichage et le déroulé du niveau Feutricolore
 ***********************************************************/
public final class FeutricoloreLevel40 extends BaseLevel implements Level
{
    /**
     * Set by bindViews to one of three four-digit codes.
     */
    private String solution = "";

    @Override
    public int getLevelNumber()
    {
        return 40;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.level_rev_generic;
    }

    private LinearLayout backgroundLayout;
    private LinearLayout specificLayout;
    private LinearLayout guideLayout;

    public FeutricoloreLevel40(CodesViewPrincipalGame game)
    {
        super(game);

        this.resetState();
    }

    @Override
    public void bindViews()
    {
        this.backgroundLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_1);
        // The background does not depend on the variant and is painted once per bind.
        this.backgroundLayout.setBackgroundResource(R.drawable.feutricolore_generic_background);
        this.specificLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_2);
        this.guideLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_3);
        // Ajout de l'initialisation des attributs en fonction de la solution specifique

        int myCodeId = StoreUtil.getIntValue("s_store_data_level_code_id_40");

        // Stored 2 leads to picture 2 and 5665, and stored 3 to picture 3 and 1001. Any other
        // value falls back to picture 1 and 2882.
        switch(myCodeId)
        {
            case 2:
                this.specificLayout.setBackgroundResource(R.drawable.feutricolore_specific_2);
                this.solution = "5665";
                break;
            case 3:
                this.specificLayout.setBackgroundResource(R.drawable.feutricolore_specific_3);
                this.solution = "1001";
                break;
            default:
                this.specificLayout.setBackgroundResource(R.drawable.feutricolore_specific_1);
                this.solution = "2882";
                break;
        }

    }

    @Override
    public void reset()
    {
        this.resetState();
    }

    /**
     * Zeroes the count inherited from BaseLevel. It runs on construction and on reset.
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
        // Only the exact code is accepted. For example, in variant 3 "1001" passes but "1 001"
        // fails. A null answer throws.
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
        // Revealing the solution makes the guide layer visible with its solution picture before
        // returning the code.
        this.guideLayout.setVisibility(View.VISIBLE);
        this.guideLayout.setBackgroundResource(R.drawable.feutricolore_guide_solution);

        return this.solution;
    }

    @Override
    public String getHint1()
    {
        return (this.game.getString(R.string.s_indice1_level040));
    }

    @Override
    public String getHint2()
    {
        return (this.game.getString(R.string.s_indice2_level040));
    }

}

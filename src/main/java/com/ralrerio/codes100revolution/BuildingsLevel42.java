/*
 * Runs one puzzle level whose expected code depends on a variant number that StoreUtil holds under
 * this level's own key. bindViews finds two LinearLayouts in the game screen, paints the variant's
 * picture and records the matching solution, which checkAnswer then compares against. getHint2 and
 * getAnswer show the guide layer with a hint or solution picture, and onHide hides it again. The
 * guide layer is only assigned in bindViews, so bindViews must run before any of those three.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/******************* Class BuildingsLevel42 *************
 * Cette classe gère l'affichage et le déroulé du niveau Batiments
 ***********************************************************/
public final class BuildingsLevel42 extends BaseLevel implements Level
{
    /**
     * Chosen by bindViews from the stored variant and read by both checkAnswer and getAnswer.
     */
    private String solution = "";

    @Override
    public int getLevelNumber()
    {
        return 42;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.level_rev_generic;
    }

    private LinearLayout specificLayout;
    private LinearLayout guideLayout;

    public BuildingsLevel42(CodesViewPrincipalGame game)
    {
        super(game);

        this.resetState();
    }

    @Override
    public void bindViews()
    {
        this.specificLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_1);
        this.guideLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_2);
        // Ajout de l'initialisation des attributs en fonction de la solution specifique

        int myCodeId = StoreUtil.getIntValue("s_store_data_level_code_id_42");

        // Only a stored 2 selects the second picture and the code 416. Every other value, not just
        // 1, falls through to the first picture and 614.
        switch(myCodeId)
        {
            case 2:
                this.specificLayout.setBackgroundResource(R.drawable.buildings_specific_2);
                this.solution = "416";
                break;
            default:
                this.specificLayout.setBackgroundResource(R.drawable.buildings_specific_1);
                this.solution = "614";
                break;
        }

    }

    @Override
    public void reset()
    {
        this.resetState();
    }

    /**
     * Zeroes the count inherited from BaseLevel. Both the constructor and reset call it.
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
        // Exact, case-sensitive comparison with no trimming, so " 416" or "0416" is refused. A
        // null answer would throw a NullPointerException.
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
        // Revealing the solution also makes the guide layer visible with the solution picture, as
        // a side effect, before the code is returned.
        this.guideLayout.setVisibility(View.VISIBLE);
        this.guideLayout.setBackgroundResource(R.drawable.buildings_guide_solution);

        return this.solution;
    }

    @Override
    public String getHint1()
    {
        return (this.game.getString(R.string.s_indice1_level071));
    }

    @Override
    public String getHint2()
    {
        // Unlike getHint1, the second hint also changes the screen by showing the guide layer with
        // the hint picture.
        this.guideLayout.setVisibility(View.VISIBLE);
        this.guideLayout.setBackgroundResource(R.drawable.buildings_guide_indice);

        return (this.game.getString(R.string.s_indice2_level071));
    }

}

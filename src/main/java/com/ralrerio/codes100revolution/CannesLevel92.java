/*
 * Sets up and judges a level with two picture variants, picked from a number that StoreUtil stores
 * under this level's key. bindViews binds the variant and guide layouts, paints the variant
 * picture and keeps the matching code for checkAnswer. getHint2 and getAnswer both uncover the
 * guide layer with one shared picture, and onHide covers it again. bindViews has to come first,
 * since the guide layout is null until then.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/******************* Class CannesLevel92 *************
 * Cette classe gère l'affichage et le déroulé du niveau Cannes
 * Solutions possibles : 121519 ou 191512
 ***********************************************************/
public final class CannesLevel92 extends BaseLevel implements Level
{
    /**
     * Filled in by bindViews with one of two codes, then read by checkAnswer and getAnswer.
     */
    private String solution = "";

    @Override
    public int getLevelNumber()
    {
        return 92;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.level_rev_generic;
    }

    private LinearLayout specificLayout;
    private LinearLayout guideLayout;

    public CannesLevel92(CodesViewPrincipalGame game)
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

        int myCodeId = StoreUtil.getIntValue("s_store_data_level_code_id_92");

        // Stored values 2 and 3 both lead to the second picture and 191512. Any other value, for
        // example 1 or 7, gives the first picture and 121519.
        switch(myCodeId)
        {
            case 2:
            case 3:
                this.specificLayout.setBackgroundResource(R.drawable.cannes_specific_2);
                this.solution = "191512";
                break;
            default:
                this.specificLayout.setBackgroundResource(R.drawable.cannes_specific_1);
                this.solution = "121519";
                break;
        }
    }

    @Override
    public void reset()
    {
        this.resetState();
    }

    /**
     * Puts the count inherited from BaseLevel back to zero. It is run at construction and on each
     * reset.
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
        // The typed text must equal the chosen code exactly, for example "121519" in the default
        // variant. Extra spaces or leading zeros fail, and a null answer throws.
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
        this.guideLayout.setVisibility(View.VISIBLE);
        // The answer screen reuses the same guide picture that getHint2 shows.
        this.guideLayout.setBackgroundResource(R.drawable.cannes_guide_indice_solution);

        return this.solution;
    }

    @Override
    public String getHint1()
    {
        return (this.game.getString(R.string.s_indice1_level092));
    }

    @Override
    public String getHint2()
    {
        // The second hint already uncovers the combined hint-and-solution picture, the same one
        // getAnswer displays.
        this.guideLayout.setVisibility(View.VISIBLE);
        this.guideLayout.setBackgroundResource(R.drawable.cannes_guide_indice_solution);

        return (this.game.getString(R.string.s_indice2_level092));
    }

}

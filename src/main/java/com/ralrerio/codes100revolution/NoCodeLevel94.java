/*
 * Runs a level with no variant picture: bindViews only paints a fixed background on the first
 * layout and binds the guide layer on the third. checkAnswer compares the input with the solution
 * field, which this class never reassigns. getHint2 and getAnswer uncover the guide layer with one
 * shared picture, and onHide hides it. The guide layout is set only in bindViews, which must come
 * first.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/******************* Class NoCodeLevel94 *************
 * Cette classe gère l'affichage et le déroulé du niveau No-Code
 ***********************************************************/
public final class NoCodeLevel94 extends BaseLevel implements Level
{
    /**
     * Never changed after its declaration; checkAnswer reads it directly.
     */
    private String solution = "";

    @Override
    public int getLevelNumber()
    {
        return 94;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.level_rev_generic;
    }

    private LinearLayout backgroundLayout;
    /**
     * Bound to the third generic layout; the second layout is not used by this level.
     */
    private LinearLayout guideLayout;

    public NoCodeLevel94(CodesViewPrincipalGame game)
    {
        super(game);

        this.resetState();
    }

    @Override
    public void bindViews()
    {
        this.backgroundLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_1);
        // This is the only picture the level paints at bind time, and it does not depend on any
        // stored variant.
        this.backgroundLayout.setBackgroundResource(R.drawable.nocode_generic_background);
        this.guideLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_3);

    }

    @Override
    public void reset()
    {
        this.resetState();
    }

    /**
     * Zeroes the count inherited from BaseLevel, from the constructor and from reset.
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
        // Exact, untrimmed string comparison, and a null answer throws a NullPointerException.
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
        // Uncovers the guide layer with the shared picture.
        this.guideLayout.setVisibility(View.VISIBLE);
        this.guideLayout.setBackgroundResource(R.drawable.nocode_guide_indice_solution);

        // Returns this fixed word rather than the solution field.
        return "CHECK";
    }

    @Override
    public String getHint1()
    {
        return (this.game.getString(R.string.s_indice1_level094));
    }

    @Override
    public String getHint2()
    {
        // Shows the same picture as getAnswer.
        this.guideLayout.setVisibility(View.VISIBLE);
        this.guideLayout.setBackgroundResource(R.drawable.nocode_guide_indice_solution);

        return (this.game.getString(R.string.s_indice2_level094));
    }

}

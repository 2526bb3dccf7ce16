/*
 * Runs a single-variant level with a code fixed at declaration, with no stored variant lookup.
 * bindViews paints the background on the first layout and binds the guide layer to the second.
 * getAnswer shows that guide layer with the solution picture, and onHide hides it. bindViews must
 * come before either of them.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/******************* Class VersionLevel41 *************
 * Cette classe gère l'affichage et le déroulé du niveau Version
 ***********************************************************/
public final class VersionLevel41 extends BaseLevel implements Level
{
    /**
     * Fixed here and never changed, so checkAnswer accepts "325" even before bindViews runs.
     */
    private String solution = "325";

    @Override
    public int getLevelNumber()
    {
        return 41;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.level_rev_generic;
    }

    private LinearLayout backgroundLayout;
    private LinearLayout guideLayout;

    public VersionLevel41(CodesViewPrincipalGame game)
    {
        super(game);

        this.resetState();
    }

    @Override
    public void bindViews()
    {
        this.backgroundLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_1);
        this.backgroundLayout.setBackgroundResource(R.drawable.version_generic_background);
        // The guide layer sits on the second layout in this level, not the third.
        this.guideLayout = (LinearLayout)game.findViewById(R.id.Level_rev_generic_2);

    }

    @Override
    public void reset()
    {
        this.resetState();
    }

    /**
     * Resets the count inherited from BaseLevel, from the constructor and from reset.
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
        // Exact match against "325" with no trimming. A null answer throws a NullPointerException.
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
        // Revealing the solution also makes the guide layer visible with the solution picture.
        this.guideLayout.setVisibility(View.VISIBLE);
        this.guideLayout.setBackgroundResource(R.drawable.version_guide_solution);

        return this.solution;
    }

    @Override
    public String getHint1()
    {
        return (this.game.getString(R.string.s_indice1_level041));
    }

    @Override
    public String getHint2()
    {
        // The second hint is text only and leaves the guide layer as it is.
        return (this.game.getString(R.string.s_indice2_level041));
    }

}

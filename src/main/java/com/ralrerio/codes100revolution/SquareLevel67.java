/*
 * Runs a level with a fixed code whose only view work is sizing and re-skinning one square
 * LinearLayout. bindViews sets the code and calls onStart, which finds the square and gives it
 * equal margins on its longer axis by comparing 73% of the riddle height with the screen width.
 * getHint2 swaps the square's picture for a hint image and onHide restores the plain square. Both
 * use the field assigned in onStart, so bindViews or onStart must run before them.
 */
package com.ralrerio.codes100revolution;

import android.widget.LinearLayout;

/*
 * Cette classe gère l'affichage et le déroulé du niveau Square
 */
public final class SquareLevel67 extends BaseLevel implements Level
{
    private String solution = "";

    /**
     * Assigned in onStart, not bindViews. onHide and getHint2 use it.
     */
    LinearLayout squareLayout;

    @Override
    public int getLevelNumber()
    {
        return 67;
    }

   @Override
   public int getLayoutId()
    {
        return R.layout.level_rev_square;
    }

    public SquareLevel67(CodesViewPrincipalGame game)
    {
        super(game);

        this.resetState();
    }

    @Override
    public void onStart()
    {
        this.squareLayout = (LinearLayout) game.findViewById(R.id.LevelSquare_square);
        float tabHeight;
        float difference;
        int margin ;
        LinearLayout.LayoutParams params;

        // Worked example: a riddle height of 1000 gives 730. Against a width of 700 the difference
        // is 30, and 15 goes on top and 15 on bottom.
        tabHeight = this.game.getRiddleHeight() * 0.73f;
        difference = tabHeight - this.game.getScreenWidth();
        // The integer cast happens before halving, so 31.5 becomes 31 and then 15. Division of a
        // negative value truncates toward zero.
        margin =  (int) difference / 2;

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0,0.73f);

        // With a difference of exactly zero, no new parameters are set.
        if (difference > 0.0)
        {
            params.setMargins(0,margin,0,margin);
            this.squareLayout.setLayoutParams(params);
        }
        else if (difference<0.0)
        {
            // The margin is negative in this branch, so it is negated. For example, a width of 800
            // against 730 gives -70, then -35, and side margins of 35.
            params.setMargins(-margin,0,-margin,0);
            this.squareLayout.setLayoutParams(params);
        }
    }

    @Override
    public void bindViews()
    {
        StoreUtil.getIntValue("s_store_data_level_code_id_67");
        // The same code is used regardless of any stored variant.
        this.solution = "30";
        // Sizing runs at the end of binding, so the square exists before onHide or getHint2 touch
        // it.
        this.onStart();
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
        // Only the exact text "30" is accepted. A null answer throws.
        if(answer.equals(this.solution))
        {
            return true;
        }
        return false;
    }

    @Override
    public void stopTimers()
    {
    }

    @Override
    public void onHide()
    {
        // Restores the plain square picture and undoes the hint image that getHint2 may have set.
        this.squareLayout.setBackgroundResource(R.drawable.square_generic_square);
    }

    @Override
    public String getAnswer()
    {
        return this.solution;
    }

    @Override
    public String getHint1()
    {
        return (this.game.getString(R.string.s_indice1_level067));
    }

    @Override
    public String getHint2()
    {
        // The hint is shown by replacing the square's own picture instead of using a separate
        // guide layer.
        this.squareLayout.setBackgroundResource(R.drawable.square_guide_indice);
        return (this.game.getString(R.string.s_indice2_level067));
    }

}

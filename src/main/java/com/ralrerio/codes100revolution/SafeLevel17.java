/*
 * Drives a level on its own layout in which a LinearLayout holding a safe is resized against the
 * screen. bindViews paints one of two variant pictures, chosen by the number StoreUtil stores for
 * this level, records the matching code, and then calls onStart to fit the safe. onStart compares
 * 83% of the riddle height with the screen width and turns the difference into equal margins on
 * the longer axis. getAnswer and the hints return strings without changing the screen.
 */
package com.ralrerio.codes100revolution;

import android.widget.LinearLayout;

/*
 * Cette classe gère l'affichage et le déroulé du niveau Safe
 * Solutions possibles : 487 ou 157
 */
public final class SafeLevel17 extends BaseLevel implements Level
{
    private String solution = "";

    /**
     * The picture layer that receives the variant image in bindViews.
     */
    private LinearLayout safeLayer;

    @Override
    public int getLevelNumber()
    {
        return 17;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.level_rev_safe;
    }

    public SafeLevel17(CodesViewPrincipalGame game)
    {
        super(game);

        this.resetState();
    }

    @Override
    public void onStart()
    {
        // Looked up each time onStart runs rather than kept in a field.
        LinearLayout safe = (LinearLayout) game.findViewById(R.id.LevelSafe_safer);
        float tabHeight;
        float difference;
        int margin ;
        LinearLayout.LayoutParams params;

        // Worked example: with a riddle height of 1000 and a screen width of 700, this gives 830,
        // the difference is 130, and the margin is 65 on top and on bottom.
        tabHeight = this.game.getRiddleHeight() * 0.83f;
        difference = tabHeight - this.game.getScreenWidth();
        // The cast applies before the division, so a difference of 131.6 becomes 131 and then 65.
        // For a negative difference such as -70.4, it becomes -70 and then -35.
        margin =  (int) difference / 2;

        // The zero height with weight 0.83 lets the parent share out height, matching the 0.83
        // factor used above.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0,0.83f);

        // When the difference is exactly zero, neither branch applies and the layout keeps the
        // parameters it already had.
        if (difference > 0.0)
        {
            params.setMargins(0,margin,0,margin);
            safe.setLayoutParams(params);
        }
        else if (difference<0.0)
        {
            // The margin is negative here, so negating it gives positive side margins. For
            // example, a width of 900 against 830 gives a difference of -70 and margins of 35 on
            // left and right.
            params.setMargins(-margin,0,-margin,0);
            safe.setLayoutParams(params);
        }
    }

    @Override
    public void bindViews()
    {
        this.safeLayer = (LinearLayout) game.findViewById(R.id.LevelSafe_background_2);

        int myCodeId = StoreUtil.getIntValue("s_store_data_level_code_id_17");

        // Stored 2 gives picture 2 and 487. Any other value gives picture 1 and 157.
        switch(myCodeId)
        {
            case 2:
                this.safeLayer.setBackgroundResource(R.drawable.safe_specific_2);
                this.solution = "487";
                break;
            default:
                this.safeLayer.setBackgroundResource(R.drawable.safe_specific_1);
                this.solution = "157";
                break;
        }

        // The sizing runs only after the variant picture is set, as the last step of binding.
        this.onStart();
    }

    @Override
    public void reset()
    {
        this.resetState();
    }

    /**
     * Resets the count inherited from BaseLevel. It is called by the constructor and by reset.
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
        // Exact match only, for example "157" in the default variant. A null answer throws.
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
    public String getAnswer()
    {
        return this.solution;
    }

    @Override
    public String getHint1()
    {
        return (this.game.getString(R.string.s_indice1_level017));
    }

    @Override
    public String getHint2()
    {
        return (this.game.getString(R.string.s_indice2_level017));
    }

}

/*
 * Draws a random code each time bindViews runs and gives that code out as the first hint. The
 * stored variant picks a range, which sets how many digits the code has. getHint2 and getAnswer
 * both show the same guide image, and onHide hides it.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

import java.util.Random;

/**
 * Règles du niveau:
 * Le code est tiré au hasard et donné comme premier indice
 */
public final class TipLevel086 extends BaseLevel implements Level {

    /** Réponse */
    private String answer = "";
    private LinearLayout layer1;
    private LinearLayout solutionLayer;

    public TipLevel086(final CodesViewPrincipalGame game) {
        super(game);
        resetCounter();
    }

    @Override
    public boolean checkAnswer(final String answer_) {
        return answer_.equals(answer);
    }

    /**
     * Returns the code itself, so the first hint solves the level; before bindViews it is the
     * empty string.
     */
    @Override
    public String getHint1() {
        return answer;
    }

    @Override
    public String getHint2() {
        // Same image as getAnswer, so the second hint already shows the solution guide.
        solutionLayer.setVisibility(View.VISIBLE);
        solutionLayer.setBackgroundResource(R.drawable.tip_guide_indice_solution);
        return game.getString(R.string.s_indice2_level086);
    }

    @Override
    public String getAnswer() {
        solutionLayer.setVisibility(View.VISIBLE);
        solutionLayer.setBackgroundResource(R.drawable.tip_guide_indice_solution);
        return answer;
    }

    @Override
    public void bindViews() {
        layer1 = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
        layer1.setBackgroundResource(R.drawable.tip_generic_background);
        solutionLayer = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
        // A fresh draw on every bind, so each rebinding replaces the previous code.
        final Random random = new Random();
        final int codeValue;
        switch (StoreUtil.getIntValue("s_store_data_level_code_id_86")) {
            case 2:
                // nextInt(n) gives 0 to n-1, so each code lies between base and 2*base-1: the
                // default gives 1234 to 2467 (four digits), variant 2 gives 12345 to 24689 (five)
                // and variant 3 gives 1234567 to 2469133 (seven).
                codeValue = 12345 + random.nextInt(12345);
                break;
            case 3:
                codeValue = 1234567 + random.nextInt(1234567);
                break;
            default:
                codeValue = 1234 + random.nextInt(1234);
                break;
        }
        // Plain decimal text with no leading zeros, because the smallest value is the base itself.
        answer = codeValue + "";
    }

    @Override
    public void onHide() {
        solutionLayer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void stopTimers() {
    }

    @Override
    public void reset() {
        // Counter only; the drawn code stays until the next bindViews.
        count = 0;
    }

    @Override
    public int getLevelNumber() {
        return 86;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_generic;
    }

    public void resetCounter() {
        count = 0;
    }
}

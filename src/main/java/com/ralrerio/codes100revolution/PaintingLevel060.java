/*
 * Shows one of two painting images, chosen by a stored variant, and expects that painting's code.
 * One overlay layer shows a hint image from getHint2 or the solution image from getAnswer, and
 * onHide hides it.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Règles du niveau:
 * Trouver le code à partir du tableau affiché
 */
public final class PaintingLevel060 extends BaseLevel implements Level {

    private String answer = "";

    private LinearLayout layer1;
    private LinearLayout solutionLayer;

    public PaintingLevel060(final CodesViewPrincipalGame game) {
        super(game);
        resetCounter();
    }

    @Override
    public boolean checkAnswer(final String answer_) {
        return answer_.equals(answer);
    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level060);
    }

    @Override
    public String getHint2() {
        // The same layer is used by getAnswer, so a later getAnswer replaces this hint image.
        solutionLayer.setVisibility(View.VISIBLE);
        solutionLayer.setBackgroundResource(R.drawable.painting_guide_indice);
        return game.getString(R.string.s_indice2_level060);
    }

    @Override
    public String getAnswer() {
        solutionLayer.setVisibility(View.VISIBLE);
        solutionLayer.setBackgroundResource(R.drawable.painting_guide_solution);
        return answer;
    }

    @Override
    public void bindViews() {
        layer1 = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
        solutionLayer = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
        // Variant 2 gives 2116 and the second painting; any other value gives 6112 and the first.
        switch (StoreUtil.getIntValue("s_store_data_level_code_id_60")) {
            case 2:
                answer = "2116";
                layer1.setBackgroundResource(R.drawable.painting_specific_2);
                break;
            default:
                answer = "6112";
                layer1.setBackgroundResource(R.drawable.painting_specific_1);
                break;
        }
    }

    @Override
    public void onHide() {
        // Hides whichever guide image was last shown.
        solutionLayer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void stopTimers() {
    }

    @Override
    public void reset() {
        // Counter only; the painting and answer are kept.
        count = 0;
    }

    @Override
    public int getLevelNumber() {
        return 60;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_generic;
    }

    public void resetCounter() {
        count = 0;
    }
}

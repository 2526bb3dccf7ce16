/*
 * Stacks a fixed symbol-grid background under a variant overlay and expects the code tied to that
 * overlay. One solution layer shows a hint image from getHint2 and the solution image from
 * getAnswer, the later call replacing the earlier image; onHide hides it.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Règles du niveau:
 * Trouver le code à partir de la grille de symboles
 */
public final class GridSymbolLevel085 extends BaseLevel implements Level {

    private String answer = "";
    private LinearLayout layer1;
    private LinearLayout layer2;
    private LinearLayout solutionLayer;

    public GridSymbolLevel085(final CodesViewPrincipalGame game) {
        super(game);
        resetCounter();
    }

    @Override
    public boolean checkAnswer(final String answer_) {
        return answer_.equals(answer);
    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level085);
    }

    @Override
    public String getHint2() {
        // Shares the layer with getAnswer, so calling getAnswer afterwards swaps this hint image
        // for the solution.
        solutionLayer.setVisibility(View.VISIBLE);
        solutionLayer.setBackgroundResource(R.drawable.gridsymbole_guide_indice);
        return game.getString(R.string.s_indice2_level085);
    }

    @Override
    public String getAnswer() {
        solutionLayer.setVisibility(View.VISIBLE);
        solutionLayer.setBackgroundResource(R.drawable.gridsymbole_guide_solution);
        return answer;
    }

    @Override
    public void bindViews() {
        layer1 = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
        // The same grid background for every variant; only layer2 differs.
        layer1.setBackgroundResource(R.drawable.gridsymbole_generic_background);
        layer2 = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
        solutionLayer = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);
        // Variant 2 gives 9957 and the second overlay; any other value gives 5017 and the first.
        switch (StoreUtil.getIntValue("s_store_data_level_code_id_85")) {
            case 2:
                answer = "9957";
                layer2.setBackgroundResource(R.drawable.gridsymbole_specific_2);
                break;
            default:
                answer = "5017";
                layer2.setBackgroundResource(R.drawable.gridsymbole_specific_1);
                break;
        }
    }

    @Override
    public void onHide() {
        // Hides whichever guide image is currently shown.
        solutionLayer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void stopTimers() {
    }

    @Override
    public void reset() {
        // Counter only; the overlay and answer stay as bindViews set them.
        count = 0;
    }

    @Override
    public int getLevelNumber() {
        return 85;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_generic;
    }

    public void resetCounter() {
        count = 0;
    }
}

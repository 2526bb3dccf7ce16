/*
 * Shows one of two number images, chosen by a stored variant, and expects the matching code.
 * getAnswer overlays a solution image, and onHide hides it again.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Règles du niveau:
 * Trouver le nombre à partir de l'image affichée
 */
public final class GoogolLevel034 extends BaseLevel implements Level {

    private String answer = "";
    private LinearLayout layer1;
    private LinearLayout solutionLayer;

    public GoogolLevel034(final CodesViewPrincipalGame game) {
        super(game);
        resetCounter();
    }

    @Override
    public boolean checkAnswer(final String answer_) {
        return answer_.equals(answer);
    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level034);
    }

    @Override
    public String getHint2() {
        return game.getString(R.string.s_indice2_level034);
    }

    @Override
    public String getAnswer() {
        // Visibility is restored on each call because onHide leaves the layer invisible.
        solutionLayer.setVisibility(View.VISIBLE);
        solutionLayer.setBackgroundResource(R.drawable.googol_guide_solution);
        return answer;
    }

    @Override
    public void bindViews() {
        layer1 = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
        solutionLayer = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
        // Variants 2 and 3 share the same image and code 9009015; every other value gives image 1
        // and 900901.
        switch (StoreUtil.getIntValue("s_store_data_level_code_id_34")) {
            case 2:
            case 3:
                answer = "9009015";
                layer1.setBackgroundResource(R.drawable.googol_specific_2);
                break;
            default:
                answer = "900901";
                layer1.setBackgroundResource(R.drawable.googol_specific_1);
                break;
        }
    }

    @Override
    public void onHide() {
        // Hides only the solution overlay; the number image in layer1 stays.
        solutionLayer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void stopTimers() {
    }

    @Override
    public void reset() {
        // Clears the counter only; the variant and answer chosen in bindViews are kept.
        count = 0;
    }

    @Override
    public int getLevelNumber() {
        return 34;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_generic;
    }

    public void resetCounter() {
        count = 0;
    }
}

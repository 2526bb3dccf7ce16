/*
 * Runs a level on the shared generic layout with two variants. bindViews sets a fixed background,
 * reads the stored variant number, and assigns that variant's picture and code together. getHint2
 * and getAnswer lay a guide picture over the level, and onHide hides it again. The background is
 * never changed after binding.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class Level57Infinity extends BaseLevel implements Level {

    private String answer = "";
    private LinearLayout background;
    private LinearLayout specificLayout;
    private LinearLayout hintLayout;

    public Level57Infinity(final CodesViewPrincipalGame instance) {
        super(instance);
        this.initState();
    }

    @Override
    public boolean checkAnswer(final String answerParam) {
        // The match is exact. A null argument throws NullPointerException because equals is called
        // on it.
        return answerParam.equals(this.answer);
    }

    @Override
    public String getAnswer() {
        this.hintLayout.setVisibility(View.VISIBLE);
        // The solution picture goes on the overlay, not the background, so onHide only needs to
        // hide the overlay.
        this.hintLayout.setBackgroundResource(R.drawable.infinity_guide_solution);
        return this.answer;
    }

    @Override
    public void onHide() {
        this.hintLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getHint1() {
        return this.game.getString(R.string.s_indice1_level057);
    }

    @Override
    public String getHint2() {
        this.hintLayout.setVisibility(View.VISIBLE);
        // Shows the hint picture on the same overlay that getAnswer later reuses for the solution
        // picture.
        this.hintLayout.setBackgroundResource(R.drawable.infinity_guide_indice);
        return this.game.getString(R.string.s_indice2_level057);
    }

    @Override
    public void bindViews() {
        this.background = game.findViewById(R.id.Level_rev_generic_1);
        this.background.setBackgroundResource(R.drawable.infinity_generic_background);
        this.specificLayout = game.findViewById(R.id.Level_rev_generic_2);
        this.hintLayout = game.findViewById(R.id.Level_rev_generic_3);

        // all possibles answers
        switch (StoreUtil.getIntValue("s_store_data_level_code_id_57")) {
            // Any stored value other than 2 falls through to the first variant.
            default:
                specificLayout.setBackgroundResource(R.drawable.infinity_specefic_1);
                answer = "64";
                break;
            case 2:
                specificLayout.setBackgroundResource(R.drawable.infinity_specefic_2);
                answer = "16";
                break;
        }
    }

    @Override
    public void reset() {
        // Only clears count. Overlay visibility is left to onHide.
        this.count = 0;
    }

    public void initState() {
        this.count = 0;
    }

    @Override
    public int getLevelNumber() {
        return 57;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_generic;
    }

    @Override
    public void stopTimers() {}
}

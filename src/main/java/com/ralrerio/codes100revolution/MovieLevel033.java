/*
 * Shows a fixed movie background with one of three variant overlays and expects the code tied to
 * that overlay. Unlike several of the other levels, its hints and answer show no extra image.
 */
package com.ralrerio.codes100revolution;

import android.widget.LinearLayout;

/**
 * Règles du niveau:
 * Trouver le code correspondant au film affiché
 */
public final class MovieLevel033 extends BaseLevel implements Level {

    private String answer = "";
    private LinearLayout layer1;
    private LinearLayout layer2;

    public MovieLevel033(final CodesViewPrincipalGame game) {
        super(game);
        resetCounter();
    }

    @Override
    public boolean checkAnswer(final String answer_) {
        return answer_.equals(answer);
    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level033);
    }

    @Override
    public String getHint2() {
        return game.getString(R.string.s_indice2_level033);
    }

    @Override
    public String getAnswer() {
        return answer;
    }

    @Override
    public void bindViews() {
        layer1 = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
        // The same background for every variant; only layer2 changes.
        layer1.setBackgroundResource(R.drawable.movie_generic_background);
        layer2 = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);

        // Variant 3 gives 2012 and variant 2 gives 300; any other value gives 101, each with its
        // own overlay.
        switch (StoreUtil.getIntValue("s_store_data_level_code_id_33")) {
            case 3:
                answer = "2012";
                layer2.setBackgroundResource(R.drawable.movie_specific_3);
                break;
            case 2:
                answer = "300";
                layer2.setBackgroundResource(R.drawable.movie_specific_2);
                break;
            default:
                answer = "101";
                layer2.setBackgroundResource(R.drawable.movie_specific_1);
                break;
        }
    }

    /**
     * Nothing to hide, since neither the hints nor getAnswer change a view here.
     */
    @Override
    public void onHide() {
    }

    @Override
    public void stopTimers() {
    }

    @Override
    public void reset() {
        // Counter only; the overlay and answer stay as bindViews chose them.
        count = 0;
    }

    @Override
    public int getLevelNumber() {
        return 33;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_generic;
    }

    public void resetCounter() {
        count = 0;
    }
}

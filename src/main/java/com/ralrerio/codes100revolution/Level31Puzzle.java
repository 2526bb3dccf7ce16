/*
 * Sets up one puzzle level on the shared generic layout. bindViews finds three layouts and reads a
 * stored variant number, then picks the variant's picture and its expected code together so they
 * always match. checkAnswer compares typed text with that code. getHint2, getAnswer and onHide
 * show or hide a hint overlay and swap the background between the generic picture and the solution
 * picture. bindViews must run before any method that touches a view, because the layout fields
 * stay null until it does.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class Level31Puzzle extends BaseLevel implements Level {

    private String answer = "";
    private LinearLayout background;
    private LinearLayout specificLayout;
    private LinearLayout hintLayout;

    public Level31Puzzle(final CodesViewPrincipalGame instance) {
        super(instance);
        this.initState();
    }

    @Override
    public boolean checkAnswer(final String answerParam) {
        // The match is exact and case-sensitive. A null argument throws NullPointerException,
        // since equals is called on it.
        return answerParam.equals(this.answer);
    }

    @Override
    public String getAnswer() {
        this.hintLayout.setVisibility(View.VISIBLE);
        this.hintLayout.setBackgroundResource(R.drawable.puzzle_guide_indice);
        // Unlike getHint2, revealing the answer also replaces the whole background with the
        // solution picture. onHide is the only method here that puts the generic picture back.
        this.background.setBackgroundResource(R.drawable.puzzle_guide_solution);
        return this.answer;
    }

    @Override
    public void onHide() {
        this.hintLayout.setVisibility(View.INVISIBLE);
        this.background.setBackgroundResource(R.drawable.puzzle_generic_background);
    }

    @Override
    public String getHint1() {
        return this.game.getString(R.string.s_indice1_level031);
    }

    @Override
    public String getHint2() {
        this.hintLayout.setVisibility(View.VISIBLE);
        this.hintLayout.setBackgroundResource(R.drawable.puzzle_guide_indice);
        return this.game.getString(R.string.s_indice2_level031);
    }

    @Override
    public void bindViews() {
        this.background = game.findViewById(R.id.Level_rev_generic_1);
        this.background.setBackgroundResource(R.drawable.puzzle_generic_background);
        this.specificLayout = game.findViewById(R.id.Level_rev_generic_2);
        this.hintLayout = game.findViewById(R.id.Level_rev_generic_3);

        // all possibles answers
        switch (StoreUtil.getIntValue("s_store_data_level_code_id_31")) {
            // Any stored value other than 2 or 3 lands here, so the first variant is the fallback
            // for unknown or unset values.
            default:
                specificLayout.setBackgroundResource(R.drawable.puzzle_specific_1);
                answer = "3098";
                break;
            case 2:
                specificLayout.setBackgroundResource(R.drawable.puzzle_specific_2);
                answer = "4098";
                break;
            case 3:
                specificLayout.setBackgroundResource(R.drawable.puzzle_specific_3);
                answer = "9098";
                break;
        }
    }

    @Override
    public void reset() {
        // Only clears count. The overlay and background are restored by onHide, not here.
        this.count = 0;
    }

    public void initState() {
        this.count = 0;
    }

    @Override
    public int getLevelNumber() {
        return 31;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_generic;
    }

    @Override
    public void stopTimers() {}
}

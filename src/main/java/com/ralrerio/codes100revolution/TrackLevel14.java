/*
 * Level 14 has two variants, chosen from the stored value for level 14: variant 2 and every other
 * value, which gives variant 1. bindViews sets the puzzle image and the answer. getHint2 shows a
 * hint image in the guide view. getAnswer reads the stored variant again to show the matching
 * solution image. onHide makes the guide view invisible. guideLayout is set only in bindViews, so
 * that call must come first.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class TrackLevel14 extends BaseLevel implements Level {

    private LinearLayout specificLayout, guideLayout, backgroundLayout;
    /**
     * The answer stays empty until bindViews chooses a variant.
     */
    private String answer = "";

    public TrackLevel14(CodesViewPrincipalGame codesView) {
        super(codesView);
        initState();
    }

    @Override
    public boolean checkAnswer(String enteredPassword) {
        // Only an exact match passes, for example "432" in the default variant or "2314" in
        // variant 2.
        if (enteredPassword.equals(this.answer)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getAnswer() {
        guideLayout.setVisibility(View.VISIBLE);
        // The solution image is chosen by reading the stored variant again rather than from a
        // saved field. It follows the same rule as bindViews: 2 picks the second image, and every
        // other value picks the first.
        int level = StoreUtil.getIntValue("s_store_data_level_code_id_14");
        switch (level) {
            case 2:
                guideLayout.setBackgroundResource(R.drawable.track_guide_solution_2);
                break;
            default:
                guideLayout.setBackgroundResource(R.drawable.track_guide_solution_1);
                break;
        }
        return answer;
    }

    @Override
    public int getLevelNumber() {
        return 14;
    }

    @Override
    public void bindViews() {
        this.backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
        this.backgroundLayout.setBackgroundResource(R.drawable.track_generic_background);
        this.specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
        this.guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);
        // Variant 2 has its own image and code; every other stored value gives variant 1.
        int level = StoreUtil.getIntValue("s_store_data_level_code_id_14");
        switch (level) {
            case 2:
                this.specificLayout.setBackgroundResource(R.drawable.track_specific_2);
                answer = "2314";
                break;
            default:
                this.specificLayout.setBackgroundResource(R.drawable.track_specific_1);
                answer = "432";
                break;
        }
    }

    @Override
    public void reset() {
        this.count = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_generic;
    }

    @Override
    public void stopTimers() {
    }

    public void initState() {
        this.count = 0;
    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level014);
    }

    @Override
    public String getHint2() {
        // The second hint shows a single hint image for both variants, unlike the answer, which
        // has one image per variant.
        guideLayout.setVisibility(View.VISIBLE);
        guideLayout.setBackgroundResource(R.drawable.track_guide_indice);
        return game.getString(R.string.s_indice2_level014);
    }

    @Override
    public void onHide() {
        // Hiding the level makes the guide view invisible, whether the hint or the answer opened
        // it.
        guideLayout.setVisibility(View.INVISIBLE);
    }
}

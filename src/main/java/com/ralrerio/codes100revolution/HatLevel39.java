/*
 * Level 39 checks the entry against an answer that bindViews picks from the stored variant for
 * level 39, together with the matching image. Both getHint2 and getAnswer make the guide view
 * visible with the same image, so the second hint already shows what the answer shows. onHide
 * makes the guide view invisible again. All three methods use guideLayout, which is set only in
 * bindViews, so bindViews must come first.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class HatLevel39 extends BaseLevel implements Level {

    private LinearLayout guideLayout, specificLayout, backgroundLayout;
    /**
     * The answer stays empty until bindViews chooses a variant.
     */
    private String answer = "";

    public HatLevel39(CodesViewPrincipalGame codesView) {
        super(codesView);
        initState();
    }

    @Override
    public boolean checkAnswer(String enteredPassword) {
        // Only an exact match with the chosen variant's code passes, for example "3490" in the
        // default variant.
        if (enteredPassword.equals(this.answer)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getAnswer() {
        guideLayout.setVisibility(View.VISIBLE);
        guideLayout.setBackgroundResource(R.drawable.hat_guide_indice_solution);
        return answer;
    }

    @Override
    public int getLevelNumber() {
        return 39;
    }

    @Override
    public void bindViews() {
        this.backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
        this.backgroundLayout.setBackgroundResource(R.drawable.hat_generic_background);
        this.specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
        // The third generic view is the guide view, shared by the second hint and the answer.
        this.guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);
        int level = StoreUtil.getIntValue("s_store_data_level_code_id_39");
        // Variants 2 and 3 have their own images and codes; every other stored value gives variant
        // 1.
        switch (level) {
            case 2:
                this.specificLayout.setBackgroundResource(R.drawable.hat_specific_2);
                answer = "3452";
                break;
            case 3:
                this.specificLayout.setBackgroundResource(R.drawable.hat_specific_3);
                answer = "3756";
                break;
            default:
                this.specificLayout.setBackgroundResource(R.drawable.hat_specific_1);
                answer = "3490";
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
        return game.getString(R.string.s_indice1_level039);
    }

    @Override
    public String getHint2() {
        // This hint shows the very image that getAnswer uses, not a separate hint image.
        guideLayout.setVisibility(View.VISIBLE);
        guideLayout.setBackgroundResource(R.drawable.hat_guide_indice_solution);
        return game.getString(R.string.s_indice2_level039);
    }

    @Override
    public void onHide() {
        // Hiding the level makes the guide view invisible, whether the hint or the answer opened
        // it.
        guideLayout.setVisibility(View.INVISIBLE);
    }
}

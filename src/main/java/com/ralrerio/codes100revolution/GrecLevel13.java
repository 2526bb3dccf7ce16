/*
 * Level 13 compares the entry with an answer that bindViews chooses from the stored variant for
 * level 13, and bindViews also sets the matching puzzle image. There are three variants, and any
 * stored value other than 2 or 3 gives the first. getAnswer shows a solution image in the third
 * view, and onHide makes that view invisible again. Both methods use guideLayout, so bindViews
 * must have run before either is called.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class GrecLevel13 extends BaseLevel implements Level {

    private LinearLayout specificLayout, guideLayout, backgroundLayout;
    /**
     * The answer stays empty until bindViews picks a variant.
     */
    private String answer = "";

    public GrecLevel13(CodesViewPrincipalGame codesView) {
        super(codesView);
        initState();
    }

    @Override
    public boolean checkAnswer(String enteredPassword) {
        // The entry must match the chosen variant's answer exactly; for the default variant only
        // "987" passes.
        if (enteredPassword.equals(this.answer)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getAnswer() {
        // Asking for the answer also makes the guide view visible with the solution image, and it
        // stays visible until onHide.
        guideLayout.setVisibility(View.VISIBLE);
        guideLayout.setBackgroundResource(R.drawable.grec_guide_solution);
        return answer;
    }

    @Override
    public int getLevelNumber() {
        return 13;
    }

    @Override
    public void bindViews() {
        this.backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
        this.backgroundLayout.setBackgroundResource(R.drawable.grec_generic_background);
        this.specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
        // The third generic view serves as the guide view that getAnswer shows and onHide hides.
        this.guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);
        int level = StoreUtil.getIntValue("s_store_data_level_code_id_13");
        // The answer and the image are chosen together, so each variant's image always pairs with
        // its own code.
        switch (level) {
            case 2:
                this.specificLayout.setBackgroundResource(R.drawable.grec_specific_2);
                answer = "627803";
                break;
            case 3:
                this.specificLayout.setBackgroundResource(R.drawable.grec_specific_3);
                answer = "2740136";
                break;
            default:
                this.specificLayout.setBackgroundResource(R.drawable.grec_specific_1);
                answer = "987";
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
        return game.getString(R.string.s_indice1_level013);
    }

    @Override
    public String getHint2() {
        return game.getString(R.string.s_indice2_level013);
    }

    @Override
    public void onHide() {
        guideLayout.setVisibility(View.INVISIBLE);
    }
}

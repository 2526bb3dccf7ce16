/*
 * Level 65 paints the first view white, then lets bindViews choose from the stored variant for
 * level 65 both the puzzle image in the second view and the six-digit answer. Both getHint2 and
 * getAnswer make the guide view in the third view visible with the same image, and onHide makes it
 * invisible again. The guide view is set only in bindViews, so bindViews must run before any of
 * these three methods.
 */
package com.ralrerio.codes100revolution;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public final class PourcentageLevel65 extends BaseLevel implements Level {

    private LinearLayout specificLayout, guideLayout, backgroundLayout;
    /**
     * The answer stays empty until bindViews chooses a variant.
     */
    private String answer = "";

    public PourcentageLevel65(CodesViewPrincipalGame codesView) {
        super(codesView);
        initState();
    }

    @Override
    public boolean checkAnswer(String enteredPassword) {
        // Only an exact match passes, for example "255075" in the default variant; the same digits
        // in another order, such as "507525", pass only in variant 3.
        if (enteredPassword.equals(this.answer)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getAnswer() {
        // The answer shows the same guide image as the second hint.
        guideLayout.setVisibility(View.VISIBLE);
        guideLayout.setBackgroundResource(R.drawable.pourcentage_guide_indice);
        return answer;
    }

    @Override
    public int getLevelNumber() {
        return 65;
    }

    @Override
    public void bindViews() {
        this.backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
        // This level uses a plain white background instead of a background image.
        this.backgroundLayout.setBackgroundColor(Color.WHITE);
        this.specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
        this.guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);
        int level = StoreUtil.getIntValue("s_store_data_level_code_id_65");
        // Variants 2 and 3 have their own images and codes; every other stored value, including an
        // unset one, gives variant 1.
        switch (level) {
            case 2:
                this.specificLayout.setBackgroundResource(R.drawable.pourcentage_specific_2);
                answer = "755025";
                break;
            case 3:
                this.specificLayout.setBackgroundResource(R.drawable.pourcentage_specific_3);
                answer = "507525";
                break;
            default:
                this.specificLayout.setBackgroundResource(R.drawable.pourcentage_specific_1);
                answer = "255075";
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
        return game.getString(R.string.s_indice1_level065);
    }

    @Override
    public String getHint2() {
        // The second hint already shows the image that getAnswer also uses.
        guideLayout.setVisibility(View.VISIBLE);
        guideLayout.setBackgroundResource(R.drawable.pourcentage_guide_indice);
        return game.getString(R.string.s_indice2_level065);
    }

    @Override
    public void onHide() {
        guideLayout.setVisibility(View.INVISIBLE);
    }
}

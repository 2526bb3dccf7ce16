/*
 * Level 90 is solved in two steps: a first code arms it, and a second code must be the very next
 * entry. bindViews reads the stored variant for level 90, picks the matching image and code pair,
 * and sets step to 0. After that, checkAnswer moves step between 0 and 1 as entries arrive, and
 * reset puts it back to 0. Until bindViews runs, both codes are empty strings.
 */
package com.ralrerio.codes100revolution;

import android.widget.LinearLayout;

public final class EnterCodeLevel90 extends BaseLevel implements Level {

    private String firstCode = "", secondCode = "";
    /**
     * step is 0 while the level waits for the first code and 1 once that code has been entered.
     */
    private int step;
    private LinearLayout specificLayout, backgroundLayout;

    public EnterCodeLevel90(CodesViewPrincipalGame codesView) {
        super(codesView);
        initState();
    }


    // the first code only arms the level; the second one must follow it directly
    @Override
    public boolean checkAnswer(String enteredPassword) {
        if (this.step == 0) {
            if (enteredPassword.equals(firstCode)) {
                // The click sound is the only sign that the first code was taken, because this
                // branch still returns false.
                this.game.playSoundLoop(this.game.click7SoundId);
                step = 1;
            }
            // A correct first code still returns false; only the entry that follows it can solve
            // the level.
            return false;
        } else if (this.step == 1) {
            if (enteredPassword.equals(secondCode)) {
                return true;
            } else {
                // Any wrong second entry drops back to step 0, so the first code must be entered
                // again. In the default variant, 658 then 28 then 27 fails, while 658 then 27
                // succeeds.
                step = 0;
                return false;
            }
        }
        // This line is reached only when step holds a value other than 0 or 1, and it resets step
        // to 0.
        step = 0;
        return false;
    }

    @Override
    public String getAnswer() {
        // Both codes are joined by the word CHECK, for example "658 CHECK 27" in the default
        // variant.
        return firstCode + " CHECK " + secondCode;
    }

    @Override
    public int getLevelNumber() {
        return 90;
    }

    @Override
    public void bindViews() {
        this.backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
        this.backgroundLayout.setBackgroundResource(R.drawable.entercode_generic_background);
        this.specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
        this.step = 0;
        int level = StoreUtil.getIntValue("s_store_data_level_code_id_90");
        // Variant 2 has its own image and codes; every other stored value, including an unset one,
        // falls to the variant 1 pair.
        switch (level) {
            case 2:
                this.specificLayout.setBackgroundResource(R.drawable.entercode_specific_2);
                this.firstCode = "359";
                this.secondCode = "26";
                break;
            default:
                this.specificLayout.setBackgroundResource(R.drawable.entercode_specific_1);
                this.firstCode = "658";
                this.secondCode = "27";
                break;
        }
    }

    @Override
    public void reset() {
        this.count = 0;
        this.step = 0;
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
        return game.getString(R.string.s_indice1_level090);
    }

    @Override
    public String getHint2() {
        return game.getString(R.string.s_indice2_level090);
    }

    @Override
    public void onHide() {
    }
}

/*
 * Level 91 accepts either of two fixed four-digit codes and paints the generic layout's first view
 * with a Christmas background. Besides the inherited count it keeps no state, it runs no timers,
 * and it has no guide view to hide.
 */
package com.ralrerio.codes100revolution;

import android.widget.LinearLayout;

public final class ChristmasLevel91 extends BaseLevel implements Level {

    /**
     * Both codes are fixed when the object is built, and nothing in this class changes them.
     */
    private String firstCode = "1225", secondCode = "2512";
    private LinearLayout backgroundLayout;

    public ChristmasLevel91(CodesViewPrincipalGame codesView) {
        super(codesView);
        initState();
    }

    @Override
    public boolean checkAnswer(String enteredPassword) {
        // The entry must match one of the two codes character for character, so an extra space or
        // a missing leading digit makes it fail.
        if (enteredPassword.equals(firstCode) || enteredPassword.equals(secondCode)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getAnswer() {
        // Only the second of the two accepted codes is revealed as the answer.
        return secondCode;
    }

    @Override
    public int getLevelNumber() {
        return 91;
    }

    @Override
    public void bindViews() {
        this.backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
        this.backgroundLayout.setBackgroundResource(R.drawable.christmas_generic_background);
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
        return game.getString(R.string.s_indice1_level091);
    }

    @Override
    public String getHint2() {
        return game.getString(R.string.s_indice2_level091);
    }

    @Override
    public void onHide() {
    }
}

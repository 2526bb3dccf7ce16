/*
 * Runs a level on the shared generic layout with a single fixed code. bindViews sets the
 * background picture and assigns the code, and checkAnswer compares typed text with it exactly.
 * Hints are text only, and getAnswer returns the code with no visual change.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class Level83CodeAndCode extends BaseLevel implements Level {

    private String answer = "";
    private LinearLayout background;
    private LinearLayout hintLayout;

    public Level83CodeAndCode(final CodesViewPrincipalGame instance) {
        super(instance);
        this.initState();
    }

    @Override
    public boolean checkAnswer(final String answerParam) {
        return answerParam.equals(this.answer);
    }

    @Override
    public String getAnswer() {
        // Returns the code without showing any overlay.
        return this.answer;
    }

    @Override
    public void onHide() {
        // Hides the third generic layout. No method in this class makes it visible.
        hintLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getHint1() {
        return this.game.getString(R.string.s_indice1_level083);
    }

    @Override
    public String getHint2() {
        return this.game.getString(R.string.s_indice2_level083);
    }

    @Override
    public void bindViews() {
        this.background = game.findViewById(R.id.Level_rev_generic_1);
        this.background.setBackgroundResource(R.drawable.codeandcode_background);
        this.hintLayout = game.findViewById(R.id.Level_rev_generic_3);

        // A fixed code, not chosen from a stored variant number.
        answer = "29301962";
    }

    @Override
    public void reset() {
        // Only clears count.
        this.count = 0;
    }

    public void initState() {
        this.count = 0;
    }

    @Override
    public int getLevelNumber() {
        return 83;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_generic;
    }

    @Override
    public void stopTimers() {}
}

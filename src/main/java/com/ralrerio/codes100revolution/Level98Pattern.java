/*
 * Runs a level on the shared generic layout with three variants. bindViews paints the background
 * black, reads a stored variant number, and puts that variant's picture on the second layout while
 * setting its code. checkAnswer compares typed text with that code exactly. Hints and the answer
 * are returned as text, with no overlay.
 */
package com.ralrerio.codes100revolution;

import android.graphics.Color;
import android.widget.LinearLayout;

public final class Level98Pattern extends BaseLevel implements Level {

    private String answer = "";
    private LinearLayout background;
    private LinearLayout specificLayout;

    public Level98Pattern(final CodesViewPrincipalGame instance) {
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
        return this.answer;
    }

    @Override
    public String getHint1() {
        return this.game.getString(R.string.s_indice1_level098);
    }

    @Override
    public String getHint2() {
        return this.game.getString(R.string.s_indice2_level098);
    }

    @Override
    public void bindViews() {
        this.background = game.findViewById(R.id.Level_rev_generic_1);
        // Uses a solid black color set in code rather than a drawable for the background.
        this.background.setBackgroundColor(Color.BLACK);
        this.specificLayout = game.findViewById(R.id.Level_rev_generic_2);

        // all possibles answers
        switch (StoreUtil.getIntValue("s_store_data_level_code_id_32")) {
            // Any stored value other than 2 or 3 falls back to the first variant's picture and
            // code.
            default:
                this.specificLayout.setBackgroundResource(R.drawable.pattern_specific_1);
                answer = "23845697";
                break;
            case 2:
                this.specificLayout.setBackgroundResource(R.drawable.pattern_specific_2);
                answer = "69425871";
                break;
            case 3:
                this.specificLayout.setBackgroundResource(R.drawable.pattern_specific_3);
                answer = "87265413";
                break;
        }
    }

    @Override
    public void reset() {
        // Only clears count. The pictures set in bindViews stay as they are.
        this.count = 0;
    }

    public void initState() {
        this.count = 0;
    }

    @Override
    public int getLevelNumber() {
        return 32;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_generic;
    }

    @Override
    public void stopTimers() {}
}

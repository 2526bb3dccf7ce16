/*
 * Runs a level on the shared generic layout with three variants. bindViews draws the chosen
 * variant's picture directly on the background layout and stores its code. The second layout acts
 * as an overlay, which only getAnswer makes visible and onHide hides again.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class Level6Flower extends BaseLevel implements Level {

    private String answer = "";
    private LinearLayout background;
    private LinearLayout hintLayout;

    public Level6Flower(final CodesViewPrincipalGame instance) {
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
        this.hintLayout.setVisibility(View.VISIBLE);
        // Only the answer reveals the overlay. Neither hint touches it.
        this.hintLayout.setBackgroundResource(R.drawable.flower_guide_solution);
        return this.answer;
    }

    @Override
    public void onHide() {
        this.hintLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getHint1() {
        return this.game.getString(R.string.s_indice1_level006);
    }

    @Override
    public String getHint2() {
        // Returns text only, with no visual change, unlike getAnswer.
        return this.game.getString(R.string.s_indice2_level006);
    }

    @Override
    public void bindViews() {
        this.background = game.findViewById(R.id.Level_rev_generic_1);
        // In this level the second generic layout serves as the overlay.
        this.hintLayout = game.findViewById(R.id.Level_rev_generic_2);

        // all possibles answers
        switch (StoreUtil.getIntValue("s_store_data_level_code_id_6")) {
            // Any stored value other than 2 or 3 falls back to the first variant's picture and
            // code.
            default:
                background.setBackgroundResource(R.drawable.flower_specific_1);
                answer = "676";
                break;
            case 2:
                background.setBackgroundResource(R.drawable.flower_specific_2);
                answer = "67616";
                break;
            case 3:
                background.setBackgroundResource(R.drawable.flower_specific_3);
                answer = "66716";
                break;
        }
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
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_generic;
    }

    @Override
    public void stopTimers() {}
}

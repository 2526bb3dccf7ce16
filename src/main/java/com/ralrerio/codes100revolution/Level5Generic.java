/*
 * Runs a level on the shared generic layout with three variants. bindViews sets the level's
 * background, reads the stored variant number, and puts that variant's picture on the second
 * layout while setting its code. getHint2 and getAnswer both reveal the same guide overlay on the
 * third layout, and onHide hides it. bindViews must precede any other view-touching call.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class Level5Generic extends BaseLevel implements Level {

    private String answer = "";
    private LinearLayout background;
    private LinearLayout specificLayout;
    private LinearLayout hintLayout;

    public Level5Generic(final CodesViewPrincipalGame instance) {
        super(instance);
        this.initState();
    }

    @Override
    public boolean checkAnswer(final String answerParam) {
        // The comparison is exact. A null argument throws NullPointerException because equals is
        // called on it.
        return answerParam.equals(this.answer);
    }

    @Override
    public String getAnswer() {
        hintLayout.setVisibility(View.VISIBLE);
        // The hint and the answer show the same overlay picture. Only the returned text differs
        // between them.
        hintLayout.setBackgroundResource(R.drawable.addition_guide_indice_solution);
        return this.answer;
    }

    @Override
    public void onHide() {
        // Only hides the overlay. The background and the variant picture set in bindViews remain.
        hintLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getHint1() {
        return this.game.getString(R.string.s_indice1_level005);
    }

    @Override
    public String getHint2() {
        hintLayout.setVisibility(View.VISIBLE);
        hintLayout.setBackgroundResource(R.drawable.addition_guide_indice_solution);
        return this.game.getString(R.string.s_indice2_level005);
    }

    @Override
    public void bindViews() {
        this.background = game.findViewById(R.id.Level_rev_generic_1);
        this.background.setBackgroundResource(R.drawable.addition_generic_background);
        this.specificLayout = game.findViewById(R.id.Level_rev_generic_2);
        this.hintLayout = game.findViewById(R.id.Level_rev_generic_3);

        // all possibles answers
        switch (StoreUtil.getIntValue("s_store_data_level_code_id_5")) {
            // Any stored value other than 2 or 3 uses the first variant as the fallback.
            default:
                specificLayout.setBackgroundResource(R.drawable.addition_specific_1);
                answer = "975";
                break;
            case 2:
                specificLayout.setBackgroundResource(R.drawable.addition_specific_2);
                answer = "891";
                break;
            case 3:
                specificLayout.setBackgroundResource(R.drawable.addition_specific_3);
                answer = "1032";
                break;
        }
    }

    @Override
    public void reset() {
        // Only clears count. The overlay is hidden by onHide, not here.
        this.count = 0;
    }

    public void initState() {
        this.count = 0;
    }

    @Override
    public int getLevelNumber() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_generic;
    }

    @Override
    public void stopTimers() {}
}

/*
 * Level 1 gives a fixed background to the first layout, then uses the stored code id to pick the
 * image in the second layout and the matching answer. Asking for the answer or the second hint
 * also reveals the hint layout with a solution drawable, and onHide hides it again. The level has
 * no timers, so stopTimers is empty and reset only clears the counter.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class GuideLevel extends BaseLevel implements  Level {

    private String answer = "";

    private LinearLayout layout1, layout2, hintLayout;


    public GuideLevel(CodesViewPrincipalGame game)
    {
        super(game);
        initialize();
    }


    @Override
    public boolean checkAnswer(String answer) {

        // Exact, case-sensitive match, and the argument must be non-null because equals is called
        // on it.
        if(answer.equals(this.answer)){
            return true;
        }
        return false;
    }

    @Override
    public String getAnswer() {
        // As well as returning the text, this shows the solution image, so hintLayout must already
        // be bound by bindViews.
        hintLayout.setVisibility(View.VISIBLE);
        hintLayout.setBackgroundResource(R.drawable.vintage_guide_indice_solution);
        return answer;
    }

    @Override
    public void onHide() {
        // INVISIBLE keeps the layout's space, so hiding the hint does not shift the other views.
        hintLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level001);
    }

    @Override
    public String getHint2() {
        // Shows the same solution image as getAnswer before returning the hint text.
        hintLayout.setVisibility(View.VISIBLE);
        hintLayout.setBackgroundResource(R.drawable.vintage_guide_indice_solution);
        return game.getString(R.string.s_indice2_level001);
    }

    @Override
    public void bindViews() {

        layout1 = (LinearLayout)  game.findViewById(R.id.Level_rev_generic_1);
        layout1.setBackgroundResource(R.drawable.vintage_generic_background);
        layout2 = (LinearLayout)  game.findViewById(R.id.Level_rev_generic_2);
        hintLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);

        int CodeId = StoreUtil.getIntValue("s_store_data_level_code_id_1");
        // Ids 2 and 3 select the second and third image and answer; any other value uses the
        // first.
        switch (CodeId) {
            default:
                layout2.setBackgroundResource(R.drawable.vintage_specific_1);
                this.answer = "1534";
                break;
            case 2:
                layout2.setBackgroundResource(R.drawable.vintage_specific_2);
                this.answer = "44968";
                break;
            case 3:
                layout2.setBackgroundResource(R.drawable.vintage_specific_3);
                this.answer = "2551644";
                break;
        }
    }

    @Override
    public void stopTimers() {

    }

    @Override
    public void reset() {
        count = 0;
    }

    public void initialize() {

        count = 0;

    }

    @Override
    public int getLevelNumber() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return  R.layout.level_rev_generic;
    }

}

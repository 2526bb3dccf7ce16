/*
 * Level 78 uses a single layout whose background image and matching answer both come from the
 * stored code id read in bindViews. It has no timers or hint views, so stopTimers and onHide do
 * nothing, and reset only clears the counter.
 */
package com.ralrerio.codes100revolution;

import android.widget.LinearLayout;

public final class LogoColorLevel extends BaseLevel implements Level {

    private String answer = "";

    private LinearLayout layout;


    public LogoColorLevel(CodesViewPrincipalGame game)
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

    /**
     * Before bindViews this returns the initial value, because the answer is chosen there.
     */
    @Override
    public String getAnswer() {
        return answer;
    }

    @Override
    public void onHide() {

    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level078);
    }

    @Override
    public String getHint2() {
        return game.getString(R.string.s_indice2_level078);
    }

    @Override
    public void bindViews() {

        layout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);

        // Ids 2 and 3 pick the second and third image; any other value falls to default, which
        // gives the first image and "3252".
        int CodeId = StoreUtil.getIntValue("s_store_data_level_code_id_78");
        switch (CodeId) {
            default:
                layout.setBackgroundResource(R.drawable.logocolor_specific_1);
                this.answer = "3252";
                break;
            case 2:
                layout.setBackgroundResource(R.drawable.logocolor_specific_2);
                this.answer = "5364";
                break;
            case 3:
                layout.setBackgroundResource(R.drawable.logocolor_specific_3);
                this.answer = "4585";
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
        return 78;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_generic;
    }
}

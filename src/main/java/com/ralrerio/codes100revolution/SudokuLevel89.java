/*
 * Level 89 shows a puzzle image in the generic layout's first view and compares the entry with the
 * answer chosen for the same stored variant of level 89. There are three variants; any stored
 * value other than 2 or 3 gives the first. It has no guide view, no timers and no state beyond the
 * inherited count, so getAnswer only returns the code.
 */
package com.ralrerio.codes100revolution;

import android.widget.LinearLayout;

public final class SudokuLevel89 extends BaseLevel implements Level {

    private LinearLayout specificLayout;
    /**
     * The answer stays empty until bindViews chooses a variant, so an empty entry would match
     * before then.
     */
    private String answer = "";

    public SudokuLevel89(CodesViewPrincipalGame codesView) {
        super(codesView);
        initState();
    }

    @Override
    public boolean checkAnswer(String enteredPassword) {
        // Only an exact match passes, for example "491" in the default variant or "25335" in
        // variant 3.
        if (enteredPassword.equals(this.answer)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getAnswer() {
        return answer;
    }

    @Override
    public int getLevelNumber() {
        return 89;
    }

    @Override
    public void bindViews() {
        // Unlike most levels, the puzzle image goes straight into the first generic view, with no
        // separate background.
        this.specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
        int level = StoreUtil.getIntValue("s_store_data_level_code_id_89");
        switch (level) {
            case 2:
                this.specificLayout.setBackgroundResource(R.drawable.sudoku_specific_2);
                answer = "1389";
                break;
            case 3:
                this.specificLayout.setBackgroundResource(R.drawable.sudoku_specific_3);
                answer = "25335";
                break;
            default:
                this.specificLayout.setBackgroundResource(R.drawable.sudoku_specific_1);
                answer = "491";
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
        return game.getString(R.string.s_indice1_level089);
    }

    @Override
    public String getHint2() {
        return game.getString(R.string.s_indice2_level089);
    }

    @Override
    public void onHide() {
    }
}

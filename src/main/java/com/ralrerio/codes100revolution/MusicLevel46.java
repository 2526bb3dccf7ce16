/*
 * Shows a picture puzzle whose image and numeric answer are chosen from a stored variant number.
 * bindViews must run first, since it looks up the three layouts the other methods use. The root
 * layout gets the shared background, the second layout the variant picture, and the third layout
 * acts as an overlay that only getAnswer fills, with a solution image, and onHide hides.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class MusicLevel46 extends BaseLevel implements Level {
    private LinearLayout rootLayout;
    private LinearLayout specificLayout;
    private LinearLayout solutionLayout;
    private String answer = "";

    public MusicLevel46(CodesViewPrincipalGame game) {
        super(game);
        initState();
    }
		
    @Override
    public int getLevelNumber() {
        return 46;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_generic;
    }

    public void initState() {
        count = 0;
    }

    @Override
    public boolean checkAnswer(String answer) {
		// Exact string match against the variant answer; a null argument throws
		// NullPointerException.
		if (answer.equals(this.answer)) return true;
        return false;
    }

    @Override
    public String getAnswer() {
        solutionLayout.setVisibility(View.VISIBLE);
        solutionLayout.setBackgroundResource(R.drawable.music_guide_solution);
        return answer;
    }
	
	@Override
	public void onHide() {
		// Hides the solution overlay shown by getAnswer.
		solutionLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level046);
    }

    @Override
    public String getHint2() {
		// Unlike getAnswer, the second hint only returns text and leaves the overlay as it is.
		return game.getString(R.string.s_indice2_level046);
    }

    @Override
    public void stopTimers() {
    }

    @Override
	public void bindViews() {
        rootLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
        rootLayout.setBackgroundResource(R.drawable.music_generic_background);

        specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
        solutionLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);

		// Store loading
		int numVar = StoreUtil.getIntValue("s_store_data_level_code_id_46");
		// Stored values 2 and 3 pick those variants; anything else falls through default to
		// variant 1.
		switch(numVar) {
			default:
			case 1:
				specificLayout.setBackgroundResource(R.drawable.music_specific_1);
				answer = "1242";
				break;
			case 2:
				specificLayout.setBackgroundResource(R.drawable.music_specific_2);
				answer = "2142";
				break;
			case 3:
				specificLayout.setBackgroundResource(R.drawable.music_specific_3);
				answer = "4214";
				break;
		}
    }
	
	@Override
	public void reset() {
		count = 0;
    }
}

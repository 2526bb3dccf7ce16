package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class Level95 extends BaseLevel implements Level {
	private LinearLayout frame;
	private LinearLayout background;
	private LinearLayout guide;
	private String code = "";

	public Level95(final CodesViewPrincipalGame game) {
		super(game);
		count = 0;
	}

	@Override
	public int getLayoutId() {
		return R.layout.level_rev_generic;
	}

	@Override
	public int getLevelNumber() {
		return 95;
	}

	@Override
	public void bindViews() {
		frame = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
		frame.setBackgroundResource(R.drawable.riddle_generic_background);
		background = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
		guide = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);

		// The stored id picks both the picture and the answer. Any value other than 2 gives variant 1.
		if (StoreUtil.getIntValue("s_store_data_level_code_id_95") == 2) {
			background.setBackgroundResource(R.drawable.riddle095_specific_2);
			code = "2695";
		} else {
			background.setBackgroundResource(R.drawable.riddle095_specific_1);
			code = "9518";
		}
	}

	@Override
	public void stopTimers() {
	}

	@Override
	public boolean checkAnswer(final String answer) {
		return answer.equals(code);
	}

	@Override
	public void reset() {
		count = 0;
	}

	@Override
	public String getAnswer() {
		guide.setVisibility(View.VISIBLE);
		guide.setBackgroundResource(R.drawable.riddle_guide_solution);
		return code;
	}

	@Override
	public void onHide() {
		guide.setVisibility(View.INVISIBLE);
	}

	@Override
	public String getHint1() {
		return game.getString(R.string.s_indice1_level095);
	}

	@Override
	public String getHint2() {
		return game.getString(R.string.s_indice2_level095);
	}
}

/*
 * Level 28 puzzle that shows one of two background images and expects the matching answer, both
 * chosen in bindViews from the variant stored under "s_store_data_level_code_id_28". The hints are
 * fixed string resources.
 */
package com.ralrerio.codes100revolution;

import android.widget.LinearLayout;

public final class GenericLevel extends BaseLevel implements Level {

	private LinearLayout levelLayout;
	/**
	 * Empty until bindViews runs, so checkAnswer before then accepts only the empty string.
	 */
	private String answer = "";
	
	public GenericLevel(CodesViewPrincipalGame game) {
		super(game);
		initState();
	}

	@Override
	public String getAnswer() {
		return this.answer;
	}


	@Override
	public String getHint1() {
		return this.game.getString(R.string.s_indice1_level028);
	}

	@Override
	public String getHint2() {
		return this.game.getString(R.string.s_indice2_level028);
	}

	@Override
	public void bindViews() {
		levelLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
		// Only variant 2 takes the second image; any other value, including the default 1 for a
		// missing key, takes the first.
		if (StoreUtil.getIntValue("s_store_data_level_code_id_28") != 2) {
			levelLayout.setBackgroundResource(R.drawable.grafiti_specific_1);
			answer="22";
		} else {
			levelLayout.setBackgroundResource(R.drawable.grafiti_specific_2);
			answer="123";
		}
	}

	@Override
	public void reset() {	
		this.count = 0;
	}

	@Override
	public int getLevelNumber() {
		return 28;
	}

	@Override
	public void stopTimers() {
	}

	public void initState() {
		this.count = 0;
		
	}

	@Override
	public boolean checkAnswer(String userAnswer) {
		if (userAnswer.equals(this.answer)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.level_rev_generic;
	}
}

/*
 * Level 30 puzzle with one fixed code and no variants. bindViews paints a single background,
 * getAnswer swaps it for the solution image and onHide restores the original. The code is set in
 * the constructor, so checkAnswer can match it before bindViews runs.
 */
package com.ralrerio.codes100revolution;

import android.widget.LinearLayout;

public final class UnderadLevel extends BaseLevel implements Level {
	private LinearLayout background;
	private String code = "";

	public UnderadLevel(final CodesViewPrincipalGame game) {
		super(game);
		resetState();
		// Assigned after resetState, replacing the initial value; no stored variant changes it.
		code = "01962";
	}

	public void resetState() {
		count = 0;
	}

	@Override
	public int getLayoutId() {
		return R.layout.level_rev_generic;
	}

	@Override
	public int getLevelNumber() {
		return 30;
	}

	@Override
	public void bindViews() {
		background = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
		background.setBackgroundResource(R.drawable.underad_generic_background);
	}

	@Override
	public void stopTimers() {
	}

	@Override
	public boolean checkAnswer(final String answer) {
		// Exact text match against the five-digit code, so the leading zero must be typed.
		if (answer.equals(code)) {
			return true;
		}

		return false;
	}

	@Override
	public void reset() {
		count = 0;
	}

	@Override
	public String getAnswer() {
		// Reuses the background view rather than a separate guide, which is why onHide must
		// repaint it.
		background.setBackgroundResource(R.drawable.underad_guide_solution);
		return code;
	}

	@Override
	public void onHide() {
		background.setBackgroundResource(R.drawable.underad_generic_background);
	}

	@Override
	public String getHint1() {
		return game.getString(R.string.s_indice1_level030);
	}

	@Override
	public String getHint2() {
		return game.getString(R.string.s_indice2_level030);
	}
}

/*
 * Plays one picture riddle whose picture and expected code come from one of two variants.
 * bindViews reads the stored variant id for the level number and sets the picture, the code and
 * the guide view together, so checkAnswer, getAnswer and onHide rely on it having run first.
 * getAnswer shows the solution overlay and returns the code, and onHide hides the overlay again.
 * Hints are read from string resources on each call, so they follow the current locale.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A plain picture level in the manner of GenericLevel3: a background and the variant's picture on
 * level_rev_generic, a solution overlay that onHide hides, and the answer of the stored variant
 * (s_store_data_level_code_id_N, 1 or 2).
 */
abstract class PicturePuzzleLevel extends BaseLevel implements Level {
	private final int number;
	private final int picture1, picture2, hint1, hint2;
	private final String code1, code2;
	private LinearLayout guide;
	/**
	 * Stays empty until bindViews picks a variant, so a check made before binding matches only an
	 * empty answer.
	 */
	private String code = "";

	PicturePuzzleLevel(final CodesViewPrincipalGame game, final int number, final int picture1,
			final String code1, final int picture2, final String code2, final int hint1, final int hint2) {
		super(game);
		this.number = number;
		this.picture1 = picture1;
		this.code1 = code1;
		this.picture2 = picture2;
		this.code2 = code2;
		this.hint1 = hint1;
		this.hint2 = hint2;
		// count is inherited from BaseLevel; it starts at 0 here, and reset sets it back to 0.
		count = 0;
	}

	@Override
	public int getLayoutId() {
		return R.layout.level_rev_generic;
	}

	@Override
	public int getLevelNumber() {
		return number;
	}

	@Override
	public void bindViews() {
		LinearLayout frame = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
		frame.setBackgroundResource(R.drawable.riddle_generic_background);
		LinearLayout background = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
		guide = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);

		// The stored id picks both the picture and the answer. Any value other than 2 gives variant 1.
		if (StoreUtil.getIntValue("s_store_data_level_code_id_" + number) == 2) {
			background.setBackgroundResource(picture2);
			code = code2;
		} else {
			background.setBackgroundResource(picture1);
			code = code1;
		}
	}

	@Override
	public void stopTimers() {
	}

	@Override
	public boolean checkAnswer(final String answer) {
		// The match is exact, so leading zeros and length both count: "0691" does not match "691".
		return answer.equals(code);
	}

	@Override
	public void reset() {
		count = 0;
	}

	@Override
	public String getAnswer() {
		// guide is only assigned in bindViews, so this needs the level to be bound first.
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
		return game.getString(hint1);
	}

	@Override
	public String getHint2() {
		return game.getString(hint2);
	}
}

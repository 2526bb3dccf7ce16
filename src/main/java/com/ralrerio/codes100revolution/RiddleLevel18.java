/*
 * Sets up level 18 as a picture puzzle with two picture-and-code variants and two hint strings.
 */
package com.ralrerio.codes100revolution;

public final class RiddleLevel18 extends PicturePuzzleLevel {

	public RiddleLevel18(final CodesViewPrincipalGame game) {
		super(game, 18, R.drawable.riddle018_specific_1, "2718", R.drawable.riddle018_specific_2, "8470",
				R.string.s_indice1_level018, R.string.s_indice2_level018);
	}
}

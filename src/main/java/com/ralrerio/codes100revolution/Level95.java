/*
 * Sets up level 95 as a picture puzzle with two picture-and-code variants and two hint strings.
 */
package com.ralrerio.codes100revolution;

public final class Level95 extends PicturePuzzleLevel {

	public Level95(final CodesViewPrincipalGame game) {
		super(game, 95, R.drawable.riddle095_specific_1, "9518", R.drawable.riddle095_specific_2, "2695",
				R.string.s_indice1_level095, R.string.s_indice2_level095);
	}
}

/*
 * Sets up level 96 as a picture puzzle with two picture-and-code variants and two hint strings.
 */
package com.ralrerio.codes100revolution;

public final class Level96 extends PicturePuzzleLevel {

	public Level96(final CodesViewPrincipalGame game) {
		super(game, 96, R.drawable.riddle096_specific_1, "9631", R.drawable.riddle096_specific_2, "4096",
				R.string.s_indice1_level096, R.string.s_indice2_level096);
	}
}

/*
 * Sets up level 44 as a picture puzzle with two picture-and-code variants and two hint strings.
 */
package com.ralrerio.codes100revolution;

public final class RiddleLevel44 extends PicturePuzzleLevel {

	public RiddleLevel44(final CodesViewPrincipalGame game) {
		super(game, 44, R.drawable.riddle044_specific_1, "4415", R.drawable.riddle044_specific_2, "7244",
				R.string.s_indice1_level044, R.string.s_indice2_level044);
	}
}

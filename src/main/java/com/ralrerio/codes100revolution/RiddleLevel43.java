/*
 * Sets up level 43 as a picture puzzle with two picture-and-code variants and two hint strings.
 */
package com.ralrerio.codes100revolution;

public final class RiddleLevel43 extends PicturePuzzleLevel {

	public RiddleLevel43(final CodesViewPrincipalGame game) {
		super(game, 43, R.drawable.riddle043_specific_1, "4304", R.drawable.riddle043_specific_2, "1943",
				R.string.s_indice1_level043, R.string.s_indice2_level043);
	}
}

/*
 * Sets up level 70 as a picture puzzle with two picture-and-code variants and two hint strings.
 */
package com.ralrerio.codes100revolution;

public final class Level70 extends PicturePuzzleLevel {

	public Level70(final CodesViewPrincipalGame game) {
		super(game, 70, R.drawable.riddle070_specific_1, "7007", R.drawable.riddle070_specific_2, "5170",
				R.string.s_indice1_level070, R.string.s_indice2_level070);
	}
}

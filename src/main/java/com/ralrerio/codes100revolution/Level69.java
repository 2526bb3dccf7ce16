/*
 * Sets up level 69 as a picture puzzle with two picture-and-code variants and two hint strings.
 */
package com.ralrerio.codes100revolution;

public final class Level69 extends PicturePuzzleLevel {

	public Level69(final CodesViewPrincipalGame game) {
		super(game, 69, R.drawable.riddle069_specific_1, "6912", R.drawable.riddle069_specific_2, "3069",
				R.string.s_indice1_level069, R.string.s_indice2_level069);
	}
}

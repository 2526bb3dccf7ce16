/*
 * Level 82 puzzle on the generic layout. bindViews sets the frame, the variant picture and the
 * code from the stored variant id; checkAnswer compares exactly and onHide hides the guide. Both
 * getHint2 and getAnswer show the same guide overlay, so asking for the second hint already brings
 * up the solution image that onHide later hides.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class RomeLevel extends BaseLevel implements Level {
	private LinearLayout frame;
	private LinearLayout background;
	private LinearLayout guide;
	private String code = "";

	public RomeLevel(final CodesViewPrincipalGame game) {
		super(game);
		resetState();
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
		return 82;
	}

	@Override
	public void bindViews() {
		frame = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
		frame.setBackgroundResource(R.drawable.rome_generic_background);
		background = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
		guide = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);
		
		final int levelCodeId = StoreUtil
				.getIntValue("s_store_data_level_code_id_82");
    	// 2 and 3 pick those variants; all other values pick the first.
    	switch(levelCodeId){
    	case 2:
    		background.setBackgroundResource(R.drawable.rome_specific_2);
    		code = "150"; 
    		break;
    	case 3:
    		background.setBackgroundResource(R.drawable.rome_specific_3);
    		code = "171";
    		break;
    	default:
    		background.setBackgroundResource(R.drawable.rome_specific_1);
    		code = "165"; 
    		break;
    	}	
	}

	@Override
	public void stopTimers() {

	}

	@Override
	public boolean checkAnswer(final String answer) {
		// Whole-string, case-sensitive match against the three-digit code.
		if (answer.equals(code)) {
			return true;
		}

		return false;
	}

	@Override
	public void reset() {
		// Clears only the counter; a guide shown by a hint or answer stays until onHide.
		count = 0;
	}

	@Override
	public String getAnswer() {
		guide.setVisibility(View.VISIBLE);
		guide.setBackgroundResource(R.drawable.rome_guide_indice_solution);
		return code;
	}
	
	@Override
	public void onHide() {
		guide.setVisibility(View.INVISIBLE);
	}

	@Override
	public String getHint1() {
		return game.getString(R.string.s_indice1_level082);
	}

	@Override
	public String getHint2() {
		// Reveals the same image as getAnswer, so this depends on bindViews having bound the
		// guide.
		guide.setVisibility(View.VISIBLE);
		guide.setBackgroundResource(R.drawable.rome_guide_indice_solution);
		return game.getString(R.string.s_indice2_level082);
	}
}

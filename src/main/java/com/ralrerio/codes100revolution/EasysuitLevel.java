/*
 * Level 56 puzzle on the generic layout. bindViews paints the frame, then a stored variant id
 * picks one of three pictures and its code. checkAnswer needs an exact match with that code;
 * getAnswer shows the solution guide and returns the code, and onHide hides the guide. Each
 * variant's code is two digits.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class EasysuitLevel extends BaseLevel implements Level {
	private LinearLayout frame;
	private LinearLayout background;
	private LinearLayout guide;
	private String code = "";

	public EasysuitLevel(final CodesViewPrincipalGame game) {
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
		return 56;
	}

	@Override
	public void bindViews() {
		frame = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
		frame.setBackgroundResource(R.drawable.easysuit_generic_background);
		background = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
		guide = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);
		
		final int levelCodeId = StoreUtil
				.getIntValue("s_store_data_level_code_id_56");
    	// 2 and 3 choose those variants; any other value gives the first.
    	switch(levelCodeId){
    	case 2:
    		background.setBackgroundResource(R.drawable.easysuit_specific_2);
    		code = "62"; 
    		break;
    	case 3:
    		background.setBackgroundResource(R.drawable.easysuit_specific_3);
    		code = "46";
    		break;
    	default:
    		background.setBackgroundResource(R.drawable.easysuit_specific_1);
    		code = "90"; 
    		break;
    	}	
	}

	@Override
	public void stopTimers() {
	}

	@Override
	public boolean checkAnswer(final String answer) {
		// Exact, case-sensitive comparison, so a leading zero or a space makes the answer fail.
		if (answer.equals(code)) {
			return true;
		}

		return false;
	}

	@Override
	public void reset() {
		// Only the inherited counter is cleared; the variant picture and code stay as bound.
		count = 0;
	}

	@Override
	public String getAnswer() {
		// The guide view comes from bindViews, which must have run first.
		guide.setVisibility(View.VISIBLE);
		guide.setBackgroundResource(R.drawable.easysuit_guide_solution);
		return code;
	}

	@Override
	public void onHide() {
		guide.setVisibility(View.INVISIBLE);
	}

	@Override
	public String getHint1() {
		return game.getString(R.string.s_indice1_level056);
	}

	@Override
	public String getHint2() {
		return game.getString(R.string.s_indice2_level056);
	}
}

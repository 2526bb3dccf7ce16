/*
 * Level 3 puzzle on the generic layout. bindViews reads the stored variant, sets the frame and the
 * variant picture and fixes the code; checkAnswer compares exactly, getAnswer reveals the guide
 * overlay and onHide hides it. Code length depends on the variant: four digits for the default and
 * variant 2, five for variant 3.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class GenericLevel3 extends BaseLevel implements Level {
	private LinearLayout frame;
	private LinearLayout background;
	private LinearLayout guide;
	private String code = "";

	public GenericLevel3(final CodesViewPrincipalGame game) {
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
		return 3;
	}

	@Override
	public void bindViews() {
		frame = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
		frame.setBackgroundResource(R.drawable.lac_generic_background);
		background = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
		guide = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);
		
		final int levelCodeId = StoreUtil
				.getIntValue("s_store_data_level_code_id_3");
    	// Stored 2 or 3 selects that variant; every other value selects the first.
    	switch(levelCodeId){
    	case 2:
    		background.setBackgroundResource(R.drawable.lac_specific_2);
    		code = "1493"; 
    		break;
    	case 3:
    		background.setBackgroundResource(R.drawable.lac_specific_3);
    		code = "59462";
    		break;
    	default:
    		background.setBackgroundResource(R.drawable.lac_specific_1);
    		code = "3150"; 
    		break;
    	}	
	}

	@Override
	public void stopTimers() {
	}

	@Override
	public boolean checkAnswer(final String answer) {
		// Equality is on the whole string, so the right digits at the wrong length still fail.
		if (answer.equals(code)) {
			return true;
		}

		return false;
	}

	@Override
	public void reset() {
		// Leaves the pictures and code alone; reset only clears the counter.
		count = 0;
	}

	@Override
	public String getAnswer() {
		guide.setVisibility(View.VISIBLE);
		guide.setBackgroundResource(R.drawable.lac_guide_solution);
		return code;
	}

	@Override
	public void onHide() {
		guide.setVisibility(View.INVISIBLE);
	}
	@Override
	public String getHint1() {
		return game.getString(R.string.s_indice1_level003);
	}

	@Override
	public String getHint2() {
		return game.getString(R.string.s_indice2_level003);
	}
}

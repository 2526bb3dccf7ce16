/*
 * Level 81 puzzle. bindViews paints the frame, then picks one of three variant pictures and a
 * four-digit code from the stored variant id. No guide view is bound, so getAnswer only returns
 * the code and onHide does nothing.
 */
package com.ralrerio.codes100revolution;

import android.widget.LinearLayout;

public final class HistoryLevel extends BaseLevel implements Level {
	private LinearLayout frame;
	private LinearLayout background;
	private String code = "";

	public HistoryLevel(final CodesViewPrincipalGame game) {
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
		return 81;
	}

	@Override
	public void bindViews() {
		frame = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
		frame.setBackgroundResource(R.drawable.history_generic_background);
		background = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
		
		final int levelCodeId = StoreUtil
				.getIntValue("s_store_data_level_code_id_81");
    	// Values 2 and 3 pick those variants; anything else picks the first.
    	switch(levelCodeId){
    	case 2:
    		background.setBackgroundResource(R.drawable.history_specific_2);
    		code = "2008"; 
    		break;
    	case 3:
    		background.setBackgroundResource(R.drawable.history_specific_3);
    		code = "1989";
    		break;
    	default:
    		background.setBackgroundResource(R.drawable.history_specific_1);
    		code = "1998"; 
    		break;
    	}	
	}

	@Override
	public void stopTimers() {

	}

	@Override
	public boolean checkAnswer(final String answer) {
		// Compared as text, so the same number written with extra zeros or spaces fails.
		if (answer.equals(code)) {
			return true;
		}

		return false;
	}

	@Override
	public void reset() {
		count = 0;
	}

	@Override
	public String getAnswer() {
		// Nothing changes on screen here; the caller gets just the code.
		return code;
	}

	@Override
	public String getHint1() {
		return game.getString(R.string.s_indice1_level081);
	}

	@Override
	public String getHint2() {
		return game.getString(R.string.s_indice2_level081);
	}

	@Override
	public void onHide() { }
}

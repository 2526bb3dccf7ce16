/*
 * Level 4 puzzle with a panel that opens and closes. bindViews picks one of three stored variants
 * for the background and code, then hides a content panel that the open button shows and a tap on
 * the panel itself hides. The opened flag mirrors the panel's visibility, so the two click
 * listeners, reset and getAnswer stay in step. getAnswer forces the panel open before it returns
 * the code.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class CoffreLevel extends BaseLevel implements Level {
	private LinearLayout content;
	private LinearLayout openButton;
	private LinearLayout background;
	private String code = "";
	/**
	 * True exactly while content is visible; each path here that changes that visibility updates
	 * this flag too.
	 */
	private boolean opened;

	public CoffreLevel(final CodesViewPrincipalGame game) {
		super(game);
		resetState();
	}

	public void resetState() {
		count = 0;
	}

	@Override
	public int getLayoutId() {
		return R.layout.level_rev_coffre;
	}

	@Override
	public int getLevelNumber() {
		return 4;
	}

	@Override
	public void bindViews() {
		content = (LinearLayout) game.findViewById(R.id.Level_rev_coffre_2);
		openButton = (LinearLayout) game.findViewById(R.id.Level_rev_coffre_bt);
		background = (LinearLayout) game.findViewById(R.id.Level_rev_coffre_specific);
		
		// Values 2 and 3 select those variants; anything else uses the first.
		final int levelCodeId = StoreUtil
				.getIntValue("s_store_data_level_code_id_4");
    	switch(levelCodeId){
    	case 2:
    		background.setBackgroundResource(R.drawable.coffre_specific_2);
    		code = "123"; 
    		break;
    	case 3:
    		background.setBackgroundResource(R.drawable.coffre_specific_3);
    		code = "434";
    		break;
    	default:
    		background.setBackgroundResource(R.drawable.coffre_specific_1);
    		code = "312"; 
    		break;
    	}
		
		// Starts closed on every bind, so a re-entered level begins with the panel hidden whatever
		// its earlier state was.
		opened = false;
		content.setVisibility(View.INVISIBLE);
		openButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The guard makes repeated presses harmless: only the first press while closed
				// changes anything.
				if (!opened) {
					opened = true;
					content.setVisibility(View.VISIBLE);
				}
			}
		});
		content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (opened) {
					opened = false;
					content.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	@Override
	public void stopTimers() {

	}

	@Override
	public boolean checkAnswer(final String answer) {
		if (answer.equals(code)) {
			return true;
		}

		return false;
	}

	@Override
	public void reset() {
		count = 0;
		// Hides the panel and clears the flag together so the open button works again after a
		// reset.
		content.setVisibility(View.INVISIBLE);
		opened = false;
	}

	@Override
	public String getAnswer() {
		// Opens only if closed, leaving an already-open panel and its flag untouched.
		if (!opened) {
			opened = true;
			content.setVisibility(View.VISIBLE);
		}
		return code;
	}

	@Override
	public String getHint1() {
		return game.getString(R.string.s_indice1_level004);
	}

	@Override
	public String getHint2() {
		return game.getString(R.string.s_indice2_level004);
	}
}

/*
 * Shows a fixed background in the generic layout and gives one code as both the answer and the two
 * hints. Entering that code opens the app's store page rather than solving the level.
 */
package com.ralrerio.codes100revolution;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

public final class RateAppLevel extends BaseLevel implements Level {

	/**
	 * The same value serves as the answer, both hints and the trigger in checkAnswer.
	 */
	private String rateCode = "101";
	private LinearLayout genericLayout;
	
	public RateAppLevel(CodesViewPrincipalGame game) {
		super(game);
		init();
	}

	@Override
	public String getAnswer() {
		return rateCode;
	}

	@Override
	public String getHint1() {
		return rateCode;
	}

	@Override
	public String getHint2() {
		return rateCode;
	}
	
	@Override
	public void bindViews() {
		genericLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
		genericLayout.setBackgroundResource(R.drawable.underconstruction);
	}

	@Override
	public void reset() {
		count = 0;
	}

	@Override
	public void stopTimers() {}

	public void init() {
		count = 0;
		
	}

	@Override
	public boolean checkAnswer(String answerToCheck) {
		if (answerToCheck.equals(rateCode)){
			// Opens the store page; the level itself is never solved
			Intent gotoRackSite = new Intent(Intent.ACTION_VIEW);
			// Starts the store view in a new task.
			gotoRackSite.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Tries the market URI first, for an installed store app; if no activity handles it,
			// the catch retries with the web URL.
			try {
				gotoRackSite.setData(Uri.parse("market://details?id=com.example.app"));
				game.startActivity(gotoRackSite);
			} catch (ActivityNotFoundException anfe) {
				gotoRackSite.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.example.app"));
				game.startActivity(gotoRackSite);					
			}
			return false;

		} else {
			// Any other input is rejected as well, so checkAnswer returns false on every path.
			return false;
		}
	}

	@Override
	public int getLevelNumber() {
		return 101;
	}

	@Override
	public int getLayoutId() {
		return R.layout.level_rev_generic;
	}

}

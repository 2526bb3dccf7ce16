/*
 * Level 2 puzzle whose expected answer and guide image come from the variant stored under
 * "s_store_data_level_code_id_2". bindViews looks up the three layouts, picks the variant and
 * wires the button, so it must run before getAnswer, getHint2, onHide or reset, which all touch
 * those layouts. Clicking the button layout toggles guideVisible and shows or clears the guide
 * image on the solution layout. getAnswer and getHint2 paint the hint image on the guide layout,
 * and onHide clears it again.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class ClickGuideLevel extends BaseLevel implements Level {

	private LinearLayout solutionLayout;
	private LinearLayout guideLayout;
	private LinearLayout genericLayout;
	/**
	 * Every branch of bindViews replaces this, so only a checkAnswer call made before bindViews
	 * compares against it.
	 */
	private String answer = "1225";
	private Boolean guideVisible;
	private int guideBackground;
	
	public ClickGuideLevel(CodesViewPrincipalGame game) {
		super(game);
		initState();
	}

	@Override
	public String getAnswer() {
		guideVisible = true;
		// Revealing the answer forces the guide on, so the next button click hides it.
		solutionLayout.setBackgroundResource(guideBackground);
		guideLayout.setBackgroundResource(R.drawable.click_guide_indice_solution);
		return answer;
	}
	
	@Override
	public void onHide() {
		guideLayout.setBackgroundResource(R.drawable.transparent);
		
	}


	@Override
	public String getHint1() {
		return this.game.getString(R.string.s_indice1_level002);
	}

	@Override
	public String getHint2() {
		guideLayout.setBackgroundResource(R.drawable.click_guide_indice_solution);
		return this.game.getString(R.string.s_indice2_level002);
	}

	@Override
	public void bindViews() {
		solutionLayout = (LinearLayout) game.findViewById(R.id.Level_click_2);
		guideLayout = (LinearLayout) game.findViewById(R.id.Level_click_guide);
		genericLayout = (LinearLayout) game.findViewById(R.id.Level_click_bt);
		
		int code = StoreUtil.getIntValue("s_store_data_level_code_id_2");
		// Variants 2 and 3 have their own image and answer; any other value, including the default
		// 1 returned for a missing key, takes the first.
		if (code != 2) {
			if (code != 3) {
				guideBackground =  R.drawable.click_specific_1;
				answer = "457";
			} else {
				guideBackground =  R.drawable.click_specific_3;
				answer = "394927";
			}
		} else {
			guideBackground =  R.drawable.click_specific_2;
			answer = "14927";
		}
		
		
		// Start hidden to match reset; the listener below unboxes this flag, so it must be
		// non-null before any click.
		guideVisible = false;

		// le bouton affiche ou masque le guide
		genericLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				game.playSoundLoop(game.click3SoundId);
				if (guideVisible) {
					guideVisible=false;
					solutionLayout.setBackgroundResource(R.drawable.transparent);
				} else {
					guideVisible=true;
					solutionLayout.setBackgroundResource(guideBackground);
				}
			}	
		});		
	}
	
	@Override
	public void reset() {	
		this.count = 0;
		// Clears only the solution layout; the hint image on the guide layout stays until onHide.
		solutionLayout.setBackgroundResource(R.drawable.transparent);
		guideVisible = false;
	}

	@Override
	public int getLevelNumber() {
		return 2;
	}

	@Override
	public void stopTimers() {
	}

	public void initState() {
		this.count = 0;
		
	}

	@Override
	public boolean checkAnswer(String userAnswer) {
		// Exact, case-sensitive match; userAnswer must not be null.
		if (userAnswer.equals(answer)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.level_rev_click;
	}
}

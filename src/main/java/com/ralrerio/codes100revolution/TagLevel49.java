/*
 * Runs a puzzle of eight tap-to-toggle tags, each showing a red image when its flag is on and a
 * blue one when it is off. bindViews finds the views, picks the answer image and solution string
 * from a stored variant, sets the starting pattern and installs one click listener per tag. Each
 * tap flips one tag and then calls checkSolved, which shows the answer image once tags 1 to 4 are
 * off and 5 to 8 are on. bindViews has to run before reset, getAnswer, getHint2 and onHide, since
 * those use the views it looks up.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class TagLevel49 extends BaseLevel implements Level {

    /**
     * The eight flags mirror the tag images: true goes with the red image and false with the blue
     * one, and the listeners, reset and getAnswer always change flag and image together. They are
     * null until bindViews sets the starting pattern with tags 1, 3 and 6 on.
     */
    private Boolean tag1Selected;
	private Boolean tag2Selected;
	private Boolean tag3Selected;
	private Boolean tag4Selected;
	private Boolean tag5Selected;
	private Boolean tag6Selected;
	private Boolean tag7Selected;
	private Boolean tag8Selected;

	/**
	 * True while the answer image is shown on tagLayout2. checkSolved or getAnswer sets it, and
	 * the next tap or reset clears it.
	 */
	private Boolean solved;

	/**
	 * Drawable picked in bindViews for the stored variant and put on tagLayout2 when the winning
	 * pattern is reached.
	 */
	private int answerDrawable;

	private LinearLayout tagLayout2;
	private LinearLayout guideLayout;

	private LinearLayout tagButton1;
	private LinearLayout tagButton2;
	private LinearLayout tagButton3;
	private LinearLayout tagButton4;
	private LinearLayout tagButton5;
	private LinearLayout tagButton6;
	private LinearLayout tagButton7;
	private LinearLayout tagButton8;

	private String solution = "";


	public TagLevel49(CodesViewPrincipalGame parentActivity) {
		super(parentActivity);

		this.init();
	}

	/**
	 * Called after every tap. It plays the click sound, then shows the answer image only for the
	 * one winning pattern. From the start (1, 3 and 6 on) that takes five taps: turn 1 and 3 off,
	 * then turn 5, 7 and 8 on.
	 */
	private void checkSolved()
	{
		game.playSoundLoop(game.click6SoundId);

		if(!tag1Selected && !tag2Selected
			&& !tag3Selected && !tag4Selected
			&& tag5Selected && tag6Selected
			&& tag7Selected && tag8Selected)
		{
			game.playSoundLoop(game.levelWin3SoundId);
			solved = true;
			tagLayout2.setBackgroundResource(answerDrawable);
		}
	}

	/**
	 * Besides returning the second hint text, this overlays the solution guide image on
	 * guideLayout, the same image getAnswer uses. onHide removes it.
	 */
	@Override
	public String getHint2() {
		guideLayout.setBackgroundResource(R.drawable.tag_guide_indice_solution);
		return game.getString(R.string.s_indice2_level049);
	}

	@Override
	public void bindViews() {

		tagLayout2 = (LinearLayout) game.findViewById(R.id.Level_rev_tag_2);
		guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_tag_3);

		// The stored variant picks both the answer image and the solution string. Values 2 and 3
		// have their own cases, and any other value falls to the default.
		switch (StoreUtil
				.getIntValue("s_store_data_level_code_id_49"))
		{
		default:
			answerDrawable = R.drawable.tag_specific_1;
			solution = "22";
			break;

		case 2:
			answerDrawable = R.drawable.tag_specific_2;
			solution = "794";
			break;

		case 3:
			answerDrawable = R.drawable.tag_specific_3;
			solution = "9642";
			break;
		}

		// Starting pattern with tags 1, 3 and 6 on. Only the flags are set here; the tag images
		// are not changed until a tap or reset.
		tag1Selected = true;
		tag2Selected = false;
		tag3Selected = true;
		tag4Selected = false;
		tag5Selected = false;
		tag6Selected = true;
		tag7Selected = false;
		tag8Selected = false;

		solved = false;

		tagButton1 = (LinearLayout) game.findViewById(R.id.Level_rev_tag_bt_1);
		tagButton2 = (LinearLayout) game.findViewById(R.id.Level_rev_tag_bt_2);
		tagButton3 = (LinearLayout) game.findViewById(R.id.Level_rev_tag_bt_3);
		tagButton4 = (LinearLayout) game.findViewById(R.id.Level_rev_tag_bt_4);
		tagButton5 = (LinearLayout) game.findViewById(R.id.Level_rev_tag_bt_5);
		tagButton6 = (LinearLayout) game.findViewById(R.id.Level_rev_tag_bt_6);
		tagButton7 = (LinearLayout) game.findViewById(R.id.Level_rev_tag_bt_7);
		tagButton8 = (LinearLayout) game.findViewById(R.id.Level_rev_tag_bt_8);

		tagButton1.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//deactivate to change mode
				if(solved)
				{ 
					// Clears the answer image and the solved flag before the toggle, so a tap
					// after a win hides the image and checkSolved judges the new pattern from
					// scratch.
					tagLayout2.setBackgroundResource(R.drawable.transparent);
					solved = false;
				}

				// Flips the flag and swaps the image to match: off shows blue, on shows red. The
				// other seven listeners repeat this for their own tag and image.
				if(tag1Selected)
				{
					tag1Selected = false;
					tagButton1.setBackgroundResource(R.drawable.tag_generic_tag_blue_1);
				}else{
					tag1Selected = true;
					tagButton1.setBackgroundResource(R.drawable.tag_generic_tag_red_1);
				}
				
				// Runs after the toggle so the check sees the new state.
				checkSolved();
			}
		});	

		tagButton2.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//deactivate to change mode
				if(solved)
				{
					tagLayout2.setBackgroundResource(R.drawable.transparent);
					solved = false;
				}

				if(tag2Selected)
				{
					tag2Selected = false;
					tagButton2.setBackgroundResource(R.drawable.tag_generic_tag_blue_2);
				}else{
					tag2Selected = true;
					tagButton2.setBackgroundResource(R.drawable.tag_generic_tag_red_2);
				}
				
				checkSolved();
			}
		});	

		tagButton3.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//deactivate to change mode
				if(solved)
				{
					tagLayout2.setBackgroundResource(R.drawable.transparent);
					solved = false;
				}

				if(tag3Selected)
				{
					tag3Selected = false;
					tagButton3.setBackgroundResource(R.drawable.tag_generic_tag_blue_3);
				}else{
					tag3Selected = true;
					tagButton3.setBackgroundResource(R.drawable.tag_generic_tag_red_3);
				}
				
				checkSolved();
			}
		});	

		tagButton4.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//deactivate to change mode
				if(solved)
				{
					tagLayout2.setBackgroundResource(R.drawable.transparent);
					solved = false;
				}

				if(tag4Selected)
				{
					tag4Selected = false;
					tagButton4.setBackgroundResource(R.drawable.tag_generic_tag_blue_4);
				}else{
					tag4Selected = true;
					tagButton4.setBackgroundResource(R.drawable.tag_generic_tag_red_4);
				}
				
				checkSolved();
			}
		});	

		tagButton5.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//deactivate to change mode
				if(solved)
				{
					tagLayout2.setBackgroundResource(R.drawable.transparent);
					solved = false;
				}

				if(tag5Selected)
				{
					tag5Selected = false;
					tagButton5.setBackgroundResource(R.drawable.tag_generic_tag_blue_5);
				}else{
					tag5Selected = true;
					tagButton5.setBackgroundResource(R.drawable.tag_generic_tag_red_5);
				}
				
				checkSolved();
			}
		});	

		tagButton6.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//deactivate to change mode
				if(solved)
				{
					tagLayout2.setBackgroundResource(R.drawable.transparent);
					solved = false;
				}

				if(tag6Selected)
				{
					tag6Selected = false;
					tagButton6.setBackgroundResource(R.drawable.tag_generic_tag_blue_6);
				}else{
					tag6Selected = true;
					tagButton6.setBackgroundResource(R.drawable.tag_generic_tag_red_6);
				}
				
				checkSolved();
			}
		});	

		tagButton7.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//deactivate to change mode
				if(solved)
				{
					tagLayout2.setBackgroundResource(R.drawable.transparent);
					solved = false;
				}

				if(tag7Selected)
				{
					tag7Selected = false;
					tagButton7.setBackgroundResource(R.drawable.tag_generic_tag_blue_7);
				}else{
					tag7Selected = true;
					tagButton7.setBackgroundResource(R.drawable.tag_generic_tag_red_7);
				}
				
				checkSolved();
			}
		});	

		tagButton8.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//deactivate to change mode
				if(solved)
				{
					tagLayout2.setBackgroundResource(R.drawable.transparent);
					solved = false;
				}

				if(tag8Selected)
				{
					tag8Selected = false;
					tagButton8.setBackgroundResource(R.drawable.tag_generic_tag_blue_8);
				}else{
					tag8Selected = true;
					tagButton8.setBackgroundResource(R.drawable.tag_generic_tag_red_8);
				}
				
				checkSolved();
			}
		});	


	}

	/**
	 * Restores the starting pattern, setting flags and images together so they agree. It also
	 * hides the answer image and zeroes the inherited count.
	 */
	@Override
	public void reset() {

		count = 0;
						
		solved = false;
		tagLayout2.setBackgroundResource(R.drawable.transparent);
		
		tag1Selected = true;
		tag2Selected = false;
		tag3Selected = true;
		tag4Selected = false;
		tag5Selected = false;
		tag6Selected = true;
		tag7Selected = false;
		tag8Selected = false;
		
		tagButton1.setBackgroundResource(R.drawable.tag_generic_tag_red_1);
		tagButton2.setBackgroundResource(R.drawable.tag_generic_tag_blue_2);
		tagButton3.setBackgroundResource(R.drawable.tag_generic_tag_red_3);
		tagButton4.setBackgroundResource(R.drawable.tag_generic_tag_blue_4);
		tagButton5.setBackgroundResource(R.drawable.tag_generic_tag_blue_5);
		tagButton6.setBackgroundResource(R.drawable.tag_generic_tag_red_6);
		tagButton7.setBackgroundResource(R.drawable.tag_generic_tag_blue_7);
		tagButton8.setBackgroundResource(R.drawable.tag_generic_tag_blue_8);
	}

	@Override
	public void stopTimers() {

	}

	public void init() {
		count = 0;
	}



	/**
	 * Exact, case-sensitive match against the solution picked in bindViews for the stored variant.
	 */
	@Override
	public boolean checkAnswer(String answer) {

		if (answer.equals(solution)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Puts the tags straight into the winning pattern with matching images and shows the answer
	 * and guide images. It skips checkSolved, so no sound plays. The next tap clears the answer
	 * image as usual.
	 */
	@Override
	public String getAnswer() {
		guideLayout.setBackgroundResource(R.drawable.tag_guide_indice_solution);

		tag1Selected = false;
		tag2Selected = false;
		tag3Selected = false;
		tag4Selected = false;
		tag5Selected = true;
		tag6Selected = true;
		tag7Selected = true;
		tag8Selected = true;

		tagButton1.setBackgroundResource(R.drawable.tag_generic_tag_blue_1);
		tagButton2.setBackgroundResource(R.drawable.tag_generic_tag_blue_2);
		tagButton3.setBackgroundResource(R.drawable.tag_generic_tag_blue_3);
		tagButton4.setBackgroundResource(R.drawable.tag_generic_tag_blue_4);
		tagButton5.setBackgroundResource(R.drawable.tag_generic_tag_red_5);
		tagButton6.setBackgroundResource(R.drawable.tag_generic_tag_red_6);
		tagButton7.setBackgroundResource(R.drawable.tag_generic_tag_red_7);
		tagButton8.setBackgroundResource(R.drawable.tag_generic_tag_red_8);

		tagLayout2.setBackgroundResource(answerDrawable);
		solved = true;

		return solution;
	}

	/**
	 * Removes the guide image that getHint2 or getAnswer put on guideLayout.
	 */
	@Override
	public void onHide() {
		guideLayout.setBackgroundResource(R.drawable.transparent);
	}

	@Override
	public String getHint1() {
		return game.getString(R.string.s_indice1_level049);
	}

	@Override
	public int getLevelNumber() {
		return 49;
	}

	@Override
	public int getLayoutId() {
		return R.layout.level_rev_tag;
	}


}

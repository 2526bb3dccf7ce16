/*
 * Level 29 puzzle in which the player turns a die through four orientations with left and right
 * buttons. bindViews chooses one of four stored variants, which fixes the code and assigns the
 * four indicator drawables as a rotation of the same four images; showRotation then pairs die
 * frame N with drawableN. rotation stays in 1..4, wrapping at both ends, and reset returns it to 1
 * with both pictures. getAnswer overlays the solution guide, which onHide hides.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public final class DeRotatorLevel extends BaseLevel implements Level {
	private LinearLayout frame;
	private LinearLayout indicator;
	private LinearLayout guide;
	private Button leftButton;
	private Button rightButton;
	/**
	 * Current orientation, 1 to 4 once bindViews has run; the buttons wrap 1 to 4 and 4 to 1.
	 */
	private int rotation;
	private String code = "";

    
	/**
	 * Indicator images for orientations 1 to 4, set per variant in bindViews and read by
	 * showRotation and reset.
	 */
	private int drawable1;
	private int drawable2;
	private int drawable3;
	private int drawable4;

	public DeRotatorLevel(final CodesViewPrincipalGame game) {
		super(game);
		resetState();
	}

	public void resetState() {
		count = 0;
	}

	@Override
	public int getLayoutId() {
		return R.layout.level_rev_de;
	}

	@Override
	public int getLevelNumber() {
		return 29;
	}

	@Override
	public void bindViews() {
		frame = (LinearLayout) game.findViewById(R.id.Level_rev_de_background_2);
		frame.setBackgroundResource(R.drawable.de_generic_de_1);
		indicator = (LinearLayout) game.findViewById(R.id.Level_rev_de_background_3);
		guide = (LinearLayout) game.findViewById(R.id.Level_rev_de_background_4);
		
    	final int levelCodeId = StoreUtil
				.getIntValue("s_store_data_level_code_id_29");
    	// Each variant is the same four indication images shifted by one: the default starts at 4
    	// (4,1,2,3), variant 2 at 3 (3,4,1,2), variant 3 at 2 (2,3,4,1) and variant 4 at 1
    	// (1,2,3,4). Stored values other than 2, 3 and 4 use the default.
    	switch(levelCodeId){
    	case 2:
    		drawable1 = R.drawable.de_generic_indication_3;	
    		drawable2 = R.drawable.de_generic_indication_4;
    		drawable3 = R.drawable.de_generic_indication_1;
    		drawable4 = R.drawable.de_generic_indication_2;
    		// The indicator is set here because rotation starts at 1 and showRotation only runs on
    		// a button press.
    		indicator.setBackgroundResource(drawable1);
			code = "3501"; 
    		break;
    	case 3:
    		drawable1 = R.drawable.de_generic_indication_2;
    		drawable2 = R.drawable.de_generic_indication_3;
    		drawable3 = R.drawable.de_generic_indication_4;
    		drawable4 = R.drawable.de_generic_indication_1;
    		indicator.setBackgroundResource(drawable1);
			code = "0153";
    		break;
    	case 4:
    		drawable1 = R.drawable.de_generic_indication_1;	
    		drawable2 = R.drawable.de_generic_indication_2;
    		drawable3 = R.drawable.de_generic_indication_3;
    		drawable4 = R.drawable.de_generic_indication_4;
    		indicator.setBackgroundResource(drawable1);
			code = "5310";
    		break;
    	default:
    		drawable1 = R.drawable.de_generic_indication_4;	
    		drawable2 = R.drawable.de_generic_indication_1;
    		drawable3 = R.drawable.de_generic_indication_2;
    		drawable4 = R.drawable.de_generic_indication_3;
    		indicator.setBackgroundResource(drawable1);
			code = "1035";
    		break;
    	}
    	
		// Resets the orientation on each bind to match the frame drawn with de_1 above.
		rotation = 1;
		leftButton = (Button) game.findViewById(R.id.Level_rev_de_bt_left);
		rightButton = (Button) game.findViewById(R.id.Level_rev_de_bt_right);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Left steps back and wraps from 1 to 4, e.g. 2 then 1 then 4 then 3.
				if (rotation == 1) {
					rotation = 4;
				} else {
					rotation--;
				}
				showRotation();
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Right steps forward and wraps from 4 to 1.
				if (rotation == 4) {
					rotation = 1;
				} else {
					rotation++;
				}
				showRotation();
			}
		});
		
	}

	/**
	 * Asks the game to play the puzzle sound, then redraws the die frame and indicator for the
	 * current rotation; the default branch leaves both views unchanged for any value outside 1..4.
	 */
	private void showRotation() {
		game.playSoundLoop(game.puzzleSoundId);
		switch (rotation) {
		case 1:
			frame.setBackgroundResource(R.drawable.de_generic_de_1);
			indicator.setBackgroundResource(drawable1);
			break;
		case 2:
			frame.setBackgroundResource(R.drawable.de_generic_de_2);
			indicator.setBackgroundResource(drawable2);
			break;
		case 3:
			frame.setBackgroundResource(R.drawable.de_generic_de_3);
			indicator.setBackgroundResource(drawable3);
			break;
		case 4:
			frame.setBackgroundResource(R.drawable.de_generic_de_4);
			indicator.setBackgroundResource(drawable4);
			break;
		default:
			break;
		}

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
		rotation = 1;
		// Redraws directly instead of calling showRotation, so a reset plays no sound.
		frame.setBackgroundResource(R.drawable.de_generic_de_1);
		indicator.setBackgroundResource(drawable1);
	}

	@Override
	public String getAnswer() {
		guide.setVisibility(View.VISIBLE);
		guide.setBackgroundResource(R.drawable.de_guide_solution);
		return code;
	}

	@Override
	public String getHint1() {
		return game.getString(R.string.s_indice1_level029);
	}

	@Override
	public String getHint2() {
		return game.getString(R.string.s_indice2_level029);
	}

	@Override
	public void onHide() {
		guide.setVisibility(View.INVISIBLE);
	}
}

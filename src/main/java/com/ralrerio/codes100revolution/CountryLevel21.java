/*
 * Runs a dial puzzle with four buttons, each cycling through twelve face images; when the faces
 * read 6, 4, 1 and 10, the buttons rotate and the generic background fades out, to be replaced by
 * a variant-specific picture that fades in. bindViews must run before any other method that
 * touches views. It loads the animations, picks the picture and answer code from the stored
 * variant number, sets the starting faces and wires the click handlers. Every face change goes
 * through setButtonImage, which also runs the win check, and once the solved flag is set the click
 * handlers ignore further presses.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

public final class CountryLevel21 extends BaseLevel implements Level {
    private LinearLayout backgroundLayout;

    // Country
    private Button firstButton;
    private Button secondButton;
	private Button thirdButton;
    private Button fourthButton;
	
	/**
	 * Current face of each button, kept in 1..12 by the click handlers; the start faces are 7, 9,
	 * 5 and 11.
	 */
	private int firstState;
	private int secondState;
	private int thirdState;
	private int fourthState;
	
	/**
	 * Set once the target faces are reached or getAnswer is called; each click handler returns
	 * early while it is true, which freezes the dials.
	 */
	private boolean solved;
	
	/**
	 * Drawable that replaces the generic background when the vanish animation ends, chosen per
	 * variant in bindViews.
	 */
	private int specificBackground;
	
    private Animation rotateAnimation;
    private Animation vanishAnimation;
    private Animation appearAnimation;
	
    /**
     * Code the player must type, assigned by the variant switch in bindViews.
     */
    private String answer = "";

    public CountryLevel21(CodesViewPrincipalGame game) {
        super(game);
        initState();
    }
	
    @Override
    public int getLevelNumber() {
        return 21;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_country;
    }

    public void initState() {
        count = 0;
    }

	/**
	 * Plays the click sound, draws face numButton and then runs the win check, so the check also
	 * runs during bindViews and reset; a value outside 1..12 matches no case and leaves the
	 * button's background unchanged.
	 */
	private void setButtonImage(Button button, int numButton) {
		game.playSound(game.click5SoundId);
		
		switch(numButton) {
		case 1:
			button.setBackgroundResource(R.drawable.country_generic_button_1);
			break;
		case 2:
			button.setBackgroundResource(R.drawable.country_generic_button_2);
			break;
		case 3:
			button.setBackgroundResource(R.drawable.country_generic_button_3);
			break;
		case 4:
			button.setBackgroundResource(R.drawable.country_generic_button_4);
			break;
		case 5:
			button.setBackgroundResource(R.drawable.country_generic_button_5);
			break;
		case 6:
			button.setBackgroundResource(R.drawable.country_generic_button_6);
			break;
		case 7:
			button.setBackgroundResource(R.drawable.country_generic_button_7);
			break;
		case 8:
			button.setBackgroundResource(R.drawable.country_generic_button_8);
			break;
		case 9:
			button.setBackgroundResource(R.drawable.country_generic_button_9);
			break;
		case 10:
			button.setBackgroundResource(R.drawable.country_generic_button_10);
			break;
		case 11:
			button.setBackgroundResource(R.drawable.country_generic_button_11);
			break;
		case 12:
			button.setBackgroundResource(R.drawable.country_generic_button_12);
			break;
		}
		checkSolved();
    }

	/**
	 * Wins only on the exact combination 6, 4, 1, 10. From the start faces this takes 11 clicks on
	 * the first button (7 up to 12, wrap to 1, up to 6), 7 on the second, 8 on the third and 11 on
	 * the fourth.
	 */
	private void checkSolved() {
		if (firstState == 6 &&
				secondState == 4 &&
				thirdState == 1 &&
				fourthState == 10) {
			
			game.playSound(game.levelWin1SoundId);
			
			firstButton.startAnimation(rotateAnimation);
			secondButton.startAnimation(rotateAnimation);
			thirdButton.startAnimation(rotateAnimation);
			fourthButton.startAnimation(rotateAnimation);
			// The listener set in bindViews swaps in specificBackground when this fade ends and
			// then starts the appear animation.
			backgroundLayout.startAnimation(vanishAnimation);
			
			solved = true;
		}
	}
	
    @Override
    public boolean checkAnswer(String answer) {
		// Exact, case-sensitive match against the variant code; a null argument throws
		// NullPointerException.
		if (answer.equals(this.answer)) return true;
        return false;
    }

    @Override
    public String getAnswer() {
		// Draws the winning faces directly without updating the state fields; setting solved below
		// is what stops the click handlers from moving them again.
		firstButton.setBackgroundResource(R.drawable.country_generic_button_6);
		secondButton.setBackgroundResource(R.drawable.country_generic_button_4);
		thirdButton.setBackgroundResource(R.drawable.country_generic_button_1);
		fourthButton.setBackgroundResource(R.drawable.country_generic_button_10);
		
		firstButton.startAnimation(rotateAnimation);
		secondButton.startAnimation(rotateAnimation);
		thirdButton.startAnimation(rotateAnimation);
		fourthButton.startAnimation(rotateAnimation);
		backgroundLayout.startAnimation(vanishAnimation);
		
		solved = true;
		
		return answer;
    }
	
    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level021);
    }

    @Override
    public String getHint2() {
		return game.getString(R.string.s_indice2_level021);
    }

    @Override
    public void stopTimers() {
		// Only the buttons are cleared here; the background's fade chain keeps running until reset
		// clears it.
		firstButton.clearAnimation() ;
		secondButton.clearAnimation() ;
		thirdButton.clearAnimation() ;
		fourthButton.clearAnimation() ;
    }

    @Override
    public void bindViews() {
        // Init Country
        backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_rev_country_background_2);
        backgroundLayout.setBackgroundResource(R.drawable.country_generic_background_2);
		solved = false;
		
		rotateAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_rotation);
        vanishAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_vanish);
        appearAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_appear);
		
		// Chains the two fades: once the generic background has vanished it is replaced with the
		// variant picture, which then fades in.
		vanishAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				backgroundLayout.setBackgroundResource(specificBackground);
				backgroundLayout.startAnimation(appearAnimation);
			}
			@Override
			public void onAnimationStart(Animation animation) {
			}
		});

        // Store loading
		int numVar = StoreUtil.getIntValue("s_store_data_level_code_id_21");
		// default sits before case 1, so any stored value other than 2 or 3 falls through to
		// variant 1.
		switch(numVar) {
			default:
			case 1:
				specificBackground = R.drawable.country_specific_1;
				answer = "5639";
				break;
			case 2:
				specificBackground = R.drawable.country_specific_2;
				answer = "56398";
				break;
			case 3:
				specificBackground = R.drawable.country_specific_3;
				answer = "563982";
				break;
		}
		
		// Init Puzzle
        firstButton = (Button) game.findViewById(R.id.Level_rev_country_bt_1);
        secondButton = (Button) game.findViewById(R.id.Level_rev_country_bt_2);
        thirdButton = (Button) game.findViewById(R.id.Level_rev_country_bt_3);
        fourthButton = (Button) game.findViewById(R.id.Level_rev_country_bt_4);
		
		// None of these starting faces matches the target, so the setButtonImage calls below play
		// four click sounds but cannot solve the level.
		firstState = 7;
		secondState = 9;
		thirdState = 5;
		fourthState = 11;
		
		setButtonImage(firstButton, firstState);
		setButtonImage(secondButton, secondState);
		setButtonImage(thirdButton, thirdState);
		setButtonImage(fourthButton, fourthState);
		
		firstButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(solved) return;
				
				// Wraps 12 back to 1, keeping the state in 1..12; the other three handlers use the
				// same rule.
				if(firstState == 12) 
					firstState = 1;
				else
					firstState += 1;
				
				setButtonImage(firstButton, firstState);
			}
		});
		secondButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(solved) return;
				
				if(secondState == 12) 
					secondState = 1;
				else
					secondState += 1;
				
				setButtonImage(secondButton, secondState);
			}
		});
		thirdButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(solved) return;
				
				if(thirdState == 12) 
					thirdState = 1;
				else
					thirdState += 1;
				
				setButtonImage(thirdButton, thirdState);
			}
		});
		fourthButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(solved) return;
				
				if(fourthState == 12) 
					fourthState = 1;
				else
					fourthState += 1;
				
				setButtonImage(fourthButton, fourthState);
			}
		});
    }
	
	@Override
	public void reset() {
		// Clears all five animations and restores the generic background, the start faces and the
		// unsolved flag; the variant answer and picture stay as bindViews set them.
		count = 0;
		firstButton.clearAnimation() ;
		secondButton.clearAnimation() ;
		thirdButton.clearAnimation() ;
		fourthButton.clearAnimation() ;
		backgroundLayout.clearAnimation();
		backgroundLayout.setBackgroundResource(R.drawable.country_generic_background_2);
		
		solved = false;
		
		firstState = 7;
		secondState = 9;
		thirdState = 5;
		fourthState = 11;

		setButtonImage(firstButton, firstState);
		setButtonImage(secondButton, secondState);
		setButtonImage(thirdButton, thirdState);
		setButtonImage(fourthButton, fourthState);
    }
}

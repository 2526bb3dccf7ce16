/*
 * Runs a ten-press sequence puzzle on two buttons, tracked by a step counter from 0 to 10. Each
 * click handler compares the press with what the current step expects: a right press advances the
 * step, a wrong one sends it back, and the final bear press fades out animatedLayout and leaves it
 * faded. bindViews must run before any other method, since it looks up the three layouts, sets the
 * variant picture and answer, installs the click and touch handlers and loads the vanish
 * animation. getAnswer jumps straight to the solved state, and reset clears the fade and restarts
 * the count.
 */
package com.ralrerio.codes100revolution;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

public final class TraderLevel72 extends BaseLevel implements Level {
    private LinearLayout animatedLayout;
    private LinearLayout specificLayout;
    private LinearLayout solutionLayout;
    private Button bullButton;
    private Button bearButton;

	/**
	 * Presses matched so far: 0 to 9 while playing, 10 once solved. The full order is bull, bear,
	 * bull, bull, bear, bull, bull, bull, bear, bear, so bear is expected only at steps 1, 4, 8
	 * and 9.
	 */
	private int step;
	
    private Animation vanishAnimation;
	
    private String answer = "";

    public TraderLevel72(CodesViewPrincipalGame game) {
        super(game);
        initState();
    }
	
    @Override
    public int getLevelNumber() {
        return 72;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_trader;
    }

    public void initState() {
        count = 0;
    }

    @Override
    public boolean checkAnswer(String answer) {
		if (answer.equals(this.answer)) return true;
        return false;
    }

    @Override
    public String getAnswer() {
		// Puts the solution image on the solution layout, sets step to 10 so both buttons ignore
		// presses, and fades animatedLayout out as a real win does.
		solutionLayout.setBackgroundResource(R.drawable.trader_guide_solution);
		step = 10;
        animatedLayout.startAnimation(vanishAnimation);
		return answer;
    }
	
	@Override
	public void onHide() {
        // Restores the background that getAnswer replaced; the fade on animatedLayout stays until
        // it is cleared.
        solutionLayout.setBackgroundResource(R.drawable.trader_generic_background_2);
    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level072);
    }

    @Override
    public String getHint2() {
		return game.getString(R.string.s_indice2_level072);
    }

    @Override
    public void stopTimers() {
		// Clearing the animation also drops its fill-after state, so animatedLayout is drawn
		// unfaded again.
		animatedLayout.clearAnimation() ;
    }

    @Override
	public void bindViews() {
        animatedLayout = (LinearLayout) game.findViewById(R.id.Level_rev_trader_background_3);
        specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_trader_background_1);
        solutionLayout = (LinearLayout) game.findViewById(R.id.Level_rev_trader_background_2);
		
		// Store loading
		int numVar = StoreUtil.getIntValue("s_store_data_level_code_id_72");
		switch(numVar) {
			default:
			case 1:
				specificLayout.setBackgroundResource(R.drawable.trader_specific_1);
				answer = "597";
				break;
			case 2:
				specificLayout.setBackgroundResource(R.drawable.trader_specific_2);
				answer = "1929";
				break;
			case 3:
				specificLayout.setBackgroundResource(R.drawable.trader_specific_3);
				answer = "496723";
				break;
		}
		
		// Init Trader
		bullButton = (Button) game.findViewById(R.id.Level_rev_trader_bt_bull);
        bearButton = (Button) game.findViewById(R.id.Level_rev_trader_bt_bear);
		
		// A right press advances the step, a wrong one restarts the sequence; step 10 means solved
		bullButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Bull is wrong at steps 1 and 4, but the step becomes 1 rather than 0, so the
				// wrong press counts as the opening bull; for example, after a buzz at step 4 the
				// next correct press is bear.
				if (step == 1 || step == 4) {
					game.playSound(game.electricBuzzSoundId);
					step = 1;
					return;
				}
				switch(step) {
				case 10:
		        	return;
		        // Bull is also wrong at steps 8 and 9, with the same fall back to 1.
		        case 8:
		        case 9:
		        	game.playSound(game.electricBuzzSoundId);
		        	step = 1;
		        	return;
				}
				
				// Every other step below 10 expects bull; for example, step 0 moves to 1 and step
				// 7 to 8.
				game.playSound(game.click3SoundId);
		        step++;
			}
		});
        bearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps 1 and 4 expect bear, moving to 2 and 5.
				if (step == 1 || step == 4) {
					game.playSound(game.click3SoundId);
		        	step++;
					return;
				}
				switch(step) {
				case 10:
		        	return;
		        // Step 8 expects bear, moving to 9.
		        case 8:
		        	game.playSound(game.click3SoundId);
		        	step++;
					return;
		        // The tenth correct press: step becomes 10, which both handlers treat as solved,
		        // and the win sound and fade play.
		        case 9:
		        	game.playSound(game.levelWin6SoundId);
		            step++;
		            animatedLayout.startAnimation(vanishAnimation);
					return;
				}
				
				// A bear press at steps 0, 2, 3, 5, 6 or 7 is wrong and restarts from 0, unlike a
				// wrong bull press, which restarts from 1.
				game.playSound(game.electricBuzzSoundId);
				step = 0;
			} 
		});
		
		// Swaps in the pressed image on touch down and back on touch up; returning false leaves
		// the event to the button, so the click handler still runs.
		bullButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					bullButton.setBackgroundResource(R.drawable.trader_bt_bull_clicked);
				} else if(event.getAction() == MotionEvent.ACTION_UP) {
					bullButton.setBackgroundResource(R.drawable.trader_bt_bull);
				}
				return false;
			}
		});
		bearButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					bearButton.setBackgroundResource(R.drawable.trader_bt_bear_clicked);
				} else if(event.getAction() == MotionEvent.ACTION_UP) {
					bearButton.setBackgroundResource(R.drawable.trader_bt_bear);
				}
				return false;
			}
		});
		
		// The animation is loaded after the listeners are installed; they use it only when a click
		// arrives, by which time bindViews has returned.
		step = 0;
		
		vanishAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_vanish);
        // Fill-after keeps animatedLayout in the animation's final state once it ends, until
        // clearAnimation in reset or stopTimers removes it.
        vanishAnimation.setFillEnabled(true);
        vanishAnimation.setFillAfter(true);
    }
	
	@Override
	public void reset() {
		count = 0;
		// Clears the kept fade, restores the layout's image and restarts the sequence at 0; the
		// answer and variant picture stay as bindViews set them.
		animatedLayout.clearAnimation();
		animatedLayout.setBackgroundResource(R.drawable.trader_generic_background_3);
		step = 0;
    }
}

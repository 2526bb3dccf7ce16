/*
 * Drives a tapping level in which a background thread moves animalIndex through 1 to 11, one step
 * every frameDelay ms, and posts updateAnimalView to the UI thread. updateAnimalView shows that
 * animal and rewires the three buttons so only the one for its leg count advances. bindViews picks
 * the answer code from a stored id, builds the listeners and starts the thread, so it must run
 * before reset, stopTimers or getAnswer, which use the bound views. Five counted taps, or
 * getAnswer, stop the loop, switch the buttons to a no-op listener and play the vanish animation;
 * reset restores the start state with a fresh thread.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Level 75: animals cycle on a background thread. Tapping the button for the shown animal's leg
 * count, once for each of five animals, lights all five indicators and ends the level. Any wrong
 * button clears the progress.
 */
public final class AnimalLegsLevel extends BaseLevel implements Level {

	/**
	 * Chosen in bindViews from the stored id; getAnswer returns it and checkAnswer compares
	 * against it.
	 */
	private String answerCode = "";
	private LinearLayout indicationLayout, specificLayout, animalLayout;
	private LinearLayout indicator1, indicator2, indicator3, indicator4, indicator5;
	private Button button2, button4, button8;
	private View.OnClickListener resetListener, advanceListener, noOpListener;
	
	/**
	 * Set when a new animal is shown and by a wrong tap, cleared by a counted tap, so each animal
	 * counts once; advanceListener ignores taps while it is false.
	 */
	private boolean clickReady;
	/**
	 * tapCount is the number of counted taps since the last wrong tap or reset, and the level ends
	 * at 5; animalIndex is written by the animation thread and read on the UI thread.
	 */
	private int tapCount,animalIndex;
	/**
	 * Milliseconds between animals; it is read at each sleep, so a change applies from the next
	 * frame.
	 */
	private int frameDelay = 3000;
	private Animation vanishAnimation;
	
	/**
	 * Volatile so the loop's identity check sees a replacement that reset makes on the UI thread.
	 */
	private volatile Thread animationThread;
	private boolean running;

	public AnimalLegsLevel(CodesViewPrincipalGame game) {
		super(game);
		init();
	}

	
	private void startAnimationThread(){
		animationThread = new Thread() { 
			  public void run() { 
				  // Stop as soon as a newer thread has replaced this one
				  while(running && animationThread == this){
					  // Wraps 11 back to 1, so starting from 0 the first frame shows animal 1 and
					  // index 0 is never shown.
					  if (animalIndex==11) animalIndex=1; else animalIndex++;
					  try {
						  Thread.sleep(frameDelay);
					  } catch (InterruptedException e) {} finally {
						  // Posted in finally, so it runs whether the sleep finishes or is
						  // interrupted; views are only changed on the UI thread.
						  game.runOnUiThread(new Runnable() {
							  public void run() {
								  updateAnimalView();
							  }
						  });
					  }
				  }
			  } 
		  };
		  animationThread.start();
	}
	
	// Shows the current animal and wires the button matching its leg count to the advance listener
	private void updateAnimalView(){			
		clickReady = true;
		int buttonToClick = 0;
		switch (animalIndex){
		case 1: animalLayout.setBackgroundResource(R.drawable.animallegs_generic_animal_1); buttonToClick=4; break;
		case 2: animalLayout.setBackgroundResource(R.drawable.animallegs_generic_animal_2); buttonToClick=8; break;
		case 3: animalLayout.setBackgroundResource(R.drawable.animallegs_generic_animal_3); buttonToClick=4; break;
		case 4: animalLayout.setBackgroundResource(R.drawable.animallegs_generic_animal_4); buttonToClick=0; break;
		case 5: animalLayout.setBackgroundResource(R.drawable.animallegs_generic_animal_5); buttonToClick=4; break;
		case 6: animalLayout.setBackgroundResource(R.drawable.animallegs_generic_animal_6); buttonToClick=2; break;
		case 7: animalLayout.setBackgroundResource(R.drawable.animallegs_generic_animal_7); buttonToClick=2; break;
		case 8: animalLayout.setBackgroundResource(R.drawable.animallegs_generic_animal_8); buttonToClick=8; break;
		case 9: animalLayout.setBackgroundResource(R.drawable.animallegs_generic_animal_9); buttonToClick=2; break;
		case 10: animalLayout.setBackgroundResource(R.drawable.animallegs_generic_animal_10); buttonToClick=2; break;
		case 11: animalLayout.setBackgroundResource(R.drawable.animallegs_generic_animal_11); buttonToClick=4; break;
		}
		// Listeners are replaced on every frame, so a button that was right for the previous
		// animal becomes a reset button once the next animal shows.
		switch (buttonToClick){
		case 2: button2.setOnClickListener(advanceListener); button4.setOnClickListener(resetListener); button8.setOnClickListener(resetListener); break;
		case 4: button2.setOnClickListener(resetListener); button4.setOnClickListener(advanceListener); button8.setOnClickListener(resetListener); break;
		case 8: button2.setOnClickListener(resetListener); button4.setOnClickListener(resetListener); button8.setOnClickListener(advanceListener); break;
		// Reached for animal 4 (buttonToClick 0): no button can advance, and any tap clears
		// progress.
		default: button2.setOnClickListener(resetListener); button4.setOnClickListener(resetListener); button8.setOnClickListener(resetListener); break;
		}
	}
	
	@Override
	public String getAnswer() {
		// Same shutdown as the fifth counted tap: end the loop, interrupt the sleep so the thread
		// need not wait out frameDelay, set the buttons to no-op and play the vanish animation.
		running = false;
		if (animationThread!=null) animationThread.interrupt();
		button2.setOnClickListener(noOpListener);
		button4.setOnClickListener(noOpListener);
		button8.setOnClickListener(noOpListener);
		indicationLayout.startAnimation(vanishAnimation);
		return answerCode;
	}

	@Override
	public String getHint1() {
		return game.getString(R.string.s_indice1_level075);
	}

	@Override
	public String getHint2() {
		// Slows the cycle to one animal per 4 s from the next sleep; onHide sets it back to 3000.
		frameDelay = 4000;
		return game.getString(R.string.s_indice2_level075);
	}
	
	@Override
	public void bindViews() {
		indicationLayout = (LinearLayout) game.findViewById(R.id.Level_rev_animallegs_indication);
		specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_animallegs_specific);
		// Ids 1 to 3 each pick an image and code; any other value falls back to the first pair.
		int specificId = StoreUtil.getIntValue("s_store_data_level_code_id_75");
		switch (specificId){
		case 1: specificLayout.setBackgroundResource(R.drawable.animallegs_specific_1); answerCode = "369"; break;
		case 2: specificLayout.setBackgroundResource(R.drawable.animallegs_specific_2); answerCode = "379"; break;
		case 3: specificLayout.setBackgroundResource(R.drawable.animallegs_specific_3); answerCode = "389"; break;
		default: specificLayout.setBackgroundResource(R.drawable.animallegs_specific_1); answerCode = "369"; break;
		}
		animalLayout = (LinearLayout) game.findViewById(R.id.Level_rev_animallegs_2);
		indicator1 =  (LinearLayout) game.findViewById(R.id.Level_rev_animallegs_indication_1);
		indicator2 =  (LinearLayout) game.findViewById(R.id.Level_rev_animallegs_indication_2);
		indicator3 =  (LinearLayout) game.findViewById(R.id.Level_rev_animallegs_indication_3);
		indicator4 =  (LinearLayout) game.findViewById(R.id.Level_rev_animallegs_indication_4);
		indicator5 =  (LinearLayout) game.findViewById(R.id.Level_rev_animallegs_indication_5);
		button2 =  (Button) game.findViewById(R.id.Level_rev_animallegs_bt_2);
		button4 =  (Button) game.findViewById(R.id.Level_rev_animallegs_bt_4);
		button8 =  (Button) game.findViewById(R.id.Level_rev_animallegs_bt_8);
		
		advanceListener =  new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!clickReady) return;
				game.playSoundLoop(game.click7SoundId);
				// Example: the third counted tap makes tapCount 3 and lights indicator3; the fifth
				// lights indicator5 and ends the level.
				tapCount = (tapCount + 1);
				switch(tapCount){
				case 1: indicator1.setBackgroundResource(R.drawable.rocket_generic_indication_green); break;
				case 2: indicator2.setBackgroundResource(R.drawable.rocket_generic_indication_green); break;
				case 3: indicator3.setBackgroundResource(R.drawable.rocket_generic_indication_green); break;
				case 4: indicator4.setBackgroundResource(R.drawable.rocket_generic_indication_green); break;
				case 5: 
					game.playSoundLoop(game.levelWin4SoundId);
					indicator5.setBackgroundResource(R.drawable.rocket_generic_indication_green);
					running = false;
					if (animationThread!=null) animationThread.interrupt();
					button2.setOnClickListener(noOpListener);
					button4.setOnClickListener(noOpListener);
					button8.setOnClickListener(noOpListener);
					indicationLayout.startAnimation(vanishAnimation);
					
				}
				clickReady = false;
			}
		};
		
		resetListener =  new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				game.playSoundLoop(game.electricBuzzSoundId);
				// A wrong tap drops progress to zero even after four counted taps.
				tapCount=0;
				clickReady = true;
				indicator1.setBackgroundResource(R.drawable.rocket_generic_indication_black);
				indicator2.setBackgroundResource(R.drawable.rocket_generic_indication_black);
				indicator3.setBackgroundResource(R.drawable.rocket_generic_indication_black);
				indicator4.setBackgroundResource(R.drawable.rocket_generic_indication_black);
				indicator5.setBackgroundResource(R.drawable.rocket_generic_indication_black);
			}
		};
		
		noOpListener =  new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
			}
		};
		
		// Until the first frame is posted, every button resets.
		button2.setOnClickListener(resetListener);
		button4.setOnClickListener(resetListener);
		button8.setOnClickListener(resetListener);
		
		// animalIndex 0 makes the first frame, one frameDelay after the thread starts, show animal
		// 1.
		tapCount = 0;
		animalIndex = 0;
		running = true;
		clickReady = true;
		vanishAnimation =  AnimationUtils.loadAnimation(game, R.anim.animation_vanish);
		vanishAnimation.setFillEnabled(true);
		// Keeps the indicators in the animation's end state once it finishes; reset and stopTimers
		// clear it with clearAnimation.
		vanishAnimation.setFillAfter(true);
		startAnimationThread();
	}

	@Override
	public void reset() {
		count = 0;
		// Drops the kept vanish state so the indicators show again.
		indicationLayout.clearAnimation();
		// Stays blank until the new thread posts its first frame, frameDelay later.
		animalLayout.setBackgroundResource(R.drawable.transparent);
		indicationLayout.setVisibility(View.VISIBLE);
		indicator1.setBackgroundResource(R.drawable.rocket_generic_indication_black);
		indicator2.setBackgroundResource(R.drawable.rocket_generic_indication_black);
		indicator3.setBackgroundResource(R.drawable.rocket_generic_indication_black);
		indicator4.setBackgroundResource(R.drawable.rocket_generic_indication_black);
		indicator5.setBackgroundResource(R.drawable.rocket_generic_indication_black);
		button2.setOnClickListener(resetListener);
		button4.setOnClickListener(resetListener);
		button8.setOnClickListener(resetListener);
		tapCount = 0;
		animalIndex = 0;
		// The new thread replaces animationThread, so the old loop exits at its next check even
		// though running is set back to true; it is cleared first, so a woken old loop never sees
		// itself current.
		Thread oldThread = animationThread;
		animationThread = null;
		if (oldThread!=null) oldThread.interrupt();
		running = true;
		startAnimationThread();

		
	}

	@Override
	public void stopTimers() {
		// Ends the loop and wakes a sleeping thread so it can exit without waiting out frameDelay.
		running = false;
		if (animationThread!=null) animationThread.interrupt();
		indicationLayout.clearAnimation();
	}

	public void init() {
		count = 0;
		
	}

	@Override
	public void onHide() {
		// Undoes the slower cycle set by getHint2.
		frameDelay=3000;
	}

	@Override
	public boolean checkAnswer(String answerToCheck) {
		// Exact string match against the code chosen in bindViews.
		if (answerToCheck.equals(answerCode)){
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int getLevelNumber() {
		return 75;
	}

	@Override
	public int getLayoutId() {
		return R.layout.level_rev_animallegs;
	}

}

/*
 * Level 20 is a hold-to-launch rocket. Pressing launchButton inside its bounds starts a chain of
 * timed steps, delayMillis apart, that light indicators in turn and launch the rocket once enough
 * are lit; lifting the finger or sliding off calls resetStage and aborts the chain. scheduleStep
 * arms a java.util.Timer whose RocketTimerTask posts a RocketTickRunnable through a Handler, and
 * that runnable advances stage and calls scheduleStep again. bonusButton raises progress from 5 to
 * 7, adding one or two steps before launch, and the package-private fields are shared with
 * RocketTickRunnable.
 */
package com.ralrerio.codes100revolution;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Timer;

public final class RevRocketLevel20 extends BaseLevel implements Level {

		private String answer = "";
		private Button launchButton;
		private Button bonusButton;
		private Timer delayTimer;
		/**
		 * Time of the press that started the current chain; scheduleStep compares it with each
		 * task's start time so that a chain from an older press cannot continue.
		 */
		private long touchStartTime;
		/**
		 * True while a press is held and the chain may advance; RocketTickRunnable does nothing
		 * once it is false.
		 */
		boolean running;
		/**
		 * Button bounds in its parent's coordinates, captured on the first touch and reused after
		 * that.
		 */
		private Rect hitArea;
		private boolean hitAreaReady;
		LinearLayout rocketPanel;
		private LinearLayout rocketCodePanel;
		ImageView indicator1;
		ImageView indicator2;
		ImageView indicator3;
		ImageView indicator4;
		ImageView indicator5;
		ImageView indicator6;
		ImageView indicator7;
		/**
		 * Next step to run, from 2 to 8; it goes back to 2 whenever the chain stops.
		 */
		int stage;
		/**
		 * Number of lit steps the launch needs: 5 by default, 6 or 7 after bonusButton taps.
		 */
		int progress;
		/**
		 * Milliseconds between steps: 1100 normally and 1000 after the second hint. A default
		 * launch therefore fires after about 5 × 1100 = 5500 ms of holding, or 5000 ms with the
		 * hint.
		 */
		int delayMillis = 1100;
		Vibrator vibrator;
		Animation launchAnimation;
		
		public RevRocketLevel20(CodesViewPrincipalGame game) {
			super(game);

			init();
		}
		
		
		@Override
		public int getLevelNumber() {
			return 20;
		}
		
		@Override
		public int getLayoutId() {
			return R.layout.level_rev_rocket;
		}

		@Override
		public void stopTimers() {
		}

		public void init() {
			count = 0;
		}

		@Override
		public void reset() {
			count = 0;
			resetRocket();
		}

		@Override
		public boolean checkAnswer(String text) {
			boolean success = false;

			if (text.equals(answer)) {
				success = true;
			}
			return success;
		}

		@Override
		public String getAnswer() {
			// Shows a finished launch. resetRocket first cancels any running chain and sets
			// progress back to 5, then the five base indicators turn green and the launch
			// animation plays; its end listener hides rocketPanel.
			resetRocket();
			indicator1.setBackgroundResource(R.drawable.rocket_generic_indication_green);
			indicator2.setBackgroundResource(R.drawable.rocket_generic_indication_green);
			indicator3.setBackgroundResource(R.drawable.rocket_generic_indication_green);
			indicator4.setBackgroundResource(R.drawable.rocket_generic_indication_green);
			indicator5.setBackgroundResource(R.drawable.rocket_generic_indication_green);
			rocketPanel.setBackgroundResource(R.drawable.rocket_generic_background_3);
			rocketPanel.startAnimation(launchAnimation);
			return answer;
		}

		@Override
		public void onHide() {
			// Undoes the second hint's faster pace and stops any chain in progress; progress from
			// bonus taps is kept.
			delayMillis = 1100;
			resetStage();
		}
		
		@Override
		public String getHint1() {
			return game.getString(R.string.s_indice1_level020);
		}
		
		@Override
		public String getHint2() {
			// Shortens every step by 100 ms until onHide restores 1100.
			delayMillis = 1000;
			return game.getString(R.string.s_indice2_level020);
		}

		/**
		 * Bind listeners and other objects to views.
		 */
		@Override
		public void bindViews() {
			// The vibrator may be null, and every use checks it.
			vibrator = (Vibrator)game.getSystemService(Context.VIBRATOR_SERVICE);
			launchAnimation = AnimationUtils.loadAnimation(game, R.anim.rev_rocket_launch);
			launchAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation paramAnimation) {
					rocketPanel.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation paramAnimation) {
				}

				@Override
				public void onAnimationStart(Animation paramAnimation) {
				}
			});
			rocketPanel = (LinearLayout)game.findViewById(R.id.LevelRocket_image_rocket);
			rocketPanel.setBackgroundResource(R.drawable.rocket_generic_background_1);
			
			rocketCodePanel = (LinearLayout)game.findViewById(R.id.LevelRocket_image_rocket_code);
			int codeId = StoreUtil.getIntValue("s_store_data_level_code_id_"+getLevelNumber());
			switch (codeId) {
				case 2:
					rocketCodePanel.setBackgroundResource(R.drawable.rocket_specific_2);
					answer = "1958";
					break;
				case 3:
					rocketCodePanel.setBackgroundResource(R.drawable.rocket_specific_3);
					answer = "8439";
					break;
				default:
					rocketCodePanel.setBackgroundResource(R.drawable.rocket_specific_1);
					answer = "1337";
					break;
			}
			
			indicator1 = (ImageView)game.findViewById(R.id.LevelRocket_indication_1);
			indicator2 = (ImageView)game.findViewById(R.id.LevelRocket_indication_2);
			indicator3 = (ImageView)game.findViewById(R.id.LevelRocket_indication_3);
			indicator4 = (ImageView)game.findViewById(R.id.LevelRocket_indication_4);
			indicator5 = (ImageView)game.findViewById(R.id.LevelRocket_indication_5);
			indicator6 = (ImageView)game.findViewById(R.id.LevelRocket_indication_6);
			indicator7 = (ImageView)game.findViewById(R.id.LevelRocket_indication_7);
			launchButton = (Button)game.findViewById(R.id.LevelRocket_button_1);
			bonusButton = (Button)game.findViewById(R.id.LevelRocket_button_2);
			resetRocket();
			running = false;
			hitAreaReady = false;
			bonusButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					// Each tap adds one step to the launch, up to two. Going from 5 to 6 shows
					// indicator6, going from 6 to 7 shows indicator7, and later taps do nothing
					// until resetRocket sets progress back to 5.
					switch (progress) {
						case 5:
							indicator6.setBackgroundResource(R.drawable.rocket_generic_indication_black);
							indicator6.setVisibility(View.VISIBLE);
							progress++;
							break;
						case 6:
							indicator7.setBackgroundResource(R.drawable.rocket_generic_indication_black);
							indicator7.setVisibility(View.VISIBLE);
							progress++;
							break;
					}
				}
			});
			launchButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
					// Record the button's bounds on the first event of any kind.
					if (!hitAreaReady) {
						hitArea = new Rect(paramView.getLeft(), paramView.getTop(), paramView.getRight(), paramView.getBottom());
						hitAreaReady = true;
					}
					// Lifting the finger always aborts the chain and restores the unlit rocket.
					if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
						resetStage();
					} else {
						// Event coordinates are relative to the button, so adding its left and top
						// puts them in the same parent space as hitArea; an event outside the
						// button aborts just like a release.
						if (hitAreaReady && (hitArea.contains(paramView.getLeft() + (int)paramMotionEvent.getX(), paramView.getTop() + (int)paramMotionEvent.getY()))) {
							// Only a fresh ACTION_DOWN starts a chain; moves inside the button
							// while running change nothing.
							if (!running && (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)) {
								running = true;
								touchStartTime = System.currentTimeMillis();
								scheduleStep(2, touchStartTime);
							}
						} else {
							resetStage();
						}
					}
					// Returning false leaves the event unconsumed, so the Button's own touch
					// handling still runs.
					return false;
				}
			});
		}
		
		/**
		 * Full reset: does the same as resetStage and also drops bonus progress back to 5 and
		 * hides indicator6 and indicator7. It uses rocketPanel and the indicators, so it needs
		 * bindViews' lookups first.
		 */
		private void resetRocket() {
			if (vibrator != null) {
				vibrator.cancel();
			}
			if (delayTimer != null) {
				delayTimer.purge();
				delayTimer.cancel();
			}
			rocketPanel.clearAnimation();
			running = false;
			progress = 5;
			stage = 2;
			rocketPanel.setVisibility(View.VISIBLE);
			rocketPanel.setBackgroundResource(R.drawable.rocket_generic_background_1);
			indicator1.setBackgroundResource(R.drawable.rocket_generic_indication_black);
			indicator2.setBackgroundResource(R.drawable.rocket_generic_indication_black);
			indicator3.setBackgroundResource(R.drawable.rocket_generic_indication_black);
			indicator4.setBackgroundResource(R.drawable.rocket_generic_indication_black);
			indicator5.setBackgroundResource(R.drawable.rocket_generic_indication_black);
			indicator6.setBackgroundResource(R.drawable.rocket_generic_indication_black);
			indicator7.setBackgroundResource(R.drawable.rocket_generic_indication_black);
			indicator7.setVisibility(View.INVISIBLE);
			indicator6.setVisibility(View.INVISIBLE);
		}
		
		/**
		 * Aborts the current chain. It cancels the timer and vibration, stops the launch
		 * animation, makes the rocket visible again, sets stage to 2 and turns every indicator
		 * black, but leaves progress and the visibility of indicator6 and indicator7 alone.
		 */
		private void resetStage() {
			if (vibrator != null) {
				vibrator.cancel();
			}
			if (delayTimer != null) {
				delayTimer.purge();
				delayTimer.cancel();
			}
			rocketPanel.clearAnimation();
			running = false;
			stage = 2;
			rocketPanel.setVisibility(View.VISIBLE);
			rocketPanel.setBackgroundResource(R.drawable.rocket_generic_background_1);
			indicator1.setBackgroundResource(R.drawable.rocket_generic_indication_black);
			indicator2.setBackgroundResource(R.drawable.rocket_generic_indication_black);
			indicator3.setBackgroundResource(R.drawable.rocket_generic_indication_black);
			indicator4.setBackgroundResource(R.drawable.rocket_generic_indication_black);
			indicator5.setBackgroundResource(R.drawable.rocket_generic_indication_black);
			indicator6.setBackgroundResource(R.drawable.rocket_generic_indication_black);
			indicator7.setBackgroundResource(R.drawable.rocket_generic_indication_black);
		}
		
		/**
		 * Arms the next step only when both the press time and the expected stage still match;
		 * otherwise stage goes back to 2 and nothing is scheduled. After a launch the runnable
		 * passes 1, which never matches the already advanced stage, so that call ends the chain. A
		 * new Timer is made each time because a cancelled Timer cannot schedule again. The Handler
		 * binds to the calling thread, so each tick runs there.
		 */
		final boolean scheduleStep(int stage, long touchStartTime) {
			if ((this.touchStartTime != touchStartTime) || (stage != this.stage)) {
				this.stage = 2;
				return false;
			}
        	Handler handler = new Handler();
        	if (this.delayTimer != null) {
        		this.delayTimer.cancel();
        	}
        	this.delayTimer = new Timer();
        	this.delayTimer.schedule(new RocketTimerTask(this, handler, touchStartTime), delayMillis);
			return true;
		}
}

/*
 * Runs a number-guessing level. bindViews picks a secret three-digit target and reset picks a new
 * one. Each guess passed to checkAnswer shows a down image if it is too high or an up image if it
 * is too low. That image fades out after a delay, and only an exact match returns true. The guide
 * layout switches between a guide image and the generic background for hints and the answer.
 */
package com.ralrerio.codes100revolution;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.util.Random;

public final class UpDownLevel23 extends BaseLevel implements Level {

	private Random random;

	/**
	 * Secret number from 101 to 997; solution holds its decimal text.
	 */
	private int target;

	private LinearLayout feedbackLayout;
	private LinearLayout guideLayout;

	private Animation vanishAnimation;

	private String solution = "";

	public UpDownLevel23(CodesViewPrincipalGame parentActivity) {
		super(parentActivity);

		this.init();

	}
	@Override
	public String getAnswer() {

		// Shows the guide image and returns the target's text.
		guideLayout.setBackgroundResource(R.drawable.updown_guide_indice);
		return solution;
	}

	@Override
	public void onHide() {
		// Puts back the generic background, replacing the guide image set by getHint2 or
		// getAnswer.
		guideLayout.setBackgroundResource(R.drawable.updown_generic_background);
	}

	@Override
	public String getHint1() {
		return game.getString(R.string.s_indice1_level023);
	}

	@Override
	public String getHint2() {
		guideLayout.setBackgroundResource(R.drawable.updown_guide_indice);
		return game.getString(R.string.s_indice2_level023);
	}

	@Override
	public void bindViews() {

		guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
		guideLayout
				.setBackgroundResource(R.drawable.updown_generic_background);

		feedbackLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);

		random = new Random();
		// Picks the first target the same way reset does.
		target = 101 + random.nextInt(897);
		solution = "" + target;


		vanishAnimation = AnimationUtils.loadAnimation(game,
				R.anim.animation_vanish);
		// The fade waits 2000 ms before it starts, so the arrow stays visible about two seconds.
		// onAnimationEnd then hides the layout.
		vanishAnimation.setStartOffset(2000);

		vanishAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				feedbackLayout.setVisibility(LinearLayout.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
	}

	@Override
	public void reset() {
		// Stops any fade in progress and hides the arrow before a new target is drawn.
		feedbackLayout.clearAnimation();
		feedbackLayout.setVisibility(LinearLayout.INVISIBLE);

		// nextInt(897) gives 0..896, so the target stays 101..997 with three digits.
		target = 101 + random.nextInt(897);
		
		solution = "" + target;
	}

	@Override
	public void stopTimers() {
		feedbackLayout.clearAnimation();
	}

	public void init() {
		count = 0;
	}

	@Override
	public boolean checkAnswer(String answer) {

		// Empty input returns false with no arrow shown.
		if(answer.length() > 0)
		{

			// A leading zero is rejected, so "042" returns false before any arrow appears.
			if(Integer.valueOf(Character.toString(answer.charAt(0))) == 0)
			{
				return false;
			}

			// Clearing the earlier fade lets startAnimation restart the two-second delay for each
			// new guess.
			feedbackLayout.clearAnimation();

			int typed = Integer.valueOf(answer);

			// With target 347, typing 500 shows the down image and 200 shows the up image. Typing
			// 347 returns true with no arrow.
			if (typed > target) {

				feedbackLayout
						.setBackgroundResource(R.drawable.updown_generic_down);
				feedbackLayout.setVisibility(LinearLayout.VISIBLE);
				feedbackLayout.startAnimation(vanishAnimation);

			} else if (typed < target) {

				feedbackLayout
						.setBackgroundResource(R.drawable.updown_generic_up);
				feedbackLayout.setVisibility(LinearLayout.VISIBLE);
				feedbackLayout.startAnimation(vanishAnimation);

			} else {

				return true;
			}
		}

		return false;
	}

	@Override
	public int getLevelNumber() {
		return 23;
	}

	@Override
	public int getLayoutId() {
		return R.layout.level_rev_generic;
	}

}

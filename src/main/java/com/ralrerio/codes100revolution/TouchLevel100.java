/*
 * Runs a level of three buttons whose images show digits. A stored variant read in bindViews picks
 * the three images and the solution string. Each button gets a touch listener that swaps in a
 * pressed image on touch down. It puts the digit image back on touch up, or as soon as the finger
 * leaves the button's rectangle. checkAnswer compares typed text with the solution. bindViews must
 * run before getAnswer, getHint2 and onHide, which use the guide layout it looks up.
 */
package com.ralrerio.codes100revolution;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public final class TouchLevel100 extends BaseLevel implements Level {

	private Button button1;
	private Button button2;
	private Button button3;

	/**
	 * Each button's rectangle in its parent's coordinates. It is captured on that button's first
	 * touch and reused for later events.
	 */
	private Rect button1Bounds;
	private Rect button2Bounds;
	private Rect button3Bounds;

	/**
	 * Set false in bindViews, so each bind captures the bounds again on the next touch.
	 */
	private Boolean button1Ready;
	private Boolean button2Ready;
	private Boolean button3Ready;

	private String solution = "";

	private LinearLayout guideLayout;


	public TouchLevel100(CodesViewPrincipalGame parentActivity) {
		super(parentActivity);
		this.init();
	}

	/**
	 * Only zeroes count. Images, listeners, solution and ready flags stay as bindViews left them.
	 */
	@Override
	public void reset() {
		count = 0;
	}

	public void init() {
		count = 0;
	}

	/**
	 * Shows the solution guide image and returns the solution string picked in bindViews.
	 */
	@Override
	public String getAnswer() {
		guideLayout.setBackgroundResource(R.drawable.ontouch_guide_solution);
		return solution;
	}

	@Override
	public void stopTimers() {
	}

	@Override
	public void onHide() {
		guideLayout.setBackgroundResource(R.drawable.transparent);
	}

	@Override
	public String getHint1() {
		return game.getString(R.string.s_indice1_level100);
	}

	/**
	 * Shows the hint guide image along with the second hint text. onHide clears either guide
	 * image.
	 */
	@Override
	public String getHint2() {
		guideLayout.setBackgroundResource(R.drawable.ontouch_guide_indice);
		return game.getString(R.string.s_indice2_level100);
	}

	@Override
	public void bindViews() {
		
		button1Ready = false;
		button2Ready = false;
		button3Ready = false;

		button1 = (Button) game.findViewById(R.id.Level_rev_ontouch_bt1);
		button2 = (Button) game.findViewById(R.id.Level_rev_ontouch_bt2);
		button3 = (Button) game.findViewById(R.id.Level_rev_ontouch_bt3);

		guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_ontouch_guide);

		// The variant sets each button's image and the solution. The solution lists in order the
		// digits in the three drawable names, for example bt_2, bt_7 and bt_3 give "273". Any
		// value other than 2 or 3 uses the default. Each case installs its own listeners so they
		// restore that case's images.
		switch (StoreUtil
				.getIntValue("s_store_data_level_code_id_100"))
		{
		default:
			
			button1.setBackgroundResource(R.drawable.ontouch_bt_2);
			button2.setBackgroundResource(R.drawable.ontouch_bt_7);
			button3.setBackgroundResource(R.drawable.ontouch_bt_3);
			
			// Check the bounds of the first button for the click event.
			button1.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {

					// getLeft, getTop, getRight and getBottom are relative to the parent, so the
					// rectangle is the button's area within its parent.
					if (button1Ready == false) {
						button1Bounds = new Rect(arg0.getLeft(), //
								arg0.getTop(), //
								arg0.getRight(), //
								arg0.getBottom());
						button1Ready = true;
					}

					// Down shows the pressed image and up restores the digit image. Other actions,
					// such as move, change nothing here.
					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						button1.setBackgroundResource(R.drawable.ontouch_bt_touched);
					} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
						button1.setBackgroundResource(R.drawable.ontouch_bt_2);
					}

					// Event x and y are relative to the button, so adding getLeft and getTop moves
					// the point into the rectangle's parent coordinates. Example: a button at left
					// 100, top 50, right 200, bottom 150 gets a move at x 120, y 20. That becomes
					// (220, 70), outside the rectangle, so the digit image returns while the
					// finger is still down.
					if ((button1Ready == true)
							&& (!button1Bounds.contains(arg0.getLeft()
									+ (int) arg1.getX(), //
									arg0.getTop() + (int) arg1.getY()))) {
						button1.setBackgroundResource(R.drawable.ontouch_bt_2);
					}
					// Returning false leaves the event unconsumed, so the button's own press and
					// click handling still run.
					return false;
				}
			});

			// Check the bounds of the second button for the click event.
			button2.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {

					if (button2Ready == false) {
						button2Bounds = new Rect(arg0.getLeft(), //
								arg0.getTop(), //
								arg0.getRight(), //
								arg0.getBottom());
						button2Ready = true;
					}

					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						button2.setBackgroundResource(R.drawable.ontouch_bt_touched);
					} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
						button2.setBackgroundResource(R.drawable.ontouch_bt_7);
					}

					if ((button2Ready == true)
							&& (!button2Bounds.contains(arg0.getLeft()
									+ (int) arg1.getX(), //
									arg0.getTop() + (int) arg1.getY()))) {
						button2.setBackgroundResource(R.drawable.ontouch_bt_7);
					}
					return false;
				}
			});

			// Check the bounds of the third button for the click event.
			button3.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {

					if (button3Ready == false) {
						button3Bounds = new Rect(arg0.getLeft(), //
								arg0.getTop(), //
								arg0.getRight(), //
								arg0.getBottom());
						button3Ready = true;
					}

					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						button3.setBackgroundResource(R.drawable.ontouch_bt_touched);
					} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
						button3.setBackgroundResource(R.drawable.ontouch_bt_3);
					}

					if ((button3Ready == true)
							&& (!button3Bounds.contains(arg0.getLeft()
									+ (int) arg1.getX(), //
									arg0.getTop() + (int) arg1.getY()))) {
						button3.setBackgroundResource(R.drawable.ontouch_bt_3);
					}
					return false;
				}
			});

			// Set after the listeners; checkAnswer compares typed text with it.
			solution = "273";

			break;

		// Buttons show 6, 5 and 2, which these listeners restore, and the solution is "652".
		case 2:
			button1.setBackgroundResource(R.drawable.ontouch_bt_6);
			button2.setBackgroundResource(R.drawable.ontouch_bt_5);
			button3.setBackgroundResource(R.drawable.ontouch_bt_2);
			
			// Same press and restore logic as the default case, with this case's 6 image.
			button1.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {

					if (button1Ready == false) {
						button1Bounds = new Rect(arg0.getLeft(), //
								arg0.getTop(), //
								arg0.getRight(), //
								arg0.getBottom());
						button1Ready = true;
					}

					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						button1.setBackgroundResource(R.drawable.ontouch_bt_touched);
					} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
						button1.setBackgroundResource(R.drawable.ontouch_bt_6);
					}

					if ((button1Ready == true)
							&& (!button1Bounds.contains(arg0.getLeft()
									+ (int) arg1.getX(), //
									arg0.getTop() + (int) arg1.getY()))) {
						button1.setBackgroundResource(R.drawable.ontouch_bt_6);
					}
					return false;
				}
			});

			// Check the bounds of the second button for the click event.
			button2.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {

					if (button2Ready == false) {
						button2Bounds = new Rect(arg0.getLeft(), //
								arg0.getTop(), //
								arg0.getRight(), //
								arg0.getBottom());
						button2Ready = true;
					}

					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						button2.setBackgroundResource(R.drawable.ontouch_bt_touched);
					} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
						button2.setBackgroundResource(R.drawable.ontouch_bt_5);
					}

					if ((button2Ready == true)
							&& (!button2Bounds.contains(arg0.getLeft()
									+ (int) arg1.getX(), //
									arg0.getTop() + (int) arg1.getY()))) {
						button2.setBackgroundResource(R.drawable.ontouch_bt_5);
					}
					return false;
				}
			});

			// Check the bounds of the third button for the click event.
			button3.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {

					if (button3Ready == false) {
						button3Bounds = new Rect(arg0.getLeft(), //
								arg0.getTop(), //
								arg0.getRight(), //
								arg0.getBottom());
						button3Ready = true;
					}

					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						button3.setBackgroundResource(R.drawable.ontouch_bt_touched);
					} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
						button3.setBackgroundResource(R.drawable.ontouch_bt_2);
					}

					if ((button3Ready == true)
							&& (!button3Bounds.contains(arg0.getLeft()
									+ (int) arg1.getX(), //
									arg0.getTop() + (int) arg1.getY()))) {
						button3.setBackgroundResource(R.drawable.ontouch_bt_2);
					}
					return false;
				}
			});

			solution = "652";

			break;

		// Buttons show 1, 9 and 0, which these listeners restore, and the solution is "190".
		case 3:
			button1.setBackgroundResource(R.drawable.ontouch_bt_1);
			button2.setBackgroundResource(R.drawable.ontouch_bt_9);
			button3.setBackgroundResource(R.drawable.ontouch_bt_0);
			
			// Same press and restore logic as the default case, with this case's 1 image.
			button1.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {

					if (button1Ready == false) {
						button1Bounds = new Rect(arg0.getLeft(), //
								arg0.getTop(), //
								arg0.getRight(), //
								arg0.getBottom());
						button1Ready = true;
					}

					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						button1.setBackgroundResource(R.drawable.ontouch_bt_touched);
					} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
						button1.setBackgroundResource(R.drawable.ontouch_bt_1);
					}

					if ((button1Ready == true)
							&& (!button1Bounds.contains(arg0.getLeft()
									+ (int) arg1.getX(), //
									arg0.getTop() + (int) arg1.getY()))) {
						button1.setBackgroundResource(R.drawable.ontouch_bt_1);
					}
					return false;
				}
			});

			// Check the bounds of the second button for the click event.
			button2.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {

					if (button2Ready == false) {
						button2Bounds = new Rect(arg0.getLeft(), //
								arg0.getTop(), //
								arg0.getRight(), //
								arg0.getBottom());
						button2Ready = true;
					}

					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						button2.setBackgroundResource(R.drawable.ontouch_bt_touched);
					} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
						button2.setBackgroundResource(R.drawable.ontouch_bt_9);
					}

					if ((button2Ready == true)
							&& (!button2Bounds.contains(arg0.getLeft()
									+ (int) arg1.getX(), //
									arg0.getTop() + (int) arg1.getY()))) {
						button2.setBackgroundResource(R.drawable.ontouch_bt_9);
					}
					return false;
				}
			});

			// Check the bounds of the third button for the click event.
			button3.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {

					if (button3Ready == false) {
						button3Bounds = new Rect(arg0.getLeft(), //
								arg0.getTop(), //
								arg0.getRight(), //
								arg0.getBottom());
						button3Ready = true;
					}

					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						button3.setBackgroundResource(R.drawable.ontouch_bt_touched);
					} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
						button3.setBackgroundResource(R.drawable.ontouch_bt_0);
					}

					if ((button3Ready == true)
							&& (!button3Bounds.contains(arg0.getLeft()
									+ (int) arg1.getX(), //
									arg0.getTop() + (int) arg1.getY()))) {
						button3.setBackgroundResource(R.drawable.ontouch_bt_0);
					}
					return false;
				}
			});

			solution = "190";
			break;
		}
	}
	/**
	 * Exact, case-sensitive match against the solution picked for the variant.
	 */
	@Override
	public boolean checkAnswer(String answer) {

		if (answer.equals(solution)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int getLevelNumber() {
		return 100;
	}

	@Override
	public int getLayoutId() {
		return R.layout.level_rev_ontouch;
	}

}

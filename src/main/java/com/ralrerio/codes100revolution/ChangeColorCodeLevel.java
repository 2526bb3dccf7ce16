/*
 * Runs a puzzle with two 4x4 button grids. Each button holds a value from 1 to 6 in its view tag
 * and shows the square drawable of the same number. bindViews finds every view, sizes the grids,
 * loads the reveal animation and wires listeners that step a whole group of buttons at once,
 * wrapping 6 back to 1. After every tap, checkSolved compares all 32 tags with a target pattern in
 * which the two grids have traded their starting layouts; on a match the code panel appears and
 * the shared solved flag blocks further taps. bindViews must run before reset, getAnswer or
 * stopTimers, which use the views it stores.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

// lvl 73
public final class ChangeColorCodeLevel extends BaseLevel implements ActivityEventListener {

	/**
	 * The answer that checkAnswer compares against; it stays empty until bindViews picks one of
	 * three codes from the stored value.
	 */
	private String expectedCode = "";
	/**
	 * Set by checkSolved or getAnswer. While it is true every tap listener returns at once, and
	 * only reset clears it again.
	 */
	private boolean solved;
	/**
	 * Scale-in animation loaded in bindViews and started on codeLayout whenever the code is
	 * revealed.
	 */
	private Animation appearAnimation;

	// UI
	private Button square1R1C1, square1R1C2, square1R1C3, square1R1C4, square1R2C1, square1R2C2, square1R2C3,
			square1R2C4;
	/**
	 * Buttons are named by grid number (1 or 2), then row R and column C inside that grid; the
	 * value each one shows lives in its view tag, not in a field.
	 */
	private Button square1R3C1, square1R3C2, square1R3C3, square1R3C4, square1R4C1, square1R4C2, square1R4C3,
			square1R4C4;
	private Button square2R1C1, square2R1C2, square2R1C3, square2R1C4, square2R2C1, square2R2C2, square2R2C3,
			square2R2C4;
	private Button square2R3C1, square2R3C2, square2R3C3, square2R3C4, square2R4C1, square2R4C2, square2R4C3,
			square2R4C4;
	/**
	 * codeLayout holds the code image and stays invisible until the puzzle is solved; the two
	 * squares layouts are the grid containers resized in bindViews.
	 */
	private LinearLayout codeLayout, squaresLayout1, squaresLayout2;

	/**
	 * Only zeroes the inherited count through initState; the views are not looked up until
	 * bindViews runs.
	 */
	public ChangeColorCodeLevel(CodesViewPrincipalGame game) {
		super(game);
		initState();
	}

	@Override
	public int getLevelNumber() {
		// The same 73 appears in the store key read in bindViews and in the hint string names.
		return 73;
	}

	@Override
	public int getLayoutId() {
		return R.layout.level_rev_changecolor;
	}

	/**
	 * Must run once the level layout is shown, because every lookup goes through
	 * game.findViewById. It picks the code variant, sizes the grids, fetches the 32 buttons, sets
	 * their start state and attaches the group listeners.
	 */
	@Override
	public void bindViews() {
		codeLayout = (LinearLayout) game.findViewById(R.id.Level_rev_changecolor_code);
		// A stored 2 or 3 selects the matching image and code; any other value falls to the
		// default branch, variant 1.
		int codeValue = StoreUtil.getIntValue("s_store_data_level_code_id_73");
		switch (codeValue) {
			case 2 :
				codeLayout.setBackgroundResource(R.drawable.changecolor_specific_2);
				expectedCode = "240185";
				break;
			case 3 :
				codeLayout.setBackgroundResource(R.drawable.changecolor_specific_3);
				expectedCode = "454545";
				break;
			default :
				codeLayout.setBackgroundResource(R.drawable.changecolor_specific_1);
				expectedCode = "815518";
				break;
		}
		// Hidden here and only made visible by checkSolved or getAnswer.
		codeLayout.setVisibility(View.INVISIBLE);

		squaresLayout1 = (LinearLayout) game.findViewById(R.id.Level_rev_changecolor_linearlayout_squares_1);
		squaresLayout2 = (LinearLayout) game.findViewById(R.id.Level_rev_changecolor_linearlayout_squares_2);
		// Set layout params according to device size
		double screenHeight = game.getRiddleHeight();
		double screenWidth = game.getScreenWidth();
		// Difference between 45% of the riddle height and 80% of the screen width. For height 1000
		// and width 500 it is 450 - 400 = 50; for width 600 it is 450 - 480 = -30.
		float marginSize = ((float) (screenHeight * 0.45 - screenWidth * 0.8));
		// The cast binds before the division, so the float is truncated first and then halved with
		// integer division: 50 gives 25, -30 gives -15, and 51.7 gives 51 / 2 = 25.
		int realMargin = (int) marginSize / 2;
		// Height 0 with weight 0.45 so the height comes from the weight share. This one instance
		// is given to both grid layouts, so any later change to it affects both.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.45f);
		// Spare height: it is split into top and bottom margins, so 50 gives 25 above and 30
		// below.
		if (marginSize > 0) {
			params.setMargins(5, realMargin, 5, realMargin + 5);
			squaresLayout1.setLayoutParams(params);
			squaresLayout2.setLayoutParams(params);

		} else if (marginSize < 0) {
			// Too little height: the sides are pushed in instead. With -30, realMargin is -15 and
			// each side margin becomes 5 - (-15) = 20. An exact zero sets no params at all and
			// keeps the layout's own.
			params.setMargins(5 - realMargin, 5, 5 - realMargin, 5);
			squaresLayout1.setLayoutParams(params);
			squaresLayout2.setLayoutParams(params);
		}

		// Init squares
		square1R1C1 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_1_L1C1);
		square1R1C2 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_1_L1C2);
		square1R1C3 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_1_L1C3);
		square1R1C4 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_1_L1C4);

		square1R2C1 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_1_L2C1);
		square1R2C2 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_1_L2C2);
		square1R2C3 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_1_L2C3);
		square1R2C4 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_1_L2C4);

		square1R3C1 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_1_L3C1);
		square1R3C2 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_1_L3C2);
		square1R3C3 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_1_L3C3);
		square1R3C4 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_1_L3C4);

		square1R4C1 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_1_L4C1);
		square1R4C2 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_1_L4C2);
		square1R4C3 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_1_L4C3);
		square1R4C4 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_1_L4C4);

		square2R1C1 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_2_L1C1);
		square2R1C2 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_2_L1C2);
		square2R1C3 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_2_L1C3);
		square2R1C4 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_2_L1C4);

		square2R2C1 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_2_L2C1);
		square2R2C2 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_2_L2C2);
		square2R2C3 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_2_L2C3);
		square2R2C4 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_2_L2C4);

		square2R3C1 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_2_L3C1);
		square2R3C2 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_2_L3C2);
		square2R3C3 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_2_L3C3);
		square2R3C4 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_2_L3C4);

		square2R4C1 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_2_L4C1);
		square2R4C2 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_2_L4C2);
		square2R4C3 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_2_L4C3);
		square2R4C4 = (Button) game.findViewById(R.id.Level_rev_changecolor_square_2_L4C4);

		// Writes tags and colors to the buttons just found, so it must follow the lookups above,
		// which fill the fields it uses.
		initSquares();

		appearAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_scale_appear);
		appearAnimation.setFillEnabled(true);
		// Fill-after keeps the end state of the scale animation, so the panel stays fully shown
		// after the animation finishes.
		appearAnimation.setFillAfter(true);

		// Attached only to square2R2C2, the one button in grid 2 that changes alone. It steps the
		// tapped view itself, so it needs no field reference.
		OnClickListener singleSquareListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					// Tag values run from 1 to 6. A 6 wraps to 1 and any other value goes up by
					// one, so 4 becomes 5 and 6 becomes 1.
					int squareValue = ((Integer) v.getTag()).intValue();
					if (squareValue == 6) {
						v.setTag(Integer.valueOf(1));
					} else {
						v.setTag(Integer.valueOf(squareValue + 1));
					}
					// The color is refreshed from the new tag before the win check, so the last
					// tap is painted even when it solves the puzzle.
					updateSquareColor(v);
					checkSolved();
				}
			}
		};

		// Steps grid 1's top-row cells C1 to C3 together. All three start at 5 and only this
		// listener changes them, so square1R1C1's tag stands for the whole group. Five taps take
		// them 5, 6, 1, 2, 3, 4 to the target 4.
		OnClickListener group1Listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					int squareValue = ((Integer) square1R1C1.getTag()).intValue();
					if (squareValue == 6) {
						square1R1C1.setTag(Integer.valueOf(1));
						square1R1C2.setTag(Integer.valueOf(1));
						square1R1C3.setTag(Integer.valueOf(1));
					} else {
						square1R1C1.setTag(Integer.valueOf(squareValue + 1));
						square1R1C2.setTag(Integer.valueOf(squareValue + 1));
						square1R1C3.setTag(Integer.valueOf(squareValue + 1));
					}
					updateSquareColor(square1R1C1);
					updateSquareColor(square1R1C2);
					updateSquareColor(square1R1C3);
					checkSolved();
				}
			}
		};

		// Group of square1R1C4, R2C3, R2C4 and R3C4, which all start at 1 and need 3, so two taps
		// solve it. The first member's tag gives the value written to every member.
		OnClickListener group2Listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					int squareValue = ((Integer) square1R1C4.getTag()).intValue();
					if (squareValue == 6) {
						square1R1C4.setTag(Integer.valueOf(1));
						square1R2C3.setTag(Integer.valueOf(1));
						square1R2C4.setTag(Integer.valueOf(1));
						square1R3C4.setTag(Integer.valueOf(1));
					} else {
						square1R1C4.setTag(Integer.valueOf(squareValue + 1));
						square1R2C3.setTag(Integer.valueOf(squareValue + 1));
						square1R2C4.setTag(Integer.valueOf(squareValue + 1));
						square1R3C4.setTag(Integer.valueOf(squareValue + 1));
					}
					updateSquareColor(square1R1C4);
					updateSquareColor(square1R2C3);
					updateSquareColor(square1R2C4);
					updateSquareColor(square1R3C4);
					checkSolved();
				}
			}
		};

		// Group of square1R2C1, R3C1, R4C1 and R4C2, which start at 3 with target 6, so three taps
		// solve it.
		OnClickListener group3Listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					int squareValue = ((Integer) square1R2C1.getTag()).intValue();
					if (squareValue == 6) {
						square1R2C1.setTag(Integer.valueOf(1));
						square1R3C1.setTag(Integer.valueOf(1));
						square1R4C1.setTag(Integer.valueOf(1));
						square1R4C2.setTag(Integer.valueOf(1));
					} else {
						square1R2C1.setTag(Integer.valueOf(squareValue + 1));
						square1R3C1.setTag(Integer.valueOf(squareValue + 1));
						square1R4C1.setTag(Integer.valueOf(squareValue + 1));
						square1R4C2.setTag(Integer.valueOf(squareValue + 1));
					}
					updateSquareColor(square1R2C1);
					updateSquareColor(square1R3C1);
					updateSquareColor(square1R4C1);
					updateSquareColor(square1R4C2);
					checkSolved();
				}
			}
		};

		// Single-cell group for square1R2C2, naming its button directly rather than using the
		// tapped view. It goes from 4 to 2 in four taps, passing through the 6-to-1 wrap.
		OnClickListener group4Listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					int squareValue = ((Integer) square1R2C2.getTag()).intValue();
					if (squareValue == 6) {
						square1R2C2.setTag(Integer.valueOf(1));
					} else {
						square1R2C2.setTag(Integer.valueOf(squareValue + 1));
					}
					updateSquareColor(square1R2C2);
					checkSolved();
				}
			}
		};

		// Group of square1R3C2, R3C3, R4C3 and R4C4, which start at 2 with target 1: five taps,
		// wrapping after 6.
		OnClickListener group5Listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					int squareValue = ((Integer) square1R3C2.getTag()).intValue();
					if (squareValue == 6) {
						square1R3C2.setTag(Integer.valueOf(1));
						square1R3C3.setTag(Integer.valueOf(1));
						square1R4C3.setTag(Integer.valueOf(1));
						square1R4C4.setTag(Integer.valueOf(1));
					} else {
						square1R3C2.setTag(Integer.valueOf(squareValue + 1));
						square1R3C3.setTag(Integer.valueOf(squareValue + 1));
						square1R4C3.setTag(Integer.valueOf(squareValue + 1));
						square1R4C4.setTag(Integer.valueOf(squareValue + 1));
					}
					updateSquareColor(square1R3C2);
					updateSquareColor(square1R3C3);
					updateSquareColor(square1R4C3);
					updateSquareColor(square1R4C4);
					checkSolved();
				}
			}
		};

		// Listeners six to nine repeat the shapes of groups one, two, three and five on grid 2.
		// Because grid 2's targets are grid 1's starting values, this group needs a single tap to
		// go from 4 to 5.
		OnClickListener group6Listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					int squareValue = ((Integer) square2R1C1.getTag()).intValue();
					if (squareValue == 6) {
						square2R1C1.setTag(Integer.valueOf(1));
						square2R1C2.setTag(Integer.valueOf(1));
						square2R1C3.setTag(Integer.valueOf(1));
					} else {
						square2R1C1.setTag(Integer.valueOf(squareValue + 1));
						square2R1C2.setTag(Integer.valueOf(squareValue + 1));
						square2R1C3.setTag(Integer.valueOf(squareValue + 1));
					}
					updateSquareColor(square2R1C1);
					updateSquareColor(square2R1C2);
					updateSquareColor(square2R1C3);
					checkSolved();
				}
			}
		};

		// Grid 2 group for R1C4, R2C3, R2C4 and R3C4: going from 3 to 1 takes four taps through
		// the wrap.
		OnClickListener group7Listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					int squareValue = ((Integer) square2R1C4.getTag()).intValue();
					if (squareValue == 6) {
						square2R1C4.setTag(Integer.valueOf(1));
						square2R2C3.setTag(Integer.valueOf(1));
						square2R2C4.setTag(Integer.valueOf(1));
						square2R3C4.setTag(Integer.valueOf(1));
					} else {
						square2R1C4.setTag(Integer.valueOf(squareValue + 1));
						square2R2C3.setTag(Integer.valueOf(squareValue + 1));
						square2R2C4.setTag(Integer.valueOf(squareValue + 1));
						square2R3C4.setTag(Integer.valueOf(squareValue + 1));
					}
					updateSquareColor(square2R1C4);
					updateSquareColor(square2R2C3);
					updateSquareColor(square2R2C4);
					updateSquareColor(square2R3C4);
					checkSolved();
				}
			}
		};

		// Grid 2 group for R2C1, R3C1, R4C1 and R4C2. It starts at 6, so the first tap wraps it to
		// 1 and two more reach the target 3.
		OnClickListener group8Listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					int squareValue = ((Integer) square2R2C1.getTag()).intValue();
					if (squareValue == 6) {
						square2R2C1.setTag(Integer.valueOf(1));
						square2R3C1.setTag(Integer.valueOf(1));
						square2R4C1.setTag(Integer.valueOf(1));
						square2R4C2.setTag(Integer.valueOf(1));
					} else {
						square2R2C1.setTag(Integer.valueOf(squareValue + 1));
						square2R3C1.setTag(Integer.valueOf(squareValue + 1));
						square2R4C1.setTag(Integer.valueOf(squareValue + 1));
						square2R4C2.setTag(Integer.valueOf(squareValue + 1));
					}
					updateSquareColor(square2R2C1);
					updateSquareColor(square2R3C1);
					updateSquareColor(square2R4C1);
					updateSquareColor(square2R4C2);
					checkSolved();
				}
			}
		};

		// Grid 2 group for R3C2, R3C3, R4C3 and R4C4: one tap moves 1 to the target 2.
		OnClickListener group9Listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					int squareValue = ((Integer) square2R3C2.getTag()).intValue();
					if (squareValue == 6) {
						square2R3C2.setTag(Integer.valueOf(1));
						square2R3C3.setTag(Integer.valueOf(1));
						square2R4C3.setTag(Integer.valueOf(1));
						square2R4C4.setTag(Integer.valueOf(1));
					} else {
						square2R3C2.setTag(Integer.valueOf(squareValue + 1));
						square2R3C3.setTag(Integer.valueOf(squareValue + 1));
						square2R4C3.setTag(Integer.valueOf(squareValue + 1));
						square2R4C4.setTag(Integer.valueOf(squareValue + 1));
					}
					updateSquareColor(square2R3C2);
					updateSquareColor(square2R3C3);
					updateSquareColor(square2R4C3);
					updateSquareColor(square2R4C4);
					checkSolved();
				}
			}
		};

		// Set onClick listeners each potentially causing multiple changes
		square1R1C1.setOnClickListener(group1Listener);
		// Each button gets the listener of the group it belongs to, so tapping any member steps
		// the whole group. Across both grids these assignments cover all 32 buttons once each,
		// matching the members each listener updates.
		square1R1C2.setOnClickListener(group1Listener);
		square1R1C3.setOnClickListener(group1Listener);
		square1R1C4.setOnClickListener(group2Listener);
		square1R2C1.setOnClickListener(group3Listener);
		square1R2C2.setOnClickListener(group4Listener);
		square1R2C3.setOnClickListener(group2Listener);
		square1R2C4.setOnClickListener(group2Listener);
		square1R3C1.setOnClickListener(group3Listener);
		square1R3C2.setOnClickListener(group5Listener);
		square1R3C3.setOnClickListener(group5Listener);
		square1R3C4.setOnClickListener(group2Listener);
		square1R4C1.setOnClickListener(group3Listener);
		square1R4C2.setOnClickListener(group3Listener);
		square1R4C3.setOnClickListener(group5Listener);
		square1R4C4.setOnClickListener(group5Listener);

		// Grid 2 uses the same cell shapes as grid 1, with singleSquareListener taking the place
		// of a dedicated single-cell group.
		square2R1C1.setOnClickListener(group6Listener);
		square2R1C2.setOnClickListener(group6Listener);
		square2R1C3.setOnClickListener(group6Listener);
		square2R1C4.setOnClickListener(group7Listener);
		square2R2C1.setOnClickListener(group8Listener);
		square2R2C2.setOnClickListener(singleSquareListener);
		square2R2C3.setOnClickListener(group7Listener);
		square2R2C4.setOnClickListener(group7Listener);
		square2R3C1.setOnClickListener(group8Listener);
		square2R3C2.setOnClickListener(group9Listener);
		square2R3C3.setOnClickListener(group9Listener);
		square2R3C4.setOnClickListener(group7Listener);
		square2R4C1.setOnClickListener(group8Listener);
		square2R4C2.setOnClickListener(group8Listener);
		square2R4C3.setOnClickListener(group9Listener);
		square2R4C4.setOnClickListener(group9Listener);
	}

	/**
	 * Returns to the starting puzzle. clearAnimation drops the filled-after reveal before the
	 * panel is hidden, and initSquares restores tags and colors. Clearing solved last re-enables
	 * the listeners. The method relies on bindViews having stored the views.
	 */
	@Override
	public void reset() {
		count = 0;

		codeLayout.clearAnimation();
		codeLayout.setVisibility(View.INVISIBLE);
		initSquares();
		solved = false;
	}

	/**
	 * The tags set here are the starting values that the listeners and checkSolved read. The
	 * backgrounds below are set by hand to match them, so any change to a starting value must be
	 * made in both places.
	 */
	private void initSquares() {
		// init Square values
		square1R1C1.setTag(Integer.valueOf(5));
		square1R1C2.setTag(Integer.valueOf(5));
		square1R1C3.setTag(Integer.valueOf(5));
		square1R1C4.setTag(Integer.valueOf(1));

		square1R2C1.setTag(Integer.valueOf(3));
		square1R2C2.setTag(Integer.valueOf(4));
		square1R2C3.setTag(Integer.valueOf(1));
		square1R2C4.setTag(Integer.valueOf(1));

		square1R3C1.setTag(Integer.valueOf(3));
		square1R3C2.setTag(Integer.valueOf(2));
		square1R3C3.setTag(Integer.valueOf(2));
		square1R3C4.setTag(Integer.valueOf(1));

		square1R4C1.setTag(Integer.valueOf(3));
		square1R4C2.setTag(Integer.valueOf(3));
		square1R4C3.setTag(Integer.valueOf(2));
		square1R4C4.setTag(Integer.valueOf(2));

		// Grid 2 starts in the pattern grid 1 must reach, and grid 1 starts in grid 2's target, so
		// solving the puzzle means swapping the two layouts.
		square2R1C1.setTag(Integer.valueOf(4));
		square2R1C2.setTag(Integer.valueOf(4));
		square2R1C3.setTag(Integer.valueOf(4));
		square2R1C4.setTag(Integer.valueOf(3));

		square2R2C1.setTag(Integer.valueOf(6));
		square2R2C2.setTag(Integer.valueOf(2));
		square2R2C3.setTag(Integer.valueOf(3));
		square2R2C4.setTag(Integer.valueOf(3));

		square2R3C1.setTag(Integer.valueOf(6));
		square2R3C2.setTag(Integer.valueOf(1));
		square2R3C3.setTag(Integer.valueOf(1));
		square2R3C4.setTag(Integer.valueOf(3));

		square2R4C1.setTag(Integer.valueOf(6));
		square2R4C2.setTag(Integer.valueOf(6));
		square2R4C3.setTag(Integer.valueOf(1));
		square2R4C4.setTag(Integer.valueOf(1));

		// Set colors after
		square1R1C1.setBackgroundResource(R.drawable.changecolor_generic_square_5);
		square1R1C2.setBackgroundResource(R.drawable.changecolor_generic_square_5);
		square1R1C3.setBackgroundResource(R.drawable.changecolor_generic_square_5);
		square1R1C4.setBackgroundResource(R.drawable.changecolor_generic_square_1);

		square1R2C1.setBackgroundResource(R.drawable.changecolor_generic_square_3);
		square1R2C2.setBackgroundResource(R.drawable.changecolor_generic_square_4);
		square1R2C3.setBackgroundResource(R.drawable.changecolor_generic_square_1);
		square1R2C4.setBackgroundResource(R.drawable.changecolor_generic_square_1);

		square1R3C1.setBackgroundResource(R.drawable.changecolor_generic_square_3);
		square1R3C2.setBackgroundResource(R.drawable.changecolor_generic_square_2);
		square1R3C3.setBackgroundResource(R.drawable.changecolor_generic_square_2);
		square1R3C4.setBackgroundResource(R.drawable.changecolor_generic_square_1);

		square1R4C1.setBackgroundResource(R.drawable.changecolor_generic_square_3);
		square1R4C2.setBackgroundResource(R.drawable.changecolor_generic_square_3);
		square1R4C3.setBackgroundResource(R.drawable.changecolor_generic_square_2);
		square1R4C4.setBackgroundResource(R.drawable.changecolor_generic_square_2);

		square2R1C1.setBackgroundResource(R.drawable.changecolor_generic_square_4);
		square2R1C2.setBackgroundResource(R.drawable.changecolor_generic_square_4);
		square2R1C3.setBackgroundResource(R.drawable.changecolor_generic_square_4);
		square2R1C4.setBackgroundResource(R.drawable.changecolor_generic_square_3);

		square2R2C1.setBackgroundResource(R.drawable.changecolor_generic_square_6);
		square2R2C2.setBackgroundResource(R.drawable.changecolor_generic_square_2);
		square2R2C3.setBackgroundResource(R.drawable.changecolor_generic_square_3);
		square2R2C4.setBackgroundResource(R.drawable.changecolor_generic_square_3);

		square2R3C1.setBackgroundResource(R.drawable.changecolor_generic_square_6);
		square2R3C2.setBackgroundResource(R.drawable.changecolor_generic_square_1);
		square2R3C3.setBackgroundResource(R.drawable.changecolor_generic_square_1);
		square2R3C4.setBackgroundResource(R.drawable.changecolor_generic_square_3);

		square2R4C1.setBackgroundResource(R.drawable.changecolor_generic_square_6);
		square2R4C2.setBackgroundResource(R.drawable.changecolor_generic_square_6);
		square2R4C3.setBackgroundResource(R.drawable.changecolor_generic_square_1);
		square2R4C4.setBackgroundResource(R.drawable.changecolor_generic_square_1);
	}

	/**
	 * Cancels the reveal animation on the code panel; no other animation or timer is started in
	 * this class.
	 */
	@Override
	public void stopTimers() {
		codeLayout.clearAnimation();
	}

	/**
	 * Hint texts come from the level 73 string resources.
	 */
	@Override
	public String getHint1() {
		return game.getString(R.string.s_indice1_level073);
	}

	@Override
	public String getHint2() {
		return game.getString(R.string.s_indice2_level073);
	}

	/**
	 * Exact, case-sensitive match against the code chosen in bindViews. inputText must not be
	 * null, because equals is called on it.
	 */
	@Override
	public boolean checkAnswer(String inputText) {
		if (inputText.equals(expectedCode)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Paints every button in its target color and reveals the code, but leaves the tags at their
	 * current values. Setting solved stops taps from changing them until reset, which repaints
	 * from fresh tags.
	 */
	@Override
	public String getAnswer() {
		// Show the solved colors
		square1R1C1.setBackgroundResource(R.drawable.changecolor_generic_square_4);
		square1R1C2.setBackgroundResource(R.drawable.changecolor_generic_square_4);
		square1R1C3.setBackgroundResource(R.drawable.changecolor_generic_square_4);
		square1R1C4.setBackgroundResource(R.drawable.changecolor_generic_square_3);

		square1R2C1.setBackgroundResource(R.drawable.changecolor_generic_square_6);
		square1R2C2.setBackgroundResource(R.drawable.changecolor_generic_square_2);
		square1R2C3.setBackgroundResource(R.drawable.changecolor_generic_square_3);
		square1R2C4.setBackgroundResource(R.drawable.changecolor_generic_square_3);

		square1R3C1.setBackgroundResource(R.drawable.changecolor_generic_square_6);
		square1R3C2.setBackgroundResource(R.drawable.changecolor_generic_square_1);
		square1R3C3.setBackgroundResource(R.drawable.changecolor_generic_square_1);
		square1R3C4.setBackgroundResource(R.drawable.changecolor_generic_square_3);

		square1R4C1.setBackgroundResource(R.drawable.changecolor_generic_square_6);
		square1R4C2.setBackgroundResource(R.drawable.changecolor_generic_square_6);
		square1R4C3.setBackgroundResource(R.drawable.changecolor_generic_square_1);
		square1R4C4.setBackgroundResource(R.drawable.changecolor_generic_square_1);

		square2R1C1.setBackgroundResource(R.drawable.changecolor_generic_square_5);
		square2R1C2.setBackgroundResource(R.drawable.changecolor_generic_square_5);
		square2R1C3.setBackgroundResource(R.drawable.changecolor_generic_square_5);
		square2R1C4.setBackgroundResource(R.drawable.changecolor_generic_square_1);

		square2R2C1.setBackgroundResource(R.drawable.changecolor_generic_square_3);
		square2R2C2.setBackgroundResource(R.drawable.changecolor_generic_square_4);
		square2R2C3.setBackgroundResource(R.drawable.changecolor_generic_square_1);
		square2R2C4.setBackgroundResource(R.drawable.changecolor_generic_square_1);

		square2R3C1.setBackgroundResource(R.drawable.changecolor_generic_square_3);
		square2R3C2.setBackgroundResource(R.drawable.changecolor_generic_square_2);
		square2R3C3.setBackgroundResource(R.drawable.changecolor_generic_square_2);
		square2R3C4.setBackgroundResource(R.drawable.changecolor_generic_square_1);

		square2R4C1.setBackgroundResource(R.drawable.changecolor_generic_square_3);
		square2R4C2.setBackgroundResource(R.drawable.changecolor_generic_square_3);
		square2R4C3.setBackgroundResource(R.drawable.changecolor_generic_square_2);
		square2R4C4.setBackgroundResource(R.drawable.changecolor_generic_square_2);

		solved = true;

		codeLayout.setVisibility(View.VISIBLE);
		codeLayout.startAnimation(appearAnimation);
		return expectedCode;
	}

	/**
	 * Zeroes the inherited count; both the constructor and reset do this.
	 */
	public void initState() {
		count = 0;
	}

	/**
	 * Called after every tap, so it plays the click sound first. It then walks the 32 tags in
	 * order and stops at the first one off its target.
	 */
	private boolean checkSolved() {
		game.playSoundLoop(game.click2SoundId);
		boolean isSolved = true;
		// Grid 1 targets are grid 2's starting values, so its top row must read 4, 4, 4, 3.
		if (!(((Integer) square1R1C1.getTag()).intValue() == 4)) {
			isSolved = false;
		} else if (!(((Integer) square1R1C2.getTag()).intValue() == 4)) {
			isSolved = false;
		} else if (!(((Integer) square1R1C3.getTag()).intValue() == 4)) {
			isSolved = false;
		} else if (!(((Integer) square1R1C4.getTag()).intValue() == 3)) {
			isSolved = false;
		} else if (!(((Integer) square1R2C1.getTag()).intValue() == 6)) {
			isSolved = false;
		} else if (!(((Integer) square1R2C2.getTag()).intValue() == 2)) {
			isSolved = false;
		} else if (!(((Integer) square1R2C3.getTag()).intValue() == 3)) {
			isSolved = false;
		} else if (!(((Integer) square1R2C4.getTag()).intValue() == 3)) {
			isSolved = false;
		} else if (!(((Integer) square1R3C1.getTag()).intValue() == 6)) {
			isSolved = false;
		} else if (!(((Integer) square1R3C2.getTag()).intValue() == 1)) {
			isSolved = false;
		} else if (!(((Integer) square1R3C3.getTag()).intValue() == 1)) {
			isSolved = false;
		} else if (!(((Integer) square1R3C4.getTag()).intValue() == 3)) {
			isSolved = false;
		} else if (!(((Integer) square1R4C1.getTag()).intValue() == 6)) {
			isSolved = false;
		} else if (!(((Integer) square1R4C2.getTag()).intValue() == 6)) {
			isSolved = false;
		} else if (!(((Integer) square1R4C3.getTag()).intValue() == 1)) {
			isSolved = false;
		} else if (!(((Integer) square1R4C4.getTag()).intValue() == 1)) {
			isSolved = false;
		} else if (!(((Integer) square2R1C1.getTag()).intValue() == 5)) {
			isSolved = false;
		} else if (!(((Integer) square2R1C2.getTag()).intValue() == 5)) {
			isSolved = false;
		} else if (!(((Integer) square2R1C3.getTag()).intValue() == 5)) {
			isSolved = false;
		} else if (!(((Integer) square2R1C4.getTag()).intValue() == 1)) {
			isSolved = false;
		} else if (!(((Integer) square2R2C1.getTag()).intValue() == 3)) {
			isSolved = false;
		} else if (!(((Integer) square2R2C2.getTag()).intValue() == 4)) {
			isSolved = false;
		} else if (!(((Integer) square2R2C3.getTag()).intValue() == 1)) {
			isSolved = false;
		} else if (!(((Integer) square2R2C4.getTag()).intValue() == 1)) {
			isSolved = false;
		} else if (!(((Integer) square2R3C1.getTag()).intValue() == 3)) {
			isSolved = false;
		} else if (!(((Integer) square2R3C2.getTag()).intValue() == 2)) {
			isSolved = false;
		} else if (!(((Integer) square2R3C3.getTag()).intValue() == 2)) {
			isSolved = false;
		} else if (!(((Integer) square2R3C4.getTag()).intValue() == 1)) {
			isSolved = false;
		} else if (!(((Integer) square2R4C1.getTag()).intValue() == 3)) {
			isSolved = false;
		} else if (!(((Integer) square2R4C2.getTag()).intValue() == 3)) {
			isSolved = false;
		} else if (!(((Integer) square2R4C3.getTag()).intValue() == 2)) {
			isSolved = false;
		} else if (!(((Integer) square2R4C4.getTag()).intValue() == 2)) {
			isSolved = false;
		}

		// On a full match it plays the win sound and sets solved before the reveal, so every later
		// tap is ignored by the listeners.
		if (isSolved) {
			game.playSoundLoop(game.levelWin5SoundId);
			solved = true;
			codeLayout.setVisibility(View.VISIBLE);
			codeLayout.startAnimation(appearAnimation);
			return true;
		}
		return false;
	}

	// Generic utility
	private void updateSquareColor(View square) {
		// Maps a tag from 1 to 6 onto the drawable with the same number. The tag must be a
		// non-null Integer, and any other number leaves the background as it was.
		int squareValue = ((Integer) square.getTag()).intValue();
		switch (squareValue) {
			case 1 :
				square.setBackgroundResource(R.drawable.changecolor_generic_square_1);
				break;
			case 2 :
				square.setBackgroundResource(R.drawable.changecolor_generic_square_2);
				break;
			case 3 :
				square.setBackgroundResource(R.drawable.changecolor_generic_square_3);
				break;
			case 4 :
				square.setBackgroundResource(R.drawable.changecolor_generic_square_4);
				break;
			case 5 :
				square.setBackgroundResource(R.drawable.changecolor_generic_square_5);
				break;
			case 6 :
				square.setBackgroundResource(R.drawable.changecolor_generic_square_6);
				break;
			default :
				break;
		}
	}

}

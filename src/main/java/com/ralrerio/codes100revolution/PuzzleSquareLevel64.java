/*
 * Runs a 4x4 sliding-tile puzzle level: sixteen buttons each show a piece of a picture, and a
 * swipe on a piece slides it into the neighbouring empty slot. bindViews must run first. It picks
 * one of three backgrounds with a matching solution code from a stored value, sizes the grid,
 * finds the buttons, lays out the scrambled board through resetBoard and attaches one swipe
 * listener per button. Each listener passes a position code to one of four move methods; these
 * update the integer slot grid, repaint the two affected buttons with setTileImage and call
 * checkWin. A win, or a call to getAnswer, sets solved, which blocks further moves and spins every
 * tile before the overlay image scales away over the background. reset restores the scrambled
 * start.
 */
package com.ralrerio.codes100revolution;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

/**
 * Level 64 of the game. The board state lives in sixteen int fields; the sixteen buttons only
 * mirror it, and the move methods must keep the two in step.
 */
public final class PuzzleSquareLevel64 extends BaseLevel implements Level {

	// initialized in bindViews() --> set to false
	private boolean solved;

	/**
	 * Container whose background is chosen in bindViews from the stored level code; that
	 * background is the picture that pairs with solutionCode.
	 */
	private LinearLayout rulesLayout;
	/**
	 * Played on all sixteen buttons when the puzzle is solved or the answer is shown; its listener
	 * chains vanishAnimation when it ends.
	 */
	private Animation rotateAnimation;
	/**
	 * Scales the overlay image away; fill-after (set in bindViews) keeps it in its final state
	 * until clearAnimations removes the animation.
	 */
	private Animation vanishAnimation;
	/**
	 * Looked up in bindViews; checkWin tests it for null before vibrating.
	 */
	private Vibrator vibrator;

	private Button rule1;
	private Button rule2;
	private Button rule3;
	private Button rule4;
	private Button rule5;
	private Button rule6;
	private Button rule7;		
	private Button rule8;
	private Button rule9;
	private Button rule10;
	private Button rule11;
	private Button rule12;		
	private Button rule13;
	private Button rule14;
	private Button rule15;
	private Button rule16;
	/**
	 * Overlay image over the grid area; reset gives it the indication drawable and makes it
	 * visible, and the vanish animation removes it after a win.
	 */
	private ImageView rulesImage;

	// set in bindViews() from the stored level code
	private String solutionCode = "";

	/**
	 * Board state, named by line and column. Each holds a tile number 1 to 15 or 0 for the single
	 * empty slot, and the move methods only ever swap a number with the 0. Tile n belongs at line
	 * (n-1)/4+1, column (n-1)%4+1, so the solved board reads 1..15 in row-major order with 0 last.
	 */
	private int slotL1C1;
	private int slotL1C2;
	private int slotL1C3;
	private int slotL1C4;
	private int slotL2C1;
	private int slotL2C2;
	private int slotL2C3;
	private int slotL2C4;
	private int slotL3C1;
	private int slotL3C2;
	private int slotL3C3;
	private int slotL3C4;
	private int slotL4C1;
	private int slotL4C2;
	private int slotL4C3;
	private int slotL4C4;

	/**
	 * Only zeroes the inherited move counter; views and board are set up later in bindViews.
	 */
	public PuzzleSquareLevel64(final CodesViewPrincipalGame game_) {
		super(game_);
		resetCounter();
	}

	/**
	 * Called only after a tile has actually moved, so the puzzle sound plays once per successful
	 * swipe, not once per swipe.
	 */
	private void checkWin() {

		game.playSoundLoop(game.puzzleSoundId);

		if (slotL1C1 == 1 && slotL1C2 == 2 && slotL1C3 == 3 && slotL1C4 == 4
				&& slotL2C1 == 5 && slotL2C2 == 6 && slotL2C3 == 7
				&& slotL2C4 == 8 && slotL3C1 == 9 && slotL3C2 == 10
				&& slotL3C3 == 11 && slotL3C4 == 12 && slotL4C1 == 13
				&& slotL4C2 == 14 && slotL4C3 == 15 && slotL4C4 == 0) {
			// won
			// vibrate the phone to provide feedback to the user
			if (vibrator != null) {
				// Vibrates for 300 milliseconds.
				vibrator.vibrate(300);
			}

			// Setting solved makes all four move methods return at once, freezing the board.
			solved = true;
			// After the win sound, rule16 (the empty slot, still gray) gets the sixteenth picture
			// piece so the image is complete, then every button spins.
			game.playSoundLoop(game.levelWin5SoundId);

			// set full image
			rule16
					.setBackgroundResource(R.drawable.puzzlesquare_square_l4c4);
			// set animation
			rule1.startAnimation(rotateAnimation);
			rule2.startAnimation(rotateAnimation);
			rule3.startAnimation(rotateAnimation);
			rule4.startAnimation(rotateAnimation);
			rule5.startAnimation(rotateAnimation);
			rule6.startAnimation(rotateAnimation);
			rule7.startAnimation(rotateAnimation);
			rule8.startAnimation(rotateAnimation);
			rule9.startAnimation(rotateAnimation);
			rule10.startAnimation(rotateAnimation);
			rule11.startAnimation(rotateAnimation);
			rule12.startAnimation(rotateAnimation);
			rule13.startAnimation(rotateAnimation);
			rule14.startAnimation(rotateAnimation);
			rule15.startAnimation(rotateAnimation);
			rule16.startAnimation(rotateAnimation);
		}
	}

	/**
	 * Puts the fixed starting arrangement back, both in the slot fields and on the buttons. Needs
	 * rule1..rule16 already bound.
	 */
	private void resetBoard() {
		// Index slot: line, column

			slotL1C1 = 3;
			slotL1C2 = 12;
			slotL1C3 = 7;
			slotL1C4 = 9;
			slotL2C1 = 2;
			slotL2C2 = 15;
			slotL2C3 = 14;
			slotL2C4 = 11;
			slotL3C1 = 5;
			slotL3C2 = 8;
			slotL3C3 = 4;
			slotL3C4 = 1;
			slotL4C1 = 10;
			slotL4C2 = 6;
			slotL4C3 = 13;
			slotL4C4 = 0;

		rule1.setBackgroundResource(R.drawable.puzzlesquare_square_l1c3);
		rule2.setBackgroundResource(R.drawable.puzzlesquare_square_l3c4);
		rule3.setBackgroundResource(R.drawable.puzzlesquare_square_l2c3);
		rule4.setBackgroundResource(R.drawable.puzzlesquare_square_l3c1);
		rule5.setBackgroundResource(R.drawable.puzzlesquare_square_l1c2);
		rule6.setBackgroundResource(R.drawable.puzzlesquare_square_l4c3);
		rule7.setBackgroundResource(R.drawable.puzzlesquare_square_l4c2);
		rule8.setBackgroundResource(R.drawable.puzzlesquare_square_l3c3);
		rule9.setBackgroundResource(R.drawable.puzzlesquare_square_l2c1);
		rule10.setBackgroundResource(R.drawable.puzzlesquare_square_l2c4);
		rule11.setBackgroundResource(R.drawable.puzzlesquare_square_l1c4);
		rule12.setBackgroundResource(R.drawable.puzzlesquare_square_l1c1);
		rule13.setBackgroundResource(R.drawable.puzzlesquare_square_l3c2);
		rule14.setBackgroundResource(R.drawable.puzzlesquare_square_l2c2);
		rule15.setBackgroundResource(R.drawable.puzzlesquare_square_l4c1);
		// The empty slot is drawn as plain gray, the same colour the move methods paint a slot
		// when a tile leaves it.
		rule16.setBackgroundColor(Color.GRAY);
	}

	/**
	 * Stops any rotation on the buttons and the vanish on the overlay image.
	 */
	private void clearAnimations() {
		rule1.clearAnimation();
		rule2.clearAnimation();
		rule3.clearAnimation();
		rule4.clearAnimation();
		rule5.clearAnimation();
		rule6.clearAnimation();
		rule7.clearAnimation();
		rule8.clearAnimation();
		rule9.clearAnimation();
		rule10.clearAnimation();
		rule11.clearAnimation();
		rule12.clearAnimation();
		rule13.clearAnimation();
		rule14.clearAnimation();
		rule15.clearAnimation();
		rule16.clearAnimation();
		// Clearing the overlay's animation also drops the fill-after state, so the image is no
		// longer held at the end of the vanish.
		rulesImage.clearAnimation();
	}

	/**
	 * Shows the finished picture, not the board state: the slot fields keep their scrambled values
	 * and only the button images are set in order, including the sixteenth piece.
	 */
	@Override
	public String getAnswer() {

		rule1.setBackgroundResource(R.drawable.puzzlesquare_square_l1c1);
		rule2.setBackgroundResource(R.drawable.puzzlesquare_square_l1c2);
		rule3.setBackgroundResource(R.drawable.puzzlesquare_square_l1c3);
		rule4.setBackgroundResource(R.drawable.puzzlesquare_square_l1c4);
		rule5.setBackgroundResource(R.drawable.puzzlesquare_square_l2c1);
		rule6.setBackgroundResource(R.drawable.puzzlesquare_square_l2c2);
		rule7.setBackgroundResource(R.drawable.puzzlesquare_square_l2c3);
		rule8.setBackgroundResource(R.drawable.puzzlesquare_square_l2c4);
		rule9.setBackgroundResource(R.drawable.puzzlesquare_square_l3c1);
		rule10.setBackgroundResource(R.drawable.puzzlesquare_square_l3c2);
		rule11.setBackgroundResource(R.drawable.puzzlesquare_square_l3c3);
		rule12.setBackgroundResource(R.drawable.puzzlesquare_square_l3c4);
		rule13.setBackgroundResource(R.drawable.puzzlesquare_square_l4c1);
		rule14.setBackgroundResource(R.drawable.puzzlesquare_square_l4c2);
		rule15.setBackgroundResource(R.drawable.puzzlesquare_square_l4c3);
		rule16.setBackgroundResource(R.drawable.puzzlesquare_square_l4c4);

		// Marking solved here stops swipes from moving tiles over a picture that no longer matches
		// the slot fields. checkWin is not called, so no win sound or vibration plays.
		solved = true;

		// set animation
		rule1.startAnimation(rotateAnimation);
		rule2.startAnimation(rotateAnimation);
		rule3.startAnimation(rotateAnimation);
		rule4.startAnimation(rotateAnimation);
		rule5.startAnimation(rotateAnimation);
		rule6.startAnimation(rotateAnimation);
		rule7.startAnimation(rotateAnimation);
		rule8.startAnimation(rotateAnimation);
		rule9.startAnimation(rotateAnimation);
		rule10.startAnimation(rotateAnimation);
		rule11.startAnimation(rotateAnimation);
		rule12.startAnimation(rotateAnimation);
		rule13.startAnimation(rotateAnimation);
		rule14.startAnimation(rotateAnimation);
		rule15.startAnimation(rotateAnimation);
		rule16.startAnimation(rotateAnimation);

		// Returns the code chosen in bindViews for the current background variant.
		return solutionCode;
	}

	/**
	 * Hint texts come from string resources specific to level 64.
	 */
	@Override
	public String getHint1() {
		return game.getString(R.string.s_indice1_level064);
	}

	@Override
	public String getHint2() {
		return game.getString(R.string.s_indice2_level064);
	}

	/**
	 * Sets up the level's views, state and listeners; everything else in the class assumes it has
	 * run, because the button and animation fields are null until then.
	 */
	@Override
	public void bindViews() {
		// The chosen background and the solution code must stay paired, since checkAnswer compares
		// against solutionCode.
		this.rulesLayout = (LinearLayout) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_rules);
		// set background and solution code

		switch (StoreUtil.getInt("s_store_data_level_code_id_64")) {
		case 2:
			this.rulesLayout.setBackgroundResource(R.drawable.puzzlesquare_specific_2);
			this.solutionCode = "586";
			break;
		case 3:
			this.rulesLayout.setBackgroundResource(R.drawable.puzzlesquare_specific_3);
			this.solutionCode = "359";
			break;
		// Any stored value other than 2 or 3 falls back to the first background and its code.
		default:
			this.rulesLayout.setBackgroundResource(R.drawable.puzzlesquare_specific_1);
			this.solutionCode = "246";
			break;
		}

		// May be null, which checkWin allows for.
		this.vibrator = (Vibrator) this.game
				.getSystemService(Context.VIBRATOR_SERVICE);
		// Clears any solved state from an earlier session so swipes move tiles again.
		this.solved = false;

		// init animation
		this.rotateAnimation = AnimationUtils.loadAnimation(this.game,
				R.anim.animation_rotation);
		// Loaded fresh on each bind, so the listener attached below belongs to this instance.
		this.vanishAnimation = AnimationUtils.loadAnimation(this.game,
				R.anim.animation_scale_vanish);
		// Fill settings keep the overlay image at the vanish animation's end state instead of
		// snapping back.
		this.vanishAnimation.setFillEnabled(true);
		this.vanishAnimation.setFillAfter(true);

		// The overlay image starts its vanish only when the rotation reports its end.
		this.rotateAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(final Animation animation) {
			}

			@Override
			public void onAnimationRepeat(final Animation animation) {
			}

			@Override
			public void onAnimationEnd(final Animation animation) {
				rulesImage.startAnimation(PuzzleSquareLevel64.this.vanishAnimation);
			}
		});

		final LinearLayout squaresLayout = (LinearLayout) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares);

		// Compares the height left for the grid (80% of the riddle height, minus a 5 px bottom
		// margin) with the width left after 10 px on each side. For example, a riddle height of
		// 1000 and a screen width of 720 give 800 - 5 - 700 = 95.
		final float h_diff = this.game.getRiddleHeight() * 0.8F - 5F
				- (this.game.getScreenWidth() - 2 * 10);
		// The float is cast to int before the division, so the division is on ints and truncates
		// toward zero: 95 gives 47, and -65 gives -32.
		final int margin = (int) h_diff / 2;

		final LayoutParams squaresParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0, 0.8f);

		// Extra height: the spare space is split above and below the grid, e.g. margins 10, 47,
		// 10, 52 for a difference of 95. With a difference of exactly 0 neither branch runs and
		// the layout keeps its original parameters.
		if (h_diff > 0) {
			squaresParams.setMargins(10, margin, 10, margin + 5);
			squaresLayout.setLayoutParams(squaresParams);

		} else if (h_diff < 0) {
			// Extra width: margin is negative here, so 10 - margin widens the side margins; a
			// difference of -65 gives margin -32 and side margins of 42.
			squaresParams.setMargins(10 - margin, 0, 10 - margin, 5);
			squaresLayout.setLayoutParams(squaresParams);
		}

		// Each button is bound to the cell whose id names its line and column, in the row-major
		// order the move methods expect.
		this.rule1 = (Button) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares_L1C1);
		this.rule2 = (Button) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares_L1C2);
		this.rule3 = (Button) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares_L1C3);
		this.rule4 = (Button) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares_L1C4);
		this.rule5 = (Button) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares_L2C1);
		this.rule6 = (Button) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares_L2C2);
		this.rule7 = (Button) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares_L2C3);
		this.rule8 = (Button) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares_L2C4);
		this.rule9 = (Button) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares_L3C1);
		this.rule10 = (Button) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares_L3C2);
		this.rule11 = (Button) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares_L3C3);
		this.rule12 = (Button) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares_L3C4);
		this.rule13 = (Button) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares_L4C1);
		this.rule14 = (Button) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares_L4C2);
		this.rule15 = (Button) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares_L4C3);
		this.rule16 = (Button) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_squares_L4C4);
		this.rulesImage = (ImageView) this.game
				.findViewById(R.id.LevelPuzzlesquare_game_rules_image);

		// Must follow the lookups above, since resetBoard paints these buttons.
		resetBoard();

		// Every listener sends a position code of line * 100 + column (101 here, 404 for rule16)
		// to the move methods, which switch on that code to find the source slot.
		this.rule1.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeUp() {
				moveUp(101);
			}

			@Override
			public void onSwipeRight() {
				moveRight(101);
			}

			@Override
			public void onSwipeLeft() {
				moveLeft(101);
			}

			@Override
			public void onSwipeDown() {
				moveDown(101);
			}
		});

		this.rule2.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeUp() {
				moveUp(102);
			}

			@Override
			public void onSwipeRight() {
				moveRight(102);
			}

			@Override
			public void onSwipeLeft() {
				moveLeft(102);
			}

			@Override
			public void onSwipeDown() {
				moveDown(102);
			}
		});

		this.rule3.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeUp() {
				moveUp(103);
			}

			@Override
			public void onSwipeRight() {
				moveRight(103);
			}

			@Override
			public void onSwipeLeft() {
				moveLeft(103);
			}

			@Override
			public void onSwipeDown() {
				moveDown(103);
			}
		});

		this.rule4.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeUp() {
				moveUp(104);
			}

			@Override
			public void onSwipeRight() {
				moveRight(104);
			}

			@Override
			public void onSwipeLeft() {
				moveLeft(104);
			}

			@Override
			public void onSwipeDown() {
				moveDown(104);
			}
		});

		this.rule5.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeUp() {
				moveUp(201);
			}

			@Override
			public void onSwipeRight() {
				moveRight(201);
			}

			@Override
			public void onSwipeLeft() {
				moveLeft(201);
			}

			@Override
			public void onSwipeDown() {
				moveDown(201);
			}
		});

		this.rule6.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeUp() {
				moveUp(202);
			}

			@Override
			public void onSwipeRight() {
				moveRight(202);
			}

			@Override
			public void onSwipeLeft() {
				moveLeft(202);
			}

			@Override
			public void onSwipeDown() {
				moveDown(202);
			}
		});

		this.rule7.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeUp() {
				moveUp(203);
			}

			@Override
			public void onSwipeRight() {
				moveRight(203);
			}

			@Override
			public void onSwipeLeft() {
				moveLeft(203);
			}

			@Override
			public void onSwipeDown() {
				moveDown(203);
			}
		});

		this.rule8.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeUp() {
				moveUp(204);
			}

			@Override
			public void onSwipeRight() {
				moveRight(204);
			}

			@Override
			public void onSwipeLeft() {
				moveLeft(204);
			}

			@Override
			public void onSwipeDown() {
				moveDown(204);
			}
		});

		this.rule9.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeUp() {
				moveUp(301);
			}

			@Override
			public void onSwipeRight() {
				moveRight(301);
			}

			@Override
			public void onSwipeLeft() {
				moveLeft(301);
			}

			@Override
			public void onSwipeDown() {
				moveDown(301);
			}
		});

		this.rule10.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeUp() {
				moveUp(302);
			}

			@Override
			public void onSwipeRight() {
				moveRight(302);
			}

			@Override
			public void onSwipeLeft() {
				moveLeft(302);
			}

			@Override
			public void onSwipeDown() {
				moveDown(302);
			}
		});

		this.rule11.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeUp() {
				moveUp(303);
			}

			@Override
			public void onSwipeRight() {
				moveRight(303);
			}

			@Override
			public void onSwipeLeft() {
				moveLeft(303);
			}

			@Override
			public void onSwipeDown() {
				moveDown(303);
			}
		});

		this.rule12.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeUp() {
				moveUp(304);
			}

			@Override
			public void onSwipeRight() {
				moveRight(304);
			}

			@Override
			public void onSwipeLeft() {
				moveLeft(304);
				
			}

			@Override
			public void onSwipeDown() {
				moveDown(304);
			}
		});
		
		this.rule13.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeUp() {
				moveUp(401);
			}

			@Override
			public void onSwipeRight() {
				moveRight(401);
			}

			@Override
			public void onSwipeLeft() {
				moveLeft(401);
			}

			@Override
			public void onSwipeDown() {
				moveDown(401);
			}
		});
		
		this.rule14.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeUp() {
				moveUp(402);
			}

			@Override
			public void onSwipeRight() {
				moveRight(402);
			}

			@Override
			public void onSwipeLeft() {
				moveLeft(402);
			}

			@Override
			public void onSwipeDown() {
				moveDown(402);
			}
		});
		
		this.rule15.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeUp() {
				moveUp(403);
			}

			@Override
			public void onSwipeRight() {
				moveRight(403);
			}

			@Override
			public void onSwipeLeft() {
				moveLeft(403);
			}

			@Override
			public void onSwipeDown() {
				moveDown(403);
			}
		});
		
		// For the bottom-right cell only swipes up and left can move anything; moveRight and
		// moveDown have no case for 404, so those swipes change nothing.
		this.rule16.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeUp() {
				moveUp(404);
			}

			@Override
			public void onSwipeRight() {
				moveRight(404);
			}

			@Override
			public void onSwipeLeft() {
				moveLeft(404);
			}

			@Override
			public void onSwipeDown() {
				moveDown(404);
			}
		});
	}

	/**
	 * Returns the level to its scrambled start without rebinding views.
	 */
	@Override
	public void reset() {
		this.count = 0;
		// Animations are cleared before the board is repainted, so a finished vanish no longer
		// holds the overlay hidden.
		clearAnimations();
		this.solved = false;
		// Shows the overlay again with its indication image.
		this.rulesImage.setVisibility(View.VISIBLE);
		this.rulesImage
				.setBackgroundResource(R.drawable.puzzlesquare_indication);

		resetBoard();
		this.game.stopSound();
	}

	/**
	 * Called when the level is left; stops sound and any running animations but keeps the board as
	 * it is.
	 */
	@Override
	public void stopTimers() {
		this.game.stopSound();
		clearAnimations();
	}

	/**
	 * Resets only the inherited counter; the board is untouched.
	 */
	public void resetCounter() {
		this.count = 0;
	}

	/**
	 * Fixed number of this level.
	 */
	@Override
	public int getLevelNumber() {

		return 64;
	}

	// Move game pieces functions
	// Right

	private boolean moveRight(final int pos) {
		// Moves the tile at pos one column right, only into an empty slot. Returns false only when
		// the puzzle is already solved; otherwise it returns true even if nothing moved. Column 4
		// codes (104, 204, 304, 404) match no case, so swipes that would leave the grid are
		// ignored.
		if (this.solved == true) {
			return false;
		} else {

			switch (pos) {
			// line 1 move right
			case 101:

				// A move happens only if the target slot is 0; otherwise the swipe is ignored.
				// After the move the source becomes 0 and turns gray while the target shows the
				// moved tile's image, keeping exactly one empty slot.
				if (this.slotL1C2 == 0) {
					// move the tile into the empty space
					this.slotL1C2 = this.slotL1C1;
					this.slotL1C1 = 0;

					// change layouts color
					this.rule1.setBackgroundColor(Color.GRAY);

					// change layouts image
					setTileImage(this.rule2, this.slotL1C2);

					// check if puzzle is solved
					checkWin();

				}
				break;

			case 102:

				if (this.slotL1C3 == 0) {

					this.slotL1C3 = this.slotL1C2;
					this.slotL1C2 = 0;
					this.rule2.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule3, this.slotL1C3);
					checkWin();

				}

				break;

			case 103:

				if (this.slotL1C4 == 0) {

					this.slotL1C4 = this.slotL1C3;
					this.slotL1C3 = 0;
					this.rule3.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule4, this.slotL1C4);
					checkWin();
				}

				break;

			// line 2 move right

			case 201:

				if (this.slotL2C2 == 0) {

					this.slotL2C2 = this.slotL2C1;
					this.slotL2C1 = 0;
					this.rule5.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule6, this.slotL2C2);
					checkWin();
				}

				break;

			case 202:

				if (this.slotL2C3 == 0) {

					this.slotL2C3 = this.slotL2C2;
					this.slotL2C2 = 0;
					this.rule6.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule7, this.slotL2C3);
					checkWin();
				}

				break;

			case 203:

				if (this.slotL2C4 == 0) {

					this.slotL2C4 = this.slotL2C3;
					this.slotL2C3 = 0;
					this.rule7.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule8, this.slotL2C4);
					checkWin();
				}

				break;

			// line 3 move right

			case 301:

				if (this.slotL3C2 == 0) {

					this.slotL3C2 = this.slotL3C1;
					this.slotL3C1 = 0;
					this.rule9.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule10, this.slotL3C2);
					checkWin();
				}

				break;

			case 302:

				if (this.slotL3C3 == 0) {

					this.slotL3C3 = this.slotL3C2;
					this.slotL3C2 = 0;
					this.rule10.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule11, this.slotL3C3);
					checkWin();
				}

				break;

			case 303:

				if (this.slotL3C4 == 0) {

					this.slotL3C4 = this.slotL3C3;
					this.slotL3C3 = 0;
					this.rule11.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule12, this.slotL3C4);
					checkWin();
				}

				break;

			// line 4 move right

			case 401:

				if (this.slotL4C2 == 0) {

					this.slotL4C2 = this.slotL4C1;
					this.slotL4C1 = 0;
					this.rule13.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule14, this.slotL4C2);
					checkWin();
				}

				break;

			case 402:

				if (this.slotL4C3 == 0) {

					this.slotL4C3 = this.slotL4C2;
					this.slotL4C2 = 0;
					this.rule14.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule15, this.slotL4C3);
					checkWin();
				}

				break;

			case 403:

				if (this.slotL4C4 == 0) {

					this.slotL4C4 = this.slotL4C3;
					this.slotL4C3 = 0;
					this.rule15.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule16, this.slotL4C4);
					checkWin();
				}

				break;
			}

		}
		// The listeners ignore this value.
		return true;
	}

	// Up

	private boolean moveUp(final int pos) {
		if (this.solved == true) {
			return false;
		} else {

			switch (pos) {
			// line 2 move up
			case 201:

				if (this.slotL1C1 == 0) {
					// move the tile into the empty space
					this.slotL1C1 = this.slotL2C1;
					this.slotL2C1 = 0;

					// change layouts color
					this.rule5.setBackgroundColor(Color.GRAY);

					// change layouts image
					setTileImage(this.rule1, this.slotL1C1);

					// check if puzzle is solved
					checkWin();

				}
				break;

			case 202:

				if (this.slotL1C2 == 0) {

					this.slotL1C2 = this.slotL2C2;
					this.slotL2C2 = 0;
					this.rule6.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule2, this.slotL1C2);
					checkWin();

				}

				break;

			case 203:

				if (this.slotL1C3 == 0) {

					this.slotL1C3 = this.slotL2C3;
					this.slotL2C3 = 0;
					this.rule7.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule3, this.slotL1C3);
					checkWin();
				}

				break;

			case 204:

				if (this.slotL1C4 == 0) {

					this.slotL1C4 = this.slotL2C4;
					this.slotL2C4 = 0;
					this.rule8.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule4, this.slotL1C4);
					checkWin();
				}

				break;

			case 301:

				if (this.slotL2C1 == 0) {
					// move the tile into the empty space
					this.slotL2C1 = this.slotL3C1;
					this.slotL3C1 = 0;

					// change layouts color
					this.rule9.setBackgroundColor(Color.GRAY);

					// change layouts image
					setTileImage(this.rule5, this.slotL2C1);

					// check if puzzle is solved
					checkWin();

				}
				break;

			case 302:

				if (this.slotL2C2 == 0) {

					this.slotL2C2 = this.slotL3C2;
					this.slotL3C2 = 0;
					this.rule10.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule6, this.slotL2C2);
					checkWin();

				}

				break;

			case 303:

				if (this.slotL2C3 == 0) {

					this.slotL2C3 = this.slotL3C3;
					this.slotL3C3 = 0;
					this.rule11.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule7, this.slotL2C3);
					checkWin();
				}

				break;

			case 304:

				if (this.slotL2C4 == 0) {

					this.slotL2C4 = this.slotL3C4;
					this.slotL3C4 = 0;
					this.rule12.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule8, this.slotL2C4);
					checkWin();
				}

				break;
				
			case 401:

				if (this.slotL3C1 == 0) {
					// move the tile into the empty space
					this.slotL3C1 = this.slotL4C1;
					this.slotL4C1 = 0;

					// change layouts color
					this.rule13.setBackgroundColor(Color.GRAY);

					// change layouts image
					setTileImage(this.rule9, this.slotL3C1);

					// check if puzzle is solved
					checkWin();

				}
				break;

			case 402:

				if (this.slotL3C2 == 0) {

					this.slotL3C2 = this.slotL4C2;
					this.slotL4C2 = 0;
					this.rule14.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule10, this.slotL3C2);
					checkWin();

				}

				break;

			case 403:

				if (this.slotL3C3 == 0) {

					this.slotL3C3 = this.slotL4C3;
					this.slotL4C3 = 0;
					this.rule15.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule11, this.slotL3C3);
					checkWin();
				}

				break;

			case 404:

				if (this.slotL3C4 == 0) {

					this.slotL3C4 = this.slotL4C4;
					this.slotL4C4 = 0;
					this.rule16.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule12, this.slotL3C4);
					checkWin();
				}

				break;
			}

		}

		return true;
	}

	// Left

	private boolean moveLeft(final int pos) {
		// Moves the tile at pos one column left into an empty slot. Column 1 codes (101, 201, 301,
		// 401) have no case; otherwise it mirrors moveRight.
		if (this.solved == true) {
			return false;
		} else {

			switch (pos) {
			// line 1 move left
			case 102:

				if (this.slotL1C1 == 0) {
					// move the tile into the empty space
					this.slotL1C1 = this.slotL1C2;
					this.slotL1C2 = 0;

					// change layouts color
					this.rule2.setBackgroundColor(Color.GRAY);

					// change layouts image
					setTileImage(this.rule1, this.slotL1C1);

					// check if puzzle is solved
					checkWin();

				}
				break;

			case 103:

				if (this.slotL1C2 == 0) {

					this.slotL1C2 = this.slotL1C3;
					this.slotL1C3 = 0;
					this.rule3.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule2, this.slotL1C2);
					checkWin();

				}

				break;

			case 104:

				if (this.slotL1C3 == 0) {

					this.slotL1C3 = this.slotL1C4;
					this.slotL1C4 = 0;
					this.rule4.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule3, this.slotL1C3);
					checkWin();
				}

				break;

			case 202:

				if (this.slotL2C1 == 0) {

					this.slotL2C1 = this.slotL2C2;
					this.slotL2C2 = 0;
					this.rule6.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule5, this.slotL2C1);
					checkWin();
				}

				break;

			case 203:

				if (this.slotL2C2 == 0) {

					this.slotL2C2 = this.slotL2C3;
					this.slotL2C3 = 0;
					this.rule7.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule6, this.slotL2C2);
					checkWin();
				}

				break;

			case 204:

				if (this.slotL2C3 == 0) {

					this.slotL2C3 = this.slotL2C4;
					this.slotL2C4 = 0;
					this.rule8.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule7, this.slotL2C3);
					checkWin();
				}

				break;

			case 302:

				if (this.slotL3C1 == 0) {
					// move the tile into the empty space
					this.slotL3C1 = this.slotL3C2;
					this.slotL3C2 = 0;

					// change layouts color
					this.rule10.setBackgroundColor(Color.GRAY);

					// change layouts image
					setTileImage(this.rule9, this.slotL3C1);

					// check if puzzle is solved
					checkWin();

				}
				break;

			case 303:

				if (this.slotL3C2 == 0) {

					this.slotL3C2 = this.slotL3C3;
					this.slotL3C3 = 0;
					this.rule11.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule10, this.slotL3C2);
					checkWin();

				}

				break;

			case 304:

				if (this.slotL3C3 == 0) {

					this.slotL3C3 = this.slotL3C4;
					this.slotL3C4 = 0;
					this.rule12.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule11, this.slotL3C3);
					checkWin();
				}

				break;

			case 402:

				if (this.slotL4C1 == 0) {

					this.slotL4C1 = this.slotL4C2;
					this.slotL4C2 = 0;
					this.rule14.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule13, this.slotL4C1);
					checkWin();
				}

				break;

			case 403:

				if (this.slotL4C2 == 0) {

					this.slotL4C2 = this.slotL4C3;
					this.slotL4C3 = 0;
					this.rule15.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule14, this.slotL4C2);
					checkWin();
				}

				break;

			case 404:

				if (this.slotL4C3 == 0) {

					this.slotL4C3 = this.slotL4C4;
					this.slotL4C4 = 0;
					this.rule16.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule15, this.slotL4C3);
					checkWin();
				}

				break;
			}

		}

		return true;
	}

	// Down

	private boolean moveDown(final int pos) {
		if (this.solved == true) {
			return false;
		} else {

			switch (pos) {
			// line 1 move down
			case 101:

				if (this.slotL2C1 == 0) {
					// move the tile into the empty space
					this.slotL2C1 = this.slotL1C1;
					this.slotL1C1 = 0;

					// change layouts color
					this.rule1.setBackgroundColor(Color.GRAY);

					// change layouts image
					setTileImage(this.rule5, this.slotL2C1);

					// check if puzzle is solved
					checkWin();

				}
				break;

			case 102:

				if (this.slotL2C2 == 0) {

					this.slotL2C2 = this.slotL1C2;
					this.slotL1C2 = 0;
					this.rule2.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule6, this.slotL2C2);
					checkWin();

				}

				break;

			case 103:

				if (this.slotL2C3 == 0) {

					this.slotL2C3 = this.slotL1C3;
					this.slotL1C3 = 0;
					this.rule3.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule7, this.slotL2C3);
					checkWin();
				}

				break;

			case 104:

				if (this.slotL2C4 == 0) {

					this.slotL2C4 = this.slotL1C4;
					this.slotL1C4 = 0;
					this.rule4.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule8, this.slotL2C4);
					checkWin();
				}

				break;

			case 201:

				if (this.slotL3C1 == 0) {
					// move the tile into the empty space
					this.slotL3C1 = this.slotL2C1;
					this.slotL2C1 = 0;

					// change layouts color
					this.rule5.setBackgroundColor(Color.GRAY);

					// change layouts image
					setTileImage(this.rule9, this.slotL3C1);

					// check if puzzle is solved
					checkWin();

				}
				break;

			case 202:

				if (this.slotL3C2 == 0) {

					this.slotL3C2 = this.slotL2C2;
					this.slotL2C2 = 0;
					this.rule6.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule10, this.slotL3C2);
					checkWin();

				}

				break;

			case 203:

				if (this.slotL3C3 == 0) {

					this.slotL3C3 = this.slotL2C3;
					this.slotL2C3 = 0;
					this.rule7.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule11, this.slotL3C3);
					checkWin();
				}

				break;

			case 204:

				if (this.slotL3C4 == 0) {

					this.slotL3C4 = this.slotL2C4;
					this.slotL2C4 = 0;
					this.rule8.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule12, this.slotL3C4);
					checkWin();
				}

				break;
				
			case 301:

				if (this.slotL4C1 == 0) {
					// move the tile into the empty space
					this.slotL4C1 = this.slotL3C1;
					this.slotL3C1 = 0;

					// change layouts color
					this.rule9.setBackgroundColor(Color.GRAY);

					// change layouts image
					setTileImage(this.rule13, this.slotL4C1);

					// check if puzzle is solved
					checkWin();

				}
				break;

			case 302:

				if (this.slotL4C2 == 0) {

					this.slotL4C2 = this.slotL3C2;
					this.slotL3C2 = 0;
					this.rule10.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule14, this.slotL4C2);
					checkWin();

				}

				break;

			case 303:

				if (this.slotL4C3 == 0) {

					this.slotL4C3 = this.slotL3C3;
					this.slotL3C3 = 0;
					this.rule11.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule15, this.slotL4C3);
					checkWin();
				}

				break;

			case 304:

				if (this.slotL4C4 == 0) {

					this.slotL4C4 = this.slotL3C4;
					this.slotL3C4 = 0;
					this.rule12.setBackgroundColor(Color.GRAY);
					setTileImage(this.rule16, this.slotL4C4);
					checkWin();
				}

				break;
			}

		}

		return true;
	}

	/**
	 * Exact, case-sensitive comparison with the code picked in bindViews. answer must not be null,
	 * since equals is called on it.
	 */
	@Override
	public boolean checkAnswer(final String answer) {
		if (answer.equals(this.solutionCode)) {
			return true;
		} else {
			return false;
		}
	}

	// set image
	private void setTileImage(final Button tile, final int number) {
		// Draws tile number n with the picture piece for line (n-1)/4+1, column (n-1)%4+1; for
		// example 10 shows l3c2. 0 paints the empty slot gray, and any other number leaves the
		// button unchanged.
		switch (number) {
		case 1:
			tile.setBackgroundResource(R.drawable.puzzlesquare_square_l1c1);
			break;
		case 2:
			tile.setBackgroundResource(R.drawable.puzzlesquare_square_l1c2);
			break;
		case 3:
			tile.setBackgroundResource(R.drawable.puzzlesquare_square_l1c3);
			break;
		case 4:
			tile.setBackgroundResource(R.drawable.puzzlesquare_square_l1c4);
			break;
		case 5:
			tile.setBackgroundResource(R.drawable.puzzlesquare_square_l2c1);
			break;
		case 6:
			tile.setBackgroundResource(R.drawable.puzzlesquare_square_l2c2);
			break;
		case 7:
			tile.setBackgroundResource(R.drawable.puzzlesquare_square_l2c3);
			break;
		case 8:
			tile.setBackgroundResource(R.drawable.puzzlesquare_square_l2c4);
			break;
		case 9:
			tile.setBackgroundResource(R.drawable.puzzlesquare_square_l3c1);
			break;
		case 10:
			tile.setBackgroundResource(R.drawable.puzzlesquare_square_l3c2);
			break;
		case 11:
			tile.setBackgroundResource(R.drawable.puzzlesquare_square_l3c3);
			break;
		case 12:
			tile.setBackgroundResource(R.drawable.puzzlesquare_square_l3c4);
			break;
		case 13:
			tile.setBackgroundResource(R.drawable.puzzlesquare_square_l4c1);
			break;
		case 14:
			tile.setBackgroundResource(R.drawable.puzzlesquare_square_l4c2);
			break;
		case 15:
			tile.setBackgroundResource(R.drawable.puzzlesquare_square_l4c3);
			break;
		// The empty slot gets a plain colour instead of a drawable, matching resetBoard and the
		// move methods.
		case 0:
			tile.setBackgroundColor(Color.GRAY);
			break;
		}

	}

	/**
	 * Layout that holds the grid, the overlay image and the background container that bindViews
	 * looks up.
	 */
	@Override
	public int getLayoutId() {
		return R.layout.level_rev_puzzlesquare;
	}
}

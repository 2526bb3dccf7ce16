/*
 * Runs a 4x4 knight-move puzzle in which the player walks a horse from the bottom-left square to
 * the top-left target by tapping squares one knight move away. The int state encodes the horse's
 * square as row*100+column. Each square's click handler accepts only the states a knight move
 * away, then clears the old suggestions through applyHighlights, moves the horse and paints the
 * new suggestions. Reaching square 11, or asking for the answer, locks input, vibrates and shakes
 * every square, and when the rotation ends the rules image vanishes. bindViews must run before the
 * other methods, because it looks up every view they touch, picks the answer code from the stored
 * variant and sizes the grid.
 */
package com.ralrerio.codes100revolution;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ChessLevel80Screen extends BaseLevel implements Level {

	/**
	 * Stays empty until bindViews picks one of three codes from the stored variant; checkAnswer
	 * compares against it.
	 */
	private String answerCode;
	
	/**
	 * Set by startShakeAnimation and cleared only by bindViews and reset, so after a win or
	 * getAnswer every square ignores taps until the level is reset.
	 */
	private boolean inputLocked;
	private LinearLayout rulesLayout;
	private ImageView rulesImage;
	
	/**
	 * Named squareRC with row first, matching the LxCy view ids; plain backgrounds follow a
	 * checkerboard, chess_bt_1 where row+column is even and chess_bt_2 where it is odd, e.g.
	 * square12 (1+2=3) is chess_bt_2.
	 */
	private Button square11, square12, square13, square14,
				   square21, square22, square23, square24,
				   square31, square32, square33, square34,
				   square41, square42, square43, square44;
	/**
	 * Horse position as row*100+column, from 101 to 404; 401 is the start square and 101 the
	 * target, from which no handler accepts a further move.
	 */
	private int state;
	
	private Vibrator vibrator;
	private Animation rotateAnimation, vanishAnimation;
	
	public ChessLevel80Screen(CodesViewPrincipalGame game) {
		super(game);
		answerCode = "";
		resetCounter();
	}

	/**
	 * Repaints the suggestion squares of the current state with their plain checkerboard
	 * background; callers run it before changing state, because afterwards the old suggestions
	 * could no longer be found. The lists hold every knight move from the square except square11,
	 * so the target drawable is never overwritten. The horse square itself is not touched; it gets
	 * covered because knight moves are symmetric: the square just left is always a suggestion of
	 * the new one, e.g. 41 to 22 makes 41 a suggestion, and the next move clears it.
	 */
	private void applyHighlights() {
		switch (state) {
			// The target square has no suggestions, so there is nothing to clear.
			case 101:
				break;
			case 102:
				square24.setBackgroundResource(R.drawable.chess_bt_1);
				square31.setBackgroundResource(R.drawable.chess_bt_1);
				square33.setBackgroundResource(R.drawable.chess_bt_1);
				break;
			case 103:
				square21.setBackgroundResource(R.drawable.chess_bt_2);
				square32.setBackgroundResource(R.drawable.chess_bt_2);
				square34.setBackgroundResource(R.drawable.chess_bt_2);
				break;
			case 104:
				square22.setBackgroundResource(R.drawable.chess_bt_1);
				square33.setBackgroundResource(R.drawable.chess_bt_1);
				break;
			case 201:
				square13.setBackgroundResource(R.drawable.chess_bt_1);
				square33.setBackgroundResource(R.drawable.chess_bt_1);
				square42.setBackgroundResource(R.drawable.chess_bt_1);
				break;
			case 202:
				square14.setBackgroundResource(R.drawable.chess_bt_2);
				square41.setBackgroundResource(R.drawable.chess_bt_2);
				square34.setBackgroundResource(R.drawable.chess_bt_2);
				square43.setBackgroundResource(R.drawable.chess_bt_2);
				break;
			case 203:
				square31.setBackgroundResource(R.drawable.chess_bt_1);
				square42.setBackgroundResource(R.drawable.chess_bt_1);
				square44.setBackgroundResource(R.drawable.chess_bt_1);
				break;
			case 204:
				square12.setBackgroundResource(R.drawable.chess_bt_2);
				square32.setBackgroundResource(R.drawable.chess_bt_2);
				square43.setBackgroundResource(R.drawable.chess_bt_2);
				break;
			case 301:
				square12.setBackgroundResource(R.drawable.chess_bt_2);
				square23.setBackgroundResource(R.drawable.chess_bt_2);
				square43.setBackgroundResource(R.drawable.chess_bt_2);
				break;
			case 302:
				square13.setBackgroundResource(R.drawable.chess_bt_1);
				square24.setBackgroundResource(R.drawable.chess_bt_1);
				square44.setBackgroundResource(R.drawable.chess_bt_1);
				break;
			case 303:
				square12.setBackgroundResource(R.drawable.chess_bt_2);
				square14.setBackgroundResource(R.drawable.chess_bt_2);
				square21.setBackgroundResource(R.drawable.chess_bt_2);
				square41.setBackgroundResource(R.drawable.chess_bt_2);
				break;
			case 304:
				square13.setBackgroundResource(R.drawable.chess_bt_1);
				square22.setBackgroundResource(R.drawable.chess_bt_1);
				square42.setBackgroundResource(R.drawable.chess_bt_1);
				break;
			case 401:
				square22.setBackgroundResource(R.drawable.chess_bt_1);
				square33.setBackgroundResource(R.drawable.chess_bt_1);
				break;
			case 402:
				square21.setBackgroundResource(R.drawable.chess_bt_2);
				square23.setBackgroundResource(R.drawable.chess_bt_2);
				square34.setBackgroundResource(R.drawable.chess_bt_2);
				break;
			case 403:
				square22.setBackgroundResource(R.drawable.chess_bt_1);
				square24.setBackgroundResource(R.drawable.chess_bt_1);
				square31.setBackgroundResource(R.drawable.chess_bt_1);
				break;
			case 404:
				square23.setBackgroundResource(R.drawable.chess_bt_2);
				square32.setBackgroundResource(R.drawable.chess_bt_2);
				break;
		}
	}
	
	/**
	 * Restores the start position: every square gets its checkerboard background, square11 the
	 * target, square41 the horse, and 22 and 33, the only knight moves from 41, the suggestion
	 * drawable. It sets all sixteen squares so that no horse or suggestion from an earlier attempt
	 * survives.
	 */
	private void resetBoard() {
		state = 401;
		square11.setBackgroundResource(R.drawable.chess_bt_1_target);
		square12.setBackgroundResource(R.drawable.chess_bt_2);
		square13.setBackgroundResource(R.drawable.chess_bt_1);
		square14.setBackgroundResource(R.drawable.chess_bt_2);
		square21.setBackgroundResource(R.drawable.chess_bt_2);
		square23.setBackgroundResource(R.drawable.chess_bt_2);
		square24.setBackgroundResource(R.drawable.chess_bt_1);
		square31.setBackgroundResource(R.drawable.chess_bt_1);
		square32.setBackgroundResource(R.drawable.chess_bt_2);
		square34.setBackgroundResource(R.drawable.chess_bt_2);
		square41.setBackgroundResource(R.drawable.chess_bt_2_horse);
		square42.setBackgroundResource(R.drawable.chess_bt_1);
		square43.setBackgroundResource(R.drawable.chess_bt_2);
		square44.setBackgroundResource(R.drawable.chess_bt_1);
		square22.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
		square33.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
	}
	
	/**
	 * Includes rulesImage so its vanish animation, which keeps its end state through setFillAfter,
	 * stops and the image shows again on reset.
	 */
	private void clearAnimations() {
		square11.clearAnimation();
		square12.clearAnimation();
		square13.clearAnimation();
		square14.clearAnimation();
		square21.clearAnimation();
		square22.clearAnimation();
		square23.clearAnimation();
		square24.clearAnimation();
		square31.clearAnimation();
		square32.clearAnimation();
		square33.clearAnimation();
		square34.clearAnimation();
		square41.clearAnimation();
		square42.clearAnimation();
		square43.clearAnimation();
		square44.clearAnimation();
		rulesImage.clearAnimation();
	}
	
	/**
	 * One shared rotateAnimation runs on all sixteen squares; its listener set in bindViews starts
	 * the rules image vanishing when it ends. Vibrator can be null when the device gives no
	 * vibrator service, hence the check; the duration is in milliseconds.
	 */
	private void startShakeAnimation() {
		if (vibrator != null)
			vibrator.vibrate(300);
		// Locks taps for the rest of the attempt, so the horse cannot leave the target while the
		// board shakes.
		inputLocked = true;
		square11.startAnimation(rotateAnimation);
		square12.startAnimation(rotateAnimation);
		square13.startAnimation(rotateAnimation);
		square14.startAnimation(rotateAnimation);
		square21.startAnimation(rotateAnimation);
		square22.startAnimation(rotateAnimation);
		square23.startAnimation(rotateAnimation);
		square24.startAnimation(rotateAnimation);
		square31.startAnimation(rotateAnimation);
		square32.startAnimation(rotateAnimation);
		square33.startAnimation(rotateAnimation);
		square34.startAnimation(rotateAnimation);
		square41.startAnimation(rotateAnimation);
		square42.startAnimation(rotateAnimation);
		square43.startAnimation(rotateAnimation);
		square44.startAnimation(rotateAnimation);
	}
	
	/**
	 * Shows the solved board and returns the code: the switch repaints the horse's current square
	 * with its plain background, then the same steps as a winning tap on square11 run without the
	 * win sound.
	 */
	@Override
	public String getAnswer() {
		// Each case restores the plain checkerboard drawable of the square the horse stands on,
		// e.g. state 203 resets square23 to chess_bt_2; at 101 the target drawable is replaced
		// below anyway.
		switch (state) {
			case 101:
				break;
			case 102:
				square12.setBackgroundResource(R.drawable.chess_bt_2);
				break;
			case 103:
				square13.setBackgroundResource(R.drawable.chess_bt_1);
				break;
			case 104:
				square14.setBackgroundResource(R.drawable.chess_bt_2);
				break;
			case 201:
				square21.setBackgroundResource(R.drawable.chess_bt_2);
				break;
			case 202:
				square22.setBackgroundResource(R.drawable.chess_bt_1);
				break;
			case 203:
				square23.setBackgroundResource(R.drawable.chess_bt_2);
				break;
			case 204:
				square24.setBackgroundResource(R.drawable.chess_bt_1);
				break;
			case 301:
				square31.setBackgroundResource(R.drawable.chess_bt_1);
				break;
			case 302:
				square32.setBackgroundResource(R.drawable.chess_bt_2);
				break;
			case 303:
				square33.setBackgroundResource(R.drawable.chess_bt_1);
				break;
			case 304:
				square34.setBackgroundResource(R.drawable.chess_bt_2);
				break;
			case 401:
				square41.setBackgroundResource(R.drawable.chess_bt_2);
				break;
			case 402:
				square42.setBackgroundResource(R.drawable.chess_bt_1);
				break;
			case 403:
				square43.setBackgroundResource(R.drawable.chess_bt_2);
				break;
			case 404:
				square44.setBackgroundResource(R.drawable.chess_bt_1);
				break;
		}
		// Clears the current suggestions before state moves to 101, whose case in applyHighlights
		// does nothing.
		applyHighlights();
		state = 101;
		startShakeAnimation();
		// Squares 23 and 32 are the only knight moves into 11, so one of them can still show the
		// horse or a suggestion; resetting both leaves only the target horse.
		square11.setBackgroundResource(R.drawable.chess_bt_1_target_horse);
		square23.setBackgroundResource(R.drawable.chess_bt_2);
		square32.setBackgroundResource(R.drawable.chess_bt_2);
		return answerCode;
	}
	
	@Override
	public String getHint1() {
		// Both hints come from string resources specific to this level.
		return game.getString(R.string.s_indice1_level080);
	}
	
	@Override
	public String getHint2() {
		return game.getString(R.string.s_indice2_level080);
	}

	
	@Override
	public int getLevelNumber() {
		return 80;
	}


	@Override
	public int getLayoutId() {
		return R.layout.level_rev_chess;
	}


	@Override
	public void bindViews() {
		// Finds the rules panel first, because its background depends on the stored variant read
		// next.
		rulesLayout = (LinearLayout) game.findViewById(R.id.LevelChess_game_rules);
		// Variant number saved for this level; 1, any unknown value and the default path all get
		// the first rules image and code.
		int level = StoreUtil.getIntValue("s_store_data_level_code_id_80");
		switch (level) {
			case 1:
			default:
				rulesLayout.setBackgroundResource(R.drawable.chess_specific_1);
				answerCode  = "236";
				break;
			case 2:
				rulesLayout.setBackgroundResource(R.drawable.chess_specific_2);
				answerCode  = "4902";
				break;
			case 3:
				rulesLayout.setBackgroundResource(R.drawable.chess_specific_3);
				answerCode  = "486437";
				break;
		}
		
		// getSystemService may return null, which startShakeAnimation guards against.
		vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		inputLocked = false;
		rotateAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_rotation);
		vanishAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_scale_vanish);
		vanishAnimation.setFillEnabled(true); //Necesario porque si no al terminar desaparecia 
		vanishAnimation.setFillAfter(true);	  //y luego volvia a aparecer
		
		// Shared by all sixteen squares, so the vanish is started from this listener rather than
		// from each caller of startShakeAnimation.
		rotateAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationEnd(Animation arg0) {
				rulesImage.startAnimation(vanishAnimation);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
		});
		
		// The grid is fitted into 80% of the riddle height, matching the 0.8 weight of the new
		// params, keeping squares square: the grid height minus 5 is compared with the screen
		// width minus 20.
		LinearLayout squaresLayout = (LinearLayout) game.findViewById(R.id.LevelChess_game_squares);
		// Spare vertical space once the grid is as tall as it is wide. Example: riddle height 1000
		// and width 720 give 800-5-700 = 95.
		float spaceSobrante = game.getRiddleHeight()*0.8f-5 - (game.getScreenWidth()-20);
		// Cast truncates toward zero, so 95 becomes 47 per side and -65 becomes -32.
		int spaceSobranteMargins = ((int) spaceSobrante) / 2;
		LinearLayout.LayoutParams squaresLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0, 0.8f);
		// With spare height, the grid keeps 10 px side margins and the extra goes to top and
		// bottom; the extra 5 at the bottom gives back the 5 subtracted above.
		if (spaceSobrante > 0) {
			squaresLayoutParams.setMargins(10, spaceSobranteMargins, 10, spaceSobranteMargins+5);
		  	squaresLayout.setLayoutParams(squaresLayoutParams);
		} else if (spaceSobrante < 0) {
			int pad = 10 - spaceSobranteMargins;
			squaresLayoutParams.setMargins(pad, 0, pad, 5);
		  	squaresLayout.setLayoutParams(squaresLayoutParams);
		}
		
		// Start position, matching resetBoard; the buttons are not found yet, so their drawables
		// are only set when resetBoard runs.
		state = 401;
		
		square11 = (Button) game.findViewById(R.id.LevelChess_game_squares_L1C1);
		square12 = (Button) game.findViewById(R.id.LevelChess_game_squares_L1C2);
		square13 = (Button) game.findViewById(R.id.LevelChess_game_squares_L1C3);
		square14 = (Button) game.findViewById(R.id.LevelChess_game_squares_L1C4);
		square21 = (Button) game.findViewById(R.id.LevelChess_game_squares_L2C1);
		square22 = (Button) game.findViewById(R.id.LevelChess_game_squares_L2C2);
		square23 = (Button) game.findViewById(R.id.LevelChess_game_squares_L2C3);
		square24 = (Button) game.findViewById(R.id.LevelChess_game_squares_L2C4);
		square31 = (Button) game.findViewById(R.id.LevelChess_game_squares_L3C1);
		square32 = (Button) game.findViewById(R.id.LevelChess_game_squares_L3C2);
		square33 = (Button) game.findViewById(R.id.LevelChess_game_squares_L3C3);
		square34 = (Button) game.findViewById(R.id.LevelChess_game_squares_L3C4);
		square41 = (Button) game.findViewById(R.id.LevelChess_game_squares_L4C1);
		square42 = (Button) game.findViewById(R.id.LevelChess_game_squares_L4C2);
		square43 = (Button) game.findViewById(R.id.LevelChess_game_squares_L4C3);
		square44 = (Button) game.findViewById(R.id.LevelChess_game_squares_L4C4);
		
		rulesImage = (ImageView) game.findViewById(R.id.LevelChess_game_rules_image);
		
		// Every handler follows the same shape: ignore taps while locked, accept only the states
		// one knight move away, clear the old suggestions, then move the horse and paint the new
		// ones.
		square11.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputLocked) return;
				// 23 and 32 are the only squares a knight reaches square11 from, so a tap there
				// from any other state does nothing.
				if (state == 203 || state == 302) {
					// The win uses a different sound from the click every other move plays, and it
					// also triggers the shake and lock.
					game.playSoundLoop(game.levelWin3SoundId);
					applyHighlights();
					state = 101;
					startShakeAnimation();
					// Same finishing steps as getAnswer: the target gets the horse and the two
					// squares that lead into it are reset.
					square11.setBackgroundResource(R.drawable.chess_bt_1_target_horse);
					square23.setBackgroundResource(R.drawable.chess_bt_2);
					square32.setBackgroundResource(R.drawable.chess_bt_2);
				}
			}
		});
		square12.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputLocked) return;
				if (state == 204 || state == 301 || state == 303) {
					game.playSoundLoop(game.click5SoundId);
					applyHighlights();
					state = 102;
					square12.setBackgroundResource(R.drawable.chess_bt_2_horse);
					square24.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
					square31.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
					square33.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
				}
			}
		});
		square13.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputLocked) return;
				if (state == 201 || state == 302 || state == 304) {
					game.playSoundLoop(game.click5SoundId);
					applyHighlights();
					state = 103;
					square13.setBackgroundResource(R.drawable.chess_bt_1_horse);
					square21.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
					square32.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
					square34.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
				}
			}
		});
		square14.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputLocked) return;
				if (state == 202 || state == 303) {
					game.playSoundLoop(game.click5SoundId);
					applyHighlights();
					state = 104;
					square14.setBackgroundResource(R.drawable.chess_bt_2_horse);
					square22.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
					square33.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
				}
			}
		});
		square21.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputLocked) return;
				if (state == 103 || state == 303  || state == 402) {
					game.playSoundLoop(game.click5SoundId);
					applyHighlights();
					state = 201;
					square21.setBackgroundResource(R.drawable.chess_bt_2_horse);
					square13.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
					square33.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
					square42.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
				}
			}
		});
		square22.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputLocked) return;
				// Square22 has four knight neighbours on this board, 14, 41, 34 and 43, so it
				// accepts four states.
				if (state == 104 || state == 401 || state == 304 || state == 403) {
					game.playSoundLoop(game.click5SoundId);
					applyHighlights();
					state = 202;
					square22.setBackgroundResource(R.drawable.chess_bt_1_horse);
					square14.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
					square41.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
					square34.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
					square43.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
				}
			}
		});
		square23.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputLocked) return;
				if (state == 301 || state == 402 || state == 404) { 
					game.playSoundLoop(game.click5SoundId);
					applyHighlights();
					state = 203;
					square23.setBackgroundResource(R.drawable.chess_bt_2_horse);
					square31.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
					square42.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
					square44.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
				}
			}
		});
		square24.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputLocked) return;
				if (state == 102 || state == 302 || state == 403) {
					game.playSoundLoop(game.click5SoundId);
					applyHighlights();
					state = 204;
					square24.setBackgroundResource(R.drawable.chess_bt_1_horse);
					square12.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
					square32.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
					square43.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
				}
			}
		});
		square31.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputLocked) return;
				if (state == 102 || state == 203  || state == 403) {
					game.playSoundLoop(game.click5SoundId);
					applyHighlights();
					state = 301;
					square31.setBackgroundResource(R.drawable.chess_bt_1_horse);
					square12.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
					square23.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
					square43.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
				}
			}
		});
		square32.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputLocked) return;
				if (state == 103 || state == 204 || state == 404) {
					game.playSoundLoop(game.click5SoundId);
					applyHighlights();
					state = 302;
					square32.setBackgroundResource(R.drawable.chess_bt_2_horse);
					square13.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
					square24.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
					square44.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
				}
			}
		});
		square33.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputLocked) return;
				// Square33 is reachable from 12, 14, 21 and 41; the start state 401 makes it one
				// of the two first moves.
				if (state == 102 || state == 104 || state == 201 || state == 401) {
					game.playSoundLoop(game.click5SoundId);
					applyHighlights();
					state = 303;
					square33.setBackgroundResource(R.drawable.chess_bt_1_horse);
					square12.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
					square14.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
					square21.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
					square41.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
				}
			}
		});
		square34.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputLocked) return;
				if (state == 103 || state == 202 || state == 402) {
					game.playSoundLoop(game.click5SoundId);
					applyHighlights();
					state = 304;
					square34.setBackgroundResource(R.drawable.chess_bt_2_horse);
					square13.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
					square22.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
					square42.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
				}
			}
		});
		square41.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputLocked) return;
				if (state == 202 || state == 303) {
					game.playSoundLoop(game.click5SoundId);
					applyHighlights();
					state = 401;
					square41.setBackgroundResource(R.drawable.chess_bt_2_horse);
					square22.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
					square33.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
				}
			}
		});
		square42.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputLocked) return;
				if (state == 201 || state == 203 || state == 304) {
					game.playSoundLoop(game.click5SoundId);
					applyHighlights();
					state = 402;
					square42.setBackgroundResource(R.drawable.chess_bt_1_horse);
					square21.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
					square23.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
					square34.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
				}
			}
		});
		square43.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputLocked) return;
				if (state == 202 || state == 204 || state == 301) {
					game.playSoundLoop(game.click5SoundId);
					applyHighlights();
					state = 403;
					square43.setBackgroundResource(R.drawable.chess_bt_2_horse);
					square22.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
					square24.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
					square31.setBackgroundResource(R.drawable.chess_bt_1_suggestion);
				}
			}
		});
		square44.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputLocked) return;
				// Leads to square44, a corner with only 23 and 32 as neighbours; from it only
				// those two squares accept a tap.
				if (state == 203 || state == 302) {
					game.playSoundLoop(game.click5SoundId);
					applyHighlights();
					state = 404;
					square44.setBackgroundResource(R.drawable.chess_bt_1_horse);
					square23.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
					square32.setBackgroundResource(R.drawable.chess_bt_2_suggestion);
				}
			}
		});
	}

	@Override
	public void reset() {
		// The count field lives in the base class; clearing it here repeats what resetCounter
		// does.
		count = 0;
		// Must come before making the rules image visible, since the kept end state of the vanish
		// animation would otherwise still hide it.
		clearAnimations();
		inputLocked = false;
		// Restores the image and its background for the next attempt, then resetBoard puts the
		// horse back on 41.
		rulesImage.setVisibility(View.VISIBLE);
		rulesImage.setBackgroundResource(R.drawable.chess_indication);
		resetBoard();
		
		game.stopSound();
	}

	@Override
	public void stopTimers() {
		// Stops sound and animation only; the board, state and input lock stay as they are.
		game.stopSound();
		clearAnimations();
	}

	public void resetCounter() {
		// Called from the constructor as well as on its own; reset sets the same field.
		count = 0;
	}
	
	@Override
	public boolean checkAnswer(String code) {
		// Exact, case-sensitive match against the code chosen in bindViews; a null code throws
		// NullPointerException, because equals is called on it.
		if (code.equals(answerCode))
			return true;
		return false;
	}

}

/*
 * Runs a level with a sixteen-card pair-matching board whose cards, once all matched, turn into a
 * four-digit code the player must enter. The card fields are set up in bindViews, which also picks
 * the answer from a stored variant, so it must run before reset, stopTimers or getAnswer touch the
 * cards. Clicks on a card go through selectionState, firstCard, secondCard and canFlip, and the
 * end listeners of the shared animations reset that state after each pair is judged. When the last
 * pair is matched, startRevealSequence runs a background thread that posts timed UI steps turning
 * the board face down and showing the digit cards.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

/**
 * Each card button has exactly one partner, hard-wired in the click listeners: 1 with 15, 2 with
 * 12, 3 with 13, 4 with 8, 5 with 10, 6 with 14, 7 with 11 and 9 with 16.
 */
public final class MemoryLevel47 extends BaseLevel implements Level {
	/**
	 * Each animation is loaded once per bindViews and started on both cards of a pair at the same
	 * time, so its listener can fire more than once per pair.
	 */
	private Animation wrongAnimation, matchAnimation, wrongBackAnimation, matchBackAnimation;
	/**
	 * Cards 5, 10, 15 and 16 end up as the digit cards after the reveal; all the others end face
	 * down.
	 */
	private Button cardButton1, cardButton2, cardButton3, cardButton4,
			cardButton5, cardButton6, cardButton7, cardButton8, cardButton9,
			cardButton10, cardButton11, cardButton12, cardButton13,
			cardButton14, cardButton15, cardButton16;
	/**
	 * Set only while a pair is being judged: firstCard on the first click, secondCard on the
	 * second, and both are set back to null by the animation listeners.
	 */
	private Button firstCard, secondCard;
	/**
	 * Holds 0 when no card is face up, or else the number (1 to 16) of the card flipped first. The
	 * partner's listener compares against this number to decide whether the pair matches.
	 */
	private int selectionState;
	/**
	 * Boxed Booleans that are null until bindViews sets them, so reading one earlier would throw
	 * on unboxing. canFlip is false while a pair animates or after the reveal starts, which blocks
	 * every card click.
	 */
	private Boolean matchedJh, matchedKt, matched9d, matched7d, matchedKd, matched3t, matchedQh, matched3p,
			canFlip;
	/**
	 * Kept so reset and stopTimers can interrupt the reveal while it sleeps between steps.
	 */
	private Thread revealThread;
	/**
	 * Filled by bindViews from the stored variant, and compared by checkAnswer and returned by
	 * getAnswer.
	 */
	private String answerCode = "";

	/**
	 * The counter is zeroed at construction and again on reset.
	 */
	public MemoryLevel47(CodesViewPrincipalGame game) {
		super(game);
		clearCounter();
	}

	/**
	 * Called after every match, but acts only when all eight pairs are flagged matched. It then
	 * sets canFlip to false for good, so no card can be flipped again, and starts the timed
	 * reveal.
	 */
	private void startRevealSequence() {
		if (matchedJh
				&& matchedKt
				&& matched9d
				&& matched7d
				&& matchedKd
				&& matched3t
				&& matchedQh
				&& matched3p) {
			canFlip = false;
			revealThread = new Thread() {
				@Override
				public void run() {
					try {
						// The first step waits 1.5 s, and each later step waits 0.5 s, so the four
						// batches land at about 1.5, 2.0, 2.5 and 3.0 s.
						Thread.sleep(1500);
						// Views may only be changed on the UI thread, so each batch is posted
						// there while the sleeping stays on the background thread.
						game.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The win sound plays with the first batch, and card 1 turns face
								// down.
								game.playSoundLoop(game.levelWin4SoundId);
								cardButton1
										.setBackgroundResource(R.drawable.memory_generic_card_v);
							}
						});
						Thread.sleep(500);
						game.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								cardButton2
										.setBackgroundResource(R.drawable.memory_generic_card_v);
								cardButton6
										.setBackgroundResource(R.drawable.memory_generic_card_v);
								// The same stored variant that chose answerCode picks this first
								// digit card. The variants 2 and 3 each have their own case, and
								// any other value falls to the default.
								switch (StoreUtil.getIntValue("s_store_data_level_code_id_47")) {
								case 2:
									cardButton5.setBackgroundResource(R.drawable.memory_generic_card_code_3);
									break;
								case 3:
									cardButton5.setBackgroundResource(R.drawable.memory_generic_card_code_0);
									break;
								default:
									cardButton5.setBackgroundResource(R.drawable.memory_generic_card_code_6);
									break;
								}
							}
						});
						Thread.sleep(500);
						game.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								cardButton3
										.setBackgroundResource(R.drawable.memory_generic_card_v);
								cardButton7
										.setBackgroundResource(R.drawable.memory_generic_card_v);
								cardButton9
										.setBackgroundResource(R.drawable.memory_generic_card_v);
								// Card 10 shows the second digit, while the other cards in this
								// batch turn face down.
								switch (StoreUtil.getIntValue("s_store_data_level_code_id_47")) {
								case 2:
									cardButton10.setBackgroundResource(R.drawable.memory_generic_card_code_6);
									break;
								case 3:
									cardButton10.setBackgroundResource(R.drawable.memory_generic_card_code_5);
									break;
								default:
									cardButton10.setBackgroundResource(R.drawable.memory_generic_card_code_0);
									break;
								}
								cardButton11
								.setBackgroundResource(R.drawable.memory_generic_card_v);
							}
						});
						Thread.sleep(500);
						game.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								cardButton4
										.setBackgroundResource(R.drawable.memory_generic_card_v);
								cardButton8
										.setBackgroundResource(R.drawable.memory_generic_card_v);
								cardButton12
										.setBackgroundResource(R.drawable.memory_generic_card_v);
								cardButton13
										.setBackgroundResource(R.drawable.memory_generic_card_v);
								cardButton14
										.setBackgroundResource(R.drawable.memory_generic_card_v);
								// Cards 15 and 16 show the third and fourth digits. Read in the
								// order 5, 10, 15, 16, variant 2 gives 3, 6, 2, 5, which is the
								// answerCode "3625" from bindViews. Variant 3 gives "0526" and the
								// default gives "6052".
								switch (StoreUtil.getIntValue("s_store_data_level_code_id_47")) {
								case 2:
									cardButton15.setBackgroundResource(R.drawable.memory_generic_card_code_2);
									cardButton16.setBackgroundResource(R.drawable.memory_generic_card_code_5);
									break;
								case 3:
									cardButton15.setBackgroundResource(R.drawable.memory_generic_card_code_2);
									cardButton16.setBackgroundResource(R.drawable.memory_generic_card_code_6);
									break;
								default:
									cardButton15.setBackgroundResource(R.drawable.memory_generic_card_code_5);
									cardButton16.setBackgroundResource(R.drawable.memory_generic_card_code_2);
									break;
								}
							}
						});
					} catch (InterruptedException e) {
						// Do nothing
					}
				}
			};
			revealThread.start();
		}
	}

	/**
	 * Stops any pair or flip-back animation still running on the cards. reset and stopTimers call
	 * it.
	 */
	private void clearAllAnimations() {
		cardButton1.clearAnimation();
		cardButton2.clearAnimation();
		cardButton3.clearAnimation();
		cardButton4.clearAnimation();
		cardButton5.clearAnimation();
		cardButton6.clearAnimation();
		cardButton7.clearAnimation();
		cardButton8.clearAnimation();
		cardButton9.clearAnimation();
		cardButton10.clearAnimation();
		cardButton11.clearAnimation();
		cardButton12.clearAnimation();
		cardButton13.clearAnimation();
		cardButton14.clearAnimation();
		cardButton15.clearAnimation();
		cardButton16.clearAnimation();
	}

	@Override
	public String getHint2() {
		// Both hints are plain string resources tied to this level.
		return game.getString(R.string.s_indice2_level047);
	}

	@Override
	public void bindViews() {

		// The stored variant picks which of three digit layouts the reveal shows. These strings
		// must match the digits drawn on cards 5, 10, 15 and 16 in startRevealSequence, or the
		// answer cannot be read from the board.
		switch (StoreUtil.getIntValue("s_store_data_level_code_id_47")) {
		case 2:
			answerCode = "3625";
			break;
		case 3:
			answerCode = "0526";
			break;
		default:
			answerCode = "6052";
			break;
		}
		// Set up views
		cardButton1 = (Button) game.findViewById(R.id.LevelMemory_bt_1);
		cardButton2 = (Button) game.findViewById(R.id.LevelMemory_bt_2);
		cardButton3 = (Button) game.findViewById(R.id.LevelMemory_bt_3);
		cardButton4 = (Button) game.findViewById(R.id.LevelMemory_bt_4);
		cardButton5 = (Button) game.findViewById(R.id.LevelMemory_bt_5);
		cardButton6 = (Button) game.findViewById(R.id.LevelMemory_bt_6);
		cardButton7 = (Button) game.findViewById(R.id.LevelMemory_bt_7);
		cardButton8 = (Button) game.findViewById(R.id.LevelMemory_bt_8);
		cardButton9 = (Button) game.findViewById(R.id.LevelMemory_bt_9);
		cardButton10 = (Button) game.findViewById(R.id.LevelMemory_bt_10);
		cardButton11 = (Button) game.findViewById(R.id.LevelMemory_bt_11);
		cardButton12 = (Button) game.findViewById(R.id.LevelMemory_bt_12);
		cardButton13 = (Button) game.findViewById(R.id.LevelMemory_bt_13);
		cardButton14 = (Button) game.findViewById(R.id.LevelMemory_bt_14);
		cardButton15 = (Button) game.findViewById(R.id.LevelMemory_bt_15);
		cardButton16 = (Button) game.findViewById(R.id.LevelMemory_bt_16);
		// Starts every pair unmatched with no card selected, so the board is ready to play after
		// binding.
		matchedJh = false;
		matchedKt = false;
		matched9d = false;
		matched7d = false;
		matchedKd = false;
		matched3t = false;
		matchedQh = false;
		matched3p = false;
		selectionState = 0;
		canFlip = true;
		// The forward animations play on a judged pair, and the back animations return the cards
		// after the forward ones end.
		matchAnimation = AnimationUtils.loadAnimation(game,
				R.anim.memory_true);
		wrongAnimation = AnimationUtils.loadAnimation(game,
				R.anim.memory_wrong);
		wrongBackAnimation = AnimationUtils.loadAnimation(game,
				R.anim.memory_wrong_back);
		matchBackAnimation = AnimationUtils.loadAnimation(game,
				R.anim.memory_true_back);
		// Ends a matched pair: the cards keep their faces, play the back animation and free the
		// board for the next pick.
		matchAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Only the first end callback acts. It nulls both cards, so later callbacks skip the
				// block instead of using null cards, even after the reveal has set canFlip to false.
				if (!canFlip && firstCard != null) {
					firstCard.startAnimation(matchBackAnimation);
					secondCard.startAnimation(matchBackAnimation);
					// canFlip is set to true before startRevealSequence so that, on the final
					// match, the reveal can set it back to false and keep the board locked.
					canFlip = true;
					selectionState = 0;
					firstCard = null;
					secondCard = null;
					// This is checked after every match, but it starts the reveal only once all
					// eight flags are true.
					startRevealSequence();
				}
			}
		});
		// Ends a mismatched pair by turning both cards face down and clearing the selection. The
		// canFlip guard makes only the first end callback act, because that callback sets canFlip
		// to true before the second one arrives.
		wrongAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (!canFlip) {
					firstCard.startAnimation(wrongBackAnimation);
					secondCard.startAnimation(wrongBackAnimation);
					// Both faces are hidden only here, after the wrong animation, so the player
					// sees both cards for the length of that animation.
					firstCard
							.setBackgroundResource(R.drawable.memory_generic_card_v);
					secondCard
							.setBackgroundResource(R.drawable.memory_generic_card_v);
					canFlip = true;
					selectionState = 0;
					firstCard = null;
					secondCard = null;
				}
			}
		});
		// Every card listener follows this pattern. With no card up, it flips this card and
		// records its number. If its partner is up, it matches both cards. If any other card is
		// up, it marks a mismatch. Clicking the same card again, a matched card, or any card while
		// canFlip is false does nothing.
		cardButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!matched7d && canFlip){
					if(selectionState == 0){
						// With selectionState at 0 this becomes the first card, and its number 1
						// is what card 15's listener checks for.
						game.playSoundLoop(game.click3SoundId);
						selectionState = 1;
						firstCard = cardButton1;
						cardButton1
							.setBackgroundResource(R.drawable.memory_generic_card_7d_1);
					}
					else if(selectionState == 15){
						// Card 15 was flipped first, so this completes the 7d pair. canFlip goes
						// false until the match listener runs.
						game.playSoundLoop(game.levelWin6SoundId);
						canFlip = false;
						cardButton1
						.setBackgroundResource(R.drawable.memory_generic_card_7d_1);
						secondCard = cardButton1;
						matched7d = true;
						cardButton1.startAnimation(matchAnimation);
						cardButton15.startAnimation(matchAnimation);
					}
					else if(selectionState != 1){
						// Any other first card is a mismatch. This card is shown face up first so
						// both faces are visible during the wrong animation.
						game.playSoundLoop(game.electricBuzzSoundId);
						cardButton1
						.setBackgroundResource(R.drawable.memory_generic_card_7d_1);
						canFlip = false;
						secondCard = cardButton1;
						cardButton1.startAnimation(wrongAnimation);
						firstCard.startAnimation(wrongAnimation);
					}
				}
			}
		});
		// Card 2 pairs with card 12 and shows the 3p face, following the same three cases as card
		// 1.
		cardButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!matched3p && canFlip){
					if(selectionState == 0){
						game.playSoundLoop(game.click3SoundId);
						selectionState = 2;
						firstCard = cardButton2;
						cardButton2
							.setBackgroundResource(R.drawable.memory_generic_card_3p_1);
					}
					else if(selectionState == 12){
						game.playSoundLoop(game.levelWin6SoundId);
						canFlip = false;
						cardButton2
						.setBackgroundResource(R.drawable.memory_generic_card_3p_1);
						secondCard = cardButton2;
						matched3p = true;
						cardButton2.startAnimation(matchAnimation);
						cardButton12.startAnimation(matchAnimation);
					}
					else if(selectionState != 2){
						game.playSoundLoop(game.electricBuzzSoundId);
						cardButton2
						.setBackgroundResource(R.drawable.memory_generic_card_3p_1);
						canFlip = false;
						secondCard = cardButton2;
						cardButton2.startAnimation(wrongAnimation);
						firstCard.startAnimation(wrongAnimation);
					}
				}
			}
		});
		// Card 3 pairs with card 13 and shows the jh face.
		cardButton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!matchedJh && canFlip){
					if(selectionState == 0){
						game.playSoundLoop(game.click3SoundId);
						selectionState = 3;
						firstCard = cardButton3;
						cardButton3
							.setBackgroundResource(R.drawable.memory_generic_card_jh_2);
					}
					else if(selectionState == 13){
						game.playSoundLoop(game.levelWin6SoundId);
						canFlip = false;
						cardButton3
						.setBackgroundResource(R.drawable.memory_generic_card_jh_2);
						secondCard = cardButton3;
						matchedJh = true;
						cardButton3.startAnimation(matchAnimation);
						cardButton13.startAnimation(matchAnimation);
					}
					else if(selectionState != 3){
						game.playSoundLoop(game.electricBuzzSoundId);
						cardButton3
						.setBackgroundResource(R.drawable.memory_generic_card_jh_2);
						canFlip = false;
						secondCard = cardButton3;
						cardButton3.startAnimation(wrongAnimation);
						firstCard.startAnimation(wrongAnimation);
					}
				}
			}
		});
		// Card 4 pairs with card 8 and shares the matched3t flag with it, so once matched neither
		// reacts to clicks.
		cardButton4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!matched3t && canFlip){
					if(selectionState == 0){
						game.playSoundLoop(game.click3SoundId);
						selectionState = 4;
						firstCard = cardButton4;
						cardButton4
							.setBackgroundResource(R.drawable.memory_generic_card_3t_2);
					}
					else if(selectionState == 8){
						game.playSoundLoop(game.levelWin6SoundId);
						canFlip = false;
						cardButton4
						.setBackgroundResource(R.drawable.memory_generic_card_3t_2);
						secondCard = cardButton4;
						matched3t = true;
						cardButton4.startAnimation(matchAnimation);
						cardButton8.startAnimation(matchAnimation);
					}
					else if(selectionState != 4){
						game.playSoundLoop(game.electricBuzzSoundId);
						cardButton4
						.setBackgroundResource(R.drawable.memory_generic_card_3t_2);
						canFlip = false;
						secondCard = cardButton4;
						cardButton4.startAnimation(wrongAnimation);
						firstCard.startAnimation(wrongAnimation);
					}
				}
			}
		});
		// Card 5 pairs with card 10 and later becomes the first digit card in the reveal.
		cardButton5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!matchedQh && canFlip){
					if(selectionState == 0){
						game.playSoundLoop(game.click3SoundId);
						selectionState = 5;
						firstCard = cardButton5;
						cardButton5
							.setBackgroundResource(R.drawable.memory_generic_card_qh_1);
					}
					else if(selectionState == 10){
						game.playSoundLoop(game.levelWin6SoundId);
						canFlip = false;
						cardButton5
						.setBackgroundResource(R.drawable.memory_generic_card_qh_1);
						secondCard = cardButton5;
						matchedQh = true;
						cardButton5.startAnimation(matchAnimation);
						cardButton10.startAnimation(matchAnimation);
					}
					else if(selectionState != 5){
						game.playSoundLoop(game.electricBuzzSoundId);
						cardButton5
						.setBackgroundResource(R.drawable.memory_generic_card_qh_1);
						canFlip = false;
						secondCard = cardButton5;
						cardButton5.startAnimation(wrongAnimation);
						firstCard.startAnimation(wrongAnimation);
					}
				}
			}
		});
		// Card 6 pairs with card 14 and shows the 9d face.
		cardButton6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!matched9d && canFlip){
					if(selectionState == 0){
						game.playSoundLoop(game.click3SoundId);
						selectionState = 6;
						firstCard = cardButton6;
						cardButton6
							.setBackgroundResource(R.drawable.memory_generic_card_9d_2);
					}
					else if(selectionState == 14){
						game.playSoundLoop(game.levelWin6SoundId);
						canFlip = false;
						cardButton6
						.setBackgroundResource(R.drawable.memory_generic_card_9d_2);
						secondCard = cardButton6;
						matched9d = true;
						cardButton6.startAnimation(matchAnimation);
						cardButton14.startAnimation(matchAnimation);
					}
					else if(selectionState != 6){
						game.playSoundLoop(game.electricBuzzSoundId);
						cardButton6
						.setBackgroundResource(R.drawable.memory_generic_card_9d_2);
						canFlip = false;
						secondCard = cardButton6;
						cardButton6.startAnimation(wrongAnimation);
						firstCard.startAnimation(wrongAnimation);
					}
				}
			}
		});
		// Card 7 pairs with card 11 and shows the kt face.
		cardButton7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!matchedKt && canFlip){
					if(selectionState == 0){
						game.playSoundLoop(game.click3SoundId);
						selectionState = 7;
						firstCard = cardButton7;
						cardButton7
							.setBackgroundResource(R.drawable.memory_generic_card_kt_2);
					}
					else if(selectionState == 11){
						game.playSoundLoop(game.levelWin6SoundId);
						canFlip = false;
						cardButton7
						.setBackgroundResource(R.drawable.memory_generic_card_kt_2);
						secondCard = cardButton7;
						matchedKt = true;
						cardButton7.startAnimation(matchAnimation);
						cardButton11.startAnimation(matchAnimation);
					}
					else if(selectionState != 7){
						game.playSoundLoop(game.electricBuzzSoundId);
						cardButton7
						.setBackgroundResource(R.drawable.memory_generic_card_kt_2);
						canFlip = false;
						secondCard = cardButton7;
						cardButton7.startAnimation(wrongAnimation);
						firstCard.startAnimation(wrongAnimation);
					}
				}
			}
		});
		// Card 8 is the partner of card 4, so it checks for selectionState 4 and shows the 3t face
		// with suffix 1.
		cardButton8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!matched3t && canFlip){
					if(selectionState == 0){
						game.playSoundLoop(game.click3SoundId);
						selectionState = 8;
						firstCard = cardButton8;
						cardButton8
							.setBackgroundResource(R.drawable.memory_generic_card_3t_1);
					}
					else if(selectionState == 4){
						game.playSoundLoop(game.levelWin6SoundId);
						canFlip = false;
						cardButton8
						.setBackgroundResource(R.drawable.memory_generic_card_3t_1);
						secondCard = cardButton8;
						matched3t = true;
						cardButton8.startAnimation(matchAnimation);
						cardButton4.startAnimation(matchAnimation);
					}
					else if(selectionState != 8){
						game.playSoundLoop(game.electricBuzzSoundId);
						cardButton8
						.setBackgroundResource(R.drawable.memory_generic_card_3t_1);
						canFlip = false;
						secondCard = cardButton8;
						cardButton8.startAnimation(wrongAnimation);
						firstCard.startAnimation(wrongAnimation);
					}
				}
			}
		});
		// Card 9 pairs with card 16 and shows the kd face.
		cardButton9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!matchedKd && canFlip){
					if(selectionState == 0){
						game.playSoundLoop(game.click3SoundId);
						selectionState = 9;
						firstCard = cardButton9;
						cardButton9
							.setBackgroundResource(R.drawable.memory_generic_card_kd_1);
					}
					else if(selectionState == 16){
						game.playSoundLoop(game.levelWin6SoundId);
						canFlip = false;
						cardButton9
						.setBackgroundResource(R.drawable.memory_generic_card_kd_1);
						secondCard = cardButton9;
						matchedKd = true;
						cardButton9.startAnimation(matchAnimation);
						cardButton16.startAnimation(matchAnimation);
					}
					else if(selectionState != 9){
						game.playSoundLoop(game.electricBuzzSoundId);
						cardButton9
						.setBackgroundResource(R.drawable.memory_generic_card_kd_1);
						canFlip = false;
						secondCard = cardButton9;
						cardButton9.startAnimation(wrongAnimation);
						firstCard.startAnimation(wrongAnimation);
					}
				}
			}
		});
		// Card 10 is the partner of card 5 and becomes the second digit card in the reveal.
		cardButton10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!matchedQh && canFlip){
					if(selectionState == 0){
						game.playSoundLoop(game.click3SoundId);
						selectionState = 10;
						firstCard = cardButton10;
						cardButton10
							.setBackgroundResource(R.drawable.memory_generic_card_qh_2);
					}
					else if(selectionState == 5){
						game.playSoundLoop(game.levelWin6SoundId);
						canFlip = false;
						cardButton10
						.setBackgroundResource(R.drawable.memory_generic_card_qh_2);
						secondCard = cardButton10;
						matchedQh = true;
						cardButton10.startAnimation(matchAnimation);
						cardButton5.startAnimation(matchAnimation);
					}
					else if(selectionState != 10){
						game.playSoundLoop(game.electricBuzzSoundId);
						cardButton10
						.setBackgroundResource(R.drawable.memory_generic_card_qh_2);
						canFlip = false;
						secondCard = cardButton10;
						cardButton10.startAnimation(wrongAnimation);
						firstCard.startAnimation(wrongAnimation);
					}
				}
			}
		});
		// Card 11 is the partner of card 7 and checks for selectionState 7.
		cardButton11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!matchedKt && canFlip){
					if(selectionState == 0){
						game.playSoundLoop(game.click3SoundId);
						selectionState = 11;
						firstCard = cardButton11;
						cardButton11
							.setBackgroundResource(R.drawable.memory_generic_card_kt_1);
					}
					else if(selectionState == 7){
						game.playSoundLoop(game.levelWin6SoundId);
						canFlip = false;
						cardButton11
						.setBackgroundResource(R.drawable.memory_generic_card_kt_1);
						secondCard = cardButton11;
						matchedKt = true;
						cardButton11.startAnimation(matchAnimation);
						cardButton7.startAnimation(matchAnimation);
					}
					else if(selectionState != 11){
						game.playSoundLoop(game.electricBuzzSoundId);
						cardButton11
						.setBackgroundResource(R.drawable.memory_generic_card_kt_1);
						canFlip = false;
						secondCard = cardButton11;
						cardButton11.startAnimation(wrongAnimation);
						firstCard.startAnimation(wrongAnimation);
					}
				}
			}
		});
		// Card 12 is the partner of card 2 and checks for selectionState 2.
		cardButton12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!matched3p && canFlip){
					if(selectionState == 0){
						game.playSoundLoop(game.click3SoundId);
						selectionState = 12;
						firstCard = cardButton12;
						cardButton12
							.setBackgroundResource(R.drawable.memory_generic_card_3p_2);
					}
					else if(selectionState == 2){
						game.playSoundLoop(game.levelWin6SoundId);
						canFlip = false;
						cardButton12
						.setBackgroundResource(R.drawable.memory_generic_card_3p_2);
						secondCard = cardButton12;
						matched3p = true;
						cardButton12.startAnimation(matchAnimation);
						cardButton2.startAnimation(matchAnimation);
					}
					else if(selectionState != 12){
						game.playSoundLoop(game.electricBuzzSoundId);
						cardButton12
						.setBackgroundResource(R.drawable.memory_generic_card_3p_2);
						canFlip = false;
						secondCard = cardButton12;
						cardButton12.startAnimation(wrongAnimation);
						firstCard.startAnimation(wrongAnimation);
					}
				}
			}
		});
		// Card 13 is the partner of card 3 and checks for selectionState 3.
		cardButton13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!matchedJh && canFlip){
					if(selectionState == 0){
						game.playSoundLoop(game.click3SoundId);
						selectionState = 13;
						firstCard = cardButton13;
						cardButton13
							.setBackgroundResource(R.drawable.memory_generic_card_jh_1);
					}
					else if(selectionState == 3){
						game.playSoundLoop(game.levelWin6SoundId);
						canFlip = false;
						cardButton13
						.setBackgroundResource(R.drawable.memory_generic_card_jh_1);
						secondCard = cardButton13;
						matchedJh = true;
						cardButton13.startAnimation(matchAnimation);
						cardButton3.startAnimation(matchAnimation);
					}
					else if(selectionState != 13){
						game.playSoundLoop(game.electricBuzzSoundId);
						cardButton13
						.setBackgroundResource(R.drawable.memory_generic_card_jh_1);
						canFlip = false;
						secondCard = cardButton13;
						cardButton13.startAnimation(wrongAnimation);
						firstCard.startAnimation(wrongAnimation);
					}
				}
			}
		});
		// Card 14 is the partner of card 6 and checks for selectionState 6.
		cardButton14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!matched9d && canFlip){
					if(selectionState == 0){
						game.playSoundLoop(game.click3SoundId);
						selectionState = 14;
						firstCard = cardButton14;
						cardButton14
							.setBackgroundResource(R.drawable.memory_generic_card_9d_1);
					}
					else if(selectionState == 6){
						game.playSoundLoop(game.levelWin6SoundId);
						canFlip = false;
						cardButton14
						.setBackgroundResource(R.drawable.memory_generic_card_9d_1);
						secondCard = cardButton14;
						matched9d = true;
						cardButton14.startAnimation(matchAnimation);
						cardButton6.startAnimation(matchAnimation);
					}
					else if(selectionState != 14){
						game.playSoundLoop(game.electricBuzzSoundId);
						cardButton14
						.setBackgroundResource(R.drawable.memory_generic_card_9d_1);
						canFlip = false;
						secondCard = cardButton14;
						cardButton14.startAnimation(wrongAnimation);
						firstCard.startAnimation(wrongAnimation);
					}
				}
			}
		});
		// Card 15 is the partner of card 1 and becomes the third digit card in the reveal.
		cardButton15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!matched7d && canFlip){
					if(selectionState == 0){
						game.playSoundLoop(game.click3SoundId);
						selectionState = 15;
						firstCard = cardButton15;
						cardButton15
							.setBackgroundResource(R.drawable.memory_generic_card_7d_2);
					}
					else if(selectionState == 1){
						game.playSoundLoop(game.levelWin6SoundId);
						canFlip = false;
						cardButton15
						.setBackgroundResource(R.drawable.memory_generic_card_7d_2);
						secondCard = cardButton15;
						matched7d = true;
						cardButton15.startAnimation(matchAnimation);
						cardButton1.startAnimation(matchAnimation);
					}
					else if(selectionState != 15){
						game.playSoundLoop(game.electricBuzzSoundId);
						cardButton15
						.setBackgroundResource(R.drawable.memory_generic_card_7d_2);
						canFlip = false;
						secondCard = cardButton15;
						cardButton15.startAnimation(wrongAnimation);
						firstCard.startAnimation(wrongAnimation);
					}
				}
			}
		});
		// Card 16 is the partner of card 9 and becomes the fourth digit card in the reveal.
		cardButton16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!matchedKd && canFlip){
					if(selectionState == 0){
						game.playSoundLoop(game.click3SoundId);
						selectionState = 16;
						firstCard = cardButton16;
						cardButton16
							.setBackgroundResource(R.drawable.memory_generic_card_kd_2);
					}
					else if(selectionState == 9){
						game.playSoundLoop(game.levelWin6SoundId);
						canFlip = false;
						cardButton16
						.setBackgroundResource(R.drawable.memory_generic_card_kd_2);
						secondCard = cardButton16;
						matchedKd = true;
						cardButton16.startAnimation(matchAnimation);
						cardButton9.startAnimation(matchAnimation);
					}
					else if(selectionState != 16){
						game.playSoundLoop(game.electricBuzzSoundId);
						cardButton16
						.setBackgroundResource(R.drawable.memory_generic_card_kd_2);
						canFlip = false;
						secondCard = cardButton16;
						cardButton16.startAnimation(wrongAnimation);
						firstCard.startAnimation(wrongAnimation);
					}
				}
			}
		});
	}

	//Resets all variables
	@Override
	public void reset() {				
		// count is inherited from BaseLevel and zeroed here as in clearCounter.
		count = 0;
		// Interrupting stops a reveal that is still sleeping, so its remaining batches do not
		// redraw the board after this reset.
		if(revealThread != null){
			revealThread.interrupt();
		}
		clearAllAnimations();
		// A chained assignment gives all eight flags the same value false.
		matchedJh = matchedKt = matched9d = matched7d = matchedKd = matched3t = matchedQh = matched3p =  false;
		selectionState = 0;
		// Reopens the board for clicks, undoing the lock set by a finished or running reveal.
		canFlip = true;
		// Every card returns to the face-down drawable, including any digit cards the reveal had
		// shown.
		cardButton1
				.setBackgroundResource(R.drawable.memory_generic_card_v);
		cardButton2
				.setBackgroundResource(R.drawable.memory_generic_card_v);
		cardButton3
				.setBackgroundResource(R.drawable.memory_generic_card_v);
		cardButton4
				.setBackgroundResource(R.drawable.memory_generic_card_v);
		cardButton5
				.setBackgroundResource(R.drawable.memory_generic_card_v);
		cardButton6
				.setBackgroundResource(R.drawable.memory_generic_card_v);
		cardButton7
				.setBackgroundResource(R.drawable.memory_generic_card_v);
		cardButton8
				.setBackgroundResource(R.drawable.memory_generic_card_v);
		cardButton9
				.setBackgroundResource(R.drawable.memory_generic_card_v);
		cardButton10
				.setBackgroundResource(R.drawable.memory_generic_card_v);
		cardButton11
				.setBackgroundResource(R.drawable.memory_generic_card_v);
		cardButton12
				.setBackgroundResource(R.drawable.memory_generic_card_v);
		cardButton13
				.setBackgroundResource(R.drawable.memory_generic_card_v);
		cardButton14
				.setBackgroundResource(R.drawable.memory_generic_card_v);
		cardButton15
				.setBackgroundResource(R.drawable.memory_generic_card_v);
		cardButton16
				.setBackgroundResource(R.drawable.memory_generic_card_v);
	}

	@Override
	public void stopTimers() {
		// The same interrupt and animation clearing as reset, but the board state and the card
		// faces are left as they are.
		if (revealThread != null) {
			revealThread.interrupt();
		}
		clearAllAnimations();
	}

	public void clearCounter() {
		// Zeroes the inherited count and is also called from the constructor.
		count = 0;
	}

	@Override
	public String getAnswer() {
		// Shows every card's face at once, with the same drawable each card's own listener uses.
		cardButton1
				.setBackgroundResource(R.drawable.memory_generic_card_7d_1);
		cardButton2
				.setBackgroundResource(R.drawable.memory_generic_card_3p_1);
		cardButton3
				.setBackgroundResource(R.drawable.memory_generic_card_jh_2);
		cardButton4
				.setBackgroundResource(R.drawable.memory_generic_card_3t_2);
		cardButton5
				.setBackgroundResource(R.drawable.memory_generic_card_qh_1);
		cardButton6
				.setBackgroundResource(R.drawable.memory_generic_card_9d_2);
		cardButton7
				.setBackgroundResource(R.drawable.memory_generic_card_kt_2);
		cardButton8
				.setBackgroundResource(R.drawable.memory_generic_card_3t_1);
		cardButton9
				.setBackgroundResource(R.drawable.memory_generic_card_kd_1);
		cardButton10
				.setBackgroundResource(R.drawable.memory_generic_card_qh_2);
		cardButton11
				.setBackgroundResource(R.drawable.memory_generic_card_kt_1);
		cardButton12
				.setBackgroundResource(R.drawable.memory_generic_card_3p_2);
		cardButton13
				.setBackgroundResource(R.drawable.memory_generic_card_jh_1);
		cardButton14
				.setBackgroundResource(R.drawable.memory_generic_card_9d_1);
		cardButton15
				.setBackgroundResource(R.drawable.memory_generic_card_7d_2);
		cardButton16
				.setBackgroundResource(R.drawable.memory_generic_card_kd_2);
		// Marking every pair as matched makes startRevealSequence pass its check, lock the board
		// and run the timed reveal of the digit cards.
		matchedJh = matchedKt = matched9d = matched7d = matchedKd = matched3t = matchedQh = matched3p =  true;
		startRevealSequence();
		// Returns the code for the current variant, the same string that checkAnswer expects.
		return answerCode;
	}

	@Override
	public String getHint1() {
		return game.getString(R.string.s_indice1_level047);
	}

	@Override
	public boolean checkAnswer(String answer) {
		// The comparison is exact and case-sensitive, so "6052" matches only when answerCode is
		// "6052". A null answer throws NullPointerException here, because equals is called on it.
		if (answer.equals(answerCode)) {
			return true;
		}
		return false;
	}

	@Override
	public int getLevelNumber() {
		// The fixed number 47 matches the stored variant key "s_store_data_level_code_id_47" read
		// in this class.
		return 47;
	}

	@Override
	public int getLayoutId() {
		// Every card id looked up in bindViews must exist in this layout, or findViewById gives
		// null and the card calls fail.
		return R.layout.level_rev_memory;
	}
}

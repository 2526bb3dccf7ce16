/*
 * Level 97 hides its code panel until the six buttons are tapped in order 1 to 6, tracked in step.
 * Each correct tap plays an "ok" sound and advances step, while a wrong one plays a "ko" sound and
 * drops it to 0. Button 6 at step 5 plays the win sound, sets step to 99 and shows the panel, and
 * 99 makes every button ignore taps. getAnswer forces the same solved state, and reset hides the
 * panel and restarts at 0. bindViews must run first because reset and getAnswer use mahjongPanel.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class RevMahjongLevel97 extends BaseLevel implements Level {

		private String answer = "";
		private LinearLayout mahjongPanel;
		
		private LinearLayout	button1;
		private LinearLayout	button2;
		private LinearLayout	button3;
		private LinearLayout	button4;
		private LinearLayout	button5;
		private LinearLayout	button6;
		
		/**
		 * 0 means nothing matched, 1 to 5 means that many buttons matched in order, and 99 means
		 * solved or answer shown, with further taps ignored.
		 */
		private int step;
		
		
		public RevMahjongLevel97(CodesViewPrincipalGame game) {
			super(game);

			init();
		}
		
		
		@Override
		public int getLevelNumber() {
			return 97;
		}
		
		@Override
		public int getLayoutId() {
			return R.layout.level_rev_mahjong;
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
			// Hide the code again and restart the sequence from nothing matched.
			mahjongPanel.setVisibility(View.INVISIBLE);
			step = 0;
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
			// 99 makes every button listener ignore taps, so the shown panel stays as it is.
			step = 99;
			mahjongPanel.setVisibility(View.VISIBLE);
			return answer;
		}

		@Override
		public void onHide() {
		}
		
		@Override
		public String getHint1() {
			return game.getString(R.string.s_indice1_level097);
		}
		
		@Override
		public String getHint2() {
			return game.getString(R.string.s_indice2_level097);
		}

		/**
		 * Bind listeners and other objects to views.
		 */
		@Override
		public void bindViews() {
			mahjongPanel = (LinearLayout)game.findViewById(R.id.Level_rev_mahjong_specific);
			int codeId = StoreUtil.getIntValue("s_store_data_level_code_id_"+getLevelNumber());
			switch (codeId) {
				case 2:
					mahjongPanel.setBackgroundResource(R.drawable.mahjong_specific_2);
					answer = "934";
					break;
				case 3:
					mahjongPanel.setBackgroundResource(R.drawable.mahjong_specific_3);
					answer = "630";
					break;
				default:
					mahjongPanel.setBackgroundResource(R.drawable.mahjong_specific_1);
					answer = "537";
					break;
			}
			// The panel starts hidden and the sequence starts at 0 whichever variant was picked.
			mahjongPanel.setVisibility(View.INVISIBLE);
			step = 0;
			button1 = (LinearLayout)game.findViewById(R.id.Level_rev_mahjong_bt_1);
			button2 = (LinearLayout)game.findViewById(R.id.Level_rev_mahjong_bt_2);
			button3 = (LinearLayout)game.findViewById(R.id.Level_rev_mahjong_bt_3);
			button4 = (LinearLayout)game.findViewById(R.id.Level_rev_mahjong_bt_4);
			button5 = (LinearLayout)game.findViewById(R.id.Level_rev_mahjong_bt_5);
			button6 = (LinearLayout)game.findViewById(R.id.Level_rev_mahjong_bt_6);
			button1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					// Button 1 always restarts the sequence at step 1. It sounds "ok" when nothing
					// past button 1 was matched (step 0 or 1) and "ko" when it breaks a longer
					// run; for example, taps 1,2,3,1 play "ko" on the last tap and leave step at
					// 1.
					if (step != 99) {
						if (step < 2) {
							game.playSoundLoop(game.consecutiveOkSoundId);
						} else {
							game.playSoundLoop(game.consecutiveKoSoundId);
						}
						step = 1;
					}
				}
			});
			button2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					if (step != 99) {
						// Valid only right after button 1; tapping 2 first, or after 1,2, plays
						// "ko" and drops step to 0.
						if (step == 1) {
							game.playSoundLoop(game.consecutiveOkSoundId);
							step++;
						} else {
							game.playSoundLoop(game.consecutiveKoSoundId);
							step = 0;
						}
					}
				}
			});
			button3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					if (step != 99) {
						if (step == 2) {
							game.playSoundLoop(game.consecutiveOkSoundId);
							step++;
						} else {
							game.playSoundLoop(game.consecutiveKoSoundId);
							step = 0;
						}
					}
				}
			});
			button4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					if (step != 99) {
						if (step == 3) {
							game.playSoundLoop(game.consecutiveOkSoundId);
							step++;
						} else {
							game.playSoundLoop(game.consecutiveKoSoundId);
							step = 0;
						}
					}
				}
			});
			button5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					if (step != 99) {
						if (step == 4) {
							game.playSoundLoop(game.consecutiveOkSoundId);
							step++;
						} else {
							game.playSoundLoop(game.consecutiveKoSoundId);
							step = 0;
						}
					}
				}
			});
			button6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					if (step != 99) {
						// Final button: only from step 5, meaning buttons 1 to 5 in order, does it
						// reveal the panel and lock the sequence at 99.
						if (step == 5) {
							game.playSoundLoop(game.levelWin5SoundId);
							step = 99;
							mahjongPanel.setVisibility(View.VISIBLE);
						} else {
							game.playSoundLoop(game.consecutiveKoSoundId);
							step = 0;
						}
					}
				}
			});
		}
}

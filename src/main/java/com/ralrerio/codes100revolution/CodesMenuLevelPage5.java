/*
 * Shows the fifth page of the level-select menu, covering levels 81 to 100, and opens the game
 * screen for any unlocked level on it. onCreate reads the last level reached from StoreUtil, looks
 * up and styles the twenty level buttons and three navigation buttons, and wires swipe and press
 * handlers. A switch without breaks then unlocks every level on this page from the one reached
 * down to 81, marking the highest as current. Each way of moving on finishes this page before
 * starting page 4, page 1 or the game, so menu pages replace each other instead of stacking.
 * Shared music is acquired in onStart and released in onStop unless sound is muted.
 */
package com.ralrerio.codes100revolution;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * One instance per visit: the menu button, back key, swipes, page buttons and level buttons all
 * call finish, so this page is not kept on the back stack under the screen that follows it.
 */
public class CodesMenuLevelPage5 extends Activity implements Level {

	/**
	 * Stays null after onCreate, so the null check in each click listener skips every vibrate
	 * call.
	 */
	private Vibrator vibrator;
	// Swipe
	private LinearLayout levelLayout;
	/**
	 * One scale animation is shared by the menu, previous and next buttons; only the touched
	 * button runs it, and the press handlers clear it on release.
	 */
	private Animation pressAnimation;

	// typeface
	private Typeface menuTypeface;

	// Menu
	private Button level81Button;
	private Button level82Button;
	private Button level83Button;
	private Button level84Button;
	private Button level85Button;
	private Button level86Button;
	private Button level87Button;
	private Button level88Button;
	private Button level89Button;
	private Button level90Button;

	private Button level91Button;
	private Button level92Button;
	private Button level93Button;
	private Button level94Button;
	private Button level95Button;
	private Button level96Button;
	private Button level97Button;
	private Button level98Button;
	private Button level99Button;
	private Button level100Button;

	// Menu
	private Button menuButton;
	/**
	 * Previous opens page 4 and next wraps around to page 1, the same targets as the right and
	 * left swipes.
	 */
	private Button previousButton;
	private Button nextButton;

	public void onCreate(Bundle savedInstanceState) {

		StoreUtil.init(this);
		// The stored value is the highest level reached across all pages; 1 to 80 belong to
		// earlier pages, 81 to 100 to this page, and anything above 100 is turned into 999 below.
		int lastLevel = StoreUtil.getInt("s_store_data_current_level");

		super.onCreate(savedInstanceState);
		// Applies the menu_in and menu_out animations to the transition into this page.
		overridePendingTransition(R.anim.menu_in, R.anim.menu_out);
		setContentView(R.layout.menu_level_page_5);
		// Hardware volume keys adjust the music stream while this page is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Vibration feedback is turned off
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator = null;

		// Scales both axes from 1.0 to 0.89 about the button's own centre (pivot 0.5 of its width
		// and height), so the button shrinks evenly in place instead of toward a corner.
		pressAnimation = new ScaleAnimation(1.0f, 0.89f, 1.0f, 0.89f,
				Animation.RELATIVE_TO_SELF, 0.50f, Animation.RELATIVE_TO_SELF,
				0.50f);
		// Zero duration makes the shrink instant; with fill-after the button keeps the 0.89 size
		// until clearAnimation is called on release.
		pressAnimation.setDuration(0);
		pressAnimation.setFillAfter(true);

		// Level Layout here
		level81Button = (Button) findViewById(R.id.btMenu_level_081);
		level82Button = (Button) findViewById(R.id.btMenu_level_082);
		level83Button = (Button) findViewById(R.id.btMenu_level_083);
		level84Button = (Button) findViewById(R.id.btMenu_level_084);
		level85Button = (Button) findViewById(R.id.btMenu_level_085);
		level86Button = (Button) findViewById(R.id.btMenu_level_086);
		level87Button = (Button) findViewById(R.id.btMenu_level_087);
		level88Button = (Button) findViewById(R.id.btMenu_level_088);
		level89Button = (Button) findViewById(R.id.btMenu_level_089);
		level90Button = (Button) findViewById(R.id.btMenu_level_090);

		level91Button = (Button) findViewById(R.id.btMenu_level_091);
		level92Button = (Button) findViewById(R.id.btMenu_level_092);
		level93Button = (Button) findViewById(R.id.btMenu_level_093);
		level94Button = (Button) findViewById(R.id.btMenu_level_094);
		level95Button = (Button) findViewById(R.id.btMenu_level_095);
		level96Button = (Button) findViewById(R.id.btMenu_level_096);
		level97Button = (Button) findViewById(R.id.btMenu_level_097);
		level98Button = (Button) findViewById(R.id.btMenu_level_098);
		level99Button = (Button) findViewById(R.id.btMenu_level_099);
		level100Button = (Button) findViewById(R.id.btMenu_level_100);

		// Menu here
		menuButton = (Button) findViewById(R.id.btMenu_level_page5_menu);
		previousButton = (Button) findViewById(R.id.btMenu_level_page5_before);
		nextButton = (Button) findViewById(R.id.btMenu_level_page5_next);

		// custom menu font
		menuTypeface = Typeface.createFromAsset(getAssets(), "kero_menu.ttf");

		level81Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level82Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level83Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level84Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level85Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level86Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level87Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level88Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level89Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level90Button.setTypeface(menuTypeface, Typeface.NORMAL);

		level91Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level92Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level93Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level94Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level95Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level96Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level97Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level98Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level99Button.setTypeface(menuTypeface, Typeface.NORMAL);
		level100Button.setTypeface(menuTypeface, Typeface.NORMAL);

		// Layout for swipe events on page 5
		levelLayout = (LinearLayout) findViewById(R.id.ViewMenu_level_page5);
		// Swipes on the page background move like the page buttons: right goes back to page 4,
		// left wraps around to page 1 because this is the last page.
		levelLayout.setOnTouchListener(new SwipeTouchListener() {
			@Override
			public void onSwipeRight() {
				// finish only marks this activity for removal and returns, so the startActivity
				// call below still runs and the new page takes this one's place.
				CodesMenuLevelPage5.this.finish();
				Intent intent = new Intent(CodesMenuLevelPage5.this,
						CodesMenuLevelPage4.class);
				CodesMenuLevelPage5.this.startActivity(intent);
			}

			@Override
			public void onSwipeLeft() {
				CodesMenuLevelPage5.this.finish();
				Intent intent = new Intent(CodesMenuLevelPage5.this,
						CodesMenuLevelPage1.class);
				CodesMenuLevelPage5.this.startActivity(intent);
			}
		});

		/** Go back to the menu from here */
		menuButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Reached only when a vibrator is set, which onCreate never leaves in place.
				if (vibrator != null)
					vibrator.vibrate(100);

				// Nothing new is started, so the activity beneath this one on the back stack comes
				// to the front.
				finish();
			}
		});
		// OnPressListener
		menuButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Visual feedback only: returning false leaves the touch unconsumed, so the button
				// still performs its click and the OnClickListener fires.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					menuButton.startAnimation(pressAnimation);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// clearAnimation drops the held 0.89 scale and invalidate forces a redraw at
					// full size.
					menuButton.clearAnimation();
					menuButton.invalidate();
				}
				return false;
			}
		});

		/** Go to the previous menu from here */
		previousButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				if (vibrator != null)
					vibrator.vibrate(100);

				// Finishing first keeps only one menu page alive at a time.
				CodesMenuLevelPage5.this.finish();

				Intent intent = new Intent(CodesMenuLevelPage5.this,
						CodesMenuLevelPage4.class);
				startActivity(intent);
			}
		});

		// OnPressListener
		previousButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Same press feedback as the menu button; false lets the click reach the listener
				// above.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					previousButton.startAnimation(pressAnimation);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					previousButton.clearAnimation();
					previousButton.invalidate();
				}
				return false;
			}
		});

		/** Go to the next menu from here */
		nextButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				if (vibrator != null)
					vibrator.vibrate(100);

				CodesMenuLevelPage5.this.finish();

				// Wraps from the last page back to the first.
				Intent intent = new Intent(CodesMenuLevelPage5.this,
						CodesMenuLevelPage1.class);
				startActivity(intent);
			}
		});

		// OnPressListener
		nextButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Same press feedback as the other navigation buttons, using the shared animation.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					nextButton.startAnimation(pressAnimation);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					nextButton.clearAnimation();
					nextButton.invalidate();
				}
				return false;
			}
		});

		// True until one button has been marked current; the first case the switch runs is the
		// highest level reached, so only that button gets the current background.
		boolean flagForCurrentLevelFound = true;
		// Example: a stored 101 becomes 999 with the flag already false, so the switch enters at
		// case 999, unlocks levels 100 down to 81 and marks none as current.
		if (lastLevel > 100) {
			// 999 marks that every level is done
			lastLevel = 999;
			flagForCurrentLevelFound = false;
		}

		// Zero or negative values skip the switch, leaving every button on this page with its
		// layout background and no click listener, so tapping a locked level does nothing.
		if (lastLevel >= 1) {
			// Unlock every level of this page up to the last level reached,
			// which is marked as current (falls through to the lower levels)
			switch (lastLevel) {
			// Cases have no break, so entry at the stored level runs every case below it. Example:
			// lastLevel 93 enters at case 93, marks 93 current, then unlocks 92 down to 81 and
			// stops at the break after 81; 94 to 100 get no listener and stay locked.
			case 999:
			case 100:
				// Level 100
				level100Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level100Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level100Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						// The menu is finished before the game starts, so leaving the game does
						// not come back to this page.
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						// The extra is 90000 plus the level number, so level 100 sends 90100; each
						// case below follows the same rule down to 90081 for level 81.
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90100);
						startActivity(intent);
					}
				});

			case 99:
				// Level 99
				level99Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// Runs only when 99 was the stored level, since entry at 100 or 999 has already
				// cleared the flag.
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level99Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level99Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90099);
						startActivity(intent);
					}
				});

			// Every case from here down repeats the same three steps: unlock background, current
			// background if still unclaimed, and a listener that finishes this page and opens the
			// game with that level's extra.
			case 98:
				// Level 98
				level98Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level98Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level98Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90098);
						startActivity(intent);
					}
				});

			case 97:
				// Level 97
				level97Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level97Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level97Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90097);
						startActivity(intent);
					}
				});

			case 96:
				// Level 96
				level96Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level96Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level96Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90096);
						startActivity(intent);
					}
				});

			case 95:
				// Level 95
				level95Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level95Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level95Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90095);
						startActivity(intent);
					}
				});

			case 94:
				// Level 94
				level94Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level94Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level94Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90094);
						startActivity(intent);
					}
				});

			case 93:
				// Level 93
				level93Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level93Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level93Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90093);
						startActivity(intent);
					}
				});

			case 92:
				// Level 92
				level92Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level92Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level92Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90092);
						startActivity(intent);
					}
				});

			case 91:
				// Level 91
				level91Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level91Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level91Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90091);
						startActivity(intent);
					}
				});

			// Level 90 sits in the second row of ten; the rows follow the same pattern as levels
			// 81 to 89 and 91 to 100.
			case 90:
				// Level 90
				level90Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level90Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level90Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90090);
						startActivity(intent);
					}
				});

			case 89:
				// Level 89
				level89Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level89Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level89Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90089);
						startActivity(intent);
					}
				});

			case 88:
				// Level 88
				level88Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level88Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level88Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90088);
						startActivity(intent);
					}
				});

			case 87:
				// Level 87
				level87Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level87Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level87Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90087);
						startActivity(intent);
					}
				});

			case 86:
				// Level 86
				level86Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level86Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level86Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90086);
						startActivity(intent);
					}
				});

			case 85:
				// Level 85
				level85Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level85Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level85Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90085);
						startActivity(intent);
					}
				});

			case 84:
				// Level 84
				level84Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level84Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level84Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90084);
						startActivity(intent);
					}
				});

			case 83:
				// Level 83
				level83Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level83Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level83Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90083);
						startActivity(intent);
					}
				});

			case 82:
				// Level 82
				level82Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					flagForCurrentLevelFound = false;
					level82Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level82Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90082);
						startActivity(intent);
					}
				});

			case 81:
				// Level 81
				level81Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if (flagForCurrentLevelFound) {
					// Reached with the flag still true only when the stored level is exactly 81;
					// no case follows, so the flag is not read again.
					level81Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
				}
				level81Button.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						CodesMenuLevelPage5.this.finish();

						Intent intent = new Intent(CodesMenuLevelPage5.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90081);
						startActivity(intent);
					}
				});
				// Ends the fall-through after the lowest level on this page.
				break;

			// Stored levels 1 to 80 land here; returning leaves every level button locked, and
			// since the switch is the method's last statement it acts like a break.
			default:
				// the last level reached is not on this page
				return;
			}
		}
	}

	public void onDestroy() {
		super.onDestroy();
		// Only asks the runtime for a garbage collection once the activity is torn down; the
		// runtime may ignore the request.
		System.gc();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first key-down of a press finishes the page; auto-repeat events from a held
			// back key are ignored. The method returns false for every key, reporting it as not
			// handled.
			if (event.getRepeatCount() == 0) {
				this.finish();
			}
			break;
		}
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Acquires the shared music each time the page becomes visible while sound is on.
		if (!StoreUtil.isSoundMuted()) {
			((CodesApplication) getApplication()).acquireMusic();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Releases under the same mute check used in onStart, so each acquire made while sound is
		// on is paired with a release when the page is hidden.
		if (!StoreUtil.isSoundMuted()) {
			((CodesApplication) getApplication()).releaseMusic();
		}
	}
}

/*
 * Shows the fourth page of the level-select menu, covering levels 61 to 80, and sends the player
 * from it to the game screen, a neighbouring menu page or back. onCreate reads the stored current
 * level and wires the navigation buttons and swipe gestures. It then runs a fall-through switch
 * that unlocks every level on this page up to the stored one and highlights that level as current.
 * Each unlocked level button finishes this activity and starts CodesViewPrincipalGame with an
 * extra of 90000 plus the level number. onStart and onStop call acquireMusic and releaseMusic on
 * the application object unless sound is muted.
 */
package com.ralrerio.codes100revolution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Every path out of this screen except the back key calls finish before starting the next
 * activity, so menu pages and the game replace this one instead of stacking above it.
 */
public class CodesMenuLevelPage4 extends Activity implements Level {

	private Typeface typeface;
	/**
	 * One field per level on this page. Each keeps the layout's own background and has no click
	 * listener until the switch in onCreate unlocks it, so a locked level does nothing when
	 * tapped.
	 */
	private Button level061Button;
	private Button level062Button;
	private Button level063Button;
	private Button level064Button;
	private Button level065Button;
	private Button level066Button;
	private Button level067Button;
	private Button level068Button;
	private Button level069Button;
	private Button level070Button;
	private Button level071Button;
	private Button level072Button;
	private Button level073Button;
	private Button level074Button;
	private Button level075Button;
	private Button level076Button;
	private Button level077Button;
	private Button level078Button;
	private Button level079Button;
	private Button level080Button;
	/**
	 * Menu closes this page, next opens page 5 and before opens page 3; only these three get the
	 * press animation.
	 */
	private Button menuButton;
	private Button nextButton;
	private Button beforeButton;

	/**
	 * Every vibrate call is guarded by a null check, so the click handlers run the same whether or
	 * not a vibrator is held here.
	 */
	private Vibrator vibrator;
	/**
	 * A single animation instance is shared by the menu, next and before buttons; each one starts
	 * it on press and clears it on release.
	 */
	private Animation scaleAnimation;
	/**
	 * Root layout of the page; it receives the swipe gestures that change page.
	 */
	private LinearLayout levelLayout;

	/**
	 * Steps run in a set order: the preferences are initialised and read, the layout is inflated,
	 * views are looked up and styled, listeners are attached, and finally the level buttons are
	 * unlocked from the stored progress.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Init the preferences
		StoreUtil.init(this);
		// We retrieve the last current level
		int internalStoredCurrentLevel = StoreUtil.getInt("s_store_data_current_level");

		// The stored level is read before this call; it depends only on StoreUtil.init having run
		// just above, not on the activity being created.
		super.onCreate(savedInstanceState);

		// Animation between activity 
        overridePendingTransition(R.anim.menu_in,
        		 R.anim.menu_out);
		
		// Content view
		setContentView(R.layout.menu_level_page_4);

		// Init the sound
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Configuration of the vibrator
        vibrator = (android.os.Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        
        // Vibration is disabled
        vibrator=null;
        
		// Press animation for the buttons
		scaleAnimation = (Animation) new ScaleAnimation(1f, 0.890f, 1f, 0.890f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// With zero duration and fill-after, the button jumps at once to 89% of its size around
		// its centre and stays that way until clearAnimation is called on release.
		scaleAnimation.setDuration(0);
		scaleAnimation.setFillAfter(true);

		// Recovering the different buttons
		level061Button = ((Button) findViewById(R.id.btMenu_level_061));
		// Every id must exist in menu_level_page_4; a missing view gives null here, and the
		// setTypeface and listener calls below then throw NullPointerException.
		level062Button = ((Button) findViewById(R.id.btMenu_level_062));
		level063Button = ((Button) findViewById(R.id.btMenu_level_063));
		level064Button = ((Button) findViewById(R.id.btMenu_level_064));
		level065Button = ((Button) findViewById(R.id.btMenu_level_065));
		level066Button = ((Button) findViewById(R.id.btMenu_level_066));
		level067Button = ((Button) findViewById(R.id.btMenu_level_067));
		level068Button = ((Button) findViewById(R.id.btMenu_level_068));
		level069Button = ((Button) findViewById(R.id.btMenu_level_069));
		level070Button = ((Button) findViewById(R.id.btMenu_level_070));
		level071Button = ((Button) findViewById(R.id.btMenu_level_071));
		level072Button = ((Button) findViewById(R.id.btMenu_level_072));
		level073Button = ((Button) findViewById(R.id.btMenu_level_073));
		level074Button = ((Button) findViewById(R.id.btMenu_level_074));
		level075Button = ((Button) findViewById(R.id.btMenu_level_075));
		level076Button = ((Button) findViewById(R.id.btMenu_level_076));
		level077Button = ((Button) findViewById(R.id.btMenu_level_077));
		level078Button = ((Button) findViewById(R.id.btMenu_level_078));
		level079Button = ((Button) findViewById(R.id.btMenu_level_079));
		level080Button = ((Button) findViewById(R.id.btMenu_level_080));
		menuButton = ((Button) findViewById(R.id.btMenu_level_page4_menu));
		nextButton = ((Button) findViewById(R.id.btMenu_level_page4_next));
		beforeButton = ((Button) findViewById(R.id.btMenu_level_page4_before));

		// Font of the menu
		typeface = Typeface.createFromAsset(getAssets(), "kero_menu.ttf");

		// Policing of each button
		level061Button.setTypeface(typeface, Typeface.NORMAL);
		// The asset font is applied only to the twenty level buttons; the menu, next and before
		// buttons keep the font set by the layout.
		level062Button.setTypeface(typeface, Typeface.NORMAL);
		level063Button.setTypeface(typeface, Typeface.NORMAL);
		level064Button.setTypeface(typeface, Typeface.NORMAL);
		level065Button.setTypeface(typeface, Typeface.NORMAL);
		level066Button.setTypeface(typeface, Typeface.NORMAL);
		level067Button.setTypeface(typeface, Typeface.NORMAL);
		level068Button.setTypeface(typeface, Typeface.NORMAL);
		level069Button.setTypeface(typeface, Typeface.NORMAL);
		level070Button.setTypeface(typeface, Typeface.NORMAL);
		level071Button.setTypeface(typeface, Typeface.NORMAL);
		level072Button.setTypeface(typeface, Typeface.NORMAL);
		level073Button.setTypeface(typeface, Typeface.NORMAL);
		level074Button.setTypeface(typeface, Typeface.NORMAL);
		level075Button.setTypeface(typeface, Typeface.NORMAL);
		level076Button.setTypeface(typeface, Typeface.NORMAL);
		level077Button.setTypeface(typeface, Typeface.NORMAL);
		level078Button.setTypeface(typeface, Typeface.NORMAL);
		level079Button.setTypeface(typeface, Typeface.NORMAL);
		level080Button.setTypeface(typeface, Typeface.NORMAL);

		// The cast needs the view with this id to be a LinearLayout, or onCreate fails with
		// ClassCastException.
		levelLayout = (LinearLayout) findViewById(R.id.ViewMenu_level_page4);
		
		// Swiping moves to the next or previous page
		levelLayout.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public void onSwipeLeft() {    		
				// A left swipe goes forward to page 5, the same as the next button, and finishes
				// this page first so it is not left underneath.
				CodesMenuLevelPage4.this.finish();
				Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesMenuLevelPage5.class);
				CodesMenuLevelPage4.this.startActivity(myIntent);		
			}

			@Override
			public void onSwipeRight() {   
				// A right swipe goes back to page 3, mirroring the before button.
				CodesMenuLevelPage4.this.finish();
				Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesMenuLevelPage3.class);
				CodesMenuLevelPage4.this.startActivity(myIntent);			
			}
		});

		// Management of the "Menu" button
		menuButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vibrator != null) {
					vibrator.vibrate(100);
				}
				// No new activity is started; finishing simply reveals whatever activity lies
				// beneath this one in the task.
				CodesMenuLevelPage4.this.finish();
			}
		});

		// Management of the "Menu" button
		menuButton.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Press shrinks the button and release restores it; other actions, such as moves,
				// leave the current scale as it is.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					menuButton.startAnimation(scaleAnimation);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					menuButton.clearAnimation();
					menuButton.invalidate();
				}
				// Returning false leaves the touch unconsumed, so the button still handles it
				// normally and the click listener fires after the animation runs.
				return false;
			}
		});

		nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vibrator != null) {
					vibrator.vibrate(100);
				}
				// Same effect as swiping left: this page is closed and page 5 takes its place.
				CodesMenuLevelPage4.this.finish();
				Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesMenuLevelPage5.class);
				CodesMenuLevelPage4.this.startActivity(myIntent);
			}
		});

		beforeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vibrator != null) {
					vibrator.vibrate(100);
				}
				// Same effect as swiping right: this page is closed and page 3 takes its place.
				CodesMenuLevelPage4.this.finish();
				Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesMenuLevelPage3.class);
				CodesMenuLevelPage4.this.startActivity(myIntent);
			}
		});

		// Same press feedback as the menu button, using the shared scale animation.
		beforeButton.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					beforeButton.startAnimation(scaleAnimation);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					beforeButton.clearAnimation();
					beforeButton.invalidate();
				}
				return false;
			}
		});

		// Same press feedback for the next button; it returns false so the click still goes
		// through.
		nextButton.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					nextButton.startAnimation(scaleAnimation);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					nextButton.clearAnimation();
					nextButton.invalidate();
				}
				return false;
			}
		});

		// Where is the player
		boolean isCurrentLevel = true;
		
		// If every level of this page is already passed
		if (internalStoredCurrentLevel > 80) {
			// When the stored level is past this page, no button here should look current, so the
			// highlight flag is cleared.
			isCurrentLevel = false;
			// 999 lies outside the page's range but has its own case label, so the switch enters
			// at the top and unlocks all twenty levels. For example, a stored 95 becomes 999,
			// levels 80 down to 61 are unlocked and none is marked current.
			internalStoredCurrentLevel = 999;
		}

		// According to the current level, unlock it and every level below it on this page
		if (internalStoredCurrentLevel >= 61) {
		
		
			// Only 61 to 80, or 999, reach this switch. A stored level below 61 skips it, leaving
			// every button here locked and without a listener. The cases have no break, so
			// execution starts at the stored level and falls through every lower case. For
			// example, a stored 65 enters at case 65, marks 65 as current, then unlocks 64, 63, 62
			// and 61 as plain unlocked levels; 66 to 80 stay locked.
			switch (internalStoredCurrentLevel) {

			case 999:
			case 80:
		        // The unlock background is always set first; if this is the entry case, it is then
		        // replaced by the current-level background just below.
		        level080Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level080Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	// Clearing the flag after the first button ensures that at most one button is
		        	// highlighted; every case reached by fall-through only unlocks.
		        	isCurrentLevel = false;
		        }		
		        level080Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	// The menu page finishes before the game starts, so leaving the game does
			        	// not return here through the back stack.
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Each case passes 90000 plus its own level number under levelExtraKey,
			        	// here 90080 for level 80; a new level must follow the same pattern.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90080);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 79:
		        level079Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	// When the stored level is 79, this case is the entry point and level 79 gets
		        	// the current background.
		        	level079Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level079Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 79 is sent as 90079; the constant must match the button it is
			        	// attached to.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90079);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 78:
				// The same three steps repeat for each level: set the unlock background, maybe
				// mark it as current, then attach a launcher for that level.
				level078Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level078Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
				level078Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 78 is sent as 90078.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90078);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 77:
		        level077Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level077Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level077Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 77 is sent as 90077.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90077);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 76:
		        level076Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level076Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level076Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 76 is sent as 90076.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90076);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 75:
		        level075Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level075Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level075Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 75 is sent as 90075.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90075);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 74:
		        level074Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level074Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level074Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 74 is sent as 90074.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90074);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 73:
		        level073Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level073Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level073Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 73 is sent as 90073.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90073);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 72:
		        level072Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level072Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level072Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 72 is sent as 90072.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90072);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 71:
		        level071Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level071Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level071Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 71 is sent as 90071, which sets the pattern for the lower cases
			        	// that follow.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90071);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 70:
		        level070Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level070Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level070Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 70 is sent as 90070.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90070);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 69:
		        level069Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level069Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level069Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 69 is sent as 90069.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90069);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 68:
		        level068Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level068Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level068Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 68 is sent as 90068.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90068);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 67:
		        level067Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level067Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level067Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 67 is sent as 90067.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90067);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 66:
		        level066Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level066Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level066Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 66 is sent as 90066.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90066);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 65:
		        level065Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level065Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level065Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 65 is sent as 90065.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90065);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 64:
		        level064Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level064Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level064Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 64 is sent as 90064.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90064);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 63:
		        level063Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level063Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level063Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 63 is sent as 90063.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90063);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			case 62:
		        level062Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	level062Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        	isCurrentLevel = false;
		        }		
		        level062Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
			        	CodesMenuLevelPage4.this.finish();
			        	Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
			        	// Level 62 is sent as 90062.
			        	myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90062);
			        	CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			// The last case, reached by every entry point in the switch, so level 61 is unlocked
			// whenever any level on this page is.
			case 61:

		        level061Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// For the current level detector
				if (isCurrentLevel) {
		        	// The flag is still true here only if the stored level is exactly 61. It is
		        	// not cleared because no case follows.
		        	level061Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
		        }		
				
		        level061Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Launch the selected level
						CodesMenuLevelPage4.this.finish();
						Intent myIntent = new Intent(CodesMenuLevelPage4.this, CodesViewPrincipalGame.class);
						// Level 61 is sent as 90061, the lowest value this page produces.
						myIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90061);
						CodesMenuLevelPage4.this.startActivity(myIntent);
					}
				});				
			}
		}		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only requests a garbage collection after teardown; the runtime may ignore the request.
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the page; repeated events from holding the key
		// have a non-zero repeat count and are ignored.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
		}
		// super.onKeyDown is never called, and no key, including back, is reported as handled.
		return false;
	}

	/**
	 * manage the play music
	 */
	@Override
	protected void onStart() {
		// onStart runs each time the page becomes visible, including on return from another
		// activity, so music is requested again every time.
		super.onStart();		
		// Music starting
		if (!StoreUtil.isSoundMuted()) {
			((CodesApplication) getApplication()).acquireMusic();
		}
	}

	/**
	 * manage the mute music
	 */
	@Override
	protected void onStop() {
		// onStop runs when the page is no longer visible. The mute setting is read again here, not
		// remembered from onStart, so whether release is called depends on the setting at this
		// moment.
		super.onStop();		
		// Music stopping
		if (!StoreUtil.isSoundMuted()) {
			((CodesApplication) getApplication()).releaseMusic();
		}
	}

}

/*
 * Shows the third page of the level-select menu, levels 41 to 60, and lets the user open an
 * unlocked level, leave the menu or move to a neighbouring page. onCreate reads one stored number
 * through StoreUtil and sets up fonts, a press-shrink animation and the navigation handlers. It
 * then uses a fall-through switch to unlock every level button from that number down to 41,
 * marking the highest one as current. Swipes and the next and previous buttons finish this page
 * before starting page 4 or page 2, so menu pages replace each other rather than piling up on the
 * back stack. onStart and onStop acquire and release the application's music as a pair whenever
 * sound is not muted.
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
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * An Activity holding one page of twenty level buttons plus three navigation buttons. All of its
 * setup happens in onCreate, and no state is kept between instances beyond what StoreUtil returns.
 */
public class CodesMenuLevelPage3 extends Activity implements Level {

    /**
     * Root layout of the page, which receives the swipe gestures so the user can change page by
     * swiping anywhere that child views do not consume the touch.
     */
    private LinearLayout pageLayout;

    /**
     * One button per level on this page, 41 through 60. A button only gets a click listener, and
     * so only opens its level, if the unlock switch in onCreate reaches its case.
     */
    private Button levelButton41;
    private Button levelButton42;
    private Button levelButton43;
    private Button levelButton44;
    private Button levelButton45;
    private Button levelButton46;
    private Button levelButton47;
    private Button levelButton48;
    private Button levelButton49;
    private Button levelButton50;
    private Button levelButton51;
    private Button levelButton52;
    private Button levelButton53;
    private Button levelButton54;
    private Button levelButton55;
    private Button levelButton56;
    private Button levelButton57;
    private Button levelButton58;
    private Button levelButton59;
    private Button levelButton60;
    /**
     * Closes this page without starting another activity, so the user returns to whatever activity
     * sits beneath it on the back stack.
     */
    private Button menuButton;
    /**
     * Moves forward to page 4. Its behaviour matches a left swipe.
     */
    private Button nextButton;
    /**
     * Moves back to page 2. Its behaviour matches a right swipe.
     */
    private Button previousButton;

    /**
     * Custom font loaded once from the app assets and applied to the twenty level buttons only.
     * The three navigation buttons keep the font set by the layout.
     */
    private Typeface menuTypeface;
    /**
     * Guarded by a null check before every vibrate call, so the click handlers work whether or not
     * a Vibrator is held.
     */
    private Vibrator vibrator;
    /**
     * A single animation instance shared by the menu, next and previous buttons. Each button
     * starts it on press and clears it on release.
     */
    private Animation pressAnimation;

    /**
     * Builds the whole page in one pass: read progress, inflate the layout, look up views, attach
     * handlers, then unlock buttons. The unlock switch returns early through its default branch,
     * so nothing belongs after it that must always run.
     */
    public void onCreate(Bundle savedInstanceState) {
        // Inizializza StoreUtil
        StoreUtil.init(this);
        // The stored value is compared against level numbers 41–60 only, whatever its variable
        // name says.
        int totalStars = StoreUtil.getInt("s_store_data_current_level");
        // The stored value is read before the superclass call. It is only used later, so this
        // order does not affect it.
        super.onCreate(savedInstanceState);
        // Sets the enter and exit animations for the transition that brought this page on screen.
        overridePendingTransition(R.anim.menu_in, R.anim.menu_out);

        // Must run before any findViewById below; otherwise those lookups find no views and the
        // casts and setTypeface calls would fail on null.
        this.setContentView(R.layout.menu_level_page_3);

        // While this page is in front, the hardware volume keys adjust the music stream instead of
        // the ringer.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // La vibrazione resta disattivata
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // With the field null, every vibrate branch in the click handlers below is skipped.
        vibrator = null;
        // Scales from full size to 89 percent on both axes. The pivot type 1 with 0.5 puts the
        // pivot at the button's own centre, so the button shrinks evenly toward its middle. For
        // example, a 100 px wide button becomes 89 px, losing 5.5 px on each side.
        pressAnimation = new ScaleAnimation(1.0f, 0.89f, 1.0f, 0.89f, 1, 0.5f, 1, 0.5f);
        // A zero duration makes the shrink instant rather than animated.
        pressAnimation.setDuration(0);
        // Keeps the shrunken size after the zero-length animation ends, until clearAnimation
        // restores it on release.
        pressAnimation.setFillAfter(true);

        // The ids run in the same order as the fields, 041 to 060. A mismatch here would make a
        // button open the wrong level.
        levelButton41 = (Button) findViewById(R.id.btMenu_level_041);
        levelButton42 = (Button) findViewById(R.id.btMenu_level_042);
        levelButton43 = (Button) findViewById(R.id.btMenu_level_043);
        levelButton44 = (Button) findViewById(R.id.btMenu_level_044);
        levelButton45 = (Button) findViewById(R.id.btMenu_level_045);
        levelButton46 = (Button) findViewById(R.id.btMenu_level_046);
        levelButton47 = (Button) findViewById(R.id.btMenu_level_047);
        levelButton48 = (Button) findViewById(R.id.btMenu_level_048);
        levelButton49 = (Button) findViewById(R.id.btMenu_level_049);
        levelButton50 = (Button) findViewById(R.id.btMenu_level_050);
        levelButton51 = (Button) findViewById(R.id.btMenu_level_051);
        levelButton52 = (Button) findViewById(R.id.btMenu_level_052);
        levelButton53 = (Button) findViewById(R.id.btMenu_level_053);
        levelButton54 = (Button) findViewById(R.id.btMenu_level_054);
        levelButton55 = (Button) findViewById(R.id.btMenu_level_055);
        levelButton56 = (Button) findViewById(R.id.btMenu_level_056);
        levelButton57 = (Button) findViewById(R.id.btMenu_level_057);
        levelButton58 = (Button) findViewById(R.id.btMenu_level_058);
        levelButton59 = (Button) findViewById(R.id.btMenu_level_059);
        levelButton60 = (Button) findViewById(R.id.btMenu_level_060);
        menuButton = (Button) findViewById(R.id.btMenu_level_page3_menu);
        nextButton = (Button) findViewById(R.id.btMenu_level_page3_next);
        previousButton = (Button) findViewById(R.id.btMenu_level_page3_before);

        // Loads the typeface from assets once and reuses it for all twenty buttons.
        menuTypeface = Typeface.createFromAsset(getAssets(), "kero_menu.ttf");
        levelButton41.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton42.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton43.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton44.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton45.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton46.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton47.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton48.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton49.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton50.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton51.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton52.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton53.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton54.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton55.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton56.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton57.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton58.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton59.setTypeface(menuTypeface, Typeface.NORMAL);
        levelButton60.setTypeface(menuTypeface, Typeface.NORMAL);

        // Imposta il listener per il gesto su tutto il layout
        pageLayout = (LinearLayout) findViewById(R.id.ViewMenu_level_page3);
        // The listener subclass only overrides the left and right callbacks. A left swipe goes
        // forward and a right swipe goes back, the same as the next and previous buttons.
        pageLayout.setOnTouchListener(new SwipeTouchListener() {
            @Override
            public void onSwipeLeft() {
                // Finishing before starting the next page removes this page from the back stack.
                // Pressing back on page 4 then skips past this page instead of returning to it.
                CodesMenuLevelPage3.this.finish();
                // A left swipe goes forward to page 4.
                Intent intent = new Intent(CodesMenuLevelPage3.this, CodesMenuLevelPage4.class);
                CodesMenuLevelPage3.this.startActivity(intent);
            }

            @Override
            public void onSwipeRight() {
                // A right swipe goes back to page 2, again finishing this page first so the pages
                // do not stack.
                CodesMenuLevelPage3.this.finish();
                Intent intent = new Intent(CodesMenuLevelPage3.this, CodesMenuLevelPage2.class);
                CodesMenuLevelPage3.this.startActivity(intent);
            }
        });

        // Finishing alone is enough to leave the level menu, because no other activity is started
        // here.
        menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (vibrator != null) {
                    vibrator.vibrate(100);
                }
                CodesMenuLevelPage3.this.finish();
            }
        });

        // Shows a pressed look by shrinking on ACTION_DOWN and restoring on ACTION_UP. Other
        // actions are ignored.
        menuButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    menuButton.startAnimation(pressAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // clearAnimation drops the filled-after scale, and invalidate asks for a
                    // redraw so the full size shows at once.
                    menuButton.clearAnimation();
                    menuButton.invalidate();
                }
                // Returning false leaves the event unconsumed, so the button still receives it and
                // the click listener above fires on release.
                return false;
            }
        });

        // Same result as a left swipe: this page finishes and page 4 starts.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (vibrator != null) {
                    vibrator.vibrate(100);
                }
                CodesMenuLevelPage3.this.finish();
                Intent intent = new Intent(CodesMenuLevelPage3.this, CodesMenuLevelPage4.class);
                CodesMenuLevelPage3.this.startActivity(intent);
            }
        });

        // Same result as a right swipe: this page finishes and page 2 starts.
        previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (vibrator != null) {
                    vibrator.vibrate(100);
                }
                CodesMenuLevelPage3.this.finish();
                Intent intent = new Intent(CodesMenuLevelPage3.this, CodesMenuLevelPage2.class);
                CodesMenuLevelPage3.this.startActivity(intent);
            }
        });

        // Same press animation handling as the menu button. Returning false keeps the click
        // listener working.
        previousButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    previousButton.startAnimation(pressAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    previousButton.clearAnimation();
                    previousButton.invalidate();
                }
                return false;
            }
        });

        // Same press animation handling as the menu button, applied to the next button.
        nextButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    nextButton.startAnimation(pressAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    nextButton.clearAnimation();
                    nextButton.invalidate();
                }
                return false;
            }
        });

        // Sblocca i livelli della pagina fino a quello corrente
        int checkBox = 1;

            // L'ultimo livello della pagina è il 60
            if (totalStars > 60) {
                // Any value above 60 means every level on this page is open. Mapping it to 999
                // sends it into the case shared with 60, so all twenty buttons are unlocked.
                totalStars = 999;
                // Clearing the flag before the switch means no button is marked current when the
                // stored level lies beyond this page.
                checkBox = 0;
            }
            // Values below 41 skip the switch entirely. The level buttons then keep their layout
            // backgrounds and get no click listeners, so none of them can be opened.
            if (totalStars >= 41) {
                // The cases have no break until the one after level 41, so control enters at the
                // stored level and falls through every lower case. For example, a stored 45 enters
                // at case 45, marks button 45 as current, then only unlocks 44, 43, 42 and 41,
                // while buttons 46 to 60 stay untouched.
                switch (totalStars) {
                    case 999:
                    // 999 shares this entry with 60, so both start the fall-through at the top and
                    // unlock all twenty buttons.
                    case 60:
                        // Sblocca il livello 60
                        levelButton60.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        // The flag is set only for the first case reached, which is the stored
                        // level itself. It was already cleared before the switch when the stored
                        // value was above 60.
                        if (checkBox != 0) {
                            levelButton60.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            // Clearing the flag here means every case that falls through afterward
                            // shows only the unlocked look.
                            checkBox = 0;
                        }

                        // The click listener is attached only inside the case, so a button opens
                        // its level only when the switch reaches it.
                        levelButton60.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                // Finishing first means that leaving the game does not return to
                                // this menu page.
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                // Each level button sends its own value under the shared extra
                                // key, from 90041 for level 41 up to 90060 for level 60.
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90060);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    // Reached either directly when the stored level is 59, or by falling through
                    // from case 60 or 999.
                    case 59:
                        // Sblocca il livello 59
                        levelButton59.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton59.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton59.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90059);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    // Like every case below the entry point, this one runs for any stored level
                    // from here up to 60, and for 999.
                    case 58:
                        // Sblocca il livello 58
                        levelButton58.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton58.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton58.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90058);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    case 57:
                        // Sblocca il livello 57
                        levelButton57.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton57.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton57.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90057);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    // Entering here, for example with a stored 56, marks 56 as current and leaves
                    // buttons 57 to 60 without listeners.
                    case 56:
                        // Sblocca il livello 56
                        levelButton56.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton56.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton56.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90056);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    case 55:
                        // Sblocca il livello 55
                        levelButton55.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton55.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton55.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90055);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    // Each of these cases repeats the same three steps for its own button:
                    // unlocked background, current background if first reached, and a listener
                    // carrying its own extra value.
                    case 54:
                        // Sblocca il livello 54
                        levelButton54.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton54.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton54.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90054);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    case 53:
                        // Sblocca il livello 53
                        levelButton53.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton53.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton53.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90053);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    case 52:
                        // Sblocca il livello 52
                        levelButton52.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton52.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton52.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90052);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    case 51:
                        // Sblocca il livello 51
                        levelButton51.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton51.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton51.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90051);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    // The extra for this button is 90050, matching its place in the 41 to 60
                    // sequence.
                    case 50:
                        // Sblocca il livello 50
                        levelButton50.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton50.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton50.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90050);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    case 49:
                        // Sblocca il livello 49
                        levelButton49.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton49.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton49.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90049);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    case 48:
                        // Sblocca il livello 48
                        levelButton48.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton48.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton48.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90048);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    case 47:
                        // Sblocca il livello 47
                        levelButton47.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton47.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton47.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90047);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    // From here downward the pattern holds unchanged. Only the button field and
                    // its extra value differ between cases.
                    case 46:
                        // Sblocca il livello 46
                        levelButton46.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton46.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton46.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90046);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    case 45:
                        // Sblocca il livello 45
                        levelButton45.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton45.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton45.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90045);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    case 44:
                        // Sblocca il livello 44
                        levelButton44.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton44.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton44.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90044);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    case 43:
                        // Sblocca il livello 43
                        levelButton43.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton43.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton43.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90043);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    // Reached for any stored level from 42 to 60, or for 999, so level 42 is open
                    // whenever the player has reached it or gone past it.
                    case 42:
                        // Sblocca il livello 42
                        levelButton42.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        if (checkBox != 0) {
                            levelButton42.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                            checkBox = 0;
                        }

                        levelButton42.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90042);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    // The last case in the chain. Every value that entered the switch reaches it,
                    // so level 41 is unlocked whenever the stored level is 41 or more.
                    case 41:
                        // Sblocca il livello 41
                        levelButton41.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
                        // No flag reset is needed here because no case follows. A stored 41 leaves
                        // only this button marked current.
                        if (checkBox != 0) {
                            levelButton41.setBackgroundResource(R.drawable.menu_level_indication_big_current);
                        }

                        // Level 41 gets its listener on every path through the switch, since all
                        // entry points fall through to this case.
                        levelButton41.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                CodesMenuLevelPage3.this.finish();
                                Intent gameIntent = new Intent(CodesMenuLevelPage3.this, CodesViewPrincipalGame.class);
                                gameIntent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90041);
                                CodesMenuLevelPage3.this.startActivity(gameIntent);
                            }
                    });
                    // Ends the fall-through chain, so the default branch below is not reached
                    // after a matched case.
                    break;
                    default:
                    return;
                }
            }
    }

    /**
     * Only releases resources through the superclass. No listeners or fields are cleared
     * explicitly here.
     */
    public void onDestroy() {
        super.onDestroy();
        // System.gc only asks the runtime to collect garbage, and the runtime is free to ignore
        // the request.
        System.gc();
    }

    /**
     * Handles the back key by finishing the page directly, without calling the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){

        // Requiring a repeat count of zero means only the first event of a held back key finishes
        // the page. The auto-repeat events that follow are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            this.finish();
        }
        // Returns false for every key, so this method reports no key as handled, including the
        // back key it just acted on.
        return false;
    }

    /**
     * Runs each time the page becomes visible, including after returning from another activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The acquire only happens when sound is not muted, and the release in onStop uses the
        // same check, so the two calls stay paired for a given mute setting.
        if (!StoreUtil.isSoundMuted()) {
            ((CodesApplication) this.getApplication()).acquireMusic();
        }
    }

    /**
     * Runs each time the page stops being visible, such as when it finishes during a page change
     * or when a level starts.
     */
    protected void  onStop() {
        super.onStop();
        // This mute check mirrors the one in onStart, so a release only follows a visible stint
        // that made the matching acquire while sound was on.
        if (!StoreUtil.isSoundMuted()) {
            ((CodesApplication) this.getApplication()).releaseMusic();
        }
    }
}

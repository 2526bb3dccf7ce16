/*
 * Runs a swipe-reflex level: a worker thread wakes every delayMs milliseconds and picks a new
 * random direction. It posts a tick to the UI thread, which draws that direction as an arrow. The
 * player must swipe the matching way once per arrow. Five hits in a row light five indicators,
 * play the vanish animation and set step to 99, which freezes the level. The swipe listener, the
 * posted ticks, onHit and onMiss all share step, moved and slideDirection. bindViews must run
 * first, because it binds the views, picks the answer and starts the thread.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.util.Random;

/**
 * Level 62 - Revolution
 */
public final class LevelSlide62 extends BaseLevel implements Level {

  /**
   * Empty until bindViews picks the stored variant.
   */
  private String answer = "";

  private LinearLayout specificLayout;
  private LinearLayout slideLayout;
  private LinearLayout slideArrow;
  private LinearLayout indicator1;
  private LinearLayout indicator2;
  private LinearLayout indicator3;
  private LinearLayout indicator4;
  private LinearLayout indicator5;
  
  private Animation animation;
  /**
   * The tick interval in milliseconds; getHint2 raises it to 1300 and onHide puts it back to 900.
   */
  private int delayMs = 900;
  /**
   * Counts consecutive hits from 0 to 5, and 99 marks the level solved. While step is 5 or more,
   * the thread posts no ticks.
   */
  private int step;
  /**
   * Holds 0 for up, 1 for right, 2 for down and 3 for left. The swipe handlers ignore every swipe
   * while it is 5.
   */
  private int slideDirection;
  /**
   * This is true once the current arrow has been used up, by a hit or a miss. onHit accepts a
   * swipe only while it is false.
   */
  private boolean moved;
  
  /**
   * Volatile, so the worker loop sees the false written by stopTimers.
   */
  private volatile boolean running;
  
  private Random random;
  /**
   * The worker thread writes it and the posted Runnable reads it on the UI thread.
   */
  private int nextDirection;
  private Thread thread;
  
  public LevelSlide62(final CodesViewPrincipalGame game) {
    super(game);
    init();
  }

  @Override
  public void bindViews() {
    // Bind the views
    slideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_slide_indication);
    specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_slide_specific);


    // Get the level specific data, and bind to the correct resource
    switch (StoreUtil.getIntValue("s_store_data_level_code_id_62")) {
    // Unknown stored values fall through to variant 1 and answer "565".
    default:
    case 1:
      specificLayout.setBackgroundResource(R.drawable.slide_specific_1);
      answer = "565";
      break;
    case 2:
      specificLayout.setBackgroundResource(R.drawable.slide_specific_2);
      answer = "7887";
      break;
    case 3:
      specificLayout.setBackgroundResource(R.drawable.slide_specific_3);
      answer = "32423";
      break;
    }
    
    slideArrow = (LinearLayout) game.findViewById(R.id.Level_rev_slide_2);
    indicator1 = (LinearLayout) game.findViewById(R.id.Level_rev_slide_indication_1);
    indicator2 = (LinearLayout) game.findViewById(R.id.Level_rev_slide_indication_2);
    indicator3 = (LinearLayout) game.findViewById(R.id.Level_rev_slide_indication_3);
    indicator4 = (LinearLayout) game.findViewById(R.id.Level_rev_slide_indication_4);
    indicator5 = (LinearLayout) game.findViewById(R.id.Level_rev_slide_indication_5);
    
    slideArrow.setOnTouchListener(new SwipeTouchListener() {
      @Override
      public void onSwipeUp() {
        // A swipe in the wrong direction resets progress through onMiss. Only the matching
        // direction reaches onHit.
        if (slideDirection != 5) {
          if (slideDirection != 0) {
           onMiss();
          } else {
            onHit();
          }
        }
      }
      @Override
      public void onSwipeRight() {
        if (slideDirection != 5) {
          if (slideDirection != 1) {
          onMiss();
          } else {
            onHit();
          }
        }
      }
      @Override
      public void onSwipeLeft() {
        if (slideDirection != 5) {
          if (slideDirection != 3) {
            onMiss();
          } else {
            onHit();
          }
        }
      }
      @Override
      public void onSwipeDown() {
        if (slideDirection != 5) {
          if (slideDirection != 2) {
          onMiss();
          } else {
            onHit();
          }
        }
      }
    });
    
    // Get new randomizer
    random = new Random();
    // Set the first direction
    step = 0;
    // The first direction is 0 to 3. With moved set to true, no swipe can score until the first
    // tick draws an arrow and clears moved.
    slideDirection = random.nextInt(4);
    // Allow the thread to run
    running = true;
    moved = true;
    
    animation = AnimationUtils.loadAnimation(game, R.anim.animation_vanish);
    // Fill-after keeps the vanished end state on screen until reset or stopTimers clears the
    // animation.
    animation.setFillEnabled(true);
    animation.setFillAfter(true);
    startThread();
  }
  
  @Override
  public String getHint1() {
    return game.getString(R.string.s_indice1_level062);
  }

  @Override
  public String getHint2() {
    // Slows the ticks so the hint gives the player more time per arrow.
    delayMs = 1300;
    
    return game.getString(R.string.s_indice2_level062);
  }

  @Override
  public void onHide() {
    delayMs = 900;
  }

  @Override
  public String getAnswer() {
    moved = true;
    // Setting step to 99 stops new ticks and makes onHit and onMiss do nothing, so the revealed
    // state stays put.
    step = 99;
    slideArrow.setBackgroundResource(R.drawable.slide_generic_up);
    // Show solve animation
    slideLayout.startAnimation(animation);
    
    return answer;
  }

  @Override
  public boolean checkAnswer(String stringAnswer) {
    // Check answers type of level
    if (stringAnswer.equals(answer)) {
      return true;
    }
    return false;
  }

  // Reset the counters and the level state
  @Override
  public void reset() {
    count = 0;
    
    // Reset things
    slideLayout.clearAnimation();
    slideArrow.setBackgroundResource(R.drawable.transparent);
    slideLayout.setVisibility(View.VISIBLE);
    indicator1.setBackgroundResource(R.drawable.rocket_generic_indication_black);
    indicator2.setBackgroundResource(R.drawable.rocket_generic_indication_black);
    indicator3.setBackgroundResource(R.drawable.rocket_generic_indication_black);
    indicator4.setBackgroundResource(R.drawable.rocket_generic_indication_black);
    indicator5.setBackgroundResource(R.drawable.rocket_generic_indication_black);
    step = 0;
    // A new thread is started only if the old one has exited, for example after stopTimers.
    // Otherwise the running thread resumes ticking once step is back at 0.
    if (!thread.isAlive()) {
      startThread();
    }
  }

  // Init the game or the class
  public void init() {
    count = 0;
  }

  // returns the number level to which this class is asociated
  @Override
  public int getLevelNumber() {
    return 62;
  }

  @Override
  public int getLayoutId() {
    return R.layout.level_rev_slide;
  }

  @Override
  public void stopTimers() {
    // Stop thread
    running = false;
    if (thread != null) {
      // The interrupt cuts short the current sleep, so the loop can check running without waiting
      // out the full delay.
      thread.interrupt();
    }
    slideLayout.clearAnimation();
  }

  private void startThread() {
    thread = new Thread() {
      @Override
      public void run() {
        while (running) {
          // The loop ticks only while fewer than five hits have been made.
          if (step < 5) { // 5 Correct swipes needed
            try {
              Thread.sleep(delayMs);
              
              // Get the next different direction
              nextDirection = random.nextInt(4); // 0, 1, 2, 3
              // Rerolls until the result differs from the shown arrow, so two arrows in a row
              // always point different ways. For example, with 2 shown, rolls of 2, 2 and 0 give
              // 0.
              while (nextDirection == slideDirection) {
                nextDirection = random.nextInt(4);
              }
              
            } catch (InterruptedException e) {
            } finally {
              // In finally, so a tick is still posted when the sleep is interrupted. In that case
              // the direction is left unchanged. The tick takes the new direction as it draws its
              // arrow, so swipes are judged against the arrow shown.
              game.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  // If the arrow drawn by the last tick was not answered, it counts as a miss, but
                  // only once progress has started. At step 0, ignored arrows cost nothing.
                  if (!moved && step > 0) {
                    onMiss();
                  }
                  
                  // Arms the new arrow for exactly one hit.
                  moved = false;
                  
                  if (step < 5) {
                    slideDirection = nextDirection;
                    updateArrow();
                  }
                }
              });
            }
          }
        }
      }
    };
    // Set again here so that a restart after stopTimers runs the loop.
    running = true;
    thread.start();
  }
  
  private void onMiss() {
    // After the level is solved, wrong swipes no longer buzz or clear the indicators.
    if (step != 99) {
      // Play sound
      game.playSoundLoop(game.electricBuzzSoundId);
      
      step = 0;
      
      // Marking the arrow as used means a correct swipe right after a miss on the same arrow
      // cannot score.
      moved = true;
      
      indicator1.setBackgroundResource(R.drawable.rocket_generic_indication_black);
      indicator2.setBackgroundResource(R.drawable.rocket_generic_indication_black);
      indicator3.setBackgroundResource(R.drawable.rocket_generic_indication_black);
      indicator4.setBackgroundResource(R.drawable.rocket_generic_indication_black);
      indicator5.setBackgroundResource(R.drawable.rocket_generic_indication_black);
    }
  }

  private void onHit() {
    // At most one hit counts per arrow, because moved is set to true below.
    if (step != 99 && !moved) {
      // Play sound
      game.playSoundLoop(game.click7SoundId);
      
      // For example, step 2 becomes 3 and lights the third indicator.
      step = step + 1;
      
      switch(step) {
      case 1:
        indicator1.setBackgroundResource(R.drawable.rocket_generic_indication_green);
        break;
      case 2:
        indicator2.setBackgroundResource(R.drawable.rocket_generic_indication_green);
        break;
      case 3:
        indicator3.setBackgroundResource(R.drawable.rocket_generic_indication_green);
        break;
      case 4:
        indicator4.setBackgroundResource(R.drawable.rocket_generic_indication_green);
        break;
      case 5:
        indicator5.setBackgroundResource(R.drawable.rocket_generic_indication_green);
        
        // Play sound
        game.playSoundLoop(game.levelWin4SoundId);
        
        // The arrow is fixed to the up image once the fifth hit lands.
        slideArrow.setBackgroundResource(R.drawable.slide_generic_up);
        
        // Show solve animation
        step = 99; // Only once
        slideLayout.startAnimation(animation);
        break;
      }
      
      // Uses up the current arrow until the next tick clears moved.
      moved = true;
    }
  }

  private void updateArrow() {
    switch (slideDirection) {
    case 0:
      slideArrow.setBackgroundResource(R.drawable.slide_generic_up);
      break;
    case 1:
      slideArrow.setBackgroundResource(R.drawable.slide_generic_right);
      break;
    case 2:
      slideArrow.setBackgroundResource(R.drawable.slide_generic_down);
      break;
    case 3:
      slideArrow.setBackgroundResource(R.drawable.slide_generic_left);
      break;
    default:
      // Any out-of-range value is forced to up, so the stored direction always matches the arrow
      // drawn.
      slideDirection = 0;
      slideArrow.setBackgroundResource(R.drawable.slide_generic_up);
      break;
    }
  }
}

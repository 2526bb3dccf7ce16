/*
 * Drives a timed memory round through shared state. code holds the digits currently shown, or the
 * placeholder after any clear; locked freezes touches and the end-of-animation clear while a
 * revealed answer is on screen; duration sets the length of both animations. Touch handling, reset
 * and getAnswer all go through clearDigits and generateCode, so code and the eight text views
 * change together. bindViews must run first because it creates the views, animations and Random
 * used everywhere else.
 */
package com.ralrerio.codes100revolution;

import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Level 54: releasing the touch area draws eight random digits that slide across
 * the screen, odd positions one way and even positions the other. The answer is
 * the eight digits in order; pressing again or the end of the animation clears them.
 */
public final class RandomDigitsLevel extends BaseLevel implements Level
{
  private LinearLayout clickArea;
  private LinearLayout background;
  private TextView digit1;
  private TextView digit2;
  private TextView digit3;
  private TextView digit4;
  private TextView digit5;
  private TextView digit6;
  private TextView digit7;
  private TextView digit8;
  private Animation fastAnimation;
  private Animation slowAnimation;
  /**
   * Set true only by getAnswer; bindViews and onHide set it false. While true, touches and the
   * animation end leave the digits alone.
   */
  private boolean locked;
  private Random random;
  /**
   * Milliseconds for both animations. It starts at 9000, becomes 8000 after onHide and goes back
   * to 9000 when getHint2 is called.
   */
  private int duration;
  /**
   * Placeholder whenever no digits are shown, so no all-digit answer can match between rounds.
   */
  private String code = "NOT_INIT";

  public RandomDigitsLevel(final CodesViewPrincipalGame game)
  {
    super (game);
    duration = 9000;
    resetState();
  }

  public void resetState()
  {
    count = 0;
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.level_rev_quick;
  }

  @Override
  public int getLevelNumber()
  {
    return 54;
  }

  @Override
  public void bindViews()
  {
    clickArea = (LinearLayout)game.findViewById(R.id.Level_rev_quick_1);
    // Setting a click listener makes the area clickable, so it receives the whole touch sequence
    // including ACTION_UP; the touch listener returns false so normal click handling still runs.
    clickArea.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(final View v){
        // do nothing
      }
    });
    clickArea.setOnTouchListener(new View.OnTouchListener(){
      @Override
      public boolean onTouch(final View v, final MotionEvent event){
        if(!locked){
          // When unlocked, a press wipes the current round and shows red, and the release draws a
          // fresh eight-digit code and starts the slide on green.
          if(event.getAction() == MotionEvent.ACTION_DOWN){
            clearDigits();
          }
          else if(event.getAction() == MotionEvent.ACTION_UP){
            generateCode();
            startAnimations();
          }
        }
        return false;
      } // onTouch
    }); // OnTouchListener
    background = (LinearLayout)game.findViewById(R.id.Level_rev_quick_2);
    digit1 = (TextView)game.findViewById(R.id.Level_rev_quick_text_1);
    digit2 = (TextView)game.findViewById(R.id.Level_rev_quick_text_2);
    digit3 = (TextView)game.findViewById(R.id.Level_rev_quick_text_3);
    digit4 = (TextView)game.findViewById(R.id.Level_rev_quick_text_4);
    digit5 = (TextView)game.findViewById(R.id.Level_rev_quick_text_5);
    digit6 = (TextView)game.findViewById(R.id.Level_rev_quick_text_6);
    digit7 = (TextView)game.findViewById(R.id.Level_rev_quick_text_7);
    digit8 = (TextView)game.findViewById(R.id.Level_rev_quick_text_8);
    locked = false;
    // The typeface is loaded from the assets on each bind and applied to all eight digits.
    final Typeface typeface = Typeface.createFromAsset(game.getAssets(), "kero_menu.ttf"); //$NON-NLS-1$
    digit1.setTypeface(typeface, Typeface.NORMAL);
    digit2.setTypeface(typeface, Typeface.NORMAL);
    digit3.setTypeface(typeface, Typeface.NORMAL);
    digit4.setTypeface(typeface, Typeface.NORMAL);
    digit5.setTypeface(typeface, Typeface.NORMAL);
    digit6.setTypeface(typeface, Typeface.NORMAL);
    digit7.setTypeface(typeface, Typeface.NORMAL);
    digit8.setTypeface(typeface, Typeface.NORMAL);
    // Moves from three quarters of its own width to the right to three quarters to the left, with
    // no vertical motion; slowAnimation is the mirror image. Both get the same duration below, so
    // they differ only in direction.
    fastAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                                           0.75f,
                                           Animation.RELATIVE_TO_SELF,
                                           -0.75f,
                                           Animation.RELATIVE_TO_SELF,
                                           0.0f,
                                           Animation.RELATIVE_TO_SELF,
                                           0.0f);
    slowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                                           -0.75f,
                                           Animation.RELATIVE_TO_SELF,
                                           0.75f,
                                           Animation.RELATIVE_TO_SELF,
                                           0.0f,
                                           Animation.RELATIVE_TO_SELF,
                                           0.0f);
    fastAnimation.setDuration(duration);
    slowAnimation.setDuration(duration);
    // Only fastAnimation has a listener. Its end clears all eight digits, including those on
    // slowAnimation, which ends at the same time because the durations match, unless getAnswer
    // has locked its code on screen.
    fastAnimation.setAnimationListener(new Animation.AnimationListener(){
      @Override
      public void onAnimationEnd(final Animation animation){
        if(!locked){
          clearDigits();
        }
      }

      @Override
      public void onAnimationRepeat(final Animation animation){
      }

      @Override
      public void onAnimationStart(final Animation animation){
      }
    });
    random = new Random();
    // Every bind starts with empty digits, a red background and the placeholder code.
    clearDigits();
  }

  private void generateCode()
  {
    code = "";
    // Each position gets an independent digit from 0 to 9, so leading zeros occur and are kept:
    // draws 0,7,3,3,1,9,2,5 give code "07331925" with 0 in digit1.
    for(int i = 0 ; i < 8 ; i++){
      final int randomDigit = random.nextInt(10);
      code = code + randomDigit;
      switch(i){
        // Position i goes to the view numbered i + 1, so screen order matches code order.
        case 0:
          digit1.setText("" + randomDigit);
          break;
        case 1:
          digit2.setText("" + randomDigit);
          break;
        case 2:
          digit3.setText("" + randomDigit);
          break;
        case 3:
          digit4.setText("" + randomDigit);
          break;
        case 4:
          digit5.setText("" + randomDigit);
          break;
        case 5:
          digit6.setText("" + randomDigit);
          break;
        case 6:
          digit7.setText("" + randomDigit);
          break;
        case 7:
          digit8.setText("" + randomDigit);
          break;
      } // switch
    } // for
  }

  private void startAnimations()
  {
    // Green marks a live round; clearDigits turns it back to red.
    background.setBackgroundResource(R.drawable.quick_generic_background_2_green);
    // Sharing one Animation object per group keeps the four views of each group moving in
    // lockstep.
    digit1.startAnimation(fastAnimation);
    digit3.startAnimation(fastAnimation);
    digit5.startAnimation(fastAnimation);
    digit7.startAnimation(fastAnimation);
    digit2.startAnimation(slowAnimation);
    digit4.startAnimation(slowAnimation);
    digit6.startAnimation(slowAnimation);
    digit8.startAnimation(slowAnimation);
  }

  private void clearDigits()
  {
    code = "NOT_INIT";
    background.setBackgroundResource(R.drawable.quick_generic_background_2_red);
    // Cancelling the animations here stops a sliding round whenever a press, reset, stop or
    // getAnswer clears the digits.
    digit1.clearAnimation();
    digit2.clearAnimation();
    digit3.clearAnimation();
    digit4.clearAnimation();
    digit5.clearAnimation();
    digit6.clearAnimation();
    digit7.clearAnimation();
    digit8.clearAnimation();
    digit1.setText("");
    digit2.setText("");
    digit3.setText("");
    digit4.setText("");
    digit5.setText("");
    digit6.setText("");
    digit7.setText("");
    digit8.setText("");
  }

  @Override
  public void stopTimers()
  {
    // Stopping the level leaves no digits and no live code behind.
    clearDigits();
  }

  @Override
  public boolean checkAnswer(final String answer)
  {
    // After a round is cleared the code is the placeholder again, so the answer must be checked
    // before the slide ends or a press wipes it.
    if(answer.equals(code)){
      return true;
    }
    return false;
  }

  @Override
  public void reset()
  {
    // Starts a new round at once without waiting for a touch; locked is left as it is.
    count = 0;
    clearDigits();
    generateCode();
    startAnimations();
  }

  /**
   * Stops a sliding round, draws a new code and shows it in place without animation, on green.
   * Locking keeps a press from wiping it until onHide.
   */
  @Override
  public String getAnswer()
  {
    // clearDigits turns the background red, so green is set again after it.
    clearDigits();
    background.setBackgroundResource(R.drawable.quick_generic_background_2_green);
    generateCode();
    // Locked after the code is drawn, so touches and the end of fastAnimation cannot clear it.
    locked = true;
    return code;
  }

  @Override
  public String getHint2()
  {
    // The second hint puts the slide back at 9000 ms; onHide shortens it to 8000 ms, so the next
    // round's speed depends on which of the two ran last.
    duration = 9000;
    fastAnimation.setDuration(duration);
    slowAnimation.setDuration(duration);
    return game.getString(R.string.s_indice2_level054);
  }

  @Override
  public String getHint1()
  {
    return game.getString(R.string.s_indice1_level054);
  }

  @Override
  public void onHide()
  {
    // Unlocks so the next press starts a normal round; the revealed digits stay on screen until
    // then.
    if(locked){
      locked = false;
    }
    duration = 8000;
    fastAnimation.setDuration(duration);
    slowAnimation.setDuration(duration);
  }
}

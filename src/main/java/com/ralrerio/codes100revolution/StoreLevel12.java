/*
 * Level 12 hides its code behind two door views that slide up and down. The player presses a
 * button to lift the right door and then keeps pressing while it slides shut. If the count is high
 * enough before the close ends, both doors open. state links the button listener with the end
 * listeners of the open and close animations. bindViews builds every view reference and both
 * animations, so it must run before reset, stopTimers, the hints, getAnswer and onHide. getHint2
 * and onHide only change how long the next close takes.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public final class StoreLevel12 extends BaseLevel implements Level {

    private String answer = "";
    private RelativeLayout storeLayout;
    private LinearLayout rightDoorLayout, leftDoorLayout;
    private Button openButton;
    private ProgressBar progressBar;
    private Animation openAnimation, closeAnimation;
    // state counts button presses while the door closes; 200 and above mean both doors open
    private int openDuration = 2000, closeDuration = 16000, state;


    public StoreLevel12(CodesViewPrincipalGame codesView) {
        super(codesView);
        initState();
    }


    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level012);
    }

    @Override
    public String getHint2() {
        // The second hint lengthens the close from 16 s to 23 s, which gives more time to press.
        closeDuration = 23000;
        closeAnimation.setDuration(closeDuration);
        return game.getString(R.string.s_indice2_level012);
    }

    @Override
    public void bindViews() {
        this.storeLayout = (RelativeLayout) game.findViewById(R.id.Level_rev_store_1);
        // The stored variant picks the image behind the doors and the code; every value other than
        // 2 or 3 gives variant 1.
        int level = StoreUtil.getIntValue("s_store_data_level_code_id_12");
        switch (level) {
            case 2:
                this.storeLayout.setBackgroundResource(R.drawable.store_specific_2);
                answer = "250";
                break;
            case 3:
                this.storeLayout.setBackgroundResource(R.drawable.store_specific_3);
                answer = "3749";
                break;
            default:
                this.storeLayout.setBackgroundResource(R.drawable.store_specific_1);
                answer = "169";
                break;
        }
        this.openButton = (Button) game.findViewById(R.id.Level_rev_store_bt);
        this.leftDoorLayout = (LinearLayout) game.findViewById(R.id.Level_rev_store_2);
        this.progressBar = (ProgressBar) game.findViewById(R.id.Level_rev_store_progressbar);
        this.rightDoorLayout = (LinearLayout) game.findViewById(R.id.Level_rev_store_3);
        this.state = 0;
        this.progressBar.setProgress(0);
        // The close slides a door from 95% of its own height above its place back down, and it
        // waits 1 s before moving.
        this.closeAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.95f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.closeAnimation.setStartOffset(1000);
        this.closeAnimation.setDuration(this.closeDuration);
        // The open slides a door from its place up by 95% of its height, over 2 s.
        this.openAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.95f);
        this.openAnimation.setDuration(this.openDuration);
        this.openAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {}

            public void onAnimationRepeat(Animation animation) {}

            public void onAnimationEnd(Animation animation) {
                // A state of 201 means a full open from a win or from getAnswer. Once it ends,
                // both doors start closing, using the 9 s close set just before.
                if (StoreLevel12.this.state == 201) {
                    StoreLevel12.this.openButton.setBackgroundResource(R.drawable.store_generic_button_open);
                    StoreLevel12.this.leftDoorLayout.startAnimation(StoreLevel12.this.closeAnimation);
                    StoreLevel12.this.rightDoorLayout.startAnimation(StoreLevel12.this.closeAnimation);
                    return;
                }
                // Otherwise this is the end of the first single-door open from state 0. Setting
                // state to 2 starts the counting phase while the right door slides shut.
                if (StoreLevel12.this.state <= 83) {
                    StoreLevel12.this.state = 2;
                    StoreLevel12.this.openButton.setBackgroundResource(R.drawable.store_generic_button_open);
                    StoreLevel12.this.rightDoorLayout.startAnimation(StoreLevel12.this.closeAnimation);
                }
            }
        });
        this.closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {}

            public void onAnimationRepeat(Animation animation) {}

            public void onAnimationEnd(Animation animation) {
                // If the count never reached the win, state returns to 0 and the player starts
                // over. After a full open, where state was 201, it becomes 200 instead.
                if (StoreLevel12.this.state < 199) {
                    StoreLevel12.this.state = 0;
                } else {
                    StoreLevel12.this.state = 200;
                }
                StoreLevel12.this.openButton.setBackgroundResource(R.drawable.store_generic_button_close);
            }
        });
        this.openButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // At 200 a press reopens both doors and repeats the 201 cycle.
                if (StoreLevel12.this.state == 200) {
                    StoreLevel12.this.state = 201;
                    StoreLevel12.this.leftDoorLayout.startAnimation(StoreLevel12.this.openAnimation);
                    StoreLevel12.this.rightDoorLayout.startAnimation(StoreLevel12.this.openAnimation);
                } else if (StoreLevel12.this.state < 200) {
                    // The first press from state 0 lifts the right door. While state is 1, presses
                    // are ignored until that open ends.
                    if (StoreLevel12.this.state == 0) {
                        StoreLevel12.this.rightDoorLayout.startAnimation(StoreLevel12.this.openAnimation);
                        StoreLevel12.this.state += 1;
                        // The progress equals state*max*0.75/75, which is state percent of the
                        // bar's maximum. For example, with a maximum of 100, state 1 gives 1 and
                        // state 40 gives 40.
                        StoreLevel12.this.progressBar.setProgress((int) (StoreLevel12.this.state * StoreLevel12.this.progressBar.getMax() * 0.75d / 75.0d));
                    } else if (StoreLevel12.this.state != 1) {
                        // Each press during the close adds one. Starting from 2, it takes 81
                        // presses to reach 83, and the next press, made while the door is still
                        // closing, triggers the full open.
                        if (StoreLevel12.this.state < 83) {
                            StoreLevel12.this.state += 1;
                            StoreLevel12.this.progressBar.setProgress((int) (StoreLevel12.this.state * StoreLevel12.this.progressBar.getMax() * 0.75d / 75.0d));
                        } else if (StoreLevel12.this.state < 101) {
                            StoreLevel12.this.game.playSoundLoop(StoreLevel12.this.game.levelWin5SoundId);
                            // The close that follows the win skips its 1 s delay and lasts 9 s.
                            StoreLevel12.this.closeAnimation.setStartOffset(0);
                            StoreLevel12.this.closeAnimation.setDuration(9000);
                            // Cleared before state becomes 201, so the close's end listener
                            // cannot turn it into 200.
                            StoreLevel12.this.rightDoorLayout.clearAnimation();
                            StoreLevel12.this.state = 201;
                            StoreLevel12.this.rightDoorLayout.startAnimation(StoreLevel12.this.openAnimation);
                            StoreLevel12.this.leftDoorLayout.startAnimation(StoreLevel12.this.openAnimation);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getLevelNumber() {
        return 12;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_store;
    }

    @Override
    public void reset() {
        this.count = 0;
        // reset restores the 1 s delay and the current closeDuration, because a win or getAnswer
        // overwrites both.
        this.closeAnimation.setStartOffset(1000);
        this.closeAnimation.setDuration(this.closeDuration);
        this.leftDoorLayout.clearAnimation();
        this.rightDoorLayout.clearAnimation();
        this.leftDoorLayout.setBackgroundResource(R.drawable.store_generic_background_1);
        this.rightDoorLayout.setBackgroundResource(R.drawable.store_generic_background_2);
        this.progressBar.setProgress(0);
        this.state = 0;
    }

    @Override
    public void stopTimers() {
        // stopTimers only clears the door animations; state and the progress bar keep their
        // values.
        this.leftDoorLayout.clearAnimation();
        this.rightDoorLayout.clearAnimation();
    }

    public void initState() {
        this.count = 0;
    }

    @Override
    public String getAnswer() {
        // getAnswer runs the same full open as the winning press, without the sound, and then
        // returns the code.
        this.closeAnimation.setStartOffset(0);
        this.closeAnimation.setDuration(9000);
        this.rightDoorLayout.clearAnimation();
        this.state = 201;
        this.rightDoorLayout.startAnimation(this.openAnimation);
        this.leftDoorLayout.startAnimation(this.openAnimation);
        return answer;
    }

    @Override
    public void onHide() {
        // Hiding the level sets the close to 15 s, shorter than the initial 16 s and the 23 s from
        // getHint2. The change applies to the next close, and reset reapplies it.
        closeDuration = 15000;
        closeAnimation.setDuration(closeDuration);
    }

    @Override
    public boolean checkAnswer(String enteredPassword) {
        // The code must match exactly; the door game itself never calls this method.
        if (enteredPassword.equals(this.answer)) {
            return true;
        } else {
            return false;
        }
    }
}

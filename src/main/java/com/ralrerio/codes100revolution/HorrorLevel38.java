/*
 * Level 38 accepts any three-digit entry whose digits add up to 13, and it blinks a pair of eyes
 * over its background. bindViews sets the images, hides the eyes, sets running and starts a
 * background thread. Every three seconds that thread posts a change to the UI thread, alternately
 * showing and hiding the eyes. stopTimers clears running and interrupts the thread so it leaves
 * its sleep. getAnswer shows a solution image in the guide view and returns one valid code; onHide
 * hides that view again.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class HorrorLevel38 extends BaseLevel implements Level {

    private LinearLayout guideLayout, eyesLayout, backgroundLayout;
    /**
     * blinkThread holds only the thread started most recently by bindViews.
     */
    private Thread blinkThread;
    /**
     * running is the loop flag: the blink thread reads it, bindViews sets it and stopTimers clears
     * it.
     */
    private Boolean running;

    public HorrorLevel38(CodesViewPrincipalGame codesView) {
        super(codesView);
        initState();
    }

    // any three digits that add up to 13 are accepted
    @Override
    public boolean checkAnswer(String enteredPassword) {
        if (enteredPassword.length() == 3) {
            // Each character is parsed on its own and the three values are added. For example,
            // "346" gives 3+4+6=13 and passes, "355" also passes, and "13" fails on its length.
            int first = Integer.valueOf(Character.toString(enteredPassword.charAt(0)));
            int second = Integer.valueOf(Character.toString(enteredPassword.charAt(1)));
            int third = Integer.valueOf(Character.toString(enteredPassword.charAt(2)));
            if ((first + second + third) == 13) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public String getAnswer() {
        guideLayout.setVisibility(View.VISIBLE);
        guideLayout.setBackgroundResource(R.drawable.horror_guide_solution);
        // 346 is only one of many accepted codes; it is returned because its digits add up to 13.
        return "346";
    }

    @Override
    public int getLevelNumber() {
        return 38;
    }

    @Override
    public void bindViews() {
        this.backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
        this.backgroundLayout.setBackgroundResource(R.drawable.horror_generic_background);
        this.eyesLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);
        // In this level the second generic view is the guide view and the third holds the eyes,
        // the reverse of the order used in other levels.
        this.guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
        this.eyesLayout.setBackgroundResource(R.drawable.horror_generic_background_eyes);
        // The eyes start hidden and first appear three seconds after the thread starts.
        this.eyesLayout.setVisibility(View.INVISIBLE);
        this.running = true;
        this.startBlinking();
    }

    @Override
    public void reset() {
        this.count = 0;
        // reset hides the eyes but leaves the thread running, so they still reappear on its next
        // cycle.
        this.eyesLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_generic;
    }

    @Override
    public void stopTimers() {
        this.running = false;
        if (this.blinkThread != null) {
            this.blinkThread.interrupt();
        }
    }

    public void initState() {
        this.count = 0;
    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level038);
    }

    @Override
    public String getHint2() {
        return game.getString(R.string.s_indice2_level038);
    }

    private void startBlinking() {
        blinkThread = new Thread() {
            @Override
            public void run() {
                try {
                    // running is checked only once per six-second cycle. An interrupt from
                    // stopTimers wakes the thread from its sleep at once, and the empty catch lets
                    // it finish.
                    while (running) {
                        sleep(3000);
                        // Visibility changes are posted through runOnUiThread because Android
                        // views may only be changed on the UI thread.
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                eyesLayout.setVisibility(View.VISIBLE);
                            }
                        });
                        sleep(3000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                eyesLayout.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        blinkThread.start();
    }

    @Override
    public void onHide() {
        guideLayout.setVisibility(View.INVISIBLE);
    }
}

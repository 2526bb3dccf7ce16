/*
 * Runs a take-away game over twenty stick images: the player and a computer opponent each remove
 * one to three sticks per turn, and the level's code is revealed once the player leaves a single
 * stick. bindViews has to run first, because it assigns every view, animation, answer and listener
 * the turns use. A background tap opens showPlayerPickDialog, whose OK button calls
 * playerTakeTurn, which then starts either revealBatonnets or runCpuTurn. Both of those sleep on
 * worker threads and post their view changes through runOnUiThread. remainingBatonnets,
 * chosenCount, canTap and three target-view fields are shared by the dialog, the turns and the
 * animation listeners.
 */
package com.ralrerio.codes100revolution;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Random;

/**
 * Reports 36 as its level number; the Level methods below supply hints, layout and answer, and the
 * private methods run the turns.
 */
public final class BatonnetLevel extends BaseLevel implements Level {

    /**
     * Worker that waits before playing the computer's move; kept so reset and stopTimers can
     * interrupt a pending move.
     */
    private Thread		cpuThread;
    /**
     * Worker that steps through the reveal sequence; kept so reset and stopTimers can interrupt it
     * between steps.
     */
    private Thread		revealThread;

    /**
     * Removal animations for player and computer moves; each has its own end listener, and only
     * the computer one opens tapping again.
     */
    private Animation		playerDeleteAnimation;
    private Animation		cpuDeleteAnimation;
    /**
     * vanishAnimation is started on each removed stick when a removal animation ends;
     * appearAnimation brings in the title layout at the end of the reveal.
     */
    private Animation		vanishAnimation;
    private Animation		appearAnimation;

    /**
     * Up to three sticks removed by the current move, highest-numbered first; chooseViewsToAnimate
     * nulls all three before filling them, so the animation-end listeners skip slots the move does
     * not use.
     */
    ImageView firstAnimView;
    ImageView secondAnimView;
    ImageView thirdAnimView;

    /**
     * levelTitleLayout carries the code image chosen in bindViews and stays hidden until the
     * reveal finishes; gameBackgroundLayout receives the taps that start a turn.
     */
    LinearLayout levelTitleLayout;
    LinearLayout gameBackgroundLayout;
    LinearLayout backgroundLayout;

    /**
     * Sticks still in play, 20 after bindViews or reset. The move rules keep it at 1 or more: the
     * player's choices never exceed the total minus one, and the computer's fixed replies from 2,
     * 3 and 4 leave exactly 1.
     */
    int				remainingBatonnets;
    /**
     * Sticks the player has selected in the dialog; set to 1 each time the dialog opens.
     */
    int				chosenCount;
    /**
     * Labels for the dialog's single-choice list, rebuilt on every opening to fit
     * remainingBatonnets.
     */
    private CharSequence[]	optionLabels;
    /**
     * Gate for the background tap: cleared when the dialog opens, set again by the dialog's back
     * button, by reset, or when the computer's removal animation ends. bindViews sets it to true
     * before installing the click listener that unboxes it.
     */
    Boolean			canTap;

    /**
     * Code the player must enter; bindViews replaces it with one of two fixed codes depending on a
     * stored value.
     */
    private String	answerCode		= "";

    /**
     * Sticks in row order. batonnet1 gets its own last-stick image in reset and is never picked
     * for removal, so it stays on screen until the reveal hides it.
     */
    ImageView		batonnet1;
    ImageView		batonnet2;
    ImageView		batonnet3;
    ImageView		batonnet4;
    ImageView		batonnet5;
    ImageView		batonnet6;
    ImageView		batonnet7;
    ImageView		batonnet8;
    ImageView		batonnet9;
    ImageView		batonnet10;
    ImageView		batonnet11;
    ImageView		batonnet12;
    ImageView		batonnet13;
    ImageView		batonnet14;
    ImageView		batonnet15;
    ImageView		batonnet16;
    ImageView		batonnet17;
    ImageView		batonnet18;
    ImageView		batonnet19;
    ImageView		batonnet20;

    /**
     * Only clears the inherited counter; views and game state are set later in bindViews.
     */
    public BatonnetLevel(CodesViewPrincipalGame pGame) {
        super(pGame);
        resetCounter();
    }

    /**
     * Applies the player's move: chooses the sticks, starts the removal animation on each,
     * subtracts the count, then hands off. For example, with 20 left and 3 chosen, sticks 20, 19
     * and 18 animate and 17 remain, so the computer moves next.
     */
    private void playerTakeTurn() {

        game.playSoundLoop(game.puzzleSoundId);

        // Must run before the subtraction below, because chooseViewsToAnimate picks views by the
        // current remainingBatonnets.
        chooseViewsToAnimate(chosenCount);

        switch (chosenCount) {
            case 1:
                firstAnimView.startAnimation(playerDeleteAnimation);
                break;
            case 2:
                firstAnimView.startAnimation(playerDeleteAnimation);
                secondAnimView.startAnimation(playerDeleteAnimation);
                break;
            case 3:
                firstAnimView.startAnimation(playerDeleteAnimation);
                secondAnimView.startAnimation(playerDeleteAnimation);
                thirdAnimView.startAnimation(playerDeleteAnimation);
                break;
            default:
                break;
        }

        remainingBatonnets -= chosenCount;

        // Leaving one stick is the player's win: with 2 left and 1 chosen the reveal starts and
        // the computer does not move. Tapping stays closed afterwards, because only the computer's
        // animation listener sets canTap again.
        if (remainingBatonnets == 1) {
            revealBatonnets();
        } else {
            runCpuTurn();
        }
    }

    /**
     * Plays the computer's move on a worker thread that sleeps 1.9 seconds and then posts the
     * whole move to the UI thread, the only thread where Android allows view and animation
     * changes. Interrupting the thread during the sleep, as reset and stopTimers do, throws
     * InterruptedException, which ends the thread without a move.
     */
    private void runCpuTurn() {

        cpuThread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1900);
                    game.runOnUiThread(new Runnable() {
                        public void run() {

                            game.playSoundLoop(game.puzzleSoundId);

                            // The take depends on the stick total at this moment, after the
                            // player's subtraction.
                            int cpuCount = pickCpuCount();

                            // Views are picked before the subtraction below, for the same reason
                            // as in playerTakeTurn. This overwrites the target fields, which the
                            // removal listeners read when their animation ends.
                            chooseViewsToAnimate(cpuCount);

                            switch (cpuCount) {
                                case 1:
                                    firstAnimView.startAnimation(cpuDeleteAnimation);
                                    break;
                                case 2:
                                    firstAnimView.startAnimation(cpuDeleteAnimation);
                                    secondAnimView.startAnimation(cpuDeleteAnimation);
                                    break;
                                case 3:
                                    firstAnimView.startAnimation(cpuDeleteAnimation);
                                    secondAnimView.startAnimation(cpuDeleteAnimation);
                                    thirdAnimView.startAnimation(cpuDeleteAnimation);
                                    break;
                                default:
                                    break;
                            }

                            remainingBatonnets -= cpuCount;

                            // The computer leaving one stick is the player's loss. Only a sound
                            // plays here; the next tap opens the dialog's restart variant because
                            // remainingBatonnets is 1.
                            if (remainingBatonnets == 1) {
                                game.playSoundLoop(game.levelLose3SoundId);
                            }
                        }
                    });
                } catch (InterruptedException e) {
                }
            }
        };
        cpuThread.start();
    }

    /**
     * Chooses the computer's take. From 2, 3 or 4 it takes enough to leave 1, and from 6 or 7 it
     * takes enough to leave 5. From 5, any take of 1 to 3 leaves 2 to 4, from which the player can
     * leave 1. Every other total, including 5 and anything from 8 up, gets a random take.
     */
    private int pickCpuCount() {
        switch (remainingBatonnets) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 6:
                return 1;
            case 7:
                return 2;
            default: {
                // A fresh generator is built on every call, and nextInt(3) gives each of the three
                // takes equal chance.
                Random random = new Random();
                return random.nextInt(3) + 1; // between 1-3
            }
        }
    }

    /**
     * Runs the code reveal on a worker thread: after 2 seconds it shows sticks 2 to 20 one at a
     * time, then hides sticks 20 down to 1, then shows and animates the title layout. Each step is
     * posted to the UI thread and followed by a 150 ms sleep, so the title appears about 2000 + 39
     * × 150 = 7850 ms after the start. An interrupt during any sleep ends the sequence, and the
     * steps already applied stay in place.
     */
    private void revealBatonnets() {
        revealThread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            game.playSoundLoop(game.levelWin5SoundId);
                            // Showing starts at batonnet2, because no move ever hides batonnet1.
                            batonnet2.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet3.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet4.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet5.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet6.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet7.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet8.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet9.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet10.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet11.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet12.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet13.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet14.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet15.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet16.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet17.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet18.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet19.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet20.setVisibility(View.VISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    // Second phase: hiding runs from 20 downward and this time includes batonnet1,
                    // with the same sound replayed at its start.
                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            game.playSoundLoop(game.levelWin5SoundId);
                            batonnet20.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet19.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet18.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet17.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet16.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet15.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet14.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet13.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet12.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet11.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet10.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet9.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet8.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet7.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet6.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet5.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet4.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet3.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet2.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batonnet1.setVisibility(View.INVISIBLE);
                        }
                    });
                    Thread.sleep(150);

                    // Final step: the title layout, carrying the code image chosen in bindViews,
                    // is made visible before its appear animation starts.
                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            levelTitleLayout.setVisibility(View.VISIBLE);
                            levelTitleLayout.startAnimation(appearAnimation);
                        }
                    });
                } catch (InterruptedException e) {
                }
            }
        };
        revealThread.start();
    }

    /// LEVEL METHODS
    @Override
    public String getAnswer() {
        // Hides sticks 2 to 20 so the reveal below can show them again one by one; batonnet1 is
        // left as is, matching revealBatonnets, which never shows it. These view calls run on the
        // caller's thread, which Android requires to be the UI thread.
        batonnet2.setVisibility(View.INVISIBLE);
        batonnet3.setVisibility(View.INVISIBLE);
        batonnet4.setVisibility(View.INVISIBLE);
        batonnet5.setVisibility(View.INVISIBLE);
        batonnet6.setVisibility(View.INVISIBLE);
        batonnet7.setVisibility(View.INVISIBLE);
        batonnet8.setVisibility(View.INVISIBLE);
        batonnet9.setVisibility(View.INVISIBLE);
        batonnet10.setVisibility(View.INVISIBLE);
        batonnet11.setVisibility(View.INVISIBLE);
        batonnet12.setVisibility(View.INVISIBLE);
        batonnet13.setVisibility(View.INVISIBLE);
        batonnet14.setVisibility(View.INVISIBLE);
        batonnet15.setVisibility(View.INVISIBLE);
        batonnet16.setVisibility(View.INVISIBLE);
        batonnet17.setVisibility(View.INVISIBLE);
        batonnet18.setVisibility(View.INVISIBLE);
        batonnet19.setVisibility(View.INVISIBLE);
        batonnet20.setVisibility(View.INVISIBLE);
        // Starts a new reveal thread and stores it in revealThread, which is the thread reset and
        // stopTimers interrupt.
        revealBatonnets();

        // Returns at once, before the reveal finishes.
        return answerCode;
    }

    @Override
    public String	getHint1() {
        return game.getString(R.string.s_indice1_level036);
    }

    @Override
    public String	getHint2() {
        return game.getString(R.string.s_indice2_level036);
    }

    @Override
    public int		getLevelNumber() {
        return 36;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_batonnet;
    }

    /**
     * Must run before any turn, reset or stopTimers call, because every view, animation and
     * listener used there is assigned here. It reads the stored value for this level to choose the
     * title image and code, looks up the twenty sticks, sets the starting state, and installs the
     * tap and animation-end listeners.
     */
    @Override
    public void bindViews() {
        levelTitleLayout = (LinearLayout) game.findViewById(R.id.LevelBatonnet_title);
        // A stored value of 2 selects the second image and code; any other value selects the
        // first.
        int value = StoreUtil.getIntValue("s_store_data_level_code_id_36");
        if (value == 2) {
            levelTitleLayout.setBackgroundResource(R.drawable.batonnet_specific_2);
            answerCode = "6173";
        } else {
            levelTitleLayout.setBackgroundResource(R.drawable.batonnet_specific_1);
            answerCode = "50123";
        }

        // loadAnimation builds a new Animation on each call, so the listeners set below belong
        // only to this level's instances.
        playerDeleteAnimation = AnimationUtils.loadAnimation(game, R.anim.batonnet_delete_player);
        cpuDeleteAnimation = AnimationUtils.loadAnimation(game, R.anim.batonnet_delete_cpu);
        vanishAnimation = AnimationUtils.loadAnimation(game, R.anim.vanish);
        appearAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_scale_appear);

        gameBackgroundLayout = (LinearLayout) game.findViewById(R.id.LevelBatonnet_game_background);
        backgroundLayout = (LinearLayout) game.findViewById(R.id.LevelBatonnet_background);

        batonnet1 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_1);
        batonnet2 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_2);
        batonnet3 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_3);
        batonnet4 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_4);
        batonnet5 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_5);
        batonnet6 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_6);
        batonnet7 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_7);
        batonnet8 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_8);
        batonnet9 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_9);
        batonnet10 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_10);
        batonnet11 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_11);
        batonnet12 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_12);
        batonnet13 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_13);
        batonnet14 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_14);
        batonnet15 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_15);
        batonnet16 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_16);
        batonnet17 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_17);
        batonnet18 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_18);
        batonnet19 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_19);
        batonnet20 = (ImageView) game.findViewById(R.id.LevelBatonnet_batonnet_20);

        // The same starting state reset sets at its end, but visibility and images are left as the
        // layout defines them.
        remainingBatonnets = 20;
        chosenCount = 0;
        canTap = true;

        // Only one pick dialog can be open at a time, because canTap is cleared before the dialog
        // is shown.
        gameBackgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canTap) {
                    canTap = false;
                    showPlayerPickDialog();
                }
            }
        });

        // When the player's removal animation ends, every non-null target gets the vanish
        // animation and is hidden. Tapping stays closed so the computer's turn can follow.
        playerDeleteAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The null checks skip slots the last chooseViewsToAnimate left empty, for example
                // the second and third when one stick was taken.
                if (firstAnimView != null) {
                    firstAnimView.startAnimation(vanishAnimation);
                    // INVISIBLE keeps the stick's place in the row, so the remaining sticks do not
                    // shift.
                    firstAnimView.setVisibility(View.INVISIBLE);
                    firstAnimView.invalidate();
                }
                if (secondAnimView != null) {
                    secondAnimView.startAnimation(vanishAnimation);
                    secondAnimView.setVisibility(View.INVISIBLE);
                    secondAnimView.invalidate();
                }
                if (thirdAnimView != null) {
                    thirdAnimView.startAnimation(vanishAnimation);
                    thirdAnimView.setVisibility(View.INVISIBLE);
                    thirdAnimView.invalidate();
                }
                backgroundLayout.invalidate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Same hiding as the player listener, applied to the targets chosen for the computer's
        // move.
        cpuDeleteAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (firstAnimView != null) {
                    firstAnimView.startAnimation(vanishAnimation);
                    firstAnimView.setVisibility(View.INVISIBLE);
                    firstAnimView.invalidate();
                }
                if (secondAnimView != null) {
                    secondAnimView.startAnimation(vanishAnimation);
                    secondAnimView.setVisibility(View.INVISIBLE);
                    secondAnimView.invalidate();
                }
                if (thirdAnimView != null) {
                    thirdAnimView.startAnimation(vanishAnimation);
                    thirdAnimView.setVisibility(View.INVISIBLE);
                    thirdAnimView.invalidate();
                }
                backgroundLayout.invalidate();

                // After a normal round of player move plus computer move, this is the only place
                // that opens tapping again.
                canTap = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Restores a fresh game: interrupts any pending computer move or reveal, clears running
     * animations, hides the title, and shows all twenty sticks with their images. It then sets 20
     * sticks, nothing chosen and tapping allowed. The dialog's restart button also calls it once
     * the computer has left one stick.
     */
    @Override
    public void reset() {
        count = 0;

            // Cancels any removal or vanish animation still attached to the sticks before they are
            // made visible again.
            batonnet1.clearAnimation();
            batonnet2.clearAnimation();
            batonnet3.clearAnimation();
            batonnet4.clearAnimation();
            batonnet5.clearAnimation();
            batonnet6.clearAnimation();
            batonnet7.clearAnimation();
            batonnet8.clearAnimation();
            batonnet9.clearAnimation();
            batonnet10.clearAnimation();
            batonnet11.clearAnimation();
            batonnet12.clearAnimation();
            batonnet13.clearAnimation();
            batonnet14.clearAnimation();
            batonnet15.clearAnimation();
            batonnet16.clearAnimation();
            batonnet17.clearAnimation();
            batonnet18.clearAnimation();
            batonnet19.clearAnimation();
            batonnet20.clearAnimation();

        // Interrupting a worker ends it at its next sleep; steps it has already posted to the UI
        // thread still run.
        if (revealThread != null) {
            revealThread.interrupt();
        }
        if (cpuThread != null) {
            cpuThread.interrupt();
        }

        // The title is hidden again so the code is only visible after a reveal.
        levelTitleLayout.clearAnimation();
        levelTitleLayout.setVisibility(View.INVISIBLE);

        batonnet1.setVisibility(View.VISIBLE);
        batonnet2.setVisibility(View.VISIBLE);
        batonnet3.setVisibility(View.VISIBLE);
        batonnet4.setVisibility(View.VISIBLE);
        batonnet5.setVisibility(View.VISIBLE);
        batonnet6.setVisibility(View.VISIBLE);
        batonnet7.setVisibility(View.VISIBLE);
        batonnet8.setVisibility(View.VISIBLE);
        batonnet9.setVisibility(View.VISIBLE);
        batonnet10.setVisibility(View.VISIBLE);
        batonnet11.setVisibility(View.VISIBLE);
        batonnet12.setVisibility(View.VISIBLE);
        batonnet13.setVisibility(View.VISIBLE);
        batonnet14.setVisibility(View.VISIBLE);
        batonnet15.setVisibility(View.VISIBLE);
        batonnet16.setVisibility(View.VISIBLE);
        batonnet17.setVisibility(View.VISIBLE);
        batonnet18.setVisibility(View.VISIBLE);
        batonnet19.setVisibility(View.VISIBLE);
        batonnet20.setVisibility(View.VISIBLE);

        // Images are set here and not in bindViews: batonnet1 gets the last-stick image and the
        // rest get the regular one.
        batonnet1.setBackgroundResource(R.drawable.batonnet_generic_baton_last);
        batonnet2.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet3.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet4.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet5.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet6.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet7.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet8.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet9.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet10.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet11.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet12.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet13.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet14.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet15.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet16.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet17.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet18.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet19.setBackgroundResource(R.drawable.batonnet_generic_baton);
        batonnet20.setBackgroundResource(R.drawable.batonnet_generic_baton);

        remainingBatonnets = 20;
        chosenCount = 0;
        canTap = true;
    }

    /**
     * Halts activity without restoring the game: animations on the sticks and title are cleared
     * and both workers are interrupted. Visibility, counts and canTap keep their current values.
     */
    @Override
    public void stopTimers() {
            batonnet1.clearAnimation();
            batonnet2.clearAnimation();
            batonnet3.clearAnimation();
            batonnet4.clearAnimation();
            batonnet5.clearAnimation();
            batonnet6.clearAnimation();
            batonnet7.clearAnimation();
            batonnet8.clearAnimation();
            batonnet9.clearAnimation();
            batonnet10.clearAnimation();
            batonnet11.clearAnimation();
            batonnet12.clearAnimation();
            batonnet13.clearAnimation();
            batonnet14.clearAnimation();
            batonnet15.clearAnimation();
            batonnet16.clearAnimation();
            batonnet17.clearAnimation();
            batonnet18.clearAnimation();
            batonnet19.clearAnimation();
            batonnet20.clearAnimation();

            levelTitleLayout.clearAnimation();

        if (revealThread != null) {
            revealThread.interrupt();
        }
        if (cpuThread != null) {
            cpuThread.interrupt();
        }
    }

    /**
     * Sets count back to 0; the constructor calls this.
     */
    public void resetCounter() {
        count = 0;
    }

    /**
     * Compares the proposal to the code chosen in bindViews with exact, case-sensitive String
     * equality. A null proposal throws NullPointerException because equals is called on it.
     */
    @Override
    public boolean checkAnswer(String pProposedAnswer) {
        return pProposedAnswer.equals(answerCode) ? true : false;
    }

    /**
     * Builds and shows the move dialog. The back button opens tapping again without a move, and
     * the OK button commits chosenCount through playerTakeTurn. The single-choice list offers only
     * counts that leave at least one stick: one option with 2 left, two with 3 left, three
     * otherwise. With 1 left the dialog instead shows a restart message, and OK calls reset.
     */
    private void showPlayerPickDialog() {
        game.playSoundLoop(game.click3SoundId);
        // Matches the preselected first item (index 0), so pressing OK without touching the list
        // takes one stick.
        chosenCount = 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(game);
        builder.setTitle(game.getString(R.string.s_batonnet_message));
        // Not cancelable, so the dialog cannot be dismissed in a way that skips both buttons and
        // leaves canTap false with no move under way.
        builder.setCancelable(false);

        builder.setPositiveButton(game.getString(R.string.s_back), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                canTap = true;
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(game.getString(R.string.s_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                playerTakeTurn();
                dialog.dismiss();
            }
        });

        switch (remainingBatonnets) {
            case 1:
                builder.setTitle(game.getString(R.string.s_batonnet_message_refresh));
                // AlertDialog.Builder keeps only the last button set for each role, so this
                // replaces the OK action above with reset. No list is added here, so chosenCount
                // stays 1 and is not used.
                builder.setNegativeButton(game.getString(R.string.s_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        reset();
                        dialog.dismiss();
                    }
                });
                break;
            case 2:
                optionLabels = new CharSequence[1];
                optionLabels[0] = "1";
                builder.setSingleChoiceItems(optionLabels, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Item index 0 stands for one stick, so the count is the index plus one.
                        chosenCount = item + 1;
                    }
                });
                break;
            case 3:
                optionLabels = new CharSequence[2];
                optionLabels[0] = "1";
                optionLabels[1] = "2";
                builder.setSingleChoiceItems(optionLabels, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        chosenCount = item + 1;
                    }
                });
                break;
            default:
                // The default case covers 4 or more sticks; 1 is handled above, and 0 does not
                // occur.
                optionLabels = new CharSequence[3];
                optionLabels[0] = "1";
                optionLabels[1] = "2";
                optionLabels[2] = "3";
                builder.setSingleChoiceItems(optionLabels, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        chosenCount = item + 1;
                    }
                });
                break;
        }

        builder.create().show();
    }

    /**
     * Picks the sticks a move removes: always the highest-numbered ones still shown. With n left
     * that is batonnet n, n-1 and n-2, as far as the count asks. For example, with 7 left and a
     * count of 3, sticks 7, 6 and 5 are chosen. Totals of 2 and 3 cap the choice so batonnet1 is
     * never taken.
     */
    private void chooseViewsToAnimate(int pSelectedCount) {
        // Cleared first so targets from the previous move cannot carry into this one; the
        // listeners rely on null to skip unused slots.
        firstAnimView = null;
        secondAnimView = null;
        thirdAnimView = null;

        switch (remainingBatonnets) {
            // With 2 left only batonnet2 can go; counts of 2 and 3 cannot arise here, because the
            // dialog offers only 1 and the computer takes 1.
            case 2:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet2;
                        break;
                    case 2:
                        firstAnimView = batonnet2;
                        break;
                    case 3:
                        firstAnimView = batonnet2;
                        break;
                    default:
                        break;
                }
                break;
            // With 3 left a count of 3 cannot arise from the dialog or the computer, and even then
            // only sticks 3 and 2 are chosen.
            case 3:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet3;
                        break;
                    case 2:
                        firstAnimView = batonnet3;
                        secondAnimView = batonnet2;
                        break;
                    case 3:
                        firstAnimView = batonnet3;
                        secondAnimView = batonnet2;
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet4;
                        break;
                    case 2:
                        firstAnimView = batonnet4;
                        secondAnimView = batonnet3;
                        break;
                    case 3:
                        firstAnimView = batonnet4;
                        secondAnimView = batonnet3;
                        thirdAnimView = batonnet2;
                        break;
                    default:
                        break;
                }
                break;
            case 5:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet5;
                        break;
                    case 2:
                        firstAnimView = batonnet5;
                        secondAnimView = batonnet4;
                        break;
                    case 3:
                        firstAnimView = batonnet5;
                        secondAnimView = batonnet4;
                        thirdAnimView = batonnet3;
                        break;
                    default:
                        break;
                }
                break;
            case 6:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet6;
                        break;
                    case 2:
                        firstAnimView = batonnet6;
                        secondAnimView = batonnet5;
                        break;
                    case 3:
                        firstAnimView = batonnet6;
                        secondAnimView = batonnet5;
                        thirdAnimView = batonnet4;
                        break;
                    default:
                        break;
                }
                break;
            case 7:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet7;
                        break;
                    case 2:
                        firstAnimView = batonnet7;
                        secondAnimView = batonnet6;
                        break;
                    case 3:
                        firstAnimView = batonnet7;
                        secondAnimView = batonnet6;
                        thirdAnimView = batonnet5;
                        break;
                    default:
                        break;
                }
                break;
            case 8:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet8;
                        break;
                    case 2:
                        firstAnimView = batonnet8;
                        secondAnimView = batonnet7;
                        break;
                    case 3:
                        firstAnimView = batonnet8;
                        secondAnimView = batonnet7;
                        thirdAnimView = batonnet6;
                        break;
                    default:
                        break;
                }
                break;
            case 9:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet9;
                        break;
                    case 2:
                        firstAnimView = batonnet9;
                        secondAnimView = batonnet8;
                        break;
                    case 3:
                        firstAnimView = batonnet9;
                        secondAnimView = batonnet8;
                        thirdAnimView = batonnet7;
                        break;
                    default:
                        break;
                }
                break;
            case 10:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet10;
                        break;
                    case 2:
                        firstAnimView = batonnet10;
                        secondAnimView = batonnet9;
                        break;
                    case 3:
                        firstAnimView = batonnet10;
                        secondAnimView = batonnet9;
                        thirdAnimView = batonnet8;
                        break;
                    default:
                        break;
                }
                break;
            case 11:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet11;
                        break;
                    case 2:
                        firstAnimView = batonnet11;
                        secondAnimView = batonnet10;
                        break;
                    case 3:
                        firstAnimView = batonnet11;
                        secondAnimView = batonnet10;
                        thirdAnimView = batonnet9;
                        break;
                    default:
                        break;
                }
                break;
            case 12:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet12;
                        break;
                    case 2:
                        firstAnimView = batonnet12;
                        secondAnimView = batonnet11;
                        break;
                    case 3:
                        firstAnimView = batonnet12;
                        secondAnimView = batonnet11;
                        thirdAnimView = batonnet10;
                        break;
                    default:
                        break;
                }
                break;
            case 13:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet13;
                        break;
                    case 2:
                        firstAnimView = batonnet13;
                        secondAnimView = batonnet12;
                        break;
                    case 3:
                        firstAnimView = batonnet13;
                        secondAnimView = batonnet12;
                        thirdAnimView = batonnet11;
                        break;
                    default:
                        break;
                }
                break;
            case 14:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet14;
                        break;
                    case 2:
                        firstAnimView = batonnet14;
                        secondAnimView = batonnet13;
                        break;
                    case 3:
                        firstAnimView = batonnet14;
                        secondAnimView = batonnet13;
                        thirdAnimView = batonnet12;
                        break;
                    default:
                        break;
                }
                break;
            case 15:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet15;
                        break;
                    case 2:
                        firstAnimView = batonnet15;
                        secondAnimView = batonnet14;
                        break;
                    case 3:
                        firstAnimView = batonnet15;
                        secondAnimView = batonnet14;
                        thirdAnimView = batonnet13;
                        break;
                    default:
                        break;
                }
                break;
            case 16:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet16;
                        break;
                    case 2:
                        firstAnimView = batonnet16;
                        secondAnimView = batonnet15;
                        break;
                    case 3:
                        firstAnimView = batonnet16;
                        secondAnimView = batonnet15;
                        thirdAnimView = batonnet14;
                        break;
                    default:
                        break;
                }
                break;
            case 17:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet17;
                        break;
                    case 2:
                        firstAnimView = batonnet17;
                        secondAnimView = batonnet16;
                        break;
                    case 3:
                        firstAnimView = batonnet17;
                        secondAnimView = batonnet16;
                        thirdAnimView = batonnet15;
                        break;
                    default:
                        break;
                }
                break;
            case 18:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet18;
                        break;
                    case 2:
                        firstAnimView = batonnet18;
                        secondAnimView = batonnet17;
                        break;
                    case 3:
                        firstAnimView = batonnet18;
                        secondAnimView = batonnet17;
                        thirdAnimView = batonnet16;
                        break;
                    default:
                        break;
                }
                break;
            case 19:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet19;
                        break;
                    case 2:
                        firstAnimView = batonnet19;
                        secondAnimView = batonnet18;
                        break;
                    case 3:
                        firstAnimView = batonnet19;
                        secondAnimView = batonnet18;
                        thirdAnimView = batonnet17;
                        break;
                    default:
                        break;
                }
                break;
            case 20:
                switch (pSelectedCount) {
                    case 1:
                        firstAnimView = batonnet20;
                        break;
                    case 2:
                        firstAnimView = batonnet20;
                        secondAnimView = batonnet19;
                        break;
                    case 3:
                        firstAnimView = batonnet20;
                        secondAnimView = batonnet19;
                        thirdAnimView = batonnet18;
                        break;
                    default:
                        break;
                }
                break;
            // Any other total, such as 1, selects no view and leaves all three targets null.
            default:
                break;

        }
    }

}

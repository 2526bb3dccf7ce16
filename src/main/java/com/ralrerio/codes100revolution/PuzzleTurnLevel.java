/*
 * Runs a 4x4 rotation puzzle level: each tap turns one square a quarter turn, and the level counts
 * as solved once every square is back at its upright position. Sixteen ImageViews and sixteen int
 * counters hold the grid, each counter storing quarter turns from 0 to 3, with 0 meaning upright.
 * bindViews must run first, because it looks up the views, loads the animations, picks the answer
 * for the stored code, scrambles the grid through resetTiles and installs the tap handlers. Each
 * tap goes from a click handler to rotateTile and then to checkSolved. The shared solved flag
 * stops taps once the puzzle is finished or the answer has been revealed.
 */
package com.ralrerio.codes100revolution;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A level having a puzzle of 16 squares to rotate one by one, until it completes a complex picture
 */
public final class PuzzleTurnLevel extends BaseLevel implements ActivityEventListener {

    /**
     * These stay null until bindViews looks them up, so resetTiles, checkSolved, clearAnimations
     * and getAnswer must not run before bindViews.
     */
    private ImageView squareL1C1, squareL1C2, squareL1C3, squareL1C4,
            squareL2C1, squareL2C2, squareL2C3, squareL2C4,
            squareL3C1, squareL3C2, squareL3C3, squareL3C4,
            squareL4C1, squareL4C2, squareL4C3, squareL4C4,
            rulesImage;//squares by line and column, and the rules image

    /**
     * Each rotation counter holds quarter turns in 0..3, and the click handlers wrap 3 back to 0;
     * only the value 0 counts toward solving. specificImageRes is chosen in bindViews from the
     * stored code and shown on the rules image once it has vanished.
     */
    private int rotationL1C1, rotationL1C2, rotationL1C3, rotationL1C4,
            rotationL2C1, rotationL2C2, rotationL2C3, rotationL2C4,
            rotationL3C1, rotationL3C2, rotationL3C3, rotationL3C4,
            rotationL4C1, rotationL4C2, rotationL4C3, rotationL4C4,
            specificImageRes;//rotation steps, and the picture of the selected code

    /**
     * A new animation is built on every tap in rotateTile, so this only ever holds the most recent
     * square's animation.
     */
    private RotateAnimation squareRotation;

    /**
     * All three are loaded in bindViews. One rotateAnimation instance is started on all sixteen
     * squares when the puzzle is solved or revealed, and vanishAnimation's end callback chains
     * into appearAnimation.
     */
    private Animation rotateAnimation, vanishAnimation, appearAnimation;

    /**
     * When true, every click handler does nothing. checkSolved and getAnswer set it, and bindViews
     * and reset clear it.
     */
    private boolean solved;
    /**
     * Empty until bindViews picks "21", "2112" or "21122012" from the stored code.
     */
    private String answer = "";
    private Vibrator vibrator;

    /**
     * The counter is zeroed here, but no views exist until bindViews runs.
     */
    public PuzzleTurnLevel(final CodesViewPrincipalGame game) {
        super(game);
        this.resetCounter();
    }

    /**
     * Check if the puzzle has been completed, with all squares back on 0 degree rotation
     */
    private void checkSolved() {
        // Runs after every tap and does nothing unless all sixteen counters are 0, so one square
        // left at any other value keeps the puzzle open.
        if (rotationL1C1 == 0 && rotationL1C2 == 0 && rotationL1C3 == 0 && rotationL1C4 == 0 &&
                rotationL2C1 == 0 && rotationL2C2 == 0 && rotationL2C3 == 0 && rotationL2C4 == 0 &&
                rotationL3C1 == 0 && rotationL3C2 == 0 && rotationL3C3 == 0 && rotationL3C4 == 0 &&
                rotationL4C1 == 0 && rotationL4C2 == 0 && rotationL4C3 == 0 && rotationL4C4 == 0) {
            // getSystemService can return null on devices without a vibrator, so the call is
            // guarded.
            if (vibrator != null) {
                vibrator.vibrate(500);
            }
            // Set before the squares are redrawn so that later taps on the finished picture are
            // ignored by the click handlers.
            solved = true;
            game.playSound(game.levelWin1SoundId);
            //puzzle rotation finished, removing the squares
            squareL1C1.setImageDrawable(null);
            squareL1C2.setImageDrawable(null);
            squareL1C3.setImageDrawable(null);
            squareL1C4.setImageDrawable(null);
            squareL2C1.setImageDrawable(null);
            squareL2C2.setImageDrawable(null);
            squareL2C3.setImageDrawable(null);
            squareL2C4.setImageDrawable(null);
            squareL3C1.setImageDrawable(null);
            squareL3C2.setImageDrawable(null);
            squareL3C3.setImageDrawable(null);
            squareL3C4.setImageDrawable(null);
            squareL4C1.setImageDrawable(null);
            squareL4C2.setImageDrawable(null);
            squareL4C3.setImageDrawable(null);
            squareL4C4.setImageDrawable(null);
            //setting the square backgrounds to each specific part of the complete answer's picture
            squareL1C1.setBackgroundResource(R.drawable.puzzleturn_square_l1c1);
            squareL1C2.setBackgroundResource(R.drawable.puzzleturn_square_l1c2);
            squareL1C3.setBackgroundResource(R.drawable.puzzleturn_square_l1c3);
            squareL1C4.setBackgroundResource(R.drawable.puzzleturn_square_l1c4);
            squareL2C1.setBackgroundResource(R.drawable.puzzleturn_square_l2c1);
            squareL2C2.setBackgroundResource(R.drawable.puzzleturn_square_l2c2);
            squareL2C3.setBackgroundResource(R.drawable.puzzleturn_square_l2c3);
            squareL2C4.setBackgroundResource(R.drawable.puzzleturn_square_l2c4);
            squareL3C1.setBackgroundResource(R.drawable.puzzleturn_square_l3c1);
            squareL3C2.setBackgroundResource(R.drawable.puzzleturn_square_l3c2);
            squareL3C3.setBackgroundResource(R.drawable.puzzleturn_square_l3c3);
            squareL3C4.setBackgroundResource(R.drawable.puzzleturn_square_l3c4);
            squareL4C1.setBackgroundResource(R.drawable.puzzleturn_square_l4c1);
            squareL4C2.setBackgroundResource(R.drawable.puzzleturn_square_l4c2);
            squareL4C3.setBackgroundResource(R.drawable.puzzleturn_square_l4c3);
            squareL4C4.setBackgroundResource(R.drawable.puzzleturn_square_l4c4);
            // The same Animation object is shared by all squares, so they all run the rotation
            // together.
            squareL1C1.startAnimation(rotateAnimation);
            squareL1C2.startAnimation(rotateAnimation);
            squareL1C3.startAnimation(rotateAnimation);
            squareL1C4.startAnimation(rotateAnimation);
            squareL2C1.startAnimation(rotateAnimation);
            squareL2C2.startAnimation(rotateAnimation);
            squareL2C3.startAnimation(rotateAnimation);
            squareL2C4.startAnimation(rotateAnimation);
            squareL3C1.startAnimation(rotateAnimation);
            squareL3C2.startAnimation(rotateAnimation);
            squareL3C3.startAnimation(rotateAnimation);
            squareL3C4.startAnimation(rotateAnimation);
            squareL4C1.startAnimation(rotateAnimation);
            squareL4C2.startAnimation(rotateAnimation);
            squareL4C3.startAnimation(rotateAnimation);
            squareL4C4.startAnimation(rotateAnimation);
            // When this vanish animation ends, the listener set in bindViews swaps the rules image
            // for the code-specific picture and plays appearAnimation.
            rulesImage.startAnimation(vanishAnimation);
        }
    }

    /**
     * Reset the tiles for setting the level up again
     */
    private void resetTiles() {
        // Puts the indication picture back and blanks every square's image and background, so a
        // square shows nothing until its first tap draws a bitmap in rotateTile.
        rulesImage.setBackgroundResource(R.drawable.puzzleturn_indication);
        squareL1C1.setImageDrawable(null);
        squareL1C2.setImageDrawable(null);
        squareL1C3.setImageDrawable(null);
        squareL1C4.setImageDrawable(null);
        squareL2C1.setImageDrawable(null);
        squareL2C2.setImageDrawable(null);
        squareL2C3.setImageDrawable(null);
        squareL2C4.setImageDrawable(null);
        squareL3C1.setImageDrawable(null);
        squareL3C2.setImageDrawable(null);
        squareL3C3.setImageDrawable(null);
        squareL3C4.setImageDrawable(null);
        squareL4C1.setImageDrawable(null);
        squareL4C2.setImageDrawable(null);
        squareL4C3.setImageDrawable(null);
        squareL4C4.setImageDrawable(null);
        squareL1C1.setBackgroundColor(Color.TRANSPARENT);
        squareL1C2.setBackgroundColor(Color.TRANSPARENT);
        squareL1C3.setBackgroundColor(Color.TRANSPARENT);
        squareL1C4.setBackgroundColor(Color.TRANSPARENT);
        squareL2C1.setBackgroundColor(Color.TRANSPARENT);
        squareL2C2.setBackgroundColor(Color.TRANSPARENT);
        squareL2C3.setBackgroundColor(Color.TRANSPARENT);
        squareL2C4.setBackgroundColor(Color.TRANSPARENT);
        squareL3C1.setBackgroundColor(Color.TRANSPARENT);
        squareL3C2.setBackgroundColor(Color.TRANSPARENT);
        squareL3C3.setBackgroundColor(Color.TRANSPARENT);
        squareL3C4.setBackgroundColor(Color.TRANSPARENT);
        squareL4C1.setBackgroundColor(Color.TRANSPARENT);
        squareL4C2.setBackgroundColor(Color.TRANSPARENT);
        squareL4C3.setBackgroundColor(Color.TRANSPARENT);
        squareL4C4.setBackgroundColor(Color.TRANSPARENT);
        // Scrambled start: squares at 0 are already upright, and a square at value v needs (4 - v)
        // % 4 taps. For example, L1C1 at 2 needs 2 taps (2 to 3 to 0). Summed over the grid, at
        // least 26 taps are needed, and four squares (L1C4, L2C3, L3C1, L4C2) start solved.
        rotationL1C1 = 2;
        rotationL1C2 = 1;
        rotationL1C3 = 3;
        rotationL1C4 = 0;
        rotationL2C1 = 1;
        rotationL2C2 = 2;
        rotationL2C3 = 0;
        rotationL2C4 = 3;
        rotationL3C1 = 0;
        rotationL3C2 = 2;
        rotationL3C3 = 1;
        rotationL3C4 = 1;
        rotationL4C1 = 3;
        rotationL4C2 = 0;
        rotationL4C3 = 1;
        rotationL4C4 = 2;
    }

    /**
     * Remove the animations
     */
    private void clearAnimations() {
        // clearAnimation stops a running animation and drops the held end state from setFillAfter,
        // so the views named here fall back to their unrotated drawing.
        squareL1C1.clearAnimation();
        squareL1C2.clearAnimation();
        squareL1C3.clearAnimation();
        squareL1C4.clearAnimation();
        squareL2C4.clearAnimation();
        squareL3C1.clearAnimation();
        squareL3C2.clearAnimation();
        squareL3C3.clearAnimation();
        squareL3C4.clearAnimation();
        squareL4C1.clearAnimation();
        rulesImage.clearAnimation();
    }

    /**
     * Reveals the solution without the player finishing. It draws the same full picture and runs
     * the same animations as checkSolved, but without vibration or the win sound.
     */
    @Override
    public String getAnswer() {
        // Setting solved first blocks any tap that arrives during the reveal from rotating a
        // square again.
        solved = true;
        //showing the solution, removing the squares
        squareL1C1.setImageDrawable(null);
        squareL1C2.setImageDrawable(null);
        squareL1C3.setImageDrawable(null);
        squareL1C4.setImageDrawable(null);
        squareL2C1.setImageDrawable(null);
        squareL2C2.setImageDrawable(null);
        squareL2C3.setImageDrawable(null);
        squareL2C4.setImageDrawable(null);
        squareL3C1.setImageDrawable(null);
        squareL3C2.setImageDrawable(null);
        squareL3C3.setImageDrawable(null);
        squareL3C4.setImageDrawable(null);
        squareL4C1.setImageDrawable(null);
        squareL4C2.setImageDrawable(null);
        squareL4C3.setImageDrawable(null);
        squareL4C4.setImageDrawable(null);
        //setting the square backgrounds to each specific part of the complete answer's picture
        squareL1C1.setBackgroundResource(R.drawable.puzzleturn_square_l1c1);
        squareL1C2.setBackgroundResource(R.drawable.puzzleturn_square_l1c2);
        squareL1C3.setBackgroundResource(R.drawable.puzzleturn_square_l1c3);
        squareL1C4.setBackgroundResource(R.drawable.puzzleturn_square_l1c4);
        squareL2C1.setBackgroundResource(R.drawable.puzzleturn_square_l2c1);
        squareL2C2.setBackgroundResource(R.drawable.puzzleturn_square_l2c2);
        squareL2C3.setBackgroundResource(R.drawable.puzzleturn_square_l2c3);
        squareL2C4.setBackgroundResource(R.drawable.puzzleturn_square_l2c4);
        squareL3C1.setBackgroundResource(R.drawable.puzzleturn_square_l3c1);
        squareL3C2.setBackgroundResource(R.drawable.puzzleturn_square_l3c2);
        squareL3C3.setBackgroundResource(R.drawable.puzzleturn_square_l3c3);
        squareL3C4.setBackgroundResource(R.drawable.puzzleturn_square_l3c4);
        squareL4C1.setBackgroundResource(R.drawable.puzzleturn_square_l4c1);
        squareL4C2.setBackgroundResource(R.drawable.puzzleturn_square_l4c2);
        squareL4C3.setBackgroundResource(R.drawable.puzzleturn_square_l4c3);
        squareL4C4.setBackgroundResource(R.drawable.puzzleturn_square_l4c4);
        squareL1C1.startAnimation(rotateAnimation);
        squareL1C2.startAnimation(rotateAnimation);
        squareL1C3.startAnimation(rotateAnimation);
        squareL1C4.startAnimation(rotateAnimation);
        squareL2C1.startAnimation(rotateAnimation);
        squareL2C2.startAnimation(rotateAnimation);
        squareL2C3.startAnimation(rotateAnimation);
        squareL2C4.startAnimation(rotateAnimation);
        squareL3C1.startAnimation(rotateAnimation);
        squareL3C2.startAnimation(rotateAnimation);
        squareL3C3.startAnimation(rotateAnimation);
        squareL3C4.startAnimation(rotateAnimation);
        squareL4C1.startAnimation(rotateAnimation);
        squareL4C2.startAnimation(rotateAnimation);
        squareL4C3.startAnimation(rotateAnimation);
        squareL4C4.startAnimation(rotateAnimation);
        rulesImage.startAnimation(vanishAnimation);
        // Returns the code-specific string chosen in bindViews; it is empty if bindViews has not
        // run.
        return answer;
    }

    @Override
    public String getHint1() {
        // Both hints are plain string resources for level 84 and do not depend on the selected
        // code.
        return game.getString(R.string.s_indice1_level084);
    }

    @Override
    public String getHint2() {
        return game.getString(R.string.s_indice2_level084);
    }

    @Override
    public void bindViews() {
        // Kept in a field so rotateTile and checkSolved can vibrate; those calls skip vibration
        // when this is null.
        vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        solved = false;
        // A stored code of 1, or any value other than 2 or 3, falls through to the default case,
        // which gives answer "21".
        int codeId = StoreUtil.getIntValue("s_store_data_level_code_id_84");
        //checking the specific code selected
        switch (codeId) {
            case 1:
            default:
                answer = "21";
                specificImageRes = R.drawable.puzzleturn_specific_1;
                break;
            case 2:
                answer = "2112";
                specificImageRes = R.drawable.puzzleturn_specific_2;
                break;
            case 3:
                answer = "21122012";
                specificImageRes = R.drawable.puzzleturn_specific_3;
                break;
        }
        // Loaded fresh on each bind, so listeners attached below apply only to these new
        // instances.
        rotateAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_rotation);
        vanishAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_vanish);
        appearAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_appear);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation anim) {
            }

            @Override
            public void onAnimationRepeat(final Animation anim) {
            }

            @Override
            public void onAnimationEnd(final Animation anim) {
            }
        });
        vanishAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation anim) {
            }

            @Override
            public void onAnimationRepeat(final Animation anim) {
            }

            @Override
            public void onAnimationEnd(final Animation anim) {
                //rules image set after vanishing
                rulesImage.setBackgroundResource(specificImageRes);
                rulesImage.startAnimation(appearAnimation);
            }
        });
        // The squares area gets height 0 with weight 0.8 below, so its real height comes from the
        // parent's weighting, and the margins trim it toward a square shape.
        final LinearLayout squares = (LinearLayout) game.findViewById(R.id.LevelPuzzleturn_game_squares);
        final float height =  game.getRiddleHeight()*.80f;
        final float minus = height-20.0f;
        // Both 20s cancel, so difference is 80% of the riddle height minus the screen width. With
        // riddle height 1000 and width 720: 800 - 20 = 780, 780 - 700 = 80, giving top margin 40,
        // bottom 45 and sides 10. With width 1080: 780 - 1060 = -280 and halfDifference = -140,
        // giving side margins 150 and top 0.
        final float difference = minus-(game.getScreenWidth()-20);
        // The cast applies to difference before the division, so the value is truncated and then
        // integer-divided: 81.6 becomes 81, then 40.
        final int halfDifference = (int) difference / 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.8f);
        //fitting the squares area between the available height and the screen width
        if (difference > 0) {
            // Taller than wide: the extra height is split between top and bottom margins, with 5
            // more pixels at the bottom.
            layoutParams.setMargins(10, halfDifference, 10, halfDifference+5);
            squares.setLayoutParams(layoutParams);
        } else if (difference < 0) {
            // Wider than tall: halfDifference is negative, so subtracting it widens both side
            // margins. When difference is exactly 0, neither branch runs and the layout params
            // from the XML stay in place.
            layoutParams.setMargins(10-halfDifference, 0, 10-halfDifference, 5);
            squares.setLayoutParams(layoutParams);
        }
        // The views must be found before resetTiles runs below, since it writes to every square
        // and to the rules image.
        squareL1C1 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L1C1);
        squareL1C2 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L1C2);
        squareL1C3 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L1C3);
        squareL1C4 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L1C4);
        squareL2C1 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L2C1);
        squareL2C2 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L2C2);
        squareL2C3 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L2C3);
        squareL2C4 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L2C4);
        squareL3C1 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L3C1);
        squareL3C2 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L3C2);
        squareL3C3 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L3C3);
        squareL3C4 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L3C4);
        squareL4C1 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L4C1);
        squareL4C2 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L4C2);
        squareL4C3 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L4C3);
        squareL4C4 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L4C4);
        rulesImage = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_rules_image);
        resetTiles();
        // Every handler follows the same pattern: update the counter, wrapping 3 to 0, and only
        // then call rotateTile, which reads that updated counter to pick the bitmap angle and then
        // checks for a solve.
        squareL1C1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!solved) {
                    if (rotationL1C1 == 3) {
                        rotationL1C1 = 0;
                    } else {
                        rotationL1C1++;
                    }
                    rotateTile(squareL1C1, 101);
                }
            }
        });
        squareL1C2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!solved) {
                    if (rotationL1C2 == 3) {
                        rotationL1C2 = 0;
                    } else {
                        rotationL1C2++;
                    }
                    rotateTile(squareL1C2, 102);
                }
            }
        });
        squareL1C3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!solved) {
                    if (rotationL1C3 == 3) {
                        rotationL1C3 = 0;
                    } else {
                        rotationL1C3++;
                    }
                    rotateTile(squareL1C3, 103);
                }
            }
        });
        squareL1C4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!solved) {
                    if (rotationL1C4 == 3) {
                        rotationL1C4 = 0;
                    } else {
                        rotationL1C4++;
                    }
                    rotateTile(squareL1C4, 104);
                }
            }
        });
        squareL2C1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!solved) {
                    if (rotationL2C1 == 3) {
                        rotationL2C1 = 0;
                    } else {
                        rotationL2C1++;
                    }
                    rotateTile(squareL2C1, 201);
                }
            }
        });
        squareL2C2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!solved) {
                    if (rotationL2C2 == 3) {
                        rotationL2C2 = 0;
                    } else {
                        rotationL2C2++;
                    }
                    rotateTile(squareL2C2, 202);
                }
            }
        });
        squareL2C3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!solved) {
                    if (rotationL2C3 == 3) {
                        rotationL2C3 = 0;
                    } else {
                        rotationL2C3++;
                    }
                    rotateTile(squareL2C3, 203);
                }
            }
        });
        squareL2C4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!solved) {
                    if (rotationL2C4 == 3) {
                        rotationL2C4 = 0;
                    } else {
                        rotationL2C4++;
                    }
                    rotateTile(squareL2C4, 204);
                }
            }
        });
        squareL3C1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!solved) {
                    if (rotationL3C1 == 3) {
                        rotationL3C1 = 0;
                    } else {
                        rotationL3C1++;
                    }
                    rotateTile(squareL3C1, 301);
                }
            }
        });
        squareL3C2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!solved) {
                    if (rotationL3C2 == 3) {
                        rotationL3C2 = 0;
                    } else {
                        rotationL3C2++;
                    }
                    rotateTile(squareL3C2, 302);
                }
            }
        });
        squareL3C3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!solved) {
                    if (rotationL3C3 == 3) {
                        rotationL3C3 = 0;
                    } else {
                        rotationL3C3++;
                    }
                    rotateTile(squareL3C3, 303);
                }
            }
        });
        squareL3C4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!solved) {
                    if (rotationL3C4 == 3) {
                        rotationL3C4 = 0;
                    } else {
                        rotationL3C4++;
                    }
                    rotateTile(squareL3C4, 304);
                }
            }
        });
        squareL4C1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!solved) {
                    if (rotationL4C1 == 3) {
                        rotationL4C1 = 0;
                    } else {
                        rotationL4C1++;
                    }
                    rotateTile(squareL4C1, 401);
                }
            }
        });
        squareL4C2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!solved) {
                    if (rotationL4C2 == 3) {
                        rotationL4C2 = 0;
                    } else {
                        rotationL4C2++;
                    }
                    rotateTile(squareL4C2, 402);
                }
            }
        });
        squareL4C3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!solved) {
                    if (rotationL4C3 == 3) {
                        rotationL4C3 = 0;
                    } else {
                        rotationL4C3++;
                    }
                    rotateTile(squareL4C3, 403);
                }
            }
        });
        squareL4C4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!solved) {
                    if (rotationL4C4 == 3) {
                        rotationL4C4 = 0;
                    } else {
                        rotationL4C4++;
                    }
                    rotateTile(squareL4C4, 404);
                }
            }
        });
    }

    @Override
    public void reset() {
        // count is inherited from BaseLevel and zeroed here, as in resetCounter.
        count = 0;
        solved = false;
        // Animations are cleared before the tiles reset so that held 90-degree end states do not
        // remain on the blanked squares.
        clearAnimations();
        resetTiles();
        game.stopSound();
    }

    @Override
    public void stopTimers() {
        // Only stops animations and sound. Rotation counters and the solved flag keep their
        // values.
        clearAnimations();
        game.stopSound();
    }

    public void resetCounter() {
        // Called from the constructor. It touches only the inherited count and leaves the puzzle
        // state alone.
        count = 0;
    }

    @Override
    public boolean checkAnswer(final String text) {
        // An exact, case-sensitive match against the code-specific answer. With code 2 only "2112"
        // passes, and "21" or "2112 " return false.
        if (text.equals(answer)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Listener for when a square has been clicked
     * @param imageView the square to rotate
     * @param id square ID
     */
    private void rotateTile(final ImageView imageView, final int id) {
        // Draws the tapped square at its new counter value: it picks the square's bitmap,
        // pre-rotates it, plays a 90-degree turn animation, and then tests whether the grid is
        // solved.
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
        // Every accepted tap plays this sound, including the tap that completes the puzzle, after
        // which checkSolved also plays the win sound.
        game.playSound(game.puzzleSoundId);
        int rotateStep = 0;
        int resId = 0;
        // Maps the row-column id to that square's current counter and its own drawable, so both
        // stay in step with the click handler that called here.
        switch (id) {
            case 101:
                rotateStep = rotationL1C1;
                resId = R.drawable.puzzleturn_square_l1c1;
                break;
            case 102:
                rotateStep = rotationL1C2;
                resId = R.drawable.puzzleturn_square_l1c2;
                break;
            case 103:
                rotateStep = rotationL1C3;
                resId = R.drawable.puzzleturn_square_l1c3;
                break;
            case 104:
                rotateStep = rotationL1C4;
                resId = R.drawable.puzzleturn_square_l1c4;
                break;
            case 201:
                rotateStep = rotationL2C1;
                resId = R.drawable.puzzleturn_square_l2c1;
                break;
            case 202:
                rotateStep = rotationL2C2;
                resId = R.drawable.puzzleturn_square_l2c2;
                break;
            case 203:
                rotateStep = rotationL2C3;
                resId = R.drawable.puzzleturn_square_l2c3;
                break;
            case 204:
                rotateStep = rotationL2C4;
                resId = R.drawable.puzzleturn_square_l2c4;
                break;
            case 301:
                rotateStep = rotationL3C1;
                resId = R.drawable.puzzleturn_square_l3c1;
                break;
            case 302:
                rotateStep = rotationL3C2;
                resId = R.drawable.puzzleturn_square_l3c2;
                break;
            case 303:
                rotateStep = rotationL3C3;
                resId = R.drawable.puzzleturn_square_l3c3;
                break;
            case 304:
                rotateStep = rotationL3C4;
                resId = R.drawable.puzzleturn_square_l3c4;
                break;
            case 401:
                rotateStep = rotationL4C1;
                resId = R.drawable.puzzleturn_square_l4c1;
                break;
            case 402:
                rotateStep = rotationL4C2;
                resId = R.drawable.puzzleturn_square_l4c2;
                break;
            case 403:
                rotateStep = rotationL4C3;
                resId = R.drawable.puzzleturn_square_l4c3;
                break;
            case 404:
                rotateStep = rotationL4C4;
                resId = R.drawable.puzzleturn_square_l4c4;
                break;
        }
        int amount = 0;
        // The bitmap is drawn 90 degrees short of the target because the animation below adds a
        // held 90-degree turn. Counter 0 gives 270 + 90 = 360, which is upright; counter 1 gives 0
        // + 90 = 90; counter 2 gives 180; counter 3 gives 270. So each counter shows counter times
        // 90 degrees.
        switch (rotateStep) {
            case 0:
                //rotate to 270
                amount = 270;
                break;
            case 1:
                //rotate to 0, so no rotation needed
                break;
            case 2:
                //rotate to 90
                amount = 90;
                break;
            case 3:
                //rotate to 180
                amount = 180;
                break;
        }
        // The drawable is decoded again on each tap, and the rotated copy from createBitmap is
        // what the square shows.
        final Bitmap image = BitmapFactory.decodeResource(game.getResources(), resId);
        final Matrix matrix = new Matrix();
        matrix.postRotate(amount);
        // The last argument enables filtering so the rotated copy is smoothed. The source
        // rectangle covers the whole decoded bitmap.
        imageView.setImageBitmap(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true));
        // Turns 0 to 90 degrees around the view's centre. Starting a new animation replaces the
        // previous held one, so repeated taps do not add up visually.
        squareRotation = new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Both fill flags keep the final 90-degree frame after the 300 ms run, and the bitmap
        // offset above relies on that held frame.
        squareRotation.setFillAfter(true);
        squareRotation.setFillEnabled(true);
        squareRotation.setDuration(300);
        imageView.startAnimation(squareRotation);
        // Called after the counter and picture are updated, so the tap that brings the last square
        // to 0 triggers the solved display.
        checkSolved();
    }

    @Override
    public int getLevelNumber() {
        // Matches the level 84 suffix used by the store key in bindViews and by the hint string
        // resources.
        return 84;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the squares container, the sixteen square ids and the rules
        // image id that bindViews looks up.
        return R.layout.level_puzzleturn;
    }

}

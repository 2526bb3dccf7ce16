/*
 * Runs a dial puzzle with six tappable buttons, each holding a digit from 1 to 9. Each tap is
 * accepted only while the level is unsolved. A tap advances its dial, skipping one digit per dial
 * pair, and setButtonImage then draws the new digit, plays a click and runs checkSolved. When all
 * three pairs hold their required digits, checkSolved plays the win sound, locks the dials and
 * shows the variant's picture. getAnswer jumps straight to the solved state. bindViews chooses the
 * variant and resets the values, and reset restores both values and images, so views must be bound
 * before reset runs.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class Level58Flask extends BaseLevel implements Level {

    private LinearLayout background;

    private LinearLayout button1;
    private LinearLayout button2;
    private LinearLayout button3;
    private LinearLayout button4;
    private LinearLayout button5;
    private LinearLayout button6;

    /**
     * Once true, every click handler ignores taps, which freezes the dials. checkSolved sets it on
     * a match, and getAnswer sets it when the answer is revealed.
     */
    private boolean solved;
    /**
     * The variant's picture, chosen in bindViews. It is shown on the background when the dials
     * match or when getAnswer runs.
     */
    private int solvedBackgroundRes;
    /**
     * bindViews overwrites this with the stored variant's code.
     */
    private String answer = "293378";

    /**
     * The current digit of each dial, kept between 1 and 9 by the click handlers. Each dial pair
     * skips one digit, and none of the skipped digits is needed by checkSolved.
     */
    private int value1;
    private int value2;
    private int value3;
    private int value4;
    private int value5;
    private int value6;

    public Level58Flask(final CodesViewPrincipalGame instance) {
        super(instance);
        this.initState();
    }

    /**
     * Dials are checked in pairs (1-2, 3-4, 5-6). Each pair must hold two given digits in either
     * order: dial 1 = 2 with dial 2 = 5 passes, and so does 5 with 2. It is reached only through
     * setButtonImage, so it always sees the value just set.
     */
    private void checkSolved() {
        if (
                ((value1 == 5 && value2 == 2) || (value1 == 2 && value2 == 5)) &&
                ((value3 == 5 && value4 == 9) || (value3 == 9 && value4 == 5)) &&
                ((value5 == 2 && value6 == 9) || (value5 == 9 && value6 == 2))
        ) {
            game.playSound(game.levelWin4SoundId);
            solved = true;
            background.setBackgroundResource(solvedBackgroundRes);
        }
    }

    @Override
    public boolean checkAnswer(final String answer) {
        return answer.equals(this.answer);
    }

    @Override
    public String getAnswer() {
        // Locks the dials first. The values below satisfy every pair in checkSolved (5/2, 5/9,
        // 9/2), but checkSolved is not called, so no win sound plays.
        solved = true;
        value1 = 5;
        value2 = 2;
        value3 = 5;
        value4 = 9;
        value5 = 9;
        value6 = 2;
        // Images are set directly rather than through setButtonImage. That method would also play
        // the click sound and run checkSolved for each dial.
        this.button1.setBackgroundResource(R.drawable.flask_bt_5);
        this.button2.setBackgroundResource(R.drawable.flask_bt_2);
        this.button3.setBackgroundResource(R.drawable.flask_bt_5);
        this.button4.setBackgroundResource(R.drawable.flask_bt_9);
        this.button5.setBackgroundResource(R.drawable.flask_bt_9);
        this.button6.setBackgroundResource(R.drawable.flask_bt_2);

        background.setBackgroundResource(solvedBackgroundRes);

        return this.answer;
    }

    @Override
    public String getHint1() {
        return this.game.getString(R.string.s_indice1_level058);
    }

    @Override
    public String getHint2() {
        return this.game.getString(R.string.s_indice2_level058);
    }

    @Override
    public void bindViews() {
        this.background = game.findViewById(R.id.Level_rev_flask_background);

        // The stored variant picks both the solved picture and the code. Any value other than 2 or
        // 3 uses the first variant.
        switch (StoreUtil.getIntValue("s_store_data_level_code_id_58")) {
            case 2:
                solvedBackgroundRes = R.drawable.flask_specific_2;
                answer = "573";
                break;
            case 3:
                solvedBackgroundRes = R.drawable.flask_specific_3;
                answer = "050";
                break;
            default:
                solvedBackgroundRes = R.drawable.flask_specific_1;
                answer = "581";
                break;
        }

        // Every dial starts at 1. No winning pair contains 1, so a freshly bound level is never
        // already solved.
        solved = false;
        value1 = 1;
        value2 = 1;
        value3 = 1;
        value4 = 1;
        value5 = 1;
        value6 = 1;

        this.button1 = game.findViewById(R.id.Level_rev_flask_bt1);
        this.button2 = game.findViewById(R.id.Level_rev_flask_bt2);
        this.button3 = game.findViewById(R.id.Level_rev_flask_bt3);
        this.button4 = game.findViewById(R.id.Level_rev_flask_bt4);
        this.button5 = game.findViewById(R.id.Level_rev_flask_bt5);
        this.button6 = game.findViewById(R.id.Level_rev_flask_bt6);

        // Dials 1 and 2 cycle through 1..7, then 9, then back to 1. Reaching 8 bumps once more to
        // 9, and reaching 10 wraps to 1. From 7 one tap shows 9, and from 9 one tap shows 1.
        this.button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (!solved) {
                    value1++;

                    if (value1 == 10) {
                        value1 = 1;
                    } else if (value1 == 8) {
                        value1++;
                    }

                    setButtonImage(button1, value1);
                }
            }
        });

        this.button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (!solved) {
                    value2++;

                    if (value2 == 10) {
                        value2 = 1;
                    } else if (value2 == 8) {
                        value2++;
                    }

                    setButtonImage(button2, value2);
                }
            }
        });

        // Dials 3 and 4 skip 3 instead, so 2 goes straight to 4. Bringing dial 4 from 1 to 9 takes
        // seven taps: 2, 4, 5, 6, 7, 8, 9.
        this.button3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (!solved) {
                    value3++;

                    if (value3 == 10) {
                        value3 = 1;
                    } else if (value3 == 3) {
                        value3++;
                    }

                    setButtonImage(button3, value3);
                }
            }
        });

        this.button4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (!solved) {
                    value4++;

                    if (value4 == 10) {
                        value4 = 1;
                    } else if (value4 == 3) {
                        value4++;
                    }

                    setButtonImage(button4, value4);
                }
            }
        });

        // Dials 5 and 6 skip 6, so 5 goes straight to 7. Reaching 9 or 2 needs the same wrap rule
        // as the other dials.
        this.button5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (!solved) {
                    value5++;

                    if (value5 == 10) {
                        value5 = 1;
                    } else if (value5 == 6) {
                        value5++;
                    }

                    setButtonImage(button5, value5);
                }
            }
        });

        this.button6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (!solved) {
                    value6++;

                    if (value6 == 10) {
                        value6 = 1;
                    } else if (value6 == 6) {
                        value6++;
                    }

                    setButtonImage(button6, value6);
                }
            }
        });
    }

    /**
     * Puts back the generic background, unlocks the dials and returns every value and image to 1.
     * It dereferences the bound views, so bindViews must have run first.
     */
    @Override
    public void reset() {
        this.count = 0;
        this.background.setBackgroundResource(R.drawable.flask_generic_background);
        solved = false;
        value1 = 1;
        value2 = 1;
        value3 = 1;
        value4 = 1;
        value5 = 1;
        value6 = 1;

        this.button1.setBackgroundResource(R.drawable.flask_bt_1);
        this.button2.setBackgroundResource(R.drawable.flask_bt_1);
        this.button3.setBackgroundResource(R.drawable.flask_bt_1);
        this.button4.setBackgroundResource(R.drawable.flask_bt_1);
        this.button5.setBackgroundResource(R.drawable.flask_bt_1);
        this.button6.setBackgroundResource(R.drawable.flask_bt_1);
    }

    public void initState() {
        this.count = 0;
    }

    /**
     * Runs after each accepted tap. It plays the click sound, shows the digit's image, then calls
     * checkSolved. A value outside 1..9 leaves the image unchanged, though the click handlers
     * never produce one.
     */
    private void setButtonImage(final LinearLayout button, final int value) {
        this.game.playSound(this.game.click2SoundId);

        switch (value) {
            case 1:
                button.setBackgroundResource(R.drawable.flask_bt_1);
                break;
            case 2:
                button.setBackgroundResource(R.drawable.flask_bt_2);
                break;
            case 3:
                button.setBackgroundResource(R.drawable.flask_bt_3);
                break;
            case 4:
                button.setBackgroundResource(R.drawable.flask_bt_4);
                break;
            case 5:
                button.setBackgroundResource(R.drawable.flask_bt_5);
                break;
            case 6:
                button.setBackgroundResource(R.drawable.flask_bt_6);
                break;
            case 7:
                button.setBackgroundResource(R.drawable.flask_bt_7);
                break;
            case 8:
                button.setBackgroundResource(R.drawable.flask_bt_8);
                break;
            case 9:
                button.setBackgroundResource(R.drawable.flask_bt_9);
                break;
            default:
                break;
        }

        // Must come after the image update, so a winning tap shows its digit before the solved
        // picture replaces the background.
        this.checkSolved();
    }

    @Override
    public int getLevelNumber() {
        return 58;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_flask;
    }

    @Override
    public void stopTimers() {}
}

/*
 * Runs a library door puzzle in which four code cells must be tapped in order 1, 2, 3, 4 to slide
 * the two door panels apart and reveal the variant background behind them. One step counter,
 * shared by the four tap handlers and getAnswer, tracks progress. A tap out of order sends it back
 * to 0, and 99 freezes it once the doors open. bindViews must run before any other view call,
 * because it looks up the views and builds the two animations that both the last tap and getAnswer
 * start. The typed code is still checked on its own against answer.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Règles du niveau:
 * Appuyer sur les 4 touches du code dans l'ordre pour ouvrir les portes de la bibliothèque
 * Une mauvaise touche remet la saisie à zéro
 */
public final class LibraryLevel059 extends BaseLevel implements Level {

    /**
     * Expected typed code; it is independent of the tap sequence, which only opens the doors.
     */
    private String answer = "";

    /** Couche de fond propre au code */
    private RelativeLayout rootLayer;

    /** Couche de la porte de la bibliothèque (gauche) */
    private LinearLayout slideLeftLayer;
    /** Couche de la porte de la bibliothèque (droite) */
    private LinearLayout slideRightLayer;

    /** Couche d'aide-mémoire gauche */
    private LinearLayout guideLeft;
    /** Touches du code */
    private LinearLayout codeCell1;
    /**
     * Each of these cells advances step only when it equals the cell's position minus one, and
     * otherwise sends step back to 0.
     */
    private LinearLayout codeCell2;
    private LinearLayout codeCell3;
    private LinearLayout codeCell4;

    /** Animation faisant glisser la porte de la bibliothèque (gauche) */
    private Animation moveLeft;
    /** Animation faisant glisser la porte de la bibliothèque (droite) */
    private Animation moveRight;

    /** Etape du code (0: Touche initiale, 1: 1ère touche bonne, 2: 2ème touche bonne, 3: 3ème touche bonne, 99: Solution bonne) */
    private int step;

    /**
     * Only clears the counter; views and animations are created in bindViews.
     */
    public LibraryLevel059(final CodesViewPrincipalGame game) {
        super(game);
        resetCounter();
    }

    @Override
    public boolean checkAnswer(final String answer_) {
        return answer_.equals(answer);
    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level059);
    }

    @Override
    public String getHint2() {
        // Shows the left guide image; it stays until onHide.
        guideLeft.setVisibility(View.VISIBLE);
        guideLeft.setBackgroundResource(R.drawable.libary_guide_solution_left);
        return game.getString(R.string.s_indice2_level059);
    }

    @Override
    public String getAnswer() {
        guideLeft.setVisibility(View.VISIBLE);
        guideLeft.setBackgroundResource(R.drawable.libary_guide_solution_left);
        // Puts the solution image on the right door and sets step to 99 before animating, so the
        // cells ignore taps while the doors are open.
        slideRightLayer.setBackgroundResource(R.drawable.libary_guide_solution_right);
        step = 99;
        slideLeftLayer.startAnimation(moveLeft);
        slideRightLayer.startAnimation(moveRight);
        return answer;
    }

    @Override
    public void bindViews() {
        rootLayer = (RelativeLayout) game.findViewById(R.id.Level_rev_libary_2);
        // Variant 2 gives 563; any other value gives 059, kept as a string so the leading zero is
        // part of the expected input.
        switch (StoreUtil.getIntValue("s_store_data_level_code_id_59")) {
            case 2:
                answer = "563";
                rootLayer.setBackgroundResource(R.drawable.libary_specific_2);
                break;
            default:
                answer = "059";
                rootLayer.setBackgroundResource(R.drawable.libary_specific_1);
                break;
        }
        slideLeftLayer = (LinearLayout) game.findViewById(R.id.Level_rev_libary_3);
        slideRightLayer = (LinearLayout) game.findViewById(R.id.Level_rev_libary_4);
        guideLeft = (LinearLayout) game.findViewById(R.id.Level_rev_libary_guide_left);
        codeCell1 = (LinearLayout) game.findViewById(R.id.Level_rev_libary_code_1);
        codeCell2 = (LinearLayout) game.findViewById(R.id.Level_rev_libary_code_2);
        codeCell3 = (LinearLayout) game.findViewById(R.id.Level_rev_libary_code_3);
        codeCell4 = (LinearLayout) game.findViewById(R.id.Level_rev_libary_code_4);
        // Every bind starts the sequence over from the first cell.
        step = 0;
        // Each door moves by 1.1 times its own width (left to -110%, right to +110%) with no
        // vertical move, so it ends fully past its own place. setFillAfter with setFillEnabled
        // keeps it there after the 7000 ms run instead of snapping back.
        moveLeft = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.1f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        moveLeft.setDuration(7000);
        moveLeft.setFillAfter(true);
        moveLeft.setFillEnabled(true);
        moveRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.1f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        moveRight.setDuration(7000);
        moveRight.setFillAfter(true);
        moveRight.setFillEnabled(true);
        codeCell1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Cell 1 restarts the sequence at 1 from any step except 99, so tapping it twice
                // in a row still leaves step at 1.
                if (step != 99) {
                    step = 1;
                }
            }
        });

        codeCell2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (step != 99) {
                    // For example, taps 1, 2 give step 2, while taps 1, 3 reset step to 0 at the
                    // 3.
                    if (step == 1) {
                        step++;
                    } else if (step != 99) {
                        step = 0;
                    }
                }
            }
        });

        codeCell3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (step != 99) {
                    if (step == 2) {
                        step++;
                    } else if (step != 99) {
                        step = 0;
                    }
                }
            }
        });

        codeCell4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (step != 99) {
                    // The fourth correct tap plays the sound, locks step at 99 and opens both
                    // doors.
                    if (step == 3) {
                        game.playSoundLoop(game.levelLose2SoundId);
                        step = 99;
                        slideLeftLayer.startAnimation(moveLeft);
                        slideRightLayer.startAnimation(moveRight);
                    } else if (step != 99) {
                        step = 0;
                    }
                }
            }
        });
    }

    @Override
    public void onHide() {
        guideLeft.setVisibility(View.INVISIBLE);
        // Puts back the right door image that getAnswer replaced and hides the left guide.
        slideRightLayer.setBackgroundResource(R.drawable.libary_generic_libary_right);
    }

    @Override
    public void stopTimers() {
        // Clearing the animations drops the held end position, so both doors return to their
        // layout place.
        slideLeftLayer.clearAnimation();
        slideRightLayer.clearAnimation();
    }

    @Override
    public void reset() {
        count = 0;
        // Also restores both door images and visibility, undoing getAnswer, and restarts the
        // sequence at 0.
        step = 0;
        slideLeftLayer.clearAnimation();
        slideRightLayer.clearAnimation();
        slideLeftLayer.setVisibility(View.VISIBLE);
        slideRightLayer.setVisibility(View.VISIBLE);
        slideLeftLayer.setBackgroundResource(R.drawable.libary_generic_libary_left);
        slideRightLayer.setBackgroundResource(R.drawable.libary_generic_libary_right);
    }

    @Override
    public int getLevelNumber() {
        return 59;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_libary;
    }

    public void resetCounter() {
        count = 0;
    }
}

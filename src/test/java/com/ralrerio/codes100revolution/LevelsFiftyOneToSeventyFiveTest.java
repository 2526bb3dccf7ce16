/*
 * Loads single levels from 51 to 75 through LevelPlay's level(number, variant) and drives each
 * puzzle with taps, swipes or raw touch events. Before accepted() submits the code, each test
 * checks the picture, visibility or animation that marks the reveal. Steps that depend on frames
 * or countdowns either wait on a condition through waitFor or advance through play. The swipe
 * helper turns a direction number into a LevelPagesTest.fling call.
 */
package com.ralrerio.codes100revolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

/** The mechanisms of levels 51 to 75, each played to its reveal on the game screen. */
public class LevelsFiftyOneToSeventyFiveTest extends LevelPlay {
    @Test
    public void level52TappingABalloonRunsItsFrames() throws Exception {
        level(52, 2);
        Play.tap(game, R.id.Level_rev_ballon_bt_2);
        // The balloon's frames are checked in order: frame 7 must appear first and then frame 2,
        // each within the limit of 3 passed to waitFor.
        waitFor(() -> picture(R.id.Level_rev_ballon_bt_2) == R.drawable.ballon_generic_ballon_7, 3);
        waitFor(() -> picture(R.id.Level_rev_ballon_bt_2) == R.drawable.ballon_generic_ballon_2, 3);
        assertTrue(accepted("53402"));
    }

    @Test
    public void level54APressShowsEightDigitsThatAreTheAnswerWhileShown() throws Exception {
        level(54, 1);
        View area = view(R.id.Level_rev_quick_1);
        // The listener is taken from the view's shadow and called directly, with a down event and
        // then an up event 50 ms apart at the same point.
        View.OnTouchListener press = org.robolectric.Shadows.shadowOf(area).getOnTouchListener();
        long t = android.os.SystemClock.uptimeMillis();
        press.onTouch(area, android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        press.onTouch(area, android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        StringBuilder shown = new StringBuilder();
        for (int k = 1; k <= 8; k++) {
            shown.append(((android.widget.TextView) view(id("Level_rev_quick_text_" + k))).getText());
        }
        // The eight texts joined must be eight characters long, and that string is the code
        // accepted while the green background shows.
        assertEquals(8, shown.length());
        assertEquals(R.drawable.quick_generic_background_2_green, picture(R.id.Level_rev_quick_2));
        assertTrue(accepted(shown.toString()));

        // The solution asked while a round's digits slide is accepted after the slide's end.
        level(54, 1);
        area = view(R.id.Level_rev_quick_1);
        press = org.robolectric.Shadows.shadowOf(area).getOnTouchListener();
        press.onTouch(area, android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        press.onTouch(area, android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        android.view.animation.Animation slide = view(id("Level_rev_quick_text_1")).getAnimation();
        Play.tap(game, R.id.ViewPcpGame_bt_solution);
        play(10000);
        // Robolectric draws no frame of the slide; its frame past the end is played here.
        slide.getTransformation(android.os.SystemClock.uptimeMillis(), new android.view.animation.Transformation());
        play(100);
        Play.tap(game, R.id.btCodeCheck);
        // Acceptance is confirmed by the stored current level moving on to 55.
        assertEquals(55, StoreUtil.getInt("s_store_data_current_level"));
    }

    @Test
    public void level58TheSixFlasksInTheRightPairsShowTheCode() throws Exception {
        level(58, 2);
        // Taps for flasks 1 to 6 in turn; the background must not turn to flask_specific_2 until
        // the sixth flask has had its taps.
        int[] taps = {4, 1, 3, 7, 7, 1};
        for (int k = 0; k < 6; k++) {
            taps(id("Level_rev_flask_bt" + (k + 1)), taps[k]);
            if (k < 5) {
                assertFalse(picture(R.id.Level_rev_flask_background) == R.drawable.flask_specific_2);
            }
        }
        assertEquals(R.drawable.flask_specific_2, picture(R.id.Level_rev_flask_background));
        assertTrue(accepted("573"));
    }

    @Test
    public void level59TheCellsTappedInOrderSlideTheDoorsOpen() throws Exception {
        level(59, 1);
        Play.tap(game, R.id.Level_rev_libary_code_2);
        // Cell 2 tapped out of order starts no slide on the doors.
        assertEquals(null, view(R.id.Level_rev_libary_3).getAnimation());
        for (int k = 1; k <= 4; k++) {
            Play.tap(game, id("Level_rev_libary_code_" + k));
        }
        android.view.animation.Animation slide = view(R.id.Level_rev_libary_3).getAnimation();
        // fillAfter keeps the doors where the slide ends, which is how they stay open.
        assertTrue(slide != null && slide.getFillAfter());
        assertTrue(accepted("059"));
    }

    @Test
    public void level61TheButtonsCycleWoodStoneMetalToDrawTheDigit() throws Exception {
        level(61, 1);
        // L1C1 cycles through wood, stone, metal and back to wood over four taps; L2C2 reaches
        // metal after two, so it starts one step further on than L1C1.
        Play.tap(game, R.id.Level_rev_button_L1C1);
        assertEquals(R.drawable.button_generic_wood, picture(R.id.Level_rev_button_L1C1));
        Play.tap(game, R.id.Level_rev_button_L1C1);
        assertEquals(R.drawable.button_generic_stone, picture(R.id.Level_rev_button_L1C1));
        Play.tap(game, R.id.Level_rev_button_L1C1);
        assertEquals(R.drawable.button_generic_metal, picture(R.id.Level_rev_button_L1C1));
        Play.tap(game, R.id.Level_rev_button_L1C1);
        assertEquals(R.drawable.button_generic_wood, picture(R.id.Level_rev_button_L1C1));
        Play.tap(game, R.id.Level_rev_button_L2C2);
        Play.tap(game, R.id.Level_rev_button_L2C2);
        assertEquals(R.drawable.button_generic_metal, picture(R.id.Level_rev_button_L2C2));
        assertTrue(accepted("5"));
    }

    /** A swipe on the view's own touch listener: 0 up, 1 right, 2 down, 3 left. */
    private static void swipe(View view, int direction) {
        // Each row holds four coordinates handed to LevelPagesTest.fling in the order shown, one
        // row per direction.
        float[][] moves = {{100, 100, 300, 20}, {20, 300, 100, 100}, {100, 100, 20, 300}, {300, 20, 100, 100}};
        float[] m = moves[direction];
        LevelPagesTest.fling(view, m[0], m[1], m[2], m[3]);
    }

    @Test
    public void level62FiveSwipesInTheArrowsDirectionTakeTheTopLayerAway() throws Exception {
        level(62, 1);
        View arrow = view(R.id.Level_rev_slide_2);
        int[] arrows = {R.drawable.slide_generic_up, R.drawable.slide_generic_right,
                R.drawable.slide_generic_down, R.drawable.slide_generic_left};
        int last = picture(R.id.Level_rev_slide_2);
        for (int hit = 0; hit < 5; hit++) {
            final int before = last;
            // Each round waits until the arrow picture differs from the last one and is not
            // transparent, so a swipe is made only for a newly shown arrow.
            waitFor(() -> picture(R.id.Level_rev_slide_2) != before && picture(R.id.Level_rev_slide_2) != R.drawable.transparent, 4);
            last = picture(R.id.Level_rev_slide_2);
            // The shown arrow is matched against the four direction pictures and swiped that way;
            // five such swipes must light indicator 5 and start the indication animation.
            for (int d = 0; d < 4; d++) {
                if (arrows[d] == last) {
                    swipe(arrow, d);
                }
            }
        }
        assertEquals(R.drawable.rocket_generic_indication_green, picture(R.id.Level_rev_slide_indication_5));
        assertTrue(view(R.id.Level_rev_slide_indication).getAnimation() != null);
        assertTrue(accepted("565"));
    }

    @Test
    public void level64TheSlidingPuzzleSolvedBySwipesShowsTheCode() throws Exception {
        level(64, 1);
        // The gap's positions, 0 to 15 in reading order, along a solution of the fixed start.
        int[] gaps = {11, 7, 6, 10, 14, 15, 11, 7, 6, 5, 1, 2, 3, 7, 6, 5, 9, 10, 14, 15, 11, 7, 6, 2,
                1, 0, 4, 8, 9, 10, 6, 5, 9, 13, 12, 8, 4, 5, 9, 10, 14, 15, 11, 7, 6, 2, 1, 0, 4, 8, 9, 13, 14, 15};
        // The gap starts at position 15, the bottom right square.
        int gap = 15;
        for (int next : gaps) {
            // The square at next is swiped toward the gap: for example, with gap 15 and next 11,
            // 11 == 15 - 4 gives direction 2, and the swiped square is L3C4, from 11 / 4 + 1 = 3
            // and 11 % 4 + 1 = 4.
            int direction = next == gap - 4 ? 2 : next == gap + 4 ? 0 : next == gap - 1 ? 1 : 3;
            swipe(view(id("LevelPuzzlesquare_game_squares_L" + (next / 4 + 1) + "C" + (next % 4 + 1))), direction);
            gap = next;
        }
        assertEquals(R.drawable.puzzlesquare_square_l4c4, picture(R.id.LevelPuzzlesquare_game_squares_L4C4));
        // The answer is read from the current riddle, so the test holds for whatever code the
        // level computes.
        assertTrue(accepted(game.getCurrentRiddle().getAnswer()));
    }

    @Test
    public void level71AfterHintTwoThePanelOpensTheStorePage() throws Exception {
        level(71, 1);
        Play.tap(game, R.id.Level_rev_generic_1);
        // Before hint 2, a tap on the panel starts no activity.
        assertEquals(null, org.robolectric.Shadows.shadowOf(game).getNextStartedActivity());
        Play.tap(game, R.id.ViewPcpGame_bt_indice_2);
        Play.tap(game, R.id.Level_rev_generic_1);
        // After hint 2 the same tap starts an ACTION_VIEW intent, and its data string is compared
        // exactly.
        android.content.Intent store = org.robolectric.Shadows.shadowOf(game).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.app", store.getDataString());
        assertTrue(accepted("293"));
    }

    @Test
    public void level72BullAndBearInTheRightOrderFadeTheTopLayer() throws Exception {
        level(72, 1);
        int bull = R.id.Level_rev_trader_bt_bull;
        int bear = R.id.Level_rev_trader_bt_bear;
        // Nine taps in this order leave the top layer still; only the tenth tap, a bear, starts
        // its fade.
        int[] order = {bull, bear, bull, bull, bear, bull, bull, bull, bear};
        for (int button : order) {
            Play.tap(game, button);
        }
        assertEquals(null, view(R.id.Level_rev_trader_background_3).getAnimation());
        Play.tap(game, bear);
        assertTrue(view(R.id.Level_rev_trader_background_3).getAnimation() != null);
    }

    @Test
    public void level73TheColourGroupsCycledToMatchShowTheCode() throws Exception {
        level(73, 1);
        int[][] targets = {{4, 4, 4, 3, 6, 2, 3, 3, 6, 1, 1, 3, 6, 6, 1, 1},
                {5, 5, 5, 1, 3, 4, 1, 1, 3, 2, 2, 1, 3, 3, 2, 2}};
        View code = view(R.id.Level_rev_changecolor_code);
        for (int grid = 0; grid < 2; grid++) {
            for (int cell = 0; cell < 16; cell++) {
                View square = view(id("Level_rev_changecolor_square_" + (grid + 1) + "_L" + (cell / 4 + 1) + "C" + (cell % 4 + 1)));
                // Each square is tapped until its tag equals its boxed int target, at most six
                // times, so a square that never matches cannot loop forever.
                for (int i = 0; i < 6 && !square.getTag().equals(targets[grid][cell]); i++) {
                    Play.tap(game, square.getId());
                }
            }
        }
        assertEquals(View.VISIBLE, code.getVisibility());
        assertTrue(accepted("815518"));
    }

    @Test
    public void level75TheLegCountTappedOnceForEachAnimalShownLightsTheFiveIndicators() throws Exception {
        level(75, 1);
        // Legs of animals 1 to 11 as the level draws them; 0 has no right button.
        int[] legs = {4, 8, 4, 0, 4, 2, 2, 8, 2, 2, 4};
        // The array is indexed by leg count, so only slots 2, 4 and 8 hold buttons.
        int[] buttons = new int[9];
        buttons[2] = R.id.Level_rev_animallegs_bt_2;
        buttons[4] = R.id.Level_rev_animallegs_bt_4;
        buttons[8] = R.id.Level_rev_animallegs_bt_8;
        int lit = 0;
        while (lit < 5) {
            final int before = picture(R.id.Level_rev_animallegs_2);
            // Each round waits for a new animal picture, then finds the animal's number by
            // comparing it against the drawables animallegs_generic_animal_1 to _11.
            waitFor(() -> picture(R.id.Level_rev_animallegs_2) != before, 8);
            int shown = picture(R.id.Level_rev_animallegs_2);
            int animal = 0;
            for (int k = 1; k <= 11; k++) {
                if (shown == game.getResources().getIdentifier("animallegs_generic_animal_" + k, "drawable", game.getPackageName())) {
                    animal = k;
                }
            }
            // An animal with 0 legs is skipped and the next picture awaited; it does not count
            // toward the five.
            if (legs[animal - 1] == 0) {
                continue;
            }
            // A second tap on the same animal does not count.
            taps(buttons[legs[animal - 1]], 2);
            lit++;
            // After n counted animals, indicator n must be green and indicator n + 1 not yet; for
            // example, after the second animal, indicator 2 is green and 3 is not.
            assertEquals(R.drawable.rocket_generic_indication_green, picture(id("Level_rev_animallegs_indication_" + lit)));
            if (lit < 5) {
                assertFalse(picture(id("Level_rev_animallegs_indication_" + (lit + 1))) == R.drawable.rocket_generic_indication_green);
            }
        }
        assertTrue(view(R.id.Level_rev_animallegs_indication).getAnimation() != null);
        assertTrue(accepted("369"));
    }
}

package com.ralrerio.codes100revolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The mechanisms of levels 51 to 75, each played to its reveal on the game screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LevelsFiftyOneToSeventyFiveTest {
    private CodesViewPrincipalGame game;

    @Before
    public void setUp() throws Exception {
        Play.freshProcess();
        game = Play.open(1);
    }

    @After
    public void tearDown() throws Exception {
        // A level passed has started loading the next one: let it bind before stopping it.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            Play.idle();
        }
        game.getCurrentRiddle().stopTimers();
    }

    /** Loads level n with the given variant and returns it bound. */
    private BaseLevel level(int n, int variant) throws Exception {
        StoreUtil.putInt("s_store_data_level_code_id_" + n, variant);
        StoreUtil.putInt("s_store_data_current_level", n);
        return Play.load(game, n);
    }

    private View view(int id) {
        return game.findViewById(id);
    }

    private int picture(int id) {
        return MainMenuTest.background(view(id));
    }

    /** Types the code and checks it; true when the game accepted it and moved on. */
    private boolean accepted(String code) {
        int before = StoreUtil.getInt("s_store_data_current_level");
        Play.type(game, code);
        Play.tap(game, R.id.btCodeCheck);
        return StoreUtil.getInt("s_store_data_current_level") == before + 1;
    }

    /** Lets the main looper run for the given time, frame by frame. */
    private void play(int millis) {
        for (int i = 0; i < millis / 20; i++) {
            Play.idle();
        }
    }

    private void taps(int id, int times) {
        for (int i = 0; i < times; i++) {
            Play.tap(game, id);
        }
    }

    /** Waits, in real time, for the level's own threads until the condition holds. */
    private void waitFor(java.util.function.BooleanSupplier condition, int seconds) throws Exception {
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            Play.idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private int id(String name) {
        return game.getResources().getIdentifier(name, "id", game.getPackageName());
    }

    @Test
    public void level52TappingABalloonRunsItsFrames() throws Exception {
        level(52, 2);
        Play.tap(game, R.id.Level_rev_ballon_bt_2);
        waitFor(() -> picture(R.id.Level_rev_ballon_bt_2) == R.drawable.ballon_generic_ballon_7, 3);
        waitFor(() -> picture(R.id.Level_rev_ballon_bt_2) == R.drawable.ballon_generic_ballon_2, 3);
        assertTrue(accepted("53402"));
    }

    @Test
    public void level54APressShowsEightDigitsThatAreTheAnswerWhileShown() throws Exception {
        level(54, 1);
        View area = view(R.id.Level_rev_quick_1);
        View.OnTouchListener press = org.robolectric.Shadows.shadowOf(area).getOnTouchListener();
        long t = android.os.SystemClock.uptimeMillis();
        press.onTouch(area, android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        press.onTouch(area, android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        StringBuilder shown = new StringBuilder();
        for (int k = 1; k <= 8; k++) {
            shown.append(((android.widget.TextView) view(id("Level_rev_quick_text_" + k))).getText());
        }
        assertEquals(8, shown.length());
        assertEquals(R.drawable.quick_generic_background_2_green, picture(R.id.Level_rev_quick_2));
        assertTrue(accepted(shown.toString()));
    }

    @Test
    public void level58TheSixFlasksInTheRightPairsShowTheCode() throws Exception {
        level(58, 2);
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
        assertEquals(null, view(R.id.Level_rev_libary_3).getAnimation());
        for (int k = 1; k <= 4; k++) {
            Play.tap(game, id("Level_rev_libary_code_" + k));
        }
        android.view.animation.Animation slide = view(R.id.Level_rev_libary_3).getAnimation();
        assertTrue(slide != null && slide.getFillAfter());
        assertTrue(accepted("059"));
    }

    @Test
    public void level61TheButtonsCycleWoodStoneMetalToDrawTheDigit() throws Exception {
        level(61, 1);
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
}

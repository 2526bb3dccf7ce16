/*
 * Plays level 3 on the game screen through the Play helpers and checks the keypad, right and wrong
 * answers, hints and their lock cost, the pad toggle, leaving the screen, the rating dialog after
 * level 20 and the lock store. Every test starts from a fresh process opened at level 3. Answers
 * depend on the stored variant, so answerOf3 reads it the same way the level does. Sound checks go
 * through sounds, which waits for the load and reports it done before any tap, and checks on
 * asynchronous work idle the looper until that work settles.
 */
package com.ralrerio.codes100revolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameScreenTest {
    private CodesViewPrincipalGame game;

    @Before
    public void setUp() throws Exception {
        Play.freshProcess();
        game = Play.open(3);
    }

    private String answerOf3() {
        // Only variant id 2 gives the second code; any other stored value, including the default,
        // gives the first.
        return StoreUtil.getIntValue("s_store_data_level_code_id_3") == 2 ? "1493" : "3150";
    }

    private String locks() {
        // The banner's lock count as shown, padded to two digits, for example "01".
        return ((TextView) game.findViewById(R.id.layoutPrincipal_banner_txt_locker_indication)).getText().toString();
    }

    /** The game's sound pool, its sounds loaded as a phone reports them. */
    private android.media.SoundPool sounds() throws Exception {
        // Reads a private field by reflection, so renaming soundPool or codeOkSoundId breaks these
        // tests.
        java.lang.reflect.Field field = CodesViewPrincipalGame.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        android.media.SoundPool pool = (android.media.SoundPool) field.get(game);
        // Polls up to 100 times at 10 ms, about one second, until the game has asked the pool to
        // load the OK sound.
        for (int i = 0; i < 100 && !loaded(); i++) {
            Thread.sleep(10);
        }
        // Robolectric does not report loads by itself, so the test reports code_ok as loaded and
        // then idles so that the game's load listener runs.
        shadowOf(pool).notifyResourceLoaded(R.raw.code_ok, true);
        Play.idle();
        return pool;
    }

    private boolean loaded() throws Exception {
        java.lang.reflect.Field field = CodesViewPrincipalGame.class.getDeclaredField("codeOkSoundId");
        field.setAccessible(true);
        return field.getInt(game) != 0;
    }

    /**
     * Forty idle passes let chains of posted work, such as a lock count update, run to the end.
     */
    private void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Play.idle();
        }
    }

    @Test
    public void theKeypadTypesAtMostEightDigitsAndEraseTakesTheLastOne() {
        Play.tap(game, R.id.btCodeNumberClear);
        assertEquals("", Play.screen(game));
        // Ten digits are typed but only the first eight are kept; clearing then drops the last
        // one, leaving seven.
        Play.type(game, "1234567890");
        assertEquals("12345678", Play.screen(game));
        Play.tap(game, R.id.btCodeNumberClear);
        assertEquals("1234567", Play.screen(game));
    }

    @Test
    public void aRightCodeSavesProgressAndLoadsTheNextLevel() throws Exception {
        // Progress equals the level being played, so solving level 3 moves progress on to 4.
        StoreUtil.putInt("s_store_data_current_level", 3);
        android.media.SoundPool pool = sounds();
        BaseLevel three = game.getCurrentRiddle();
        Play.type(game, answerOf3());
        Play.tap(game, R.id.btCodeCheck);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.code_ok));
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.code_ko));
        assertEquals(4, StoreUtil.getInt("s_store_data_current_level"));
        assertEquals(4, Play.waitLevel(game, three).getLevelNumber());
    }

    @Test
    public void aRightCodeOfAPassedLevelKeepsTheProgress() throws Exception {
        // Progress is already past level 3, so solving it opens level 4 but leaves the stored
        // progress at 9.
        StoreUtil.putInt("s_store_data_current_level", 9);
        BaseLevel three = game.getCurrentRiddle();
        Play.type(game, answerOf3());
        Play.tap(game, R.id.btCodeCheck);
        assertEquals(4, Play.waitLevel(game, three).getLevelNumber());
        assertEquals(9, StoreUtil.getInt("s_store_data_current_level"));
    }

    @Test
    public void aWrongOrEmptyCodeClearsTheScreenAndStays() throws Exception {
        android.media.SoundPool pool = sounds();
        Play.type(game, "999");
        Play.tap(game, R.id.btCodeCheck);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.code_ko));
        assertEquals("", Play.screen(game));
        // Checking an empty screen also leaves the game on level 3, and progress keeps the fresh
        // process's value of 1.
        Play.tap(game, R.id.btCodeCheck);
        assertEquals(3, game.getCurrentRiddle().getLevelNumber());
        assertEquals(1, StoreUtil.getInt("s_store_data_current_level"));
    }

    @Test
    public void hintsCostOneTwoAndThreeLocksOnceAndToggleOff() {
        // The three hints cost 1, 2 and 3 locks, so 10 locks become 10 − 1 − 2 − 3 = 4.
        StoreUtil.putInt("s_store_data_nbr_lock", 10);
        Play.tap(game, R.id.ViewPcpGame_bt_indice_1);
        assertEquals(game.getString(R.string.s_indice1_level003), Play.field(game));
        assertTrue(StoreUtil.getLevelBoolean(3, "s_store_data_is_tip_1_level_"));
        Play.tap(game, R.id.ViewPcpGame_bt_indice_2);
        assertEquals(game.getString(R.string.s_indice2_level003), Play.field(game));
        Play.tap(game, R.id.ViewPcpGame_bt_solution);
        assertEquals(answerOf3(), Play.field(game));
        assertEquals(answerOf3(), Play.screen(game));
        assertEquals(View.VISIBLE, game.findViewById(R.id.Level_rev_generic_3).getVisibility());
        assertEquals(4, StoreUtil.getInt("s_store_data_nbr_lock"));

        // A second tap on the solution hides it again: the field empties and the guide becomes
        // invisible.
        Play.tap(game, R.id.ViewPcpGame_bt_solution);
        assertEquals("", Play.field(game));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.Level_rev_generic_3).getVisibility());
        // Hints already bought are shown again for free, so the count stays at 4.
        Play.tap(game, R.id.ViewPcpGame_bt_indice_1);
        Play.tap(game, R.id.ViewPcpGame_bt_solution);
        assertEquals(4, StoreUtil.getInt("s_store_data_nbr_lock"));
    }

    @Test
    public void tooFewLocksOpenTheLockStoreAndACountBelowZeroShowsZero() throws Exception {
        // Two locks are fewer than the solution's three, so the lock store opens and nothing is
        // charged.
        StoreUtil.putInt("s_store_data_nbr_lock", 2);
        Play.tap(game, R.id.ViewPcpGame_bt_solution);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyDialog);
        assertEquals(2, StoreUtil.getInt("s_store_data_nbr_lock"));
        assertEquals("", Play.field(game));
        ShadowDialog.getLatestDialog().dismiss();

        // The first hint costs one lock, so 2 − 1 = 1, shown as "01".
        Play.tap(game, R.id.ViewPcpGame_bt_indice_1);
        settle();
        assertEquals("01", locks());

        // On resume a negative count is shown as "00" and stored back as 0.
        StoreUtil.putInt("s_store_data_nbr_lock", -4);
        game.onResume();
        assertEquals("00", locks());
        assertEquals(0, StoreUtil.getInt("s_store_data_nbr_lock"));
    }

    @Test
    public void refreshStartsTheLevelAgainClosesHintsAndKeepsProgress() {
        // Refreshing after the solution is shown clears the screen and hides the guide while
        // keeping both the level and the progress.
        StoreUtil.putInt("s_store_data_current_level", 5);
        Play.tap(game, R.id.ViewPcpGame_bt_solution);
        Play.tap(game, R.id.btCodeNumberRefresh);
        assertEquals("", Play.field(game));
        assertEquals("", Play.screen(game));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.Level_rev_generic_3).getVisibility());
        assertEquals(5, StoreUtil.getInt("s_store_data_current_level"));
        assertEquals(3, game.getCurrentRiddle().getLevelNumber());
    }

    @Test
    public void thePadButtonSwitchesBetweenKeypadAndHintPad() {
        LinearLayout pad = (LinearLayout) game.findViewById(R.id.layoutPrincipalPadCodeView);
        LinearLayout guide = (LinearLayout) game.findViewById(R.id.layoutPrincipalPadGuideView);
        // In keypad mode, division type 1, the hint pad has no weight and so takes no room.
        assertEquals(0f, ((LinearLayout.LayoutParams) guide.getLayoutParams()).weight, 0f);
        Play.tap(game, R.id.btPadCode);
        assertEquals(2, StoreUtil.getScreenDivisionType());
        assertEquals(0f, ((LinearLayout.LayoutParams) pad.getLayoutParams()).weight, 0f);
        assertTrue(((LinearLayout.LayoutParams) guide.getLayoutParams()).weight > 0f);
        assertEquals(View.VISIBLE, game.findViewById(R.id.layoutPrincipalPadGuideViewIndication).getVisibility());
        Play.tap(game, R.id.btPadCode);
        assertEquals(1, StoreUtil.getScreenDivisionType());
        assertTrue(((LinearLayout.LayoutParams) pad.getLayoutParams()).weight > 0f);
        assertEquals(0f, ((LinearLayout.LayoutParams) guide.getLayoutParams()).weight, 0f);
    }

    @Test
    public void homeAndBackGoBackToTheMenuAndHomeOnTheExitLevelSolvesIt() throws Exception {
        // Back finishes the screen without marking the exit level as solved.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Play.idle();
        assertTrue(game.isFinishing());
        assertFalse(StoreUtil.isLevelExitSolved());

        // Home on level 25 finishes the screen and marks the exit level as solved.
        CodesViewPrincipalGame exit = Play.open(25);
        Play.tap(exit, R.id.layoutPrincipal_banner_bt_home);
        assertTrue(exit.isFinishing());
        assertTrue(StoreUtil.isLevelExitSolved());
    }

    @Test
    public void afterLevelTwentyTheRatingDialogAsksThenGoesOn() throws Exception {
        BaseLevel twenty = Play.load(game, 20);
        // The test expects event 810 sent from level 20 to open the rating popup; level 21 loads
        // only once its button is clicked.
        game.onEvent(null, 810, 0);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.s_evalution_popup),
                ((TextView) rating.findViewById(R.id.custom_dialog_popup_text)).getText().toString());
        // Level 20's timers are stopped before it is left, as LevelPlay does in tearDown.
        twenty.stopTimers();
        rating.findViewById(R.id.custom_dialog_popup_button1).performClick();
        assertEquals(21, Play.waitLevel(game, twenty).getLevelNumber());
    }

    @Test
    public void aPurchaseFromTheGamesLockStoreEndsUnpaid() {
        int locks = StoreUtil.getInt("s_store_data_nbr_lock");
        Play.tap(game, R.id.layoutPrincipal_banner_bt_locker);
        // With no billing service to bind, buying ends in the processing-problem alert and the
        // lock count stays the same.
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeLayout_custom_dialog_scroll_element3_buy).performClick();
        Play.idle();
        assertEquals(game.getString(R.string.s_problem_during_processing),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(locks, StoreUtil.getInt("s_store_data_nbr_lock"));
    }

    @Test
    public void theLockStoreGiftPlaysTheFreeVideoForOneLock() {
        // The gift needs a loaded rewarded video; watching it adds exactly one lock and shows the
        // free-package popup.
        assertTrue(game.isRewardedVideoLoaded());
        int locks = StoreUtil.getInt("s_store_data_nbr_lock");
        Play.tap(game, R.id.layoutPrincipal_banner_bt_locker);
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeLayout_custom_dialog_scroll_element_gift_buy).performClick();
        Play.idle();
        assertEquals(locks + 1, StoreUtil.getInt("s_store_data_nbr_lock"));
        assertEquals(game.getString(R.string.s_package_bought_free),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_popup_1bt_text)).getText().toString());
    }
}

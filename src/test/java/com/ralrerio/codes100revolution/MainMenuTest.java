/*
 * Robolectric tests that drive the main menu activity as a player would, then check what it
 * starts, shows, stores and plays. Each test begins from a reset process. start() builds and
 * resumes the menu, waits past its splash and runs the main looper. The test then acts through
 * click() or the back key, and reads the results from the next started intent, the latest dialog,
 * StoreUtil's counts, the resource ids of button backgrounds and, by reflection, the application's
 * media player.
 */
package com.ralrerio.codes100revolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Lazy loading makes Robolectric create the application only when something first asks for it, not
 * ahead of each test.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainMenuTest {
    /**
     * Set by start() or directly in a test; restarting the menu replaces both fields, so the
     * helpers always act on the newest instance.
     */
    private ActivityController<CodesMainActivityRevolution> controller;
    private CodesMainActivityRevolution menu;

    @Before
    public void setUp() throws Exception {
        // Clears StoreUtil's held instance and reapplies the phone settings, so nothing bound by
        // an earlier test's activity carries into this one.
        Play.freshProcess();
    }

    private void start() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, the
        // same path a launch takes.
        controller = Robolectric.buildActivity(CodesMainActivityRevolution.class).setup();
        menu = controller.get();
        // The wait is in real time. Right after setup the splash is still up, and it is only seen
        // hidden after this much time plus a looper run, as the first test checks.
        Thread.sleep(2600);
        Play.idle();
    }

    /**
     * Writes straight into the globalPrefs file with a synchronous commit, for values that must
     * already be there when the menu is created.
     */
    private static void put(String key, int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("globalPrefs", Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }

    /**
     * If the private field held null, the call would throw NullPointerException rather than return
     * false.
     */
    static boolean musicPlaying() throws Exception {
        Field player = CodesApplication.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        return ((MediaPlayer) player.get(RuntimeEnvironment.getApplication())).isPlaying();
    }

    /**
     * Gives the drawable resource id the background was created from, through Robolectric's
     * drawable shadow, or 0 when the view has none, so tests can compare it with R.drawable ids.
     */
    static int background(View view) {
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Idling after the click lets work posted to the main looper run before the test checks its
     * effects.
     */
    private void click(int id) {
        menu.findViewById(id).performClick();
        Play.idle();
    }

    /** The rewarded video is asked for at random on each resume; resumes until it is loaded. */
    private void loadFreeVideo() {
        // Capped at 40 pause and resume rounds, so an unlucky run fails at the assert below
        // instead of spinning; each idle lets a load posted to the main looper finish.
        for (int i = 0; i < 40 && !menu.isRewardedVideoReady(); i++) {
            controller.pause().resume();
            Play.idle();
        }
        assertTrue(menu.isRewardedVideoReady());
    }

    @Test
    public void startShowsTheSplashThenTheMenuWithItsMusic() throws Exception {
        controller = Robolectric.buildActivity(CodesMainActivityRevolution.class).setup();
        menu = controller.get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_revolution_linearLayout_waiting).getVisibility());
        assertTrue(musicPlaying());
        Thread.sleep(2600);
        Play.idle();
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.menu_revolution_linearLayout_waiting).getVisibility());
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.menu_revolution_text_loading).getVisibility());
    }

    @Test
    public void playOpensTheGameAtTheCurrentLevel() throws Exception {
        start();
        assertEquals(R.drawable.menu_bt_play, background(menu.findViewById(R.id.btMenuContinue)));
        // Stored after start, through StoreUtil, so the click must read the level at click time.
        // Level 7 travels as 90000 + 7 = 90007, the same encoding Play.open uses.
        StoreUtil.putInt("s_store_data_current_level", 7);
        click(R.id.btMenuContinue);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(CodesViewPrincipalGame.class.getName(), intent.getComponent().getClassName());
        assertEquals(90007, intent.getIntExtra(CodesMainActivityRevolution.levelExtraKey, 0));
    }

    @Test
    public void playShowsContinueOncePastTheFirstLevel() throws Exception {
        // Level 3 is stored before the menu exists, so the menu must pick it up while starting and
        // show something other than the plain play picture.
        put("s_store_data_current_level", 3);
        start();
        assertFalse(R.drawable.menu_bt_play == background(menu.findViewById(R.id.btMenuContinue)));
    }

    @Test
    public void levelsOpensTheFirstLevelPage() throws Exception {
        start();
        click(R.id.btMenuLevel);
        assertEquals(CodesMenuLevelPage1.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void muteFlipsTheSettingThePictureAndTheMusicAndHoldsOnTheNextStart() throws Exception {
        start();
        // One tap must change three things together: the stored setting, the button picture and
        // the player.
        click(R.id.btMenuMute);
        assertTrue(StoreUtil.isSoundMuted());
        assertEquals(R.drawable.menu_bt_sound_no, background(menu.findViewById(R.id.btMenuMute)));
        assertFalse(musicPlaying());

        // Destroying and rebuilding the menu shows that the muted state comes back from storage.
        controller.pause().stop().destroy();
        start();
        assertEquals(R.drawable.menu_bt_sound_no, background(menu.findViewById(R.id.btMenuMute)));
        assertFalse(musicPlaying());

        click(R.id.btMenuMute);
        assertFalse(StoreUtil.isSoundMuted());
        assertEquals(R.drawable.menu_bt_sound_yes, background(menu.findViewById(R.id.btMenuMute)));
        assertTrue(musicPlaying());
    }

    @Test
    public void shareOffersAPlainTextMessage() throws Exception {
        start();
        click(R.id.btMenuGuide);
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(menu.getString(R.string.s_share_message_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(menu.getString(R.string.s_share_message_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void everyPackOfTheStoreEndsUnpaidWithTheErrorDialog() throws Exception {
        start();
        // Locks are counted before any purchase, so the last assert shows that five failed
        // purchases added none.
        int locks = StoreUtil.getInt("s_store_data_nbr_lock");
        int[] packs = {R.id.relativeLayout_custom_dialog_scroll_element1_buy,
                R.id.relativeLayout_custom_dialog_scroll_element2_buy,
                R.id.relativeLayout_custom_dialog_scroll_element3_buy,
                R.id.relativeLayout_custom_dialog_scroll_element4_buy,
                R.id.relativeLayout_custom_dialog_scroll_element5_buy};
        for (int pack : packs) {
            // The store is reopened on every pass, so each pack is tried from a store dialog shown
            // fresh.
            click(R.id.btMenuEnigmatum);
            Dialog store = ShadowDialog.getLatestDialog();
            assertTrue(store instanceof BuyDialog);
            store.findViewById(pack).performClick();
            Play.idle();
            ShadowAlertDialog error = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(menu.getString(R.string.s_error), error.getTitle());
            assertEquals(menu.getString(R.string.s_problem_during_processing), error.getMessage());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        assertEquals(locks, StoreUtil.getInt("s_store_data_nbr_lock"));
    }

    @Test
    public void theStoreGiftRowPlaysTheLoadedFreeVideo() throws Exception {
        start();
        loadFreeVideo();
        // With a video loaded, the gift row must give exactly one lock, taking the count from n to
        // n + 1.
        int locks = StoreUtil.getInt("s_store_data_nbr_lock");
        click(R.id.btMenuEnigmatum);
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeLayout_custom_dialog_scroll_element_gift_buy).performClick();
        Play.idle();
        assertEquals(locks + 1, StoreUtil.getInt("s_store_data_nbr_lock"));
    }

    @Test
    public void theFreeVideoGivesOneLockAndThenDisablesTheButton() throws Exception {
        start();
        loadFreeVideo();
        // This is the free-video button: once a video is loaded it shows the free picture and
        // carries an animation.
        View free = menu.findViewById(R.id.btMenuFacebook);
        assertEquals(R.drawable.menu_bt_free, background(free));
        assertNotNull(free.getAnimation());
        int locks = StoreUtil.getInt("s_store_data_nbr_lock");

        click(R.id.btMenuFacebook);
        // One watched video adds one lock, raises the free-package dialog and greys the button,
        // and the music keeps playing.
        assertEquals(locks + 1, StoreUtil.getInt("s_store_data_nbr_lock"));
        Dialog bought = ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.s_package_bought_free),
                ((TextView) bought.findViewById(R.id.custom_dialog_popup_1bt_text)).getText().toString());
        assertEquals(R.drawable.menu_bt_free_disabled, background(free));
        assertTrue(musicPlaying());
    }

    @Test
    public void backOpensTheExitDialogWhoseFirstButtonQuitsAndSecondStays() throws Exception {
        start();
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Button2 must only close the dialog; button1 of a fresh dialog below must finish the
        // activity.
        exit.findViewById(R.id.custom_dialog_popup_button2).performClick();
        assertFalse(exit.isShowing());
        assertFalse(menu.isFinishing());

        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_popup_button1).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void theGameScreenPausesTheMusicAndTheMenuBringsItBack() throws Exception {
        start();
        assertTrue(musicPlaying());
        // A one-slot array lets Play.open hand back the game's controller, so the test can later
        // tear the game screen down.
        ActivityController<CodesViewPrincipalGame>[] game = new ActivityController[1];
        // Pause, open the game, then stop the menu: this is the order Android uses when one screen
        // starts another. The music must be off once the menu is stopped.
        controller.pause();
        Play.open(1, game);
        controller.stop();
        assertFalse(musicPlaying());
        game[0].pause().stop().destroy();
        controller.restart().resume();
        assertTrue(musicPlaying());

        CodesApplication app = (CodesApplication) RuntimeEnvironment.getApplication();
        // Three releases silence the music, and a single acquire then restarts it, so releasing
        // more often than acquiring leaves no debt to pay back.
        app.releaseMusic();
        app.releaseMusic();
        app.releaseMusic();
        assertFalse(musicPlaying());
        app.acquireMusic();
        assertTrue(musicPlaying());
    }
}

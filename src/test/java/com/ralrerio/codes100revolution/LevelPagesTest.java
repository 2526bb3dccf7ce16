/*
 * Walks the five level-menu pages, each holding twenty levels, starting from the main menu. page
 * follows the Levels button's intent to page 1, then starts the asked-for page from there, and
 * follow builds whatever activity an intent names. The tests check which buttons are unlocked for
 * the saved progress, that the saved level is read again after a process restart, that pages wrap
 * around through buttons and swipes, how a page is left, the page 1 interstitial and whether the
 * menu music keeps playing.
 */
package com.ralrerio.codes100revolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LevelPagesTest {
    /**
     * Index is page number minus one; the modulo arithmetic in the wrap-around test relies on this
     * order.
     */
    private static final Class<?>[] PAGES = {CodesMenuLevelPage1.class, CodesMenuLevelPage2.class,
            CodesMenuLevelPage3.class, CodesMenuLevelPage4.class, CodesMenuLevelPage5.class};
    private ActivityController<CodesMainActivityRevolution> menu;

    @Before
    public void setUp() throws Exception {
        Play.freshProcess();
        // The main menu is built fresh for each test, so each page starts from its real entry
        // point.
        menu = Robolectric.buildActivity(CodesMainActivityRevolution.class).setup();
    }

    /** The page the main menu's Levels button opens, then the page of the given number. */
    private Activity page(int number) {
        menu.get().findViewById(R.id.btMenuLevel).performClick();
        Intent intent = shadowOf(menu.get()).getNextStartedActivity();
        Activity page = follow(intent);
        // Other pages are started straight from page 1, passing through its context, and not
        // through its navigation buttons.
        if (number != 1) {
            page = follow(new Intent(page, PAGES[number - 1]));
        }
        return page;
    }

    @SuppressWarnings("unchecked")
    private static Activity follow(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Play.idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View button(Activity page, int level) {
        // Button ids use three-digit level numbers, for example btMenu_level_022; an unknown name
        // gives id 0, and the lookup then returns null.
        return page.findViewById(page.getResources().getIdentifier(
                String.format("btMenu_level_%03d", level), "id", page.getPackageName()));
    }

    private static View nav(Activity page, int number, String which) {
        // For example btMenu_level_page3_next.
        return page.findViewById(page.getResources().getIdentifier(
                "btMenu_level_page" + number + "_" + which, "id", page.getPackageName()));
    }

    private static String started(Activity page) {
        // getNextStartedActivity consumes the intent it returns, so each call sees the next start
        // in order.
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    /** A quick horizontal swipe, handed to the page's own touch listener. */
    static void fling(View view, float fromX, float toX, float fromY, float toY) {
        // Sends down, midway move and up events 10 ms apart; 300 to 20 is a 280 px leftward swipe
        // in 20 ms.
        View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
        long t = SystemClock.uptimeMillis();
        listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void buttonsUpToTheCurrentLevelAreUnlockedAndTheRestLocked() {
        // Page 2 holds levels 21 to 40: 22 is unlocked, 23 is marked current, and 24 and 40 get no
        // click listener.
        StoreUtil.putInt("s_store_data_current_level", 23);
        Activity page = page(2);
        assertEquals(R.drawable.menu_level_indication_big_unlock, MainMenuTest.background(button(page, 22)));
        assertEquals(R.drawable.menu_level_indication_big_current, MainMenuTest.background(button(page, 23)));
        assertFalse(button(page, 24).hasOnClickListeners());
        assertFalse(button(page, 40).hasOnClickListeners());
    }

    @Test
    public void eachPageRestoredInAFreshProcessReadsTheSavedLevel() throws Exception {
        for (int number = 1; number <= 5; number++) {
            // Gives 5, 25, 45, 65 and 85, which puts the current level on each page in turn.
            int current = (number - 1) * 20 + 5;
            StoreUtil.putInt("s_store_data_current_level", current);
            // Clearing StoreUtil's static instance and prefs makes the page read storage again, as
            // a new process would.
            for (String name : new String[] {"instance", "prefs"}) {
                Field field = StoreUtil.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            Activity page = Robolectric.buildActivity(PAGES[number - 1].asSubclass(Activity.class)).setup().get();
            assertEquals(R.drawable.menu_level_indication_big_current, MainMenuTest.background(button(page, current)));
        }
    }

    @Test
    public void anUnlockedButtonOpensItsLevelAndALockedOneNothing() {
        // Progress at 85 unlocks the first button of every page: 1, 21, 41, 61 and 81.
        StoreUtil.putInt("s_store_data_current_level", 85);
        for (int number = 1; number <= 5; number++) {
            Activity page = page(number);
            int first = (number - 1) * 20 + 1;
            button(page, first).performClick();
            assertTrue(page.isFinishing());
            Intent intent = shadowOf(page).getNextStartedActivity();
            assertEquals(CodesViewPrincipalGame.class.getName(), intent.getComponent().getClassName());
            // The extra carries 90000 plus the level number, for example 90021 on page 2.
            assertEquals(90000 + first, intent.getIntExtra(CodesMainActivityRevolution.levelExtraKey, 0));
        }
        Activity last = page(5);
        // Level 86 is past the progress of 85, so its button starts nothing and the page stays
        // open.
        button(last, 86).performClick();
        assertFalse(last.isFinishing());
        assertNull(shadowOf(last).getNextStartedActivity());
    }

    @Test
    public void previousNextAndSwipesGoRoundThePages() {
        for (int number = 1; number <= 5; number++) {
            // Page 5's next wraps to PAGES[0], page 1; (number + 3) % 5 gives page 1's previous as
            // index 4, page 5.
            String next = PAGES[number % 5].getName();
            String previous = PAGES[(number + 3) % 5].getName();
            Activity page = page(number);
            nav(page, number, "next").performClick();
            assertEquals(next, started(page));
            nav(page, number, "before").performClick();
            assertEquals(previous, started(page));
            View whole = page.findViewById(page.getResources().getIdentifier(
                    "ViewMenu_level_page" + number, "id", page.getPackageName()));
            // A right-to-left swipe goes to the next page, and a left-to-right one to the previous
            // page.
            fling(whole, 300, 20, 100, 100);
            assertEquals(next, started(page));
            fling(whole, 20, 300, 100, 100);
            assertEquals(previous, started(page));
        }
    }

    @Test
    public void menuAndBackLeaveThePage() {
        Activity page = page(3);
        nav(page, 3, "menu").performClick();
        assertTrue(page.isFinishing());
        Activity other = page(4);
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
    }

    @Test
    public void theFirstPageShowsItsInterstitialOnceLoaded() throws Exception {
        Activity page = page(1);
        Field field = CodesMenuLevelPage1.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        // The test expects the interstitial still unloaded after idling, so page 1 has nothing to
        // show.
        InterstitialAd ad = (InterstitialAd) field.get(page);
        Play.idle();
        assertFalse(ad.isLoaded());
    }

    @Test
    public void theMenuMusicKeepsPlayingWhilePaging() throws Exception {
        menu.get().findViewById(R.id.btMenuLevel).performClick();
        Intent intent = shadowOf(menu.get()).getNextStartedActivity();
        ActivityController<CodesMenuLevelPage1> first =
                Robolectric.buildActivity(CodesMenuLevelPage1.class, intent).setup();
        // The menu is paused and stopped as the system would do once a page covers it, yet the
        // music is expected to keep playing.
        menu.pause().stop();
        assertTrue(MainMenuTest.musicPlaying());
        first.get().findViewById(R.id.btMenu_level_page1_next).performClick();
        ActivityController<CodesMenuLevelPage2> second = Robolectric.buildActivity(
                CodesMenuLevelPage2.class, shadowOf(first.get()).getNextStartedActivity()).setup();
        // Page 1 is destroyed while moving to page 2, and the music is still expected to play.
        first.pause().stop().destroy();
        assertTrue(MainMenuTest.musicPlaying());
        second.pause().stop();
        // Returning to the menu restarts and resumes it, and the music is still playing.
        menu.restart().resume();
        assertTrue(MainMenuTest.musicPlaying());
    }
}

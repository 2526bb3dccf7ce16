/*
 * Base for tests that play one level at a time on the game screen. setUp opens the game at level 1
 * in a fresh process, and level stores a variant and progress before loading level n, so the level
 * binds to that variant. accepted tells an accepted code apart by a rise in stored progress, and
 * tearDown gives the next level time to bind before stopping its timers.
 */
package com.ralrerio.codes100revolution;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Test helper: a player at the game screen, playing one level at a time. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
abstract class LevelPlay {
    CodesViewPrincipalGame game;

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
        // Stops the timers of whichever level is current at the end, often the next one after a
        // pass.
        game.getCurrentRiddle().stopTimers();
    }

    /** Loads level n with the given variant and returns it bound. */
    BaseLevel level(int n, int variant) throws Exception {
        // The variant is stored before loading because binding reads it; setting progress to n
        // lets accepted see the rise to n + 1.
        StoreUtil.putInt("s_store_data_level_code_id_" + n, variant);
        StoreUtil.putInt("s_store_data_current_level", n);
        return Play.load(game, n);
    }

    View view(int id) {
        return game.findViewById(id);
    }

    int picture(int id) {
        return MainMenuTest.background(view(id));
    }

    /** Types the code and checks it; true when the game accepted it and moved on. */
    boolean accepted(String code) {
        int before = StoreUtil.getInt("s_store_data_current_level");
        Play.type(game, code);
        Play.tap(game, R.id.btCodeCheck);
        // True only when progress rises by exactly one, so a right code on a level below the saved
        // progress counts as not accepted.
        return StoreUtil.getInt("s_store_data_current_level") == before + 1;
    }

    /** Lets the main looper run for the given time, frame by frame. */
    void play(int millis) {
        // One idle pass per 20 ms, so 500 ms gives 25 passes; any remainder under 20 ms is
        // dropped.
        for (int i = 0; i < millis / 20; i++) {
            Play.idle();
        }
    }

    void taps(int id, int times) {
        for (int i = 0; i < times; i++) {
            Play.tap(game, id);
        }
    }

    /** Waits, in real time, for the level's own threads until the condition holds. */
    void waitFor(java.util.function.BooleanSupplier condition, int seconds) throws Exception {
        // Polls at 50 ms, 20 times per second, for example up to 60 polls for 3 s, then fails if
        // the condition still does not hold.
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            Play.idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    int id(String name) {
        // Returns 0 when no id has that name.
        return game.getResources().getIdentifier(name, "id", game.getPackageName());
    }
}

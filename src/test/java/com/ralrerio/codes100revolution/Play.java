/*
 * Test helpers that reset process-wide state and act on the game screen as a player would. open()
 * and load() both end in waitLevel(), which runs the main looper and sleeps until the riddle slot
 * holds a new level in a new view. BOUND is kept across calls and remembers each level's view, so
 * a later wait can tell a fresh view from the old one. The keypad and text helpers idle after each
 * press.
 */
package com.ralrerio.codes100revolution;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: a fresh process, and a player's hands on the game screen. */
final class Play {
    private Play() {
    }

    /** A new process: the phone's host settings, and StoreUtil not yet bound to any activity. */
    static void freshProcess() throws Exception {
        AppStart.phone();
        Field instance = StoreUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The first argument is null because the field is static.
        instance.set(null, null);
    }

    /** Runs the main looper for one frame, so layout passes lift their barriers. */
    static void idle() {
        // Moves the paused looper's clock on by 20 ms and runs whatever falls due; no real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Opens the game screen as the menus do, and waits until its level is bound. */
    static CodesViewPrincipalGame open(int level) throws Exception {
        return open(level, null);
    }

    static CodesViewPrincipalGame open(int level, ActivityController<CodesViewPrincipalGame>[] holder)
            throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodesViewPrincipalGame.class);
        // The same encoding the menu uses: level 1 travels as 90001.
        intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90000 + level);
        ActivityController<CodesViewPrincipalGame> controller =
                Robolectric.buildActivity(CodesViewPrincipalGame.class, intent).setup();
        if (holder != null) {
            holder[0] = controller;
        }
        CodesViewPrincipalGame game = controller.get();
        waitLevel(game, null);
        return game;
    }

    /** The view each level was bound in, as the slot held it when the level was seen bound. */
    private static final Map<BaseLevel, View> BOUND = new WeakHashMap<>();

    /** Waits until the game holds a level other than before and has bound it in a new view. */
    static BaseLevel waitLevel(CodesViewPrincipalGame game, BaseLevel before) throws Exception {
        ViewGroup slot = (ViewGroup) game.findViewById(R.id.layoutRiddle);
        View oldView = before == null ? null : BOUND.get(before);
        // Up to 500 rounds, which is 10 s of looper time and at least 5 s of real sleep, before
        // the test fails.
        for (int i = 0; i < 500; i++) {
            idle();
            BaseLevel now = game.getCurrentRiddle();
            View view = slot.getChildAt(0);
            // Both the level and the slot's child must be new. With a null before, any non-null
            // level in any view passes.
            if (now != null && now != before && view != null && view != oldView) {
                BOUND.put(now, view);
                return now;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the level did not bind: " + game.getCurrentRiddle());
    }

    /** Loads level n in the open game screen, as the game does between levels. */
    static BaseLevel load(CodesViewPrincipalGame game, int level) throws Exception {
        BaseLevel before = game.getCurrentRiddle();
        game.loadLevel(90000 + level);
        return waitLevel(game, before);
    }

    static void tap(CodesViewPrincipalGame game, int id) {
        game.findViewById(id).performClick();
        idle();
    }

    private static final int[] DIGITS = {R.id.btCodeNumber0, R.id.btCodeNumber1, R.id.btCodeNumber2,
            R.id.btCodeNumber3, R.id.btCodeNumber4, R.id.btCodeNumber5, R.id.btCodeNumber6,
            R.id.btCodeNumber7, R.id.btCodeNumber8, R.id.btCodeNumber9};

    static void type(CodesViewPrincipalGame game, String code) {
        for (char c : code.toCharArray()) {
            // c - '0' turns '0' to '9' into a button index, so "42" taps 4 then 2; any other
            // character indexes outside the array and throws.
            tap(game, DIGITS[c - '0']);
        }
    }

    static String screen(CodesViewPrincipalGame game) {
        return ((TextView) game.findViewById(R.id.ImCodePrincipalViewScreen)).getText().toString();
    }

    static String field(CodesViewPrincipalGame game) {
        return ((TextView) game.findViewById(R.id.ViewPcpGame_txt_field)).getText().toString();
    }
}

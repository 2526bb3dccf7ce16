/*
 * Loads single levels from 76 to 101 through LevelPlay's level(number, variant) and plays each to
 * its reveal. This includes the levels kept out of the common path whose answer is not a fixed
 * code: the time of day, a random code, two codes in order, an empty check, and level 101, which
 * is never solved. Other tests read from posted notifications, started intents and a private
 * rotation field.
 */
package com.ralrerio.codes100revolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

/** The mechanisms of levels 76 to 101, each played to its reveal on the game screen. */
public class LevelsSeventySixToHundredOneTest extends LevelPlay {
    @Test
    public void level76TheTimeNowTypedAsFourDigitsWithinItsMargin() throws Exception {
        level(76, 1);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Hour and minute form the code, so 9:05 gives 905. Five minutes later, 0910, is refused,
        // 905 without its leading zero is refused, and 0905 is accepted.
        int code = now.get(java.util.Calendar.HOUR_OF_DAY) * 100 + now.get(java.util.Calendar.MINUTE);
        assertFalse(accepted(String.format("%04d", (code + 5) % 2400)));
        assertFalse(accepted("" + code % 1000));
        assertTrue(accepted(String.format("%04d", code)));
    }

    @Test
    public void level77RefreshPressedThreeTimesShowsTheCodePicture() throws Exception {
        level(77, 2);
        Play.tap(game, R.id.btCodeNumberRefresh);
        // Two refreshes leave the code picture hidden; the third shows it.
        Play.tap(game, R.id.btCodeNumberRefresh);
        assertFalse(picture(R.id.Level_rev_generic_2) == R.drawable.recycle_specific_2);
        Play.tap(game, R.id.btCodeNumberRefresh);
        assertEquals(R.drawable.recycle_specific_2, picture(R.id.Level_rev_generic_2));
        assertTrue(accepted("492"));
    }

    @Test
    public void level79HintTwoAndTheSolutionShowTheGuideOfTheVariant() throws Exception {
        level(79, 1);
        Play.tap(game, R.id.ViewPcpGame_bt_indice_2);
        // Hint 2 in variant 1 and the solution in variant 2 each set their own guide picture.
        assertEquals(R.drawable.mosaic_guide_indice_1, picture(R.id.Level_rev_generic_3));
        level(79, 2);
        Play.tap(game, R.id.ViewPcpGame_bt_solution);
        assertEquals(R.drawable.mosaic_guide_indice_23, picture(R.id.Level_rev_generic_3));
    }

    @Test
    public void level80TheKnightTakenToItsTargetByKnightMovesRevealsTheCode() throws Exception {
        level(80, 1);
        // A first tap on the target square starts no animation; after the five squares that
        // follow, L1C1 must show the target picture and be animating.
        Play.tap(game, R.id.LevelChess_game_squares_L1C1);
        assertEquals(null, view(R.id.LevelChess_game_squares_L1C1).getAnimation());
        for (String square : new String[] {"L3C3", "L1C2", "L2C4", "L3C2", "L1C1"}) {
            Play.tap(game, id("LevelChess_game_squares_" + square));
        }
        assertEquals(R.drawable.chess_bt_1_target_horse, picture(R.id.LevelChess_game_squares_L1C1));
        assertTrue(view(R.id.LevelChess_game_squares_L1C1).getAnimation() != null);
        assertTrue(accepted(game.getCurrentRiddle().getAnswer()));
    }

    @Test
    public void level84TheTilesTurnedUprightShowTheCode() throws Exception {
        BaseLevel turn = level(84, 1);
        for (int r = 1; r <= 4; r++) {
            for (int c = 1; c <= 4; c++) {
                java.lang.reflect.Field rotation = PuzzleTurnLevel.class.getDeclaredField("rotationL" + r + "C" + c);
                rotation.setAccessible(true);
                // The rotation is read by reflection and sets the tap count so that rotation plus
                // taps is a multiple of 4: rotation 1 takes 3 taps and rotation 0 takes none.
                int taps = (4 - rotation.getInt(turn)) % 4;
                for (int i = 0; i < taps; i++) {
                    Play.tap(game, id("LevelPuzzleturn_game_squares_L" + r + "C" + c));
                }
            }
        }
        assertEquals(R.drawable.puzzleturn_square_l2c3, picture(R.id.LevelPuzzleturn_game_squares_L2C3));
        assertTrue(accepted(turn.getAnswer()));
    }

    @Test
    public void level86ANewRandomCodeEachTimeThatHintOneGives() throws Exception {
        level(86, 1);
        // Hint 1 puts the code in the field; it must be four digits and be accepted as typed.
        Play.tap(game, R.id.ViewPcpGame_bt_indice_1);
        String code = Play.field(game);
        assertTrue(code.matches("[0-9]{4}"));
        assertTrue(accepted(code));
    }

    @Test
    public void level90TheFirstCodeCheckedThenTheSecond() throws Exception {
        level(90, 1);
        // 27 is refused first, 658 is refused, and only then is 27 accepted, so the order of
        // checks decides the result.
        assertFalse(accepted("27"));
        assertFalse(accepted("658"));
        assertTrue(accepted("27"));
    }

    @Test
    public void level94CheckWithNothingTyped() throws Exception {
        level(94, 1);
        // A check of 0 is refused, and an empty check is accepted.
        assertFalse(accepted("0"));
        assertTrue(accepted(""));
    }

    @Test
    public void level97TheTilesTappedInOrderShowTheCodePanel() throws Exception {
        level(97, 2);
        // Tile 2 tapped first leaves the panel hidden; tiles 1 to 6 tapped in order show it.
        Play.tap(game, R.id.Level_rev_mahjong_bt_2);
        assertEquals(View.INVISIBLE, view(R.id.Level_rev_mahjong_specific).getVisibility());
        for (int k = 1; k <= 6; k++) {
            Play.tap(game, id("Level_rev_mahjong_bt_" + k));
        }
        assertEquals(View.VISIBLE, view(R.id.Level_rev_mahjong_specific).getVisibility());
        assertTrue(accepted("934"));
    }

    @Test
    public void level98TheButtonPostsANotificationCarryingTheCode() throws Exception {
        level(98, 1);
        Play.tap(game, R.id.Level_rev_message_bt);
        android.app.NotificationManager manager = (android.app.NotificationManager)
                game.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The notification posted under id 1 carries the code as its content text.
        android.app.Notification posted = org.robolectric.Shadows.shadowOf(manager).getNotification(1);
        String code = org.robolectric.Shadows.shadowOf(posted).getContentText().toString();
        assertTrue(accepted(code));
    }

    @Test
    public void level100TheButtonFacesReadInOrder() throws Exception {
        level(100, 2);
        // Variant 2 starts with faces 6, 5 and 2 on the three buttons.
        assertEquals(R.drawable.ontouch_bt_6, picture(R.id.Level_rev_ontouch_bt1));
        assertEquals(R.drawable.ontouch_bt_5, picture(R.id.Level_rev_ontouch_bt2));
        assertEquals(R.drawable.ontouch_bt_2, picture(R.id.Level_rev_ontouch_bt3));
        level(100, 1);
        View first = view(R.id.Level_rev_ontouch_bt1);
        Play.idle();
        long t = android.os.SystemClock.uptimeMillis();
        // The down event shows the touched face; the up event then changes the faces of both bt1
        // and bt2.
        first.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 2, 2, 0));
        assertEquals(R.drawable.ontouch_bt_touched, picture(R.id.Level_rev_ontouch_bt1));
        first.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 2, 2, 0));
        assertEquals(R.drawable.ontouch_bt_2, picture(R.id.Level_rev_ontouch_bt1));
        assertEquals(R.drawable.ontouch_bt_7, picture(R.id.Level_rev_ontouch_bt2));
        assertTrue(accepted("273"));
    }

    @Test
    public void level101TypingItsNumberOpensTheStorePageAndStaysUnsolved() throws Exception {
        BaseLevel last = level(101, 1);
        // Typing 101 starts an ACTION_VIEW intent but is refused, and the same level stays
        // current.
        assertFalse(accepted("101"));
        android.content.Intent store = org.robolectric.Shadows.shadowOf(game).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, store.getAction());
        assertEquals(last, game.getCurrentRiddle());
    }
}

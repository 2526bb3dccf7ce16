/*
 * Loads single levels from 26 to 50 through LevelPlay's level(number, variant) and plays each to
 * its reveal with taps, dialog choices and raw touches. On the way it checks pictures, layout
 * weights, visibility and the level's own fields before accepted() submits the code. Level 36 is
 * played as a take-away game against the level's own moves. Level 38 checks a rule on the digits
 * rather than one fixed code.
 */
package com.ralrerio.codes100revolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

/** The mechanisms of levels 26 to 50, each played to its reveal on the game screen. */
public class LevelsTwentySixToFiftyTest extends LevelPlay {
    @Test
    public void level26FourIndicatorsTappedIntoPlaceShowTheCodeRow() throws Exception {
        level(26, 1);
        View row = view(R.id.Level_rev_direction_2);
        taps(R.id.Level_rev_direction_indication_2, 3);
        taps(R.id.Level_rev_direction_indication_3, 1);
        // With three indicators set the row stays hidden and the fourth shows it. Changing
        // indicator 1 hides it again, yet 619 is still accepted after a refresh.
        assertEquals(View.INVISIBLE, row.getVisibility());
        taps(R.id.Level_rev_direction_indication_4, 2);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(R.drawable.direction_specific_1, picture(R.id.Level_rev_direction_2));
        taps(R.id.Level_rev_direction_indication_1, 2);
        assertEquals(View.INVISIBLE, row.getVisibility());
        Play.tap(game, R.id.btCodeNumberRefresh);
        assertTrue(accepted("619"));
    }

    @Test
    public void level27FiveTilesAtTheRightHeightsMoveTheBackgroundAway() throws Exception {
        level(27, 2);
        int[] tiles = {R.id.Level_rev_prison_masse_1, R.id.Level_rev_prison_masse_2,
                R.id.Level_rev_prison_masse_3, R.id.Level_rev_prison_masse_4, R.id.Level_rev_prison_masse_5};
        int[] heights = {1, 4, 0, 3, 2};
        for (int k = 0; k < 5; k++) {
            taps(tiles[k], heights[k]);
        }
        // The upper part's weight is 0.22 plus 0.11 per tap, so 4 taps on tile 2 give 0.66.
        assertEquals(0.22f + 0.11f * 4, ((android.widget.LinearLayout.LayoutParams)
                view(R.id.Level_rev_prison_masse_upper_2).getLayoutParams()).weight, 0.001f);
        play(3000);
        assertEquals(View.INVISIBLE, view(R.id.Level_rev_prison_background_3).getVisibility());
        assertEquals(R.drawable.prison_specific_2, picture(R.id.Level_rev_prison_background_2));
        assertTrue(accepted("7560168"));
    }

    @Test
    public void level29LeftAndRightTurnTheFrameThroughItsPositions() throws Exception {
        level(29, 1);
        // One right tap then two left taps leave the frame one step left of its start, on de_4
        // with indication 3.
        Play.tap(game, R.id.Level_rev_de_bt_right);
        assertEquals(R.drawable.de_generic_de_2, picture(R.id.Level_rev_de_background_2));
        assertEquals(R.drawable.de_generic_indication_1, picture(R.id.Level_rev_de_background_3));
        Play.tap(game, R.id.Level_rev_de_bt_left);
        Play.tap(game, R.id.Level_rev_de_bt_left);
        assertEquals(R.drawable.de_generic_de_4, picture(R.id.Level_rev_de_background_2));
        assertEquals(R.drawable.de_generic_indication_3, picture(R.id.Level_rev_de_background_3));
        assertTrue(accepted("1035"));
    }


    @Test
    public void level36LeavingThePhoneTheLastStickRevealsTheCode() throws Exception {
        BatonnetLevel sticks = (BatonnetLevel) level(36, 2);
        View title = view(R.id.LevelBatonnet_title);
        int take = 3;
        while (true) {
            Play.tap(game, R.id.LevelBatonnet_game_background);
            // Each round the background tap opens a pick dialog; item take - 1 is chosen and the
            // dialog's negative button is clicked.
            android.app.AlertDialog pick = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            org.robolectric.Shadows.shadowOf(pick).clickOnItem(take - 1);
            pick.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
            Play.idle();
            // left is read after the player's take; the loop then waits for the count to drop
            // below it, which is the level's own move, before choosing again.
            final int left = sticks.remainingBatonnets;
            if (left == 1) {
                break;
            }
            waitFor(() -> sticks.remainingBatonnets < left, 4);
            // The next take leaves a count one more than a multiple of 4: with 7 left, (7 - 1) % 4
            // = 2 sticks are taken, leaving 5.
            take = (sticks.remainingBatonnets - 1) % 4;
            play(600);
        }
        // With one stick left, the title must become visible and the first stick hidden within the
        // limit of 12.
        waitFor(() -> title.getVisibility() == View.VISIBLE && view(R.id.LevelBatonnet_batonnet_1).getVisibility() == View.INVISIBLE, 12);
        assertEquals(R.drawable.batonnet_specific_2, picture(R.id.LevelBatonnet_title));
        assertTrue(accepted("6173"));
    }

    @Test
    public void level38TheEyesBlinkAndAnyThreeDigitsAddingUpToThirteenPass() throws Exception {
        level(38, 1);
        waitFor(() -> view(R.id.Level_rev_generic_3).getVisibility() == View.VISIBLE, 5);
        // 444 adds up to 12 and 4405 has four digits, so both are refused; 715 adds up to 13 and
        // passes.
        assertFalse(accepted("444"));
        assertFalse(accepted("4405"));
        assertTrue(accepted("715"));
    }

    @Test
    public void level47TheEightPairsMatchedShowTheDigitsOnTheCards() throws Exception {
        level(47, 1);
        int[][] pairs = {{1, 15}, {2, 12}, {3, 13}, {4, 8}, {5, 10}, {6, 14}, {7, 11}, {9, 16}};
        // Cards 1 and 2 are not a pair, so after 600 of play card 1 shows the card_v picture
        // again.
        Play.tap(game, R.id.LevelMemory_bt_1);
        Play.tap(game, R.id.LevelMemory_bt_2);
        play(600);
        assertEquals(R.drawable.memory_generic_card_v, picture(R.id.LevelMemory_bt_1));
        for (int[] pair : pairs) {
            Play.tap(game, card(pair[0]));
            Play.tap(game, card(pair[1]));
            play(600);
        }
        // Once all eight pairs match, card 5 must show code picture 6 within the limit of 6.
        waitFor(() -> picture(R.id.LevelMemory_bt_5) == R.drawable.memory_generic_card_code_6, 6);
        assertTrue(accepted("6052"));
    }

    private int card(int k) {
        // Looks up the resource id of LevelMemory_bt_k by name; getIdentifier gives 0 when no such
        // id exists.
        return game.getResources().getIdentifier("LevelMemory_bt_" + k, "id", game.getPackageName());
    }

    @Test
    public void level49TheEightTagsInTheRightColoursShowTheCode() throws Exception {
        level(49, 2);
        // Odd tags 1, 3, 5 and 7 are tapped once, which turns tag 7 red; tag 8 then shows the
        // code.
        for (int k : new int[] {1, 3, 5, 7}) {
            Play.tap(game, game.getResources().getIdentifier("Level_rev_tag_bt_" + k, "id", game.getPackageName()));
        }
        assertEquals(R.drawable.tag_generic_tag_red_7, picture(R.id.Level_rev_tag_bt_7));
        Play.tap(game, R.id.Level_rev_tag_bt_8);
        assertEquals(R.drawable.tag_specific_2, picture(R.id.Level_rev_tag_2));
        assertTrue(accepted("794"));
    }

    @Test
    public void level50TouchingRunsTheCountdownAndTheScareThenRevealsTheCode() throws Exception {
        level(50, 2);
        View cover = view(R.id.Level_rev_donttouch_2);
        // A refresh while the countdown runs leaves the cover up.
        Play.tap(game, R.id.btCodeNumberRefresh);
        Thread.sleep(300);
        play(100);
        assertEquals(View.VISIBLE, cover.getVisibility());
        long t = android.os.SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The down event starts the countdown; its second number picture must show within 3, and
        // the cover must go within 12.
        waitFor(() -> picture(R.id.Level_rev_donttouch_3) == R.drawable.donttouch_generic_numbers_2, 3);
        waitFor(() -> cover.getVisibility() == View.INVISIBLE, 12);
        assertEquals(R.drawable.donttouch_specific_2, picture(R.id.Level_rev_donttouch_1));
        assertTrue(accepted("935"));
    }
}

/*
 * Loads single levels from 1 to 25 through LevelPlay's level(number, variant) and plays each to
 * its reveal with taps, touches, and the home and refresh buttons. On the way it checks pictures,
 * visibility, stored values or animations before accepted() submits the code. Some codes are found
 * at run time: level 23 finds its number by halving a range, and level 24 derives an age from the
 * date shown.
 */
package com.ralrerio.codes100revolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

/** The mechanisms of levels 1 to 25, each played to its reveal on the game screen. */
public class LevelsOneToTwentyFiveTest extends LevelPlay {
    @Test
    public void level2ATapTogglesThePicture() throws Exception {
        level(2, 2);
        Play.tap(game, R.id.Level_click_bt);
        // Each tap switches the picture between click_specific_2 and transparent.
        assertEquals(R.drawable.click_specific_2, picture(R.id.Level_click_2));
        Play.tap(game, R.id.Level_click_bt);
        assertEquals(R.drawable.transparent, picture(R.id.Level_click_2));
        assertTrue(accepted("14927"));
    }

    @Test
    public void level4ATapOpensTheSafeAndATapOnItsContentClosesIt() throws Exception {
        level(4, 1);
        assertEquals(View.INVISIBLE, view(R.id.Level_rev_coffre_2).getVisibility());
        Play.tap(game, R.id.Level_rev_coffre_bt);
        assertEquals(View.VISIBLE, view(R.id.Level_rev_coffre_2).getVisibility());
        Play.tap(game, R.id.Level_rev_coffre_2);
        assertEquals(View.INVISIBLE, view(R.id.Level_rev_coffre_2).getVisibility());
        assertTrue(accepted("312"));
    }

    @Test
    public void level7TheLampThenTheKeypadShowTheCode() throws Exception {
        level(7, 2);
        // Before the lamp is tapped, the keypad shows only its generic picture; once the lamp has
        // changed the background, the same tap shows the code.
        Play.tap(game, R.id.Level_rev_digicode_over_digicode);
        assertEquals(R.drawable.digicode_generic_digicode, picture(R.id.Level_rev_digicode_3));
        Play.tap(game, R.id.Level_rev_digicode_3);
        Play.tap(game, R.id.Level_rev_digicode_over_lamp);
        assertEquals(R.drawable.digicode_background_2, picture(R.id.Level_rev_digicode_2));
        Play.tap(game, R.id.Level_rev_digicode_over_digicode);
        assertEquals(R.drawable.digicode_specific_2, picture(R.id.Level_rev_digicode_3));
        assertTrue(accepted("2976"));
    }

    @Test
    public void level8TheCountryChosenIsStoredAndDecidesTheAnswer() throws Exception {
        BaseLevel eight = level(8, 1);
        Play.tap(game, R.id.Level_rev_destination_bt_3);
        // The choice is written to the store and read back on reload: after Play.load the Japan
        // picture still shows, and 817 is the code accepted.
        assertEquals(3, StoreUtil.getInt("s_store_data_level_destination"));
        assertEquals(R.drawable.destination_generic_japan, picture(R.id.Level_rev_destination_1));
        assertEquals(View.INVISIBLE, view(R.id.Level_rev_destination_2).getVisibility());
        assertFalse(accepted("354"));

        Play.load(game, 8);
        assertEquals(R.drawable.destination_generic_japan, picture(R.id.Level_rev_destination_1));
        assertTrue(accepted("817"));
    }

    @Test
    public void level9TheMapButtonGoesThroughItsFourSteps() throws Exception {
        level(9, 1);
        int[] indications = {R.drawable.tresormap_map_generic_indication_1,
                R.drawable.tresormap_map_generic_indication_2, R.drawable.tresormap_map_generic_indication_3};
        for (int step = 0; step < 3; step++) {
            Play.tap(game, R.id.Level_rev_tresormap_button);
            assertEquals(View.VISIBLE, view(R.id.Level_rev_tresormap_background_5).getVisibility());
            assertEquals(indications[step], picture(R.id.Level_rev_tresormap_background_5));
        }
        Play.tap(game, R.id.Level_rev_tresormap_button);
        // The fourth tap hides the indicator and shows the code picture instead.
        assertEquals(View.INVISIBLE, view(R.id.Level_rev_tresormap_background_5).getVisibility());
        assertEquals(R.drawable.tresormap_specific_1, picture(R.id.Level_rev_tresormap_background_3));
        assertTrue(accepted("732"));
    }


    @Test
    public void level12TheTapsDuringTheCloseOpenBothDoorsOnTheCode() throws Exception {
        level(12, 1);
        Play.tap(game, R.id.Level_rev_store_bt);
        // After 3000 of play the button shows its open picture; the 82 taps that follow must leave
        // both doors sharing one Animation object.
        play(3000);
        assertEquals(R.drawable.store_generic_button_open, picture(R.id.Level_rev_store_bt));
        for (int i = 0; i < 82; i++) {
            Play.tap(game, R.id.Level_rev_store_bt);
        }
        assertTrue(view(R.id.Level_rev_store_2).getAnimation() != null);
        assertTrue(view(R.id.Level_rev_store_2).getAnimation() == view(R.id.Level_rev_store_3).getAnimation());
        assertTrue(accepted("169"));
    }

    @Test
    public void level20HoldingLaunchLightsTheIndicatorsAndTheRocketLeaves() throws Exception {
        level(20, 2);
        // Hint 2 is taken first; the launch button then gets a down event with no up, so it stays
        // held.
        Play.tap(game, R.id.ViewPcpGame_bt_indice_2);
        View launch = view(R.id.LevelRocket_button_1);
        long t = android.os.SystemClock.uptimeMillis();
        launch.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 2, 2, 0));
        View rocket = view(R.id.LevelRocket_image_rocket);
        // Up to 120 rounds of a 100 ms real sleep plus play(100) run until the rocket is no longer
        // visible.
        for (int i = 0; i < 120 && rocket.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            play(100);
        }
        assertEquals(View.INVISIBLE, rocket.getVisibility());
        assertEquals(R.drawable.rocket_generic_indication_green, picture(R.id.LevelRocket_indication_5));
        assertTrue(accepted("1958"));
    }

    @Test
    public void level21TheFourDialsSetRightFadeInTheCode() throws Exception {
        level(21, 1);
        int[] dials = {R.id.Level_rev_country_bt_1, R.id.Level_rev_country_bt_2,
                R.id.Level_rev_country_bt_3, R.id.Level_rev_country_bt_4};
        // Each dial is tapped a fixed number of times, and the code fades in after 1200 of play.
        int[] taps = {11, 7, 8, 11};
        for (int d = 0; d < 4; d++) {
            for (int i = 0; i < taps[d]; i++) {
                Play.tap(game, dials[d]);
            }
        }
        play(1200);
        assertEquals(R.drawable.country_specific_1, picture(R.id.Level_rev_country_background_2));
        assertTrue(accepted("5639"));
    }

    @Test
    public void level23TheArrowsLeadToTheThreeDigitNumber() throws Exception {
        level(23, 1);
        int low = 100;
        int high = 1000;
        // A binary search over 100 to 1000. The first guess is (100 + 1000) / 2 = 550; if the
        // arrow shows up, the range becomes 551 to 1000 and the next guess is 775. Twelve guesses
        // cover more than the 901 numbers.
        for (int guess = 0; guess < 12; guess++) {
            int middle = (low + high) / 2;
            // A refused guess leaves the arrow picture on Level_rev_generic_2, and that arrow sets
            // the next range.
            if (accepted("" + middle)) {
                return;
            }
            if (picture(R.id.Level_rev_generic_2) == R.drawable.updown_generic_up) {
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        throw new AssertionError("never found");
    }

    @Test
    public void level23ARefreshDrawsAgainAThreeDigitNumber() throws Exception {
        StoreUtil.putInt("s_store_data_nbr_lock", 50);
        level(23, 1);
        // Forty refreshes each draw a number, and the solution field must hold three characters
        // every time.
        for (int i = 0; i < 40; i++) {
            Play.tap(game, R.id.btCodeNumberRefresh);
            Play.tap(game, R.id.ViewPcpGame_bt_solution);
            assertEquals(3, Play.field(game).length());
            Play.tap(game, R.id.ViewPcpGame_bt_solution);
        }
    }

    @Test
    public void level24TheDateShownGivesTheAgeStoredOnce() throws Exception {
        level(24, 1);
        String date = ((android.widget.TextView) view(R.id.Level_rev_baby_text_date)).getText().toString();
        // The text from index 6 on is parsed as the year, and the age is this calendar year minus
        // it; the level must have stored that same age.
        int age = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - Integer.parseInt(date.substring(6));
        assertEquals(age, StoreUtil.getInt("s_store_data_level_baby"));
        assertTrue(accepted("" + age));
    }

    @Test
    public void level25LeavingWithHomeShowsTheCodeOnTheWayBack() throws Exception {
        level(25, 1);
        assertEquals(View.INVISIBLE, view(R.id.Level_rev_generic_2).getVisibility());
        Play.tap(game, R.id.layoutPrincipal_banner_bt_home);
        // Play.open(25) builds a new activity, so game is replaced before the code picture is read
        // from it.
        game = Play.open(25);
        assertEquals(View.VISIBLE, view(R.id.Level_rev_generic_2).getVisibility());
        assertEquals(R.drawable.exit_specific_1, picture(R.id.Level_rev_generic_2));
        assertTrue(accepted("81287"));
    }
}

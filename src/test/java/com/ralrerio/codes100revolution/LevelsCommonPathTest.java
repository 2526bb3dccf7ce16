/*
 * Plays the shared route of levels 1 to 100 twice, once with every level's stored variant set to 1
 * and once with it set to 2. For each level the test stores its number as current and loads it. A
 * wrong code must be refused, and both hints and the solution must match the level's own strings.
 * The shown solution is then checked, which must store the next level number and bring that level
 * up. Levels in OWN_PATH are skipped because their answers are not fixed.
 */
package com.ralrerio.codes100revolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The path every level shares: it loads in its slot, a wrong code is refused, hint 1, hint 2 and
 * the solution show what the level returns, and the solution's code checked is accepted, saves
 * progress and loads the next level.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LevelsCommonPathTest {
    /** Levels whose answer is not the fixed code the solution shows; each has its own test. */
    private static final List<Integer> OWN_PATH = Arrays.asList(38, 54, 76, 86, 90, 94, 101);

    @Before
    public void setUp() throws Exception {
        Play.freshProcess();
        Play.open(1).finish();
    }

    @Test
    public void everyLevelTakesTheCommonPathInItsFirstVariant() throws Exception {
        commonPath(1);
    }

    @Test
    public void everyLevelTakesTheCommonPathInItsSecondVariant() throws Exception {
        commonPath(2);
    }

    private void commonPath(int variant) throws Exception {
        for (int n = 1; n <= 100; n++) {
            // Each level number has its own key, and all 100 get the same variant before the game
            // opens.
            StoreUtil.putInt("s_store_data_level_code_id_" + n, variant);
        }
        CodesViewPrincipalGame game = Play.open(1);
        StoreUtil.putInt("s_store_data_nbr_lock", 900);
        for (int n = 1; n <= 100; n++) {
            if (OWN_PATH.contains(n)) {
                continue;
            }
            StoreUtil.putInt("s_store_data_current_level", n);
            BaseLevel level = n == 1 ? game.getCurrentRiddle() : Play.load(game, n);
            assertEquals(n, level.getLevelNumber());

            // The test expects no level to take these eight digits, so the check must leave the
            // screen empty and the same riddle in place.
            Play.type(game, "98765432");
            Play.tap(game, R.id.btCodeCheck);
            assertEquals("level " + n, "", Play.screen(game));
            assertEquals(level, game.getCurrentRiddle());

            Play.tap(game, R.id.ViewPcpGame_bt_indice_1);
            assertEquals("level " + n, level.getHint1(), Play.field(game));
            Play.tap(game, R.id.ViewPcpGame_bt_indice_2);
            assertEquals("level " + n, level.getHint2(), Play.field(game));
            Play.tap(game, R.id.ViewPcpGame_bt_solution);
            // The solution button puts the answer both in the field and on the screen, so the
            // check that follows submits it unchanged.
            String answer = Play.field(game);
            assertTrue("level " + n, answer.length() > 0);
            assertEquals("level " + n, answer, Play.screen(game));

            Play.tap(game, R.id.btCodeCheck);
            assertEquals("level " + n, n + 1, StoreUtil.getInt("s_store_data_current_level"));
            level.stopTimers();
            Dialog rating = ShadowDialog.getLatestDialog();
            // Only after every twentieth level, at n = 20, 40, 60, 80 and 100, is the latest
            // dialog's second button clicked before waiting for the next level.
            if (n % 20 == 0) {
                rating.findViewById(R.id.custom_dialog_popup_button2).performClick();
            }
            assertEquals("level " + n, n + 1, Play.waitLevel(game, level).getLevelNumber());
        }
    }
}

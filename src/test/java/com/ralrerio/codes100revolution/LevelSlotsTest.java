/*
 * Opens the game at level 1 and loads every level slot from 1 to 101 in turn, checking that each
 * slot builds the level carrying its own number.
 */
package com.ralrerio.codes100revolution;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LevelSlotsTest {

    @Before
    public void setUp() throws Exception {
        Play.freshProcess();
    }

    @Test
    public void everySlotBuildsTheLevelOfItsNumber() throws Exception {
        CodesViewPrincipalGame game = Play.open(1);
        for (int n = 1; n <= 101; n++) {
            // Level 1 is already built by Play.open(1), so only slots 2 to 101 go through
            // Play.load.
            BaseLevel level = n == 1 ? game.getCurrentRiddle() : Play.load(game, n);
            assertEquals(n, level.getLevelNumber());
            level.stopTimers();
        }
    }
}

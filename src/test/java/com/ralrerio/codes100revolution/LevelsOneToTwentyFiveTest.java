package com.ralrerio.codes100revolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The mechanisms of levels 1 to 25, each played to its reveal on the game screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LevelsOneToTwentyFiveTest {
    private CodesViewPrincipalGame game;

    @Before
    public void setUp() throws Exception {
        Play.freshProcess();
        game = Play.open(1);
    }

    @After
    public void tearDown() {
        game.getCurrentRiddle().stopTimers();
    }

    /** Loads level n with the given variant and returns it bound. */
    private BaseLevel level(int n, int variant) throws Exception {
        StoreUtil.putInt("s_store_data_level_code_id_" + n, variant);
        StoreUtil.putInt("s_store_data_current_level", n);
        return Play.load(game, n);
    }

    private View view(int id) {
        return game.findViewById(id);
    }

    private int picture(int id) {
        return MainMenuTest.background(view(id));
    }

    /** Types the code and checks it; true when the game accepted it and moved on. */
    private boolean accepted(String code) {
        int before = StoreUtil.getInt("s_store_data_current_level");
        Play.type(game, code);
        Play.tap(game, R.id.btCodeCheck);
        return StoreUtil.getInt("s_store_data_current_level") == before + 1;
    }

    @Test
    public void level2ATapTogglesThePicture() throws Exception {
        level(2, 2);
        Play.tap(game, R.id.Level_click_bt);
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
        assertEquals(View.INVISIBLE, view(R.id.Level_rev_tresormap_background_5).getVisibility());
        assertEquals(R.drawable.tresormap_specific_1, picture(R.id.Level_rev_tresormap_background_3));
        assertTrue(accepted("732"));
    }
}

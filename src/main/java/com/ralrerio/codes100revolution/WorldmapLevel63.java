/*
 * Level 63 uses its own world-map layout. bindViews places the variant's image in one view and the
 * answer in a field, and the guide view sits in another view. The stored value for level 63
 * chooses among three variants, and any value other than 2 or 3 gives the first. getAnswer reads
 * that value again to show the matching solution image, and onHide makes the guide view invisible.
 * No background is set here, and the hints only return text.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class WorldmapLevel63 extends BaseLevel implements Level {

    private LinearLayout specificLayout;
    private LinearLayout guideLayout;
    /**
     * The answer stays empty until bindViews chooses a variant.
     */
    private String answer = "";

    public WorldmapLevel63(CodesViewPrincipalGame codesView) {
        super(codesView);
        initState();
    }

    @Override
    public boolean checkAnswer(String enteredPassword) {
        // Only an exact match passes, for example "5" in the default variant or "720" in variant
        // 3.
        if (enteredPassword.equals(this.answer)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getAnswer() {
        guideLayout.setVisibility(View.VISIBLE);
        // The solution image is chosen by reading the stored variant again, using the same mapping
        // as bindViews, so it pairs with the answer set there.
        int level = StoreUtil.getIntValue("s_store_data_level_code_id_63");
        switch (level) {
            case 2:
                guideLayout.setBackgroundResource(R.drawable.worldmap_guide_solution_2);
                break;
            case 3:
                guideLayout.setBackgroundResource(R.drawable.worldmap_guide_solution_3);
                break;
            default:
                guideLayout.setBackgroundResource(R.drawable.worldmap_guide_solution_1);
                break;
        }
        return answer;
    }

    @Override
    public int getLevelNumber() {
        return 63;
    }

    @Override
    public void bindViews() {
        // This level uses the third and fifth views of the world-map layout rather than the
        // generic views.
        this.specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_worldmap_3);
        this.guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_worldmap_5);
        int level = StoreUtil.getIntValue("s_store_data_level_code_id_63");
        switch (level) {
            case 2:
                this.specificLayout.setBackgroundResource(R.drawable.worldmap_specific_2);
                answer = "75";
                break;
            case 3:
                this.specificLayout.setBackgroundResource(R.drawable.worldmap_specific_3);
                answer = "720";
                break;
            default:
                this.specificLayout.setBackgroundResource(R.drawable.worldmap_specific_1);
                answer = "5";
                break;
        }
    }

    @Override
    public void reset() {
        this.count = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_worldmap;
    }

    @Override
    public void stopTimers() {
    }

    public void initState() {
        this.count = 0;
    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level063);
    }

    @Override
    public String getHint2() {
        return game.getString(R.string.s_indice2_level063);
    }

    @Override
    public void onHide() {
        // Hiding the level makes the solution image that getAnswer showed invisible again.
        guideLayout.setVisibility(View.INVISIBLE);
    }
}

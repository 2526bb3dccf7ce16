/*
 * Shows a picture puzzle whose image and answer code are chosen from a stored variant number.
 * bindViews must run first, since it looks up the three layouts every other method uses. The root
 * layout gets the shared background, the second layout the variant picture, and the third layout
 * acts as an overlay that getHint2 and getAnswer fill with a guide image and onHide hides again.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class MatchLevel48 extends BaseLevel implements Level {
    private LinearLayout rootLayout;
    private LinearLayout specificLayout;
    private LinearLayout solutionLayout;
    private String answer = "";

    public MatchLevel48(CodesViewPrincipalGame game) {
        super(game);
        initState();
    }
		
    @Override
    public int getLevelNumber() {
        return 48;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_generic;
    }

    public void initState() {
        count = 0;
    }

    @Override
    public boolean checkAnswer(String answer) {
		// Exact, case-sensitive match; a null argument throws NullPointerException.
		if (answer.equals(this.answer)) return true;
        return false;
    }

    @Override
    public String getAnswer() {
        solutionLayout.setVisibility(View.VISIBLE);
        solutionLayout.setBackgroundResource(R.drawable.allumette_guide_solution);
        return answer;
    }
	
	@Override
	public void onHide() {
		// Hides the overlay opened by getHint2 or getAnswer; its background stays set until one of
		// them replaces it.
		solutionLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level048);
    }

    @Override
    public String getHint2() {
		// The hint overlay uses a different drawable from the solution image that getAnswer shows.
		solutionLayout.setVisibility(View.VISIBLE);
        solutionLayout.setBackgroundResource(R.drawable.allumette_guide_indice);
		return game.getString(R.string.s_indice2_level048);
    }

    @Override
    public void stopTimers() {
    }

    @Override
	public void bindViews() {
        rootLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
        rootLayout.setBackgroundResource(R.drawable.allumette_generic_background);

        specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
        solutionLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);

		// Store loading
		int numVar = StoreUtil.getIntValue("s_store_data_level_code_id_48");
		// Only a stored 2 selects the second variant; any other value falls through default to
		// variant 1.
		switch(numVar) {
			default:
			case 1:
				specificLayout.setBackgroundResource(R.drawable.allumette_specific_1);
				answer = "6893";
				break;
			case 2:
				specificLayout.setBackgroundResource(R.drawable.allumette_specific_2);
				answer = "6983";
				break;
		}
    }
	
	@Override
	public void reset() {
		count = 0;
    }
}

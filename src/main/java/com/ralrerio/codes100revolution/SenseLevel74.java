/*
 * Shows a picture puzzle whose image and numeric answer are chosen from a stored variant number.
 * bindViews must run first, since it looks up the three layouts the other methods use. The root
 * layout gets the shared background, the second layout the variant picture, and the third layout
 * acts as an overlay that getHint2 fills with a hint image and getAnswer with a solution image,
 * and that onHide hides again.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class SenseLevel74 extends BaseLevel implements Level {
    private LinearLayout rootLayout;
    private LinearLayout specificLayout;
    private LinearLayout solutionLayout;
    private String answer = "";

    public SenseLevel74(CodesViewPrincipalGame game) {
        super(game);
        initState();
    }
		
    @Override
    public int getLevelNumber() {
        return 74;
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
		// Exact string match against the variant answer; a null argument throws
		// NullPointerException.
		if (answer.equals(this.answer)) return true;
        return false;
    }

    @Override
    public String getAnswer() {
        solutionLayout.setVisibility(View.VISIBLE);
        solutionLayout.setBackgroundResource(R.drawable.sense_guide_solution);
        return answer;
    }
	
	@Override
	public void onHide() {
		// Hides the overlay opened by getHint2 or getAnswer; its background stays until one of
		// them replaces it.
		solutionLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level074);
    }

    @Override
    public String getHint2() {
		// The hint overlay uses a different drawable from the solution image shown by getAnswer.
		solutionLayout.setVisibility(View.VISIBLE);
        solutionLayout.setBackgroundResource(R.drawable.sense_guide_indice);
		return game.getString(R.string.s_indice2_level074);
    }

    @Override
    public void stopTimers() {
    }

    @Override
	public void bindViews() {
        rootLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
        rootLayout.setBackgroundResource(R.drawable.sense_generic_background);

        specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
        solutionLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);

		// Store loading
		int numVar = StoreUtil.getIntValue("s_store_data_level_code_id_74");
		// Stored values 2 and 3 pick those variants; anything else falls through default to
		// variant 1.
		switch(numVar) {
			default:
			case 1:
				specificLayout.setBackgroundResource(R.drawable.sense_spefic_1);
				answer = "97297";
				break;
			case 2:
				specificLayout.setBackgroundResource(R.drawable.sense_spefic_2);
				answer = "56356";
				break;
			case 3:
				specificLayout.setBackgroundResource(R.drawable.sense_spefic_3);
				answer = "63863";
				break;
		}
    }
	
	@Override
	public void reset() {
		count = 0;
    }
}

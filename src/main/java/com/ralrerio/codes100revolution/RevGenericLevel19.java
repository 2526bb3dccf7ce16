/*
 * Level 19 screen. bindViews looks up three panels, reads a stored variant number, and uses it to
 * set both the code image and the expected answer, so bindViews must run before anything touches
 * solutionPanel. checkAnswer compares the typed text with that answer. getHint2 and getAnswer both
 * reveal the solution panel with the same drawable, and onHide hides it again.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class RevGenericLevel19 extends BaseLevel implements Level {

		private LinearLayout	mainPanel;
		private LinearLayout	codePanel;
		private LinearLayout	solutionPanel;

		private String answer = "";


		public RevGenericLevel19(CodesViewPrincipalGame game) {
			super(game);

			init();
		}
		
		
		@Override
		public int getLevelNumber() {
			return 19;
		}
		
		@Override
		public int getLayoutId() {
			return R.layout.level_rev_generic;
		}

		@Override
		public void stopTimers() {
		}

		public void init() {
			count = 0;
		}

		@Override
		public void reset() {
			count = 0;
		}

		@Override
		public boolean checkAnswer(String text) {
			boolean success = false;

			// Exact, case-sensitive String.equals match against the variant's answer chosen in
			// bindViews; a null text throws.
			if (text.equals(answer)) {
				success = true;
			}
			return success;
		}

		@Override
		public String getAnswer() {
			solutionPanel.setVisibility(View.VISIBLE);
			solutionPanel.setBackgroundResource(R.drawable.danger_guide_indice_solution);
			return answer;
		}

		@Override
		public void onHide() {
			solutionPanel.setVisibility(View.INVISIBLE);
		}

		
		@Override
		public String getHint1() {
			return game.getString(R.string.s_indice1_level019);
		}
		
		@Override
		public String getHint2() {
			// The second hint already reveals the same solution panel as getAnswer; only onHide
			// hides it again.
			solutionPanel.setVisibility(View.VISIBLE);
			solutionPanel.setBackgroundResource(R.drawable.danger_guide_indice_solution);
			return game.getString(R.string.s_indice2_level019);
		}

		/**
		 * Bind objects to views and pick the stored code variant.
		 */
		@Override
		public void bindViews() {
			mainPanel = (LinearLayout)game.findViewById(R.id.Level_rev_generic_1);
			mainPanel.setBackgroundResource(R.drawable.danger_generic_background);
			codePanel = (LinearLayout)game.findViewById(R.id.Level_rev_generic_2);
			solutionPanel = (LinearLayout)game.findViewById(R.id.Level_rev_generic_3);
			// The key is the prefix plus the level number, here ending in 19; variants 2 and 3
			// have their own image and answer, and any other stored value falls to variant 1.
			int codeId = StoreUtil.getIntValue("s_store_data_level_code_id_"+getLevelNumber());
			switch (codeId) {
				case 2:
					codePanel.setBackgroundResource(R.drawable.danger_specific_2);
					answer = "470";
					break;
				case 3:
					codePanel.setBackgroundResource(R.drawable.danger_specific_3);
					answer = "4370";
					break;
				default:
					codePanel.setBackgroundResource(R.drawable.danger_specific_1);
					answer = "170";
					break;
			}
		}
}

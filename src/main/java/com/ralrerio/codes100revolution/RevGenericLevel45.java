/*
 * Level 45 screen. bindViews reads a stored variant number and uses it to pick both the main
 * panel's image and the expected answer, and checkAnswer compares typed text against that answer.
 * Only getAnswer reveals the solution panel; the second hint just returns text, and onHide hides
 * the panel again.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class RevGenericLevel45 extends BaseLevel implements Level {

		private LinearLayout	mainPanel;
		private LinearLayout	solutionPanel;

		private String answer = "";


		public RevGenericLevel45(CodesViewPrincipalGame game) {
			super(game);

			init();
		}
		
		
		@Override
		public int getLevelNumber() {
			return 45;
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

			if (text.equals(answer)) {
				success = true;
			}
			return success;
		}

		@Override
		public String getAnswer() {
			// Relies on bindViews having set solutionPanel; shows it with the solution image
			// before returning the variant's answer.
			solutionPanel.setVisibility(View.VISIBLE);
			solutionPanel.setBackgroundResource(R.drawable.graph_guide_solution);
			return answer;
		}

		@Override
		public void onHide() {
			solutionPanel.setVisibility(View.INVISIBLE);
		}

		
		@Override
		public String getHint1() {
			return game.getString(R.string.s_indice1_level045);
		}
		
		@Override
		public String getHint2() {
			return game.getString(R.string.s_indice2_level045);
		}
		
		/**
		 * Bind objects to views and pick the stored code variant.
		 */
		@Override
		public void bindViews() {
			mainPanel = (LinearLayout)game.findViewById(R.id.Level_rev_generic_1);
			solutionPanel = (LinearLayout)game.findViewById(R.id.Level_rev_generic_2);
			
			// Variant 2 expects 3693 and variant 3 expects 40107; every other stored value selects
			// variant 1, which expects 4782.
			int codeId = StoreUtil.getIntValue("s_store_data_level_code_id_"+getLevelNumber());
			switch (codeId) {
				case 2:
					mainPanel.setBackgroundResource(R.drawable.graph_specific_2);
					answer = "3693";
					break;
				case 3:
					mainPanel.setBackgroundResource(R.drawable.graph_specific_3);
					answer = "40107";
					break;
				default:
					mainPanel.setBackgroundResource(R.drawable.graph_specific_1);
					answer = "4782";
					break;
			}
		}
}

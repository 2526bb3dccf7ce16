/*
 * Level with a fixed answer whose panel acts as a link to the app store only while the second hint
 * is shown. getHint2 sets marketEnabled, onHide clears it, and the click listener set up in
 * bindViews checks it on every tap. checkAnswer compares typed text with the constant answer.
 */
package com.ralrerio.codes100revolution;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

public final class RevMarketLevel42 extends BaseLevel implements Level {

		private String answer = "293";
		private LinearLayout	marketButton;
		/**
		 * Boxed flag first set in bindViews; the click listener unboxes it, so it has to be set
		 * before a tap arrives.
		 */
		private Boolean marketEnabled;

		
		public RevMarketLevel42(CodesViewPrincipalGame game) {
			super(game);

			init();
		}
		
		
		@Override
		public int getLevelNumber() {
			return 71;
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
			return answer;
		}

		@Override
		public void onHide() {
			// Leaving the hint view turns the store link off again, then BaseLevel's own onHide
			// runs.
			marketEnabled = false;
			super.onHide();
		}
		
		@Override
		public String getHint1() {
			return game.getString(R.string.s_indice1_level042);
		}
		
		@Override
		public String getHint2() {
			marketEnabled = true;
			return game.getString(R.string.s_indice2_level042);
		}

		/**
		 * Bind listeners and other objects to views.
		 */
		@Override
		public void bindViews() {
			marketButton = (LinearLayout)game.findViewById(R.id.Level_rev_generic_1);
			marketButton.setBackgroundResource(R.drawable.market_genric_background_android);
			marketEnabled = false;
			marketButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					if (marketEnabled) {
						// A view intent with FLAG_ACTIVITY_NEW_TASK. The store-scheme URI is tried
						// first, and when no activity handles it the resulting
						// ActivityNotFoundException sends the same intent with the web address
						// instead.
						Intent marketIntent = new Intent(Intent.ACTION_VIEW);
						marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						
						try {
							marketIntent.setData(Uri.parse("market://details?id=com.example.app"));
							game.startActivity(marketIntent);
						} catch (ActivityNotFoundException anf) {
							marketIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.example.app"));
							game.startActivity(marketIntent);
						}
					}
				}
			});
		}
}

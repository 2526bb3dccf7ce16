/*
 * Shows one of two stored picture variants and compares the player's typed code with that
 * variant's answer string. bindViews picks the picture and the answer from a stored integer. It
 * must run before the hint, hide and answer calls, because those use the overlay layout it looks
 * up. The second hint and the answer reveal draw different images onto that one overlay, and
 * onHide makes it invisible again.
 */
package com.ralrerio.codes100revolution;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Level 88
 */
public final class LevelAdditionForm88 extends BaseLevel implements Level {

  /**
   * Stays empty until bindViews runs, so before then only an empty input passes checkAnswer.
   */
  private String answer = "";

  private LinearLayout backgroundLayout;
  private LinearLayout specificLayout;
  private LinearLayout guideLayout;

  public LevelAdditionForm88(final CodesViewPrincipalGame game) {
    super(game);
    init();
  }

  @Override
  public void bindViews() {
    backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
    // The back layer gets a plain white fill here rather than a drawable.
    backgroundLayout.setBackgroundColor(Color.WHITE);
    
    specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
    guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);

    // Get the level specific data, and bind to the correct resource
    if (StoreUtil.getIntValue("s_store_data_level_code_id_88") != 2) {
      // Only a stored value of exactly 2 selects the second picture and "28"; any other value,
      // such as 1 or 3, gives this branch and "20".
      specificLayout.setBackgroundResource(R.drawable.additionform_specific_1);
      answer = "20";
    } else {
      specificLayout.setBackgroundResource(R.drawable.additionform_specific_2);
      answer = "28";
    }
  }
  
  @Override
  public String getHint1() {
    return game.getString(R.string.s_indice1_level088);
  }

  @Override
  public String getHint2() {
    // The overlay is made visible here; it stays visible until onHide runs.
    guideLayout.setVisibility(View.VISIBLE);
    guideLayout.setBackgroundResource(R.drawable.additionform_guide_indice);
    
    return game.getString(R.string.s_indice2_level088);
  }

  @Override
  public void onHide() {
    // Hide the generic reveal image
    guideLayout.setVisibility(View.INVISIBLE);
  }

  @Override
  public String getAnswer() {
    // This reuses the hint overlay, so calling it after getHint2 replaces the hint image with the
    // solution image.
    guideLayout.setVisibility(View.VISIBLE);
    guideLayout.setBackgroundResource(R.drawable.additionform_guide_solution);
    
    return answer;
  }

  @Override
  public boolean checkAnswer(String stringAnswer) {
    // Check answers type of level
    if (stringAnswer.equals(answer)) {
      // The comparison is exact and case-sensitive with no trimming, so " 20" fails; a null
      // argument throws NullPointerException because equals is called on it.
      return true;
    }
    return false;
  }

  // Reset the counters
  @Override
  public void reset() {
    // Only the inherited count is cleared; the overlay and the chosen variant are left as they
    // are.
    count = 0;
  }

  // Init the game or the class
  public void init() {
    count = 0;
  }

  // returns the number level to which this class is asociated
  @Override
  public int getLevelNumber() {
    return 88;
  }

  @Override
  public int getLayoutId() {
    return R.layout.level_rev_generic;
  }

  /**
   * This level runs no timers, so there is nothing to stop.
   */
  @Override
  public void stopTimers() {
  }

}

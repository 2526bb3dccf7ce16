package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Level 11
 */
public final class LevelFourPictures11 extends BaseLevel implements Level {

  /**
   * Stays empty until bindViews runs. Until then only an empty string passes checkAnswer.
   */
  private String answer = "";

  private LinearLayout specificLayout;
  private LinearLayout guideLayout;

  public LevelFourPictures11(final CodesViewPrincipalGame game) {
    super(game);
    init();
  }

  @Override
  public void bindViews() {
    // Here generic_1 holds the level picture and generic_2 the guide; there is no separate
    // background.
    specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
    guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);

    // Get the level specific data, and bind to the correct resource
    if (StoreUtil.getIntValue("s_store_data_level_code_id_11") != 3) {
      // The split is on 3, not 2. Any stored value other than 3 selects picture 1 and "7".
      specificLayout.setBackgroundResource(R.drawable.fourpictures_specific_1);
      answer = "7";
    } else {
      specificLayout.setBackgroundResource(R.drawable.fourpictures_specific_2);
      answer = "10";
    }
  }
  
  @Override
  public String getHint1() {
    return game.getString(R.string.s_indice1_level011);
  }

  @Override
  public String getHint2() {
    guideLayout.setVisibility(View.VISIBLE);
    // Hint 2 and getAnswer show the same image, so the hint already reveals the solution.
    guideLayout.setBackgroundResource(R.drawable.fourpictures_guide_indice_solution);
    
    return game.getString(R.string.s_indice2_level011);
  }

  @Override
  public void onHide() {
    // Hide the generic reveal image
    guideLayout.setVisibility(View.INVISIBLE);
  }

  @Override
  public String getAnswer() {
    guideLayout.setVisibility(View.VISIBLE);
    guideLayout.setBackgroundResource(R.drawable.fourpictures_guide_indice_solution);
    
    return answer;
  }

  /**
   * Exact, case-sensitive match. A null argument throws NullPointerException.
   */
  @Override
  public boolean checkAnswer(String stringAnswer) {
    // Check answers type of level
    if (stringAnswer.equals(answer)) {
      return true;
    }
    return false;
  }

  // Reset the counters
  @Override
  public void reset() {
    count = 0;
  }

  // Init the game or the class
  public void init() {
    count = 0;
  }

  // returns the number level to which this class is asociated
  @Override
  public int getLevelNumber() {
    return 11;
  }

  @Override
  public int getLayoutId() {
    return R.layout.level_rev_generic;
  }

  @Override
  public void stopTimers() {
  }

}

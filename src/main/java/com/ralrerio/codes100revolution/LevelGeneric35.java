package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Level 35 - Revolution
 */
public final class LevelGeneric35 extends BaseLevel implements Level {

  /**
   * Stays empty until bindViews runs. Until then only an empty string passes checkAnswer.
   */
  private String answer = "";

  // Background, level specific picture and guide overlay
  private LinearLayout backgroundLayout;
  private LinearLayout specificLayout;
  private LinearLayout guideLayout;

  public LevelGeneric35(final CodesViewPrincipalGame game) {
    super(game);
    init();
  }

  @Override
  public void bindViews() {
    backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
    backgroundLayout.setBackgroundResource(R.drawable.sound_background);
    
    specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
    guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);

    // Get the level specific data, and bind to the correct resource
    int specificIndex = StoreUtil.getIntValue("s_store_data_level_code_id_35");

    // default shares case 1, so any stored value other than 2 or 3 selects picture 1 and "5410".
    switch (specificIndex) {
    default:
    case 1:
      specificLayout.setBackgroundResource(R.drawable.sound_specific_1);
      answer = "5410";
      break;
    case 2:
      specificLayout.setBackgroundResource(R.drawable.sound_specific_2);
      answer = "5104";
      break;
    case 3:
      specificLayout.setBackgroundResource(R.drawable.sound_specific_3);
      answer = "4510";
      break;
    }
  }
  
  @Override
  public String getHint1() {
    return game.getString(R.string.s_indice1_level035);
  }

  @Override
  public String getHint2() {
    // The hint image stays up until onHide hides the guide layout.
    guideLayout.setVisibility(View.VISIBLE);
    guideLayout.setBackgroundResource(R.drawable.sound_indice);
    
    return game.getString(R.string.s_indice2_level035);
  }

  @Override
  public void onHide() {
    // Hide the generic reveal image
    guideLayout.setVisibility(View.INVISIBLE);
  }

  @Override
  public String getAnswer() {
    // Reuses the guide layout and replaces any hint image with the solution.
    guideLayout.setVisibility(View.VISIBLE);
    guideLayout.setBackgroundResource(R.drawable.sound_solution);
    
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
    return 35;
  }

  @Override
  public int getLayoutId() {
    return R.layout.level_rev_generic;
  }

  @Override
  public void stopTimers() {
  }

}

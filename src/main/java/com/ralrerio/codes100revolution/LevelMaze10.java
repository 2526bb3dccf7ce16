package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Level 10 - Revolution
 */
public final class LevelMaze10 extends BaseLevel implements Level {

  /**
   * Stays empty until bindViews runs. Until then only an empty string passes checkAnswer.
   */
  private String answer = "";

  // Background, level specific picture and guide overlay
  private LinearLayout backgroundLayout;
  private LinearLayout specificLayout;
  private LinearLayout guideLayout;

  public LevelMaze10(final CodesViewPrincipalGame game) {
    super(game);
    init();
  }

  @Override
  public void bindViews() {
    backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
    backgroundLayout.setBackgroundResource(R.drawable.maze_generic_background);
    
    specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
    guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);

    // Get the level specific data, and bind to the correct resource
    if (StoreUtil.getIntValue("s_store_data_level_code_id_10") != 2) {
      // Any stored value other than 2 selects maze 1 and "41". Only 2 selects maze 2 and "91".
      specificLayout.setBackgroundResource(R.drawable.maze_specific_1);
      
      answer = "41";
    } else {
      specificLayout.setBackgroundResource(R.drawable.maze_specific_2);
      answer = "91";
    }
  }
  
  @Override
  public String getHint1() {
    return game.getString(R.string.s_indice1_level010);
  }

  @Override
  public String getHint2() {
    // The hint image stays until onHide hides the guide layout.
    guideLayout.setVisibility(View.VISIBLE);
    guideLayout.setBackgroundResource(R.drawable.maze_guide_indice);
    
    return game.getString(R.string.s_indice2_level010);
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
    guideLayout.setBackgroundResource(R.drawable.maze_guide_solution);
    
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
    return 10;
  }

  @Override
  public int getLayoutId() {
    return R.layout.level_rev_generic;
  }

  @Override
  public void stopTimers() {
  }

}

package com.ralrerio.codes100revolution;

import android.widget.LinearLayout;

/**
 * Level 37 - Revolution
 */
public final class LevelIcons37 extends BaseLevel implements Level {

  /**
   * Stays empty until bindViews runs. Until then only an empty string passes checkAnswer.
   */
  private String answer = "";

  // Background and level specific picture
  private LinearLayout backgroundLayout;
  private LinearLayout specificLayout;

  public LevelIcons37(final CodesViewPrincipalGame game) {
    super(game);
    init();
  }

  @Override
  public void bindViews() {
    backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
    backgroundLayout.setBackgroundResource(R.drawable.icons_generic_background);
    
    specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);

    // Get the level specific data, and bind to the correct resource
    int specificIndex = StoreUtil.getIntValue("s_store_data_level_code_id_37");

    // default shares case 1, so any stored value other than 2 or 3 selects picture 1 and "12345".
    switch (specificIndex) {
    default:
    case 1:
      specificLayout.setBackgroundResource(R.drawable.icons_specific_1);
      answer = "12345";
      break;
    case 2:
      specificLayout.setBackgroundResource(R.drawable.icons_specific_2);
      answer = "13579";
      break;
    case 3:
      specificLayout.setBackgroundResource(R.drawable.icons_specific_3);
      answer = "11235";
      break;
    }
  }
  
  @Override
  public String getHint1() {
    return game.getString(R.string.s_indice1_level037);
  }

  /**
   * There is no guide layout here, so hint 2 and getAnswer only return text and change nothing on
   * screen.
   */
  @Override
  public String getHint2() {
    return game.getString(R.string.s_indice2_level037);
  }

  @Override
  public String getAnswer() {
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
    return 37;
  }

  @Override
  public int getLayoutId() {
    return R.layout.level_rev_generic;
  }

  @Override
  public void stopTimers() {
  }

}

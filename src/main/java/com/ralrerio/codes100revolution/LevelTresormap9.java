package com.ralrerio.codes100revolution;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Level 9 - Revolution
 */
public final class LevelTresormap9 extends BaseLevel implements Level {

  /**
   * Stays empty until bindViews runs. Until then only an empty string passes checkAnswer.
   */
  private String answer = "";

  private Button button;
  private LinearLayout backgroundLayout;
  private LinearLayout guideLayout;
  private LinearLayout specificLayout;

  /**
   * Press counter for the map button. It cycles 0, 1, 2, 3 and back to 0. At 0 the map is closed
   * and the level picture shows; at 1 to 3 the map is open.
   */
  private int step;

  public LevelTresormap9(final CodesViewPrincipalGame game) {
    super(game);
    init();
  }

  @Override
  public void bindViews() {
    // Bind the views
    specificLayout = (LinearLayout) game.findViewById(R.id.Level_rev_tresormap_background_3);
    backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_rev_tresormap_background_4);
    guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_tresormap_background_5);
    
    // The map and guide appear only after a button press, hint 2 or getAnswer.
    backgroundLayout.setVisibility(View.INVISIBLE);
    guideLayout.setVisibility(View.INVISIBLE);

    // Get the level specific data, and bind to the correct resource
    int specificIndex = StoreUtil.getIntValue("s_store_data_level_code_id_9");

    // Any stored value other than 2 selects picture 1 and "732". Only 2 selects picture 2 and
    // "645".
    if (specificIndex != 2) {
      specificLayout.setBackgroundResource(R.drawable.tresormap_specific_1);
      answer = "732";
    } else {
      specificLayout.setBackgroundResource(R.drawable.tresormap_specific_2);
      answer = "645";
    }
    
    // Set step
    step = 0;

    // Set onclick listener
    button = (Button) game.findViewById(R.id.Level_rev_tresormap_button);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Play sound
        game.playSoundLoop(game.bookSoundId);

        // Each press advances one step. Cases 1 and 2 keep the map from case 0 and only swap the
        // guide overlay.
        switch(step) {
        case 0:
          step = step + 1;
          
          // Change main button
          button.setBackgroundResource(R.drawable.tresormap_button_2);
          
          // Change specific and background layouts
          specificLayout.setBackgroundColor(Color.TRANSPARENT);
          // The level picture was just cleared to transparent so the map shows through. Case 3
          // must reload it from the store.
          backgroundLayout.setVisibility(View.VISIBLE);
          guideLayout.setVisibility(View.VISIBLE);
          backgroundLayout.setBackgroundResource(R.drawable.tresormap_map_generic);
          guideLayout.setBackgroundResource(R.drawable.tresormap_map_generic_indication_1);
          break;
          
        case 1:
          step = step + 1;
          
          // Change main button
          button.setBackgroundResource(R.drawable.tresormap_button_3);
          
          // Change specific layout and guide layout
          specificLayout.setBackgroundColor(Color.TRANSPARENT);
          backgroundLayout.setVisibility(View.VISIBLE);
          guideLayout.setVisibility(View.VISIBLE);
          guideLayout.setBackgroundResource(R.drawable.tresormap_map_generic_indication_2);
          break;
          
        case 2:
          step = step + 1;
          
          // Change main button
          button.setBackgroundResource(R.drawable.tresormap_button_4);
          
          // Change specific layout and guide layout
          specificLayout.setBackgroundColor(Color.TRANSPARENT);
          backgroundLayout.setVisibility(View.VISIBLE);
          guideLayout.setVisibility(View.VISIBLE);
          guideLayout.setBackgroundResource(R.drawable.tresormap_map_generic_indication_3);
          break;
          
        case 3:
        // Any step outside 0..2 also lands here, so the cycle always returns to the closed state
        // at 0.
        default:
          step = 0;
          
          // Change main button
          button.setBackgroundResource(R.drawable.tresormap_button_1);
          
          // Change specific and background layouts
          if (StoreUtil.getIntValue("s_store_data_level_code_id_9") != 2) {
            // Same selection rule as bindViews, so the restored picture matches answer.
            specificLayout.setBackgroundResource(R.drawable.tresormap_specific_1);
          } else {
            specificLayout.setBackgroundResource(R.drawable.tresormap_specific_2);
          }
          
          backgroundLayout.setVisibility(View.INVISIBLE);
          guideLayout.setVisibility(View.INVISIBLE);
          break;
        }
      }
    });
  }
  
  @Override
  public String getHint1() {
    return game.getString(R.string.s_indice1_level009);
  }

  /**
   * Closes the map, then shows the first guide over a transparent background, leaving the level
   * picture visible. Because step is 0, onHide hides this guide again.
   */
  @Override
  public String getHint2() {
    // Reset button
    step = 0;

    button.setBackgroundResource(R.drawable.tresormap_button_1);

    // Change specific and background layouts
    if (StoreUtil.getIntValue("s_store_data_level_code_id_9") != 2) {
      specificLayout.setBackgroundResource(R.drawable.tresormap_specific_1);
    } else {
      specificLayout.setBackgroundResource(R.drawable.tresormap_specific_2);
    }

    backgroundLayout.setVisibility(View.VISIBLE);
    backgroundLayout.setBackgroundResource(R.drawable.transparent);

    guideLayout.setVisibility(View.VISIBLE);
    guideLayout.setBackgroundResource(R.drawable.tresormap_map_generic_indication_1);

    return game.getString(R.string.s_indice2_level009);
  }

  /**
   * While the map is open (step 1 to 3) the guide is part of the map view, so it stays visible.
   */
  @Override
  public void onHide() {
    // Hide the guide only while the map is not being browsed
    if (step == 0) {
     guideLayout.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Same reset as getHint2, but it overlays the solution image. The next button press moves to
   * step 1 and replaces both overlays.
   */
  @Override
  public String getAnswer() {
    // Reset button
    step = 0;

    button.setBackgroundResource(R.drawable.tresormap_button_1);

    // Change specific and background layouts
    if (StoreUtil.getIntValue("s_store_data_level_code_id_9") != 2) {
      specificLayout.setBackgroundResource(R.drawable.tresormap_specific_1);
    } else {
      specificLayout.setBackgroundResource(R.drawable.tresormap_specific_2);
    }

    backgroundLayout.setVisibility(View.VISIBLE);
    backgroundLayout.setBackgroundResource(R.drawable.transparent);
    
    guideLayout.setVisibility(View.VISIBLE);
    guideLayout.setBackgroundResource(R.drawable.tresormap_guide_solution);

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

  // Reset the counters and the level state
  @Override
  public void reset() {
    // Restores the closed-map button and the level picture to match the stored variant, and
    // hides the map and guide overlays.
    count = 0;
    step = 0;
    
    // Change main button image
    button.setBackgroundResource(R.drawable.tresormap_button_1);

    // Change specific and background layouts
    if (StoreUtil.getIntValue("s_store_data_level_code_id_9") != 2) {
      specificLayout.setBackgroundResource(R.drawable.tresormap_specific_1);
    } else {
      specificLayout.setBackgroundResource(R.drawable.tresormap_specific_2);
    }
    backgroundLayout.setVisibility(View.INVISIBLE);
    guideLayout.setVisibility(View.INVISIBLE);
  }

  // Init the game or the class
  public void init() {
    count = 0;
  }

  // returns the number level to which this class is asociated
  @Override
  public int getLevelNumber() {
    return 9;
  }

  @Override
  public int getLayoutId() {
    return R.layout.level_rev_tresormap;
  }

  @Override
  public void stopTimers() {
  }

}

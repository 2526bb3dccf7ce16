/*
 * Lets the player pick one of four destinations with buttons, and that choice sets both the
 * expected code and the scenery. The choice is saved through StoreUtil under a single key, so a
 * later bindViews finds it again. bindViews reads that stored value: at 0 it wires the four
 * buttons, each of which stores its index, swaps the layer1 background, hides layer2 and sets
 * answer. At any other value it restores the same answer and background directly, without wiring
 * the buttons. getAnswer re-reads the stored index to show the matching solution image, and onHide
 * hides it again.
 */
package com.ralrerio.codes100revolution;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Règles du niveau:
 * Appuyer sur un bouton pour choisir une destination, qui fixe le code
 */
public final class DestinationLevel008 extends BaseLevel implements Level {

    /** Réponse actuelle (message tant qu'aucun pays n'est choisi) */
    private String answer = "Choose a country first !";

    /**
     * Looked up and given listeners only while no destination is stored; after a bindViews that
     * finds a stored choice they are never assigned.
     */
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;

    /**
     * layer1 carries the chosen destination's scenery, and layer2 is made invisible as soon as a
     * choice exists, whether from a click or from storage.
     */
    private LinearLayout layer1;
    private LinearLayout layer2;
    /**
     * Made visible by getAnswer with the destination's solution image and hidden again by onHide.
     */
    private LinearLayout solutionLayer;

    /** Etape destination: 0: Choix du pays, 1: Brésil, 2: Egypte, 3: Japon, 4: Royaume-Uni */
    private int destination;

    private TextView destinationText;

    /**
     * Only clears the inherited counter; no view is touched until bindViews runs.
     */
    public DestinationLevel008(final CodesViewPrincipalGame game) {
        super(game);
        resetCounter();
    }

    @Override
    public boolean checkAnswer(final String answer_) {
        // Exact, case-sensitive comparison; while nothing is chosen the expected value is the
        // prompt message, so a numeric entry cannot match.
        return answer_.equals(answer);
    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level008);
    }

    @Override
    public String getHint2() {
        return game.getString(R.string.s_indice2_level008);
    }

    @Override
    public String getAnswer() {
        // Re-reads the stored index instead of using the field, because the button handlers store
        // the index without updating destination. A stored 0 matches no case, so the layer is
        // shown with whatever background it already has and the prompt message is returned.
        destination = StoreUtil.getInt("s_store_data_level_destination");
        solutionLayer.setVisibility(View.VISIBLE);
        switch (destination) {
            case 1:
                solutionLayer.setBackgroundResource(R.drawable.destination_guide_solution_brazil);
                break;
            case 2:
                solutionLayer.setBackgroundResource(R.drawable.destination_guide_solution_egypt);
                break;
            case 3:
                solutionLayer.setBackgroundResource(R.drawable.destination_guide_solution_japan);
                break;
            case 4:
                solutionLayer.setBackgroundResource(R.drawable.destination_guide_solution_uk);
                break;
        }
        return answer;
    }

    @Override
    public void bindViews() {
        destinationText = (TextView) game.findViewById(R.id.Level_rev_destination_text);
        destinationText.setTypeface(game.getTextTypeface(), Typeface.NORMAL);
        layer1 = (LinearLayout) game.findViewById(R.id.Level_rev_destination_1);
        layer2 = (LinearLayout) game.findViewById(R.id.Level_rev_destination_2);
        solutionLayer = (LinearLayout) game.findViewById(R.id.Level_rev_destination_solution);
        // The stored index decides the path: 0 means the player has not chosen yet, and any other
        // value means the scene is restored without buttons.
        destination = StoreUtil.getInt("s_store_data_level_destination");
        if (destination == 0) {
            button1 = (Button) game.findViewById(R.id.Level_rev_destination_bt_1);
            button2 = (Button) game.findViewById(R.id.Level_rev_destination_bt_2);
            button3 = (Button) game.findViewById(R.id.Level_rev_destination_bt_3);
            button4 = (Button) game.findViewById(R.id.Level_rev_destination_bt_4);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Each handler stores its index before changing the view so that a later
                    // bindViews or getAnswer sees the choice; for example button1 stores 1, which
                    // the restore branch maps back to 354 and the Brazil image.
                    game.playSoundLoop(game.consecutiveOkSoundId);
                    StoreUtil.putInt("s_store_data_level_destination", 1);
                    layer1.setBackgroundResource(R.drawable.destination_generic_brazil);
                    layer2.setVisibility(View.INVISIBLE);
                    answer = "354";
                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    game.playSoundLoop(game.consecutiveOkSoundId);
                    StoreUtil.putInt("s_store_data_level_destination", 2);
                    layer1.setBackgroundResource(R.drawable.destination_generic_egypt);
                    layer2.setVisibility(View.INVISIBLE);
                    answer = "543";
                }
            });
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    game.playSoundLoop(game.consecutiveOkSoundId);
                    StoreUtil.putInt("s_store_data_level_destination", 3);
                    layer1.setBackgroundResource(R.drawable.destination_generic_japan);
                    layer2.setVisibility(View.INVISIBLE);
                    answer = "817";
                }
            });
            button4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    game.playSoundLoop(game.consecutiveOkSoundId);
                    StoreUtil.putInt("s_store_data_level_destination", 4);
                    layer1.setBackgroundResource(R.drawable.destination_generic_uk);
                    layer2.setVisibility(View.INVISIBLE);
                    answer = "961";
                }
            });
        } else {
            // Rebuilds the state a click would have produced; any stored value other than 1, 2 or
            // 3 falls to the default branch and gives 961 with the UK image.
            switch (destination) {
                case 1:
                    answer = "354";
                    layer1.setBackgroundResource(R.drawable.destination_generic_brazil);
                    break;
                case 2:
                    answer = "543";
                    layer1.setBackgroundResource(R.drawable.destination_generic_egypt);
                    break;
                case 3:
                    layer1.setBackgroundResource(R.drawable.destination_generic_japan);
                    answer = "817";
                    break;
                default:
                    answer = "961";
                    layer1.setBackgroundResource(R.drawable.destination_generic_uk);
                    break;
            }
            // Hidden here too so a restored level looks the same as one just chosen by a click.
            layer2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onHide() {
        // Only the solution layer is hidden; the chosen scenery and the stored index stay as they
        // are.
        solutionLayer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void stopTimers() {
    }

    @Override
    public void reset() {
        // Clears the counter only; the stored destination is kept, so the chosen country survives
        // a reset.
        count = 0;
    }

    @Override
    public int getLevelNumber() {
        return 8;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_destination;
    }

    /**
     * Called from the constructor to start the counter at 0.
     */
    public void resetCounter() {
        count = 0;
    }
}

/*
 * Models a keypad puzzle with two toggles. A lamp area switches a background image under the
 * keypad on and off, and the keypad area opens an overlay that shows the coded keypad image only
 * when that background is lit. Two flags shared by the three click handlers, the hint and the
 * answer methods drive this: revealed tracks the background, and locked tracks whether the overlay
 * is open. While the overlay is open the lamp does nothing, and tapping the overlay closes it.
 * bindViews picks one of three codes and matching keypad images from a stored variant number.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Règles du niveau:
 * toucher la lumière pour allumer / éteindre l'image de fond sous le clavier
 * toucher le clavier pour l'afficher (avec le code si la lumière est allumée)
 * <p/>
 * toucher à nouveau le clavier pour le masquer et revenir à l'état initial
 */
public final class DigicodeLevel007 extends BaseLevel implements Level {
    /**
     * layer2 holds the lit background and layer3 the keypad overlay; both show the transparent
     * drawable when off.
     */
    private LinearLayout layer2;
    private LinearLayout layer3;
    /**
     * Tap areas over the keypad and the lamp whose listeners drive the two flags.
     */
    private LinearLayout overDigicode;
    private LinearLayout overLamp;
    /** Réponse */
    private String answer = "";
    /** Vrai si l'image de fond est visible */
    private Boolean revealed;
    /** Vrai si le clavier est affiché (la lumière ne change plus rien) */
    private Boolean locked;
    /** Image du clavier affichée quand la lumière est allumée (identifiant) */
    private int solutionBackground;

    public DigicodeLevel007(final CodesViewPrincipalGame game) {
        super(game);
        resetCounter();
    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level007);
    }

    @Override
    public String getHint2() {
        // Lights the background and closes the overlay, so the next tap on the keypad opens the
        // coded image.
        revealed = true;
        layer2.setBackgroundResource(R.drawable.digicode_background_2);
        locked = false;
        layer3.setBackgroundResource(R.drawable.transparent);
        return (game.getString(R.string.s_indice2_level007));
    }

    @Override
    public String getAnswer() {
        // Jumps straight to the solved view: background lit and overlay locked open on the
        // variant's coded keypad image.
        revealed = true;
        layer2.setBackgroundResource(R.drawable.digicode_background_2);
        locked = true;
        layer3.setBackgroundResource(solutionBackground);
        return (answer);
    }

    @Override
    public void bindViews() {
        layer2 = (LinearLayout) game.findViewById(R.id.Level_rev_digicode_2);
        layer3 = (LinearLayout) game.findViewById(R.id.Level_rev_digicode_3);
        overDigicode = (LinearLayout) game.findViewById(R.id.Level_rev_digicode_over_digicode);
        overLamp = (LinearLayout) game.findViewById(R.id.Level_rev_digicode_over_lamp);
        // Variant 3 gives 17968 and variant 2 gives 2976; any other value gives 197, each with its
        // own keypad image kept in solutionBackground.
        switch (StoreUtil.getIntValue("s_store_data_level_code_id_7")) {
            case 3:
                answer = "17968";
                solutionBackground = R.drawable.digicode_specific_3;
                break;
            case 2:
                answer = "2976";
                solutionBackground = R.drawable.digicode_specific_2;
                break;
            default:
                answer = "197";
                solutionBackground = R.drawable.digicode_specific_1;
                break;
        }
        // Both flags start false (dark and closed); the handlers unbox them, so they must be set
        // before any click.
        locked = false;
        revealed = false;
        overLamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                game.playSoundLoop(game.click6SoundId);
                // Ignored while the overlay is open, so the open image cannot get out of step with
                // revealed.
                if (!locked) {
                    if (revealed) {
                        revealed = false;
                        layer2.setBackgroundResource(R.drawable.transparent);
                    } else {
                        revealed = true;
                        layer2.setBackgroundResource(R.drawable.digicode_background_2);
                    }
                }
            }
        });
        overDigicode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (!locked) {
                    locked = true;
                    // The image is fixed when the overlay opens: lit gives the coded keypad, dark
                    // gives the blank generic keypad.
                    if (!revealed) {
                        layer3.setBackgroundResource(R.drawable.digicode_generic_digicode);
                    } else {
                        layer3.setBackgroundResource(solutionBackground);
                    }
                }
            }
        });
        layer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Only the overlay itself closes it; revealed is left as it was, so the lamp state
                // survives.
                if (locked != false) {
                    locked = false;
                    layer3.setBackgroundResource(R.drawable.transparent);
                }
            }
        });
    }

    @Override
    public void stopTimers() {
    }

    @Override
    public void reset() {
        count = 0;
        // Back to the dark, closed start state; the code variant chosen in bindViews is kept.
        revealed = false;
        layer2.setBackgroundResource(R.drawable.transparent);
        locked = false;
        layer3.setBackgroundResource(R.drawable.transparent);
    }

    @Override
    public boolean checkAnswer(final String answer_) {
        return answer_.equals(answer);
    }

    @Override
    public int getLevelNumber() {
        return 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_digicode;
    }

    public void resetCounter() {
        count = 0;
    }
}

/*
 * Runs a tap puzzle on a grid of 5 layers with 4 buttons each, where each tap moves a cell on to
 * its next material and the level's answer is a single digit typed on a keyboard. bindViews picks
 * the variant from a stored code id, sets the expected digit, zeroes every cell's state and wires
 * one click listener per button; reset repaints every cell as metal. Each tapState field mirrors
 * its button's background, so the handlers, getAnswer and reset must change the field and the
 * background together. checkAnswer compares only the typed text with expectedCode and ignores the
 * grid, while getAnswer paints the solution into the grid and returns that same code. getAnswer
 * and reset use the buttons, so they rely on bindViews having run first.
 */
package com.ralrerio.codes100revolution;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;

//Puzzle
public final class Level61Puzzle extends BaseLevel implements Level {
	
    /**
     * The digit after L is the layer, as drawn in the diagram in bindViews, and the digit after C
     * is the cell's place within that layer; all of these stay null until bindViews looks them up.
     */
    private Button buttonL1C1;
    private Button buttonL1C2;
    private Button buttonL1C3;
    private Button buttonL1C4;
    private Button buttonL2C1;
    private Button buttonL2C2;
    private Button buttonL2C3;
    private Button buttonL2C4;
    private Button buttonL3C1;
    private Button buttonL3C2;
    private Button buttonL3C3;
    private Button buttonL3C4;
    private Button buttonL4C1;
    private Button buttonL4C2;
    private Button buttonL4C3;
    private Button buttonL4C4;
    private Button buttonL5C1;
    private Button buttonL5C2;
    private Button buttonL5C3;
    private Button buttonL5C4;
    
    /**
     * One state per cell, always 0, 1 or 2, matching the drawable on the button with the same
     * suffix; a cell whose handler has only two states never goes past 1.
     */
    private int tapStateL1C1;
    private int tapStateL1C2;
    private int tapStateL1C3;
    private int tapStateL1C4;
    private int tapStateL2C1;
    private int tapStateL2C2;
    private int tapStateL2C3;
    private int tapStateL2C4;
    private int tapStateL3C1;
    private int tapStateL3C2;
    private int tapStateL3C3;
    private int tapStateL3C4;
    private int tapStateL4C1;
    private int tapStateL4C2;
    private int tapStateL4C3;
    private int tapStateL4C4;
    private int tapStateL5C1;
    private int tapStateL5C2;
    private int tapStateL5C3;
    private int tapStateL5C4;
    
    /**
     * Either 1 or 2, set in bindViews from the stored code id; in variant 2 the cells L2C4 and
     * L4C1 gain the stone state, and getAnswer paints them stone.
     */
    private int codeVariant;
    
    /**
     * May be null if getSystemService returns no vibrator, which is why every handler checks it
     * before vibrating.
     */
    private Vibrator vibrator;
    
	/**
	 * The digit the player must type; bindViews replaces it with "5" or "8" depending on the
	 * variant.
	 */
	private String expectedCode = "";
    
    /**
     * Only clears count through initState; the grid, the variant and the code are set later in
     * bindViews.
     */
    public Level61Puzzle(CodesViewPrincipalGame Game) {
    	super(Game);
    	initState();
    }
       
    @Override
    public boolean checkAnswer(String keyboardText){    
    	// Uses an exact String.equals against the code chosen in bindViews, so "5" matches variant
    	// 1 but " 5" does not, and the tap states play no part; a null argument throws before any
    	// comparison.
    	if(keyboardText.equals(expectedCode)) return true;
    	return false;
    }
    
    //Shows the solution pattern and returns the expected code
    @Override
    public String getAnswer(){
    	//First layer
        tapStateL1C1 = 2;
        // States are set to match the drawables painted below, 2 for stone and 0 for metal, so a
        // later tap continues the cycle from the material shown: a stone cell goes to metal next
        // and a metal cell to wood.
        tapStateL1C2 = 2;
        tapStateL1C3 = 2;
        tapStateL1C4 = 2;
        
        //Second layer
        tapStateL2C1 = 2;
        // The last three cells of layer 2 stay metal, so only the first cell of this row is stone;
        // in variant 1 none of these three can reach stone anyway.
        tapStateL2C2 = 0;
        tapStateL2C3 = 0;
        tapStateL2C4 = 0;
        
        //Third layer
        tapStateL3C1 = 2;
        tapStateL3C2 = 2;
        tapStateL3C3 = 2;
        tapStateL3C4 = 2;
        
        //Fourth layer
        tapStateL4C1 = 0;
        // Mirrors layer 2: the first three cells are metal and only the last is stone, so the
        // stone cells form three full rows, joined by the left cell in layer 2 and the right cell
        // in layer 4.
        tapStateL4C2 = 0;
        tapStateL4C3 = 0;
        tapStateL4C4 = 2;
        
        //Fifth layer
        tapStateL5C1 = 2;
        tapStateL5C2 = 2;
        tapStateL5C3 = 2;
        tapStateL5C4 = 2;
    	
        //Layer 1
        buttonL1C1.setBackgroundResource(R.drawable.button_generic_stone);
        // Each call uses the same drawable that the click handlers show for the matching state
        // value, so the field and the view agree.
        buttonL1C2.setBackgroundResource(R.drawable.button_generic_stone);
        buttonL1C3.setBackgroundResource(R.drawable.button_generic_stone);
        buttonL1C4.setBackgroundResource(R.drawable.button_generic_stone);        
        
        //Layer 2
        buttonL2C1.setBackgroundResource(R.drawable.button_generic_stone);
        buttonL2C2.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL2C3.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL2C4.setBackgroundResource(R.drawable.button_generic_metal);
        
        //Layer 3
        buttonL3C1.setBackgroundResource(R.drawable.button_generic_stone);
        buttonL3C2.setBackgroundResource(R.drawable.button_generic_stone);
        buttonL3C3.setBackgroundResource(R.drawable.button_generic_stone);
        buttonL3C4.setBackgroundResource(R.drawable.button_generic_stone);
        
        //Layer 4
        buttonL4C1.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL4C2.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL4C3.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL4C4.setBackgroundResource(R.drawable.button_generic_stone);
        
        //Layer 5
        buttonL5C1.setBackgroundResource(R.drawable.button_generic_stone);
        buttonL5C2.setBackgroundResource(R.drawable.button_generic_stone);
        buttonL5C3.setBackgroundResource(R.drawable.button_generic_stone);
        buttonL5C4.setBackgroundResource(R.drawable.button_generic_stone);
        
        // Variant 2 also turns the right cell of layer 2 and the left cell of layer 4 to stone,
        // closing both sides; these are the same two cells whose handlers gain a stone state in
        // this variant, and this block overwrites the metal painted just above.
        if(codeVariant == 2){
        //Layer 2
        buttonL2C4.setBackgroundResource(R.drawable.button_generic_stone);
        
        //Layer 4
        buttonL4C1.setBackgroundResource(R.drawable.button_generic_stone);
        
        //Layer 2
        tapStateL2C4 = 2;
        
        //Layer 4
        tapStateL4C1 = 2;        
        }
        // Returns the same string that checkAnswer compares against, so calling getAnswer never
        // changes what counts as correct.
        return expectedCode;
    }
    
    @Override
    public String getHint1(){
        // The hint text is resolved from the string resources through the game each time it is
        // asked for.
        return game.getString(R.string.s_indice1_level061);
    }
    @Override
    public String getHint2(){
        return game.getString(R.string.s_indice2_level061);
    }
    
    @Override
    public void bindViews(){          
        // getSystemService may return null when no vibrator service exists; each handler checks
        // for that before vibrating.
        vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        
        //2nd and 3rd variants
    	int codeID = StoreUtil.getIntValue("s_store_data_level_code_id_61");
    	
    	// A stored id of 2 or 3 selects variant 2; any other value falls through to variant 1.
    	if(codeID == 2 || codeID == 3){
    		codeVariant = 2;
    		expectedCode = "8"; //2nd and 3rd variants
    	} else {
    		codeVariant = 1;
    		// In variant 1 the cells L2C4 and L4C1 have two-state handlers, so only the layout
    		// without those two stone cells can be shown.
    		expectedCode = "5"; //1st variant
    	}
    	
    	//Initial state
        tapStateL1C1 = 0;
        // This block sets only the fields, so each first tap shows wood; reset is what paints the
        // matching metal backgrounds.
        tapStateL1C2 = 0;
        tapStateL1C3 = 0;
        tapStateL1C4 = 0;

        tapStateL2C1 = 0;
        tapStateL2C2 = 0;
        tapStateL2C3 = 0;
        tapStateL2C4 = 0;

        tapStateL3C1 = 0;
        tapStateL3C2 = 0;
        tapStateL3C3 = 0;
        tapStateL3C4 = 0;

        tapStateL4C1 = 0;
        tapStateL4C2 = 0;
        tapStateL4C3 = 0;
        tapStateL4C4 = 0;

        tapStateL5C1 = 0;
        tapStateL5C2 = 0;
        tapStateL5C3 = 0;
        tapStateL5C4 = 0;
    	
    	
    	/*
    	 	Layer1  Layer1  Layer1 Layer1  
    	 	Layer2  Layer2  Layer2 Layer2  
    	 	Layer3  Layer3  Layer3 Layer3  
    	 	Layer4  Layer4  Layer4 Layer4  
    	 	Layer5  Layer5  Layer5 Layer5
    	*/
        //Type 1
        buttonL1C1 = (Button)game.findViewById(R.id.Level_rev_button_L1C1);
        // Each id must exist in the layout returned by getLayoutId, because findViewById returns
        // null otherwise and the setOnClickListener calls below would fail.
        buttonL1C2 = (Button)game.findViewById(R.id.Level_rev_button_L1C2);
        buttonL1C3 = (Button)game.findViewById(R.id.Level_rev_button_L1C3);
        buttonL1C4 = (Button)game.findViewById(R.id.Level_rev_button_L1C4);
        buttonL2C1 = (Button)game.findViewById(R.id.Level_rev_button_L2C1);    
        buttonL2C2 = (Button)game.findViewById(R.id.Level_rev_button_L2C2);
        buttonL2C3 = (Button)game.findViewById(R.id.Level_rev_button_L2C3);
        buttonL2C4 = (Button)game.findViewById(R.id.Level_rev_button_L2C4);
        
        buttonL3C1 = (Button)game.findViewById(R.id.Level_rev_button_L3C1);
        buttonL3C2 = (Button)game.findViewById(R.id.Level_rev_button_L3C2);
        buttonL3C3 = (Button)game.findViewById(R.id.Level_rev_button_L3C3);
        buttonL3C4 = (Button)game.findViewById(R.id.Level_rev_button_L3C4);
        
        buttonL4C1 = (Button)game.findViewById(R.id.Level_rev_button_L4C1);    
        buttonL4C2 = (Button)game.findViewById(R.id.Level_rev_button_L4C2);
        buttonL4C3 = (Button)game.findViewById(R.id.Level_rev_button_L4C3);
        buttonL4C4 = (Button)game.findViewById(R.id.Level_rev_button_L4C4);
        
        buttonL5C1 = (Button)game.findViewById(R.id.Level_rev_button_L5C1);
        buttonL5C2 = (Button)game.findViewById(R.id.Level_rev_button_L5C2);
        buttonL5C3 = (Button)game.findViewById(R.id.Level_rev_button_L5C3);
        buttonL5C4 = (Button)game.findViewById(R.id.Level_rev_button_L5C4);

    	// -------ON CLICK EVENT HANDLER
    	buttonL1C1.setOnClickListener(new View.OnClickListener() {
    		// Three-state handler used by most cells: each tap plays the click sound, vibrates for
    		// 100 ms when a vibrator exists, then moves metal (0) to wood (1) to stone (2) and
    		// back to metal. Each branch shows the drawable of the state being entered; for
    		// example, at state 1 the tap shows stone and stores 2.
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL1C1 == 0){
    				buttonL1C1.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL1C1++;
    			} else if(tapStateL1C1 == 1){
    				buttonL1C1.setBackgroundResource(R.drawable.button_generic_stone);
    				tapStateL1C1++;
    			} else {
    				buttonL1C1.setBackgroundResource(R.drawable.button_generic_metal);
    				// From state 2, or any other value, the cell wraps to metal and 0, so the
    				// counter never goes above 2.
    				tapStateL1C1 = 0;
    			}
    		}
    	});

    	buttonL1C2.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL1C2 == 0){
    				buttonL1C2.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL1C2++;
    			} else if(tapStateL1C2 == 1){
    				buttonL1C2.setBackgroundResource(R.drawable.button_generic_stone);
    				tapStateL1C2++;
    			} else {
    				buttonL1C2.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL1C2 = 0;
    			}
    		}
    	});

    	buttonL1C3.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL1C3 == 0){
    				buttonL1C3.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL1C3++;
    			} else if(tapStateL1C3 == 1){
    				buttonL1C3.setBackgroundResource(R.drawable.button_generic_stone);
    				tapStateL1C3++;
    			} else {
    				buttonL1C3.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL1C3 = 0;
    			}
    		}
    	});

    	buttonL1C4.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL1C4 == 0){
    				buttonL1C4.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL1C4++;
    			} else if(tapStateL1C4 == 1){
    				buttonL1C4.setBackgroundResource(R.drawable.button_generic_stone);
    				tapStateL1C4++;
    			} else {
    				buttonL1C4.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL1C4 = 0;
    			}
    		}
    	});
       
    	//Second Layer
    	buttonL2C1.setOnClickListener(new View.OnClickListener() {
    		// Same three-state cycle as in layer 1.
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL2C1 == 0){
    				buttonL2C1.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL2C1++;
    			} else if(tapStateL2C1 == 1){
    				buttonL2C1.setBackgroundResource(R.drawable.button_generic_stone);
    				tapStateL2C1++;
    			} else {
    				buttonL2C1.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL2C1 = 0;
    			}
    		}
    	});

    	// Two-state handler: this cell only alternates between metal (0) and wood (1), so it can
    	// never show stone, and it stays metal in both solutions painted by getAnswer.
    	buttonL2C2.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL2C2 == 0){
    				buttonL2C2.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL2C2++;
    			} else {
    				buttonL2C2.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL2C2 = 0;
    			}
    		}
    	});

    	buttonL2C3.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL2C3 == 0){
    				buttonL2C3.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL2C3++;
    			} else {
    				buttonL2C3.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL2C3 = 0;
    			}
    		}
    	});

    	buttonL2C4.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			// In variant 2 this cell cycles through all three materials, which lets it reach
    			// the stone that getAnswer paints here for this variant.
    			if(codeVariant == 2){
        			if(tapStateL2C4 == 0){
        				buttonL2C4.setBackgroundResource(R.drawable.button_generic_wood);
        				tapStateL2C4++;
        			} else if(tapStateL2C4 == 1){
        				buttonL2C4.setBackgroundResource(R.drawable.button_generic_stone);
        				tapStateL2C4++;
        			} else {
        				buttonL2C4.setBackgroundResource(R.drawable.button_generic_metal);
        				tapStateL2C4 = 0;
        			}
    			} else { //1st variant code
    				// In variant 1 the cell only toggles between metal and wood, matching the
    				// metal it keeps in this variant's solution.
    				if(tapStateL2C4 == 0){
        				buttonL2C4.setBackgroundResource(R.drawable.button_generic_wood);
        				tapStateL2C4++;
        			} else {
        				buttonL2C4.setBackgroundResource(R.drawable.button_generic_metal);
        				tapStateL2C4 = 0;
        			}
    			}
    		}
    	});
       
    	//Third Layer
    	buttonL3C1.setOnClickListener(new View.OnClickListener() {
    		// Every cell of the third layer uses the full three-state cycle, matching the
    		// all-stone row in getAnswer.
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL3C1 == 0){
    				buttonL3C1.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL3C1++;
    			} else if(tapStateL3C1 == 1){
    				buttonL3C1.setBackgroundResource(R.drawable.button_generic_stone);
    				tapStateL3C1++;
    			} else {
    				buttonL3C1.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL3C1 = 0;
    			}
    		}
    	});

    	buttonL3C2.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL3C2 == 0){
    				buttonL3C2.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL3C2++;
    			} else if(tapStateL3C2 == 1){
    				buttonL3C2.setBackgroundResource(R.drawable.button_generic_stone);
    				tapStateL3C2++;
    			} else {
    				buttonL3C2.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL3C2 = 0;
    			}
    		}
    	});

    	buttonL3C3.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL3C3 == 0){
    				buttonL3C3.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL3C3++;
    			} else if(tapStateL3C3 == 1){
    				buttonL3C3.setBackgroundResource(R.drawable.button_generic_stone);
    				tapStateL3C3++;
    			} else {
    				buttonL3C3.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL3C3 = 0;
    			}
    		}
    	});

    	buttonL3C4.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL3C4 == 0){
    				buttonL3C4.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL3C4++;
    			} else if(tapStateL3C4 == 1){
    				buttonL3C4.setBackgroundResource(R.drawable.button_generic_stone);
    				tapStateL3C4++;
    			} else {
    				buttonL3C4.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL3C4 = 0;
    			}
    		}
    	});
    	
    	//Fourth Layer
    	buttonL4C1.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  		
    			// Same variant split as L2C4: variant 2 gives this cell the stone state that its
    			// solution needs.
    			if(codeVariant == 2){
        			if(tapStateL4C1 == 0){
        				buttonL4C1.setBackgroundResource(R.drawable.button_generic_wood);
        				tapStateL4C1++;
        			} else if(tapStateL4C1 == 1){
        				buttonL4C1.setBackgroundResource(R.drawable.button_generic_stone);
        				tapStateL4C1++;
        			} else {
        				buttonL4C1.setBackgroundResource(R.drawable.button_generic_metal);
        				tapStateL4C1 = 0;
        			}
        		} else { //1st variant code
        			// Variant 1 toggles only between metal and wood, so the cell's solution value
        			// of 0 can be reached but stone cannot.
        			if(tapStateL4C1 == 0){
        				buttonL4C1.setBackgroundResource(R.drawable.button_generic_wood);
        				tapStateL4C1++;
        			} else {
        				buttonL4C1.setBackgroundResource(R.drawable.button_generic_metal);
        				tapStateL4C1 = 0;
        			}
        		}
    		}
    	});

    	// Two states in both variants; this cell and L4C3 are metal in every solution.
    	buttonL4C2.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL4C2 == 0){
    				buttonL4C2.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL4C2++;
    			} else {
    				buttonL4C2.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL4C2 = 0;
    			}
    		}
    	});

    	buttonL4C3.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL4C3 == 0){
    				buttonL4C3.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL4C3++;
    			} else {
    				buttonL4C3.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL4C3 = 0;
    			}
    		}
    	});

    	buttonL4C4.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			// The last cell of layer 4 cycles all three states, since it is stone in both
    			// solutions.
    			if(tapStateL4C4 == 0){
    				buttonL4C4.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL4C4++;
    			} else if(tapStateL4C4 == 1){
    				buttonL4C4.setBackgroundResource(R.drawable.button_generic_stone);
    				tapStateL4C4++;
    			} else {
    				buttonL4C4.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL4C4 = 0;
    			}
    		}
    	});
       
    	//Fifth Layer
    	buttonL5C1.setOnClickListener(new View.OnClickListener() {
    		// The fifth layer repeats the three-state cycle, matching its all-stone row in
    		// getAnswer.
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL5C1 == 0){
    				buttonL5C1.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL5C1++;
    			} else if(tapStateL5C1 == 1){
    				buttonL5C1.setBackgroundResource(R.drawable.button_generic_stone);
    				tapStateL5C1++;
    			} else {
    				buttonL5C1.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL5C1 = 0;
    			}
    		}
    	});

    	buttonL5C2.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL5C2 == 0){
    				buttonL5C2.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL5C2++;
    			} else if(tapStateL5C2 == 1){
    				buttonL5C2.setBackgroundResource(R.drawable.button_generic_stone);
    				tapStateL5C2++;
    			} else {
    				buttonL5C2.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL5C2 = 0;
    			}
    		}
    	});

    	buttonL5C3.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL5C3 == 0){
    				buttonL5C3.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL5C3++;
    			} else if(tapStateL5C3 == 1){
    				buttonL5C3.setBackgroundResource(R.drawable.button_generic_stone);
    				tapStateL5C3++;
    			} else {
    				buttonL5C3.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL5C3 = 0;
    			}
    		}
    	});

    	// This is the last listener; after it, each of the 20 buttons has one handler, and each
    	// handler reads and writes only its own button and state field.
    	buttonL5C4.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View action) {
    			game.playSoundLoop(game.click3SoundId);
    			if(vibrator != null) 
                    vibrator.vibrate(100);
  			
    			if(tapStateL5C4 == 0){
    				buttonL5C4.setBackgroundResource(R.drawable.button_generic_wood);
    				tapStateL5C4++;
    			} else if(tapStateL5C4 == 1){
    				buttonL5C4.setBackgroundResource(R.drawable.button_generic_stone);
    				tapStateL5C4++;
    			} else {
    				buttonL5C4.setBackgroundResource(R.drawable.button_generic_metal);
    				tapStateL5C4 = 0;
    			}
    		}
    	});
    }
    
    @Override
    public void reset(){
        // count is cleared the same way as in initState.
        count = 0;
        
        //Color initial states | 0 = Metal | 1 = Wood | 2 = Stone
        tapStateL1C1 = 0;
        // All twenty states return to 0, together with the metal backgrounds below, so the next
        // tap on any cell shows wood; 0 is also a valid value for the two-state cells.
        tapStateL1C2 = 0;
        tapStateL1C3 = 0;
        tapStateL1C4 = 0;
        tapStateL2C1 = 0;
        tapStateL2C2 = 0;
        tapStateL2C3 = 0;
        tapStateL2C4 = 0;
        tapStateL3C1 = 0;
        tapStateL3C2 = 0;
        tapStateL3C3 = 0;
        tapStateL3C4 = 0;
        tapStateL4C1 = 0;
        tapStateL4C2 = 0;
        tapStateL4C3 = 0;
        tapStateL4C4 = 0;
        tapStateL5C1 = 0;
        tapStateL5C2 = 0;
        tapStateL5C3 = 0;
        tapStateL5C4 = 0;
        
        // Every cell, including the two-state ones, is repainted metal, matching state 0 in every
        // handler.
        buttonL1C1.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL1C2.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL1C3.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL1C4.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL2C1.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL2C2.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL2C3.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL2C4.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL3C1.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL3C2.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL3C3.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL3C4.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL4C1.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL4C2.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL4C3.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL4C4.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL5C1.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL5C2.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL5C3.setBackgroundResource(R.drawable.button_generic_metal);
        buttonL5C4.setBackgroundResource(R.drawable.button_generic_metal);
    }
    
   	public void initState() {
        // Called from the constructor before any views are bound, so it touches only count and
        // never the buttons.
        count = 0;
   	}
    
    @Override
    public int getLevelNumber(){
        // A fixed number, matching the _61 suffix of the store key read in bindViews.
        return 61;
    }
    
    @Override
    public int getLayoutId(){
        // This layout must contain every Level_rev_button id that bindViews looks up.
        return R.layout.level_rev_button;
    }
    
    /**
     * This class starts no timers of its own, so the body is empty.
     */
    @Override
    public void stopTimers(){
    }
}

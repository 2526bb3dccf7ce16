/*
 * Shows the first page of the level-select menu: twenty level buttons, plus menu, previous and
 * next buttons, and left and right swipes on the layout that also turn pages. onCreate reads the
 * stored current level. A fall-through switch then marks each reached level on this page as
 * unlocked, shows the current one differently, and gives each reached button a click handler that
 * closes this page and starts the game activity with a level extra. Each page change closes this
 * activity before starting the other page, so page activities replace each other instead of
 * stacking. An interstitial ad is loaded in onCreate and shown both as soon as it loads and in
 * onStop, while onStart and onStop acquire and release music on the application object unless
 * sound is muted.
 */
package com.ralrerio.codes100revolution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

//===================================================================
public class CodesMenuLevelPage1 extends Activity implements Level{
	//===================================================================	
	private LinearLayout levelLayout;	
	/**
	 * Created and set loading in onCreate; showInterstitialAd reads it both from the load callback
	 * and from onStop, and shows it only once loading has finished.
	 */
	private InterstitialAd interstitialAd;
		
	/**
	 * The twenty level buttons are numbered 1 to 20 to match the layout ids btMenu_level_001 to
	 * btMenu_level_020; the switch in onCreate touches only those up to the current level, so
	 * higher buttons keep the layout's background and get no click handler from this code.
	 */
	private Button levelButton1,levelButton2,levelButton3,
				   levelButton4,levelButton5,levelButton6,
				   levelButton7,levelButton8,levelButton9,
				   levelButton10,levelButton11,levelButton12,
				   levelButton13,levelButton14,levelButton15,
				   levelButton16,levelButton17,levelButton18,
				   levelButton19,levelButton20
				   ,menuButton,previousButton,nextButton;
	
	/**
	 * One shared press animation serves the menu, previous and next buttons; each touch listener
	 * starts it on its own button on press and clears it on release.
	 */
	private Animation pressAnimation;
	/**
	 * Loaded from the app assets on each onCreate and applied only to the twenty level buttons.
	 */
	private Typeface typeface;
		
	private Vibrator vibrator;	
	//===================================================================	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//===================================================================
		//-----------------------------------------------------------
		//shared preferences
		StoreUtil.init(this);
		//loading current level in the game
		int currentLevelIngame = StoreUtil.getInt("s_store_data_current_level");		
		//-----------------------------------------------------------		
		super.onCreate(savedInstanceState);
		//---------------------------------------------
		//setting the transition animations
		this.overridePendingTransition(R.anim.menu_in, R.anim.menu_out);
		//---------------------------------------------
		//setting the level layout
		this.setContentView(R.layout.menu_level_page_1);
		//------------------------------------------------------
		// set key volume
		setVolumeControlStream (AudioManager.STREAM_MUSIC);
		//------------------------------------------------------
		//vibrator
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator = null;
		//-----------------------------------------------------
		// sets up a new interstitial ad object
		interstitialAd = new InterstitialAd(this);
        // sets the ad unit ID
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // sets the ad listener
        interstitialAd.setAdListener(new AdListener() {
           // Runs when the request made by loadAd below completes, so the interstitial is shown
           // right away instead of waiting for the user to leave; the listener is attached before
           // loadAd so it is already in place when loading ends.
           @Override
           public void onAdLoaded() {
        	   showInterstitialAd();
            }
        });
        // load the ad request
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        // Loading runs in the background; until it finishes isLoaded stays false, so a stop before
        // then shows nothing.
        interstitialAd.loadAd(interstitialAdRequest);
	    //----------------------------------------------------------	    
		pressAnimation = new ScaleAnimation(1.0f, 0.89f, 1.0f, 0.89f , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    // A zero duration with fill-after makes the shrink to 89 percent about the button's centre
	    // apply at once and stay until clearAnimation is called, giving a held-down look for as
	    // long as the finger stays on the button.
	    pressAnimation.setDuration(0);
	    // Without fill-after the scaled state would be dropped as soon as the zero-length
	    // animation ends, and the button would not stay shrunk while pressed.
	    pressAnimation.setFillAfter(true);
	    //-----------------------------------------------------------
	    //-----------------------------------------------------------
	   //loading level button
		levelButton1 = (Button) findViewById(R.id.btMenu_level_001);
		// findViewById returns null when the inflated layout has no such id, and the setTypeface
		// calls below would then throw, so each of these twenty ids must exist in
		// menu_level_page_1.
		levelButton2 = (Button) findViewById(R.id.btMenu_level_002);
		levelButton3 = (Button) findViewById(R.id.btMenu_level_003);
		levelButton4 = (Button) findViewById(R.id.btMenu_level_004);
		levelButton5 = (Button) findViewById(R.id.btMenu_level_005);
		levelButton6 = (Button) findViewById(R.id.btMenu_level_006);
		levelButton7 = (Button) findViewById(R.id.btMenu_level_007);
		levelButton8 = (Button) findViewById(R.id.btMenu_level_008);
		levelButton9 = (Button) findViewById(R.id.btMenu_level_009);
		levelButton10 = (Button) findViewById(R.id.btMenu_level_010);
		levelButton11 = (Button) findViewById(R.id.btMenu_level_011);
		levelButton12 = (Button) findViewById(R.id.btMenu_level_012);
		levelButton13 = (Button) findViewById(R.id.btMenu_level_013);
		levelButton14 = (Button) findViewById(R.id.btMenu_level_014);
		levelButton15 = (Button) findViewById(R.id.btMenu_level_015);
		levelButton16 = (Button) findViewById(R.id.btMenu_level_016);
		levelButton17 = (Button) findViewById(R.id.btMenu_level_017);
		levelButton18 = (Button) findViewById(R.id.btMenu_level_018);
		levelButton19 = (Button) findViewById(R.id.btMenu_level_019);
		levelButton20 = (Button) findViewById(R.id.btMenu_level_020);
		
		//other buttons menu
		menuButton = (Button) findViewById(R.id.btMenu_level_page1_menu);
		// The previous and next buttons lead to the same pages as the right and left swipes:
		// previous to page 5, next to page 2.
		previousButton = (Button) findViewById(R.id.btMenu_level_page1_before);
		nextButton = (Button) findViewById(R.id.btMenu_level_page1_next);	
		//loading the main layout menu level 1
		levelLayout = (LinearLayout) findViewById(R.id.ViewMenu_level_page1);
		//typography
		typeface = Typeface.createFromAsset(this.getAssets(), "kero_menu.ttf");
	    //set font		
	    levelButton1.setTypeface(typeface,Typeface.NORMAL);
	    // Only the level buttons get the asset font; the menu, previous and next buttons keep the
	    // typeface from the layout.
	    levelButton2.setTypeface(typeface,Typeface.NORMAL);
	    levelButton3.setTypeface(typeface,Typeface.NORMAL);
	    levelButton4.setTypeface(typeface,Typeface.NORMAL);
	    levelButton5.setTypeface(typeface,Typeface.NORMAL);
	    levelButton6.setTypeface(typeface,Typeface.NORMAL);
	    levelButton7.setTypeface(typeface,Typeface.NORMAL);
	    levelButton8.setTypeface(typeface,Typeface.NORMAL);
	    levelButton9.setTypeface(typeface,Typeface.NORMAL);
	    levelButton10.setTypeface(typeface,Typeface.NORMAL);
	    levelButton11.setTypeface(typeface,Typeface.NORMAL);
	    levelButton12.setTypeface(typeface,Typeface.NORMAL);
	    levelButton13.setTypeface(typeface,Typeface.NORMAL);
	    levelButton14.setTypeface(typeface,Typeface.NORMAL);
	    levelButton15.setTypeface(typeface,Typeface.NORMAL);
	    levelButton16.setTypeface(typeface,Typeface.NORMAL);
	    levelButton17.setTypeface(typeface,Typeface.NORMAL);
	    levelButton18.setTypeface(typeface,Typeface.NORMAL);
	    levelButton19.setTypeface(typeface,Typeface.NORMAL);
	    levelButton20.setTypeface(typeface,Typeface.NORMAL);
		//----------------------------------------------------------
		//action if the player want to change the page
		levelLayout.setOnTouchListener(new SwipeTouchListener() {
			//------------------------------
			//next page: level page 2
			@Override
			public void onSwipeLeft() {
				//terminer
				finish();
				// finish comes first so this page leaves the back stack; the next page still
				// starts because finish does not stop the code that follows it. A left swipe moves
				// forward to page 2.
				Intent intent = new Intent(CodesMenuLevelPage1.this, CodesMenuLevelPage2.class);
	    		startActivity(intent);
			}
			//------------------------------
			//previous page: level page 5
			@Override
			public void onSwipeRight() {
				//terminer
				finish();
				// A right swipe from the first page wraps round to page 5, the same target as the
				// previous button.
				Intent intent = new Intent(CodesMenuLevelPage1.this, CodesMenuLevelPage5.class);
	    		startActivity(intent);				
				}
			//------------------------------
		});
		
		//--------------------------------------------------
		menuButton.setOnClickListener((new View.OnClickListener(){
			//action button
			public void onClick(View v)	{
				//vibration
				if(vibrator!=null){
				int duration = 100;
				vibrator.vibrate(duration);
				}
				//return to menu main
				finish();
				
			}
		}));

		//listen to the button affected by a touch
		menuButton.setOnTouchListener(new View.OnTouchListener() { 
	//--------------------------------------------------	
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//------------------------------------------------------------
				//click and start animation
				if(event.getAction() == MotionEvent.ACTION_DOWN) { 
					// The press look starts on ACTION_DOWN and, because of fill-after, holds until
					// ACTION_UP; the listener returns false, so the event still reaches the
					// button's own handling and the click listener fires on release.
					menuButton.startAnimation(pressAnimation);
				}
				//when the user release the button animation stops
				else if(event.getAction() == MotionEvent.ACTION_UP) { 
				    // clearAnimation drops the scaled state and invalidate forces a redraw, so the
				    // button returns to full size at once.
				    menuButton.clearAnimation();
				    menuButton.invalidate();			  
				}
				//------------------------------------------------------------
				return false;
			}
		});
		//--------------------------------------------------
		//--------------------------------------------------
		previousButton.setOnClickListener((new View.OnClickListener(){
			//action button
			public void onClick(View v)	{
				//vibration
				if(vibrator!=null){
				int duration = 100;
				vibrator.vibrate(duration);
				}
				//terminer
				finish();
				//loading previous level page
				Intent intent = new Intent(CodesMenuLevelPage1.this, CodesMenuLevelPage5.class);
	    		// As with the right swipe, previous goes from page 1 to page 5; finish above
	    		// removes this page first, so back does not return to it.
	    		startActivity(intent);
			}
		}));

		//listen to the button affected by a touch
		previousButton.setOnTouchListener(new View.OnTouchListener() { 
	//--------------------------------------------------	
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//------------------------------------------------------------
				//click and start animation
				if(event.getAction() == MotionEvent.ACTION_DOWN) { 
					// Same press feedback as the menu button, using the one shared pressAnimation
					// object.
					previousButton.startAnimation(pressAnimation);
				}
				//when the user release the button animation stops
				else if(event.getAction() == MotionEvent.ACTION_UP) { 
				    // The touch listener runs before the button's own release handling raises the
				    // click, so the button is back to full size before the click handler closes
				    // the page.
				    previousButton.clearAnimation();
				    previousButton.invalidate();			  
				}
				//------------------------------------------------------------
				return false;
			}
		});
		//--------------------------------------------------
		//--------------------------------------------------
		nextButton.setOnClickListener((new View.OnClickListener(){
			//action button
			public void onClick(View v)	{
				//vibration
				if(vibrator!=null){
				int duration = 100;
				vibrator.vibrate(duration);
				}
				//terminer
				finish();
				//loading next level page
				Intent intent = new Intent(CodesMenuLevelPage1.this, CodesMenuLevelPage2.class);
	    		// Next opens page 2 from page 1, the same target as a left swipe.
	    		startActivity(intent);
			}
		}));

		//listen to the button affected by a touch
		nextButton.setOnTouchListener(new View.OnTouchListener() { 
	//--------------------------------------------------	
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//------------------------------------------------------------
				//click and start animation
				if(event.getAction() == MotionEvent.ACTION_DOWN) { 
					// Same press-and-hold shrink as the other two navigation buttons.
					nextButton.startAnimation(pressAnimation);
				}
				//when the user release the button animation stops
				else if(event.getAction() == MotionEvent.ACTION_UP) { 
				    // Restores full size on release, as for the menu and previous buttons.
				    nextButton.clearAnimation();
				    nextButton.invalidate();			  
				}
				//------------------------------------------------------------
				return false;
			}
		});
		//--------------------------------------------------		
		//state of the level: false while the current level still has to be marked
		boolean unlock = true;
		//---------------------------------------------

			if(currentLevelIngame>20){
				//every level of this page is done
				currentLevelIngame = 999;				
			}else{//current level is on this page
				// Reached for any stored level of 20 or below, including zero or negative values.
				// Clearing the flag makes the first case the switch enters paint its button as
				// current instead of plain unlocked.
				unlock = false;
			}		

				// Levels below 1 skip the switch, leaving all twenty buttons with their layout
				// background and no click handler. Levels 1 to 20 enter at their own case.
				// Anything above 20 was turned into 999 above, so that one label covers every
				// later level.
				if(currentLevelIngame>=1){// level reachable
					//the cases fall through: the reached level and every level below it get unlocked
					switch(currentLevelIngame){
					// 999 has no code of its own and falls into case 20. Example: a stored 35
					// becomes 999, runs cases 20 down to 1 with the flag still true, and ends with
					// all twenty buttons unlocked and none shown as current.
					case 999:
					// Entered directly when the stored level is exactly 20: button 20 gets the
					// current look, and buttons 19 to 1 get the unlocked look as control falls
					// through.
					case 20:
				//status of level
				levelButton20.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// The unlocked background is always set first and replaced here only in the block
				// where the switch entered, because the flag is false only until the first block
				// runs. Example: a stored 20 enters here with the flag false, so button 20 turns
				// current.
				if(!unlock){
					levelButton20.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					// Setting the flag back to true stops the fall-through from marking lower
					// buttons as current; without it every reached button would be painted
					// current.
					unlock = true;
				}
				//click action button
				levelButton20.setOnClickListener(new View.OnClickListener() {
					// Closes this page before starting the game activity, so the menu page is not
					// left under the game on the back stack.
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						// The extra is 90000 plus the button number, so button 20 sends 90020,
						// under the key CodesMainActivityRevolution.levelExtraKey.
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90020);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					// There is no break between cases, so after button 20's block control
					// continues here; reaching level 20 therefore also unlocks 19 and every level
					// below it.
					case 19:
				//----------------------------------------------------
				//status of level
				levelButton19.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				// The flag is still false here only for a stored 19. Example: 19 enters at this
				// case and button 19 becomes current, while button 20 keeps its layout background
				// and gets no handler.
				if(!unlock){
					levelButton19.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton19.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						// Button 19 sends 90019; every case follows the same pattern of 90000 plus
						// the button number.
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90019);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					// Entered for a stored 18, or reached by fall-through from 19, 20 or 999.
					case 18:
				//----------------------------------------------------
				//status of level
				levelButton18.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton18.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton18.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90018);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					// Each case repeats the same three steps in the same order: unlocked
					// background, optional current background, then click handler. Editing one
					// block without the others makes buttons on this page behave differently.
					case 17:
				//----------------------------------------------------
				//status of level
				levelButton17.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton17.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton17.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90017);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					// Example: a stored 16 enters here; buttons 16 to 1 get handlers and only 16
					// shows as current, while 17 to 20 keep their layout background.
					case 16:
				//----------------------------------------------------
				//status of level
				levelButton16.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton16.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton16.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90016);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					case 15:
				//----------------------------------------------------
				//status of level
				levelButton15.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton15.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton15.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						// Button 15 sends 90015.
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90015);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					case 14:
				//----------------------------------------------------
				//status of level
				levelButton14.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton14.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton14.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90014);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					case 13:
				//----------------------------------------------------
				//status of level
				levelButton13.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton13.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton13.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90013);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					// The labels run from 20 down to 1, and that order is what makes fall-through
					// unlock the lower levels; reordering them would unlock the wrong buttons.
					case 12:
				//----------------------------------------------------
				//status of level
				levelButton12.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton12.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton12.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();							
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90012);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					case 11:
				//----------------------------------------------------
				//status of level
				levelButton11.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton11.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton11.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();							
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90011);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					// A stored 10 enters here and unlocks exactly ten buttons, 10 down to 1, with
					// 10 shown as current.
					case 10:
				//----------------------------------------------------
				//status of level
				levelButton10.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton10.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton10.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();							
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90010);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					case 9:
				//----------------------------------------------------
				//status of level
				levelButton9.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton9.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton9.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();							
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90009);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					case 8:
				//----------------------------------------------------
				//status of level
				levelButton8.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton8.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton8.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();							
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90008);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					case 7:
				//----------------------------------------------------
				//status of level
				levelButton7.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton7.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton7.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();							
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90007);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					// Entered for a stored 6, or by fall-through from any higher case.
					case 6:
				//----------------------------------------------------
				//status of level
				levelButton6.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton6.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton6.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();							
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90006);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					case 5:
				//----------------------------------------------------
				//status of level
				levelButton5.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton5.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton5.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();							
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90005);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					case 4:
				//----------------------------------------------------
				//status of level
				levelButton4.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton4.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton4.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();							
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90004);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					case 3:
				//----------------------------------------------------
				//status of level
				levelButton3.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton3.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton3.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();							
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90003);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					// Entered for a stored 2: button 2 becomes current, then button 1 is unlocked
					// on fall-through.
					case 2:
				//----------------------------------------------------
				//status of level
				levelButton2.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
				if(!unlock){
					levelButton2.setBackgroundResource(R.drawable.menu_level_indication_big_current);
					unlock = true;
				}
				//click action button
				levelButton2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();							
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90002);
				    	startActivity(intent);
						//------------------------------------
					}
				});
					// This is the last label, so every path through the switch ends here, and
					// button 1 is unlocked whenever the stored level is at least 1.
					case 1:
				//----------------------------------------------------				
				//status of level
				levelButton1.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);	
				// Only a stored 1 reaches this with the flag still false; the flag is not reset
				// afterwards because no case runs after this one.
				if(!unlock){
					levelButton1.setBackgroundResource(R.drawable.menu_level_indication_big_current);								
				}
				//click action button
				levelButton1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//----------------------------
						//terminer
						finish();							
						//------------------------------------
						//play game level
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
						// Button 1 sends 90001, the smallest extra on this page; the extras here
						// run from 90001 to 90020.
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey, 90001);
				    	startActivity(intent);
						//------------------------------------						
					}
				});
					// This single break ends the fall-through chain after button 1's block.
					break;

					//-------------------------------------------------------------------------
					default :
					break;
					}//switch
				}//level reachable	
	//===================================================================
	}
	//===================================================================		
	@Override
	public void onDestroy()	{
		super.onDestroy();
		// Calls the framework first, then asks for a garbage collection; System.gc is only a hint
		// that the runtime may ignore.
		System.gc();
	}
	//===================================================================
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//------------------------------------------------------------
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// stop longpress KeyEvent.KEYCODE_BACK
			if (event.getRepeatCount() == 0) {
				//terminer
				finish();
			}
		}
		//------------------------------------------------------------
		return false;
	}
	//===================================================================
	@Override
	protected void onStart() {
		// An onStart override has to call super.onStart, and it does so before acquiring music.
		super.onStart();
		// Music is acquired only when sound is not muted, and onStop releases it under the same
		// check, so the acquire and release stay paired each time the page is shown and hidden.
		if (!StoreUtil.isSoundMuted()) {
			// Acquire ressources
			((CodesApplication)getApplication()).acquireMusic();
		}

	}
	//===================================================================
	@Override
	protected void onStop() {
		// onStop runs once the page is no longer visible, including after the finish calls above
		// start another page or the game; the show goes through the guarded helper, so nothing
		// appears if the ad has not finished loading.
		super.onStop();
		// when the user leaves the page display ad
		showInterstitialAd();

		// Release ressources
		if (!StoreUtil.isSoundMuted()) {
			
			((CodesApplication)getApplication()).releaseMusic();
		}
	}
	//===================================================================
    /** Display an advertising */
    public void showInterstitialAd() {
        // Shows the ad only when the field is set and loading has finished. Both the onAdLoaded
        // callback and onStop come through here, so an ad that loads while the page is open is
        // shown straight away.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
        	interstitialAd.show();
        }
    }	
	//===================================================================
}
//=======================================================================

/*
 * Shows the second page of the level-select menu, covering levels 21 to 40. It reads the stored
 * current level to decide which of its twenty buttons are unlocked and which one is highlighted as
 * current. Unlocked buttons finish this page and start CodesViewPrincipalGame with a level code in
 * an intent extra, while locked buttons get no click listener. Swipes on the page layout and the
 * previous and next buttons replace this page with page 1 or page 3, finishing this one first; the
 * menu button and the back key just finish it. One shared scale animation gives the three
 * navigation buttons a pressed look, and onStart and onStop take and release the application's
 * music unless sound is muted.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

public class CodesMenuLevelPage2 extends Activity implements Level{
	
	/**
	 * Font loaded from the kero_menu.ttf asset in onCreate and applied only to the twenty level
	 * buttons; the previous, menu and next buttons keep the font set in the layout.
	 */
	private Typeface menuFont;
	/**
	 * Looked up in onCreate and then set to null, so each vibrate call in the navigation click
	 * handlers is skipped by its null check.
	 */
	private Vibrator vibrator;
	/**
	 * The twenty numbered buttons map one-to-one to levels 21 to 40; previousButton, menuButton
	 * and nextButton move between pages or leave the menu.
	 */
	private Button level21Button, level22Button, level23Button, level24Button, level25Button, level26Button, level27Button, level28Button, level29Button, level30Button, level31Button, level32Button, level33Button, level34Button, level35Button, level36Button, level37Button, level38Button, level39Button, level40Button, previousButton, menuButton, nextButton;
	/**
	 * Root layout of the page; it receives the swipe gestures that switch pages.
	 */
	private LinearLayout menuLayout;
	/**
	 * A single animation instance shared by the three navigation buttons; each one starts it on
	 * touch-down and clears it on touch-up.
	 */
	private Animation pressAnimation;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// StoreUtil is initialised with this context before the stored current level is read on
		// the next line.
		StoreUtil.init(this);
		// Highest level the player has reached. Values above 40 mean the whole page is done, and
		// values below 21 leave every button on this page locked.
		int currentLevel = StoreUtil.getInt("s_store_data_current_level");
		// Cleared once a button has been given the current background, so at most one button on
		// this page is highlighted as current.
		boolean markCurrent = true;
		   
	    super.onCreate(savedInstanceState);
	    
	    // Applies the menu_in and menu_out transition animations to the switch into this activity.
	    overridePendingTransition (R.anim.menu_in, R.anim.menu_out);
	    
	    setContentView(R.layout.menu_level_page_2);
	    
	    // Lets the hardware volume keys adjust the music stream while this page is in front.
	    setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    
	    // The null assignment below overrides this lookup before any handler can use it.
	    this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	    
	    // Vibration is turned off on this page
	    this.vibrator = null;
	    
	    // Shrinks a view to 89% of its size around its own centre. With zero duration and
	    // fill-after set, the button jumps to the smaller size and stays there until
	    // clearAnimation is called.
	    this.pressAnimation = new ScaleAnimation(1.0f, 0.89f, 1.0f, 0.89f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    this.pressAnimation.setDuration(0);
	    this.pressAnimation.setFillAfter(true);
      	    
	    // No result is null-checked, so each of these ids must exist in menu_level_page_2 or the
	    // setTypeface and listener calls below throw NullPointerException.
	    this.level21Button = (Button)findViewById(R.id.btMenu_level_021);
	    this.level22Button = (Button)findViewById(R.id.btMenu_level_022);
	    this.level23Button = (Button)findViewById(R.id.btMenu_level_023);
	    this.level24Button = (Button)findViewById(R.id.btMenu_level_024);
	    this.level25Button = (Button)findViewById(R.id.btMenu_level_025);
	    this.level26Button = (Button)findViewById(R.id.btMenu_level_026);
	    this.level27Button = (Button)findViewById(R.id.btMenu_level_027);
	    this.level28Button = (Button)findViewById(R.id.btMenu_level_028);
	    this.level29Button = (Button)findViewById(R.id.btMenu_level_029);
	    this.level30Button = (Button)findViewById(R.id.btMenu_level_030);
	    this.level31Button = (Button)findViewById(R.id.btMenu_level_031);
	    this.level32Button = (Button)findViewById(R.id.btMenu_level_032);
	    this.level33Button = (Button)findViewById(R.id.btMenu_level_033);
	    this.level34Button = (Button)findViewById(R.id.btMenu_level_034);
	    this.level35Button = (Button)findViewById(R.id.btMenu_level_035);
	    this.level36Button = (Button)findViewById(R.id.btMenu_level_036);
	    this.level37Button = (Button)findViewById(R.id.btMenu_level_037);
	    this.level38Button = (Button)findViewById(R.id.btMenu_level_038);
	    this.level39Button = (Button)findViewById(R.id.btMenu_level_039);
	    this.level40Button = (Button)findViewById(R.id.btMenu_level_040);
	    this.previousButton = (Button)findViewById(R.id.btMenu_level_page2_before);
	    this.menuButton = (Button)findViewById(R.id.btMenu_level_page2_menu);
	    this.nextButton = (Button)findViewById(R.id.btMenu_level_page2_next);
	    
	    this.menuFont = Typeface.createFromAsset(getAssets(), "kero_menu.ttf");;
	    
	    // Only the level buttons get the custom font.
	    this.level21Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level22Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level23Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level24Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level25Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level26Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level27Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level28Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level29Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level30Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level31Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level32Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level33Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level34Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level35Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level36Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level37Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level38Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level39Button.setTypeface(this.menuFont, Typeface.NORMAL);
	    this.level40Button.setTypeface(this.menuFont, Typeface.NORMAL);
	          
	    this.menuLayout = (LinearLayout)findViewById(R.id.ViewMenu_level_page2);
	    
	    // Swiping right goes back to page 1 and swiping left goes forward to page 3, matching the
	    // previous and next buttons.
	    this.menuLayout.setOnTouchListener(new SwipeTouchListener() 
	    {
            @Override
            public void onSwipeRight() 
            {
            	// Finishing before starting the other page removes this page from the back stack,
            	// so back from the new page does not land here.
            	CodesMenuLevelPage2.this.finish();
            	Intent i = new Intent(CodesMenuLevelPage2.this, CodesMenuLevelPage1.class);
        		
        		startActivity(i);
            }
            @Override
            public void onSwipeLeft() 
            {
            	CodesMenuLevelPage2.this.finish();
            	Intent i = new Intent(CodesMenuLevelPage2.this, CodesMenuLevelPage3.class);
        		
        		startActivity(i);
            }
        });
	    
	    // Finishes without starting anything, so the user returns to whichever activity is below
	    // this one on the stack.
	    this.menuButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				// vibrator is always null here because of the assignment in onCreate, so this
				// check is what stops vibrate from being called on a null reference.
				if(vibrator != null)
					vibrator.vibrate(100);
				
				CodesMenuLevelPage2.this.finish();
			}
	    	
	    });
	    
	    this.menuButton.setOnTouchListener(new OnTouchListener()
	    {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				// Only down and up are handled: the pressed look is applied on down and removed on
				// up.
				if (event.getAction() == MotionEvent.ACTION_DOWN)
		        {
		        	menuButton.startAnimation(pressAnimation);
		        }
				else if (event.getAction() == MotionEvent.ACTION_UP)
		        {
		        	// clearAnimation drops the fill-after state, and invalidate redraws the button
		        	// at full size.
		        	menuButton.clearAnimation();
		        	menuButton.invalidate();
		        }	
				
				// Returning false leaves the event unconsumed, so the button still handles it and
				// its click listener fires.
				return false;
			}	    	
	    });
	    
	    // Same navigation as a right swipe: finish, then open page 1.
	    this.previousButton.setOnClickListener(new OnClickListener()
	    {
			@Override
			public void onClick(View v) 
			{
				if(vibrator != null)
					vibrator.vibrate(100);
				
				CodesMenuLevelPage2.this.finish();
				
    			Intent i = new Intent(CodesMenuLevelPage2.this, CodesMenuLevelPage1.class);    			
    			startActivity(i);
			}

	    });
	    
	    // Same navigation as a left swipe: finish, then open page 3.
	    this.nextButton.setOnClickListener(new OnClickListener()
	    {
			@Override
			public void onClick(View v) 
			{
				if(vibrator != null)
					vibrator.vibrate(100);
				
				CodesMenuLevelPage2.this.finish();
				
    			Intent i = new Intent(CodesMenuLevelPage2.this, CodesMenuLevelPage3.class);    			
    			startActivity(i);
			}

	    });
	    
	    // Same pressed effect as the menu button, using the same pressAnimation instance.
	    this.previousButton.setOnTouchListener(new OnTouchListener()
	    {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN)
		        {
					previousButton.startAnimation(pressAnimation);
		        }
				else if (event.getAction() == MotionEvent.ACTION_UP)
		        {
					previousButton.clearAnimation();
					previousButton.invalidate();
		        }	
				
				return false;
			}    	
	    });
	    
	    this.nextButton.setOnTouchListener(new OnTouchListener()
	    {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN)
		        {
					nextButton.startAnimation(pressAnimation);
		        }
				else if (event.getAction() == MotionEvent.ACTION_UP)
		        {
					nextButton.clearAnimation();
		        	nextButton.invalidate();
		        }
				
				return false;
			}
	    });
	    
	    // Past the last level of this page, so the value is remapped to 999 and the switch enters
	    // at its top case, unlocking all twenty buttons with none highlighted. For example, a
	    // stored 45 becomes 999, enters at case 999 and falls through to case 21.
	    if(currentLevel > 40)
	    {
	    	markCurrent = false;
	    	currentLevel = 999;
	    }
	    
	    // Levels below 21 unlock nothing on this page. For example, a stored 25 enters at case 25,
	    // marks level 25 as current and unlocks 24 down to 21, while 26 to 40 keep their layout
	    // background and get no listener.
	    if(currentLevel >= 21)
	    {
	    	// Falls through: the reached level and every lower level of this page get unlocked
	    	switch(currentLevel)
	    	{
	    		case 40: //UNLOCK
	    		// 999 shares the body of case 40, so an overflowed level unlocks button 40 just as
	    		// reaching it does.
	    		case 999:
	    			// Each case sets the unlock background first and then, if no button has been
	    			// marked yet, overwrites it with the current background.
	    			this.level40Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				// Reached only when the stored level is exactly 40, because 999 arrives
	    				// with markCurrent already false.
	    				this.level40Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			// Starts the game for this level; calling finish first removes the menu page
	    			// from the back stack.
	    			this.level40Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	// The extra is the level number plus 90000, here 90040 for level 40.
	    			    	// Each case below follows the same pattern down to 90021.
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90040);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		// Entered directly when 39 is the stored level; otherwise reached by falling
	    		// through from case 40.
	    		case 39: //UNLOCK
	    			this.level39Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level39Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level39Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90039);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		case 38: //UNLOCK
	    			this.level38Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level38Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level38Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {	
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90038);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		// Each remaining case repeats the same three steps for its own level: unlock
	    		// background, current background if none is marked yet, and a listener sending
	    		// 90000 plus the level.
	    		case 37: //UNLOCK
	    			this.level37Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level37Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level37Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90037);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		case 36: //UNLOCK
	    			this.level36Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level36Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level36Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90036);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		case 35: //UNLOCK
	    			this.level35Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level35Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level35Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90035);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		case 34: //UNLOCK
	    			this.level34Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level34Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level34Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90034);
	    			        startActivity(i);
	    			    }

	    			});
	    		
	    		case 33: //UNLOCK
	    			this.level33Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level33Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level33Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90033);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		case 32: //UNLOCK
	    			this.level32Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level32Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level32Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90032);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		// The listener is attached only inside the switch, so a locked button does nothing
	    		// when tapped.
	    		case 31: //UNLOCK
	    			this.level31Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level31Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level31Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90031);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		case 30: //UNLOCK
	    			this.level30Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level30Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level30Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90030);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		case 29: //UNLOCK
	    			this.level29Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level29Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level29Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90029);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		case 28: //UNLOCK
	    			this.level28Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level28Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level28Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90028);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		case 27: //UNLOCK
	    			this.level27Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level27Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level27Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90027);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		case 26: //UNLOCK
	    			this.level26Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level26Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level26Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90026);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		case 25: //UNLOCK
	    			this.level25Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level25Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level25Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90025);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		case 24: //UNLOCK
	    			this.level24Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level24Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level24Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90024);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		case 23: //UNLOCK
	    			this.level23Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level23Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level23Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90023);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		case 22: //UNLOCK
	    			this.level22Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			
	    			if(markCurrent)
	    			{
	    				this.level22Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    				markCurrent = false;
	    			}
	    			
	    			this.level22Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90022);
	    			        startActivity(i);
	    			    }

	    			});
	    			
	    		// Last case, so nothing follows it: no break is needed, and markCurrent is not
	    		// cleared after marking.
	    		case 21: //UNLOCK
	    			this.level21Button.setBackgroundResource(R.drawable.menu_level_indication_big_unlock);
	    			if(markCurrent)
	    				this.level21Button.setBackgroundResource(R.drawable.menu_level_indication_big_current);
	    			
	    			this.level21Button.setOnClickListener(new OnClickListener(){

	    			    @Override
	    			    public void onClick(View v)
	    			    {
	    			    	finish();
	    			    	
	    			    	Intent i = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
	    			    	// Level 21 sends 90021, the lowest code on this page.
	    			    	i.putExtra(CodesMainActivityRevolution.levelExtraKey, 90021);
	    			        startActivity(i);
	    			    }

	    			});
	    	}
	    }
	}
	
	@Override
	public void onDestroy() 
	{
	    super.onDestroy();
	    
	    // Requests a garbage collection after the activity is torn down; the runtime is free to
	    // ignore the request.
	    System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the back key is acted on, and every key returns false, reporting it as not handled.
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				// Skips auto-repeat events from a held back key, so finish runs once per press.
				if (event.getRepeatCount() == 0)
				{
					finish();	    			
				}
			break;
		}
		
	    return false;
	}
	
	@Override
    protected void onStart() 
	{
        super.onStart();
        
        // Music is taken on each start and released on each stop under the same mute check, so the
        // calls come in start and stop pairs while sound is unmuted.
        if (!StoreUtil.isSoundMuted())
        	((CodesApplication) getApplication()).acquireMusic();
    }

    @Override
    protected void onStop() 
    {
        super.onStop();
        
        // Mirrors onStart: super.onStop runs first, then the music taken in onStart is released.
        if (!StoreUtil.isSoundMuted())
        	((CodesApplication) getApplication()).releaseMusic();
    }
}

/*
 * Runs puzzle 50 as a timed scene. bindViews picks a code image and answer from the stored code
 * id, wires a touch flag on the background and starts a worker thread. The thread sleeps in 100 ms
 * steps and reveals the numbers and button after five seconds. If the background was touched, it
 * steps through a timed run of number images that ends with a scream and a monster image, posting
 * every UI change through runOnUiThread. getAnswer, reset and stopTimers interrupt the thread, and
 * reset then starts a fresh one.
 */
package com.ralrerio.codes100revolution;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.LinearLayout;

public final class DontTouchLevel extends BaseLevel implements Level
{
	private LinearLayout backgroundLayout, codeLayout, numbersView, buttonView;
	private Thread animationThread;
	/**
	 * Written by the touch listener on the UI thread and read by the worker loop; it is cleared on
	 * answer, on reset and when the thread ends.
	 */
	private Boolean touched;
	private String answer = "";

	public DontTouchLevel(CodesViewPrincipalGame p_game) 
	{
		super(p_game);
		
		resetCounter();
	}

	@Override
	public boolean checkAnswer(String p_answer) 
	{
		if(p_answer.equals(answer))
			return true;
		
		return false;
	}

	@Override
	public String getAnswer() 
	{
		// Interrupting ends the worker; its finally step then plays the win sound and hides the
		// background, since this thread is still the current one.
		if(animationThread!=null)
			animationThread.interrupt();
		
		backgroundLayout.setVisibility(View.INVISIBLE);
		
		touched = false;
		
		return answer;
	}

	@Override
	public String getHint1() 
	{
		return game.getString(R.string.s_indice1_level050);
	}

	@Override
	public String getHint2() 
	{
		return game.getString(R.string.s_indice2_level050);
	}

	@Override
	public void bindViews() 
	{
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_rev_donttouch_2);
		
		backgroundLayout.setBackgroundResource(R.drawable.donttouch_generic_first);
		
		codeLayout = (LinearLayout) game.findViewById(R.id.Level_rev_donttouch_1);
		
		// Code ids 2 and 3 pick their own image and answer; any other id uses the first image with
		// answer "93".
		switch(StoreUtil.getIntValue("s_store_data_level_code_id_50"))
		{	
			case 2:
				codeLayout.setBackgroundResource(R.drawable.donttouch_specific_2);
				answer = "935";
			break;
		
			case 3:
				codeLayout.setBackgroundResource(R.drawable.donttouch_specific_3);
				answer = "92375";
			break;
		
			default:
				codeLayout.setBackgroundResource(R.drawable.donttouch_specific_1);
				answer = "93";
			break;
		}
		
		numbersView = (LinearLayout) game.findViewById(R.id.Level_rev_donttouch_3);
		buttonView = (LinearLayout) game.findViewById(R.id.Level_rev_donttouch_4);
		
		numbersView.setBackgroundResource(R.drawable.donttouch_generic_numbers_1);
		buttonView.setBackgroundResource(R.drawable.donttouch_generic_button);
		
		numbersView.setVisibility(View.INVISIBLE);
		buttonView.setVisibility(View.INVISIBLE);
		
		touched = false;
		
		backgroundLayout.setOnTouchListener(new OnTouchListener() 
		{	
    		@Override
    		public boolean onTouch(View v, final MotionEvent event) 
    		{	
    			touched = true;

    			// Returning false leaves the touch unconsumed; only the flag changes.
    			return false;
    		}    		
    	});
		
		startAnimation();
	}

	@Override
	public void reset() 
	{
		count = 0;
		
		// The old thread is interrupted before startAnimation replaces animationThread, so its
		// finally step sees a newer thread and skips the win sound and the hiding.
		if(animationThread!=null)
			animationThread.interrupt();
		
		touched = false;
		
    	// The background may have been hidden by getAnswer or by a finished run, so it is made
    	// visible and given the first image again here.
    	backgroundLayout.setVisibility(View.VISIBLE);
    	backgroundLayout.setBackgroundResource(R.drawable.donttouch_generic_first);
    	    	
    	numbersView.setBackgroundResource(R.drawable.donttouch_generic_numbers_1);
    	buttonView.setBackgroundResource(R.drawable.donttouch_generic_button);
    	
    	numbersView.setVisibility(View.INVISIBLE);
    	buttonView.setVisibility(View.INVISIBLE);	
    	
    	startAnimation();
	}

	public void resetCounter() 
	{
		count = 0;		
	}

	@Override
	public int getLevelNumber() 
	{
		return 50;
	}

	@Override
	public int getLayoutId() 
	{
		return R.layout.level_rev_donttouch;
	}
	
	/**
	 * Each call creates and starts a new worker and stores it in animationThread, which the
	 * finally step compares against to tell whether it is still current.
	 */
	private void startAnimation()
	{
		animationThread = new Thread()
		{
			@Override
			public void run() 
			{		
				try
				{
					int cycles = 0;
					
					// Without a touch the loop runs 150 sleeps of 100 ms, about 15 seconds, and
					// then ends normally.
					while(cycles<15000)
					{
						Thread.sleep(100);
						
						cycles += 100; // milliseconds slept so far
						
						if(cycles==5000) // after 5 seconds
						{
							game.runOnUiThread(new Runnable()
		    				{
		    					@Override
		    					public void run()
		    					{
		    						backgroundLayout.setBackgroundColor(Color.WHITE);
		    						numbersView.setVisibility(View.VISIBLE);
		    						buttonView.setVisibility(View.VISIBLE);
		    						numbersView.setBackgroundResource(R.drawable.donttouch_generic_numbers_1);
		    				    	buttonView.setBackgroundResource(R.drawable.donttouch_generic_button);
		    					}
		    				});							
						}
						
						if(touched)
						{
							// Setting cycles past 15000 ends the loop once the sequence below
							// finishes.
							cycles = 19000;
							
							game.runOnUiThread(new Runnable()
		    				{
		    					@Override
		    					public void run()
		    					{
		    						backgroundLayout.setBackgroundColor(Color.WHITE);
		    						numbersView.setVisibility(View.VISIBLE);
		    						buttonView.setVisibility(View.VISIBLE);
		    						numbersView.setBackgroundResource(R.drawable.donttouch_generic_numbers_1);
		    				    	buttonView.setBackgroundResource(R.drawable.donttouch_generic_button);
		    					}
		    				});
							
							// The sequence waits 1.5 s before each of number images 2 to 6, then
							// 0.7 s before the monster and 3.5 s after it, about 11.7 s in all; an
							// interrupt during any of these sleeps jumps to the finally step.
							Thread.sleep(1500);
							
							game.runOnUiThread(new Runnable()
		    				{
		    					@Override
		    					public void run()
		    					{
		    						numbersView.setBackgroundResource(R.drawable.donttouch_generic_numbers_2);
		    					}
		    				});
							
							Thread.sleep(1500);
							
							game.runOnUiThread(new Runnable()
		    				{
		    					@Override
		    					public void run()
		    					{
		    						numbersView.setBackgroundResource(R.drawable.donttouch_generic_numbers_3);
		    					}
		    				});
							
							Thread.sleep(1500);
							
							game.runOnUiThread(new Runnable()
		    				{
		    					@Override
		    					public void run()
		    					{
		    						numbersView.setBackgroundResource(R.drawable.donttouch_generic_numbers_4);
		    					}
		    				});
							
							Thread.sleep(1500);
							
							game.runOnUiThread(new Runnable()
		    				{
		    					@Override
		    					public void run()
		    					{
		    						numbersView.setBackgroundResource(R.drawable.donttouch_generic_numbers_5);
		    					}
		    				});
							
							Thread.sleep(1500);
							
							game.runOnUiThread(new Runnable()
		    				{
		    					@Override
		    					public void run()
		    					{
		    						numbersView.setBackgroundResource(R.drawable.donttouch_generic_numbers_6);
		    					}
		    				});
							
							Thread.sleep(700);
							
							game.runOnUiThread(new Runnable()
		    				{
		    					@Override
		    					public void run()
		    					{
		    						game.playSoundLoop(game.screamSoundId);
		    						numbersView.setBackgroundResource(R.drawable.donttouch_generic_monster);
		    					}
		    				});
							
							Thread.sleep(3500);
						}
					}
				}			
				catch(InterruptedException e)
				{
					// stopped early; the finally block closes the level
				}
				finally
				{
					// This runs on every exit: normal end, end after a touch, or an interrupt
					// during any sleep. Unless reset has started a newer thread meanwhile, it
					// plays the win sound, hides the background and clears the touch flag.
					final Thread self = this;
					game.runOnUiThread(new Runnable()
    				{
    					@Override
    					public void run()
    					{
    						if(animationThread != self)
    							return;
    						
    						game.playSoundLoop(game.levelWin6SoundId);
    						
    						backgroundLayout.setVisibility(View.INVISIBLE);
    						
    						touched = false;
    					}
    				});
				}	
			}
        };
        
        animationThread.start();
	}

	@Override
	public void stopTimers() 
	{
		// The thread's finally step still runs; since animationThread is unchanged, it plays the
		// win sound and hides the background.
		if(animationThread!=null)
			animationThread.interrupt();		
	}
}

/*
 * Runs puzzle 76, where the answer is the clock time captured in bindViews, written as four HHmm
 * digits. checkAnswer accepts a nearby value, and getAnswer returns the exact one.
 */
package com.ralrerio.codes100revolution;

import android.widget.LinearLayout;

import java.util.Date;

public final class TimeLevel extends BaseLevel implements Level
{
	private LinearLayout layout;
	private Date time;
	private String answer = "";
	private int currentCode;

	public TimeLevel(CodesViewPrincipalGame p_game) 
	{
		super(p_game);
		
		resetCounter();
	}
	
	@Override
	public boolean checkAnswer(String p_answer) 
	{
		int hour = time.getHours();
		int minute = time.getMinutes();
		
		if(hour<10)
			answer = "0";
		else
			answer = "";
		answer += hour;
		
		if(minute<10)
			answer += "0";
		
		answer += minute;
		
		// For 9:05 the answer text is "0905" and currentCode is 905.
		currentCode = hour * 100 + minute;
		
		// Only four-character input is parsed; a non-digit string of that length throws
		// NumberFormatException.
		if(p_answer.length()==4)
		{
			int ans = Integer.valueOf(p_answer);
			
			int dif = ans - currentCode;
			
			// The gap must be under 3, so for 905 the inputs "0903" to "0907" pass and "0908"
			// fails.
			if(dif<3 && dif>-3)
				return true;
		}		
		
		return false;
	}

	@Override
	public String getAnswer() 
	{	
		int hour = time.getHours();
		int minute = time.getMinutes();
		
		if(hour<10)
			answer = "0";
		else
			answer = "";
		answer += hour;
		
		if(minute<10)
			answer += "0";
		
		answer += minute;
		
		return answer;
	}

	@Override
	public String getHint1() 
	{
		return game.getString(R.string.s_indice1_level076);
	}

	@Override
	public String getHint2() 
	{	
		return game.getString(R.string.s_indice2_level076);		
	}

	@Override
	public void bindViews() 
	{
		layout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);	
		
		layout.setBackgroundResource(R.drawable.time_generic_background);	
		
		// The time is fixed here, so later checks compare against the moment the level was bound.
		time = new Date();
	}

	@Override
	public void reset() 
	{
		count = 0;
	}

	public void resetCounter() 
	{
		count = 0;		
	}

	@Override
	public int getLevelNumber() 
	{
		return 76;
	}

	@Override
	public int getLayoutId() 
	{
		return R.layout.level_rev_generic;
	}

	@Override
	public void stopTimers()
	{
		
	}
}

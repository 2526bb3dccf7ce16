/*
 * Runs puzzle 24. bindViews writes a birth date built from today's day and month and the current
 * year minus a stored age, and the answer is that age as text. getHint2 and getAnswer turn text
 * red, and onHide restores the grey shades.
 */
package com.ralrerio.codes100revolution;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Random;

public final class BabyLevel extends BaseLevel implements Level
{
	private TextView titleView, dateView;
	private String answer = "";

	public BabyLevel(CodesViewPrincipalGame p_game) 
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
		titleView.setTextColor(Color.parseColor("#ff0000"));
		dateView.setTextColor(Color.parseColor("#ff0000"));
		
		return answer;
	}
	
	@Override
	public void onHide()
	{
		titleView.setTextColor(Color.parseColor("#333333"));
		dateView.setTextColor(Color.parseColor("#999999"));
	}

	@Override
	public String getHint1() 
	{	
		return game.getString(R.string.s_indice1_level024);
	}

	@Override
	public String getHint2() 
	{
		titleView.setTextColor(Color.parseColor("#ff0000"));
		
		return game.getString(R.string.s_indice2_level024);		
	}

	@Override
	public void bindViews() 
	{
		titleView = (TextView)game.findViewById(R.id.Level_rev_baby_text_title);
		dateView = (TextView)game.findViewById(R.id.Level_rev_baby_text_date);
		
		titleView.setTypeface(game.getTextTypeface(), Typeface.NORMAL);
		dateView.setTypeface(game.getTextTypeface(), Typeface.NORMAL);
		
		Calendar calendar = Calendar.getInstance(); 
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // Calendar.MONTH counts from zero, so one is added to make January show as 1.
        month = month + 1;
        
        String strDay = "";
        String strMonth = "";
        
        // Pads single-digit days and months, so day 7 shows as "07".
        if(day<10)
        	strDay = "0" + day;
        else
        	strDay = "" + day;
        
        strDay += "/";
        
        if(month<10)
        	strMonth = "0" + month;
        else
        	strMonth = "" + month;
        
        strMonth += "/";
               
        strDay += strMonth;
        
        int age = StoreUtil.getInt("s_store_data_level_baby");
        
        // Zero marks an age not yet chosen; the first bind draws one and stores it, so later binds
        // reuse the same age.
        if(age==0)
        {
        	// nextInt(19) yields 0 to 18, so the age lies between 17 and 35 inclusive.
        	age = new Random().nextInt(19) + 17;
        	
        	StoreUtil.putInt("s_store_data_level_baby", age);
        }
                        
        answer = "" + (age);
        // With age 20 the shown year is the current year minus 20, so the date reads as today's
        // day and month twenty years back.
        String date = strDay + (year-age); 
        
        dateView.setText(date);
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
		return 24;
	}

	@Override
	public int getLayoutId() 
	{
		return R.layout.level_rev_baby;
	}

	@Override
	public void stopTimers()
	{
		
	}
}

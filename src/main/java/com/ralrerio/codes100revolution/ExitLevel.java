/*
 * Runs puzzle 25 on the generic layout: a fixed background plus a code image chosen by stored code
 * id, kept hidden until revealed. The image appears when getAnswer runs or when bindViews finds
 * the stored exit-solved flag set. Both of those paths, and reset, clear that flag.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class ExitLevel extends BaseLevel implements Level
{
	private LinearLayout titleLayout, hintLayout;
	private String answer = "";

	public ExitLevel(CodesViewPrincipalGame p_game) 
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
		StoreUtil.setLevelExitSolved(false);
		hintLayout.setVisibility(View.VISIBLE);
		return answer;
	}

	@Override
	public String getHint1() 
	{	
		return game.getString(R.string.s_indice1_level025);
	}

	@Override
	public String getHint2() 
	{	
		return game.getString(R.string.s_indice2_level025);		
	}

	@Override
	public void bindViews() 
	{
		titleLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);
		
		// bgId first holds the shared background and is then reused for the code image picked
		// below.
		int bgId = R.drawable.exit_generic_background;
		
		titleLayout.setBackgroundResource(bgId);
		
		hintLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
		
		switch(StoreUtil.getIntValue("s_store_data_level_code_id_25"))
		{	
			case 2:
				bgId = R.drawable.exit_specific_2;
				answer = "205153";
			break;
			
			case 3:
				bgId = R.drawable.exit_specific_3;
				answer = "92378968";
			break;
			
			default:
				bgId = R.drawable.exit_specific_1;
				answer = "81287";
			break;
		}
		
		hintLayout.setBackgroundResource(bgId);
		
		hintLayout.setVisibility(View.INVISIBLE);
		
		// The flag is consumed on this bind, so the image shows on only one bind for each time the
		// flag is set.
		if(StoreUtil.isLevelExitSolved())
		{
			StoreUtil.setLevelExitSolved(false);
			hintLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void reset() 
	{
		count = 0;
		
		StoreUtil.setLevelExitSolved(false);
		// Hides the code image again; with the flag also cleared, the next bind starts hidden too.
		hintLayout.setVisibility(View.INVISIBLE);
	}

	public void resetCounter() 
	{
		count = 0;		
	}

	@Override
	public int getLevelNumber() 
	{
		return 25;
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

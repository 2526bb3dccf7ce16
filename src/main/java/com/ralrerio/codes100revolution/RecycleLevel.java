/*
 * Runs puzzle 77. bindViews picks a code image and answer from the stored code id but holds the
 * image back, showing it only through getAnswer or after enough resets. checkAnswer clears the
 * reset tally, so only resets with no answer check between them count toward the reveal.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class RecycleLevel extends BaseLevel implements Level
{
	private LinearLayout backgroundLayout, codeLayout, guideLayout;
	/**
	 * backgroundResId holds the chosen code image until it is drawn into codeLayout.
	 */
	private int backgroundResId, attempts;
	private String answer = "";

	public RecycleLevel(CodesViewPrincipalGame p_game) 
	{
		super(p_game);
		
		resetCounter();
	}

	@Override
	public boolean checkAnswer(String p_answer) 
	{
		attempts = 0;
		
		if(p_answer.equals(answer))
			return true;
		
		return false;
	}

	@Override
	public String getAnswer() 
	{
		codeLayout.setBackgroundResource(backgroundResId);	
		return answer;
	}
	
	@Override
	public void onHide()
	{
		guideLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public String getHint1() 
	{
		return game.getString(R.string.s_indice1_level077);
	}

	@Override
	public String getHint2() 
	{	
		// Shows the guide layer, which onHide later hides.
		guideLayout.setVisibility(View.VISIBLE);
		guideLayout.setBackgroundResource(R.drawable.recycle_guide_indice_solution);
		return game.getString(R.string.s_indice2_level077);		
	}

	@Override
	public void bindViews() 
	{
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);	
		
		backgroundLayout.setBackgroundResource(R.drawable.recycle_generic_background);
		
		codeLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
		
		guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);
		
		switch(StoreUtil.getIntValue("s_store_data_level_code_id_77"))
		{
			case 2:
				backgroundResId = R.drawable.recycle_specific_2;
				answer = "492";
			break;
			
			case 3:
				backgroundResId = R.drawable.recycle_specific_3;
				answer = "000";
			break;
			
			default:
				backgroundResId = R.drawable.recycle_specific_1;
				answer = "235";
			break;
		}
		
		// A fresh bind starts the reset tally at zero.
		attempts = 0;
	}

	@Override
	public void reset() 
	{
		count = 0;
		
		attempts++;
		
		// Three resets with no checkAnswer call between them raise attempts to 3 and reveal the
		// code with a sound; each further reset repeats this.
		if(attempts>=3)
		{
			game.playSoundLoop(game.levelWin2SoundId);
			
			codeLayout.setBackgroundResource(backgroundResId);	
		}
	}

	public void resetCounter() 
	{
		count = 0;		
	}

	@Override
	public int getLevelNumber() 
	{
		return 77;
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

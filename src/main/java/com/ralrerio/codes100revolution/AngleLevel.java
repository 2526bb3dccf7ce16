/*
 * Runs puzzle 51 on the generic layout. bindViews picks one of two code images from the stored
 * code id and sets the matching answer, and checkAnswer then compares the input against that
 * answer. getHint2 and getAnswer show the guide layer with different drawables, and onHide hides
 * it again, so all three need bindViews to have run first.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

public final class AngleLevel extends BaseLevel implements Level
{
	private LinearLayout backgroundLayout, codeLayout, guideLayout;
	/**
	 * Stays empty until bindViews runs, so before then only an empty input matches.
	 */
	private String answer = "";

	public AngleLevel(CodesViewPrincipalGame p_game) 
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
		guideLayout.setVisibility(View.VISIBLE);
		guideLayout.setBackgroundResource(R.drawable.angle_guide_solution);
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
		return game.getString(R.string.s_indice1_level051);
	}

	@Override
	public String getHint2() 
	{	
		guideLayout.setVisibility(View.VISIBLE);
		guideLayout.setBackgroundResource(R.drawable.angle_guide_indice);
		return game.getString(R.string.s_indice2_level051);		
	}

	@Override
	public void bindViews() 
	{
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_1);	
		
		backgroundLayout.setBackgroundResource(R.drawable.angle_generic_background);	
		
		codeLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_2);
		
		guideLayout = (LinearLayout) game.findViewById(R.id.Level_rev_generic_3);
		
		int id = StoreUtil.getIntValue("s_store_data_level_code_id_51");
		
		// Any stored id other than 2 selects the first image and the answer "24420".
		if(id == 2)
		{
			codeLayout.setBackgroundResource(R.drawable.angle_specific_2);
			answer = "20142";
		}
		else
		{
			codeLayout.setBackgroundResource(R.drawable.angle_specific_1);
			answer = "24420";
		}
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
		return 51;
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

/*
 * Runs a puzzle level whose picture and expected answer depend on a stored variant code read in
 * bindViews. bindViews must run before getAnswer or onHide, because it sets the hint view they
 * both use. getAnswer reveals a solution image in the hint area and onHide hides it again, while
 * checkAnswer compares the player's text exactly against the variant's answer.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

// 53.
public final class AdditionTimeLevel extends BaseLevel implements Level
{
	private LinearLayout hintView;
	private LinearLayout background;
	private LinearLayout specificBackground;
	private String answer = "";

	
	public AdditionTimeLevel( CodesViewPrincipalGame game )
	{
		super( game );
		clearProgress();
	}

	
	@Override
	public int getLevelNumber()
	{
		return 53;
	}
	

	@Override
	public int getLayoutId()
	{
		return R.layout.level_rev_generic;
	}
	

	@Override
	public void reset()
	{
		this.count = 0;
	}

	
	@Override
	public void stopTimers()
	{
	}

	
	public void clearProgress()
	{
		this.count = 0;
	}
	
	
	@Override
	public void bindViews()
	{
		this.background = (LinearLayout)game.findViewById( R.id.Level_rev_generic_1 );
		this.background.setBackgroundResource( R.drawable.additiontime_generic_background );
		this.specificBackground = (LinearLayout)game.findViewById( R.id.Level_rev_generic_2 );
		this.hintView = (LinearLayout)game.findViewById( R.id.Level_rev_generic_3 );
	
		final int code = StoreUtil.getIntValue( "s_store_data_level_code_id_53" );
		// Codes 0 and 1, and any value other than 2 or 3, fall to the first variant; for example a
		// stored 7 still yields the first image and answer.
		switch ( code )
		{
			case 0:
			case 1:
				default:
				{
					this.specificBackground.setBackgroundResource( R.drawable.additiontime_specific_1 );
					this.answer = "1";
				}
				break;
				
			case 2:
				{
					this.specificBackground.setBackgroundResource( R.drawable.additiontime_specific_2 );
					this.answer = "8";
				}
				break;
				
			case 3:
				{
					this.specificBackground.setBackgroundResource( R.drawable.additiontime_specific_3 );
					this.answer = "12";
				}
				break;
		}
	}

	
	@Override
	public void onHide()
	{
		this.hintView.setVisibility( View.INVISIBLE );
	}
	

	@Override
	public String getAnswer()
	{
		// Returning the answer also shows the solution image, so the hint area stays visible until
		// onHide runs.
		this.hintView.setVisibility( View.VISIBLE );
		this.hintView.setBackgroundResource( R.drawable.additiontime_guide_solution );
		return answer;
	}
	
	
	@Override
	public String getHint1()
	{		
		return game.getString(R.string.s_indice1_level053);
	}

	
	@Override
	public String getHint2()
	{
		return game.getString(R.string.s_indice2_level053);
	}

	
	@Override
	public boolean checkAnswer( final String userAnswer )
	{
		// Exact, case-sensitive match with no trimming; userAnswer must not be null.
		if ( userAnswer.equals( this.answer ) )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}

/*
 * Runs a puzzle level with three variants chosen by a stored code. bindViews picks the variant's
 * picture and answer, and getAnswer and getHint2 each read the code again to show a matching guide
 * image in the hint area. Because the code is read separately each time, the three calls agree
 * only while the stored value stays unchanged. onHide hides the hint area, and checkAnswer does an
 * exact string comparison against the variant's answer.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.LinearLayout;

// 79.
public final class MosaicLevel extends BaseLevel implements Level
{
	private LinearLayout hintView;
	private LinearLayout background;
	private LinearLayout specificBackground;
	/**
	 * Empty until bindViews sets it from the stored code, so checkAnswer fails for any non-empty
	 * input before then.
	 */
	private String answer = "";

	
	public MosaicLevel( CodesViewPrincipalGame game )
	{
		super( game );
		clearProgress();
	}

	
	@Override
	public int getLevelNumber()
	{
		return 79;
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
		this.background.setBackgroundResource( R.drawable.mosaic_generic_background );
		this.specificBackground = (LinearLayout)game.findViewById( R.id.Level_rev_generic_2 );
		this.hintView = (LinearLayout)game.findViewById( R.id.Level_rev_generic_3 );
	
		final int code = StoreUtil.getIntValue( "s_store_data_level_code_id_79" );
		// As in the other switches here, 0, 1 and any unlisted value select the first variant.
		switch ( code )
		{
			case 0:
			case 1:
				default:
				{
					this.specificBackground.setBackgroundResource( R.drawable.mosaic_specific_1 );
					this.answer = "75334";
				}
				break;
				
			case 2:
				{
					this.specificBackground.setBackgroundResource( R.drawable.mosaic_specific_2 );
					this.answer = "47335";
				}
				break;
				
			case 3:
				{
					this.specificBackground.setBackgroundResource( R.drawable.mosaic_specific_3 );
					this.answer = "74535";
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
		// The hint area is made visible before its image is set; variants 2 and 3 share one guide
		// image.
		this.hintView.setVisibility( View.VISIBLE );
		final int code = StoreUtil.getIntValue( "s_store_data_level_code_id_79" );
		switch ( code )
		{
			case 0:
			case 1:
				default:
				{
					this.hintView.setBackgroundResource( R.drawable.mosaic_guide_indice_1 );
				}
				break;
				
			case 2:
				{
					this.hintView.setBackgroundResource( R.drawable.mosaic_guide_indice_23 );
				}
				break;
				
			case 3:
				{
					this.hintView.setBackgroundResource( R.drawable.mosaic_guide_indice_23 );
					this.hintView.setBackgroundResource( R.drawable.mosaic_guide_indice_23 );
				}
				break;
		}

		return answer;
	}
	
	
	@Override
	public String getHint1()
	{		
		return game.getString(R.string.s_indice1_level079);
	}

	
	@Override
	public String getHint2()
	{
		// Asking for the second hint shows the same guide image as getAnswer, then returns hint
		// text that is the same for every variant.
		this.hintView.setVisibility( View.VISIBLE );
		final int code = StoreUtil.getIntValue( "s_store_data_level_code_id_79" );
		switch ( code )
		{
			case 0:
			case 1:
				default:
				{
					this.hintView.setBackgroundResource( R.drawable.mosaic_guide_indice_1 );
				}
				break;
				
			case 2:
				{
					this.hintView.setBackgroundResource( R.drawable.mosaic_guide_indice_23 );
				}
				break;
				
			case 3:
				{
					this.hintView.setBackgroundResource( R.drawable.mosaic_guide_indice_23 );
					this.hintView.setBackgroundResource( R.drawable.mosaic_guide_indice_23 );
				}
				break;
		}

		return game.getString(R.string.s_indice2_level079);
	}

	
	@Override
	public boolean checkAnswer( final String userAnswer )
	{
		// Compares the whole string exactly, so leading zeros or spaces count; userAnswer must not
		// be null.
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

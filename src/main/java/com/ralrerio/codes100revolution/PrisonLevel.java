/*
 * Runs a five-slot lock puzzle: each of five tappable tiles cycles its own position from 0 to 4
 * and resizes a matching upper tile to show it. After every tap checkSolution tests the
 * combination 1, 4, 0, 3, 2; on a match it marks the level solved, which freezes the tiles, and
 * starts a launch animation that hides the background when it ends. bindViews must run first,
 * because reset, stopTimers, onHide, getHint2 and getAnswer all use the views and animation it
 * sets up. reset returns the positions, tile sizes and background to their starting state.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

// 27.
public final class PrisonLevel extends BaseLevel implements Level
{
	/**
	 * Current positions of the five slots, each kept in 0 to 4 by the tap handlers and mirrored in
	 * the weights of the matching upper tiles.
	 */
	private int position1;
	private int position2;
	private int position3;
	private int position4;
	private int position5;
	private LinearLayout upperTile1;
	private LinearLayout upperTile2;
	private LinearLayout upperTile3;
	private LinearLayout upperTile4;
	private LinearLayout upperTile5;
	private LinearLayout tile1;
	private LinearLayout tile2;
	private LinearLayout tile3;
	private LinearLayout tile4;
	private LinearLayout tile5;
	private LinearLayout background;
	private LinearLayout specificBackground;
	private Animation launchAnimation;
	private String answer = "";
	/**
	 * Set once the correct combination is reached; while true the tile taps are ignored, until
	 * reset or bindViews clears it.
	 */
	private boolean solved;

	
	public PrisonLevel( CodesViewPrincipalGame game )
	{
		super( game );
		clearProgress();
	}

	
	@Override
	public int getLevelNumber()
	{
		return 27;
	}
	

	@Override
	public int getLayoutId()
	{
		return R.layout.level_rev_prison;
	}
	

	@Override
	public void reset()
	{
		this.count = 0;
		this.background.clearAnimation();
		this.background.setVisibility( View.VISIBLE );
		this.background.setBackgroundResource( R.drawable.prison_generic_background_prison );
		this.solved = false;
		this.position1 = 0;
		this.position2 = 0;
		this.position3 = 0;
		this.position4 = 0;
		this.position5 = 0;
		// Weight 0.22 is what setSlotWeight gives for position 0, so after reset each upper tile
		// matches its zeroed position.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.22f );
		this.upperTile1.setLayoutParams( params );
		this.upperTile2.setLayoutParams( params );
		this.upperTile3.setLayoutParams( params );
		this.upperTile4.setLayoutParams( params );
		this.upperTile5.setLayoutParams( params );
	}

	
	@Override
	public void stopTimers()
	{
		this.background.clearAnimation();
	}


	public void clearProgress() 
	{
		this.count = 0;
	}
	
	
	@Override
	public void bindViews() 
	{
		this.background = (LinearLayout)game.findViewById( R.id.Level_rev_prison_background_3 );
		this.specificBackground = (LinearLayout)game.findViewById( R.id.Level_rev_prison_background_2 );
	
		// The stored code chooses the picture and the typed answer; the tile combination checked
		// in checkSolution is the same for every variant.
		final int code = StoreUtil.getIntValue( "s_store_data_level_code_id_27" );
		switch ( code )
		{
			case 0:
			case 1:
				default:
				{
					this.specificBackground.setBackgroundResource( R.drawable.prison_specific_1 );
					this.answer = "7397485";
				}
				break;
				
			case 2:
				{
					this.specificBackground.setBackgroundResource( R.drawable.prison_specific_2 );
					this.answer = "7560168";
				}
				break;
				
			case 3:
				{
					this.specificBackground.setBackgroundResource( R.drawable.prison_specific_3 );
					this.answer = "29941";
				}
				break;
		}
		
		this.launchAnimation = AnimationUtils.loadAnimation( game, R.anim.rev_rocket_launch );
		// Delays the launch by 1500 ms after startAnimation; when it ends, the listener makes the
		// background invisible.
		this.launchAnimation.setStartOffset( 1500 );
		this.launchAnimation.setAnimationListener( new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd( Animation anim )
			{
				background.setVisibility( View.INVISIBLE );
			}

			
			@Override
			public void onAnimationRepeat( Animation anim )
			{
			}


			@Override
			public void onAnimationStart( Animation anim )
			{
			}
		});
		
		// Starts every bound level unsolved with all slots at 0.
		this.solved = false;
		this.position1 = 0;
		this.position2 = 0;
		this.position3 = 0;
		this.position4 = 0;
		this.position5 = 0;
		this.upperTile1 = (LinearLayout)game.findViewById( R.id.Level_rev_prison_masse_upper_1 );
		this.upperTile2 = (LinearLayout)game.findViewById( R.id.Level_rev_prison_masse_upper_2 );
		this.upperTile3 = (LinearLayout)game.findViewById( R.id.Level_rev_prison_masse_upper_3 );
		this.upperTile4 = (LinearLayout)game.findViewById( R.id.Level_rev_prison_masse_upper_4 );
		this.upperTile5 = (LinearLayout)game.findViewById( R.id.Level_rev_prison_masse_upper_5 );
		this.tile1 = (LinearLayout)game.findViewById( R.id.Level_rev_prison_masse_1 );
		this.tile2 = (LinearLayout)game.findViewById( R.id.Level_rev_prison_masse_2 );
		this.tile3 = (LinearLayout)game.findViewById( R.id.Level_rev_prison_masse_3 );
		this.tile4 = (LinearLayout)game.findViewById( R.id.Level_rev_prison_masse_4 );
		this.tile5 = (LinearLayout)game.findViewById( R.id.Level_rev_prison_masse_5 );
		
		this.tile1.setOnClickListener( new View.OnClickListener()
		{			
			@Override
			public void onClick( View view )
			{
				// Once solved, taps are ignored so the winning combination cannot be changed
				// during the launch.
				if ( PrisonLevel.this.solved == false )
				{
					// Steps the slot through 0, 1, 2, 3, 4 and wraps back to 0, so a tile tapped
					// five times returns to its start.
					if ( PrisonLevel.this.position1 == 4 )
					{
						PrisonLevel.this.position1 = 0;
					}
					else
					{
						PrisonLevel.this.position1++;
					}
					// The upper tile is resized before checking, so the final tap is drawn even
					// when it completes the combination.
					setSlotWeight( upperTile1, PrisonLevel.this.position1 );
					checkSolution();
				}
			}
		});


        this.tile2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				if ( PrisonLevel.this.solved == false )
				{
					if ( PrisonLevel.this.position2 == 4 )
					{
						PrisonLevel.this.position2 = 0;
					}
					else
					{
						PrisonLevel.this.position2++;
					}
                    setSlotWeight(upperTile2, PrisonLevel.this.position2);
					checkSolution();
				}
			}
		});
								
		this.tile3.setOnClickListener( new View.OnClickListener()
		{			
			@Override
			public void onClick( View view )
			{
				 if ( PrisonLevel.this.solved == false )
				 {
					if ( PrisonLevel.this.position3 == 4 )
					{
						PrisonLevel.this.position3 = 0;
					}
					else
					{
						PrisonLevel.this.position3++;
					}
                     setSlotWeight(upperTile3, PrisonLevel.this.position3);
					checkSolution();
				 }
			}
		});
		
		
		this.tile4.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				if ( PrisonLevel.this.solved == false )
				{
					if ( PrisonLevel.this.position4 == 4 )
					{
						PrisonLevel.this.position4 = 0;
					}
					else
					{
						PrisonLevel.this.position4++;
					}
                    setSlotWeight(upperTile4, PrisonLevel.this.position4);
					checkSolution();
				}
			}
		});
	
		
		this.tile5.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				if ( PrisonLevel.this.solved == false )
				{
					if ( PrisonLevel.this.position5 == 4 )
					{
						PrisonLevel.this.position5 = 0;
					}
					else
					{
						PrisonLevel.this.position5++;
					}
                    setSlotWeight(upperTile5, PrisonLevel.this.position5);
					checkSolution();
				}
			}
		});
	}
	
	
	@Override
	public String getAnswer()
	{
		// Solve it for the user
		this.position1 = 1;
		this.position2 = 4;
		this.position3 = 0;
		this.position4 = 3;
		this.position5 = 2;
        // Upper tiles are resized to match before checkSolution starts the launch; the returned
        // string is the variant's typed answer, which differs from the tile combination.
        setSlotWeight(upperTile1, this.position1);
        setSlotWeight(upperTile2, this.position2);
        setSlotWeight(upperTile3, this.position3);
        setSlotWeight(upperTile4, this.position4);
        setSlotWeight(upperTile5, this.position5);
		checkSolution();
		return answer;
	}
	
	
	@Override
	public void onHide()
	{
		this.background.setBackgroundResource( R.drawable.prison_generic_background_prison );
	}

	
	@Override
	public String getHint1()
	{
		return game.getString( R.string.s_indice1_level027 );
	}
	

	@Override
	public String getHint2()
	{
		// The second hint swaps the background to a guide image; onHide and reset put the prison
		// image back.
		this.background.setBackgroundResource( R.drawable.prison_guide_indice );
		return game.getString(R.string.s_indice2_level027);
	}
    /*
        0 -> 22%
        1 -> 33%
        2 -> 44%
        3 -> 55%
        4 -> 66%
     */
    private void setSlotWeight(LinearLayout layout, int value){
        // The double arithmetic is cast to float for the weight; width fills the parent and a
        // height of 0 leaves the weight alone to set the tile's size.
        float p = (float)(value * 0.11 + 0.22);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, p));
    }

	
	@Override
	public boolean checkAnswer(final String userAnswer)
	{
		if ( userAnswer.equals( this.answer ) )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	
	private void checkSolution()
	{
		// The puzzle sound plays on every call, matched or not; the second sound plays only on the
		// winning combination.
		game.playSoundLoop( game.puzzleSoundId );
		// Only this exact set of positions solves the tiles, for example taps of 1, 4, 0, 3 and 2
		// on tiles one to five from a reset state.
		if ( this.position1 == 1 && this.position2 == 4 && this.position3 == 0 && this.position4 == 3 && this.position5 == 2 )
		{
			game.playSoundLoop( game.levelLose2SoundId );
			this.solved = true;
			// The launch animation carries the listener set in bindViews, which hides the
			// background when it finishes.
			this.background.startAnimation( this.launchAnimation );
		}
	}
}

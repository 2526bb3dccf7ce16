/*
 * Turns numbered requests into listener events. postMessage queues a code and an object on a
 * Handler, and processMessage later reads the current riddle from the game, updates its count and
 * fires the matching event. Listeners are wrapped in trackers, and fireEvent calls only those
 * owners whose tracker reports contains(event), always with a null sender.
 */
package com.ralrerio.codes100revolution;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class LevelDispatcher implements Level
{
	public CodesViewPrincipalGame game;
	
	public interface LevelListener
	{
		public abstract void onEvent(BaseLevel sender, int event, int value);
	}
	
	private List<ChoiceTracker> listeners = new ArrayList<ChoiceTracker>();
	private Handler handler;
	
	public LevelDispatcher(CodesViewPrincipalGame p_game)
	{
		game = p_game;
		
		// The no-argument Handler binds to the Looper of the constructing thread, so
		// processMessage runs on that thread in posting order.
		handler = new Handler()
        {
            @Override
            public void handleMessage(Message m)
            {
                processMessage( m );
            }
        };
	}    

	public void addListener(LevelListener owner)
	{
		ChoiceTracker tracker = new ChoiceTracker(owner);
		listeners.add(tracker);
	}
	
	/**
	 * Records the value on the first tracker whose owner equals the given one; fireEvent later
	 * asks each tracker contains(event). An unknown owner changes nothing.
	 */
	public void setListenerValue(LevelListener owner, int value)
	{
		for(ChoiceTracker listener:listeners)
		{
			if(owner.equals(listener.getOwner()))
			{
				listener.add(value);
				break;
			}
		}
	}
	
	public void postMessage(final int msg, final Object objeto)
	{
		Message message = handler.obtainMessage();
		message.what = msg;
		message.obj = objeto;
		handler.sendMessage(message);
	}
	
	private void fireEvent(int event, int value)
	{
		for(ChoiceTracker listener:listeners)
		{
			if(listener.contains(event))
			{
				listener.getOwner().onEvent(null, event, value);
			}
		}
	}

	protected void processMessage(Message msg)
    {
		// Codes with no case are dropped without firing an event.
		switch(msg.what)
		{
			// Codes 300 to 309 map to events 800 to 809 and fire only while the riddle's count is
			// below its limit, so with limit 3 only three such requests produce events until the
			// count is reset.
			case 300:
				if(game.getCurrentRiddle().getLimit()>game.getCurrentRiddle().getCount())
				{
					game.getCurrentRiddle().incrementCount();
					fireEvent(800, 0);
				}
			break;
			
			case 301:
				if(game.getCurrentRiddle().getLimit()>game.getCurrentRiddle().getCount())
				{
					game.getCurrentRiddle().incrementCount();
					fireEvent(801, 0);
				}
			break;	
			
			case 302:
				if(game.getCurrentRiddle().getLimit()>game.getCurrentRiddle().getCount())
				{
					game.getCurrentRiddle().incrementCount();
					fireEvent(802, 0);
				}
			break;
			
			case 303:
				if(game.getCurrentRiddle().getLimit()>game.getCurrentRiddle().getCount())
				{
					game.getCurrentRiddle().incrementCount();
					fireEvent(803, 0);
				}
			break;
			
			case 304:
				if(game.getCurrentRiddle().getLimit()>game.getCurrentRiddle().getCount())
				{
					game.getCurrentRiddle().incrementCount();
					fireEvent(804, 0);
				}
			break;
			
			case 305:
				if(game.getCurrentRiddle().getLimit()>game.getCurrentRiddle().getCount())
				{
					game.getCurrentRiddle().incrementCount();
					fireEvent(805, 0);
				}
			break;
			
			case 306:
				if(game.getCurrentRiddle().getLimit()>game.getCurrentRiddle().getCount())
				{
					game.getCurrentRiddle().incrementCount();
					fireEvent(806, 0);
				}
			break;
			
			case 307:
				if(game.getCurrentRiddle().getLimit()>game.getCurrentRiddle().getCount())
				{
					game.getCurrentRiddle().incrementCount();
					fireEvent(807, 0);
				}
			break;
			
			case 308:
				if(game.getCurrentRiddle().getLimit()>game.getCurrentRiddle().getCount())
				{
					game.getCurrentRiddle().incrementCount();
					fireEvent(808, 0);
				}
			break;
			
			case 309:
				if(game.getCurrentRiddle().getLimit()>game.getCurrentRiddle().getCount())
				{
					game.getCurrentRiddle().incrementCount();
					fireEvent(809, 0);
				}
			break;
			
			case 310:
				// msg.obj must be the input String; the count is reset whether the answer matches
				// (event 810) or not (811).
				if(game.getCurrentRiddle().checkAnswer((String)msg.obj))
				{
					game.getCurrentRiddle().resetCount();
					fireEvent(810, 0);
				}
				else
				{
					game.getCurrentRiddle().resetCount();
					fireEvent(811, 0);
				}
			break;
		
			case 320:
				if(game.getCurrentRiddle().tryConsume())
				{
					fireEvent(820, 0);
				}
			break;
			
			case 330:
				game.getCurrentRiddle().resetCount();
				// The value is parsed from the text of msg.obj, so an Integer 7 gives 7; text that
				// is not a number throws NumberFormatException.
				fireEvent(830, Integer.valueOf(""+msg.obj));
			break;
			
			case 321:
				fireEvent(821, 0);
			break;
			
			case 331:
				fireEvent(831, 0);
			break;
		}
			
    }
}

/*
 * Holds the state all levels share: the game reference, a usage counter and its limit. The
 * level-specific methods throw NullPointerException through throw null unless a subclass overrides
 * them, while onStart and onHide do nothing by default.
 */
package com.ralrerio.codes100revolution;

public class BaseLevel {

    /**
     * Returned by getLimit; nothing in this class checks count against it.
     */
    protected int limit = 8;
    protected int count = 0;
    protected CodesViewPrincipalGame game;

    public BaseLevel(CodesViewPrincipalGame game)
    {
        this.game = game;
    }

    /**
     * Spends one unit when any remain. For example, count 2 returns true and leaves 1, while count
     * 0 returns false and stays 0.
     */
    public boolean tryConsume()
    {
        if(count > 0)
        {
            count--;
            return true;
        }
        return false;
    }

    public int getCount()
    {
        return count;
    }

    public int getLimit()
    {
        return limit;
    }

    public void incrementCount()
    {
        count++;
    }

    public void resetCount()
    {
        count = 0;
    }

    // The following members are meant to be overridden by each level
    public boolean checkAnswer(String answer)
    {
        throw null;
    };
    public int getLevelNumber(){
        throw null;
    }
    public int getLayoutId()
    {
        throw null;
    }
    public void bindViews(){
        throw null;
    };
    public void onStart(){};
    public void onHide(){};

    public String getAnswer(){
        throw null;
    };
    public String getHint1()
    {
        throw null;
    }
    public String getHint2()
    {
        throw null;
    }

    public void reset(){
        throw null;
    };
    public void stopTimers(){
        throw null;
    };
}

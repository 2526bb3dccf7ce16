/*
 * Records integer choices in insertion order, keeping duplicates, and answers membership with a
 * linear scan. It also keeps the listener that owns the record.
 */
package com.ralrerio.codes100revolution;

import java.util.ArrayList;
import java.util.List;

public class ChoiceTracker {

    List<Integer> values;
    LevelDispatcher.LevelListener owner;

    public ChoiceTracker(LevelDispatcher.LevelListener level)
    {
        values = new ArrayList<>();
        owner = level;
    }

    public void add(int choice)
    {
        values.add(new Integer(choice));
    }

    /**
     * Compares by int value, so boxed entries match whatever object holds them; an empty list
     * gives false.
     */
    public boolean contains(int choice)
    {
        if(values.size() == 0)
        {
            return false;
        }

        for (Integer c:values) {
            if(c.intValue() == choice) return true;
        }

        return false;
    }

    public LevelDispatcher.LevelListener getOwner()
    {
        return owner;
    }
}

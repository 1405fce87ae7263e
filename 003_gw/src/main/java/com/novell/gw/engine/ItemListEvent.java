/*
 * Carries one item-list notification: a type code plus two long payload slots. The getters read
 * those slots differently for each event type: as an index, a prompt type, an index range, or a
 * start and end time. Times are converted from the engine's format by EngineUtils.flaimTimeToTime.
 */
package com.novell.gw.engine;

import java.util.EventObject;

public class ItemListEvent 
extends EventObject
{
    public static final int CONTENTS_CHANGED = 0;
    public static final int MORE_RESULTS_AVAILABLE = 1;
    public static final int QUERY_RESULTS_DONE = 2;
    public static final int ITEM_INSERTED = 3;
    public static final int ITEM_MODIFIED = 4;
    public static final int ITEM_REMOVED = 5;
    public static final int UPDATE_ITEM_COUNT = 6;
    public static final int RANGE_INVALIDATED = 7;
    public static final int NOTIFY_EMPTY_LIST = 8;
    public static final int NOTIFY_DELETE_ALL_ITEMS = 9;

    public static final int EMPTY_LIST_FILTER_PROMPT = 1;
    public static final int EMPTY_LIST_FIND_PROMPT = 2;

    private int 	type;
    private long 	value1;
    private long 	value2;

    public ItemListEvent(Object source, int _type, long _value1) {
	this(source, _type, _value1, 0L);
    }

    public ItemListEvent(Object source, int _type, long _value1, long _value2) {
        super(source);

        type = _type;
        value1 = _value1;
        value2 = _value2;
    }

    public int getType() {
        return type;
    }

    /**
     * getIndex, getPromptType and getIndexStart all return value1 cast to int; a value above
     * Integer.MAX_VALUE wraps, so 2^31 becomes -2147483648.
     */
    public int getIndex() {
        return (int)value1;
    }
    
    public int getPromptType() {
	return (int)value1;
    }

    public long getTimeStart() {
        return EngineUtils.flaimTimeToTime(value1);
    }

    /**
     * Uses value2, which the three-argument constructor sets to 0L, so the result is whatever
     * flaimTimeToTime gives for 0.
     */
    public long getTimeEnd() {
        return EngineUtils.flaimTimeToTime(value2);
    }

    public int getIndexStart() {
	return (int)value1;
    }
    
    public int getIndexEnd() {
	return (int)value2;
    }

    public String toString() {
        return getClass().getName() + "[type=" + type
             + ", value1=" + value1
             + ", value2=" + value2
             + "]";
    }
}

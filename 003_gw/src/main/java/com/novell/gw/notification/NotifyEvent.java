/*
 * Carries one notification from Notify to its listeners: an event type code and the affected item,
 * or null when there is none.
 */
package com.novell.gw.notification;

import java.util.EventObject;

public class NotifyEvent extends EventObject
{
    /**
     * Type codes; Notify passes its native type code through without checking it.
     */
    public static final int EVT_TYPE_NEW_ALARM = 0;
    public static final int EVT_TYPE_NEW_ITEM = 1;
    public static final int EVT_TYPE_LIST_CHANGED = 2;
    
    private int type;
    /**
     * Null when the native item handle was 0.
     */
    private NotifyItem notifyItem;
    
    public NotifyEvent(Object source, int type, NotifyItem notifyItem)
    {
        super(source);
        this.type = type;
        this.notifyItem = notifyItem;
    }
    
    public int getType()
    {
        return this.type;
    }
    
    public NotifyItem getNotifyItem()
    {
        return this.notifyItem;
    }
    
    @Override
    public String toString()
    {
        String ret = getClass().getName();
        ret += "[type=" + type + ", notifyItem=" + notifyItem + "]";
        return ret;
    }
}

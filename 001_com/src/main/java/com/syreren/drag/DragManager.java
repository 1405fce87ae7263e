/*
 * Holds the item currently being dragged in a single process-wide instance, which is created
 * lazily on the first call to getInstance.
 */
package com.syreren.drag;

import com.novell.gw.jclient.bl.om.items.AbstractItem;

/**
 * Class represent instance for drag functionality.
 */
public class DragManager
{
    private AbstractItem item;

    private static DragManager instance;


    private DragManager()
    {

    }

    public static DragManager getInstance()
    {

        if(instance == null)
        {
            instance = new DragManager();
        }
        return instance;
    }


    public AbstractItem getItem()
    {
        return item;
    }

    /**
     * The stored item is replaced on each call, and null clears it.
     */
    public void setItem(AbstractItem item)
    {
        this.item = item;
    }
}

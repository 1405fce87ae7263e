package com.novell.gw.admin.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens to Item events.
 */
public class ItemController 
    extends DsuiController
    implements ItemListener
{
    /**
     * The method that binds this Controller to its View. This method adds
     * itself as a listener for the Item Listener events.
     */
    public void registerViewListeners() 
    {
        // Only ItemSelectable dispatchers get the listener; others are ignored without notice.
        Object o = view.getEventDispatcher();
        if(o instanceof java.awt.ItemSelectable) 
        {
            ((java.awt.ItemSelectable)o).addItemListener(this);
        }
    }

    /** ItemListener */
    // When this method is invoked, it causes the model to be updated.
    public void itemStateChanged(ItemEvent event)
    {
        // Runs on both deselect and select events, so one selection change can update the model
        // twice.
        updateModel();
    }
}

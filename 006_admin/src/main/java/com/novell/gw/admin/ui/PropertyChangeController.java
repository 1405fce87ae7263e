package com.novell.gw.admin.ui;

import java.beans.PropertyChangeListener;

/**
 * Listen to Property events.
 */
public class PropertyChangeController 
    extends DsuiController
    implements PropertyChangeListener
{

    /** 
     * The method that binds this Controller to its View. This method
     * adds itself as a listener for the Property Change Events.
     */
    public void registerViewListeners()
    {
        Object o = view.getEventDispatcher();
        // Any Component dispatcher is accepted; others are ignored.
        if(o instanceof java.awt.Component)
        {
            ((java.awt.Component)o).addPropertyChangeListener(this);
        }
    }

    /** PropertyChangeListener */
    // When this method is invoked, it causes the update of the model.
    public void propertyChange(java.beans.PropertyChangeEvent event)
    {
        // Fires for every bound property of the component, not just its value, so unrelated
        // changes also update the model.
        updateModel();
    }

}

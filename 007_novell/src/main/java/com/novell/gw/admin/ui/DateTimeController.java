/*
 * Feeds edits from a date-time editor into the model: both a change in its date-time control and a
 * toggle of its enable checkbox call updateModel. The view must be set before
 * registerViewListeners runs, because it reads the event dispatcher from the view.
 */
package com.novell.gw.admin.ui;

import com.novell.application.console.widgets.events.TimeControlEvent;
import com.novell.application.console.widgets.events.TimeControlListener;
import com.novell.gw.util.Debug;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 *
 *
 * The DateTimeController provides controller functionality for changes
 *to the dates and the checkbox.
 *
 *The listeners are registered on the DateTimeEditor returned by
 *DsuiView.getEventDispatcher.
 *
 */

public class DateTimeController extends DsuiController
    implements TimeControlListener, ItemListener
{

    ////////////////////////////////////////////////////////////////
    public DateTimeController()
    {
    }
    ////////////////////////////////////////////////////////////////
    /**
     *Registers a listener with the target view.
     *Both the timeControlChanged and itemStateChanged events
     *call updateModel()
     */
    public void registerViewListeners()
    {
        // For a DateTimeEditor, or its DosDateEditor subclass, the dispatcher is the editor
        // itself.
        Object dispatcher = super.view.getEventDispatcher();
        if (dispatcher instanceof DosDateEditor)
        {
            DateTimeEditor dte = (DosDateEditor)dispatcher;          
            dte.addTimeControlListener(this);  
            dte.addItemListener(this);
        }
        else if (dispatcher instanceof DateTimeEditor)
        {
            DateTimeEditor dte = (DateTimeEditor)dispatcher;          
            dte.addTimeControlListener(this);  
            dte.addItemListener(this);
        }
        else
        {   
            (new Throwable()).printStackTrace();
            // Any other dispatcher gets no listeners, so its edits never reach the model.
            Debug.traceDlg("DateTimeController.registerViewListeners: UNKNOWN dispatcher= "
              + dispatcher);
        }
    }
    
 
    public void timeControlChanged(TimeControlEvent e)
    {
        Debug.trace("\n DateTimeController.timeControlChanged: calling updateModel");
        updateModel();        
    }
    

    public void itemStateChanged(ItemEvent e)
    {
        // The date control is enabled or disabled first because the editor's getValue returns 0
        // whenever that control is disabled, so updateModel then stores 0 for an unchecked box and
        // the shown date for a checked one.
        DateTimeEditor dte = (DateTimeEditor)super.view.getEventDispatcher();
        dte.setEnabledDate(dte.isDateEnableSelected());
        Debug.trace("\n DateTimeController.itemStateChanged: calling updateModel");
        updateModel();
    }
 }

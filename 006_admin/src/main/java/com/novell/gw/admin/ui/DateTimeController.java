/*
 * Passes edits made in a date editor on to the model. Registration attaches this controller to the
 * editor's date control and to its enable check box. A date change updates the model directly.
 * Toggling the check box first enables or disables the date control, then updates the model.
 */
package com.novell.gw.admin.ui;

import com.novell.application.console.widgets.events.TimeControlEvent;
import com.novell.application.console.widgets.events.TimeControlListener;
import com.novell.gw.util.Debug;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Controller class for those editor views that have DateTime event listeners.
 */
public class DateTimeController extends DsuiController implements TimeControlListener,
        ItemListener
{
    /**
     * Register any additional listeners on the view.
     */
    public void registerViewListeners()
    {
        Object obj = view.getEventDispatcher();

        // Both editor kinds expose the same listener methods, and the editor itself is the
        // dispatcher. An unrecognised dispatcher only gets a stack trace and a trace message, and
        // no listeners are registered.
        if( obj instanceof DosDateEditor )
        {
            DosDateEditor ddEditor = ( DosDateEditor )obj;
            ddEditor.addTimeControlListener( this );
            ddEditor.addItemListener( this );
        }
        else if( obj instanceof DateTimeEditor )
        {
            DateTimeEditor dtEditor = ( DateTimeEditor )obj;
            dtEditor.addTimeControlListener( this );
            dtEditor.addItemListener( this );
        }
        else
        {
            Throwable t = new Throwable();
            t.printStackTrace();
            Debug.trace( "DateTimeController.registerViewListeners: UNKNOWN dispatcher= " + obj );
        }
    }

    /**
     * Invoked when the view has changed.
     */
    public void timeControlChanged( TimeControlEvent e )
    {
        updateModel();
    }

    public void itemStateChanged( ItemEvent e )
    {
        DateTimeEditor editor = ( DateTimeEditor )view.getEventDispatcher();
        editor.updateEnabledDate();
        updateModel();
    }
}

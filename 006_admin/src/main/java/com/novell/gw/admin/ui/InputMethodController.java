package com.novell.gw.admin.ui;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

import javax.swing.text.JTextComponent;

/**
 * Listens to InputMethod events.
 */
public class InputMethodController 
    extends DsuiController
    implements InputMethodListener
{
    /**
     * The method that binds this Controller to its View. This method adds itself
     * as a listener for the InputMethod events.
     */
    public void registerViewListeners()
    {
        // Only text components get the listener; any other dispatcher, null included, leaves this
        // controller unattached.
        Object o = view.getEventDispatcher();
        if(o instanceof JTextComponent)
        {
            ((JTextComponent)o).addInputMethodListener(this);
        }
    }

    /** InputMethodListener */
    public void caretPositionChanged(InputMethodEvent event) {
    }

    /** InputMethodListener */
    public void inputMethodTextChanged(InputMethodEvent event) {
        // Composed-text changes update the model; caret moves do not.
        updateModel();
    }

}

/*
 * Keeps the model in step with a text view by listening to the document of the view's event
 * dispatcher. It calls updateModel on every insert, removal or attribute change.
 */
package com.novell.gw.admin.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class StringController
extends DsuiController
implements DocumentListener
{
    public void registerViewListeners()
    {
        Object obj = view.getEventDispatcher();
        // A dispatcher that is not a text component gets no listener, so its edits never reach the
        // model.
        if(obj instanceof JTextComponent)
            ((JTextComponent)obj).getDocument().addDocumentListener(this);
    }

    public void changedUpdate(DocumentEvent event)
    {
        updateModel();
    }

    public void insertUpdate(DocumentEvent event)
    {
        updateModel();
    }

    public void removeUpdate(DocumentEvent event)
    {
        updateModel();
    }
}

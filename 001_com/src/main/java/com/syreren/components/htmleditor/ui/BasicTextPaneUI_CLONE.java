package com.syreren.components.htmleditor.ui;

import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicEditorPaneUI;

/**
 * Basic implementation of a text component to serve
 * as a user interface delegate.
 */
public class BasicTextPaneUI_CLONE extends BasicEditorPaneUI 
{

    /** Creates the UI for a JTextPane. */
    public static ComponentUI createUI(JComponent c) 
    {
        // A new delegate is returned for each component, so no state is shared between components.
        return new BasicTextPaneUI_CLONE();
    }

    /**
     * Fetches the name used as a key to lookup properties through the
     * UIManager.  This is used as a prefix to all the standard
     * text properties.
     *
     * @return the name ("TextPane")
     */
    protected String getPropertyPrefix() {
        return "TextPane";
    }

    /**
     * Installs the UI for a component.
     *
     * @param c the editor component
     */
    public void installUI(JComponent c) 
    {
        super.installUI(c);
    }

    /**
     * Passes every event to the superclass unchanged.
     */
    protected void propertyChange(PropertyChangeEvent evt) 
    {
        super.propertyChange(evt);
    }
}

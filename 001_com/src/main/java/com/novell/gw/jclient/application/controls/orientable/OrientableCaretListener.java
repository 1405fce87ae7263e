/*
 * On each caret move in one text component, tells the controller of its enclosing
 * ApplicationFrame, via an EDITABLE_COMPONENT_SELECTED command carrying that component, that it
 * was selected.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;

import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.JTextComponent;

class OrientableCaretListener implements CaretListener
{
    private JTextComponent component;

    public OrientableCaretListener(JTextComponent component)
    {
        this.component = component;
    }

    public void caretUpdate(CaretEvent caretEvent)
    {
        // Looked up on each event, so it follows the component between windows; with no window,
        // null fails the instanceof test and nothing is sent.
        Window window = SwingUtilities.getWindowAncestor(component);

        if (window instanceof ApplicationFrame)
        {
            ((ApplicationFrame)window).getController().processCommand(new Command(Commands.EDITABLE_COMPONENT_SELECTED, component));
        }
    }
}

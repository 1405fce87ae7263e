// Plain stand-in of the console host's API: the message box that reports a directory service failure.
package com.novell.admin.common.ui;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.Shell;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shows the object name, message and any nonzero error code in a modal box that closes on any
 * choice.
 */
public class NSPIExceptionMsgBox extends JDialog
{
    public NSPIExceptionMsgBox(Shell shell, SPIException e) { this(shell.getShellFrame(), e, null); }
    public NSPIExceptionMsgBox(Shell shell, SPIException e, String object) { this(shell.getShellFrame(), e, object); }

    public NSPIExceptionMsgBox(Component parent, SPIException e, String object)
    {
        super(parent instanceof Frame ? (Frame)parent : (Frame)SwingUtilities.getAncestorOfClass(Frame.class, parent), "Error", true);
        String msg = (object == null ? "" : object + ": ") + e.getLocalizedMessage()
            + (e.getErrorCode() != 0 ? " (" + e.getErrorCode() + ")" : "");
        JOptionPane pane = new JOptionPane(msg, JOptionPane.ERROR_MESSAGE);
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, ev -> dispose());
        setContentPane(pane);
        pack();
        setLocationRelativeTo(parent);
    }
}

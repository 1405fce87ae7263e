// Plain stand-in of the console host's API: the console's dialog, which its subclasses fill with their controls and buttons.
package com.novell.application.console.widgets;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class NDialog extends JDialog implements ActionListener
{
    public NDialog(Component parent, String title, boolean modal)
    {
        super(parent instanceof Window ? (Window)parent : parent == null ? null : SwingUtilities.getWindowAncestor(parent), title,
            modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
    }

    /** Sets an empty border of this width round the content. */
    public void setEmptyBorder(int width)
    {
        setEmptyBorder(width, width, width, width);
    }

    public void setEmptyBorder(int top, int left, int bottom, int right)
    {
        ((JComponent)getContentPane()).setBorder(BorderFactory.createEmptyBorder(top, left, bottom, right));
    }

    /** Shows the dialog; for a modal one, returns when it is closed. */
    public int launch()
    {
        if (!isDisplayable()) {
            pack();
            setLocationRelativeTo(getOwner());
        }
        setVisible(true);
        return 0;
    }

    /** The dialog's buttons are the subclass's to handle; it passes their events here first. */
    public void actionPerformed(ActionEvent e)
    {
    }
}

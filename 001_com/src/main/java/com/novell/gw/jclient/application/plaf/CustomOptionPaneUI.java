/*
 * Option-pane look-and-feel delegate that builds the standard button row, then adds the Left and
 * Right arrow keys to each button's backward and forward focus traversal keys so the arrows step
 * focus along the row; createUI is the factory Swing calls to install it.
 */
package com.novell.gw.jclient.application.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

import org.apache.log4j.Logger;

public class CustomOptionPaneUI extends BasicOptionPaneUI
{

    private static Logger logger = Logger.getLogger(CustomOptionPaneUI.class);

    public static ComponentUI createUI(JComponent x)
    {
        return new CustomOptionPaneUI();
    }

    @Override
    protected Container createButtonArea()
    {
        Container container = super.createButtonArea();

        Component[] components = container.getComponents();

        // Only direct children of the button area are scanned, so a button nested inside another
        // container in that row would not get the arrow keys.
        for (int i = 0, nCount = components.length; i < nCount; i++)
        {
            Component c = components[i];
            if (c instanceof JButton)
            {
                setTraversalKeys((JButton) c);
            }
        }

        return container;
    }

    @Override
    protected void addButtonComponents(Container container, Object[] buttons, int initialIndex)
    {
        // Only delegates to the basic implementation, which the basic createButtonArea calls to
        // fill the row before the arrow keys are added above.
        super.addButtonComponents(container, buttons, initialIndex);
    }

    // lets the left/right arrow keys move focus between the option buttons
    private static void setTraversalKeys(JButton b)
    {
        Set backwardKeys = b.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
        // The current key set is copied into a new HashSet and extended, then the whole set is
        // passed back, so Tab and the button's other existing traversal keys keep working.
        Set newBackwardKeys = new HashSet(backwardKeys);
        newBackwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0));
        b.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newBackwardKeys);

        Set forwardKeys = b.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0));
        b.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
    }
}

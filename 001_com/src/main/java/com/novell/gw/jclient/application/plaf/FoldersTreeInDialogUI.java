/*
 * Tree delegate for the folders tree shown in dialogs that, when an edit starts with a panel
 * editor, re-places the panel for right-to-left trees and puts focus on the panel's first text
 * field.
 */
package com.novell.gw.jclient.application.plaf;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

public class FoldersTreeInDialogUI extends BasicTreeUI
{

    public static ComponentUI createUI(JComponent x)
    {
        return new FoldersTreeInDialogUI();
    }

    @Override
    protected boolean startEditing(TreePath path, MouseEvent event)
    {
        boolean res = super.startEditing(path, event);
        if (editingComponent instanceof JPanel)
        {
            JPanel pnl = (JPanel) editingComponent;
            if (!tree.getComponentOrientation().isLeftToRight())
            {
                Rectangle nodeBounds = getPathBounds(tree, path);
                // Aligns the panel's right edge with the node's right edge, moved 4 pixels: node x
                // 40, width 100 and panel width 120 give x = 24; the panel then takes the node's
                // width and height.
                int x = nodeBounds.x + nodeBounds.width - pnl.getWidth() + 4;
                pnl.setBounds(x, nodeBounds.y, nodeBounds.width, nodeBounds.height);

            }

            int size = pnl.getComponentCount();
            for (int i = 0; i < size; i++)
            {
                // Focus goes to the first text field found; the basic editing result is returned
                // whether or not one exists.
                if (pnl.getComponent(i) instanceof JTextField)
                {
                    ((JTextField) pnl.getComponent(i)).requestFocus(true);
                    return res;
                }
            }
            return res;
        }
        return res;
    }
}

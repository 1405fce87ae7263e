/*
 * Toolbar header that switches the pointer to the move cursor while it hovers over the header and
 * back to the default cursor when it leaves.
 */
package com.syreren.components.customizedbutton;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class DragableToolBarHeader extends ToolBarHeader
{
    public DragableToolBarHeader()
    {
        super();
        addMouseListener(new ChangeCursorMouseListener());
    }
    
    private class ChangeCursorMouseListener extends MouseAdapter
    {
        public void mouseEntered(MouseEvent e)
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        }

        public void mouseExited(MouseEvent e)
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
}

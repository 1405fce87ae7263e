/*
 * A calendar item panel for notes that creates a NoteTableItemLabel for each item and draws a
 * vertical border-colored line near its leading edge. When built with multi-line labels, it also
 * registers a drop target that accepts copy or move drags, which CalendarItemDropTargetListener
 * handles.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.NoteTableItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.StaticItemLabel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.MouseListener;

import org.apache.log4j.Logger;

public class NotesPanel extends ActiveCalendarItemPanel {

    private static Logger logger = Logger.getLogger(NotesPanel.class);

    public NotesPanel(MVCController controller,
                      MouseListener doubleClickListener) {
        super(true, controller, doubleClickListener);
        //the drop target is only created for multi-line labels
        if(isMultiLineLabels()) {
            setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE,
                                         new CalendarItemDropTargetListener(this, getController())));
        }
    }

    public void paint(Graphics g) {
        g = UIUtils.enableAntialiasing(g);
        Color oldColor = g.getColor();
        g.setColor(ColorConstants.BORDER_COLOR);
        // The line sits 14 pixels inside the left border inset and is mirrored for right-to-left.
        // For example, width 300 and inset 1 give x = 15 left-to-right and 285 right-to-left.
        int x = 14 + getBorder().getBorderInsets(this).left;
        if (!isLTR) {
            x = getWidth() - x;
        }
        // Spans from y=1 to height-2; the color is restored before super.paint, which paints after
        // the line.
        g.drawLine(x, 1, x, getHeight() - 2);
        g.setColor(oldColor);

        super.paint(g);
    }

    protected StaticItemLabel getLabelForItem(boolean isMultiLineLabels, ItemAndItemListInfo itemListInfo)
    {
        return new NoteTableItemLabel(isMultiLineLabels, itemListInfo, getBackground(), getController());
    }


    public boolean acceptsDraggableItem(AbstractItem itemToTest) {
        // Any non-null item is accepted; null fails the instanceof test.
        if (itemToTest instanceof AbstractItem) {
             return true;
        }

        return false;
    }
}

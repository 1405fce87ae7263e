package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.StaticItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.TaskTableItemLabel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.MouseListener;

/**
 * 
 * The panel containing the tasks of the calendar
 * 
 */
public class TaskPanel extends ActiveCalendarItemPanel {

    private int firstColumnWidth; // Column to draw the tasks status

    public void updateUI() {
        super.updateUI();
        // The status column is as wide as "W999" in the current font plus 13 pixels. It is
        // recomputed here so that a font or look-and-feel change resizes it.
        firstColumnWidth = getFontMetrics(getFont()).stringWidth("W999") + 13;
    }

    /**
     * 
     * Constructor of TaskPanel
     * 
     * @param controller controller
     * @param mouseListener mouse listener
     */
    public TaskPanel(MVCController controller, MouseListener mouseListener) {
        super(true, controller, mouseListener);

        // Support drag & drop only when the labels are multi-line
        if (isMultiLineLabels()) {
            setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE,
                    new CalendarItemDropTargetListener(this, getController())));
        }
    }

    /**
     * Override the paint from the JComponent. Draw the first column used to draw the task status. See @firstColumnWidth.
     * After that call the paint from the super.
     * 
     * @param g
     *            java.awt.Graphics implementation for painting
     */
    public void paint(final Graphics g) {

        Graphics g2 = UIUtils.enableAntialiasing(g);
        Color defaultColor = g2.getColor();
        g2.setColor(ColorConstants.TIME_PANEL_COLOR);
        int onePixel = 1; // minimal one pixel to enter at X=1 otherwise
                            // 'g2.fillRect' will not draw
        int x = onePixel;

        // A border must be set before painting, because getBorder() is dereferenced without a null
        // check. The offset is the x of the separator line: left inset plus column width.
        int offset = this.getBorder().getBorderInsets(this).left;
        offset += firstColumnWidth;
        // In right-to-left layout the column moves to the right edge. For example, with width 300,
        // column 40 and left inset 2, x becomes 257 and the line is drawn at 258.
        if (!isLTR) {
            // Flip the x & offset using the current width of the panel
            x = getWidth() - (firstColumnWidth + 2) - onePixel;
            offset = getWidth() - offset;
        }

        // Draw a background for the first column
        g2.fillRect(x, 1, firstColumnWidth + 2, getHeight() - 2);
        g2.setColor(Color.LIGHT_GRAY);

        // Draw a line between the first column and the rest of the panel
        g2.drawLine(offset, 1, offset, getHeight() - 2);

        // end of the first column

        // restore the default color after we changed it's value
        g2.setColor(defaultColor);
        // The super call runs last so the items paint over the column background.
        super.paint(g2);
    }

    /**
     * Override method of CalendarItemPanel to return a custom implementation of
     * StaticItemLabel.
     * 
     * @param reminder
     *            see StaticItemLabel
     * @param itemListInfo
     *            see StaticItemLabel
     * @return see StaticItemLabel
     */
    protected StaticItemLabel getLabelForItem(final boolean reminder,
            final ItemAndItemListInfo itemListInfo) {
        // A new label is built on each call and takes this panel's current background colour.
        return new TaskTableItemLabel(reminder, itemListInfo, getBackground(), getController());
    }

    /**
     * 
     * see AcceptsDroppedCalendarItems.acceptsDraggableItem(AbstractItem item)
     */
    public boolean acceptsDraggableItem(AbstractItem item) {
        // Any non-null item can be dropped here, whatever its type.
        return item != null;
    }
}

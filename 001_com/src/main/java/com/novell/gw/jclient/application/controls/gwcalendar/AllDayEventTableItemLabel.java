/*
 * Table-row variant of the all-day event label that lays out icons and text from the left edge and
 * replaces the gradient with flat row styling.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.Color;
import java.awt.Graphics;

import org.apache.log4j.Logger;

public class AllDayEventTableItemLabel extends AllDayEventItemLabel {
    private static Logger logger = Logger.getLogger(AllDayEventTableItemLabel.class);

    public AllDayEventTableItemLabel(boolean showTime, ItemAndItemListInfo itemInfo, Color backgroundColor, MVCController controller) {
        super(showTime, itemInfo, backgroundColor, controller);
    }

    protected void paintIcons(Graphics g) {
        int nextRelX = 0;

        if (getTypeIcon() != null) {
            // The type icon position goes through getIconX, but the status icon sits at a plain
            // offset after it, or at iconIconGap when there is no type icon.
            int icon_x = getIconX(iconXOffset, getTypeIconWidth());

            getTypeIcon().paintIcon(this, g, icon_x, iconYOffset);
            nextRelX = iconXOffset + getTypeIconWidth();
        }
        nextRelX += iconIconGap;
        if (getStatusIcon() != null) {
            getStatusIcon().paintIcon(this, g, nextRelX, iconYOffset);
        }
    }

    protected int getTextStartX() {
        // The text start sums the gaps and widths of whichever icons exist. For example,
        // iconTextGap 4, iconXOffset 2, a 16-wide type icon and a 16-wide status icon with
        // iconIconGap 3 give 4 + 18 + 19 = 41.
        int textStartX = iconTextGap;

        if (getTypeIcon() != null) {
            textStartX += getTypeIconWidth() + iconXOffset;
        }
        if (getStatusIcon() != null) {
            textStartX += getStatusIconWidth() + iconIconGap;
        }
        return textStartX;
    }

    protected void paintSelection(Graphics g) {
        Color savedColor = g.getColor();

        // Selected rows get a solid selected color with a black border. Unselected rows get only
        // light gray top and bottom lines and no fill.
        if (isSelected()) {
            g.setColor(getSelectedColor());
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(Color.BLACK);
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        } else {
            g.setColor(Color.LIGHT_GRAY);
            g.drawLine(0, 0, getWidth() - 1, 0);
            g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
        }
        g.setColor(savedColor);
    }
}

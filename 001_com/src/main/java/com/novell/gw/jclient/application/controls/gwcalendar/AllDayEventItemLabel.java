/*
 * Label for all-day events that tags its item type as "AllDayEvent" and shows the all-day icon. It
 * fills its background with a horizontal gradient between the item's calendar display color and
 * its final gradient color, then draws the selection border on top.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import org.apache.log4j.Logger;

public class AllDayEventItemLabel extends TypedActiveItemLabel {
    private static Logger logger = Logger.getLogger(AllDayEventItemLabel.class);

    public AllDayEventItemLabel(boolean showTime, ItemAndItemListInfo itemInfo, Color backgroundColor, MVCController controller) {
        super(showTime, itemInfo, backgroundColor, controller, true);

        setTypeIcon(ImageResources.ICON_CALENDAR_ALL_DAY_EVENT);
        itemType = "AllDayEvent";
    }

    protected void paintSelection(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        Color savedColor = g2d.getColor();

        if (isLTR) {
            // The gradient spans one and a half label widths, so the right edge is only two thirds
            // of the way to the final color. The right-to-left branch mirrors this: it starts half
            // a width off the left side, so x = 0 is one third of the way from the final color and
            // the right edge holds the display color.
            g2d.setPaint(new GradientPaint(0f, 0f, getItem().getCalendarDisplayColor(), 1.5f * getWidth(), 0f,
                    getItem().getCalendarDisplayFinalGradientColor()));
        } else {
            g2d.setPaint(new GradientPaint(-0.5f * getWidth(), 0f, getItem().getCalendarDisplayFinalGradientColor(), getWidth(),
                    0f, getItem().getCalendarDisplayColor()));
        }

        g2d.fillRect(0, 0, getWidth(), getHeight());
        paintSelectionBorder(g2d);
        g2d.setColor(savedColor);
    }
}

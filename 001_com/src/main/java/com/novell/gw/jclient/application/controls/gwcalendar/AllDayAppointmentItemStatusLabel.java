/*
 * Appointment status label for the all-day strip that can mark an event running past either edge
 * of the visible range. Setting startsBeforeView or endsAfterView reserves an inset of
 * ITEM_LABEL_HORIZONTAL_INSET on that side. paintSelection draws a white strip with a black arrow
 * triangle in each reserved inset, and the text start and width overrides keep text out of those
 * insets. In right-to-left layout the start marker moves to the right edge and the end marker to
 * the left.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.Color;
import java.awt.Graphics;

public class AllDayAppointmentItemStatusLabel extends AppointmentItemStatusLabel {
    private boolean startsBeforeView = false;
    private boolean endsAfterView = false;
    /**
     * Captures the inherited icon offset once at construction, so toggling startsBeforeView adds
     * the inset to a fixed base. Setting it true twice shifts the icon once, not twice.
     */
    private int iconXBaseOffset = iconXOffset;

    public AllDayAppointmentItemStatusLabel(boolean showTime, ItemAndItemListInfo itemInfo, Color backgroundColor, MVCController parent, boolean isCalendarControl) {
        super(showTime, itemInfo, backgroundColor, parent, isCalendarControl);
    }

    public boolean isStartsBeforeView() {
        return startsBeforeView;
    }

    public void setStartsBeforeView(boolean startsBeforeView) {
        this.startsBeforeView = startsBeforeView;
        // The icon moves right by the left inset so it clears the arrow; the right inset needs no
        // change to the icon.
        if (startsBeforeView) {
            leftEdgeMarkerInset = AllDayEventsGridLayout.ITEM_LABEL_HORIZONTAL_INSET;
            iconXOffset = iconXBaseOffset + leftEdgeMarkerInset;
        } else {
            leftEdgeMarkerInset = 0;
            iconXOffset = iconXBaseOffset;
        }
    }

    public boolean isEndsAfterView() {
        return endsAfterView;
    }

    public void setEndsAfterView(boolean endsAfterView) {
        this.endsAfterView = endsAfterView;
        if (endsAfterView) {
            rightEdgeMarkerInset = AllDayEventsGridLayout.ITEM_LABEL_HORIZONTAL_INSET;
        } else {
            rightEdgeMarkerInset = 0;
        }
    }

    protected void paintSelection(Graphics g) {
        super.paintSelection(g);
        if (isLTR) {
            if (startsBeforeView) {
                g.setColor(Color.WHITE);
                // The strip is painted after the parent's selection fill so the marker covers it.
                // The triangle's tip sits at the outer edge at mid-height, with its base along the
                // inset's inner edge. For example, with an inset of 6 and a height of 20 the
                // points are (6,0), (0,10) and (6,19).
                g.fillRect(0, 0, leftEdgeMarkerInset, getHeight() + 1);
                g.setColor(Color.BLACK);
                int x_points[] = { leftEdgeMarkerInset, 0, leftEdgeMarkerInset };
                int y_points[] = { 0, getHeight() / 2, getHeight() - 1 };

                g.fillPolygon(x_points, y_points, 3);
            }
            if (endsAfterView) {
                g.setColor(Color.WHITE);
                g.fillRect(getWidth() - rightEdgeMarkerInset, 0, rightEdgeMarkerInset, getHeight() + 1);
                g.setColor(Color.BLACK);
                int x_points[] = { getWidth() - rightEdgeMarkerInset, getWidth(), getWidth() - rightEdgeMarkerInset };
                int y_points[] = { 0, getHeight() / 2, getHeight() - 1 };

                g.fillPolygon(x_points, y_points, 3);
            }
        } else {
            // In the mirrored case the start marker sits at the right edge, with its tip at x =
            // getWidth() pointing outward.
            if (startsBeforeView) {
                g.setColor(Color.WHITE);
                g.fillRect(getWidth() - leftEdgeMarkerInset, 0, leftEdgeMarkerInset, getHeight() + 1);
                g.setColor(Color.BLACK);
                int x_points[] = { getWidth() - leftEdgeMarkerInset, getWidth(), getWidth() - leftEdgeMarkerInset };
                int y_points[] = { 0, getHeight() / 2, getHeight() - 1 };

                g.fillPolygon(x_points, y_points, 3);
            }
            if (endsAfterView) {
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, rightEdgeMarkerInset, getHeight() + 1);
                g.setColor(Color.BLACK);
                int x_points[] = { rightEdgeMarkerInset, 0, rightEdgeMarkerInset };
                int y_points[] = { 0, getHeight() / 2, getHeight() - 1 };

                g.fillPolygon(x_points, y_points, 3);
            }
        }
    }

    protected int getTextStartX() {
        return super.getTextStartX() + leftEdgeMarkerInset;
    }

    protected int getTextAreaWidth() {
        // Both insets come out of the text width. For example, a 100-wide text area with both
        // markers at an inset of 6 leaves 88.
        return super.getTextAreaWidth() - leftEdgeMarkerInset - rightEdgeMarkerInset;
    }
}

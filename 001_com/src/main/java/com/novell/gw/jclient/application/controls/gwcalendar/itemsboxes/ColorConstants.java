/*
 * Holds shared java.awt.Color constants for the calendar views. Every field is public static
 * final, so the values are fixed when the class loads and are read directly. In this package,
 * DayLabelsPanel paints the current day's label with CURRENT_DAY_COLOR and white text, and paints
 * today's label with TODAY_COLOR.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import java.awt.Color;

public class ColorConstants {
    public static final Color HEADER_BORDER_COLOR = new Color(128, 128, 128);

    public static final Color CURRENT_DAY_COLOR = new Color(10, 36, 106);
    public static final Color TODAY_COLOR = new Color(247, 247, 241);
    public static final Color TIME_PANEL_COLOR =new Color(246, 238, 238);
    /**
     * These two fields refer to the shared Color instances instead of creating new Color objects.
     */
    public static final Color BORDER_COLOR = Color.LIGHT_GRAY;
    public static final Color SELECTED_BORDER_COLOR = Color.BLACK;

    public static final Color TENTATIVE_APPOINTMENT_COLOR = new Color( 0xFF, 0xF0, 0xF0 );
    public static final Color BUSY_APPOINTMENT_COLOR = new Color( 0xEE, 0xEE, 0xEE );
    public static final Color OUT_OF_OFFICE_APPOINTMENT_COLOR = new Color( 0xA6, 0xA6, 0xA6 );
    
    public final static Color clrDaysHoly = Color.red;
    public final static Color clrDaysWork = Color.black;
    public final static Color clrCurrDayBack = Color.white;
    public final static Color clrSelectedDayBack = new Color(220, 220, 220);
    public final static Color clrDayBack = new Color(201, 198, 191);

    public final static Color clrSubTitleBack = new Color(217, 214, 203);
    public final static Color clrTodayBorder = new Color(76, 104, 164);
    public final static Color clrHalfHourBorder = new Color(176, 172, 160);
    public final static Color clrNotCompletted = Color.red;

    public static final Color HEADER_FG_COLOR = Color.BLACK;
    public static final Color HEADER_FOCUSED_FG_COLOR = Color.WHITE;

    public final static Color YELLOW = new Color(255, 255, 170);    
}

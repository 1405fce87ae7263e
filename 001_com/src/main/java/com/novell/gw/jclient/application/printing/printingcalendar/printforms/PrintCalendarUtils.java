package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.DayCell;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Class for drawing day of calendar
 *
 */
public class PrintCalendarUtils {
    //hour in day formatting string
    private static final String HOUR_IN_DAY = "H";

    //hour in am-pm day formatting string
    private static final String HOUR_IN_AM_PM = "h";

    //a marker in  am-pm day formatting string
    private static final String AM_PM_Marker = "a";

    private static Logger logger = Logger.getLogger(PrintCalendarUtils.class);

    private CalendarForm calendarForm;

    private List<AbstarctItemBean> remainedBeans = new ArrayList<AbstarctItemBean>();

    Dimension dayOfMonthDimension;
    private static final int VERTICAL_INSET = 3;

    private static final int HORIZONTAL_INSET = 3;

    private static final int DASH_LENGTH = 5;

    private static final float DEFAULT_STROKE_LINEWIDTH = 1;

    private final Font dayOfMonthFont = new Font(
        PrintForm.FNT_PLAIN.getFontName(), Font.PLAIN, 9);

    /**
     * Print one day of the calendar
     *
     * @param g graphics
     * @param pageModel PageModel in the calendar
     * @param day day presented by the cell
     * @param cellBounds bounds of the cell
     * @param calendarForm calendar form
     * @param isMonthCalendar true to skip printing of tasks and notes
     */
    public void printDay(Graphics g, PageModel pageModel, Calendar day,
            Rectangle cellBounds, CalendarForm calendarForm, boolean isMonthCalendar) {

        this.calendarForm = calendarForm;

        // The label box size is cached per instance, so every day printed by this instance shares
        // one label box width and height.
        Dimension dim = getDayOfMonthDimension(g);
        logger.debug("dimension: " + dim);

        // y starts at the bottom edge of the day-number box; the item lists are stacked below it.
        int y = cellBounds.y + dim.height;
        int startY = cellBounds.y;
        int endY = (int) ((cellBounds.y) + cellBounds.getHeight());
        int endX = (int) ((cellBounds.x) + cellBounds.getWidth());
        // For right-to-left layout the day-number box sits against the right edge of the cell.
        int startXRTL = cellBounds.x + cellBounds.width - dim.width;
        int startX = CalendarForm.isLeftToRight ? cellBounds.x
                : startXRTL;
        int endX1 = CalendarForm.isLeftToRight ? startX + dim.width : startX
                + dim.width;

        g.drawLine(startX, y, endX1, y);
        int lineX = CalendarForm.isLeftToRight ? endX1 : startX;
        // The vertical edge of the box is on its inner side: the right edge for left-to-right, the
        // left edge for right-to-left.
        g.drawLine(lineX, startY, lineX, y);

        Font oldFont = g.getFont();
        g.setFont(dayOfMonthFont);

        String t = Integer.toString(day.get(Calendar.DAY_OF_MONTH));
        int d = g.getFontMetrics().getDescent();
        int asc = g.getFontMetrics().getAscent();
        int d_w = g.getFontMetrics().stringWidth(t);
        int xpos = startX + ((dim.width - d_w) / 2);
        int labelH = (int) (g.getFontMetrics().getStringBounds(t, g).getHeight());

        logger.debug("y: " + y);
        logger.debug("descent: " + d);
        logger.debug("ascent: " + asc);
        logger.debug("textHeight: " + labelH);

        // The baseline is set so the number sits centred in the unused height, above the descent
        // and inset. With box height 18, text height 12, descent 3 and inset 3, it is y - 3 - 3 -
        // 3 = y - 9.
        g.drawString(t, xpos, y - ((dim.height - labelH) / 2) - d
                - VERTICAL_INSET);

        int cellStartX = cellBounds.x;
        g.setFont(oldFont);
        // Each call passes its returned y on. A non-positive return means the cell overflowed, and
        // the later calls then draw nothing.
        y = printCellStrings(pageModel.getAllDayEvents(day), g, cellStartX, y, endX, endY);
        y = printCellStrings(pageModel.getAppointments(day), g, cellStartX, y, endX, endY);
        if (!isMonthCalendar) {
            y = printCellStrings(pageModel.getTasks(day), g, cellStartX, y, endX, endY);
            printCellStrings(pageModel.getNotes(day), g, cellStartX, y, endX, endY);
        }
    }

    /**
     * Get Dimension of Labels Area of One Day
     *
     * @param g
     *            graphics
     * @return Dimension of the day of month label area, insets included.
     */
    private Dimension getDayOfMonthDimension(Graphics g) {
        // The font is fixed, so its metrics are measured once and reused on later calls.
        if (dayOfMonthDimension != null) {
            return dayOfMonthDimension;
        }
        int maxX = 0;

        FontMetrics fm = g.getFontMetrics(dayOfMonthFont);
        int maxY = fm.getAscent() + fm.getDescent();

        // The widest of the numbers 1 to 31 is used, so every day label gets the same width
        // whatever digits it has.
        for (int i = 1; i <= 31; i++) {
            String strDate = Integer.toString(i);
            maxX = Math.max(maxX, (int) fm.getStringBounds(strDate, g).getWidth());
        }
        dayOfMonthDimension = new Dimension(maxX + 2 * HORIZONTAL_INSET, maxY + 2 * VERTICAL_INSET);

        return dayOfMonthDimension;
    }

    /**
     * Print AbstractItems substrings in the cell
     *
     * @param abstarctItemBeans List of items for printing in the cell
     * @param g graphics
     * @param startX starting X position of the cell
     * @param startY starting Y position of the cell
     * @param endX ending X position of the cell
     * @param endY ending Y position of the cell.
     * @return Y position after the printed items, or a non-positive value when the cell overflowed
     */
    private int printCellStrings(List<AbstarctItemBean> abstarctItemBeans, Graphics g, int startX,
            int startY, int endX, int endY) {
        // Every bean is recorded as remaining first and removed only once it is fully drawn. The
        // overflowing bean and all beans after it stay in remainedBeans.
        remainedBeans.addAll(abstarctItemBeans);
        int y = startY;
        // A non-positive startY marks an earlier overflow, so nothing is drawn and startY is
        // returned unchanged.
        if (y > 0) {
            for (AbstarctItemBean abstarctItemBean : abstarctItemBeans) {
                y = drawSubStrings(abstarctItemBean, g, startX, y, endX, endY);
                if (y > endY) {
                    // The overflow is returned as a negative distance, which stops the later lists
                    // for this cell.
                    return endY - y;
                } else {
                    remainedBeans.remove(abstarctItemBean);
                }
            }
        }
        return y;
    }

    /**
     * Draw substrings of string of the item in the cell
     *
     * @param abstractItemBean item bean
     * @param g graphics
     * @param startX starting X position of the cell
     * @param startY starting Y position of the cell
     * @param endX ending X position of the cell
     * @param endY ending Y position of the cell.
     * @return Y position after the item
     */
    private int drawSubStrings(AbstarctItemBean abstractItemBean, Graphics g, int startX, int startY,
            int endX, int endY) {
        int fontMetricsHeight = g.getFontMetrics().getHeight();
        int fontMetricsDescent = g.getFontMetrics().getDescent();
        AbstractItem abstractItem = abstractItemBean.getItem();
        String item = abstractItemBean.getDescription();
        // The three spaces on the leading side leave room for the item icon drawn over the first
        // line.
        item = CalendarForm.isLeftToRight ? "   " + item : item + "   ";
        List<String> breakedString = UIUtils.breakStringIntoSubstrings(item, g.getFontMetrics(), endX
                - startX);

        boolean bufferedImage = true;
        // An item is drawn only if all of its lines fit in the cell. Otherwise the returned y lies
        // beyond endY, which the caller treats as overflow. An empty line list returns startY
        // unchanged, so the item counts as printed.
        if (breakedString.size() > 0 && (startY + breakedString.size() * fontMetricsHeight) <= endY) {
            Rectangle areaRect = new Rectangle(startX, startY, endX - startX, breakedString.size()
                    * fontMetricsHeight);
            // The coloured background covers the whole item block before any text is drawn over
            // it.
            calendarForm.fillFramedRectangle(g, abstractItemBean.getItem()
                    .getCalendarDisplayColor(), areaRect);
        } else {
            return startY + breakedString.size() * fontMetricsHeight;
        }

        for (String string : breakedString) {
            int y = startY + fontMetricsHeight;
            if (y > endY) {
                logger.debug("end of cell reached > skippng the rest of items");
                return y;
            }

            calendarForm.setColorItem(g, abstractItem);
            // The icon is drawn only on the first line: a square of fontMetricsHeight - 2 inset by
            // 1 pixel.
            if (bufferedImage) {
                int iconStartX = CalendarForm.isLeftToRight ? startX + 1 : endX - fontMetricsHeight - 1;
                int iconStartY = startY + 1;

                logger.debug("iconStartX: " + iconStartX + ", iconStartY: " + iconStartY
                        + ", fontMetricsHeight: " + fontMetricsHeight);
                logger.debug("iconEndX: " + (iconStartX + fontMetricsHeight - 2) + ", iconEndY: "
                        + (iconStartY + fontMetricsHeight - 2));
                calendarForm.printItemIcon(abstractItem, g, iconStartX, iconStartY, iconStartX
                        + fontMetricsHeight - 2, iconStartY + fontMetricsHeight - 2);
                bufferedImage = false;
            }
            int stringXStart = 0;
            // Right-to-left lines are right-aligned against endX.
            stringXStart = CalendarForm.isLeftToRight ? startX + 3 : endX
                    - g.getFontMetrics().stringWidth(string);
            g.drawString(string, stringXStart, y - fontMetricsDescent);
            calendarForm.setOldColor(g);
            startY += fontMetricsHeight;
        }

        // The returned stroke width moves the next item below the dashed separator.
        int offset = drawHorizontalDashedLine(g, DASH_LENGTH, startX, startY, endX);
        startY += offset;
        return startY;
    }

    /**
     * Draw Dashed Line
     *
     * @param g graphics
     * @param dashLength dash length
     * @param x1 X position of start point
     * @param y1 Y position of the line
     * @param x2 X position of end point
     * @return width of the current stroke
     */
    private int drawHorizontalDashedLine(Graphics g, int dashLength, int x1, int y1, int x2) {

        boolean draw_line = true;
        int TopMargin = 0;
        int x = x1;
        int y = y1;
        // Dashes and gaps alternate, each dashLength long, and no dash runs past x2. For x1 = 0,
        // x2 = 23 and length 5, segments 0-5 and 10-15 are drawn, then the loop stops at x = 20.
        while ((x + dashLength) <= x2) {
            if (draw_line) {
                g.drawLine(x, y, x + dashLength, y);
            }
            x += dashLength;
            draw_line = (draw_line == true) ? false : true;
        }
        TopMargin = (int) getBasicStrokeLineWidth(g);

        return TopMargin;
    }

    /**
     * Draw Two Months Calendar
     * @param g graphics
     * @param pageFormat PageFormat
     * @param currPrintDay current date for printing
     * @param calendarForm calendar form
     */
    public void drawMonthCalendar(Graphics g, PageFormat pageFormat, Calendar currPrintDay, CalendarForm calendarForm) {
        this.calendarForm = calendarForm;
        Calendar startingDate = this.calendarForm.getCurrentPrintDay();
        String currDateMonthAndYear;
        this.calendarForm.changeDateValues(startingDate);
        currDateMonthAndYear = this.calendarForm.dateMonth + " " + this.calendarForm.dateYear;

        g.setFont(CalendarForm.monthlyCalendarFontAttributes.getFont());

        //subtract a determined calendar width from the clip bounds received by graphics clip width
        int monthRTLOffset = (int) g.getClipBounds().getWidth()
                - CalendarForm.monthlyCalendarFontAttributes.calculateMonthlyCalendarWidth();

        DayCell currentMonthWeekDays[] = new DayCell[7];
        DayCell allDays[] = new DayCell[42];

        // Left-to-right puts the current month at the left and the next month at monthRTLOffset.
        // Right-to-left mirrors this.
        int offset = CalendarForm.isLeftToRight ? 0 : monthRTLOffset;
        int RTLOffSet = offset;
        this.calendarForm.drawMonth(g, currDateMonthAndYear, RTLOffSet, currentMonthWeekDays, allDays, startingDate);

        // add changes startingDate itself, so the second drawMonth gets the following month.
        startingDate.add(Calendar.MONTH, 1);
        this.calendarForm.changeDateValues(startingDate);
        currDateMonthAndYear = this.calendarForm.dateMonth + " " + this.calendarForm.dateYear;

        offset = CalendarForm.isLeftToRight ? monthRTLOffset : 0;
        RTLOffSet = offset;

        this.calendarForm.drawMonth(g, currDateMonthAndYear, RTLOffSet, currentMonthWeekDays, allDays, startingDate);
    }

    /**
     * get current page model
     * @param pageIndex index of the page
     * @param pageAmount number of pages
     * @param calendarForm calendar form
     * @return page model, or null if the page index is not below the page amount
     */
    public PageModel getPageModel(int pageIndex, int pageAmount, CalendarForm calendarForm) {
        if (pageIndex >= pageAmount) {
            return null;
        }
        Calendar startingDay = CalendarForm.printingCalendarPanel.getStartingDay();
        logger.debug("start: " + DateFormat.getDateInstance(DateFormat.FULL).format(startingDay.getTime()));
        Calendar start = (Calendar) startingDay.clone();
        // The setting value plus one is used as a Calendar day-of-week constant, where SUNDAY is
        // 1.
        start.set(Calendar.DAY_OF_WEEK, (Integer) GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings().getMonthCalendarFirstDay().getValue() + 1);
        // Setting the day of week can move forward past the starting day. Stepping back a week
        // makes the grid begin on or before it.
        if (start.getTimeInMillis() > startingDay.getTimeInMillis()) {
            start.add(Calendar.DATE, -7);
        }
        return new PageModel(start, calendarForm);
    }

    public List<AbstarctItemBean> getRemainedBeans() {
        return remainedBeans;
    }

    public static String getCorrectTimeString(Calendar cal) {
        String timeFormatString = OptionManager.getInstance().getDateTimeOptions().getTimeFormat();
        return DateAndTimeFormattingUtils.formatDate(cal.getTime(), timeFormatString);
    }

    public static String getCorrectTimeStringWithoutMinutes(Calendar cal) {
        String result = getCorrectTimeString(cal);
        // The pattern is "H" or "h a", so 14:30 prints as "14" or "2 PM". If the pattern is not
        // accepted, the full time string is kept.
        String timeFormatString = DateAndTimeFormattingUtils.is24HourFormat() ? HOUR_IN_DAY : String.format("%s %s", HOUR_IN_AM_PM, AM_PM_Marker);
        if (DateAndTimeFormattingUtils.isFormatValid(timeFormatString)) {
            result = new SimpleDateFormat(timeFormatString).format(cal.getTime());
        }
        return result;
    }

    public static float getBasicStrokeLineWidth(Graphics g) {
        // A width of 1 is used when g is not a Graphics2D or its stroke is not a BasicStroke.
        float result = DEFAULT_STROKE_LINEWIDTH;
        if (g instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D) g;
            if (g2.getStroke() instanceof BasicStroke) {
                result = ((BasicStroke) g2.getStroke()).getLineWidth();
            }
        }
        return result;
    }

}

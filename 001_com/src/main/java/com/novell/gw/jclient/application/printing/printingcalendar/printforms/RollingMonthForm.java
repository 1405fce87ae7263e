/*
 * Prints a rolling-month calendar as a series of pages, one month page per month the user asked
 * for, each showing the previous and next month mini calendars and a four-week grid of day cells.
 * print is called once per page index. Between calls it carries state in fields: the month
 * counter, a count of extra pages and the list of items that did not fit in their day cells. When
 * overflow listing is enabled and items are left over, the next page index becomes an extra page
 * that lists those items instead of a grid. When getPageModel returns null, that state is reset
 * and the panel's starting day is restored to the value saved on the first call.
 */
package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.frames.options.compose.printing.PrintingCalendarPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Rolling month calendar print form.
 */
public class RollingMonthForm extends MonthForm {

    private static Logger logger = Logger.getLogger(RollingMonthForm.class);

    private static final int VERTICAL_INSET = 3;

    /**
     * Used only for the month labels drawn between weeks in printCurrentMonth.
     */
    private final Font monthNameFont = new Font(
        FNT_PLAIN.getFontName(), Font.PLAIN, 12);

    /**
     * True while the next page lists overflowing items instead of a month grid; such pages do not
     * advance the starting day.
     */
    private boolean isExtraPagesExists = false;

    /**
     * Gate that lets the first print call of a run save the starting day; set back to true
     * whenever the run ends.
     */
    private boolean isCopyEnabled = true;

    /**
     * Number of month pages, re-read from the panel on every print call.
     */
    private int monthsForPrinting = 1;

    /**
     * One-based number of the month being printed; it stops growing once it reaches
     * monthsForPrinting.
     */
    private int monthCount = 1;

    /**
     * Extra overflow pages added so far; they extend the page total passed to getPageModel.
     */
    private int additionalPages = 0;

    /**
     * Starting day of the whole run, put back into the panel when the last page has been passed.
     */
    private Calendar startDateForPrinting;

    /**
     * Items not drawn in their day cells, collected week by week and drained by
     * printAdditionalItems.
     */
    private List<AbstarctItemBean> remainedAbstractItems = new ArrayList<AbstarctItemBean>();

    private static final int DISTANCE_FROM_EDGE = 10;

    public RollingMonthForm(MVCController controller) {
        super(controller);
    }

    /**
     * @see com.novell.gw.jclient.application.printing.basicforms.Form#toString()
     */
    public String toString() {
        return StringResources.ROLLING_MONTH;
    }

    /**
     * @see com.novell.gw.jclient.application.printing.basicforms.Form#getIcon()
     */
    public ImageIcon getIcon() {
        return ImageResources.PRINT_FRM_MONTH_ROLLING;
    }

    /**
     * prints calendar, printing PageModel for the page, printing header and needed event cells
     *
     * @param graphics
     * @param pageFormat
     * @param pageIndex
     * @return PAGE_EXISTS, NO_SUCH_PAGE
     */
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {

        super.print(graphics, pageFormat, pageIndex);
        monthsForPrinting = getPrintingCalendarPanel().getDaysForPrinting();
        // With a blank page inserted, index 0 is the blank page and later indexes are shifted down
        // by one so month numbering starts at zero.
        if (calendarOptionsPanel.isInsertBlankPage() && (pageIndex == 0)) {
            return Printable.PAGE_EXISTS;
        }
        if (calendarOptionsPanel.isInsertBlankPage()) {
            pageIndex--;
        }
        // The panel's starting day was stored by the previous call, so each month advance builds
        // on the last one.
        currPrintDay = getPrintingCalendarPanel().getStartingDay();
        // The first starting day is kept only on the first print call of each print run. The
        // end-of-document reset restores it.
        if (isCopyEnabled) {
            startDateForPrinting = (Calendar) currPrintDay.clone();
            isCopyEnabled = false;
        }
        // From the second month on, the starting day is advanced by MONTH_IN_MILLISECONDS before
        // building the page, except on extra pages for overflowing items.
        if (monthCount > 1 && !isExtraPagesExists) {
            // Advances by a fixed millisecond span rather than a calendar month, so the resulting
            // day depends on the value of MONTH_IN_MILLISECONDS.
            currPrintDay.setTimeInMillis(currPrintDay.getTime().getTime() + MONTH_IN_MILLISECONDS);
        }
        setStartingDay(currPrintDay);
        PrintCalendarUtils printCalendarUtils = new PrintCalendarUtils();
        getPrintingCalendarPanel().setStartingDay(currPrintDay);

        // The page total grows with overflow pages; for example, two months with one overflow page
        // give a total of 3, so indexes 0 to 2 exist and index 3 yields null.
        PageModel pageModel = printCalendarUtils.getPageModel(pageIndex, additionalPages + monthsForPrinting, this);

        // Past the last page, every run field is reset so that the next print job starts again
        // from the saved starting day.
        if (pageModel == null) {
            isCopyEnabled = true;
            isExtraPagesExists = false;
            additionalPages = 0;
            monthCount = 1;
            remainedAbstractItems.clear();
            getPrintingCalendarPanel().setStartingDay(startDateForPrinting);
            return Printable.NO_SUCH_PAGE;
        }

        RTLOffset = 0;
        printPreviousMonthCalendar(graphics, (int) graphics.getClipBounds().getWidth());
        printNextMonthCalendar(graphics, (int) graphics.getClipBounds().getWidth());

        // Regular pages draw the grid below the mini calendars; extra pages only list leftover
        // items.
        if (!isExtraPagesExists) {
            printCurrentMonth(graphics, pageModel, DISTANCE_FROM_EDGE + monthlyCalendarFontAttributes.calculateMonthlyCalendarHeight());
        } else {
            printAdditionalItems(graphics);
        }

        int remainedCount = 0;
        if (remainedAbstractItems != null) {
            remainedCount = remainedAbstractItems.size();
        }

        // Example with two months: if page 0 leaves items and overflow listing is on, page 1
        // becomes an extra page and the total becomes 3; once page 1 empties the list, monthCount
        // becomes 2 and page 2 advances to the next month.
        if (isReplaceExtraText()) {
            if (remainedCount > 0) {
                isExtraPagesExists = true;
                additionalPages++;
            } else {
                isExtraPagesExists = false;
                if (monthCount < monthsForPrinting) {
                    monthCount++;
                    remainedAbstractItems.clear();
                }
            }
        } else {
            isExtraPagesExists = false;
            if (monthCount < monthsForPrinting) {
                monthCount++;
                remainedAbstractItems.clear();
            }
        }
        return Printable.PAGE_EXISTS;
    }

    /**
     * Prints the day names, month labels and weeks of the current month
     *
     * @param graphics
     * @param pageModel
     * @param top
     */
    private void printCurrentMonth(Graphics graphics, PageModel pageModel, int top) {
        // Frames the grid from top down to the bottom of the clip area.
        graphics.drawRect(0, top, pageWidth, getClipHeight(graphics) - top);

        int top2 = top + 1;
        int dayNameBottom = printDayNames(graphics, pageModel, top2);
        graphics.setFont(monthNameFont);
        // Each of the four weeks may carry a month label; only weeks whose label is non-null are
        // recorded, keyed by week index.
        Map<Integer, String> monthNames = new HashMap<Integer, String>(2);
        int totalMonthNamesHeight = 0;
        for (int i = 0; i < 4; i++) {
            String monthName = pageModel.getMonthLabel(i);
            if (monthName != null) {
                monthNames.put(i, monthName);
                totalMonthNamesHeight += (int) graphics.getFontMetrics().getStringBounds(monthName, graphics).getHeight();
            }
        }
        // Each label gets 6 extra pixels of spacing on top of its text height.
        int monthNameCount = 6 * monthNames.size();
        totalMonthNamesHeight += monthNameCount;
        // Example: clip height 700, day names ending at 150, footer 30 and two 15-pixel labels (30
        // + 12 = 42) give (700 - 150 - 30 - 42) / 4 = 119 pixels per week.
        int weekHeight = (getClipHeight(graphics) - dayNameBottom - footerHeight - totalMonthNamesHeight) / 4;
        int weekTop = dayNameBottom;
        for (int i = 0; i < 4; i++) {
            if (monthNames.get(i) != null) {
                // A label is drawn above its week and pushes that week's top down.
                weekTop = printMonthLabel(graphics, weekTop, monthNames.get(i));
            }
            weekTop = printWeek(graphics, pageModel, weekTop, weekHeight, i);
        }
    }

    /**
     * Prints the days of one week
     *
     * @param graphics
     * @param pageModel
     * @param weekStartY
     * @param weekHeight
     * @param weekNumber
     * @return the y coordinate of the bottom edge of the week
     */
    private int printWeek(Graphics graphics, PageModel pageModel, int weekStartY, int weekHeight, int weekNumber) {
        int weekEndY = weekStartY + weekHeight;
        logger.debug("week: " + weekNumber + ", end Y: " + weekEndY);
        // Only checked when assertions are enabled; it catches weeks that would run below the clip
        // area.
        assert weekEndY <= getClipHeight(graphics) : "below printable area, exceeded " + (weekEndY - getClipHeight(graphics)) + " pixels";
        Calendar[] days = pageModel.getWeekDays(weekNumber);
        int monthDaysCount = days.length;
        graphics.drawLine(0, weekEndY, pageWidth, weekEndY);
        int cellStartX = 0;
        // A new helper for each week, so its list of leftover beans covers only this week's cells.
        PrintCalendarUtils printUtil = new PrintCalendarUtils();

        for (int i = 0; i < monthDaysCount; i++) {
            final int width = pageModel.getColumnWidth(i);
            final int cellEndX = cellStartX + width;
            graphics.drawLine(cellStartX, weekStartY, cellStartX, weekEndY);
            // The cell is inset by one pixel from the left and top lines so day content does not
            // draw over the grid.
            Rectangle cell = new Rectangle(cellStartX + 1, weekStartY + 1, cellEndX - cellStartX - 1, weekEndY - weekStartY - 1);
            Font oldFont = graphics.getFont();
            graphics.setFont(CalendarForm.chosenFont);
            // Passing false means tasks and notes are printed in addition to all-day events and
            // appointments.
            printUtil.printDay(graphics, pageModel, days[i], cell, this, false);
            graphics.setFont(oldFont);
            cellStartX = cellEndX;
        }
        // Collects every item this week's cells could not fit, including whole lists skipped after
        // a cell overflowed.
        remainedAbstractItems.addAll(printUtil.getRemainedBeans());
        return weekEndY;
    }

    /**
     * @see com.novell.gw.jclient.application.printing.printingcalendar.printforms.MonthForm#changeDateValues(java.util.Calendar)
     */
    protected void changeDateValues(Calendar startingCalendar) {
        // Calendar.MONTH is zero-based, matching the array index.
        dateMonth = GWCalendarUtils.monthNames[startingCalendar.get(Calendar.MONTH)];
        dateYear = String.valueOf(startingCalendar.get(Calendar.YEAR));
    }

    /**
     * Check that page at specified page index exists
     * @param pageIndex
     * @return true if page exists or false otherwise
     */
    boolean pageExists(int pageIndex) {
        // Performs the same page-count check as print and, when the page is past the end, resets
        // the same run state.
        boolean result = true;

        PrintCalendarUtils printCalendarUtils = new PrintCalendarUtils();
        getPrintingCalendarPanel().setStartingDay(currPrintDay);
        PageModel tmpPageModel = printCalendarUtils.getPageModel(pageIndex, additionalPages + monthsForPrinting, this);
        if (tmpPageModel == null) {
            isCopyEnabled = true;
            isExtraPagesExists = false;
            additionalPages = 0;
            monthCount = 1;
            remainedAbstractItems.clear();
            getPrintingCalendarPanel().setStartingDay(startDateForPrinting);
            result = false;
        }
        return result;
    }

    /**
     * Prints the remained items
     *
     * @param g
     */
    public void printAdditionalItems(Graphics g) {
        g.setFont(CalendarForm.chosenFont);
        // Shifts all later drawing on this graphics object down by 20 pixels.
        int yPosition = 20;
        g.translate(0, yPosition);

        int startY = monthlyCalendarFontAttributes.calculateMonthlyCalendarHeight()
                + DISTANCE_FROM_EDGE;
        int rectHeight = getClipHeight(g) - startY;
        // The frame starts at a fixed offset, while its height is derived from the mini calendar
        // height.
        int rectTop = 90;
        g.drawRect(0, rectTop, pageWidth, rectHeight);
        List<AbstarctItemBean> addedAbstractItems = new ArrayList<AbstarctItemBean>();
        int top2 = rectTop + 2 * DISTANCE_FROM_EDGE;
        String lastPrintedDate = null;
        for (AbstarctItemBean abstarctItemBean : remainedAbstractItems) {
            // An item is counted as printed before it is drawn, so the item whose text crosses the
            // bottom limit is still removed from the list.
            addedAbstractItems.add(abstarctItemBean);
            PrintingCalendarPanel printingCalendarPanel = RollingMonthForm.printingCalendarPanel;
            String currDate = new SimpleDateFormat("dd MMMM").format(abstarctItemBean.getItem().getDate());

            // A date heading is written only when the date changes, so consecutive items on the
            // same day share one heading.
            if (!currDate.equals(lastPrintedDate)) {
                lastPrintedDate = currDate;
                g.drawString(lastPrintedDate, DISTANCE_FROM_EDGE, top2);
                top2 += CalendarForm.chosenFontCellHeight;
            }
            String descriptionLine = "";

            // With both flags set, one "(start-end)" range is written; otherwise end and start
            // appear separately, end first.
            if (printingCalendarPanel.hasAppointmentsStart() && printingCalendarPanel.hasAppointmentsEnd()) {
                descriptionLine = descriptionLine + "(" + PrintCalendarUtils.getCorrectTimeString(abstarctItemBean.getStartDate()) + "-" + PrintCalendarUtils.getCorrectTimeString(abstarctItemBean.getEndDate()) + ") ";
            } else {
                if (printingCalendarPanel.hasAppointmentsEnd()) {
                    descriptionLine = descriptionLine + "(" + PrintCalendarUtils.getCorrectTimeString(abstarctItemBean.getEndDate()) + ") ";
                }
                if (printingCalendarPanel.hasAppointmentsStart()) {
                    descriptionLine = descriptionLine + "(" + PrintCalendarUtils.getCorrectTimeString(abstarctItemBean.getStartDate()) + ") ";
                }
            }
            String itemDescription = abstarctItemBean.getItem().getSubject();
            if (!"".equals(itemDescription)) {
                descriptionLine = descriptionLine + " " + itemDescription;
            }
            if (printingCalendarPanel.hasAppointmentsFrom()) {
                descriptionLine = descriptionLine + ", " + StringResources.FROM_C + abstarctItemBean.getItem().getSender().getEmailAddress();
            }
            if (abstarctItemBean.getItem() instanceof AppointmentItem
                    && printingCalendarPanel.hasAppointmentsPlace()) {
                descriptionLine = descriptionLine + " (" + ((AppointmentItem) abstarctItemBean.getItem()).getPlace() + ") ";
            }
            // printStringLineByLine returns the y position below the wrapped text, so later lines
            // continue from there.
            top2 = printStringLineByLine(g, descriptionLine, 0, top2, pageWidth, CategoryUtils.getPrimaryTextColor(abstarctItemBean.getItem().getCategories()), abstarctItemBean.getItem().getCalendarDisplayColor());
            if (printingCalendarPanel.hasAppointmentsMessage()) {
                String message = abstarctItemBean.getItem().getMessage().getPlainText();
                top2 = printStringLineByLine(g, message, 0, top2, pageWidth, CategoryUtils.getPrimaryTextColor(abstarctItemBean.getItem().getCategories()), abstarctItemBean.getItem().getCalendarDisplayColor());
            }
            top2 += CalendarForm.chosenFontCellHeight;
            // Stops once the cursor comes within DISTANCE_FROM_EDGE of the clip bottom; items not
            // reached stay listed for another extra page.
            if (top2 >= getClipHeight(g) - DISTANCE_FROM_EDGE) {
                break;
            }
        }
        if (remainedAbstractItems != null) {
            // Removing only the items handled here lets print decide whether another extra page is
            // needed.
            remainedAbstractItems.removeAll(addedAbstractItems);
        }
    }
}

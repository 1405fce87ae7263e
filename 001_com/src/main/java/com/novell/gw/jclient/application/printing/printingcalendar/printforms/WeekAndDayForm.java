/*
 * Lays out the shared sections of printed week and day calendar pages: an hour grid with
 * positioned appointments, an all-day event list, a notes list and a task table with optional
 * columns. Each section draws its header and ruled rows, then on a first pass (drawExtraRow false)
 * refills its item list from listOfItems for currPrintDay; on a continuation pass it keeps drawing
 * from what is left. Every section removes what it drew and returns the remainder, so a caller can
 * keep printing extra pages until an empty list or null comes back. Work-day start and end hours
 * come from the user's data store settings, defaulting to 8:00 and 17:00, and decide the grid rows
 * and which appointments fit in it. AppointmentWrapperCont sorts the day's appointments by start
 * and gives each a column and rectangle so overlapping ones sit side by side.
 */
package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import com.syreren.mvc.MVCController;
import com.syreren.utils.Day;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.DayCell;
import com.novell.gw.jclient.application.frames.options.compose.printing.PrintingCalendarPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Generic base for week and day print forms.
 */
public abstract class WeekAndDayForm extends CalendarForm {
    
    private static Logger logger = Logger.getLogger(CalendarForm.class);
    
    protected String dateDay;
    
    protected String dateDayOfWeek;
    
    /**
     * Smallest duration, in milliseconds, used when sizing an appointment box, so a 10-minute or
     * zero-length appointment still gets half an hour of height.
     */
    static final long THIRTY_MINUTES = 30 * 60 * 1000L;
    
    /**
     * Work-day settings are read as minutes since midnight; dividing and taking the remainder by
     * 60 splits them, e.g. 510 becomes 8:30.
     */
    static final int MINUTES_IN_HOUR = 60;
    
    static final int ALWAYS_AVAILABLE_START_HOUR = 0;
    
    /**
     * Last hour row of the grid when the work day ends at midnight; getEndTime also builds 1440
     * minutes from it, (23 + 1) * 60.
     */
    static final int ALWAYS_AVAILABLE_END_HOUR = 23;
    
    /**
     * Defaults used by getStartTime and getEndTime only when the data store settings are null.
     */
    static final int DEFAULT_START_HOUR = 8;
    
    static final int DEFAULT_START_MINUTE = 0;
    
    static final int DEFAULT_END_HOUR = 17;
    
    static final int DEFAULT_END_MINUTE = 0;
    
    protected static final int NOTE_TASK_HEIGHT = 16;
    
    /**
     * Fallback hour-row height in printAppointment, used only when the computed number of hour
     * rows is zero.
     */
    protected static final int APPOINTMENT_HEIGHT = 32;
    
    /**
     * The three fonts share the face of the inherited FNT_PLAIN and differ only in point size.
     */
    protected final Font dateDayFont = new Font(FNT_PLAIN.getFontName(), Font.PLAIN, 22);
    
    protected final Font dateDayOfWeekFont = new Font(FNT_PLAIN.getFontName(), Font.PLAIN, 14);
    
    protected final Font dateMonthYearFont = new Font(FNT_PLAIN.getFontName(), Font.PLAIN, 12);
    
    /**
     * Height of the shaded header row of the notes, tasks and all-day tables; measured in print
     * before the superclass draws the page, and every table's first item row starts at this y.
     */
    protected int noteTaskSubheaderHeight;
    
    protected DayCell[] currDayCells = new DayCell[42];
    
    protected DayCell[] currLabelCells = new DayCell[7];
    
    /**
     * Column start positions and widths of the task table, written by printTasksTable and read by
     * printTasks when it fills each row; a width of 0 keeps that column's cells from being drawn.
     */
    protected int taskSubjectColumnStartX;
    
    protected int taskPriorityColumnStartX;
    
    protected int taskStartColumnStartX;
    
    protected int taskDueColumnStartX;
    
    protected int taskCompletedColumnStartX;
    
    protected int tasksAditionalColumnsStartX;
    
    protected int sectionSubjectWidth;
    
    protected int sectionPriorityWidth;
    
    protected int sectionStartDateWidth;
    
    protected int sectionDueDateWidth;
    
    protected int sectionCompletedWidth;
    
    /**
     * Width of the widest padded hour label, used as the left gutter of the hour grid;
     * printAppointment only ever raises it with Math.max, while constractTimeFormatDepedencies
     * resets it from the start-hour label.
     */
    protected int maxTimeStringWidth;
    
    /**
     * Serves two roles: printDateCellString compares it to pick the date layout, and
     * printTasksTable measures it in chosenFont as the minimum width of the start and due columns.
     */
    protected String tasksTableDateFormat = "(00.00)";
    
    /**
     * Rebuilt on every printAppointment call from the current day's items before being wrapped for
     * layout.
     */
    private List<AbstractCalendarItem>  appointments          = new ArrayList<AbstractCalendarItem>();
    
    protected boolean extraPagesExists = false;
    
    /**
     * Creates the form.
     * @param controller     MVCController reference
     */
    public WeekAndDayForm(MVCController controller) {
        super(controller);
    }
    
    @Override
    protected void changeDateValues(Calendar curr) {
        // nothing to change for week and day forms
    }
    
    protected int getMaxTimeStringWidth() {
        return maxTimeStringWidth;
    }
    
    protected void setMaxTimeStringWidth(int maxTimeStringWidth) {
        this.maxTimeStringWidth = maxTimeStringWidth;
    }
    
    /*
     * Print week view parts.
     */
    protected List<AbstractCalendarItem> printAllDayEvents(Graphics g, int totalSectionHeight, int sectionWidth, boolean drawExtraRow) {
        // On a continuation pass an empty remainder means all all-day events were already printed,
        // so null is returned and nothing is drawn; a first pass always draws the section.
        if (drawExtraRow && allDayEvents != null && allDayEvents.size() == 0) {
            return null;
        }
        return printAllDayEvent(g, totalSectionHeight, sectionWidth, drawExtraRow);
    }
    
    /**
     * Filled on a first pass and shrunk by each call as events are printed, so it carries the
     * unprinted events from one page to the next.
     */
    private List<AbstractCalendarItem>    allDayEvents          = new ArrayList<AbstractCalendarItem>();
    /*
     * Print all day event.
     */
    protected List<AbstractCalendarItem> printAllDayEvent(Graphics g, int totalSectionHeight, int sectionWidth, boolean drawExtraRow) {
        
        // Collects the events drawn on this call so they can be removed from allDayEvents at the
        // end.
        List<AbstractCalendarItem> printed = new ArrayList<AbstractCalendarItem>();
        
        g.setFont(dateMonthYearFont);
        int teWidth = SwingUtilities.computeStringWidth(g.getFontMetrics(), StringResources.ALL_DAY_EVENTS);
        // The title is centred on y 0; printNotesTable then shifts the graphics down by 10 before
        // drawing the header row and grid.
        g.drawString(StringResources.ALL_DAY_EVENTS, sectionWidth / 2 - teWidth / 2, 0);
        
        // The translation printNotesTable applies is not undone, so all rows drawn below sit 10
        // units lower than their yoffset.
        printNotesTable(g, totalSectionHeight, sectionWidth, false);
        
        PrintingCalendarPanel printingCalendarPanel = CalendarForm.printingCalendarPanel;
        
        // When all-day events are turned off in the print options, only the empty ruled table is
        // drawn and the list is returned unchanged.
        if (printingCalendarPanel.hasAllDayEvents()) {
            // Only a first pass reloads events for currPrintDay; a continuation pass keeps the
            // remainder from the previous call.
            if (!drawExtraRow) {
                allDayEvents.clear();
                getItems();
                for (IItemList itemList : listOfItems){
                    allDayEvents.addAll(GWCalendarUtils.getAllDayEvents(itemList, currPrintDay.getTime()));
                }
            }
            
            Iterator<AbstractCalendarItem> it = allDayEvents.iterator();
            // One event per row, starting under the header, while a full row still fits. With
            // header 15, row height 14 and section height 100, rows start at 15, 29, 43, 57, 71
            // and 85, because 99 + 14 exceeds 100; later events stay in the list.
            for (int yoffset = noteTaskSubheaderHeight; (yoffset + chosenFontCellHeight) <= totalSectionHeight; yoffset += chosenFontCellHeight) {
                if (it.hasNext()) {
                    AppointmentItem item = (AppointmentItem)it.next();
                    printed.add(item);
                    
                    String text = item.getSubject();
                    
                    // The place is appended in parentheses only when it is non-empty, e.g. subject
                    // "Review" and place "Room 2" give "Review (Room 2)".
                    if (item.getPlace().length() != 0) {
                        text += " (" + item.getPlace() + ")";
                    }
                    
                    text = UIUtils.getShortCutText(text, sectionWidth);
                    
                    // Right-to-left pages right-align the text by starting it at the section width
                    // minus the measured text width in chosenFont.
                    int xoffset = isLeftToRight ? 0 : sectionWidth - SwingUtilities.computeStringWidth(g.getFontMetrics(chosenFont), text);
                    
                    printBoxedString(g, text, chosenFont, xoffset, yoffset, sectionWidth,
                            chosenFontCellHeight, CategoryUtils.getPrimaryTextColor(item.getCategories()), item.getCalendarDisplayColor());
                }
            }
        }
        
        // Events that did not fit stay in the list and are returned for the next page.
        if (allDayEvents != null) {
            allDayEvents.removeAll(printed);
        }
        
        return allDayEvents;
    }
    
    /*
     * Print appointment.
     */
    protected List<AppointmentWrapper> printAppointment_my(Graphics g, int totalSectionHeight, int sectionWidth, boolean drawExtraRow, boolean isLastPage) {
        // Draws nothing on the last page; otherwise delegates to the five-argument
        // printAppointment with isLastPage false.
        if (!isLastPage) {
            return printAppointment(g, totalSectionHeight, sectionWidth, drawExtraRow, false);
        }
        return null;
    }
    
    /*
     * Print appointment.
     */
    protected List<AppointmentWrapper> printAppointment(Graphics g, int totalSectionHeight, int sectionWidth, boolean drawExtraRow) {
        // A first pass draws the hour grid with its labels by calling the five-argument overload
        // with drawExtraRow true; a continuation pass lists the appointments left outside the grid
        // as text, or returns null once none remain.
        if (!drawExtraRow) {
            return printAppointment(g, totalSectionHeight, sectionWidth, true, false);
        } else {
            if (remainedAppWrapper != null && remainedAppWrapper.size() == 0) {
                return null;
            }
            return printAdditionalAppointments(g, totalSectionHeight, sectionWidth, true, false);
        }
    }
    
    /*
     * Calculates the width of the widest hour label between work day start and end.
     */
    protected void constractTimeFormatDepedencies(Graphics g) {
        
        // Walks from the work-day start hour up to the end hour, formatting each hour as " h " and
        // keeping the widest measured string. For a day from 8 to 17 it measures 10 labels, 8
        // through 17.
        Calendar calendar = getStartTime();
        
        String str = String.format(" %s ", PrintCalendarUtils.getCorrectTimeStringWithoutMinutes(calendar));
        setMaxTimeStringWidth(SwingUtilities.computeStringWidth(g.getFontMetrics(), str));
        
        int end = getEndHour();
        
        while (calendar.get(Calendar.HOUR_OF_DAY) < end) {
            
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            
            str = String.format(" %s ", PrintCalendarUtils.getCorrectTimeStringWithoutMinutes(calendar));
            
            setMaxTimeStringWidth(Math.max(getMaxTimeStringWidth(), SwingUtilities.computeStringWidth(g.getFontMetrics(), str)));
        }
        
    }
    
    /**
     * Null until printAppointment first runs; then holds the appointments whose hours fall outside
     * the work-day window, shrinking as printAdditionalAppointments prints them.
     */
    private List<AppointmentWrapper>    remainedAppWrapper       = null;
    /*
     * Prints the hour grid and the appointments of the current day.
     */
    protected List<AppointmentWrapper> printAppointment(Graphics g, int sectionWidth, int totalSectionHeight, boolean drawExtraRow, boolean isLastPage) {
        g.setFont(dateMonthYearFont);
        
        int yoffset = 0;
        
        g.setColor(BORDER_COLOR);
        
        int start = getStartHour();
        int end   = getEndHour();
        
        // A midnight end reads back as hour 0 (see getEndTime), so this case prints every hour
        // from the start through 23.
        if (end == 0) {
            end = ALWAYS_AVAILABLE_END_HOUR;
        }
        
        // The grid has one row per hour from start to end inclusive, so a day from 8 to 17 has 10
        // rows; with a section height of 500 each row is Math.round(500 / 10) = 50.
        int hourHeight = APPOINTMENT_HEIGHT;
        
        if (Math.abs(end - start + 1) > 0) {
            hourHeight = Math.round((float) totalSectionHeight / (end - start + 1));
        }
        
        Calendar startCal = getStartTime();
        
        // Labels are built one per row, each padded with a space on both sides, while the gutter
        // width is updated from their measured widths.
        List<String> hours = new ArrayList<String>();
        
        String str = String.format(" %s ", PrintCalendarUtils.getCorrectTimeStringWithoutMinutes(startCal));
        hours.add(str);
        setMaxTimeStringWidth(Math.max(getMaxTimeStringWidth(), SwingUtilities.computeStringWidth(g.getFontMetrics(), str)));
        
        // Produces end - start + 1 labels, matching the number of rows used for hourHeight.
        while (startCal.get(Calendar.HOUR_OF_DAY) < end) {
            startCal.add(Calendar.HOUR_OF_DAY, 1);
            
            str = String.format(" %s ", PrintCalendarUtils.getCorrectTimeStringWithoutMinutes(startCal));
            hours.add(str);
            
            setMaxTimeStringWidth(Math.max(getMaxTimeStringWidth(), SwingUtilities.computeStringWidth(g.getFontMetrics(), str)));
        }
        
        // Labels go at the left edge in left-to-right layout and in a gutter at the right edge
        // otherwise.
        int xoffset = isLeftToRight ? 0 : sectionWidth - getMaxTimeStringWidth();
        
        // Labels are drawn only when drawExtraRow is true, centred vertically in the row; since
        // it.next() is only called then, without labels the iterator never advances and rows are
        // drawn until the section height is filled.
        for (Iterator<String> it = hours.iterator(); yoffset < totalSectionHeight && it.hasNext(); yoffset += hourHeight) {
            g.drawRect(1, yoffset, sectionWidth, hourHeight);
            
            if (drawExtraRow) {
                g.drawString(it.next(), xoffset, yoffset + hourHeight / 2);
            }
        }
        
        Graphics2D g2d = (Graphics2D) g;
        // drawTimeMarking switches to dashed strokes, so the previous stroke is kept and restored
        // once all markings are drawn.
        Stroke oldStroke = g2d.getStroke();
        
        int yStroke = 0;
        Calendar initStartTime = getStartTime();
        // The call before the loop marks the first hour, and the loop marks one more per hour from
        // start up to end, so a day from 8 to 17 gets 10 marked rows and yStroke ends at 10 *
        // hourHeight.
        yStroke = drawTimeMarking(g2d, yStroke, sectionWidth, hourHeight, drawExtraRow);
        
        while ((yStroke < totalSectionHeight) && initStartTime.get(Calendar.HOUR_OF_DAY) < end) {
            yStroke = drawTimeMarking(g2d, yStroke, sectionWidth, hourHeight, drawExtraRow);
            initStartTime.add(Calendar.HOUR_OF_DAY, 1);
        }
        
        g2d.setStroke(oldStroke);
        
        // A vertical separator between the label gutter and the appointment area, running down to
        // the bottom of the last marked hour.
        if (drawExtraRow) {
            xoffset = isLeftToRight ? getMaxTimeStringWidth() : sectionWidth - getMaxTimeStringWidth();
            g.drawLine(xoffset, 0, xoffset, yStroke);
        }
        
        // Appointments are reloaded on every call for currPrintDay from each item list returned by
        // getItems.
        appointments.clear();
        getItems();
        for (IItemList itemList : listOfItems){
            appointments.addAll(GWCalendarUtils.getAppointments(itemList, new Day(currPrintDay)));
        }
        
        int count = appointments.size();
        // Each appointment is copied into a wrapper holding its times, subject, sender, place,
        // plain-text message, privacy flag, text and background colours and date.
        AppointmentWrapper[] arrAppWrapper = new AppointmentWrapper[count];
        for (int i = 0; i < count; i++) {
            AppointmentItem ai = (AppointmentItem)appointments.get(i);
            arrAppWrapper[i] = new AppointmentWrapper(ai.getStartGregorianCalendar(), ai.getEndGregorianCalendar(), ai.getSubject(),
                    ai.getSenderID(), ai.getPlace(), ai.getMessage().getPlainText(), ai.isPrivate(),
                    CategoryUtils.getPrimaryTextColor(appointments.get(i).getCategories()), appointments.get(i).getCalendarDisplayColor(), ai.getDate());
        }
        
        // When labels are drawn the gutter is taken out of the width shared by appointment
        // columns.
        int width = drawExtraRow ? sectionWidth - getMaxTimeStringWidth() : sectionWidth;
        
        // Arrays.sort inside the container reorders arrAppWrapper itself, and the container keeps
        // that same array, so index i below refers to the same appointment in both arrAppWrapper
        // and getRectApp.
        AppointmentWrapperCont appWrapperCont = new AppointmentWrapperCont(arrAppWrapper, width, hourHeight);
        
        // Rectangles are laid out from x 0, so in left-to-right layout the origin is moved past
        // the gutter; the matching reverse translation follows the loop.
        if (drawExtraRow) {
            g.translate(isLeftToRight ? getMaxTimeStringWidth() : 0, 0);
        }
        
        // A new remainder list is started on every call, replacing any earlier one.
        remainedAppWrapper = new ArrayList<AppointmentWrapper>();
        
        // chosenFont is set here because printAppWrapperContItem compares the current font height
        // with each rectangle's height.
        g.setFont(chosenFont);
        
        for (int i = 0; i < arrAppWrapper.length; i++) {
            // A false result means the appointment lies outside the work-day hours; it is saved
            // for listing on an extra page.
            boolean flag = printAppWrapperContItem(arrAppWrapper[i], end, appWrapperCont.getRectApp(i), appWrapperCont.getSubject(i), g);
            if (!flag) {
                remainedAppWrapper.add(arrAppWrapper[i]);
            }
        }
        
        g.setFont(dateMonthYearFont);
        
        if (drawExtraRow) {
            g.translate(isLeftToRight ? -getMaxTimeStringWidth() : 0, 0);
        }
        
        return remainedAppWrapper;
    }
    
    /**
     * Draws three dashed lines inside one hour row at a quarter, half and three quarters of its
     * height, using the half-hour stroke for the middle one; with hourHeight 40 and yOffset 0 they
     * fall at 10, 20 and 30. Returns the top of the next hour row.
     */
    private int drawTimeMarking(Graphics2D g2d, int yOffset, int sectionWidth, int totalHourHeight, boolean drawExtraRow) {
        for (int i = 1; i < 4; i++) {
            if (i == 2) {
                g2d.setStroke(HALF_HOUR_LINE);
            } else {
                g2d.setStroke(QUARTER_HOUR_LINE);
            }
            if (drawExtraRow) {
                // With labels, the markings span only the appointment area and leave the gutter
                // clear on whichever side it sits.
                g2d.drawLine(isLeftToRight ? getMaxTimeStringWidth() : 0, yOffset + i * totalHourHeight / 4, isLeftToRight ? sectionWidth : sectionWidth - getMaxTimeStringWidth(), yOffset + i * totalHourHeight / 4);
            } else {
                g2d.drawLine(0, yOffset + i * totalHourHeight / 4, sectionWidth, yOffset + i * totalHourHeight / 4);
            }
        }
        return yOffset + totalHourHeight;
    }
    
    @Override
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
        // The header height depends on the page's Graphics, so it is measured before
        // CalendarForm.print runs and the section methods use it.
        noteTaskSubheaderHeight = g.getFontMetrics(dateMonthYearFont).getHeight();
        return super.print(g, pageFormat, pageIndex);
    }
    
    /**
     * Prints the leftover appointments as wrapped text inside one bordered box, each entry built
     * from optional times, the subject followed by "; " and the optional message. It stops once
     * the next line would not fit, and entries it reached are removed from remainedAppWrapper
     * before the rest is returned.
     */
    protected List<AppointmentWrapper> printAdditionalAppointments(Graphics g, int sectionWidth, int totalSectionHeight, boolean drawExtraRow, boolean isLastPage) {
        
        List<AppointmentWrapper> printed = new ArrayList<AppointmentWrapper>();
        
        int yoffset = 0;
        
        g.setColor(BORDER_COLOR);
        
        g.drawRect(0, yoffset, sectionWidth, totalSectionHeight);
        
        int strHeight = chosenFontCellHeight;
        
        for (int i = 0; i < remainedAppWrapper.size(); i++) {
            AppointmentWrapper appWrapper = remainedAppWrapper.get(i);
            
            printed.add(appWrapper);
            
            String startEndTime = "";
            PrintingCalendarPanel printingCalendarPanel = CalendarForm.printingCalendarPanel;
            // With both start and end enabled the prefix is "(start-end) "; otherwise only the
            // single enabled time is shown in parentheses, or none.
            if (printingCalendarPanel.hasAppointmentsStart() && printingCalendarPanel.hasAppointmentsEnd()) {
                startEndTime += ("(" + PrintCalendarUtils.getCorrectTimeString(appWrapper.dateStart) + "-" + PrintCalendarUtils.getCorrectTimeString(appWrapper.dateEnd) + ") ");
            } else {
                if (printingCalendarPanel.hasAppointmentsEnd()) {
                    startEndTime += ("(" + PrintCalendarUtils.getCorrectTimeString(appWrapper.dateEnd) + ") ");
                }
                if (printingCalendarPanel.hasAppointmentsStart()) {
                    startEndTime += ("(" + PrintCalendarUtils.getCorrectTimeString(appWrapper.dateStart) + ") ");
                }
            }
            String subject = startEndTime + appWrapper.subject + "; ";
            if (printingCalendarPanel.hasAppointmentsMessage()) {
                subject += appWrapper.message;
            }
            
            g.setFont(chosenFont);
            // y is advanced by one line height before drawing, so the first baseline sits one line
            // below the box top; printStringLineByLine returns the y after the last wrapped line.
            yoffset = printStringLineByLine(g, subject, 0, yoffset + strHeight, sectionWidth, appWrapper.getAppointmentsColor(), appWrapper.getAppointmentsBackgroundColor());
            g.setFont(dateMonthYearFont);
            // Breaks when another line would reach the box bottom, leaving later entries for the
            // next page.
            if (yoffset + strHeight >= totalSectionHeight) {
                break;
            }
        }
        
        if (remainedAppWrapper != null) {
            remainedAppWrapper.removeAll(printed);
        }
        
        return remainedAppWrapper;
    }
    
    /**
     * Returns true when the appointment's start hour is at least the work-day start hour and its
     * end hour is at most end, comparing hours only. With a day from 8 to 17, 16:00-17:45 passes
     * and 7:30-9:00 fails. It still returns true when the text is not drawn because the box is too
     * short or the options hide it, so such appointments are not carried to extra pages.
     */
    protected boolean printAppWrapperContItem(AppointmentWrapper appWrapper, Integer end, Rectangle rect, String text, Graphics g) {
        
        if (appWrapper.dateStart.get(Calendar.HOUR_OF_DAY) >= getStartHour() && appWrapper.dateEnd.get(Calendar.HOUR_OF_DAY) <= end) {
            // Nothing is drawn when the box is not taller than one line; with hourHeight 20, a
            // 30-minute box is 20 / 2 - 2 = 8 high.
            if (g.getFontMetrics().getHeight() < rect.height) {
                PrintingCalendarPanel printingCalendarPanel = CalendarForm.printingCalendarPanel;
                // Drawn only when appointments are enabled and the appointment is either public or
                // private items are included.
                if (printingCalendarPanel.hasAppointments() && (( printingCalendarPanel.hasPrivateCalendarItems() ) || ( !appWrapper.isPrivate ))) {
                    String startEndTime = "";
                    if (printingCalendarPanel.hasAppointmentsStart() && printingCalendarPanel.hasAppointmentsEnd()) {
                        startEndTime += ("(" + PrintCalendarUtils.getCorrectTimeString(appWrapper.dateStart) + "-" + PrintCalendarUtils.getCorrectTimeString(appWrapper.dateEnd) + ") ");
                    } else {
                        if (printingCalendarPanel.hasAppointmentsEnd()) {
                            startEndTime += ("(" + PrintCalendarUtils.getCorrectTimeString(appWrapper.dateEnd) + ") ");
                        }
                        if (printingCalendarPanel.hasAppointmentsStart()) {
                            startEndTime += ("(" + PrintCalendarUtils.getCorrectTimeString(appWrapper.dateStart) + ") ");
                        }
                    }
                    // The box text is the optional time prefix, subject, then optional place,
                    // sender and message, each added only when enabled in the print options.
                    text = startEndTime + text + " ";
                    if (printingCalendarPanel.hasAppointmentsPlace()) {
                        text += (StringResources.PLACE_C + appWrapper.place + " ");
                    }
                    if (printingCalendarPanel.hasAppointmentsFrom()) {
                        text += (StringResources.FROM_C + appWrapper.senderID + " ");
                    }
                    if (printingCalendarPanel.hasAppointmentsMessage()) {
                        text += appWrapper.message;
                    }
                    printBoxedString(g, text, chosenFont, rect.x, rect.y, rect.width,
                            rect.height, appWrapper.getAppointmentsColor(), appWrapper.getAppointmentsBackgroundColor());
                }
            }
            return true;
        }
        return false;
    }
    
    /**
     * Filled on a first pass and shrunk as notes are printed; the remainder is also what
     * getNotesForCurrentDate returns.
     */
    private List<AbstractCalendarItem>  notes                 = new ArrayList<AbstractCalendarItem>();
    
    protected List<AbstractCalendarItem> printNotes(Graphics g, int totalSectionHeight, int sectionWidth, boolean drawExtraRow) {
        // On a continuation pass an empty remainder returns null without drawing anything.
        if (drawExtraRow && notes != null && notes.size() == 0) {
            return null;
        }
        return printNotes(g, totalSectionHeight, sectionWidth, false, drawExtraRow);
    }
    
    /**
     * When currentDay is true a first pass loads notes for currPrintDay and the following six
     * days; otherwise only for currPrintDay. A note with a message takes two rows.
     */
    protected List<AbstractCalendarItem> printNotes(Graphics g, int totalSectionHeight, int sectionWidth, boolean currentDay, boolean drawExtraRow) {
        
        List<AbstractCalendarItem> printed = new ArrayList<AbstractCalendarItem>();
        
        g.setFont(dateMonthYearFont);
        int teWidth = SwingUtilities.computeStringWidth(g.getFontMetrics(), StringResources.NOTES);
        int yoffset = 0;
        int xoffset = sectionWidth / 2 - teWidth / 2;
        g.drawString(StringResources.NOTES, xoffset, yoffset);
        
        printNotesTable(g, totalSectionHeight, sectionWidth, true);
        
        PrintingCalendarPanel printingCalendarPanel = CalendarForm.printingCalendarPanel;
        
        // Reloads notes only on a first pass; continuation passes keep the remainder.
        initialiseNotes(currentDay, drawExtraRow, printingCalendarPanel.hasNotes());
        
        if (printingCalendarPanel.hasNotes()){
            
            Iterator<AbstractCalendarItem> it = notes.iterator();
            
            // Starts under the header row and moves one row per note, plus an extra row inside the
            // body when a message line is drawn.
            for (yoffset = noteTaskSubheaderHeight; (yoffset + chosenFontCellHeight) <= totalSectionHeight; yoffset += chosenFontCellHeight) {
                if (it.hasNext()) {
                    ReminderNote item = (ReminderNote)it.next();
                    
                    printed.add(item);
                    
                    String subject = "";
                    String message = "";
                    
                    boolean secondLine = false;
                    
                    // Left-to-right text runs subject, sender, start date; right-to-left reverses
                    // that order so it reads the same way from the right.
                    if (isLeftToRight) {
                        subject += item.getSubject();
                        subject += " ";
                        if (printingCalendarPanel.hasNotesFrom()) {
                            subject += (StringResources.FROM_C + " " + item.getSenderID()) + " ";
                        }
                        if (printingCalendarPanel.hasNotesStart()) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(item.getStartDate());
                            // The start date is written day.month.year with a one-based month and
                            // the year string from its third character on, the last two digits of
                            // a four-digit year; day 5 of month index 2 gives "5.3." followed by
                            // those digits.
                            subject += (StringResources.START_C + " " +
                                    calendar.get(Calendar.DAY_OF_MONTH) +
                                    "." + (calendar.get(Calendar.MONTH) + 1) + "." +
                                    Integer.valueOf(calendar.get(Calendar.YEAR)).toString().substring(2)) + " ";
                        }
                        // A second row is used only when messages are enabled and the raw message
                        // is non-empty; its plain text is shortened by UIUtils.getShortCutText
                        // with the limit 50.
                        if (printingCalendarPanel.hasNotesMessage() && item.getMessage().getMessage().length() != 0) {
                            secondLine = true;
                            message += UIUtils.getShortCutText(item.getMessage().getPlainText(), 50);
                        }
                        
                    } else {
                        if (printingCalendarPanel.hasNotesMessage() && item.getMessage().getMessage().length() != 0) {
                            secondLine = true;
                            message += UIUtils.getShortCutText(item.getMessage().getPlainText(), 50);
                        }
                        
                        if (printingCalendarPanel.hasNotesStart()) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(item.getStartDate());
                            subject += (StringResources.START_C + " " +
                                    calendar.get(Calendar.DAY_OF_MONTH) +
                                    "." + (calendar.get(Calendar.MONTH) + 1) + "." +
                                    Integer.valueOf(calendar.get(Calendar.YEAR)).toString().substring(2)) + " ";
                        }
                        if (printingCalendarPanel.hasNotesFrom()) {
                            subject += (StringResources.FROM_C + " " + item.getSenderID()) + " ";
                        }
                        subject += item.getSubject();
                    }
                    
                    // The assignment resets xoffset to 0, so both the subject row and the message
                    // row start at the left edge rather than at the centred title position.
                    printBoxedString(g, composeNoteSubject(subject), chosenFont, xoffset = 0, yoffset, sectionWidth,
                            chosenFontCellHeight, CategoryUtils.getPrimaryTextColor(item.getCategories()), item.getCalendarDisplayColor());
                    
                    if (secondLine) {
                        yoffset += chosenFontCellHeight;
                        printBoxedString(g, message, chosenFont, xoffset, yoffset, sectionWidth,
                                chosenFontCellHeight, CategoryUtils.getPrimaryTextColor(item.getCategories()), item.getCalendarDisplayColor());
                    }
                }
            }
        }
        
        if (notes != null) {
            notes.removeAll(printed);
        }
        
        return notes;
    }
    
    /**
     * Does nothing on a continuation pass. On a first pass with currentDay true, today's notes are
     * always loaded and six following days are added when notes are enabled; otherwise today's
     * notes are loaded only when notes are enabled.
     */
    private void initialiseNotes(boolean currentDay, boolean drawExtraRow, boolean hasNotes) {
        if (!drawExtraRow) {
            
            Calendar currDay;
            
            getItems();
            
            notes.clear();
            
            if (currentDay) {
                for (IItemList itemList : listOfItems){
                    notes.addAll(GWCalendarUtils.getNotes(itemList, new Day(currPrintDay)));
                }
                
                if (hasNotes) {
                    for (int index = 1; index < 7; index++) {
                        for (IItemList itemList : listOfItems){
                            // The calendar is cloned so currPrintDay itself is not moved by the
                            // added days.
                            currDay = (Calendar)currPrintDay.clone();
                            currDay.add(Calendar.DATE, index);
                            notes.addAll(GWCalendarUtils.getNotes(itemList, new Day(currDay)));
                        }
                    }
                }
            } else {
                if (hasNotes) {
                    for (IItemList itemList : listOfItems){
                        notes.addAll(GWCalendarUtils.getNotes(itemList, new Day(currPrintDay)));
                    }
                }
            }
        }
    }
    
    /**
     * Shifts the graphics 10 down without undoing it, draws the shaded "subject" header (white
     * when shading is off), then rules one row per cell height while a full row fits. With
     * leftColumn true one more row is drawn where the loop stopped, which can extend past
     * totalSectionHeight.
     */
    protected void printNotesTable(Graphics g, int totalSectionHeight, int sectionWidth, boolean leftColumn) {
        int yoffset = 0;
        
        g.translate(0, 10);
        printBoxedString(g, StringResources.SUBJECT, dateMonthYearFont, 0, yoffset, sectionWidth, noteTaskSubheaderHeight, BORDER_COLOR, calendarOptionsPanel.isUseShading() ? FILL_COLOR : Color.WHITE);
        
        for (yoffset = noteTaskSubheaderHeight; (yoffset + chosenFontCellHeight) <= totalSectionHeight; yoffset += chosenFontCellHeight) {
            g.drawRect(0, yoffset, sectionWidth, chosenFontCellHeight);
        }
        
        if (leftColumn) {
            g.drawRect(0, yoffset, sectionWidth, chosenFontCellHeight);
        }
    }
    
    /**
     * Filled on a first pass and shrunk as tasks are printed; initialiseTasks may replace this
     * list object with a new one.
     */
    private List<AbstractItem>                   tasks                     = new ArrayList<AbstractItem>();
    
    protected List<AbstractItem> printTasks(Graphics g, int totalSectionHeight, int sectionWidth, boolean drawExtraRow, boolean leftHalf) {
        // On a continuation pass an empty remainder returns null without drawing anything.
        if (drawExtraRow && tasks != null && tasks.size() == 0) {
            return null;
        }
        return printTasks(g, totalSectionHeight, sectionWidth, false, drawExtraRow, leftHalf);
    }
    
    /**
     * Rows are filled column by column using positions that printTasksTable stores in fields, so
     * the table must be laid out before the row loop. A task with sender or message text takes a
     * second full-width row.
     */
    protected List<AbstractItem> printTasks(Graphics g, int totalSectionHeight, int sectionWidth, boolean currentDay, boolean drawExtraRow, boolean leftHalf) {
        
        List<AbstractItem> printed = new ArrayList<AbstractItem>();
        
        PrintingCalendarPanel printingCalendarPanel = CalendarForm.printingCalendarPanel;
        
        g.setFont(dateMonthYearFont);
        int teWidth = SwingUtilities.computeStringWidth(g.getFontMetrics(), StringResources.TASKS);
        g.drawString(StringResources.TASKS, (sectionWidth / 2 - teWidth / 2), 0);
        
        // Sets taskSubjectColumnStartX, the width fields and the other column positions read
        // below.
        printTasksTable(g, totalSectionHeight, sectionWidth, leftHalf);
        
        initialiseTasks(currentDay, drawExtraRow, printingCalendarPanel.hasTasks());
        
        if (printingCalendarPanel.hasTasks()) {
            
            Iterator<AbstractItem> it = tasks.iterator();
            
            // The loop has no update clause; y advances once at the end of the body, so the
            // continue for a skipped task does not advance it.
            for (int yoffset = noteTaskSubheaderHeight; (yoffset + chosenFontCellHeight) <= totalSectionHeight;) {
                
                boolean secondLine = false;
                
                if (it.hasNext()) {
                    AbstractItem item = it.next();
                    printed.add(item);
                    
                    String message = "";
                    if (printingCalendarPanel.hasTasks()) {
                        // skipped tasks do not take up a row
                        if ((!printingCalendarPanel.hasPrivateCalendarItems() && item.isPrivate()) || ((!printingCalendarPanel.hasCompletedTasks() && item.isStatusCompleted()))) {
                            // A skipped task has already been added to printed, so it is removed
                            // from the list and does not reappear on an extra page.
                            continue;
                        }
                        if (printingCalendarPanel.hasTasksFrom() && item.getSenderID().length() != 0) {
                            message += (StringResources.FROM_C + item.getSenderID()) + " ";
                            secondLine = true;
                        }
                        if (printingCalendarPanel.hasTasksMessage() && item.getMessage().getMessage().length() != 0) {
                            message += UIUtils.getShortCutText(item.getMessage().getPlainText(), 50) + " ";
                            secondLine = true;
                        }
                        
                        if (printingCalendarPanel.hasTasksPriority() && sectionPriorityWidth > 0) {
                            
                            String strPriority = "";
                            
                            // Priority 4 prints the high label, 1 the low label, 2 the standard
                            // label; any other value prints an empty cell.
                            if (item.getPriority() == 4) {
                                strPriority = StringResources.HIGH;
                            }
                            if (item.getPriority() == 1) {
                                strPriority = StringResources.LOW;
                            }
                            if (item.getPriority() == 2) {
                                strPriority = StringResources.STANDARD_SHORT;
                            }
                            
                            printBoxedString(g, strPriority, chosenFont, taskPriorityColumnStartX, yoffset, sectionPriorityWidth,
                                    chosenFontCellHeight, CategoryUtils.getPrimaryTextColor(item.getCategories()), item.getCalendarDisplayColor());
                        }
                        printBoxedString(g, composeTaskSubject(item.getSubject()), chosenFont, taskSubjectColumnStartX, yoffset, sectionSubjectWidth,
                                chosenFontCellHeight, CategoryUtils.getPrimaryTextColor(item.getCategories()), item.getCalendarDisplayColor());
                        
                        // One Calendar is reused for both the start and due cells, each time set
                        // from that column's own value.
                        Calendar calendar = Calendar.getInstance();
                        
                        if (printingCalendarPanel.hasTasksStart() && sectionStartDateWidth > 0) {
                            
                            calendar.setTime(item.getDate());
                            
                            printDateCellString(calendar, g, taskStartColumnStartX, yoffset, sectionStartDateWidth, item);
                        }
                        
                        if (printingCalendarPanel.hasTasksDue() && sectionDueDateWidth > 0) {
                            
                            // The due date is held in milliseconds and wrapped in a Date before
                            // formatting.
                            long dueDate = item.getDueDate();
                            
                            calendar.setTime(new Date(dueDate));
                            
                            printDateCellString(calendar, g, taskDueColumnStartX, yoffset, sectionDueDateWidth, item);
                        }
                        
                        // The completion column gets an empty box in the task's colours; no date
                        // text is written into it.
                        if (printingCalendarPanel.hasTasksCompletionDate() && sectionCompletedWidth > 0) {
                            printBoxedString(g, "", chosenFont, taskCompletedColumnStartX, yoffset, sectionCompletedWidth,
                                    chosenFontCellHeight, CategoryUtils.getPrimaryTextColor(item.getCategories()), item.getCalendarDisplayColor());
                        }
                    }
                    // The second row spans the full section width below the task's main row, and
                    // the loop then advances past it.
                    if (secondLine) {
                        yoffset += chosenFontCellHeight;
                        printBoxedString(g, message, chosenFont, 0, yoffset, sectionWidth,
                                chosenFontCellHeight, CategoryUtils.getPrimaryTextColor(item.getCategories()), item.getCalendarDisplayColor());
                    }
                }
                yoffset += chosenFontCellHeight;
            }
        }
        
        if (tasks != null) {
            tasks.removeAll(printed);
        }
        
        return tasks;
    }
    
    /**
     * Does nothing on a continuation pass. On a first pass with currentDay true, a new list gets
     * today's tasks plus six following days when tasks are enabled; with currentDay false a new
     * list with today's tasks is made only when tasks are enabled, otherwise the list is just
     * cleared.
     */
    private void initialiseTasks(boolean currentDay, boolean drawExtraRow, boolean hasTasks) {
        if (!drawExtraRow) {
            Calendar currDay;
            getItems();
            tasks.clear();
            if (currentDay) {
                tasks = new ArrayList<AbstractItem>();
                for (IItemList itemList : listOfItems){
                    tasks.addAll(GWCalendarUtils.getTasks(itemList, new Day(currPrintDay)));
                }
                
                if (hasTasks) {
                    for (int index = 1; index < 7; index++) {
                        for (IItemList itemList : listOfItems){
                            // The calendar is cloned so currPrintDay itself is not moved by the
                            // added days.
                            currDay = (Calendar)currPrintDay.clone();
                            currDay.add(Calendar.DATE, index);
                            tasks.addAll(GWCalendarUtils.getTasks(itemList, new Day(currDay)));
                        }
                    }
                }
            } else {
                if (hasTasks) {
                    tasks = new ArrayList<AbstractItem>();
                    for (IItemList itemList : listOfItems){
                        tasks.addAll(GWCalendarUtils.getTasks(itemList, new Day(currPrintDay)));
                    }
                }
            }
        }
    }
    
    /**
     * Only the hour is kept, so a start of 8:30 counts as 8 in row and fit calculations.
     */
    private int getStartHour() {
        return getStartTime().get(Calendar.HOUR_OF_DAY);
    }
    
    private int getEndHour() {
        return getEndTime().get(Calendar.HOUR_OF_DAY);
    }
    
    /**
     * Built from the current date and time with hour and minute replaced, so seconds and
     * milliseconds still come from the moment of the call. A setting of 510 minutes gives 8:30.
     */
    private java.util.Calendar getStartTime() {
        
        GregorianCalendar startCal = new GregorianCalendar();
        
        startCal.set(Calendar.HOUR_OF_DAY, DEFAULT_START_HOUR);
        startCal.set(Calendar.MINUTE, DEFAULT_START_MINUTE);
        
        DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
        
        if (dataStoreSettings != null) {
            int startTime = (Integer) dataStoreSettings.getCalendarWorkDayStartTime().getValue();
            
            startCal.set(Calendar.HOUR_OF_DAY, startTime / MINUTES_IN_HOUR);
            startCal.set(Calendar.MINUTE, startTime % MINUTES_IN_HOUR);
        }
        
        return startCal;
    }
    
    private java.util.Calendar getEndTime() {
        GregorianCalendar endCal = new GregorianCalendar();
        endCal.set(Calendar.HOUR_OF_DAY, DEFAULT_END_HOUR);
        endCal.set(Calendar.MINUTE, DEFAULT_END_MINUTE);
        
        DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
        
        if (dataStoreSettings != null) {
            // The setting value is cast to Integer, minutes since midnight, e.g. 1020 gives 17:00.
            int endTime = (Integer)dataStoreSettings.getCalendarWorkDayEndTime().getValue();
            
            // an end time of 0 means the work day lasts until midnight
            if (endTime == 0) {
                endTime = (ALWAYS_AVAILABLE_END_HOUR + 1) * MINUTES_IN_HOUR;
            }
            
            endCal.set(Calendar.HOUR_OF_DAY, endTime / MINUTES_IN_HOUR);
            endCal.set(Calendar.MINUTE, endTime % MINUTES_IN_HOUR);
        }
        
        return endCal;
    }
    
    /**
     * "(00.00)" gives day and one-based month, e.g. day 7 of month index 10 gives "(7.11)";
     * "(00.00.00)" adds the year string from its third character; any other format leaves an empty
     * cell.
     */
    private void printDateCellString(Calendar cal, Graphics g, int xoffset, int yoffset, int sectionSubWidth, AbstractItem calendarItem) {
        String str = "";
        if (tasksTableDateFormat.equals("(00.00)")) {
            str = "(" + cal.get(Calendar.DAY_OF_MONTH) + "." + (cal.get(Calendar.MONTH) + 1) + ")";
        }
        if (tasksTableDateFormat.equals("(00.00.00)")) {
            str = "(" + cal.get(Calendar.DAY_OF_MONTH) + "." + (cal.get(Calendar.MONTH) + 1) + "." +
                    Integer.valueOf(cal.get(Calendar.YEAR)).toString().substring(2) + ")";
        }
        printBoxedString(g, str, chosenFont, xoffset, yoffset, sectionSubWidth, chosenFontCellHeight, CategoryUtils.getPrimaryTextColor(calendarItem.getCategories()), calendarItem.getCalendarDisplayColor());
    }
    
    /*
     * Tasks columns.
     */
    private int getAdditionalColumnCount() {
        
        PrintingCalendarPanel printingCalendarPanel = CalendarForm.printingCalendarPanel;
        
        return (printingCalendarPanel.hasTasksPriority() ? 1 : 0) +
                (printingCalendarPanel.hasTasksStart() ? 1 : 0) +
                (printingCalendarPanel.hasTasksDue() ? 1 : 0) +
                (printingCalendarPanel.hasTasksCompletionDate() ? 1 : 0);
    }
    
    /*
     * Calculation width of tasks table section column.
     */
    private int getTasksTableColumnHeaderWidth(Graphics g, String title, Font font, int xoffset, int sectionWidth, int genColumnWidth) {
        int sectionHeaderWidth = Math.max(SwingUtilities.computeStringWidth(g.getFontMetrics(font), String.format(" %s ", title)), genColumnWidth);
        if (sectionWidth < sectionHeaderWidth) {
            sectionHeaderWidth = sectionWidth;
        }
        return sectionHeaderWidth;
    }
    
    /**
     * The optional columns share the right half of the section, rounded up, split evenly into
     * genColumnWidth, while the subject gets the other part, or the full width when no optional
     * column is enabled; with width 300 and three columns each general column is 151 / 3 = 50.
     * Each column then takes its width from the remaining budget and moves the next start position
     * right, and is skipped once the budget is used up.
     */
    private void printTasksTable(Graphics g, int totalSectionHeight, int sectionWidth, boolean leftHalf) {
        
        int yoffset = 0;
        int xoffset = 0;
        int sectionWidth_1 = sectionWidth / 2 + sectionWidth % 2;
        
        int additionalColumnCount = getAdditionalColumnCount();
        int genColumnWidth = additionalColumnCount > 0 ? sectionWidth_1 / additionalColumnCount : 0;
        
        PrintingCalendarPanel printingCalendarPanel = CalendarForm.printingCalendarPanel;
        
        // A second 10-unit downward shift, on top of the one printTasks' header line sees, that is
        // not undone.
        g.translate(0, 10);
        
        for (yoffset = noteTaskSubheaderHeight; (yoffset + chosenFontCellHeight) <= totalSectionHeight; yoffset += chosenFontCellHeight) {
            g.drawRect(xoffset, yoffset, sectionWidth, chosenFontCellHeight);
        }
        
        if (leftHalf) {
            g.drawRect(xoffset, yoffset, sectionWidth, chosenFontCellHeight);
        }
        
        xoffset = 0;
        
        // sectionWidth_1 now becomes the remaining width budget for the subject and optional
        // columns.
        sectionWidth_1 = additionalColumnCount > 0 ? sectionWidth_1 : sectionWidth;
        
        int sectionAdditionalWidth = additionalColumnCount > 0 ? sectionWidth / 2 : 0;
        
        /*
         * Print SUBJECT column header
         */
        taskSubjectColumnStartX = isLeftToRight ? xoffset : additionalColumnCount > 0 ? sectionWidth - sectionAdditionalWidth : 0;
        sectionSubjectWidth = sectionWidth_1;
        
        printBoxedString(g, StringResources.SUBJECT, dateMonthYearFont, taskSubjectColumnStartX, 0, sectionWidth_1, noteTaskSubheaderHeight,
                BORDER_COLOR, calendarOptionsPanel.isUseShading() ? FILL_COLOR : Color.WHITE);
        
        /*
         * Print PRIOR column header
         */
        tasksAditionalColumnsStartX = isLeftToRight ? sectionAdditionalWidth : additionalColumnCount > 0 ? sectionWidth / 2 : 0;
        
        if (printingCalendarPanel.hasTasksPriority() && sectionWidth_1 > 0) {
            
            String priText = StringResources.PRIOR;
            
            sectionPriorityWidth = getTasksTableColumnHeaderWidth(g, priText, dateMonthYearFont, sectionAdditionalWidth, sectionWidth_1, genColumnWidth);
            
            // Right-to-left layout mirrors each column: its start is the section width minus the
            // running offset minus its own width.
            taskPriorityColumnStartX = isLeftToRight ? sectionAdditionalWidth : sectionWidth - sectionAdditionalWidth - sectionPriorityWidth;
            
            printBoxedString(g, priText, dateMonthYearFont, taskPriorityColumnStartX, 0, sectionPriorityWidth,
                    noteTaskSubheaderHeight, BORDER_COLOR, calendarOptionsPanel.isUseShading() ? FILL_COLOR : Color.WHITE);
            
            sectionWidth_1 -= sectionPriorityWidth;
            sectionAdditionalWidth += sectionPriorityWidth;
        }
        
        /*
         * Print START column header
         */
        int dateStringLength = SwingUtilities.computeStringWidth(g.getFontMetrics(chosenFont), tasksTableDateFormat);
        
        if (printingCalendarPanel.hasTasksStart() && sectionWidth_1 > 0) {
            
            String text = StringResources.START;
            
            sectionStartDateWidth = getTasksTableColumnHeaderWidth(g, text, dateMonthYearFont, sectionAdditionalWidth, sectionWidth_1, Math.max(dateStringLength, genColumnWidth));
            
            taskStartColumnStartX = isLeftToRight ? sectionAdditionalWidth : sectionWidth - sectionAdditionalWidth - sectionStartDateWidth;
            
            printBoxedString(g, text, dateMonthYearFont, taskStartColumnStartX, 0, sectionStartDateWidth,
                    noteTaskSubheaderHeight, BORDER_COLOR, calendarOptionsPanel.isUseShading() ? FILL_COLOR : Color.WHITE);
            
            sectionWidth_1 -= sectionStartDateWidth;
            sectionAdditionalWidth += sectionStartDateWidth;
            
        }
        
        /*
         * Print DUE column header
         */
        if (printingCalendarPanel.hasTasksDue() && sectionWidth_1 > 0) {
            String text = StringResources.DUE;
            
            sectionDueDateWidth = getTasksTableColumnHeaderWidth(g, text, dateMonthYearFont, sectionAdditionalWidth, sectionWidth_1, Math.max(dateStringLength, genColumnWidth));
            
            taskDueColumnStartX = isLeftToRight ? sectionAdditionalWidth : sectionWidth - sectionAdditionalWidth - sectionDueDateWidth;
            
            printBoxedString(g, text, dateMonthYearFont, taskDueColumnStartX, 0, sectionDueDateWidth,
                    noteTaskSubheaderHeight, BORDER_COLOR, calendarOptionsPanel.isUseShading() ? FILL_COLOR : Color.WHITE);
            
            sectionWidth_1 -= sectionDueDateWidth;
            sectionAdditionalWidth += sectionDueDateWidth;
            
        }
        
        /*
         * Print COMPLETE column header
         */
        if (printingCalendarPanel.hasTasksCompletionDate() && sectionWidth_1 > 0) {
            String text = StringResources.COMPLETE;
            sectionCompletedWidth = getTasksTableColumnHeaderWidth(g, text, dateMonthYearFont, sectionAdditionalWidth, sectionWidth_1, genColumnWidth);
            
            taskCompletedColumnStartX = isLeftToRight ? sectionAdditionalWidth : sectionWidth - sectionAdditionalWidth - sectionCompletedWidth;
            
            printBoxedString(g, text, dateMonthYearFont, taskCompletedColumnStartX, 0, sectionCompletedWidth,
                    noteTaskSubheaderHeight, BORDER_COLOR, calendarOptionsPanel.isUseShading() ? FILL_COLOR : Color.WHITE);
            
            sectionWidth_1 -= sectionCompletedWidth;
            sectionAdditionalWidth += sectionCompletedWidth;
        }
        
    }
    
    /**
     * Returns the notes list itself, which after printing holds only the notes not yet drawn.
     */
    protected List<AbstractCalendarItem> getNotesForCurrentDate() {
        return notes;
    }
    
    /**
     * A snapshot of one appointment used for layout and text; col is -1 until
     * AppointmentWrapperCont assigns a column. Ordering is by start time, and comparison with any
     * other type returns -1.
     */
    class AppointmentWrapper implements Comparable {
        
        public Calendar getDateStart() {
            return dateStart;
        }
        
        public Calendar getDateEnd() {
            return dateEnd;
        }
        
        public String getSubject() {
            return subject;
        }
        
        public String getMessage() {
            return message;
        }
        
        public String getPlace() {
            return place;
        }
        
        private Calendar        dateStart;
        
        private Calendar        dateEnd;
        
        private int             col            = -1;
        
        private String          subject;
        
        private String          message;
        
        private String          senderID;
        
        private String          place;
        
        private boolean         isPrivate;
        
        private Color           appointmentsColor;
        
        private Color           appointmentsBackgroundColor;
        
        private Date            date;
        
        public Date getDate() {
            return date;
        }
        
        public AppointmentWrapper(Calendar dateStart, Calendar dateEnd, String subject,
                String senderID, String place, String message,
                boolean isPrivate, Color color, Color backgroundColor) {
            
            this.dateStart = dateStart;
            this.dateEnd = dateEnd;
            this.subject = subject;
            this.senderID = senderID;
            this.place = place;
            this.message = message;
            this.isPrivate = isPrivate;
            this.appointmentsColor = color;
            this.appointmentsBackgroundColor = backgroundColor;
        }
        
        public AppointmentWrapper(Calendar dateStart, Calendar dateEnd, String subject, String senderID,
                String place, String message, boolean isPrivate, Color color, Color backgroundColor, Date date) {
            this(dateStart, dateEnd, subject, senderID, place, message, isPrivate, color, backgroundColor);
            this.date = date;
        }
        
        @Override
        public int compareTo(Object obj) {
            if (obj instanceof AppointmentWrapper) {
                AppointmentWrapper appWrapper = (AppointmentWrapper) obj;
                return dateStart.compareTo(appWrapper.dateStart);
            }
            return -1;
        }
        
        public Color getAppointmentsBackgroundColor() {
            return appointmentsBackgroundColor;
        }
        
        public Color getAppointmentsColor() {
            return appointmentsColor;
        }
        
        /**
         * True when this appointment ends strictly inside the other or both end at the same
         * instant, and never for itself. It is not symmetric: with A 9:00-10:00 and B 9:30-11:00,
         * A.isCross(B) is true but B.isCross(A) is false.
         */
        private boolean isCross(AppointmentWrapper appWrapper) {
            if (this == appWrapper) {
                return false;
            }
            if ((dateEnd.compareTo(appWrapper.dateStart) > 0) && (dateEnd.compareTo(appWrapper.dateEnd) < 0)) {
                return true;
            } else if (dateEnd.compareTo(appWrapper.dateEnd) == 0) {
                return true;
            }
            return false;
        }
        
        /**
         * Also true when this appointment starts strictly inside the other; with A 9:00-10:00 and
         * B 9:30-11:00, B.isCrossAll(A) is true because 9:30 lies between 9:00 and 10:00.
         */
        private boolean isCrossAll(AppointmentWrapper appWrapper) {
            if ((dateStart.compareTo(appWrapper.dateStart) > 0) && (dateStart.compareTo(appWrapper.dateEnd) < 0)) {
                return true;
            } else {
                return isCross(appWrapper);
            }
        }
        
    }

    /**
     * Turns the sorted appointments into rectangles in the appointment area: the column count is
     * one more than the largest isCross count, each appointment takes the first free column, and
     * one with no overlap is widened to the full width.
     */
    private class AppointmentWrapperCont {

        private AppointmentWrapper[] arrApp;

        private Rectangle[]          arrRect;

        public AppointmentWrapperCont(AppointmentWrapper[] arrApp, int width, int hourHeight) {
            // Sorts the caller's array in place by start time and keeps it, so indices given to
            // getRectApp and getSubject follow that order.
            Arrays.sort(arrApp);

            this.arrApp = arrApp;

            initPoint(width, hourHeight);
        }

        /**
         * For each appointment, counts how many others it isCross; returns the largest count. A
         * 9:00-10:00 and B 9:30-10:00 end together, so each counts 1 and two columns are used.
         */
        private int maxCross() {

            int max = 0;
            for (int i = 0; i < arrApp.length; i++) {
                int countCross = 0;
                for (int j = 0; j < arrApp.length; j++) {
                    if (arrApp[i].isCross(arrApp[j])) {
                        countCross++;
                    }
                }
                if (max < countCross) {
                    max = countCross;
                }
            }
            return max;
        }

        private void initPoint(int width, int hourHeight) {

            if (arrApp.length > 0) {
                int maxCross = maxCross();

                // Column width is the area width split over maxCross + 1 columns, e.g. 400 / 2 =
                // 200.
                int col_width = width / (maxCross + 1);

                arrRect = new Rectangle[arrApp.length];

                // Top edge is hours past the work-day start times hourHeight plus the minute
                // fraction; with start 8, hourHeight 40 and 9:30 this is 40 + 40 * 30 / 60 = 60.
                int yoffset = (arrApp[0].dateStart.get(Calendar.HOUR_OF_DAY) - getStartHour()) * hourHeight + hourHeight * arrApp[0].dateStart.get(Calendar.MINUTE) / 60;

                long time = arrApp[0].dateEnd.getTimeInMillis() - arrApp[0].dateStart.getTimeInMillis();

                if (time < THIRTY_MINUTES) {
                    time = THIRTY_MINUTES;
                }
                // Height is hourHeight per hour of duration less 2, inset by 1 from the row edges;
                // 90 minutes at hourHeight 40 gives 60 - 2 = 58.
                arrRect[0] = new Rectangle(1, yoffset + 1, col_width - 2, (int) (hourHeight * time / 1000L / 3600L) - 2);
                arrApp[0].col = 0;

                int col = 0;

                for (int i = 1; i < arrApp.length; i++) {
                    yoffset = (arrApp[i].dateStart.get(Calendar.HOUR_OF_DAY) - getStartHour()) * hourHeight + hourHeight * arrApp[i].dateStart.get(Calendar.MINUTE) / 60;

                    // first column not occupied by an overlapping appointment
                    for (int u = 0; u < maxCross + 1; u++) {
                        boolean flag = true;
                        for (int j = 0; j < i; j++) {
                            // A column is taken when an earlier appointment in it overlaps this
                            // one in either direction of isCrossAll.
                            if (arrApp[j].col == u && (arrApp[j].isCrossAll(arrApp[i]) || arrApp[i].isCrossAll(arrApp[j]))) {
                                flag = false;
                            }
                        }
                        if (flag) {
                            col = u;
                            break;
                        }
                    }

                    // Column index times column width gives the box's left edge within the
                    // appointment area.
                    int xoffset = col_width * col;
                    arrApp[i].col = col;
                    time = arrApp[i].dateEnd.getTimeInMillis() - arrApp[i].dateStart.getTimeInMillis();

                    if (time < THIRTY_MINUTES) {
                        time = THIRTY_MINUTES;
                    }

                    arrRect[i] = new Rectangle(xoffset + 1, yoffset + 1, col_width - 1, (int) (hourHeight * time / 1000L / 3600L) - 2);
                }

                // appointments without any overlap take the full width
                for (int i = 0; i < arrApp.length; i++) {
                    boolean wid = false;
                    for (int j = 0; j < arrApp.length; j++) {
                        if (i != j) {
                            // An appointment counts as overlapping when isCross holds either way
                            // with any other, since isCross alone is one-sided.
                            if (arrApp[i].isCross(arrApp[j]) || arrApp[j].isCross(arrApp[i])) {
                                wid = true;
                            }
                        }
                    }
                    if (!wid) {
                        // setSize keeps the box's x and only widens it to the full area width.
                        arrRect[i].setSize(width, arrRect[i].height);
                    }
                }
            }
        }

        /**
         * Index follows the sorted order of the array passed to the constructor.
         */
        public Rectangle getRectApp(int index) {
            return arrRect[index];
        }

        public String getSubject(int index) {
            return arrApp[index].subject;
        }

    }
}

package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import com.syreren.mvc.MVCController;
import com.syreren.utils.Day;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Daily list print form. For each day it prints a date header and then the enabled sections: all
 * day events, appointments, tasks and reminder notes. A section can be split across pages. The
 * paging state lives in the first/last/finished fields, and every field has a "Copy" twin holding
 * its value at the start of the current page.
 */
public abstract class DailyListForm extends CalendarForm
{
    /** page number where day contents beggins */
    protected int dayPageIndex = -1;

    /** the first day which part of the contents is on current page */
    private int firstDayOnPage = 0;

    /** backup field */
    private int firstDayOnPageCopy = 0;

    /** the last day which part of the contents is on current page */
    private int lastDayOnPage = -1;

    /** the first all day events on current page */
    protected int firstAllDayEventOnPage = 0;

    /** backup field for firstAllDayEventOnPage */
    protected int firstAllDayEventOnPageCopy = 0;

    /** the last all day events on current page */
    protected int lastAllDayEventOnPage = 0;

    /** backup field for lastAllDayEventOnPage */
    private int lastAllDayEventOnPageCopy = 0;

    /** printing state - true if printing all day events is finished */
    protected boolean isPrintingAllDayEventsFinished = true;

    /** back up field */
    protected boolean isPrintingAllDayEventsFinishedCopy = true;

    /** the first appointment on current page */
    protected int firstAppointmentOnPage = 0;

    /** backup field for firstAppointmentOnPage */
    protected int firstAppointmentOnPageCopy = 0;

    /** the last appointment on current page */
    protected int lastAppointmentOnPage = 0;

    /** backup field for lastAppointmentOnPage */
    private int lastAppointmentOnPageCopy = 0;

    /** printing state - true if printing appointments is finished */
    protected boolean isPrintingAppointmentsFinished = true;

    /** back up field */
    protected boolean isPrintingAppointmentsFinishedCopy = true;

    /** the first task on page */
    private int firstTaskOnPage = 0;

    /** backup field */
    private int firstTaskOnPageCopy = 0;

    /** backup field for lastTaskOnPage */
    private int lastTaskOnPageCopy = 0;

    /** the last task on page */
    private int lastTaskOnPage = 0;

    /** printing state - true if printing tasks is finished */
    private boolean isPrintingTasksFinished = true;

    /** back up field */
    private boolean isPrintingTasksFinishedCopy = true;

    /** the first reminder note on page */
    private int firstReminderNoteOnPage = 0;

    /** backup field */
    private int firstReminderNoteOnPageCopy = 0;

    /** the last reminder note on page */
    private int lastReminderNoteOnPage = 0;

    /** backup field */
    private int lastReminderNoteOnPageCopy = 0;

    /** printing state - true if printing reminder notes is finished */
    private boolean isPrintingReminderNotesFinished = true;

    /** back up field */
    private boolean isPrintingReminderNotesFinishedCopy = true;

    /** Dates width - not const one */
    protected static int DATE_WIDTH = 80;

    /** width of the 'From' and 'Priority' columns */
    protected static final int CELL_WIDTH = 80;

    /** reference for place width */
    protected static final int PLACE_WIDTH = 100;

    /** printing state - true if we printing day finished */
    private boolean isPrintingDayFinished = false;

    /** back up field */
    private boolean isPrintingDayFinishedCopy = false;

    /** Y-coordinate of printing on the current page */
    protected int printingY = 0;

    /** true if printing has finished and a new print run has not begun */
    private boolean isPrintFirstTime = true;

    /** printing state - true if printing last day */
    private boolean isPrintingLastDay = false;

    /** printing state - true if printing new page */
    protected boolean isPriningNewPage = true;

    /** the day which we printing now */
    protected Calendar gcDay;

    /** back up variable */
    private Calendar gcDayCopy;

    /** vertical offset of the column header box */
    private static int H_GAP = 4;

    /** selected folder */
    private AbstractFolder folder;

    /** the collections of items in selected folder */
    private IItemList itemList;

    /**
     * Constructor
     * @param controller instance of {@code MVCController}
     */
    public DailyListForm(MVCController controller)
    {
        super();
        setController(controller);

        try
        {
            // If GWCommandException is thrown, the error dialog is shown and folder and itemList
            // stay null.
            GWCommandManager gwCommandManager = GWCommandManager.getInstance(ControlsUtils.getUserGuid(getController()));
            folder = gwCommandManager.getCalendarFolder();
            itemList = folder.getItemList();
        }
        catch (GWCommandException ex)
        {
            ErrorDialog.processGWException(ex);
        }
    }

    /**
     * Checks if current page exists
     * @param pi zero-bais page index
     * @return true if page with index pi exists
     */
    boolean pageExists(int pi)
    {
        // Applies the same end-of-run check as print, without drawing. Once the last day is
        // finished and a higher page index is asked for, the page does not exist. It also updates
        // firstDayOnPage and isPrintFirstTime.
        boolean result = true;
        if (pi > dayPageIndex && isPrintingDayFinished)
        {
            if (lastDayOnPage + 1 >= printingCalendarPanel.getDaysForPrinting())
            {
                firstDayOnPage = lastDayOnPage + 1;
                isPrintFirstTime = true;
                System.gc();
                result = false;
            }
        }
        return result;
    }

    /**
     * Gets instance of folder used in this part of printing
     * @return the folder field
     */
    public AbstractFolder getFolder()
    {
        return folder;
    }

    /**
     * Gets the collection of items in the selected folder
     * @return the collection of items in the selected folder
     */
    public IItemList getItemList()
    {
        return itemList;
    }

    /**
     * {@inheritDoc}
     */
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException
    {
        super.print(graphics, pageFormat, pageIndex);
        int result = Printable.NO_SUCH_PAGE;

        // The previous page ended with a finished day, so this page starts with the following day.
        // When no day remains, the run ends with NO_SUCH_PAGE and isPrintFirstTime is set again.
        if(pageIndex > dayPageIndex && isPrintingDayFinished)
        {
            firstDayOnPage = lastDayOnPage + 1;
            if (firstDayOnPage >= printingCalendarPanel.getDaysForPrinting())
            {
                isPrintFirstTime = true;
                System.gc();
                return result;
            }
        }

        refreshPrint(pageIndex);

        // After beforePrintNewDay, firstDayOnPage holds the index one past the day being printed.
        // When the unfinished day is the last one, that value equals getDaysForPrinting and the
        // loop below would not run. So it is stepped back by one and the last-day flag is set.
        if(!isPrintingDayFinished && firstDayOnPage == printingCalendarPanel.getDaysForPrinting())
        {
            firstDayOnPage--;
            isPrintingLastDay = true;
        }
        // The counter advances only when a day is finished and a new one begins. A day continued
        // from the previous page is drawn from its saved section positions without moving gcDay.
        for (int i = firstDayOnPage; i < printingCalendarPanel.getDaysForPrinting(); )
        {
            if(isPrintingDayFinished)
            {
                // A day begun below the top of the page needs room for its date header and the
                // three lines a section needs; otherwise the day is left for the next page.
                graphics.setFont(FNT_HEADER);
                int lineH = graphics.getFontMetrics().getHeight();
                if(printingY > 0 && printingY + lineH + 10 + 3*lineH > pageHeight - commonHeaderH)
                {
                    printingY = 0;
                    return Printable.PAGE_EXISTS;
                }
                // gcDay starts one day before the range (see onPrintBegin), so on the first pass
                // this step reaches the first day.
                gcDay.add(Calendar.DAY_OF_MONTH, 1);
                lastDayOnPage = i;
                beforePrintNewDay();
                i++;
            }
            if(isPrintingLastDay)
            {
                // Restores the index to getDaysForPrinting, so the loop ends once this last day is
                // done.
                i = ++firstDayOnPage;
            }
            graphics.setFont(FNT_HEADER);
            FontMetrics fm = graphics.getFontMetrics();
            int y = printingY;
            
            // The date header is drawn on every page a day occupies, including continuation pages.
            paintHeaderRow(graphics, StringResources.DATE_C, OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(gcDay.getTime()), y);
            // The date header takes one header-font line plus a 10-pixel gap.
            printingY += fm.getHeight() + 10;
            if(printingCalendarPanel.hasAllDayEvents())
            {
                // A section method returns true when it drew rows or ran out of room. Only when
                // the section's flag is still unfinished after that is the page full, and the rest
                // of the day goes to the next page. A section that is already finished returns
                // false and is skipped.
                if(printAllDayEvents(graphics))
                {
                    if(!isPrintingAllDayEventsFinished)
                    {
                        return Printable.PAGE_EXISTS;
                    }
                }
            }

            if(printingCalendarPanel.hasAppointments())
            {
                if(printAppointments(graphics))
                {
                    if(!isPrintingAppointmentsFinished)
                    {
                        return Printable.PAGE_EXISTS;
                    }
                }
            }

            if(printingCalendarPanel.hasTasks())
            {
                if(printTasks(graphics))
                {
                    if(!isPrintingTasksFinished)
                    {
                        return Printable.PAGE_EXISTS;
                    }
                }
            }

            if(printingCalendarPanel.hasNotes())
            {
                if(printReminderNotes(graphics))
                {
                    if(!isPrintingReminderNotesFinished)
                    {
                        return Printable.PAGE_EXISTS;
                    }
                }
            }
            isPrintingDayFinished = true;
            
            // Finishing a day here ends the page, so each following day begins at the top of a new
            // page.
            if(printingCalendarPanel.isStartDayFromNewPage())
            {
                Runtime.getRuntime().gc();
                return Printable.PAGE_EXISTS;
            }
        }
        // Reached when the day loop ends. The next call with a higher page index finds no days
        // left and returns NO_SUCH_PAGE.
        isPrintingDayFinished = true;
        return Printable.PAGE_EXISTS;
    }

    /**
     * {@inheritDoc}
     */
    public void onPrintBegin()
    {
        // Printing types 0, 1 and 2 start from the current day, week and month. Clones keep the
        // panel's calendars unchanged while gcDay is advanced. Any other type keeps the gcDay set
        // in setMVCModel.
        if(printingCalendarPanel.getPrintingType() == 0)
        {
            gcDay = (Calendar)printingCalendarPanel.getCurrentDay().clone();
        }
        else if (printingCalendarPanel.getPrintingType() == 1)
        {
            gcDay = (Calendar)printingCalendarPanel.getCurrentWeek().clone();
        }
        else if (printingCalendarPanel.getPrintingType() == 2)
        {
            gcDay = (Calendar)printingCalendarPanel.getCurrentMonth().clone();
        }
        // The print loop adds one day before printing each day, so the start is moved back by one.
        // For example, a range starting on the 3rd begins at the 2nd, and the first pass prints
        // the 3rd.
        gcDay.add(Calendar.DATE, -1);
        dayPageIndex = -1;
        isPrintingLastDay = false;
        lastDayOnPage = -1;
        // With -1 for the day indexes and dayPageIndex, and isPrintingDayFinished true, the first
        // print call treats page 0 as a new page and starts day 0.
        firstDayOnPage = -1;

        firstAllDayEventOnPage = 0;
        // A last index of -1 means no row of the section has been printed yet.
        lastAllDayEventOnPage = -1;
        isPrintingAllDayEventsFinished = true;

        firstAppointmentOnPage = 0;
        lastAppointmentOnPage = -1;
        isPrintingAppointmentsFinished = true;

        firstTaskOnPage = 0;
        lastTaskOnPage = -1;
        isPrintingTasksFinished = true;
        
        firstReminderNoteOnPage = 0;
        lastReminderNoteOnPage = -1;
        isPrintingReminderNotesFinished = true;
        
        isPrintingDayFinished = true;

        printingY = 0;
        isPrintFirstTime = false;
        isPriningNewPage = true;

        findAdditionsLength();
    }

    /**
     * finds the date column width according to user's date format
     */
    private void findAdditionsLength()
    {
        // An off-screen image supplies font metrics before any printer graphics exist.
        Graphics g2 = new BufferedImage(1000, 100, BufferedImage.TYPE_INT_ARGB).getGraphics();
        g2.setFont(FNT_PLAIN);
        FontMetrics fm = g2.getFontMetrics();
        Calendar gcStart = GWCalendarUtils.getToday();
        // The width is measured on a fixed sample date with a two-digit day. The result plus 20
        // pixels of padding becomes DATE_WIDTH. DATE_WIDTH is static, so it is shared by every
        // form and is recomputed at each onPrintBegin.
        gcStart.set(Calendar.DATE, 29);
        gcStart.set(Calendar.MONTH, Calendar.DECEMBER);
        gcStart.set(Calendar.YEAR, 0);
        gcStart.set(Calendar.HOUR_OF_DAY, 11);
        gcStart.set(Calendar.MINUTE, 59);
        DATE_WIDTH = (int) fm.getStringBounds(OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(gcStart.getTime()), g2).getWidth() + 20;
    }

    /**
     * Called before printing every new day
     */
    protected void beforePrintNewDay()
    {
        // firstDayOnPage becomes one past the day now starting; print relies on this to detect the
        // last day.
        firstDayOnPage = lastDayOnPage + 1;
        isPrintingDayFinished = false;

        isPrintingAllDayEventsFinished = false;
        lastAllDayEventOnPage = -1;
        firstAllDayEventOnPage = 0;

        isPrintingAppointmentsFinished = false;
        lastAppointmentOnPage = -1;
        // Appointments start at getStartAppointments rather than 0. refreshPrint uses the same
        // start when the section was finished.
        firstAppointmentOnPage = getStartAppointments();

        isPrintingTasksFinished = false;
        lastTaskOnPage = -1;
        firstTaskOnPage = 0;

        isPrintingReminderNotesFinished = false;
        lastReminderNoteOnPage = -1;
        firstReminderNoteOnPage = 0;
    }

    /**
	 * Saves the printing state for a new page, or restores it when the page is printed again
	 * @param pi page index
	 */
    protected void refreshPrint(int pi)
    {
        // Java printing may call print more than once for the same page index. A page index higher
        // than any seen so far starts a new page, so the current state is saved into the copy
        // fields. A repeated index restores those copies in the else branch, so the same page is
        // drawn identically again.
        if (pi > dayPageIndex)
        {
            dayPageIndex = pi;
            printingY = 0;

            firstDayOnPageCopy = firstDayOnPage;
            gcDayCopy = (Calendar)gcDay.clone();
            isPrintingDayFinishedCopy = isPrintingDayFinished;

            isPrintingAllDayEventsFinishedCopy = isPrintingAllDayEventsFinished;
            if(isPrintingAllDayEventsFinished)
            {
                firstAllDayEventOnPage = 0;
                lastAllDayEventOnPage = -1;
            }
            else
            {
                // A section left unfinished on the previous page resumes at the row after the last
                // one drawn. For example, if rows 0 to 2 were printed, this page starts at row 3.
                firstAllDayEventOnPage = lastAllDayEventOnPage + 1;
            }
            firstAllDayEventOnPageCopy = firstAllDayEventOnPage;
            lastAllDayEventOnPageCopy = lastAllDayEventOnPage;

            isPrintingAppointmentsFinishedCopy = isPrintingAppointmentsFinished;
            if(isPrintingAppointmentsFinished)
            {
                firstAppointmentOnPage = getStartAppointments();
                lastAppointmentOnPage = -1;
            }
            else
            {
                firstAppointmentOnPage = lastAppointmentOnPage + 1;
            }
            firstAppointmentOnPageCopy = firstAppointmentOnPage;
            lastAppointmentOnPageCopy = lastAppointmentOnPage;

            isPrintingTasksFinishedCopy = isPrintingTasksFinished;
            if(isPrintingTasksFinished)
            {
                firstTaskOnPage = 0;
                lastTaskOnPage = -1;
            }
            else
            {
                firstTaskOnPage = lastTaskOnPage + 1;
            }
            firstTaskOnPageCopy = firstTaskOnPage;
            lastTaskOnPageCopy = lastTaskOnPage;
            
            isPrintingReminderNotesFinishedCopy = isPrintingReminderNotesFinished;
            if(isPrintingReminderNotesFinished)
            {
                firstReminderNoteOnPage = 0;
                lastReminderNoteOnPage = -1;
            }
            else
            {
                firstReminderNoteOnPage = lastReminderNoteOnPage + 1;
            }
            firstReminderNoteOnPageCopy = firstReminderNoteOnPage;
            lastReminderNoteOnPageCopy = lastReminderNoteOnPage;

            isPriningNewPage = true;
        }
        else
        {
            // Repeated page index: day, calendar and every section are rewound to their state at
            // the start of this page. gcDayCopy is cloned again so the saved copy stays unchanged
            // while gcDay advances.
            firstDayOnPage = firstDayOnPageCopy;
            gcDay = (Calendar)gcDayCopy.clone();
            printingY = 0;
            
            isPrintingDayFinished = isPrintingDayFinishedCopy;

            isPrintingAllDayEventsFinished = isPrintingAllDayEventsFinishedCopy;
            lastAllDayEventOnPage = lastAllDayEventOnPageCopy;
            firstAllDayEventOnPage = firstAllDayEventOnPageCopy;

            isPrintingAppointmentsFinished = isPrintingAppointmentsFinishedCopy;
            lastAppointmentOnPage = lastAppointmentOnPageCopy;
            firstAppointmentOnPage = firstAppointmentOnPageCopy;

            isPrintingTasksFinished = isPrintingTasksFinishedCopy;
            firstTaskOnPage = firstTaskOnPageCopy;
            lastTaskOnPage = lastTaskOnPageCopy;
            
            isPrintingReminderNotesFinished = isPrintingReminderNotesFinishedCopy;
            lastReminderNoteOnPage = lastReminderNoteOnPageCopy;
            firstReminderNoteOnPage = firstReminderNoteOnPageCopy;

            isPriningNewPage = false;
        }
    }

    /**
     * printAllDayEvents
     * @param g
     * @return false if the section was already finished, true otherwise
     */
    protected boolean printAllDayEvents(Graphics g)
    {
        g.setFont(FNT_HEADER);
        FontMetrics fm = g.getFontMetrics();
        int fontHeight = fm.getHeight();
        int localY = printingY;
        int footerY = pageHeight - commonHeaderH;

        if(isPrintingAllDayEventsFinished)
        {
            // if some all day events were already printed in this day, no need
            // to print Header again. Return 'false' to stop printing section
            return false;
        }
        else if(localY + 3*fontHeight > footerY)
        {
            // The section needs room for its title row, its column header row and at least one
            // item row, which is three lines. Without that room the page ends with the section
            // unfinished, and the section header is drawn again on the next page.
            printingY = 0;
            return true;
        }

        // FIRST PART - printing Header
        localY = printAppointmentsHeader(g, localY, fontHeight, StringResources.ALL_DAY_EVENTS_C);
        localY++; // not all drivers print line - so next line can be not visible - visual improvement

        // SECOND PART - printing row for each event
        List<? extends AbstractItem> allDayEvents = GWCalendarUtils.getAllDayEvents(itemList, gcDay.getTime());
        printAllDayEventsCollection(allDayEvents, localY, fontHeight, footerY, g);

        // THIRD PART - return if printing this section is finished
        return true;
    }

    /**
     * printAppointments
     * @param g
     * @return false if the section was already finished, true otherwise
     */
    protected boolean printAppointments(Graphics g)
    {
        g.setFont(FNT_HEADER);
        FontMetrics fm = g.getFontMetrics();
        int fontHeight = fm.getHeight();
        int localY = printingY;
        int footerY = pageHeight - commonHeaderH;

        if(isPrintingAppointmentsFinished)
        {
            // if some appointments were already printed in this day, no need
            // to print Header again. Return 'false' to stop printing section
            return false;
        }
        else if(localY + 3*fontHeight > footerY)
        {
            printingY = 0;
            return true;
        }

        // FIRST PART - printing Header
        localY = printAppointmentsHeader(g, localY, fontHeight, StringResources.APPOINTMENTS_C);

        // SECOND PART - printing row for each event
        List appointments = GWCalendarUtils.getAppointments(itemList, new Day(gcDay));
        printAppointmentsCollection(appointments, localY, fontHeight, footerY, g);

        // THIRD PART - return if printing this section is finished
        return true;
    }

    /**
     * printAllDayEventsCollection
     * @param itemsCollection
     * @param currentY
     * @param rowHeight
     * @param footerY
     * @param g
     */
    protected void printAllDayEventsCollection(List<? extends AbstractItem> itemsCollection, int currentY, int rowHeight,
            int footerY, Graphics g)
    {
        int i = firstAllDayEventOnPage;
        int size = itemsCollection.size();
        for(; i < size; i++)
        {
            // The fit check allows for one line of rowHeight. A row is recorded as printed only
            // after it passes this check.
            if(currentY + rowHeight > footerY)
            {
                printingY = 0;
                break; // break cycle
            }
            lastAllDayEventOnPage = i;
            currentY = printAppointmentItem(itemsCollection, i, g, currentY);
        }
        // With an empty list, size - 1 is -1 and the reset last index is also -1, so the section
        // counts as finished. For example, with 5 events and rows 0 to 2 on this page, the section
        // stays unfinished and the next page starts at row 3.
        if(lastAllDayEventOnPage >= (itemsCollection.size() - 1))
        {
            isPrintingAllDayEventsFinished = true;
        }
        // Leaves a 10-pixel gap below the section.
        printingY = currentY + 10;
    }

    /**
     * printAppointmentsCollection
     * @param itemsCollection
     * @param currentY
     * @param rowHeight
     * @param footerY
     * @param g
     */
    protected void printAppointmentsCollection(List<? extends AbstractItem> itemsCollection, int currentY, int rowHeight, 
            int footerY, Graphics g)
    {
        int i = firstAppointmentOnPage;
        int size = itemsCollection.size();
        for(; i < size; i++)
        {
            if(currentY + rowHeight > footerY)
            {
                printingY = 0;
                break; // break cycle
            }
            lastAppointmentOnPage = i;
            currentY = printAppointmentItem(itemsCollection, i, g, currentY);
        }
        // Same finish rule as for all day events: the section is finished once the last index
        // reaches size - 1.
        if(lastAppointmentOnPage >= (itemsCollection.size() - 1))
        {
            isPrintingAppointmentsFinished = true;
        }
        printingY = currentY + 10;
    }

    /**
	 * printAppointmentItem
	 * @param itemsCollection
	 * @param index
	 * @param g
	 * @param currentY
	 * @return the Y coordinate below the printed row
	 */
    private int printAppointmentItem(List<? extends AbstractItem> itemsCollection, int index, Graphics g, int currentY)
    {
        int value;
        AppointmentItem ri = (AppointmentItem) itemsCollection.get(index);
        int y = currentY;

        if(printingCalendarPanel.hasAppointmentsFrom())
        {
            drawAlignedString(g, ri.getSender().getDisplayText() == null ? "" : ri.getSender().getDisplayText(), getFromX(),currentY, CELL_WIDTH);
        }

        if(printingCalendarPanel.hasAppointmentsEnd())
        {
            drawAlignedString(g, OptionManager.getInstance().getDateTimeOptions().getTime(ri.getEndDate()), getAppointmentEndTimeX(), currentY, DATE_WIDTH);
        }

        if(printingCalendarPanel.hasAppointmentsStart())
        {
            drawAlignedString(g, OptionManager.getInstance().getDateTimeOptions().getTime(ri.getStartDate()), getAppointmentStartTimeX(), currentY, DATE_WIDTH);
        }

        if(printingCalendarPanel.hasAppointmentsPlace())
        {
            if(ri.getLocation() != null)
            {
                // A null location prints a blank, so the place column still takes one line.
                y += printMultilineString(g, ri.getLocation(), PLACE_WIDTH, y, getAppointmentPlaceX());
            }
            else
            {
                y += printMultilineString(g, " ", PLACE_WIDTH, y, getAppointmentPlaceX());
            }
        }

        // The subject height is measured from the row top, independently of the place column.
        int subjectY = currentY + printMultilineString(g, composeAppointmentSubjectString(ri), getSubjectWidth(AppointmentItem.class), currentY, getSubjectX(AppointmentItem.class));

        // the row ends below the taller of the subject and place columns
        if(subjectY > y)
        {
            value = subjectY;
        }
        else
        {
            value = y;
        }
        return value;
    }

    /**
	 * composeAppointmentSubjectString
	 * @param appointmentItem
	 * @return the subject of the appointment or an empty string
	 */
    protected static String composeAppointmentSubjectString(AppointmentItem appointmentItem)
    {
        StringBuilder subject = new StringBuilder("");
        if(appointmentItem.getSubject() != null)
        {
            subject.append(appointmentItem.getSubject());
        }
        return subject.toString();
    }

    /**
     * Depends on current locale
     * @param iClass one of AppointmentItem.class, TaskItem.class, ReminderNote.class
     * @return subject's X if Left to Right and opposite
     */
    protected int getSubjectX(Class iClass)
    {
        // Left-to-right puts the subject in the leftmost column at 0; right-to-left puts it
        // against the right edge.
        return isLeftToRight ? 0 : pageWidth - getSubjectWidth(iClass) ;
    }

    /**
     * Depends on current locale
     * @param iClass one of AppointmentItem.class, TaskItem.class, ReminderNote.class
     * @return subject's width
     */
    protected int getSubjectWidth(Class iClass)
    {
        // The subject gets whatever width the enabled columns leave. For example, with pageWidth
        // 500, DATE_WIDTH 100 and appointments showing From, Start and Place: 500 - 80 - 100 - 100
        // = 220.
        int count = 0;
        if(iClass.equals(AppointmentItem.class))
        {
            if(printingCalendarPanel.hasAppointmentsFrom())
            {
                count += CELL_WIDTH;
            }
            if(printingCalendarPanel.hasAppointmentsEnd())
            {
                count += DATE_WIDTH;
            }
            if(printingCalendarPanel.hasAppointmentsStart())
            {
                count += DATE_WIDTH;
            }
            if(printingCalendarPanel.hasAppointmentsPlace())
            {
                count += PLACE_WIDTH;
            }
        }
        else if(iClass.equals(TaskItem.class))
        {
            if(printingCalendarPanel.hasTasksFrom())
            {
                count += CELL_WIDTH;
            }
            if(printingCalendarPanel.hasTasksStart())
            {
                count += DATE_WIDTH;
            }
            if(printingCalendarPanel.hasTasksDue())
            {
                count += DATE_WIDTH;
            }
            if(printingCalendarPanel.hasTasksPriority())
            {
                count += CELL_WIDTH;
            }
        }
        else if(iClass.equals(ReminderNote.class))
        {
            if(printingCalendarPanel.hasNotesFrom())
            {
                count += CELL_WIDTH;
            }
            if(printingCalendarPanel.hasNotesStart())
            {
                count += DATE_WIDTH;
            }
        }
        // A class other than the three listed subtracts nothing and gets the full page width.
        return (pageWidth - count);
    }

    /**
	 * getAppointmentPlaceX
	 * @return X coordinate of the 'Place' column
	 */
    private int getAppointmentPlaceX()
    {
        // Left-to-right, the columns are laid out from the right edge as From, End Time, Start
        // Time, Place. For example, with pageWidth 500, DATE_WIDTH 100 and all columns on: From
        // 420, End 320, Start 220, Place 500 - 100 - 80 - 100 - 100 - 5 = 115.
        int retval = isLeftToRight? (pageWidth - PLACE_WIDTH) : 0;

        if(printingCalendarPanel.hasAppointmentsFrom())
        {
            // Right-to-left, From is the first column from 0, so assigning CELL_WIDTH here equals
            // adding it. This check must stay first in every column method.
            retval = isLeftToRight ? (retval - CELL_WIDTH) : CELL_WIDTH;
        }
        if(printingCalendarPanel.hasAppointmentsEnd())
        {
            retval = isLeftToRight ? (retval - DATE_WIDTH) : (retval + DATE_WIDTH);
        }
        if(printingCalendarPanel.hasAppointmentsStart())
        {
            retval = isLeftToRight ? (retval - DATE_WIDTH) : (retval + DATE_WIDTH);
        }

        // add some gaps (to see separate columns)
        retval = isLeftToRight ? (retval - 5) : (retval + 5);

        return retval;
    }

    /**
     * getAppointmentStartTimeX
     * @return X coordinate of the 'Start Time' column
     */
    protected int getAppointmentStartTimeX()
    {
        int retval = isLeftToRight? (pageWidth - DATE_WIDTH) : 0;

        if(printingCalendarPanel.hasAppointmentsFrom())
        {
            retval = isLeftToRight ? (retval - CELL_WIDTH) : CELL_WIDTH;
        }
        if(printingCalendarPanel.hasAppointmentsEnd())
        {
            retval = isLeftToRight ? (retval - DATE_WIDTH) : (retval + DATE_WIDTH);
        }

        return retval;
    }

    /**
     * getAppointmentEndTimeX
     * @return X coordinate of the 'End Time' column
     */
    protected int getAppointmentEndTimeX()
    {
        int retval = isLeftToRight? (pageWidth - DATE_WIDTH) : 0;

        if(printingCalendarPanel.hasAppointmentsFrom())
        {
            retval = isLeftToRight ? (retval - CELL_WIDTH) : CELL_WIDTH;
        }

        return retval;
    }

    /**
     * getTaskPriorityX
     * @return X coordinate of the 'Priority' column
     */
    private int getTaskPriorityX()
    {
        // Task columns are laid out from the right edge as From, Due Date, Start Date, Priority,
        // mirrored for right-to-left.
        int retval = isLeftToRight ? (pageWidth - CELL_WIDTH) : 0;

        if(printingCalendarPanel.hasTasksFrom())
        {
            retval = isLeftToRight ? (retval - CELL_WIDTH) : CELL_WIDTH;
        }
        if(printingCalendarPanel.hasTasksDue())
        {
            retval = isLeftToRight ? (retval - DATE_WIDTH) : (retval + DATE_WIDTH);
        }
        if(printingCalendarPanel.hasTasksStart())
        {
            retval = isLeftToRight ? (retval - DATE_WIDTH) : (retval + DATE_WIDTH);
        }
        return retval;
    }

    /**
     * getTaskStartDateX
     * @return X coordinate of the task 'Start Date' column
     */
    private int getTaskStartDateX()
    {
        int retval = isLeftToRight ? (pageWidth - DATE_WIDTH) : 0;

        if(printingCalendarPanel.hasTasksFrom())
        {
            retval = isLeftToRight ? (retval - CELL_WIDTH) : CELL_WIDTH;
        }
        if(printingCalendarPanel.hasTasksDue())
        {
            retval = isLeftToRight ? (retval - DATE_WIDTH) : (retval + DATE_WIDTH);
        }
        return retval;
    }

    /**
     * getTaskDueDateX
     * @return X coordinate of the 'Due Date' column
     */
    private int getTaskDueDateX()
    {
        int retval = isLeftToRight ? (pageWidth - DATE_WIDTH) : 0;

        if(printingCalendarPanel.hasTasksFrom())
        {
            retval = isLeftToRight ? (retval - CELL_WIDTH) : CELL_WIDTH;
        }
        return retval;
    }

    /**
     * Common method for appointments, tasks and notes
     * @return X coordinate or 0
     */
    protected int getFromX()
    {
        // From is always the outermost column: at the right edge left-to-right, at 0
        // right-to-left.
        return isLeftToRight? (pageWidth - CELL_WIDTH) : 0;
    }

    /**
	 * getReminderNoteStartDateX
	 * @return X coordinate of the note 'Start Date' column
	 */
    private int getReminderNoteStartDateX()
    {
        int retval = isLeftToRight ? (pageWidth - DATE_WIDTH) : 0;

        if(printingCalendarPanel.hasNotesFrom())
        {
            retval = isLeftToRight ? (retval - CELL_WIDTH) : CELL_WIDTH;
        }
        return retval;
    }
	
    /**
     * printAppointmentsHeader
     * @param graphics
     * @param appsY
     * @param fontHeight
     * @param sectionName
     * @return the Y coordinate below the header
     */
    protected int printAppointmentsHeader(Graphics graphics, int appsY, int fontHeight, String sectionName)
    {
        // common header - without Date
        paintHeaderRow(graphics, sectionName, "", appsY);

        // Worked example with appsY 100 and fontHeight 14: the title row is drawn at 100, and the
        // shaded band starts at 104 (H_GAP shifts it 4 pixels down) with height 14. Column titles
        // are drawn at 114, and the method returns 128.
        appsY += fontHeight;
        graphics.setColor(new Color(240, 240, 240));
        graphics.fillRect(0, appsY - fontHeight  + H_GAP, pageWidth, fontHeight);
        graphics.setColor(Color.black);
        graphics.drawRect(0, appsY - fontHeight  + H_GAP, pageWidth, fontHeight);
        graphics.setFont(FNT_PLAIN);

        // column 'Subject'
        drawAlignedString(graphics, StringResources.SUBJECT, getSubjectX(AppointmentItem.class), appsY, getSubjectWidth(AppointmentItem.class));

        // column 'From'
        if(printingCalendarPanel.hasAppointmentsFrom())
        {
            drawAlignedString(graphics, UIUtils.cutStringToWidth(StringResources.FROM, graphics, CELL_WIDTH), getFromX(), appsY, CELL_WIDTH);
        }

        // column 'End Time'
        if(printingCalendarPanel.hasAppointmentsEnd())
        {
            drawAlignedString(graphics, UIUtils.cutStringToWidth(StringResources.END_TIME, graphics, DATE_WIDTH), getAppointmentEndTimeX(), appsY, DATE_WIDTH);
        }

        // column 'Start Time'
        if(printingCalendarPanel.hasAppointmentsStart())
        {
            drawAlignedString(graphics, UIUtils.cutStringToWidth(StringResources.START_TIME, graphics, DATE_WIDTH), getAppointmentStartTimeX(), appsY, DATE_WIDTH);
        }

        // column 'Place'
        if(printingCalendarPanel.hasAppointmentsPlace())
        {
            drawAlignedString(graphics, UIUtils.cutStringToWidth(StringResources.PRINT_PLACE, graphics, PLACE_WIDTH), getAppointmentPlaceX(), appsY, PLACE_WIDTH);
        }

        appsY += fontHeight;
        return appsY;
    }

    /**
	 * printTasks
	 * @param g
	 * @return false if the section was already finished, true otherwise
	 */
    protected boolean printTasks(Graphics g)
    {
        g.setFont(FNT_HEADER);
        FontMetrics fm = g.getFontMetrics();
        int fontHeight = fm.getHeight();
        int localY = printingY;
        int footerY = pageHeight - commonHeaderH;

        if(isPrintingTasksFinished)
        {
            return false;
        }
        else if(localY + 3*fontHeight > footerY)
        {
            printingY = 0;
            return true;
        }

        // FIRST PART - printing Header
        localY = printTaskHeader(g, localY, fontHeight);
        localY++; // not all drivers print line - so next line can be not visible - visual improvement

        // SECOND PART - printing row for each task
        List allTasks = GWCalendarUtils.getTasks(itemList, new Day(gcDay));
        int i = firstTaskOnPage;
        int size = allTasks.size();
        for(; i < size; i++)
        {
            // One line of fontHeight must fit before a task row is drawn and counted.
            if(localY + fontHeight > footerY)
            {
                printingY = 0;
                break; // break cycle
            }
            lastTaskOnPage = i;
            TaskItem taskItem = (TaskItem)allTasks.get(i);

            if(printingCalendarPanel.hasTasksFrom())
            {
                drawAlignedString(g, taskItem.getSender().getDisplayText() == null ? " " : taskItem.getSender().getDisplayText(), getFromX(), localY, CELL_WIDTH);
            }

            if(printingCalendarPanel.hasTasksDue())
            {
                drawAlignedString(g, OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(taskItem.getEndDate()), getTaskDueDateX(), localY, DATE_WIDTH);
            }

            if(printingCalendarPanel.hasTasksStart())
            {
                // The Start Date column shows the date the task was assigned.
                drawAlignedString(g, OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(new Date(taskItem.getDateTaskAssigned())), getTaskStartDateX(), localY, DATE_WIDTH);
            }

            if(printingCalendarPanel.hasTasksPriority())
            {
                drawAlignedString(g, taskItem.getPriorityName(), getTaskPriorityX(), localY, CELL_WIDTH);
            }

            if(taskItem.getSubject() != null)
            {
                localY += printMultilineString(g, taskItem.getSubject(), getSubjectWidth(TaskItem.class), localY, getSubjectX(TaskItem.class));
            }
            else
            {
                // A null subject still advances the row by one line.
                localY += fontHeight;
            }

            localY++; // not all drivers print line - so next line can be not visible - visual improvement
        }
        // An empty task list finishes at once, because the reset last index -1 equals size - 1.
        if(lastTaskOnPage >= (allTasks.size() - 1))
        {
            isPrintingTasksFinished = true;
        }

        printingY = localY + 10;
        return true;
    }

    /**
	 * printTaskHeader
	 * @param g
	 * @param taskY
	 * @param fontHeight
	 * @return the Y coordinate below the header
	 */
    private int printTaskHeader(Graphics g, int taskY, int fontHeight)
    {
        // common header - without Date
        paintHeaderRow(g, StringResources.TASKS_C, "", taskY);
        taskY += fontHeight;

        g.setFont(FNT_PLAIN);
        g.setColor(new Color(240, 240, 240));
        g.fillRect(0, taskY - fontHeight + H_GAP, pageWidth, fontHeight);
        g.setColor(Color.black);
        g.drawRect(0, taskY - fontHeight + H_GAP, pageWidth, fontHeight);

        // column 'Subject'
        drawAlignedString(g, StringResources.SUBJECT, getSubjectX(TaskItem.class), taskY, getSubjectWidth(TaskItem.class));

        // column 'From'
        if(printingCalendarPanel.hasTasksFrom())
        {
            drawAlignedString(g, UIUtils.cutStringToWidth(StringResources.FROM, g, CELL_WIDTH), getFromX(), taskY, CELL_WIDTH);
        }

        // column 'Due Date'
        if(printingCalendarPanel.hasTasksDue())
        {
            drawAlignedString(g, UIUtils.cutStringToWidth(StringResources.DUE_DATE, g, DATE_WIDTH), getTaskDueDateX(), taskY, DATE_WIDTH);
        }

        // column 'Start Date'
        if(printingCalendarPanel.hasTasksStart())
        {
            drawAlignedString(g, UIUtils.cutStringToWidth(StringResources.START_DATE, g, DATE_WIDTH), getTaskStartDateX(), taskY, DATE_WIDTH);
        }

        // column 'Priority'
        if(printingCalendarPanel.hasTasksPriority())
        {
            drawAlignedString(g, UIUtils.cutStringToWidth(StringResources.PRIORITY, g, CELL_WIDTH), getTaskPriorityX(), taskY, CELL_WIDTH);
        }

        taskY += fontHeight;
        return taskY;
    }

    /**
     * printReminderNotes
     * @param g
     * @return false if the section was already finished, true otherwise
     */
    protected boolean printReminderNotes(Graphics g)
    {
        g.setFont(FNT_HEADER);
        FontMetrics fm = g.getFontMetrics();
        int fontHeight = fm.getHeight();
        int localY = printingY;
        int footerY = pageHeight - commonHeaderH;

        if(isPrintingReminderNotesFinished)
        {
            return false;
        }
        else if(localY + 3*fontHeight > footerY)
        {
            printingY = 0;
            return true;
        }

        // FIRST PART - printing Header
        localY = printNotesHeader(g, localY, fontHeight);
        localY++; // not all drivers print line - so next line can be not visible - visual improvement

        // SECOND PART - printing row for each note
        List notes = GWCalendarUtils.getNotes(itemList, new Day(gcDay));
        int i = firstReminderNoteOnPage;
        int size = notes.size();
        for(; i < size; i++)
        {
            if(localY + fontHeight > footerY)
            {
                printingY = 0;
                break; // break cycle
            }
            lastReminderNoteOnPage = i;
            ReminderNote reminderNote = (ReminderNote)notes.get(i);

            if(printingCalendarPanel.hasNotesFrom())
            {
                drawAlignedString(g, reminderNote.getSender().getDisplayText() == null ? " " : reminderNote.getSender().getDisplayText(), getFromX(), localY, CELL_WIDTH);
            }

            if(printingCalendarPanel.hasNotesStart())
            {
                drawAlignedString(g, OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(reminderNote.getStartDate()), getReminderNoteStartDateX(), localY, DATE_WIDTH);
            }

            if(reminderNote.getSubject() != null)
            {
                localY += printMultilineString(g, reminderNote.getSubject(), getSubjectWidth(ReminderNote.class), localY, getSubjectX(ReminderNote.class));
            }
            else
            {
                localY += fontHeight;
            }

            localY++; // not all drivers print line - so next line can be not visible - visual improvement
        }
        // Same finish rule as for tasks.
        if(lastReminderNoteOnPage >= (notes.size() - 1))
        {
            isPrintingReminderNotesFinished = true;
        }

        printingY = localY + 10;
        return true;
    }

    /**
	 * printNotesHeader
	 * @param g
	 * @param noteY
	 * @param fontHeight
	 * @return the Y coordinate below the header
	 */
    private int printNotesHeader(Graphics g, int noteY, int fontHeight)
    {
        // common header - without Date
        paintHeaderRow(g, StringResources.REMINDER_NOTES_C, "", noteY);
        noteY += fontHeight;

        g.setFont(FNT_PLAIN);
        g.setColor(new Color(240, 240, 240));
        g.fillRect(0, noteY - fontHeight + H_GAP, pageWidth, fontHeight);
        g.setColor(Color.black);
        g.drawRect(0, noteY - fontHeight + H_GAP, pageWidth, fontHeight);

        // column 'Subject'
        drawAlignedString(g, StringResources.SUBJECT, getSubjectX(ReminderNote.class), noteY, getSubjectWidth(ReminderNote.class));

        // column 'From'
        if(printingCalendarPanel.hasNotesFrom())
        {
            drawAlignedString(g, UIUtils.cutStringToWidth(StringResources.FROM, g, CELL_WIDTH), getFromX(), noteY, CELL_WIDTH);
        }

        // column 'Start Date'
        if(printingCalendarPanel.hasNotesStart())
        {
            drawAlignedString(g, UIUtils.cutStringToWidth(StringResources.START_DATE, g, DATE_WIDTH), getReminderNoteStartDateX(), noteY, DATE_WIDTH);
        }

        noteY += fontHeight;
        return noteY;
    }
    
    /**
     * printMultilineString
     * @param g
     * @param str
     * @param columnWidth
     * @param coordereY
     * @param coordinatedX
     * @return the height of the printed text, at least one line
     */
    protected int printMultilineString(Graphics g, String str, int columnWidth, int coordereY, int coordinatedX)
    {
        // Returns the height used, not the new Y. For example, 3 lines of height 14 return 42.
        // When the string breaks into no lines, one line height is returned so the row still
        // advances.
        int dY = coordereY; // Y differance
        List substrings = UIUtils.breakStringIntoSubstrings(str, g.getFontMetrics(getFont()), columnWidth);
        int subStringsCount = substrings.size();
        for(int subStringIndex = 0 ; subStringIndex < subStringsCount; subStringIndex++)
        {
            drawAlignedString(g, (String)substrings.get(subStringIndex), coordinatedX, coordereY, columnWidth);
            coordereY += g.getFontMetrics().getHeight();
        }
        dY = coordereY - dY;
        if(dY == 0) dY = g.getFontMetrics().getHeight();
        return dY;
    }

    /**
     * {@inheritDoc}
     */
    public String toString()
    {
        return StringResources.PRINT_APPOINTMENTSK_TASKS_AND_REMIN;
    }

    /**
     * {@inheritDoc}
     */
    public ImageIcon getIcon()
    {
        return ImageResources.PRINT_FRM_DAILY_LIST;
    }

    /**
     * Returns the index of the first appointment printed for a new day.
     * Subclasses may override it.
     * @return the zero-based index of the first appointment
     */
    protected int getStartAppointments()
    {
        // By default every day's appointments print from the first one.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    public void setMVCModel(Object mvcModel)
    {
        super.setMVCModel(mvcModel);
        // Cloned so advancing gcDay leaves the panel's current day unchanged.
        gcDay = (Calendar)printingCalendarPanel.getCurrentDay().clone();
    }
}

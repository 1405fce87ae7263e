package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Calendar;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Prints the DayOrganizer form
 */
public class DayOrganizerForm extends WeekAndDayForm {
    
    private static Logger logger = Logger.getLogger(RollingMonthForm.class);
    
    /** holds an integer represent the number of additional pages */
    private int additionalPages = 0;
    
    /** holds an integer represent the y offset for print.*/
    private int y = 0;
    
    /** holds an integet represent the count of appointment*/
    private int countOfAppointments = 0;
    
    
    public DayOrganizerForm(MVCController controller) {
        super(controller);
    }

    public String toString() {
        return StringResources.DAY_ORGANIZER;
    }

    public ImageIcon getIcon() {
        return ImageResources.PRINT_FRM_DAY_ORGANIZER;
    }

    /**
     * Moves a Saturday or Sunday date to the following Monday if workWeek is false
     * 
     * @param calendar current date
     * @param workWeek whether weekend days are printed
     */
    private void excludeWeekendDays(Calendar calendar, boolean workWeek) {
        if (!workWeek) {
            // Saturday moves two days and Sunday one, both landing on Monday. After the Saturday
            // move the Sunday test fails, so the date moves only once.
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                calendar.add(Calendar.DATE, 2);
            }
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                calendar.add(Calendar.DATE, 1);
            }
        }
    }
    
    /**
     * Prints data and updates the value of currPrintDay date.
     * If currPrintDay is out of the printing range updates it to
     * the startingDay date and returns corresponding flag.  
     */
    public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {

        super.print(g, pf, pageIndex);
        
        // With a blank page inserted, page 0 stays empty and every later index is shifted down by
        // one, so index 3 prints day page 2.
        if (calendarOptionsPanel.isInsertBlankPage() && pageIndex == 0) {                    
            return Printable.PAGE_EXISTS;
        }
        
        if (calendarOptionsPanel.isInsertBlankPage()) {
            pageIndex--;
        }
        
        // additionalPages is reset at the first day page, so a repeated print run counts overflow
        // pages afresh.
        if(pageIndex == 0){
            additionalPages = 0;
        }
        
        // Days plus overflow pages give the page count. For example, 5 days with 2 overflow pages
        // allow indices 0 to 6. Past the end, currPrintDay is rewound to startingDay.
        if (pageIndex > getPrintingCalendarPanel().getDaysForPrinting() + additionalPages - 1) {
            currPrintDay = (Calendar)startingDay.clone();
            return Printable.NO_SUCH_PAGE;
        }
        
        // Whether weekend days are printed
        boolean workWeek = getPrintingCalendarPanel().hasWeekendDays();
        if (pageIndex == 0) {
            currPrintDay = (Calendar)startingDay.clone();
            
            this.excludeWeekendDays(currPrintDay, workWeek);
            
            changeDateValues(currPrintDay);
        }
        
        y = printDateHeader(g);
        
        // calculates the Y offset
        int tempY = ( pageHeight - y - 50 - monthlyCalendarFontAttributes.calculateMonthlyCalendarHeight() ) / 2;
        //compute the column width                                 
        int columnWidth =  pageWidth/2-10;
        
        RTLOffset = 0;

        g.setColor(BORDER_COLOR);
        
        // calculate the initial offset for tasks
        g.translate(isLeftToRight ? 0 : pageWidth - columnWidth - 2, y + 30);
        // translateX and translateY follow every g.translate here, and maximumAreaForPrint is
        // computed from translateY. Each translate needs its matching update.
        translateX += isLeftToRight ? 0 : pageWidth - columnWidth - 2;
        translateY += y + 30;
        int countOfTasks = 0;

        List taskData;
        int maximumTaskArea = tempY - footerHeight;
        taskData = printTasks( g, maximumTaskArea, columnWidth, extraPagesExists, true);
        if( taskData != null )
            countOfTasks = taskData.size();
        
        // calculate the initial offset for notes
        g.translate( 0, tempY + 30);
        translateY += tempY + 30;
        int countOfNotes =0;
        List notesCollection;
        notesCollection = printNotes( g, maximumTaskArea, columnWidth, extraPagesExists);
        if( notesCollection != null )
            countOfNotes = notesCollection.size();
        
        // calculate the initial offset for printing the month
        g.translate( isLeftToRight ? columnWidth - monthlyCalendarFontAttributes.calculateMonthlyCalendarWidth() : 0, -( y+ tempY + 80));
        // The net vertical move is now (y + 30) + (tempY + 30) - (y + tempY + 80) = -20, placing
        // the month calendar 20 pixels above the origin the task offset started from.
        translateY += -( y+ tempY + 80);
        translateX += isLeftToRight ? columnWidth - monthlyCalendarFontAttributes.calculateMonthlyCalendarWidth() : 0;
        // print the month
        this.printCurrMonthCalendar( g );
        
        // draw a small rect at the current origin
        g.drawRect(0,0,2,2);
        
        // calculate the initial offset for all day events.
        g.translate(isLeftToRight ? monthlyCalendarFontAttributes.calculateMonthlyCalendarWidth() + 18 : -columnWidth-18, 0);
        translateX += isLeftToRight ? monthlyCalendarFontAttributes.calculateMonthlyCalendarWidth() + 18 :-columnWidth-18;
        List allDayEventCollection = null;
        int countofAllDayEvents = 0;
        allDayEventCollection = printAllDayEvents( g, y, columnWidth,extraPagesExists );
        if( allDayEventCollection != null )
            countofAllDayEvents = allDayEventCollection.size();
            
        // Brings the origin back to y, the bottom of the date header (-20 + y + 20).
        g.translate( 0, y + 20);
        translateY += y + 20;
        int widthOfAppt = 0;
        // print the string Appointments.
        if( !extraPagesExists ||( extraPagesExists && countOfAppointments > 0 ) ){
            widthOfAppt = SwingUtilities.computeStringWidth( g.getFontMetrics(), StringResources.APPOINTMENTS);
            g.drawString(StringResources.APPOINTMENTS, columnWidth/2 - widthOfAppt/2, 0);
        }    
        g.translate(0, 10);
        translateY += 10;
        //calculate the maximum area
        int maximumAreaForPrint = pageHeight - translateY;
        List apptCollection = printAppointment( g, columnWidth, maximumAreaForPrint,extraPagesExists );
        if( apptCollection != null )
            countOfAppointments = apptCollection.size();
        
        // move to the next day unless the current day continues on an extra page
        if (isReplaceExtraText()){
            if (countOfNotes <= 0 && countOfTasks <= 0 && countofAllDayEvents <= 0 && countOfAppointments <= 0){
                extraPagesExists = false;
                currPrintDay.add(Calendar.DATE, 1);
                
                this.excludeWeekendDays(currPrintDay, workWeek);
                
                changeDateValues(currPrintDay);
            } else {
                extraPagesExists = true;
                additionalPages++;
            }
        }else{
            currPrintDay.add(Calendar.DATE, 1);
            this.excludeWeekendDays(currPrintDay, workWeek);
            changeDateValues(currPrintDay);
        }
        return Printable.PAGE_EXISTS;
    }
    
    /**
     * Prints Date in the header
     * 
     * @param g graphics object
     */
    private int printDateHeader(Graphics g) {
        int currYPos = 5;
        
        g.setFont(dateDayFont);
        g.drawString(dateDay, getDateDayX(g, dateDay), currYPos);
        currYPos += g.getFontMetrics().getHeight() + 10;

        g.setFont(dateDayOfWeekFont);
        g.drawString(dateDayOfWeek, getDateDayX(g, dateDayOfWeek), currYPos);
        currYPos += g.getFontMetrics().getHeight();

        g.setFont(dateMonthYearFont);
        g.drawString(dateMonth, getDateDayX(g, dateMonth), currYPos);
        currYPos += g.getFontMetrics().getHeight();
        
        g.drawString(dateYear, getDateDayX(g, dateYear), currYPos);
        currYPos += g.getFontMetrics().getHeight();

        
        return currYPos;
        
    }
    
    private void printCurrMonthCalendar( Graphics g ){
        drawMonth( g, dateMonth + " " + dateYear, 0, currLabelCells, currDayCells, getCurrentPrintDay() );
    }
    
    /**
     * Prepares info for the date string and returns its X coord 
     * for both LTR and RTL cases.
     * 
     * @param g graphics object 
     * @param txt date string
     * @return X coordinate of the given date string
     */
    private int getDateDayX(Graphics g, String txt) {
        return isLeftToRight ? 0 : pageWidth - getDateDayWidth(g, txt);
    }

    /**
     * Computes X size of the date string
     * 
     * @param g graphics object 
     * @param txt date string
     * @return date string X size
     */
    private int getDateDayWidth(Graphics g, String txt) {
        return SwingUtilities.computeStringWidth(g.getFontMetrics(), txt);
    }

    /**
     * Gets string values of day, month, ... from <code>currPrintDay</code> object and
     * puts them into DayOrganizerForm string representation variables 
     * to later use during printing
     * 
     * @param currPrintDay a Calendar object - used to take string values from
     */
    protected void changeDateValues(Calendar currPrintDay) {
          
        dateDay = String.valueOf(currPrintDay.get(Calendar.DATE));
        // DAY_OF_WEEK runs from 1 to 7, hence the minus one; MONTH is already zero-based.
        dateDayOfWeek = GWCalendarUtils.dayNames[currPrintDay.get(Calendar.DAY_OF_WEEK) - 1];
        dateMonth = GWCalendarUtils.monthNames[currPrintDay.get(Calendar.MONTH)];
        dateYear = String.valueOf(currPrintDay.get(Calendar.YEAR));
    }


    /**
     * Applies the same page range rule as print, including the blank page shift, without drawing.
     * It works on a local copy of additionalPages and writes the field back only when that copy is
     * zero. An index past the end also rewinds currPrintDay.
     */
    boolean pageExists(int pageIndex) {
        int tempPageIndex = pageIndex;
        boolean exists = true;
        int additionalPages = this.additionalPages;
        if (calendarOptionsPanel.isInsertBlankPage()) {
            tempPageIndex--;
        }                    

        if(tempPageIndex == 0){
            additionalPages = 0;
        }

        if (tempPageIndex > getPrintingCalendarPanel().getDaysForPrinting() + additionalPages - 1) {
            if(additionalPages == 0)
                this.additionalPages = additionalPages;
            currPrintDay = (Calendar)startingDay.clone();
            exists = false;
        }
        
        return exists;
    }

}

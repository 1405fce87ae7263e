package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import com.syreren.mvc.MVCController;
import com.syreren.utils.Day;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.application.controls.ItemListComponentDataModelImpl;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.TypesToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview.DailyView;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AppointmentParam;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * This is the Table print form, it prints the list of events with grid 
 * which is implemented in the same manner like in the Calendar.
 */
public class DailyTableForm extends DailyListForm {
    
    private static Logger logger = Logger.getLogger(DailyTableForm.class);
    
    private static final int MAX_HOURS = 20;
    private static final int LEFT_MARGIN = 80;
    
    private static final int WGAP = 5;

    /** Height of the label */
    private int labelHeight = 32;
    
    /** Quarter of an hour */
    int quarterHourH = labelHeight/4;
    
    /**
     * Line for halfs of hours
     */
    BasicStroke halfHourLine = new BasicStroke(1f,BasicStroke.CAP_SQUARE, 
            BasicStroke.JOIN_MITER, 10f, new float[] {20f, 5f}, 0f);
    
    /**
     * Line for hours. 
     */
    BasicStroke hourLine = new BasicStroke(1f);
    
    /**
     * Width of quarter tick 
     */
    private static final int quarterTickWidth = 8;
    
    /** Hash map that contains appointments to print */
    private HashMap hmAppointments;

    /** Hash map that contains appointments to print */
    private HashMap hmAppointmentsCopy;

    /** Count of columns. This row will be used when printing appointments */
    private int columnSize;
    
    /** Count of columns. This row will be used when printing appointments */
    private int columnSizeCopy;

    /** HashMap with params for appointments printings*/
    private HashMap hmPrintApp;

    /** HashMap with params for appointments printings*/
    private HashMap hmPrintAppCopy;
      
    /** 
     * Instance of the class, that allows group appointments in
     * columns. 
     */
    private DailyView dailyViewNew;
    
    /** color of area that shows that person is not working in this time */
    private Color colorNotWorking = new Color(240,240,240);
    
    /** color for the fill area when information about appointment is printed */
    private Color colorAppointment = new Color(225,225,225);
    
    /** Font size for subject of appointment */
    private static float SUBJECT_FONT_SIZE = 8f;
    
    /** Flag, that signals that appointments printing is finished */
    private boolean isTablePrintingAppointmentsFinished = true;
    
    /** Flag, that signals that appointments printing is finished */
    private boolean isTablePrintingAppointmentsFinishedCopy = true;
    
    
    public DailyTableForm(final MVCController controller) {
        super(controller);
        
        //Separate DailyView used to group the appointments in columns
        AbstractFolder folder = getFolder();
        IViewDisplaySettings displaySettings = folder.getDisplaySettings().asViewDisplaySettings();
        IItemList list = folder.getNativeFolder().getContents(null, displaySettings);
        ItemListComponentDataModelImpl dataModel = new ItemListComponentDataModelImpl(folder, displaySettings, list);
    
        dailyViewNew = new DailyView(
                GWCalendarUtils.getToday(), 
                new TypesToggle("CALENDAR", true, true, true),
                getController(),
                true,
                dataModel);
    }

    /** When we print new date, we should select appointments for this day */
    protected void beforePrintNewDay() {
        super.beforePrintNewDay();
        
        isTablePrintingAppointmentsFinished = false;        
        
        // hmPrintApp is created in setMVCModel, so that must run before the first day is printed.
        // Cells from the previous day are dropped here.
        hmPrintApp.clear();
        
        dailyViewNew.setMVCModel(gcDay.getTime());
        hmAppointments = dailyViewNew.getAppointmentHashMap();
        columnSize = dailyViewNew.getAppointmentsColumns();
        
        // Raised to 1 so the column width divisions here and in printSubject never divide by zero
        // when the view reports no columns.
        if (columnSize == 0)
            columnSize = 1;
    }

    public void onPrintBegin() {
        super.onPrintBegin();
        isTablePrintingAppointmentsFinished = true;
    }

    /** First hour printed in the table. */
    protected int getStartAppointments() {
        return 8;
    }

    /** 
     * Last hour printed in the table.
     */
    private int getEndAppointments() {
        return 19;    
    }

    protected void refreshPrint(int pageIndex) {
        super.refreshPrint(pageIndex);
        
        // A larger page index snapshots the finished flag. Otherwise the flag is rolled back to
        // the snapshot, because java.awt.print may call print more than once for one page index
        // and each pass must draw the same rows.
        if (pageIndex > dayPageIndex) {
            isTablePrintingAppointmentsFinishedCopy = isTablePrintingAppointmentsFinished;
        }
        else {
            isTablePrintingAppointmentsFinished = isTablePrintingAppointmentsFinishedCopy;
        }
        
        if (isPriningNewPage) {
            // HashMap.clone is shallow: the maps are copied, but the parameter objects in them are
            // shared.
            hmAppointmentsCopy = (HashMap)hmAppointments.clone();
            hmPrintAppCopy = (HashMap)hmPrintApp.clone();
            columnSizeCopy = columnSize;
        }
        else {
            hmAppointments = (HashMap)hmAppointmentsCopy.clone();
            hmPrintApp = (HashMap)hmPrintAppCopy.clone();
            columnSize = columnSizeCopy;
        }
    }

    protected boolean printAppointments(Graphics g) {
        if (isPrintingAppointmentsFinished) {
            return false;
        }
        
        if (!isTablePrintingAppointmentsFinished) {
            int startY = printingY;
            int printHeight = pageHeight - commonHeaderH;
            // The table needs three label heights (96 pixels) for its header and first rows. With
            // less room, printingY is reset and the table waits for the next page.
            if (startY + labelHeight*3 > printHeight) {
                printingY = 0;
                return true;
            }
            printTableAppointments(g, startY, printHeight);
        }
        // Appointments outside the table hours are listed only once the table is finished. Until
        // then printNotWorkHoursAppointments returns at once.
        return printNotWorkHoursAppointments(g, getNonWorkingHoursAppointments(), (Graphics2D)g, StringResources.APPOINTMENTS_C);
    }
    
    /**
     * Retrieves the list of appointment items from 00:00 of selected date to 
     * 8:00 and from 20:00 to 24:00
     * 
     * @return list with appointment items
     */
    private List<AbstractCalendarItem> getNonWorkingHoursAppointments() {
        Calendar calStart = (Calendar)gcDay.clone();
        calStart.set(Calendar.HOUR_OF_DAY, 0);
        calStart.set(Calendar.MINUTE, 0);
        calStart.set(Calendar.SECOND, 0);
        Calendar calEnd = (Calendar)calStart.clone();
        // The first interval runs from midnight to the first table hour, 00:00 to 08:00.
        calEnd.set(Calendar.HOUR_OF_DAY, getStartAppointments());
        
        //All items of date
        List allItems = GWCalendarUtils.getAppointments(getItemList(),new Day(gcDay));
        List result = 
            GWCalendarUtils.getAppointmentsForTimeInterval(allItems, new TimeInterval(calStart.getTime(), calEnd.getTime()));
        
        calStart.set(Calendar.HOUR_OF_DAY, 20);
        calStart.set(Calendar.MINUTE, 0);
        calStart.set(Calendar.SECOND, 0);
        // Hour 24 is accepted because Calendar is lenient by default and rolls over to midnight of
        // the next day. The second interval therefore covers 20:00 to the end of the day, matching
        // MAX_HOURS, which ends the table with hour 19.
        calEnd.set(Calendar.HOUR_OF_DAY, 24);
        result.addAll(GWCalendarUtils.getAppointmentsForTimeInterval(
                allItems, new TimeInterval(calStart.getTime(), calEnd.getTime())));
                
        return result;
    }
    
    /***
     * Print table and appoinments for the table.
     * 
     * @param g - graphics object
     * @param startY offset from top of page
     * @param printHeight height of printing
     */
    private void printTableAppointments(Graphics g, int startY, int printHeight) {
        int currYPos = startY;
        
        Graphics2D g2 = (Graphics2D)g;
        g2.setFont(FNT_HEADER);
        g2.setColor(Color.black);

        paintHeaderRow(g, StringResources.APPOINTMENTS_C, "", currYPos);
        currYPos += g.getFontMetrics().getHeight() + WGAP;
        
        // Only the time of day is formatted from this calendar, so taking today's date does not
        // change the hour labels.
        Calendar currHour = GWCalendarUtils.getToday();
        currHour.set(Calendar.HOUR_OF_DAY, 0);
        currHour.set(Calendar.MINUTE, 0);
        currHour.set(Calendar.SECOND, 0);       
        
        g.setFont(FNT_HEADER);

        //Store a copy of the graphics original stroke
        Stroke originalStroke = g2.getStroke();
        
        // dY lifts each hour's grid line about half a font height above the label's baseline, so
        // the label sits just under its line.
        int dY = g.getFontMetrics().getHeight()/2 + 3;
        // Loop for printing hours
        for (int hour = firstAppointmentOnPage; hour < MAX_HOURS; hour++, currYPos += labelHeight) {
            currHour.set(Calendar.HOUR_OF_DAY, hour);
            
            // An hour row is drawn only when its whole label height fits; otherwise the loop stops
            // with this hour unprinted.
            if (currYPos + labelHeight > printHeight) {

              // if process doesn't finished on the current page, 
              // we should start next page
              printingY = 0;
              break;
            }
            
            // Records the last hour that fully fit. Once it reaches getEndAppointments (19), the
            // table is marked finished below.
            lastAppointmentOnPage = hour;
            
            //Move above the label
            int hourLabelY = currYPos - dY;
            //Calculate X based on LTR or RTL, and insert 3 pixels margin
            int hourLabelX = isLeftToRight ? 3 : pageWidth - LEFT_MARGIN + 3;
            
            g2.setColor(Color.black);
            g.drawString(OptionManager.getInstance().getDateTimeOptions().getTime(currHour.getTime()), hourLabelX, currYPos + 3);
            g2.setColor(Color.gray);
            
            // Solid line
            g2.setStroke(hourLine);
            g2.drawLine(0, hourLabelY, pageWidth, hourLabelY); 
            
            //Calculate X position based on LTR or RTL
            int x = isLeftToRight ? LEFT_MARGIN : pageWidth - LEFT_MARGIN;
            //Vertical line separating the hour labels from the table
            g.drawLine(x, hourLabelY, x, hourLabelY + labelHeight);
            
            //Calculate xStart of quarter line with offset
            int xStartQuarter = isLeftToRight ? x - quarterTickWidth : x;        
            //Calculate xEnd of quarter line
            int xEndQuarter = isLeftToRight ? x : x + quarterTickWidth;        
            //Draw the Quarter tick X position offset relative to X of hour
            //First quarter
            g.drawLine(xStartQuarter, hourLabelY + quarterHourH, xEndQuarter, hourLabelY + quarterHourH);
            //Second quarter _center_
            g.drawLine(xStartQuarter, hourLabelY + quarterHourH * 2, xEndQuarter, hourLabelY + quarterHourH * 2); 
            //Third quarter
            g.drawLine(xStartQuarter, hourLabelY + quarterHourH * 3, xEndQuarter, hourLabelY + quarterHourH * 3);
            // Paint line at half of an hour
            g2.setStroke(halfHourLine);
            
            // Calculate xStart of half hour line
            xStartQuarter = isLeftToRight ? LEFT_MARGIN : 0;        
            xEndQuarter   = isLeftToRight ? pageWidth : pageWidth - LEFT_MARGIN;        
            // Draw the half line starting from LEFT_MARGIN till end.
            g.drawLine(xStartQuarter, (hourLabelY + labelHeight /2), xEndQuarter, (hourLabelY + labelHeight /2));
            
            // Puts the original stroke back before the appointment cells are drawn, so their
            // borders are not dashed.
            g2.setStroke(originalStroke);
            
            printAppointmentsTable(g, hour, hourLabelY);
        }

        //Draw last line to intercept table and appointments
        g2.setStroke(hourLine);
        g2.drawLine(0, currYPos - dY, pageWidth, currYPos - dY); 
        g2.setStroke(originalStroke);
        
        printingY = currYPos + 5;
        
        if (lastAppointmentOnPage >= getEndAppointments()) {
            // If we printed appointments for all hours, completing table move 
            // to appointments that don't happen in current hours
            isTablePrintingAppointmentsFinished = true;
            firstAppointmentOnPage = 0;
            lastAppointmentOnPage = -1;
        }
        
        printingY = currYPos + 10;

        g2.setColor(Color.black);
    }
    
    /**
     * Prints appointments that happen in hours that not situated in the table.
     *   
     * @return always true
     */
    private boolean printNotWorkHoursAppointments(Graphics g, List<AbstractCalendarItem> alApp, Graphics2D g2, 
            String settingsOfAppointmentsPrinting) {
        
        if (!isTablePrintingAppointmentsFinished) {
            return true;
        }

        if (isPrintingAppointmentsFinished) {
            return true;
        }
        
        int currY = printingY;
        
        g.setFont(FNT_HEADER);
        int fontHeight = g.getFontMetrics().getHeight();
        
        int printHeight = pageHeight - commonHeaderH; 
        
        // At least three font heights must remain for the heading and a first line; otherwise
        // printingY is reset to 0 for the next page.
        if (currY + fontHeight*3 > printHeight) {
            // STOP printing, continue printing on next page
            printingY = 0;
            return true;
        }
        
        currY = printAppointmentsHeader(g, currY, fontHeight, settingsOfAppointmentsPrinting) + 1;
        
        printAppointmentsCollection(alApp, currY, g.getFontMetrics().getHeight(), printHeight, g);
        
        g2.setColor(Color.black);
        
        return true;
    }
    
    /**
     * Starts praparation for printing appointments in the table
     * and prints them if we have rect where they can be show
     * 
     * @param g Graphics object
     * @param currHour hour that will be printed
     * @param y coordinate where line with hour is situated
     */
    private void printAppointmentsTable(Graphics g, int currHour, int y) {
        
        prepareAppointmentsPrintingMap(currHour);

        //Calculate total width by subtracting page width, date margin(LEFT_MARGIN), user margin(WGAP)
        int fullWidth = (pageWidth - LEFT_MARGIN - WGAP) / columnSize;
        //Calculate actual width with inner margin
        int width = fullWidth - WGAP;
        
        int endAppHour = currHour * 4 + 4;
        for (int i = currHour*4; i < endAppHour; i++) {
            int currY = y + (i - currHour*4) * quarterHourH;
            
            for (int j = 0; j < columnSize; j++) {                
                AppPrintParam appPrintParam = (AppPrintParam)hmPrintApp.get(new Integer(i*100 + j +1));
                
                if (appPrintParam != null) {
                    //Calculate current X
                    int currX = WGAP + j * (width + WGAP);
                    currX += isLeftToRight ? LEFT_MARGIN : 0;
                    
                    g.setColor(colorAppointment);
                    //Do not color the left bar area
                    g.fillRect(currX + 1, currY, width - 1, quarterHourH);
                    g.setColor(Color.black);
                    // Draw line that allows understand that appointment don't finished
                    g.drawLine(currX, currY, currX, currY + quarterHourH);
                    // This line and the next give the right edge a two-pixel border.
                    g.drawLine(currX + width, currY, currX + width, currY + quarterHourH);
                    g.drawLine(currX + width + 1, currY, currX + width + 1, currY + quarterHourH);                    
                    
                    if (appPrintParam.isFirst) {
                        // Only the first cell draws a top border and only the last a bottom
                        // border, so a multi-cell appointment reads as one box.
                        g.drawLine(currX, currY, currX + width, currY);
                    }
                    
                    if (appPrintParam.isLast) {
                        g.drawLine(currX, currY + quarterHourH, currX + width, currY + quarterHourH);
                    }
                
                    if (appPrintParam.isSubjectPrinted) {
                        printSubject(g, currX, currY, appPrintParam);
                    }                      
                }                
            }
        }
    }
    
    /**
     * Prints appointment subject
     * 
     * @param g Graphics object
     * @param x left position
     * @param y top position
     */
    private void printSubject(Graphics g, int x, int y, AppPrintParam appPParam) {
        
        //Calculate width
        int width = (pageWidth - LEFT_MARGIN - WGAP) / columnSize - WGAP;
        Shape alterClip = g.getClip();
        // The clip spans one label height above and below y, so text reaching into the previous
        // cell still shows. The width keeps the subject inside its own column.
        g.setClip(new Rectangle(x + WGAP, y - labelHeight, width - WGAP, labelHeight * 2));
        g.setFont(Utils.deriveFontForSize(FNT_PLAIN, SUBJECT_FONT_SIZE));
        
        //Calculate vertical position
        int textVPosition = y;
        // drawString takes a baseline. For one- or two-cell appointments the baseline is moved to
        // the bottom of the cell, less the descent, to keep the text inside it. For taller ones it
        // stays on the cell's top edge and the glyphs rise into the cell above.
        if (appPParam.getGridHeigth() == 1 || appPParam.getGridHeigth() == 2) {
            textVPosition += quarterHourH - g.getFontMetrics().getDescent();   
        }
        g.drawString(appPParam.item.getSubject() == null ? 
                "" : appPParam.item.getSubject(), x + WGAP, textVPosition);
        // Restores the caller's clip; otherwise later grid lines would be clipped to this one
        // column.
        g.setClip(alterClip);
        g.setFont(FNT_PLAIN);
    }
    
    /**
     * This method puts information about appointments that must be printed in the
     * current hour in the table 
     *  
     * @param hour current hour
     */
    private void prepareAppointmentsPrintingMap(int hour) {
        
        // An hour consists of 4 quarter-hour cells
        int endAppHour = hour * 4 + 4;
        for (int i = hour*4; i < endAppHour; i++) {
            
            for (int j = 0; j < columnSize; j++) {
                
                // Each quarter-hour cell is keyed as quarter index * 100 + column + 1. For hour 9,
                // second quarter (i = 37), first column, the key is 3701. Keys stay distinct only
                // while columnSize is at most 99.
                int key = i*100 + j + 1; 
                AppointmentParam appParam = (AppointmentParam)hmAppointments.get(new Integer(key));
                
                if (appParam != null) {
                    int gridHeigh = appParam.getGridHeigh();
                    // The subject goes in the last cell for heights 1 to 3 and in the middle cell
                    // from 4 up. Heights 1, 2, 3, 4 and 6 give rows 0, 1, 2, 2 and 3.
                    int subjectPosition = 0;
                    if (gridHeigh == 1 || gridHeigh == 2) {
                        subjectPosition = gridHeigh - 1;
                    }
                    else if (gridHeigh == 3) {
                        subjectPosition = 2;
                    } else {
                        subjectPosition = gridHeigh/2;
                    }
                    
                    for (int k = 0; k < gridHeigh; k++) {
                        AppPrintParam appPrintParam = new AppPrintParam(appParam.getAppointmentItem());
                        if (k == 0) {
                            appPrintParam.isFirst = true;
                        }
                        
                        if (k == gridHeigh - 1) {
                            appPrintParam.isLast = true;
                        }
                        
                        if (k == subjectPosition) {
                            appPrintParam.isSubjectPrinted = true;
                        }
                        
                        appPrintParam.setGridHeigth(gridHeigh);
                        // Adding k * 100 moves the key down k quarter-hour rows in the same
                        // column. An appointment three cells tall starting at 3701 fills 3701,
                        // 3801 and 3901.
                        hmPrintApp.put(new Integer(key + k*100), appPrintParam);
                        
                    }
                }
            }
        }
        
    }
    
    public String toString() {
        return StringResources.CALENDAR_PRINT_TABLE_AND_LIST;
    }
    
    public ImageIcon getIcon() {
        return ImageResources.PRINT_FRM_DAILY_TABLE;
    }

    /**
     * Sets date of the first printing day
     * 
     * @param mvcModel currentDate
     */
    public void setMVCModel(Object mvcModel) {        
        super.setMVCModel(mvcModel);

        if (mvcModel instanceof Calendar) {
            dailyViewNew.setMVCModel(((Calendar)mvcModel).getTime());
        }
        
        // Fresh maps for each new start date. beforePrintNewDay and refreshPrint use them without
        // null checks.
        hmPrintApp = new HashMap();

        hmAppointments = new HashMap();

    }

    /**
     * Class, that keeps all information to print appoinment
     */
    static class AppPrintParam{
        /**
         * One instance describes a single quarter-hour cell of an appointment. isFirst and isLast
         * select the top and bottom borders, isSubjectPrinted marks the cell that carries the
         * subject, and gridHeigth holds the appointment's total height in cells.
         */
        AbstractItem item;
        boolean isFirst = false;
        boolean isLast = false;
        boolean isSubjectPrinted = false;
        private int gridHeigth = 0;
        
        public AppPrintParam(AbstractItem item, boolean isFirst, boolean isLast){
            this.item = item;
            this.isFirst = isFirst;
            this.isLast = isLast;
        }
        
        public AppPrintParam(AbstractItem item){
            this(item, false, false);
        }

        public int getGridHeigth() {
            return gridHeigth;
        }

        public void setGridHeigth(int gridHeigth) {
            this.gridHeigth = gridHeigth;
        }
    }
}

package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.options.WeekDayMarks;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Component for displaying a busy search schedule for some user
 */
public class IndividShedules extends TimeGridPanel {

    private static Logger logger = Logger.getLogger(IndividShedules.class);

    //@todo move next settings to some options
	private static final Color GRID_COLOR = new Color(170, 170, 170);

    /**
     * width intervals (in minutes) used in grid cells.
     */
    public static int MINUTES_PER_ROW = 15;

    /**
     * How much columns one hour takes.
     */
    public static int COLUMN_IN_HOUR = 60 / MINUTES_PER_ROW;

    /**
     * Amount of hours in day. Standard constant, but we declare it for readability.
     */
    private static final int HOURS_IN_DAY = 24;

    /**
     * Width for one column in pixels
     */
    public static int CELL_WIDTH = PLAFChanger.getFontSize() / 2;

    /**
     * Height of one grid cell.
     */
    private static int cellHeight = 16;

    /**
     * amount of hours in work day
     */
    private static int hoursCount = 10;

    /**
     * hour in day when work day starts
     */
    private static int startHour = 8;

    /**
     * Days which are marked (on which busy search will be performed)
     */
    private WeekDayMarks weekDayMarks;

    /**
     * One bit per COLUMN_IN_HOUR column across full 24-hour days of the search. Set bits mark the
     * work hours of marked days. It stays null until setMVCModel runs.
     */
    private BitSet columnVisibilityFlags;

    /**
     * startHour and hoursCount are static, so each new instance overwrites the values used by
     * every other instance and by the nested label panels.
     */
    public IndividShedules(MVCController controller, int startHour, int hoursCount, WeekDayMarks weekDayMarks) {
        super(controller);
        if (weekDayMarks == null) {
            throw new IllegalArgumentException("weekDayMarks is null");
        }
        this.weekDayMarks = weekDayMarks;
        // These must be set before setDaysCount below, which sizes the columns from hoursCount.
        // weekDayMarks must also be assigned first, because setDaysCount dereferences it.
        IndividShedules.startHour = startHour;
        IndividShedules.hoursCount = hoursCount;
        isOnlySelectedRecipientShowing = false;
        //this amount is not counting days.
        setDaysCount(7);
        addKeyListener(new ISKeyListener());
    }

    /**
     * Row height comes from the current look-and-feel font, so rows match the text height. Cells
     * never shrink below CELL_WIDTH by cellHeight.
     */
    protected void buildView() {
        setColumnCount(daysCount);
        setRowCount(rowCount);
        rowHeight = getFontMetrics(
                new Font(PLAFChanger.getFontName(), Font.PLAIN, PLAFChanger.getFontSize())).getHeight();
        setMinimumCellSize(CELL_WIDTH, cellHeight);
        setVerticallyResizible(false);
    }

    public static int getCellHeight() {
        return cellHeight;
    }

    /**
     * We're handling case when left border of rectangle is at special edge.
     * In this case we should move rectangle by number of pixels equal to rectangle's width
     * and get special edge of previous day.
     * If rectangle is in the middle of day then it should be moved using common algorithm
     * @return
     */
    protected boolean prevColumn() {
        boolean able = (selectedColumn != 0);
        if (able) {
            // One day spans hoursCount * COLUMN_IN_HOUR columns, e.g. 10 * 4 = 40. At a day start,
            // stepping back by the rectangle's width puts its right edge on the previous day's
            // end: from column 40, a 4-column rectangle moves to 36.
            if (selectedColumn % (hoursCount * COLUMN_IN_HOUR) == 0) {
                //move using rectangle width
                selectedColumn -= (recDragged.width / columnWidth);
            } else {
                selectedColumn--;
            }
        }
        return able;
    }

    /**
     * Checks if rectangle ends at day's end
     * @return true if rectangle ends at day's end. false otherwise
     */
    protected boolean isDayEnd() {
        // The right edge is truncated to a whole column index. This is true when that index is a
        // multiple of the day width, e.g. column 40 with 40-column days, and also at 0.
        return ((recDragged.x + recDragged.width) / columnWidth) % (hoursCount * COLUMN_IN_HOUR) == 0.0f;
    }

    /**
     * Checks if rectangle event starts at day's beginning
     * @return true if rectangle starts at day's beginning, false otherwise
     */
    protected boolean isDayStart() {
        return (selectedColumn % (hoursCount * COLUMN_IN_HOUR) == 0);
    }

    protected boolean nextColumn() {
        float rightEdgeCell = ((float) (recDragged.x + recDragged.width) / columnWidth);
        // The rectangle may only move while its right edge lies left of the panel's edge.
        boolean able = (rightEdgeCell * columnWidth) < getWidth();
        if (able) {
            // At a day end the start jumps to the right edge, so the rectangle begins at the next
            // day's first column instead of straddling two days.
            if (isDayEnd()) {
                selectedColumn = (int) rightEdgeCell;
            } else {
                selectedColumn++;
            }
        }
        return able;
    }

    protected boolean prevRow() {
        boolean able = (selectedRow > 0);
        if (able) {
            selectedRow--;
        }
        return able;
    }

    protected boolean nextRow() {
        boolean able = (selectedRow < rowCount - 1);
        if (able) {
            selectedRow++;
        }
        return able;
    }

    /**
     * Draws rectangles on grid.
     * @param g
     * @param intIntervals    contains intervals to draw
     * @param color    color to paint intervals
     * @param isOutlined
     */
    protected void drawRectangles(Graphics g, Map<String,List<VisibleIndividualInfo>> intIntervals, Color color, boolean isOutlined) {
        // One Rectangle is reused for every interval drawn.
        Rectangle rect = new Rectangle();
        int dy = 0;
        int heightDelta = 0;
        // Outlined rectangles start 3 px below the row top and are 6 px shorter, leaving 3 px
        // gaps: a 16 px row gives a 10 px block at offset 3.
        if (isOutlined) {
            dy = 3;
            heightDelta = 3;
        }
        Collection<List<VisibleIndividualInfo>> collection = intIntervals.values();
        for (Iterator<List<VisibleIndividualInfo>> shedulesListIterator = collection.iterator(); shedulesListIterator.hasNext();) {
        	List<VisibleIndividualInfo> shedulesList = shedulesListIterator.next();
        	for (VisibleIndividualInfo individualInfo : shedulesList) {
        		Rectangle visibleRect = individualInfo.getVisibleRectangle();
        		// Visible rectangles are held in logical units (columns, rows) and converted to
        		// pixels here.
        		rect.x = Math.round(fromLogicalXToPthysical(visibleRect.x));
        		rect.y = Math.round(fromLogicalYToPthysical(visibleRect.y)) + dy;
        		rect.width = Math.round(fromLogicalXToPthysical(visibleRect.width));
        		rect.height = Math.round(fromLogicalYToPthysical(visibleRect.height)) - (2 * heightDelta);
                g.setColor(color);
                g.fillRect(rect.x, rect.y, rect.width, rect.height);
                if (isOutlined) {
                    g.setColor(Color.black);
                    g.drawRect(rect.x, rect.y, rect.width, rect.height);
                }
            }
        }
    }

    /**
     * Draws grid on panel
     * @param g graphics object to draw
     */
    protected void drawGrid(Graphics g) {
        g.setColor(GRID_COLOR);
        // draw horizontal grid lines.
        for (int i = 0; Math.round(i * rowHeight) < getHeight(); i++) {
            g.drawLine(0, Math.round(i * rowHeight), getWidth(), Math.round(i * rowHeight));
        }
        // draw vertical grid lines.
        for (int i = 0; Math.round(i * columnWidth) < getWidth(); i++) {
            // Vertical lines are drawn once per hour. At each day boundary a second line one pixel
            // to the right makes it two pixels thick.
            if (i % COLUMN_IN_HOUR == 0) {
                int adjustX = Math.round(i * columnWidth);
                g.drawLine(adjustX, 0, adjustX, getHeight());
                //if current column is at day's end
                if (i % (hoursCount * COLUMN_IN_HOUR) == 0) {
                    //bold vertical lines
                    g.drawLine(adjustX + 1, 0, adjustX + 1, getHeight());
                }
            }
        }
    }

    /**
     * Sets days count for busy search.
     * @param daysCount    days count
     */
    public void setDaysCount(int daysCount) {
        // The stored count is what countMarkedDays returns for the given span. Each such day gets
        // hoursCount * COLUMN_IN_HOUR columns, e.g. 5 * 10 * 4 = 200 columns.
        this.daysCount = weekDayMarks.countMarkedDays(gcStartDay, daysCount);
        setColumnCount(this.daysCount * hoursCount * COLUMN_IN_HOUR);
    }

    public int getRowHeight() {
        // rowHeight is kept as a float for drawing and rounded for callers.
        return Math.round(rowHeight);
    }

    public int getDaysCount() {
        return daysCount;
    }

    /**
     * Sets current appointment time to be able such info to selected row (user).
     * @param appointmentTime    time interval when we want to set appointment
     */
    public void setAppointmentTime(TimeInterval appointmentTime) {
        this.initCalendar();
        gcAppointmentTime.setTime(appointmentTime.getStartDateAsDate());
        PositionInterval visibleInterval = getLogicalVisibleInterval(appointmentTime);
        int startPosition = visibleInterval.getStartPosition();
        // Column 0 is treated as no selection yet, so the start comes from the interval. Otherwise
        // the current column is kept and only the width follows the interval.
        if (getSelectedColumn() == 0) {
            setLogicalPosition(startPosition, getSelectedRow());
        } else {
            setLogicalPosition(getSelectedColumn(), getSelectedRow());
        }
        setLogicalWidth(visibleInterval.getLength());
    }

    /**
     * Gets appointment time interval
     */
    protected TimeInterval getAppointmentTimeInterval() {
        TimeInterval timeInterval = new TimeInterval();
        this.initCalendar();
        gcAppointmentTime.setTime(gcStartDay.getTime());

        //where date changed
        int daysShift = getSelectedColumn() / (hoursCount * COLUMN_IN_HOUR);
        if (!weekDayMarks.isEveryDayMarked()) {
            // When some weekdays are unmarked, the shown day index differs from the calendar
            // offset, so it is converted before being added to the date.
            daysShift = weekDayMarks.countDaysToMarkedDay(gcStartDay, daysShift);
        }
        gcAppointmentTime.add(Calendar.DAY_OF_MONTH, daysShift);
        //7:00 - 8:00,    8:00 - 9:00 ...
        gcAppointmentTime.set(Calendar.HOUR_OF_DAY, startHour);
        //add shift in cells, 1 cell = AvailableTimeGrid.MINUTES_PER_ROW
        int shiftInMinutes = AvailableTimeGrid.MINUTES_PER_ROW * (getSelectedColumn() % (hoursCount * COLUMN_IN_HOUR));
        // Example with hoursCount 10, startHour 8 and 15-minute cells: column 45 is day 1, column
        // 5 within it, 75 minutes added, giving 9:15.
        gcAppointmentTime.add(Calendar.MINUTE, shiftInMinutes);
        timeInterval.setStartDate(gcAppointmentTime.getTimeInMillis());
        int durationInCells = getSelectedWidth();
        // An empty selection still yields one cell, so the end always lies after the start.
        if (durationInCells == 0) {
            durationInCells = 1;
        }
        // The end is the start plus cells * AvailableTimeGrid.MINUTES_PER_ROW minutes, in
        // milliseconds.
        timeInterval.setEndDate(
                gcAppointmentTime.getTimeInMillis() + durationInCells * AvailableTimeGrid.MINUTES_PER_ROW * 60000);
        return timeInterval;
    }

    /**
     * Sets users count
     * @param usersCount    users count to display in grid
     */
    public void setUsersCount(int usersCount) {
        setRowCount(usersCount);
    }

    public int getSelectedRow() {
        return super.getSelectedRow();
    }

    public int getSelectedColumn() {
        return super.getSelectedColumn();
    }

    /**
     * Implements moving of rectangle when we drag it by some point
     * @param e mouse event which generates dragging
     */
    protected void doRectangleDragging(MouseEvent e) {
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // The left edge is snapped to the column grid. The whole drag is ignored if the rectangle
        // would leave the panel on either side.
        int minX = getSnappedRectanglePosition(e.getX() - dx, colX);
        if (minX < 0) {
            return;
        }
        if (minX + recDragged.width > getWidth()) {
            return;
        }
        // colOffset is the pixel width of one day.
        int colOffset = Math.round(columnWidth * COLUMN_IN_HOUR * hoursCount);
        int currentDay = e.getX() / colOffset;
        // A horizontal move is accepted only when the right edge lies in the day under the mouse.
        // The edge is taken 2 px inward, so an edge exactly on a boundary belongs to the day it
        // closes. A left edge in an earlier day is clamped to the day start, so the rectangle
        // never spans two days. The row still follows the mouse.
        if (currentDay == (minX + recDragged.width - 2) / colOffset) {
            if (minX / colOffset != currentDay) {
                minX = colOffset * currentDay;
            }
            recDragged.x = minX;
        }
        // The grid's closing line is a snap line too, so a row that would leave the panel is
        // refused, as in DragRectanglePanel.
        int minY = getSnappedRectanglePosition(e.getY() - dy, rowY);
        if (minY + recDragged.height <= getHeight()) {
            recDragged.y = minY;
        }
    }

    /**
     * Implements dragging by left side of rectangle, ie moves left side of rectangle
     * and resizes it at the same time
     * @param e mouse event which generates dragging
     */
    protected void doLeftSideDragging(MouseEvent e) {
        int minX = getSnappedRectanglePosition(e.getX() - dx, colX);
        int maxX = recDragged.x + recDragged.width;
        int colOffset = Math.round(columnWidth * COLUMN_IN_HOUR * hoursCount);
        int currentDay = e.getX() / colOffset;
        // The left edge moves only if at least one column of width remains and the right edge
        // stays in the day under the mouse. Otherwise the rectangle is unchanged.
        if ((maxX - minX) >= columnWidth && currentDay == (maxX - 2) / colOffset) {
            recDragged.x = minX;
            recDragged.width = maxX - minX;
        } else {
            logger.debug("can't drag: current day - " + currentDay);
        }
    }

    /**
     * Implements resizing of rectangle when we stretch its right side
     * @param e mouse event which generates dragging
     */
    protected void doRightSideDragging(MouseEvent e) {
        int maxX = getSnappedRectanglePosition(e.getX() - dx, colX);
        int colOffset = Math.round(columnWidth * COLUMN_IN_HOUR * hoursCount);
        // The right edge follows only while the mouse, taken 2 px back, is not in a later day than
        // the left edge.
        if ((e.getX() - 2) / colOffset <= recDragged.x / colOffset) {
            recDragged.width = maxX - recDragged.x;
            // A width under 3 px resets to one column.
            if (recDragged.width < 3) {
                recDragged.width = (int) columnWidth;
            }
        }
    }

    /**
     * converts time interval into rectangle
     * @param timeInterval    timeinterval to convert
     * @param row row of panel to set rect
     */
    protected Rectangle getLogicalRectangle(TimeInterval timeInterval, int row) {
        PositionInterval visibleInterval = getLogicalVisibleInterval(timeInterval);
        return new Rectangle(visibleInterval.getStartPosition(), row, visibleInterval.getLength(), 1);
    }

    private PositionInterval getLogicalVisibleInterval(TimeInterval timeInterval) {
        int shiftInHours = calculateShiftHours(timeInterval);
        // The shift from calculateShiftHours is applied to both ends before conversion.
        int shiftInMillis = shiftInHours * 3600 * 1000;
        // Absolute positions count columns over full 24-hour days from gcStartDay. The flags then
        // map them to visible columns.
        int startPosition = calculateAbsoluteLogicalPosition(timeInterval.getStartDate() + shiftInMillis);
        int endPosition = calculateAbsoluteLogicalPosition(timeInterval.getEndDate() + shiftInMillis);
        assert startPosition >= 0 && endPosition >= 0 : "negative position for interval: " + timeInterval;
        PositionInterval absoluteInterval = new PositionInterval(startPosition, endPosition);
        assert columnVisibilityFlags != null : "columnVisibilityFlags was not initialized";
        return BusySearchUtils.convertAbsoluteToVisibleInterval(
                columnVisibilityFlags, absoluteInterval);
    }

    private int calculateAbsoluteLogicalPosition(long time) {
        // Long division truncates to whole minutes before rounding to the nearest column: 487 min
        // gives 32.47, i.e. 32, and 488 min gives 33. Times before gcStartDay give negative
        // positions.
        return Math.round(((float) ((time - gcStartDay.getTimeInMillis()) / 60000)) / MINUTES_PER_ROW);
    }

    public void setMVCModel(Object model) {
    	// The model must be a GWBusySearch; any other type throws ClassCastException.
    	GWBusySearch busySearch = (GWBusySearch)model;
    	// The flags are built before the model is passed on, because getLogicalVisibleInterval
    	// asserts they exist.
    	populateColumnVisibilityFlags(busySearch.getSearchStartTime(), busySearch.getDaysCount());
    	super.setMVCModel(model);
    }

	private void populateColumnVisibilityFlags(Date searchStartDay, int daysCount) {
        // There are 96 bits per day (24 * 4), covering whole days, not only work hours.
        int totalFlagsCount = daysCount * HOURS_IN_DAY * COLUMN_IN_HOUR;
        columnVisibilityFlags = new BitSet(totalFlagsCount);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(searchStartDay.getTime());
		for (int index=0; index<daysCount; index++) {
            // Unmarked days keep all their bits clear.
            if (weekDayMarks.isCalendarDayMarked(calendar.get(Calendar.DAY_OF_WEEK))) {
                // Example: day index 2, startHour 8, hoursCount 10 sets bits 224 up to, but not
                // including, 264.
                int columnStartIndex = ((index * HOURS_IN_DAY * COLUMN_IN_HOUR) + (IndividShedules.startHour * COLUMN_IN_HOUR));
                int columnStopIndex = columnStartIndex + (IndividShedules.hoursCount * COLUMN_IN_HOUR);
                columnVisibilityFlags.set(columnStartIndex, columnStopIndex);
            }
            // Adding to DAY_OF_WEEK advances the date by one day.
            calendar.add(Calendar.DAY_OF_WEEK, 1);
		}
	}

    /**
     * What need to do when panel is redrawed.
     * All coords of rectanges should be recalculated due to new working area size.
     */
    protected void doComponentResized() {
        // columnWidth is recomputed first, because the grid and the physical coordinates depend on
        // it.
        columnWidth = ((float) getWidth()) / columnCount;
        calculateGrid();
        updatePhysicalCoordinates();
        refreshRects();
        repaint();
    }

    public static class DayHoursPanel extends AvailableTimeGrid.DayLabels {

        //date format
        private DateFormat sdf;
        private ArrayList dayLabels;
        /**
         * Label height is the font size plus 10 px, shared by the day and hour label panels.
         */
        static int labelHeight = PLAFChanger.getFontSize() + 10;
        private WeekDayMarks weekDayMarks;

        public DayHoursPanel(int daysCount, WeekDayMarks weekDayMarks) {
            super(daysCount);
            sdf = GWCalendarUtils.getDateFormatFull();
            if (weekDayMarks == null) {
                throw new IllegalArgumentException("weekDayMarks is null");
            }
            this.weekDayMarks = weekDayMarks;
        }

        protected void init() {
            super.init();
            dayLabels = new ArrayList();
            height = labelHeight;
        }

        /**
         * set title of label what is being displayed.
         * @param label to display title
         * @param calendar calendar of day 
         * @param isShort whether the title should be short
         */
        protected void setTextToLabel(JLabel label, Calendar calendar, boolean isShort) {
            label.setText(sdf.format(calendar.getTime()));
        }

        /**
         * Used for geting label from dayLabels array.
         * @param j index of element in array
         */
        protected JLabel getLabel(int j) {
            return (JLabel) dayLabels.get(j);
        }

        public void setDaysCount(int numberOfDays) {
            // The names list is emptied before the superclass call, so it is rebuilt for the new
            // count.
            dayLabels.clear();
            super.setDaysCount(numberOfDays);
            // Two label rows tall: day name over hour strip. Width example with CELL_WIDTH 6, 10
            // hours and 5 days: 6 * 4 * 10 * 5 = 1200 px.
            Dimension minimumSize = new Dimension((CELL_WIDTH * COLUMN_IN_HOUR * hoursCount * numberOfDays), (height * 2));
            setMinimumSize(minimumSize);
            setPreferredSize(minimumSize);
        }

        public void addLabel() {
            JPanel pnLabel = new JPanel(new BorderLayout());
            JLabel newLabel = new OrientableLabel(" ");
            newLabel.setHorizontalAlignment(JLabel.CENTER);
            dayLabels.add(newLabel);
            pnLabel.add(newLabel, BorderLayout.NORTH);
            // The hour strip receives hoursCount as its label count, one label per work hour.
            pnLabel.add(new SimpleHourLabel(hoursCount), BorderLayout.SOUTH);
            pnLabel.setBorder(labelBorder);
            add(pnLabel);
        }

        public void removeLabel() {
            super.removeLabel();
            //remove last label name.
            dayLabels.remove(dayLabels.size() - 1);
        }

        public void setTitles(Date start, Date end) {
            gcStartDay.setTime(start);
            Calendar gc = GWCalendarUtils.getToday();
            gc.setTime(start);
            boolean isShort = isShortTitle();
            int i = 0;
            for (int size = getComponentCount(); i < size; i++) {
                JLabel l = getLabel(i);
                if (l == null) {
                    break;
                }
                // Unmarked weekdays are skipped, so each label gets the next marked date. At least
                // one weekday must be marked for this loop to end.
                while (!weekDayMarks.isCalendarDayMarked(gc.get(Calendar.DAY_OF_WEEK))) {
                    gc.add(Calendar.DAY_OF_MONTH, 1);
                }
                setTextToLabel(l, gc, isShort);
                gc.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        static class SimpleHourLabel extends AvailableTimeGrid.DayLabels {

            //hour format
            private SimpleDateFormat sdf;
            //gc pointer to iterate time
            private Calendar gc;

            public SimpleHourLabel(int numberOfDays) {
                super();
                sdf = new SimpleDateFormat("hh", EngineCommandManager.getLocale());
                gc = GWCalendarUtils.getToday();
                // hoursCount arrives here as numberOfDays, so the count means hour labels.
                setDaysCount(numberOfDays);
                setTitles(GWCalendarUtils.getToday().getTime(), GWCalendarUtils.getToday().getTime());
            }

            protected void init() {
                super.init();
                height = labelHeight;
            }

            /**
             * The date arguments are unused; titles depend only on startHour.
             */
            public void setTitles(Date startDate, Date endDate) {
                int i = 0;
                for (int size = getComponentCount(); i < size; i++) {
                    JLabel l = getLabel(i);
                    if (l == null) {
                        break;
                    }
                    gc.set(Calendar.HOUR_OF_DAY, startHour + i);
                    String hour = sdf.format(gc.getTime());
                    // "hh" gives zero-padded 12-hour values. A leading zero is dropped, so "08"
                    // becomes "8" while "12" is unchanged.
                    if (hour.startsWith("0") && hour.length() > 1) {
                        hour = hour.substring(1);
                    }
                    l.setText(hour);
                }
            }
        }
    }

    private class ISKeyListener extends KeyAdapter {

        /**
         * Moves the selected rectangle with the left and right keys,
         * or resizes it when Shift is held.
         *
         * @param keyEvent
         */
        public void keyPressed(KeyEvent keyEvent) {
            if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || keyEvent.getKeyCode() == KeyEvent.VK_KP_RIGHT) {
                if (keyEvent.isShiftDown()) {
                    // For a rectangle already ending at a day end, the start steps back one column
                    // first. It then grows leftward and its end stays on the boundary.
                    if (isDayEnd() && !isDayStart()) {
                        prevColumn();
                        updateRecPosition();
                    }
                    // A rectangle that starts and ends on day boundaries keeps its width.
                    if (isDayStart() && isDayEnd()) {
                        /// do nothing.
                    } else {
                        /// resize.
                        recDragged.width += CELL_WIDTH;
                        // Logical coordinates are recomputed after the pixel width changes.
                        convertPhysicalXYToLogical(recDragged);
                    }
                }
                // The position is updated only while the rectangle and the selected column stay
                // inside the panel.
                if ((recDragged.x + recDragged.width <= getWidth())
                        && selectedColumn * columnWidth < getWidth()) {
                    updateRecPosition();
                }
            } else {
                if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_KP_LEFT) {
                    if (keyEvent.isShiftDown()) {
                        recDragged.width -= CELL_WIDTH;
                        convertPhysicalXYToLogical(recDragged);
                    }
                    updateRecPosition();
                }
            }
        }
    }
}

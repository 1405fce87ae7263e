/*
 * Shows busy times in a grid with one column per day and ROW_COUNT rows per day, each covering
 * MINUTES_PER_ROW minutes, on top of TimeGridPanel. setAppointmentTime and getLogicalRectangle
 * turn a TimeInterval into logical cells (day column, row, height in rows), and
 * getAppointmentTimeInterval turns the current selection back into a TimeInterval. drawRectangles
 * paints busy blocks from those logical cells, and drawGrid adds hour and day lines. The key
 * listener grows or shrinks the dragged block with Shift+Up/Down and then sends RECIPIENT_SELECTED
 * to the controller. The nested classes give the hour and day header panels and their borders.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.DayLabelsPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.HourLabelsPanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

public class AvailableTimeGrid extends TimeGridPanel implements MVCView {
	/* number of minutes represented by single row */
	public static int MINUTES_PER_ROW = 15;
	private static final Color GRID_COLOR = new Color(170, 170, 170);
	/**
	 * 96 rows of 15 minutes give 1440 minutes, one full day; isDayEnd and the HourLabels height
	 * depend on this count.
	 */
	private static final int ROW_COUNT = 96;
	/**
	 * Uses integer division, so a font size of 12 gives 12 / 4 + 1 = 4 pixels per row.
	 */
	public static final int CELL_HEIGHT = PLAFChanger.getFontSize() / 4 + 1;
	
	public AvailableTimeGrid(GWBusySearch busySearch, MVCController busySearchFramController) {
		super(busySearchFramController);
		this.busySearch = busySearch; 
		this.addKeyListener(new ATGKeyListener());
	}

	/**
	 * The minimum cell width of 26 matches the 26 pixels per day used by DayLabels.setDaysCount,
	 * so the header columns line up with the grid columns.
	 */
	protected void buildView() {
		setColumnCount(daysCount);
		setRowCount(rowCount);
		setMinimumCellSize(26, CELL_HEIGHT);
		setHorizontallyResizible(false);
	}

	protected boolean isDayEnd() {
		// The bottom edge of the dragged block, counted in rows, is a whole multiple of ROW_COUNT;
		// for example y + height = 96 * rowHeight gives 96 % 96 = 0, so the block ends at
		// midnight.
		return (recDragged.y + recDragged.height) / rowHeight % ROW_COUNT == 0.0f;
	}
	
	protected boolean isDayStart() {
		return selectedRow == 0;
	}

	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.application.controls.busysearch.TimeGridPanel#nextRow()
	 */
	protected boolean nextRow() {
		// yy is the row index of the block's bottom edge; the move is allowed only while that edge
		// is still inside the component.
		float yy = (recDragged.y + recDragged.height) / rowHeight;
		boolean ret = (yy * rowHeight) <= getHeight();
		if (ret){
			if (isDayEnd()) {
				if (selectedColumn < columnCount - 1) {
					selectedRow = (int)(yy);
				}
			} else { 
				selectedRow++;
			}
		}
		return ret;
	}
	
	protected boolean prevRow() {
		// Refuses only at the first row of the first column; a block at row 0 of a later column
		// wraps to the end of the previous day.
		boolean ret = !((selectedColumn == 0) && isDayStart());
		if (ret) {
			if (isDayStart()) {
				if (selectedColumn > 0) {
					// Places the block so that it ends at the day's last row; with 96 rows and a
					// block 4 rows high, this gives row 92.
					selectedRow = (int)(rowCount - recDragged.height / rowHeight);
					selectedColumn--;
				}
			} else {
				selectedRow--;
			}
		}
		return ret;
	}
	
	protected boolean prevColumn() {
		boolean ret = (selectedColumn > 0);
		if (ret)
			selectedColumn--;
		return ret;
	}

	protected boolean nextColumn() {
		// Allowed while the right edge of the dragged block is left of the component's right edge.
		boolean ret = recDragged.x + recDragged.width < getWidth();
		if (ret){
			selectedColumn++;
		}
		return ret;
	}


	/**
	 * Each VisibleIndividualInfo holds a logical rectangle that is scaled to pixels here. A drop
	 * shadow moves x right by 3, makes the width 6 narrower and adds a black outline; a plain
	 * block moves right by 1.
	 */
	protected void drawRectangles(Graphics g, Map<String, List<VisibleIndividualInfo>> busyTimes, Color c, boolean is_drop_shadow) {
		Rectangle rect = new Rectangle();
		Rectangle phRect = new Rectangle();
		int xOffset = is_drop_shadow ? 3 : 1;
		int widthExtra = is_drop_shadow ? 3 : 0;
		boolean isLTR = getComponentOrientation().isLeftToRight();
		for (List<VisibleIndividualInfo> queue : busyTimes.values()) {
		for (VisibleIndividualInfo visInfo  : queue) {
			rect = visInfo.getVisibleRectangle();
			phRect.x = Math.round(fromLogicalXToPthysical(rect.x)) + xOffset; 
			phRect.y = Math.round(fromLogicalYToPthysical(rect.y));
			phRect.width = Math.round(fromLogicalXToPthysical(rect.width)) - widthExtra * 2;
			phRect.height = Math.round(fromLogicalYToPthysical(rect.height));
			if (!isLTR)
				phRect.x = getWidth() - phRect.x - phRect.width + 1;
			g.setColor(c);
			g.fillRect(phRect.x, phRect.y, phRect.width, phRect.height);
			if (is_drop_shadow){
				g.setColor(Color.BLACK);
				g.drawRect(phRect.x, phRect.y, phRect.width, phRect.height);
			}
		}
		}
		
	}

	/**
	 * Horizontal lines fall every 4 rows, which is every hour at 15 minutes per row. Row 0 gets no
	 * line, and column 0 gets a line at x = 0.
	 */
	protected void drawGrid(Graphics g) {
		/* displays horizontal hour lines and vertical day lines */
		g.setColor(GRID_COLOR);
		for (int i = 1; i < rowCount; i++) {
			if (i % 4 == 0) {
				g.drawLine(0, Math.round(i * rowHeight), getWidth(), Math.round(i * rowHeight));
			}
		}
		for (int i = 0; i < columnCount; i++) {
			g.drawLine(Math.round(i * columnWidth), 0, Math.round(i * columnWidth), getHeight());
		}
	}

	public void setDaysCount(int days) {
		daysCount = days;
		setColumnCount(daysCount);
	}

	/**
	 * Truncates row and height. An offset of 1530 minutes gives day 1 and row 90 / 15 = 6 (01:30),
	 * and a 45-minute meeting gives 3 rows. Fills the shared gcAppointmentTime.
	 */
	protected void setAppointmentTime(TimeInterval timeInterval) {
		initCalendar();
		int MINUTES_PER_DAY = 24 * 60;
		gcAppointmentTime.setTime(timeInterval.getStartDateAsDate());
		long workingDaysCount = calculateShiftHours(timeInterval);
		// Minutes since gcStartDay, plus the calculateShiftHours result counted as hours (times
		// 60).
		long appointmentOffset =(gcAppointmentTime.getTimeInMillis() - gcStartDay.getTimeInMillis()) / (1000 * 60) + (workingDaysCount * 60);
		int d_logical = (int)appointmentOffset / MINUTES_PER_DAY;
		int row_logical = (int)(appointmentOffset % MINUTES_PER_DAY) / MINUTES_PER_ROW;
		int height_logical = (int)(timeInterval.getEndDate() - timeInterval.getStartDate()) / (1000 * 60 * MINUTES_PER_ROW);
		setLogicalPosition(d_logical, row_logical);
		setLogicalHeight(height_logical);
		setLogicalWidth(1);
		
	}

	/**
	 * Uses the same mapping as setAppointmentTime but rounds instead of truncating: a start 7
	 * minutes into the day gives row 0 and one 8 minutes in gives row 1; a 50-minute interval
	 * gives 3.33, so 3 rows. The result has x as the day, y as the row and width 1.
	 */
	protected Rectangle getLogicalRectangle(TimeInterval timeIntrvl, int iCntDays) {
		int MINUTES_PER_DAY = 24 * 60;
		long appointmentOffset = 0;
		int hoursCosumed = 0;
		int row = 0;
		int height = 0;
		float fractToTrim = 0.f;
		/* find startDate appointment offset in minutes*/
		appointmentOffset =(timeIntrvl.getStartDate() - gcStartDay.getTimeInMillis()) / (1000 * 60) + (calculateShiftHours(timeIntrvl) * 60) ;
		int day = (int)appointmentOffset / MINUTES_PER_DAY;
		/* find inside-day row based on appointmentOffset */
		row = Math.round((float)(appointmentOffset % MINUTES_PER_DAY) / MINUTES_PER_ROW);
		// calculate cell height based on number of rows of appointment duration
		height = Math.round((float)(timeIntrvl.getEndDate() - timeIntrvl.getStartDate()) / (60000 * MINUTES_PER_ROW));
		return new Rectangle(day, row, 1, height);
	}


	/**
	 * Works the other way from setAppointmentTime, with no shift-hours adjustment: column 2, row
	 * 36 and height 4 give gcStartDay plus 2 days at 09:00, lasting 60 minutes. Overwrites
	 * gcAppointmentTime.
	 */
	protected TimeInterval getAppointmentTimeInterval() {
		gcAppointmentTime.setTime(gcStartDay.getTime());
		gcAppointmentTime.add(Calendar.DAY_OF_MONTH, getSelectedColumn());
		gcAppointmentTime.add(Calendar.MINUTE , getSelectedRow() * MINUTES_PER_ROW);
		return new TimeInterval(gcAppointmentTime.getTimeInMillis(), gcAppointmentTime.getTimeInMillis() + getSelectedHeight() * MINUTES_PER_ROW * 60 * 1000);
	}

	public Object getMVCModel() {
		return null;
	}
	
	/**
	 * A header with one label per day, showing a short weekday name above the day of the month.
	 */
	static class DayLabels extends DayLabelsPanel {
		protected SimpleDateFormat sdf;

		public DayLabels() {
			this(7);
		}
		/**
		 * @param dayCount
		 */
		public DayLabels(int dayCount) {
			super(dayCount);
			setLayout(null);
			setDaysCount(dayCount);
			DateFormatSymbols bs = new DateFormatSymbols(EngineCommandManager.getLocale());
			// DateFormatSymbols indexes short weekdays by the Calendar constants SUNDAY=1 to
			// SATURDAY=7, so the names are copied starting at index 1 and slot 0 is left empty.
			// This holds at most seven names.
			String [] translatedDays = new String[8];
			System.arraycopy(GWCalendarUtils.dayShortestNames, 
					0, translatedDays, 1, GWCalendarUtils.dayShortestNames.length);
			translatedDays[0] = "";
			bs.setShortWeekdays(translatedDays);
			
			sdf = new SimpleDateFormat("E", bs);
			// Formats in the time zone from the options, so the weekday shown matches the user's
			// configured zone.
			sdf.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());
		}

		protected void init() {
			super.init();
			labelBorder = new BusyDayLabelBorder();
			// Leaves room for the two-line HTML label.
			height = PLAFChanger.getFontSize() * 2 + 10;
		}

		protected void setTextToLabel(JLabel dl, Calendar iCal, boolean bFirst){
			dl.setText("<html> <P ALIGN=CENTER>" + sdf.format(iCal.getTime()) + "<br>" + iCal.get(Calendar.DAY_OF_MONTH) 
					+ "</P> </html>"); 
		 
		}
		public void setDaysCount(int d){
			super.setDaysCount(d);
			setPreferredSize(new Dimension(26 * d, height));
		}

		private int minCellWidth = 10;
		
		/**
		 * Divides the width evenly as a float and rounds each edge, so the widths add up exactly
		 * to the width. With a width of 100 and 3 labels the widths are 33, 34 and 33. Below
		 * minCellWidth each label uses the minimum and the labels run past the panel.
		 * Right-to-left layout places the components in reverse order.
		 */
		public void doLayout(){
			Dimension pref = null;
			int compCount = getComponentCount();
			float realWidth = ((float)getWidth()) / compCount;
			if (realWidth < minCellWidth)
				realWidth = minCellWidth;
			boolean isLTR = getComponentOrientation().isLeftToRight();
			for (int i = 0; i < compCount; i++) {
				getComponent(isLTR ? i : compCount - i - 1).setBounds(Math.round(i * realWidth), 0,
						Math.round((i + 1) * realWidth) - Math.round(i * realWidth), getHeight());
			}
		}

		public void setMinimumCellWidth(int minCellWidth) {
			this.minCellWidth = minCellWidth;
			
		}
		
	}

	static class HourLabels extends HourLabelsPanel {
		static final public int ROW_WIDTH = PLAFChanger.getFontSize() * 2 + 11;
		public HourLabels() {
			super(new BusyHourLabelBorder());
			// The height matches the grid's ROW_COUNT rows of CELL_HEIGHT pixels, so the hour
			// labels scroll in line with the rows.
			Dimension d = new Dimension(ROW_WIDTH, ROW_COUNT * CELL_HEIGHT);
			setMinimumSize(d);
			setPreferredSize(d);
			setOpaque(true);
			setBackground(UIManager.getColor("Frame.background"));
		}
		
		protected void init() {
		}
		
		protected DateFormat getTimeFormat() {
			return DateAndTimeFormattingUtils.getHoursFormat();
		}
		
		protected JComponent getLabel(Calendar gc, DateFormat timeFormat) {
			JLabel label = new OrientableLabel(timeFormat.format(gc.getTime()));
			label.setHorizontalAlignment(SwingConstants.CENTER);
			return label;
		}
	}

	/**
	 * Draws a bevel: a dark left edge with a white inner highlight, and black top and bottom
	 * lines. isLast adds a black right edge for the final column.
	 */
	static public class BusyDayLabelBorder extends AbstractBorder {
		private boolean isLast = false;

		public BusyDayLabelBorder(boolean isLast) {
			super();
			this.isLast = isLast;
		}
		public BusyDayLabelBorder() {
			super();
		}

		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			g.setColor(Color.DARK_GRAY);
			g.drawLine(0,0,0,height);
			g.setColor(Color.WHITE);
			g.drawLine(1,1,1,height);//vertical
			g.drawLine(1,1,width,1);
			g.setColor(Color.BLACK);
			g.drawLine(0,0, width, 0);//horizontal
			g.drawLine(0,height-1, width,height-1);
			if (isLast){
				g.setColor(Color.BLACK);
				g.drawLine(width -1,0, width -1,height );
			}
		}

	}
	/**
	 * Draws a black outline with a dark-gray bottom line and a white inner highlight at the top
	 * and left.
	 */
	private static class BusyHourLabelBorder extends AbstractBorder {

		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			g.setColor(Color.BLACK);
			g.drawLine(0,0, width -1, 0);//horizontal topmost
			g.drawLine(0,0, 0, height -1);//vertical left side
			g.drawLine(width -1,height -1, width -1, 0);//vertical right side
			g.setColor(Color.DARK_GRAY);
			g.drawLine(width -1,height -1, 0, height -1);//horizontal bottommost
			g.setColor(Color.WHITE);
			g.drawLine(1,1,1, height - 2);//vertical left side inner
			g.drawLine(1,1,width - 2, 1);
		}

	}
	
	/**
	 * Handles only Up and Down. Without Shift, it only updates the block position and notifies the
	 * controller. With Shift, Down adds one row of height and Up removes one.
	 */
	private class ATGKeyListener extends KeyAdapter {
		
		public void keyPressed(KeyEvent ke) {
			if (ke.getKeyCode() == KeyEvent.VK_DOWN || ke.getKeyCode() == KeyEvent.VK_KP_DOWN){
				if (ke.isShiftDown()){
					// If the block already ends at a day boundary, it first steps back a row so
					// the extra row stays within the day.
					if (isDayEnd() && !isDayStart()){
						prevRow();
						updateRecPosition();
					}
					if (!isDayStart() || !isDayEnd()){
						recDragged.height += rowHeight;
						convertPhysicalXYToLogical(recDragged);	
					}
				}
				// Notifies only while the block's right edge and the selected column's left edge
				// are within the component width.
				if ((recDragged.x + recDragged.width <= getWidth() && selectedColumn * columnWidth < getWidth())) {
					updateRecPosition();
					getController().processCommand(new Command(Commands.RECIPIENT_SELECTED));
				}
			} else if (ke.getKeyCode() == KeyEvent.VK_UP || ke.getKeyCode() == KeyEvent.VK_KP_UP){
				if (ke.isShiftDown()){
					recDragged.height -= rowHeight;
					convertPhysicalXYToLogical(recDragged);	
				}
				updateRecPosition();
				getController().processCommand(new Command(Commands.RECIPIENT_SELECTED));
			}
		}
	}
}

/*
 * Draws a busy-search grid where each column is a day and each row a quarter hour, and maps time
 * intervals to and from grid cells measured from gcStartDay. buildView sizes the grid from
 * daysCount and rowCount. setAppointmentTime and getLogicalRectangle turn intervals into cells,
 * and getAppointmentTimeInterval turns the current selection back into an interval. drawRectangles
 * and drawGrid paint entries and grid lines through the inherited logical-to-physical conversions.
 * Nested border and label classes supply the hour labels beside the grid and the day labels above
 * it.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.DayLabelsPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.HourLabelsPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

import org.apache.log4j.Logger;

/**
 *  - part of Busy Search FrameWork; 
 * 	  present how much time will an participants be free during the next days.
 *   
 *   @see GWBusySearch
 */
public class AvailableTimePanel extends TimePanel implements MVCView
{
	private static Logger logger = Logger.getLogger(AvailableTimePanel.class);
	private static final Color GRID_COLOR = new Color(170, 170, 170);
	
	/**
	 * 96 rows of 15 minutes cover the 1440 minutes of one day; HourLabels also reads rowCount to
	 * size itself.
	 */
	public static int rowCount = 96;
	public static int MINUTES_PER_ROW = 15;
	
	public AvailableTimePanel(GWBusySearch busySearch, MVCController controller)
	{	
		super(controller);
		this.busySearch = busySearch;
	}
	
	protected void buildView()
	{
		setColumnCount(daysCount);
		setRowCount(rowCount);
		// The 26 and 4 here match the 26 pixels per day used by DayLabels and the 4 pixels per row
		// used by HourLabels, so the labels line up with the cells.
		setMinimumCellSize(26, 4);
		setHorizontallyResizible(false);
	}
	
	/*
	 * Fills the visible rectangles of every entry; framed rectangles are inset and get a black outline
	 */
	protected void drawRectangles(Graphics g, Map visibleInfos, Color color, boolean framed)
	{
		Rectangle physical = new Rectangle();
		new Rectangle();
		// Unframed boxes shift right by 1 pixel; framed ones shift by 3 and shrink by 6, so with a
		// 26-pixel column a framed box is 20 pixels wide and its outline stays inside the column.
		int xOffset = 1;
		int widthInset = 0;
		if (framed) {
			xOffset = 3;
			widthInset = 3;
		}
		Iterator iterator = visibleInfos.values().iterator();
		while (iterator.hasNext()) {
			// Each map value must be an ArrayList of VisibleIndividualInfo, or the casts throw
			// ClassCastException.
			List infos = (ArrayList) iterator.next();
			for (int index = 0; index < infos.size(); index ++) {
				Rectangle visibleRectangle = ((TimePanel.VisibleIndividualInfo) infos.get(index)).getVisibleRectangle();
				// Each coordinate is converted and rounded separately, so box edges can differ by
				// a pixel from the grid lines.
				physical.x = Math.round(fromLogicalXToPthysical(visibleRectangle.x)) + xOffset;
				physical.y = Math.round(fromLogicalYToPthysical(visibleRectangle.y));
				physical.width = Math.round(fromLogicalXToPthysical(visibleRectangle.width)) - widthInset * 2;
				physical.height = Math.round(fromLogicalYToPthysical(visibleRectangle.height));
				g.setColor(color);
				g.fillRect(physical.x, physical.y, physical.width, physical.height);
				if (framed) {
					g.setColor(Color.black);
					g.drawRect(physical.x, physical.y, physical.width, physical.height);
				}
			}
		}
	}
	
	/* 
	 * Draw the grid
	 */
	protected void drawGrid(Graphics g)
	{
		g.setColor(GRID_COLOR);
		for (int i = 1; i < rowCount; i ++) {
			// Only every fourth row boundary, one per hour, gets a line; starting at 1 leaves the
			// top edge undrawn.
			if (i % 4 == 0)
				g.drawLine(0, Math.round(i * rowHeight), getWidth(), Math.round(i * rowHeight));
		    
		}

		// Each column gets a line on its left edge, including x = 0.
		for (int i = 0; i < columnCount; i ++)
			g.drawLine(Math.round(i * columnWidth), 0, Math.round(i * columnWidth), getHeight());
	}
	
	public void setDaysCount(int daysCount)
	{
		// The column count is updated with the stored value so the grid width follows the number
		// of days shown.
		this.daysCount = daysCount;
		setColumnCount(this.daysCount);
	}
	
	/*
	 * Converts the interval into a column (day), a row (quarter hour) and a height in rows
	 */
	protected void setAppointmentTime(TimeInterval interval)
	{
		initCalendar();
		int minutesPerDay = 1440;
		gcAppointmentTime.setTime(interval.getStartDateAsDate());
		// Example: a start 2 days and 9:30 after the start day gives 3450 minutes, so column 2 and
		// row 570 / 15 = 38; a one-hour interval gives a height of 4 rows. Integer division drops
		// any part of a quarter hour.
		long minutesFromStart = (gcAppointmentTime.getTimeInMillis() - gcStartDay.getTimeInMillis()) / 60000L;
		int column = (int) minutesFromStart / minutesPerDay;
		int row = (int) (minutesFromStart % minutesPerDay) / MINUTES_PER_ROW;
		int height = (int) (interval.getEndDate() - interval.getStartDate()) / (MINUTES_PER_ROW * 60000);
		setLogicalPosition(column, row);
		setLogicalHeight(height);
		setLogicalWidth(1);
	}
	
	protected Rectangle getLogicalRectangle(TimeInterval interval, int index)
	{
		int minutesPerDay = 1440;
		long startMinutes = 0L;
		int column = 0;
		int row = 0;
		int height = 0;
		float ratio = 0.0F;
		// Unlike setAppointmentTime, this rounds to the nearest row: 577 minutes gives 38.47,
		// which is row 38, while 578 minutes gives row 39. The width is always one column, and
		// index is not used.
		long minutesFromStart = (interval.getStartDate() - gcStartDay.getTimeInMillis()) / 60000L;
		int dayIndex = (int) minutesFromStart / minutesPerDay;
		int rowIndex = Math.round((float) (minutesFromStart % minutesPerDay) / MINUTES_PER_ROW);
		int rowSpan = Math.round((float) (interval.getEndDate() - interval.getStartDate()) / (60000 * MINUTES_PER_ROW));
		return new Rectangle(dayIndex, rowIndex, 1, rowSpan);
	}
	
	protected TimeInterval getAppointmentTimeInterval()
	{
		// This is the inverse mapping: column 2, row 38 and height 4 give the start day plus 2
		// days plus 570 minutes, with an end 60 minutes later.
		gcAppointmentTime.setTime(gcStartDay.getTime());
		gcAppointmentTime.add(Calendar.DATE, getSelectedColumn());
		gcAppointmentTime.add(Calendar.MINUTE, getSelectedRow() * MINUTES_PER_ROW);
		return new TimeInterval(gcAppointmentTime.getTimeInMillis(),
				gcAppointmentTime.getTimeInMillis() + getSelectedHeight() * MINUTES_PER_ROW * 60000);
	}
	
	/* 
	 * (non-Javadoc)
	 * @see com.syreren.mvc.MVCView#getMVCModel()
	 */
	public Object getMVCModel()
	{
		return null;
	}
	
	/*
	 * This class is a border for hour labels
	 */
	static class BusyHourLabelBorder extends AbstractBorder
	{
	    /**
	     * Draws from the component origin, not from x and y: a dark-gray left edge with a white
	     * highlight inside it, and a black top line.
	     */
	    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	    {
			g.setColor(Color.darkGray);
			g.drawLine(0, 0, 0, height);
		
			g.setColor(Color.white);
			g.drawLine(1, 1, 1, height);
		
			g.drawLine(1, 1, width, 1);
			
			g.setColor(Color.black);
			g.drawLine(0, 0, width, 0);
	    }
	}
	
	/*
	 * This class is a border for day labels
	 */
	static class BusyDayLabelBorder extends AbstractBorder
	{
	    /**
	     * The same as the hour border, plus a black bottom line that separates the day labels from
	     * the grid.
	     */
	    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	    {
			g.setColor(Color.darkGray);
			g.drawLine(0, 0, 0, height);
		
			g.setColor(Color.white);
			g.drawLine(1, 1, 1, height);
		
			g.drawLine(1, 1, width, 1);
			
			g.setColor(Color.black);
			g.drawLine(0, 0, width, 0);
			
			g.drawLine(0, height - 1, width, height - 1);
	    }
	}
	
	/**
	 * Hour labels with a simple border
	 */
	static class HourLabels extends HourLabelsPanel
	{
		/**
		 * 96 rows at 4 pixels each give a preferred height of 384 pixels.
		 */
		Dimension dim = new Dimension(35, AvailableTimePanel.rowCount * 4);
		
		public HourLabels()
		{
			super(new BusyHourLabelBorder());
			setMinimumSize(dim);
			setPreferredSize(dim);
			setOpaque(true);
			setBackground(UIManager.getColor("Frame.background"));
		}
		
		protected void init()
		{
		}
		
		protected DateFormat getTimeFormat()
		{
			// The pattern "h" prints the 12-hour clock hour with no am or pm marker, in the client
			// locale and the configured time zone.
			SimpleDateFormat format = new SimpleDateFormat("h", GWClient.getGwCommandManager().getLocale());
			format.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());
			return format;
		}
		
		protected JComponent getLabel(GregorianCalendar calendar, DateFormat format)
		{
			JLabel label = new JLabel(format.format(calendar.getTime()));
			label.setHorizontalAlignment(JLabel.CENTER);
			return label;
		}
	}
	
	static class DayLabels extends DayLabelsPanel
	{
		/**
		 * The constructor replaces this value through setDaysCount, which sets the width to 26
		 * pixels per day.
		 */
		private Dimension dim = new Dimension(26, height);
		protected SimpleDateFormat sdf = new SimpleDateFormat("E", GWClient.getGwCommandManager().getLocale());
		private int minCellWidth = 10;
		
		public DayLabels()
		{
			this(7);
		}
		
		public DayLabels(int daysCount)
		{
			super(daysCount);
			setLayout(null);
			setDaysCount(daysCount);
			sdf.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());
		}
		
		protected void init()
		{
			super.init();
			// A fixed height of 40 leaves room for the two text lines that setTextToLabel writes.
			labelBorder = new BusyDayLabelBorder();
			height = 40;
		}
		
		/*
		 * Shows the first letter of the day name above the day of the month
		 */
		protected void setTextToLabel(JLabel label, GregorianCalendar calendar, boolean selected)
		{
			// Example: a Monday the 14th in an English locale shows "M" centred above "14".
			label.setText("<html> <P ALIGN=CENTER>" + sdf.format(calendar.getTime()).substring(0, 1) + "<br>"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "</P> </html>");
		}
		
		public void setDaysCount(int daysCount)
		{
			super.setDaysCount(daysCount);
			// Seven days give a width of 182 pixels.
			dim = new Dimension(26 * daysCount, height);
			setMinimumSize(dim);
			setPreferredSize(dim);
		}
		
		public void doLayout()
		{
			Object component = null;
			// Cells split the width evenly, but never narrower than minCellWidth, so narrow panels
			// let labels run past the edge. With no components the loop does not run.
			float cellWidth = (float) getWidth() / getComponentCount();
			if (cellWidth < minCellWidth)
				cellWidth = minCellWidth;
			// Bounds come from rounded running edges so gaps do not add up: width 100 with 7
			// labels gives a cell of 14.29, so label 1 starts at x = 14 and is 15 pixels wide.
			for (int i = 0; i < getComponentCount(); i ++)
				getComponent(i).setBounds(Math.round(cellWidth * i), 0,
						Math.round(cellWidth * (i + 1)) - Math.round(cellWidth * i), getHeight());
		}
		
		public void setMinimumCellWidth(int minCellWidth)
		{
			// This sets the lower bound that doLayout applies to the cell width.
			this.minCellWidth = minCellWidth;
		}
	}
}

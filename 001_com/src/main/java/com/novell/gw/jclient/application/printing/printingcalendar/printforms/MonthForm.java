package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.DayCell;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class MonthForm extends CalendarForm {

	private static Logger logger = Logger.getLogger (MonthForm.class);
	
	protected IItemList itemList;
	
	/**
	 * Forty-two cells cover a grid of six rows of seven days; the previous and next mini-months
	 * each keep their own cell arrays.
	 */
	private DayCell prevCalDayCells[] = new DayCell[42];
	
	/**
	 * One label cell for each of the seven weekdays.
	 */
	private DayCell prevCalLabelCells[] = new DayCell[7];
	
	private DayCell nextCalDayCells[] = new DayCell[42];
	
	private DayCell nextCalLabelCells[] = new DayCell[7];
	
	protected final static int VERTICAL_INSET = 3;
	
	protected final Font monthNameFont = new Font ( CalendarForm.FNT_PLAIN.getFontName(), Font.PLAIN, 12);

	private final static int HORIZONTAL_INSET = 3;
	
	public final static int DASH_LENGTH = 5;
	
	protected final Font dayOfMonthFont = new Font(CalendarForm.FNT_PLAIN.getFontName(), Font.PLAIN, 9);
	
	protected Dimension dayOfMonthDimension;
	
	private final Font dayNameFont = new Font(CalendarForm.FNT_PLAIN.getFontName(), Font.PLAIN, 12);
	
	/**
	 * Items are added when their cell is printed and removed as each one is reached, so items not
	 * reached before a cell fills up stay here. Nothing in this class clears it between calls.
	 */
	private List<AbstarctItemBean> remainedAppointments = new ArrayList<AbstarctItemBean>();
	
	public MonthForm (MVCController aController) {
		super (aController);
	}
	
	@Override
	protected void changeDateValues (Calendar date) {
		// Calendar.MONTH is zero-based, so it indexes monthNames directly.
		dateMonth = GWCalendarUtils.monthNames[date.get(Calendar.MONTH)];
		dateYear  = String.valueOf (date.get(Calendar.YEAR));
	}
		
	protected void printPreviousMonthCalendar (Graphics aGraphics, int xPos) {
		Calendar c = getCurrentPrintDay();
		c.add (Calendar.MONTH, -1);
		changeDateValues (c);
		// Construct title for calendar
		String calTitle = GWCalendarUtils.monthNames[c.get(Calendar.MONTH)]	+ " " + dateYear;
		// Get starting x point, depending on orientation

		int xFirst;
		// In left-to-right layout the previous month sits at the left edge; in right-to-left
		// layout it is aligned so that it ends at xPos.
		if ( true == CalendarForm.isLeftToRight )
			xFirst = 0;
		else
			xFirst = xPos - monthlyCalendarFontAttributes.calculateMonthlyCalendarWidth();

		 aGraphics.setFont(monthlyCalendarFontAttributes.getFont());

		 drawMonth (aGraphics, calTitle, xFirst, prevCalLabelCells, prevCalDayCells, c);
	}
	
	protected void printNextMonthCalendar (Graphics aGraphics, int xPos) {
		Calendar c = getCurrentPrintDay();
		c.add (Calendar.MONTH, 1);
		changeDateValues (c);
		// Construct title for calendar and get starting x point,
		// depending on orientation
		String calTitle = dateMonth + " " + dateYear;

		int xFirst;
		// This mirrors the previous month: at xPos in left-to-right layout, at the left edge in
		// right-to-left layout.
		if ( true == CalendarForm.isLeftToRight )
			xFirst = xPos - monthlyCalendarFontAttributes.calculateMonthlyCalendarWidth();
		else
			xFirst = 0;

		aGraphics.setFont(monthlyCalendarFontAttributes.getFont());

		drawMonth (aGraphics, calTitle, xFirst, nextCalLabelCells, nextCalDayCells, c );
	}
	
	protected int printMonthLabel (Graphics aGraphics, int xPos, String aTitle) {
		aGraphics.setFont(monthNameFont);
		
		// Here xPos is a vertical position. The label band is the text height plus VERTICAL_INSET
		// above and below, so 14-pixel text gives a 20-pixel band.
		int height = (int) aGraphics.getFontMetrics().getStringBounds(aTitle, aGraphics).getHeight() + 2 * MonthForm.VERTICAL_INSET;
	    int baseline = xPos + height - aGraphics.getFontMetrics().getDescent() - MonthForm.VERTICAL_INSET;
	    int titleWidth = aGraphics.getFontMetrics().stringWidth(aTitle);
	    aGraphics.drawString(aTitle, (pageWidth - titleWidth)/2, baseline);
	    aGraphics.drawLine(0, xPos + height, pageWidth, xPos + height);
	    
	    // The caller continues below the separator line drawn under the title.
	    return (xPos + height);
	}
	
	/**
	 * To print day in the weak and month view we need to calculate borders of the day cell in 
	 * the table. After that we actually print day label, all day events, icon of appointment, 
	 * appointments, tasks (messages) and notes. 
	 * @param g2
	 * @param dt
	 * @param dayRect
	 */
	private void printDay (Graphics g2, PageModel aModel, Calendar dt, Rectangle dayRect){
	
		// Fill stuff
		Dimension hDims =  getDayOfMonthDimension(g2);
		// The day-number box sits at the top of the cell, on its leading side. Items start below
		// it, and the cell's bottom edge bounds them.
		int day_height_ver = dayRect.y + hDims.height;
		int max_height_ver = (int) (dayRect.y + dayRect.getHeight());
		int max_width_ver =  (int) (dayRect.x + dayRect.getWidth());
	
		int x,y;
		
		//	 draw all day event rectangle aligned with appointment of next day (as it looks in the calendar)
		x = ((CalendarForm.isLeftToRight == true) ? dayRect.x : dayRect.x + dayRect.width - hDims.width);
		
		int rect_x_m = ((CalendarForm.isLeftToRight == true) 
				? (x + hDims.width)	: (x + hDims.width));
		g2.drawLine (x, day_height_ver, rect_x_m, day_height_ver);
		int xSep = ((CalendarForm.isLeftToRight == true) ? rect_x_m : x);
		// These two lines close the bottom and the inner side of the day-number box.
		g2.drawLine (xSep, dayRect.y, xSep, day_height_ver);

		// Print day of month
		g2.setFont(dayOfMonthFont);
		String strDay = Integer.toString (dt.get(Calendar.DAY_OF_MONTH));
		int descent = g2.getFontMetrics().getDescent();
		int width = g2.getFontMetrics().stringWidth(strDay);		
		x = x + (hDims.width - width) / 2;
		int height = (int)g2.getFontMetrics().getStringBounds(strDay, g2).getHeight();
		int baseline = day_height_ver - (hDims.height - height) / 2 - descent - HORIZONTAL_INSET;		
		g2.drawString(strDay, x, baseline);
		
		//	print All day events
		x = dayRect.x;
		y = day_height_ver;
		List<AbstarctItemBean> itemList = aModel.getAllDayEvents (dt);
		y = printCellStrings (itemList, g2, x, y, max_width_ver, max_height_ver);
		// A negative y means the cell is full, so later categories are skipped. The order all-day,
		// appointments, tasks, notes decides which items survive.
		if (y < 0){
			return;
		}
		
		// print appointments
		itemList = aModel.getAppointments(dt);
		y = printCellStrings (itemList, g2, x, y, max_width_ver, max_height_ver);
		if (y < 0){
			return;
		}
		
		// print tasks
		itemList = aModel.getTasks(dt);
		y = printCellStrings (itemList, g2, x, y, max_width_ver, max_height_ver);
		if (y < 0){
			return;
		}
		
		// print notes
		itemList = aModel.getNotes(dt);
		y = printCellStrings (itemList, g2, x, y, max_width_ver, max_height_ver);
	}

	/**
	 * Prints the items of a cell and returns the vertical position after them
	 * @param itemList - list of items
	 * @param g - graphics
	 * @param x - horizontal position
	 * @param y - vertical position
	 * @param max_width_ver
	 * @param max_height_ver
	 * @return vertical position after the printed items, or -1 if the end of the cell was reached
	 */
	private int printCellStrings (List<AbstarctItemBean> itemList, Graphics g, int x, int y,  
			int max_width_ver, int max_height_ver) {
		boolean first;
		int height = g.getFontMetrics().getHeight();
		int descent = g.getFontMetrics().getDescent();
		
		// Every item of the list is added before the loop, and each is removed as soon as it is
		// reached.
		remainedAppointments.addAll(itemList);
		
		
		for (AbstarctItemBean item : itemList){
			AbstractItem currentItem = item.getItem();
			String itemName = item.getDescription();
			
			remainedAppointments.remove(item);
			
			String rightName;
			// The three pad spaces on the leading side leave room for the item icon.
			if (true == CalendarForm.isLeftToRight)
				rightName = "   " + itemName;
			else
				rightName = itemName + "   ";

			java.util.List<String> strings = UIUtils.breakStringIntoSubstrings (rightName, g.getFontMetrics(), max_width_ver - x);
			first = true;

			for (String str : strings){
				// This is checked before every wrapped line, so an item can be cut off partway
				// through.
				if ((y + height) > max_height_ver){
					logger.debug("end of cell reached > skippng the rest of items");
					return -1;
				}
				if (first){
					int xIcon, yIcon;	
					// The icon is a square of font height minus 2, inset by 1 pixel, and it is
					// drawn only beside an item's first line.
					xIcon = ((CalendarForm.isLeftToRight == true) ? (x + 1) : (max_width_ver - height - 1));
					yIcon = y+1;
					printItemIcon(currentItem, g, xIcon, yIcon, xIcon + height - 2, yIcon + height - 2);
					first = false;
				}
				g.drawString(str, ((CalendarForm.isLeftToRight == true) ? 
						(x + HORIZONTAL_INSET) : (max_width_ver - g.getFontMetrics().stringWidth(str))), 
						(y + height - descent));
				y = y + height;
			}
			drawHorizontalDashedLine(g, DASH_LENGTH, x, y, max_width_ver);
			
		}
		return y;
	}
	

	/**
	 * Draw dashed line with specified size of dash part, x - initial coordinate, 
	 * y - vertical position, end - ending coordinate 
	 * @param g - graphics
	 * @param size
	 * @param x
	 * @param y
	 * @param end
	 */
	protected void drawHorizontalDashedLine(Graphics g, int size, int x, int y, int end){
		boolean draw = true;
		// Dash and gap take turns, and a segment that would pass end is dropped. For example, with
		// x=0, size=5 and end=23, it draws 0–5 and 10–15 and then stops.
		while ((x + size) <= end){
			if (draw)
				g.drawLine(x, y, x + size, y);
			x = x + size;
			
			draw = (draw == true) ? false : true; 
		}
	}
	
	/**
	 * Returns the bottom coordinate of the clipping bounds.
	 * @param g - graphics
	 * @return bottom coordinate of the clipping bounds
	 */
	protected int getClipHeight(Graphics g){
		// A clip must be set; Graphics.getClipBounds returns null when there is none.
		Rectangle clip = g.getClipBounds(); 
		return (clip.height + clip.y);
	}

	/**
	 * Return the dimensions (width, height) of the largest day in month (to use
	 * for drawing all days). Text size = Integer.toString (day).
	 * 
	 * @param g
	 *            graphics
	 * @return the dimensions (width, height) of the largest day in month
	 */
	protected Dimension getDayOfMonthDimension(Graphics g) {
		// The size is computed once, from the first Graphics passed in, and reused afterwards.
		if (dayOfMonthDimension != null) { return dayOfMonthDimension;}

		
		int width = 0;

		Font datesFont = dayOfMonthFont;

		FontMetrics datesFontMetrics = g.getFontMetrics(datesFont);
		int height = datesFontMetrics.getAscent() + datesFontMetrics.getDescent();
		// Width is the widest of "1" to "31", plus HORIZONTAL_INSET on each side.
		for (int i = 1; i <= 31; i++) {
			width = Math.max(width, (int) datesFontMetrics.getStringBounds(Integer.toString(i), g).getWidth());
		}

		dayOfMonthDimension = new Dimension(width + 2 * HORIZONTAL_INSET, height + 2 * VERTICAL_INSET);

		return dayOfMonthDimension;
	}

	/**
	 * Prints block where week day names are located. This block contains array
	 * of the weekdays names. Prints lines between different week days.
	 * 
	 * @param g - graphics
	 * @param horizontalCurrentPosition - initial horizontal position of the block
	 * @return the horizontal line of the bottom of 'days names' block 
	 */
	protected int printDayNames(final Graphics g, PageModel model, final int horizontalCurrentPosition){
		int y = horizontalCurrentPosition;
		
		//common operations for day names
		g.setFont(dayNameFont);
		
		int numberOfDays = model.getNumberOfDaysInRow();
		
		String dayName[] = new String[numberOfDays]; 
		
		int maxHeigth = 0;
		for (int i = 0; i < numberOfDays; i++) {
			int currentDay = model.getWeekDayIndexForColumn(i);
			// The column's weekday index is 1-based, hence the -1.
			dayName[i] = GWCalendarUtils.dayNames[currentDay - 1];
			
             maxHeigth = Math.max(maxHeigth, (int)g.getFontMetrics().getStringBounds(dayName[i], g).getHeight());
		}
		int descent = g.getFontMetrics().getDescent();
        y = horizontalCurrentPosition + maxHeigth+ 2 * VERTICAL_INSET;
        
		for (int i = 0, currentPos; i < numberOfDays; i++) {
			
	        //here  need to draw vertical rectangles separator
			currentPos = (pageWidth / numberOfDays) * i;
			g.drawLine(currentPos, horizontalCurrentPosition, currentPos, y);
	
			// center day name in its box
			g.drawString(dayName[i], 
					 (currentPos) + 
					         ((pageWidth / numberOfDays) - g.getFontMetrics().stringWidth (dayName[i]))/2, 
					 (y -descent- (maxHeigth - (int)g.getFontMetrics().getStringBounds(dayName[i], g).getHeight()) / 2 - HORIZONTAL_INSET));
		}
		
		// Draw bottom horizontal line for block of days
		g.drawLine (0, y, pageWidth, y);
		// The returned value is the y of the bottom line under the day names.
		return y;
	}
	
}

/*
 * Prints an expandable month calendar of four consecutive weeks, where each week row grows to fit
 * the items its days hold and the grid spans as many pages as its height needs. print measures the
 * day-number box and builds the week models once. Each week holds one cell per day, and each cell
 * turns that day's all-day events, appointments, notes and tasks into wrapped text records whose
 * summed height sets the row height. The page count then comes from the summed week heights. Page
 * 0 also carries the previous and next month mini calendars. Every page draws the same grid
 * shifted up by a per-page offset, so pages show successive slices of it.
 */
package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import com.syreren.mvc.MVCController;
import com.syreren.utils.Day;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.options.compose.printing.PrintingCalendarPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Relies on state inherited from MonthForm, such as itemList, pageWidth, the fonts, isLeftToRight
 * and printingCalendarPanel.
 */
public class ExpendableMonthForm extends MonthForm{

	/**
	 * Set at the start of every print call and read by the inner cell models, so it must hold a
	 * value before initWeeks runs.
	 */
	private PageModel pageModel;

	private static Logger logger = Logger.getLogger(RollingMonthForm.class);
	/**
	 * Weeks are built only on the first print call; later pages reuse the same models and heights.
	 */
	private boolean weeksModelInited = false;
	/**
	 * Zero means not yet computed; once getNumberOfPages runs, the value is at least 2 and is
	 * cached here.
	 */
	private int pageCount = 0;
	/**
	 * Vertical offset for each page index, by which printCurrentMonth shifts the grid up; filled
	 * once, together with pageCount.
	 */
	private ArrayList <Integer> pageStart = new ArrayList <Integer> () ;
	/**
	 * The four consecutive weeks the grid shows, in display order.
	 */
	private WeekPrintModel[] weeks = new WeekPrintModel[4];
	
	/**
	 * Height of the day-number box, measured in print; week rows never get shorter than this.
	 */
	private int dayOfMonthDimensionHeight;
	
	/**
	 * Selects which horizontal edge drawCellBorder leaves out; FULL draws the whole rectangle.
	 */
	private static enum RectType {
		FULL,
		WITHOUT_TOP,
		WITHOUT_BOTTOM
		};
	/**
	 * Loads the current user's calendar item list. A GWCommandException is shown in an error
	 * dialog and construction still completes, with itemList left as it was. The starting day is
	 * then applied.
	 */
	public ExpendableMonthForm (MVCController controller){
		super(controller);
		setController(controller);
        try {
            itemList = GWCommandManager.getInstance(ControlsUtils.getUserGuid(getController())).getCalendarFolder().getItemList();
        }
        catch (GWCommandException gwce) {
            ErrorDialog.processGWException(gwce);
        }
        changeDateValues(startingDay);
	}
	
	@Override
	boolean pageExists(int pageIndex){
		PageModel pageModel = getPageModel(pageIndex);
		if(pageIndex < getNumberOfPages() && pageModel != null)
			return true;
		return false;
	}
	@Override	
	public String toString() {
		return StringResources.EXPANDABLE_MONTH_CALENDAR;
	}
	
	@Override
	public ImageIcon getIcon() {
		return ImageResources.PRINT_FRM_MONTH_EXPAND;
	}
	
	/**
	 * The page number is not used: every page gets a model for the week that contains the panel's
	 * starting day, moved back to the calendar's first day of the week on a clone, so the panel's
	 * own calendar stays unchanged.
	 */
	protected PageModel getPageModel(int pageNumber){
		Calendar cal = printingCalendarPanel.getStartingDay();
		logger.debug("start: " + DateFormat.getDateInstance(DateFormat.FULL).format(cal.getTime()));
		
		Calendar cc =(Calendar) cal.clone();
		cc.set(Calendar.DAY_OF_WEEK,cal.getFirstDayOfWeek());
		return new PageModel(cc,this);
     	
	}
	
	@Override
	public int print(Graphics graphicsOld, PageFormat pageFormat, int pageIndex) throws PrinterException {
		super.print(graphicsOld, pageFormat, pageIndex);
		int y = 0;
		
		pageModel = getPageModel(pageIndex);
		
		dayOfMonthDimensionHeight = getDayOfMonthDimension(graphicsOld).height;

		if (!weeksModelInited)
			initWeeks(graphicsOld,pageModel,y);
		
		if(pageIndex >= getNumberOfPages())
			return Printable.NO_SUCH_PAGE;
		if (pageModel == null)
			return Printable.NO_SUCH_PAGE;

		RTLOffset = 0;
		// Only the first page carries the mini calendars, so its grid starts 20 units below their
		// height.
		if(pageIndex ==0){
			printPreviousMonthCalendar(graphicsOld, (int)pageFormat.getImageableWidth());
			printNextMonthCalendar(graphicsOld, (int)pageFormat.getImageableWidth());
			y = monthlyCalendarFontAttributes.calculateMonthlyCalendarHeight()+20;
		}
		// The page index picks the offset from pageStart, so later pages show lower slices of the
		// same grid.
		printCurrentMonth(graphicsOld,pageModel,y, pageStart.get(pageIndex), pageIndex);
		
		return Printable.PAGE_EXISTS;
	}
	
	/**
	 * The loop steps back day by day to Monday for five-day rows or to Sunday for seven-day rows.
	 * For example, a Thursday start in a five-day row steps back three days.
	 */
	private void initWeeks(Graphics g, PageModel pageModel, int startY){
		Calendar calendar = (Calendar) printingCalendarPanel.getStartingDay().clone();
		int y = startY;
		// step back to the first day of the displayed week
		while((pageModel.getNumberOfDaysInRow() == 5 && calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)||
			  (pageModel.getNumberOfDaysInRow() == 7 && calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY))
			calendar.add(Calendar.DAY_OF_MONTH, -1);
		
		// The calendar is shared: each WeekPrintModel advances it past its own days, so the next
		// week starts where the previous one ended.
		for(int i = 0; i< 4;i++){
			weeks[i] = new WeekPrintModel(g,pageModel, calendar,y);
			y += weeks[i].getHeight();
		}
		weeksModelInited = true;
	}
	
	private void printCurrentMonth(Graphics g,PageModel pageModel, int y, Integer yOffset, int pageIndex){
		// Shifting the origin up by yOffset makes this page show the part of the grid that starts
		// yOffset below the top.
		g.translate(0,-yOffset);
		g.drawRect(0, y, pageWidth, getClipHeight(g) - y);
		// The pre-increment places the day-name row one unit below the outline's top edge;
		// printDayNames returns the y just below it.
		int  start_y = y = printDayNames (g, pageModel, ++y);
		g.setFont(monthNameFont);
		int height = 0;
        
		// Maps a week index to the month label printed above that week, only for weeks where the
		// page model reports one.
		Map<Integer,String> weeksWithLabels = new HashMap<Integer,String>(2);
		for(int i = 0; i< 4;i++){
			String monthLabel = pageModel.getMonthLabel(i);
			if (monthLabel != null) {
				weeksWithLabels.put(i,monthLabel);
				height +=(int) (g.getFontMetrics().getStringBounds(monthLabel, g).getHeight());
			}
		}
		height +=6* weeksWithLabels.size();
		Rectangle r = g.getClipBounds();
        
        logger.debug("clip: "+r +", page height: " + getClipHeight(g));
		
		int maxY = getClipHeight(g) - start_y - footerHeight;
		// Each week is drawn at the y left by the previous one, with its month label, if any,
		// drawn first.
		for(int i = 0; i< 4;i++){
			if(weeksWithLabels.get(i) != null){
				y = printMonthLabel(g, y, weeksWithLabels.get(i));
				logger.debug("y > : "+ y);
			}
			y = printWeek(g,pageModel,y,weeks[i].getHeight(),i,pageIndex);
			logger.debug("week height: " + weeks[i].getHeight());
			logger.debug("y > : "+ y);
		}
		logger.debug("page height: " + getClipHeight(g) + ", end Y: " + y);
	}
	
	/**
	 * Draws one week row from startY down to startY plus height. It draws the row's bottom line
	 * and a left divider for each column, then hands each column's inner rectangle to printDay. It
	 * returns the row's bottom y so the caller can chain rows.
	 */
	protected int printWeek(Graphics g, PageModel pageModel, int startY,int height, int weekNumber, int pageIndex){
		int x1=0,y = startY;
		int endY = y + height;
	      
        logger.debug("week: " + weekNumber + ", end Y: " + endY);
		assert (endY <= getClipHeight(g)) : "below printable area, exceeded " + (endY - getClipHeight(g)) + " pixels";

		g.drawLine(0, endY, pageWidth, endY);
		for(int dayIndex = 0; dayIndex<this.pageModel.getNumberOfDaysInRow();dayIndex++){
			// x1 builds up into the right edge of the current column. With 100-unit columns, day 0
			// gives x1 = 100 with its left edge at 0, and day 1 gives x1 = 200 with its left edge
			// at 100.
			x1 = pageModel.getColumnWidth(dayIndex) + x1;
			
			g.drawLine(x1-pageModel.getColumnWidth(dayIndex), startY, x1-pageModel.getColumnWidth(dayIndex), endY);
			// The rectangle is inset by one unit from the left divider and the top line, so for a
			// 100-unit column at x 0 it spans x 1 to 100 with a width of 99.
			Rectangle r = new Rectangle(x1-pageModel.getColumnWidth(dayIndex)+1,startY + 1, x1 - (x1-pageModel.getColumnWidth(dayIndex)) -1,endY- startY - 1);
			printDay(g,pageModel,weeks[weekNumber].getCell(dayIndex).getDay(),r);
		}
		return endY;
	}
	
	private void drawCellBorder(Graphics g, Rectangle r, RectType rt){
		if(rt == RectType.FULL){
			g.drawRect(r.x, r.y, r.x + r.width, r.y + r.height);
			return;
		}
		// Without FULL, both vertical edges are drawn, then only the top edge for WITHOUT_BOTTOM,
		// or only the bottom edge otherwise.
		g.drawLine(r.x, r.y, r.x, r.y + r.height);
		g.drawLine(r.x + r.width, r.y, r.x + r.width, r.y + r.height);
		if(rt == RectType.WITHOUT_BOTTOM)
			g.drawLine(r.x, r.y, r.x + r.width, r.y);
		else 
			g.drawLine(r.x, r.y + r.height, r.x + r.width, r.y + r.height);
		
	}

	/**
	 * Draws the boxed day-of-month number in the cell's leading top corner. The box is
	 * dayOfMonthDimension in size, and only its bottom and inner edges are drawn, because the cell
	 * borders supply the rest.
	 */
	private void printDay(Graphics g, PageModel pageModel, Calendar date,  Rectangle r){
		
		Dimension dayOfMonthDimension = getDayOfMonthDimension(g);
		
		int lineY = r.y + dayOfMonthDimension.height;
		int bottom_y = (int) (r.y + r.getHeight());
		int right_x = (int) (r.x + r.getWidth());
		
		// In left-to-right text the box sits at the cell's left edge; in right-to-left text it
		// sits at the right edge.
		int x_line_start = isLeftToRight ? r.x : r.x + r.width - dayOfMonthDimension.width;
		int end_line_start = isLeftToRight ? x_line_start + dayOfMonthDimension.width : x_line_start + dayOfMonthDimension.width;
		g.drawLine(x_line_start, lineY, end_line_start, lineY);
		
		lineY -= dayOfMonthDimension.height;
		// The box's vertical edge faces the cell interior: its right side in left-to-right text,
		// its left side in right-to-left text.
		int border_x = isLeftToRight? end_line_start : x_line_start;
		g.drawLine(border_x, r.y, border_x, lineY + dayOfMonthDimension.height);
		
		g.setFont(dayOfMonthFont);
		
		String dayOfMonth = Integer.toString(date.get(Calendar.DAY_OF_MONTH));
		int descend = g.getFontMetrics().getDescent();
		int center_x = g.getFontMetrics().stringWidth(dayOfMonth);
		int center_y = (int) g.getFontMetrics().getStringBounds(dayOfMonth, g).getHeight();
		
		// The number is centred horizontally in the box. Vertically, with box height 20, text
		// height 14 and descent 3, the baseline lands at r.y + 20 - 3 - 3 - 3 = r.y + 11.
		g.drawString(dayOfMonth,
				x_line_start + (dayOfMonthDimension.width - center_x) / 2,
				lineY + dayOfMonthDimension.height - (dayOfMonthDimension.height - center_y) / 2 - descend -3);
	}
	
	/**
	 * Writes each item's text wrapped to the width between x1 and x2, stacking lines down from y1
	 * with an icon before each item's first line and a dashed separator after each item. It
	 * returns the next free y, or -1 as soon as a line would pass y2, in which case the remaining
	 * items are dropped.
	 */
	protected int printCellStrings(Map<? extends AbstractItem,String> itemMap,
								   Graphics graphics,
								   int x1,
								   int y1,
								   int x2,
								   int y2)
	{
		FontMetrics fontMetrics = graphics.getFontMetrics();
		int lineHeight = fontMetrics.getHeight();
		int descent = fontMetrics.getDescent();
		
		for(AbstractItem i:itemMap.keySet()){
			String itemString = itemMap.get(i);
			// Three spaces on the leading side leave room for the item icon.
			itemString = isLeftToRight ? "   " + itemString : itemString + "   ";
			List itemList = UIUtils.breakStringIntoSubstrings(itemString,graphics.getFontMetrics(),x2-x1);
			boolean isFirstLine = true;
			for (Iterator lineIterator = itemList.iterator(); lineIterator.hasNext(); ) {
				String line = (String) lineIterator.next();
				
				// The check runs before each line, so an item can be cut off partway through.
				if(y1 + lineHeight > y2) {
					logger.debug("end of cell reached > skippng the rest of items");
					return -1;
				}
				if(isFirstLine) {
					// The icon is a square of lineHeight - 2 at the leading edge of the first
					// line.
					int x_icon = isLeftToRight ? x1+1 : x2 - lineHeight - 1;
					printItemIcon(i,graphics, x_icon, y1 + 1, x_icon + lineHeight - 2, y1 + lineHeight - 1);
					isFirstLine = false;
				}
				graphics.drawString(line, isLeftToRight ? x1 +3 : x2 - graphics.getFontMetrics().stringWidth(line), y1 + lineHeight -  descent );
				y1 += lineHeight;
			}
			//draw half-dashed separator line
			drawHorizontalDashedLine(graphics,5,x1,y1,x2);
		}
		return y1;
	}
	
	public int getDayOfMonthDimensionHeight(){
		return dayOfMonthDimensionHeight;
	}
	
	/**
	 * Adds the header, the footer, 60 units and all four week heights, then starts from two pages
	 * and adds one for each full pageHeight the total still exceeds. For example, 200 + 1000 =
	 * 1200 with pageHeight 500 gives 1200 → 700 → 200, so four pages.
	 */
	private int getNumberOfPages(){
		if(pageCount !=0) return pageCount;
		int y = commonHeaderH + footerHeight + 60;
		for(int i = 0; i< 4;i++)
			y += weeks[i].getHeight();

			pageCount = 2;
			while( y - pageHeight> 0){
				y -= pageHeight;
				pageCount++;
			}
			// Page i is shifted up by 280 × i, so page 2 starts 560 units down the grid.
			for(int i = 0; i<pageCount;i++)
				pageStart.add(i, 280 * i);

		return pageCount;
	}
	
	/**
	 * One displayed week: one cell per column and a row height equal to the tallest cell or the
	 * day-number box height, whichever is greater.
	 */
	class WeekPrintModel {
		private CellPrintModel[] cells;
		private int height = 0;
		private int[] pageIndeces;
		
		/**
		 * Advances firstDay in place by every day it covers, leaving it on the first day of the
		 * following week.
		 */
		public WeekPrintModel(Graphics g, PageModel pageModel, Calendar firstDay, int y){
			cells = new CellPrintModel[pageModel.getNumberOfDaysInRow()];
			for(int i =0; i<cells.length; i++) {
				cells[i] = new CellPrintModel(g,firstDay,y);
				firstDay.add(Calendar.DAY_OF_MONTH,1);
				// skip the weekend in a five-day week
				if(firstDay.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY && pageModel.getNumberOfDaysInRow() == 5)
					firstDay.add(Calendar.DAY_OF_MONTH,2);
			}
			int h = getDayOfMonthDimensionHeight();
			for(int i =0; i<cells.length; i++) {
				if (cells[i].getCellHeight() > h)
					h = cells[i].getCellHeight();
			}
			height = h;
			
		}
		public int getHeight(){
			return height;
		}
		public CellPrintModel getCell(int index){
			return cells[index];
		}
		
	}

	/**
	 * One day's cell: the wrapped text records for that day's items and their summed height.
	 */
	class CellPrintModel{
		private ArrayList<ItemRecord> records= new ArrayList<ItemRecord>();
		private Calendar day;
		private int y;
		private int cellHeight;
		private ArrayList<Integer> breakPositions = new ArrayList<Integer>();
		
		public CellPrintModel(Graphics g,Calendar day, int y){
			// The day is cloned because the caller keeps advancing the calendar it passed in.
			this.day = (Calendar) day.clone();
			this.y = y;
			fillRecords(g);
			calculateHeight();
		}
		
		/**
		 * Records are kept in this order: all-day events, appointments, notes, then tasks.
		 */
		private void fillRecords(Graphics g){
			initAllDayEvents(g);
			initAppointments(g);
			initNotes(g);
			initTasks(g);
		}
		
		public void setCellBreakPoints(){
		}
		
		private void calculateHeight(){
			for (int i=0 ; i<records.size(); i++) {
				cellHeight +=  records.get(i).getItemHeight();
			}
		}
		
		private void initAllDayEvents(Graphics g){
			// Settings come from the outer pageModel field, which print sets before the cells are
			// built. Private items are skipped unless the settings allow them.
			PrintingCalendarPanel settings = pageModel.getPrintingCalendarPanel();
			if(settings.hasAllDayEvents()){
				List allDayEvents = GWCalendarUtils.getAllDayEvents(itemList,day.getTime());
				for (Iterator iterator = allDayEvents.iterator(); iterator.hasNext();) {
					AbstractCalendarItem item = (AbstractCalendarItem) iterator.next();
					if(!settings.hasPrivateCalendarItems() && item.isPrivate())
						continue;
					// In right-to-left text the label follows the subject, with the bracket
					// characters swapped.
					String str = isLeftToRight ? "(" + StringResources.ALL_DAY_EVENT + ")" +item.getSubject() :
						item.getSubject() + ")"+StringResources.ALL_DAY_EVENT+"(";
					createItemRecord(str,g,ItemType.APPT);
				}				
				
			}
			
		}
		
		/**
		 * Each appointment's text is assembled from optional parts chosen by the settings: the
		 * time block, the subject, the sender, the place in brackets, and the message shortened to
		 * 50.
		 */
		private void initAppointments(Graphics g){
			PrintingCalendarPanel settings = pageModel.getPrintingCalendarPanel();
			if(settings.hasAppointments()){
				List appointments = GWCalendarUtils.getAppointments(itemList,new Day(day));
				for (Iterator iterator = appointments.iterator(); iterator.hasNext();) {
					AbstractCalendarItem item = (AbstractCalendarItem) iterator.next();
					String appointmentString = "";
					if(!settings.hasPrivateCalendarItems() && item.isPrivate())
						continue;
					// With both start and end enabled, the text begins "(start - end) "; the " - "
					// appears only when both times are shown.
					if(settings.hasAppointmentsStart() || settings.hasAppointmentsEnd()){
						appointmentString += isLeftToRight ? "(" : ")";
						if(settings.hasAppointmentsStart())
							appointmentString += OptionManager.getInstance().getDateTimeOptions().getTime(item.getStartDate());
						if(settings.hasAppointmentsStart() && settings.hasAppointmentsEnd())
							appointmentString += " - ";
						if(settings.hasAppointmentsEnd())
							appointmentString += OptionManager.getInstance().getDateTimeOptions().getTime(item.getEndDate());
						appointmentString += isLeftToRight ? ") " : " (";
					}
					appointmentString += item.getSubject() + " ";
					if(settings.hasAppointmentsFrom() )
						appointmentString += StringResources.FROM_C + " "+ item.getSenderID()+ " ";
					if(settings.hasAppointmentsPlace()){
						appointmentString += isLeftToRight ? "(" : ")";
						// The place option assumes the item is an AppointmentItem.
						appointmentString += ((AppointmentItem)item).getPlace()+ (isLeftToRight ? ") " : " (");//place
					}
					if(settings.hasAppointmentsMessage())
						appointmentString += UIUtils.getShortCutText(item.getMessage().getMessage(), 50);
					logger.debug("string: "+ appointmentString);
					createItemRecord(appointmentString,g,ItemType.APPT);
				}
				
			}
			
		}
		
		/**
		 * A note's text is its subject, optionally followed by the sender and the message
		 * shortened to 50.
		 */
		private void initNotes(Graphics g){
			PrintingCalendarPanel settings = pageModel.getPrintingCalendarPanel();
			if(settings.hasNotes()){
				List notes = GWCalendarUtils.getNotes(itemList,new Day(day));
				for (Iterator iterator = notes.iterator(); iterator.hasNext();) {
					AbstractCalendarItem item = (AbstractCalendarItem) iterator.next();
					String noteString = "";
					if(!settings.hasPrivateCalendarItems() && item.isPrivate())
						continue;
					noteString += item.getSubject() + " ";
					if(settings.hasNotesFrom())
						noteString += StringResources.FROM_C + "( )"+ item.getSenderID() + "( )";
					if(settings.hasNotesMessage())
						noteString += UIUtils.getShortCutText(item.getMessage().getMessage(), 50);
					logger.debug("string: "+ noteString);
					createItemRecord(noteString,g,ItemType.NOTE);
				}
				
			}
			
		}
		
		/**
		 * Private tasks are skipped unless allowed, and so are completed tasks. The text is built
		 * from optional priority, subject, sender, start and due dates, and the shortened message.
		 */
		private void initTasks(Graphics g){
			PrintingCalendarPanel settings = pageModel.getPrintingCalendarPanel();
			if(settings.hasTasks()){
				List tasks = GWCalendarUtils.getTasks(itemList,new Day(day));
				for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
					AbstractItem item = (AbstractItem) iterator.next();
					String dateString = "";
					if(!settings.hasPrivateCalendarItems() && item.isPrivate())
						continue;
					if(!settings.hasCompletedTasks() && item.isStatusCompleted())
						continue;
					if(settings.hasTasksPriority()){
						// Priority values 4, 1 and 2 map to high, low and standard; any other
						// value adds only the trailing space.
						if(item.getPriority() == 4)
							dateString += StringResources.HIGH;
						if(item.getPriority() == 1)
							dateString += StringResources.LOW;
						if(item.getPriority() == 2)
							dateString += StringResources.STANDARD_SHORT;
						dateString += " ";
					}
					dateString += item.getSubject() + " ";
					if(settings.hasTasksFrom())
						dateString += StringResources.FROM_C + " "+ item.getSenderID()+ " ";
					if(settings.hasTasksStart())
						dateString += StringResources.START_C + " "+
						OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(item.getDate())
						+ " ";
					if(settings.hasTasksDue()){
						dateString += StringResources.DUE_C + " "+
						OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(new Date(item.getDueDate()) )+ " ";
					} 
					if(settings.hasTasksMessage())
						dateString += UIUtils.getShortCutText(item.getMessage().getMessage(), 50);
					logger.debug("string: "+ dateString);
					createItemRecord(dateString,g,ItemType.TODO);
				}
				
			}
			
		}
		
		private void createItemRecord(String str, Graphics g, ItemType type){
			// Every record is wrapped to the width of column 0, whichever column its day is in.
			List itemList = UIUtils.breakStringIntoSubstrings(str,g.getFontMetrics(),pageModel.getColumnWidth(0));
			String[] strs = new String[itemList.size()];
			itemList.toArray(strs);
			ItemRecord r = new ItemRecord(type,strs,y);
			r.initItemHeight(g);
			records.add(r);
		}
		
		public int getCellHeight(){
			return cellHeight;
		}
		public Calendar getDay(){
			return day;
		}
		
	}
	
	/**
	 * Wrapped text lines of one item, with its type, its row's y and its height.
	 */
	class ItemRecord {
		private ItemType itemType;
		private String[] strings;
		private int y;
		private int itemHeight;
		
		public ItemRecord(ItemType type, String[] strings, int y){
			this.y = y;
			this.strings = strings;
			itemType = type;
			itemHeight = 0;
			
		}
		public ItemType getItemType(){
			return itemType;
		}
		public String[] getStrings(){
			return strings;
		}
		
		/**
		 * Each line counts as font height plus descent. For example, 3 lines with height 14 and
		 * descent 3 give 3 × 17 = 51. The height accumulates, so it must be computed only once per
		 * record, as createItemRecord does.
		 */
		public void initItemHeight(Graphics g){
			int del = g.getFontMetrics().getHeight() + g.getFontMetrics().getDescent();
			for (int i = 0; i < strings.length; i++) {
				itemHeight+=del;
			}
		}
		
		public int getItemHeight(){
			return itemHeight;
		}
		
	}
}

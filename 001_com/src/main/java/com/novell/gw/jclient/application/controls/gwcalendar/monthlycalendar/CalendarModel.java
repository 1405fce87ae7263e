/*
 * Holds the state behind a month grid: a selected date, 42 day cells (six rows of seven), seven
 * weekday label cells and up to six week-number cells. setDate is the entry point for changes: it
 * applies an optional DateVerifier, stores the date, rebuilds the cells through init when the
 * month or year changes, and then notifies listeners with a CalendarEvent. The first weekday and
 * weekend highlighting come from the data store settings, and refreshUIOptions rereads them and
 * rebuilds the cells. Day cells outside the selected month keep no text or time, so getFirstCell,
 * getLastCell and getCurrentCell skip them.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

public class CalendarModel
{
  Logger logger = Logger.getLogger(CalendarModel.class);
  
	/**
	 * The selected date; once created, setDate keeps this object and copies later dates into it
	 * with setTime, while getDate hands out clones.
	 */
	protected Calendar data;
	
	/**
	 * Always 42 cells whatever numberOfWeekToDisplay is; initDayCells rebuilds them with indexes
	 * 0–41.
	 */
	protected DayCell[] dayCells = new DayCell[42]; //6 is maximum number of weeks to display
	
	/**
	 * Weekday headers in display order, starting at the configured first day; see initLabelCells.
	 */
	private DayCell[] labelCells = new DayCell[7];  //Mon, Tue, Wed, Thu, Fri, Sat, Sun 
	
	private DayCell[] weekNumberCell = new DayCell[6]; //6 is maximum number of weeks to display

	/**
	 * 0-based first weekday (0 = Sunday), one less than Calendar's constants. Field initialisers
	 * run before either constructor, so this reads the engine's current user's settings, not the
	 * userGuid passed in.
	 */
	protected int firstDayOfWeek = getFirstDayOfWeek();
	
	protected boolean highlightDays = getHighlightDays();
	
	/**
	 * 4, 5 or 6; it must be updated before init, because initWeekNumberCells loops over it.
	 */
	protected int numberOfWeekToDisplay;
	
	private ArrayList<CalendarModelListener> listeners = new ArrayList<CalendarModelListener>();
	
	protected String userGuid = null;
	
	private DateVerifier dateVerifier = null;

	private static int nextInstanceId = 0;

	/**
	 * Taken from a static counter at construction and shown only by toString, to tell instances
	 * apart in debug logs.
	 */
	private int instanceId = nextInstanceId++;
	
	public CalendarModel(Calendar date)
	{
		this(date, null);
	}

	public CalendarModel(Calendar date, String userGuid)
	{
		this.userGuid = userGuid;
		
		numberOfWeekToDisplay = getNumberOfWeekToDisplay(date, firstDayOfWeek);
		setDate(date);
	}
	
	public void refreshUIOptions()
	{
		// Both settings are reread before anything is recoloured or rebuilt.
		highlightDays = getHighlightDays();
		firstDayOfWeek = getFirstDayOfWeek();
		
		//need to refresh
		Calendar cal = GWCalendarUtils.initCalendar(data);
		for (DayCell dayCell : dayCells)
		{
			cal.add(Calendar.DATE, 1);

			// day from a a different month:
			if (cal.get(Calendar.MONTH) != data.get(Calendar.MONTH))
				continue;

			if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					|| cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
			{
				if (highlightDays)
					dayCell.setForeground(ColorConstants.clrDaysHoly);
				else
					dayCell.setForeground(ColorConstants.clrDaysWork);
			} else
				dayCell.setForeground(ColorConstants.clrDaysWork);
		}
		
		cal = GWCalendarUtils.initCalendar(data);
		for(DayCell dayCell : labelCells)
		{
			cal.add(Calendar.DATE, 1);
			dayCell.setForeground(ColorConstants.clrDaysWork);

			if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					|| cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
				if (highlightDays)
					dayCell.setForeground(ColorConstants.clrDaysHoly);
		}
		
		// Recomputed with the new first weekday because the same month can need a different number
		// of rows: a 30-day month starting on Sunday needs 5 rows with Sunday first but 6 with
		// Monday first.
		numberOfWeekToDisplay = getNumberOfWeekToDisplay(data, firstDayOfWeek);
		
		init();
	}
	
	protected void init()
	{
	  // Snapshot used only by the assert below, which checks that building the cells leaves the
	  // selected date untouched; the check runs only with assertions enabled.
	  Calendar originalDate = (Calendar) data.clone();
		initLabelCells();
		initDayCells();
		initWeekNumberCells();
		assert(originalDate.equals(data)): "Calendar changed from " +
		    DateAndTimeFormattingUtils.calendarToLogString(originalDate) +
		    " to " + DateAndTimeFormattingUtils.calendarToLogString(data);
	}

	/**
	 * firstDayPos is how many days of the month fall in the first row (1–7), three full rows take
	 * 21 more, and res is what is left for rows five and six. Example: a 30-day month starting on
	 * Sunday with Monday first gives (7 + 2 - 1) % 7 = 1 and res = 30 - 21 - 1 = 8, so 6 rows.
	 */
	private static int getNumberOfWeekToDisplay(Calendar date, int firstDayOfWeek)
	{
		Calendar dateLocal = (Calendar) date.clone();
		dateLocal.set(Calendar.DATE, 1);
		int maxDay = dateLocal.getActualMaximum(Calendar.DATE);
		int firstDayInWeek = dateLocal.get(Calendar.DAY_OF_WEEK);
		int firstDayPos = 7 + (firstDayOfWeek + 1) - firstDayInWeek;
		firstDayPos = firstDayPos % 7;
		// A remainder of 0 means the month starts in the first column, so the whole first row
		// belongs to it.
		if (firstDayPos == 0)
			firstDayPos = 7;
		int res = maxDay - 3 * 7 - firstDayPos;
		if (res == 0)
			return 4;
		else if (res <= 7 && res > 0)
			return 5;
		else if (res <= 9 && res >= 8)
			return 6;
		else
		{
			// With firstDayOfWeek in 0–6 and months of 28–31 days, res stays within 0–9, so this
			// is reached only with an out-of-range first weekday.
			throw new IllegalArgumentException("incorrect data: "+res);
		}
	}

	private void initWeekNumberCells()
	{
		Calendar dayCal = (Calendar) data.clone();
		dayCal.set(Calendar.DATE, 1);
		
		dayCal.setFirstDayOfWeek(firstDayOfWeek + 1); //Calendar.SUNDAY is 1 so first day of week from 0-6 should be +1
		
		//firstDayOfWeek is 0-based (0 = Sunday); a Thursday start (4) keeps the full 7 days, others wrap around modulo 7
		int minDays = (firstDayOfWeek == 4 ? firstDayOfWeek + 3 : (firstDayOfWeek + 3)%7);
		// Gives the minimal days for week 1: 3 for a Sunday start, 4 for Monday, 2 for Saturday,
		// and 7 for Thursday.
		dayCal.setMinimalDaysInFirstWeek(minDays);
		
		// dayCal starts on the 1st and steps a week at a time, so each row is labelled with the
		// week of the year of the date 0, 7, 14… days after the 1st.
		for (int i = 0; i < getNumberOfWeekToDisplay(); i++)
		{
			DayCell dayCell = new DayCell();
			dayCell.setText(String.valueOf(dayCal.get(Calendar.WEEK_OF_YEAR)));
			dayCell.setBold(false);
			weekNumberCell[i] = dayCell;
			
			data.getMaximum(Calendar.WEEK_OF_YEAR);
			dayCal.add(Calendar.DATE, 7);
		}
	}
	
	int getNumberOfWeekToDisplay()
	{
		return numberOfWeekToDisplay;
	}

	/**
	 * Cell i shows the date i + 1 days after the calendar returned by initCalendar, because the
	 * day is advanced before it is read. Every position gets a fresh DayCell with its index, but
	 * only dates in the selected month get text, time and a weekday colour; the others stay blank
	 * with a null time.
	 */
	protected void initDayCells()
	{
		final int DAYS = dayCells.length;
		Calendar dayCal = GWCalendarUtils.initCalendar(data);
		int pos = -1;
		for (int i = 0; i < DAYS; i++)
		{
			DayCell dayCell = new DayCell();
			dayCell.setIndex(i);
			dayCells[i] = dayCell;
			dayCal.add(Calendar.DATE, 1);
			if (dayCal.get(Calendar.MONTH) != data.get(Calendar.MONTH))
				continue;
			if (pos == -1)
				pos = 1;
			if (dayCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || dayCal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
			{
				if (highlightDays)
					dayCell.setForeground(ColorConstants.clrDaysHoly);
				else
					dayCell.setForeground(ColorConstants.clrDaysWork);
			}
			else
				dayCell.setForeground(ColorConstants.clrDaysWork);
			dayCell.setText(String.valueOf(dayCal.get(Calendar.DATE)));
			// setTime stores a clone, so advancing dayCal afterwards does not move this cell's
			// date.
			dayCell.setTime(dayCal);
		}
	}
	
	public static int getFirstDayOfWeek()
	{
		return (Integer)GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings().getMonthCalendarFirstDay().getValue();
	}
	
	/**
	 * True only when the stored setting is exactly 1.
	 */
	public static boolean getHighlightDays()
	{
		return (Integer)GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings().getMonthCalendarHighlightDays().getValue() == 1;
	}

	/**
	 * Builds the seven labels in Sunday-first order and colours Sunday (0) and Saturday (6) when
	 * highlighting is on. It then copies them into labelCells rotated to the configured start; a
	 * start of 1 gives Mon…Sat, Sun. Each label keeps its Sunday-based index, not its column, and
	 * the start is read from the settings rather than from the firstDayOfWeek field.
	 */
	private void initLabelCells()
	{
		int cellsSize = labelCells.length;
		int startDay = getFirstDayOfWeek(); //values 0-6 Sun-Sat
		DayCell[] tmpLbCells = new DayCell[cellsSize]; 
		for (int i = 0; i < cellsSize; i++)
		{
			int dayName = i;
			if (dayName >= 7)
				dayName = dayName % 7;
			DayCell dayCell = new DayCell();
			dayCell.setIndex(i);
			dayCell.setText(GWCalendarUtils.dayShortestNames[dayName]);
			dayCell.setForeground(ColorConstants.clrDaysWork);
			if (highlightDays && (i == Calendar.SUNDAY - 1 || i == Calendar.SATURDAY - 1))
				dayCell.setForeground(ColorConstants.clrDaysHoly);
			tmpLbCells[i] = dayCell;
		}
		for(int i = 0; i < cellsSize; i++)
		{
			labelCells[i] = tmpLbCells[startDay];
			if (startDay == Calendar.SATURDAY - 1)
				startDay = 0;
			else
				startDay += 1;
		}
	}

	DayCell getLabelCell(int index)
	{
		return labelCells[index];
	}

	DayCell getDayCell(int index)
	{
		return dayCells[index];
	}
	
	DayCell getWeekNumberCell(int index)
	{
	  return weekNumberCell[index];
	}

	/**
	 * Returns the first cell whose bounds contain the point, edges included, or null; every cell
	 * checked needs its bounds set, because DayCell.contains reads them.
	 */
	DayCell getDayCell(Point point)
	{
		final int DAYS = dayCells.length;
		for (int i = 0; i < DAYS; i++)
		{
			DayCell calendarCell = dayCells[i];
			if (calendarCell.contains(point))
				return calendarCell;
		}
		return null;
	}

	int size()
	{
		return dayCells.length;
	}

	/**
	 * The first cell with a time is the 1st of the selected month. This needs at least one cell
	 * with a time; otherwise the scan runs past the array and throws.
	 */
	DayCell getFirstCell()
	{
		int i = 0;
		DayCell dc = dayCells[i];
		while (dc.getTime() == null)
		{
			i++;
			dc = dayCells[i];
		}
		return dc;
	}

	/**
	 * Mirrors getFirstCell from the end, giving the month's last day.
	 */
	DayCell getLastCell()
	{
		int i = dayCells.length - 1;
		DayCell dc = dayCells[i];
		while (dc.getTime() == null)
		{
			i--;
			dc = dayCells[i];
		}
		return dc;
	}

	/**
	 * Returns the cell showing the selected date, or null if none matches; blank cells are skipped
	 * before the comparison.
	 */
	DayCell getCurrentCell()
	{
		final int DAYS = dayCells.length;
		for (int i = 0; i < DAYS; i++)
		{
			DayCell calendarCell = dayCells[i];
			Calendar time = calendarCell.getTime();
			if (time == null)
				continue;
			if (GWCalendarUtils.isSameDate(data, time))
				return calendarCell;
		}
		return null;
	}

	void removeModelListener(CalendarModelListener listener)
	{
		listeners.remove(listener);
	}

	/**
	 * Duplicates are not checked, so a listener added twice is notified twice; each remove call
	 * drops one occurrence.
	 */
	void addModelListener(CalendarModelListener listener)
	{
		listeners.add(listener);
	}

	/**
	 * Notifies listeners in registration order on the caller's thread. A listener that adds or
	 * removes listeners during the loop makes the iterator throw ConcurrentModificationException.
	 */
	protected void fireModelChenged(CalendarEvent evt)
	{
		for(CalendarModelListener listener : listeners)
			listener.modelChanged(evt);
	}

	Calendar getDate()
	{
		// Returns a clone, so callers can change the model's date only through setDate.
		return (Calendar) data.clone();
	}

	public DateVerifier getDateVerifier()
	{
		return dateVerifier;
	}

	/**
	 * Sets date verifier (may be <code>null</code>).
	 * @param dateVerifier
	 */
	public void setDateVerifier(DateVerifier dateVerifier)
	{
		this.dateVerifier = dateVerifier;
	}

	protected void setDate(Calendar date)
	{
		setDate(date, null);
	}

	/**
	 * Set date and fire event. Will suppress event if old and new dates are
	 * the same and type is not <code>SELECT</code>
	 * @param date
	 * @param type
	 */
	protected void setDate(Calendar date, CalendarEventType type)
	{
		assert(date != null): "date is null";

		// suppress event if dates are the same
		boolean suppressEvent = CalendarEventType.SELECT.equals(type);
		if (Utils.areObjectsNullsOrEqual(data, date) && !suppressEvent) {
		  logger.debug("same data and non-SELECT type, suppressing event ("+this+')');
		  return;
		}
		
		// The verifier may replace the date, and the replacement is what gets stored and sent in
		// the event.
		if (dateVerifier != null)
			date = dateVerifier.verify(date);
		// Must run before data is overwritten, since the mask compares the old date with the new
		// one.
		int changeMask = GWCalendarUtils.getChangeMask(data, date);
		if (data == null)
			data = (Calendar) date.clone();
		else
			data.setTime(date.getTime());
		CalendarEvent evt = new CalendarEvent(changeMask, date, type);

		// Cells are rebuilt only when the month or year moves; a change within the month leaves
		// the grid as it is and only fires the event.
		if (evt.isMonthChanged() || evt.isYearChanged())
		{
			numberOfWeekToDisplay = getNumberOfWeekToDisplay(data, firstDayOfWeek);
			init();
		}

		fireModelChenged(evt);
	}
	
	@Override
	public String toString() {
	  StringBuilder builder = new StringBuilder();
	  builder.append(getClass().getSimpleName());
	  builder.append('[');
	  builder.append("instanceId=");
	  builder.append(instanceId);
	  builder.append(']');
    return builder.toString();
  }
}

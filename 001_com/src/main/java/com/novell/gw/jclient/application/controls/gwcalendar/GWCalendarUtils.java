package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.AppAction;
import com.syreren.Tested;
import com.syreren.mvc.MVCController;
import com.syreren.utils.Day;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.engine.EngineLocale;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.api.interfaces.message.INote;
import com.novell.gw.jclient.api.interfaces.message.ITask;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.PropertiesViewList;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.PropertiesViewListItem;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AppointmentPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWItemFactory;
import com.novell.gw.jclient.bl.eng_impl.displaysettings.FolderDisplaySettings;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.TimeDuration;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.Color;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.GregorianCalendar;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * Utility methods for calendar.
 */
public final class GWCalendarUtils
{
	private static Logger logger = Logger.getLogger(GWCalendarUtils.class);
	
//	--------------------------------------------------------------------------
//	constants
	
	// groupwise-specific day names
	public static String[] dayNames = new String[]
	{
			StringResources.SUNDAY,
			StringResources.MONDAY,
			StringResources.TUESDAY,
			StringResources.WEDNESDAY,
			StringResources.THURSDAY,
			StringResources.FRIDAY,
			StringResources.SATURDAY
	};

	/**
	 * Like dayNames, index 0 is Sunday, i.e. Calendar.DAY_OF_WEEK minus 1.
	 */
	public static String[] dayMediumNames = new String[]
	{
			StringResources.SUNDAY_SHORT,
			StringResources.MONDAY_SHORT,
			StringResources.TUESDAY_SHORT,
			StringResources.WEDNESDAY_SHORT,
			StringResources.THURSDAY_SHORT,
			StringResources.FRIDAY_SHORT,
			StringResources.SATURDAY_SHORT
	};

	public static String[] dayShortestNames = new String[]
	{
			StringResources.SUNDAY_SHORTEST,
			StringResources.MONDAY_SHORTEST,
			StringResources.TUESDAY_SHORTEST,
			StringResources.WEDNESDAY_SHORTEST,
			StringResources.THURSDAY_SHORTEST,
			StringResources.FRIDAY_SHORTEST,
			StringResources.SATURDAY_SHORTEST
	};
	
	// groupwise-specific month names
	public static String[] monthNames = new String[]
	{
			StringResources.JANUARY,
			StringResources.FEBRUARY,
			StringResources.MARCH,
			StringResources.APRIL,
			StringResources.MAY,
			StringResources.JUNE,
			StringResources.JULY,
			StringResources.AUGUST,
			StringResources.SEPTEMBER,
			StringResources.OCTOBER,
			StringResources.NOVEMBER,
			StringResources.DECEMBER
	};
	
	/**
	 * Index 0 is January, matching Calendar.MONTH, as in monthNames.
	 */
	public static String[] monthShortNames = new String[]
	{
		StringResources.JANUARY_SHORT,
		StringResources.FEBRUARY_SHORT,
		StringResources.MARCH_SHORT,
		StringResources.APRIL_SHORT,
		StringResources.MAY_SHORT,
		StringResources.JUNE_SHORT,
		StringResources.JULY_SHORT,
		StringResources.AUGUST_SHORT,
		StringResources.SEPTEMBER_SHORT,
		StringResources.OCTOBER_SHORT,
		StringResources.NOVEMBER_SHORT,
		StringResources.DECEMBER_SHORT
	};
	
	// panels text
	private static DateFormat dateFormat;
	private static DateFormat dateFormatFull;
  private static DateFormat timeFormatHMMA;
  private static DateFormat dateTimeFormat;
  private static DateFormat dateTimeFormatWithDayOfWeek;
  
  // return time intervals in milliseconds
	public final static int ONE_MINUTE_MILISECS   = 60 * 1000;
	/**
	 * These are ints. ONE_DAY_MILISECS (86,400,000) fits, but an int product of about 25 days or
	 * more overflows. getDurationText avoids this because its day count is a long.
	 */
	public final static int ONE_HOUR_MILISECS     = 60 * 60 * 1000;
	public final static int ONE_HOUR_MINUTES      = 60;
  public final static int ONE_HALFHOUR_MILISECS = 30 * 60 * 1000;
	public final static int ONE_DAY_MILISECS      = 24 * 60 * 60 * 1000;
	public final static int ONE_DAY_MINUTES       = 24 * 60;
	public final static int ONE_DAY_HOURS         = 24;

  protected static DateFormatSymbols dateFormatSymbols;

  private static DateFormat timeFormatDDMM;

//	--------------------------------------------------------------------------
//	public methods  

  public static GregorianCalendar getToday() {
  	// A new instance each call, in the option time zone and engine locale, so callers may change
  	// it freely.
  	return new GregorianCalendar(OptionManager.getInstance().getDateTimeOptions().getTimeZone(), EngineCommandManager.getLocale());
  }

  
  /**
	 * This method returns today's date from the current provider, but clears the time portion (set to
	 * zeros: hours, minutes, seconds and milliseconds).
	 */
  public static Calendar getTodayWithoutTimeFraction() {

    // The zone comes from the current provider, not necessarily from getToday().
    Calendar today = GwCalendarUtilFactory.getInstance().getProvider().getToday();
    clearTime(today);

    return today;
  }


  public static Calendar getTodayUTC() {
  	Calendar ret = Calendar.getInstance(EngineCommandManager.getLocale());
  	ret.setTimeZone(TimeZone.getTimeZone("GMT"));
  	return ret;
  }

  public static int getZoneOffset() {
  	TimeZone tz = OptionManager.getInstance().getDateTimeOptions().getTimeZone();
  	Calendar curr = Calendar.getInstance(tz);
  	// Includes any DST offset at the current instant, in milliseconds. Example: a +01:00 zone in
  	// its summer hour gives 7,200,000.
  	return tz.getOffset(curr.getTimeInMillis());
  }

  public static int getAlternateZoneOffset() {
  	TimeZone tz = OptionManager.getInstance().getDateTimeOptions().getAlternateTimeZone();
  	Calendar curr = Calendar.getInstance(tz);
  	return tz.getOffset(curr.getTimeInMillis());
  }

  /**
   * Returns string representation (yyyyMMdd) for calendar.
   * 
   * @param day
   *          the date
   * @return the unique string
   */
  public static String calendarToString(Calendar day) {
    return calendarToString(day.getTime());
  }

  /**
   * Helper to return string representation of a date.
   */
  public static String calendarToString(Date day) {
    // Example: 5 March 2011 gives "20110305". For four-digit years, sorting these strings gives
    // chronological order.
    return DateAndTimeFormattingUtils.getDateFormat("yyyyMMdd").format(day);
  }

  /**
   * Returns the date for the given day of week. The date is from the same week
   * as the given calendar. The time is set to 00:00:00 and we set day only.
   * 
   * @param cal
   *          any Calendar in the wanted week
   * @param day
   *          the Calendar day of week, from <code>Calendar.DAY_OF_WEEK</code>
   *          between Calendar.SUNDAY to Calendar.SATURDAY
   * @return the new calendar
   * @see Calendar#get(int) for indexing method used here
   */
  public static Calendar getDateForDayOfWeek(Calendar cal, int day) {
    Calendar newone = (Calendar) cal.clone();
    newone.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
        cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

    // find the delta to the given day of the week, which starts on sunday
    int delta = day - newone.get(Calendar.DAY_OF_WEEK);

    newone.add(Calendar.DAY_OF_MONTH, delta);
    return newone;
  }

  /**
   * Returns date of previous monday. If the given calendar is monday, method
   * returns the same day.
   */
  public static Calendar getPreviousMondayDate(Calendar calIn) {
	Calendar newone = (Calendar) calIn.clone();

	// Runs at most six times and changes only the clone.
	while(newone.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
		newone.add(Calendar.DAY_OF_MONTH, -1);
	}
	
	return newone;

  }

  /**
   * Returns the time interval which contains the given day.
   */
  public static TimeInterval getDayTimeInterval(Date day) {
    // time interval start
    Calendar start = getToday();
    start.setTime(day);
    // Start and end use the option time zone from getToday(), and the end is inclusive at
    // 23:59:59.999.
    start.set(Calendar.HOUR_OF_DAY, 0);
    start.set(Calendar.MINUTE, 0);
    start.set(Calendar.SECOND, 0);
    start.set(Calendar.MILLISECOND, 0);

    // time interval end
    Calendar end = (Calendar) start.clone();
    end.set(Calendar.HOUR_OF_DAY, 23);
    end.set(Calendar.MINUTE, 59);
    end.set(Calendar.SECOND, 59);
    end.set(Calendar.MILLISECOND, 999);

    return new TimeInterval(start.getTimeInMillis(), end.getTimeInMillis());
  }

  /**
   * Returns the time interval which start at given startDay time day and
   * finishes on end of given endDay.
   */
  public static TimeInterval getDayTimeInterval(Date startDay, Date endDay) {
    // time interval start
    Calendar start = getToday();
    start.setTime(startDay);
    start.set(Calendar.HOUR_OF_DAY, 0);
    start.set(Calendar.MINUTE, 0);
    start.set(Calendar.SECOND, 0);
    start.set(Calendar.MILLISECOND, 0);

    // time interval end
    Calendar end = getToday();
    end.setTime(endDay);
    end.set(Calendar.HOUR_OF_DAY, 23);
    end.set(Calendar.MINUTE, 59);
    end.set(Calendar.SECOND, 59);
    end.set(Calendar.MILLISECOND, 999);

    return new TimeInterval(start.getTimeInMillis(), end.getTimeInMillis());
  }

  /**
   * Returns the time interval which contains the given month. Time are set to
   * 00:00:00
   */
  public static TimeInterval getMonthTimeInterval(Date month) {

    // time interval start
    Calendar start = getToday();
    start.setTime(month);

    start.set(Calendar.DAY_OF_MONTH, 1);
    start.set(Calendar.HOUR_OF_DAY, 0);
    start.set(Calendar.MINUTE, 0);
    start.set(Calendar.SECOND, 0);
    start.set(Calendar.MILLISECOND, 0);

    Calendar end = (Calendar) start.clone();

    // time interval end
    int numDays = end.getActualMaximum(Calendar.DAY_OF_MONTH);
    // getActualMaximum follows the month and year, e.g. 29 for February 2012 and 28 for February
    // 2011.
    end.set(Calendar.DAY_OF_MONTH, numDays);
    end.set(Calendar.HOUR_OF_DAY, 23);
    end.set(Calendar.MINUTE, 59);
    end.set(Calendar.SECOND, 59);
    end.set(Calendar.MILLISECOND, 999);

    return new TimeInterval(start.getTimeInMillis(), end.getTimeInMillis());
  }

  
  /**
   * Returns the short date format of the current locale, in the time zone of the options.
   */
  public static DateFormat getDateFormat() {
    if (dateFormat == null) {
      dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, EngineCommandManager.getLocale());
      dateFormat.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());
    }
    return dateFormat;
  }

  /**
   * Returns the short date and time format of the current locale, in the time zone of the options.
   */
  public static DateFormat getDateTimeFormat() {
    if (dateTimeFormat == null) {
      dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT,
          EngineCommandManager.getLocale());
      dateTimeFormat.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());
    }
    return dateTimeFormat;
  }

  /**
   * Returns the time format width minutes for given locale
   */
  @Deprecated
  public static DateFormat getTimeFormat() {
    return getTimeFormatHMMA();
  }

  /**
   * Returns a time format which displays hours and minutes.
   */
  @Deprecated
  public static DateFormat getTimeFormatHMMA() {

    // Built once and cached. The locale and time zone in effect at the first call stay in use,
    // even if the options change later.
    if (timeFormatHMMA == null) {

      // For Japanese the AM/PM marker is placed before the hour.
      if (Locale.JAPANESE.equals(EngineLocale.getCurrent().getLocale())) {
        timeFormatHMMA = new SimpleDateFormat("a h:mm",
            getDateFormatSymbols());
      } else {
        timeFormatHMMA = DateFormat.getTimeInstance(DateFormat.SHORT,
            EngineCommandManager.getLocale());
      }

      if (timeFormatHMMA instanceof SimpleDateFormat) {
        ((SimpleDateFormat) timeFormatHMMA)
            .setDateFormatSymbols(getDateFormatSymbols());
      }
      timeFormatHMMA.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());
    }

    return timeFormatHMMA;
  }

  private static DateFormatSymbols getDateFormatSymbols() {

    if (dateFormatSymbols == null) {
      dateFormatSymbols = new DateFormatSymbols(EngineCommandManager
          .getLocale());
      // AM/PM texts come from the string resources, not from the locale.
      dateFormatSymbols.setAmPmStrings(new String[] { StringResources.AM,
          StringResources.PM });
    }

    return dateFormatSymbols;
  }


  /**
   * Returns the DateFormat for the current engine locale
   */
  public static DateFormat getDateFormatFull() {
    if (dateFormatFull == null) {
      String defaultFormat = "EEEEE, MMMMM d, yyyy";
      try {
        // The built-in pattern is used when the resource is not defined. An invalid resource
        // pattern makes SimpleDateFormat throw IllegalArgumentException, which the catch below
        // handles.
        if (StringResources.DATE_FORMAT_FULL
            .equals(StringResources.getUNDEFINED_RESOURCE()))
          dateFormatFull = new SimpleDateFormat(defaultFormat,
              EngineCommandManager.getLocale());
        else
          dateFormatFull = new SimpleDateFormat(
              StringResources.DATE_FORMAT_FULL, EngineCommandManager
                  .getLocale());
      } catch (Exception e) {
        logger
            .warn("Incorrect date format received from resources. Date format:"
                + StringResources.DATE_FORMAT_FULL);
        logger.error(e, e);
        // This fallback takes the JVM default locale, not the engine locale.
        dateFormatFull = new SimpleDateFormat(defaultFormat);
      }
    }

    return dateFormatFull;
  }


  /**
   * Returns a time format which displays in mm/dd format.
   */
  public static DateFormat getDateFormatMMDD() {
    // Cached like the HMMA format, so its locale and time zone are fixed at the first call.
    if (timeFormatDDMM == null) {
      timeFormatDDMM = new SimpleDateFormat("MM/dd", EngineCommandManager
          .getLocale());
      timeFormatDDMM.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());
    }

    return timeFormatDDMM;
  }


  /**
   * Returns the calculated number of seconds between this seconds(date1) to the
   * other seconds(date2).
   */
  public static long getDifferenceInSeconds(Date date1, Date date2) {
    // Positive when date1 is later. Integer division truncates toward zero, e.g. 1999 ms gives 1
    // and -1999 ms gives -1.
    long miliSecond = date1.getTime() - date2.getTime();
    return miliSecond / 1000;
  }

  /**
   * Returns the calculated number of minutes between this minute(date1) to the
   * other minute(date2).
   */
  public static long getDifferenceInMinutes(Date date1, Date date2) {
    long miliSecond = date1.getTime() - date2.getTime();
    return miliSecond / (1000 * 60);
  }

  /**
   * Returns the calculated number of hours between this minute(date1) to the
   * other minute(date2).
   */
  public static long getDifferenceInHours(Date date1, Date date2) {
    long miliSecond = date1.getTime() - date2.getTime();
    return miliSecond / (1000 * 60 * 60);
  }

  /**
   * Returns the calculated number of days between this minute(date1) to the
   * other minute(date2).
   */
  public static long getDifferenceInDays(Date date1, Date date2) {
    // Counts whole 24-hour blocks, not calendar days. A 23-hour span across a DST change gives 0.
    long miliSecond = date1.getTime() - date2.getTime();
    return miliSecond / (1000 * 60 * 60 * 24);
  }

  /**
   * Checks if input dates are at same day.
   * @param date1 any date 
   * @param date2 second date 
   * @return true if the dates are at same day 
   */
  @Tested
	public static boolean isSameDate(Calendar date1, Calendar date2) {
	  if (date1 == null || date2 == null)
	    return false;
	  // date2 is moved to date1's zone on a clone, so the caller's object is never changed and
	  // both are judged by date1's wall-clock day.
	  if (! date1.getTimeZone().equals(date2.getTimeZone())) {
	  	date2 = (Calendar)date2.clone();
	  	date2.setTimeZone(date1.getTimeZone());
	  }
	  Calendar from = (Calendar)date1.clone();
	  clearTime(from);
	  long f = from.getTimeInMillis();
	  // Adding one DAY_OF_YEAR instead of 24 hours keeps the window on the next local midnight, so
	  // 23- and 25-hour DST days are covered exactly.
	  from.add(Calendar.DAY_OF_YEAR, 1);
	  long t = from.getTimeInMillis();
	  long d = date2.getTimeInMillis();
	  return d >= f && d < t;
  }
  
  @Deprecated
  public static boolean isSameDate(Date date1, Date date2) {
    if (date1 == null || date2 == null)
      return false;
    // The deprecated Date getters read fields in the JVM default time zone.
    return (date1.getYear() == date2.getYear()
        && date1.getMonth() == date2.getMonth() && date1.getDate() == date2
        .getDate());
  }

  /**
   * Creates and returns a duration text for duration in milliseconds. Format is
   * <code>(days hours minutes)</code>. That means if any value is zero it is
   * not displayed.
   */
  public static String getDurationText(long timeMillis) {

    // Example: 90,061,000 ms (1 day, 1 hour, 1 minute, 1 second) gives "(1 day 1 hour 1 minute)".
    // Seconds are dropped. Zero, under a minute or any negative value gives "()", because only
    // positive parts are appended.
    long days = timeMillis / ONE_DAY_MILISECS;
    long hours = (timeMillis - (days * ONE_DAY_MILISECS)) / ONE_HOUR_MILISECS;
    long minutes = (timeMillis - (days * ONE_DAY_MILISECS) - (hours * ONE_HOUR_MILISECS))
        / ONE_MINUTE_MILISECS;

    StringBuilder duration = new StringBuilder(80);

    // append days
    if (days > 0) {
      duration.append(days);
      duration.append(' ');
      duration.append(days == 1 ? StringResources.DAY : StringResources.DAYS);
    }

    // append hours
    if (hours > 0) {
      if (duration.length() > 0)
        duration.append(' ');
      duration.append(hours);
      duration.append(' ');
      duration.append(hours == 1 ? StringResources.HOUR : StringResources.HOURS);
    }

    // append minutes
    if (minutes > 0) {
      if (duration.length() > 0)
        duration.append(' ');
      duration.append(minutes);
      duration.append(' ');
      duration.append(minutes == 1 ? StringResources.MINUTE
          : StringResources.MINUTES);
    }

    return '(' + duration.toString() + ')';
  }

  /**
    Returns the date of the first calendar grid cell for the month of the given
    calendar, based on the first day of week from the data store settings.
  */
  public static Calendar initCalendar(Calendar cal){
    Calendar calendar = getTodayWithoutTimeFraction();

    GWCommandManager gwm = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
    DataStoreSettings settings = gwm.getDataStoreSettings();
    int wd = ((Integer) settings.getMonthCalendarFirstDay().getValue()).intValue(); 

    calendar.set(Calendar.YEAR,  cal.get(Calendar.YEAR));
    calendar.set(Calendar.MONTH,  cal.get(Calendar.MONTH));
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
    if (dayOfWeek > Calendar.SATURDAY)
        dayOfWeek -= Calendar.SATURDAY;
		
    // wd must be 0..6 so that k starts in SUNDAY..SATURDAY. Any other value never wraps back to a
    // day of week, and the loop below does not end.
    int k = wd+1;
    int daysBehind = 1;
    // daysBehind starts at 1 and k starts one past wd, so the result is always at least one day
    // before the first of the month. Example: with wd 0 and the first on a Wednesday (4), k runs 1
    // to 4, daysBehind ends at 4, and the result is the Saturday before.
    while(k != dayOfWeek) {
      if (k == Calendar.SATURDAY)
        k = Calendar.SUNDAY;
      else
        k++;
      daysBehind++;
    }
    calendar.add(Calendar.DAY_OF_MONTH, -daysBehind);
    
    return calendar;
  }

  /**
   * <p>
   * Returns a list of CalendarItem. This list can contain Task, Note or
   * Appointment items.
   * </p>
   * 
   * @param cal
   *          The item list from which get the items
   * @param day
   *          The day of which we want to get items.
   * @param itemType
   *          A string which names the type of items wanted.
   * @return A list of CalendarItems.
   * @see com.novell.gw.jclient.bl.om.items.AbstractItem
   */
  public static List< ? extends AbstractItem> getCalendarItems(IItemList cal,
      Date day, String itemType) {
    List< ? extends AbstractItem> items = null;
    // check if the cal object exists
    if (cal == null) {
      // A missing item list gives an empty list, not null.
      return items = new ArrayList<AbstractCalendarItem>();
    }
    // Only "AllDayEvent" queries with the original Date. The other types go through Day in the
    // option time zone.
    Calendar date = GWCalendarUtils.getToday();
    date.setTime(day);

    // take the items from the source
    if (itemType.equals("Task"))
      items = getTasks(cal, new Day(date));
    else if (itemType.equals("Note"))
      items = getNotes(cal, new Day(date));
    else if (itemType.equals("Appointment"))
      items = getAppointments(cal, new Day(date));
    else if (itemType.equals("AllDayEvent"))
      items = getAllDayEvents(cal, day);
    else if (itemType.equals("AppointmentAndAllDayEvent"))
      items = getCalendarItems(cal, new Day(date), ItemType.APPT);
    else {
      // With assertions disabled, an unknown type returns an empty list. A null itemType throws
      // NullPointerException.
      items = new ArrayList<AbstractCalendarItem>();
      logger.warn("unexpected item type: " + itemType);
      assert false : "unexpected item type: " + itemType;
    }

    return items;
  }
  
  /**
   * Fills lists with groupwise items.
   * @param cal input calendar
   * @param day input day to fill items for
   * @param appointments output set with found appointments
   * @param messages output set with found messages
   * @param notes output set with found notes
   */
  public static void fillCalendarItems(IItemList cal, Date day,
  		List<AbstractCalendarItem> appointments,
  		List<AbstractItem> messages, List<AbstractCalendarItem> notes) {
  	
  	// The output lists are left untouched on null input. Otherwise items are appended and the
  	// lists are never cleared.
  	if (cal == null || day == null)
  		return;
  	
    // take the items from the source
  	IItem[] items = cal.getCalendarItems(day);
  	// If a command exception stops the loop, the lists keep the items added before it.
  	try {
		for (IItem item : items) { 
  			/*
  				check first for Tasks
  				order here is IMPORTANT! since a Task is also an IMessage,
  				tasks and checklist messages are added as messages before the other checks.
  			 */
  			if ( ( item instanceof ITask)
  					||
  					//second check here is for items in checklist
  					( item instanceof IMessage && ((IMessage)item).isInChecklist())
  			
  			){
					messages.add(GWItemFactory.gwObjectToItem((IMessage) item));
  			} else if ( item instanceof IAppointment) {
  				appointments.add((AbstractCalendarItem)GWItemFactory.gwObjectToItem((IAppointment)item));
  			} else if ( item instanceof INote ) {
  				notes.add((AbstractCalendarItem)GWItemFactory.gwObjectToItem((INote)item));
  			} else {
  				logger.warn("Invalid calendar item received: [" + item + ']');
  				assert (false) : "Invalid calendar item received: [" + item + ']';
  			}
  		}
  	} catch (GWCommandException e) {
  		ErrorDialog.processGWException(e);
  	}
  	
  }

  /**
   * Returns a list of CalendarItem. This list is not specialized on one item
   * type and can contain all sorts of items which belong to calendar but doesn't
   * include Task items. Forexample, the list can contain Note or Appointments.
   * 
   * @param cal
   *          The item list from which get the items
   * @param day
   *          The day of which we want to get items.
   * @param itemType
   *          The type of items wanted.
   * @return A list of CalendarItems.
   * @see com.novell.gw.jclient.bl.om.items.AbstractItem
   */
  public static List<AbstractCalendarItem> getCalendarItems(IItemList cal,
      Day day, ItemType itemType) {

    IItem[] gwItems = null;
    Calendar date;
    List<AbstractCalendarItem> items = null;

    // check if the cal object exists
    if (cal == null)
      return items = new ArrayList<AbstractCalendarItem>();

    date = convertDayToCalendar(day);
    // Querying at noon keeps the instant inside the intended local day even when a DST shift moves
    // the clock by an hour, which a query at midnight could not guarantee.
    date.set(Calendar.HOUR_OF_DAY, 12);

    gwItems = cal.getCalendarItems(date.getTime(), itemType);

    items = MessageUtils.convertToAbstractCalendarItemsList(gwItems);

    return items;
  }

  
  /**
	 * Returns list containing appointments for given Day.
	 */
  public static List<AbstractCalendarItem> getAppointments(IItemList calendar, Day day) {
  	
    List<AbstractCalendarItem> items;

    // check if the cal object exists
    if (calendar == null) {
      items = new ArrayList<AbstractCalendarItem>();
    }
    else {
    	Calendar date = convertDayToCalendar(day);
	    // Noon for the same reason as in getCalendarItems.
	    date.set(Calendar.HOUR_OF_DAY, 12);
	  	
	    // ask cal API, convert IItem to GWItem and fill the returned list
	    IItem[] gwItems = calendar.getAppointments(date.getTime());
	  	items = MessageUtils.convertToAbstractCalendarItemsList(gwItems);
    }

    return items;
  }


  /**
   * Returns all task items for given Day.
   */
  public static List<AbstractItem> getTasks(IItemList calendar, Day day) {

    List<AbstractItem> items = null;
    Date date = null;

    // check if the cal object exists
    if (calendar == null) {
      items = new ArrayList<AbstractItem>();
    } else {
      // convert Day to Date object at noon
      Calendar dayCalendar = convertDayToCalendar(day);
      // Noon for the same reason as in getCalendarItems.
      dayCalendar.set(Calendar.HOUR_OF_DAY, 12);
      date = dayCalendar.getTime();
      
      // take the items from the source
      items = MessageUtils.convertToAbstractItemsList(calendar.getTasks(date));
    }

    return items;
  }


  /**
   * Returns all note items for given Day.
   */
  public static List<AbstractCalendarItem> getNotes(IItemList calendar, Day day) {

    List<AbstractCalendarItem> items = null;
    Date date = null;

    // check if the cal object exists
    if (calendar == null) {
      items = new ArrayList<AbstractCalendarItem>();
    } else {
      // convert Day to Date object at noon
      Calendar dayCalendar = convertDayToCalendar(day);
      // Noon for the same reason as in getCalendarItems.
      dayCalendar.set(Calendar.HOUR_OF_DAY, 12);
      date = dayCalendar.getTime();
      
      // take the items from the source
      items = MessageUtils.convertToAbstractCalendarItemsList(calendar.getNotes(date));
    }

    return items;
  }


  /**
   * Returns the all day event items (IAppointment) for the date specified.
   */
  public static List<AbstractCalendarItem> getAllDayEvents(IItemList cal, Date date) {

  	List<AbstractCalendarItem> allDayEvents = null;
  	
  	if (cal == null) {
  		allDayEvents = new ArrayList<AbstractCalendarItem>();
  	} else {
  		IItem[] items = cal.getAllDayEvents(date);
  		allDayEvents = MessageUtils.convertToAbstractCalendarItemsList(items);
  	}

  	return allDayEvents;
  }


  /**
   * Returns the all day event items (IAppointment) between the two dates
   * specified.
   */
  public static List<AbstractCalendarItem> getAllDayEvents(IItemList cal,
      Date start, Date end) {
  	
  	List<AbstractCalendarItem> ret;
  	if (cal == null) {
  		ret = new ArrayList<AbstractCalendarItem>();
  	} else {
      IItem[] gwItems = cal.getAllDayEvents(start, end);
      ret = MessageUtils.convertToAbstractCalendarItemsList(gwItems);
  	}
  	
    return ret;
  }


  /**
   * This method checks if a hour and minute are set to 0, 0 and setting them to
   * 12:00 PM - i.e., when an item does not have start hour
   */
  private static Date checkDate(Date aDate) {
    Calendar cal = getToday();
    cal.setTime(aDate);

    if ((cal.get(Calendar.HOUR_OF_DAY) == 0) && (cal.get(Calendar.MINUTE) == 0))
      cal.set(Calendar.HOUR_OF_DAY, 12);

    return cal.getTime();
  }

  /**
   * Returns the value of the clock position, measured from top of the calendar,
   * corresponding to the current hour/minutes.
   */
  public static int getClockPosition() {
    int clockPosition = 0;

    Calendar currentCalendar = getToday();

    // take the current time
    int hour = currentCalendar.get(Calendar.HOUR_OF_DAY);
    int minute = currentCalendar.get(Calendar.MINUTE);
    // get number of minutes
    int totalMinutes = hour * 60 + minute;
    // compute clock position
    clockPosition = (int) (totalMinutes * AppointmentPanel.PX_PER_MINUTE);

    return clockPosition;
  }

  /**
   * Returns <code>true</code> if given date is on today.
   * 
   * @param day
   *          the wanted date
   * @return <code>true</code> if the given date is on today
   */
  public static boolean isToday(Calendar day) {
    if (day == null) {
      throw new IllegalArgumentException("calendar is null");
    }
    return isSameDate(day.getTime(), getToday().getTime());
  }

  /**
   * Returns <code>true</code> if given date is on current day.
   * 
   * @param time
   *          the wanted time
   * @return <code>true</code> if the given time is on current day
   */
  public static boolean isToday(Date time) {
    return isSameDate(time, getToday().getTime());
  }
  
  public static int getMinutes(Calendar c) {
  	return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
  }
  
  public static int getDuration(Calendar from, Calendar to) {
  	assert(from.getTimeZone().equals(to.getTimeZone()));
  	// Absolute difference in minutes of the wall clock, from days, hours and minutes only; seconds
  	// are ignored. Example: 10:00 and 11:30 on the same day give 90.
  	int minutes = from.before(to) ? getMinutes(to) - getMinutes(from) : getMinutes(from) - getMinutes(to);
  	return calculateDifferenceInDays(from, to) * 24 * 60 + minutes;
  }
  
  /**
   * Returns <code>true</code> is 1st day is in given month/day range defined by
   * 2nd day. Note that only month and year are checked.
   * 
   * @param day
   *          the date which is tested
   * @param monthDay
   *          a date which defines month and year
   * @return <code>true</code> if day is in 2nd month
   */
  public static boolean inMonthRange(Calendar day, Calendar monthDay) {
    return (day.get(Calendar.MONTH) == monthDay.get(Calendar.MONTH) && day
        .get(Calendar.YEAR) == monthDay.get(Calendar.YEAR));
  }

  /**
   * Returns a mask which says if calendars are equal. If they differ on day
   *  bit 0 is set, if on month bit 1 is set. If
   * on year bit 2 is set.
   */
	public static int getChangeMask(Calendar dayToChange, Calendar newDay) {
		if (dayToChange == null) {
			// With no previous day, all three bits are reported as changed.
			return 0x7;
		}
		int y1 = dayToChange.get(Calendar.DAY_OF_MONTH);
		int m1 = dayToChange.get(Calendar.MONTH);
		int d1 = dayToChange.get(Calendar.YEAR);
	
		int y2 = newDay.get(Calendar.DAY_OF_MONTH);
		int m2 = newDay.get(Calendar.MONTH);
		int d2 = newDay.get(Calendar.YEAR);
		int out = 0;
		
		// Bit 0x1 compares DAY_OF_MONTH, 0x2 MONTH and 0x4 YEAR. Example: the same date one year
		// later gives 0x4, and 31 Jan against 1 Feb gives 0x3. newDay must not be null.
		if (y1 != y2) {
			out |= 0x1;
		}
		
		if (m1 != m2) {
			out |= 0x2;
		}
		
		if (d1 != d2) {
			out |= 0x4;
		}
		return out;
  }
  

  /**
   * Returns an array of Dates which have the same time instants as given
   * calendars but are suitable for dates sensitive methods and constructors
   * like Date.getHours().
   */
  public static Date[] CalendarToDate(Calendar[] calArr){
  	final int len = calArr.length;
  	Date[] dates = new Date[len];
  	for(int i = 0; i < len; i++){
  		// A null element throws NullPointerException.
  		dates[i] = calArr[i].getTime();
  	}
  	return dates;
  }
  
  /**
   * Returns an array of calendar which has the same instant as given Dates.
   */
  public static Calendar[] DateToCalendar(Date[] dArr){
  	
  	final int len = dArr.length;
  	Calendar[] calArr = new Calendar[len];
  	for(int i = 0; i < len; i++){
  		Date d =  dArr[i];
  		// Each result uses the option time zone and engine locale from getToday().
  		Calendar cal = getToday();
  		cal.setTime(d);
  		calArr[i] = cal;
  	}
  	return calArr;
  	
  }


  /**
   * Returns the same <code>calendar</code> but start at midnight.
   * 
   * @param calendar
   * @return the original calendar with hour, minutes, seconds and milliseconds
   *         at zero.
   */
  public static Calendar clearTime(Calendar calendar) {
    // Modifies the given calendar in place and returns that same instance.
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar;
  }



  /**
   * Returns the same <code>date</code> but start at midnight.
   * @param date
   * @return the original date with hour, minutes, seconds and milliseconds at
   *         zero.
   */
  public static Date clearTime(Date date){
    // Uses the JVM default time zone, so midnight here can differ from midnight in the user's
    // option zone.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    clearTime(calendar);
    return calendar.getTime();
  }

/**
 * Returns a copy of Appointments included in input list which are in given TimeInterval.
 * 
 * @param list The Appointments list from which get the items
 * 
 * @param interval The TimeInterval.
 *   
 * @return A copy of list of AbstractCalendarItem included in the given TimeInterval.
 * 
 * @see com.novell.gw.jclient.bl.om.items.AbstractItem
 */
	public static List<AbstractCalendarItem> getAppointmentsForTimeInterval(
			List<AbstractCalendarItem> list, TimeInterval interval) {
		List<AbstractCalendarItem> ret = new ArrayList<AbstractCalendarItem>();
		// The returned list is new, but it holds the same item objects, in input order.
		for (AbstractCalendarItem appointment : list ){
			if (appointment.isInTimeInterval(interval))
				ret.add(appointment);
		}
		
		return ret;
		
	}

	 /**
   * Returns the calendar panel color depending on show as level.
   * @return Color
   */
  public static Color getShowAsLevelColor(AppointmentAcceptLevel acceptLevel){

    Color color;

    // A null or unknown level throws, so every level needs a color here.
    if (acceptLevel == AppointmentAcceptLevel.FREE) {
      color = Color.WHITE;
    } else if (acceptLevel == AppointmentAcceptLevel.TENTATIVE) {
      color = ColorConstants.TENTATIVE_APPOINTMENT_COLOR;
    } else if (acceptLevel == AppointmentAcceptLevel.BUSY) {
      color = ColorConstants.BUSY_APPOINTMENT_COLOR;
    } else if (acceptLevel == AppointmentAcceptLevel.OUT_OF_OFFICE) {
      color = ColorConstants.OUT_OF_OFFICE_APPOINTMENT_COLOR;
    } else {
    	throw new IllegalStateException("Unknown appointment show as level");
    }

    return color;
  }
  
  public enum DayNameLength {
  	FULL, MEDIUM, SHORTEST
  }
  
  public static String getWeekDayName(final int index, final DayNameLength nameLength) {
  	// Index 0 is Sunday, i.e. Calendar.DAY_OF_WEEK minus 1.
  	if (index < 0 || index > 6) { // not range 0..6?
  		throw new IllegalArgumentException("Illegal day index: " + index + ", accepted values are 0 to 6.");
  	}
  	int tmp = index;
  	if (index >= 7) {
  		tmp = index % 7;
  	}
  	String name;
  	switch (nameLength) {
  	case FULL:
  		name = dayNames[tmp]; break;
  	case MEDIUM:
  		name = dayMediumNames[tmp]; break;
  	case SHORTEST:
  		name = dayShortestNames[tmp]; break;
  	default:
  		throw new IllegalStateException("unexpected DayNameLength: " + nameLength);
  	}
  	return name;
  	
  }
  
	/**
	 * Returns the CalendarViewType defined in the settings
	 * @param settings CalendarViewSettings from which the CalendarViewType will be extracted.
	 * @return The CalendarViewType defined in the settings
	 */
  public static CalendarViewType getViewFromSettings(IViewDisplaySettings settings){
  	return getItemViewFromSettings(settings).getView();
  }
  
	/**
	 * Returns the PropertiesViewListItem defined in the settings
	 * @param settings The settings from which we want to know the view
	 * @return The PropertiesViewListItem corrisponding to the setting.
	 */
	public static PropertiesViewListItem getItemViewFromSettings(IViewDisplaySettings settings) {

		// Settings without a view type are treated as the daily view.
		int displaySettsView = (settings.getCalViewType() == null ? 
				CalendarViewType.DAILY.getValue() : settings.getCalViewType().getValue());
			
		return GWCalendarUtils.getCalendarPropertiesViewList()
				.getListItem(displaySettsView);
	}
  
  public static boolean isShowCalendarAppointments(IViewDisplaySettings settings){
  	
  	// Item type is a bit set: 8 appointments, 4 tasks, 2 notes. Example: tasks and notes give 6.
  	return (settings.getItemType() & 8) == 8;
  }
  
  public static boolean isShowCalendarTasks(IViewDisplaySettings settings){
  	
  	return (settings.getItemType() & 4) == 4;
  }
  
  public static boolean isShowCalendarNotes(IViewDisplaySettings settings){
  	
  	return (settings.getItemType() & 2) == 2;
  }
  
  /*
   * Sets the values for appointments, tasks and notes in the given ViewDisplay Settings. 
   */
  public static void setShowCalendarItems(boolean bAppointments, boolean bTasks, boolean bNotes, IViewDisplaySettings CTS) {
    
    int type = ( bAppointments ? 8 : 0 )
             | ( bTasks ? 4 : 0 )
             | ( bNotes ? 2 : 0 );

    // At least one item type is always stored; nothing selected falls back to appointments only.
    if ( type == 0 ) {
      type = 8;   // default display 
    }       

    CTS.setItemType(type);
		
  }
  
  /*
   * Sets the values for appointments, tasks and notes in the given ViewDisplay Settings. 
   */
  public static void setShowCalendarItems(boolean bAppointments, boolean bTasks, boolean bNotes, FolderDisplaySettings CTS) {
    
    int type = ( bAppointments ? 8 : 0 )
             | ( bTasks ? 4 : 0 )
             | ( bNotes ? 2 : 0 );

    // Same fallback as the IViewDisplaySettings variant.
    if ( type == 0 ) {
      type = 8;   // default display 
    }       

    CTS.setItemType(type);
		
  }
  
  /**
   * Converts the given duration to whole days, rounding up any remaining minutes.<br>
   * A duration shorter than one day becomes one day.<br><br>
   * 
   * @param duration non null TimeDuration
   * @return a new TimeDuration of whole days, at least one day
   */
  @Tested
  public static TimeDuration convertToAllDayEventDuration(TimeDuration duration) {
  	
  	if (duration == null) {
  		throw new IllegalArgumentException("duration si null");
  	}
  	
  	int days = duration.getDays();
  	
  	// round up number of days to full days if in the intervenes any minutes/hour
  	int minutes = duration.getDuration();
  	// Example: 1 day and 1620 minutes leaves 180 extra minutes, so days becomes 2 and the result
  	// is 2880 minutes.
  	if (minutes - days * 24 * 60 > 0) {
    	days++;
  	}
  	
  	// corner case - 0 or only minutes are displayed as one day
  	if (days == 0 ) {
  		days++;
  	}

  	// The result is always a whole number of days of 1440 minutes each, and never zero.
  	return new TimeDuration(0, days * 24 * 60);
  }


	/**
	 * Calcuates difference in days - assumes totalCalendar1 and totalCalendar2 have correct time<br>
	 * fractions to includes DST, leap years etc.<br>
	 * 
	 * @param totalCalendar1 Calendar object
	 * @param totalCalendar2	Calendar object
	 * @return Number of days between two calendar dates (never negative)
	 */
	@Tested
	public static int calculateDifferenceInDays(Calendar totalCalendar1,
			Calendar totalCalendar2) {

		// use earlier date as start
		Calendar earlier = null;
		Calendar later = null;
		// Only the instants are compared to order the two calendars. The day counts below come
		// from each calendar's own zone, and the time of day is ignored.
		if (totalCalendar1.compareTo(totalCalendar2) < 0) {
			later = totalCalendar2;
			earlier = totalCalendar1;
		} else {
			later = totalCalendar1;
			earlier = totalCalendar2;
		}
		
		int diff = 0;
		
		int endYear = later.get(Calendar.YEAR);
		int startYear = earlier.get(Calendar.YEAR);
			
			int endDay = later.get(Calendar.DAY_OF_YEAR);
			int startDay = earlier.get(Calendar.DAY_OF_YEAR);
			
			// Example across years: from 30 Dec 2010 (day 364) to 2 Jan 2011 (day 2) gives (365 -
			// 364) + 2 = 3.
			if (startYear == endYear) {
				diff = endDay - startDay;
			} else {
				diff = 0;
				for (int i = startYear; i < endYear; i++) {
					if (i == startYear ) {
						diff += getDaysInYear(i) - startDay;
					} else {
						diff += getDaysInYear(i);
					}
				}
				diff += endDay;
			}
		return diff;
	}

	/**
	 * 
	 * @param year
	 * @return 365 on non-leap year, 366 on leap year
	 */
	public static int getDaysInYear(int year) {
		// Example: 2012 gives 366 and 2011 gives 365.
		return (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) ? 366 : 365;
	}

	/**
	 * Makes start date of rounded up to nearest half hour. E.g.<br>
	 * 9:34 -> 10:00, 11:20PM -> 11:30PM<br>
	 * 
	 * Always rounds up relatively to given time.

	 * 
	 * @param startDate non null Date
	 * @return rounded up nearest (later) half hour date
	 */
	@Tested
	public static Date roundAppointmentStartDate(Date startDate) {
		
		if (startDate == null) {
			throw new IllegalArgumentException("startDate is null");
		}
		
		// Uses the JVM default time zone, not the zone from the date/time options.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(startDate);
		// Carries milliseconds into seconds and seconds into minutes before rounding, so any time
		// past a half hour moves up. Examples: 9:30:00.001 becomes 10:00, 9:30:00.000 stays 9:30,
		// and 23:45 becomes 00:00 of the next day.
		if (calendar.get(Calendar.MILLISECOND) > 0) {
			calendar.add(Calendar.SECOND, + 1);
		}
		calendar.set(Calendar.MILLISECOND, 0);
		if (calendar.get(Calendar.SECOND) > 0) {
			calendar.add(Calendar.MINUTE, + 1);
		}
		calendar.set(Calendar.SECOND, 0); // leave seconds at 0 (do not use decimal values)
		int minutes = calendar.get(Calendar.MINUTE);
		if (minutes != 0 && minutes != 30) {
					if (minutes > 30) {
						calendar.add(Calendar.HOUR_OF_DAY, + 1);
						calendar.set(Calendar.MINUTE, 0);
					} else {
						calendar.set(Calendar.MINUTE, 30);
					}
				}
		
		
		logger.debug(startDate + " rounded to " + calendar.getTime());
		
		return calendar.getTime();
	}

	public static void setCalendarPropertiesViewList(
			PropertiesViewList calendarPopertiesViewList) {
		GWCalendarUtils.calendarPopertiesViewList = calendarPopertiesViewList;
		// Keeps the cached list and the stored application option in step.
		ApplicationOptions.getInstance().put(LIST_NAME,
				calendarPopertiesViewList.getList());
	}


	private static PropertiesViewList calendarPopertiesViewList;
	public static final String LIST_NAME = "CalendarToolBar_itemList";
	
	public static PropertiesViewList getCalendarPropertiesViewList() {
		if(calendarPopertiesViewList == null){
			// A missing or empty stored list falls back to the default view list. The result is
			// cached for later calls.
			List list = ApplicationOptions.getInstance().getList(LIST_NAME);
			if(list == null || list.isEmpty())
				calendarPopertiesViewList = new PropertiesViewList();
			else
				calendarPopertiesViewList = new PropertiesViewList(list);
		}
		return calendarPopertiesViewList;
	}
	
  /** 
   * Creates a list of menu items for current item type and adds it
   * into main Add New menu. Also add actions to the targetList.
   * Used to generate proper menu items when clients display an all-inclusive view.
   *
   * Default item type menu to be displayed is All (all of the current types of objects).
   */
  public static JMenu buildNewCalendarItemMenu(MVCController controller,
			String itemType) {
  	return buildNewCalendarItemMenu(controller, itemType, null);
  }
  
  /** 
   * Creates a list of menu items for current item type and adds it
   * into main Add New menu. Also add actions to the targetList.
   * Used to generate proper menu items when clients display an all-inclusive view.
   * @param itemType current view item type
   * @param targetList list of actions that will be added to
   * @return menu ready to be added/embedded into menus
   * Default item type menu to be displayed is All (all of the current types of objects).
   */
  public static JMenu buildNewCalendarItemMenu(MVCController controller,
			String itemType, Map targetList) {

		// "CalendarItem" adds all four sections. An unknown itemType returns an empty menu, and a
		// null itemType throws NullPointerException.
		JMenu itemNew = new GWMenu(StringResources.NEW);

		/**
		 * if a user want to share the calander, the create message menu should not
		 * appear.
		 **/

		if (itemType.equals("Appointment")
				|| itemType.equals("CalendarItem")) {
			AppAction newAction = controller.getActionList().getAction(ActionKey.NEW_APPOINTMENT);
			itemNew.add(new JMenuItem(newAction));
			AppAction action = controller.getActionList().getAction(
					ActionKey.NEW_POSTED_APPOINTMENT);

			// When a posted action's folder is a subscribed calendar, the whole menu becomes null,
			// and every following section is skipped. Callers must handle a null return.
			AbstractFolder folder = (AbstractFolder) action.getMVCModel();
			// Check is the calendar is shared to blocking the create appointment appear
			if (folder != null
					&& folder.getNativeFolder().isCalendarSubscribe())
				itemNew = null;
			else {
				itemNew.add(new JMenuItem(action));
				if (targetList != null) {
					targetList.put(ActionKey.NEW_APPOINTMENT, newAction);
					targetList.put(ActionKey.NEW_POSTED_APPOINTMENT, action);
				}
			}
		}
		// itemNew is checked for null because an earlier section may have discarded the menu.
		if (itemNew!= null &&(itemType.equals("AllDayEvent") || itemType
				.equals("CalendarItem"))) {
			AppAction newAction = controller.getActionList().getAction(ActionKey.NEW_ALL_DAY_EVENT);
			itemNew.add(new JMenuItem(newAction));
			AppAction action = controller.getActionList().getAction(ActionKey.NEW_POSTED_ALL_DAY_EVENT);

			AbstractFolder folder = (AbstractFolder) action.getMVCModel();

			// Check is the calendar is shared to blocking the create appointment appear
			if (folder != null
					&& folder.getNativeFolder().isCalendarSubscribe())
				itemNew = null;
			else {
				itemNew.add(new JMenuItem(action));
				if (targetList != null) {
					targetList.put(ActionKey.NEW_ALL_DAY_EVENT, newAction);
					targetList.put(ActionKey.NEW_POSTED_ALL_DAY_EVENT, action);
				}
			}

		}
		if (itemNew!= null &&(itemType.equals("Task") || itemType.equals("CalendarItem"))) {
			AppAction newAction = controller.getActionList().getAction(ActionKey.NEW_TASK);
			itemNew.add(new JMenuItem(newAction));

			AppAction action = controller.getActionList().getAction(ActionKey.NEW_POSTED_TASK);

			AbstractFolder folder = (AbstractFolder) action.getMVCModel();

			// Check is the calendar is shared to blocking the create appointment appear
			if (folder != null
					&& folder.getNativeFolder().isCalendarSubscribe())
				itemNew = null;
			else {
				itemNew.add(new JMenuItem(action));
				if (targetList != null) {
					targetList.put(ActionKey.NEW_TASK, newAction);
					targetList.put(ActionKey.NEW_POSTED_TASK, action);
					
				}
			}
		}
		if (itemNew!= null &&(itemType.equals("Note") || itemType.equals("CalendarItem"))) {
			AppAction newAction = controller.getActionList().getAction(ActionKey.NEW_REMINDERNOTE);
			itemNew.add(new JMenuItem(newAction));

			AppAction action = controller.getActionList().getAction(ActionKey.NEW_POSTED_REMINDERNOTE);

			AbstractFolder folder = (AbstractFolder) action.getMVCModel();

			// Check is the calendar is shared to blocking the create appointment appear
			if (folder != null
					&& folder.getNativeFolder().isCalendarSubscribe())
				itemNew = null;
			else {
				itemNew.add(new JMenuItem(action));
				if (targetList != null) {
					targetList.put(ActionKey.NEW_REMINDERNOTE, newAction);
					targetList.put(ActionKey.NEW_POSTED_REMINDERNOTE, action);
					
				}
			}
		}

		return itemNew;
	}


	/**
   * Clones the given <code>calendars</code> array.
   * 
   * @param calendars
   * @return a new array holding clones of the given calendars.
   */
  public static Calendar[] cloneCalendarArray(Calendar[] calendars) {
    Calendar[] ret = new Calendar[calendars.length];
    for (int i = 0; i < calendars.length; i++) {
      // Each element is cloned, so changes to the copies never reach the originals. A null element
      // throws NullPointerException.
      ret[i] = (Calendar)calendars[i].clone();
    }
    return ret;
  }
		
  /**
	 * Returns true if input calendar has time fraction - is not 
	 * left at 0:00 (time fraction represents hours, minutes, seconds
	 * and milliseconds separately from date portion which has 
	 * day, day of week, month, year). 
	 */
  @Tested
	public static boolean hasTimeFraction(Calendar input) {
  	
  	if (input == null) {
  		throw new IllegalArgumentException("date is null");
  	}
  	
  	// Fields are read in the calendar's own zone.
  	return input.get(Calendar.HOUR_OF_DAY) != 0
  		|| input.get(Calendar.MINUTE) != 0
  		|| input.get(Calendar.SECOND) != 0
  		|| input.get(Calendar.MILLISECOND) != 0;
	}


	/**
	 * 
	 * Returns currently selected timezone.
	 * @param alternate if true, it returns alternate timezone 
	 * @return timezone used to display time in calendar & date formatting in other date options places
	 */
	public static TimeZone getTimeZone(boolean alternate) {
		if (alternate) {
			return OptionManager.getInstance().getDateTimeOptions().getAlternateTimeZone();
		} else {
			return OptionManager.getInstance().getDateTimeOptions().getTimeZone();
		}
	}

	public static Day[] convertCalendarsToDays(Calendar[] selectedDates) {
		
		Day[] days;
		// Null or empty input gives an empty array, not null.
		if (selectedDates == null || selectedDates.length == 0) {
			logger.warn("no selected dates");
			days =  new Day[0];
		} else {
			days = new Day[selectedDates.length];
			for (int i = 0; i < selectedDates.length; i++) {
				days[i] = new Day(selectedDates[i]);
			}
		}
		return days;
	}


	public static Calendar[] convertDaysToCalendars(Day[] days) {
		Calendar[] ret;
		if (days == null || days.length == 0) {
			logger.warn("no days");
			ret = new Calendar[0];
		} else {
			ret = new Calendar[days.length];
			for (int i = 0; i < ret.length; i++) {
				ret[i] = convertDayToCalendar(days[i]);
			}
		}
		return ret;
	}

	public static Calendar convertDayToCalendar(Day day) {
		return convertDayToCalendar(day, null);
	}

	public static Calendar convertDayToCalendar(Day day, TimeZone timeZone) {
		if (day == null) {
			throw new IllegalArgumentException("day is null");
		}
		Calendar c = getTodayWithoutTimeFraction();
		if (timeZone != null) {
			// setTimeZone keeps the instant, so the provider's midnight is no longer midnight in
			// timeZone. The time is cleared again in the new zone.
			c.setTimeZone(timeZone);
			clearTime(c);
		}
		// The pending YEAR and DAY_OF_YEAR are resolved right away, so a caller's later set() of
		// another field (such as HOUR_OF_DAY at noon) cannot make them lose to the older month and
		// day fields during Calendar field resolution.
		c.set(Calendar.YEAR, day.getYear());
		c.set(Calendar.DAY_OF_YEAR, day.getDayOfYear());
		// forces the calendar fields to be recomputed
		c.get(Calendar.YEAR);
		return c;
	}

	/**
	 * Changes year and day of year of input calendar,
	 * year and dayOfYear are data only class (means no<br> 
	 * calculations are done on them, they are just passed
	 * to calendar as they are). Assumes calendar is already set
	 * 
	 * @param day non null day
	 * @param calendar non null calendar or null if new one needs to be created
	 * @return new instance of calendar (if <code>calendar</code> param is null) or input calendar with<br>
	 * day & year updated, time fraction is left unchanged
	 */
	@Tested
	public static Calendar applyDayToCalendar(Day day, Calendar calendar) {
		if (day == null) {
			throw new IllegalArgumentException("day is null");
		}
		// A calendar passed in is changed in place. Its time of day and zone are kept.
		if (calendar == null) {
			calendar = getTodayWithoutTimeFraction();
		}
		calendar.set(Calendar.YEAR, day.getYear());
		calendar.set(Calendar.DAY_OF_YEAR, day.getDayOfYear());
		return calendar;
	}
	
	/**
	 * 
	 * Rounds up/down date's minutes to step minutes
	 * @param calendar
	 * @param step value to round minutes to, 1 to 60; 60 divided by step must have no remainder
	 * @return new calendar instance with minutes rounded to the nearest multiple of step
	 */
	@Tested
	public static Calendar roundCalendarToMinutes(Calendar calendar, int step) {
		if (calendar == null) {
			throw new IllegalArgumentException("calendar is null");
		} else if(step < 1) {
			throw new IllegalArgumentException("step is less than 1");
		} else if (step > 60) {
			throw new IllegalArgumentException("step is bigger than 60");
		} else if (60 % step > 0) {
			throw new IllegalArgumentException("60 devided by " + step + " has reminder");
		}
		// Works on a clone, so the caller's calendar is left unchanged and the zone of the result
		// matches the input.
		Calendar out = (Calendar)calendar.clone();
		clearTime(out);
		out.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
		long intervalStart = out.getTimeInMillis();
		long intervalEnd = intervalStart + (step * 60 * 1000);
		long timeInMillis = calendar.getTimeInMillis();
		// Walks step-minute slots from the top of the hour until the slot [intervalStart,
		// intervalEnd) holds the time. Seconds and milliseconds count toward the distance.
		while(timeInMillis >= intervalEnd) {
			intervalStart = intervalEnd;
			intervalEnd = intervalEnd + (step * 60 * 1000);
			out.add(Calendar.MINUTE, step);
		}
		// A value exactly halfway rounds up. Example: with step 15, 10:07:30 is 7.5 minutes from
		// both 10:00 and 10:15 and becomes 10:15, while 10:07:29 becomes 10:00. Adding minutes can
		// roll into the next hour or day, e.g. 23:53 with step 15 gives 00:00 of the next day.
		if (intervalEnd - timeInMillis <= timeInMillis - intervalStart) {
			out.add(Calendar.MINUTE, step);
		}
		logger.debug("rounded " + DateAndTimeFormattingUtils.calendarToLogString(calendar) + 
				" > " + DateAndTimeFormattingUtils.calendarToLogString(out));
		assert(out.getTimeZone().equals(calendar.getTimeZone()));
		return out;
	}


	/**
	 * Calculates the index of the step-minute slot of the given day that holds the
	 * rounded time of <code>date</code>.
	 * 
	 * @param currentDay non null day
	 * @param date the time to be positioned, rounded to step minutes
	 * @param step slot length in minutes
	 * @return slot index, -1 if date is before the start of the day, -2 if it is beyond the day
	 */
	@Tested
	public static int calculatePositionInDay(Day currentDay, Calendar date, int step) {
		
		if (currentDay == null) {
			throw new IllegalArgumentException("currentDay is null");
		}
		
		int position = -1;
		
		Calendar rounded = roundCalendarToMinutes(date, step); 
		
		// The day start is built in date's own zone so that slot instants line up with the rounded
		// time.
		Calendar current = convertDayToCalendar(currentDay, date.getTimeZone());
		
		// Example: step 30 gives 48 slots, and 09:10 rounds to 09:00, giving index 18. A rounded
		// time that never equals a slot start, including one on a later day, stays -2. A time
		// before the day start stays -1.
		int positions = 1440 / step;
		long time = rounded.getTimeInMillis();
	  if (time >= current.getTimeInMillis()) {
	  	position = -2; // position is beyond given range
	  	for (int i = 0; i < positions; i++) {
	  		if (time == current.getTimeInMillis()) {
	  			position = i;
	  			break;
	  		}
	  		current.add(Calendar.MINUTE, step);
	  	}
	  }

		assert(position < positions && position >= -2): "invalid position: " + position 
		+ " (for " + currentDay + ", " + DateAndTimeFormattingUtils.calendarToLogString(date) + ", " + step + ')';
		
		return position;
	}


}

package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.Tested;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.frames.options.compose.dateAndTime.DateAndTimeElement;
import com.novell.gw.jclient.application.frames.options.compose.dateAndTime.DateAndTimeFormat;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class DateAndTimeFormattingUtils
{
	private static final Logger logger = Logger.getLogger(DateAndTimeFormattingUtils.class);
	
    // Japanese uses a concatenated format i.e. "yyyynen mmgatsu dddnichi" (with category markers for
    // translation only), so we have to handle the patterns 'nen', 'gatsu' and 'nichi'
	// Korean uses another pattern, e.g. "yyyynen mmwol ddil"
    private static final Pattern DATE_TIME_SEPARATOR_PATTERN = Pattern
            .compile("[\u6708\u65e5\u5e74\ub144\uc6d4\uc77c]");

    /**
     * Supported time types.
     * @see #isFormatValid(String)
     */
	@Tested
    public static final String[] TIME_DEFAULT_TYPES;
    static {
    	// Null resource entries are skipped, so each array keeps the resource order but may hold
    	// fewer than four entries, or none. The two blocks below follow the same rule.
    	List<String> timeDefaultTypes = new ArrayList<String>();
    	if (StringResources.TIME_DEFAULT_TYPE_1 != null) {
    		timeDefaultTypes.add(StringResources.TIME_DEFAULT_TYPE_1);
    	}
    	if (StringResources.TIME_DEFAULT_TYPE_2 != null) {
    		timeDefaultTypes.add(StringResources.TIME_DEFAULT_TYPE_2);
    	}
    	if (StringResources.TIME_DEFAULT_TYPE_3 != null) {
    		timeDefaultTypes.add(StringResources.TIME_DEFAULT_TYPE_3);
    	}
    	if (StringResources.TIME_DEFAULT_TYPE_4 != null) {
    		timeDefaultTypes.add(StringResources.TIME_DEFAULT_TYPE_4);
    	}
    	TIME_DEFAULT_TYPES = timeDefaultTypes.toArray(new String[timeDefaultTypes.size()]);
    }

    /**
     * Supported short date formats.
     * @see #isFormatValid(String)
     */
    @Tested
    public static final String[] SHORT_DATE_DEFAULT_TYPES;
    static {
    	List<String> shortDateDefaultTypes = new ArrayList<String>();
    	if (StringResources.SHORT_DATE_TYPE_1 != null) {
    		shortDateDefaultTypes.add(StringResources.SHORT_DATE_TYPE_1);
    	}
    	if (StringResources.SHORT_DATE_TYPE_2 != null) {
    		shortDateDefaultTypes.add(StringResources.SHORT_DATE_TYPE_2);
    	}
    	if (StringResources.SHORT_DATE_TYPE_3 != null) {
    		shortDateDefaultTypes.add(StringResources.SHORT_DATE_TYPE_3);
    	}
    	if (StringResources.SHORT_DATE_TYPE_4 != null) {
    		shortDateDefaultTypes.add(StringResources.SHORT_DATE_TYPE_4);
    	}
    	SHORT_DATE_DEFAULT_TYPES = shortDateDefaultTypes.toArray(new String[shortDateDefaultTypes.size()]);
    }

    /**
     * Supported long date formats.
     * @see #isFormatValid(String)
     */
    @Tested
    public static final String[] LONG_DATE_DEFAULT_TYPES;
    static {
    	List<String> longDateDefaultTypes = new ArrayList<String>();
    	if (StringResources.LONG_DATE_TYPE_1 != null) {
    		longDateDefaultTypes.add(StringResources.LONG_DATE_TYPE_1);
    	}
    	if (StringResources.LONG_DATE_TYPE_2 != null) {
    		longDateDefaultTypes.add(StringResources.LONG_DATE_TYPE_2);
    	}
    	if (StringResources.LONG_DATE_TYPE_3 != null) {
    		longDateDefaultTypes.add(StringResources.LONG_DATE_TYPE_3);
    	}
    	if (StringResources.LONG_DATE_TYPE_4 != null) {
    		longDateDefaultTypes.add(StringResources.LONG_DATE_TYPE_4);
    	}
    	LONG_DATE_DEFAULT_TYPES = longDateDefaultTypes.toArray(new String[longDateDefaultTypes.size()]);
    }

    public static final String DATE_TIME_SEPARATOR = " ";

	/**
	 * Only partially tested.
	 */
	@Tested(completely=false)
	public static DateAndTimeFormat convertStringToDateAndTimeFormat(String string, String currentTimeFormat,
			String currentShortDateFormat, String currentLongDateFormat) {
		// TODO: See if we can get rid of argument currentShortDateFormat and currentLongDateFormat.
		// Look at to the implementation of DateAndTimeFormattingUtils.isShortDateFormat(String format)
		// and the other code parts near its usages for an indication of getting rid of it.
		
		if (Utils.isNullOrEmpty(string)) {
			// Empty input is rejected rather than classified.
			throw new IllegalArgumentException("string is null or empty");
		}
		DateAndTimeElement leadingElement = null;
		DateAndTimeElement trailingElement = null;

		/* 
		 * Get rid of time part of format.
		 */
		// The time pattern could be in AM/PM format or 24 hour or short date format
		List<String> timeTypes = new ArrayList<String>();
		// Default time patterns are tried before currentTimeFormat. The first that matches at
		// either end wins, so at most one time part is stripped.
		timeTypes.addAll(Arrays.asList(TIME_DEFAULT_TYPES));
		if (!Utils.isNullOrEmpty(currentTimeFormat)) {
			timeTypes.add(currentTimeFormat);
		}
		for (String timeType : timeTypes) {
			// If "HH:mm" is a time type, "HH:mm dd.MM.yyyy" leaves "dd.MM.yyyy" for the date
			// check. An exact match means the whole pattern is time only.
			if (string.startsWith(timeType)) { // AM/PM or 24 hour or short date format leading
				leadingElement = DateAndTimeElement.TIME;
				if (string.equals(timeType)) {
					return DateAndTimeFormat.getDateAndTimeFormat(leadingElement, trailingElement);
				}
				else {
					string = string.substring((timeType + DATE_TIME_SEPARATOR).length());
					break;
				}
			}
			// The trailing time is matched together with the separator before it, so letters at
			// the end with no space before them do not count as time.
			if (string.endsWith(DATE_TIME_SEPARATOR + timeType)) { // AM/PM or 24 hour or short date format trailing
				trailingElement = DateAndTimeElement.TIME;
				string = string.substring(0, string.length() - (timeType + DATE_TIME_SEPARATOR).length());
				break;
			}
		}

		// Analyze which date format long/short is used
		if (leadingElement != null) {
			trailingElement = isShortDateFormat(string) ? DateAndTimeElement.SHORT_DATE : DateAndTimeElement.LONG_DATE;
		}
		else {
			leadingElement = isShortDateFormat(string) ? DateAndTimeElement.SHORT_DATE : DateAndTimeElement.LONG_DATE;
		}
		return DateAndTimeFormat.getDateAndTimeFormat(leadingElement, trailingElement);
	}

	/**
	 * Inverse of convertStringToDateAndTimeFormat: each element is replaced by its current
	 * pattern, and the two are joined with one space. All three patterns must be non-empty, even
	 * ones the format does not use.
	 */
	public static String convertDateAndTimeFormatToString(DateAndTimeFormat dateTimeFormat, String currentTimeFormat,
			String currentShortDateFormat, String currentLongDateFormat)
    {
        if (dateTimeFormat == null)
        {
            throw new IllegalArgumentException("format is null");
        }
        if (Utils.isNullOrEmpty(currentTimeFormat))
        {
            throw new IllegalArgumentException("currentTimeFormat is null");
        }
        if (Utils.isNullOrEmpty(currentShortDateFormat))
        {
            throw new IllegalArgumentException("currentShortDateFormat is null");
        }
        if (Utils.isNullOrEmpty(currentLongDateFormat))
        {
            throw new IllegalArgumentException("currentLongDateFormat is null");
        }

        String dateTimeString = convertDateAndTimeElementToString(dateTimeFormat.getLeadingElement(), currentTimeFormat,
                currentShortDateFormat, currentLongDateFormat);
        if (dateTimeFormat.hasTrailingElement()) {
            dateTimeString += DATE_TIME_SEPARATOR + convertDateAndTimeElementToString(dateTimeFormat.getTrailingElement(), currentTimeFormat,
                                                                    currentShortDateFormat, currentLongDateFormat);
        }

        return dateTimeString;
    }

    private static String convertDateAndTimeElementToString(DateAndTimeElement dateTimeElement, String currentTimeFormat,
            String currentShortDateFormat, String currentLongDateFormat)
    {
        assert dateTimeElement != null;
        // pre-condition: currentTimeFormat, currentShortDateFormat and currentLongDateFormat are really set
        assert !Utils.isNullOrEmpty(currentTimeFormat);
        assert !Utils.isNullOrEmpty(currentShortDateFormat);
        assert !Utils.isNullOrEmpty(currentLongDateFormat);

        switch (dateTimeElement)
        {
            case TIME:
                return currentTimeFormat;
            case LONG_DATE:
                return currentLongDateFormat;
            case SHORT_DATE:
                return currentShortDateFormat;
            default:
                throw new IllegalStateException("unexpected DateAndTimeElement: " + dateTimeElement);
        }
    }

	public static String formatDate(Date date, String format)
	{
		if (date == null)
		{
			throw new IllegalArgumentException("date is null");
		}
		if (Utils.isNullOrEmpty(format))
		{
			throw new IllegalArgumentException("format is null or empty");
		}
		// Use default locale
		final SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
		// A new SimpleDateFormat is built on every call; instances are not thread-safe, so none is
		// shared.
		return sdf.format(date);
	}

	/**
	 * Accepts a pattern only if it has nothing but spaces, ASCII punctuation, ASCII letters and
	 * the CJK date markers above, SimpleDateFormat accepts it, and every digit sits inside quoted
	 * text. Null or empty returns false.
	 */
	public static boolean isFormatValid(String format)
	{
		if (format == null || format.length() == 0)
		{
			return false;
		}
		
		// first check for legal characters, dates and times can only contain punctuation, space, letters and date separators
		int sLen = format.length();
		for (int i = 0; i < sLen; i++)
		{
			String c = format.substring(i, i + 1);

			if (c.equals(" "))
			{
				// ok 
			}
			else if (Pattern.matches("\\p{Punct}", c))
			{
				// ok 
			}
			else if (Pattern.matches("[a-zA-Z]", c))
			{
				// ok 
			}
			else if (DATE_TIME_SEPARATOR_PATTERN.matcher(c).matches())
			{
				// ok 
			}
			else
			{
				return false;
			}
		}

		// SimpleDateFormat throws on unknown pattern letters or unterminated quotes; formatting
		// the current date exercises the pattern once.
		try
		{
			SimpleDateFormat sf = new SimpleDateFormat(format, Locale.getDefault());
			sf.format(new Date());
		}
		catch (Exception e)
		{
			return false;
		}

		
			// check to see if there are no digits except two quote characters (since that may be how the 'space'
			// character is modeled in the format (even though there are no digits in the format))
			int numQuotes = 0;
			int pLen = format.length();
			for (int t = 0; t < pLen; t++)
			{
				if (format.charAt(t) == '\'')
				{
					numQuotes++;
				}

				// A digit passes only when an odd number of quotes precede it, i.e. when it lies
				// inside a quoted literal.
				try
				{
					// found a digit - check to see if its one of two quotes
					Integer.decode(format.substring(t, t + 1)).intValue();
					// not two quote characters then invalid
					if (numQuotes % 2 == 0)
					{
						return false;
					}
				}
				catch (NumberFormatException nfe)
				{
					// this is ok - we only expect time separators and letters
				}
			}

			return true;
		}

    /**
     * Returns true if {@code string} is shorter than the midpoint between the longest
     * supported short date format ({@link #SHORT_DATE_DEFAULT_TYPES}) and the shortest
     * supported long date format ({@link #LONG_DATE_DEFAULT_TYPES}).
	 * 
	 * TODO rather use regex on format like true long date format [1]
	 * 
     * [1] see OptionManager.getInstance().getDateTimeOptions().getLongDateFormatForCurrentLocale()
     * 
     * @param string the date format pattern
     * @return true if {@code string} is considered a short date format
     */
	public static boolean isShortDateFormat(String string)
	{
		// TODO Remove ugly hack.
        // Read: the max of lengths of all supported short date formats.
        int max = 0;
        // The threshold is the integer midpoint of the longest short pattern and the shortest long
        // pattern. For lengths 10 and 20 it is 15, so a 14-character pattern counts as short. With
        // no short patterns max stays 0; with no long patterns min stays 100.
        for (String pattern : SHORT_DATE_DEFAULT_TYPES)
        {
            if (pattern.length() > max)
            {
                max = pattern.length();
            }
        }
        // Read: the min of lengths of all supported long date formats.
        int min = 100;
        for (String pattern : LONG_DATE_DEFAULT_TYPES)
        {
            if (pattern.length() < min)
            {
                min = pattern.length();
            }
        }
        // Read: somewhere between max short date length and min long date length.
		return string.length() < ((max + min) / 2);
	}

    /**
     * Extracts the date format part of {@code dateTimeFormat},
     * i.e. strips any defined time-only parts from the date time format pattern {@code dateTimeFormat}.
     * 
     * @param dateTimeFormat
     *            a valid date time format.
     *            {@see isFormatValid(String)}
     * @return date part (as String) of dateTimeFormat
     */
	public static String extractDateFormatFromDateTimeFormat(String dateTimeFormat, String currentTimeFormat)
    {
        if (Utils.isNullOrEmpty(dateTimeFormat))
        {
            throw new IllegalArgumentException("string is null or empty");
        }

        // Short and long date patterns are passed as null, so classification rests only on length
        // via isShortDateFormat.
        DateAndTimeFormat dateAndTimeFormat = convertStringToDateAndTimeFormat(dateTimeFormat, currentTimeFormat, null, null);
        // A pattern that is time only, such as exactly one time type, throws here.
        if (!dateAndTimeFormat.containsElement(DateAndTimeElement.LONG_DATE)
                && !dateAndTimeFormat.containsElement(DateAndTimeElement.SHORT_DATE))
        {
            throw new IllegalArgumentException("format " + dateTimeFormat + " does not contain date formatting");
        }

        if (dateAndTimeFormat.containsElement(DateAndTimeElement.TIME))
        {
            String patternPart = null;
            String dateFormat = dateTimeFormat;

            List<String> timeTypes = new ArrayList<String>();
            timeTypes.addAll(Arrays.asList(TIME_DEFAULT_TYPES));
            if (!Utils.isNullOrEmpty(currentTimeFormat)) {
                timeTypes.add(currentTimeFormat);
            }
            // The time pattern could be in AM/PM format or 24 hour or short date format 
            for (String timeType : timeTypes) {
                
                // Defaults come first, then currentTimeFormat. The first time type found at either
                // end is cut off together with one separator character.
                patternPart = timeType;
                if (dateTimeFormat.startsWith(patternPart))
                { // AM/PM or 24 hour or short date format leading
                    dateFormat = dateFormat.substring((patternPart + DATE_TIME_SEPARATOR).length());
                    break;
                }

                if (dateTimeFormat.endsWith(DATE_TIME_SEPARATOR + patternPart))
                { // AM/PM or 24 hour or short date format trailing
                    dateFormat = dateFormat.substring(0, dateFormat.length() - (patternPart + DATE_TIME_SEPARATOR).length());
                    break;
                }
            }
            // If no time type matched, the pattern comes back unchanged.
            return dateFormat;
        }
        else
        {
			return dateTimeFormat;
		}
	}

    /**
     * Fields are not zero-padded: month 3 and minute 5 print as 3 and 5. A null calendar gives the
     * text "null".
     */
    public static String calendarToLogString(Calendar cal)
    {
        if (cal == null)
        {
            return "null";
        }

        StringBuilder buf = new StringBuilder();

        buf.append(cal.getClass().getSimpleName());
        buf.append('(');
        buf.append(cal.get(Calendar.YEAR));
        buf.append('-');
        buf.append(cal.get(Calendar.MONTH) + 1); // Calendar.JANUARY etc. are corresponding to array indices
        buf.append('-');
        buf.append(cal.get(Calendar.DAY_OF_MONTH));
        buf.append(' ');
        buf.append(cal.get(Calendar.HOUR_OF_DAY));
        buf.append(':');
        buf.append(cal.get(Calendar.MINUTE));
        buf.append(':');
        buf.append(cal.get(Calendar.SECOND));
        buf.append(':');
        buf.append(cal.get(Calendar.MILLISECOND));
        buf.append(' ');
        buf.append(cal.getTimeZone().getDisplayName());
        buf.append(')');

        return buf.toString();
    }
	
	/**
	 * Returns a new formatter that uses the calendar from GWCalendarUtils.getToday(), so
	 * formatting follows that calendar's time zone. A null format is rejected.
	 */
	public static DateFormat getDateFormat(String format)
	{
		if (format == null)
		{
			throw new IllegalArgumentException("format is null");
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		Calendar todayCal = GWCalendarUtils.getToday();
		dateFormat.setCalendar(todayCal);
		return dateFormat;
	}

	/**@return an hour-only format, 'H' if is24HourFormat() is true, otherwise 'h'. */
	public static DateFormat getHoursFormat()
	{
		return getDateFormat(is24HourFormat() ? "H" : "h");
	}

	/**
	 * True when the time option contains 'a' anywhere in the pattern.
	 */
	public static boolean isAmpmMarkerShown()
	{
		String timeFormat = OptionManager.getInstance().getDateTimeOptions().getTimeFormat();
		return timeFormat.contains("a");
	}

    
	/*
	 * It would be nice to have an explicit is24HourFormat option 
	 * on the compose options so that we really store the value selected by the user.
	 */
    public static boolean is24HourFormat()
    {
        // Prefer the time format from the options; fall back to the locale's short time
        // pattern if the time format from the options is invalid.
    	String timeFormatOptions = OptionManager.getInstance().getDateTimeOptions().getTimeFormat();
        // Null means the options pattern could not decide; it does not mean 12-hour.
        Boolean is24HourFromOptions = is24HourFormatPattern(timeFormatOptions);
        if (is24HourFromOptions != null) {
        	return is24HourFromOptions;
        }

        logger.warn("time format in options is invalid: " + timeFormatOptions);
        
        // This fallback uses the engine locale, not the JVM default.
        DateFormat defaultDateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, EngineCommandManager.getLocale());
        // Only a SimpleDateFormat exposes its pattern; otherwise the hour-23 probe below decides.
        if (defaultDateFormat instanceof SimpleDateFormat) {
        	String timeFormatLocale = ((SimpleDateFormat) defaultDateFormat).toPattern();
        	Boolean is24HourFromLocale = is24HourFormatPattern(timeFormatLocale);
        	if (is24HourFromLocale != null) {
        		return is24HourFromLocale;
        	}

        	logger.warn("time format is invalid for current locale: " + timeFormatLocale);
        }

        /*
         * Handle the unexpected case that neither the locale nor the options provide a usable time format.
         *   
         * Note: We test how the current DateFormat formats hour 23 of a date.
         */
        Calendar todayHour23 = GWCalendarUtils.getTodayWithoutTimeFraction();
        // Formats 23:00 today: "11:00 PM" lacks "23" and gives false, while "23:00" gives true.
        todayHour23.set(Calendar.HOUR_OF_DAY, 23);
        return defaultDateFormat.format(todayHour23.getTime()).contains(Integer.toString(23));
    }

    @Tested
    public static Boolean is24HourFormatPattern(String timeFormatPattern) {

    	// There are three outcomes: TRUE for 'H' only, FALSE for 'h' only, and null when the
    	// pattern is null, has both letters, or has neither. Other hour letters such as 'k' are
    	// not checked.
    	if (timeFormatPattern == null) {
    		logger.warn("invalid timeFormatPattern: " + timeFormatPattern);
    		return null;
    	}

    	boolean containsUpperH = timeFormatPattern.indexOf('H') != -1;
    	boolean containsLowerH = timeFormatPattern.indexOf('h') != -1;

    	if (containsUpperH && containsLowerH) {
    		logger.warn("invalid timeFormatPattern: " + timeFormatPattern);
    		return null;
    	}
    	else if (containsUpperH) {
    		return Boolean.TRUE;
    	}
    	else if (containsLowerH) {
    		return Boolean.FALSE;
    	}
    	else {
    		logger.warn("invalid timeFormatPattern: " + timeFormatPattern);
    		return null;
    	}
    }
}

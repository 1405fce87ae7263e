package com.novell.gw.jclient.application.controls.timepicker;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DurationToken;
import com.novell.gw.jclient.application.resources.StringResources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * TimeTextFormat
 */
public class TimeTextFormat implements TimeFormat {
    //Member variables for the class
    private static Logger logger = Logger.getLogger(TimeTextFormat.class);

    /**
     * Method implementation
     *
     * @param c
     * @return the time of the given calendar formatted with the default time format
     */
    public String format(Calendar c) {
        // Output uses the same default pattern that parse inspects for 24-hour style, so
        // formatting and parsing agree on which style is in use.
        return GWCalendarUtils.getTimeFormatHMMA().format(c.getTime());
    }

    /**
     * Implementation Note: The algorithm followed is as follows:
     *    First, calculate the hour (separated using a colon or not)
     *    Proceed to calculate the minute, if it is said.
     *    If in the time we see PM/p.m. let's say the user is referring to a PM time
     *    Same if we see AM/a.m.
     *    choose the hour according to default time format
     *    numbers after the hour and the minute are ignored
     *    Without AM/PM, hours 6 to 11 are taken as AM and the others as PM,
     *    unless the hour has a leading zero.
     */
    public Calendar parse(String times) throws ParseException {
        // Input with only AM/PM and no hour/minute is not handled and fails with a ParseException

        //get the numbers matching
        Pattern patron = Pattern.compile("\\d{1,}");
        // Every run of digits becomes a token, so "10:30 pm" gives "10" and "30". The separators
        // between the runs, such as the colon, are never examined.
        Matcher matcher = patron.matcher(times);

        ArrayList tokens = new ArrayList();
        while (matcher.find()) {
            String token = matcher.group();
            int start = matcher.start();
            int end = matcher.end();
            tokens.add(new DurationToken(token, start, end));
        }
        // Input with no digit at all, including a bare "pm", is rejected here.
        if (tokens.isEmpty()) {
            throw new ParseException("No time found", 0);
        }
        // Convert the list to an array
        DurationToken[] tokenArray = new DurationToken[tokens.size()];
        tokens.toArray(tokenArray);

        // AM/PM is guessed from the hour unless it is given explicitly
        boolean isAM = false;
        boolean assumeAM = true;
        boolean is24HForDefault = false;
        String HH = "";
        String MM = "";
        for (int i = 0; i < tokenArray.length; i++) {
            DurationToken nt = tokenArray[i];
            String nstr = nt.getDigits();


            // The first token is the hour. A leading zero, as in "09", marks it as a morning hour
            // and turns off guessing. AM/PM text found later still overrides this.
            if (HH.length() == 0) {
                // Get the hour
                HH = nstr;
                isAM = HH.startsWith("0"); // a leading zero means a morning hour
                assumeAM = !isAM;
            } else if (MM.length() == 0) {
                // Get the minutes after the hour, if any
                MM = MM + nstr;
            }
            //get the text after the token to see and parse PM/AM
            String extracted = times.substring(nt.getEnd(), times.length()).trim().toLowerCase();
            // AM/PM text right after a token ends the scan, so any digits after it are never read.
            if (extracted.startsWith(StringResources.PM_FIRST_CHARS_LOWER_CASE)) {
                isAM = false;
                assumeAM = false;
                break;
            } else if (extracted.startsWith(StringResources.AM_FIRST_CHARS_LOWER_CASE)) {
                isAM = true;
                assumeAM = false;
                break;
            }
        }
        // Only an uppercase AM or PM at the very start is checked here. It overrides anything the
        // loop above decided.
        if (times.startsWith("PM")) {
            isAM = false;
            assumeAM = false;
        } else if (times.startsWith("AM")) {
            isAM = true;
            assumeAM = false;
        }

        // hour and minute should be same digits length
        if (HH.length() == 1)
            HH = 0 + HH;
        if (MM.length() == 1)
            MM = 0 + MM;

        // A single token carries hour and minutes together. For example, "930" stays "930" and is
        // padded below to "0930", which is 9:30.
        String stime = HH + MM;

        // user could enter only HH without MM
        if (stime.length() == 1)
            stime = 0 + stime + "00";
        // An hour on its own gets zero minutes: "7" becomes "07" and then "0700".
        if (stime.length() == 2)
            stime = stime + "00";
        if (stime.length() == 3)
            stime = 0 + stime;

        // hh mm
        int min = getMinutes(stime);
        // Everything before the last two digits is the hour, so "12345" gives hour 123 and minute
        // 45.
        int hh = getHours(stime);
        // Without AM/PM, hours 6 to 11 are taken as morning and 1 to 5 as afternoon, so "3" means
        // 3 PM.
        if (assumeAM)
            isAM = hh > 5 && hh != 12;

        final boolean isDefaultTime24HM = (GWCalendarUtils.getTimeFormatHMMA() instanceof SimpleDateFormat) && ( "HH:mm".equals(((SimpleDateFormat)GWCalendarUtils.getTimeFormatHMMA()).toPattern()) ||  "H:mm".equals(((SimpleDateFormat)GWCalendarUtils.getTimeFormatHMMA()).toPattern()) );
        if (isDefaultTime24HM)
        { // Default time is in 24h format
            is24HForDefault = true;
        }

        // Minutes above 59 and hours above 24 are set to 0 rather than failing.
        if (min > 59)
            min = 0;
        if (hh > 24)
            hh = 0;
        logger.debug("INPUT [" + times + "] => stime [" + stime + "] isAM [" + isAM + "] HH:MM [" + hh + " : " + min + "]");

        // If you say midnight, no need to convert. The input parameter might already
        // be in 24h-format; in this case, simply override with value 0
        if (hh == 24)
            hh = 0;
        // Calendar.HOUR runs from 0 to 11, so 12 is stored as 0 in whichever half is chosen.
        if (hh == 12 && !is24HForDefault)
            hh = 0;
        if (hh > 12 && !isAM)
            hh = hh - 12;

        // The date part is today's; only the hour, half, minute and second are replaced below.
        Calendar time = GWCalendarUtils.getToday();

        // With a 24-hour default, an hour of 12 or more is set in the PM half. For example, 14
        // becomes 2 PM and 12 becomes 0 PM, which is noon.
        if (is24HForDefault && hh >= 12) {
            hh = hh - 12;
            isAM = false;
        }
        //assign values
        time.set(Calendar.HOUR, hh);
        time.set(Calendar.AM_PM, isAM ? Calendar.AM : Calendar.PM);
        time.set(Calendar.MINUTE, min);
        time.set(Calendar.SECOND, 0);

        return time;
    }

    private int getMinutes(String time) throws ParseException {
        time = time.substring(time.length() - 2);
        return getInt(time);
    }

    private int getHours(String time) throws ParseException {
        time = time.substring(0, time.length() - 2);
        return getInt(time);
    }

    /**
     * A digit run too long for an int is reported as a ParseException, not a
     * NumberFormatException.
     */
    private static int getInt(String timepart) throws ParseException {
        int i = 0;
        try {
            i = Integer.parseInt(timepart);
        } catch (NumberFormatException e) {
            throw new ParseException("Time is too large", 0);
        }
        return i;
    }
}

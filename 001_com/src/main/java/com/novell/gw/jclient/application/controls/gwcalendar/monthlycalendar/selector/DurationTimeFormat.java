/*
 * Turns a TimeDuration into day, hour and minute words and parses free text back into minutes from
 * a given start minute.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DurationTimeFormat implements DurationFormat {

	/**
	 * Zero parts are left out, so a zero duration gives an empty string; a count of 1 takes the
	 * singular word.
	 */
	public String format(TimeDuration duration) {
		int days = duration.getDays();
		int hours = duration.getHours();
		int minutes = duration.getMinutes();
		StringBuilder sb = new StringBuilder();
		if (days > 0) {
			sb.append(days);
			sb.append(' ');
			sb.append(days == 1 ? StringResources.DAY : StringResources.DAYS);
			
		}
		if (hours > 0) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(hours);
			sb.append(' ');
			sb.append(hours == 1 ? StringResources.HOUR : StringResources.HOURS);
		}
		if (minutes > 0) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			
			sb.append(minutes);
			sb.append(' ').append(minutes == 1 ? StringResources.MINUTE : StringResources.MINUTES);
		}
		return sb.toString();
	}

	/**
	 * Parses numbers, each optionally followed by a day, hour or minute word.
	 * A number without such a word counts as hours if below 10, otherwise as minutes,
	 * e.g. "2" - 2 hours, "20" - 20 minutes.
	 */
	public TimeDuration parse(int startMinutes, String str)
			throws ParseException {
				
		// Alternatives accept "1.5", "1.", "5" and ".5"; the first alternative that matches at a
		// position wins, so "1.5" stays one token.
		Pattern pattern = Pattern.compile("(\\d{1,}\\.\\d{1,})|(\\d{1,}\\.)|(\\d{1,})|(\\.\\d{1,})");
		Matcher matcher = pattern.matcher(str);
		
		ArrayList<DurationToken> list = new ArrayList<DurationToken>();
		while (matcher.find()) {
			String digits = matcher.group();
			int begin = matcher.start();
			int end = matcher.end();
			list.add(new DurationToken(digits, begin, end));
		}
		if (list.isEmpty()) {
			throw new ParseException("No duration founded", 0);
		}
		DurationToken[] tokens = new DurationToken[list.size()];
		list.toArray(tokens);
		
		double daysValue = 0;
		double hoursValue = 0;
		double minutesValue = 0;
		for (int i = 0; i < tokens.length; i++) {
			DurationToken token = tokens[i];
						
			double value = 0;
			try {
				value = Double.parseDouble(token.getDigits());
			} catch (NumberFormatException e) {
				throw new ParseException("Duration is out of range", 0);
			}
			
			// Only the start of the remaining text after the number decides the unit; the compare
			// is case-insensitive.
			String postfix = str.substring(token.getEnd(), str.length()).trim().toLowerCase();
	        if (postfix.startsWith(StringResources.DAYS_FIRST_CHARS_LOWER_CASE)) {
	        	daysValue += value;
	        } else if (postfix.startsWith(StringResources.HOURS_FIRST_CHARS_LOWER_CASE)) {
	        	hoursValue += value;
	        } else if (postfix.startsWith(StringResources.MINUTES_FIRST_CHARS_LOWER_CASE)) {
	        	minutesValue += value;
	        } else {
	        	// A bare number below 10 counts as hours, otherwise as minutes; "1.5" gives 90
	        	// minutes, while "90" gives 90 minutes.
	        	if(value < 10) {
	        		hoursValue += value;
	        	} else {
	        		minutesValue += value;
	        	}
	        }			
		}
		
		double durationFull = 0;
		if (daysValue > 0) {
			durationFull = daysValue * 1440;
		}
		if (hoursValue > 0) {
			durationFull += hoursValue * 60;
		}
		if (minutesValue > 0) {
			durationFull += minutesValue;
		}
		if (durationFull > 0) {
			// Fractional minutes are cut off, so a total above 0 but below 1 gives a zero-length
			// duration.
			return new TimeDuration(startMinutes, startMinutes + (int)durationFull);
		}
		// Reached when nothing adds up above zero, for example "0".
		throw new ParseException("Can not parse duration", 0);
	}
}

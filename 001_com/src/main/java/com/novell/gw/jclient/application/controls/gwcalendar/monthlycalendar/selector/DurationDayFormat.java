/*
 * Reads a number of days from free text and returns a TimeDuration of that many days, starting at
 * the given minute; formatting is inherited from DurationTimeFormat.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DurationDayFormat extends DurationTimeFormat {
		
	/**
	 * Parses a day count, e.g. "2" - 2 days; all numbers found are summed.
	 */
	@Override
	public TimeDuration parse(int startMinutes, String str)
			throws ParseException {
				
		// Digit runs only, so "1.5" yields two tokens, 1 and 5, which sum to 6 days.
		Pattern pattern = Pattern.compile("\\d{1,}");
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
		
		int dayCount = 0;
		for (int i = 0; i < tokens.length; i++) {
			DurationToken token = tokens[i];
						
			int value = 0;
			try {
				// A digit run too long for an int ends in a ParseException instead of a
				// NumberFormatException.
				value = Integer.parseInt(token.getDigits());
			} catch (NumberFormatException e) {
				throw new ParseException("Duration is out of range", 0);
			}
			
			dayCount += value;
		      
		}
		
		int durationFull = 0;
		if (dayCount > 0) {
			// Example: "2 and 3" sums to 5 days, 5 * 1440 = 7200 minutes, giving (start, start +
			// 7200).
			durationFull = dayCount * 1440;
		}
		
		if (durationFull > 0) {
			return new TimeDuration(startMinutes, startMinutes + durationFull);
		}
		// Reached when the total is zero, for example "0".
		throw new ParseException("Can not parse duration", 0);
	}

}

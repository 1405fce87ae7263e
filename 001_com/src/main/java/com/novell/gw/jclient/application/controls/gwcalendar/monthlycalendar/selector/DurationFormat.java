/*
 * Formats a TimeDuration as text and parses text back using startMinutes. Unparsable text throws
 * ParseException.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.text.ParseException;

public interface DurationFormat {

	String format(TimeDuration duration);

	TimeDuration parse(int startMinutes, String str) throws ParseException;
}

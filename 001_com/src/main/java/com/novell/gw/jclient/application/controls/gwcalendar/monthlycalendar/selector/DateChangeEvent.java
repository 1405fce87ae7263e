/*
 * Carries a changed date, the object that produced it and a CalendarEventType to
 * DateValueChangeListeners; the type falls back to OTHER when omitted or null.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.syreren.utils.Day;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarEventType;

import java.util.Calendar;

public class DateChangeEvent {

	private Calendar date;
	private Object source;
	private CalendarEventType type = CalendarEventType.OTHER;
	
	public DateChangeEvent(Calendar date, Object source) {
		// The Calendar is kept by reference, so changes to it by the sender show through getDate.
		this.date = date;
		this.source = source;
	}

	public DateChangeEvent(Calendar date, Object source, CalendarEventType type) {
		this(date, source);
		this.type = type == null ? CalendarEventType.OTHER : type;
	}

	public Calendar getDate() {
		return date;
	}
	
	public Day getDay() {
		// Builds a new Day from the stored Calendar on each call.
		return new Day(date);
	}
	
	public Object getSource() {
		return source;
	}
	
	public CalendarEventType getType() {
		return type;
	}
	
	
}

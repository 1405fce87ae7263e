/*
 * Carries one or more dates and the object that sent them; more than one date marks the change as
 * recurring.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import java.util.Calendar;

public class RecuringDateChangeEvent {

	private Calendar[] dates;
	private Object source;
	
	public RecuringDateChangeEvent(Calendar[] dates, Object source) {
		// The array is stored as given, not copied.
		this.dates = dates;
		this.source = source;
	}

	public Calendar[] getDates() {
		return dates;
	}
	
	public Object getSource() {
		return source;
	}
	
	public boolean isRecuring() {
		// An empty array counts as not recurring.
		return dates.length > 1;
	}
	

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName());
		sb.append('[');
		sb.append("dates[0]: ");
		// Only the first date is shown; an empty array makes this throw.
		sb.append(dates[0] == null ? "null" : dates[0].getTime());
		sb.append(", lenth: ");
		sb.append(dates.length);
		sb.append(", recurring: ");
		sb.append(isRecuring());
		sb.append(']');
		return sb.toString();
	}
	
	
	
}

package com.novell.gw.jclient.application.controls.autodate;

import java.util.Calendar;

/**
 * The date is the calendar's own day object, not a copy, so receivers clone before storing it.
 */
public class AutoDateChangeEvent 
{
	private Calendar date;
	private boolean wasAdded;
	
	/**
	 * Creates a new change event.
	 * @param date A date added or removed from selected dates set.
	 * @param wasAdded The date is added if true; removed otherwise.
	 */
	public AutoDateChangeEvent(Calendar date, boolean wasAdded) {
		this.date = date;
		this.wasAdded = wasAdded;
	}
	
	public Calendar getDate() {
		return date;
	}
	
	/**
	 * @return Is the date added to the selected dates.
	 */
	public boolean wasAdded() {
		return wasAdded;
	}
}

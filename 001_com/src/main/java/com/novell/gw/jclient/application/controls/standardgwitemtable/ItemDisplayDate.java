package com.novell.gw.jclient.application.controls.standardgwitemtable;

import java.util.Date;

/**
 * This class extends Date class but adds to it a string 
 * representation of a date to be shown in display, as opposed 
 * to one returned by Date.toString. 
 */
public class ItemDisplayDate extends Date {
	private String displayString;

	public ItemDisplayDate(long date, String displayString) {
		super(date);
		this.displayString = displayString;
	}
	
	/**
	 * Only the text changes; equals, compareTo and getTime still use the millisecond value.
	 */
	public String toString() {
		return displayString;
	}
}

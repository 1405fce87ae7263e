/*
 * Maps "+" and "-" typed into a duration field to a shift of one day in minutes, and gives the
 * length used when a duration is empty.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

public class DurationDayDocumentHandler implements DocumentChangeHandler {

	private static final String PLUS_KEY = "+";
	private static final String MINUS_KEY = "-";
	
	// one day in minutes
	private static final int DAY_SHIFT = 1440;
	
	private Integer defaultShift = null;
	
	public DurationDayDocumentHandler() {
	}
	public DurationDayDocumentHandler(Integer defaultShift) {
		this.defaultShift = defaultShift;
	}
	
	public boolean canHandle(String text) {
		return PLUS_KEY.equals(text) || MINUS_KEY.equals(text);
	}
	
	/**
	 * The field is not used by DurationTextField, which moves only the end minute.
	 */
	public int getField(String text) {
		return 0;
	}

	public int getShift(String text) {
		if (PLUS_KEY.equals(text)) {
			return DAY_SHIFT;
		}
		if (MINUS_KEY.equals(text)) {
			return -DAY_SHIFT;
		}
		return 0;
	}
	/**
	 * Without a constructor value, an empty duration becomes one day (1440 minutes).
	 */
	public int getDefaultShift() {
		return defaultShift == null? DAY_SHIFT : defaultShift;
	}

}

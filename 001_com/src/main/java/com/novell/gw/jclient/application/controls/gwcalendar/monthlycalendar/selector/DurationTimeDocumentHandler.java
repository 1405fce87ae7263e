/*
 * Maps "+" and "-" typed into a duration field to a shift of 30 minutes, which is also the length
 * given to an empty duration.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

public class DurationTimeDocumentHandler implements DocumentChangeHandler {

	private static final String PLUS_KEY = "+";
	private static final String MINUS_KEY = "-";
	
	private static final int HALF_HOUR_SHIFT = 30;
			
	public boolean canHandle(String text) {
		return PLUS_KEY.equals(text) || MINUS_KEY.equals(text);
	}
	
	/**
	 * The field is not used by DurationTextField.
	 */
	public int getField(String text) {
		return 0;
	}
	
	public int getShift(String text) {
		if (PLUS_KEY.equals(text)) {
			return HALF_HOUR_SHIFT;
		}
		if (MINUS_KEY.equals(text)) {
			return -HALF_HOUR_SHIFT;
		}
		return 0;
	}
	public int getDefaultShift() {
		return HALF_HOUR_SHIFT;
	}	
	
}

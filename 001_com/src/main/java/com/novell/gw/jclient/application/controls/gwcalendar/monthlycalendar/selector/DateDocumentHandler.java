/*
 * Maps the "+" key to one day forward and "-" to one day back on Calendar.DAY_OF_MONTH. getField
 * ignores its key, any other key gets shift 0, and the default shift is one day.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import java.util.Calendar;

public class DateDocumentHandler implements DocumentChangeHandler {
	
	private static final String PLUS_KEY = "+";
	private static final String MINUS_KEY = "-";
	private static final int DAY_SHIFT = 1;
	
	@Override
	public boolean canHandle(String key) {
		return PLUS_KEY.equals(key) || MINUS_KEY.equals(key);
	}

	@Override
	public int getField(String key) {
		return Calendar.DAY_OF_MONTH;
	}

	@Override
	public int getShift(String key) {
		if (PLUS_KEY.equals(key)) {
			return DAY_SHIFT;
		} 
		if (MINUS_KEY.equals(key)) {
			return -DAY_SHIFT;
		}
		return 0;
	}

	@Override
	public int getDefaultShift() {
		return DAY_SHIFT;
	}

}

/*
 * Key handler for time fields: "+" and "-" move the value thirty minutes forward or back, and
 * every key maps to the MINUTE field.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import java.util.Calendar;

public class TimeDocumentHandler implements DocumentChangeHandler {
    private static final String PLUS_KEY = "+";
    private static final String MINUS_KEY = "-";
    private static final int HALF_HOUR_SHIFT = 30;
    
    public boolean canHandle(String key) {
        return PLUS_KEY.equals(key) || MINUS_KEY.equals(key);
    }

    public int getField(String key) {
        return Calendar.MINUTE;
    }

    public int getShift(String key) {
        if(PLUS_KEY.equals(key)){
            return HALF_HOUR_SHIFT;
        }
        
        
        if(MINUS_KEY.equals(key)){
            return -HALF_HOUR_SHIFT;
        }
        
        // Any other key shifts by 0, and canHandle reports false for it.
        return 0;
    }

    public int getDefaultShift() {
        return HALF_HOUR_SHIFT;
    }
}

package com.novell.gw.jclient.application.frames.options.compose.dateAndTime;

/**
 * Selects which part of a date and time value is displayed.
 */
public enum DateAndTimeElement
{ /** Display the short version of the date */
    SHORT_DATE,
    /** Display the long version of the date */
    LONG_DATE,
    /** Display the time */
    TIME; 
    
    
}

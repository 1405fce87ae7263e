/*
 * Limits an hour field to values no greater than 24 in 24-hour format or 12 otherwise;
 * TimeDocument checks every insert against this bound.
 */
package com.novell.gw.jclient.application.dialogs.timedifference;

import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;

import org.apache.log4j.Logger;

public class HourDocument extends TimeDocument{
    private static Logger logger = Logger.getLogger(HourDocument.class);
    public boolean isPossibleTime(int number){        
        if(number > (DateAndTimeFormattingUtils.is24HourFormat() ? 24 : 12)) 
            return false;
        return true;
    }
}

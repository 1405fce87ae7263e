package com.novell.gw.jclient.application.controls.gwcalendar;

/**
 * Carries no data. Receiving it makes a view mark every item type stale and force a refresh.
 */
public class CalendarRefreshEvent {
    
    public CalendarRefreshEvent() {

    }    
    
}

package com.novell.gw.jclient.application.controls.gwcalendar;
import com.novell.gw.jclient.bl.om.items.TimeInterval;


/**
 * Carries the period to refresh. Receiving it makes a view mark every item type stale and force a
 * refresh.
 */
public class CalendarRefreshEvent {
    
    /**
     * The period to refresh; null means the visible period only.
     */
    private TimeInterval refreshInterval;

    public CalendarRefreshEvent() {

    }    

    public TimeInterval getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(TimeInterval refreshInterval) {
        this.refreshInterval = refreshInterval;
    }
    
}

/*
 * Pairs an item with a text description and gives the item's start and end as Calendar objects.
 * Calendar items provide their own Gregorian start and end. Any other item is converted from its
 * date and due date.
 */
package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.util.Calendar;

/**
 * This bean wraps the AbstractItem and the description.
 */
class AbstarctItemBean
{
    private AbstractItem item;
    private String description;
    
    AbstarctItemBean (AbstractItem item, String description)
    {
        // The assert is checked only when assertions are enabled. Without them a null item is
        // stored, and getStartDate or getEndDate then fails in the non-calendar branch when item
        // is dereferenced.
        assert item != null;
        this.item = item;
        this.description = description;
    }
    
    AbstractItem getItem () { return item; }
    String getDescription () { return description; }
    
    Calendar getStartDate ()
    {
        Calendar startCal = null;
        
        if (item instanceof AbstractCalendarItem)
        {
            AbstractCalendarItem calItem = (AbstractCalendarItem) item;
            startCal = calItem.getStartGregorianCalendar ();
        }
        else
        {
            // The calendar comes from GWCalendarUtils.getToday, and its time is then replaced with
            // the item's date, so only its other settings carry over.
            startCal = GWCalendarUtils.getToday ();
            startCal.setTime (item.getDate ());
        }
                
        return startCal;
    }

    Calendar getEndDate ()
    {
        Calendar endCal = null;

        if (item instanceof AbstractCalendarItem)
        {
            AbstractCalendarItem calItem = (AbstractCalendarItem) item;
            endCal = calItem.getEndGregorianCalendar ();
        }
        else
        {
            endCal = GWCalendarUtils.getToday ();
            // For non-calendar items the end is taken from getDueDate, which is applied as a time
            // in milliseconds.
            endCal.setTimeInMillis (item.getDueDate ());
        }

        return endCal;
    }
}

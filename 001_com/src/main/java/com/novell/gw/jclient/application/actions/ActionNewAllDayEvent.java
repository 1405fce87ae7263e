/*
 * Creates new all-day appointments by reusing the appointment compose flow. The appointment it
 * fetches is flagged all-day, and its dates cover one whole day, starting either today or on the
 * date selected in a calendar view.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.util.Calendar;
import java.util.Date;

public class ActionNewAllDayEvent extends ActionNewAppointment {
	
    /**
	 * Constructor of the class.
	 */
    public ActionNewAllDayEvent(ApplicationFrameActionList actionList) {
        super(actionList, ActionKey.NEW_ALL_DAY_EVENT, StringResources.ACTION_ALL_DAY_EVENT); 
    }

    protected AppointmentItem getAppointment() throws GWCommandException {
        AppointmentItem appointmentItem = super.getAppointment();
        appointmentItem.setAllDayEvent(true);
        
        return appointmentItem;
    }
    
    /**
     * This overrides the busy-search handling of ActionNewAppointment, so an all-day event always
     * starts at midnight of today or of the selected date, never at a busy-search interval.
     */
    protected void applyInitialDates(AppointmentItem appt) {
        Calendar originalCal = GWCalendarUtils.getToday();

        if (isCalendarView()) {
            originalCal.setTime(getSelectedDate());
            GWCalendarUtils.clearTime(originalCal);
        } else {
            GWCalendarUtils.clearTime(originalCal);
        }

        // The end is built on a clone so that moving it a day leaves the start date unchanged.
        Calendar calendar2 = (Calendar) originalCal.clone();
        // The end is start plus one day, for example 00:00 on the 5th gives 00:00 on the 6th.
        calendar2.add(Calendar.DATE, 1);

        appt.setStartDates(new Date[]{originalCal.getTime()});
        appt.setEndDate(calendar2.getTime());
    }
}

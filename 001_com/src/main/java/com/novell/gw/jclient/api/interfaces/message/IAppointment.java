package com.novell.gw.jclient.api.interfaces.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.api.enums.NoteAutodate;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.message.Appointment;

import java.util.Date;

/**
 * Calendar entry with an end date, place, time zone, "Show As" level and reminder alarm. It builds
 * on INote, which holds the start date and the accept, decline and delegate calls, so the
 * two-argument accept and decline there still apply here. The overloads declared here add a "Show
 * As" level, a destination folder, or removal from the calendar. Setters return false when the
 * item type does not support them rather than throwing. For the end of a calendar item, use
 * getDisplayEndDate() rather than IMessage.getDueDate(). setAlarm() offsets count backwards from
 * the start time. For example, days 0 and minutes 90 fire ninety minutes before the start, and
 * days 1 and minutes 0 fire one day before.
 */
public interface IAppointment extends INote {

    /** Gets the internal API object represented by this object. */
    @APIInternal
    Appointment getNativeAppointment();

    /** Accepts this appointment/task (as regular user).
     * @param accept_address optional From address. Provide only if different from IMessage.getToText().
     * @param autodate the autodate choice */
    boolean accept(String accept_address, NoteAutodate autodate);

    /** Accepts this appointment/task (as regular user).
     * @param accept_address optional From address. Provide only if different from IMessage.getToText().
     * @param autodate the autodate choice
     * @param showas the level to show the appointment as
     * @param destination destination folder */
    boolean accept(String accept_address, NoteAutodate autodate, AppointmentAcceptLevel showas, IFolder destination);

    /** Declines this appointment/task (as regular user).
     * @param from optional From address. Provide only if different from IMessage.getToText().
     * @param autodate the autodate choice
     * @param showas the level to show the appointment as
     * @param removeFromCalendar whether to remove the appointment from the calendar */
    boolean decline(String from, NoteAutodate autodate, AppointmentAcceptLevel showas, boolean removeFromCalendar);

    /** Gets the location/place where this appointment takes place. This function is only valid for appointments, meetings and tasks, null for other events */
    String getPlace();

    /** Sets the location/place where this appointment takes place. This function is only valid for appointments
     * and meetings.
     * @return false if not supported */
    boolean setPlace( String place );

    /** Has this appointment a time zone (ical)? */
    boolean hasTimeZone();

    /** Gets this appointment's time zone (ical) */
    String getTimeZoneName();

    /** Returns the end date for appointments, meetings, and tasks. Do not use this function for notes and mail! */
    Date getEndDate();

    /** Returns the displayed start date for appointments, meetings, and tasks. Do not use this function for notes and mail! */
    Date getDisplayStartDate();

    /** Returns the displayed end date for appointments, meetings, and tasks. Do not use this function for notes and mail! */
    Date getDisplayEndDate();

    /** Sets the end date for an appointment, meeting, or task. Do not use this function for notes and mail!
     * @return false if not supported */
    boolean setEndDate(Date end);

    /** Returns the duration of the appointment. */
    long getDuration();

    /** Returns the "Show As" free time level (e.g. busy, out of office, tentative) of the appointment */
    AppointmentAcceptLevel getShowAsLevel();

    /** Sets the "Show As" free time level (e.g. busy, out of office, tentative) of the appointment
     * @param showas the free time level to show the appointment as
     * @param share whether the free time level is shared */
    boolean setShowAsLevel(AppointmentAcceptLevel showas, boolean share);

    /** Marks an appointment as an all-day event */
    boolean setAllDayEvent(boolean allday);

    /** Tests if the user can clear the reminder alarm */
    boolean canClearAlarm();

    /** Tests if the user can set a reminder alarm */
    boolean canSetAlarm();

    /** Clears the reminder alarm */
    boolean clearAlarm();

    /** Gets the date/time when the reminder alarm will go off */
    Date getAlarmTime();

    /** Gets command line to launch when the reminder alarm goes off */
    String getLaunchProgram();

    /** Tests if an alarm has been set for the sending/opening user */
    boolean isAlarmSet();

    /** Sets the reminder alarm to go off before the start time of the event/task.
     * The values are relative to the start time. For example, the value 1 for days
     * and the value 0 (zero) for minutes would create a reminder that goes off
     * 1 day before the start time.
     * @param days how much earlier the alarm shall appear (in days)
     * @param minutes how much earlier the alarm shall appear (in minutes)
     * @param launchProgram program to be launched at alarm time */
    boolean setAlarm(int days, int minutes, String launchProgram);

}

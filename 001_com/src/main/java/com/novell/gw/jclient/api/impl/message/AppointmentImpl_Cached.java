/*
 * Decorates another IAppointment, forwarding every appointment call unchanged to the wrapped
 * object, which APIMessageWrapperManager.wrapAppointment sets to an AppointmentImpl. Enum and
 * folder arguments stay as API types here, and the wrapped implementation converts them to native
 * values. Note-level members come from NoteImpl_Cached, which receives the same wrapped object.
 * None of the methods shown keep state of their own, so each result is whatever the wrapped object
 * returns at that moment.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.api.enums.NoteAutodate;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.message.Appointment;

import java.util.Date;

public class AppointmentImpl_Cached extends NoteImpl_Cached implements IAppointment
{
    /**
     * The wrapped appointment, the same object as the inherited note field; every call here goes
     * through it.
     */
    protected IAppointment appointment;

    protected AppointmentImpl_Cached( IAppointment appointmentObject )
    {
        super( appointmentObject );

        // The cast needs the parent constructor to have stored the argument in note; it succeeds
        // because the argument is declared IAppointment.
        appointment = (IAppointment)this.note;
    }

    @Override
    @APIInternal
    public Appointment getNativeAppointment()
    {
        // Reaches the native object through the wrapped layer instead of holding it, so the
        // decorator works over any IAppointment implementation.
        return this.appointment.getNativeAppointment();
    }

    @Override
    public boolean accept(String message, NoteAutodate autoDate)
    {
        return appointment.accept( message,
                                   autoDate );
    }

    @Override
    public boolean accept(String message, NoteAutodate autoDate, AppointmentAcceptLevel sendLevel, IFolder dstFolder)
    {
        return appointment.accept( message,
                                   autoDate,
                                   sendLevel,
                                   dstFolder );
    }

    @Override
    public boolean decline(String commment, NoteAutodate autoDate, AppointmentAcceptLevel sendLevel, boolean openDeclinedAppointment)
    {
        return appointment.decline( commment,
                                    autoDate,
                                    sendLevel,
                                    openDeclinedAppointment );
    }

    @Override
    public String getPlace()
    {
        return appointment.getPlace();
    }

    @Override
    public boolean setPlace(String place)
    {
        return appointment.setPlace( place );
    }

    @Override
    public boolean hasTimeZone()
    {
        return appointment.hasTimeZone();
    }

    @Override
    public String getTimeZoneName()
    {
        return appointment.getTimeZoneName();
    }

    @Override
    public Date getEndDate()
    {
        return appointment.getEndDate();
    }

    @Override
    public Date getDisplayStartDate()
    {
        return appointment.getDisplayStartDate();
    }

    @Override
    public Date getDisplayEndDate()
    {
        return appointment.getDisplayEndDate();
    }

    @Override
    public boolean setEndDate(Date value)
    {
        return appointment.setEndDate( value );
    }

    @Override
    public long getDuration()
    {
        return appointment.getDuration();
    }

    @Override
    public AppointmentAcceptLevel getShowAsLevel()
    {
        // Already an enum, because the wrapped implementation converts the native int.
        return appointment.getShowAsLevel();
    }

    @Override
    public boolean setShowAsLevel(AppointmentAcceptLevel value, boolean update)
    {
        // The enum goes through as is; the wrapped layer reduces it to an integer.
        return appointment.setShowAsLevel( value,
                                           update );
    }

    @Override
    public boolean setAllDayEvent(boolean allDayEvent)
    {
        return appointment.setAllDayEvent( allDayEvent );
    }

    @Override
    public boolean canClearAlarm()
    {
        return appointment.canClearAlarm();
    }

    @Override
    public boolean canSetAlarm()
    {
        return appointment.canSetAlarm();
    }

    @Override
    public boolean clearAlarm()
    {
        return appointment.clearAlarm();
    }

    @Override
    public Date getAlarmTime()
    {
        return appointment.getAlarmTime();
    }

    @Override
    public String getLaunchProgram()
    {
        return appointment.getLaunchProgram();
    }

    @Override
    public boolean isAlarmSet()
    {
        return appointment.isAlarmSet();
    }

    @Override
    public boolean setAlarm(int alarmTime, int timeScale, String launchProgram)
    {
        // Values pass in the same positions as the interface's setAlarm, so alarmTime lands where
        // AppointmentImpl reads minutes and timeScale where it reads hours.
        return appointment.setAlarm( alarmTime,
                                     timeScale,
                                     launchProgram );
    }

}

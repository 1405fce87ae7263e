/*
 * Adapts a native Appointment to IAppointment by forwarding each call. NoteAutodate and
 * AppointmentAcceptLevel arguments become their getValue() integers and an IFolder becomes its
 * native folder; the native show-as integer is turned back into an enum. It extends NoteImpl, so
 * note-level behaviour comes from the parent and only the appointment calls are added here.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.api.enums.NoteAutodate;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.message.Appointment;

import java.util.Date;

public class AppointmentImpl extends NoteImpl implements IAppointment
{
    /**
     * Same object as the inherited note field, typed as Appointment so the calls below need no
     * cast.
     */
    protected Appointment appointment;

    protected AppointmentImpl(Appointment appointmentObject)
    {
        super(appointmentObject);

        // The parent constructor must run first to set note; the cast cannot fail because the
        // argument is already an Appointment.
        appointment = (Appointment) this.note;
    }

    @Override
    @SuppressWarnings("UnnecessaryThis")
    @APIInternal
    public Appointment getNativeAppointment()
    {
        return this.appointment;
    }

    @Override
    public boolean accept(String message, NoteAutodate autoDate)
    {
        // A null autoDate throws NullPointerException at getValue before the native call.
        return appointment.accept(message, autoDate.getValue());
    }

    @Override
    public boolean accept(String message, NoteAutodate autoDate, AppointmentAcceptLevel sendLevel, IFolder dstFolder)
    {
        // autoDate, sendLevel and dstFolder are unwrapped in argument order; a null in any of them
        // throws before the native accept runs.
        return appointment.accept(message, autoDate.getValue(), sendLevel.getValue(), dstFolder.getNativeFolder());
    }

    @Override
    public boolean decline(String comment, NoteAutodate autoDate, AppointmentAcceptLevel sendLevel, boolean openDeclinedAppointment)
    {
        // The openDeclinedAppointment flag passes through unchanged; only the enums are reduced to
        // integers.
        return appointment.decline(comment, autoDate.getValue(), sendLevel.getValue(), openDeclinedAppointment);
    }

    @Override
    public String getPlace()
    {
        return appointment.getPlace();
    }

    @Override
    public boolean setPlace(String place)
    {
        return appointment.setPlace(place);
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
        return appointment.setEndDate(value);
    }

    @Override
    public long getDuration()
    {
        return appointment.getDuration();
    }

    @Override
    public AppointmentAcceptLevel getShowAsLevel()
    {
        // The native int is mapped back through AppointmentAcceptLevel.getEnum, the inverse of the
        // getValue used by setShowAsLevel.
        return AppointmentAcceptLevel.getEnum(appointment.getShowAsLevel());
    }

    @Override
    public boolean setShowAsLevel(AppointmentAcceptLevel value, boolean update)
    {
        // update is forwarded as given alongside the level's integer value.
        return appointment.setShowAsLevel(value.getValue(), update);
    }

    @Override
    public boolean setAllDayEvent(boolean allDayEvent)
    {
        return appointment.setAllDayEvent(allDayEvent);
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
    public boolean setAlarm(int minutes, int hours, String launchProgram)
    {
        // Arguments keep their positions: minutes first, then hours, then the launch program.
        return appointment.setAlarm(minutes, hours, launchProgram);
    }
}

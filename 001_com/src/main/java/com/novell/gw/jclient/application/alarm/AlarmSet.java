/*
 * Holds the alarm settings for one calendar item: alarm, appointment and available dates, a launch
 * program and a sound flag. The sets are kept in AlarmOptions, keyed by item ID, and loaded
 * through AlarmManager. The static helpers look up an item's set and decide whether the item
 * counts as available.
 */
package com.novell.gw.jclient.application.alarm;

import com.novell.gw.jclient.bl.impl.saver.AlarmManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.options.AlarmOptions;

import java.util.Date;

import org.apache.log4j.Logger;

public class AlarmSet
{
    private static Logger logger = Logger.getLogger(AlarmSet.class);

    private Date alarmDate;
    private Date appointmentDate;
    private Date availableDate;
    private String launchProg;
    private boolean playSound = true;

    /**
     * This constructor leaves availableDate unset, and playSound keeps its field default of true.
     */
    public AlarmSet(Date alarmDate, Date appointmantDate, String launchProg)
    {
        this.alarmDate = alarmDate;
        this.appointmentDate = appointmantDate;
        this.launchProg = launchProg;
    }

    public AlarmSet(Date alarmDate, String launchProg)
    {
        this(alarmDate, launchProg, true);
    }

    /**
     * This constructor leaves appointmentDate and availableDate null.
     */
    public AlarmSet(Date alarmDate, String launchProg, boolean playSound)
    {
        this.alarmDate = alarmDate;
        this.launchProg = launchProg;
        this.playSound = playSound;
    }

    public Date getAlarmDate()
    {
        return alarmDate;
    }

    public void setAlarmDate(Date alarmDate)
    {
        this.alarmDate = alarmDate;
    }

    public Date getAppointmentDate()
    {
        return appointmentDate;
    }

    public void setAppointmentDate(Date appointmentDate)
    {
        this.appointmentDate = appointmentDate;
    }

    public String getLaunchProg()
    {
        return launchProg;
    }

    public void setLaunchProg(String launchProg)
    {
        this.launchProg = launchProg;
    }

    public boolean isPlaySound()
    {
        return playSound;
    }

    public void setPlaySound(boolean playSound)
    {
        this.playSound = playSound;
    }

    public Date getAvailableDate()
    {
        return availableDate;
    }

    public void setAvailableDate(Date time)
    {
        this.availableDate = time;
    }

    /**
     * Returns null for a null item. If the options cannot be loaded, the lookup runs against a new
     * AlarmOptions instead.
     */
    public static AlarmSet getAlarmSetForItem(AbstractCalendarItem item)
    {
        if (item == null)
            return null;

        AlarmOptions options = null;
        try
        {
            options = (AlarmOptions)AlarmManager.getInstance().get();
        }
        catch (GWCommandException e)
        {
            logger.error(e, e);
            options = new AlarmOptions();
        }
        return options.getAlarmSet(item.getID());
    }

    /**
     * An item with no stored set is unavailable. An item with no available date, or an available
     * date at or before its start, is available. For example, with a 10:00 start, an available
     * date of 9:00 or 10:00 gives true, and 11:00 gives false.
     */
    public static boolean isGWItemAvailable(AbstractCalendarItem item)
    {
        AlarmSet alarmSet = getAlarmSetForItem(item);
        if (alarmSet == null)
            return false;
        Date availableDate = alarmSet.getAvailableDate();
        if (availableDate == null || availableDate.getTime() <= item.getStartDate().getTime())
            return true;
        return false;
    }
}

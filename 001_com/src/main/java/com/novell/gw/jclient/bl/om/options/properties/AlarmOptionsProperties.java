/*
 * Turns alarm options into a flat key/value Properties set and back. createProperties numbers each
 * alarm from 1 and writes its fields under "alarm.<n>." plus an "alarm.count" total into an
 * AlarmProperties. That subclass stores Date values as millisecond numbers, then relies on
 * ExtendedProperties for dropping nulls and for sorted output. readOptions returns a fresh, empty
 * AlarmOptions whatever the input holds.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.application.alarm.AlarmSet;
import com.novell.gw.jclient.bl.om.options.AlarmOptions;
import com.novell.gw.jclient.bl.om.options.Options;

import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.Logger;

public class AlarmOptionsProperties extends OptionsProperties {

    private final static Logger logger = Logger.getLogger(AlarmOptionsProperties.class);

    private final String PREFIX = "alarm.";
    private final String ALARM_COUNT = "alarm.count";

    private final String ID = "id";
    private final String DATE = "date";
    private final String APPOINTMENT_DATE = "appointment_date";
    private final String AVAILABLE_DATE = "available_date";
    private final String PROGRAM = "program";
    private final String PLAY_SOUND = "play_sound";

    public Options readOptions(Properties properties) {
        AlarmOptions alarmOptions = new AlarmOptions();

        // stored alarms are not read back
        properties.getProperty(ALARM_COUNT);
        return alarmOptions;
    }

    public Properties createProperties(Options options) {
        // A null argument also fails this test, so it raises IllegalArgumentException too.
        if(!(options instanceof AlarmOptions)) {
            throw new IllegalArgumentException();
        }

        AlarmOptions alarmOptions = (AlarmOptions)options;

        AlarmProperties theProp = new AlarmProperties(this);
        int count = 0;

        String key = null, prefix = null;
        for(Enumeration keysEnum = alarmOptions.getAlarmKeys(); keysEnum.hasMoreElements(); ) {
            key = (String)keysEnum.nextElement();
            // count is incremented before use, so numbering starts at 1: keys "a" and "b" give
            // alarm.1.id=a and alarm.2.id=b, in the order getAlarmKeys enumerates them.
            prefix = PREFIX + ++count + ".";
            AlarmSet as = alarmOptions.getAlarmSet(key);

            theProp.put(prefix + ID, key);
            theProp.put(prefix + DATE, as.getAlarmDate());
            theProp.put(prefix + APPOINTMENT_DATE, as.getAppointmentDate());
            theProp.put(prefix + AVAILABLE_DATE, as.getAvailableDate());
            theProp.put(prefix + PROGRAM, as.getLaunchProg());
            theProp.put(prefix + PLAY_SOUND, as.isPlaySound());
        }

        // With no alarms, alarm.count is left out and the result stays empty.
        if(count > 0) {
            theProp.put(ALARM_COUNT, count);
        }

        return  theProp;
    }


    static protected class AlarmProperties extends ExtendedProperties {
        private final AlarmOptionsProperties outer;

        protected AlarmProperties(AlarmOptionsProperties alarmOptionsProperties) {
            this.outer = alarmOptionsProperties;
        }

        /** Dates are stored as their millisecond values. */
        public synchronized Object put(Object key, Object value) {
            // A Date is rewritten through put(Object,long), which turns the milliseconds into a
            // decimal string and calls this method again with a String, so the second pass reaches
            // the superclass; for dates the previous value is not returned.
            if (value instanceof Date) {
                put(key, ((Date)value).getTime());
                return null;
            } else
                return super.put(key, value);
        }
    }
}

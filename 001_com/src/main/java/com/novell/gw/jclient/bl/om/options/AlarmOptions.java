/*
 * Keeps per-user alarm settings in a Hashtable that maps a user DN string to an AlarmSet. The date
 * and launch-program getters look up that set and pass on its value, or return null when no set is
 * stored for the DN. Sets are added or replaced by putAlarmSet and removed one at a time or all
 * together.
 */
package com.novell.gw.jclient.bl.om.options;

import com.novell.gw.jclient.application.alarm.AlarmSet;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class AlarmOptions extends Options {

    /**
     * Resolves the class lazily through the static field: the first instance loads it by name and
     * caches it, and later instances reuse the cached Class.
     */
    private Logger logger = Logger.getLogger( (alarmOptionsClass == null) ?
                                      (alarmOptionsClass = loadClass("com.novell.gw.jclient.bl.om.options.AlarmOptions")) :
                                      alarmOptionsClass);
    /**
     * Shared by all instances and filled on first use by the logger initializer above.
     */
    static Class alarmOptionsClass;

    private Hashtable htAlarmTable;

    public AlarmOptions() {
        htAlarmTable = new Hashtable();
    }

    public String getID() {
        return "Alarm options";
    }

    public Enumeration getAlarmKeys() {
        return htAlarmTable.keys();
    }


    public Date getAlarmDate(String userDN)
    {
        // A null userDN makes Hashtable.get throw NullPointerException rather than return null.
        AlarmSet als = (AlarmSet) htAlarmTable.get(userDN);
        if (als != null) {
            return als.getAlarmDate();
        } else {
            return null;
        }
    }


    public Date getAppointmentDate(String userDN)
    {
        AlarmSet als = (AlarmSet) htAlarmTable.get(userDN);
        if (als != null) {
            return als.getAppointmentDate();
        } else {
            return null;
        }
    }


    public String getLaunchProg(String userDN)
    {
        AlarmSet als = (AlarmSet)htAlarmTable.get(userDN);
        if (als != null) {
            return als.getLaunchProg();
        } else {
            return null;
        }
    }


  /**
   * Replaces any set already stored for the DN; Hashtable rejects a null DN or set with
   * NullPointerException.
   */
  public void putAlarmSet(String userDN, AlarmSet alarmSet)
  {
    htAlarmTable.put(userDN, alarmSet);
  }


  public AlarmSet getAlarmSet(String userDN)
  {
    return (AlarmSet)htAlarmTable.get(userDN);
  }


  public void removeAlarmSetting(String userDN) {
    htAlarmTable.remove(userDN);
  }


  public void removeAllAlarmSetting() {
    htAlarmTable.clear();
  }

  /**
   * Rethrows the checked ClassNotFoundException as an Error so the call can sit in a field
   * initializer with no throws clause.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(java.lang.ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }

}

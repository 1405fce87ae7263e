package com.novell.gw.jclient.bl.om.options;

import java.util.TimeZone;

/**
 * Represents the available time zones and contains the selected time zone.
 * 
 */
public class GWTimeZoneOptions extends AbstractCloneObject {

  private TimeZone timeZone;

  private TimeZone alternateTimeZone;

  private GWTimeZone[] gwTimeZoneNames;

  /**
   * 
   * Create new instance of the options. Initially there is no time zone
   * selected and the gw time zone names are not created.
   */
  public GWTimeZoneOptions() {
    this.timeZone = null;
    this.alternateTimeZone = null;
    this.gwTimeZoneNames = null;
  }

  /**
   * Gets currently selected time zone in the time zone list. If null the default
   * time zone in the system has returned.
   * 
   * @return the selected time zone
   */
  public TimeZone getSelectedTimeZone() {
    // The first read without a selection fixes the JVM default zone in the field. Later changes to
    // the default are not picked up.
    if (this.timeZone == null) {
      this.timeZone = TimeZone.getDefault();
    }
    return timeZone;
  }

  /**
   * Sets the currently selected time zone.
   * 
   * @param timeZone
   *          to set.
   */
  public void setSelectedTimeZone(TimeZone timeZone) {
    this.timeZone = timeZone;
  }

  /**
   * Get alternate time zone. If none is set, the selected time zone is used.
   * @return TimeZone
   */
  public TimeZone getAlternateTimeZone() {
    if (alternateTimeZone == null) {
      // Falls back to the selected zone and stores it. After the first read, a later
      // setSelectedTimeZone no longer changes the alternate zone.
      alternateTimeZone = getSelectedTimeZone();
    }
    return alternateTimeZone;
  }

  /** Set alternate time zone.
   * @param alternateTimeZone to set.
   */
  public void setAlternateTimeZone(TimeZone alternateTimeZone) {
    this.alternateTimeZone = alternateTimeZone;
  }

  /**
   * Gets default implementation of available time zones.
   * 
   * @return list of TimeZone information
   */
  public GWTimeZone[] getTimeZoneNames() {
    // The array is built once, with one GWTimeZone per ID available from TimeZone. The same array
    // instance is returned on every call, so all callers share it.
    if (gwTimeZoneNames == null) {
      String[] tmpTimeZoneNames = TimeZone.getAvailableIDs();

      gwTimeZoneNames = new GWTimeZone[tmpTimeZoneNames.length];
      for (int i = 0; i < tmpTimeZoneNames.length; i++) {
        TimeZone javaTimeZone = TimeZone.getTimeZone(tmpTimeZoneNames[i]);
        gwTimeZoneNames[i] = new GWTimeZone(javaTimeZone);
      }
    }
    return gwTimeZoneNames;
  }

}

package com.novell.gw.message;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.EngineUtils;
import com.novell.gw.folder.Folder;

import java.util.Date;

/**
 * Class Appointment models an appoitment/meeting in a users calendar
 */

public class Appointment extends Note {

  /**
   * ACCEPT_LEVEL_USE_SEND_VALUE
   *
   */
  public final static int ACCEPT_LEVEL_USE_SEND_VALUE = 0;

  /**
   * ACCEPT_LEVEL_FREE
   *
   */
  public final static int ACCEPT_LEVEL_FREE        = 160;


  /**
   * ACCEPT_LEVEL_TENTATIVE
   *
   */
  public final static int ACCEPT_LEVEL_TENTATIVE   = 190;


  /**
   * ACCEPT_LEVEL_BUSY
   *
   */
  public final static int ACCEPT_LEVEL_BUSY        = 210;


  /**
   * ACCEPT_LEVEL_OUT_OF_OFFICE
   *
   */
  public final static int ACCEPT_LEVEL_OUT_OF_OFFICE = 251;


  /**
   * Creates the native item and returns its handle. A folder handle of 0 is passed when no
   * destination folder is given.
   */
  private static native int createItem(int pGWStore, int pGWFolder)
              throws EngineException;

  private native String getPlace(int pGWItem);
  private native boolean setPlace(int pGWItem, String placeVal);
  private native boolean hasTimeZone(int pGWItem);
  private native String getTimeZoneName(int pGWItem);
  private native long getEndDate(int pGWItem);
  private native long getDisplayStartDate(int pGWItem);
  private native long getDisplayEndDate(int pGWItem);
  private native boolean setEndDate(int pGWItem, long val);
  private native long getDuration(int pGWItem);
  private native int getShowAsLevel(int pGWItem);
  private native boolean setShowAsLevel(int pGWItem,
                                        int ShowAsLevel,
                                        boolean showAsAlarmSetChanged);
  private native boolean canClearAlarm(int pGWItem);
  private native boolean canSetAlarm(int pGWItem);
  private native boolean clearAlarm(int pGWItem);
  private native long getAlarmTime(int pGWItem);
  private native String getLaunchProgram(int pGWItem);
  private native boolean isAlarmSet(int pGWItem);
  private native boolean setAlarm(int pGWItem,
                                  int warningType,
                                  int warningUnits,
                                  String launchPgm);

  /**
   * No argument contstructor.
   *
   */
  public Appointment() {
    super();
  }

  /**
   * Wraps an existing native item handle. The store-based constructors reach this one with the
   * handle from createItem.
   */
  Appointment(int pGWItem) {
    super(pGWItem);
  }

  /**
   * Create a new instance of an Appointment class
   * on the specified store object
   *
   * @param store the store which this appointment will reside in
   * @exception EngineException when the native method cannot be found
   *
   */
  public Appointment(DataStore store) throws EngineException {
    this(store, null);
  }

  /**
   * Create a new instance of an Appointment class
   * on the specified store object
   *
   * @param store the store which this appointment will reside in
   * @param destFolder this can be null or a a folder
   * @exception EngineException when the native method cannot be found
   *
   */
  public Appointment(DataStore store, Folder destFolder) throws EngineException {
    // A null destination folder is sent as handle 0. A null store throws NullPointerException
    // before any native call is made.
    this(createItem(store.getPointer(),
    			(destFolder != null) ? destFolder.getPointer() : 0));
  }

  /**
   * Accepts with empty text, no destination folder and the appointment's current show-as level, so
   * its busy state stays unchanged.
   */
  public boolean accept(int type) {
    return super.accept("", type, getShowAsLevel(pGWItem), null);
  }

  /**
   * Accepts the invitation represented by this Appointment item.
   * The user can accept the appointment either because she is going to attend
   * the meeting or to copy it on her calendar.
   * @param text String
   * @param type int
   * @return boolean
   */
  public boolean accept(String text, int type) {
    // Keeps the current show-as level rather than taking one of the ACCEPT_LEVEL_* constants.
    return super.accept(text, type, getShowAsLevel(pGWItem), null);
  }

  /**
   * The show-as level is passed through unchanged. The ACCEPT_LEVEL_* constants are the show-as
   * values defined in this class.
   */
  public boolean accept(String text, int type, int showAs, Folder destFolder) {
    return super.accept(text, type, showAs, destFolder);
  }

  public boolean decline(int level) {
    // Same as decline(String, int) with empty text.
    return decline("", level);
  }

  /**
   * Declines the invitation represented by this Appointment item.
   * The user can decline the appointment either because she is not going to
   * attend the meeting or to copy it on her calendar.
   * @param text String
   * @param declineLevel int
   * @return boolean
   */
  public boolean decline(String text, int declineLevel) {
    // The declined appointment is given ACCEPT_LEVEL_FREE as its show-as level, and toCalendar is
    // false.
    return super.decline(text, declineLevel, ACCEPT_LEVEL_FREE, false);
  }

  public boolean decline(String text, int declineLevel, int showAs,
  			 boolean toCalendar) {
    return super.decline(text, declineLevel, showAs, toCalendar);
  }

  /**
   * Retrieve the place field for this appointment
   * @return String the place this appointment is set for
   *
   */
  public String getPlace() {
    return getPlace(pGWItem);
  }

  /**
   * Set the place field in this appointment
   * @param val a string containing the new place for this appointment
   * @return boolean the value of true if the place was updated succesfully
   */
  public boolean setPlace(String val) {
    return setPlace(pGWItem, val);
  }

  /**
   * Does this appointment have a timezone set in the property
   * @return boolean has a value of true if the appointment has
   *                 specified a timezone.
   */
  public boolean hasTimeZone() {
    return hasTimeZone(pGWItem);
  }

  /**
   * Retrieve the name of the timezone for this appointment
   * @return the name of the timezone for this appointment
   */
  public String getTimeZoneName() {
    return getTimeZoneName(pGWItem);
  }

  /**
   * Return the end date of this appointment
   * @return the end date of this appointment
   */
  public Date getEndDate() {
    // The native end date is in flaim time and is converted on every call. No Date is cached.
    return EngineUtils.flaimTimeToDate(getEndDate(pGWItem));
  }

  /**
   * When the calendar viewer shows items it corrects the
   * dates and times based on the timezone of the viewing
   * client.
   * @return Date - the adjusted start date
   */
  public Date getDisplayStartDate() {
    // Converted from flaim time on each call, like the other date getters.
    return EngineUtils.flaimTimeToDate(getDisplayStartDate(pGWItem));
  }
  /**
   * When the calendar viewer shows items it corrects the
   * dates and times based on the timezone of the viewing
   * client.
   * @return Date - the adjusted end date
   */
  public Date getDisplayEndDate() {
    return EngineUtils.flaimTimeToDate(getDisplayEndDate(pGWItem));
  }

  /**
   * Set the end date and time for this appointment
   * @param val the new end date of this appointment
   * @return boolean the value of true if the end date field
   *         was updated succesfully
   */
  public boolean setEndDate(Date val) {
    // The Date must be converted to flaim time before the native call, because the native layer
    // takes only that form.
    long temp = EngineUtils.DateToFlaimTime(val);
    return setEndDate(pGWItem, temp);
  }

  /**
   * Retrieve the duration of this appointment
   * @return the duration of this appointment
   */
  public long getDuration() {
    // Unlike the date getters, this returns the raw native value with no conversion.
    return getDuration(pGWItem);
  }

  /**
   * Retieve the showAs setting of this appointment
   * @return the showAs setting of this appointment
   */
  public int getShowAsLevel() {
    return getShowAsLevel(pGWItem);
  }

  /**
   * Set the ShowAs setting for this appointment
   * @param ShowAsLevel int
   * @param setTheAlarm boolean
   * @return boolean
   */
  public boolean setShowAsLevel(int ShowAsLevel, boolean setTheAlarm) {
    // The boolean reaches the native call as its showAsAlarmSetChanged argument.
    return setShowAsLevel(pGWItem, ShowAsLevel, setTheAlarm);
  }

  public boolean setAllDayEvent(boolean val) {
    // Delegates to the inherited setAllDayEvent without any change.
    return super.setAllDayEvent(val);
  }

  /**
   * Determines if the alarm can be cleared.
   * @return boolean
   */
  public boolean canClearAlarm() {
    return canClearAlarm(pGWItem);
  }


  /**
   * Determines whether the user has the capability to set this items alarm
   * information.
   * @return boolean
   */
  public boolean canSetAlarm() {
    return canSetAlarm(pGWItem);
  }


  /**
   * Clears the alarm.
   * The client application should check the canClearAlarm() method
   * before calling this method
   * @return boolean
   */
  public boolean clearAlarm() {
    return clearAlarm(pGWItem);
  }


  /**
   * Returns the time in the worker's time zone for the appointment's
   * alarm.
   * @return Date the time of the alarm in the worker's time zone.
   */
  public Date getAlarmTime() {
    // The native alarm time is in flaim time and is converted to a Date on each call.
    return (EngineUtils.flaimTimeToDate(getAlarmTime(pGWItem)));
  }


  /**
   * Returns the launch program for the appointment's
   * alarm.
   * @return String the string with the program specified to be launched when the
   *                alarm is signaled.
   */
  public String getLaunchProgram() {
    return getLaunchProgram(pGWItem);
  }


  /**
   * Determines if the alarm is set for the worker on the appointment.
   * @return boolean true if the alarm is set, false if not set.
   */
  public boolean isAlarmSet() {
    return isAlarmSet(pGWItem);
  }


  /**
   * Sets the alarm warning time for this appointment.
   * A program to launch in the event of an alarm signal may also be
   * specified.
   * @param warningType int
   * @param warningUnits How much to increment the displayTime
   * @param launchPgm the fully qualified path for the executable
   *                  to start
   * @return boolean
   */
  public boolean setAlarm(int warningType, int warningUnits, String launchPgm)
  {
    return setAlarm(pGWItem, warningType, warningUnits, launchPgm);
  }



}

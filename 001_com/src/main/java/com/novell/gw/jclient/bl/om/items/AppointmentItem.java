package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.api.enums.NoteAutodate;
import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Color;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * This Class is a concrete implementation of {@link AbstractCalendarItem}
 * for appointment items.
 * 
 * @see AbstractCalendarItem
 *
 */

public class AppointmentItem extends AbstractCalendarItem<IAppointment> {
	
	/**
	 * Appointment view of a native IAppointment; most calls delegate straight to it.
	 */
	private static Logger logger = Logger.getLogger(AppointmentItem.class);
  
  /**
   * This constructor creates and returns a new <code>AppointmenItem</code>
   * with nativeItem initialized to parameter passed
   * @param nativeItem
   * */

  public AppointmentItem(IAppointment nativeItem) {
    super(nativeItem);
  }
  
  /**
   * Location is held only in this object. It is neither read from nor written to the native item;
   * getPlace reads the native value.
   */
  private String location = ""; 
  
  /**
   * This Method returns the subject of an AppointmentItem
   * @return String
   * */
  @Override
  public String getSubject() {
  	return super.getSubject();
  }
  
  @SuppressWarnings("unused")
	protected AppointmentItem() {
    
  }
  
  /**
   * This Method returns the TimeZone Name of an AppointmentItem
   * @return String
   * */
  public String getTimeZoneName() {
  	return nativeItem.getTimeZoneName();
  }

  /**
   * This Method returns the subject and TimeZone Name of an 
   * AppointmentItem
   * @return String
   * */  
  public String getSubjectWithTimeZone() {
  	String ret=getSubject();
  	// The zone is appended only when its name is not empty. Example: subject "Review" with zone
  	// "UTC" gives "Review (UTC)".
  	if (!("".equals(getTimeZoneName()))) {
  		ret+=" ("+ getTimeZoneName()+ ')';
  	}
  	
  	return ret;
  }

  /**
   * This Method returns the location of an AppointmentItem
   * @return String
   * */    
  public String getLocation() {
  	return location;
  }
  
  /**
   * This Method sets the location of an AppointmentItem
   * @return Void
   * */      
  public void setLocation(String newLocation) {
  	location = newLocation;
  }

  /**
   * This Method returns a String constant "Appointment"
   * */      
  public String getType() {
    return "Appointment";
  }
  
  public AppointmentAcceptLevel getShowAsLevel() {
    return nativeItem.getShowAsLevel();
  }
  
  public void setShowAsLevel(AppointmentAcceptLevel level, boolean notify) {
    nativeItem.setShowAsLevel(level, notify);
  }
  
  public boolean isAllDayEvent() {
    return nativeItem.isAllDayEvent();
  }
  
  public void setAllDayEvent(boolean newIsAllDayEvent) {
    nativeItem.setAllDayEvent(newIsAllDayEvent);
  }
  
  public boolean accept(String comment, AppointmentAcceptLevel level) {
    // No target folder is passed to the native accept.
    return nativeItem.accept(comment, NoteAutodate.CALLBACK_PROMPT, level, null);
  }
  
  public boolean accept(String comment, AppointmentAcceptLevel level, AbstractFolder folder) {
    // folder must be non-null.
    return nativeItem.accept(comment, NoteAutodate.CALLBACK_PROMPT, level, folder.getNativeFolder());
  }
  
  public boolean decline(String comment, AppointmentAcceptLevel level, boolean declineAll) {
    return nativeItem.decline(comment, NoteAutodate.CALLBACK_PROMPT, level, declineAll);
  }

  public String getPlace() {
    return nativeItem.getPlace();
  }
    
  /**
   * This method returns the color in which an appointment is 
   * depicted in the Calendar.
   * @return Color
   * */
  @Override
  public Color getCalendarDisplayColor() {
  	// A colour from the base class wins unless it is the Color.WHITE constant itself. The != test
  	// compares references, not RGB values.
  	Color ret = super.getCalendarDisplayColor();
  	if (ret!=Color.WHITE)
  		return ret;
  	// Tentative appointments share the busy colour. Any level other than busy, tentative or out of
  	// office keeps white.
  	if ((getShowAsLevel()==AppointmentAcceptLevel.BUSY)||(getShowAsLevel()==AppointmentAcceptLevel.TENTATIVE))
  		return AppointmentAcceptLevel.BUSY.getColor();
  	if (getShowAsLevel()==AppointmentAcceptLevel.OUT_OF_OFFICE)
  		return AppointmentAcceptLevel.OUT_OF_OFFICE.getColor();
    return ret;
  }
  
  
  /**
   * This method tells if the alarm for a appointment can be cleared.
   * @return boolean
   * */   
  public boolean canClearAlarm() {
  	return nativeItem.canClearAlarm();
  }

  /**
   * This method tells if the alarm for a appointment can be set.
   * @return boolean
   * */     
  public boolean canSetAlarm() {
  	return nativeItem.canSetAlarm();
  }

  /**
   * This method clears the alarm of an appointment.
   * @return boolean
   * */     
  public boolean clearAlarm() {
    return nativeItem.clearAlarm();
  }

  /**
   * This method returns the date and time when the alarm will be raised for
   * this appointment.
   * @return Date
   * */       
  public Date getAlarmTime() {
    return nativeItem.getAlarmTime();
  }
  
  /**
   * This method tells whether the user has set an alarm on this item.
   * @return boolean
   * */     
  public boolean isAlarmSet() {
    return nativeItem.isAlarmSet();
  }
  
  /**
   * This method sets an alarm on an AppointmentItem for the a given delta 
   * specified by the parameter and the alarm Sound.
   * @return boolean
   * */   
  public boolean setAlarm(int minutes, int hours, String alarmSound) {
    return nativeItem.setAlarm(minutes, hours, alarmSound);
  }
  
  /**
   * This method returns the program to launch for this appointment.
   * @return String
   * */     
  public String getLaunchProgram() {
    return nativeItem.getLaunchProgram();
  }

}

package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.api.enums.NoteAutodate;
import com.novell.gw.jclient.api.interfaces.message.INote;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Calendar entry kept as mutable Calendar objects: a list of start dates plus one shared end date.
 * Most reads use only the first start date.
 */
public abstract class AbstractCalendarItem<T extends INote> extends  AbstractItem<T> {

	protected ArrayList<Calendar> startDates;
	protected Calendar endDate;
  
  protected AbstractCalendarItem(T nativeItem) {
    super(nativeItem);
    // A new item starts and ends at the same instant, taken from GWCalendarUtils.getToday().
    endDate = GWCalendarUtils.getToday();
    
    startDates = new ArrayList<Calendar>();
    // The start is a clone, so changing the end later does not move the first start.
    startDates.add((Calendar)endDate.clone()); 
  }
  
  @SuppressWarnings("unused")
	protected AbstractCalendarItem() {
    
  }
  
  /**
   * A recurring calendar item is an entry in the calendar which repeats for 
   * regular intervals of days for a given duration.
   * 
   * @return
   */
  public boolean isRecurring() {
  	return ((INote)nativeItem).isAutodate();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void setNativeItem(T nativeItem) {
    super.setNativeItem(nativeItem);
  }
  
  /**
   * This Method returns the <code>startDates</code> of an AbstractCalendarItem
   * @return Date[]
   * */
  public Date[] getStartDates() {
  	// The array is sized to the list, so toArray fills it and no new array is allocated.
  	Calendar[] ret= new Calendar[startDates.size()];
  	return GWCalendarUtils.CalendarToDate(startDates.toArray(ret));
  }
  
  /**
   * This Method returns the <code>endDate</code> of an AbstractCalendarItem
   * @return Date
   * */
  public Date getEndDate() {
  	return endDate.getTime();
  }

  /**
   * This Method returns the <code>endDate</code> of an AbstractCalendarItem
   * @return Calendar
   * */
  public Calendar getEndGregorianCalendar() {
  	// Returns the live Calendar, not a copy; changes made by the caller move this item's end.
  	return endDate;
  }

  /**
   * This Method returns whether this Abstract Calendar Item was accepted
   * */  
  public boolean isAccepted() {
  	return ((INote)nativeItem).isAccepted();
  }

  /**
   * This method sets the time of day of each start date of the
   * AbstractCalendarItem to the number of minutes passed
   * 
   * @return Void
   * */ 	  
  public void changeTimeStart(int deltaChange) {
  	// Each start date is changed in place; the day part of every entry stays as it was.
  	for (Calendar c: startDates) {
  		getChangedTimeOnly(c, deltaChange);
  	}
  }

  /**
   * This method sets the time of day of the endDate of the
   * AbstractCalendarItem to the number of minutes passed
   * 
   * @return Void
   * */   
  public void changeTimeEnd(int deltaChange) {
  	getChangedTimeOnly(endDate,deltaChange);
  }
  
  /**
   * Sets hour and minute from a count of minutes since midnight; date, seconds and milliseconds
   * are left unchanged. Example: 570 gives hour 9, minute 30.
   */
  private static void getChangedTimeOnly(Calendar date, int modification) {
  	date.set(Calendar.HOUR_OF_DAY,modification / 60);
  	date.set(Calendar.MINUTE,modification % 60);
  }

  /**
   * This method sets the startDates of the AbstractCalendarItem 
   * to the parameter passed
   * 
   * @return Void
   * */  
  public void setStartDates(Date[] newStartDates) {
  	// The old start dates are replaced entirely. An empty array leaves no start date, and
  	// getStartDate then throws IndexOutOfBoundsException.
  	startDates.clear();
  	for (Date newStartDate: newStartDates) {
      // Each date gets its own Calendar, so entries never share state.
      Calendar cal = GWCalendarUtils.getToday();
      cal.setTime(newStartDate);
  		startDates.add(cal);
  	}
  }

  /**
   * This method sets the endDate of the AbstractCalendarItem 
   * to the parameter passed
   * 
   * @return Void
   * */  
  public void setEndDate(Date newEndDate) {
  	// The existing Calendar is updated in place, so references handed out by
  	// getEndGregorianCalendar see the new end.
  	endDate.setTime(newEndDate);
  }

  /**
   * This method returns a boolean to determine if the AbstractCalendarItem 
   * falls in the TimeInterval specified in the arguments
   * @return boolean
   * */    
  public boolean isInTimeInterval(TimeInterval intv) {
		// Only the first start date takes part in the test.
		long localItemStart = getStartDate().getTime();
		long localItemEnd = getEndDate().getTime();
		
		TimeInterval sItem = new TimeInterval(localItemStart, localItemEnd);
		// Tasks, and any other non-appointment item, count as a one-minute point at their start.
		// They match when the interval overlaps start to start plus 60000 ms, whatever their end.
		if (this instanceof TaskItem) {
			if ((intv.getEndDate() < localItemStart)
					|| (intv.getStartDate() > localItemStart + 1000 * 60L))
				return false;
		} else {
			// Appointments match on any overlap of their whole start-to-end span.
			if (this instanceof AppointmentItem)
				return intv.hasIntersectionWith(sItem);
			else if ((intv.getEndDate() < localItemStart)
					|| (intv.getStartDate() > localItemStart + 1000 * 60L))
				return false;
		}
		return true;  }

  /**
   * This Method returns the <code>startDate</code> of an AbstractCalendarItem
   * @return Date
   * */
  public Date getStartDate() {
  	// Uses the first start date; throws if the list is empty.
  	return startDates.get(0).getTime();
  }

  /**
   * This Method returns the <code>startDate</code> of an AbstractCalendarItem
   * @return Calendar
   * */
  public Calendar getStartGregorianCalendar() {
  	// Returns the live first-start Calendar, not a copy.
  	return startDates.get(0);
  }

  @Override
  public void setComposeItemSendOptions(ComposeItemSendOptions options) {
    super.setComposeItemSendOptions(options);
    // With null options only the base class is updated; the notify flags on the native note stay
    // unchanged.
    if (options != null) {
      ((INote)nativeItem).setNotifyWhenAccepted(options.getRNWhenAccept().getValue());    
      ((INote)nativeItem).setNotifyWhenDeclined(options.getRNWhenDeclined().getValue());
    }
  }
  
  @Override
  public ComposeItemSendOptions getComposeItemSendOptions(ComposeItemSendOptions ret) {
    ret = super.getComposeItemSendOptions(ret);
    if (ret != null && getNativeItem() != null) {
      ret.setRNWhenAccept(getNotification(((INote)nativeItem).getNotifyWhenAccepted()));
      ret.setRNWhenDeclined(getNotification(((INote)nativeItem).getNotifyWhenDeclined()));
    }

    return ret;
  }
  
  /**
   * This method returns the duration of the AbstractCalendarItem in Milliseconds.
   * @return long
   * */    
  public long getDuration() {
  	// Milliseconds from the first start date to the end date; negative if the end lies before the
  	// start.
  	return endDate.getTime().getTime()-getStartDate().getTime();
  }

  /**
   * This method returns the duration of the AbstractCalendarItem in Days.
   * @return long
   * */    
  public long getDurationInDays() {
  	// Whole days, truncated. Example: 36 hours = 129600000 ms, and 129600000 / 86400000 = 1.
  	return getDuration()/86400000L;
  }

  /**
   * This method accepts the AbstractCalendarItem.
   * @return boolean
   * */     
  public boolean accept() {
  	// Every accept and decline variant here passes NoteAutodate.CALLBACK_PROMPT.
  	return ((INote)nativeItem).accept(NoteAutodate.CALLBACK_PROMPT);
  }

  /**
   * This method accepts the AbstractCalendarItem.
   * @return boolean
   * */     
  public boolean accept(String comment) {
    return ((INote)nativeItem).accept(comment, NoteAutodate.CALLBACK_PROMPT, null);
  }

  /**
   * This method accepts the AbstractCalendarItem.
   * @return boolean
   * */     
  public boolean accept(String comment, AbstractFolder folder) {
    // folder must be non-null; its native folder is passed on.
    return ((INote)nativeItem).accept(comment, NoteAutodate.CALLBACK_PROMPT, folder.getNativeFolder());
  }

  /**
   * This method declines the AbstractCalendarItem.
   * @return boolean
   * */     
  public boolean decline() {
  	return ((INote)nativeItem).decline(NoteAutodate.CALLBACK_PROMPT);
  }

  /**
   * This method declines the AbstractCalendarItem.
   * @return boolean
   * */     
  public boolean decline(String comment) {
    return ((INote)nativeItem).decline(comment,NoteAutodate.CALLBACK_PROMPT);
  }
  
}

/*
 * Holds a checklist entry's completion flag and an optional due date, and also keeps that date
 * split into year, month (counted from 1) and day-of-month fields. The constructors decide whether
 * a due date is active. setDueDate is the only place that refreshes the three split fields, so
 * they match dueDate only when the date is changed through it.
 */
package com.novell.gw.jclient.bl.om.items.properties;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

public class CheckListProperties {

  private static Logger logger = Logger.getLogger(CheckListProperties.class);
  private boolean isCompleted;
  private boolean isDueDateActivated;
  /**
   * year, month and day stay 0 until setDueDate runs, for example after the boolean-only
   * constructor or a zero time.
   */
  private int year;
  private int day;
  private int month;
  private Date dueDate;

  public CheckListProperties(boolean isCompleted) {
    this.isCompleted = isCompleted;
  }

  public CheckListProperties(boolean isCompleted, Date dueDate) {
    this.isCompleted = isCompleted;
    this.isDueDateActivated = true;
    setDueDate(dueDate);
  }

  public CheckListProperties(boolean isCompleted, long dueDateAsTime) {
    this.isCompleted = isCompleted;

    // A time of 0 means no due date: the flag stays false, dueDate stays null and the split fields
    // stay 0.
    if (dueDateAsTime != 0) {
      isDueDateActivated = true;
      setDueDate(new Date(dueDateAsTime));
    }
  }

  public boolean isCompleted() {
    return isCompleted;
  }

  public void setCompleted(boolean isCompleted) {
    this.isCompleted = isCompleted;
  }

  public boolean isDueDateActivated() {
    return isDueDateActivated;
  }

  public void setDueDateActivated(boolean isDueDateActivated) {
    this.isDueDateActivated = isDueDateActivated;
  }

  public int getYear() {
    return year;
  }

  public int getDay() {
    return day;
  }

  public int getMonth() {
    return month;
  }

  public void setDueDate(Date dueDate) {
    this.dueDate = dueDate;

    // Calendar.setTime throws NullPointerException on a null date, so both date-taking paths need
    // a non-null value.
    Calendar cal = GWCalendarUtils.getTodayUTC();
    cal.setTime(this.dueDate);
    this.year = cal.get(Calendar.YEAR);
    // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1 and December gives 12.
    this.month = cal.get(Calendar.MONTH) + 1;
    this.day = cal.get(Calendar.DAY_OF_MONTH);
  }

  public Date getDueDate() {
    return dueDate;
  }

  public boolean equals(Object obj){
    if(obj == this)
      return true;
    if(!(obj instanceof CheckListProperties))
      return false;
    CheckListProperties compareObj = (CheckListProperties)obj;
    if(compareObj.isCompleted != this.isCompleted || compareObj.isDueDateActivated != this.isDueDateActivated)
      return false;
    // When no due date is active the dates are ignored, so two items with the same flags compare
    // equal even if they hold different dueDate values.
    if(!isDueDateActivated)
      return true;
    else{
      if(dueDate.equals(compareObj.dueDate))
        return true;
    }
    return false;
  }
}

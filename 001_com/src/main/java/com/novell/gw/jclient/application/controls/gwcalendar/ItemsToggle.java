/*
 * Holds three independent flags saying whether appointments, tasks and notes are shown in the
 * calendar display; each flag starts true unless the three-argument constructor sets it.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import org.apache.log4j.Logger;

/**
 * Toggles which item types are to be included in the calendar display.
 */

public class ItemsToggle {
  private static Logger logger = Logger.getLogger(ItemsToggle.class);

  private boolean isAppointmentsShowing = true;
  private boolean isTasksShowing = true;
  private boolean isNotesShowing = true;

  public ItemsToggle() {
  }

  /**
   * Arguments map in order to appointments, tasks and notes.
   */
  public ItemsToggle(boolean isAppointmentsToggleSelected,
          boolean isTasksToggleSelected, boolean isNotesToggleSelected) {
    isAppointmentsShowing = isAppointmentsToggleSelected;
    isTasksShowing = isTasksToggleSelected;
    isNotesShowing = isNotesToggleSelected;
  }

  public boolean isAppointmentsShowing() {
    return isAppointmentsShowing;
  }

  public void setAppointmentsShowing(boolean b) {
    isAppointmentsShowing = b;
  }

  public boolean isTasksShowing() {
    return isTasksShowing;
  }

  public void setTasksShowing(boolean b) {
    isTasksShowing = b;
  }

  /**
   * Reads the same notes flag that setNotesShowing writes, even though the two names differ.
   */
  public boolean isReminderNotesShowing() {
    return isNotesShowing;
  }

  public void setNotesShowing(boolean b) {
    isNotesShowing = b;
  }
}

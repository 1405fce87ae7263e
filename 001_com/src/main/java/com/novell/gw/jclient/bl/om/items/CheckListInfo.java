package com.novell.gw.jclient.bl.om.items;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Checklist state of an item: completion and activation flags plus a due date.
 */
public class CheckListInfo {

  private static Logger logger            = Logger.getLogger(CheckListInfo.class);

  /**
   * Both flags start false until set.
   */
  private boolean       completed         = false;

  private boolean       activated         = false;

  /**
   * The due date defaults to the creation time of this object, in milliseconds since the epoch.
   */
  private long          dueDate           = (new Date()).getTime();

  /**
   * @return Returns the completed.
   */
  public boolean isCompleted() {
    return completed;
  }

  /**
   * @param completed
   *          The completed to set.
   */
  public void setCompleted(boolean completed) {
    this.completed = completed;
  }

  /**
   * @return Returns the activated.
   */
  public boolean isActivated() {
    return activated;
  }

  /**
   * @param activated
   *          The activated to set.
   */
  public void setActivated(boolean activated) {
    this.activated = activated;
  }

  /**
   * @return Returns the dueDate.
   */
  public long getDueDate() {
    return dueDate;
  }

  /**
   * @param dueDate
   *          The dueDate to set.
   */
  public void setDueDate(long dueDate) {
    this.dueDate = dueDate;
  }

}

package com.novell.gw.jclient.bl.om.options;

import java.awt.Point;

import org.apache.log4j.Logger;

/**
 * A holder for the options applicable to the notifier.
 * 
 */
public class NotifierOptions extends Options {

  private static Logger logger = Logger.getLogger(NotifierOptions.class);
  
  /**
   * Created on the first getDefaultOptions call and then shared by every caller, so a change made
   * through one reference is seen by all.
   */
  private static NotifierOptions defaultOptions = null;

  private boolean notificationEnabled = true;

  private boolean showInTray = true;

  /**
   * Null until a position is set.
   */
  private Point notificationDialogPosition = null;

  public static NotifierOptions getDefaultOptions() {
    if (defaultOptions == null) {
      defaultOptions = new NotifierOptions();
    }
    return defaultOptions;
  }

  /**
   * {@inheritDoc}
   */
  public String getID() {
    return NOTIFIER_OPTIONS;
  }

  /**
   * Gets if notification is enable
   * 
   * @return true if notification is enable, otherwise false
   */
  public boolean isNotificationEnabled() {
    return notificationEnabled;
  }

  /**
   * Sets if notification is enable
   * 
   * @param notificationEnabled
   *          Set to true if notification is enable, otherwise false
   */
  public void setNotificationEnabled(boolean notificationEnabled) {
    this.notificationEnabled = notificationEnabled;
  }

  /**
   * Gets the visible of the tray icon
   * 
   * @return true if the tray icon is visible, otherwise false
   */
  public boolean isShowInTray() {
    return showInTray;
  }

  /**
   * set if the tray icon is visible
   * 
   * @param showInTray
   *          true if the tray icon is visible, otherwise false
   */
  public void setShowInTray(boolean showInTray) {
    this.showInTray = showInTray;
  }

  /**
   * The position of notification dialogs
   * 
   * @return the position of the notification dialog
   */
  public Point getNotificationDialogPosition() {
    return notificationDialogPosition;
  }

  /**
   * Sets the position of the notification dialogs
   * 
   * @param notificationDialogPosition
   *          the position of the notification dialog
   */
  public void setNotificationDialogPosition(Point notificationDialogPosition) {
    // The Point is stored as given, so later changes to it by the caller move the stored position
    // too.
    this.notificationDialogPosition = notificationDialogPosition;
  }

}

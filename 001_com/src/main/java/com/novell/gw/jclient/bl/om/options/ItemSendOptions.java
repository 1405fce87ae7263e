package com.novell.gw.jclient.bl.om.options;

import com.novell.gw.jclient.bl.om.items.sendoptions.AbstractSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;

/**
 * Represents Item Send Options.
 * 
 */
public class ItemSendOptions extends AbstractSendOptions {
  /**
   * Each item kind has its own holder of five event notifications. All the RN getters and setters
   * delegate to these holders.
   */
  private ReturnNotification mailNotification;

  /**
   * Only the opened, deleted, accepted and declined events are reachable for appointments.
   */
  private ReturnNotification appointmentNotification;

  /**
   * Only the opened, declined, completed and accepted events are reachable for tasks.
   */
  private ReturnNotification taskNotification;

  /**
   * Only the opened, declined and accepted events are reachable for notes.
   */
  private ReturnNotification noteNotification;

  /**
   * Create new instance of ItemSendOptions.
   * 
   */
  public ItemSendOptions() {
    // Every holder starts with all of its events set to Notification.NONE.
    super();
    mailNotification = new ReturnNotification();
    appointmentNotification = new ReturnNotification();
    taskNotification = new ReturnNotification();
    noteNotification = new ReturnNotification();
  }

  /**
   * Returns how should user be notified when Task is opened.
   * 
   * @return the RNTaskOpened
   */
  public Notification getRNTaskOpened() {
    return taskNotification.getOpened();
  }

  /**
   * Sets how should user be notified when Task is opened.
   * 
   * @param notification
   *          the RNTaskOpened to set
   */
  public void setRNTaskOpened(Notification notification) {
    this.taskNotification.setOpened(notification);
  }

  /**
   * Returns how should user be notified when Task is declined.
   * 
   * @return the RNTaskDeclined
   */
  public Notification getRNTaskDeclined() {
    return taskNotification.getDeclined();
  }

  /**
   * Sets how should user be notified when Task is declined.
   * 
   * @param notification
   *          the RNTaskDeclined to set
   */
  public void setRNTaskDeclined(Notification notification) {
    this.taskNotification.setDeclined(notification);
  }

  /**
   * Returns how should user be notified when Task is completed.
   * 
   * @return the RNTaskCompleted
   */
  public Notification getRNTaskCompleted() {
    return taskNotification.getCompleted();
  }

  /**
   * Sets how should user be notified when Task is completed.
   * 
   * @param notification
   *          the RNTaskCompleted to set
   */
  public void setRNTaskCompleted(Notification notification) {
    this.taskNotification.setCompleted(notification);
  }

  /**
   * Returns how should user be notified when Task is accepted.
   * 
   * @return the RNTaskAccepted
   */
  public Notification getRNTaskAccepted() {
    return taskNotification.getAccepted();
  }

  /**
   * Sets how should user be notified when Task is accepted.
   * 
   * @param notification
   *          the RNTaskAccepted to set
   */
  public void setRNTaskAccepted(Notification notification) {
    this.taskNotification.setAccepted(notification);
  }

  /**
   * Returns how should user be notified when Note is opened.
   * 
   * @return the RNNoteOpened
   */
  public Notification getRNNoteOpened() {
    return noteNotification.getOpened();
  }

  /**
   * Sets how should user be notified when Note is opened.
   * 
   * @param notification
   *          the RNNoteOpened to set
   */
  public void setRNNoteOpened(Notification notification) {
    this.noteNotification.setOpened(notification);
  }

  /**
   * Returns how should user be notified when Note is declined.
   * 
   * @return the RNNoteDeclined
   */
  public Notification getRNNoteDeclined() {
    return noteNotification.getDeclined();
  }

  /**
   * Sets how should user be notified when Note is declined.
   * 
   * @param notification
   *          the RNNoteDeclined to set
   */
  public void setRNNoteDeclined(Notification notification) {
    this.noteNotification.setDeclined(notification);
  }

  /**
   * Returns how should user be notified when Note is accepted.
   * 
   * @return the RNNoteAccepted
   */
  public Notification getRNNoteAccepted() {
    return noteNotification.getAccepted();
  }

  /**
   * Sets how should user be notified when Note is accepted.
   * 
   * @param notification
   *          the RNNoteAccepted to set
   */
  public void setRNNoteAccepted(Notification notification) {
    this.noteNotification.setAccepted(notification);
  }

  /**
   * Returns how should user be notified when a message is opened.
   * 
   * @return the RNMailOpened
   */
  public Notification getRNMailOpened() {
    return mailNotification.getOpened();
  }

  /**
   * Sets how should user be notified when a message is opened.
   * 
   * @param notification
   *          the RNMailOpened to set
   */
  public void setRNMailOpened(Notification notification) {
    this.mailNotification.setOpened(notification);
  }

  /**
   * Returns how should user be notified when a message is deleted.
   * 
   * @return the RNMailDeleted
   */
  public Notification getRNMailDeleted() {
    return mailNotification.getDeleted();
  }

  /**
   * Sets how should user be notified when a message is deleted.
   * 
   * @param notification
   *          the RNMailDeleted to set
   */
  public void setRNMailDeleted(Notification notification) {
    this.mailNotification.setDeleted(notification);
  }

  /**
   * Returns how should user be notified when Appointment is opened.
   * 
   * @return the RNAppOpened
   */
  public Notification getRNAppOpened() {
    return appointmentNotification.getOpened();
  }

  /**
   * Gets how should user be notified when Appointment is deleted.
   * 
   * @return the RNAppDeleted
   */
  public Notification getRNAppDeleted() {
    return appointmentNotification.getDeleted();
  }

  /**
   * Sets how should user be notified when Appointment is opened.
   * 
   * @param notification
   *          the RNAppOpened to set
   */
  public void setRNAppOpened(Notification notification) {
    this.appointmentNotification.setOpened(notification);
  }

  /**
   * Sets how should user be notified when Appointment is deleted.
   * 
   * @param notification
   *          the RNAppDeleted to set
   */
  public void setRNAppDeleted(Notification notification) {
    this.appointmentNotification.setDeleted(notification);
  }

  /**
   * Returns how should user be notified when Appointment is accepted.
   * 
   * @return the RNAppAccepted
   */
  public Notification getRNAppAccepted() {
    return appointmentNotification.getAccepted();
  }

  /**
   * Sets how should user be notified when Appointment is accepted.
   * 
   * @param notification
   *          the RNAppAccepted to set
   */
  public void setRNAppAccepted(Notification notification) {
    this.appointmentNotification.setAccepted(notification);
  }

  /**
   * Returns how should user be notified when Appointment is decliened.
   * 
   * @return the RNAppDeclined
   */
  public Notification getRNAppDeclined() {
    return appointmentNotification.getDeclined();
  }

  /**
   * Sets how should user be notified when Appointment is declined.
   * 
   * @param notification
   *          the RNAppDeclined to set
   */
  public void setRNAppDeclined(Notification notification) {
    this.appointmentNotification.setDeclined(notification);
  }

  public Object clone() {
    // Each holder in the new instance is replaced by a clone of the original's holder. How deep
    // that copy goes depends on AbstractCloneObject.clone.
    ItemSendOptions newItemSendOptions = new ItemSendOptions();
    newItemSendOptions.mailNotification = (ItemSendOptions.ReturnNotification) mailNotification.clone();
    newItemSendOptions.appointmentNotification = (ItemSendOptions.ReturnNotification) appointmentNotification.clone();
    newItemSendOptions.taskNotification = (ItemSendOptions.ReturnNotification) taskNotification.clone();
    newItemSendOptions.noteNotification = (ItemSendOptions.ReturnNotification) noteNotification.clone();
    return newItemSendOptions;
  }

  /**
   * Holds one notification per event. Which events are used depends on the item kind that owns the
   * holder.
   */
  private static class ReturnNotification extends AbstractCloneObject {
    private Notification opened;

    private Notification deleted;

    private Notification accepted;

    private Notification declined;

    private Notification completed;

    /**
     * Events that are never set keep NONE. The setters accept null without checking.
     */
    public ReturnNotification() {
      opened = Notification.NONE;
      deleted = Notification.NONE;
      accepted = Notification.NONE;
      declined = Notification.NONE;
      completed = Notification.NONE;
    }

    /**
     * @return the opened notification.
     */
    public Notification getOpened() {
      return opened;
    }

    /**
     * @param notification
     *          the opened notification to set.
     */
    public void setOpened(Notification notification) {
      this.opened = notification;
    }

    /**
     * @return the deleted notification.
     */
    public Notification getDeleted() {
      return deleted;
    }

    /**
     * @param notification
     *          the deleted notification to set.
     */
    public void setDeleted(Notification notification) {
      this.deleted = notification;
    }

    /**
     * @return the accepted notification.
     */
    public Notification getAccepted() {
      return accepted;
    }

    /**
     * @param notification
     *          the accepted notification to set.
     */
    public void setAccepted(Notification notification) {
      this.accepted = notification;
    }

    /**
     * @return the declined notification.
     */
    public Notification getDeclined() {
      return declined;
    }

    /**
     * @param notification
     *          the declined notification to set.
     */
    public void setDeclined(Notification notification) {
      this.declined = notification;
    }

    /**
     * @return the completed notification.
     */
    public Notification getCompleted() {
      return completed;
    }

    /**
     * @param notification
     *          the completed notification to set.
     */
    public void setCompleted(Notification notification) {
      this.completed = notification;
    }

  }

}

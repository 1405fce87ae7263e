package com.novell.gw.jclient.application.controls.filechoser;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;

/**
 * Tracks whether an option value has changed and notifies the controller.
 */
@Deprecated
public class OptionChangesListener implements ChangesListener {

  /**
   * Flag, determines if value has been changed.
   */
  private boolean valueChanged = false;

  /**
   * Property MVCController.
   */
  private MVCController controller = null;

  /**
   * Create a new instance of OptionChangesListener.
   */
  public OptionChangesListener() {
    // Without a controller, changes are only recorded and never sent.
    this(null);
  }

  /**
   * Create a new instance of OptionChangesListener.
   * 
   * @param controller
   */
  public OptionChangesListener(MVCController controller) {
    this.controller = controller;
  }

  /**
   * Sets valueChanged property.
   */
  public void setValueChanged() {
    // Every call sends a notification, even when the flag was already set.
    valueChanged = true;
    sendNotification();
  }

  /**
   * Return value of valueChanged property.
   * 
   * @return
   */
  public boolean valueHasChanged() {
    return valueChanged;
  }

  /**
   * Set valueChanged property to false.
   */
  public void setValueSaved() {
    // Clears the flag without notifying the controller.
    valueChanged = false;
  }

  /**
   * Sends notification of changes.
   * 
   */
  private void sendNotification() {
    // Sends command 150 to the controller, if one is present.
    if (controller != null) {
      Command command = new Command(Commands.OPTIONS_VALUE_CHANGED);
      controller.processCommand(command);
    }
  }
}

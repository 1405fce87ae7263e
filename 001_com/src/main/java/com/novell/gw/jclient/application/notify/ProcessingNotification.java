package com.novell.gw.jclient.application.notify;

import com.novell.gw.jclient.application.notify.dialogs.options.SettingsPanelModel;
import com.novell.gw.jclient.application.notify.enums.MessagePriority;
import com.novell.gw.jclient.application.notify.enums.MessageType;
import com.novell.gw.jclient.application.notify.enums.ReturnStatus;
import com.novell.gw.jclient.bl.om.GWNotify;
import com.novell.gw.jclient.bl.om.items.NotificationItem;

/**
 * Helper class, is a <br>
 * wrapper around a notification <br>
 * and pairs the notification with processing information. <br>
 * Basically it's a struct, but having it as a class increases robustness since the class members can be kept private.
 * 
 */
class ProcessingNotification {

  /**
   * NONE means no dialog is configured. SHOWING is set at construction when a dialog is
   * configured. The two CLOSED states are set later through setDialogStatus.
   */
  enum DialogStatus {

    NONE,

    SHOWING,

    CLOSED_BY_USER,

    CLOSED_BY_TIMEOUT;
  }

  /** the wrapped notification */
  private NotificationItem item               = null;

  /** set to 'true' if a sound IS playing */
  private boolean          soundPlaying       = false;

  /** the state of the notification's dialog */
  private DialogStatus     dialogStatus       = DialogStatus.NONE;

  /** set to 'true' if a program IS launching */
  private boolean          programLaunching   = false;

  /** the file path for the sound to be played */
  private String           soundFilePath      = null;

  /** the file path for the program to be launched */
  private String           programFilePath    = null;

  /**
   * Instantiates a new processed notification.
   * 
   * @param item the item
   */
  ProcessingNotification(NotificationItem item) {

    // Checked only when assertions are enabled; without them a null item fails with
    // NullPointerException on the next call.
    assert item != null;

    this.item = item;

    SettingsPanelModel settingsPanelModel;

    // Alarm settings take precedence over return-status settings; any other item uses the new-item
    // settings.
    if (this.item.isAlarm())
    {
      settingsPanelModel = GWNotify.getInstance().getAlarmSettingsPanelModel();
    }
    else if (this.item.isReturnStatus())
    {
      settingsPanelModel = getStatusSettingsPanelModel(this.item);
    }
    else
    {
      settingsPanelModel = getMessageSettingsPanelModel(this.item);
    }

    // The flags start true only for enabled actions and mean "still in progress" until cleared
    // through the setters. The file paths stay null when their action is disabled.
    if (settingsPanelModel.isPlaySound())
    {
      this.soundPlaying = true;
      this.soundFilePath = settingsPanelModel.getSoundFilePath();
    }

    if (settingsPanelModel.isLaunchProgram())
    {
      this.programLaunching = true;
      this.programFilePath = settingsPanelModel.getProgramFilePath();
    }

    if (settingsPanelModel.isShowDialog())
    {
      this.dialogStatus = DialogStatus.SHOWING;
    }
  }

  /**
   * Gets the item.
   * 
   * @return the item
   */
  public NotificationItem getItem() {
    return item;
  }

  /**
   * Gets the dialog status.
   * 
   * @return the dialog status
   */
  public DialogStatus getDialogStatus() {
    return dialogStatus;
  }

  /**
   * Checks if is program launching.
   * 
   * @return boolean
   */
  public boolean isProgramLaunching() {
    return programLaunching;
  }

  /**
   * Checks if is sound playing.
   * 
   * @return boolean
   */
  public boolean isSoundPlaying() {
    return soundPlaying;
  }

  /**
   * Sets the dialog status.
   * 
   * @param dialogStatus (DialogStatus).
   */
  public void setDialogStatus(DialogStatus dialogStatus) {
    this.dialogStatus = dialogStatus;
  }

  /**
   * Sets the sound playing.
   * 
   * @param soundPlaying (boolean)
   */
  public void setSoundPlaying(boolean soundPlaying) {
    this.soundPlaying = soundPlaying;
  }

  /**
   * Sets the program launching.
   * 
   * @param programLaunching (boolean)
   */
  public void setProgramLaunching(boolean programLaunching) {
    this.programLaunching = programLaunching;
  }

  /**
   * Gets the sound file path.
   * 
   * @return the sound file path
   */
  String getSoundFilePath() {
    return soundFilePath;
  }

  /**
   * Gets the program file path.
   * 
   * @return the program file path
   */
  String getProgramFilePath() {
    return programFilePath;
  }

  /**
   * Checks if is eligible (for processing).
   * 
   * @return true, if is eligible
   */
  boolean isEligible() {

    // Eligible when nothing is in progress, or when only a sound is still playing after the dialog
    // timed out. For example, sound true, dialog CLOSED_BY_TIMEOUT and program false is eligible;
    // the same state with the dialog still SHOWING is not.
    if (!isProcessing())
    {
      return true;
    }

    return !this.programLaunching && this.soundPlaying && this.dialogStatus == DialogStatus.CLOSED_BY_TIMEOUT;
  }

  /**
   * @return true, if is processing
   */
  boolean isProcessing() {
    return this.soundPlaying || this.dialogStatus == DialogStatus.SHOWING || this.programLaunching;
  }

  /**
   * Gets the settings panel model that corresponds to the passed item, *if* the item is a message (or an appointment).
   * 
   * @param item (NotificationItem)
   * @return SettingsPanelModel
   */
  private SettingsPanelModel getMessageSettingsPanelModel(NotificationItem item) {

    boolean sameSettingsForAllNewItems = GWNotify.getInstance().isSameSettingsForAllNewItems();

    MessagePriority priority = item.getMessagePriority();

    MessageType messageType = null;

    // The item's type matters only when per-type settings apply; otherwise ANY is looked up and
    // messageType stays null. Priority is always used.
    if (!sameSettingsForAllNewItems)
    {
      messageType = item.getMessageType();
    }

    return GWNotify.getInstance().getNewItemSettingsPanelModel(
        sameSettingsForAllNewItems ? MessageType.ANY : messageType, priority);
  }

  /**
   * Gets the settings panel model that corresponds to the passed item, *if* the item is a return status.
   * 
   * @param item (NotificationItem)
   * @return SettingsPanelModel
   */
  private SettingsPanelModel getStatusSettingsPanelModel(NotificationItem item) {

    boolean sameSettingsForAllStatus = GWNotify.getInstance().isDefaultSameSettingsForAllStatus();

    ReturnStatus returnStatus = item.getReturnStatus();

    MessageType messageType = null;

    // Same rule as for messages: the item's type is read only when settings differ per status
    // type; otherwise ANY is used with the item's return status.
    if (!sameSettingsForAllStatus)
    {
      messageType = item.getMessageType();
    }

    return GWNotify.getInstance().getStatusSettingsPanelModel(
        sameSettingsForAllStatus ? MessageType.ANY : messageType, returnStatus);
  }

  /**
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {

    // The format is SimpleName[dialogStatus;sound;program], with empty fields for false flags,
    // e.g. "ProcessingNotification[NONE;;]".
    StringBuilder sb = new StringBuilder(getClass().getSimpleName());

    sb.append('[');

    sb.append(this.dialogStatus);
    sb.append(';');
    if (this.soundPlaying)
    {
      sb.append("sound playing");
    }
    sb.append(';');
    if (this.programLaunching)
    {
      sb.append("program launching");
    }

    sb.append(']');

    return sb.toString();
  }

}

/*
 * Opens a compose window for a new phone message after validating recipients. It uses the same
 * create, send-recipients, show and announce sequence as new mail, but without predefined fields.
 * Creation is gated on PHONE access, and the toolbar button gets the NEW_PHONE text.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposePhone;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.exceptions.ItemNotCreatedException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.PhoneItem;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionNewPhoneMessage extends AbstractAddressBookAction {
  private static Logger logger = Logger.getLogger(ActionNewPhoneMessage.class);

  public ActionNewPhoneMessage(ApplicationFrameActionList actionList) {
    super(actionList, ActionKey.NEW_PHONEMESSAGE, StringResources.ACTION_PHONE,
            ImageResources.ICON_ACT_NEW_PHONEMESSAGE);
    setToolTipText(StringResources.DESCRIPTION_NEW_PHONE);
    // The shortcut is P with the meta mask plus 1, the value of AWT's SHIFT_MASK.
    setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, OS.getMetaKey() + 1));
  }

  public JComponent getToolBarComponent() {
    // The cast requires the inherited toolbar component to be an AbstractButton; anything else
    // raises ClassCastException.
    AbstractButton button = (AbstractButton) super.getToolBarComponent();
    // An exact class test, so subclasses keep the inherited button text instead of NEW_PHONE.
    if (getClass().equals(ActionNewPhoneMessage.class)) {
      button.setText(StringResources.NEW_PHONE);
    }

    return button;
  }

  protected void performAction(ActionEvent e) {
    // Returns before any item is created when validateRecipients reports false.
    if (!validateRecipients()) return;

    try {
      MessageUtils.showBusyCursor(true);
      // An ItemNotCreatedException from here ends the action silently, and other
      // GWCommandExceptions are logged and passed to ErrorDialog; the finally block restores the
      // cursor in every case.
      AbstractItem phone = GWCommandManager.getInstance(getUserGuid()).composeNewItem(PhoneItem.class);
      final FrameCompose compose = new FrameComposePhone(phone, true, ComposeMode.NEW, getUserGuid());
      sendRecipients(compose);
      compose.showMe();
      // Sent only after showMe, through the new frame's controller, with the frame as event data.
      GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, compose);
      compose.getController().processCommand(command);
    } catch (ItemNotCreatedException ex) {
      return;
    } catch (GWCommandException ex) {
      logger.error(ex, ex);
      ErrorDialog.processGWException(ex);
    } finally {
      MessageUtils.showBusyCursor(false);
    }
  }

  /**
   * Checks ITEM_CREATE for PHONE items in the user's current data store.
   */
  protected boolean checkAccess() {
    return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore().checkAccess(DataStoreAccessRequestType.ITEM_CREATE, ItemType.PHONE, 0);
  }

  public boolean showWithText() {
    return true;
  }

}

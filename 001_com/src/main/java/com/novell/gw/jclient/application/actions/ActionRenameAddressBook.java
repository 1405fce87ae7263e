/*
 * Lets the user rename a personal address book. A directory-selection listener stores the selected
 * directory as this action's model and turns the action on or off. It is on only for a personal
 * address book whose native book is not the frequent-contacts book. When the action runs, it opens
 * a rename dialog over the main frame for that stored book.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.RenameAddressBookDialog;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

public class ActionRenameAddressBook extends AppAction {


  public ActionRenameAddressBook(ActionList actionList) {
    super(actionList,ActionKey.RENAME_ADDRESS_BOOK, StringResources.RENAME_BOOK_D);
  }

  protected void performAction(ActionEvent e) {
    // The cast relies on the listener below: the action is only enabled while the model is a
    // PersonalAddressBook.
    PersonalAddressBook directory = (PersonalAddressBook) getMVCModel();
    GWDialog dialog = new RenameAddressBookDialog((JFrame) getActionList().getMVCView(),directory);
    dialog.pack();
    // The dialog is packed before it is shown so that it opens at its preferred size.
    dialog.showMe();
  }

  protected void registerListeners() {
    Level level = this.getController().getFrameLevel();
    // 360: directory selected
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.DIRECTORY_SELECTED, new DIRECTORY_SELECTED_Listener()));
  }

  private class DIRECTORY_SELECTED_Listener extends AppEventListener {
    public void handle(AppEvent event) {
      Object directoryModel = event.getData();
      // The model is stored even when the action ends up disabled, so it always matches the latest
      // selection.
      ActionRenameAddressBook.this.setMVCModel(directoryModel);
      // The action starts disabled, so a null selection or one of any other directory type leaves
      // it off.
      boolean enabled = false;
      if (directoryModel instanceof PersonalAddressBook) {
        enabled = !((PersonalAddressBook) directoryModel).getNativeAddressBook().isFrequentContacts();
      }
      ActionRenameAddressBook.this.setEnabled(enabled);
    }
  }



}

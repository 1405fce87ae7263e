/*
 * Offers "save address book as" for the selected directory. A directory-selection listener stores
 * the selection as this action's model. It enables the action only for personal or
 * frequent-contacts address books. Running the action opens a SaveAsBookDialog seeded with the
 * stored book's current name. Nothing further happens unless the dialog reports that it completed
 * successfully.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.controls.addressbook.SaveAsBookDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.FrequentContactsAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionSaveAddressbookAs extends AppAction {

  private static Logger logger = Logger.getLogger(ActionSaveAddressbookAs.class);

  public ActionSaveAddressbookAs(ActionList actionList) {
    super(actionList,ActionKey.SAVE_BOOK_AS, StringResources.SAVE_AS_BOOK_D);
  }

  protected void performAction(ActionEvent e) {
    // The cast to AbstractAddressBook relies on the listener enabling the action only for address
    // book types.
    AbstractAddressBook abstractDirectory = (AbstractAddressBook) getMVCModel();
    // The dialog is given the frame and the existing name, so the user starts from the current
    // book name.
    SaveAsBookDialog dialog = new SaveAsBookDialog((ApplicationFrame) getActionList().getMVCView(), abstractDirectory.getName());
    dialog.showMe();
    // Cancelling or failing in the dialog skips everything below.
    if (dialog.isActionCompleteSuccessfully()) {
    	dialog.getDirectoryName();
      try {
        // TODO: implement
    	  if ( 1 == 1 )
    	  {
    		  throw new GWCommandException("directorySaveAs is not supported yet");
    	  }
      }
      catch (GWCommandException ex) {
        // TODO: Notify the user of the exception
        logger.error(ex);
        logger.debug(ex, ex);
      }
    }
  }

  /**
   * The listener is registered at the frame level, so directory selections anywhere in the frame
   * update this action.
   */
  protected void registerListeners() {
    Level level = this.getController().getFrameLevel();
    // 360: directory selected
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.DIRECTORY_SELECTED, new DIRECTORY_SELECTED_Listener()));
  }

  private class DIRECTORY_SELECTED_Listener extends AppEventListener {
    public void handle(AppEvent event) {
      Object directoryModel = event.getData();
      // The model is replaced on every selection, including ones that disable the action.
      ActionSaveAddressbookAs.this.setMVCModel(directoryModel);
      // Both personal and frequent-contacts books qualify; any other type, or null, disables the
      // action.
      if (directoryModel instanceof PersonalAddressBook || directoryModel instanceof FrequentContactsAddressBook) {
        ActionSaveAddressbookAs.this.setEnabled(true);
      }
      else {
        ActionSaveAddressbookAs.this.setEnabled(false);
      }
    }
  }

}

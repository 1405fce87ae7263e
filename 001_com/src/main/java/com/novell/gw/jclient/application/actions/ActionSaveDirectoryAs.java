/*
 * Menu action that saves the current address book under a new name chosen by the user.
 * performAction opens a SaveAsBookDialog that is owned by the action list's application frame and
 * prefilled with the book's name. Only when the dialog reports success does it call the command
 * manager's directorySaveAs, then send a refresh command for the source book. setMVCModel stores
 * any model but enables the action only for personal and frequent-contacts books.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.mvc.Command;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.SaveAsBookDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.FrequentContactsAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * Action used to Save a Directory
 * As one of your Books
 */
public class ActionSaveDirectoryAs extends AppAction {

	private static Logger logger = 
		Logger.getLogger(ActionSaveDirectoryAs.class);
	
	public ActionSaveDirectoryAs(ActionList appFrameActionList) {
		super(appFrameActionList, ActionKey.SAVE_BOOK_AS, 
				StringResources.SAVE_AS_BOOK_D);
	}

	protected void performAction(ActionEvent evt) {

		AbstractAddressBook dir = 
			(AbstractAddressBook)getMVCModel();
		SaveAsBookDialog dialog = 
			new SaveAsBookDialog((ApplicationFrame)getActionList().getMVCView(), dir.getName());   
		dialog.showMe();
            
		if(dialog.isActionCompleteSuccessfully()) {
			dialog.getDirectoryName();
			
			try {
				
				// The new name comes from the dialog, and an empty string is passed as the third
				// argument.
				GWClient.getGwCommandManager().directorySaveAs(dir,
						dialog.getDirectoryName(), "");
				
				getController().processCommand(new Command(Commands.REFRESH_ADDRESS_BOOK, dir));
				
			}
			catch (GWCommandException e) {
				logger.error(e);
				logger.debug(e,e);
            }  	
		}		
	}
	
	public void setMVCModel(Object obj) {
		super.setMVCModel(obj);
		// Any other model, including null, is still stored but disables the action.
		if(obj instanceof PersonalAddressBook || obj instanceof FrequentContactsAddressBook){
			setEnabled(true);
		}
		else{
			setEnabled(false);
		}

	}

	public JMenuItem getMenuItem() {
		return OS.createMenuItem(this);
	}

	public JComponent getToolBarComponent() {
		return null;
	}

}

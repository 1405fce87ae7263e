/*
 * Prints the selected address book directly after a yes/no prompt, skipping the print manager
 * dialog. The directory-selected listener stores each selected directory as the MVC model.
 * performAction prints only when that model is an AbstractAddressBook, so any other model or a No
 * answer does nothing. A short-lived AddressBookPrintManager given the same model supplies the
 * print form.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.printing.PrintInformation;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingaddressbook.AddressBookPrintManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * This action prints an Address Book without displaying the print dialog
 *
 */
public class ActionPrintAddressBookNoConfirmation extends AppAction {

	/**
	 * 	@param actionList the action list
	 */
	public ActionPrintAddressBookNoConfirmation(final ApplicationFrameActionList actionList) {
		super(actionList, ActionKey.PRINT_ADDRESSBOOK_NO_CONFIRMATION, StringResources.PRINT_ADDRESS_BOOK, ImageResources.ACT_PRINT);
		// Uses the same meta+P accelerator as the dialog-based address book print action.
		this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, OS.getMetaKey()));
	}

	@Override
	protected void performAction(final ActionEvent event) {
		// The confirmation prompt is parented on the action list's owner component.
		final int optionChoose = JOptionPane.showConfirmDialog(
				this.getActionList().getOwnerComponent(),
				StringResources.PRINT_ADDRESS_BOOK_Q,
				StringResources.PRINTING_ADDRESS_BOOK,
				JOptionPane.YES_NO_OPTION);
		if (optionChoose == JOptionPane.YES_OPTION) {
			// Any model that is not an AbstractAddressBook, null included, skips printing without
			// a message.
			if (this.getMVCModel() instanceof AbstractAddressBook) {
				// The manager only picks the selected form for this model. The form and the model
				// go into a PrintInformation that PrintUtils prints against the action list.
				final AddressBookPrintManager manager = new AddressBookPrintManager(this.getController());
				manager.setMVCModel(this.getMVCModel());
				PrintUtils.print(new PrintInformation(manager.getSelectedForm(), this.getMVCModel()), this.getActionList());
			}
		}
	}

	
	@Override
	protected void registerListeners() {
		final Level mainFrameLevel =  this.getController().getFrameLevel();
        addListenerDescriptor(
                new AppEventListenerDescriptor(
                		mainFrameLevel
                        ,Commands.DIRECTORY_SELECTED
                        , new DIRECTORY_SELECTED_Listener() ));
    }
	
	@Override
	public boolean showWithText() {
		return false;
	}
	
	private class DIRECTORY_SELECTED_Listener extends AppEventListener {

		@Override
		public void handle(AppEvent event) {
            final Object dir = event.getData();
            setMVCModel(dir);
        }
	}
}

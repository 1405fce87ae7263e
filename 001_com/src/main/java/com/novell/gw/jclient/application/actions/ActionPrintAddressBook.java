/*
 * Prints contacts from the address book frame that owns the action list. The set printed depends
 * on the table selection. One selected contact opens a dialog asking whether to print it alone or
 * the whole book, and several selected contacts print as they are. With no selection, every
 * contact in the table's item list is printed. The resulting list goes to a print manager dialog
 * centred on the frame.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.table.AddressBookTableModel;
import com.novell.gw.jclient.application.frames.addressbook.FrameAddressBook;
import com.novell.gw.jclient.application.printing.PrintManagerDialog;
import com.novell.gw.jclient.application.printing.printingaddressbook.PrintAddressBookDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.KeyStroke;

public class ActionPrintAddressBook extends AppAction {

	/**
	 * @param actionList the action list
	 */
	public  ActionPrintAddressBook(final ApplicationFrameActionList actionList) {
		super(actionList, ActionKey.PRINT_ADDRESSBOOK, StringResources.PRINT_ADDRESS_BOOK, ImageResources.ACT_PRINT);
		this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, OS.getMetaKey()));
	}
	
	@Override
	protected void performAction(final ActionEvent event) {
		// The action list's MVC view must be a FrameAddressBook, and the selection is read from
		// its address book table.
		List<IAddressable> selectedContacts = ((FrameAddressBook) this.getActionList().getMVCView()).getTableAddressBook().getSelectedContacts();
		//a single selected contact: ask whether to print it or the whole address book
		if (selectedContacts != null && selectedContacts.size() == 1) {
			// For example, with exactly one row selected this dialog opens. If the user confirms
			// but does not pick the selected-item choice, the one contact is replaced by all
			// contacts before printing. Cancelling prints nothing.
			final PrintAddressBookDialog dialog = new PrintAddressBookDialog((FrameAddressBook) this.getActionList().getMVCView(), true);
			dialog.showMe();
			// Show the print dialog only if the user wants so!
			if (dialog.isActionCompleteSuccessfully()) {
				if (!dialog.isSelectItem()) {
					selectedContacts = initContacts();
				}
				showPrintDialog(selectedContacts);
			}
		} else  if (selectedContacts != null && selectedContacts.size() > 0){
			// Two or more selected contacts are printed directly, without asking.
			showPrintDialog(selectedContacts);
		} else {
			// A null or empty selection falls back to all contacts.
			showPrintDialog(initContacts());
		}
	}
	
	/**
	 * showing the print dialog
	 * @param contacts - collection of contacts 
	 */
	private void showPrintDialog(final List<IAddressable> contacts) {
		// The dialog's parent is the owner component, but it is centred on the MVC view; both are
		// cast to ApplicationFrame.
		final PrintManagerDialog dialog =  new PrintManagerDialog( (ApplicationFrame) this.getActionList().getOwnerComponent(), contacts);
		UIUtils.centerWindow( dialog, (ApplicationFrame) this.getActionList().getMVCView());
		dialog.setVisible(true);
	}

	/**
	 * Initialize all the address book contacts
	 * @return list of contacts 
	 */
	private List<IAddressable> initContacts() {
		// Reads the item list behind the table model, which must be an AddressBookTableModel.
		final IItemList items = ((AddressBookTableModel) ((FrameAddressBook)this.getActionList().getMVCView()).getTableAddressBook().getModel()).getItemList();
		final List<IAddressable> contacts = new ArrayList<IAddressable>();
		for (int i = 0, endIndex = items.getSize(); i < endIndex; i++) {
			final IItem item  = items.getItemAt(i);
			// Only IContact entries are kept, and other item types are skipped.
			if (item instanceof IContact) {
				contacts.add((IAddressable)item);
			}
		}
		return contacts;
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
	
	private class DIRECTORY_SELECTED_Listener extends AppEventListener {

		@Override
		public void handle(AppEvent event) {
            final Object dir = event.getData();
            // The selected directory becomes the model. The print path above reads contacts from
            // the frame's table, not from this model.
            setMVCModel(dir);
        }
	}
	

}

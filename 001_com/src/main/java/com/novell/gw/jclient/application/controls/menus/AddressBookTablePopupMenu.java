/*
 * Builds the right-click menu for an address book table from the shared ActionList, where each
 * entry is the menu item of an action looked up by ActionKey. The constructor stores the address
 * book, then fills the menu once. View details and copy come first, then a separator. A NEW
 * submenu for creating a contact, organization, resource or group is added only when the book is
 * not read-only. An Action submenu for sending items, and delete, are always added.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class AddressBookTablePopupMenu extends AbstractActionsPopupMenu {
	private AbstractAddressBook selectedAddressBook;

	public AddressBookTablePopupMenu(ActionList actions, IContact contact, AbstractAddressBook addressBook) {
		super(actions);
		// Must be set before build runs, because build reads it to decide whether the NEW submenu
		// is added.
		selectedAddressBook = addressBook;
		build();
	}
	
	private void build() {

		add(actionList.getAction(ActionKey.VIEW_CONTACT_DETAILS).getMenuItem());
		add(actionList.getAction(ActionKey.COPY_CONTACTS).getMenuItem());
		addSeparator();
		
		// Only add NEW menu for address books that are not read-only
		if(!selectedAddressBook.isReadOnly()){
			JMenu newMenu = new GWMenu(StringResources.NEW);
			// Each submenu takes its orientation from UIUtils, so its layout direction matches
			// what UIUtils reports.
			newMenu.setComponentOrientation(UIUtils.getComponentOrientation());
			add(newMenu);

			JMenuItem newContact = actionList.getAction(ActionKey.NEW_CONTACT).getMenuItem();
			// Each item is relabelled with the text from StringResources after it is taken from
			// its action.
			newContact.setText(StringResources.CONTACT);
			newMenu.add(newContact);
			JMenuItem newOrganization = actionList.getAction(ActionKey.NEW_ORGANIZATION).getMenuItem();
			newOrganization.setText(StringResources.ORGANIZATION);
			newMenu.add(newOrganization);
			JMenuItem newResource = actionList.getAction(ActionKey.NEW_RESOURCE).getMenuItem();
			newResource.setText(StringResources.RESOURCE);
			newMenu.add(newResource);
			JMenuItem newGroup = actionList.getAction(ActionKey.NEW_GROUP).getMenuItem();
			newGroup.setText(StringResources.GROUP);
			newMenu.add(newGroup);
		}

		// This newMenu is declared outside the if block, so it does not clash with the NEW submenu
		// above; it holds the send actions in every case.
		JMenu newMenu = new GWMenu(StringResources.ACTION);
		newMenu.setComponentOrientation(UIUtils.getComponentOrientation());
		add(newMenu);

		JMenuItem sendMail = actionList.getAction(ActionKey.NEW_MAIL).getMenuItem();
		sendMail.setText(StringResources.SEND_MAIL);
		newMenu.add(sendMail);
		JMenuItem sendAppt = actionList.getAction(ActionKey.NEW_APPOINTMENT).getMenuItem();
		sendAppt.setText(StringResources.SEND_APPOINTMENT);
		newMenu.add(sendAppt);
		JMenuItem sendTask = actionList.getAction(ActionKey.NEW_TASK).getMenuItem();
		sendTask.setText(StringResources.SEND_TASK);
		newMenu.add(sendTask);
		JMenuItem sendNote = actionList.getAction(ActionKey.NEW_REMINDERNOTE).getMenuItem();
		sendNote.setText(StringResources.SEND_NOTE);
		newMenu.add(sendNote);
		
		// Delete is the last entry and follows the Action submenu with no separator.
		add(actionList.getAction(ActionKey.DELETE_CONTACT).getMenuItem());
	}

}

/*
 * Builds the popup menu for one entry of an address selector. It offers moves to the To, CC or BC
 * recipient lists, then view details, expand group only for group contacts, and delete.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IGroupContact;
import com.novell.gw.jclient.application.actions.ActionKey;

public class AddressSelectorEntryPopupMenu extends AbstractActionsPopupMenu {

	private IContact contact;

	public AddressSelectorEntryPopupMenu(ActionList actions,IContact contact) {
		super(actions);
		this.contact = contact;
		// Runs after the contact is stored, because build tests the contact's type.
		build();
	}

	private void build() {
		add(actionList.getAction(ActionKey.MOVE_TO_RECIPIENTS_LIST_TO).getMenuItem());
		add(actionList.getAction(ActionKey.MOVE_TO_RECIPIENTS_LIST_CC).getMenuItem());
		add(actionList.getAction(ActionKey.MOVE_TO_RECIPIENTS_LIST_BC).getMenuItem());
		addSeparator();
		// View details and expand group are added only when the list holds those actions.
		if(actionList.getAction(ActionKey.VIEW_CONTACT_DETAILS) != null)
			add(actionList.getAction(ActionKey.VIEW_CONTACT_DETAILS).getMenuItem());
		if(contact instanceof IGroupContact) {
			if(actionList.getAction(ActionKey.EXPAND_GROUP) != null)
				add(actionList.getAction(ActionKey.EXPAND_GROUP).getMenuItem());
		}
		add(actionList.getAction(ActionKey.DELETE_CONTACT).getMenuItem());
		
	}

}

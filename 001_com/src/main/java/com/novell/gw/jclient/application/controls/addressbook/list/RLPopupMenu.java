/*
 * Context menu for a list of recipient addresses. It offers three items that move the entry to the
 * To, CC or BC list, then a separator, then remove and view-details items. Each item comes from
 * the action registered under its key in the given ActionList.
 */
package com.novell.gw.jclient.application.controls.addressbook.list;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;

import javax.swing.JMenuItem;

/**
 * the context menu for a JList that contains recipient addresses.
 */
class RLPopupMenu extends AbstractActionsPopupMenu {

	public RLPopupMenu(ActionList actionList) {
		super(actionList);
		// The menu is filled in the constructor, so it has all its items as soon as it exists.
		this.build();
	}
	
	private void build() {
		// to, cc, bc, remove, view details
		this.add(this.actionList.getAction(ActionKey.MOVE_TO_RECIPIENTS_LIST_TO).getMenuItem());
		this.add(this.actionList.getAction(ActionKey.MOVE_TO_RECIPIENTS_LIST_CC).getMenuItem());
		this.add(this.actionList.getAction(ActionKey.MOVE_TO_RECIPIENTS_LIST_BC).getMenuItem());
		this.addSeparator();
		JMenuItem remove = this.actionList.getAction(ActionKey.REMOVE_ENTRY_FROM_RECIPIENTS_LIST).getMenuItem();
		// The remove and view-details items are enabled whenever a menu is built, whatever enabled
		// state their action had before.
		remove.setEnabled(true);
		this.add(remove);
		JMenuItem viewDetails = this.actionList.getAction(ActionKey.VIEW_CONTACT_DETAILS).getMenuItem();
		viewDetails.setEnabled(true);
		this.add(viewDetails);
	}
}

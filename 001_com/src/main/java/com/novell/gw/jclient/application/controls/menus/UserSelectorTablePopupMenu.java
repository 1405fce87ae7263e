/*
 * Context menu for a contact row in a user selector table, built once in the constructor from the
 * given contact.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IGroupContact;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.JMenuItem;

public class UserSelectorTablePopupMenu  extends AbstractActionsPopupMenu {

	private IContact contact;
	
	public UserSelectorTablePopupMenu(ActionList actionList, IContact contact) {
		super(actionList);
		this.contact = contact;
		build();
	}
	
	private void build() {
		// Reuses the move-to-recipients action's menu item but replaces its text with the select
		// address string.
		JMenuItem menuItem = actionList.getAction(ActionKey.MOVE_TO_RECIPIENTS_LIST_TO).getMenuItem();
		menuItem.setText(StringResources.SELECT_ADDRESS);
		add(menuItem);
		addSeparator();
		// Contact details and group expansion are optional: each is added only if the action list
		// provides it, and expansion is added only for a group contact.
		if (actionList.getAction(ActionKey.VIEW_CONTACT_DETAILS) != null)
			add(actionList.getAction(ActionKey.VIEW_CONTACT_DETAILS).getMenuItem());
		if (contact instanceof IGroupContact) {
			if (actionList.getAction(ActionKey.EXPAND_GROUP) != null)
				add(actionList.getAction(ActionKey.EXPAND_GROUP).getMenuItem());
		}
	}
}

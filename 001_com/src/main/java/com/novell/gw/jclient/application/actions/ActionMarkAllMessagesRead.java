package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * The action of marking all messages as read.
 *
 */
public class ActionMarkAllMessagesRead extends AbstractItemListAction {

	/**
	 * The constructor of marking all messages as read.
	 * 
	 * @param actionList
	 *            The action list.
	 */
	public ActionMarkAllMessagesRead(final ActionList actionList) {
		// The key name is spelled as declared in ActionKey.
		super(actionList, ActionKey.MARK_ALL_MASSAGES_READ, StringResources.MARK_ALL_READ,
				ImageResources.NNTP_MARK_ALL_READ);
	}

	/**
	 * Calls the {@link IItemList#markAllItemsRead()} function on the current item list.
	 *
	 * @param event
	 *            The action event.
	 */
	@Override
    public void actionPerformed(final ActionEvent event) {
		final IItemList itemList = this.getItemList();
		// With no current item list the action does nothing and shows no message.
		if (itemList != null) {
			itemList.markAllItemsRead();
		}
	}
}

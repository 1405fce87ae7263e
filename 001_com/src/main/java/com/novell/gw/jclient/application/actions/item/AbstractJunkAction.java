/*
 * Junk mail handling that sends a flag to the single selected item's native item or to the list's
 * whole selection.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;

public class AbstractJunkAction extends AbstractMultipleItemsAction {

	public AbstractJunkAction(ActionList project, ActionKey key, String name) {
		super(project, key, name);
	}
	
	@Override
	protected boolean checkEnableOnSelect() {
		return isSingleItemModel() || hasItemList();
	}

	/**
	 * The flag is passed on unchanged; with no single item, the item list's selected items handle
	 * it.
	 */
	protected void performAction(int flag){
		if (isSingleItemModel())
			getItem().getNativeItem().handleJunkMailItem(flag);
		else
			getItemList().handleJunkMailSelectedItems(flag);
	}

}

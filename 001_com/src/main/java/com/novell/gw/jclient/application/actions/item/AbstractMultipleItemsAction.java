/*
 * Adds multi-selection support to item actions: list helpers, checks on selection size, and a
 * guard for while the action runs. The isPerforming flag is set across actionPerformed, so
 * MULTIPLE_ITEMS_SELECTED events raised during the action do not replace the model it is working
 * on. It also listens for FOLDER_ITEM_LIST_CHANGED and handles it like OPEN_FOLDER, clearing the
 * model.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public abstract class AbstractMultipleItemsAction extends AbstractGWItemAction {

	/**
	 * True only while actionPerformed runs; the finally block clears it even when the action
	 * throws.
	 */
	protected boolean isPerforming=false;
	
	protected AbstractMultipleItemsAction(ActionList project, ActionKey key,
			String name) {
		super(project, key, name);
	}

	protected AbstractMultipleItemsAction(ActionList project, ActionKey key,
			String name, Icon icon) {
		super(project, key, name, icon);
	}

	public void actionPerformed(ActionEvent e){
		this.isPerforming=true;
		try {
			super.actionPerformed(e);
		} finally {
			this.isPerforming=false;
		}
	}
	
	protected void registerListeners() {
		super.registerListeners();
		final Level level = getController().getFrameLevel();
		{
			final AppEventListener l = new FOLDER_ITEM_LIST_CHANGED_Listener();  
			{ // 1060 - FOLDER_ITEM_LIST_CHANGED
			addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.FOLDER_ITEM_LIST_CHANGED, l));
			}
		}
	} // registerListeners()

    protected AbstractItem getNextItem() {
        AbstractItem item = null;
        if (hasItemList() && hasItems() ) {
        	java.util.List<AbstractItem> _items = getItems();
        	// Next item after the last selected one; for a selection [a, b, c] the lookup starts
        	// from c. This relies on hasItems implying a non-empty list, since get(size-1) on an
        	// empty list throws.
        	item = GWCommandManager.getInstance(this.getUserGuid()).getNextItem(getItemList(), _items.get(_items.size()-1));
        }
        return item;
    }
    
	protected List<AbstractItem> getItems()
	{
		ISelectedItemsInfo info = getItemsInfo();

		// With no model an empty list is returned, so the size checks below see 0 instead of a
		// null.
		return info != null ? info.getItems() : new ArrayList<AbstractItem>();
	}
	
	protected List<AbstractFolder> getFolders()
	{
		return getItemsInfo().getFolders();
	}
	
	protected void handle_MULTIPLE_ITEMS_SELECTED(AppEvent appEvent)
	{
		// Events that arrive while the action is running are ignored, leaving the model as it was
		// when the action started.
		if( !this.isPerforming ) {
			Object newModel = appEvent.getData();
			setMVCModel(newModel);
			setEnabled(checkEnableOnSelect());
		}
	} // handle_MULTIPLE_ITEMS_SELECTED()
	
	protected boolean isMultipleItemsModel()
	{
		// One item counts as single and two or more as multiple; multiple also requires an item
		// list. For example, 3 selected items with a list is multiple, and 1 item is single
		// whether or not a list exists.
		return hasItems() && hasItemList() && getItems().size() > 1;
	}
	
	protected boolean isSingleItemModel()
	{
		return hasItems() && getItems().size()==1;
	}
	
	protected boolean isSingleFolderModel()
	{
		return hasFolders() && getFolders().size()==1;
	}
	
	protected boolean isMultipleFoldersModel()
	{
		return hasFolders() && hasItemList() && getFolders().size() > 1;
	}
	
	private class FOLDER_ITEM_LIST_CHANGED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			// A changed item list is treated as a folder open, which clears the model through
			// setMVCModel and so recomputes enablement.
			AbstractMultipleItemsAction.this.handle_OPEN_FOLDER(appEvent);
		}
	} // FOLDER_ITEM_LIST_CHANGED_Listener

} // class AbstractMultipleItemsAction

package com.novell.gw.jclient.application.controls.itemlisttable.renderers.collapsable;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;

import org.apache.log4j.Logger;

/**
 * This binds together an item and an ItemList so that they can be used as
 * a Collapsable for use in a CollapsableButton.
 */
public class CollapsableItem implements Collapsable {

	private static final Logger logger = Logger.getLogger(CollapsableItem.class);

	private final IItem item;
	private final IItemList itemList;
	
	/**
	 * This constructor provides the binding for an item and the ItemList that
	 * is related to it.
	 * 
	 * @param item The item to bind.
	 * @param itemList The ItemList related to the Item.
	 */
	public CollapsableItem(IItem item, IItemList itemList) {
		// Both references are required up front, so isCollapsed and collapse never meet a null.
		if (item == null || itemList == null) {
			throw new IllegalArgumentException();
		}
		this.item = item;
		this.itemList = itemList;
	}
	
	/**
	 * @return <code>true</code> if the item is collapsed.
	 * 
	 * @see com.novell.gw.jclient.application.controls.itemlisttable.renderers.collapsable.Collapsable#isCollapsed()
	 */
	public boolean isCollapsed() {
		// The state is not cached. It is read from the list on every call, so a reused button
		// shows the list's current state.
		return itemList.isCollapsed(item);
	}

	/**
	 * @return <code>true</code> always.
	 * 
	 * @see com.novell.gw.jclient.application.controls.itemlisttable.renderers.collapsable.Collapsable#canCollapse()
	 */
	public boolean canCollapse() {
		// Because this is always true, CollapsableButton forwards every click on a
		// CollapsableItem.
		return true;
	}

	/**
	 * This method collapses or expands the item based on the value of
	 * @param doCollapse.
	 * 
	 * @see com.novell.gw.jclient.application.controls.itemlisttable.renderers.collapsable.Collapsable#collapse(boolean)
	 */
	public void collapse(boolean doCollapse) {
		logger.debug("collapse: " + doCollapse);
		// true maps to the button's selected state, which shows the collapsed icon.
		if (doCollapse) {
			itemList.collapse(item);
		} else {
			itemList.expand(item);
		}
	}

	/**
	 * This method returns the item that is bound to the parent list.
	 * @return The item that is bound to the list.
	 */
	public IItem getItem() {
		return item;
	}
}

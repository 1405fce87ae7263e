/*
 * Carries the items selected in an item list component together with that component; the array is
 * stored as passed, so it may be null.
 */
package com.novell.gw.jclient.application.controls.itemlistview;

import com.novell.gw.jclient.api.interfaces.IItem;

public class ItemSelectionChangedEvent {

	private final ItemListComponent source;
	private final IItem[] items;

	public ItemSelectionChangedEvent(IItem[] concreteItems,
			ItemListComponent source) {
		this.items = concreteItems;
		this.source = source;
	}

	public Object getSource() {
		return source;
	}

	public IItem[] getItems() {
		return items;
	}
}

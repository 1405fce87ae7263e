/*
 * Receives a notice each time the selected items of a list change.
 */
package com.novell.gw.jclient.application.controls.itemlistview;

public interface ItemListSelectionListener
{
	public void itemSelectionChanged(ItemSelectionChangedEvent itemSelectionChangedEvent) ;
}

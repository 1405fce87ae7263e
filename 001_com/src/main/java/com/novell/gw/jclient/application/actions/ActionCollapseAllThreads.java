/*
 * Collapses every expanded thread in the current item list by calling its collapseAll(). It
 * overrides actionPerformed directly rather than performAction.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Action to collapse all expanded threads
 * 
 * @see AbstractItemListAction
 * @see IItemList
 * 
 */

public class ActionCollapseAllThreads extends AbstractItemListAction {

	public ActionCollapseAllThreads(ActionList actionList) {
		super(actionList, ActionKey.COLLAPSE_ALL_THREADS, StringResources.COLLAPS_ALL_THREADS, ImageResources.NNTP_COLLAPSE_ALL_THREADS);
	}

	/**
	 * Collapses all expanded threads
	 */
	public void actionPerformed(ActionEvent e) {

		IItemList itemsList = getItemList();

		// When there is no item list the action returns without doing anything.
		if (itemsList != null) {
			itemsList.collapseAll();
		}
	}
}

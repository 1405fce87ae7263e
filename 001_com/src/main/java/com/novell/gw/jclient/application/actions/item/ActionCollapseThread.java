/*
 * Defines a thread-navigation action that collapses the current item's thread in the item list.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionCollapseThread extends AbstractThreadNavigationAction
{
	public ActionCollapseThread(ActionList theAppActionList)
	{
		super(theAppActionList, ActionKey.COLLAPSE_THREAD, StringResources.COLLAPSE_THREAD);
	}
	
	/**
	 * Overrides actionPerformed directly rather than performAction, passing the current item's
	 * native item to collapse on the item list.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		getItemList().collapse(getItem().getNativeItem());
	}
	

}

/*
 * Expands every thread in the current item list.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionExpandAllThreads extends AbstractItemListAction
{
	public ActionExpandAllThreads( ActionList parent )
	{
		super( parent, ActionKey.EXPAND_ALL_THREADS,
			StringResources.EXPAND_ALL_THREADS, ImageResources.NNTP_EXPAND_ALL_THREADS );
	}

	/**
	 * Overrides actionPerformed directly rather than performAction; when no item list is available
	 * the click does nothing.
	 */
	public void actionPerformed( ActionEvent aEvent )
	{
		IItemList list = getItemList();
		if ( list != null )
			list.expandAll();
	}
}

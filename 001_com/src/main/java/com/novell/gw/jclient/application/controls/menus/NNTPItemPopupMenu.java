package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import org.apache.log4j.Logger;

/**
 * <code>NNTPItemPopupMenu</code> is used by ItemListPopupMenu for creating the menu shown
 * when a NNTP item is selected.
 */
public class NNTPItemPopupMenu extends AbstractGWItemPopupMenu
{
	private static Logger logger = Logger.getLogger(GWItemPopupMenu.class);

	/**
	 * Constructor for the NNTPItemPopupMenu class.
	 * 
	 * @param actionList the controller action list
	 * @param folder the folder
	 * @param itemList the item list view associated with this popup menu
	 * @param item the item for which the popup menu is being displayed
	 * @param columnName the column associated with the mouse position when the popup menu was invoked.
	 */
	public NNTPItemPopupMenu(ActionList actionList, AbstractFolder folder, IItemList itemList, AbstractItem item, String columnName)
	{
		// build() runs only after the superclass has stored folder, item and column, since every
		// check below reads them.
		super(actionList, folder, itemList, item, columnName);
		
		build();
	}

	/**
	 * <code>build</code> is a helper function for the constructor which does the actual popup menu construction.
	 */
	private void build()
	{
		// Open.
		addAction(ActionKey.OPEN_ITEM);
	
		// Print and Find only outside of calendar folders.
		if(folder.getType().compareTo(StringResources.CALENDAR_FOLDER) != 0)
		{
			// Reached only when the folder type differs from the calendar folder string; compareTo
			// gives 0 only for equal strings.
			addAction(ActionKey.PRINT);
			
			buildFindMenuItem();
		}

		// Messaging Operations; no reply or forward for a NNTP header
		addSeparator();
		
		// An NNTP header offers no Reply, Forward, Move to Archive, checklist or Properties
		// entries.
		if(!item.getNativeItem().isNNTPHeader())
		{
			addAction(ActionKey.REPLY);
			addAction(ActionKey.FORWARD);
			addAction(ActionKey.FORWARD_AS_ATTACHMENT);
		}

		// Items that are deleted, either normally or through IMAP, get Empty and Undelete instead
		// of Delete.
		if (!item.isDeleted() && !item.isIMAPDeleted())
			addAction(ActionKey.DELETE_ITEM);
		else
		{
			addAction(ActionKey.EMPTY_ITEM);
			addAction(ActionKey.UNDELETE_ITEM);
		}
		// Don't allow move to archive for NNTP header
		if(!item.getNativeItem().isNNTPHeader())
			addAction(ActionKey.MOVE_TO_ARCHIVE);

		// Junk Mail menus.
		buildJunkMailMenu();
				
		// Status
		addSeparator(); 
		
		// Only the opposite of the current read state is offered.
		if (item.isStatusRead())
		{
			addAction(ActionKey.MARK_READ_LATER);
		}
		else
		{
			addAction(ActionKey.MARK_READ);
		}			
		
		// Don't allow for NNTP header
		if(!item.getNativeItem().isNNTPHeader())
		{
			// Show in checklist is added only when the action list provides it.
			if (actionList.getAction(ActionKey.SHOW_IN_CHECKLIST) != null)
				addAction(ActionKey.SHOW_IN_CHECKLIST);
		}
		
	    // Navigation related menu selections.
		buildNavigationMenu();

		// Mark Thread related menu selections.
	    buildMarkThread();
		
	    // Properties, not for a NNTP header.
	    if(!item.getNativeItem().isNNTPHeader() && (item.canDoInfo()))
	    {
	        // The separator is added together with Properties, so it never ends up alone at the
	        // end of the menu.
	        addSeparator();
	        addAction(ActionKey.ITEM_PROPERTIES);
	    }
	}
}

package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import javax.swing.JMenuItem;

/**
 * <code>ItemListMultipleItemsAndSubfoldersPopupMenu</code> contains the code associated with
 * the popup menu shown when multiple items and subfolders are selected.  It is currently
 * the same as "ItemListMultipleSubfoldersPopupMenu" but has the additional "Move To Archive"
 * menu item.
 */
public class ItemListMultipleItemsAndSubfoldersPopupMenu extends ItemListMultipleSubfoldersPopupMenu
{
	/**
	 * Constructor.
	 * 
	 * @param parentFolder the containing folder
	 * @param actionList the action list
	 */
	public ItemListMultipleItemsAndSubfoldersPopupMenu(AbstractFolder parentFolder, ApplicationFrameActionList actionList)
	{
		// The superclass constructor calls build(), which runs the override below during super();
		// build() here must not rely on fields of this class, since they are not yet set.
		super(parentFolder, actionList);
	}

	/**
	 * <code>build</code> is used by the parent class to build the popup menu.  After the parent
	 * creates the popup menu we add the "Move to Archive" item.
	 */
	protected void build()
	{
		// Call the super class to initially build the menu.
		super.build();
		
		// Find the 'Delete Item' or 'Delete/Empty Item' item location so we can add
		// 'Move to Archive' right after it.
		int insertPos = this.findMenuItem(ActionKey.DELETE_AND_EMPTY_ITEM);
		// Anchor fallback order: Delete/Empty, then Delete, then Find.
		if(insertPos == -1)
		{
			insertPos = this.findMenuItem(ActionKey.DELETE_ITEM);
			if(insertPos == -1)
				insertPos = this.findMenuItem(ActionKey.CONTEXT_ITEM_FILTER); 
		}
		
		// Add 'Move to Archive'
		JMenuItem menuItem = actionList.getAction(ActionKey.MOVE_TO_ARCHIVE).getMenuItem();
		// If none of the anchors is found insertPos stays -1, so Move to Archive goes in at index
		// 0.
		insert(menuItem, insertPos + 1);	
	}
}

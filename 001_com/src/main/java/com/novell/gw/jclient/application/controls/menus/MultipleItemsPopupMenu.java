package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.item.ActionItemNotEligible;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import org.apache.log4j.Logger;

/**
 * <code>MultipleItemsPopupMenu</code> is used by ItemListPopupMenu for creating the menu shown
 * when multiple items are selected.
 */
public class MultipleItemsPopupMenu extends AbstractActionsPopupMenu
{
	private static Logger logger = Logger.getLogger(MultipleItemsPopupMenu.class);

	private IItemList itemList;	

	/**
	 * Constructor for the MultipleItemsPopupMenu class.
	 *
     * @param folder the GroupWise folder the table data is from.
	 * @param actionList the controller action list
	 * @param itemList the item list whose selected items the popup menu acts on.
     */
	public MultipleItemsPopupMenu(AbstractFolder folder, ActionList actionList, IItemList itemList)
	{
	    super(actionList, folder);
	    
		this.itemList = itemList;
		
		build();
	}
	
	/**
	 * <code>build</code> is a helper function for the constructor which does the actual popup menu construction.
	 */
	private void build()
	{
        // Add find items.

        buildFindMenuItem();
        
		// Messaging Operations
		addSeparator();                
        // Forward as attachment, Move to Archive and Restore are always added. The other entries
        // depend on what the whole selection allows.
        addAction(ActionKey.FORWARD_AS_ATTACHMENT);
		if (itemList.canDeleteSelectedItems())
			addAction(ActionKey.DELETE_ITEM);
		if (itemList.canDeleteAndEmptySelectedItems())
			addAction(ActionKey.DELETE_AND_EMPTY_ITEM);
		if (itemList.canUndeleteSelectedItems())
			addAction(ActionKey.UNDELETE_ITEM);
		if (itemList.canPurgeSelectedItems())
			addAction(ActionKey.EMPTY_ITEM);
		addAction(ActionKey.MOVE_TO_ARCHIVE); 
		addAction(ActionKey.RESTORE); 

		// Junk Mail
		buildJunkMailMenu();
		
		// Change Settings
		addSeparator();
        if (itemList.canMarkSelectedItemsRead())
            addAction(ActionKey.MARK_READ);
        if (itemList.canMarkSelectedItemsReadLater())
            addAction(ActionKey.MARK_READ_LATER);
        if (itemList.canMarkSelectedItemsPrivate())
            addAction(ActionKey.MARK_PRIVATE);
        if (itemList.canShowSelectionInChecklist())
            addAction(ActionKey.SHOW_IN_CHECKLIST);

        // Categories submenu
        AppAction actionMenu = actionList.getAction(ActionKey.EDIT_CATEGORIES_FOR_GWMENU);
		// The categories action is expected to hand back a JMenu as its menu item; any other type
		// makes this cast throw.
		JMenu menuActionCategories = (JMenu)actionMenu.getMenuItem();
        menuActionCategories.addMenuListener(new CategoriesMenuListener(actionList));
        add(menuActionCategories);
        
        // Drop a trailing separator.
        int count = this.getComponentCount();
        Component comp = this.getComponent(count - 1);
        if (comp instanceof JSeparator)
        	this.remove(comp);
	}
	
    /**
     * <code>buildJunkMailMenu</code> creates the 'Junk Mail >' popup menu item for the popup menu.
     */
    protected void buildJunkMailMenu()
    {
        JMenu menuJunk = new GWMenu(StringResources.JUNK_MAIL);

        // This is true once any sender entry has been added, so the separator before the
        // ineligible entry appears only when there is something above it.
        boolean firstSection = false;
        
        // Trust Sender
        if (itemList.canHandleJunkMailSelectedItems(1))
        {
            menuJunk.add(actionList.getAction(ActionKey.TRUST_SENDER).getMenuItem());
            firstSection = true;
        }
        
        // Junk Sender
        if (itemList.canHandleJunkMailSelectedItems(3))
        {
            menuJunk.add(actionList.getAction(ActionKey.JUNK_SENDER).getMenuItem());
            firstSection = true;
        }
        
        // Block Sender
        if (itemList.canHandleJunkMailSelectedItems(2))
        {
            menuJunk.add(actionList.getAction(ActionKey.BLOCK_SENDER).getMenuItem());
            firstSection = true;
        }

		// Ineligible Items
		int junkHandlerReason = itemList.canHandleJunkMailSelectedItems();
		if (junkHandlerReason != 0)
		{
			if (firstSection)
				menuJunk.addSeparator();
			ActionItemNotEligible action = (ActionItemNotEligible)actionList.getAction(ActionKey.ITEM_NOT_ELIGIBLE);
			// This marks the shared ineligible action as being for several items before its menu
			// item is taken.
			action.setMultipleItems(true);
			JMenuItem menuItem = action.getMenuItem();
			// The text is set on the item the submenu actually holds, overwriting whatever text
			// the action gave it.
			menuItem = menuJunk.add(menuItem);
			menuItem.setText( EngineCommandManager.getResourceString(junkHandlerReason));
		}

		// This separator is always added, so if no sender or ineligible entry was added, the
		// submenu starts with a separator.
		menuJunk.addSeparator();
		menuJunk.add(actionList.getAction(ActionKey.JUNK_MAIL_HANDLING).getMenuItem());
		
		add(menuJunk);        
    }   
}

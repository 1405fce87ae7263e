package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import javax.swing.JMenu;

/**
 * <code>ItemListMultipleSubfoldersPopupMenu</code> is used by ItemListPopupMenu for creating to popup
 * menu shown when multiple subfolders are selected.
 */
public class ItemListMultipleSubfoldersPopupMenu extends AbstractActionsPopupMenu
{
	/**
	 * Constructor
	 * 
	 * @param parentFolder the selected top level folder the table data is from
	 * @param actionList the action list
	 */
	public ItemListMultipleSubfoldersPopupMenu(AbstractFolder parentFolder, ApplicationFrameActionList actionList)
	{
	    // The superclass gets the parent folder, which build() then passes on through command 960.
	    super(actionList, parentFolder);
	    
		// This must run before build(), so the menu knows whether it was opened in a panel before
		// any entries are added.
		checkMenuOpenedInPanel(actionList);
		
		build();
	}
	
	/**
	 * <code>build</code> is a helper function for the constructor which does the actual menu item creation.
	 */
	protected void build()
	{
		// Store the folder as the object data (command 960), so the action can get
		// proper information.
		actionList.processCommand(new Command(Commands.FOLDER_LIGHT_SELECTED, folder));

		// Find
		buildFindMenuItem();
		
		// Delete
		addSeparator();
		// Both delete entries are added for any selection; no per-selection check is made here.
		add(actionList.getAction(ActionKey.DELETE_ITEM).getMenuItem());
		javax.swing.JMenuItem menuItem = actionList.getAction(ActionKey.DELETE_AND_EMPTY_ITEM).getMenuItem();
		add(menuItem);		
	
	    // Junk Mail.
	    buildJunkMailMenu();
	}
	
	/**
	 * <code>buildJunkMailMenu</code> creates the 'Junk Mail >' popup menu item for the popup menu.
	 */
    protected void buildJunkMailMenu()
    {
        // For multiple subfolders the Junk Mail submenu holds only the handling entry.
        JMenu menuJunk = new GWMenu(StringResources.JUNK_MAIL);
        menuJunk.add(actionList.getAction(ActionKey.JUNK_MAIL_HANDLING).getMenuItem());
		add(menuJunk);
    }
}

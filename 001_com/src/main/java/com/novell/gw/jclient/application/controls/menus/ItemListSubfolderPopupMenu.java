package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import javax.swing.JMenu;

/**
 * <code>ItemListSubfolderPopupMenu</code> is used by ItemListPopupMenu for creating the popup menu shown
 * for a subfolder.
 */
public class ItemListSubfolderPopupMenu extends AbstractActionsPopupMenu
{
	private AbstractFolder			selectedFolder;

	/**
	 * Constructor
	 * 
	 * @param parentFolder the selected top level folder the table data is from
	 * @param actionList the controller action list
	 * @param subFolder the sub folder which was selected when the popup was invoked. 
	 */
	public ItemListSubfolderPopupMenu(AbstractFolder parentFolder, ApplicationFrameActionList actionList, AbstractFolder subFolder)
	{
	    // The superclass keeps the parent folder in folder, while build() sends selectedFolder to
	    // the actions.
	    super(actionList, parentFolder);
	    
	    // The passed in folder is the parent folder, but since we're creating for
	    // a single sub folder, set the selected folder to be the single sub folder.
	    selectedFolder = subFolder;
		
		checkMenuOpenedInPanel(actionList);

		// build() runs only after selectedFolder is set, because its first step hands that folder
		// to the actions.
		build();
	}
	
	/**
	 * <code>build</code> is a helper function for the constructor which does the actual menu item creation.
	 */
	protected void build()
	{
		// Store the selected sub folder as the object data (command 960).
		actionList.processCommand(new Command(Commands.FOLDER_LIGHT_SELECTED, selectedFolder));
		
		// Open
		add(actionList.getAction(ActionKey.OPEN_FOLDER).getMenuItem());

		// Find
		buildFindMenuItem();

		// Delete
		addSeparator();
        // Delete Folder is used here, not Delete Item, since the target is a single folder.
        add(actionList.getAction(ActionKey.DELETE_FOLDER).getMenuItem());
		javax.swing.JMenuItem menuItem = actionList.getAction(ActionKey.DELETE_AND_EMPTY_ITEM).getMenuItem();
		add(menuItem);		
		
	    // Junk Mail.
	    buildJunkMailMenu();

		// New folder
		addSeparator();
        // New, Rename and Sharing act on the folder sent with command 960 at the start of build().
        add(actionList.getAction(ActionKey.NEW_FOLDER).getMenuItem());
        add(actionList.getAction(ActionKey.RENAME_FOLDER_LIGHT).getMenuItem());
        add(actionList.getAction(ActionKey.FOLDER_SHARING_LIGHT).getMenuItem());
        addSeparator();
        add(actionList.getAction(ActionKey.FOLDER_PROPERTIES_LIGHT).getMenuItem());
	}
	
	/**
	 * <code>buildJunkMailMenu</code> creates the 'Junk Mail >' popup menu item for the popup menu.
	 */
    protected void buildJunkMailMenu()
    {
        JMenu menuJunk = new GWMenu(StringResources.JUNK_MAIL);
        menuJunk.add(actionList.getAction(ActionKey.JUNK_MAIL_HANDLING).getMenuItem());
		add(menuJunk);
    }
}

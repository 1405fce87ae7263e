/*
 * Shared base for context-menu find actions. Subclasses store the folder or panel name and a panel
 * flag in their setModel, and getMenuItem turns them into the menu label. setModel must run before
 * the menu item is built, or the default false flag picks the folder wording.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.Icon;
import javax.swing.JMenuItem;

abstract class AbstractActionContextItemFilter extends AppAction
{
	protected String folderOrPanelName;
	protected boolean isInPanel;

	protected AbstractActionContextItemFilter(ActionList actionList,
			ActionKey actionKey, String actionText, Icon actionImage)
	{
		super(actionList, actionKey, actionText, actionImage);
		setEnabled(true);
	}

	/**
	 * Returns menu item for this action.
	 * @return Menu Item.
	 */
	public JMenuItem getMenuItem()
	{
		JMenuItem menuItem = super.getMenuItem();
		// The panel flag picks which formatted resource string wraps the name.
		if (isInPanel)
		{
			// Left panel [panelName]
			menuItem.setText(StringResources.formatString(StringResources.FIND_IN_PANEL, folderOrPanelName));
		} else {
			// [folderName] Folder
			menuItem.setText(StringResources.formatString(StringResources.FIND_IN_FOLDER, folderOrPanelName));
		}
		return menuItem;
	}
}

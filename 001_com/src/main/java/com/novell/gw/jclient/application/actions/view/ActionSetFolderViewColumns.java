package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Action to show the folder in columns view.
 */
public class ActionSetFolderViewColumns extends ActionSetFolderView
{

	/**
	 * Instantiates a new set folder view columns action.
	 * 
	 * @param actionList
	 *            the action list
	 */
	public ActionSetFolderViewColumns(ActionList actionList)
	{
		super(actionList, ActionKey.SET_FOLDER_VIEW_COLUMNS, StringResources.VIEW_COLUMNS);
	}

	/**
	 * The non-summary choice: selected while the view's summary flag is false; applying it clears
	 * that flag.
	 */
	public boolean isSummaryView()
	{
		return false;
	}	

}

package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Action to show the folder in summary view.
 */
public class ActionSetFolderViewSummary extends ActionSetFolderView
{

	/**
	 * Instantiates a new set folder view summary action.
	 * 
	 * @param actionList
	 *            the action list
	 */
	public ActionSetFolderViewSummary(ActionList actionList)
	{
		super(actionList, ActionKey.SET_FOLDER_VIEW_SUMMARY, StringResources.VIEW_SUMMARY);
	}

	/**
	 * The summary choice: selected while the view's summary flag is true; applying it sets that
	 * flag.
	 */
	public boolean isSummaryView()
	{
		return true;
	}
}

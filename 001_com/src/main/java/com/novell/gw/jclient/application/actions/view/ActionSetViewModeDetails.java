package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Action to show the view with details.
 */
public class ActionSetViewModeDetails extends ActionSetViewMode
{

	/**
	 * Instantiates a new action set view mode details.
	 * 
	 * @param actionList
	 *            the action list
	 */
	public ActionSetViewModeDetails(ActionList actionList)
	{
		super(actionList, ActionKey.SET_VIEW_MODE_DETAILS, StringResources.VIEW_DETAILS);
	}

	/**
	 * Return the view mode that this action represents.
	 * 
	 * @return the view mode
	 */
	public int getViewMode()
	{
		// Also selected when the stored mode is 9, which the base update maps to 1.
		return 1;
	}
}

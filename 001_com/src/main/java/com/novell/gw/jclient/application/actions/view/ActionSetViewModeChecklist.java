package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Action to show the view as a tasklist.
 */
public class ActionSetViewModeChecklist extends ActionSetViewMode
{

	/**
	 * Instantiates a new action set view mode tasks.
	 * 
	 * @param actionList
	 *            the action list
	 */
	public ActionSetViewModeChecklist(ActionList actionList)
	{
		super(actionList, ActionKey.SET_VIEW_MODE_CHECKLIST, StringResources.VIEW_AS_TASKLIST);
	}

	/**
	 * Return the view mode that this action represents.
	 * 
	 * @return the view mode
	 */
	public int getViewMode()
	{
		// Mode 7 is the one AbstractTasklistViewAction checks, so applying it enables the tasklist
		// actions.
		return 7;
	}
	
	/**
	 * Disabled in contacts folders, after the base update has set selection.
	 */
	protected void updateViewMode()
	{
		super.updateViewMode();
		setEnabled(!isContacts());
	}

}

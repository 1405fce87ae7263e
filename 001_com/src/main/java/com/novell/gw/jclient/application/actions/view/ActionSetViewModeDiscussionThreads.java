package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Action to show the view as discussion threads.
 */
public class ActionSetViewModeDiscussionThreads extends ActionSetViewMode
{

	/**
	 * Instantiates a new action set view mode discussion threads.
	 * 
	 * @param actionList
	 *            the action list
	 */
	public ActionSetViewModeDiscussionThreads(ActionList actionList)
	{
		super(actionList, ActionKey.SET_VIEW_MODE_CONVERSATION, StringResources.VIEW_DISCUSSION_THREADS);
		
	}

	/**
	 * Return the view mode that this action represents.
	 * 
	 * @return the view mode
	 */
	public int getViewMode()
	{
		// Mode 5 is selected and applied through the base class.
		return 5;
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

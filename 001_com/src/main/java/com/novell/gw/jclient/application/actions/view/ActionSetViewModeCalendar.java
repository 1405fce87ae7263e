package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Action to show the view as a calendar.
 */
public class ActionSetViewModeCalendar extends ActionSetViewMode
{

	/**
	 * Instantiates a new action set view mode calendar.
	 * 
	 * @param actionList
	 *            the action list
	 */
	public ActionSetViewModeCalendar(ActionList actionList)
	{
		super(actionList, ActionKey.SET_VIEW_MODE_CALENDAR, StringResources.VIEW_AS_CALENDAR);
	}

	/**
	 * Return the view mode that this action represents.
	 * 
	 * @return the view mode
	 */
	public int getViewMode()
	{
		// Mode 6 is selected and applied through the base class.
		return 6;
	}
	/**
	 * Runs the base update first. The action is then disabled in contacts folders, judged from the
	 * same view or folder.
	 */
	protected void updateViewMode()
	{
		super.updateViewMode();
		setEnabled(!isContacts());
	}
	

}

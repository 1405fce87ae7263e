package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Action to hide completed items immediately.
 */
public class ActionHideCompletedItemsImmediately extends AbstractHideCompletedItemsAction
{
	/**
	 * Instantiates a new action hide completed items immediately.
	 * 
	 * @param actionList
	 *            the action list
	 */
	public ActionHideCompletedItemsImmediately(ActionList actionList)
	{
		super(actionList, ActionKey.HIDE_COMPLETED_ITEMS_IMMEDIATELY, StringResources.HIDE_COMPLETED_ITEMS_IMMEDIATELY);
	}

	/**
	 * Selected whenever the hide-completed flag is set, whatever the after-a-day flag holds,
	 * because update checks it first.
	 */
	protected HideCompletedState getState()
	{
		return HideCompletedState.HIDE_COMPLETED_IMMEDIATELY;
	}
}

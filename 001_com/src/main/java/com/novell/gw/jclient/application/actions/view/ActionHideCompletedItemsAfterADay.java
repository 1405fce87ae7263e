package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Action to hide completed items a day after completion.
 */
public class ActionHideCompletedItemsAfterADay extends AbstractHideCompletedItemsAction
{
	/**
	 * Instantiates a new action hide completed items after a day.
	 * 
	 * @param actionList
	 *            the action list
	 */
	public ActionHideCompletedItemsAfterADay(ActionList actionList)
	{
		super(actionList, ActionKey.HIDE_COMPLETED_ITEMS_AFTER_A_DAY, StringResources.HIDE_COMPLETED_ITEMS_AFTER_A_DAY);
	}

	/**
	 * Selected by update only when the hide-immediately flag is off and the after-a-day flag is
	 * on.
	 */
	protected HideCompletedState getState()
	{
		return HideCompletedState.HIDE_COMPLETED_AFTER_A_DAY;
	}

}

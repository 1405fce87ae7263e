/*
 * Switchable filter action for draft items. It passes the Draft Items label to
 * ActionSwitchFilter's constructor and installs a new DraftItemsFilter as its MVC model right
 * after construction.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.filter.DraftItemsFilter;
import com.novell.gw.jclient.application.resources.StringResources;

/**
* Drafted Items filter
*/

public class ActionDraftedItemsFilter extends ActionSwitchFilter
{
	/**
	* Constructor
	* @param actions List
	*/
	public ActionDraftedItemsFilter(ActionList actions)
	{
		super(actions, ActionKey.DRAFT_ITEMS_FILTER, StringResources.DRAFT_ITEMS);
		// set the model
		setMVCModel(new DraftItemsFilter() );
	}
}

/*
 * Switch action whose model is a ReceivedItemsFilter. The base class copies the model's box type
 * onto the filter it sends and ticks the item only while applied filters carry that box type.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.filter.ReceivedItemsFilter;
import com.novell.gw.jclient.application.resources.StringResources;

// ---------------------------------------------------------------------
/**
 * This class performs received items filter.
 */
// ---------------------------------------------------------------------
public class ActionReceivedItemsFilter
    extends ActionSwitchFilter
{
    // ---------------------------------------------------------------------
    // CONSTRUCTORS
    // ---------------------------------------------------------------------

    /**
     * Constructs action.
     *
     * @param actionList the ActionList this action belongs to
     */
    public ActionReceivedItemsFilter(ActionList actionList)
    {
        super(actionList, ActionKey.RECEIVED_ITEMS_FILTER, StringResources.
            RECEIVED_ITEMS);

        // The model is required before the action runs, since the base class casts it without a
        // null check.
        setMVCModel(new ReceivedItemsFilter());
    }
}

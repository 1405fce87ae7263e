/*
 * Switch action whose model is a SentItemsFilter. ActionSwitchFilter uses its box type to build
 * outgoing filters and to compare incoming ones when setting the radio menu item.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.filter.SentItemsFilter;
import com.novell.gw.jclient.application.resources.StringResources;

// ---------------------------------------------------------------------
/**
 * This class performs sent items filter.
 */
// ---------------------------------------------------------------------
public class ActionSentItemsFilter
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
    public ActionSentItemsFilter(ActionList actionList)
    {
        super(actionList, ActionKey.SENT_ITEMS_FILTER, StringResources.
            SENT_ITEMS);

        // Setting the model here ensures the casts in performAction and in the listener find a
        // filter.
        setMVCModel(new SentItemsFilter());
    }
}

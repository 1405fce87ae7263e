/*
 * Radio-style switch action whose model is a PostedItemsFilter. ActionSwitchFilter reads the
 * model's box type both to build the filter it sends and to tick the item when an applied filter
 * has that box type.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.filter.PostedItemsFilter;
import com.novell.gw.jclient.application.resources.StringResources;

// ---------------------------------------------------------------------
/**
 * This class performs posted items filter.
 */
// ---------------------------------------------------------------------
public class ActionPostedItemsFilter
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
    public ActionPostedItemsFilter(ActionList actionList)
    {
        super(actionList, ActionKey.POSTED_ITEMS_FILTER, StringResources.
            POSTED_ITEMS);

        // Must be set here, because performAction casts the model to Filter and the listener casts
        // it to AbstractFilter.
        setMVCModel(new PostedItemsFilter());
    }
}

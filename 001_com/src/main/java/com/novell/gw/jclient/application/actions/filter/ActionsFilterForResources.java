/*
 * Contact-switch action that supplies type 4 through getContactFilter(int).
 * ActionSwitchContactFilter uses it to build the filter it sends and to tick its radio item when
 * an applied contact filter has the same type.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.filter.ContactFilter;
import com.novell.gw.jclient.application.resources.StringResources;

// ----------------------------------------------------------------------
/**
 * This class is action which apply contact filter for Resources.
 */
// ----------------------------------------------------------------------
public class ActionsFilterForResources extends ActionSwitchContactFilter
{
    /**
     * Binds the key and label; the base constructor enables the action.
     */
    public ActionsFilterForResources(ActionList actionList)
    {
        super(actionList, ActionKey.FILTER_FOR_RESOURCES,
                StringResources.RESOURCES);
    }

    // ---------------------------------------------------------------------
    // PROTECTED METHODS
    // ---------------------------------------------------------------------

    protected ContactFilter getContactFilter()
    {
        // contact type of resources
        return getContactFilter(4);
    }
}

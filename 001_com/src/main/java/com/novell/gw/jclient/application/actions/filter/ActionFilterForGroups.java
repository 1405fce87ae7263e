/*
 * Contact-switch action that supplies type 2 through getContactFilter(int).
 * ActionSwitchContactFilter reads the type back to build the filter it sends and to tick its menu
 * item when a matching filter arrives.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.filter.ContactFilter;
import com.novell.gw.jclient.application.resources.StringResources;

// ----------------------------------------------------------------------
/**
 * This class is action which apply contact filter for Groups.
 */
// ----------------------------------------------------------------------
public class ActionFilterForGroups extends ActionSwitchContactFilter
{
    /**
     * Only the key and label differ from the other contact-switch actions.
     */
    public ActionFilterForGroups(ActionList actionList)
    {
        super(actionList, ActionKey.FILTER_FOR_GROUPS, StringResources.GROUPS);
    }

    // ---------------------------------------------------------------------
    // PROTECTED METHODS
    // ---------------------------------------------------------------------

    protected ContactFilter getContactFilter()
    {
        // contact type of groups
        return getContactFilter(2);
    }
}

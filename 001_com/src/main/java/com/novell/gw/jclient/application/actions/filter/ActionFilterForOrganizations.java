/*
 * Contact-switch action that supplies type 8 through getContactFilter(int). The base class
 * compares this value with the type of every applied contact filter to set its radio menu item.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.filter.ContactFilter;
import com.novell.gw.jclient.application.resources.StringResources;

// ----------------------------------------------------------------------
/**
 * This class is action which apply contact filter for Organization.
 */
// ----------------------------------------------------------------------
public class ActionFilterForOrganizations
        extends ActionSwitchContactFilter
{
    /**
     * Binds the key and label; enabling is done by the base constructor.
     */
    public ActionFilterForOrganizations(ActionList actionList)
    {
        super(actionList, ActionKey.FILTER_FOR_ORGANIZATIONS,
                StringResources.ORGANIZATIONS);
    }

    // ---------------------------------------------------------------------
    // PROTECTED METHODS
    // ---------------------------------------------------------------------

    protected ContactFilter getContactFilter()
    {
        // contact type of organizations
        return getContactFilter(8);
    }
}

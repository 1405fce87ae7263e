/*
 * Contact-switch action built on the shared getContactFilter(int) helper with type 1. The base
 * class uses that value both to build the filter it sends and to decide whether its radio menu
 * item is ticked.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.filter.ContactFilter;
import com.novell.gw.jclient.application.resources.StringResources;

// ----------------------------------------------------------------------
/**
 * This class is action which apply contact filter for Contacts.
 */
// ----------------------------------------------------------------------
public class ActionFilterForContacts
        extends ActionSwitchContactFilter
{
    /**
     * Binds the key and label; the base constructor also enables the action.
     */
    public ActionFilterForContacts(ActionList actionList)
    {
        super(actionList, ActionKey.FILTER_FOR_CONTACTS,
                StringResources.CONTACTS);
    }

    // ---------------------------------------------------------------------
    // PROTECTED METHODS
    // ---------------------------------------------------------------------

    protected ContactFilter getContactFilter()
    {
        // contact type of contacts
        return getContactFilter(1);
    }
}

/*
 * Address-book action that creates a new group, reusing AbstractNewABItem and differing only by
 * its key, label, icon, tooltip and contact type.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

public class ActionNewGroup extends AbstractNewABItem {

    public ActionNewGroup(ActionList actionList)
    {
        super(actionList, ActionKey.NEW_GROUP,
                StringResources.NEW_GROUP, ImageResources.ICON_ADDRESS_BOOK_GROUP);
        setToolTipText(StringResources.DESCRIPTION_NEW_GROUP);
        // Set after super returns, so the superclass constructor still sees the earlier value.
        contactType = ContactType.GROUP;
    }
}

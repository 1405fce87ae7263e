/*
 * Address-book action that creates a new organization contact, sharing AbstractNewABItem's
 * behaviour and setting only key, label, icon, tooltip and contact type.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

public class ActionNewOrganization extends AbstractNewABItem {

    public ActionNewOrganization(ActionList actionList)
    {
        super(actionList, ActionKey.NEW_ORGANIZATION,
                StringResources.NEW_ORGANIZATION, ImageResources.ICON_ADDRESS_BOOK_ORGANIZATION);
        setToolTipText(StringResources.DESCRIPTION_NEW_ORGANIZATION);
        // Assigned after the super constructor returns, so it is not yet set while that
        // constructor runs.
        contactType = ContactType.ORGANIZATION;
    }

}

package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * The action of creating a new Contact.
 *         
 */
public class ActionNewContact extends AbstractNewABItem {
    
    /**
     * Creates the action of creating a new contact.
     * 
     * @param actionList 
     *        The list with actions of type ActionList, to which the action is added.
     */
    public ActionNewContact(ActionList actionList) {
        // Uses the address book user icon for the menu and toolbar.
        super(actionList, ActionKey.NEW_CONTACT, StringResources.NEW_CONTACT, ImageResources.ICON_ADDRESS_BOOK_USER);

        setToolTipText(StringResources.DESCRIPTION_NEW_CONTACT);
        
        // Makes the entry this action creates a USER contact. It is assigned after the superclass
        // constructor, which leaves it to subclasses.
        contactType = ContactType.USER;
    }
    
}

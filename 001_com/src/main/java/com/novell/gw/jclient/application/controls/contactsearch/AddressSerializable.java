/*
 * Serializable snapshot of an address, used as the drag and clipboard payload. It holds the email,
 * the display name and whether the address came from a contact, and getAddressable rebuilds an
 * IAddressable from these on the receiving side.
 */
package com.novell.gw.jclient.application.controls.contactsearch;

import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;

import java.io.Serializable;

public class AddressSerializable implements Serializable{
    private final String emailAddress;
    private final String displayName;
    /**
     * The second constructor sets this from instanceof IContact, and getAddressable uses it to
     * choose which factory rebuilds the address.
     */
    private final boolean isContact;

    /**
     * 
     * @param emailAddress
     * @param displayName
     * @param isContact Used to decide which type of object will be created
     *      on the receiving side.
     */

    public AddressSerializable(String emailAddress, String displayName, boolean isContact) {
        this.emailAddress = emailAddress;
        this.displayName = displayName;
        this.isContact = isContact;
    }

    public AddressSerializable(IAddressable addressable) {
        this(addressable.getEmailAddress(), addressable.getDisplayName(),
                (addressable instanceof IContact));
    }
    /**
     * @return Returns the displayName.
     */
    public String getDisplayName() {
        return displayName;
    }
    /**
     * @return Returns the emailAddress.
     */
    public String getEmailAddress() {
        return emailAddress;
    }
    
    public IAddressable getAddressable() {
        // Contacts are rebuilt through ContactUtils.getAddress, and anything else becomes a plain
        // address from the API wrapper.
        if(isContact) {
            return ContactUtils.getAddress(emailAddress, displayName);
        } else {
            return APIAbWrapperManager.createAddress(emailAddress, displayName);
        }
    }
}

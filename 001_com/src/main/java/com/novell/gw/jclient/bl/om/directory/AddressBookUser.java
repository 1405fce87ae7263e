/*
 * Represents a person-type entry whose name, email and display text all come straight from its
 * Addressable. addInfo first lets the base class merge comments and the full-info flag, then takes
 * the other user's directory-item table by reference. entry2 must be an AddressBookUser, or the
 * cast throws.
 */
package com.novell.gw.jclient.bl.om.directory;

import com.novell.gw.ab.Addressable;

import java.util.Hashtable;

import org.apache.log4j.Logger;

public abstract class AddressBookUser extends AddressBookEntry {
    private Hashtable directoryItems = new Hashtable();
    private static Logger logger = Logger.getLogger(AddressBookUser.class);
    
    /**
     * Create AddressBookUser
     * @param id - entity id
     * @param addressable
     */
    public AddressBookUser(String id, Addressable addressable) {
        super(id, addressable);
    }

    public String getName() {
        return addressable.getUserName();
    }

    public String getEmail() {
        return addressable.getEmailAddress();
    }

    public String toString() {
        return addressable.getDisplayName();
    }

    public void addInfo(AddressBookEntry entry2) {
        super.addInfo(entry2);
        directoryItems = ((AddressBookUser)entry2).directoryItems;
    }
}

/*
 * Adds the operations only a personal book offers: its shared list, copying a contact in, and
 * renaming. Each method casts the stored native book to the native PersonalAddressBook type, so
 * the wrapper must be built over such a book or these calls throw ClassCastException.
 */
package com.novell.gw.jclient.bl.om.directory;

import com.novell.gw.ab.AddressBook;
import com.novell.gw.ab.AddressBookSharedList;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.interfaces.ab.IContact;

import org.apache.log4j.Logger;

public class PersonalAddressBook extends AbstractAddressBook {
    private static Logger logger = Logger.getLogger(PersonalAddressBook.class);

    public PersonalAddressBook(String id, AddressBook nativeAddressBook) {
        super(id, nativeAddressBook);
    }

    public AddressBookSharedList getSharedList() {
        return ((com.novell.gw.ab.PersonalAddressBook) nativeAddressBook).getSharedList();
    }

    public void copyContact(IContact contact) throws EngineException {
        ((com.novell.gw.ab.PersonalAddressBook) nativeAddressBook).copyContact(contact.getNativeContact());
    }

    /**
     * Passes index unchanged to the native two-argument copyContact.
     */
    public void copyContact(IContact contact, int index) throws EngineException {
        ((com.novell.gw.ab.PersonalAddressBook) nativeAddressBook).copyContact(contact.getNativeContact(),
                index);
    }

    public void setName(String name) throws EngineException {
        ((com.novell.gw.ab.PersonalAddressBook) nativeAddressBook).setName(name);
    }
}

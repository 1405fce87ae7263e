/*
 * Wraps an engine address book in the matching client-side address book object, choosing the
 * wrapper by the book's kind. Each wrapper receives the engine book's numeric id converted to a
 * string, together with the engine book itself.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.utils.Assertions;
import com.novell.gw.ab.AddressBook;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.ab.SystemAddressBook;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.FrequentContactsAddressBook;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;

/**
 * The class aggregates various address book related object creation utility functions if needed.
 */
public class AddressBookItemsFactory {
    public static AbstractAddressBook createAddressBook(AddressBook addressBook) {
        AbstractAddressBook addrbook;

        // The frequent-contacts test runs first, so a book that reports frequent contacts gets
        // that wrapper even if it is also a system or personal book.
        if (addressBook.isFrequentContacts()) {
            addrbook = buildFrequentContactsAddressBook(addressBook);
        } else if (addressBook instanceof SystemAddressBook) {
            addrbook = buildSystemAddressBok((SystemAddressBook) addressBook);
        } else if (addressBook instanceof PersonalAddressBook) {
            addrbook = buildPersonalAddressBook((PersonalAddressBook) addressBook);
        } else {
            // If control continues past this assertion, the caller receives null.
            Assertions.assertIllegalArgument("Unexpected Address Book type");
            addrbook = null;
        }

        return addrbook;
    }

    private static AbstractAddressBook buildFrequentContactsAddressBook(AddressBook addressBook) {
        // An id of 42 becomes the string "42".
        return new FrequentContactsAddressBook(String.valueOf(addressBook.getId()), addressBook);
    }

    private static AbstractAddressBook buildPersonalAddressBook(PersonalAddressBook addressBook) {
        // The client class is written fully qualified because the imported engine
        // PersonalAddressBook has the same simple name.
        return new com.novell.gw.jclient.bl.om.directory.PersonalAddressBook(String.valueOf(addressBook.getId()),
                addressBook);
    }

    private static AbstractAddressBook buildSystemAddressBok(SystemAddressBook addressBook) {
        return new GroupWiseAddressBook(String.valueOf(addressBook.getId()), addressBook);
    }
}

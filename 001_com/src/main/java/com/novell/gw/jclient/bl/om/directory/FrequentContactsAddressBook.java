/*
 * Adds nothing to PersonalAddressBook but its own type; the constructor passes id and native book
 * straight up.
 */
package com.novell.gw.jclient.bl.om.directory;

import com.novell.gw.ab.AddressBook;

import org.apache.log4j.Logger;

public class FrequentContactsAddressBook extends PersonalAddressBook {
    private static Logger logger = Logger.getLogger(FrequentContactsAddressBook.class);

    public FrequentContactsAddressBook(String id, AddressBook nativeAddressBook) {
        super(id, nativeAddressBook);
    }
}

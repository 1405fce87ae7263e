/*
 * Address book wrapper with no behaviour beyond AbstractAddressBook; it lacks the personal book's
 * copying and renaming.
 */
package com.novell.gw.jclient.bl.om.directory;

import com.novell.gw.ab.AddressBook;

import org.apache.log4j.Logger;

public class GroupWiseAddressBook extends AbstractAddressBook {
    private static Logger logger = Logger.getLogger(GroupWiseAddressBook.class);

    public GroupWiseAddressBook(String id, AddressBook nativeAddressBook) {
        super(id, nativeAddressBook);
    }
}

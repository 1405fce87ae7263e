/*
 * Contacts folder subtype that links the native contacts folder to a personal address book and
 * routes renaming through that book. Every address-book method casts the native folder to
 * IContactsFolder, so it must be set and of that type. rename and canRename both fetch the book
 * from the engine's address book manager and refuse the frequent-contacts book; canRename also
 * needs the base folder rule to allow it and a non-null book.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.interfaces.folder.IContactsFolder;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.AddressBookItemsFactory;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import org.apache.log4j.Logger;

/**
 * This class represents contacts folder.
 * <p/>
 *
 */
public class ContactsFolder extends AbstractFolder {
    private static Logger logger = Logger.getLogger(ContactsFolder.class);

    public ContactsFolder() {
        // serialization
    }

    public ContactsFolder(String id, String name) {
        super(id, name);
    }

    public String getType() {
        return "Contacts";
    }

    public String getTypeString() {
        return StringResources.CONTACTS;
    }

    public boolean setAddressBook(PersonalAddressBook personalAddressBook) {
        return ((IContactsFolder) nativeFolder).setAddressBook
                ((com.novell.gw.ab.PersonalAddressBook) personalAddressBook.getNativeAddressBook());
    }

    /**
     * Returns null when the native folder has no book; otherwise the factory wraps the native
     * book.
     */
    public AbstractAddressBook getAddressBook(AddressBookManager abm) {
        com.novell.gw.ab.PersonalAddressBook personalBook = null;

        personalBook = ((IContactsFolder) nativeFolder).getAddressBook(abm);

        if (personalBook != null)
            return AddressBookItemsFactory.createAddressBook(personalBook);
        else
            return null;
    }

    /**
     * Renames the linked address book rather than going through the base rename; returns false
     * when the book is missing, not personal, or frequent contacts.
     */
    public boolean rename(String newName) {
        AbstractAddressBook addressBook = getAddressBook(EngineCommandManager.getAddressBookManager());
        if (addressBook instanceof PersonalAddressBook &&
                !addressBook.getNativeAddressBook().isFrequentContacts()) {
            try {
                ((PersonalAddressBook) addressBook).setName(newName);
                return true;
            } catch (EngineException e) {
                // Every EngineException yields false; only codes other than 60164 print a stack
                // trace.
                if (e.getErrorCode() != 60164) {
                    e.printStackTrace();
                }

                return false;
            }
        }

        return false;
    }

    public boolean canRename() {
        boolean can = super.canRename();

        if (can && hasAddressBook()) {
            AbstractAddressBook addressBook = getAddressBook(EngineCommandManager.getAddressBookManager());
            can = (addressBook != null && !addressBook.getNativeAddressBook().isFrequentContacts());
        } else {
            can = false;
        }

        return can;
    }

    /**
     * Queries the manager directly rather than through getAddressBook, so no wrapper is built; a
     * missing book logs a warning.
     */
    public boolean hasAddressBook() {
        if (((IContactsFolder) nativeFolder).getAddressBook(EngineCommandManager.getAddressBookManager()
        ) == null) {
            logger.warn("following Contacts folder has NULL address book: " + this);
            return false;
        }

        return true;
    }
}

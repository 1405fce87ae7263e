/*
 * Wraps a native address book under a string id and passes name, read-only, system-book and
 * contents queries straight through to it. Identity rests only on the id: equals and hashCode
 * ignore the native book, so two wrappers over different native books but with the same id compare
 * equal.
 */
package com.novell.gw.jclient.bl.om.directory;

import com.syreren.cache.IdentifiedObject;
import com.novell.gw.ab.AddressBook;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IItemList;

import org.apache.log4j.Logger;

public abstract class AbstractAddressBook implements IdentifiedObject {
    private static Logger logger = Logger.getLogger(AbstractAddressBook.class);

    private String id;
    protected AddressBook nativeAddressBook;

    public AbstractAddressBook(String id, AddressBook nativeAddressBook) {
        this.nativeAddressBook = nativeAddressBook;
        this.id = id;
    }

    public AddressBook getNativeAddressBook() {
        return nativeAddressBook;
    }

    public String getID() {
        return this.id;
    }

    /**
     * Each call fetches the native contents afresh and has APIWrapperManager turn them into an
     * item list.
     */
    public IItemList getGwItemList() {
        return APIWrapperManager.getItemList(nativeAddressBook.getContents());
    }

    public String getName() {
        return nativeAddressBook.getName();
    }

    public boolean isReadOnly() {
        return nativeAddressBook.isReadOnly();
    }

    public String toString() {
        return getName();
    }

    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof AbstractAddressBook))
            return false;
        AbstractAddressBook addressBook = (AbstractAddressBook) o;
        // id must be non-null here or this throws; hashCode has the same precondition.
        return (this.id.equals(addressBook.id));
    }

    public int hashCode() {
        return this.id.hashCode();
    }

    public boolean isSystemAddressBook() {
        return nativeAddressBook.isSystemBook();
    }


}

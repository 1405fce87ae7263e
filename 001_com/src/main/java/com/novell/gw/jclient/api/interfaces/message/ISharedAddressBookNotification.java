package com.novell.gw.jclient.api.interfaces.message;

import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.message.SharedAddressBookNotification;

/**
 * SharedAddressBookNotification represents a GroupWise shared addressbook notification
 */
public interface ISharedAddressBookNotification extends IMail {
   
    /** Gets the internal API object represented by this object. */    
    @APIInternal
    SharedAddressBookNotification getNativeSharedAddressBookNotification();

    /** Accepts the addressbook and returns it */
    PersonalAddressBook accept(AddressBookManager addressBookManager) throws EngineException;

    /** Rejects the addressbook.  Do not call this after calling accept() */
    boolean reject(AddressBookManager addressBookManager) throws EngineException;

    /** Gets the addressbook name to be used for accepting/rejecting */
    String getAddressBookName();
    
    /** Does it grant only read access to the addressbook? */
    boolean isReadOnly();

    /** Does it grant complete access to the addressbook? */
    boolean isAllAccess();

}

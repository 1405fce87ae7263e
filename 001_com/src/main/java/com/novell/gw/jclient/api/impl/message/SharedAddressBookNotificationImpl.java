/*
 * Wraps a native SharedAddressBookNotification as ISharedAddressBookNotification and forwards each
 * call unchanged. Accepting or rejecting the share needs the caller's AddressBookManager, which is
 * passed straight to the native object. accept returns the resulting native PersonalAddressBook
 * without wrapping it. The name and access-level queries are plain pass-throughs.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.interfaces.message.ISharedAddressBookNotification;
import com.novell.gw.message.SharedAddressBookNotification;

public class SharedAddressBookNotificationImpl extends MailImpl implements ISharedAddressBookNotification
{
    protected SharedAddressBookNotification sharedAddressBookNotification;
    /**
     * Reads the mail field set by the superclass and casts it back, so both fields refer to the
     * same native notification.
     */
    protected SharedAddressBookNotificationImpl(SharedAddressBookNotification sharedAddressBookNotification) 
    {
        super(sharedAddressBookNotification);
        this.sharedAddressBookNotification = (SharedAddressBookNotification)this.mail;
    }
    @APIInternal
    public SharedAddressBookNotification getNativeSharedAddressBookNotification()
    {
        return sharedAddressBookNotification;
    }
    /**
     * An EngineException from the engine reaches the caller; nothing here handles it.
     */
    public PersonalAddressBook accept(AddressBookManager manager) throws EngineException 
    {
        return sharedAddressBookNotification.accept(manager);
    }
    public boolean reject(AddressBookManager manager) throws EngineException 
    {
        return sharedAddressBookNotification.reject(manager);
    }
    public String getAddressBookName()
    {
        return sharedAddressBookNotification.getAddressBookName();
    }
    public boolean isReadOnly()
    {
        return sharedAddressBookNotification.isReadOnly();
    }
    public boolean isAllAccess()
    {
        return sharedAddressBookNotification.isAllAccess();
    }
}

package com.novell.gw.message;

import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.engine.EngineException;

/** The SharedAddressBookNotification class encapsulates shared address books.
 * The notifying user shares the address book and the receiving user
 * is notified of the shared address book.
 */
public class SharedAddressBookNotification extends Mail {

    /** Native calls to Accept and Reject the message. */
    private native int accept(int pItem, int pAddressBookManager) throws EngineException;
    private native boolean reject(int pItem) throws EngineException;
    
    /**
     * No engine item is created here. Instances for real notifications come from the
     * package-private constructor.
     */
    public SharedAddressBookNotification() {}
    
    /** Package private constructor to be called by Item.createItem
     * to make a SharedAddressBookNotification from an existing engine item.
     * @param pItem C memory pointer to the Message in the engine.
     */
    SharedAddressBookNotification(int pItem) {
        super(pItem);
    }

    /** Accept a shared address book.
     * @param addressBookManager The AddressBookManager to which this book belongs.
     * @return The accepted address book, or null if the accept failed.
     */
    public PersonalAddressBook accept(AddressBookManager addressBookManager) throws EngineException {
        PersonalAddressBook book = null;
        int pBook = accept(pGWItem, addressBookManager.getPointer());
        // A pointer of 0 means the accept failed, so the method returns null instead of a wrapper.
        if (pBook != 0) {
            book = new PersonalAddressBook(pBook);
        }
        return book;
    }
    
    /** Reject a shared address book.
     * @param addressBookManager The AddressBookManager to which this book belongs.
     * @return True if the reject was successful.
     */
    public boolean reject(AddressBookManager addressBookManager) throws EngineException {
        return reject(pGWItem);
    }

    public String getAddressBookName() {
        // The shared book's name is stored as the notification's object name.
        return super.getObjectName();
    }

    public boolean isReadOnly() {
        // Read-only is defined as the exact negation of all access, so there is no separate
        // read-only flag.
        return !isAllAccess();
    }
    /** Determine if all access has been granted to this user.
     * @return True if all access has been granted.
     */
    public boolean isAllAccess() {
        // All access is reported through the inherited write-access flag.
        return super.isWriteAccess();
    }
}

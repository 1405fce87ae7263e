package com.novell.gw.jclient.api.interfaces.folder;

import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.folder.ContactsFolder;
import com.novell.gw.jclient.api.APIInternal;

/**
 * This interface represents a contact folder.
 */
public interface IContactsFolder extends IFolder {

	@APIInternal
	public ContactsFolder getNativeFolder();

	/**
	 * Gets the address book.
	 * @param addrBookMgr the address book manager
	 * @return a PersonalAddressBook object that represents the address book
	 */
	public PersonalAddressBook getAddressBook(AddressBookManager addrBookMgr);
	
	/**
	 * Gets the address book ID.
	 * @return the address book ID
	 */
	public int getAddressBookID();

	/**
	 * Sets the address book.
	 * @param addressBook a PersonalAddressBook object that represents the address book
	 * @return true if the method succeeds in setting the address book, otherwise false
	 */
	public boolean setAddressBook(PersonalAddressBook addressBook);

}

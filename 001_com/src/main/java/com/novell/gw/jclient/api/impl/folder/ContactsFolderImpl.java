package com.novell.gw.jclient.api.impl.folder;

import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.folder.ContactsFolder;
import com.novell.gw.jclient.api.interfaces.folder.IContactsFolder;

/**
 * Wrapper for a native ContactsFolder. The address book methods pass straight through to it.
 */
public class ContactsFolderImpl extends FolderImpl implements IContactsFolder {
	// no need to set this in our super-class constructor because we know the
	// value will be a ContactsFolder
	protected ContactsFolder contactsFolder;

	protected ContactsFolderImpl(ContactsFolder inputFolder) {
		super(inputFolder);
		// Read after super() so this.folder is already set. It is kept typed as ContactsFolder for
		// the pass-through calls below.
		this.contactsFolder = (ContactsFolder) this.folder;
	}

	@Override
	public ContactsFolder getNativeFolder() {
		return contactsFolder;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.novell.gw.jclient.api.interfaces.folder.IContactsFolder#getAddressBook
	 * (com.novell.gw.ab.AddressBookManager)
	 */
	@Override
	public PersonalAddressBook getAddressBook(AddressBookManager addressBookMgr) {
		// The manager is handed on unchanged, and the native address book comes back without a
		// wrapper.
		return contactsFolder.getAddressBook(addressBookMgr);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.novell.gw.jclient.api.interfaces.folder.IContactsFolder#getAddressBookID
	 * ()
	 */
	@Override
	public int getAddressBookID() {
		return contactsFolder.getAddressBookID();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.novell.gw.jclient.api.interfaces.folder.IContactsFolder#setAddressBook
	 * (com.novell.gw.ab.PersonalAddressBook)
	 */
	@Override
	public boolean setAddressBook(PersonalAddressBook pab) {
		// The success flag is the native folder's own result.
		return contactsFolder.setAddressBook(pab);
	}

}

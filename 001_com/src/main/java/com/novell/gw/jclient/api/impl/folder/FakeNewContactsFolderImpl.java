/*
 * Placeholder for a contacts folder that does not exist yet. It reports the USER_CONTACTS type and
 * the contacts flag, and inherits parent and name handling from FakeNewFolderImpl. Every
 * address-book operation throws UnsupportedOperationException, because no address book is linked
 * yet.
 */
package com.novell.gw.jclient.api.impl.folder;

import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.folder.ContactsFolder;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.interfaces.folder.IContactsFolder;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;

public class FakeNewContactsFolderImpl extends FakeNewFolderImpl implements
		IContactsFolder {

	public FakeNewContactsFolderImpl(IFolder parentFolder, String name) {
		super(parentFolder, name);
	}

	@Override
	public FolderType getType() {
		return FolderType.USER_CONTACTS;
	}

	@Override
	public boolean isContactsFolder() {
		// This overrides the base false, so callers that branch on this flag treat the placeholder
		// as contacts.
		return true;
	}

	@Override
	public ContactsFolder getNativeFolder() {
		// The return type narrows to ContactsFolder, but there is no native folder to return.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public PersonalAddressBook getAddressBook(AddressBookManager mgr) {
		// Callers must check getNativeFolder or the placeholder type before querying or binding an
		// address book, because these three methods throw.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public int getAddressBookID() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean setAddressBook(PersonalAddressBook inputPab) {
		throw new UnsupportedOperationException("Method not implemented");
	}

}

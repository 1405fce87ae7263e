package com.novell.gw.folder;

import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.PersonalAddressBook;

/**
* Java class that wraps a ContactsFolder interface
*/
public class ContactsFolder extends Folder
{
    /** Gets the ID of the address book associated with the folder */
    private native int getAddressBookId(int pGWFolder);

    /** Sets the ID of the address book associated with the folder */
    private native boolean setAddressBookId(int pGWFolder, int id);

    public ContactsFolder()
    {
    }

    /**
     * Package-private, so only this package can wrap an existing native folder handle.
     */
    ContactsFolder(int pGWFolder)
    {
        super(pGWFolder);
    }

    /**
	 * Gets the personal address book; performs a find personal address book
	 * operation.
	 *
	 * @param  manager the AddressBook manager
	 * @return         the address book
	 */
    public PersonalAddressBook getAddressBook(AddressBookManager manager)
    {
        // The manager looks up the ID stored on the native folder. A null manager throws
        // NullPointerException.
        return manager.getPersonalAddressBook(getAddressBookId(pGWFolder));
    }

    /**
	 * Gets the personal address book resource ID.
	 *
	 * @return the resource ID of the address book
	 */
    public int getAddressBookID()
    {
        return getAddressBookId(pGWFolder);
    }

    /**
	 * Sets the personal address book associated with this ContactFolder.
	 *
	 * @param  pab the personal address book to associate with this folder.
	 *
	 * @return     true if successful
	 */
    public boolean setAddressBook(PersonalAddressBook pab)
    {
        // A null pab throws NullPointerException before the native setter runs.
        return setAddressBookId(pGWFolder, pab.getId());
    }
}

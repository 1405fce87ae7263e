package com.novell.gw.ab;

/** 
 * <p>
 *  <code>AddressBookAccessRights</code> maintains the access rights for 
 * the shared cab entries.
 *</p>
 */

public class AddressBookAccessRights
{
	/**
	 * Holds 0 for instances made by the public constructors. Only the package constructor binds a
	 * native shared entry.
	 */
	private int pGWAddressBookSharedEntry = 0;
	
	// true means all access rights; false by default
	private boolean allAccess = false;

	native private void setRights(int pGWAddressBookSharedEntry, boolean allAccess);

	/**
	 * public constructor to create application owned AddressBookAccessRights
	 * By default this setting is such that allAccess is false.
	 */
	public AddressBookAccessRights( ) {
		this( false );
	}

	/**
	 * public constructor to create application owned AddressBookAccessRights
	 * @param allAccess whether all access rights are given
	 */
	public AddressBookAccessRights( boolean allAccess ) {
		this(0, allAccess);
	}


	/**
	 * constructor for access rights bound to the native library
	 * @param pGWAddressBookSharedEntry - int reference to pre-existing native AddressBookSharedEntry
	 * @param allAccess whether all access rights are given
	 */
	AddressBookAccessRights( int pGWAddressBookSharedEntry, boolean allAccess )
	{
		this.pGWAddressBookSharedEntry = pGWAddressBookSharedEntry;
		this.allAccess = allAccess;
	}

	/**
	 * Returns the cached flag. It is not read back from native code.
	 */
	public boolean hasAllAccess() {
		return this.allAccess;
	}

	/**
	 * 
	 * @param allAccess boolean: if true it will set all ACL rights otherwise it will revoke all ACL rights.
	 */
	public void setAccess( boolean allAccess ) {
		// Native code is updated first. If setRights throws, the cached flag keeps its old value.
		setRights(pGWAddressBookSharedEntry, allAccess );
		this.allAccess = allAccess;
	}
}

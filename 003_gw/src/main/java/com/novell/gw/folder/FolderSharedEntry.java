package com.novell.gw.folder;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Addressable;

 /**
 *  A folder shared item containing address and access rights 
 *  information for a folder.
 */
public class FolderSharedEntry {
	/**
	 * Stays zero after the no-argument constructor, so later native calls receive zero.
	 */
	private int pGWFolderSharedEntry = 0;
	private Addressable addressable;
	private FolderAccessRights accessRights;

	private native static int create(int addressablePointer, int accessPointer);
	private native void dispose(int pGWFolderSharedEntry);
	private native int getAccessRights(int pGWFolderSharedEntry);
	private native int getAddressable(int pGWFolderSharedEntry);
	private native String getName(int pGWFolderSharedEntry);
	private native String getStatus(int pGWFolderSharedEntry);

	/**
	 *  Constructor for a folder shared item with a <code>null</code> address.
	 */
	public FolderSharedEntry() {
		// No native object is created. getPointer returns zero, and an add to a FolderSharedList
		// passes zero.
		addressable  = null;
		accessRights = null;
	}

	/**
	 *  Constructor.
	 *
	 *  @param  addressable  the address object associated with the folder.
	 *
	 *  @param  accessRights the access rights for the user.
	 */
	public FolderSharedEntry(Addressable addressable, FolderAccessRights accessRights) {
		// A null argument throws NullPointerException here. A zero result from create is rejected
		// by the int constructor.
		this(create(addressable.getAddressablePointer(), accessRights.getPointer()));
		// Only non-Address addressables are kept. For an Address, getAddressable builds a new
		// Address from the native entry on first use.
		if (!(addressable instanceof Address))
			this.addressable = addressable;
	}

	/**
	 *  Constructor for an existing folder shared item.
	 *
	 *  @param  pGWFolderSharedEntry  a pointer to an existing folder shared entry
	 *                                object.
	 *
	 *  @throws java.lang.NullPointerException if the pointer parameter
	 *          is <code>null</code>.
	 */
	FolderSharedEntry(int pGWFolderSharedEntry) {
		if (pGWFolderSharedEntry == 0)
			throw new NullPointerException();
		this.pGWFolderSharedEntry = pGWFolderSharedEntry;
	}

	/**
	 *  Get the access rights for a folder information object.
	 *
	 *  @return  the access rights for a folder information object.
	 */	
	public FolderAccessRights getAccessRights() {
		// Built lazily and cached. The entry pointer is passed along, so the rights setters write
		// through to this entry.
		if (accessRights == null)
			accessRights = new FolderAccessRights(pGWFolderSharedEntry, getAccessRights(pGWFolderSharedEntry));
		return accessRights;
	}

	/**
	 *  Get the address and sharing permissions for a folder shared item.
	 *
	 *  @return  the address and sharing permissions.
	 */
	public Addressable getAddressable() {
		// Cached after the first call. Later native changes are not re-read.
		if (addressable == null)
			addressable = new Address(getAddressable(pGWFolderSharedEntry));
		return addressable;
	}
	
	/**
	 *  Get the name of a folder shared item.
	 *
	 *  @return  the name of the folder shared item.
	 */	
	public String getName() {
		return getName(pGWFolderSharedEntry);
	}

	public int getPointer() {
		return pGWFolderSharedEntry;
	}

	/**
	 *  Get the status of a folder shared item.
	 *  <p>
	 *  Possible values are:
	 *  </p>
	 *  <ul>
	 *  <li>accepted</li>
	 *  <li>delegated</li>
	 *  <li>invalid</li>
	 *  <li>no action</li>
	 *  <li>notification required</li>
	 *  <li>proposed</li>
	 *  <li>rejected</li>
	 *  <li>unknown</li>
	 *  </ul>
	 *
	 *  @return  the status of a folder sharing item.
	 */	
	public String getStatus() {
		return getStatus(pGWFolderSharedEntry);
	}
	
	/**
	 * Removes the native GroupWise representation of this <code>FolderSharedEntry</code>.
	 * All native resources for this object are freed.
	 */
	public void dispose() {
		// Zeroing the pointer makes a second call, including from finalize, do nothing. The cached
		// accessRights wrapper is not disposed here.
		if (pGWFolderSharedEntry != 0) {
			dispose(pGWFolderSharedEntry);
			pGWFolderSharedEntry = 0;
		}
	}

	/**
	 * @see java.lang.Object#finalize()
	 */
	protected void finalize() throws Throwable {
		dispose();
		super.finalize();
	}
}

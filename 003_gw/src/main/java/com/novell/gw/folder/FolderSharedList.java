package com.novell.gw.folder;

/**
 *  A folder shared item list containing address and access rights 
 *  information for folders.
 */
public class FolderSharedList {
	private int pGWFolderSharedList = 0;

	private native void add(int pGWFolderSharedList, int pGWFolderSharedEntry);
	private native static int create();
	private native void dispose(int pGWFolderSharedList);
	private native int get(int pGWFolderSharedList, int index);
	private native int getSize(int pGWFolderSharedList);
	private native void remove(int pGWFolderSharedList, int index);

	/**
	 *  Constructor for a folder shared item list.
	 */
	public FolderSharedList() {
		// A zero result from create becomes a NullPointerException in the int constructor.
		this(create());
	}
	
	/**
	 *  Constructor for an existing folder shared item list.
	 *
	 *  @param  pGWFolderSharedList  a pointer to an existing folder shared list.
	 *
	 *  @throws java.lang.NullPointerException if the pointer parameter
	 *          is <code>null</code>.
	 */
	FolderSharedList(int pGWFolderSharedList) {
		if (pGWFolderSharedList == 0)
			throw new NullPointerException();
		this.pGWFolderSharedList = pGWFolderSharedList;
	}

	/**
	 *  Add an address and its sharing permissions to the folder shared item list.
	 *
	 *  @param  addressable  the address and its share permissions to add.
	 */	
	public void add(FolderSharedEntry addressable) {
		// A null entry throws NullPointerException. An entry built with no arguments passes a zero
		// pointer.
		add(pGWFolderSharedList, addressable.getPointer());
	}

	/**
	 *  Get an address and its share permissions by referencing its 
	 *  location in the managed list.
	 *
	 *  @param  index  a list position number.
	 *
	 *  @return  the addressable object at index.
	 */	
	public FolderSharedEntry get(int index) {
		// Every call returns a new wrapper. A zero result throws NullPointerException. The wrapper
		// disposes that pointer when disposed or finalized.
		int pGWFolderSharedEntry = get(pGWFolderSharedList, index);
		return new FolderSharedEntry(pGWFolderSharedEntry);
	}

	public int getPointer() {
		return pGWFolderSharedList;
	}

	/**
	 *  Get the number of addresses, status, and access rights in the list.
	 *
	 *  @return  the number of items in the list.
	 */	
	public int getSize() {
		return getSize(pGWFolderSharedList);
	}

	/**
	 *  Remove an address and access rights by referencing its 
	 *  position in the list.
	 *
	 *  @param  index  a list position number.
	 */	
	public void remove(int index) {
		// The index is not range-checked in Java.
		remove(pGWFolderSharedList, index);
	}
	
	/**
	 * Removes the native GroupWise representation of this <code>FolderSharedList</code>.
	 * All native resources for this object are freed.
	 */
	public void dispose() {
		// Zeroing the pointer makes a second call, including from finalize, do nothing.
		if (pGWFolderSharedList != 0) {
			dispose(pGWFolderSharedList);
			pGWFolderSharedList = 0;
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

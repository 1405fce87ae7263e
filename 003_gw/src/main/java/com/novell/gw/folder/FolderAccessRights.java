package com.novell.gw.folder;

/**
 *  Read, add, delete, and edit access rights for a folder item.
 */
public class FolderAccessRights {
	/**
	 * Zero when the rights were not obtained through a shared entry. The value is passed through
	 * to setRights either way.
	 */
	private int pGWFolderSharedEntry = 0;
	private int pGWFolderAccessRights = 0;
	private boolean readAccess;
	private boolean addAccess;
	private boolean editAccess;
	private boolean deleteAccess;

	/**
	 * The boolean arguments are positional. Each caller must match this order exactly, since
	 * nothing checks them by name.
	 */
	private native static int create(boolean setEm, boolean readAccess, boolean addAccess, boolean editAccess);
	private native void dispose(int pGWFolderAccessRights);
	private native void getRights(int pGWFolderAccessRights);
	private native static void initIds();
	private native void setRights(int pGWFolderSharedEntry, int pGWFolderAccessRights, boolean readAccess, boolean addAccess, boolean editAccess, boolean deleteAccess);

	static {
		// Runs once, at class load, so it always precedes any other native call on this class.
		initIds();
	}

	/**
	 *  Constructor for no rights, read-only rights, and so on.
	 */
	public FolderAccessRights() {
		// Still creates a native object, with all three flags false.
		this(false, false, false);
	}

	/**
	 *  Constructor for read access or read/write access.
	 *
	 *  @param  edit  true if access to edit items is allowed.
	 *
	 *  @param  add   true if access to add items in the children folder is allowed.
	 */
	public FolderAccessRights(boolean edit, boolean add) {
		// Read access is always granted by this overload.
		this(true, edit, add);
	}

	/**
	 *  Constructor for read/add/edit access.
	 *
	 *  @param  read  true if access to view items in the folder is allowed.
	 *
	 *  @param  edit  true if access to modify items in the folder is allowed.
	 *
	 *  @param  add   true if access to add items in the folder is allowed.
	 */
	public FolderAccessRights(boolean read, boolean edit, boolean add) {
		// The Java flags are not set from these arguments. The int constructor reads them back
		// from the new native object.
		this(create(true, read, add, edit));
	}
	
	/**
	 *  Constructor for rights from an existing DataStore object.
	 *
	 *  @param  pGWFolderAccessRights  a pointer to an existing DataStore
	 *                                object.
	 *
	 *  @throws java.lang.NullPointerException if the pointer parameter
	 *          is <code>null</code>.
	 */
	FolderAccessRights(int pGWFolderAccessRights) {
		this(0, pGWFolderAccessRights);
	}

	FolderAccessRights(int pGWFolderSharedEntry, int pGWFolderAccessRights) {
		// A zero pointer is rejected before any field is set or native call is made.
		if (pGWFolderAccessRights == 0)
			throw new NullPointerException();
		this.pGWFolderSharedEntry  = pGWFolderSharedEntry;
		this.pGWFolderAccessRights = pGWFolderAccessRights;
		// Must follow the field assignments. It reads the current rights from the native object.
		getRights(pGWFolderAccessRights);
	}

	

	/**
	 * Returns zero after dispose.
	 */
	public int getPointer() {
		return pGWFolderAccessRights;
	}
	
	/**
	 *  Find out if the user has access rights to create or move items in this folder.
	 *
	 *  @return  true if the user has access rights to create or add items in this folder.
	 */
	public boolean hasAddAccess() {
		return addAccess;
	}

	/**
	 *  Find out if the user has access rights to delete items in this folder.
	 *
	 *  @return  true if the user has access rights to delete items in this folder.
	 */
	public boolean hasDeleteAccess() {
		return deleteAccess;
	}

	/**
	 *  Find out if the user has access rights to edit items in this folder.
	 *
	 *  @return  true if the user has access rights to edit items in this folder.
	 */
	public boolean hasEditAccess() {
		return editAccess;
	}

	/**
	 *  Find out if the user has access rights to view items in this folder.
	 *
	 *  @return  true if the user has access rights to view items in this folder.
	 */
	public boolean hasReadAccess() {
		return readAccess;
	}

	/**
	 *  Set the add access rights.
	 *
	 *  @param  addAccess  true allows the user to add items, and false does not allow the user to add items.
 	 */
	public void setAddAccess(boolean addAccess) {
		// The new value goes to native code together with the current values of the other three
		// flags. The cached field changes only after setRights returns, so a native exception
		// leaves it untouched. Read access has no setter.
		setRights(pGWFolderSharedEntry, pGWFolderAccessRights, readAccess, addAccess, editAccess, deleteAccess);
		this.addAccess = addAccess;
	}

	/**
	 *  Set the delete access rights.
	 *
	 *  @param  deleteAccess  true allows the user to delete items, and false does not allow the user to delete items.
	 */
	public void setDeleteAccess(boolean deleteAccess) {
		setRights(pGWFolderSharedEntry, pGWFolderAccessRights, readAccess, addAccess, editAccess, deleteAccess);
		this.deleteAccess = deleteAccess;
	}

	/**
	 *  Set the edit access rights.
	 *
	 *  @param  editAccess  true if the user can edit or modify items, false if the user cannot edit or modify items.
	 */
	public void setEditAccess(boolean editAccess) {
		setRights(pGWFolderSharedEntry, pGWFolderAccessRights, readAccess, addAccess, editAccess, deleteAccess);
		this.editAccess = editAccess;
	}
	
	/**
	 *  Deletes the native object associated with the local representation.
	 */
	public void dispose() {
		// Zeroing the pointer makes later calls, including the one from finalize, do nothing.
		if (pGWFolderAccessRights != 0) {
			dispose(pGWFolderAccessRights);
			pGWFolderAccessRights = 0;
		}
		// Only cleared here, not disposed. FolderSharedEntry disposes its own pointer.
		pGWFolderSharedEntry = 0;
	}

	/**
	 * @see java.lang.Object#finalize()
	 */
	protected void finalize() throws Throwable {
		dispose();
		super.finalize();
	}
}

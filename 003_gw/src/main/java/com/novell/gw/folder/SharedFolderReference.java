package com.novell.gw.folder;

/**
 *  A place holder for a shared folder that has been removed.
 */
public class SharedFolderReference extends Folder
{
	
	public SharedFolderReference() {
	}

	SharedFolderReference(int pGWFolder) {
		super(pGWFolder);
	}
	
	/**
	 *  Determine if the shared folder reference can be repaired.
	 *
	 *  @return   true if the reference can be repaired.
	 */
	public boolean canRepair() {
		// Queried from native code on every call. Nothing is cached.
		return canRepair(pGWFolder);
	}

	/**
	 *  Determine if the shared folder reference has been repaired.
	 *
	 *  @return   true if the reference has been repaired.
	 */
	public boolean hasBeenRepaired() {
		return hasBeenRepaired(pGWFolder);
	}

	/**
	 *  Repairs (removes) the shared folder reference.
	 *
	 *  @return   true if the removal was successful or false 
	 *            if the reference was not removed.
	 */
	public boolean repair() {
		// Returns the native result. The Java object is not changed.
		return repair(pGWFolder);
	}

	/* Native Code */
	private native boolean canRepair(int pGWFolder);
	private native boolean hasBeenRepaired(int pGWFolder);
	private native boolean repair(int pGWFolder);
}

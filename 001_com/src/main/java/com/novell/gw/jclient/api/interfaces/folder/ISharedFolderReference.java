package com.novell.gw.jclient.api.interfaces.folder;

import com.novell.gw.folder.SharedFolderReference;
import com.novell.gw.jclient.api.APIInternal;

/**
 * This interface represents a shared folder reference (SFR).
 */
public interface ISharedFolderReference  {
	
	@APIInternal
	public SharedFolderReference getNativeFolder();

    /**
     * Determines whether the shared folder reference is repairable.
     * @return true if the shared folder reference is repairable, false otherwise
     */
    public boolean canRepair();

	/**
	 * Determines whether you have previously repaired this shared folder reference.
	 * @return true if you have previously repaired this shared folder reference, false otherwise
	 */
	public boolean hasBeenRepaired();

	/**
	 * Repairs a shared folder reference (SFR).
	 * @return true if the method succeeds in repairing the SFR, otherwise false
	 */
	public boolean repair();
}

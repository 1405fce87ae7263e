/*
 * Answers rights queries from two constructor values. Read and add are always granted. Delete and
 * write are refused while unsafeState is 2 or 4, and write is also refused when externalSync is
 * true.
 */
package com.novell.gw.admin.directory;

public class FlaimRights implements com.novell.gw.ds.Rights {
	private int unsafeState;
	private boolean externalSync;
	
	// unsafeState 2: delete pending, 4: move pending
	public FlaimRights(int unsafeState, boolean externalSync){
		this.unsafeState = unsafeState;
		this.externalSync = externalSync;
	}
    public boolean hasAddRights() { return true; }
    public boolean hasDeleteRights() { return (unsafeState != 2 && unsafeState != 4); }
    public boolean hasReadRights() { return true; }
    public boolean hasWriteRights() { return (unsafeState != 2 && unsafeState != 4 && !externalSync); }
    /**
     * Add and read are always true, so this equals hasWriteRights; e.g. state 0 with externalSync
     * true gives false.
     */
    public boolean hasAllRights() { return (hasWriteRights() && hasDeleteRights() && hasAddRights() && hasReadRights()); }
    public boolean isMovePending() {return (unsafeState == 4);};
    public boolean isDeletePending() {return (unsafeState == 2);};
}

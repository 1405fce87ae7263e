package com.novell.gw.ds;

/** Specify that a specific {@link ExtendedDirContext} has full {@link Rights},
 * without regard to the user's account that is doing the accessing. */
public class FullAccessRights implements Rights
{
	/** @return true if the access rights are sufficient to add objects or
	  attributes */
	public boolean hasAddRights()
	{
		// Every check in this class returns true whatever the accessing account, so no operation
		// is refused on rights grounds.
		return true;
	}
	/** @return true if the access rights are sufficient to delete objects or
	  attributes */
	public boolean hasDeleteRights()
	{
		return true;
	}
	/** @return true if the access rights are sufficient to read objects or
	  attributes */
	public boolean hasReadRights()
	{
		return true;
	}
	/** @return true if the access rights are sufficient to modify objects or
	  attributes */
	public boolean hasWriteRights()
	{
		return true;
	}
	/** @return true if the access rights are sufficient to perform any
	  operation on the object or attribute affected */
	public boolean hasAllRights()
	{
		// hasAllRights is true here simply because each individual right above is also true.
		return true;
	}
}

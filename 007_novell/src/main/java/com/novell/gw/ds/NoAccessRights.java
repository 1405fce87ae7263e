package com.novell.gw.ds;

/**
An implementation of Rights that indicates no rights should be granted.
*/

public class NoAccessRights implements Rights
{
	/**
	 * Every check answers false, hasAllRights included, so nothing is permitted.
	 */
	public boolean hasAddRights()    {return (false);}
	public boolean hasDeleteRights() {return (false);}
	public boolean hasReadRights()   {return (false);}
	public boolean hasWriteRights()  {return (false);}
	public boolean hasAllRights()    {return (false);}
}

package com.novell.gw.admin.directory;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;

/*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
GwSearchResult instances are the results of a search returned to the client.

The bound object passed to the superclass is always null; the FLAIM object
is kept separately.
*/
public class GwSearchResult extends SearchResult
{
	/********************************************************************************
	Private vars.
	*/
	private FObj flaimObj;


	/********************************************************************************
	Constructor(s)
	*/
	public GwSearchResult(String name, Object object, Attributes attrs)
	{
		// The superclass always gets a null bound object, so getObject() returns null. The
		// argument must be an FObj, or a ClassCastException is thrown here.
		super(name, null, attrs);
		this.flaimObj = (FObj)object;
	}


	/********************************************************************************
	Public methods.
	*/

	public int getObjectDRN()
	{
		return flaimObj.getObjRecordID();
	}

	public int getNewRecordType()
	{
		return flaimObj.getNewObjectType();
	}
	
	/**
	 * Both pending-op calls return whatever the FObj reports, unchanged.
	 */
	public int retryPendingOp()
	{
		return flaimObj.retryPendingOp();
	}	
	
	public int undoPendingOp()
	{
		return flaimObj.undoPendingOp();
	}	

	/**
	 * Get the attributes from the last commited version of the object.
	 */
	public Attributes getRealAttributes() throws NamingException
	{
		// Refreshing first makes getAll() read the committed state instead of any uncommitted
		// changes on this FObj.
		flaimObj.refresh();
		return (flaimObj.getAll());
	}
}

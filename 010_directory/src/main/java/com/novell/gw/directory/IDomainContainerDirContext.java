package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;

/**********************************************************************
**
**	DESCRIPTION:
**						
**		Container for internet domain records.  Creating subcontexts
**		and naming are not supported.
**								
**********************************************************************/

public class IDomainContainerDirContext extends GwDirContext {
	

	// methods
	public ExtendedDirContext createSubcontext(ExtendedDirContext obj) throws NamingException {
	/** 
	 * 
	 *	Creating subcontexts in this container is not supported.
	 *	
	**/
		throw new OperationNotSupportedException();
	}	// end createSubcontext(ExtendedDirContext)	

	/**
	 * Both naming methods throw OperationNotSupportedException, so any caller that names this
	 * container or restores its name gets that exception instead of a name. There is no naming
	 * attribute to remove or put back.
	 */
	String getName(Attributes attrs) throws javax.naming.NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		IDomainContainer objects are system objects and have no name.
	*/
	
		throw new OperationNotSupportedException();
	}	// end getName(Attributes attrs) throws javax.naming.NamingException
	//*****************************************************
	void restoreName() throws javax.naming.NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		IDomainContainer objects are system objects and have no name.
	*/
	
		throw new OperationNotSupportedException();
	}	// end restoreName() throws NamingException
	//*****************************************************
}	// end class IDomainContainerDirContext

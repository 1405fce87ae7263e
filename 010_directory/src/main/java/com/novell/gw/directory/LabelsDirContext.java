package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Dho;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**********************************************************************
**
**	DESCRIPTION:
**						
**		Directory context for label records.  Creating subcontexts
**		and naming are not supported.
**								
**********************************************************************/

public class LabelsDirContext extends GwDirContext {
	
	// constructors
	public LabelsDirContext() throws NamingException {
		this(true);
	}
	/**
	 * Passing false leaves Record Type as it is. The no-argument constructor stamps 5.
	 */
	public LabelsDirContext(boolean createObj) throws NamingException {
		
		if (createObj) {		
			// Set the record type
			setAttrValue("Record Type", new Integer(5));
		}
	}	// end LabelsDirContext() throws NamingException
	
	// methods
	public Dho buildDHO(boolean isJNDI) throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		build/rebuild a DHO for this object.
	**								
	**	ARGS:		isJNDI				not used; both names are the same
	*/
	
		Attributes attrs = getAttributes("", new String[] { String.valueOf(FDocConst.ATTR_APP_NAME),
						String.valueOf(FDocConst.ATTR_DOM_NAME), String.valueOf(FDocConst.ATTR_HOST_NAME) });
		Dho dho = null;
		// Attributes 50012, 50035 and 50062 must all be present or the result is null, which Gwid
		// construction treats as a missing name. They become the Dho's three components in that
		// order, and isJNDI has no effect.
		Attribute attr = attrs.get(String.valueOf(FDocConst.ATTR_APP_NAME));
		
		if (attr != null) {
			String postOffice = (String)attr.get();
			attr = attrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME));
			if (attr != null) {
				String domain = (String)attr.get();
				attr = attrs.get(String.valueOf(FDocConst.ATTR_HOST_NAME));
				if (attr != null) {
					String objName = (String)attr.get();
					dho = new Dho(postOffice, domain, objName);
				}
			}
		}
		
		return dho;
	}	// end buildDHO(boolean)
	//*****************************************************
	public Context createSubcontext(Name n) throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		Throw UNSUPPORTED OPERATION EXCEPTION since label records
	**		cannot contain subcontexts
	*/
	
		throw new OperationNotSupportedException();
	}	// end createSubcontext(Name n)
	//*****************************************************
	public DirContext createSubcontext(Name n, Attributes attrs) throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		Throw UNSUPPORTED OPERATION EXCEPTION since label records
	**		cannot contain subcontexts
	*/
	
		throw new OperationNotSupportedException();
	}	// end createSubcontext(Name n, Attributes attrs) throws NamingException
	//*****************************************************
	public ExtendedDirContext createSubcontext(ExtendedDirContext obj) throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		Throw UNSUPPORTED OPERATION EXCEPTION since label records
	**		cannot contain subcontexts
	*/
	
		throw new OperationNotSupportedException();
	}	// end createSubcontext(ExtendedDirContext)	

	/**
	 * Both naming hooks throw OperationNotSupportedException, so buildDHO() is the only name
	 * source in this class.
	 */
	String getName(Attributes attrs) throws javax.naming.NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		Naming is not supported for label records.
	*/
	
		throw new OperationNotSupportedException();
	}	// end getName(Attributes attrs) throws javax.naming.NamingException
	//*****************************************************
	void restoreName() throws javax.naming.NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		Naming is not supported for label records.
	*/
	
		throw new OperationNotSupportedException();
	}	// end restoreName() throws NamingException
	//*****************************************************
}	// end class LabelsDirContext

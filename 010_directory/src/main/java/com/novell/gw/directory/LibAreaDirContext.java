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
**		Library Area records are contained within System records.  
**		This class is used for Library Area records.
**								
**********************************************************************/

public class LibAreaDirContext extends GwDirContext {
	
	// constructors
	// Library Area records are within System records
	public LibAreaDirContext() throws NamingException {
		this(true);
	}
	/**
	 * Passing false leaves existing attributes alone. A new record gets record type 109 and
	 * attribute 50075 set to 2, the software-area default.
	 */
	public LibAreaDirContext(boolean createObj) throws NamingException {
		
		if (createObj) {		
			// Set the record type
			setAttrValue("Record Type", new Integer(109));
			// default to a software area
			setAttrValue(String.valueOf(50075), new Integer(2));
		}
	}	// end LibAreaDirContext() throws NamingException
	
	// methods
	public Dho buildDHO(boolean isJNDI) throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		build/rebuild a DHO for this object.
	**								
	**	ARGS:		isJNDI				not used; both names are the same
	*/
	
		Attributes attrs = getAttributes("", new String[] { String.valueOf(FDocConst.ATTR_DOM_NAME), String.valueOf(FDocConst.ATTR_HOST_NAME),
						String.valueOf(FDocConst.ATTR_OBJ_NAME) });
		Dho dho = null;
		// Attributes 50035, 50062 and 50073 must all be present or the result is null, which Gwid
		// construction treats as a missing name. isJNDI has no effect.
		Attribute attr = attrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME));
		
		if (attr != null) {
			String postOffice = (String)attr.get();
			attr = attrs.get(String.valueOf(FDocConst.ATTR_HOST_NAME));
			if (attr != null) {
				String domain = (String)attr.get();
				attr = attrs.get(String.valueOf(FDocConst.ATTR_OBJ_NAME));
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
	**		Throw UNSUPPORTED OPERATION EXCEPTION since Library Area records
	**		cannot contain subcontexts
	*/
	
		throw new OperationNotSupportedException();
	}	// end createSubcontext(Name n)
	//*****************************************************
	public DirContext createSubcontext(Name n, Attributes attrs) throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		Throw UNSUPPORTED OPERATION EXCEPTION since Library Area records
	**		cannot contain subcontexts
	*/
	
		throw new OperationNotSupportedException();
	}	// end createSubcontext(Name n, Attributes attrs) throws NamingException
	//*****************************************************
	public ExtendedDirContext createSubcontext(ExtendedDirContext obj) throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		Throw UNSUPPORTED OPERATION EXCEPTION since Library Area records
	**		cannot contain subcontexts
	*/
	
		throw new OperationNotSupportedException();
	}	// end createSubcontext(ExtendedDirContext)	

	/**
	 * The name is the 50035 value followed by the 50062 value as an added component. The
	 * attributes are read with get() rather than removed, so nothing needs restoring and
	 * restoreName() does nothing.
	 */
	String getName(Attributes attrs) throws javax.naming.NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		return the name of this object.
	*/
	
		Name objectName = getNameParser("").parse((String)attrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME)).get());
		
		objectName.add((String)attrs.get(String.valueOf(FDocConst.ATTR_HOST_NAME)).get());
		return objectName.toString();
	}	// end getName(Attributes attrs) throws javax.naming.NamingException
	//*****************************************************
	void restoreName() throws javax.naming.NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		There are 2 separate attributes that are used to make up GW
	**		Library Area names, and they cannot be changed in GW.  This
	**		method is a no op.
	*/
	
	}	// end restoreName() throws NamingException
	//*****************************************************
}	// end class LibAreaDirContext

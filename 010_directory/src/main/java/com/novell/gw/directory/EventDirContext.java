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

/**
 * Event records (record type 130); identifiers come from attribute 50155 and are placed under
 * "{EVENT RECORDS}".
 */
public class EventDirContext extends GwDirContext {

	public EventDirContext() throws NamingException {
		this(true);
	}
	
	public EventDirContext(boolean init) throws NamingException {
		if (init) {
			// Set only when init is true; the no-argument constructor passes true.
			setAttrValue("Record Type", new Integer (130));  
		}
	}

	/** 
	 * Construct a Distinguished Hierarchical Object. 
	 * @param nameIsDN If true, the object is placed under the system event records,
	 * otherwise the object identifier alone is used
	 * @return Distinguished hierarchical object representation, or null if the identifier attribute is missing.
	 * @throws NamingException Thrown if the attributes cannot be read.
	 */
	public Dho buildDHO(boolean nameIsDN) throws NamingException {
		Dho dho = null;
		// When attribute 50155 is absent the lookup gives null and the method returns null.
		Attribute objGUID = getAttributes("", new String[] {String.valueOf(50155)}).get(String.valueOf(50155));
		if (objGUID != null) {
			String objGUIDStr = (String)objGUID.get();
			if (nameIsDN) {
				dho = new Dho("{SYSTEM RECORDS}", "{EVENT RECORDS}", objGUIDStr);				
			}
			else {
				dho = new Dho(objGUIDStr, null, null);				
			}			
		}
		return dho;
	}	
	
	public Context createSubcontext(Name name) throws NamingException {
		throw new OperationNotSupportedException ();
	}

	public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException {
		throw new OperationNotSupportedException ();
	}
	
	public ExtendedDirContext createSubcontext(ExtendedDirContext base) throws NamingException {
		throw new OperationNotSupportedException ();
	}

	//Specifier methods

	String getName(Attributes attr) throws NamingException {
		// Every event gets the fixed name "{SYSTEM RECORDS}" then "{EVENT RECORDS}"; attr is left
		// untouched.
		Name tmp = getNameParser("").parse("{SYSTEM RECORDS}");
		tmp.add("{EVENT RECORDS}");
		return tmp.toString();		
	}

	/**
	 * getName removes nothing from attr, so there is nothing to restore.
	 */
	void restoreName() {}

}

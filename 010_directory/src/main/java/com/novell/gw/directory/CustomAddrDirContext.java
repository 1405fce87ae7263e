package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Dho;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * Directory context class used to manipulate custom address directory entries
 * (record type 129).
 */
public class CustomAddrDirContext extends GwDirContext {

	private static final long serialVersionUID = 1L;

	/**
	 * Initialize a new instance using default values for the directory entry. 
	 * The following are set by default:
	 * <ul>
	 * <li>Record Type: <code>129<br></code>
	 * </ul>
	 */
	public CustomAddrDirContext () throws NamingException {
		this(true);
	}

	/**
	 * Initialize a new instance with or without default settings for the directory entry.
	 * If specified, the following are set by default:
	 * <ul>
	 * <li>Record Type: <code>129<br></code>
	 * </ul>
	 * @param	init	If true, apply default attribute settings.
	 */
	public CustomAddrDirContext (boolean init) throws NamingException {
		// Same as the implicit call; the record type default is set only afterwards.
		super ();
		if (init) {
			setAttrValue("Record Type", new Integer (129));  
		}
	}

	/** 
	 * Construct a Distinguished Hierarchical Object. 
	 * @param nameIsDN If true, the object is placed under the system custom address records,
	 * otherwise the object identifier alone is used
	 * @return Distinguished hierarchical object representation, or null if the identifier attribute is missing.
	 * @throws NamingException Thrown if the attributes cannot be read.
	 */
	public Dho buildDHO(boolean nameIsDN) throws NamingException {
		Dho dho = null;
		// Attribute 50125 is the identifier here and also the last name part in getName; when
		// absent the method returns null.
		Attribute objGUID = getAttributes("", new String[] {String.valueOf(FDocConst.ATTR_CUST_ADDR_ID)}).get(String.valueOf(FDocConst.ATTR_CUST_ADDR_ID));

		if (objGUID != null) {
			String objGUIDStr = (String)objGUID.get();
			if (nameIsDN) {
				// The identifier becomes the third part, under the two fixed custom address
				// containers.
				dho = new Dho("{SYSTEM RECORDS}", "{CUSTOM ADDRESS RECORDS}", objGUIDStr);
			}
			else {
				dho = new Dho(objGUIDStr, null, null);
			}
		}
		return dho;
	}	
	
	//Specifier methods

	/**
	 * Create a subcontext of this context. Custom addresses have no subcontexts, so this
	 * operation is explicitly prohibited.
	 * @param 	name Name of the subcontext.
	 * @return 	Never returns normally.
	 * @throws NamingException Always, the operation is not supported.
	 */
	public Context createSubcontext(Name name) throws NamingException {
		throw new OperationNotSupportedException ();
	}

	/**
	 * Create a subcontext of this context. Custom addresses have no subcontexts, so this
	 * operation is explicitly prohibited.
	 * @param 	name Name of the subcontext.
	 * @param 	attrs Attributes of the subcontext.
	 * @return 	Never returns normally.
	 * @throws NamingException Always, the operation is not supported.
	 */
	public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException {
		throw new OperationNotSupportedException ();
	}
	
	/**
	 * Create a subcontext of this context. Custom addresses have no subcontexts, so this
	 * operation is explicitly prohibited.
	 * @param 	base Parent context to create subcontext.
	 * @return 	Never returns normally.
	 * @throws NamingException Always, the operation is not supported.
	 */
	public ExtendedDirContext createSubcontext(ExtendedDirContext base) throws NamingException {
		throw new OperationNotSupportedException ();
	}

	/**
	 * Initialize the object name based on the specified attributes.
	 * @param attr Attribute list for the context.
	 * @return Object name suitable for JNDI context construction. 
	 * @throws NamingException Thrown if error constructing name.
	 */
	String getName(Attributes attr) throws NamingException {
		// Unlike the action and event contexts, the name here includes the object identifier.
		NameParser parser = getNameParser("");
		Name tmp = parser.parse("{SYSTEM RECORDS}");
		tmp.add("{CUSTOM ADDRESS RECORDS}");
		// Removed so it is not stored as an ordinary attribute; it must be present, because remove
		// returns null otherwise. restoreName puts it back.
		objName = (String)attr.remove(String.valueOf(FDocConst.ATTR_CUST_ADDR_ID)).get();
		// Parsed and appended with addAll, so an identifier X gives "{SYSTEM RECORDS}", "{CUSTOM
		// ADDRESS RECORDS}", X, and an identifier the parser splits adds several parts.
		tmp.addAll(parser.parse(objName));
		return tmp.toString();		
	}

	/**
	 * Reset relative name attributes with preserved values.
	 * @throws NamingException Thrown if error restoring name attributes.
	 */
	void restoreName() throws NamingException {
		// Writes back the value saved by the last getName call, so it must follow it.
		setAttrValue(String.valueOf(FDocConst.ATTR_CUST_ADDR_ID), objName);
	}
}

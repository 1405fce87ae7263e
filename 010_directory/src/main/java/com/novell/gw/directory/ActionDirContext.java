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
 * Directory context class used to manipulate action directory records (record type 131).
 */
public class ActionDirContext extends GwDirContext {

	/**
	 * Initialize a new instance using default values for the directory entry. 
	 * The following are set by default:
	 * <ul>
	 * <li>Record Type: <code>131<br></code>
	 * </ul>
	 */
	public ActionDirContext() throws NamingException {
		this(true);
	}
	
	/**
	 * Initialize a new instance with or without default settings for the directory entry.
	 * If specified, the following are set by default:
	 * <ul>
	 * <li>Record Type: <code>131<br></code>
	 * </ul>
	 * 
	 * @param	init	If true, apply default attribute settings.
	 */
	public ActionDirContext(boolean init) throws NamingException {
		// No explicit super call, so the no-argument GwDirContext constructor runs first.
		if (init) {
			setAttrValue("Record Type", new Integer (131));  
		}
	}

	/** 
	 * Construct a Distinguished Hierarchical Object. 
	 * @param nameIsDN If true, the object is placed under the system action records,
	 * otherwise the object identifier alone is used
	 * @return Distinguished hierarchical object representation, or null if the identifier attribute is missing.
	 * @throws NamingException Thrown if the attributes cannot be read.
	 */
	public Dho buildDHO(boolean nameIsDN) throws NamingException {
		Dho dho = null;
		// Only attribute 50155 is requested; when it is absent the lookup gives null and the
		// method returns null.
		Attribute objGUID = getAttributes("", new String[] {String.valueOf(50155)}).get(String.valueOf(50155));
		if (objGUID != null) {
			// The identifier is expected to be a String; any other value type fails the cast.
			String objGUIDStr = (String)objGUID.get();
			if (nameIsDN) {
				// The identifier becomes the last of three parts, under the two fixed containers.
				dho = new Dho("{SYSTEM RECORDS}", "{ACTION RECORDS}", objGUIDStr);
			}
			else {
				dho = new Dho(objGUIDStr, null, null);
			}
		}
		return dho;
	}	


	/**
	 * Create a subcontext of this context. Actions have no subcontexts, so this
	 * operation is explicitly prohibited.
	 * @param 	name Name of the subcontext.
	 * @return 	Never returns normally.
	 * @throws NamingException Always, the operation is not supported.
	 */
	public Context createSubcontext(Name name) throws NamingException {
		throw new OperationNotSupportedException ();
	}

	/**
	 * Create a subcontext of this context. Actions have no subcontexts, so this
	 * operation is explicitly prohibited.
	 * @param 	name Name of the subcontext.
	 * @param 	attrs Attributes of the subcontext.
	 * @return 	Never returns normally.
	 * @throws NamingException Always, the operation is not supported.
	 */
	public DirContext createSubcontext(Name name, Attributes attrs)	throws NamingException {
		throw new OperationNotSupportedException ();
	}
	
	/**
	 * Create a subcontext of this context. Actions have no subcontexts, so this
	 * operation is explicitly prohibited.
	 * @param 	base Parent context to create subcontext.
	 * @return 	Never returns normally.
	 * @throws NamingException Always, the operation is not supported.
	 */
	public ExtendedDirContext createSubcontext(ExtendedDirContext base) throws NamingException {
		throw new OperationNotSupportedException ();
	}

	//Specifier methods

	/**
	 * Initialize the object name based on the specified attributes.
	 * @param attr Attribute list for the context.
	 * @return Object name suitable for JNDI context construction. 
	 * @throws NamingException Thrown if error constructing name.
	 */
	String getName(Attributes attr) throws NamingException {
		// Every action gets the same fixed container name, "{SYSTEM RECORDS}" then "{ACTION
		// RECORDS}"; attr is neither read nor changed, so restoreName has nothing to undo.
		Name relName = getNameParser("").parse("{SYSTEM RECORDS}");
		relName.add("{ACTION RECORDS}");
		return relName.toString();		
	}

	/**
	 * Reset relative name attributes with preserved values.
	 * Nothing is preserved for action objects, so this is a no-op.
	 */
	void restoreName() {}


	//Action collection methods. 

	 /**
	 * Copies the action header objects into the given check options.
	 * @param chkopt Check options to fill.
	 * @return The result of the underlying implementation.
	 */
	public int moveFObjToCKOPTS(final ChkOpts chkopt) throws NamingException {
		// The return code from impl is passed through unchanged; both copy directions go through
		// impl.
		return impl.moveFObjToCKOPTS(chkopt);
	}
   
	/**
	 * Copies the given check options back into the action header objects.
	 * @param chkopt Check options to read.
	 * @return The result of the underlying implementation.
	 */
	public int moveCKOPTSToFObj(final ChkOpts chkopt) throws NamingException {
		return impl.moveCKOPTSToFObj(chkopt);
	}	
}

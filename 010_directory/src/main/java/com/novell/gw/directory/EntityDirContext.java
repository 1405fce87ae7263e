package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * Directory context class used to manipulate entity directory records.
 */
public class EntityDirContext extends UserDirContext {

	/**
	 * "Casts" and prepares a UserDirContext object to be used as an EntityDirContext.
	 * Sets attribute 63074 to 1.
	 * @param user The UserDirContext object to be cast as an EntityDirContext object.
	 * @throws NamingException
	 */
	public EntityDirContext(UserDirContext user) throws NamingException {
		// 63074 is set unconditionally after the parent has taken over the user's state, unlike
		// the boolean constructor, which sets it only when init is true.
		super(user);
		setAttrValue(String.valueOf(FDocConst.ATTR_EXT_ENTITY), new Integer(1));		
	}
	
	/**
	 * Initialize a new instance using default values for the directory entry. 
	 * In addition to the user defaults, the following are set:
	 * <ul>
	 * <li>Attribute 63074: 1<br>
	 * </ul>
	 */
	public EntityDirContext() throws NamingException {
		this(true);
	}

	/**
	 * Initialize a new instance with or without default settings for the directory entry.
	 * If specified, the user defaults and the following are set:
	 * <ul>
	 * <li>Attribute 63074: 1<br>
	 * </ul>
	 * 
	 * @param	init	If true, apply default attribute settings.
	 */
	public EntityDirContext(boolean init) throws NamingException {
		// The user defaults are applied first, so 63074 is set after all of them.
		super(init);
		if (init) {
			setAttrValue(String.valueOf(FDocConst.ATTR_EXT_ENTITY), new Integer(1));
		}
	}

	/**
	 * Create a subcontext of this context. Entity has no subcontexts, so this
	 * operation is explicitly prohibited.
	 * @param 	name Name of the subcontext.
	 * @return 	Never returns normally.
	 * @throws NamingException Always, the operation is not supported.
	 */
	public Context createSubcontext(Name name) throws NamingException {
		// All three overloads throw, so an entity never gains children even though its parent
		// class may allow them.
		throw new OperationNotSupportedException ();
	}

	/**
	 * Create a subcontext of this context. Entity cannot have subcontexts, so this
	 * operation is explicitly prohibited.
	 * @param 	name Name of the subcontext.
	 * @param 	attrs Attributes of the subcontext.
	 * @return 	Never returns normally.
	 * @throws NamingException Always, the operation is not supported.
	 */
	public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException {
		// Covers the overload that also takes attributes, so that path is blocked too.
		throw new OperationNotSupportedException ();
	}
	
	/**
	 * Create a subcontext of this context. Entity cannot have subcontexts, so this
	 * operation is explicitly prohibited.
	 * @param 	base Parent context to create subcontext.
	 * @return 	Never returns normally.
	 * @throws NamingException Always, the operation is not supported.
	 */
	public ExtendedDirContext createSubcontext(ExtendedDirContext base) throws NamingException {
		// Covers the overload that takes an extended context as the parent.
		throw new OperationNotSupportedException ();
	}
}

package com.novell.gw.util;

/**
 *	Parses NovellTree/NdsName into parts and provides accessors for the bits.
 */
public class NdsFullName {
	/**
	 * The complete full name as provided.
	 */
	private String fullName = null;
	/**
	 * The leading tree component of the FullName.
	 */
	private String tree = null;
	/**
	 * The dn component following the tree of the Full name.
	 */
	private String dn = null;

	/**
	 * NdsFullName ctor.
	 * @param String the full name in NOvellTree/full.dn.dotted.notation
	 */
	public NdsFullName(String name) {
		setFullName(name);
	}
	
	/**
	 * parse the full name into the separate tree and dn components.
	 * @param String the full name in s directory tree/obj.dot.notated.name
	 */
	private void parse(String name) {
		// name must not be null, since indexOf on it would throw NullPointerException.
		this.fullName = name;
		tree = null;
		dn = null;
		int firstSlash = fullName.indexOf('/');
		
		// we have a slash, there is a tree component
		if (firstSlash >= 0) {
			// A leading slash leaves tree null, and a trailing slash leaves dn null. "T/cn.o"
			// gives tree "T" and dn "cn.o".
			if (firstSlash > 0)
				tree = fullName.substring(0, firstSlash);
			if (firstSlash < fullName.length() - 1)
				dn = fullName.substring(firstSlash + 1);
		} else {
			// no tree, only a dotted.notation.dn entry
			dn = name;
		}
	}
	
	/**
	 * @return String the full name 
	 */
	public String getFullName() {
		return fullName;
	}
	/**
	 * parse and store the full name
	 * @param String  the full name in NovellTree/full.dn.dotted.notation
	 */
	public void setFullName(String name) {
		parse(name);
	}
	
	/**
	 * @return the tree component of the full name.
	 */
	public String getTree() {
		return tree;
	}
	
	/**
	 * Change the tree part of the fully qualified NDS DN to name
	 * @param String the tree part of the full name
	 */
	public void setTree(String name) {
		// The new tree is joined with the current dn and parsed again, so fullName is rebuilt too.
		parse(name + "/" + (dn == null ? "" : dn));
	}

	/**
	 * @return the dn without the tree part of the full name
	 */
	public String getDn() {
		return dn;
	}
	/**
	 * replace the dn part of the full name with dn_no_tree
	 * @param String the dn (without the tree) 
	 */
	public void setDn(String dn_no_tree) {
		// fullName is rebuilt from the current tree and the new dn.
		parse(tree == null ? dn_no_tree : tree + "/" + dn_no_tree);
	}
	
	/**
	 * @return the name portion (~rdn) of the dn 
	 */
	public String getName() {
		String sub_dn = getDn();
		if (sub_dn == null)
			return null;
		
		int firstDot = sub_dn.indexOf('.');
		// a dn without a dot is the name itself
		if (firstDot == -1)
			return sub_dn;
		// "cn.ou.o" gives "cn".
		return sub_dn.substring(0, firstDot);
	}
		
	/**
	 * @return the context or parent portion of the dn
	 */
	public String getContext() {
		String sub_dn = getDn();
		if (sub_dn == null)
			return null;
		
		int firstDot = sub_dn.indexOf('.');
		// a dn without a dot has no context
		if (firstDot == -1)
			return null;
		// "cn.ou.o" gives "ou.o".
		return sub_dn.substring(firstDot + 1);
	}
		
	/**
	 * @return the full name of the NovellTree/dn.format
	 */
	public String toString() {
		return getFullName();
	}
}

package com.novell.gw.ds;

import java.io.Serializable;
import java.util.Enumeration;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * Implementation of AttrStrategy that performs operations against the directory
 * on each operation
 */
public class WriteThroughAttrStrategy implements AttrStrategy, Serializable {
	/**
	 * Every read and write goes to this context at once; the empty name used throughout refers to
	 * the context itself.
	 */
	private DirContext ctx = null;

	/**
	 * Construct a write through attribute strategy with a directory context
	 */
	public WriteThroughAttrStrategy(DirContext ctx) {
		this.ctx = ctx;
	}

	/**
	 * Do nothing - commit is not necessary for this type
	 */
	public void applyModifications() throws NamingException {
		// Do nothing
	}

	/**
	 * Get all the attributes
	 */
	public Attributes getAttrs() throws NamingException {
		return ctx.getAttributes(""); // Get attributes for this context
	}

	/**
	 * Get all specified attributes
	 */
	public Attributes getAttrs(String[] attrIds) throws NamingException {
		return ctx.getAttributes("", attrIds); // Get the specified attributes
	}

	/**
	 * Do not get buffer attributes - all attributes are considered to be buffer
	 * attributes with respect to write-through attribute strategies
	 */
	public Attributes getSpecifiedAttrs(String[] attrIds) throws NamingException {
		return getAttrs(attrIds);
	}

	/**
	 * Get a specified attribute
	 */
	public Attribute getAttr(String name) throws NamingException {
		String[] ids = new String[1];
		ids[0] = name;
		// Only the one id is requested; get returns null when the directory has no such attribute.
		return getAttrs(ids).get(name);
	}

	/**
	 * Get the attribute value at the given 1-based position, or null if absent
	 */
	public Object getAttrValue(String name, int modInd) throws NamingException {
		Attribute attr = getAttr(name);
		if (attr != null) { // If attribute exists
			Enumeration itemEnum = attr.getAll();
			// pos counts from 1. A modInd of 0 or less, or past the last value, returns null.
			// Example: values a, b, c with modInd 2 return b.
			for (int pos = 1; itemEnum.hasMoreElements() && pos <= modInd; pos++) {
				if (pos == modInd) {
					return itemEnum.nextElement();
				}
				itemEnum.nextElement(); // Advance to next item
			}
		}
		return null;
	}

	/**
	 * Get attribute modification item identifiers
	 */
	public NamingEnumeration getAttrIds() throws NamingException {
		return getAttrs().getIDs();
	}

	/**
	 * Add an attribute to the list of attributes
	 */
	public void addAttr(Attribute attr) throws NamingException {
		ModificationItem[] mods = new ModificationItem[1];
		// ADD_ATTRIBUTE adds the values to an existing attribute or creates the attribute.
		mods[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, attr);
		// Modify the directory now
		ctx.modifyAttributes("", mods);
	}

	/**
	 * Replace existing attributes
	 */
	public void setAttr(Attribute attr) throws NamingException {
		ModificationItem[] mods = new ModificationItem[1];
		// REPLACE_ATTRIBUTE discards every existing value of the attribute.
		mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);
		// Modify the directory
		ctx.modifyAttributes("", mods);
	}

	/**
	 * Set existing attributes
	 */
	public void setAttrValue(String name, Object obj) throws NamingException {
		// The attribute ends up holding only this one value.
		setAttr(new BasicAttribute(name, obj));
	}

	/**
	 * Remove attributes
	 */
	public void removeAttr(Attribute attr) throws NamingException {
		ModificationItem[] mods = new ModificationItem[1];
		// An attribute with no values removes the whole attribute; with values, only those values
		// are removed.
		mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, attr);
		// Modify the directory
		ctx.modifyAttributes("", mods);
	}

	/**
	 * Remove attributes from buffers - do nothing - no buffers
	 */
	public void removeAttrFromBuffers(String name) throws NamingException {
		// Do nothing
	}

	/**
	 * Return true if the attribute exists
	 */
	public boolean hasAttr(String name) {
		boolean ret = false;
		try {
			// A directory error is reported as the attribute being absent.
			ret = (getAttr(name) != null);
		} catch (NamingException e) {
		}
		return ret;
	}

	/**
	 * Return the attribute count
	 */
	public int getAttrCount() {
		int count = 0;
		try {
			Attributes attributes = getAttrs();
			count = attributes.size();
		} catch (NamingException e) {

		}
		// A directory error yields 0, the same as having no attributes.
		return count;
	}
}

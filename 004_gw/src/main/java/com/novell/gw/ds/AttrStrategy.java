/*
 * Declares the operations a directory object uses to read, list, add, replace and remove its
 * attributes. Edits can be buffered locally, and applyModifications then sends them to the
 * directory.
 */
package com.novell.gw.ds;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

public interface AttrStrategy {
	public Attributes getAttrs() throws NamingException;
	public Attributes getAttrs( String[] attrIDs ) throws NamingException;
	public Attributes getSpecifiedAttrs( String[] attrIDs ) throws NamingException;

	public Attribute getAttr( String attrID ) throws NamingException;
	/**
	 * In BufferedAttrStrategy the index counts from 1, and null comes back when the attribute or
	 * that position is absent.
	 */
	public Object getAttrValue( String attrID, int index ) throws NamingException;

	public NamingEnumeration getAttrIds() throws NamingException;

	public void setAttr( Attribute attr ) throws NamingException;

	public void setAttrValue( String attrID, Object attrVal ) throws NamingException;

	public void addAttr( Attribute attr ) throws NamingException;

	public void removeAttr( Attribute attr ) throws NamingException;
	public void removeAttrFromBuffers( String attrID ) throws NamingException;

	public boolean hasAttr( String attrID );

	public int getAttrCount();

	/**
	 * BufferedAttrStrategy sends deletes first, then replacements, then adds, all in one
	 * modifyAttributes call.
	 */
	public void applyModifications() throws NamingException;
}

/*
 * Combines the DirContext contract with observable, comparable, matchable and serializable
 * behaviour. It adds convenience methods for one directory object: looking up and traversing
 * objects, reading and editing attributes by ID or value, committing pending changes, and metadata
 * giving attribute syntax, constraints and the current user's rights. Its attribute methods share
 * AttrStrategy's signatures and add overloads that take an ID and a bare value.
 */
package com.novell.gw.ds;

import com.novell.gw.util.ContainerObservable;
import com.novell.gw.util.Matchable;
import com.novell.gw.util.PropertyChangeObservable;

import java.io.Serializable;
import java.util.Enumeration;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public interface ExtendedDirContext	extends DirContext,
						PropertyChangeObservable,
						ContainerObservable,
						com.novell.gw.util.Comparable,
						Matchable,
						Serializable {

	// Retrieving objects:
	public Object getObject(String name) throws NamingException;
	public Object getObject(String name, Object[] selectionCriteria) throws NamingException;

	public Enumeration getObjects(String filter, Object[] selectionCriteria) throws NamingException;

	public void traverse(NodeInspector inspector) throws NamingException;

	public void reset() throws NamingException;

        // Retrieving attributes:
	public Attributes getAttrs() throws NamingException;
	public Attributes getAttrs(String[] attrIDs) throws NamingException;
	public Attribute getAttr(String attrID) throws NamingException;
	public Attributes getSpecifiedAttrs(String[] attrIDs) throws NamingException;

	public Object getAttrValue(String attrID, int index) throws NamingException;
        public Object getAttrValue(String attrID) throws NamingException;

	public NamingEnumeration getAttrIds() throws NamingException;  // get ids of all attrs

	// Modifying attributes:
	public void addAttr(Attribute attr) throws NamingException;
	public void addAttrValue(String attrID, Object attrVal) throws NamingException;

	public void setAttr(Attribute attr) throws NamingException;
	public void setAttrValue(String attrID, Object attrVal) throws NamingException;

        public void removeAttr(String attrID) throws NamingException;
        /**
         * In BufferedAttrStrategy, an Attribute with no values removes the whole attribute, while
         * one with values removes only those values.
         */
        public void removeAttr(Attribute attr) throws NamingException;
        public void removeAttrValue(String attrID, Object attrVal) throws NamingException;
	/**
	 * In BufferedAttrStrategy this form records no pending delete, so a later commit leaves the
	 * directory entry unchanged for that attribute.
	 */
	public void removeAttrFromBuffers(String attrID) throws NamingException;

	// Miscellany:
	public boolean hasAttr(String attrID);
	public int getAttrCount();
	public void commit() throws NamingException;

	// Manipulating the directory's namespace:
	public ExtendedDirContext createSubcontext(ExtendedDirContext subContext) throws NamingException;

	// metadata
	public AttrInfo getAttrInfo(String attrID) throws NamingException; // get info about attr

	public Object getAttrSyntax(String attrID) throws NamingException; 
	public AttrConstraints getAttrConstraints(String attrID) throws NamingException;

	public Rights getObjectRights(); // what rights does the current user have for the object
	public Rights getAttrRights(String attrID); // what rights does the current user have for an attribute
}

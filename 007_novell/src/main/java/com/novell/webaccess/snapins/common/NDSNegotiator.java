/*
 * Finds a directory object by distinguished name and turns each value component of a named
 * attribute into a String. Writing rebuilds the attribute from Strings through the definition that
 * the object's own namespace gives. setMultiValuedAttribute changes only the NSObject in memory,
 * so update must be called after it for the directory to see the change. No state is held between
 * calls.
 */
package com.novell.webaccess.snapins.common;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Reads and writes the values of multi-valued attributes of directory objects, as Strings.
 * Lookups that fail give null; a failed write or update is printed.
 */
public class NDSNegotiator
{
	public NSObject getNSObject(NDSNamespace ns, String dn)
	{
		try {
			// Either step may throw an SPIException, and both failures give the same null.
			return ns.getDetails(ns.getObjectEntry(dn));
		} catch (SPIException e) {
			return null;
		}
	}

	public Vector getMultiValuedAttribute(NDSNamespace ns, String dn, String attr)
	{
		NSObject obj = getNSObject(ns, dn);
		// A missing object and a missing attribute both give null.
		return obj == null ? null : getMultiValuedAttribute(obj, attr);
	}

	public Vector getMultiValuedAttribute(NSObject obj, String attr)
	{
		ObjectAttribute a = obj.getAttribute(attr);
		if (a == null)
			return null;
		Vector v = new Vector();
		for (Enumeration e = a.getValueComponents(); e.hasMoreElements(); )
			v.addElement(((ValueComponent)e.nextElement()).toString());
		return v;
	}

	/**
	 * Replaces the values of the attribute on the object; update() writes them to the directory.
	 */
	public void setMultiValuedAttribute(NSObject obj, String attr, Vector values)
	{
		try {
			// values must not be null, and each element must be one that the attribute's syntax
			// accepts in createValueComponent.
			NDSAttributeDefinition def = (NDSAttributeDefinition)((AdminNamespace)obj.getObjectEntry()
				.getObjectType().getNamespace()).getAttributeDefinition(obj.getObjectEntry(), attr);
			NDSObjectAttribute oa = new NDSObjectAttribute(def);
			for (int i = 0; i < values.size(); i++)
				oa.addComponent(def.getSyntax().createValueComponent(values.elementAt(i)));
			// Deleting first leaves only the new values on the object. If getting the definition
			// or building a component throws, the object is left as it was.
			if (obj.getAttribute(attr) != null)
				obj.deleteAttribute(attr);
			obj.addAttribute(oa);
		} catch (SPIException e) {
			e.printStackTrace();
		}
	}

	public void update(NSObject obj)
	{
		try {
			((AdminNamespace)obj.getObjectEntry().getObjectType().getNamespace()).update(obj);
		} catch (SPIException e) {
			e.printStackTrace();
		}
	}
}

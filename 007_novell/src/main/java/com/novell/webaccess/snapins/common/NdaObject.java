package com.novell.webaccess.snapins.common;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The attributes of one directory object, held by index. Each set marks its attribute dirty;
 * save writes the dirty ones to the object and the directory. Attributes named in lists hold all
 * their values as a Vector of Strings; the XML stream attribute is held as an XML string.
 */
abstract class NdaObject
{
	private final String[] attrs;
	private final boolean[] multi;
	private final Object[] values;
	private long dirty = 0;

	NdaObject(String[] attrs, String[] lists)
	{
		this.attrs = attrs;
		values = new Object[attrs.length];
		multi = new boolean[attrs.length];
		for (int i = 0; i < attrs.length; i++)
			for (int j = 0; j < lists.length; j++)
				multi[i] |= attrs[i].equals(lists[j]);
	}

	public long getDirtyBits()
	{
		return dirty;
	}

	void set(int i, Object v)
	{
		values[i] = v;
		dirty |= 1L << i;
	}

	String str(int i)
	{
		return values[i] == null ? null : values[i].toString();
	}

	long num(int i)
	{
		Object v = values[i];
		if (v instanceof Number)
			return ((Number)v).longValue();
		try {
			return v == null ? 0 : Long.parseLong(v.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	boolean bool(int i)
	{
		Object v = values[i];
		return v instanceof Boolean ? ((Boolean)v).booleanValue()
			: v != null && (v.toString().equalsIgnoreCase("true") || v.toString().equals("1"));
	}

	Vector list(int i)
	{
		return (Vector)values[i];
	}

	/**
	 * Reads every attribute from the object; nothing is dirty afterwards.
	 */
	public void load(NSObject obj)
	{
		for (int i = 0; i < attrs.length; i++)
		{
			values[i] = null;
			if (attrs[i].equals(WebAccessNDSConstants.NDA_XML_STREAM))
			{
				NdsXmlDocument doc = new NdsXmlDocument();
				doc.loadXmlFromNds(obj);
				values[i] = doc.getXmlString();
				continue;
			}
			ObjectAttribute a = obj.getAttribute(attrs[i]);
			if (a == null)
				continue;
			Vector v = new Vector();
			for (Enumeration e = a.getValueComponents(); e.hasMoreElements(); )
			{
				ValueComponent vc = (ValueComponent)e.nextElement();
				v.addElement(vc instanceof BooleanValue ? (Object)Boolean.valueOf(((BooleanValue)vc).getValue())
					: vc instanceof LongValue ? (Object)Long.valueOf(((LongValue)vc).getValue()) : vc.toString());
			}
			values[i] = multi[i] ? (Object)v : v.isEmpty() ? null : v.elementAt(0);
		}
		dirty = 0;
	}

	/**
	 * Writes the dirty attributes to the object and updates it in the directory; a failed update
	 * is reported as a NamespaceException.
	 */
	public void save(NSObject obj)
	{
		ObjectEntry oe = obj.getObjectEntry();
		AdminNamespace ns = (AdminNamespace)oe.getObjectType().getNamespace();
		try
		{
			for (int i = 0; i < attrs.length; i++)
			{
				if ((dirty & (1L << i)) == 0)
					continue;
				if (attrs[i].equals(WebAccessNDSConstants.NDA_XML_STREAM) && values[i] != null)
				{
					NdsXmlDocument doc = new NdsXmlDocument();
					doc.loadXmlFromString((String)values[i]);
					doc.saveXML(obj, attrs[i]);
					continue;
				}
				if (obj.getAttribute(attrs[i]) != null)
					obj.deleteAttribute(attrs[i]);
				if (values[i] == null)
					continue;
				NDSAttributeDefinition def = (NDSAttributeDefinition)ns.getAttributeDefinition(oe, attrs[i]);
				NDSObjectAttribute oa = new NDSObjectAttribute(def);
				Vector v = multi[i] ? (Vector)values[i] : new Vector();
				if (!multi[i])
					v.addElement(values[i]);
				for (int j = 0; j < v.size(); j++)
					oa.addComponent(def.getSyntax().createValueComponent(v.elementAt(j)));
				obj.addAttribute(oa);
			}
			ns.update(obj);
			dirty = 0;
		}
		catch (SPIException e)
		{
			throw new NamespaceException(e.getMessage());
		}
	}
}

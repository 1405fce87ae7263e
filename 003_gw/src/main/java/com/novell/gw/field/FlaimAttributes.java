package com.novell.gw.field;

import java.util.HashMap;
import java.util.Iterator;

/**
	flaim attribute collection.
*/
public class FlaimAttributes
{
	// key: attribute ID; value: FlaimAttribute
	private HashMap attrHash = new HashMap();

	/**
	 * Holds at most one attribute per id, keyed by its Integer id.
	 */
	public FlaimAttributes()
	{
	}

	public int size()
	{
		return attrHash.size();
	}

	/**
		add a value to an attribute in collection, or create and add the
		FlaimAttribute if it doesn't already exist
	*/
	public void addValue(int fieldId, int val)
	{
		addValue(fieldId, new Integer(val));
	}

	/**
		add a value to an attribute in collection, or create and add the
		FlaimAttribute if it doesn't already exist
	*/
	public void addValue(int fieldId, Object val)
	{
		Integer fid = new Integer(fieldId);
		FlaimAttribute attr = (FlaimAttribute) attrHash.get(fid);

		// A missing id gets a new attribute holding val; otherwise val is appended.
		if (attr == null) // does not exist -- add
		{
			put(fieldId, val);
		}
		else // exists
		{
			attr.add(val);
		}
	}

	public FlaimAttribute get(int id)
	{
		return (FlaimAttribute) attrHash.get(new Integer(id));
	}

	public FlaimAttribute get(Integer id)
	{
		return (FlaimAttribute) attrHash.get(id);
	}

	public Iterator getAll()
	{
		// Iterates the live map values in no defined order.
		return attrHash.values().iterator();
	}

	public FlaimAttribute put(int id, Object value)
	{
		return put(new FlaimAttribute(id, value));
	}

	public FlaimAttribute put(FlaimAttribute attr)
	{
		// The key comes from attr.getId(). An attribute with the same id is replaced, and the
		// previous one is returned, or null.
		return (FlaimAttribute) attrHash.put(new Integer(attr.getId()), attr);
	}

	public FlaimAttribute remove(int id)
	{
		return (FlaimAttribute) attrHash.remove(new Integer(id));
	}

	public void removeAll()
	{
		attrHash.clear();
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer("FlaimAttributes: ");
		if (attrHash.size() > 0)
		{
			Iterator iter = attrHash.values().iterator();

			while (iter.hasNext())
			{
				sb.append((FlaimAttribute) iter.next() + "\n");
			}
		}
		else
		{
			sb.append("No attributes");
		}
		return sb.toString();
	}
}

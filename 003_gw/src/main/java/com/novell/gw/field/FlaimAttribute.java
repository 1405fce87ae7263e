/*
 * Holds an ordered list of values for one numeric field id in an ArrayList, where index 0 is the
 * single value that get() returns and every index operation goes straight to that list.
 */
package com.novell.gw.field;

import java.util.ArrayList;

/**
	Flaim attribute.  Base class can represent a single or multi-valued
	attribute. 
*/

public class FlaimAttribute implements GwAttribute
{
	private int			id;
	private ArrayList values;
	/**
	 * Static, so every instance starts its list with capacity 1; the list still grows as values
	 * are added.
	 */
	private static int	initSize = 1;

	public FlaimAttribute(int id)
	{
		values = new ArrayList(initSize);

		this.id = id;
	}

	public FlaimAttribute(int id, Object value)
	{
		this(id);

		add(value);
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		// The name is just the decimal id, so id 42 gives "42".
		return String.valueOf(id);
	}

	public void add(Object value)
	{
		values.add(value);
	}

	public void insert(int idx, Object value)
	{
		values.add(idx, value);
	}

	public Object remove(int idx)
	{
		return values.remove(idx);
	}

	/**
	 * Removes only the first equal element; an int argument selects remove(int) instead.
	 */
	public boolean remove(Object value)
	{
		return values.remove(value);
	}

	public void removeAll()
	{
		values.clear();
	}

	/**
	 * Returns null on an empty list, whereas get(int) throws for a missing index.
	 */
	public Object get()
	{
		Object rtn = null;

		if (values.size() > 0)
		{
			rtn = values.get(0);
		}

		return rtn;
	}

	public Object get(int idx)
	{
		return values.get(idx);
	}

	public Object[] getAll()
	{
		return values.toArray();
	}

	public int indexOf(Object value)
	{
		return values.indexOf(value);
	}

	public Object set(int idx, Object value)
	{
		return values.set(idx, value);
	}

	public int size()
	{
		return values.size();
	}

	public String toString()
	{
		// Id 7 holding 1 and 2 prints "FlaimAttribute 7: 1, 2".
		StringBuffer sb = new StringBuffer("FlaimAttribute " + id + ": ");
		int numVals = values.size();

		if (numVals > 0)
		{
			for (int i = 0; i < numVals; i++)
			{
				if (i > 0)
				{
					sb.append(", ");
				}
				sb.append(values.get(i));
			}
		}
		else
		{
			sb.append("[No values]");
		}

		return sb.toString();
	}
}

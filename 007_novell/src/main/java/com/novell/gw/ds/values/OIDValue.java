/*
 * Holds an object identifier as an array of int arcs, with the schema sequence, comparison and
 * match behaviour of the other value classes. Constructors and clone copy the array. compare
 * orders arcs as unsigned 32-bit numbers. equals builds on compare and turns a non-OIDValue
 * argument into false.
 */
package com.novell.gw.ds.values;

import com.novell.gw.util.EngineResource;
import com.novell.gw.util.Matchable;
import com.novell.gw.util.NotComparableException;
import com.novell.service.schema.SchemaSequence;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class OIDValue implements SchemaSequence, com.novell.gw.util.Comparable, Matchable, Cloneable, Serializable
{
	/**
	 * Arcs in order. The default constructor leaves it empty, so count is 0 and toString gives "".
	 */
	protected int[] value;
	
	public OIDValue ()
	{
		super ();
		value = new int [0];
	}
	
	public OIDValue (int[] value_)
	{
		super ();
		value = value_.clone ();
	}
	
	public OIDValue (OIDValue value_)
	{
		super ();
		value = value_.value.clone ();
	}
	
	/**
	 * Goes through the int[] constructor, which clones the array, so the copy shares no storage
	 * with this value.
	 */
	public Object clone ()
	{
		return new OIDValue (value);
	}
	
	public int compareTo (Object o) throws Exception
	{
		return compare (o);
	}
	
	public boolean equals (Object o)
	{
		try
		{
			return compare (o)==0;
		}
		catch (NotComparableException e)
		{
			return false;
		}
		catch (IllegalArgumentException e)
		{
			return false;
		}
	}
	
	public String getName ()
	{
		return "";
	}
	
	public String getSyntaxId ()
	{
		return "";
	}
	
	public int count ()
	{
		return value.length;
	}
	
	/**
	 * Each arc is boxed as a signed Integer, so an arc stored as -1 comes out as -1 rather than
	 * the unsigned number toString prints.
	 */
	public Enumeration getValues ()
	{
		Vector list = new Vector (value.length);
		for (int i = 0;i<value.length;i++)
		{
			list.addElement (new Integer (value [i]));
		}
		return list.elements ();
	}
	
	public int[] toIntArray ()
	{
		// This is the held array itself, so writes into it change this value.
		return value;
	}
	
	public String toString ()
	{
		StringBuffer buffer = new StringBuffer ();
		if (value!=null)
		{
			for (int i = 0;i<value.length;i++)
			{
				if (i>0)
					buffer.append (' ');
				// Masking the sign-extended long keeps only the low 32 bits, so -1 prints as
				// 4294967295 and {1,3,6} prints as "1 3 6".
				buffer.append (Long.toString (((long)value [i])&0xffffffffl));
			}
		}
		return buffer.toString ();
	}
	
	public int compare (Object o) throws NotComparableException
	{
		if (o instanceof OIDValue)
		{
			OIDValue oid = (OIDValue)o;
			// Arcs are compared one by one up to the shorter length, as unsigned numbers the way
			// toString prints them. When one value is a prefix of the other, the longer one sorts
			// higher, so {1,3} against {1,3,0} gives -1.
			int length = Math.min (value.length,oid.value.length);
			for (int i=0;i<length;i++)
			{
				if (value [i]!=oid.value [i])
					return ((((long)value [i])&0xffffffffl)<(((long)oid.value [i])&0xffffffffl)) ? -1 : 1;
			}
			if (value.length==oid.value.length)
				return 0;
			return (value.length>oid.value.length) ? 1 : -1;
		}
		else
		{
			throw new IllegalArgumentException (EngineResource.getString("NotOIDValueInstance"));
		}
	}
	
	public boolean matches (String string)
	{
		return false;
	}
	
	public boolean matches (int operator, Object o)
	{
		// Only operator 4 gives true, and o is never examined.
		if (operator==4)
			return true;
		return false;
	}
}

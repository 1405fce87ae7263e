/*
 * Wraps a byte array as a schema sequence value, with ordering and search matching handed to
 * SearchSupport. Constructors and clone copy the array, while getBytes hands out the held array.
 * equals checks lengths before comparing and turns any failure into false.
 */
package com.novell.gw.ds.values;

import com.novell.gw.ds.SearchSupport;
import com.novell.gw.util.EngineResource;
import com.novell.gw.util.Matchable;
import com.novell.gw.util.NotComparableException;
import com.novell.service.schema.SchemaSequence;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class OctetStringValue implements SchemaSequence, com.novell.gw.util.Comparable, Matchable, Cloneable, Serializable
{
	protected byte[] value;
	
	public OctetStringValue ()
	{
		super ();
		value = new byte [0];
	}
	
	public OctetStringValue (byte[] value_)
	{
		super ();
		value = value_.clone ();
	}
	
	public OctetStringValue (OctetStringValue value_)
	{
		super ();
		value = value_.value.clone ();
	}
	
	public Object clone ()
	{
		return new OctetStringValue (value);
	}
	
	public byte[] getBytes ()
	{
		return value;
	}
	
	public int compareTo (Object o) throws Exception
	{
		return compare (o);
	}
	
	public boolean equals (Object o)
	{
		if (o instanceof OctetStringValue)
		{
			OctetStringValue oct = (OctetStringValue)o;
			try
			{
				// Equal lengths are required before compareTo runs, so a difference in length
				// alone gives false.
				if (value.length==oct.count ())
				{
					return (compareTo (o)==0);
				}
			}
			catch (Exception e){}
			// Reached after a length mismatch, a nonzero comparison is returned above, or an
			// exception is swallowed.
			return false;
		}
		else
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
	
	public Enumeration getValues ()
	{
		Vector list = new Vector (value.length);
		for (int i = 0;i<value.length;i++)
		{
			// Each element is boxed as a signed Byte, so 0xFF comes out as -1.
			list.addElement (new Byte (value [i]));
		}
		return list.elements ();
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
				// Masking with 0xff drops sign extension before the hex conversion. There is no
				// zero padding, so bytes 0x0A and 0xFF print as "A FF".
				buffer.append (Integer.toHexString (((int)value[i])&0xff).toUpperCase());
			}
		}
		return buffer.toString ();
	}
	
	public int compare (Object o) throws NotComparableException
	{
		if (o instanceof OctetStringValue)
		{
			return SearchSupport.compareBytes(value,((OctetStringValue)o).getBytes ());
		}
		else
		{
			throw new IllegalArgumentException (EngineResource.getString("NotOctetStringValueInstance"));
		}
	}
	
	public boolean matches (String string)
	{
		return false;
	}
	
	/**
	 * The operand may be a raw byte array or another OctetStringValue. Either way its bytes go
	 * second and this value's bytes third to SearchSupport.compareBytes. Any other type throws
	 * IllegalArgumentException carrying its toString.
	 */
	public boolean matches (int operator, Object o)
	{
		if (o instanceof byte[])
		{
			return SearchSupport.compareBytes (operator,(byte[])o,value);
		}
		else if (o instanceof OctetStringValue)
		{
			return SearchSupport.compareBytes (operator,((OctetStringValue)o).getBytes (),value);
		}
		else
		{
			throw new IllegalArgumentException (o.toString());
		}
	}
}

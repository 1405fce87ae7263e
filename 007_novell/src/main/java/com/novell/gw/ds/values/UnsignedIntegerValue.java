/*
 * Keeps an unsigned 32-bit number in a long so the full range 0 to 4294967295 stays positive. The
 * long constructor masks its input to the low 32 bits, and compare, equals and matches then work
 * on the plain long. matches accepts a Long, a decimal String or any SchemaNumber and delegates to
 * SearchSupport.compareLong.
 */
package com.novell.gw.ds.values;

import com.novell.gw.ds.SearchSupport;
import com.novell.gw.util.EngineResource;
import com.novell.gw.util.Matchable;
import com.novell.gw.util.NotComparableException;
import com.novell.service.schema.SchemaNumber;

import java.io.Serializable;

public class UnsignedIntegerValue implements SchemaNumber, com.novell.gw.util.Comparable, Matchable, Cloneable, Serializable
{
	public static final long INT_MASK = 0xffffffffl;
	protected long value;
	
	public UnsignedIntegerValue ()
	{
		super ();
		value = 0;
	}
	
	public UnsignedIntegerValue (long value_)
	{
		super ();
		// Only the low 32 bits survive: -1 becomes 4294967295 and 4294967296 becomes 0.
		value = value_ & INT_MASK;
	}
	
	public UnsignedIntegerValue (UnsignedIntegerValue value_)
	{
		super ();
		value = value_.value;
	}
	
	public Object clone ()
	{
		return new UnsignedIntegerValue (value);
	}
	
	public int compareTo (Object o) throws Exception
	{
		return compare (o);
	}
	
	public boolean equals (Object o)
	{
		if (o instanceof UnsignedIntegerValue)
		{
			return value == ((UnsignedIntegerValue)o).longValue();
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
	
	/**
	 * Narrowing casts keep the low bits, so 4294967295 gives -1 here and 300 gives 44 from
	 * byteValue.
	 */
	public int intValue ()
	{
		return (int)value;
	}
	
	public long longValue ()
	{
		return value;
	}
	
	public float floatValue ()
	{
		return value;
	}
	
	public double doubleValue ()
	{
		return value;
	}
	
	public byte byteValue ()
	{
		return (byte) value;
	}
	
	public short shortValue ()
	{
		return (short) value;
	}
	
	public String toString ()
	{
		return String.valueOf (value);
	}
	
	public int compare (Object o) throws NotComparableException
	{
		if (o instanceof UnsignedIntegerValue)
		{
			long l = ((UnsignedIntegerValue)o).longValue();
			// Both sides are plain longs, and masked values are never negative, so this matches
			// unsigned order.
			return value>l?1:value<l?-1:0;
		}
		else
		{
			throw new IllegalArgumentException (EngineResource.getString("NotUIValueInstance"));
		}
	}

	public boolean matches (String string)
	{
		return false;
	}
	
	public boolean matches (int operator, Object o)
	{
		if (o instanceof Long)
		{
			return SearchSupport.compareLong (operator,((Long)o).longValue(),value);
		}
		else if (o instanceof String)
		{
			try
			{
				// A String operand is parsed as a decimal long without masking. Text that does not
				// parse becomes IllegalArgumentException carrying the text.
				return SearchSupport.compareLong (operator,Long.parseLong ((String)o),value);
			}
			catch (NumberFormatException e)
			{
				throw new IllegalArgumentException (o.toString());
			}
		}
		else if (o instanceof SchemaNumber)
		{
			return SearchSupport.compareLong (operator,((SchemaNumber)o).longValue(),value);
		}
		else
		{
			throw new IllegalArgumentException (o.toString());
		}
	}
}

/*
 * Wraps a String as a schema string value with a per-instance case-sensitivity flag. equals and
 * matches honour that flag, while compare always uses String.compareTo and stays case-sensitive.
 * matches expands filter escapes in the operand before handing it to SearchStringComponent.
 */
package com.novell.gw.ds.values;

import com.novell.gw.util.FilterEscapes;
import com.novell.gw.util.EngineResource;
import com.novell.gw.util.Matchable;
import com.novell.gw.util.NotComparableException;
import com.novell.service.rfc1960.SearchStringComponent;
import com.novell.service.schema.SchemaString;

import java.io.Serializable;

public class StringValue implements SchemaString, com.novell.gw.util.Comparable, Matchable, Cloneable, Serializable
{
	protected String value;
	/**
	 * Off by default; only setCaseSensitive and the copy constructor change it.
	 */
	protected boolean caseSensitive = false;
	
	public StringValue ()
	{
		super ();
		value = "";
	}
	
	public StringValue (String value_)
	{
		super ();
		value = value_;
	}
	
	public StringValue (byte value_[])
	{
		super ();
		// Decodes the bytes with the platform default charset.
		value = new String (value_);
	}
	
	public StringValue (StringValue value_)
	{
		super ();
		value = new String (value_.value);
		caseSensitive = value_.caseSensitive;
	}
	
	public Object clone ()
	{
		return new StringValue (value);
	}
	
	public void setCaseSensitive (boolean caseSensitive)
	{
		this.caseSensitive = caseSensitive;
	}
	
	public boolean getCaseSensitive ()
	{
		return caseSensitive;
	}
	
	public int compareTo (Object o) throws Exception
	{
		return compare (o);
	}
	
	public boolean equals (Object o)
	{
		if (o instanceof StringValue)
		{
			// Only this object's flag is consulted; the other value's flag is ignored.
			if (caseSensitive)
				return value.equals (((StringValue)o).stringValue());
			else
				return value.equalsIgnoreCase (((StringValue)o).stringValue());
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
	
	public String stringValue ()
	{
		return value;
	}
	
	public String toString ()
	{
		return stringValue ();
	}
	
	public int compare (Object o) throws NotComparableException
	{
		if (o instanceof StringValue)
		{
			// Case-sensitive whatever the flag: "a" against "B" is positive, since 'a' (97) sorts
			// after 'B' (66).
			return value.compareTo (((StringValue)o).stringValue());
		}
		else
		{
			throw new IllegalArgumentException (EngineResource.getString("NotStringValueInstance"));
		}
	}
	
	public boolean matches (String string)
	{
		return false;
	}
	
	/**
	 * Accepts a plain String or any SchemaString. Its text has escapes expanded, then goes as the
	 * pattern, with this value and the flag, to SearchStringComponent.compareString. Other types
	 * throw IllegalArgumentException.
	 */
	public boolean matches (int operator, Object o)
	{
		if (o instanceof String)
		{
			return SearchStringComponent.compareString (operator,FilterEscapes.expandEscapes((String)o),value,caseSensitive);
		}
		else if (o instanceof SchemaString)
		{
			return SearchStringComponent.compareString (operator,FilterEscapes.expandEscapes(((SchemaString)o).stringValue()),value,caseSensitive);
		}
		else
		{
			throw new IllegalArgumentException (o.toString());
		}
	}
}

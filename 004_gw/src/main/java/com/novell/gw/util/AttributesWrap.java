package com.novell.gw.util;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * AttributesWrap provides access to Attributes so the contents of the
 * Attribute can be accessed by classes that don't need or want to understand
 * JNDI.
 */
public class AttributesWrap
{
	private Attributes attrs = null;
	
	/**
	 * Constructor
	 **/
	public AttributesWrap( Attributes attrs )
	{
		this.attrs = attrs;
	}
	
	/**
	 * returns the raw attributes
	 * 
	 * @return Attributes
	 **/
	public Attributes getAttributes()
	{
		return attrs;
	}
	
	/**
	 * returns the requested Integer attribute.
	 *
	 * @param id String, attribute id
	 * @return Integer
	 **/
	public Integer getInteger( String id )
	{
		Integer value = null;
		
		try
		{
			Attribute attr = attrs.get( id );

			// Throws ClassCastException if the stored value is not an Integer. Gives null when the
			// attribute is absent or on NamingException.
			if ( attr != null )
				value = (Integer) attr.get();
		}
		catch ( NamingException ne )
		{
       		Debug.traceException( ne );
		}
		
		return value;
	}
	
	/**
	 * returns the requested String attribute.
	 * 
	 * @param id String, attribute id
	 * @return String
	 **/
	public String getString( String id )
	{
		String value = null;
		
		try
		{
			Attribute attr = attrs.get( id );

			// Throws ClassCastException if the stored value is not a String.
			if ( attr != null )
				value = (String) attr.get();
		}
		catch ( NamingException ne )
		{
       		Debug.traceException( ne );
		}
		
		return value;
	}

	/**
	 * returns the requested Object attribute.
	 * 
	 * @param id String, attribute id
	 * @return Object, or null
	 **/
	public Object getObject( String id )
	{
		Object value = null;
		
		try
		{
			Attribute attr = attrs.get( id );

			// Only the first value of the attribute is returned.
			if ( attr != null )
				value = attr.get();
		}
		catch ( NamingException ne )
		{
       		Debug.traceException( ne );
		}
		
		return value;
	}
	
	/**
	 * puts the specified Object at the given id
	 * 
	 * @param id String, attribute id
	 * @param value Object, object to put at id, can be null
	 **/
	public void putObject( String id, Object value )
	{
		// A null value removes the attribute instead of storing null.
		if ( value == null )
			attrs.remove( id );
		else
			attrs.put( id, value );
	}
	
	/**
	 * returns a list of all attributes
	 *
	 * @return String
	 **/
	public String toString()
	{
		String value = "AttributesWrap: ";
		
		try
		{
			// Each attribute goes on its own line. If enumeration fails part way, the lines
			// gathered so far are still returned.
			NamingEnumeration ne = attrs.getAll();

			while ( ne.hasMore() )
				value += "\n" + ne.next();
		}
		catch ( NamingException ne )
		{
       		Debug.traceException( ne );
		}
		
		return value;
	}
	
	/**
	 * Returns an int attribute that is assumed to be
	 * present, if the attribute is null, a trace msg is
	 * written and -1 is returned.
	 *
	 * @param id String, attr id
	 * @return int, or -1
	 **/
	public int getInt( String id )
	{
		Integer value = getInteger( id );
		
		// A missing attribute maps to -1, the same result as a stored -1.
		if ( value == null )
		{
       		if ( Debug.trace ) Debug.trace( "AttributesWrap.getInt: NULL value - returning -1" );
			return -1;
		}

		return value.intValue();
	}

}

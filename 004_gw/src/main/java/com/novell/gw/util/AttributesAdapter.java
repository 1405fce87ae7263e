package com.novell.gw.util;

import com.novell.gw.directory.GwSearchResult;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * This class takes in Attributes or a GwSearchResult object in the
 * constructor and gives access to the first value of an attribute by
 * name or by numeric id.
 */
public class AttributesAdapter
{
	private Attributes attrs;

	/**
	 * Constructor 
	 *
	 * @param result GwSearchResult
	 * @param realAttributes boolean, when true, call result.getRealAttributes(), otherwise, result.getAttributes();
	 *        falls back to result.getAttributes() if getRealAttributes() fails
	 **/
	public AttributesAdapter( GwSearchResult result, boolean realAttributes )
	{
		// If getRealAttributes throws NamingException, the plain attributes are used instead, so
		// attrs is still set.
		try
		{
			if ( realAttributes )
				attrs = result.getRealAttributes();
			else
				attrs = result.getAttributes();
		}
		catch ( NamingException ne )
		{
			Debug.traceException( ne );
			attrs = result.getAttributes();
		}
	}
	
	/**
	 * Constructor 
	 *
	 * @param attrs Attributes
	 **/
	public AttributesAdapter( Attributes attrs )
	{
		this.attrs = attrs;
	}
	
	/**
	 * getAttrValue
	 * 
	 * @param index int
	 * @return Object
	 **/
	public Object getAttrValue( int index )
	{
		// Numeric ids are looked up as their decimal string: index 3 reads attribute "3".
		return getAttrValue( String.valueOf( index ) );
	}
	
	/**
	 * getAttrValue 
	 *
	 * @param name String
	 * @return Object, or null
	 **/
	public Object getAttrValue( String name )
	{
		try
		{
			Attribute attr = attrs.get( name );

			if ( attr == null )
				return null;
			
			// Only the first value of a multi-valued attribute is returned. A missing attribute
			// and a lookup error both give null.
			return attr.get();
		}
		catch ( NamingException ne )
		{
			Debug.traceException( ne );
			return null;
		}
	}
	
}

package com.syreren;

import java.awt.ComponentOrientation;

/**
 * This is the helper class for creating strings dealing with component 
 * orientations.
 */
public class OrientableStringBuilder
{
	/**
	 * Stores the text orientation.  It is specified by component orientation in the 
	 * constructor parameter. 
	 */
	private boolean leftToRight;
	
	/**
	 * Stores inner string builder which do real work of specified string construction.
	 */
	private StringBuilder builder = new StringBuilder();
	
	/**
	 * Construct the builder class instance
	 * 
	 * @param direction Specifies text orientation for the string being built
	 */
	public OrientableStringBuilder( ComponentOrientation direction )
	{
		// The direction is fixed here; a null orientation throws NullPointerException.
		leftToRight = direction.isLeftToRight();
	}
	
	/**
	 * Construct the builder class instance
	 * 
	 * @param leftToRight Specifies text orientation for the string being built
	 */
	public OrientableStringBuilder( boolean leftToRight )
	{
		this.leftToRight = leftToRight;
	}
	
	/**
	 * Return the constructed string
	 * 
	 * @return the constructed string
	 */
	public String toString()
	{
		// Reading leaves the builder unchanged; further appends continue from the current text.
		return builder.toString();
	}
	
	/**
	 * Append String to this string
	 * 
	 * @param str String to append
	 * @return this OrientableStringBuilder
	 */
	public OrientableStringBuilder append( String str )
	{
		// Right-to-left mode prepends each piece without reversing it. Appending "ab" then "cd"
		// gives "abcd" left-to-right but "cdab" right-to-left.
		if ( leftToRight )
		{
			builder.append( str );
		}
		else
		{
			builder.insert( 0, str );
		}
		
		return this;
	}
	
	/**
	 * Append character to this string
	 * 
	 * @param c Character to append
	 * @return this OrientableStringBuilder
	 */
	public OrientableStringBuilder append( char c )
	{
		if ( leftToRight )
		{
			builder.append( c );
		}
		else
		{
			builder.insert( 0, c );
		}
		
		return this;
	}
	
	/**
	 * Append integer to this string
	 * 
	 * @param i Integer to append
	 * @return this OrientableStringBuilder
	 */
	public OrientableStringBuilder append( int i )
	{
		if ( leftToRight )
		{
			builder.append( i );
		}
		else
		{
			// The number is inserted as decimal text with its digits in normal order: 12 then 3
			// gives "312".
			builder.insert( 0, i  );
		}
		
		return this;
	}
}

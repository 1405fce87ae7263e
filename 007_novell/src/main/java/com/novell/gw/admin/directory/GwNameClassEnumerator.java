/*
 * Adapts a plain Enumeration to JNDI's NamingEnumeration and hands back its elements as
 * NameClassPair values. Both enumeration styles share the one wrapped enumeration: hasMore
 * delegates to hasMoreElements and nextElement delegates to next. The field is set to null once
 * the enumeration is exhausted or closed, and after that every call reports no more elements.
 */
package com.novell.gw.admin.directory;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
An enumerator of NameClassPairs.
*/
class GwNameClassEnumerator implements NamingEnumeration
{
	/********************************************************************************
	Private vars.
	*/
	private Enumeration enumeration;



	/********************************************************************************
	Constructors
	*/

	/**
	 * Constructs a name enumeration over the given enumeration.
	 */
	public GwNameClassEnumerator(Enumeration enumdile) throws NamingException 
	{
		enumeration = enumdile;
	}



	/********************************************************************************
	Public methods..
	*/

	/**
	 * Closes the enumeration once it is exhausted.
	 */
	public boolean hasMoreElements() 
	{
		// A null enumeration, whether from close or passed to the constructor, reads as empty
		// instead of failing.
		if (enumeration == null) return false;
		boolean hasMore = enumeration.hasMoreElements();
		if (!hasMore) this.close();
		return hasMore;
	}

	public boolean hasMore() throws NamingException
	{
		return hasMoreElements();
	}

	public Object nextElement()
	{
		return next();
	}

	public Object next() 
	{
		if (hasMoreElements())
		{
			// Each element must be a NameClassPair, or this cast throws ClassCastException.
			return (NameClassPair)enumeration.nextElement();
		}
		throw new java.util.NoSuchElementException();
	}
 
	public void close()
	{
		enumeration = null;
	}
}

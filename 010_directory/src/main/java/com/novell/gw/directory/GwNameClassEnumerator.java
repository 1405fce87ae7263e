/*
 * Adapts a plain Enumeration of NameClassPair values to NamingEnumeration, with every read and
 * test going through hasMoreElements, which drops the source once it is used up.
 */
package com.novell.gw.directory;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;

/**
 * This is the simple NameClassPair enumerator class.  
 */

class GwNameClassEnumerator
  implements NamingEnumeration
{
    private Enumeration   objEnum;

    public GwNameClassEnumerator(Enumeration objEnum)
    {
    	super();

    	this.objEnum = objEnum;
    }

    public boolean hasMoreElements()
    {
    	boolean  hMore = false;

    	if (objEnum != null)
    	{
    		// Once the source is exhausted it is dropped, so later calls return false without
    		// touching it again.
    		if (!(hMore = objEnum.hasMoreElements()))
    		{
    			/*
    			there are no more elements in the enumeration
    			close it
    			*/
    			close();
    		}
    	}
    	return (hMore);
    }

    public boolean hasMore()
    {
    	return (hasMoreElements());
    }

    public Object nextElement()
    {
    	return (next());
    }

    public Object next()
    {
    	// Any element that is not a NameClassPair fails this cast with ClassCastException.
    	if (hasMoreElements())
    		return ((NameClassPair)objEnum.nextElement());
    	throw (new NoSuchElementException());
    }

    public void close()
    {
    	// Only the reference is released.
    	objEnum = null;
    }
}

package com.novell.gw.admin.directory;

import com.novell.gw.util.Debug;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.NoSuchElementException;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
An enumerator of SearchResults.
*/
public class GwSearchResultEnumerator
	implements NamingEnumeration, Cloneable
{
	/********************************************************************************
	Private vars.
	*/
	private FObjIterator iterator;

	/**
	 * The attribute with this id is removed from each result's attributes and used as the result's
	 * name.
	 */
	private int nameAttr;
	private int newRecordType;
	
	/**
	 * Limits the nextElement() warning to the first call on each instance; a clone copies the
	 * current count.
	 */
	private int callCount = 0;

	/********************************************************************************
	Constructor(s).
	*/

	/**
	 * Wraps an object iterator so its objects are returned as search results.
	 */
	public GwSearchResultEnumerator(int recordType, FObjIterator objIterator, int aNameAttr) throws NamingException
	{
		this.newRecordType = recordType;
		this.iterator = objIterator;
		this.nameAttr = aNameAttr;
	}

	/********************************************************************************
	Public methods
	*/
	/**
	 * Returns a copy of this enumerator with its own copy of the iterator,
	 * or null if cloning is not supported.
	 */
	public Object clone()
	{
		GwSearchResultEnumerator c = null;
		try
		{
			// The shallow copy would share the iterator, so it is cloned to let each enumerator
			// move on its own.
			c =  (GwSearchResultEnumerator) super.clone();
			if (c.iterator != null)
			{
				c.iterator = (FObjIterator)c.iterator.clone();
			}
		}
		catch (CloneNotSupportedException e)
		{
		}
		return c;
	}


	/**
	 * Returns the attribute id used as the object's name.
	 */
	public int getNameAttr()
	{
		return nameAttr;
	}


	public boolean hasEnum()
	{
		return (iterator != null);
	}


	/**
	 * Move to the object "starting" with (the object which is defined by) the object.
	 */
	public int moveTo(FObj fobj)
	{
		// Every navigation and count method returns 0 once the iterator is null, whether it was
		// never supplied or close() was called.
		if (iterator == null)
		{
			return 0;
		}
		return (iterator.moveTo(fobj));
	}

	/**
	 * Move to the object "starting" with (the object which is defined by) the object.
	 */
	public int moveTo(FObj fobj, int type)
	{
		if (iterator == null)
		{
			return 0;
		}
		return (iterator.moveTo(fobj, type));
	}

	/**
	 * Move to the object "starting" with (the object which is defined by) the FDN.
	 */
	public int moveTo(int type, String fdn)
	{
		if (iterator == null)
		{
			return 0;
		}
		return (iterator.moveTo(type, fdn));
	}

	/**
	 * Move to the object "starting" with (the object which is defined by) the FDN.
	 * @param fdn     the FDN to start at
	 */
	public int moveTo(int type, String fdn, int matchType)
	{
		if (iterator == null)
		{
			return 0;
		}
		return (iterator.moveTo(type, fdn, matchType));
	}

	/**
	 * Move to the object which is "after" the key.
	 */
	public int moveTo(int keyField, int keyValue)
	{
		if (iterator != null)
		{
			return (iterator.moveTo(keyField, keyValue));
		}
		return (0);
	}

	/**
	 * Move to the object which is "after" the key.
	 */
	public int moveTo(FKey key, int flags)
	{
		if (iterator != null)
		{
			return (iterator.moveTo(key, flags));
		}
		return (0);
	}

	public void setBufferSize(int numberRead)
	{
		if (iterator == null)
		{
			return;
		}
		iterator.setBufferSize(numberRead);
	}

	public int getBufferSize()
	{
		if (iterator == null)
		{
			return (0);
		}
		return (iterator.getBufferSize());
	}




	public boolean hasMoreElements()
	{
		return (iterator != null?iterator.hasMoreElements():false);
	}

	public boolean hasPrevElements()
	{
		return (iterator != null?iterator.hasPrevElements():false);
	}

	public boolean hasMore() throws NamingException
	{
		return hasMoreElements();
	}

	/**
	 * Logs a one-time warning with a stack trace, then delegates to next().
	 * Returns null if next() throws a NamingException.
	 */
	public Object nextElement()
	{
		// Only the first call on this instance logs the warning with its stack trace.
		if (this.callCount == 0)
		{
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			(new Throwable()).printStackTrace(pw);
			pw.flush();
			Debug.traceDlg("WARNING:  Calls to nextElement() may generate an UnsupportedOperationException in the future.  The preferred method call is next().  See stack trace below:\n\n" + sw.toString()); //$NON-NLS-1$
			this.callCount++;
		}
		try
		{
			return next();
		}
		catch (NamingException npe)
		{
		}
		// A NamingException from next() is swallowed, so nextElement() returns null.
		return (null);
	}

	public Object next() throws NamingException
	{
		if (iterator == null)
		{
			throw new java.util.NoSuchElementException();
		}
		FObj fobj = (FObj)iterator.nextElement();
		// A null from the iterator is treated as the end, the same as having no iterator.
		if (fobj == null)
		{
			throw new java.util.NoSuchElementException();
		}

		String fdn = null;
		Attributes attrs = fobj.getAll();
		
		// Removing the name keeps it out of the returned attributes. A result without it has a
		// null name, except for record type 116, which is named "MTA".
		Attribute name = attrs.remove(String.valueOf(nameAttr));
		if (name != null)
		{
			fdn = (String)name.get();
		}
		else
		{
			// MTA objs don't contain this attr, so this is a special case
			if (newRecordType == 116)
				fdn = "MTA"; //$NON-NLS-1$
		}	
	
		return(new GwSearchResult(fdn, (Object)fobj, attrs));
	}

	/**
	 * Returns the previous object that has a name, or null if there is none.
	 */
	public Object prev() throws NamingException
	{
		if (iterator == null)
		{
			return(null);
		}

		while (true)
		{
			// Unlike next(), there is no "MTA" fallback here: objects without the name attribute
			// are skipped until a named one or the start is reached.
			FObj fobj = (FObj)iterator.prevElement();
			if (fobj == null)
			{
				break;
			}
			Attributes attrs = fobj.getAll();
	
			String name;
			Attribute attrName = attrs.remove(String.valueOf(nameAttr));
			if (attrName != null)
			{
				name = (String)attrName.get();
			}
			else
			{
				// Skip objects without a name attribute.
				continue;
			}
			return(new GwSearchResult(name, (Object)fobj, attrs));
		}
		return(null);
	}

	/**
	 * Builds a search result for the object with the given DRN, limited to
	 * the given attribute ids when retAttrs is not null.
	 */
	public GwSearchResult getSearchResultForDRN(
											int drn, String[] retAttrs) throws NamingException
	{

		// Needs an open iterator; after close() this line throws NullPointerException.
		FObj fobj = iterator.getFDoc().getObjectByDRN(newRecordType, drn);
		String name = null;
		Attributes attrs;

		if (fobj == null)
		{
			throw new java.util.NoSuchElementException();
		}
		
		// Each retAttrs entry must be a decimal attribute id such as "50035", or parseInt throws.
		// Null entries and absent attributes are left out.
		if (retAttrs != null)
		{
			attrs = new BasicAttributes();
			for (int i=0; i<retAttrs.length; i++)
			{
				if (retAttrs[i] == null)
				{
					continue;
				}
				Attribute attr = fobj.getAttribute(Integer.parseInt(retAttrs[i]));
				if (attr != null)
				{
					attrs.put(attr);
				}
			}
		}
		else
		{
			attrs = fobj.getAll();
		}

		// When retAttrs omits the name attribute id, the name stays null unless the record type is
		// 116.
		Attribute attrName = attrs.remove(String.valueOf(nameAttr));
		if (attrName != null)
		{
			name = (String)(attrName.get());
		}
		else
		{
			// MTA objs don't contain this attr, so this is a special case
			if (newRecordType == 116)
			{
				name = "MTA"; //$NON-NLS-1$
			}
		}
	
		return (new GwSearchResult(name, (Object)fobj, attrs));
	}


	public int getCount()
	{
		if (iterator == null)
		{
			return(0);
		}
		return (iterator.getCount());
	}


	public int start()
	{
		if (iterator == null)
		{
			return(0);
		}
		return (iterator.start());
	}


	public int startFromEnd()
	{
		if (iterator == null)
		{
			return(0);
		}
		return (iterator.startFromEnd());
	}

	public int skip(int numObjs)
	{
		if (iterator == null)
		{
			return(0);
		}
		return (iterator.skip(numObjs));
	}
	
	public int compareRecsByDrn(int drn1, int drn2)
	{
		// -100 is returned only when there is no iterator.
		int rValue = -100;
		if (iterator != null)
		{
			rValue = iterator.compareRecsByDrn(drn1, drn2);
		}
		return (rValue);
	}

	
	public int getPrevAdjacentDrn(int nLevel)
	{
		// Unlike the other methods, these two do not check for a closed iterator.
		return (iterator.getAdjacentDrn(nLevel, false));
	}
	
	public int getNextAdjacentDrn(int nLevel)
	{
		return (iterator.getAdjacentDrn(nLevel, true));
	}

	public void close() throws NamingException
	{
		iterator = null;
	}
}

package com.novell.gw.directory;

import com.novell.gw.util.Debug;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.NoSuchElementException;

import javax.naming.CommunicationException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * Wraps an FObjIterator as a NamingEnumeration of GwSearchResult. After close() the iterator is
 * null. Most cursor methods then return 0, false or null instead of failing, while next() throws
 * NoSuchElementException.
 */
public class GwSearchResultEnumerator
		  implements NamingEnumeration, Cloneable
{
	private FObjIterator objEnum;
	private final int newRecordType;
	/*
	**	This is the attribute ID for the attribute that is the
	**	RDN of the object.
	*/
	private final int	nameAttr;
	private int callCount = 0;

	/**
	 * Construct a GwSearchResultEnumerator from an FObjIterator.  
	 * Constructs a SearchResult object based on the result information contained
	 * in the FObj.
	 * @param  recordType represents the record type of the objects.
	 * @param  objEnum the iterator over the matching objects.
	 * @param  nameAttr represents RDN of the object.
	 */
	public GwSearchResultEnumerator(int recordType, FObjIterator objEnum, 
			int nameAttr)
	{
		super();
		this.newRecordType = recordType;
		this.objEnum = objEnum;
		this.nameAttr = nameAttr;
	}

    /**
     *  Makes a clone of the GwSearchResultEnumerator
     *  @return Object representing a clone of the Object
     */
    public Object clone()
    {
    	GwSearchResultEnumerator  ge;
    	try
    	{
    		// The iterator is cloned too, so the copy moves its own cursor. If cloning fails, null
    		// is returned rather than an exception.
    		ge = (GwSearchResultEnumerator)super.clone();
    		if (ge.objEnum != null)
    		{
    			ge.objEnum = (FObjIterator)ge.objEnum.clone();
			}
		}
		catch (CloneNotSupportedException trap)
		{
    		ge = null;
		}
		return (ge);
	}

    /**
     * This method returns the ID of the name attribute
	 * @return int representing the ID of the name attribute
     */
	public int	getNameAttr()
	{
		return (this.nameAttr);
	}

    /**
     * This method tells whether an FObjIterator is attached
	 * @return true if FObjIterator is not NULL
     */
	public boolean		hasEnum()
	{
		return (objEnum != null);
	}

	private int  moveTo(FObj refObj)
		throws CommunicationException
	{
		if (objEnum == null)
		{
			return (0);
		}
		return (objEnum.moveTo(refObj));
	}

	private int  moveTo(FObj refObj, int numObjects)
		throws CommunicationException
	{
		if (objEnum == null)
		{
			return (0);
		}
		return (objEnum.moveTo(refObj, numObjects));
	}

	public int  moveTo(int field, String value)
		throws CommunicationException
	{
		if (objEnum == null)
		{
			return (0);
		}
		return (objEnum.moveTo(field, value));
	}


	public int  moveTo(int field, String value, int numObjects)
		throws CommunicationException
	{
		if (objEnum == null)
		{
			return (0);
		}
		return (objEnum.moveTo(field, value, numObjects));
	}

	public int  moveTo(int field, int valueType)
		throws CommunicationException
	{
		if (objEnum != null)
		{
			return (objEnum.moveTo(field, valueType));
		}
		return (0);
	}

	public int  moveTo(Attributes keyAttrs, int numObjects)
		throws CommunicationException
	{
		if (objEnum != null)
		{
			// Builds a key from keyAttrs. Each attribute ID must be a decimal field number, or
			// NumberFormatException is thrown. Each value must be an Integer or a String.
			FKey						flaimKey = objEnum.createFkey();

			NamingEnumeration	attrNamesVals = null;
			Attribute			attrNameVal;
			int					id;

			try
			{
				attrNamesVals = keyAttrs.getAll();
				while (attrNamesVals.hasMore() == true)
				{
					attrNameVal = (Attribute)attrNamesVals.next();
					id = Integer.parseInt(attrNameVal.getID());
					Object attrValue = attrNameVal.get();
					if (attrValue instanceof Integer)
					{
						int value = ((Integer)attrValue).intValue();
						flaimKey.add(id, value);
					}
					else if (attrValue instanceof String)
					{
						flaimKey.add(id, (String)attrValue);
					}
					else
					{
						throw(new IllegalArgumentException(
							"Invalid value type for KEY attribute "+id+
							" sent into moveTo(): "+
							(attrValue == null ? "null" :
							attrValue.getClass().toString())));
					}
				}
			}
			catch (NamingException e)
			{
				// A NamingException while reading keyAttrs is only traced. The move then uses
				// whatever fields were added before it.
				Debug.traceException(e);
			}

			return (objEnum.moveTo(flaimKey, numObjects));
		}

		return (0);
	}

	private int  moveTo(FKey flaimKey, int numObjects)
		throws CommunicationException
	{
		if (objEnum != null)
		{
			return (objEnum.moveTo(flaimKey, numObjects));
		}
		return (0);
	}

    /**
     * This method sets the buffer size for the NamingEnumeration.
     * @param intBufferSize represents the size of the buffer to set.
     *
     */
	public void  setBufferSize (int intBufferSize)
	{
		if (objEnum == null)
		{
			return;
		}
		objEnum.setBufferSize(intBufferSize);
	}

    /**
     * This method gets the buffer size for the NamingEnumeration.
     *
     */
	public int  getBufferSize ()
	{
		if (objEnum == null)
		{
			return (0);
		}
		return (objEnum.getBufferSize());
	}

    /**
     * This method tests if this enumeration contains more elements.
     * @return true if this enumeration contains more elements; 
     *			false otherwise.
     */
	public boolean hasMoreElements()
	{
		boolean hMoreE = false;

		try
		{
			if (objEnum != null)
			{
				// A NamingException is traced and reported as no more elements.
				hMoreE = objEnum.hasMore();
			}
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
		}
		return (hMoreE);
	}

    /**
     * This method tests if there are elements before the current retrieval cursor.
     * @return true if there are previous elements; 
     *			false otherwise.
     */
    public boolean  hasPrevElements()
    throws CommunicationException
    {
        boolean hPrevE = false;

        if (objEnum != null)
        {
            hPrevE = objEnum.hasPrev();
        }
        return (hPrevE);
    }

    /**
     * This method tests if this enumeration contains more elements.
     * @return true if this enumeration contains more elements; 
     *			false otherwise.
     * @throws NamingException if the iterator cannot tell, e.g. on a communication error.
     */
    public boolean  hasMore()
    throws NamingException
    {
    	return (objEnum != null && objEnum.hasMore());
    }

    /**
     * Returns the object at the current retrieval cursor in the attached FObjIterator
     * @return the object at the current retrieval cursor in 
     * 		   the FObjIterator; null if a NamingException occurs.
     */
	public Object nextElement()
	{
		// The warning is shown once per enumerator, not once per call.
		if (callCount == 0)
		{
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			(new Throwable()).printStackTrace(pw);
			pw.flush();
			String stackTrace = sw.toString();
			Debug.traceDlg("WARNING:  Calls to nextElement() may generate an " +
				"UnsupportedOperationException " +
				"in the future.  The preferred method call is next()." +
				"  See stack trace below:\n\n" + stackTrace);
			++callCount;
		}

		// Enumeration.nextElement cannot throw checked exceptions, so a NamingException becomes a
		// null return. NoSuchElementException from next() still propagates.
		try
		{
			return(next());
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
		}
		return (null);
	}

    /**
     * Returns the object at the current retrieval cursor in the attached FObjIterator
     * @return the object at the current retrieval cursor in 
     * 		   the FObjIterator
     * @throws NoSuchElementException if there is no such object.
     */
    public Object  next()
    throws NamingException
    {
        if (objEnum == null)
            throw (new NoSuchElementException());

        FObj	flaimObj;

    	flaimObj = (FObj)(objEnum.next());
    	// A null from the iterator marks the end and becomes NoSuchElementException, as
    	// NamingEnumeration callers expect.
    	if (flaimObj == null)
    	{
    		throw (new NoSuchElementException());
    	}
    	Attributes		attributes = flaimObj.getAll();
    	return (new GwSearchResult(nameAttr, flaimObj, attributes));
    }

    /**
     * Returns the object before that at the current retrieval cursor in the attached 
     * FObjIterator
     * @return the previous object in 
     * 		   the FObjIterator; null if there is none.
     */
    public Object  prev()
    throws NamingException
    {
        if (objEnum == null)
        	return (null);

        FObj flaimObj = (FObj)(objEnum.prev());
        // Unlike next(), moving past the first element returns null.
        if (flaimObj == null)
            return (null);
    	
        Attributes	attributes = flaimObj.getAll();
    	return  (new GwSearchResult(nameAttr, flaimObj, attributes));
    }

    public GwSearchResult   getSearchResultForDRN(
        int   intObjectDRN,
        String[] attrIDs)
    throws NamingException
    {
    	// The lookup goes by DRN through the iterator's document and does not depend on the cursor
    	// position. An unknown DRN raises NoSuchElementException.
    	FDoc   fileServer = objEnum.getFDoc();
    	FObj	flaimObj = fileServer.getGWObjectByDRN(
    		newRecordType, intObjectDRN);
    	if (flaimObj == null)
    		throw (new NoSuchElementException());

    	Attributes  attributes = null;
    	// A null attrIDs returns all attributes. Otherwise null entries are skipped, and each ID
    	// must parse as an integer. Attributes the object lacks are left out.
    	if (attrIDs != null)
    	{
    		attributes = new BasicAttributes();
    		Attribute		attribute;

			for (int i = 0; i < attrIDs.length; i++)
			{
				if(attrIDs[i] != null)
				{
					attribute = flaimObj.getAttribute(Integer.parseInt(attrIDs[i]));
					if (attribute != null)
					{
						attributes.put(attribute);
					}
				}
			}
		}
		else
		{
			attributes = flaimObj.getAll();
		}
		return (new GwSearchResult(nameAttr, flaimObj, attributes));
	}

	public int  getCount()
	throws CommunicationException
	{
		if (objEnum == null)
		{
			return (0);
		}
		return (objEnum.getCount());
	}

    public int  start()
	throws CommunicationException
   {
		if (objEnum == null)
		{
			return (0);
		}
    	return (objEnum.start());
    }

    public int  startFromEnd()
	throws CommunicationException
   {
    	if (objEnum == null)
    	{
    		return (0);
		}
    	return (objEnum.startFromEnd());
    }

    public int  skip(int intNumToSkip)
    {
    	if (objEnum == null)
    	{
    		return (0);
		}
    	return (objEnum.skip(intNumToSkip));
    }

    public int  compareRecsByDrn(int intDrn1, int intDrn2)
	throws CommunicationException
   {
    	// Without an iterator, -100 is returned in place of a comparison result.
    	int rc = -100;
		if (objEnum != null)
		{
    		rc = objEnum.compareRecsByDrn(intDrn1, intDrn2);
		}
    	return (rc);
    }

    public int  getPrevAdjacentDrn(int recordDrn)
	throws CommunicationException
    {
    	return (objEnum.getAdjacentDrn(recordDrn, false));
    }

    public int  getNextAdjacentDrn(int recordDrn)
	throws CommunicationException
    {
    	return (objEnum.getAdjacentDrn(recordDrn, true));
    }

    public void close()
    {
    	// A second close finds the iterator already null and does nothing.
    	if (objEnum != null)
    	{
    		objEnum.close();
    		objEnum = null;
    	}
    }
}

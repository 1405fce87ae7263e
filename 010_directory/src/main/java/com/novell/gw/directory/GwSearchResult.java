package com.novell.gw.directory;

import com.novell.gw.util.Dho;

import javax.naming.CommunicationException;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;

/**
 * This is the Searchresult class.
 */
public class GwSearchResult
  extends SearchResult
{
	private static final long	serialVersionUID = 1L;

    private FObj    flaimObj;
    private int     namingId;

    /** 
     * Constructs a SearchResult from an object.  Assumes the default 
     * relative resolution of search results; that is, the 
     * name is relative to the target context of the search. 
     */
	public GwSearchResult(int nameAttr, FObj flaimObj, 
		   Attributes attributes)
	throws NamingException
	{
    	// The name starts as null and is set below from the naming attribute. That attribute's ID
    	// is the decimal form of nameAttr, so 3 looks up "3". Its value must be a String.
    	super(null, null, attributes);
    	this.namingId = nameAttr;
    	this.flaimObj = flaimObj;
    	Attribute  nameAttribute = attributes.get(String.valueOf(nameAttr));
    	if (nameAttribute != null)
    		setName((String)nameAttribute.get());

        else if (flaimObj.getNewObjectType() == 116)
        {
           // Objects of type 116 that have no naming attribute get the fixed name "MTA". Any other
           // object keeps a null name.
           setName("MTA");
        }
    }

    public int  getNamingId()
    {
    	return (this.namingId);
    }

    /** 
     * Retrieves the GwDirContext subcontext named by this search result.
     * The name in this result is assumed to be relative to the context 
     * being searched; thus contextToSearch must be the same context that
     * was searched to obtain the SearchResult
     */
    public GwDirContext getGwDirContext(GwDirContext contextToSearch)
    throws NamingException
    {
        GwDirContext	srGWDirContext = null;
        // Refreshed first so the type read below and the wrapped context reflect the current
        // record.
        flaimObj.objRefresh();
        /*
        **	for a post office, read its ID attribute
        */

        int newRecordType = flaimObj.getNewObjectType();
        if (newRecordType == 109)
        {
            Attribute	dsrID = flaimObj.getAttribute(50075);
            int mboxID;
            if (dsrID != null)
            {
                mboxID = ((Integer)dsrID.get()).intValue();
            }
        }

		// getName() must be relative to contextToSearch, as the method doc requires.
		srGWDirContext = contextToSearch.wrapFObjInDirContext(getName(), 
			   flaimObj);

         // The distinguished name is stored on the implementation. The cast requires
         // wrapFObjInDirContext to give a GwComponentDirContext implementation.
         Dho    dHolder = srGWDirContext.buildDHO(true);
         String    dName = new String(dHolder.toString());
         GwComponentDirContext	implGwContext = (GwComponentDirContext)srGWDirContext.getImplementation();
         implGwContext.setDistinguishedName(dName);
    	return(srGWDirContext);
    }

    public int  getObjectDRN()
    {
    	return (flaimObj.getObjRecordID());
    }

    public int  getNewRecordType()
    {
    	return (flaimObj.getNewObjectType());
    }

    public int	retryPendingOp()
    throws CommunicationException
    {
    	return (flaimObj.retryGWPendingOp());
    }

    public int	undoPendingOp()
    throws CommunicationException
    {
    	return (flaimObj.undoGWPendingOp());
    }

    /**
     * Function to return the attributes of an FObj without the namingID
     * attribute or having to know the namingID attribute.
     */

    public Attributes getRealAttributes()
	throws NamingException
	{
		// Refreshing before getAll returns current values rather than those captured when this
		// result was built.
		flaimObj.objRefresh();
		return (flaimObj.getAll());
	}

	/**
	 * Get the inet address of an object
	 * @return String representing the first ip address in the list
	 */
	public String getINetAddress()
	throws CommunicationException
	{
		return (flaimObj.getObjINetAddress());
	}

	/**
	 * Get the user access inet addresses of an object for the specified
	 * protocols
	 * @param protocolTypeA Integer representing a protocol type (e.g. IMAP, POP, etc)
	 * @param protocolTypeB Integer representing a protocol type
	 * @return String array of user access inet addresses.
	 */
	public String [] getINetAddresses(int protocolTypeA,int protocolTypeB)
	throws CommunicationException
	{
		return (flaimObj.getObjINetAddresses(protocolTypeA,protocolTypeB));
	}

	/**
	 * Get the nickname inet address of an object
	 * @return String array of nickname inet addresses.
	 */
	public String [] getNicknameINetAddresses()
	throws CommunicationException
	{
		return (flaimObj.getObjNicknameINetAddresses());
	}

	/**
	 * Returns the list of gateway access inet addresses
	 * @return String array of gateway access inet addresses
	 */
	public String [] getGatewayAliasAddresses()
	throws CommunicationException
	{
		return (flaimObj.getObjGatewayAliasAddresses());
	}

}

/*
 * A link from a domain to a post office whose values live in directory attributes. Getters turn
 * those attributes into the address, icon and display strings used by the link UI, and
 * changeProtocol writes the address attributes that match a new protocol. loadAgentRecord searches
 * the directory for the post office's agents, stores them all in poaVector, and returns the one
 * named by the MTP app name attribute. If no agent matches and the protocol is TCP (type 1), it
 * returns the first agent instead. Saving or undoing changes always re-runs initRec.
 */
package com.novell.gw.admin.link;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.util.Path;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.ImageIcon;

public class POLinkRecord
    extends LinkRecord{

	/**
	 * Static, so all instances share one context; every constructor overwrites it, and
	 * loadAgentRecord on any record uses the one set most recently.
	 */
	private static ExtendedDirContext ctx = null ;
	/**
	 * Null until loadAgentRecord runs, so getPOAVector returns null before that.
	 */
	private Vector poaVector = null ;
	private String mtpAppName = null ;
    private String poName = null;
    private String hostDir;

    private final static ImageIcon directPOIcon   = LinkApp.getIcon("sfdirpo.gif");
    private final static ImageIcon directPOIconNS = LinkApp.getIcon("unsafe_dirpo.gif");
    private final static ImageIcon poTCPIcon      = LinkApp.getIcon("sfpotcp.gif");
    private final static ImageIcon poTCPIconNS    = LinkApp.getIcon("unsafe_potcp.gif");

	public POLinkRecord(ExtendedDirContext ctxParam, String compoundName, String dom_name, String poName)
	{
        super(ctxParam, compoundName, dom_name, null);
        
		// The poName parameter is kept as hostDir, the default mapped path. The poName field takes
		// dom_name; getDisplayName and the agent search's host-name attribute use that field.
		this.hostDir = poName;

		ctx = ctxParam;

        this.poName = dom_name;
        initRec();
	}

    void initRec() {
        super.initRec();
    }

	/**
	 * Loads the POA agent records of this post office and returns the one
	 * named by the MTP app name, or the first one for a TCP link.
	 */
    AgentRecord loadAgentRecord()
    {
        Debug.trace("POLinkRecord.loadAgentRecord") ;

        Debug.assert_(ctx != null, "POLinkRecord.loadAgentRecord: null ctx");
        String delegate = null ;
        POAgentRecord ar = null ;
        Domain dom = getDomain();
        String poHashValue = getCompoundName();
		
		// A fresh vector on each call, so reloading replaces rather than adds to the earlier list.
		poaVector = new Vector(100, 50) ;
		mtpAppName = (String)getValueOf(FDocConst.ATTR_MTP_APP_NAME) ;
        Debug.trace("ATTR_MTP_APP_NAME mtpAppName= " + mtpAppName) ;
		
        String betsyString = String.valueOf(FDocConst.ATTR_APP_TYPE) ;
        String[] attrs = { betsyString } ;

        NamingEnumeration ne = null ;
        try {
            // The search matches on the domain's name and the poName field as host name, and
            // returns only the app-type attribute.
            BasicAttributes search_attrs = new BasicAttributes("Search Index",
                                                               new Integer(239)) ;
            search_attrs.put(String.valueOf("Search New Record Type"),
                             new Integer(117)) ;
            search_attrs.put(String.valueOf(FDocConst.ATTR_DOM_NAME),
                             dom.getName());
            search_attrs.put(String.valueOf(FDocConst.ATTR_HOST_NAME),
                             poName);

            ne = ((DirContext)ctx).search("", search_attrs, attrs);

			while (ne.hasMore()) {
                SearchResult sr = (SearchResult)ne.next();
				delegate = sr.getName() ;

				// Each result name is an agent's app name; it is joined with this link's compound
				// name to form the agent's compound name.
				String backwardsCompatibleName = DomainSet.compound2Strings(poHashValue, delegate) ;
                POAgentRecord rec = new POAgentRecord(ctx, backwardsCompatibleName, dom, delegate) ;
                Debug.trace("Adding " + backwardsCompatibleName + " to vector.");
				poaVector.addElement(rec) ;

                // The loop keeps going after a match so every agent still lands in poaVector.
                if ((mtpAppName != null) && (mtpAppName.equals(delegate)))
					ar = rec ;
			}
		}
        catch(NamingException nme)
        {
            // On a search failure the error is shown and the partly filled vector is kept; ar may
            // still be null.
            Debug.traceException(nme) ;
            MsgDisplayer.handleException(LinkApp.getFrame(), nme, null) ;
        }
        finally
        {
            if (ne != null)
            {
                try {
                    ne.close() ;
                }
                catch(NamingException cne)
                {
                    Debug.traceException(cne) ;
                }
            }
        }

		// The fallback applies only to protocol type 1. For example, with no matching app name and
		// two agents found, the first is returned; other protocols return null.
		if (ar == null)
		{
			if ((getProtocolType() == 1))
			{
				ar = poaVector.isEmpty() ? null : (POAgentRecord)poaVector.elementAt(0) ;

                if (Debug.trace)
				{
                    if ( ar == null )
                        Debug.trace("POLinkRecord.loadAgentRecord:  NULL AgentRecord - for " + getCompoundName()) ;
                    else
                        Debug.trace("\n\nPOLinkRecord.loadAgentRecord:  KLUDGE AgentRecord for " + getCompoundName() + "??\n") ;
				}
            }
		}

		return ar ;
    }

    public String getHostDir() {
        return hostDir;
    }

    String getUNCString()
    {
		String unc = (String)getValueOf(FDocConst.ATTR_UNC_PATH) ;

		// Callers always get a string, empty when no UNC path is stored.
		if ( unc == null)
			unc = "" ;

        return unc ;
    }

    String getTCPString()
    {
        String ret = "";

		String addr = getTCPAddress() ;
		// Empty without an address; otherwise the address, TCP port and MTP port are formatted
		// through the lsPOTCP_Output resource.
		if ( addr == null)
			ret = "" ;
		else
			ret = Resource.putStringInFormat("lsPOTCP_Output", addr, String.valueOf(getTCPPort()),
				String.valueOf(getMTPPort())) ;

        return ret;
    }

    String getMappedString(boolean prompt)
    {
		String ret = "" ;
		
		// In prompt mode hostDir is returned only when the yes/no dialog returns 1, and an empty
		// string otherwise. Without a prompt the stored link address is returned, which may be
		// null.
		if (prompt)
		{
			String t = Resource.getLinkString("lsDefaultMappedPath") ;
			String t2 = Resource.getLinkString("lsMappedPOPathEmptyPrompt") ;
			int result = MsgDisplayer.showYesNo(LinkApp.getFrame(), t, t2, LinkApp.inConsoleOne()) ;
			if ( result == 1)
			{
				ret = getHostDir() ;
			}
		}
		else
		{
			ret = (String)getValueOf(FDocConst.ATTR_LINK_ADDRESS) ;
			Debug.trace("POLinkRecord.getMappedString: retval = " + ret) ;
		}

        return ret;
    }

	String  getDisplayName()		{ return poName ; }

	ImageIcon getPrimaryIcon()
	{
		ImageIcon ii = null ;

		// Protocol 1 gets the TCP icons and every other value gets the direct icons, each with its
		// unsafe variant when isUnsafe is true.
		switch (getProtocolType())
		{
			case 1:
				ii = (isUnsafe()) ? poTCPIconNS : poTCPIcon ;
				break ;

			default:
				ii = (isUnsafe()) ? directPOIconNS : directPOIcon ;
				break ;
		}
		
		return ii ;
	}

	public Vector getPOAVector()	{ return poaVector ;}

	public void saveChanges()
	{
		Debug.trace("POLinkRecord.saveChanges") ;
		super.saveChanges() ;
        // Reinitialised after saving so the record reflects the stored state.
        initRec();
	}

	public void undoChanges()
	{
		Debug.trace("POLinkRecord.undoChanges") ;
		PW.setText2(getCompoundName()) ;
		super.undoChanges() ;
		// Reinitialised after undoing so the record is back in step with the stored state.
		initRec() ;
	}

	/**
	 * The parameters type and prot carry the TCP port and the MTP port, as the trace labels show.
	 * mappedPath holds the path for protocols 0 and 2 and the TCP address for protocol 1.
	 */
	public void changeProtocol(int newProtocol, String mappedPath, int type, int prot, String ipOrDns)
	{
        Debug.trace(
			"POLinkRecord.changeProtocol: type= " + newProtocol +
			" path= " + mappedPath + " port= " + type + " mtp= " + prot) ;
		
		Debug.assert_(mappedPath != null, "POLinkRecord.changeProtocol: NULL path.") ;

		// Protocol 0 stores the local form of the path as the link address, and protocol 2 stores
		// a UNC form. Any other value writes no address but still sets the protocol type below.
		switch (newProtocol)
		{
			case 0:
				Path mp = new Path(mappedPath) ;
				setAttrOnLink(String.valueOf(FDocConst.ATTR_LINK_ADDRESS), mp.getLocalPath()) ;
				break ;

			case 1:
				setTCPAddress(mappedPath, ipOrDns) ;
				setTCPPort(type, ipOrDns);
				setMTPPort(prot) ;
				break ;

			case 2:
				Path up = new Path(mappedPath) ;
				setAttrOnLink(String.valueOf(FDocConst.ATTR_UNC_PATH), up.getPathTryUnc()) ;
				break ;
		}

		setProtocolType(newProtocol) ;
	}

	public int getMTPMsgSendLimit()
	{
		int retval = 0 ;

		Integer i = (Integer)getValueOf(FDocConst.ATTR_POA_MTP_MAX_SEND_SIZE) ;
		// A missing attribute reads as a limit of 0.
		if (i != null)
			retval = i.intValue() ;

		return retval ;
	}

	public void setMTPMsgSendLimit(int limit)
	{
		setAttrOnLink(String.valueOf(FDocConst.ATTR_POA_MTP_MAX_SEND_SIZE), new Integer(limit)) ;
	}


	// debugging helpers

	public String toString()
	{
		return getCompoundName() ;
	}
    
	public String dumpString()
	{
		String ret = "POLinkRecord.dumpString: " ;
		if (Debug.trace)
		{
			ret += super.dumpString() +
			"\nmtpAppName    = " + mtpAppName + "\n"
			;
		}

		return ret ;
	}


} // end of class

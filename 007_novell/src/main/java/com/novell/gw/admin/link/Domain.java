/*
 * Models a domain for the link configuration view: it reads the domain's attributes, loads its
 * outbound, inbound and post office link records from a shared directory context on first use, and
 * tracks edits until they are committed or undone. Attribute reads go through getValueOf, which
 * uses the attribute snapshot passed to the constructor until domObj has been fetched through
 * Glue, and the live object after that. loadLinkVectors fills eight per-category vectors and the
 * flat outbound and inbound lists together, while getPOVector fills the post office list on its
 * own. Getters start these loads when their list is null, and free clears the lists. setUNCPath
 * counts edits that commit writes back, and undo fetches domObj again and reloads the link lists.
 */
package com.novell.gw.admin.link;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.util.Path;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.AttributesWrap;
import com.novell.gw.util.Debug;
import com.novell.gw.util.PropertyChangeObservable;

import java.beans.PropertyChangeListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;

/**
 * Implements Observer, but update only traces notifications and changes no state.
 */
public class Domain implements Observer {

    /**
     * Indexed by the OUTBOUND_* and INBOUND_* constants (0 to 7). Slots stay null until
     * loadLinkVectors runs and become null again after free().
     */
    private Vector lrvA[] = null;   // array of 8 vectors
    
    /** Outbound direct connection to a DOMAIN/PO. */
    public static final int OUTBOUND_DIRECT = 0;
    /** Outbound indirect connection to a DOMAIN/PO. */
    public static final int OUTBOUND_INDIRECT = 1;
    /** Outbound connection to an external gateway. */
    public static final int OUTBOUND_GATEWAY = 2;
    /** unknown outbound */
    public static final int OUTBOUND_UNDEFINED = 3;
    /** Inbound direct connection from a DOMAIN/PO. */
    public static final int INBOUND_DIRECT = 4;
    /** Inbound indirect connection from a DOMAIN/PO. */
    public static final int INBOUND_INDIRECT = 5;
    /** Inbound connection from an external gateway. */
    public static final int INBOUND_GATEWAY = 6;
    /** unknown inbound */
    public static final int INBOUND_UNDEFINED = 7;

    /** Total number of vectors. */
    private static final int VARRAY_MAX = 8;                // see above
    /**
     * Evaluates to 7 + 2 = 9, which is outside the 0..7 range of lrvA, so it must never be passed
     * to getLinkRecordVectorAt or changeLinkRecord.
     */
    public static final int ALLBOUND_PO = INBOUND_UNDEFINED+2;

    /**
     * Static, so it is shared by every Domain, and each constructor call replaces it for all
     * existing instances.
     */
    private static ExtendedDirContext ctx = null;
    private String dname = null;
    /**
     * Read by getValueOf only while domObj is still null.
     */
    private Attrs attrs = null;
    /**
     * Fetched on first need by several methods; once set, every attribute read and write goes to
     * it instead of attrs.
     */
    private ExtendedDirContext domObj = null;
    /**
     * Every element added in this file is a DomLinkRecord, which the lookup methods rely on when
     * they cast.
     */
    private Vector vecLINKSRC = null;    // all outbound records
    /**
     * Inbound records, with this domain as the destination (name2).
     */
    private Vector vecLINKDEST = null;
    private Vector vecPO = null;         // all PO's in domain
    /**
     * Incremented only by setUNCPath writes that succeed; commit writes the record while it is
     * positive and then resets it to zero.
     */
    private int changesMade = 0;
	/**
	 * Remembered so that undo can move the listener from the old domObj to the new one.
	 */
	private PropertyChangeListener pcl = null;

    // lazy counts
    private int inoutLinkCount = -1;
    /**
     * A value of -1 means not yet counted; the loaders set these to zero and then count up.
     */
    private int poLinkCount = -1;


	public
	Domain( ExtendedDirContext ctxP, String name, Attrs attrsP )
    {
        // This assignment replaces the static context for all instances, not just this one.
        ctx = ctxP;
		dname = name;
		attrs = attrsP;
        // Only the array is created here; its slots stay null, and the null slots are what make
        // getLinkRecordVectorAt start a load.
        lrvA = new Vector[VARRAY_MAX];
	}

	
	/**
	 * Fetches domObj if needed, then registers the listener. The int argument is never read.
	 */
	public void
	addPropertyChangeListener( PropertyChangeListener pclP, int i )
	{
        if (domObj == null) {
            domObj = Glue.getGlueObject(ctx, getName(),
                                getTreeName(), getDN(), "Domain.addPropChangeL");
            Debug.assert_(domObj != null,
                    "Domain.addPropertyChangeListener: NULL domObj for " + getName());
        } 

		// Compares by identity, so calling again with the same listener does not register it a
		// second time.
		if( pcl != pclP )
		{
			pcl = pclP;
            // The cast requires the Glue object to implement PropertyChangeObservable; otherwise a
            // ClassCastException is thrown.
            PropertyChangeObservable pco = (PropertyChangeObservable)domObj;
			pco.addPropertyChangeListener( pcl );
		}
	}


	/**
	 * This returns the domain or PO name.
	 */
	public String
	getName()
	{
		return (dname);
	}


    public void doSync() {
		if (domObj == null) {
			domObj = Glue.getGlueObject(ctx, getName(),
									getTreeName(), getDN(), "Domain.doSync");
			Debug.assert_(domObj != null,
					"Domain.doSync: NULL domObj for " + getName());
		}
		// Casting null yields null, so the branch below also covers the case where Glue returned
		// no object and the assert did not stop execution.
		GwDirContext gwctx = (GwDirContext) domObj;
		if (gwctx == null) {
			Debug.trace("Domain.doSync: NULL gwctx.");
		}
		else {
			Debug.trace("Domain.doSync: calling syncRecord() on " + getName());
			gwctx.syncRecord();
		}
	}
		
	/**
	 * This returns the domain/PO tree name.
	 */
	public String
	getTreeName()
	{
		// Goes through getValueOf, so the attrs snapshot answers until domObj exists; this is why
		// the getGlueObject calls can pass this value before domObj is set.
		return ((String)getValueOf( FDocConst.ATTR_NDS_TREE ));
	}


	/**
	 * This returns the domain/PO DN.
	 */
	public String
	getDN()
	{
        return ((String)getValueOf( FDocConst.ATTR_DN ));
	}


	/**
	 * This returns the domain/PO version, with a dot inserted after the
     * first digit.
	 */
	public String
	getVersion()
	{
		// Fetching domObj first makes the version come from the live directory object rather than
		// from the constructor snapshot.
		if (domObj == null) {
			domObj = Glue.getGlueObject(ctx, getName(),
										getTreeName(), getDN(), "Domain.getVersion");
			Debug.assert_(domObj != null,
					"Domain.getVersion: NULL domObj for " + getName());
		}							

        String ver;
        Integer verValue;

        verValue = (Integer)getValueOf( FDocConst.ATTR_REAL_VERSION );
        if( verValue == null ) {
            // Falls back to attribute 50037 only when the real-version attribute is absent.
            verValue = (Integer)getValueOf( 50037 );
        }

        if( verValue == null ) {
            Debug.trace("Domain.getVersion: NULL value");
            ver = "";
        } else {
            StringBuffer sb = new StringBuffer( verValue.toString() );

            // Example: the value 552 becomes "5.52". A single digit such as 7 becomes "7.",
            // because index 1 equals the length.
            sb.insert( 1, '.' );
            ver = sb.toString();
        }
        return( ver );
	}


	/**
	 * This gets the Domain->UNC_Path
	 */
	public String
	getUNCPath()
	{
		if (domObj == null) {
			domObj = Glue.getGlueObject(ctx, getName(),
									getTreeName(), getDN(), "Domain.getUNCPath");
			Debug.assert_(domObj != null,
					"Domain.getUNCPath: NULL domObj for " + getName());
		}							

        // Null is turned into an empty string, so callers can rely on a non-null result.
        String ret = (String)getValueOf( FDocConst.ATTR_UNC_PATH );
        if( ret == null ) {
             ret = "";
        }

        return( ret );
	}


	/**
	 * This sets the Domain->UNC_Path and the local path derived from it.
     * An empty or null value removes the UNC path.
	 */
	public void
	setUNCPath( String uncP )
	{
        if (domObj == null) {
            domObj = Glue.getGlueObject(ctx, getName(),
                            getTreeName(), getDN(), "Domain.setUNCPath");
            Debug.assert_(domObj != null,
                    "Domain.setUNCPath: NULL domObj for " + getName());
        } 

        try {
            // Both a null and an empty string take the removal branch, and that branch removes
            // only the UNC path; the domain directory attribute keeps its value.
            if( uncP != null && !uncP.equals("") )
            {
                Path p = new Path( uncP );
                domObj.setAttrValue(
                        String.valueOf(FDocConst.ATTR_UNC_PATH), p.getPathTryUnc());
                domObj.setAttrValue(
                        String.valueOf(FDocConst.ATTR_DOM_DIR), p.getLocalPath());
            }
            else
            {
                Debug.trace("Domain.setUNCPath: removing UNC_PATH");
                domObj.removeAttr(
                        String.valueOf(FDocConst.ATTR_UNC_PATH));
            }
            // Kept inside the try block, so a write that throws a NamingException does not mark
            // the domain as changed.
            changesMade++;
        }
        catch (NamingException e) {
            Debug.traceException(e);
            MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
        }
	}

    
	/**
	 * This gets the Domain->Directory.
	 */
	public String
	getDomDir()
	{
        return( (String)getValueOf( FDocConst.ATTR_DOM_DIR ) );
	}


	/**
	 * This returns the domain/PO type.
	 */
	public int
	getType()
	{
        // Defaults to 0 (OUTBOUND_DIRECT) when attribute 50161 is missing. The stored type is
        // compared numerically against the link-category constants.
        int type = OUTBOUND_DIRECT;
        Integer typeInt = (Integer)getValueOf( 50161 );
        if( typeInt != null ) {
             type = typeInt.intValue();
        }
        return( type );
	}

    
    /**
     * Maps the numeric type to a resource format: 0 gives Unknown, 1 Secondary, 2 Primary, 3
     * ExternalGW, 4 and 5 Foreign, and any other value Unknown. namePart is then filled into that
     * format.
     */
    private String getNameAndType(String namePart) {
        String key = "";
        switch (getType()) {
            case OUTBOUND_DIRECT:
                key = Resource.putStringInFormat("lsDomain_Unknown_", namePart);
                break;
            case OUTBOUND_INDIRECT:  // secondary Domain
            {
                key = Resource.putStringInFormat("lsDomain_Secondary_", namePart);
                break;
            }
            case OUTBOUND_GATEWAY:   // primary Domain
            {
                key = Resource.putStringInFormat("lsDomain_Primary_", namePart);
                break;
            }
            case OUTBOUND_UNDEFINED: // gateway
            {
                key = Resource.putStringInFormat("lsDomain_ExternalGW_", namePart);
                break;
            }
            case INBOUND_DIRECT:
            case INBOUND_INDIRECT:
            {
                key = Resource.putStringInFormat("lsDomain_Foreign_", namePart);
                break;
            }
            default:
                key = Resource.putStringInFormat("lsDomain_Unknown_", namePart);
                break;
        }
        return key;
    }


	/**
	 * Gets the string representation of the domain type category.
     * Special case: For Domain, return that only.
	 */
	public String
	getTypeString()
	{
		// Passes an empty name part, so only the type wording is produced.
		return getNameAndType("");
	}


    public String getNameAndType() {
        return getNameAndType(getName());
    }


	/**
	 * True only for types 3, 4 and 5, which getNameAndType labels external gateway or foreign.
	 * Example: type 2 (primary) returns false.
	 */
	public boolean
	isExternal()
	{
        boolean isExt = false;
        int type = getType();
        // external gateway or foreign domain types
        if( type >= 3 && type <= 5 ) {
            isExt = true;
        }
        return( isExt );
	}


	/**
	 * Counts inbound/outbound connections only; POs counted separately.
     * returns the last count.
	 * @return number of inbound/outbound connections
	 */
	public int
	getInOutLinkCount()
	{
        // free() does not reset this counter, so after free() the previous count is returned
        // without a reload.
        if( inoutLinkCount == -1 ) {
            loadLinkVectors();
        }

		return( inoutLinkCount );
	}

	
    /**
     * Counts POs in domain only.
     * @return number of POs at domain
     */
    public int getPOLinkCount() {
        if( poLinkCount == -1 ) {
            // getPOVector sets poLinkCount as a side effect; its return value is not needed here.
            getPOVector();
        }
        return( poLinkCount );
    }

    
	/**
	 * This loads the inbound and outbound LinkRecords objects into vectors.
	 */
	private void
	loadLinkVectors(  )
	{
	    String entryName;
	    SearchResult entry;

        // Opens the progress dialog; the matching endDlg at the end runs even when a
        // NamingException was caught.
        PW.beginDlg(100);
		String domName = getName();
		int myType = getType();

		Debug.trace("@@@@@@@@@@@@@@@@@@@@@@@@@@@ Domain.loadLinkVectors: " + domName);
        int canModify = -1;     // 0 == no, 1 == yes, -1 == unknown
		// An empty array of return attributes makes the domain-list search return entry names
		// only.
		String []searchAttrs = new String[0];
		String []linkOutAttrs = {   // attributes returned for each link record
            String.valueOf(50118),
            String.valueOf(FDocConst.ATTR_HOST_NAME),
            String.valueOf(FDocConst.ATTR_HOST_REMAP),
            String.valueOf(FDocConst.ATTR_LINK_ADDRESS),
            String.valueOf(FDocConst.ATTR_LINK_ADDRESS_TYPE),
		    String.valueOf(FDocConst.ATTR_LINK_DEST_DOM_NAME),
		    String.valueOf(FDocConst.ATTR_LINK_HOP_DOM_NAME),
			String.valueOf(FDocConst.ATTR_LINK_OVERRIDE),
			String.valueOf(FDocConst.ATTR_LINK_PULL),
            String.valueOf(FDocConst.ATTR_LINK_PULL_CYCLE),
            String.valueOf(FDocConst.ATTR_LINK_REMOTE_3_1_HOST),
			String.valueOf(FDocConst.ATTR_LINK_TYPE),
			String.valueOf(FDocConst.ATTR_MTP_APP_NAME),
            String.valueOf(FDocConst.ATTR_TCP_ADDRESS),
			String.valueOf(FDocConst.ATTR_TCP_PORT),
			String.valueOf(FDocConst.ATTR_UNC_OVERRIDE) ,
			String.valueOf(FDocConst.ATTR_UNC_PATH) ,
			String.valueOf(FDocConst.ATTR_UNC_PULL_DIR) ,
			String.valueOf(FDocConst.ATTR_UNSAFE) };

        // init total array
		for( int i = 0; i < lrvA.length; i++ ) {
            // Replacing every slot drops records from any earlier load, so a reload discards edits
            // held in those records.
            lrvA[i] = new Vector(100, 50);
        }

        vecLINKSRC = new Vector(100, 50);
        vecLINKDEST = new Vector(100, 50);

        // Reset before both searches, because inbound and outbound records add to the same total.
        inoutLinkCount = 0;

		//============================ OUTBOUND LINKS ============================
		if( myType == OUTBOUND_GATEWAY || myType == OUTBOUND_INDIRECT ) {
			try {
				DirContext dc = (DirContext)ctx;
				BasicAttributes ba = new BasicAttributes( "Search Index", new Integer(232) );

                ba.put("Search New Record Type", new Integer(101));
				// Lists every domain. Each name is then checked for a link record from this domain
				// to it.
				NamingEnumeration ne = dc.search("", ba, searchAttrs );
				while( ne.hasMore() ) {
					LinkRecord lr = null;
					entry = (SearchResult)ne.next();
					entryName = entry.getName();
					// Skipping this domain's own entry keeps a self-link out of the outbound list.
					if (!entryName.equals(domName)) {
						PW.setText2(entryName);

							// check remote domain first
	                    BasicAttributes bsa = new BasicAttributes(
                                "Search Index", new Integer(265) );
                        bsa.put("Search New Record Type",
                                    new Integer(127));
						bsa.put( String.valueOf(FDocConst.ATTR_DOM_NAME),
								domName );
						bsa.put( String.valueOf(FDocConst.ATTR_LINK_DEST_DOM_NAME),
								entryName );

						NamingEnumeration rcds = dc.search("", bsa, linkOutAttrs);
						// Only the first matching record is used; any further matches are ignored.
						if(rcds.hasMore()) {
							// build outbound icon
							SearchResult rcd = (SearchResult)rcds.next();
							lr = new DomLinkRecord(ctx, domName, entryName, 
									new Attrs(rcd.getAttributes()), true);
                            if( lr != null ) {
    							inoutLinkCount++;
                                // Link type 1 is sorted as direct, 2 as indirect, 3 as gateway,
                                // and anything else as undefined.
                                switch( lr.getLinkType() ) {
                                    case 1: {
                                        lrvA[OUTBOUND_DIRECT].addElement(lr);
                                        break;
                                    }
                                    case 2: {
                                        lrvA[OUTBOUND_INDIRECT].addElement(lr);
                                        break;
                                    }
                                    case 3: {
                                        lrvA[OUTBOUND_GATEWAY].addElement(lr);
                                        break;
                                    }
                                    default: {
                                        lrvA[OUTBOUND_UNDEFINED].addElement(lr);
                                        break;
                                    }
                                }
                            }
						}
						rcds.close();

                        // nothing found above, record as undefined
                        if (lr == null) {
                            // Placeholder for a domain with no stored link record; it is built
                            // without the context or attributes.
                            lr = new DomLinkRecord(domName, entryName);
                            lrvA[OUTBOUND_UNDEFINED].addElement(lr);
                            inoutLinkCount++;
                        }

                        // The list is empty only before its first record is added, so isModifiable
                        // is asked once per load and the answer applies to every outbound record.
                        if (vecLINKSRC.size() == 0) {   // check once for security
                            if (lr.isModifiable()) {
                                canModify = 1;
                            } else {
                                canModify = 0;
                            }
                            Debug.trace("Domain.loadLinkVectors: canModify = "+
                                    canModify);
                        }

                        // canModify is always 0 or 1 here, because the first pass through sets it
                        // before this test.
                        if (canModify == 0) {
                            lr.setChangeIcon(LinkRecord.noRightsIcon);
                        }
                        vecLINKSRC.addElement(lr);
					}
				}
			}
			catch( NamingException e ) {
                Debug.traceDlg( "problem loading LINK_BY_SRC" );
				Debug.traceException(e);
                MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
			}
		}

		//============================ INBOUND LINKS ============================
		try { 
			LinkRecord lr;
			DirContext dc = (DirContext)ctx;
			BasicAttributes ba = new BasicAttributes( "Search Index",
					new Integer(264) );
            ba.put("Search New Record Type",
                    new Integer(127));
			ba.put( String.valueOf(FDocConst.ATTR_LINK_DEST_DOM_NAME), domName );
			// Finds link records whose destination is this domain; the same attribute list as the
			// outbound search is returned.
			NamingEnumeration ne = dc.search("", ba, linkOutAttrs );

			while( ne.hasMore() ) {
				entry = (SearchResult)ne.next();
				entryName = entry.getName();
				// The names are in reverse order from the outbound case: the entry found is the
				// source (name1), this domain is name2, and the flag is false.
				lr = new DomLinkRecord(ctx, entryName, domName, 
						new Attrs(entry.getAttributes()), false);
                inoutLinkCount++;
                switch( lr.getLinkType() ) {
                    case 1: {
                        lrvA[INBOUND_DIRECT].addElement(lr);
                        break;
                    }
                    case 2: {
                        lrvA[INBOUND_INDIRECT].addElement(lr);
                        break;
                    }
                    case 3: {
                        lrvA[INBOUND_GATEWAY].addElement(lr);
                        break;
                    }
                    default: {
                        lrvA[INBOUND_UNDEFINED].addElement(lr);
                        break;
                    }
                }
                // Every inbound record starts with the not-checked icon, whatever its rights.
                lr.setChangeIcon(LinkRecord.notCheckedIcon);
                vecLINKDEST.addElement(lr);
            }
		}
		catch( NamingException e2 ) {
            Debug.traceDlg( "problem loading LINK_BY_DEST" );
			Debug.traceException(e2);
			MsgDisplayer.handleException(LinkApp.getFrame(), e2, null);
		}

        if( Debug.trace ) {
            Debug.trace( "The total number of inbound/outbound links is " + inoutLinkCount );   
        }

        PW.endDlg();
	}


    /**
     * Gets vector at position in array of vecs.
     * @param i location at which to get vector
     */
    public Vector
    getLinkRecordVectorAt( int i )
    {
        // A null slot means the vectors have not been loaded or were freed. The index must be
        // 0..7; for example INBOUND_GATEWAY returns lrvA[6].
        if (lrvA[i] == null) {
            loadLinkVectors();
        }
        return lrvA[i];
    }


    /**
     * Frees all loaded vectors.
     */
    public void free() {
        // removeAllElements also empties any vector a caller still holds, not just this field.
        if (vecLINKSRC != null) {
            vecLINKSRC.removeAllElements();
            vecLINKSRC = null;
        }
        if (vecLINKDEST != null) {
            vecLINKDEST.removeAllElements();
            vecLINKDEST = null;
        }
        if (vecPO != null) {
            vecPO.removeAllElements();
            vecPO = null;
        }
        for( int i = 0; i < lrvA.length; i++ ) {
            if (lrvA[i] != null) {
                lrvA[i].removeAllElements();
                lrvA[i] = null;
            }
        }
    }

    
	/**
	 * This returns a vector of POLinkRecords of dest POs.
     * Never returns null; may be 0 size.
	 */
	public Vector
	getPOVector( )
	{
        String entryName;
        SearchResult entry;

        // The progress dialog opens on every call, even when the cached vector is returned without
        // searching.
        PW.beginDlg(50);

		if( vecPO == null ) {
            try {
                // Assigned before anything can throw, so the method never returns null. After a
                // failed search the partial vector stays cached and is not searched again.
                vecPO = new Vector(100, 50);
                poLinkCount = 0;
                
                String []srchAttrs = {String.valueOf(FDocConst.ATTR_HOST_DIR)};
                DirContext dc = (DirContext)ctx;
                // Selects post office records (name type 1) that belong to this domain, returning
                // only each one's host directory.
                BasicAttributes ba = new BasicAttributes(
                                           "Search Index",
                                           new Integer(234));
                ba.put("Search New Record Type",
                            new Integer(122) );
                ba.put(String.valueOf(FDocConst.ATTR_NAME_TYPE),
                            new Integer(1));
                ba.put(String.valueOf(FDocConst.ATTR_DOM_NAME),
                            getName());
                NamingEnumeration ne = dc.search("", ba, srchAttrs);
                while( ne.hasMore() ) {
                    entry = (SearchResult)ne.next();
                    entryName = entry.getName();
                    PW.setText2(entryName);
                    AttributesWrap atts = 
                          new Attrs(entry.getAttributes());
                    String dDirStr = atts.getString(String.valueOf(FDocConst.ATTR_HOST_DIR));
                    LinkRecord lr =
                            new POLinkRecord(ctx, getName(), entryName,
                            dDirStr);
                    poLinkCount++;
                    // Rights are checked for each post office separately, unlike outbound links,
                    // where only the first record is checked.
                    if (!lr.isModifiable()) {
                        lr.setChangeIcon(LinkRecord.noRightsIcon);
                    }
                    vecPO.addElement(lr);
                }
            }
            catch( NamingException e2 ) {
                Debug.traceException(e2);
                MsgDisplayer.handleException(LinkApp.getFrame(), e2, null);
            }
		}

        if( Debug.trace ) {
            Debug.trace( "The total number of PO links is " + poLinkCount );
        }

        PW.endDlg();
		return( vecPO );
	}

    
	/**
	 * This returns a vector of outbound LinkRecords.
     * Loads 1st if necessary, so never null.
	 */
	public Vector
	getOutboundLinkRecords()
	{
        // A null list starts a full reload, which also rebuilds the inbound list and all eight
        // category vectors.
        if( vecLINKSRC == null ) {
            loadLinkVectors();
        }

        return( vecLINKSRC );
	}

    
	/**
	 * This returns a vector of inbound LinkRecords.
     * Loads 1st if necessary, so never null.
	 */
	public Vector
	getInboundLinkRecords()
	{
        if( vecLINKDEST == null ) {
            loadLinkVectors();
        }

        return( vecLINKDEST );
	}


    /**
     * Linear search for the first outbound record whose destination (name2) equals name; returns
     * null when none match.
     */
    public DomLinkRecord getOutboundLinkRecordWithName2Of( String name )
    {
        DomLinkRecord lr = null;

        Debug.assert_(name != null,
           "Domain.getOutboundLinkRecordWithName2Of: NULL name.");

        Vector vec = getOutboundLinkRecords();
        for( int i = 0; i < vec.size(); i++ ) {
            DomLinkRecord l = (DomLinkRecord)vec.elementAt(i);
            if( name.equals( l.getName2() ) ) {
                lr = l;
                break;
            }
        }

        return( lr );
    }

    
    /**
     * Linear search for the first inbound record whose source (name1) equals name; returns null
     * when none match.
     */
    public DomLinkRecord getInboundLinkRecordWithName1Of( String name )
    {
        DomLinkRecord lr = null;

        Debug.assert_(name != null,
           "Domain.getInboundLinkRecordWithName1Of: NULL name.");

        Vector vec = getInboundLinkRecords();
        for( int i = 0; i < vec.size(); i++ ) {
            DomLinkRecord l = (DomLinkRecord)vec.elementAt(i);
            if( name.equals( l.getName1() ) ) {
                lr = l;
                break;
            }
        }

        return( lr );
    }



	public LinkChoiceList
	getLinkHowConnectedList( String row2NameP )
	{
        if( vecLINKSRC == null ) {
            loadLinkVectors();
        }

		// A new list is built on each call from the current outbound records.
		return( new LinkChoiceList( this.getName(), row2NameP, vecLINKSRC ) );
	}


	/**
	 * Moves a link record from the fromIndex vector to the toIndex vector.
	 */
	public void
	changeLinkRecord( DomLinkRecord dlr, int fromIndex, int toIndex )
	{
		// A null record is ignored without tracing.
		if( dlr == null ) {
			return;
		}

		/******************** begin test/trace code ********************/
		String fromStr = null;
		String toStr = null;
		if( Debug.trace ) {
			// Only turns the indices into readable names for the trace message; an index outside
			// 0..7 leaves the name null.
			switch( fromIndex ) {
				case OUTBOUND_DIRECT:
					fromStr = "OUTBOUND_DIRECT";
				break;
				case OUTBOUND_INDIRECT:
					fromStr = "OUTBOUND_INDIRECT";
				break;
				case OUTBOUND_GATEWAY:
					fromStr = "OUTBOUND_GATEWAY";
				break;
				case OUTBOUND_UNDEFINED:
					fromStr = "OUTBOUND_UNDEFINED";
				break;
				case INBOUND_DIRECT:
					fromStr = "INBOUND_DIRECT";
				break;
				case INBOUND_INDIRECT:
					fromStr = "INBOUND_INDIRECT";
				break;
				case INBOUND_GATEWAY:
					fromStr = "INBOUND_GATEWAY";
				break;
				case INBOUND_UNDEFINED:
					fromStr = "INBOUND_UNDEFINED";
				break;
			}
			switch( toIndex ) {
				case OUTBOUND_DIRECT:
					toStr = "OUTBOUND_DIRECT";
				break;
				case OUTBOUND_INDIRECT:
					toStr = "OUTBOUND_INDIRECT";
				break;
				case OUTBOUND_GATEWAY:
					toStr = "OUTBOUND_GATEWAY";
				break;
				case OUTBOUND_UNDEFINED:
					toStr = "OUTBOUND_UNDEFINED";
				break;
				case INBOUND_DIRECT:
					toStr = "INBOUND_DIRECT";
				break;
				case INBOUND_INDIRECT:
					toStr = "INBOUND_INDIRECT";
				break;
				case INBOUND_GATEWAY:
					toStr = "INBOUND_GATEWAY";
				break;
				case INBOUND_UNDEFINED:
					toStr = "INBOUND_UNDEFINED";
				break;
			}
            String cmsg = "Domain.changeLinkRecord - " + getName() + ": " +
                "change "
				+dlr.getCompoundName()
				+" type from "
				+fromStr
				+" to "
				+toStr;
			Debug.trace( cmsg );
		}
		/******************** end test/trace code ********************/
		
		if( fromIndex == toIndex ) {
			return;
		} else {
			Debug.trace("lrvA[chgTo] = "+lrvA[toIndex]);
			Debug.trace("lrvA[chgFrom] = "+lrvA[fromIndex]);
            // Both slots must already be loaded. The record is added before it is removed, and
            // only the category vectors change; the flat inbound and outbound lists and the record
            // itself stay as they are.
            lrvA[toIndex].addElement(dlr);
            lrvA[fromIndex].removeElement(dlr);
		}
	}


	/**
	 * Gets all LinkRecords that have changed.
	 * @return Vector of LinkRecords that have changed
	 */
	public Vector
	getChangedLinkRecords()
	{
		LinkRecord lr;
		Vector vecCHRECS = new Vector(100, 50);

		// Lists that are null, because they were never loaded or were freed, are skipped. A record
		// counts as changed if either its own data or its agent record changed.
		if( vecLINKSRC != null ) {
			for( int j = 0; j < vecLINKSRC.size(); j++ ) {
				lr = (LinkRecord)vecLINKSRC.elementAt( j );
				if( lr.isChanged() || lr.isAgentRecordChanged() ) {
					vecCHRECS.addElement( lr );
				}
			}
		}

		if( vecLINKDEST != null ) {
			for( int j = 0; j < vecLINKDEST.size(); j++ ) {
				lr = (LinkRecord)vecLINKDEST.elementAt( j );
				if( lr.isChanged() || lr.isAgentRecordChanged() ) {
					vecCHRECS.addElement( lr );
				}
			}
		}

		if( vecPO != null ) {
			for( int j = 0; j < vecPO.size(); j++ ) {
				lr = (LinkRecord)vecPO.elementAt( j );
				if( lr.isChanged() || lr.isAgentRecordChanged() ) {
					vecCHRECS.addElement( lr );
				}
			}
		}

		return( vecCHRECS );
	}

    
	/**
	 * Gets a vector of IndexPair objects.
	 * @return vector containing indexPairs for remote domains containing the
     *  find string.
	 */
    public Vector getFindVector(String findStr) {
		String cmpStr1;
        String testStr;
        DomLinkRecord dlr;
        Vector vecRet = new Vector(100, 50);
        // Matching ignores case, and a null findStr throws a NullPointerException.
        findStr = findStr.toUpperCase();
		Debug.trace("\nDomain.getFindVector: findStr=" + findStr);

        // lrvA is never null after construction, but each slot is read without a check, so the
        // link vectors must already be loaded.
        if (lrvA != null) {
            for (int i = 0; i < lrvA.length; i++) {
                Vector vec = lrvA[i];
                for (int j = 0; j < vec.size(); j++) {
                    dlr = (DomLinkRecord)vec.elementAt(j);
                    // Outbound slots 0..3 match on the remote destination (name2), and inbound
                    // slots 4..7 on the remote source (name1). Example: "lab" becomes "LAB" and
                    // matches name2 "MyLabDom".
                    if( i <= OUTBOUND_UNDEFINED ) {
                        testStr = dlr.getName2();
                    } else {
                        testStr = dlr.getName1();
                    }
                    cmpStr1 = testStr.toUpperCase();
                    if (cmpStr1.indexOf(findStr) != -1) {
                        Debug.trace("Domain.getFindVector: adding " + cmpStr1);
                        // The pair stores the category and the position within it, which stay
                        // valid only until changeLinkRecord or a reload changes the vectors.
                        vecRet.addElement(new IndexPair(i, j));
                    }
                }
            }
        }

		return vecRet;
    }


	public boolean
	wereChangesMade()
	{
        boolean anyChanges = false;

		// An edit to the domain record itself answers without scanning the link records.
		if( changesMade > 0 ) {
            anyChanges = true;
		}
        else {
            if (getChangedLinkRecords().size() > 0) {
                anyChanges = true;
            }
        }

		return( anyChanges );
	}


    /**
     * Attribute ids are ints and are looked up under their decimal string form. A NamingException
     * is reported and results in null.
     */
    public Object getValueOf(int i) {
        Object o = null;
        if (domObj == null) {
            o = ((AttributesWrap)attrs).getObject(String.valueOf(i));
        } else {
            try {
                o = domObj.getAttrValue(String.valueOf(i));
            } catch (NamingException e) {
                Debug.traceException(e);
                MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
            }
        }
        return o;
    }

    public boolean hasNDSRights() {
        boolean hasRights = false;
		// Unlike the other lazy fetches, this one has no assert.
		if (domObj == null) {
            Debug.trace("Domain.hasNDSRights: loading glueObject.");
            domObj = Glue.getGlueObject(ctx, getName(),
                        getTreeName(), getDN(), "Domain.dumpString");
		} 
        // instanceof is false for null, so a missing domObj or one that is not an NDS object is
        // treated as having write rights.
        if (domObj instanceof GwAssocContext) {
            hasRights = ((GwAssocContext)domObj).getNdsRights().hasWriteRights();
        } else {
            Debug.trace("Domain.hasNDSRights: return TRUE for non-NDS domObj.");
            hasRights = true;
        }
        return hasRights;
    }


	/**
	 * Writes the domain record if any changes were made.
	 */
	public void
	commit()
	{
        Debug.trace("-----------------------------------Domain.commit: changesMade= "+changesMade);
		// Only the domain record is written here; changed link records are collected separately by
		// getChangedLinkRecords.
		if( changesMade > 0 ) {
			Glue.writeRecord(domObj, getName());
			changesMade = 0;
		}
	}


	public void
	undo()
	{
        String domName = getName();
        Debug.trace("----------------------Domain.undo:  " + domName);

	    //-------------------------------------------------
	    // Get the new domObj to replace the old one.
	    //-------------------------------------------------
        if (pcl != null && domObj != null) {
            ((PropertyChangeObservable)domObj).removePropertyChangeListener( pcl );
        }
        // getTreeName and getDN are evaluated before the assignment, so they read from the old
        // domObj, not from the constructor snapshot.
        domObj = Glue.getGlueObject(ctx, domName,
                                getTreeName(), getDN(), "Domain.undo");
        Debug.assert_(domObj != null, "null domObj for " + domName);
                    
	    //-------------------------------------------------
	    // Re-register the listener on the new domObj.
	    //-------------------------------------------------
        if (pcl != null) {
            ((PropertyChangeObservable)domObj).removePropertyChangeListener( pcl );
        }
        if (pcl != null) {
            ((PropertyChangeObservable)domObj).addPropertyChangeListener( pcl );
        }

        // Rebuilds the link lists and counts from the directory, dropping link edits; vecPO and
        // changesMade are left as they are.
        loadLinkVectors(); 
	}


	public String
	toString()
	{
		// Example output: "DOM1::2" for a primary domain named DOM1.
		StringBuffer sb = new StringBuffer();

        sb.append(getName());
        sb.append("::");
        sb.append(getType());

		return( sb.toString() );
	}


	public String
	dumpString()
	{
		StringBuffer sbLOCAL = new StringBuffer();
		sbLOCAL.append( "\n"
				+"======================================== "
				+"Domain.dumpString"
				+" for "
				+toString()
				+"\n" );

		// The directory object details are added only while tracing, and then domObj is fetched as
		// a side effect if needed.
		if( Debug.trace ) {
            if (domObj == null) {
                domObj = Glue.getGlueObject(ctx, getName(),
                    getTreeName(), getDN(), "Domain.dumpString");
                Debug.assert_(domObj != null,
                        "Domain.dumpString: NULL domObj for " + getName());
            }

			sbLOCAL.append(domObj.toString());
			sbLOCAL.append( "\n"
					+" ............... "
					+"changesMade"
					+"= "
					+changesMade );
		}

		return( sbLOCAL.toString() );
	}

    
	public void
	update( Observable o, Object arg )
	{
        if (arg != null && arg instanceof ExtendedDirContext) {
            Debug.trace( "     NOTIFY-3 Domain.update" );
        }
	}

}

/*
 * Builds a desktop window listing the domains a link passes through, from a source domain to a
 * destination domain. The constructor starts the list with the source domain and follows the link
 * records hop by hop. It gets each next record from getLinkRecordOf, a directory search for the
 * record that leads from the current hop toward the destination. The walk stops at a record that
 * is not a hop, at a missing record, or at a repeated domain, which it marks as a loop. The
 * destination is then appended and the list is shown in a ListPanel.
 */
package com.novell.gw.admin.link;

import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import java.awt.GridLayout;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.JPanel;

/**
 * Internal frame showing the link path between two domains.
 */
public class LinkPathInternalFrame
extends myJInternalFrame
{
    public LinkPathInternalFrame(DomLinkRecord linkObj)
    { 
        super(linkObj.getDomain(),null);

        setTitle(getTitleFrom(linkObj));

        String destName = linkObj.getDestDomName();
        
        JPanel listPanelContainer = new JPanel(new GridLayout(1,0), true);

        Vector vec = new Vector(100, 50);
        
        // hop domain name found on each pass through the loop.
        String linkDomName = null;

        // insert this domain's name at the beginning.
        vec.addElement(linkObj.getDomainName());
        
		boolean cont = true;
        // The first pass uses the record passed in. Each later pass looks up the record from the
        // last hop domain toward the same destination. A null lookup result, meaning no match or a
        // naming error, ends the loop just like cont=false does.
        for (LinkRecord nextObj = (LinkRecord)linkObj;
        	 (cont != false) && (nextObj != null);
		     nextObj = getLinkRecordOf(linkDomName,destName))
		{
			switch(nextObj.getLinkType())
			{

			// Only type 2 records carry a hop domain to follow; any other type ends the chain.
			case 2:
				linkDomName = nextObj.getLinkHopDomName();
				// Example: the path A→B→A gives vec [A, B]. Hop A is already present, so A and the
				// loop message are appended and the walk stops. The destination is still added
				// after the loop.
				if (vec.contains(linkDomName))
				{
					// if we've seen this before, link back to ourselves
					// stop searching.
					vec.addElement(linkDomName);
					vec.addElement(Resource.getLinkString("lsLoopDetected"));
					cont = false;
                }
                else
                {
                	vec.addElement(linkDomName);
                }

				break;

			default: // ends the chain
				cont = false;
				break;

			}

			if ((Debug.trace) && (null == linkDomName))
			{
				Debug.traceDlg(
					"LinkPathInternalFrame: ActionViewLinkPath.updateEnable should not enable\n"
					+ "View,Link Path for this type which causes a null hop.  "+nextObj.getLinkType()
				);
			}
		}

        // Add the destination domain at the end.
        vec.addElement(destName);
        
        Debug.trace("LinkPathInternalFrame: vec= "+vec);

        listPanelContainer.add(new ListPanel(this, null, vec, false));
        getContentPane().add(listPanelContainer);
    }

    /**
     * Returns null when nothing matches or when the search throws a NamingException; the
     * constructor treats that null as the end of the path.
     */
    private DomLinkRecord getLinkRecordOf(String name1, String name2)
    {
		ExtendedDirContext dirContext = LinkApp.getContext();
		DomLinkRecord linkRecord = null;

		// Must use extended search
		String answers[]  = new String[2];
		answers[0] = String.valueOf(FDocConst.ATTR_LINK_TYPE);
		answers[1] = String.valueOf(FDocConst.ATTR_LINK_HOP_DOM_NAME);
		try
		{
			BasicAttributes searchAttrs;
			searchAttrs = new BasicAttributes("Search Index", new Integer(0x109)); 
			searchAttrs.put(
				String.valueOf("Search New Record Type"),
				new Integer(127));
			searchAttrs.put(String.valueOf(FDocConst.ATTR_DOM_NAME),name1);
			searchAttrs.put(String.valueOf(FDocConst.ATTR_LINK_DEST_DOM_NAME),name2);
	
			// execute the extended search looking for the link record
			// from name1 toward name2.
			NamingEnumeration results;
			// The answers array limits the returned attributes to the link type and the hop domain
			// name, which are all the walk reads.
			results = ((DirContext)dirContext).search("", searchAttrs, answers);
					
			try
			{
				// Use the first result found.
				if (results.hasMore())
				{
					// Any further matches are ignored.
					SearchResult target = (SearchResult)results.next();
					linkRecord = new DomLinkRecord(dirContext, name1, name2, new Attrs(target.getAttributes()), true);
				}
			}
			finally
			{
				results.close();
			}
		}
		catch(NamingException e)
		{
			Debug.traceDlg("LinkPathInternalFrame.getLinkRecordOf() name1= "
							+ name1 + ", name2=" + name2);
			Debug.traceException(e);
		}
		return linkRecord;
	}

	///////////////////////////////////////////////////////////////////////////
	// getTitleFrom (DomLinkRecord)
	///////////////////////////////////////////////////////////////////////////
	public String getTitleFrom(DomLinkRecord linkObj)
	{
		// LinkFrame.createWindow compares this string with each open frame's title to reuse an
		// existing window for the same domain pair.
		return Resource.putStringInFormat("lsLinkPath_2",
											linkObj.getDomainName(),
											linkObj.getDestDomName(),
											null);
	}
	
	/**
	 * Find never matches in this frame; it returns false for every pair.
	 */
	public boolean activateFind(IndexPair targetPair)
	{
		return false;
	}
	
	public void clearAllSelections()
	{
		Debug.trace("LinkPathInternalFrame.clearAllSelections");
	}
}

/*
 * Loads domain records from the directory once, in the constructor, and keeps those of type 1 or 2
 * in a vector. Callers read that vector directly or look a domain up by name. readData runs only
 * when a context is given; with a null context the vector stays empty. Naming errors are traced
 * and shown to the user rather than thrown. Records added before a failure stay in the vector.
 */
package com.novell.gw.admin.toolmenu.graft;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.AttributesWrap;
import com.novell.gw.util.Debug;
import com.novell.utility.nmsgbox.NActivityBox;

import java.awt.Frame;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchResult;

public class DomainSet
{
    private Frame parent;
    private Vector dvec = null;
    private ExtendedDirContext ictx = null;


    public DomainSet(Frame parent, ExtendedDirContext ictx)
    {
        this.parent = parent;
        this.ictx = ictx;
        // The vector starts with room for 100 records and grows by 50 at a time.
        this.dvec = new Vector(100, 50);

        try
        {
            if (ictx == null)
            {
                Debug.traceDlg("NULL ictx");
            }
            else
            {
                // readData only appends, so the vector must be empty here to avoid duplicates.
                Debug.assert_(dvec.size()==0, "DomainSet.init: " +
                                                    "dvec NOT cleared.");
                readData();
            }

            // Checking the flag first skips building the vector's string when tracing is off.
            if (Debug.trace)
            {
                Debug.trace("\nDomainSet.readData: After reading dvec " +
                                "looks like: ");
                Debug.trace(dvec.toString());
            }
        }
        catch (NamingException nme)
        {
            Debug.traceException(nme);
            MsgDisplayer.handleException(parent, nme, null);
        }
    }


    private void readData() throws NamingException
    {
        NActivityBox ab = Misc.startPleaseWait();
        // The finally block closes the please-wait box even if the search throws. The exception
        // then reaches the constructor's catch.
        try
        {

        // Read the domains from the DS
        String dirAttrs[] = {String.valueOf(50161),
                             String.valueOf(FDocConst.ATTR_NDS_TREE),
                             String.valueOf(FDocConst.ATTR_DN),
                             String.valueOf(FDocConst.ATTR_REAL_VERSION)
                             };

        BasicAttributes srchAttrs = new BasicAttributes("Search Index",
                                                   new Integer(
                                                      232));
        srchAttrs.put(String.valueOf("Search New Record Type"),
                      new Integer(101));

        // The attributes requested are the four that DomainRecord's constructor reads: the type
        // value, tree, DN and real version.
        NamingEnumeration ne = ictx.search("",
                                           srchAttrs,
                                           dirAttrs);
        while (ne.hasMore())
        {
            SearchResult sr = (SearchResult)ne.next();
            String rn = sr.getName();
            AttributesWrap aw = new AttributesWrap(sr.getAttributes());
            DomainRecord dr = new DomainRecord(parent, ictx, rn, aw);

            // Only types 1 and 2 are kept, and DomainRecord.toString marks type 2 as primary. A
            // record whose type attribute is absent keeps type 0 and is dropped.
            switch (dr.getType())
            {
            case 1:
            case 2:
                dvec.addElement(dr);
                break;
            default:
                break;
            }
        }

        }
        finally
        {
            Misc.endPleaseWait(ab);
        }
    }


    /**
     * Returns the live vector, not a copy, so changes a caller makes show up in this set.
     */
    public Vector getDomainVector()
    {
        return this.dvec;
    }


    /**
     * -1 means no selection and gives null. Any other index outside the vector makes elementAt
     * throw.
     */
    private DomainRecord getDomainAt(int n)
    {
        if (n == -1)
        {
            return null;
        }
        else
        {
            return (DomainRecord)this.dvec.elementAt(n);
        }
    }


    /**
     * Matching ignores case and returns the first hit; for example, "ENG" finds a record named
     * "eng". A null name returns null without scanning.
     */
    public DomainRecord getDomainWithNameOf(String domainName)
    {
        DomainRecord dr = null;

        if (domainName == null)
        {
            return null;
        }

        for (int loop = 0; loop < dvec.size(); loop++)
        {
            dr = (DomainRecord)dvec.elementAt(loop);
            if (domainName.compareToIgnoreCase(dr.getName()) == 0)
            {
                return dr;
            }
        }

        return null;
    }


    /**
     * Each record prints through DomainRecord.toString, so primary domains appear marked.
     */
    public String toString()
    {
        return dvec.toString();
    }
}

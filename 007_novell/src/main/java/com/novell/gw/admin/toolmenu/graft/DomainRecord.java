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

public class DomainRecord
{
    private Frame parent;
    private ExtendedDirContext ictx = null;

    private String domName;
    private int domType;
    private String tree;
    private String dn;
    private int domVer;
    private Vector vecPO;
    private Vector vecGW;
    private Vector vecMTA;


    public DomainRecord(Frame parent,
                        ExtendedDirContext ictx,
                        String rdn, AttributesWrap aw)
    {
        this.domName = null;
        this.domType = 0;
        this.tree = null;
        this.dn = null;
        this.domVer = -1;
        this.vecPO = null;
        this.vecGW = null;
        this.vecMTA = null;


        this.parent = parent;
        this.ictx = ictx;
        this.domName = rdn;

        this.tree = aw.getString(String.valueOf(FDocConst.ATTR_NDS_TREE));
        this.dn = aw.getString(String.valueOf(FDocConst.ATTR_DN));
        this.domVer = aw.getInt(String.valueOf(FDocConst.ATTR_REAL_VERSION));
        Integer it = (Integer)aw.getObject(String.valueOf(50161));
        if (it != null)
        {
            this.domType = it.intValue();
        }
    }


    /**
     * Get the Domain "Host Object (DHO)", which is the domain name.
     *
     * @return domain-specific host object
     */
    public String getDho()
    {
        return getName();
    }


    /**
     * Get the "real" name of the domain; i.e., the relative distinguished name.
     *
     * @return domain name
     */
    public String getName()
    {
        return this.domName;
    }


    /**
     * Get the domain tree.
     *
     * @return tree name
     */
    public String getTree()
    {
        return this.tree;
    }


    /**
     * Set the domain tree.  NOTE:  This change is not written out to the
     * directory.
     *
     * @param tree name
     */
    public void setTree(String tree)
    {
        Debug.trace("DomainRecord.setTree: old= " + this.tree +
                                                    ", new= " + tree);
        this.tree = tree;
    }


    /**
     * Get the distinguished name of this domain.
     *
     * @return DN
     */
    public String getDN()
    {
        return this.dn;
    }


    public int getDomainVersion()
    {
        return domVer;
    }


    /**
     * Get the type of this domain.
     */
    public int getType()
    {
        return this.domType;
    }


    /**
     * Discard the cached PORecord's so they are read again on the next
     * getPOVector call.
     */
    public void resetPOVector()
    {
        vecPO = null;
    }


    /**
     * Return the vector containing PORecord's.  The records are not read until
     * getPOVector is called.
     *
     * @return Vector of PORecords
     */
    public Vector getPOVector()
    {
        if (vecPO == null)
        {
            NActivityBox ab = Misc.startPleaseWait();
            NamingEnumeration ne = null;
            try
            {
                String domName = getName();
                vecPO = new Vector(100, 50);
                vecGW = new Vector(100, 50);

                // Read the post offices and gateways from the DS
                String searchResults[] = {String.valueOf(FDocConst.ATTR_DN),
                                          String.valueOf(FDocConst.ATTR_NAME_TYPE)};
                BasicAttributes searchAttrs = new BasicAttributes("Search Index",
                                                             new Integer(
                                                                 233));
                searchAttrs.put(String.valueOf("Search New Record Type"),
                                new Integer(122));
                searchAttrs.put(String.valueOf(FDocConst.ATTR_DOM_NAME), domName);

                ne = ictx.search("",
                                                   searchAttrs,
                                                   searchResults);
                while (ne.hasMore())
                {
                    SearchResult sr = (SearchResult)ne.next();
                    String rn = sr.getName();
                    AttributesWrap aw = new AttributesWrap(sr.getAttributes());
                    int entrytype = aw.getInt(String.valueOf(
                                                                   FDocConst.ATTR_NAME_TYPE));
                    if (entrytype == 1)
                    {
                        PORecord pr = new PORecord(parent, ictx,
                                                   domName, rn, aw);
                        vecPO.addElement(pr);
                    }
                    else
                    {
                        if (entrytype == 2)
                        {
                            vecGW.addElement(domName + "." + rn);
                        }
                    }
                }
            }
            catch (NamingException nme)
            {
                Debug.traceException(nme);
                MsgDisplayer.handleException(parent, nme, null);
            }
            finally
            {
                closeEnum(ne);
            }
            Misc.endPleaseWait(ab);
        }

        Debug.trace("getPOVector returning a count of: " + vecPO.size());
        return vecPO;
    }


    /**
     * Return the vector containing gateway names (domain.gateway).  It is
     * filled by getPOVector.
     *
     * @return Vector of gateways
     */
    public Vector getGatewayVector()
    {
        Debug.trace("getGatewayVector returning a count of: " +
                    vecGW.size());
        return vecGW;
    }


    /**
     * Return the vector containing MTA names (domain.mta).
     *
     * @return Vector of MTA's
     */
    public Vector getMTAVector()
    {
        if (vecMTA == null)
        {
            NActivityBox ab = Misc.startPleaseWait();
            NamingEnumeration ne = null;
            try
            {
                String domName = getName();
                // Read the MTA's from the DS
                vecMTA = new Vector(100, 50);

                // No attributes are requested; only the names are used
                String searchResults[] = { };
                BasicAttributes searchAttrs = new BasicAttributes("Search Index",
                                                             new Integer(
                                                                 240));
                searchAttrs.put(String.valueOf("Search New Record Type"),
                                new Integer(116));
                searchAttrs.put(String.valueOf(FDocConst.ATTR_DOM_NAME), domName);

                ne = ictx.search("",
                                                   searchAttrs,
                                                   searchResults);
                while (ne.hasMore())
                {
                    SearchResult sr = (SearchResult)ne.next();
                    String rn = sr.getName();

                    vecMTA.addElement(domName + "." + rn);
                }
            }
            catch (NamingException nme)
            {
                Debug.traceException(nme);
                MsgDisplayer.handleException(parent, nme, null);
            }
            finally
            {
                closeEnum(ne);
            }
            Misc.endPleaseWait(ab);
        }
        Debug.trace("The number of MTA's should be 1.  Actual count= "
                                + vecMTA.size());
        return vecMTA;
    }


    private static void closeEnum(NamingEnumeration ne)
    {
        if (ne != null)
        {
            try
            {
                ne.close();
            }
            catch (NamingException nme)
            {
                Debug.traceException(nme);
            }
        }
    }


    /**
     * Display string of the domain; primary domains are marked as such.
     */
    public String toString()
    {
        String out = getName();
        switch (getType())
        {
        case 2:
            out = Resource.putStringInFormat("gsDomain_Primary_", out);
            break;
        default:
            break;
        }
        return out;
    }
}

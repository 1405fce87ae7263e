/*
 * Reads single attributes of directory objects through the DirContext side of an
 * ExtendedDirContext, with the object given either as a dho string or as a Gwid. It also checks an
 * object's external-sync flag, finds the system GUID by a search, and builds search filters. The
 * int overloads turn the attribute id into its decimal string and delegate, and the value getters
 * delegate to the attribute getters. Every NamingException is traced through Debug and swallowed,
 * so callers get null or false for both "absent" and "failed". Each cast to DirContext requires
 * the passed context to implement it; a ClassCastException is not caught.
 */
package com.novell.gw.admin.directory.util;

import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Gwid;

import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;

public class FlaimUtils
{
    /**
     * GUID attribute id as a string; getSystemGuid uses it both to request the attribute and to
     * read it back from the search result.
     */
    private static final String GUID = String.valueOf(FDocConst.ATTR_GUID);

    //*************************************************************************
    public static Object getAttrValueOfObject(ExtendedDirContext dc, Gwid gwId, int attr)
    {
        // For example, attribute id 42 is looked up as "42".
        return getAttrValueOfObject(dc, gwId, String.valueOf(attr));
    }

    //*************************************************************************
    public static Object getAttrValueOfObject(ExtendedDirContext dc, String dho, int attr)
    {
        return getAttrValueOfObject(dc, dho, String.valueOf(attr));
    }

    //*************************************************************************
    public static Object getAttrValueOfObject(ExtendedDirContext dc, Gwid gwId, String attr)
    {
        // Stays null when the object or attribute is missing or the lookup fails.
        Object value = null;
        try
        {
            Attribute attrResult = getAttrOfObject(dc, gwId, attr);
            if (attrResult != null)
            {
                // Attribute.get returns only the first value, so for a multi-valued attribute the
                // rest are dropped.
                value = attrResult.get();
            }
        }
        catch (NamingException ne)
        {
            Debug.traceException(ne);
        }
        return value;
    }

    //*************************************************************************
    public static Object getAttrValueOfObject(ExtendedDirContext dc, String dho, String attr)
    {
        Object value = null;
        try
        {
            Attribute attrResult = getAttrOfObject(dc, dho, attr);
            if (attrResult != null)
            {
                value = attrResult.get();
            }
        }
        catch (NamingException ne)
        {
            Debug.traceException(ne);
        }
        return value;
    }

    //*************************************************************************
    public static Attribute getAttrOfObject(ExtendedDirContext dc, Gwid gwId, int attr)
    {
        return getAttrOfObject(dc, gwId, String.valueOf(attr));
    }

    //*************************************************************************
    public static Attribute getAttrOfObject(ExtendedDirContext dc, String dho, int attr)
    {
        return getAttrOfObject(dc, dho, String.valueOf(attr));
    }

    //*************************************************************************
    // Looks up the new dho first while the object is changing, then falls back
    // to the old dho if the new one is not found.
    public static Attribute getAttrOfObject(ExtendedDirContext dc, Gwid gwId, String attr)
    {
        Attributes attrResult = null;
        // While the Gwid is changing, the new dho is tried first.
        String dho = gwId.isChanging()?gwId.getNewDho().toString():gwId.getDho().toString();

        try
        {
            // Only the one attribute is requested, so the returned set holds at most that
            // attribute.
            attrResult = ((DirContext) dc).getAttributes(dho, new String[] {attr});
        }
        catch (NameNotFoundException notFound)
        {
            // The fallback to the old dho happens only for NameNotFoundException while changing;
            // any other NamingException on the first try is traced and yields null.
            if (gwId.isChanging())
            {
                try
                {
                    attrResult = ((DirContext) dc).getAttributes(gwId.getDho().toString(), new String[] {attr});
                }
                catch (NamingException ne)
                {
                    Debug.traceException(ne);
                }
            }
            else
            {
                Debug.traceException(notFound);
            }
        }
        catch (NamingException ne)
        {
            Debug.traceException(ne);
        }
        // Can still be null when the object exists but lacks the attribute.
        return (attrResult != null) ? attrResult.get(attr) : null;
    }

    //*************************************************************************
    public static Attribute getAttrOfObject(ExtendedDirContext dc, String dho, String attr)
    {
        Attributes attrResult = null;
        try
        {
            // Unlike the Gwid overload, there is no fallback name here.
            attrResult = ((DirContext) dc).getAttributes(dho, new String[] {attr});
        }
        catch (NamingException ne)
        {
            Debug.traceException(ne);
        }

        return (attrResult != null) ? attrResult.get(attr) : null;
    }

    /**
     * This method answers if the dirContext represents an object from external
     * sync. This will determine what actions can be taken on the object
     * 
     * @param dc
     *            JNDI context passed to initialize
     * @return boolean true if object for external sync, otherwise false.
     */
    public static boolean isExternalSync(ExtendedDirContext dc)
    {
        boolean bResult = false;
        Integer flags;
        try
        {
            flags = (Integer) dc.getAttrValue(String.valueOf(FDocConst.ATTR_EXT_SYNC_OBJECT));
            // Only an Integer equal to 1 counts; null, 0 or any other number gives false. A
            // non-Integer value throws ClassCastException, which is not caught.
            bResult = (flags != null) && (flags.intValue() == 1);
        }
        catch (NamingException ex)
        {
            Debug.traceException(ex);
        }
        return bResult;
    }

    //*************************************************************************
    //  This method determines if the object is our system.
    //*************************************************************************
    public static final boolean isInSystem(Gwid gwId, ExtendedDirContext dc)
    {
        // Compares the Gwid's system ID against the GUID found by getSystemGuid.
        return isSystem(gwId.getSystemID(), dc);
    }

    //*************************************************************************
    //  This method determines if sysId is our system.
    //*************************************************************************
    public static final boolean isSystem(String sysId, ExtendedDirContext dc)
    {
        // Case-insensitive; when getSystemGuid returns null the result is false, but a null sysId
        // throws NullPointerException.
        return sysId.equalsIgnoreCase(getSystemGuid(dc));
    }

    //*************************************************************************
    //  This method gets the system GUID
    //*************************************************************************
    public static final String getSystemGuid(ExtendedDirContext dc)
    {
        // With no context there is nothing to search, so isSystem then answers false.
        if (dc == null)
        {
            return null;
        }

        String value = null;
        try
        {
            String[] returnAttrs = {GUID};
            // The three fixed criteria are passed as matching attributes to a search from the
            // empty name, asking back only the GUID.
            Attributes attrs = new BasicAttributes("Search Index", new Integer(367));
            attrs.put(String.valueOf("Search New Record Type"), new Integer(145));
            attrs.put(String.valueOf(50161), new Integer(1));

            NamingEnumeration nec = ((DirContext) dc).search("", attrs, returnAttrs);
            try
            {
                // Only the first result is read, even if several match.
                if (nec.hasMore())
                {
                    Attribute guidAttr = ((SearchResult) nec.next()).getAttributes().get(GUID);
                    if (guidAttr != null)
                    {
                        // The GUID value is cast to String; another type would throw
                        // ClassCastException.
                        value = (String) guidAttr.get();
                    }
                }
            }
            finally
            {
                // Closed in finally so the enumeration is released even when reading the result
                // throws.
                nec.close();
            }
        }
        catch (NamingException ex)
        {
            Debug.traceException(ex);
        }
        return value;
    }

    //*************************************************************************
    //  This method adds a search filter
    //*************************************************************************
    public static final void addSearchFilter(Attributes returnAttrs, int attrToCompare, int type, Object value)
    {
        // An existing "Search Filter" attribute is reused, so repeated calls add several
        // comparisons to one filter attribute.
        Attribute filter = returnAttrs.get("Search Filter");
        if (filter == null)
        {
            filter = new BasicAttribute("Search Filter");
            returnAttrs.put(filter);
        }
        // Each comparison is its own nested Attributes holding the attribute id, operation and
        // value, added as one value of the filter.
        Attributes compFilter = new BasicAttributes();
        compFilter.put("Search Attribute ID", new Integer(attrToCompare));
        compFilter.put("Search Operation", new Integer(type));
        compFilter.put("Search Attribute Value", value);

        filter.add(compFilter);
    }

} // end FlaimUtils

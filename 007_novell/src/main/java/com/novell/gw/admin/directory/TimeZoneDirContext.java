package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * Class TimeZoneDirContext currently handles all directory data for the
 * GroupWise Time Zone record object.
 */
public class TimeZoneDirContext
    extends GwDirContext
{
    /**
     * Constuctor sets the record type attribute.
     * 
     * @throws NamingException
     *             if naming exception thrown by subclass.
     */
    public TimeZoneDirContext()
        throws NamingException
    {
        // The no-argument form always stamps the record type; use the boolean constructor to leave
        // it unset.
        this(true);
    }

    /**
     * Constuctor optionally sets the record type attribute.
     * 
     * @param setRecordType
     *            true if GroupWise object record type is to be set.
     * @throws NamingException
     *             if naming exception thrown by subclass.
     */
    public TimeZoneDirContext(boolean setRecordType)
        throws NamingException
    {
        // The super constructor runs first, so the record type is set on an already initialised
        // context.
        super();
        if (setRecordType)
        {
            // Set Record Type attribute
            this.setAttrValue("Record Type", new Integer(103));
        }
    }

    /**
     * Frame method not supported
     */
    public Context createSubcontext(Name arg0)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    /**
     * Frame method not supported
     */
    public DirContext createSubcontext(Name arg0, Attributes arg1)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    /**
     * Frame method not supported
     */
    public ExtendedDirContext createSubcontext(ExtendedDirContext gdc)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    /**
     * Frame method to get the Name.
     * 
     * @param attrs
     *            attributes holding the object name; the name attribute is removed.
     * @return name.
     */
    String getName(Attributes attrs)
        throws NamingException
    {
        // Builds a three-part name: {SYSTEM RECORDS}, then {TIME ZONE RECORDS}, then the object
        // name.
        Name name = this.getNameParser("").parse("{SYSTEM RECORDS}");
        name.add("{TIME ZONE RECORDS}");
        // attrs must hold the name attribute. It is taken out of attrs and kept in objName, so
        // call restoreName afterwards to put it back.
        super.objName = (String) attrs.remove(String.valueOf(FDocConst.ATTR_TZ_ID)).get();
        name.add(objName);
        return name.toString();
    }

    /**
     * Frame method to restore the name attribute removed by getName.
     * 
     * @throws NamingException
     *             if issue with JNDI calls.
     */
    void restoreName()
        throws NamingException
    {
        this.setAttrValue(String.valueOf(FDocConst.ATTR_TZ_ID), super.objName);
    }
}

package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * Class UserDirContext currently handles all directory data for the GroupWise
 * User record object.
 */
public class UserDirContext
    extends GwDirContext
{
    /**
     * Constuctor sets the record type attribute.
     * 
     * @throws NamingException
     *             if naming exception thrown by subclass.
     */
    public UserDirContext()
        throws NamingException
    {
        // The no-argument form always stamps the record type; the boolean form can skip it.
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
    public UserDirContext(boolean setRecordType)
        throws NamingException
    {
        super();
        if (setRecordType)
        {
            // Set Record Type attribute
            this.setAttrValue("Record Type", new Integer(106));
        }
    }

    /**
     * Not allowed
     */
    public Context createSubcontext(Name arg0)
        throws NamingException
    {
        // All three createSubcontext forms always throw, so no child context can be made under a
        // user through this class.
        throw new OperationNotSupportedException();
    }

    /**
     * Not allowed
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
     * Returns a GwDirContext for manipulating X400 data.
     * 
     * @return GwDirContext for manipulating X400 data.
     * @throws NamingException
     *             if issue with JNDI calls.
     */
    public X400DirContext getX400DirContext()
        throws NamingException
    {
        // The X400 context comes from the back-end impl. The public X400DirContext constructors
        // throw unless passed false.
        return this.impl.getX400DirContext();
    }
}

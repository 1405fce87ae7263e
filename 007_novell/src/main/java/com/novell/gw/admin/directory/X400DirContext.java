package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * Class X400DirContext currently handles all directory data for the GroupWise
 * User X400 object.
 */
public class X400DirContext
    extends GwDirContext
{
    /**
     * Constuctor for instantiating user.x400dircontext
     * 
     * @throws NamingException
     *             if naming exception thrown by subclass.
     */
    public X400DirContext()
        throws NamingException
    {
        // Passes true, so this constructor always throws after the super constructor has run.
        this(true);
    }

    /**
     * Constuctor for instantiating user.x400dircontext
     * 
     * @throws NamingException
     *             if naming exception thrown by subclass.
     */
    public X400DirContext(boolean failOnInit)
        throws NamingException
    {
        super();
        // Only a caller passing false gets an instance; true fails every time.
        if (failOnInit)
        {
            throw new OperationNotSupportedException();
        }
    }

    /**
     * Frame method not supported
     */
    public Context createSubcontext(Name arg0)
        throws NamingException
    {
        // Every subcontext form always throws. X400 data is reached through
        // UserDirContext.getX400DirContext instead.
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
     * Frame method not supported
     * 
     * @throws NamingException
     *             always.
     */
    String getName(Attributes attrs)
        throws NamingException
    {
        // An X400 context has no name of its own here, so getName and restoreName both always
        // throw.
        throw new OperationNotSupportedException();
    }

    /**
     * Frame method not supported
     * 
     * @throws NamingException
     *             always.
     */
    void restoreName()
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    /**
     * Directive to re-init the X400 strategy.
     * 
     * @throws NamingException
     *             if issue with JNDI calls.
     */
    public void reInitContext()
        throws NamingException
    {
        // Reinitialize the back-end Strategy.
        super.impl.reInitContext();
        // ensure front-end re-initialized
        this.reloadAttrStrategy();
    }
}

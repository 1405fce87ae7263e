/*
 * Concrete wrapper that forwards the standard JNDI calls through ExtendedDirContextWrapper,
 * refuses to create a subcontext from an ExtendedDirContext, and reports no attribute information.
 */
package com.novell.gw.ds;

import com.novell.gw.util.EngineResource;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.DirContext;

public class SimpleExDirContextWrapper
    extends ExtendedDirContextWrapper
{

    public SimpleExDirContextWrapper( DirContext ictx )
    {
        super( ictx );
    }

    public ExtendedDirContext createSubcontext( ExtendedDirContext resource )
        throws NamingException
    {
        throw new OperationNotSupportedException( EngineResource.getString( "CreateNotSupported" ) );
    }

    public AttrInfo getAttrInfo( String attrID )
    {
        // Null for every ID, so callers get no metadata for any attribute.
        return null;
    }
}

// end of file

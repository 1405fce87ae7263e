package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;

/**
 * A DirContext implementation for the MTA Profile Container component of the Universal DN.
 */

public class MTAProfileContainerDirContext extends GwDirContext
{

	 /**
	  * Every call throws OperationNotSupportedException. This class never builds a name from attrs
	  * or restores one.
	  */
	 String getName(Attributes attrs)
			 throws NamingException
	 {
		 throw new OperationNotSupportedException();

	 }

	/**
     * Not supported by this context.
     */
    void restoreName()
	throws NamingException
    {
		throw new OperationNotSupportedException();
        
    }
	  
    /**
     * Not supported by this context.
     *
     * @throws NamingException always, as an <code>OperationNotSupportedException</code>
     */
	public ExtendedDirContext createSubcontext(ExtendedDirContext ctx)
        throws NamingException
    {
	   throw new OperationNotSupportedException();
    }
}

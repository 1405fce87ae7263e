package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

/**
 * DirContext for Gateway Target Objects.  Current implementation does not allow
 * objects to be created in the tree.
 *
 * 
 * @see GwDirContext
 */

public class GatewayDirContext extends GwDirContext {

  public GatewayDirContext() throws NamingException {
    this(true);
  }

  public GatewayDirContext(boolean initialize) throws NamingException {
    super();
    // Record type 123 is set only when initialize is true.
    if (initialize)
      setAttrValue("Record Type", new Integer(123));
  }


  public ExtendedDirContext createSubcontext(ExtendedDirContext nameCtx)
                                          throws NamingException {

    // Gateway objects never get children through this call.
    throw new OperationNotSupportedException();

  }
}

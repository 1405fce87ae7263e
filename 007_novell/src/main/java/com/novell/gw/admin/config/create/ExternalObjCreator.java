package com.novell.gw.admin.config.create;

import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Operable;

import javax.naming.NamingException;

/**
 * Call-back operation that creates an external object in the initial context.
 * Returns the created context, or the NamingException on failure.
 */
class ExternalObjCreator implements Operable 
{
  
  /**
   * obj must be an ExtendedDirContext. Failures are returned, not thrown, so the caller can
   * rethrow them.
   */
  public Object doOperation(Object obj) 
  {
    try
    {
      return GWServiceSnapin.getInitialContext().createSubcontext((ExtendedDirContext)obj);
    }
    catch(NamingException ex)
    {
      return ex;
    }
  }

}

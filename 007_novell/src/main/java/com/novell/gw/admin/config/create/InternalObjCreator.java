package com.novell.gw.admin.config.create;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Operable;

import javax.naming.NamingException;

/**
 * Call-back operation that writes a new GroupWise object glued to its directory object, by
 * committing the glued context. Returns the context, or the NamingException on failure.
 */
class InternalObjCreator implements Operable 
{
  public Object doOperation(Object obj) 
  {
    try
    {
      ((ExtendedDirContext)obj).commit();
      return obj;
    }
    catch(NamingException ex)
    {
      return ex;
    }
  }
}

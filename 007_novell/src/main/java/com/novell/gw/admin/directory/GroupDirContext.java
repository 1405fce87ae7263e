package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * DirContext for Fanout Group Objects.
 *
 * 
 * @see GwDirContext
 */
public class GroupDirContext extends GwDirContext {

  public GroupDirContext() throws NamingException {
    this(true);
  }

  public GroupDirContext(boolean initialize) throws NamingException {
    super();
    // Record type 110 is set only when initialize is true.
    if (initialize)
      setAttrValue("Record Type", new Integer(110));
  }


  /**
   * Every createSubcontext overload here throws, so no child can be created under a group through
   * this class.
   */
  public Context createSubcontext(Name name) throws NamingException {
    throw new OperationNotSupportedException();
  }

  /**
   * Not supported; always throws OperationNotSupportedException.
   *
   * @param name the relative Name of the subcontext
   * @param attrs the Attributes to create with
   */
  public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException {
    throw new OperationNotSupportedException();
  }

  public ExtendedDirContext createSubcontext(ExtendedDirContext nameCtx)
                                          throws NamingException {

    // Same rule for the extended form.
    throw new OperationNotSupportedException();

  }
}

package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * An Agent DirContext object represents a GroupWise agent. You cannot directly
 * create agent contexts with this class.
 */
public class AgentDirContext extends GwDirContext {

   /**
    * Constructs an Agent context.
    */
   public AgentDirContext() throws NamingException {
      // Always throws, because true is rejected below; subclasses must call this(false) or
      // super(false).
      this(true);
   }

   /**
    * Constructs an Agent context.
    * 
    * @param modified <code>true</code> is not supported and throws an
    *                 OperationNotSupportedException;
    *                 otherwise, <code>false</code>
    */
   public AgentDirContext(boolean modified) throws NamingException {
      super();

      // Agents cannot be created directly, only through subclasses that pass false.
      if (modified) {
         throw new OperationNotSupportedException();
      }
   }

   public Context createSubcontext(Name noName) throws NamingException {
      throw new OperationNotSupportedException();
   }

   public DirContext createSubcontext(Name noName,
                                      Attributes atts) throws NamingException {
      throw new OperationNotSupportedException();
   }

   public ExtendedDirContext createSubcontext(ExtendedDirContext source)
                                              throws NamingException {
      throw new OperationNotSupportedException();
   }

   /**
    * Subclasses that build names, such as ADADirContext, must override this and restoreName.
    */
   String getName(Attributes mods) throws NamingException {
      throw new OperationNotSupportedException();
   }

   void restoreName() throws NamingException {
      throw new OperationNotSupportedException();
   }
}

package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Dho;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * A DirContext implementation for the Nickname component of the Universal DN.
 */

public class NicknameDirContext extends GwDirContext
{
	 /**
	  * Constructs a new <code>NicknameDirContext</code> with its default fields set.
	  *
	  * @throws NamingException if a naming exception is encountered
	  */
	 public NicknameDirContext() throws NamingException
	 {
		 this(true);
	 }
	 
	 /**
	  * Constructs a <code>NicknameDirContext</code> and optionally initializes its fields.
	  *
	  * @param initContext if <code>true</code>, internal fields are set to their default values.
	  * @throws NamingException if a naming exception is encountered
	  */
	 public NicknameDirContext(boolean initContext) throws NamingException
	 {
		 super();
		 if (initContext)
		 {
			// Record Type 107 is the only default set.
			setAttrValue("Record Type", new Integer(107));
		 }
	 }

	 /**
	  * Builds a Dho from this object's path attributes; returns null if one of them is missing.
	  */
	 public Dho buildDHO(boolean populate)
        throws NamingException
    {
        // Null unless 50035, 50062 and 50073 all come back. A missing earlier id skips the later
        // lookups.
        Dho dhoResult = null;
        
        String[] paths = {
            String.valueOf(FDocConst.ATTR_DOM_NAME),
            String.valueOf(FDocConst.ATTR_HOST_NAME),
            String.valueOf(FDocConst.ATTR_OBJ_NAME)};

        // The empty name means this entry. Only the ids in paths are requested.
        Attributes attrs = getAttributes("", paths);
        Attribute attr;
        
        attr = attrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME));
        if( attr != null)
        {
            String domPath = (String)attr.get();
            attr = attrs.get(String.valueOf(FDocConst.ATTR_HOST_NAME));
            if( attr != null)
            {
                String poPath = (String)attr.get();
                attr = attrs.get(String.valueOf(FDocConst.ATTR_OBJ_NAME));
                if( attr != null)
                {
                    // Uses the same three ids and argument order as LibraryDirContext; only Record
                    // Type differs.
                    String obj = (String)attr.get();
                    dhoResult = new Dho(domPath, poPath, obj);
                }
            }
        }
 
        return dhoResult;
    }


	 /**
     * Not supported by this context.
     *
     * @throws NamingException always, as an <code>OperationNotSupportedException</code>
     */
    public Context createSubcontext(Name name)
	    throws NamingException
    {
	   // No subcontext can be created below a nickname; all three overloads throw.
	   throw new OperationNotSupportedException();
    }

	/**
     * Not supported by this context.
     *
     * @throws NamingException always, as an <code>OperationNotSupportedException</code>
     */
    public DirContext createSubcontext(Name name, Attributes attrs)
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

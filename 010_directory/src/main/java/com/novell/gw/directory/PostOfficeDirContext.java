package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Dho;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * A DirContext implementation for the Post Office component of the Universal DN.
 */

public class PostOfficeDirContext extends GwDirContext
{
	 /**
	  * Constructs a new <code>PostOfficeDirContext</code> with its default fields set.
	  *
	  * @throws NamingException if a naming exception is encountered
	  */
	 public PostOfficeDirContext() throws NamingException
	 {
	 	this(true);
	 }
	 
	 /**
	  * Constructs a <code>PostOfficeDirContext</code> and optionally initializes its fields.
	  *
	  * @param initContext if <code>true</code>, internal fields are set to their default values.
	  * @throws NamingException if a naming exception is encountered
	  */
	 public PostOfficeDirContext(boolean initContext) throws NamingException
	 {
		 super();
		 if (initContext)
		 {
			// Record Type 122 is the only default set.
			setAttrValue("Record Type", new Integer(122));
		 }
	 }
	
	 
	 /**
	  * Builds a Dho from the domain and post office path attributes; returns null if one of them is missing.
	  */
	 public Dho buildDHO(boolean populate)
        throws NamingException
    {
        // Null unless both 50035 and 50062 are present. The third Dho argument is always null.
        Dho dhoResult = null;
        
        String[] paths = {
            String.valueOf(FDocConst.ATTR_DOM_NAME),
            String.valueOf(FDocConst.ATTR_HOST_NAME)};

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
                dhoResult = new Dho(domPath, poPath, null);
            }
        }
 
        return dhoResult;
    }

	/**
     * Not supported by this context.
     *
     * @throws NamingException always, as an <code>OperationNotSupportedException</code>
     */
    public ExtendedDirContext createSubcontext(ExtendedDirContext ctx)
        throws NamingException
    {
	   // Only this overload is blocked here. The Name-based createSubcontext methods come from
	   // GwDirContext.
	   throw new OperationNotSupportedException();
    }
}

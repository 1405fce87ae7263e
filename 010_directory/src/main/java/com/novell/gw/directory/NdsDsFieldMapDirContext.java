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
 * A DirContext implementation for the NdsDsFieldMap component of the Universal DN.
 **/


public class NdsDsFieldMapDirContext extends GwDirContext
{

	 /**
	  * Constructs a new <code>NdsDsFieldMapDirContext</code> with its default fields set.
	  *
	  * @throws NamingException if a naming exception is encountered
	  */
     public NdsDsFieldMapDirContext() throws NamingException
	 {
		 this(true);
	}
	 
	 /**
	  * Constructs a <code>NdsDsFieldMapDirContext</code> and optionally initializes its fields.
	  *
	  * @param initContext if <code>true</code>, internal fields are set to their default values.
	  * @throws NamingException if a naming exception is encountered
	  */
	 public NdsDsFieldMapDirContext(boolean initContext) throws NamingException
	 {
		 super();
		 if (initContext)
		 {
			// Record Type 400 is the only default set.
			setAttrValue("Record Type", new Integer(400));
		 }
	 }

	/**
	 * Builds a Dho from this object's attributes; returns null if one of them is missing.
	 */
	public Dho buildDHO(boolean populate)
        throws NamingException
    {
        // Null unless 50012, 50035 and 50062 are all present, checked in that order.
        Dho dhoResult = null;
        
        String[] paths = {
            String.valueOf(FDocConst.ATTR_APP_NAME),
            String.valueOf(FDocConst.ATTR_DOM_NAME),
            String.valueOf(FDocConst.ATTR_HOST_NAME)};

        Attributes attrs = getAttributes("", paths);
        Attribute attr;
        
        attr = attrs.get(String.valueOf(FDocConst.ATTR_APP_NAME));
        if( attr != null)
        {
            // attr.get() yields only the first value, and a non-String value fails the cast with
            // ClassCastException.
            String obj = (String)attr.get();
            attr = attrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME));
            if( attr != null)
            {
                String domPath = (String)attr.get();
                attr = attrs.get(String.valueOf(FDocConst.ATTR_HOST_NAME));
                if( attr != null)
                {
                    String poPath = (String)attr.get();
                    // Unlike the other contexts, the 50012 value comes first here. The 50035 and
                    // 50062 values move to the second and third Dho arguments.
                    dhoResult = new Dho(obj, domPath, poPath);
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


	/**
	 * Name building is unsupported. getName and restoreName always throw
	 * OperationNotSupportedException.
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
}

package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Dho;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * A DirContext implementation for the Link Destination component of the Universal DN.
 */

public class LinkDestDirContext extends GwDirContext
{
	 /**
	  * Constructs a new <code>LinkDestDirContext</code> with its default fields set.
	  *
	  * @throws NamingException if a naming exception is encountered
	  */
	 public LinkDestDirContext() throws NamingException
	 {
		 // Delegates with true, so the default instance has Record Type 127 and Link Direction
		 // 0x02.
		 this(true);
	 }
	 
	 /**
	  * Constructs a <code>LinkDestDirContext</code> and optionally initializes its fields.
	  *
	  * @param initContext if <code>true</code>, internal fields are set to their default values.
	  * @throws NamingException if a naming exception is encountered
	  */
	 public LinkDestDirContext(boolean initContext) throws NamingException
	 {
		 super();
		 if (initContext)
		 {
			// Record Type 127 is shared with LinkSrcDirContext. Only Link Direction tells them
			// apart: 0x02 here, 0x01 there.
			setAttrValue("Record Type", new Integer(127));
			setAttrValue("Link Direction", new Integer(0x02));
		 }
	 }

	/**
	 * Builds a Dho from the domain and host path attributes; returns null if one of them is missing.
	 */
	public Dho buildDHO(boolean populate)
        throws NamingException
    {
        // Null unless both 50035 and 50162 are present. For a link, the third Dho argument is
        // always null.
        Dho dhoResult = null;
        
        String[] paths = {
            String.valueOf(FDocConst.ATTR_DOM_NAME),
            String.valueOf(FDocConst.ATTR_LINK_DEST_DOM_NAME)};

        Attributes attrs = getAttributes("", paths);
        Attribute attr;
        
        attr = attrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME));
        if( attr != null)
        {
            String domPath = (String)attr.get();
            attr = attrs.get(String.valueOf(FDocConst.ATTR_LINK_DEST_DOM_NAME));
            if( attr != null)
            {
                String msgPath = (String)attr.get();
                dhoResult = new Dho(domPath, msgPath, null);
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
	  * Builds the name from the domain and host attributes, removing them from <code>attrs</code>.
	  */
	 String getName(Attributes attrs)
        throws NamingException
    {
        NameParser nameParser = getNameParser("");
        Name parsedName;
        
        // Both 50035 and 50162 must be in attrs. A missing id makes remove return null, and the
        // chained get then throws NullPointerException. The removed values are kept in fields for
        // restoreName.
        domName = (String)attrs.remove(String.valueOf(FDocConst.ATTR_DOM_NAME)).get();
        // domName is parsed, so it can yield several components. hostName is appended unparsed as
        // one component.
        parsedName = nameParser.parse(domName);
        hostName = (String)attrs.remove(String.valueOf(FDocConst.ATTR_LINK_DEST_DOM_NAME)).get();
        parsedName.add(hostName);
        
        return parsedName.toString();
   
    }
    
	/**
     * Restores the attributes removed by the <code>getName</code> method.
     */
    void restoreName()
	throws NamingException
    {
        // Must follow getName on the same instance, since it writes back whatever the fields hold.
        // Link Direction is set to 0x02 again as well.
        setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME), domName);
		setAttrValue(String.valueOf(FDocConst.ATTR_LINK_DEST_DOM_NAME), hostName);
		setAttrValue("Link Direction",new Integer(0x02));
        
    } 
}

package com.novell.gw.directory;

import com.novell.gw.util.Dho;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * A DirContext implementation for the MTA component of the Universal DN.
 */

public class MTADirContext extends AgentDirContext
{
        private static final long serialVersionUID = 1L;
	 /**
	  * Constructs a new <code>MTADirContext</code> with its default fields set.
	  *
	  * @throws NamingException if a naming exception is encountered
	  */
	 public MTADirContext() throws NamingException
	 {
		 this(true);

	 }
	 
	 /**
	  * Constructs a <code>MTADirContext</code> and optionally initializes its fields.
	  *
	  * @param initialize if <code>true</code>, internal fields are set to their default values.
	  * @throws NamingException if a naming exception is encountered
	  */
	 public MTADirContext(boolean initialize) throws NamingException
	 {
		 // Passes false upward regardless of initialize. The two values below are the only
		 // defaults this constructor sets.
		 super(false);
		 if (initialize)
		 {
			 setAttrValue("Record Type", new Integer(116));
                 // 63063 is 3 here and 2 in POADirContext.
                 setAttrValue(String.valueOf(FDocConst.ATTR_APP_TYPE), new Integer(3));
         }
	 }

	 /**
	  * Builds a Dho from this object's path attributes; returns null if the domain is missing.
	  */
	 public Dho buildDHO(boolean populate)
        throws NamingException
    {
        // Returns null without 50035. When 50062 is present, 50012 is also required. Without
        // 50062, populate chooses between a Dho built from 50007 (null if 50007 is missing) and a
        // partial Dho holding only the 50035 value.
        Dho dhoResult = null;
        Attribute attr;
        String[] paths = {
            String.valueOf(FDocConst.ATTR_DOM_NAME),
            String.valueOf(FDocConst.ATTR_HOST_NAME),
            String.valueOf(FDocConst.ATTR_APP_NAME),
            String.valueOf(FDocConst.ATTR_ADMIN_NAME)};

        Attributes attrs = getAttributes("", paths);

        attr = attrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME));
        if( attr != null)
        {
            String domPath = (String)attr.get();
            attr = attrs.get(String.valueOf(FDocConst.ATTR_HOST_NAME));
            if( attr != null)
            {
                String poPath = (String)attr.get();
                attr = attrs.get(String.valueOf(FDocConst.ATTR_APP_NAME));
                if (attr != null)
                {
                    String agentDir = (String)attr.get();
                    dhoResult = new Dho(domPath, poPath, agentDir);
                }
            } 
            else if (populate) 
            {
                attr = attrs.get(String.valueOf(FDocConst.ATTR_ADMIN_NAME));
                if (attr != null)
                {
                    String poPath = (String)attr.get();
                    dhoResult = new Dho(domPath, poPath, null);
                }
            }
            else
            {
                // return partial DHO
                dhoResult = new Dho(domPath, null, null);
            }
        }
 
        return dhoResult;
    }


   /**
    * Builds the name from the domain, host and object attributes, removing them from <code>attrs</code>.
    */
   String getName(Attributes attrs)
        throws NamingException
    {
        NameParser nameParser = getNameParser("");
        Name parsedName;
        
        // 50035 must be present, or the chained get throws NullPointerException.
        domName = (String)attrs.remove(String.valueOf(FDocConst.ATTR_DOM_NAME)).get();
        parsedName = nameParser.parse(domName);
        // The presence of 50062 decides the shape. It switches Record Type to 117 and then
        // requires 50012 too.
        Attribute attr = attrs.remove(String.valueOf(FDocConst.ATTR_HOST_NAME));
        if (attr != null)
        {
        	setAttrValue("Record Type", new Integer(117));
            hostName = (String)attr.get();
            parsedName.add(hostName);
            objName = (String)attrs.remove(String.valueOf(FDocConst.ATTR_APP_NAME)).get();
            parsedName.add(objName);
        }
        else
        {
        	// 50007 is read, not removed, so it stays in attrs. Without 50007, the literal "MTA"
        	// becomes the last component. Either way, the host and object fields are cleared.
        	Attribute nameAttr = attrs.get(String.valueOf(FDocConst.ATTR_ADMIN_NAME));
        	if (nameAttr != null) {
        		parsedName.add((String)nameAttr.get());
        	}
        	else
        		parsedName.add("MTA");
            hostName = null;
            objName = null;
        }
        
        return parsedName.toString();
    }
    
	/**
     * Restores the attributes removed by the <code>getName</code> method.
     */
    void restoreName()
	throws NamingException
    {
        setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME), domName);
		// A null hostName means getName took the branch without 50062, so only 50035 is put back.
		if (hostName != null)
		{
			setAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME),hostName);
			setAttrValue(String.valueOf(FDocConst.ATTR_APP_NAME),objName);
		}
    }
}

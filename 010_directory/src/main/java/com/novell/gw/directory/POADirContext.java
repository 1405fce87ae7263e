package com.novell.gw.directory;

import com.novell.gw.util.Dho;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * A DirContext implementation for the POA component of the Universal DN.
 */

public class POADirContext extends AgentDirContext
{
        private static final long serialVersionUID = 1L;
	 /**
	  * Constructs a new <code>POADirContext</code> with its default fields set.
	  *
	  * @throws NamingException if a naming exception is encountered
	  */
    public POADirContext() throws NamingException
	 {
		 this(true);
	 }
	 
	 /**
	  * Constructs a <code>POADirContext</code> and optionally initializes its fields.
	  *
	  * @param initContext if <code>true</code>, internal fields are set to their default values.
	  * @throws NamingException if a naming exception is encountered
	  */
    public POADirContext(boolean initContext) throws NamingException
	 {
		 // Passes false upward. Record Type 117 and 63063 = 2 are the only defaults set here.
		 super(false);
		 if (initContext)
		 {
			setAttrValue("Record Type", new Integer(117));
	        // 63063 is 2 here and 3 in MTADirContext.
	        setAttrValue(String.valueOf(FDocConst.ATTR_APP_TYPE), new Integer(2));
		 }
	 }

	 /**
	  * Builds a Dho from this object's path attributes; returns null if one of them is missing.
	  */
	 public Dho buildDHO(boolean populate)
        throws NamingException
    {
        // Null unless 50035, 50062 and 50012 are all present, checked in that order.
        Dho dhoResult = null;
        
        String[] paths = {
            String.valueOf(FDocConst.ATTR_DOM_NAME),
            String.valueOf(FDocConst.ATTR_HOST_NAME),
            String.valueOf(FDocConst.ATTR_APP_NAME)};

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
                attr = attrs.get(String.valueOf(FDocConst.ATTR_APP_NAME));
                if( attr != null)
                {
                    String obj = (String)attr.get();
                    dhoResult = new Dho(domPath, poPath, obj);
                }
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
        
        // All three ids must be in attrs. If a later one is missing, the chained get throws
        // NullPointerException after the earlier ids have already been removed.
        domName = (String)attrs.remove(String.valueOf(FDocConst.ATTR_DOM_NAME)).get();
        parsedName = nameParser.parse(domName);
        hostName = (String)attrs.remove(String.valueOf(FDocConst.ATTR_HOST_NAME)).get();
        parsedName.add(hostName);
        objName = (String)attrs.remove(String.valueOf(FDocConst.ATTR_APP_NAME)).get();
        parsedName.add(objName);

        return parsedName.toString();
   
    }
    
	/**
     * Restores the attributes removed by the <code>getName</code> method.
     */
    void restoreName()
	throws NamingException
    {
        // Valid only after getName on this instance, because these fields hold the removed values.
        setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME), domName);
		setAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME),hostName);
		setAttrValue(String.valueOf(FDocConst.ATTR_APP_NAME),objName);          
    } 
}

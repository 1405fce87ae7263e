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
 * A DirContext implementation for the MTA Profile component of the Universal DN.
 */

public class MTAProfileDirContext extends GwDirContext
{

	 /**
	  * Constructs a new <code>MTAProfileDirContext</code> with its default fields set.
	  *
	  * @throws NamingException if a naming exception is encountered
	  */
	 public MTAProfileDirContext() throws NamingException
	 {
		 this(true);
	 }
 
	 /**
	  * Constructs a <code>MTAProfileDirContext</code> and optionally initializes its fields.
	  *
	  * @param initContext if <code>true</code>, internal fields are set to their default values.
	  * @throws NamingException if a naming exception is encountered
	  */
     public MTAProfileDirContext(boolean initContext) throws NamingException
	 {
		 super();

		 if (initContext)
		 {
			// Record Type 138 is the only default. Both the Dho and the name come from 50155
			// alone.
			setAttrValue("Record Type", new Integer(138));
		 }
	 }
	 
/**
 * Builds a Dho from the profile object attribute; returns null if it is missing.
 */
public Dho buildDHO(boolean populate)
        throws NamingException
    {
        // Returns null when 50155 is missing. With populate, the value sits under the two fixed
        // labels that getName also uses. Without it, the value becomes the first Dho argument and
        // the others are null.
        Dho dhoResult = null;
        
        Attributes attrs = getAttributes("", new String[] { String.valueOf(50155)});
        Attribute attr = attrs.get(String.valueOf(50155));
        if( attr != null)
        {
        	String obj = (String)attr.get();
        	if (populate)
        		dhoResult = new Dho("{SYSTEM RECORDS}","{MTA PROFILE RECORDS}",obj);
        	else
        		dhoResult = new Dho(obj,null,null);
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
	 * Builds the name below the system and MTA profile records, removing the profile object attribute from <code>attrs</code>.
	 */
	String getName(Attributes attrs)
			 throws NamingException
	{
		Name parsedName;
		
		// The name always starts with these two fixed labels in this order, followed by the 50155
		// value.
		parsedName = this.getNameParser("").parse("{SYSTEM RECORDS}");
		parsedName.add("{MTA PROFILE RECORDS}");
		// 50155 must be in attrs, or the chained get throws NullPointerException. The removed
		// value is kept in objName for restoreName.
		objName = (String)attrs.remove(String.valueOf(50155)).get();
		parsedName.add(objName);
		
		return parsedName.toString();

	}

    
   /**
    * Restores the attribute removed by the <code>getName</code> method.
    */
   void restoreName()
   throws NamingException
   {
	   // Valid only after getName on this instance, because objName is set there.
	   setAttrValue(String.valueOf(50155), objName);
   }
}

/*
 * Exposes preference data as a directory context by passing attribute reads and writes to the
 * GwComponentDirContext taken from a GwDirContext at construction. Reads hand the requested IDs to
 * getPreferences and writes hand attributes to setPreferences, in binary form unless an XML method
 * is called. The name argument is ignored throughout. Naming, subcontext creation and whole-entry
 * reads throw OperationNotSupportedException.
 */
package com.novell.gw.directory;

import com.novell.gw.ds.AttrInfo;
import com.novell.gw.ds.BufferedAttrStrategy;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextAdaptor;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * A DirContext implementation for the Preferences component of the Universal DN.
 */ 

public class PrefDirContext extends ExtendedDirContextAdaptor
{
    /**
     * Set once in the constructor; every supported read and write goes through it.
     */
    private final GwComponentDirContext impl;
    
    // The boolean flag xml specifies whether the data that will be exchanged 
    // is to be exchanged as xml or GroupWise binary data.
    // true: data will be in xml format.
    // false: data will be in binary format.
    
    private final boolean xmlFlag = false;
    

    
    public PrefDirContext(GwDirContext preferenceProvider)
    {
        // Throws ClassCastException if the provider's implementation is not a
        // GwComponentDirContext.
        impl = (GwComponentDirContext)preferenceProvider.getImplementation();

        super.setAttrStrategy(new BufferedAttrStrategy(this));
    }
    
 
    public Context createSubcontext(Name name) throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException
    {
        throw new OperationNotSupportedException();
    }
    
    public ExtendedDirContext createSubcontext(ExtendedDirContext ctx) throws NamingException
    {
        throw new OperationNotSupportedException();
    }
   
    String getName(Attributes attrs) throws NamingException
    {
        throw new OperationNotSupportedException();
    }
    
    void restoreName() throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    // Needed but not supported
    public Attributes getAttributes(String name) throws NamingException 
    {
        throw new OperationNotSupportedException();
    }
    public Attributes getAttributes(Name name) throws NamingException
    {
        throw new OperationNotSupportedException();
    }
 
    /**
     * The name is ignored and the IDs are passed unchanged; the format is binary because xmlFlag
     * is false.
     */
    public Attributes getAttributes(String name, String[] attrIds) throws NamingException 
    {
        return this.impl.getPreferences(attrIds,this.xmlFlag);
    }
    /**
     * Routes to the String form with an empty name, so both overloads behave the same.
     */
    public Attributes getAttributes(Name name, String[] attrIds) throws NamingException
    {
        return getAttributes("", attrIds);
    }
    /**
     * Same lookup as getAttributes, but the preferences are requested in XML form.
     */
    public Attributes getAttributesXML(String name, String[] attrIds) throws NamingException
    {
        return this.impl.getPreferences(attrIds,true);
    }
    /**
     * mod_op is ignored, so add, replace and remove requests all become one setPreferences call
     * with attrs.
     */
    public void modifyAttributes(String name, int mod_op, Attributes attrs)
                                                throws NamingException 
    {
        this.impl.setPreferences(attrs,this.xmlFlag);
        return;
    }
    public void modifyAttributes(Name name, int mod_op, Attributes attrs) 
                                                throws NamingException 
    {
        this.impl.setPreferences(attrs,this.xmlFlag);
        return;
    }
 
    public void modifyAttributes(String name, ModificationItem[] mods) 
                                                throws NamingException 
    {
        // Only each item's attribute is kept and its operation is dropped, so a removal item is
        // sent like a replacement. BasicAttributes.put replaces an earlier attribute with the same
        // ID, so for two items with one ID the later wins. An empty array sends an empty set.
        Attributes preferencesReq = new BasicAttributes();  

        for (int i=0 ; i< mods.length; i++)
        {
            preferencesReq.put(mods[i].getAttribute());
        }
        this.impl.setPreferences(preferencesReq,this.xmlFlag);
        return;

    }

    /**
     * Same as the String form; the name is ignored.
     */
    public void modifyAttributes(Name name, ModificationItem[] mods) 
                                                throws NamingException 
    {
        Attributes preferencesReq = new BasicAttributes();  

        for (int i=0 ; i< mods.length; i++)
        {
            preferencesReq.put(mods[i].getAttribute());
        }
        this.impl.setPreferences(preferencesReq,this.xmlFlag);
        return;

    } 
    
    /**
     * Writes attrs in XML form with no modification operation.
     */
    public void modifyAttributesXML(String name, Attributes attrs) throws NamingException 
    {
        this.impl.setPreferences(attrs,true);
        return;

    }
    
    public String getNameInNamespace() throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public AttrInfo getAttrInfo(String attrId) throws NamingException 
    {
        throw new OperationNotSupportedException();
    }

    
}

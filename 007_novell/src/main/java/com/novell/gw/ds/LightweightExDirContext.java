/*
 * Holds one node's attributes in memory and serves JNDI attribute reads and edits against them.
 * Creating subcontexts, commit and attribute info throw OperationNotSupportedException. Reads of
 * the whole set and all modifications accept only the empty name, meaning this node itself. The
 * Name overloads convert to a string and reuse the String overloads. Edits act directly on the
 * stored set, so a later read sees them at once.
 */
package com.novell.gw.ds;

import com.novell.gw.util.EngineResource;

import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
primitive leaf implementation of an ExtendedDirContext
currentAttrs is a representation of the attrs of the current node
This is typically the "actual" representation of the attribute storage.
*/

public class LightweightExDirContext extends ExtendedDirContextAdaptor
	{
    /**
     * Keeps the given set itself as this node's attributes rather than a copy, so the caller's
     * later changes to that set show up here.
     */
    public LightweightExDirContext(Attributes assignedAttributes) 
    	{
    	currentAttrs = assignedAttributes;
    	attrStrategy = new WriteThroughAttrStrategy(this);
    }

    public LightweightExDirContext() 
    	{
    	// Starts with an empty BasicAttributes set.
    	this(new BasicAttributes());
    }

	public ExtendedDirContext createSubcontext(ExtendedDirContext nameCtx) 
		throws NamingException
	{
		throw new OperationNotSupportedException
			(EngineResource.getString("CreateNotSupported"));
	}
	
	public void commit() throws NamingException
	{
		throw new OperationNotSupportedException
			(EngineResource.getString("CommitNotSupported"));
	}
	
	public Attributes getAttributes(Name name) throws NamingException
	{
		if (name.isEmpty()) {	
			return(getAttributes(name.toString()));
		}
		
		throw new InvalidNameException(EngineResource.getString("BlankNameRequired"));
	}
	
	public Attributes getAttributes(String name) throws NamingException
	{
		if (name.equals("")) {
			// Returns the stored set, not a copy, so changes made through the result change this
			// node.
			return(currentAttrs);
		}
		
		throw new InvalidNameException(EngineResource.getString("BlankNameRequired"));
	}
	
	public Attributes getAttributes(Name name, String[] attrIds) throws NamingException
	{
		return(getAttributes(name.toString(), attrIds));
	}
	
	public Attributes getAttributes(String name, String[] attrIds) throws NamingException
	{
		// A null ID list means every attribute, as in DirContext.
		if(attrIds == null) {
			return(getAttributes(""));
		}
		
		Attributes asub = new BasicAttributes();
		Attribute   a;
		// IDs with no stored attribute are skipped. Asking for cn and ou when only cn exists gives
		// a one-attribute result, and an empty array gives an empty set.
		for (int i = 0; i < attrIds.length; i++) {
			a = currentAttrs.get(attrIds[i]);
			if (a != null) {
				asub.put(a);
			}
		}
		return(asub);
	}
	
	public void modifyAttributes(Name name, int mod_op, Attributes attrs) 
		throws NamingException
	{
		modifyAttributes(name.toString(), mod_op, attrs);
	}
	
	public void modifyAttributes(String name, int mod_op, Attributes attrs) 
		throws NamingException
	{
		if (!name.equals("")) {
			throw new InvalidNameException(EngineResource.getString("BlankNameRequired"));
		}
		
		NamingEnumeration en = attrs.getAll();
		Attribute a;
		Attribute origA;
			
		while (en.hasMoreElements()) {
			a = (Attribute)en.next();
			origA = this.getAttr(a.getID());
			
			switch (mod_op) {
			// Attributes.put replaces any attribute with the same ID, so adding cn={b} over cn={a}
			// leaves cn={b}, not both values.
			case DirContext.ADD_ATTRIBUTE:	
				currentAttrs.put(a);
				break;
			case DirContext.REPLACE_ATTRIBUTE:
				currentAttrs.remove(a.getID());
				currentAttrs.put(a);
				break;
			// Drops the whole attribute by ID, whatever values were passed; any other mod_op
			// leaves the set unchanged.
			case DirContext.REMOVE_ATTRIBUTE:
				currentAttrs.remove(a.getID());
				break;
			}
		}
	}
	
	public void modifyAttributes(Name name, ModificationItem[] mods) 
		throws NamingException
	{
		modifyAttributes(name.toString(), mods);
	}
	
	public void modifyAttributes(String name, ModificationItem[] mods) 
		throws NamingException
	{
		if (!name.equals("")) {
			throw new InvalidNameException(EngineResource.getString("BlankNameRequired"));
		}

		ModificationItem mod;
		Attribute 		 a;
		int 			 mod_op;
		
		// Items apply in array order, so a later item on the same ID overrides an earlier one.
		for (int i = 0; i < mods.length; i++) {
			mod = mods[i];
			a = mod.getAttribute();
			mod_op = mod.getModificationOp();
			switch (mod_op) {
			case DirContext.ADD_ATTRIBUTE:	
				currentAttrs.put(a);
				break;
			case DirContext.REPLACE_ATTRIBUTE:
				currentAttrs.remove(a.getID());
				currentAttrs.put(a);
				break;
			case DirContext.REMOVE_ATTRIBUTE:
				currentAttrs.remove(a.getID());
				break;
			}
		}	
	}

	public AttrInfo getAttrInfo(String name) throws NamingException
		{
		throw new OperationNotSupportedException
			(EngineResource.getString("GetAttrInfoNotSupported"));
	}
	
	/**
	 * Set only by the constructor; the single store that every read and modify here works on.
	 */
	protected Attributes currentAttrs;
}

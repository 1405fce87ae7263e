package com.novell.gw.ds;

import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;

import java.io.Serializable;
import java.util.Enumeration;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * Reads the attributes of the entry at the empty name of ctx on first access and keeps them in
 * memory. Changes go to that in-memory view and to three change buffers, and reach the directory
 * only when applyModifications runs.
 */
public class BufferedAttrStrategy implements AttrStrategy, Serializable
{
	private DirContext ctx = null;				// Directory context.
	/**
	 * Stays null until the first read, and every accessor loads it first. Once set it is never
	 * reloaded, so a partial read made by getSpecifiedAttrs remains the view for all later calls.
	 */
	private BufferedAttributes currentAttrs = null;	// Attributes in memory, including pending changes.
	//If currentAttrs != null, the following are all non-null.
	private BufferedAttributes addedAttrs = null;		// Attributes added, but not modified or deleted.
	/**
	 * Built to keep empty attributes, so a removal that names no values is queued as removal of
	 * the whole attribute.
	 */
	private BufferedAttributes deletedAttrs = null;		// Attributes deleted.
	private BufferedAttributes modifiedAttrs = null;	// Attributes modified, but not deleted.
	
	/**
	* Creates AttrStrategy using a buffered Attributes container
	* that can be used to buffer changes until applyModifications() is called.
	* @param ctxNew, The directory context to use.
	*/
	public BufferedAttrStrategy(DirContext ctxNew)
	{
		ctx = ctxNew;
	}

	/**
	* Gets all the attributes of this object.
	* @return the attributes of this object.
	* @throws NamingException when a problem occurs.
	*/
	public Attributes getAttrs() throws NamingException
	{
		if (currentAttrs == null)
			initAttributes();
		return currentAttrs;
	}
	
	/**
	* Gets the specified attributes of this object.
	* @param attrIDs An array of attribute IDs.
	* @return the specified attributes of this object.
	* @throws NamingException when a problem occurs.
	*/
	public Attributes getAttrs(String attrIDs[]) throws NamingException
	{
		if (currentAttrs == null)
			initAttributes();
		
		Attributes retAttrs = new BasicAttributes();
		for(int i = 0;i < attrIDs.length;i++)
		{
			Attribute attr = getAttr(attrIDs[i]);
			if (attr != null)
				retAttrs.put(attr);
		}
		return retAttrs;
	}

	/**
		* Gets specified attributes of this object. 
		* Only the specified attributes are read from the server if no attributes have been read yet.
		* @param attrNames An array of attribute IDs.
		* @return the attributes of this object.
		* @throws NamingException when a problem occurs.
	*/
	public Attributes getSpecifiedAttrs(String attrNames[]) throws NamingException
	{
		// The names narrow the read only when nothing is loaded yet. Otherwise all loaded
		// attributes come back, whatever was asked for.
		if (currentAttrs == null)
			initAttributes(attrNames);
		return currentAttrs;
	}
	
	/**
	* Gets a single attribute of this object.
	* @param attrName The name of the attribute.
	* @return the specifed attribute of this object.
	* @throws NamingException when a problem occurs.
	*/
	public Attribute getAttr(String attrName) throws NamingException
	{
		if (currentAttrs == null)
			initAttributes();
		return currentAttrs.get(attrName);
	}
	
	/**
	* Gets the object representing the value of a specified attribute of this object.
	* @param attrName The name of the attribute.
	* @param index The index of attribute, 1 based.
	* @return the specified attribute's value associated with this object.
	* @throws NamingException when a problem occurs.
	*/
	public Object getAttrValue(String attrName, int index) throws NamingException
	{
		Object retObj = null;

		// make sure that the attributes have been loaded
		if (currentAttrs == null)
			initAttributes();

		// retrieve the value requested from the attributes
		Attribute attr = getAttr(attrName);
		if (attr != null)
		{
			NamingEnumeration ne = attr.getAll();
			// The index is 1-based: for values a, b, c an index of 2 returns b. An index of 0 or
			// below, or past the last value, returns null.
			for (int i = 1; ne.hasMore() && i <= index; i++)
			{
				if (i == index)
				{
					retObj = ne.next();
					break;
				}
				else
					ne.next();
			}
		}

		return retObj;
	}

	/**
	* Gets an enumeration of the current attribute names.
	* @return an enumeration of names of the ctxAttributes of this object.
	* @throws NamingException when a problem occurs.
	*/
	public NamingEnumeration getAttrIds() throws NamingException
	{
		return getAttrs().getIDs();
	}

	/**
	* Adds the specified attribute to the GroupWise object in the local storage.
	* @param attrToAdd The attribute to be added.
	* @throws NamingException when a problem occurs.
	*/
	public void addAttr(Attribute attrToAdd) throws NamingException
	{
		if (currentAttrs == null)
			initAttributes();

		// Clearing these values from the delete buffer first lets an add cancel a pending removal
		// of the same values, so both are not sent.
		deletedAttrs.removeValues(attrToAdd);
		addedAttrs.addValues(attrToAdd);
		currentAttrs.addValues(attrToAdd);
	}

	/**
	* Sets the specified attribute to the GroupWise object in the local storage.
	* @param attrName The name of attrName to add.
	* @param newValue The new value of the attribute to be set.
	*/
	public void setAttrValue(String attrName, Object newValue) throws NamingException
	{
		setAttr(new BasicAttribute(attrName, newValue));
	}

	/**
	* Sets the specified attribute to the GroupWise object in the local storage.
	* @param attrToSet The attribute to be set.
	* @throws NamingException when a problem occurs.
	*/
	public void setAttr(Attribute attrToSet) throws NamingException
	{
		String attrName = attrToSet.getID();
		
		//Make sure that the attribute has been loaded.
		if (currentAttrs == null)
			initAttributes();
		
		if (attrToSet == null)
			throw new NamingException(EngineResource.getString("NullAttribute"));
		
		// A set replaces the whole attribute. Pending adds and deletes for that name are dropped,
		// so only one REPLACE item is sent for it.
		addedAttrs.remove(attrName);
		deletedAttrs.remove(attrName);
		modifiedAttrs.put((Attribute) attrToSet.clone());

		currentAttrs.put(attrToSet);
	}

	/**
	* Removes the specified attribute from the DS Object.
	* @param attrToRemove The attribute to be removed.
	* @throws NamingException when a problem occurs.
	*/
	public void removeAttr(Attribute attrToRemove) throws NamingException
	{
		if (currentAttrs == null)
			initAttributes();

		// Values still pending as adds or replacements are withdrawn, so they are not written and
		// then removed. With no values given, the whole attribute leaves every buffer, and an
		// empty entry in the delete buffer marks it for full removal.
		addedAttrs.removeValues(attrToRemove);
		modifiedAttrs.removeValues(attrToRemove);
		if (attrToRemove.size() == 0)
			deletedAttrs.remove(attrToRemove.getID());
		deletedAttrs.addValues(attrToRemove);
		currentAttrs.removeValues(attrToRemove);
	}

	/**
	* Removes the specified attribute Change Buffers from the DS object.
	* @param attrName The name of the attribute to be removed.
	* @throws NamingException when a problem occurs.
	*/
	public void removeAttrFromBuffers(String attrName) throws NamingException
	{
		// The attribute has no values, so removeValues drops the whole name. This forgets local
		// changes and hides the attribute without queuing any directory change.
		Attribute attrToRemove = new BasicAttribute(attrName);
		
		if (currentAttrs == null)
			initAttributes();

		addedAttrs.removeValues(attrToRemove);
		modifiedAttrs.removeValues(attrToRemove);
		deletedAttrs.removeValues(attrToRemove);
		currentAttrs.removeValues(attrToRemove);
	}

	/**
	* Returns true if the specified attribute exists, false if not.
	* @param attrName The name of the attribute to check for existance.
	* @return true if attrName exists in the list of attributes for this object false otherwise
	*/
	public boolean hasAttr(String attrName)
	{
		if (currentAttrs == null)
		{
			try
			{
				// A load failure is reported as false, not thrown.
				initAttributes();
			}
			catch (NamingException ex)
			{
				return false;
			}
		}
		return (currentAttrs.get(attrName) != null);
	}

	/**
	* Gets a count of the attributes associated with this object.
	* @return the count of the attributes associated with this object.
	*/
	public int getAttrCount()
	{
		if (currentAttrs == null)
		{
			try
			{
				// A load failure counts as zero attributes.
				initAttributes();
			}
			catch (NamingException ex)
			{
				return 0;
			}
		}

		return currentAttrs.size();
	}
	
	/**
	* Apply the pending mods using the modify attributes call to the DS
	* @throws NamingException when a problem occurs
	*/
	public void applyModifications() throws NamingException
	{
		// If addedAttrs == null, the attributes haven't been read and no pending changes exist.
		if ( addedAttrs == null )
			return;

		// allocate for the mods
		ModificationItem[] mods = new ModificationItem[ addedAttrs.size() + modifiedAttrs.size() + deletedAttrs.size() ];
		
		// Extract the pending mods.
		int modPos = 0;
		
		// The array holds one item per buffered attribute, so its length is the sum of the three
		// buffer sizes. DirContext applies items in array order: removals, then replacements, then
		// additions. If modifyAttributes throws, the buffers are not reset and the changes stay
		// pending.
		modPos = extractPendingModifications( deletedAttrs, DirContext.REMOVE_ATTRIBUTE, mods, modPos );
		modPos = extractPendingModifications( modifiedAttrs, DirContext.REPLACE_ATTRIBUTE, mods, modPos );
		modPos = extractPendingModifications( addedAttrs, DirContext.ADD_ATTRIBUTE, mods, modPos );
		
		// commit the mods to the DS
		ctx.modifyAttributes( "", mods );
 		
		//Resets all modifications to zero and
		// returns this object to its initial state.
		resetPendingModifications();
	}

	/**
	Read in the attributes from the DS
	* @throws NamingException when a problem occurs
	*/	
	private void initAttributes() throws NamingException
	{
		// A null list asks the context for all attributes.
		initAttributes(null);
	}
	
	/**
	Read in the specified attributes from the DS.
	* @throws NamingException when a problem occurs
	*/
	private void initAttributes(String[] attrNames) throws NamingException
	{
		// get DS attributes from the context
		NamingEnumeration ne = ctx.getAttributes("",attrNames).getAll();

		// The view keeps no empty attributes, so adding an attribute without values does not
		// create it here.
		currentAttrs = new BufferedAttributes(false);

		// iterate through the attributes placing them into the buffer
		Attribute attr;
		while (ne.hasMore())
		{
			attr = (Attribute) ne.next();
			currentAttrs.put(attr);
		}
		// reset the flags
		resetPendingModifications();
	}

	/**
	* Resets all modifications to zero and returns this object to its initial state.
	*/	
	private void resetPendingModifications()
	{
		// The add buffer drops value-less attributes. The replace and delete buffers keep them,
		// because an empty REPLACE or REMOVE item clears the whole attribute.
		addedAttrs = new BufferedAttributes(false);
		modifiedAttrs = new BufferedAttributes(true);
		deletedAttrs = new BufferedAttributes(true);
	}

	/**
	* Extract the modifications from the Attributes object
	* @param attrs The buffered attributes that represents addedAttrs, modifications, or deletions
	* @param modOp The modification operation, DirContext.ADD_ATTRIBUTE, DirContext.REPLACE_ATTRIBUTE, DirContext.REMOVE_ATTRIBUTE
	* @param mods The ModificationItem array to build.
	* @param modPos The current off set to add to the ModificationItem array.
	* @return The off set in the ModificationItem array for the next call.
	*/
	private int extractPendingModifications( Attributes attrs, 
		int modOp, ModificationItem[] mods, int modPos )
	{
		// iterate through the attributes and build a modification item for each
		Attribute attr;
		// Returns the next free slot. With 2 deletions, 1 replacement and 3 additions, items land
		// at 0-1, 2 and 3-5, and the last call returns 6.
		Enumeration attrEnum = attrs.getAll();
		while ( attrEnum.hasMoreElements() )
		{
			attr = (Attribute) attrEnum.nextElement();
			// The guard skips building the message when tracing is off.
			if ( Debug.trace )
				Debug.trace( "extractPendingModifications>mods[" + modPos + "] = new ModificationItem( " + modOp + ", " + attr );
			mods[modPos++] = new ModificationItem( modOp, attr );
		}
		return modPos;
	}
}

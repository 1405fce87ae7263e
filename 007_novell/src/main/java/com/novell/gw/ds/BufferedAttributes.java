package com.novell.gw.ds;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

/*
 *	Extends BasicAttributes to add buffering capabilities
 */
public class BufferedAttributes extends BasicAttributes
{

	/**
	 * Consulted only by addValues, and only when the named attribute does not exist yet.
	 */
	private boolean addEmptyAttrFlag = false;

	/**
	* Construct a buffered attributes object.
	* @param addEmptyAttrFlag true if attributes without values should be added
	*/	
	public BufferedAttributes( boolean addEmptyAttrFlag )
	{
		// The inherited no-argument constructor makes attribute IDs case-sensitive.
		this.addEmptyAttrFlag = addEmptyAttrFlag;
	}
	
	/**
	* Construct a buffered attributes object with a single attribute.
	* @param addEmptyAttrFlag true if attributes without values should be added
	* @param attrID attribute identifier
	* @param val attributes single value
	*/	
	public BufferedAttributes( boolean addEmptyAttrFlag, String attrID, Object val )
	{
		super( attrID, val );
		this.addEmptyAttrFlag = addEmptyAttrFlag;
	}

	/**
	* Adds the values of the source attribute to the attribute with the same ID in this attributes object.
	* The new values may be duplicates of existing values and may also contain duplicates. Not recommended for binary attributes.
	* Use when append semantics are needed. If the named attribute does not exist it is created.
	* @param sourceAttr attribute containing values to add to a named attribute
	* @throws NamingException when a problem occurs.
	*/	
	public void addValues( Attribute sourceAttr ) throws NamingException
	{
		// initially assume ok to add values
		// will be set to false if the named attribute exists without values
		boolean addFlag = true; 

		// get named attribute
		String attrID = sourceAttr.getID();
		Attribute destAttr = get( attrID );

		// enumerate the source attributes values
		NamingEnumeration srcValues = sourceAttr.getAll();

		// named attribute does not exist
		if ( destAttr == null )
		{
			// With no source values and the flag off, nothing is created. destAttr stays null, but
			// the copy loop below then has no values to add.
			if ( sourceAttr.size() > 0 || addEmptyAttrFlag )
			{
				destAttr = new BasicAttribute(attrID);
				put(destAttr);
			}
		}
		// named attribute exists, but has not values
		else if ( destAttr.size() == 0 )
		{
			// An existing attribute without values marks removal of the whole attribute. It is
			// kept empty, and the new values are dropped.
			addFlag = false;
		}

		// add the values to the named attribute
		if ( addFlag )
		{
			// add new values to the named attribute
			while (srcValues.hasMore())
				destAttr.add(srcValues.next());
		}

		return;
	}

	/**
	 * Removes the values associated with an attribute. It will even remove a mutlivalued attribute if they
	 * specify a mulitvalued attributes ID.
	 * @param attrToRemove attribute that contains the values to remove.
	 * @throws NamingException when a problem occurs
	 */
	public void removeValues( Attribute attrToRemove ) throws NamingException
	{
		// get attribute ID
		String attrID = attrToRemove.getID();

		// If no values to be removed, remove attribute immediately.
		if ( attrToRemove.size() == 0 )
		{
			remove( attrID );
		}
		// remove the values from the attribute
		else
		{
			// if attrID refers to a multivalued attribute, remove values from each type
			if ( attrID.equals("Members To") || attrID.equals("Members CC") 
			   || attrID.equals("Members BC") )
			{
				removeValueFromAttr( attrToRemove, "Members To" );
				removeValueFromAttr( attrToRemove, "Members CC" );
				removeValueFromAttr( attrToRemove, "Members BC" );
			}
			else
			{
				// remove value(s) from attribute
				removeValueFromAttr( attrToRemove, attrID );
			}
		}
	}

	/**
	* Removes the values associated with an attribute.
	* @param attrToRemove attribute that contains the values to remove.
	* @param attrName string contaning the name of the attribute that contains values to remove.
	* @throws NamingException when a problem occurs
	*/
	private void removeValueFromAttr( Attribute attrToRemove, String attrName ) throws NamingException
	{
		Attribute attr = get( attrName );
		if ( attr != null )
		{
			boolean attrModified = false;

			// enumerate the values to remove
			NamingEnumeration ne = attrToRemove.getAll();

			// Loop through each value to remove
			while ( ne.hasMore() )
			{
				// remove the value from attribute
				if ( attr.remove(ne.next()) )
					attrModified = true;
			}

			// if there are no values associated with the attribute and
			// values have been removed from attribute remove attribute
			if ( attr.size() == 0 && attrModified )
			{
				remove( attrName );
			}
		}
	}
}

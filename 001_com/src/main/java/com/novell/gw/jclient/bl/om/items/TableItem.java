package com.novell.gw.jclient.bl.om.items;

import com.syreren.cache.IdentifiedObject;
import com.novell.gw.jclient.api.interfaces.IItem;

/**
 * This interface represents an item used in all table models
 */
public interface TableItem extends IdentifiedObject
{
	/**
	 * Get the subject of item
	 * 
	 * @return text string representing subject of item. If no subject available, will return empty string
	 */
	public String getSubject();

	/**
	 * Get the native IItem associated with the TableItem
	 * 
	 * @return IItem
	 */
	public IItem getNativeObject();

	/**
	 * 
	 * @return a String representing the "type" of the object
	 */
	String getType();
}

package com.novell.gw.jclient.bl.om.items;

import com.syreren.utils.IDGenerator;
import com.novell.gw.jclient.api.interfaces.IItem;

import org.apache.log4j.Logger;

/**
 * This generic class represents any other GroupWise messages which we do not explicitly support.
 */
public class UnknownTableItem implements TableItem
{
	@SuppressWarnings("unused")
	private static Logger logger = Logger.getLogger(UnknownTableItem.class);

	/**
	 * Construct a new UnknownTableItem object using the passed-in native IItem as
	 * its base.
	 * 
	 * @param messageObject
	 *            native IItem
	 */
	public UnknownTableItem(IItem messageObject)
	{
		this.item = messageObject;
		// Each instance gets a freshly generated ID, so two wrappers of the same native item have
		// different IDs.
		this.id = IDGenerator.getUIDAsString();
	}

	public IItem getNativeObject()
	{
		return this.item;
	}

	public String getID()
	{
		return this.id;
	}

	public String getSubject()
	{
		// Always empty, which TableItem specifies for an item without a subject.
		return "";
	}

	public String getType()
	{
		return "Unknown";
	}

	private String id;
	private IItem item;
}

package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.api.interfaces.message.ISharedAddressBookNotification;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * This class represents a Shared address book notification message item
 */
public class SharedAddressBookNotificationItem extends AbstractItem
{
	/**
	 * Holds the same object that was passed to super, typed so the rights queries below need no
	 * cast.
	 */
	protected ISharedAddressBookNotification item;

	/**
	 * Construct new object, takes ISharedAddressBookNotification
	 * 
	 * @param item
	 */
	public SharedAddressBookNotificationItem(ISharedAddressBookNotification item)
	{
		super(item);
		this.item = item;
	}

	/**
	 * Get the text representation of rights (READ/ALL) from the item
	 * 
	 * @return A string representation of rights (READ/ALL) from the item
	 */
	public String getTextGrantedRights()
	{
		// Returns an empty string when neither flag is set. Read-only is tested first, so it wins
		// if both flags are set.
		String rights = new String();
		if (item.isReadOnly())
		{
			rights = StringResources.READ;
		} else if (item.isAllAccess())
		{
			rights = StringResources.ALL;
		}

		return rights;
	}

	@Override
	public String getType()
	{
		return "SharedAddressBookNotification";
	}
}

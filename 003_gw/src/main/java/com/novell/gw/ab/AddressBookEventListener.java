package com.novell.gw.ab;

import java.util.EventListener;

/** 
 * <p>
 *  <code>AddressBookEventListener</code> is an interface defining 2
 * methods, one for AddressBook changed events and one for AddressBookItem
 * change events, that must be implemented by the subscribing class.
 *</p>
 */

public interface AddressBookEventListener extends EventListener
{
	/**
	 * bookChanged is for book events and entryChanged for entry events.
	 * AddressBookEvent.isBookEvent tells them apart.
	 */
	public void bookChanged(AddressBookEvent event);

	public void entryChanged(AddressBookEvent event);
}

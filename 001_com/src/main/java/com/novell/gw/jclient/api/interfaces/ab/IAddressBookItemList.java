package com.novell.gw.jclient.api.interfaces.ab;

import com.novell.gw.ab.AddressBookItemList;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.interfaces.IItemList;

/**
 * This interface represents a list of address book items.
 */
public interface IAddressBookItemList extends IItemList {
	
	@APIInternal
	public AddressBookItemList getNativeAddressBookItemList();

	/**
	 * Performs the action needed before the address book list is scrolled.
	 */
	public void sabPreScrollAction();
}

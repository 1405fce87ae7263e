package com.novell.gw.jclient.api.impl.ab;

import com.novell.gw.ab.AddressBookItemList;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.impl.ItemListImpl;
import com.novell.gw.jclient.api.interfaces.ab.IAddressBookItemList;

/**
 * Implementation for {@link IAddressBookItemList}.
 */
public class AddressBookItemListImpl
	extends ItemListImpl
	implements IAddressBookItemList
	{
	/** The appropriate native instance. */
	protected AddressBookItemList addressBookItemList;
		

	/**
	 * Constructor.
	 * @param addressBookItemList The {@link AddressBookItemList} to wrap.
	 */
	@APIInternal
	AddressBookItemListImpl( final AddressBookItemList addressBookItemList )
		{
		// The same native list is also kept here under its own type, so list-specific calls need
		// no cast of the reference held by the superclass.
		super( addressBookItemList );
		this.addressBookItemList = addressBookItemList;
		}

	
	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressBookItemList#getNativeAddressBookItemList()
	 */
	@APIInternal
	public AddressBookItemList getNativeAddressBookItemList()
		{
		return this.addressBookItemList;
		}
	
	
	/**
	 * Scroll action before moving to the appropriate position in the look-ahead list.
	 */
	public void sabPreScrollAction()
		{
		// Forwarded unchanged to the native list; this wrapper keeps no scroll state of its own.
		this.addressBookItemList.sabPreScrollAction();
		}

	}

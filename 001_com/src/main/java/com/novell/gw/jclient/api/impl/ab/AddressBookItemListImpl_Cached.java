package com.novell.gw.jclient.api.impl.ab;

import com.novell.gw.ab.AddressBookItemList;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.impl.ItemListImpl_Cached;
import com.novell.gw.jclient.api.interfaces.ab.IAddressBookItemList;

/**
 * Cached implementation for {@link IAddressBookItemList}.
 */
public class AddressBookItemListImpl_Cached
	extends ItemListImpl_Cached
	implements IAddressBookItemList
	{
	/** The wrapped instance. */
	protected IAddressBookItemList addressBookItemList;
		

	/**
	 * Constructor.
	 * @param addressBookItemList The {@link IAddressBookItemList} to wrap.
	 */
	@APIInternal
	AddressBookItemListImpl_Cached( final IAddressBookItemList addressBookItemList )
		{
		// The superclass and this field hold the same wrapped list. Address book specific calls go
		// straight to this field.
		super( addressBookItemList );
		this.addressBookItemList = addressBookItemList;
		}

	
	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressBookItemList#getNativeAddressBookItemList()
	 */
	@APIInternal
	public AddressBookItemList getNativeAddressBookItemList()
		{
		// Not cached: each call asks the wrapped list, which yields whatever native list it
		// reports at that moment.
		return this.addressBookItemList.getNativeAddressBookItemList();
		}
	
	
	/**
	 * Scroll action before moving to the appropriate position in the look-ahead list.
	 */
	public void sabPreScrollAction()
		{
		// Forwarded unchanged to the wrapped list.
		this.addressBookItemList.sabPreScrollAction();
		}
	}

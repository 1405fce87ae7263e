package com.novell.gw.ab;

import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;

/** 
 * <p>
 * <code>AddressBookItemList</code> extends common <code>ItemList</code>
 * to create containers whose items are <code>Contact</code> objects.
 *</p>
 */
public class AddressBookItemList extends ItemList
{
		public AddressBookItemList( int nativePointer )
		{
			super( nativePointer);
		}
	
		/**
		 * Each native item is wrapped as a Contact, so every element of this list is a Contact.
		 */
		protected Item createItem( int nativePointer )
		{
			return Contact.createContact(nativePointer);
		}

	public void sabPreScrollAction( )
	{
		super.sabPreScrollAction();
	}
}

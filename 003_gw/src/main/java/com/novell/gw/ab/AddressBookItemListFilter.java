/*
 * Builds an item list filter on contact types given as bit flags, passing the chosen mask to the
 * shared filter base and reading or changing it through that base.
 */
package com.novell.gw.ab;

import com.novell.gw.engine.ItemListFilter;

public class AddressBookItemListFilter extends ItemListFilter
{
	public final static int CONTACT_TYPE_PERSON = 0x01;
	public final static int CONTACT_TYPE_GROUP = 0x02;
	public final static int CONTACT_TYPE_RESOURCE = 0x04;
	public final static int CONTACT_TYPE_ORGANIZATION = 0x08;
	public final static int ALL_CONTACT_TYPES = 0x0F;	
	/**
	 * 0x0F with bit 0x08 cleared gives 0x07: persons, groups and resources.
	 */
	public final static int ALL_CONTACT_TYPES_EXCEPT_ORGANIZATION = ALL_CONTACT_TYPES & ~CONTACT_TYPE_ORGANIZATION;

	public AddressBookItemListFilter( boolean isPerson ){
		super(isPerson? CONTACT_TYPE_PERSON : CONTACT_TYPE_GROUP );
	}
	
	public AddressBookItemListFilter( int aContactType ){
		super(0, aContactType);
	}

	public int getContactType( )
	{
		return super.getContactType();
	}
	
	public boolean setContactType(int aContactType)
	{
		return super.setContactType(aContactType);
	}
}

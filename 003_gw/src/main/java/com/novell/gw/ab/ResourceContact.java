/*
 * Adds phone, resource type and owner to a contact, forwarding each to a native method with the
 * inherited handle. The owner is read back as a new UserContact for a nonzero handle, or null
 * otherwise. It is set from a UserContact's handle, with null sent as 0.
 */
package com.novell.gw.ab;

/**
 * A class to abstract a GroupWise Address Book Resource contact.
 */
public class ResourceContact
	extends Contact
{
	private native int getOwner( int pGWContact );
	private native String getPhone( int pGWContact );
	private native String getResourceType( int pGWContact );
	private native boolean setOwner( int pGWContact, int pGWOwner );
	private native boolean setPhone( int pGWContact, String phone );
	private native boolean setResourceType( int pGWContact, String resourceType );
	
	/**
	 * Package-private; Contact.createContact calls it when the native type is TYPE_RESOURCE.
	 */
	ResourceContact( int pGWContact )
	{
	  super( pGWContact );
	}
	
	public String getPhone()
	{
		return getPhone( pGWContact );
	}
	
	public boolean setPhone( String phone )
	{
		return setPhone( pGWContact, phone );
	}
	
	public String getResourceType()
	{
		return getResourceType( pGWContact );
	}
	
	public boolean setResourceType( String resourceType )
	{
		return setResourceType( pGWContact, resourceType );
	}
	
	public UserContact getOwner()
	{
		UserContact userContact = null;
		int pGWUserContact = getOwner( pGWContact );
		if( pGWUserContact != 0 )
		{
			userContact = new UserContact( pGWUserContact );
		}
		return userContact;
	}
	
	public boolean setOwner( UserContact userContact )
	{
		return setOwner( pGWContact, (userContact != null) ? userContact.getPointer() : 0 );
	}
}

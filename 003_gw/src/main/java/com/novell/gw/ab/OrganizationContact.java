/*
 * Adds organization fields to a contact: phone, fax, postal address parts, website and a primary
 * contact. Each getter and setter forwards the inherited handle to a native method, and each
 * setter returns the native success flag. The primary contact crosses the boundary as a handle and
 * is wrapped in, or taken from, a UserContact.
 */
package com.novell.gw.ab;

/**
 * A class to abstract a GroupWise Address Book Organization contact.
 */
public class OrganizationContact
	extends Contact
{
	private native String getCity( int pGWContact );
	private native String getCountry( int pGWContact );
	private native String getFax( int pGWContact );
	private native String getLocation( int pGWContact );
	private native String getPhone( int pGWContact );
	private native String getPostalCode( int pGWContact );
	private native int getPrimaryContact( int pGWContact );
	private native String getState( int pGWContact );
	private native String getStreetAddress( int pGWContact );
	private native String getWebsite( int pGWContact );
	private native boolean setCity( int pGWContact, String city );
	private native boolean setCountry( int pGWContact, String country );
	private native boolean setFax( int pGWContact, String fax );
	private native boolean setLocation( int pGWContact, String location );
	private native boolean setPhone( int pGWContact, String phone );
	private native boolean setPostalCode( int pGWContact, String postalCode );
	private native boolean setPrimaryContact( int pGWContact, int pGWUserContact );
	private native boolean setState( int pGWContact, String state );
	private native boolean setStreetAddress( int pGWContact, String streetAddress );
	private native boolean setWebsite( int pGWContact, String website );
	
	
	/**
	 * Package-private; Contact.createContact calls it when the native type is TYPE_ORGANIZATION.
	 */
	OrganizationContact( int pGWContact )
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
	
	public String getFax()
	{
		return getFax( pGWContact );
	}
	
	public boolean setFax( String fax )
	{
		return setFax( pGWContact, fax );
	}
	
	/**
	 * A 0 handle from native code means there is no primary contact and yields null. Otherwise
	 * each call wraps the handle in a new UserContact, so two calls give distinct objects; equals,
	 * which compares id and book id, still matches them.
	 */
	public UserContact getPrimaryContact()
	{
		UserContact userContact = null;
		int pGWUserContact = getPrimaryContact( pGWContact );
		if( pGWUserContact != 0 )
		{
			userContact = new UserContact( pGWUserContact );
		}
		return userContact;
	}
	
	public boolean setPrimaryContact( UserContact userContact)
	{
		// Passing null sends 0 in place of a user contact handle.
		return setPrimaryContact( pGWContact, (userContact != null) ? userContact.getPointer() : 0 );
	}
	
	public String getStreetAddress()
	{
		return getStreetAddress( pGWContact );
	}
	
	public boolean setStreetAddress( String streetAddress )
	{
		return setStreetAddress( pGWContact, streetAddress );
	}
	
	public String getLocation()
	{
		return getLocation( pGWContact );
	}
	
	public boolean setLocation( String location )
	{
		return setLocation( pGWContact, location );
	}
	
	public String getCity()
	{
		return getCity( pGWContact );
	}
	
	public boolean setCity( String city )
	{
		return setCity( pGWContact, city );
	}
	
	public String getState()
	{
		return getState( pGWContact );
	}
	
	public boolean setState( String state )
	{
		return setState( pGWContact, state );
	}
	
	public String getPostalCode()
	{
		return getPostalCode( pGWContact );
	}
	
	public boolean setPostalCode( String postalCode )
	{
		return setPostalCode( pGWContact, postalCode );
	}
	
	public String getCountry()
	{
		return getCountry( pGWContact );
	}
	
	public boolean setCountry( String country )
	{
		return setCountry( pGWContact, country );
	}
	
	public String getWebsite()
	{
		return getWebsite( pGWContact );
	}
	
	public boolean setWebsite( String website )
	{
		return setWebsite( pGWContact, website );
	}
}

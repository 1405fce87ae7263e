/*
 * Forwards every organization getter and setter to a wrapped IOrganizationContact, including the
 * native accessor and the primary-contact pair, with no conversion and no caching of its own. Only
 * the general contact fields inherited from ContactImpl_Cached are memoized, and none of the
 * organization setters here clear those caches. getType is answered locally as ORGANIZATION.
 */
package com.novell.gw.jclient.api.impl.ab;

import com.novell.gw.ab.OrganizationContact;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.interfaces.ab.IOrganizationContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;

/**
 *	Implementation for IOrganizationContact
 */
public class OrganizationContactImpl_Cached extends ContactImpl_Cached implements IOrganizationContact
{
	/**
	 * The same object as the inherited contact field, typed as an organization.
	 */
	protected IOrganizationContact organizationContact;
		
	@APIInternal
	OrganizationContactImpl_Cached(IOrganizationContact oc)
	{
		super(oc);
		organizationContact = (IOrganizationContact)contact;
	}
	
	
	/**
	 * @return The native wrapped contact
	 */
	@APIInternal
	public OrganizationContact getNativeOrganizationContact()
	{
		// Reached through the wrapped contact, so the result is whatever native object that
		// wrapper holds.
		return organizationContact.getNativeOrganizationContact();
	}

	public boolean setCity(String city)
	{
		return organizationContact.setCity(city);
	}

	public boolean setCountry(String country)
	{
		return organizationContact.setCountry(country);
	}

	public boolean setFax(String fax)
	{
		return organizationContact.setFax(fax);
	}

	public boolean setLocation(String location)
	{
		return organizationContact.setLocation(location);
	}

	public boolean setPhone(String phone)
	{
		return organizationContact.setPhone(phone);
	}

	public boolean setPostalCode(String postalCode)
	{
		return organizationContact.setPostalCode(postalCode);
	}

	public boolean setPrimaryContact(IUserContact primaryContact)
	{
		// Nothing is unwrapped here; handling of a null primaryContact is left to the wrapped
		// organization.
		return organizationContact.setPrimaryContact(primaryContact);
	}

	public boolean setState(String state)
	{
		return organizationContact.setState(state);
	}

	public boolean setStreetAddress(String streetAddress)
	{
		return organizationContact.setStreetAddress(streetAddress);
	}

	public boolean setWebsite(String website)
	{
		return organizationContact.setWebsite(website);
	}

	public String getCity()
	{
		return organizationContact.getCity();
	}

	public String getCountry()
	{
		return organizationContact.getCountry();
	}

	public String getFax()
	{
		return organizationContact.getFax();
	}

	public String getLocation()
	{
		return organizationContact.getLocation();
	}

	public String getPhone()
	{
		return organizationContact.getPhone();
	}

	public String getPostalCode()
	{
		return organizationContact.getPostalCode();
	}

	public IUserContact getPrimaryContact()
	{
		// Fetched from the wrapped organization on every call and never stored in the inherited
		// cache.
		return organizationContact.getPrimaryContact();
	}

	public String getState()
	{
		return organizationContact.getState();
	}

	public String getStreetAddress()
	{
		return organizationContact.getStreetAddress();
	}

	public String getWebsite()
	{
		return organizationContact.getWebsite();
	}
	
	
	@Override
  public ContactType getType()
	{
		return ContactType.ORGANIZATION;
	}
  
}

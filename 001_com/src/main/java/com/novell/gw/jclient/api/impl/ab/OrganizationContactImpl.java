/*
 * Adapts a native OrganizationContact to IOrganizationContact by forwarding each address and
 * contact-detail getter and setter one to one. Only the primary-contact accessors convert values.
 * setPrimaryContact unwraps an IUserContact to its native UserContact, and getPrimaryContact wraps
 * the native result through APIAbWrapperManager. The setters return the native call's boolean
 * unchanged.
 */
package com.novell.gw.jclient.api.impl.ab;

import com.novell.gw.ab.OrganizationContact;
import com.novell.gw.ab.UserContact;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.interfaces.ab.IOrganizationContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;

/**
 *	Implementation for IOrganizationContact
 */
public class OrganizationContactImpl extends ContactImpl implements IOrganizationContact
{
	/**
	 * The same object as the inherited contact field, typed as the native organization.
	 */
	protected OrganizationContact organizationContact;
		
	@APIInternal
	OrganizationContactImpl(OrganizationContact oc)
	{
		super(oc);
		organizationContact = (OrganizationContact)contact;
	}
	
	
	/**
	 * @return The native wrapped contact
	 */
	@APIInternal
	public OrganizationContact getNativeOrganizationContact()
	{
		// Returns the held native reference directly.
		return organizationContact;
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
	  // A null primary contact is not dereferenced; it reaches the native setter as a null
	  // UserContact.
	  UserContact userContact = null;
	  if (primaryContact != null)
	    userContact = primaryContact.getNativeUserContact();

		return organizationContact.setPrimaryContact(userContact);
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
	  // The native user is looked up and rewrapped on every call.
	  UserContact user = organizationContact.getPrimaryContact();
	  return APIAbWrapperManager.getUserContact(user);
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
	
	
	/**
	 * A fixed answer that does not consult the native contact.
	 */
	@Override
  public ContactType getType()
	{
		return ContactType.ORGANIZATION;
	}
  
}

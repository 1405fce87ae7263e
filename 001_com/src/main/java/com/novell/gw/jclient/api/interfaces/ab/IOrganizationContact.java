package com.novell.gw.jclient.api.interfaces.ab;

import com.novell.gw.ab.OrganizationContact;
import com.novell.gw.jclient.api.APIInternal;

/**
 * The IOrganizationContact represents an organization contact.
 */
public interface IOrganizationContact extends IContact {
	
	@APIInternal
	public OrganizationContact getNativeOrganizationContact();

	/**
	 * Gets the phone.
	 * @return the phone
	 */
	public String getPhone();

	/**
	 * Sets the phone.
	 * @param phone a string value
	 * @return true if the method succeeds in setting the phone, otherwise false
	 */
	public boolean setPhone(String phone);

	/**
	 * Gets the fax.
	 * @return the fax
	 */
	public String getFax();

	/**
	 * Sets the fax.
	 * @param fax a string value
	 * @return true if the method succeeds in setting the fax, otherwise false
	 */
	public boolean setFax(String fax);

	/**
	 * Gets the primary contact.
	 * @return the primary contact
	 */
	public IUserContact getPrimaryContact();

	/**
	 * Sets the primary contact contact.
	 * @param primaryContact an IUserContact value
	 * @return true if the method succeeds in setting the primary contact, otherwise false
	 */
	public boolean setPrimaryContact(IUserContact primaryContact);

	/**
	 * Gets the street address.
	 * @return the street address
	 */
	public String getStreetAddress();

	/**
	 * Sets the street address.
	 * @param streetAddress a string value
	 * @return true if the method succeeds in setting the street address, otherwise false
	 */
	public boolean setStreetAddress(String streetAddress);
	
	/**
	 * Gets the location.
	 * @return the location
	 */
	public String getLocation();

	/**
	 * Sets the location.
	 * @param location a string value
	 * @return true if the method succeeds in setting the location, otherwise false
	 */
	public boolean setLocation(String location);

	/**
	 * Gets the city.
	 * @return the city
	 */
	public String getCity();

	/**
	 * sets the city.
	 * @param city a string value
	 * @return true if the method succeeds in setting the city, otherwise false
	 */
	public boolean setCity(String city);

	/**
	 * Gets the state.
	 * @return the state
	 */
	public String getState();

	/**
	 * Sets the state.
	 * @param state a string value
	 * @return true if the method succeeds in setting the state, otherwise false
	 */
	public boolean setState(String state);

	/**
	 * Gets the postal code.
	 * @return the postal code
	 */
	public String getPostalCode();

	/**
	 * Sets the postal code.
	 * @param postalCode a string value
	 * @return true if the method succeeds in setting the postal code, otherwise false
	 */
	public boolean setPostalCode(String postalCode);
	
	/**
	 * Gets the country.
	 * @return the country
	 */
	public String getCountry();

	/**
	 * Sets the country.
	 * @param country a string value
	 * @return true if the method succeeds in setting the country, otherwise false
	 */
	public boolean setCountry(String country);

	/**
	 * Gets the website.
	 * @return the website
	 */
	public String getWebsite();

	/**
	 * Sets the website.
	 * @param website a string value
	 * @return true if the method succeeds in setting the website, otherwise false
	 */
	public boolean setWebsite(String website);
}

package com.novell.gw.ab;

import java.util.Date;

/**
 * <P>The User contact class represents a GroupWise user.<P>
 */
public class UserContact extends Contact {

	/**
	 * Each native call takes the contact pointer as an argument. The public wrappers below pass
	 * the pGWContact field inherited from Contact, read at call time.
	 */
	private native String getMiddleName(int pContact);
	private native boolean setMiddleName(int pContact, String s);
	private native String getNamePrefix(int pContact);
	private native boolean setNamePrefix(int pContact, String s);
	private native String getNameSuffix(int pContact);
	private native boolean setNameSuffix(int pContact, String s);
	private native String[] getEmailAddresses(int pContact);
	private native boolean setEmailAddresses(int pContact, String[] values);
	private native String getImAddress(int pContact);
	private native boolean setImAddress(int pContact, String s);
	private native String[] getImAddresses(int pContact);
	private native boolean setImAddresses(int pContact, String[] values);
	private native String getHomePhone(int pContact);
	private native boolean setHomePhone(int pContact, String s);
	private native String getOfficePhone(int pContact);
	private native boolean setOfficePhone(int pContact, String s);
	private native String getMobilePhone(int pContact);
	private native boolean setMobilePhone(int pContact, String s);
	/**
	 * Company has a native getter but no setter, so this class cannot change it.
	 */
	private native String getCompany(int pContact);
	private native String getFax(int pContact);
	private native boolean setFax(int pContact, String s);
	private native String getPager(int pContact);
	private native boolean setPager(int pContact, String s);
	private native String getDefaultPhone(int pContact);
	private native boolean setDefaultPhone(int pContact, String s);
	private native String getOfficeStreetAddress(int pContact);
	private native boolean setOfficeStreetAddress(int pContact, String s);
	private native String getOfficeLocation(int pContact);
	private native boolean setOfficeLocation(int pContact, String s);
	private native String getOfficeCity(int pContact);
	private native boolean setOfficeCity(int pContact, String s);
	private native String getOfficeState(int pContact);
	private native boolean setOfficeState(int pContact, String s);
	private native String getOfficePostalCode(int pContact);
	private native boolean setOfficePostalCode(int pContact, String s);
	private native String getOfficeCountry(int pContact);
	private native boolean setOfficeCountry(int pContact, String s);
	private native String getTitle(int pContact);
	private native boolean setTitle(int pContact, String s);
	private native String getDepartment(int pContact);
	private native boolean setDepartment(int pContact, String s);
	/**
	 * The organization travels as a native pointer. In both directions, 0 stands for no
	 * organization.
	 */
	private native int getOrganization(int pContact);
	private native boolean setOrganization(int pContact, int organization);
	private native String getOfficeWebsite(int pContact);
	private native boolean setOfficeWebsite(int pContact, String s);
	private native String getHomeStreetAddress(int pContact);
	private native boolean setHomeStreetAddress(int pContact, String s);
	private native String getHomeLocation(int pContact);
	private native boolean setHomeLocation(int pContact, String s);
	private native String getHomeCity(int pContact);
	private native boolean setHomeCity(int pContact, String s);
	private native String getHomeState(int pContact);
	private native boolean setHomeState(int pContact, String s);
	private native String getHomePostalCode(int pContact);
	private native boolean setHomePostalCode(int pContact, String s);
	private native String getHomeCountry(int pContact);
	private native boolean setHomeCountry(int pContact, String s);
	private native String getHomeWebsite(int pContact);
	private native boolean setHomeWebsite(int pContact, String s);
	/**
	 * Birthday comes back as a ready Date but goes in as separate fields; see setBirthday.
	 */
	private native Date getBirthday(int pContact);
	/**
	 * These fields follow the deprecated java.util.Date conventions: the year counts from 1900 and
	 * the month counts from 0.
	 */
	private native boolean setBirthday(
		int pContact,
		int year,
		int month,
		int day,
		int hours,
		int minutes,
		int seconds);
	private native String getInternetFreeBusyAddress(int pContact);
	private native boolean setInternetFreeBusyAddress(int pContact, String s);

	/**
	 * This constructor is package-private, so only code in com.novell.gw.ab can wrap a raw contact
	 * pointer. Contact keeps the pointer.
	 */
	UserContact(int pContact) {
		super(pContact);
	}

	/**
	 * Gets the middle name of the person.
	 * @return java.lang.String
	 */
	public String getMiddleName() {
		// The getters cache nothing, so every read goes to the native contact.
		return getMiddleName(pGWContact);
	}

	/**
	 * Sets the person's middle name.
	 * @param  middleName the middle name
	 * @return boolean true if the name is set
	 */
	public boolean setMiddleName(String middleName) {
		// Like every setter here, this returns the native boolean as is. A false result raises no
		// exception, so callers must check it.
		return setMiddleName(pGWContact, middleName);
	}

	/**
	 * Gets the name prefix of the person.
	 * @return java.lang.String
	 */
	public String getNamePrefix() {
		return getNamePrefix(pGWContact);
	}

	/**
	 * Sets the person's name prefix.
	 * @param  namePrefix the name prefix 
	 * @return boolean true if the name prefix is set
	 */
	public boolean setNamePrefix(String namePrefix) {
		return setNamePrefix(pGWContact, namePrefix);
	}

	/**
	 * Gets the name suffix of the person.
	 * @return java.lang.String
	 */
	public String getNameSuffix() {
		return getNameSuffix(pGWContact);
	}

	/**
	 * Sets the person's name suffix.
	 * @param  nameSuffix the name suffix 
	 * @return boolean true if the name suffix is set
	 */
	public boolean setNameSuffix(String nameSuffix) {
		return setNameSuffix(pGWContact, nameSuffix);
	}

	/**
	 * Gets the list of all the person's email addresses.
	 * @return a list of email addresses
	 */
	public String[] getEmailAddresses() {
		// The array comes straight from the native call, and no copy is made here.
		return getEmailAddresses(pGWContact);
	}

	/**
	 * Sets the list of all the person's email addresses.
	 * @param  emailAddresses the list of email addresses
	 * @return boolean true if the email addresses are set
	 */
	public boolean setEmailAddresses(String[] emailAddresses) {
		// The whole list goes to native code in one call. There is no method to add or drop a
		// single address.
		return setEmailAddresses(pGWContact, emailAddresses);
	}

	/**
	 * getImAddress - gets the default Instant Messaging User ID
	 * @return  instant messaging User ID
	 */
	public String getImAddress() {
		// This single default ID and the list from getImAddresses are read through separate native
		// calls.
		return getImAddress(pGWContact);
	}

	/**
	 * setImAddress - sets the default Instant Messaging User ID
	 * @param address the instant messaging User ID 
	 * @return boolean true if the address is set
	 */
	public boolean setImAddress(String address) {
		return setImAddress(pGWContact, address);
	}

	/**
	 * Gets the list of all the instant messaging addresses.
	 * @return a list of instant messaging addresses
	 */
	public String[] getImAddresses() {
		return getImAddresses(pGWContact);
	}

	/**
	 * Sets the list of all the instant messaging addresses.
	 * @param  imAddresses the list of instant messaging addresses
	 * @return boolean true if the instant messaging addresses are set
	 */
	public boolean setImAddresses(String[] imAddresses) {
		// As with email addresses, the array is passed whole, and nothing here checks it for null
		// or duplicates.
		return setImAddresses(pGWContact, imAddresses);
	}

	/**
	 * Gets the person's home phone number.
	 * @return java.lang.String
	 */
	public String getHomePhone() {
		return getHomePhone(pGWContact);
	}

	/**
	 * Sets the person's home phone number.
	 * @param  homePhone the home phone number
	 * @return boolean true if the phone number is set
	 */
	public boolean setHomePhone(String homePhone) {
		return setHomePhone(pGWContact, homePhone);
	}

	/**
	 * Gets the person's office phone number.
	 * @return java.lang.String
	 */
	public String getOfficePhone() {
		return getOfficePhone(pGWContact);
	}

	/**
	 * Sets the person's office phone number.
	 * @param  officePhone the office phone number
	 * @return boolean true if the phone number is set
	 */
	public boolean setOfficePhone(String officePhone) {
		return setOfficePhone(pGWContact, officePhone);
	}

	/**
	 * Gets the person's mobile phone number.
	 * @return java.lang.String
	 */
	public String getMobilePhone() {
		return getMobilePhone(pGWContact);
	}

	/**
	 * Sets the person's mobile phone number.
	 * @param  mobilePhone the mobile phone number
	 * @return boolean true if the phone number is set
	 */
	public boolean setMobilePhone(String mobilePhone) {
		return setMobilePhone(pGWContact, mobilePhone);
	}

	/**
	 * Gets the company information.
	 * @return java.lang.String the company name
	 */
	public String getCompany() {
		return getCompany(pGWContact);
	}

	/**
	 * Gets the person's fax number.
	 * @return java.lang.String
	 */
	public String getFax() {
		return getFax(pGWContact);
	}

	/**
	 * Sets the person's fax number.
	 * @param  fax the fax number
	 * @return boolean true if the fax number is set
	 */
	public boolean setFax(String fax) {
		return setFax(pGWContact, fax);
	}

	/**
	 * Gets the person's pager number.
	 * @return java.lang.String
	 */
	public String getPager() {
		return getPager(pGWContact);
	}

	/**
	 * Sets the person's pager number.
	 * @param  pager the pager number
	 * @return boolean true if the pager number is set
	 */
	public boolean setPager(String pager) {
		return setPager(pGWContact, pager);
	}

	/**
	 * Gets the person's default phone number.
	 * @return java.lang.String
	 */
	public String getDefaultPhone() {
		// The default phone is a separate string. Nothing here ties it to the home, office or
		// mobile number.
		return getDefaultPhone(pGWContact);
	}

	/**
	 * Sets the person's default phone number.
	 * @param  defaultPhone the default phone number
	 * @return boolean true if the default phone number is set
	 */
	public boolean setDefaultPhone(String defaultPhone) {
		return setDefaultPhone(pGWContact, defaultPhone);
	}

	/**
	 * Gets the person's office street address.
	 * @return java.lang.String the office street address
	 */
	public String getOfficeStreetAddress() {
		return getOfficeStreetAddress(pGWContact);
	}

	/**
	 * Sets the person's office street address.
	 * @param  streetAddress the office street address
	 * @return boolean true if the office street address is set
	 */
	public boolean setOfficeStreetAddress(String streetAddress) {
		return setOfficeStreetAddress(pGWContact, streetAddress);
	}

	/**
	 * Gets the person's office address location.
	 * @return java.lang.String
	 */
	public String getOfficeLocation() {
		return getOfficeLocation(pGWContact);
	}

	/**
	 * Sets the person's office address location.
	 * @param  officeLocation the office address location
	 * @return boolean true if the office address location is set
	 */
	public boolean setOfficeLocation(String officeLocation) {
		return setOfficeLocation(pGWContact, officeLocation);
	}

	/**
	 * Gets the person's office mailing address city.
	 * @return java.lang.String the city of the office mailing address
	 */
	public String getOfficeCity() {
		return getOfficeCity(pGWContact);
	}

	/**
	 * Sets the person's office mailing address city.
	 * @param  city the city of the office mailing address
	 * @return boolean true if the city of the office mailing address is set
	 */
	public boolean setOfficeCity(String city) {
		return setOfficeCity(pGWContact, city);
	}

	/**
	 * Gets the person's office mailing address state.
	 * @return java.lang.String the state of the office mailing address
	 */
	public String getOfficeState() {
		return getOfficeState(pGWContact);
	}

	/**
	 * Sets the person's office mailing address state.
	 * @param  state the state of the office mailing address
	 * @return boolean true if the state of the office mailing address is set
	 */
	public boolean setOfficeState(String state) {
		return setOfficeState(pGWContact, state);
	}

	/**
	 * Gets the person's office mailing address postal code.
	 * @return java.lang.String the postal code of the office mailing address
	 */
	public String getOfficePostalCode() {
		return getOfficePostalCode(pGWContact);
	}

	/**
	 * Sets the person's office mailing address postal code.
	 * @param  postalCode the postal code of the office mailing address
	 * @return boolean true if the postal code of the office mailing address is set
	 */
	public boolean setOfficePostalCode(String postalCode) {
		return setOfficePostalCode(pGWContact, postalCode);
	}

	/**
	 * Gets the person's office mailing address country.
	 * @return java.lang.String the country of the office mailing address
	 */
	public String getOfficeCountry() {
		return getOfficeCountry(pGWContact);
	}

	/**
	 * Sets the person's office mailing address country.
	 * @param  country the country of the office mailing address
	 * @return boolean true if the country of the office mailing address is set
	 */
	public boolean setOfficeCountry(String country) {
		return setOfficeCountry(pGWContact, country);
	}

	/**
	 * Gets the person's business title.
	 * @return java.lang.String the business title
	 */
	public String getTitle() {
		return getTitle(pGWContact);
	}

	/**
	 * Sets the person's business title.
	 * @param  title the business title
	 * @return boolean true if the business title is set
	 */
	public boolean setTitle(String title) {
		return setTitle(pGWContact, title);
	}

	/**
	 * Gets the department information.
	 * @return java.lang.String the department name
	 */
	public String getDepartment() {
		return getDepartment(pGWContact);
	}

	/**
	 * Sets the department information.
	 * @param  department the department name
	 * @return boolean true if the department is set
	 */
	public boolean setDepartment(String department) {
		return setDepartment(pGWContact, department);
	}

	/**
	 * Gets the person's organization.
	 * @return OrganizationContact the organization, or null if there is none
	 */
	public OrganizationContact getOrganization() {
		// Returns null rather than a wrapper when the native pointer is 0.
		OrganizationContact organization = null;
		int pOrg = getOrganization(pGWContact);
		if (pOrg != 0) {
			// A new wrapper is built on every call, so two calls give distinct objects for the
			// same organization. Compare them by getPointer, not by ==.
			organization = new OrganizationContact(pOrg);
		}

		return organization;
	}

	/**
	 * Sets the person's organization.
	 * @param  organization the organization
	 * @return boolean true if the organization is set
	 */
	public boolean setOrganization(OrganizationContact organization) {
		// A null organization is sent as pointer 0, which is also what getOrganization reads as
		// none.
		return setOrganization(
			pGWContact,
			organization != null ? organization.getPointer() : 0);
	}

	/**
	 * Gets the office address URL or web site.
	 * @return java.lang.String the office address URL or web site
	 */
	public String getOfficeWebsite() {
		return getOfficeWebsite(pGWContact);
	}

	/**
	 * Sets the office address URL or web site.
	 * @param  officeWebsite the office address URL or web site
	 * @return boolean true if the office address URL or web site is set
	 */
	public boolean setOfficeWebsite(String officeWebsite) {
		return setOfficeWebsite(pGWContact, officeWebsite);
	}

	/**
	 * Gets the person's home mailing address street information.
	 * @return java.lang.String the street information of the home mailing address
	 */
	public String getHomeStreetAddress() {
		return getHomeStreetAddress(pGWContact);
	}

	/**
	 * Sets the person's home mailing address street information.
	 * @param  streetAddress the street information of the home mailing address
	 * @return boolean true if the street information of the home mailing address is set
	 */
	public boolean setHomeStreetAddress(String streetAddress) {
		return setHomeStreetAddress(pGWContact, streetAddress);
	}

	/**
	 * Gets the person's home address location.
	 * @return java.lang.String
	 */
	public String getHomeLocation() {
		return getHomeLocation(pGWContact);
	}

	/**
	 * Sets the person's home address location.
	 * @param  homeLocation the home address location information
	 * @return boolean true if the home address location is set
	 */
	public boolean setHomeLocation(String homeLocation) {
		return setHomeLocation(pGWContact, homeLocation);
	}

	/**
	 * Gets the person's home mailing address city.
	 * @return java.lang.String the city of the home mailing address
	 */
	public String getHomeCity() {
		return getHomeCity(pGWContact);
	}

	/**
	 * Sets the person's home mailing address city.
	 * @param  city the city of the home mailing address
	 * @return boolean true if the city of the home mailing address is set
	 */
	public boolean setHomeCity(String city) {
		return setHomeCity(pGWContact, city);
	}

	/**
	 * Gets the person's home mailing address state.
	 * @return java.lang.String the state of the home mailing address
	 */
	public String getHomeState() {
		return getHomeState(pGWContact);
	}

	/**
	 * Sets the person's home mailing address state.
	 * @param  state the state of the home mailing address
	 * @return boolean true if the state of the home mailing address is set
	 */
	public boolean setHomeState(String state) {
		return setHomeState(pGWContact, state);
	}

	/**
	 * Gets the person's home mailing address postal code.
	 * @return java.lang.String the postal code of the home mailing address
	 */
	public String getHomePostalCode() {
		return getHomePostalCode(pGWContact);
	}

	/**
	 * Sets the person's home mailing address postal code.
	 * @param  postalCode the postal code of the home mailing address
	 * @return boolean true if the postal code of the home mailing address is set
	 */
	public boolean setHomePostalCode(String postalCode) {
		return setHomePostalCode(pGWContact, postalCode);
	}

	/**
	 * Gets the person's home mailing address country.
	 * @return java.lang.String the country of the home mailing address
	 */
	public String getHomeCountry() {
		return getHomeCountry(pGWContact);
	}

	/**
	 * Sets the person's home mailing address country.
	 * @param  country the country of the home mailing address
	 * @return boolean true if the country of the home mailing address is set
	 */
	public boolean setHomeCountry(String country) {
		return setHomeCountry(pGWContact, country);
	}

	/**
	 * Gets the address of the person's home web site.
	 * @return java.lang.String
	 */
	public String getHomeWebsite() {
		return getHomeWebsite(pGWContact);
	}

	/**
	 * Sets the address of the person's home web site.
	 * @param  website the address of the home web site
	 * @return boolean true if the address of the home web site is set
	 */
	public boolean setHomeWebsite(String website) {
		return setHomeWebsite(pGWContact, website);
	}

	/**
	 * Gets the person's birthday.
	 * @return Date the person's birthday
	 */
	public Date getBirthday() {
		return getBirthday(pGWContact);
	}

	/**
	 * Sets the person's birthday. This is set by passing in a <code>Date</code>
	 * object of the date and time.
	 * @param  date the person's birthday and time information
	 * @return boolean true if the birthday is set
	 */
	public boolean setBirthday(Date date) {
		// date must not be null, or the first getter throws NullPointerException before the native
		// call. The deprecated getters use the default time zone and drop milliseconds. For
		// example, 4 July 1985 14:30:00 local time is sent as year 85, month 6, day 4, hours 14,
		// minutes 30, seconds 0.
		return setBirthday(
			pGWContact,
			date.getYear(),
			date.getMonth(),
			date.getDate(),
			date.getHours(),
			date.getMinutes(),
			date.getSeconds());
	}

	/**
	 * Gets the Internet address for free and busy information.
	 * @return java.lang.String
	 */
	public String getInternetFreeBusyAddress() {
		return getInternetFreeBusyAddress(pGWContact);
	}

	/**
	 * Sets the Internet address for free and busy information.
	 * @param internetFreeBusyAddress the Internet address for free and busy information
	 * @return boolean true if the Internet address for free and busy information is set
	 */
	public boolean setInternetFreeBusyAddress(String internetFreeBusyAddress) {
		return setInternetFreeBusyAddress(pGWContact, internetFreeBusyAddress);
	}
}

package com.novell.gw.jclient.api.interfaces.ab;

import com.novell.gw.ab.UserContact;
import com.novell.gw.jclient.api.APIInternal;

import java.util.Date;

/**
 * The IUserContact interface represents a user contact.
 */
public interface IUserContact extends IContact {
	
	@APIInternal
	public UserContact getNativeUserContact();

	/**
	 * Gets the middle name.
	 * @return the middle name
	 */
	public String getMiddleName();

	/**
	 * Sets the middle name.
	 * @param middleName a string value
	 * @return true if the method succeeds in setting the middle name, otherwise false
	 */
	public boolean setMiddleName(String middleName);

	/**
	 * Gets the name prefix.
	 * @return the name prefix
	 */
	public String getNamePrefix();

	/**
	 * Sets the name prefix.
	 * @param namePrefix a string value
	 * @return true if the method succeeds in setting the name prefix, otherwise false
	 */
	public boolean setNamePrefix(String namePrefix);

	/**
	 * Gets the name suffix.
	 * @return the name suffix
	 */
	public String getNameSuffix();

	/**
	 * Sets the name suffix.
	 * @param nameSuffix a string value
	 * @return true if the method succeeds in setting the name suffix, otherwise false
	 */
	public boolean setNameSuffix(String nameSuffix);

	/**
	 * Gets all email address.
	 * @return all email addresses
	 */
	public String[] getEmailAddresses();

	/**
	 * Sets an array of email addresses
	 * @param emailAddresses an array of strings that represent the email addresses
	 * @return true if the method succeeds istting the email addresses
	 */
	public boolean setEmailAddresses(String[] emailAddresses);

	/**
	 * Gets the IM address.
	 * @return the IM address
	 */
	public String getImAddress();

	/**
	 * Sets im the im address.
	 * @param imAddress a string value
	 * @return true if the method succeeds in setting the im address, otherwise false
	 */
	public boolean setImAddress(String imAddress);
	
	/**
	 * Gets the IM addresses.
	 * @return the IM addresses
	 */
	public String[] getImAddresses();

	/**
	 * Sets im the im addresses.
	 * @param imAddresses a string array
	 * @return true if the method succeeds in setting the im addresses, otherwise false
	 */
	public boolean setImAddresses(String[] imAddresses);
	
	/**
	 * Gets the home phone.
	 * @return the home phone
	 */
	public String getHomePhone();

	/**
	 * Sets the home phone.
	 * @param homePhone a string value
	 * @return true if the method succeeds in setting the home phone, otherwise false
	 */
	public boolean setHomePhone(String homePhone);

	/**
	 * Gets the office phone.
	 * @return the office phone
	 */
	public String getOfficePhone();

	/**
	 * Sets the office phone.
	 * @param officePhone a string value
	 * @return true if the method succeeds in setting the office phone, otherwise false
	 */
	public boolean setOfficePhone(String officePhone);

	/**
	 * Gets the mobile phone.
	 * @return the mobile phone
	 */
	public String getMobilePhone();

	/**
	 * Sets the mobile phone.
	 * @param mobilePhone a string value
	 * @return true if the method succeeds in setting the mobile phone, otherwise false
	 */
	public boolean setMobilePhone(String mobilePhone);

	/**
	 * Gets the company.
	 * @return the company
	 */
	public String getCompany();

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
	 * Gets the pager.
	 * @return the pager
	 */
	public String getPager();

	/**
	 * Sets the pager.
	 * @param pager a string value
	 * @return true if the method succeeds in setting the pager, otherwise false
	 */
	public boolean setPager(String pager);
	
	/**
	 * Gets the default phone.
	 * @return the default phone
	 */
	public String getDefaultPhone();

	/**
	 * Sets the default phone.
	 * @param defaultPhone a string value
	 * @return true if the method succeeds in setting the default phone, otherwise false
	 */
	public boolean setDefaultPhone(String defaultPhone);

	/**
	 * Gets the office street address.
	 * @return the office street address
	 */
	public String getOfficeStreetAddress();

	/**
	 * Sets the offfice street address.
	 * @param officeStreetAddress a string value
	 * @return true if the method succeeds in setting the office street address, otherwise false
	 */
	public boolean setOfficeStreetAddress(String officeStreetAddress);

	/**
	 * Gets the office location.
	 * @return the office location
	 */
	public String getOfficeLocation();

	/**
	 * Sets the office location.
	 * @param officeLocation a string value
	 * @return true if the method succeeds in setting the office location, otherwise false
	 */
	public boolean setOfficeLocation(String officeLocation);

	/**
	 * Gets the office city.
	 * @return the office city
	 */
	public String getOfficeCity();

	/**
	 * Sets the office city.
	 * @param officeCity a string value
	 * @return true if the method succeeds in setting the office city, otherwise false
	 */
	public boolean setOfficeCity(String officeCity);

	/**
	 * Gets the office state.
	 * @return the office state
	 */
	public String getOfficeState();

	/**
	 * Sets the office state.
	 * @param officeState a string value
	 * @return true if the method succeeds in setting the office state, otherwise false
	 */
	public boolean setOfficeState(String officeState);

	/**
	 * Gets the office postal code.
	 * @return the office postal code
	 */
	public String getOfficePostalCode();

	/**
	 * Sets the office postal code.
	 * @param officePostalCode a string value
	 * @return true if the method succeeds in setting the office postal code, otherwise false
	 */
	public boolean setOfficePostalCode(String officePostalCode);

	/**
	 * Gets the office country.
	 * @return the office country
	 */
	public String getOfficeCountry();

	/**
	 * Sets the office country.
	 * @param officeCountry a string value
	 * @return true if the method succeeds in setting the office country, otherwise false
	 */
	public boolean setOfficeCountry(String officeCountry);
	
	/**
	 * Gets the title.
	 * @return the title
	 */
	public String getTitle();
	
	/**
	 * Sets the title.
	 * @param title a string value
	 * @return true if the method succeeds in setting the title, otherwise false
	 */
	public boolean setTitle(String title);

	/**
	 * Gets the department.
	 * @return the department
	 */
	public String getDepartment();
	
	/**
	 * Sets the department.
	 * @param department a string value
	 * @return true if the method succeeds in setting the department, otherwise false
	 */
	public boolean setDepartment(String department);

	/**
	 * Gets the organization.
	 * @return the organization
	 */
	public IOrganizationContact getOrganization();
	
	/**
	 * Sets the organization.
	 * @param organization an IOrganizationContact value
	 * @return true if the method succeeds in setting the organization, otherwise false
	 */
	public boolean setOrganization(IOrganizationContact organization);

	/**
	 * Gets the office website.
	 * @return the office website
	 */
	public String getOfficeWebsite();
	
	/**
	 * Sets the office website.
	 * @param officeWebsite a string value
	 * @return true if the method succeeds in setting the office website, otherwise false
	 */
	public boolean setOfficeWebsite(String officeWebsite);

	/**
	 * Gets the home street address.
	 * @return the home street address
	 */
	public String getHomeStreetAddress();

	/**
	 * Sets the home street address.
	 * @param homeStreetAddress a string value
	 * @return true if the method succeeds in setting the home street address, otherwise false
	 */
	public boolean setHomeStreetAddress(String homeStreetAddress);

	/**
	 * Gets the home location.
	 * @return the home location
	 */
	public String getHomeLocation();
	
	/**
	 * Sets the home location.
	 * @param homeLocation a string value
	 * @return true if the method succeeds in setting the home location, otherwise false
	 */
	public boolean setHomeLocation(String homeLocation);

	/**
	 * Gets the home city.
	 * @return the home city
	 */
	public String getHomeCity();

	/**
	 * Sets the home city.
	 * @param homeCity a string value
	 * @return true if the method succeeds in setting the home city, otherwise false
	 */
	public boolean setHomeCity(String homeCity);

	/**
	 * Gets the home state.
	 * @return the home state
	 */
	public String getHomeState();
	
	/**
	 * Sets the home state.
	 * @param homeState a string value
	 * @return true if the method succeeds in setting the home state, otherwise false
	 */
	public boolean setHomeState(String homeState);

	/**
	 * Gets the home postal code.
	 * @return the home postal code
	 */
	public String getHomePostalCode();
	
	/**
	 * Sets the home postal code.
	 * @param homePostalCode a string value
	 * @return true if the method succeeds in setting the home postal code, otherwise false
	 */
	public boolean setHomePostalCode(String homePostalCode);
	
	/**
	 * Gets the home country.
	 * @return the home country
	 */
	public String getHomeCountry();
	
	/**
	 * Sets the home country.
	 * @param homeCountry a string value
	 * @return true if the method succeeds in setting the home country, otherwise false
	 */
	public boolean setHomeCountry(String homeCountry);
	
	/**
	 * Gets the home website.
	 * @return the home web site
	 */
	public String getHomeWebsite();
	
	/**
	 * Sets the home website.
	 * @param homeWebsite a string value
	 * @return true if the method succeeds in setting the home website, otherwise false
	 */
	public boolean setHomeWebsite(String homeWebsite);
	
	/**
	 * Gets the birthday.
	 * @return the birthday
	 */
	public Date getBirthday();

	/**
	 * Sets the birthday.
	 * @param birthday a date value
	 * @return true if the method succeeds in setting the birthday, otherwise false
	 */
	public boolean setBirthday(Date birthday);

	/**
	 * Gets the Internet free/busy address.
	 * @return the Internet free/busy address
	 */
	public String getInternetFreeBusyAddress();

	/**
	 * Sets the Internet free/busy address.
	 * @param internetFreeBusyAddress a string value
	 * @return true if the method succeeds in setting the Internet free/busy address, otherwise false
	 */
	public boolean setInternetFreeBusyAddress(String internetFreeBusyAddress);
}

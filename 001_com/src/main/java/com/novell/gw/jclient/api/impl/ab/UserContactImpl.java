/*
 * Adapts a native address-book UserContact to the IUserContact API interface by forwarding each
 * property read and write to that native object. The constructor hands the native object to
 * ContactImpl, and the userContact field then keeps it under its user-specific type for the
 * accessors below. Organization values are the only ones converted: reads wrap the native
 * organization through APIAbWrapperManager, and writes unwrap the interface object back to its
 * native form. Setters pass back the native method's boolean result unchanged.
 */
package com.novell.gw.jclient.api.impl.ab;

import com.novell.gw.ab.OrganizationContact;
import com.novell.gw.ab.UserContact;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.interfaces.ab.IOrganizationContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;

import java.util.Date;

/**
 *  UserContact
 */
public class UserContactImpl extends ContactImpl implements IUserContact
{
	/**
	 * Package-private and marked internal, so API callers do not build these directly. It passes
	 * the native contact to ContactImpl, and this class's own field initializer runs only after
	 * that super call returns.
	 */
	@APIInternal
	 UserContactImpl(UserContact contact) 
	{
		super(contact);
	}

	/**
	 * Set by a cast of the inherited contact field once the superclass constructor has finished,
	 * so it is still null while ContactImpl's constructor runs. Holding the narrowed type saves a
	 * cast in each accessor.
	 */
	protected UserContact userContact = (UserContact) contact;

	/**
	 * Exposes the same native object that the accessors read and write, so changes made through it
	 * show up in later reads here.
	 */
	@Override
	public @APIInternal UserContact getNativeUserContact() {
		return userContact;
	}
	
	/**
	 * From here on each getter returns the native contact's value as is, with no null handling or
	 * conversion, except getOrganization.
	 */
	@Override
	public Date getBirthday() {
		return userContact.getBirthday();
	}

	@Override
	public String getCompany() {
		return userContact.getCompany();
	}

	@Override
	public String getDefaultPhone() {
		return userContact.getDefaultPhone();
	}

	@Override
	public String getDepartment() {
		return userContact.getDepartment();
	}

	@Override
	public String[] getEmailAddresses() {
		return userContact.getEmailAddresses();
	}

	@Override
	public String getFax() {
		return userContact.getFax();
	}

	@Override
	public String getHomeCity() {
		return userContact.getHomeCity();
	}

	@Override
	public String getHomeCountry() {
		return userContact.getHomeCountry();
	}

	@Override
	public String getHomeLocation() {
		return userContact.getHomeLocation();
	}

	@Override
	public String getHomePhone() {
		return userContact.getHomePhone();
	}

	@Override
	public String getHomePostalCode() {
		return userContact.getHomePostalCode();
	}

	@Override
	public String getHomeState() {
		return userContact.getHomeState();
	}

	@Override
	public String getHomeStreetAddress() {
		return userContact.getHomeStreetAddress();
	}

	@Override
	public String getHomeWebsite() {
		return userContact.getHomeWebsite();
	}

	/**
	 * The single and list forms are read by separate native calls; this class does not relate one
	 * to the other.
	 */
	@Override
	public String getImAddress() {
		return userContact.getImAddress();
	}

	@Override
	public String[] getImAddresses() {
		return userContact.getImAddresses();
	}

	@Override
	public String getMiddleName() {
		return userContact.getMiddleName();
	}

	@Override
	public String getMobilePhone() {
		return userContact.getMobilePhone();
	}

	@Override
	public String getNamePrefix() {
		return userContact.getNamePrefix();
	}

	@Override
	public String getNameSuffix() {
		return userContact.getNameSuffix();
	}

	@Override
	public String getOfficeCity() {
		return userContact.getOfficeCity();
	}

	@Override
	public String getOfficeCountry() {
		return userContact.getOfficeCountry();
	}

	@Override
	public String getOfficeLocation() {
		return userContact.getOfficeLocation();
	}

	@Override
	public String getOfficePhone() {
		return userContact.getOfficePhone();
	}

	@Override
	public String getOfficePostalCode() {
		return userContact.getOfficePostalCode();
	}

	@Override
	public String getOfficeState() {
		return userContact.getOfficeState();
	}

	@Override
	public String getOfficeStreetAddress() {
		return userContact.getOfficeStreetAddress();
	}

	@Override
	public String getOfficeWebsite() {
		return userContact.getOfficeWebsite();
	}

	@Override
	public String getInternetFreeBusyAddress() {
		return userContact.getInternetFreeBusyAddress();
	}

	/**
	 * The native organization is wrapped through APIAbWrapperManager so callers get an
	 * IOrganizationContact instead of the native type. What a missing organization turns into is
	 * decided there.
	 */
	@Override
	public IOrganizationContact getOrganization() {
		return APIAbWrapperManager.getOrganizationContact(userContact.getOrganization());
	}

	
	@Override
	public String getPager() {
		return userContact.getPager();
	}

	@Override
	public String getTitle() {
		return userContact.getTitle();
	}

	/**
	 * Each setter forwards its argument unchanged and returns the native call's boolean result, so
	 * a false reply from the native contact reaches the caller as is.
	 */
	@Override
	public boolean setBirthday(Date date) {
		return userContact.setBirthday(date);
	}

	@Override
	public boolean setDefaultPhone(String value) {
		return userContact.setDefaultPhone(value);
	}

	@Override
	public boolean setDepartment(String value) {
		return userContact.setDepartment(value);
	}

	/**
	 * The caller's array is handed over as is; nothing here validates or copies the entries.
	 */
	@Override
	public boolean setEmailAddresses(String[] values) {
		return userContact.setEmailAddresses(values);
	}

	@Override
	public boolean setFax(String value) {
		return userContact.setFax(value);
	}

	@Override
	public boolean setHomeCity(String value) {
		return userContact.setHomeCity(value);
	}

	@Override
	public boolean setHomeCountry(String value) {
		return userContact.setHomeCountry(value);
	}

	@Override
	public boolean setHomeLocation(String value) {
		return userContact.setHomeLocation(value);
	}

	@Override
	public boolean setHomePhone(String value) {
		return userContact.setHomePhone(value);
	}

	@Override
	public boolean setHomePostalCode(String value) {
		return userContact.setHomePostalCode(value);
	}

	@Override
	public boolean setHomeState(String value) {
		return userContact.setHomeState(value);
	}

	@Override
	public boolean setHomeStreetAddress(String value) {
		return userContact.setHomeStreetAddress(value);
	}

	@Override
	public boolean setHomeWebsite(String value) {
		return userContact.setHomeWebsite(value);
	}

	@Override
	public boolean setImAddress(String value) {
		return userContact.setImAddress(value);
	}

	@Override
	public boolean setImAddresses(String[] values) {
		return userContact.setImAddresses(values);
	}

	@Override
	public boolean setMiddleName(String value) {
		return userContact.setMiddleName(value);
	}

	@Override
	public boolean setMobilePhone(String value) {
		return userContact.setMobilePhone(value);
	}

	@Override
	public boolean setNamePrefix(String value) {
		return userContact.setNamePrefix(value);
	}

	@Override
	public boolean setNameSuffix(String value) {
		return userContact.setNameSuffix(value);
	}

	@Override
	public boolean setOfficeCity(String value) {
		return userContact.setOfficeCity(value);
	}

	@Override
	public boolean setOfficeCountry(String value) {
		return userContact.setOfficeCountry(value);
	}

	@Override
	public boolean setOfficeLocation(String value) {
		return userContact.setOfficeLocation(value);
	}

	@Override
	public boolean setOfficePhone(String value) {
		return userContact.setOfficePhone(value);
	}

	@Override
	public boolean setOfficePostalCode(String value) {
		return userContact.setOfficePostalCode(value);
	}

	@Override
	public boolean setOfficeState(String value) {
		return userContact.setOfficeState(value);
	}

	@Override
	public boolean setOfficeStreetAddress(String value) {
		return userContact.setOfficeStreetAddress(value);
	}

	@Override
	public boolean setOfficeWebsite(String value) {
		return userContact.setOfficeWebsite(value);
	}

	@Override
	public boolean setInternetFreeBusyAddress(String value) {
		return userContact.setInternetFreeBusyAddress(value);
	}

	/**
	 * Unwraps the API object to its native form before storing it. A null argument skips the
	 * getNativeOrganizationContact call, which would otherwise throw NullPointerException, and
	 * null is passed on to the native setter. The annotation silences deprecation warnings raised
	 * inside this method.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean setOrganization(IOrganizationContact contact) {
		OrganizationContact nativeContact = null;
		if (contact != null) {
			nativeContact = contact.getNativeOrganizationContact();
		}
		return userContact.setOrganization(nativeContact);
	}
	
	@Override
	public boolean setPager(String value) {
		return userContact.setPager(value);
	}

	@Override
	public boolean setTitle(String value) {
		return userContact.setTitle(value);
	}

	/**
	 * Fixed constant: every instance reports USER without consulting the native contact.
	 */
	@Override
	public ContactType getType() {
		return ContactType.USER;
	}

}

package com.novell.gw.jclient.api.interfaces.ab;

import com.novell.gw.ab.Addressable;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.AddressableType;

/**
 * The IAddressable interface represents an address element.
 */
public interface IAddressable {
	
	@APIInternal
	public Addressable getNativeAddressable();

	/**
	 * Gets the additional routing.
	 * @return the additional routing
	 */
	public String getAdditionalRouting();

	/**
	 * Gets the addressable type.
	 * @return the addressable type
	 */
	public AddressableType getAddressableType();

	/**
	 * Gets the address format.
	 * @return the address format
	 */
	public int getAddressFormat();

	/**
	 * Gets the display name.
	 * @return the display name
	 */
	public String getDisplayName();

	/**
	 * Gets the domain.
	 * @return the domain
	 */
	public String getDomain();
	
	/**
	 * Gets the email address.
	 * @return the email address
	 */
	public String getEmailAddress();
	
	/**
	 * Gets the external display name.
	 * @return the external display name
	 */
	public String getExternalDisplayName();

	/**
	 * Gets the external GUID.
	 * @return the external GUID
	 */
	public String getExternalGuid();
	
	/**
	 * Gets the FID.
	 * @return the FID
	 */
	public String getFid();

	/**
	 * Gets the first name.
	 * @return the first name
	 */
	public String getFirstName();

	/**
	 * Gets the GUID.
	 * @return the GUID
	 */
	public String getGuid();
	
	/**
	 * Gets the Internet domain.
	 * @return the Internet domain
	 */
	public String getInternetDomain();

	/**
	 * Gets the last name.
	 * @return the last name
	 */
	public String getLastName();

	/**
	 * Gets the post office.
	 * @return the post office
	 */
	public String getPostOffice();
	
	/**
	 * Gets the preferred email ID.
	 * @return the preferred email ID
	 */
	public String getPreferredEmailId();

	/**
	 * Gets the user name.
	 * @return the user name
	 */
	public String getUserName();

}

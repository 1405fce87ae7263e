package com.novell.gw.ab;

/** 
 * <p>
 * <code>Address</code> encapsulates NGWAddress (the address part of NGWAddressable).
 *</p>
 * 
 */
public class Address implements Addressable {
	
	/**
	 * Native NGWAddress pointer. It is non-zero from construction until dispose, and 0 afterwards.
	 * Every accessor passes it unchanged to native code, so after dispose they all pass 0.
	 */
	private int pGWAddress=0;

	/**
	 * The native methods take the raw pointer as an int, so a pointer value must fit in 32 bits.
	 */
	native private int getAddressablePointer(int nativePointer);	
	native private int getAddressableType(int nativePointer);
	native private void setAddressableType(int nativePointer, int type);
	native private void dispose(int nativePointer);
	native private static int create(String sAdditionalRouting, String sEmailAddress);
	native private String getAdditionalRouting(int nativePointer);
	native private void setAdditionalRouting(int nativePointer, String value);
	native private String getDisplayName(int nativePointer);
	native private void setDisplayName(int nativePointer, String value);
	native private String getDomain(int nativePointer);
	native private void setDomain(int nativePointer, String value);
	native private String getEmailAddress(int nativePointer);
	native private void setEmailAddress(int nativePointer, String value);
	native private String getExternalDisplayName(int nativePointer);
	native private int getAddressFormat(int nativePointer);
	native private void setAddressFormat(int nativePointer, int value);
	native private String getExternalGuid(int nativePointer);
	native private void setExternalGuid(int nativePointer, String value);
	native private String getFid(int nativePointer);	
	native private void setFid(int nativePointer, String value);	
	native private String getFirstName(int nativePointer);
	native private void setFirstName(int nativePointer, String value);
	native private String getGuid(int nativePointer);	
	native private void setGuid(int nativePointer, String value);	
	native private String getInternetDomain(int nativePointer);
	native private void setInternetDomain(int nativePointer, String value);
	native private String getLastName(int nativePointer);
	native private void setLastName(int nativePointer, String value);	
	native private String getPostOffice(int nativePointer);
	native private void setPostOffice(int nativePointer, String value);
	native private String getPreferredEmailId(int nativePointer);
	native private void setPreferredEmailId(int nativePointer, String value);
	native private String getUserName(int nativePointer);
	native private void setUserName(int nativePointer, String value);
	

	/**
	 * constructor for native Address pointer
	 * @param pAddress - int containing the native NGWAddress pointer; must not be 0
	 */
	public Address(int pAddress)
	{
		// A live Address never holds 0, so 0 can mean "disposed". This check also covers the
		// creating constructor: if create returns 0, construction fails with NullPointerException.
		if (pAddress == 0)
			throw new NullPointerException();
		pGWAddress = pAddress;
	}

	/**
	 * public constructor for creating new NGWAddress
	 * @param csAdditionalRouting - String containing the additional routing
	 * @param csEmailAddress - String containing the email address
	 */
	public Address(String csAdditionalRouting, String csEmailAddress)
	{
		// create is static because it must run before this object exists. Its result goes through
		// the pointer constructor, so a 0 result is rejected there.
		this (create(csAdditionalRouting, csEmailAddress));
	}
	
	/**
	 * clean up the GW object
	 */
	public void dispose()
	{
		// The guard makes dispose idempotent. finalize calls it again after an explicit dispose,
		// and the native object must be freed only once.
		if (pGWAddress != 0)
		{
			dispose(pGWAddress);
			// Cleared after the native free so a second dispose or finalize is a no-op.
			pGWAddress = 0;
		}
	}

    /**
     * Frees the native object only if dispose was never called. When this runs depends on garbage
     * collection, so call dispose explicitly to release the object promptly.
     */
    protected void finalize()
        throws Throwable
    {
        dispose();

        super.finalize();
    }
	/**
	 * Use this method to get the NGWAddress additional routing
	 * @return String containing the additional routing
	 */
	public String getAdditionalRouting()
	{
		return getAdditionalRouting(pGWAddress);
	}

	/**
	 * Use this method to retrieve the native NGWAddress pointer
	 * @return int - the native pointer for the NGWAddress object
	 */
	public int getPointer()
	{
		// Returns 0 once the object has been disposed.
		return pGWAddress;
	}

	/**
	 * Use this method to retrieve the native NGWAddressable pointer
	 * proper for casting
	 * @return int - the native pointer for the NGWAddressable object
	 * proper for casting 
	 */
	public int getAddressablePointer()
	{
		// This can differ from getPointer. Pass this value where an NGWAddressable is expected,
		// and getPointer where an NGWAddress is expected.
		return getAddressablePointer(pGWAddress);
	}

	/**
	 * Use this method to set the native Additional Routing for the
	 * NGWAddress object
	 * @param sRouting String containing the additional routing
	 */
	void setAdditionalRouting(String sRouting)
	{
		setAdditionalRouting(pGWAddress, sRouting);
	}

	/**
	 * Use this method to get the NGWAddress Addressable type
	 * @return int containing the Addressable type
	 */
	public int getAddressableType()
	{
		return getAddressableType(pGWAddress);
	}

	/**
	 * Use this method to set the NGWAddress Addressable type
	 * @param iType int containing the Addressable type
	 */
	void setAddressableType(int iType)
	{
		setAddressableType(pGWAddress, iType);
	}

	/**
	 * Use this method to get the NGWAddress Addressable display name
	 * @return String containing the Addressable display name
	 */
	public String getDisplayName()
	{
		return getDisplayName(pGWAddress);
	}

	/**
	 * Use this method to set the NGWAddress Addressable display name
	 * @param csDisplayName String containing the Addressable display name
	 */
	public void setDisplayName(String csDisplayName)
	{
		setDisplayName(pGWAddress, csDisplayName);
	}

	/**
	 * Use this method to get the NGWAddress Addressable domain name
	 * @return String containing the Addressable domain name
	 */
	public String getDomain()
	{
		return getDomain(pGWAddress);
	}

	/**
	 * Use this method to set the NGWAddress Addressable domain name
	 * @param csDomain String containing the Addressable domain name
	 */
	void setDomain(String csDomain)
	{
		setDomain(pGWAddress, csDomain);
	}

	/**
	 * Use this method to get the NGWAddress email address
	 * @return String containing the Addressable email address
	 */
	public String getEmailAddress()
	{
		return getEmailAddress(pGWAddress);
	}

	/**
	 * Use this method to set the NGWAddress email address
	 * @param csEmailAddress String containing the Addressable email address
	 */
	public void setEmailAddress(String csEmailAddress)
	{
		setEmailAddress(pGWAddress, csEmailAddress);
	}

	/**
	 * Use this method to get the NGWAddress External Display Name
	 * @return String containing the External Display Name
	 */
	public String getExternalDisplayName()
	{
		// Read-only: there is no setter for the external display name.
		return getExternalDisplayName(pGWAddress);
	}

	/**
	 * Use this method to get the NGWAddress Addressable email address format
	 * @return int containing the Addressable email address format
	 */
	public int getAddressFormat()
	{
		return getAddressFormat(pGWAddress);
	}

	/**
	 * Use this method to set the NGWAddress Addressable email address format
	 * @param iFormat int containing the Addressable email address format
	 */
	void setAddressFormat(int iFormat)
	{
		setAddressFormat(pGWAddress, iFormat);
	}

	/**
	 * Use this method to get the NGWAddress external guid
	 * @return String containing the external guid
	 */
	public String getExternalGuid()
	{
		return getExternalGuid(pGWAddress);
	}

	/**
	 * Use this method to set the NGWAddress external guid
	 * @param csExternalGuid String containing the external guid
	 */
	void setExternalGuid(String csExternalGuid)
	{
		setExternalGuid(pGWAddress, csExternalGuid);
	}

	/**
	 * Use this method to get the NGWAddress fid
	 * @return String containing the fid
	 */
	public String getFid()
	{
		return getFid(pGWAddress);
	}

	/**
	 * Use this method to set the NGWAddress fid
	 * @param csFid String containing the fid
	 */
	void setFid(String csFid)
	{
		setFid(pGWAddress, csFid);
	}

	/**
	 * Use this method to get the NGWAddress first name
	 * @return String containing the first name
	 */
	public String getFirstName()
	{
		return getFirstName(pGWAddress);
	}

	/**
	 * Use this method to set the NGWAddress first name
	 * @param csFirstName String containing the first name
	 */
	void setFirstName(String csFirstName)
	{
		setFirstName(pGWAddress, csFirstName);
	}

	/**
	 * Use this method to get the NGWAddress guid
	 * @return String containing the guid
	 */
	public String getGuid()
	{
		return getGuid(pGWAddress);
	}

	/**
	 * Use this method to set the NGWAddress guid
	 * @param csGuid String containing the guid
	 */
	void setGuid(String csGuid)
	{
		setGuid(pGWAddress, csGuid);
	}

	/**
	 * Use this method to get the NGWAddress Addressable internet domain
	 * @return String containing the Addressable internet domain
	 */
	public String getInternetDomain()
	{
		return getInternetDomain(pGWAddress);
	}

	/**
	 * Use this method to set the NGWAddress Addressable internet domain
	 * @param csInternetDomain String containing the Addressable internet 
	 * domain
	 */
	void setInternetDomain(String csInternetDomain)
	{
		setInternetDomain(pGWAddress, csInternetDomain);
	}

	/**
	 * Use this method to get the NGWAddress last name
	 * @return String containing the last name
	 */
	public String getLastName()
	{
		return getLastName(pGWAddress);
	}

	/**
	 * Use this method to set the NGWAddress last name
	 * @param csLastName String containing the last name
	 */
	void setLastName(String csLastName)
	{
		setLastName(pGWAddress, csLastName);
	}

	/**
	 * Use this method to get the NGWAddress Addressable post office
	 * @return String containing the Addressable post office
	 */
	public String getPostOffice()
	{
		return getPostOffice(pGWAddress);
	}

	/**
	 * Use this method to set the NGWAddress Addressable post office
	 * @param csPostOffice String containing the Addressable post office
	 */
	void setPostOffice(String csPostOffice)
	{
		setPostOffice(pGWAddress, csPostOffice);
	}

	/**
	 * Use this method to get the NGWAddress Addressable preferred email Id
	 * @return String containing the Addressable preferred email Id
	 */
	public String getPreferredEmailId()
	{
		return getPreferredEmailId(pGWAddress);
	}

	/**
	 * Use this method to set the NGWAddress Addressable preferred email Id
	 * @param csPreferredEmailId String containing the Addressable preferred 
	 * email Id
	 */
	void setPreferredEmailId(String csPreferredEmailId)
	{
		setPreferredEmailId(pGWAddress, csPreferredEmailId);
	}

	/**
	 * Use this method to get the NGWAddress user name
	 * @return String containing the user name
	 */
	public String getUserName()
	{
		return getUserName(pGWAddress);
	}

	/**
	 * Use this method to set the NGWAddress user name
	 * @param csUserName String containing the user name
	 */
	void setUserName(String csUserName)
	{
		setUserName(pGWAddress, csUserName);
	}

}

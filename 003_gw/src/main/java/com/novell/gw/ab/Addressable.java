package com.novell.gw.ab;

/**
* The interface base for contacts and resources
*
* @see Contact
* @see Resource
* @see SystemAddressBook
*
*/
public interface Addressable
{
  /**
   * Type System Group.
   */
  public final static int TYPE_SYSTEM_GROUP = 2;
  /**
   * Type resource
   */
  public final static int TYPE_RESOURCE = 5;
  /**
   * Type user address.
   */
  public final static int TYPE_USER = 6;
  /**
   * Type personal group.
   */
  public final static int TYPE_PERSONAL_GROUP = 7;

  /**
   * Default for an addressable type
   */
  public final static int TYPE_DEFAULT = TYPE_USER;

  // How the address will be formatted.
  /**
   * In its full form: last name, first name (mailboxID@POHost.Domain)
   */
  public final static int ADDR_FORMAT_FULL = 0;
  /**
   * using only the mailboxID:POHost.domain
   */
  public final static int ADDR_FORMAT_HOST = 1;
  /**
   * using only the mailbox ID
   */
  public final static int ADDR_FORMAT_USER = 2;
  /**
   * The full name in "Last, First" format.  This is the same as
   * ADDR_FULL except it does not contain the "@email_address" part.
   */
  public final static int ADDR_FORMAT_LAST_FIRST = 3;
  /**
   * The full name in "First Last" format - not normally seen
   */
  public final static int ADDR_FORMAT_FIRST_LAST = 4;
  /**
   * No format, only the actual name as stored.
   */
  public final static int ADDR_FORMAT_NONE = 5;
  /**
   * The user address format is in the form "F. Last"
   */
  public final static int ADDR_FORMAT_FLAST = 6;
  /**
   * Forces the full format regardless of the configured format
   */
  public final static int ADDR_FORMAT_FORCE_FULL = 7;

  /**
   * The default address format
   */
  public final static int ADDR_FORMAT_DEFAULT = ADDR_FORMAT_FULL;

  /**
   * Gets search sequence information for an Addressable.  This will be the
   * last part of an Internet address, for example, the information that comes
   * after the domain name in "user@example.com-spoke, Route!164"
   */
  public String getAdditionalRouting();

  /**
   *
   * @return the addressable type.  Use only to determine general classes of
   * addressables i.e. whether the addressable is a user or another type and
   * not to identify a specific addressable
   */
  public int getAddressableType();

  /**
   * Gets the item's address format for addressables that support
   * this property.
   * One of ADDR_FORMAT_FULL, ADDR_FORMAT_HOST, ADDR_FORMAT_USER,
   * ADDR_FORMAT_LAST_FIRST, ADDR_FORMAT_FIRST_LAST, ADDR_FORMAT_NONE,
   * ADDR_FORMAT_FLAST, or ADDR_FORMAT_FORCE_FULL.
   */
  public int getAddressFormat();

  /**
   * The value as seen / edited by the user
   */
  public String getDisplayName();

  /**
   * The domain information
   */
  public String getDomain();

  /**
   * The e-mail address information
   */
  public String getEmailAddress();

  /**
   * The external display name
   */
  public String getExternalDisplayName();

  /**
   *
   * Retrieves the external GUID for this addressable, if it has one.
   * @return  Returns the value of the external GUID.  This may be null
   */
  public String getExternalGuid();

  /**
   * The fid of the addressable.
   */
  public String getFid();

  /**
   * The first name information
   */
  public String getFirstName();

  /**
   * The GUID, if this is an item.
   */
  public String getGuid();

  /**
   * Internet domain of the addressable. This is a separate accessor from getDomain, so callers
   * should not assume both return the same value.
   */
  public String getInternetDomain();
  /**
   * The last name information
   */
  public String getLastName();
  /**
   * Method to retrieve the pointer value of a native instance
   */
  public int getPointer();

  /**
   * Method to retrieve the pointer value of a GWAddressable instance
   */
  public int getAddressablePointer();

  /**
   * The PO host information, which is the last part of the address.
   */
  public String getPostOffice();

  /**
   * Preferred e-mail id. This is a separate accessor from getEmailAddress, so an implementation
   * may return a different value from each.
   */
  public String getPreferredEmailId();

  /**
   * The user name information
   */
  public String getUserName();
}

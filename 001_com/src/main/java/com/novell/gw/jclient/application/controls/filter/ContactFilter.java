/*
 * Holds an address book search, made of four flags for which entry types to match plus text
 * criteria and categories, and turns it into an AddressBookItemListFilter for the engine. State
 * comes either from an existing AddressBookItemListFilter, whose contact-type bit mask is decoded
 * into the flags, or from the boolean-only constructor with all four types on; setters then adjust
 * it. getItemListFilter re-encodes the flags into the same bit mask. When isEmpty finds that no
 * criterion narrows the search, getItemListFilter builds a plain all-types filter instead.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.syreren.utils.Utils;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.interfaces.ICategoryList;

import org.apache.log4j.Logger;

public class ContactFilter extends AbstractFilter
{
  private static Logger logger = Logger.getLogger(ContactFilter.class);

  private boolean contact;
  private boolean group;
  private boolean resource;
  private boolean organization;

  private String displayName;
  private String emailAddress;
  private String lastName;
  private String firstName;
  private String nameOrganization;
  private String department;
  private boolean systemAddressBook;
  private ICategoryList categories;


  /**
   * With a null join every type flag stays false and every text field null, so isEmpty is true and
   * getItemListFilter asks for all types. Example: contactType 5 sets contact and resource only.
   */
  public ContactFilter(AddressBookItemListFilter join, boolean systemAddressBook)
  {
    if (join != null)
    {
      int contactType = join.getContactType();
      logger.debug("contactType: " + contactType);

      // contact type bits: 1 contact, 2 group, 4 resource, 8 organization
      contact = (contactType & 1) > 0;
      group = (contactType & 2) > 0;
      resource = (contactType & 4) > 0;
      organization = (contactType & 8) > 0;

      displayName = join.getDisplayName();
      emailAddress = join.getEmailAddress();
      lastName = join.getLastName();
      firstName =  join.getFirstName();
      nameOrganization = join.getOrganization();
      department = join.getDepartment();
    }
    this.systemAddressBook = systemAddressBook;
  }

  public ContactFilter(boolean systemAddressBook)
  {
    this.systemAddressBook = systemAddressBook;
    contact = true;
    group = true;
    resource = true;
    organization = true;
  }


  public void setDisplayName(String displayName)
  {
    this.displayName = displayName;
  }

  public void setEmailAddress(String emailAddress)
  {
    this.emailAddress = emailAddress;
  }

  public void setLastName(String lastName)
  {
    this.lastName = lastName;
  }

  public void setFirstName(String firstName)
  {
    this.firstName = firstName;
  }

  public void setOrganization(String nameOrganization)
  {
    this.nameOrganization = nameOrganization;
  }

  public void setDepartment(String department)
  {
    this.department = department;
  }

  public String getDepartment()
  {
    return department;
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public String getEmailAddress()
  {
    return emailAddress;
  }

  public String getLastName()
  {
    return lastName;
  }

  public String getFirstName()
  {
    return firstName;
  }

  public String getOrganization()
  {
    return nameOrganization;
  }

  public ICategoryList getCategories()
  {
    return categories;
  }



  public void setCategories(ICategoryList categories)
  {
    this.categories = categories;
  }


  /**
   * Builds a fresh AddressBookItemListFilter on each call, and passes text fields and categories
   * only when isEmpty is false. Example: with contact and group on and the others off, the mask is
   * 1 | 2 = 3. When all flags are on or all are off and no text is set, the filter counts as empty
   * and the mask is 15.
   */
  public ItemListFilter getItemListFilter()
  {
    int contactType = 0;
    AddressBookItemListFilter addressBookItemListFilter = new AddressBookItemListFilter(systemAddressBook);
    if (isEmpty())
    {
      contactType = 1 |
                    2 |
                    8 |
                    4;
    }
    else
    {
      if (contact)
        contactType |= 1;
      if (group)
        contactType |= 2;
      if (organization)
        contactType |= 8;
      if (resource)
        contactType |= 4;
      addressBookItemListFilter.setDisplayName(displayName);
      addressBookItemListFilter.setFirstName(firstName);
      addressBookItemListFilter.setLastName(lastName);
      addressBookItemListFilter.setOrganization(nameOrganization);
      addressBookItemListFilter.setDepartment(department);
      addressBookItemListFilter.setEmailAddress(emailAddress);
      // Categories are passed in native form only when the list exists; a non-null list with count
      // 0 is still set here if another criterion made the filter non-empty.
      if (categories != null)
        addressBookItemListFilter.setCategories(categories.getNativeCategoryList());
    }
    addressBookItemListFilter.setContactType(contactType);

    return addressBookItemListFilter;
  }

  /**
   * Builds a whole item list filter on each call only to read its box type.
   */
  public int getBoxType()
  {
    return getItemListFilter().getBoxType();
  }


  public boolean isContact()
  {
    return contact;
  }

  public void setContact(boolean contact)
  {
    this.contact = contact;
  }

  public boolean isGroup()
  {
    return group;
  }

  public void setGroup(boolean group)
  {
    this.group = group;
  }

  public boolean isOrganization()
  {
    return organization;
  }

  public void setOrganization(boolean organization)
  {
    this.organization = organization;
  }

  public boolean isResource()
  {
    return resource;
  }

  public void setResource(boolean resource)
  {
    this.resource = resource;
  }

  /**
   * All four type flags equal, whether all on or all off, counts as no type restriction, while any
   * mix of on and off makes the filter non-empty even with no text. Text fields are tested with
   * Utils.isNullOrEmpty, and categories count only when present with a count above zero.
   */
  public boolean isEmpty()
  {
    return ((contact && group && resource && organization) || (!contact && !group && !resource && !organization)) &&
           Utils.isNullOrEmpty(displayName) && Utils.isNullOrEmpty(firstName) &&
           Utils.isNullOrEmpty(lastName) && Utils.isNullOrEmpty(nameOrganization) &&
           Utils.isNullOrEmpty(department) && Utils.isNullOrEmpty(emailAddress) &&
           (categories == null || categories.getCount() == 0);
  }

  public boolean isSystemAddressBook()
  {
    return systemAddressBook;
  }

  public void setSystemAddressBook(boolean systemAddressBook)
  {
    this.systemAddressBook = systemAddressBook;
  }

}

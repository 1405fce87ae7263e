package com.novell.gw.jclient.api.interfaces.ab;

import com.novell.gw.ab.Contact;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IItem;

import java.util.Date;

/**
 * The IContact interface represents an address book contact.
 */
public interface IContact extends IAddressable, IItem {	
	
	@APIInternal
	public Contact getNativeContact();

	/**
	 * Gets the book ID.
	 * @return the book ID
	 */
	public int getBookId();

	/**
	 * Gets the book name.
	 * @return the book name
	 */
	public String getBookName();

	/**
	 * Gets a date value.
	 * @param field an int that represents the field for which to get a date value
	 * @return a date value
	 */
	public Date getDateValue(int field);

	/**
	 * Sets the date value.
	 * @param field an integer that represents the field for which to set a date value
	 * @param value a date value
	 * @return true if the method succeeds in setting the date value, otherwise false
	 */
	public boolean setDateValue(int field, Date value);
	
	/**
	 * Gets an integer value.
	 * @param field an int that represents the field for which to get an int value
	 * @return an int value
	 */
	public int getIntValue(int field);

	/**
	 * Sets an integer value.
	 * @param field an int that represents the field field for which to set an int value
	 * @param value an int value
	 * @return true if the method succeeds in setting the int value, otherwise false
	 */
	public boolean setIntValue(int field, int value);
	
	/**
	 * Gets a string value.
	 * @param field an int that represents the field for which to get a string value
	 * @return a string value
	 */
	public String getStringValue(int field);

	/**
	 * Sets the string value.
	 * @param field an integer that represents the field for which to set a string value
	 * @param value a string value
	 * @return true if the method succeeds in setting the string value, otherwise false
	 */
	public boolean setStringValue(int field, String value);

	/**
	 * Gets the user defined field.
	 * @return the user defined field
	 */
	public int[] getUserDefinedFields();

	/**
	 * Gets the user defined field ID.
	 * @param fid an int that represents the field for which to get a string value
	 * @return the user defined field ID
	 */
	public String getUserDefinedField(int fid);

	/**
	 * Sets the user defined field ID.
	 * @param fid an int that represents the field for which to set the string value
	 * @param value a string value
	 * @return true if the method succeeds in setting the user defined field ID, otherwise false
	 */
	public boolean setUserDefinedField(int fid, String value);

	/**
	 * Saves a contact to the Address Book.
	 * @throws EngineException an instance of the EngineException class with the error code and message set
	 */
	public void save() throws EngineException;

	/**
	 * Saves a contact to the address book.
	 * @param bookId an integer that represents the ID of this IContact
	 * @throws EngineException an instance of the EngineException class with the error code and message set
	 */
	public void save(int bookId) throws EngineException;
	
	/**
	 * Returns true if the contact has been modified since the last time changes were saved. 
	 * @return true if the contact has been modified since the last time changes were saved, otherwise false
	 */
	public boolean isModified();
	
	/**
	 * Returns true if this contact cannot be modified.
	 * @return true if this contact cannot be modified, otherwise false
	 */
	public boolean isReadOnly();
	
	/**
	 * Sets the display name of this IContact.
	 * @param displayName a String representing the display name for this contact
	 * @return true if the method succeeds in setting the display name, otherwise false 
	 */
	public boolean setDisplayName(String displayName);

	/**
	 * Gets the distinguished name.
	 * @return the distinguished name
	 */
	public String getDistinguishedName();
	
	/**
	 * Sets the email address.
	 * @param emailAddress a string value representing the email address
	 * @return true if the method succeeds in setting the email address, otherwise false
	 */
	public boolean setEmailAddress(String emailAddress);

	/**
	 * Sets the first name.
	 * @param firstName a String value representing the first name
	 * @return true if the method succeeds in setting the first name, otherwise false
	 */
	public boolean setFirstName(String firstName);

	/**
	 * Sets the last name.
	 * @param lastName a string value representing the last name
	 * @return true if the method succeeds in setting the last name, otherwise false
	 */
	public boolean setLastName(String lastName);

	/**
	 * Gets the NetID.
	 * @return the NetID
	 */
	public String getNetId();

	/**
	 * Gets the creation date.
	 * @return the creation date
	 */
	public Date getCreateDate();
	
	/**
	 * Gets the modified date.
	 * @return the modified date
	 */
	public Date getModifiedDate();

	/**
	 * Gets the reference date.
	 * @return the reference date
	 */
	public Date getReferenceDate();

	/**
	 * Gets the version.
	 * @return the version
	 */
	public int getVersion();
	
	/**
	 * Gets the distribution type.
	 * @return the distribution type
	 */
	public RecipientCopyType getDistributionType();

	/**
	 * Gets the comments.
	 * @return the comments
	 */
	public String getComments();
	
	@Override
	public void dispose();

	/**
	 * Sets the comments.
	 * @param comments the comments
	 * @return true if the method succeeds in setting comments, otherwise false
	 */
	public boolean setComments(String comments);


	/**
	 * This method sets the categories for this item.  Setting an
	 * category list of size zero (0) will remove all categories from this
	 * item.
	 * @param categoryList the list of categories to assign to this item
	 */
	public void setCategories( ICategoryList categoryList );

	/**
	 * Gets the category list.
	 */
	public ICategoryList getCategories();
	
	/**
	 * This method returns the primary category for this item.  If no
	 * category is set, null is returned.
	 * @return the primary category
	 */
	public ICategory getPrimaryCategory();
	
	/**
	 * Gets the contact type.
	 * @return the contact type
	 */
	public ContactType getType();
}

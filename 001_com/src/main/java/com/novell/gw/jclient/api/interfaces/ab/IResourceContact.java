package com.novell.gw.jclient.api.interfaces.ab;

/**
 * The IResourceContact interface represents a resource contact.
 */
public interface IResourceContact extends IContact {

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
	 * Gets the resource type.
	 * @return the resource type
	 */
	public String getResourceType();

	/**
	 * Sets the resource type.
	 * @param resourceType a string value
	 * @return true if the method succeeds in setting the resource type, otherwise false
	 */
	public boolean setResourceType(String resourceType);
	
	/**
	 * Gets the owner.
	 * @return the owner
	 */
	public IUserContact getOwner();

	/**
	 * Sets the owner.
	 * @param owner an IUserContact value
	 * @return true if the method succeeds in setting the owner, otherwise false
	 */
	public boolean setOwner(IUserContact owner);
}

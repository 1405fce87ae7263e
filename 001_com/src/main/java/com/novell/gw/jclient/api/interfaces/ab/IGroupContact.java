package com.novell.gw.jclient.api.interfaces.ab;

import com.novell.gw.ab.AddressBookEventListener;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.interfaces.IItemList;

/**
 * This interface represents a group contact in an address book.
 */
public interface IGroupContact extends IContact {
	
	/**
	 * Adds an address book event listener to the address book.
	 * @param listener an AddressBookEventListener object
	 */
	public void addAddressBookEventListener(AddressBookEventListener listener);

	/**
	 * Removes an address book event listener to the address book.
	 * @param listener an AddressBookEventListener object
	 */
	public void removeAddressBookEventListener(AddressBookEventListener listener);

	/**
	 * Gets the group member at the specified index.
	 * @param nIndex the index of the member to return
	 * @return an item that represents a member of the group
	 * 
	 * @throws EngineException an instance of the EngineException class with the error code and message set
	 */
	public IContact getMember(int nIndex) throws EngineException;

	/**
	 * This method returns the group members contained in the item list.
	 * @throws EngineException an instance of the EngineException class with the error code and message set
	 */
	public IItemList getMembers() throws EngineException;

	/**
	 * Refreshes the item list.
	 * @throws EngineException an instance of the EngineException class with the error code and message set
	 * @return a refreshed item list
	 */
	public IItemList refresh() throws EngineException;
	
	/**
	 * Returns true if the item list can be refreshed.
	 * @return true if the item list can be refreshed, otherwise false
	 */
	public boolean canRefresh();

	/**
	 * Adds a member (IItem) to the list.
	 * @param item the member (IItem) to add to the list
	 * @throws EngineException an instance of the EngineException class with the error code and message set
	 */
	public void addMember(IContact item) throws EngineException;

	/**
	 * Adds a member (IItem) to the list.
	 * @param item the member (IItem) to add to the list
	 * @param type a RecipientCopyType that represents the copy type to use
	 * @throws EngineException an instance of the EngineException class with the error code and message set
	 */
	public void addMember(IContact item, RecipientCopyType type) throws EngineException;

	/**
	 * Removes a member (IItem) from the list.
	 * @param item the member (IItem) to remove from the list
	 * @throws EngineException an instance of the EngineException class with the error code and message set
	 */
	public void removeMember(IContact item) throws EngineException;

	/**
	 * Updates the distribution type of a user in the local CopyList object.
	 * To write the change to the server, you must save the Contact.
	 * @param item an IContact representing a Contact
	 * @param type a RecipientCopyType representing the type of message copy for a recipient
	 */
	public void updateDistributionType(IContact item, RecipientCopyType type) throws EngineException;
	
}

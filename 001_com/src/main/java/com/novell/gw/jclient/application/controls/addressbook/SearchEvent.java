package com.novell.gw.jclient.application.controls.addressbook;

import com.novell.gw.jclient.api.interfaces.ab.IAddressable;

/**
 * This class used by <code>SearchResultListener</code>
 */
public class SearchEvent {

	/** Event types */
	public static final int CONTACT_FOUND = 0;
	/**
	 * Values for the type field.
	 */
	public static final int DELIMITER_PRESSED = 1;

	private IAddressable foundContact;
	private int type;
	
	/**
	 * Create an event.
	 * 
	 * @param foundContact
	 * @param type
	 */
	public SearchEvent(IAddressable foundContact, int type) {
		this.foundContact = foundContact;
		this.type = type;
	}
	
	/**
	 * Create an event.
	 * 
	 * @param foundContact
	 */
	public SearchEvent(IAddressable foundContact) {
		// type is left at its default of 0, which equals CONTACT_FOUND.
		this.foundContact = foundContact;
	}

	/**
	 * Get foundContact.
	 * @return IAddressable
	 */
	public IAddressable getFoundContact() {
		return foundContact;
	}

	/**
	 * Get type.
	 * @return int
	 */
	public int getType() {
		return type;
	}

}

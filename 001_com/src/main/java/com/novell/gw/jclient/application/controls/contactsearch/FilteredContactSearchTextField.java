/*
 * Limits name completion to contacts of one ContactType through the isAcceptableContact hook. It
 * also keeps an initial contact, which getContact returns until the text is edited.
 */
package com.novell.gw.jclient.application.controls.contactsearch;

import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.interfaces.ab.IContact;

public class FilteredContactSearchTextField extends ContactSearchTextField {

	private final ContactType typeForFiltering;
	private IContact initialContact;

	/**
	 * The superclass is built before the null check rejects a missing type.
	 */
	public FilteredContactSearchTextField(ContactType typeForFiltering) {
		super();
		if (typeForFiltering == null) {
			throw new IllegalArgumentException();
		}
		this.typeForFiltering = typeForFiltering;
	}

	@Override
	protected boolean isAcceptableContact(IContact contact) {
		return super.isAcceptableContact(contact) && contact.getType().equals(typeForFiltering);
	}

	public ContactType getTypeForFiltering() {
		return typeForFiltering;
	}	
	
	/**
	 * Once the text differs from the initial value, the current match is returned, which may be
	 * null.
	 */
	public IContact getContact() {
		if (isDirty()) {
			return getFoundContact();
		} else {
			return initialContact;
		}
	}

    /**
     * Null is ignored and a contact of another type is rejected. The contact's display name
     * becomes both the text and the initial value, but only the first setInitialValue call sets
     * that value.
     */
    public void setInitialValue(IContact initialContact) {
	  if (initialContact == null) {
	    return;	    
	  }	  
	  if (!isAcceptableContact(initialContact)) {
	    throw new IllegalArgumentException("not acceptable initial value");	    
	  }
	  this.initialContact = initialContact;
	  String displayName = initialContact.getDisplayName();
	  setInitialValue(displayName);
	  setText(displayName);
	}

}

package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.jclient.api.interfaces.ab.IUserContact;

/**
 * Base class for contact details panes that work on an
 * {@link IUserContact}. It provides a reference to the contact and its
 * read-only state.
 */
abstract class UserContactDetailsPane extends ContactDetailsPane {

	IUserContact contact;
	protected boolean isReadOnly;

	public UserContactDetailsPane(IUserContact contact) {
		this.contact = contact;
		// The read-only state is read once here, so later changes to it are not seen. contact must
		// not be null.
		isReadOnly = this.contact.isReadOnly();
	}
}

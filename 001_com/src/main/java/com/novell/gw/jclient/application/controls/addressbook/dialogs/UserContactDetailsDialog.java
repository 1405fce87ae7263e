package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.interfaces.ab.IAddress;
import com.novell.gw.jclient.api.interfaces.ab.IAddressBookItemList;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Details dialog for a user contact, made of four panes: contact, office, personal and comments.
 */
public class UserContactDetailsDialog extends ContactDetailsDialog {

	/**
	 * Panes composing the dialog
	 */
	private ContactDetailsPane[] panes = new ContactDetailsPane[4];

	/**
	 * @param frame
	 *            Frame which owns this dialog
	 * @param bookFrom
	 *            AB in which this contact will be created
	 * @param usersBookFrom
	 *            item list passed on to the base dialog
	 * @param commonAddress
	 *            common address to initialize the contact
	 */
	public UserContactDetailsDialog(JFrame frame,
			AbstractAddressBook bookFrom, IAddressBookItemList usersBookFrom,
			IAddress commonAddress) {
		// The contact exists only after the super call, so the title and seeded fields must come
		// after it.
		super(frame, bookFrom, usersBookFrom, ContactType.USER);

		this.setTitle(StringResources.NEW_CONTACT_C
				+ " (" + contact.getBookName() + ")");

		// Seeds the new contact from commonAddress; a null commonAddress throws
		// NullPointerException here.
		contact.setDisplayName(commonAddress.getDisplayName());
		contact.setEmailAddress(commonAddress
				.getEmailAddress());
		// Runs after seeding, so the panes are built on the prefilled contact.
		init();
	}

	/**
	 * @param dialog
	 *            Dialog which owns this dialog
	 * @param from
	 *            AB in which this contact will be created
	 * @param usersBookFrom
	 *            item list passed on to the base dialog
	 * @param commonAddress
	 *            common address to initialize the contact
	 */
	UserContactDetailsDialog(JDialog dialog, AbstractAddressBook from,
			IAddressBookItemList usersBookFrom, IAddress commonAddress) {
		super(dialog, from, usersBookFrom, ContactType.USER);

		this.setTitle(StringResources.NEW_CONTACT_C
				+ " (" + contact.getBookName() + ")");

		contact.setDisplayName(commonAddress.getDisplayName());
		contact.setEmailAddress(commonAddress
				.getEmailAddress());

		init();
	}

	/**
	 * Shows an existing contact.
	 * 
	 * @param contactFrom
	 * @param usersBookFrom
	 */
	UserContactDetailsDialog(JFrame frame,
			IUserContact contactFrom, IAddressBookItemList usersBookFrom) {
		// The constructors for an existing contact set no title of their own.
		super(frame, contactFrom, usersBookFrom);
		init();
	}

	/**
	 * Shows an existing contact.
	 * 
	 * @param contactFrom
	 * @param usersBookFrom
	 */
	UserContactDetailsDialog(JDialog dialog,
			IUserContact contactFrom, IAddressBookItemList usersBookFrom) {
		super(dialog, contactFrom, usersBookFrom);
		init();
	}

	/**
	 * Creating new contact.
	 * 
	 * @param from
	 */
	UserContactDetailsDialog(JFrame frame,
			AbstractAddressBook from, IAddressBookItemList usersBookFrom) {
		super(frame, from, usersBookFrom, ContactType.USER);

		this.setTitle(StringResources.NEW_CONTACT_C
				+ " (" + contact.getBookName() + ")");
		init();
	}

	/**
	 * Creating new contact.
	 * 
	 * @param from
	 */
	UserContactDetailsDialog(JDialog dialog,
			AbstractAddressBook from, IAddressBookItemList usersBookFrom) {
		super(dialog, from, usersBookFrom, ContactType.USER);

		this.setTitle(StringResources.NEW_CONTACT_C
				+ " (" + contact.getBookName() + ")");
		init();
	}

	/**
	 * Every constructor calls this exactly once, after the base constructor has set up contact and
	 * addressBook.
	 */
	void init() {
		optionDialogName = "NEW_CONTACT_DIALOG";
		defaultWidth = 570;
		defaultHeight = 420;

		// Create panes and an array to hold the panes
		panes[0] = new ContactPane((IUserContact) contact);
		// This is the only pane that also needs the address book.
		panes[1] = new OfficePane((IUserContact) contact, addressBook);
		panes[2] = new PersonalPane((IUserContact) contact);
		panes[3] = new CommentsPane((IUserContact) contact);

		super.init(panes);

		// Called only after the panes are installed.
		toggleSizeSaving("User Contact Details Dialog");
	}
}

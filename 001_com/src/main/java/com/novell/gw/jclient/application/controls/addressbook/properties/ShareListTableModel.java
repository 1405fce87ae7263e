package com.novell.gw.jclient.application.controls.addressbook.properties;

import com.syreren.mvc.MVCController;
import com.novell.gw.ab.AddressBookAccessRights;
import com.novell.gw.ab.AddressBookSharedEntry;
import com.novell.gw.ab.AddressBookSharedList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.application.resources.StringResources;

import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Table model over an AddressBookSharedList. Row i is entry i of the list. Edits change only that
 * list and make no server request.
 */
class ShareListTableModel
  extends AbstractShareListTableModel
{
	private static Logger logger = Logger.getLogger(ShareListTableModel.class);
	private AddressBookSharedList accessList = new AddressBookSharedList();
	public Vector columns = new Vector();

	public ShareListTableModel(final AddressBookSharedList list, final MVCController parentController)
	{
		super(parentController);
		// This column order must match the cases in getValueAt.
		columns.add(StringResources.NAME);
		columns.add(StringResources.STATUS);
		columns.add(StringResources.ACCESS);

		// A given list is kept as is, not copied, so adds, removals and access edits act on the
		// caller's object. With null the model starts with its own empty list.
		if (list != null)
		{
			accessList = list;
		}

		fireTableDataChanged();
	}

	/**
	 * Adds a contact to the AddressBook ShareList Table.
	 * Note that it doesn't make any server requests. It only updates the UI table.
	 *
	 * @param contact The user contact to add, with read-only access
	 */
	@Override
	protected void addContactToShareList(IUserContact contact)
	{
		// New entries always start without all access, which the table shows as read-only.
		AddressBookAccessRights rights = new AddressBookAccessRights(false);
		AddressBookSharedEntry entry = new AddressBookSharedEntry(contact.getNativeContact(), rights);

		accessList.add(entry);

		// The event names the last row, which is only correct if add appends. With 3 entries
		// already present, the new row is index 3.
		int rowChanged = accessList.getSize() - 1;

		fireTableRowsInserted(rowChanged, rowChanged);
	}

	/**
	 * Adds a list of contacts to the AddressBook ShareList Table.
	 * Note that it doesn't make any server requests. It only updates the UI.
	 *
	 * @param selectedContacts The list of storedContacts obtained from the address selection dialog box.
	 */
	public void addContacts(List selectedContacts)
	{
		// Each item goes through addContact, so the self and group rules apply. Nothing checks for
		// duplicates: the same contact added twice gives two rows.
		int size = selectedContacts.size();

		for (int i = 0; i < size; i++)
		{
			addContact((IAddressable) selectedContacts.get(i));
		}
	}

	/**
	 * Removes a contact from the AddressBook ShareList.
	 * This method does not perform server requests. It simply removes contact information from the Table.
	 *
	 * @param entryToRemove The row index of the contact.
	 */
	public void removeUser(int entryToRemove)
	{
		// entryToRemove must be a valid row. Later rows move up by one.
		accessList.remove(entryToRemove);
		fireTableRowsDeleted(entryToRemove, entryToRemove);
	}

	public String getColumnName(int column)
	{
		return (String) columns.get(column);
	}

	public int getRowCount()
	{
		return accessList.getSize();
	}

	public int getColumnCount()
	{
		return columns.size();
	}

	/**
	 * Any entry without all access is shown as read-only.
	 */
	private static String getUserRights(AddressBookSharedEntry sharedEntry)
	{
		AddressBookAccessRights accessRights = sharedEntry.getAccessRights();
		String access = "";

		if (accessRights.hasAllAccess())
		{
			access = StringResources.ALL;
		}
		else
		{
			access = StringResources.READ_ONLY;
		}

		return access;
	}

	/**
	 * Columns 0, 1 and 2 give name, status and access. Any other index gives an empty string.
	 */
	public Object getValueAt(int row, int column)
	{
		AddressBookSharedEntry entry = accessList.get(row);
		String value = "";

		switch (column)
		{
		case 0:
			{
				value = entry.getName();

				break;
			}
		case 1:
			{
				value = entry.getStatus();

				break;
			}
		case 2:
			{
				value = getUserRights(entry);

				break;
			}

		default:
			break;
		}

		return value;
	}

	/**
	 * This is the model's live list, not a copy. SharingPane edits rights through it and saves it.
	 */
	public AddressBookSharedList getAccessList()
	{
		return accessList;
	}
}

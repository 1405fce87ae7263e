/*
 * Swing table model with Name and Address columns over the current user's proxy access list, which
 * is fetched once from GWCommandManager when the model is built. Additions and removals change
 * that list and fire row events, and saveChanges() commits the list.
 */
package com.novell.gw.jclient.application.frames.options.compose.security;

import com.novell.gw.engine.ProxyAccessEntry;
import com.novell.gw.engine.ProxyAccessList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

class AccessTableModel extends AbstractTableModel {

	private String[] columns = new String[] {StringResources.NAME, StringResources.ADDRESS};
	private ProxyAccessList proxyAccessList;
	private String userGuid;
	public AccessTableModel( String userGuid) {
		super();
		this.userGuid = userGuid;
		proxyAccessList = GWCommandManager.getInstance(this.userGuid).getProxyAccessList();
	}

	public int getRowCount() {
		return proxyAccessList.size();
	}
	public String getColumnName(int column) {
		return columns[column];
	}
	public int getColumnCount() {
		return columns.length;
	}


	public Object getValueAt(int rowIndex, int columnIndex) {
		switch(columnIndex)
		{
			case 0: return proxyAccessList.get(rowIndex).getDisplayName();
			case 1: return proxyAccessList.get(rowIndex).getEmailAddress();
			// Any column other than 0 or 1 shows an empty string.
			default: return "";
		}
	}

	public ProxyAccessEntry getProxyAccessEntry(int index)
	{
		return proxyAccessList.get(index);
	}

	/**
	 * Matches on display name only and returns the first matching row, or -1 when no row matches;
	 * the loop stops once result becomes non-negative.
	 */
	public int indexOf(IAddressable addressable) {
		int result = -1;
		int size = proxyAccessList.size();
		for(int i=0; i<size && result<0;i++)
		{
			if (addressable.getDisplayName().equals(proxyAccessList.get(i).getDisplayName()))
			{
				result = i;
			}
		}
		return result;
	}

	public void removeContact(int index)
	{
		proxyAccessList.remove(index);
		fireTableRowsDeleted(index, index);
	}
	public void addContacts(List contacts)
	{
		int size = contacts.size();
		int countSuccessfulAddedContacts = 0;
		for (int i = 0; i < size; i++) {
			// Only IContact elements are accepted, and any other element throws. Contacts added
			// before that element get no row event, because the insert event is fired only after
			// the loop.
			if(!(contacts.get(i) instanceof IContact))
				throw new IllegalArgumentException();
			IContact contact = (IContact)contacts.get(i);
			// The signed-in user cannot be added to their own list; a warning is shown and that
			// contact is skipped.
			if (GWCommandManager.getInstance(userGuid).getCurrentUserInfo().getID().equals(contact.getUserName()))
			{
				JOptionPane.showMessageDialog(null, StringResources.YOU_CANNOT_SHARE, StringResources.ADDRESS_BOOK_ERROR, JOptionPane.WARNING_MESSAGE);
			}
			else{
				int beforeSize = proxyAccessList.size();
				int errorCode = proxyAccessList.add(contact.getNativeContact());
				int afterSize = proxyAccessList.size();
				// An error code of -1 means the address is not a valid user. Any other code counts
				// as an addition only if the list grew, so an entry taken without error but not
				// stored is not counted.
				if (errorCode!=-1)
				{
					if (afterSize>beforeSize)
					{
						countSuccessfulAddedContacts++;
					}
				}
				else{
					JOptionPane.showMessageDialog(null, StringResources.formatString(StringResources.IS_NOT_A_VALID_GROUPWISE_USER, contact.getDisplayName(), contact.getDisplayName()), StringResources.NOVELL_GROUPWISE, JOptionPane.WARNING_MESSAGE);
				}
			}
		}
		if (countSuccessfulAddedContacts>0)
		{
			// Assumes new entries are appended at the end: with 5 rows before and 2 added, the
			// list holds 7 and rows 5 to 6 are reported.
			int endSize = proxyAccessList.size()-1;
			int startUpdate = proxyAccessList.size()-countSuccessfulAddedContacts;
			fireTableRowsInserted(startUpdate, endSize);
		}
		
	}
	public void saveChanges()
	{
		proxyAccessList.commit();
	}
}

/*
 * Table model listing address book entries in two columns, name and user ID, backed by an
 * IDObjectsCollection that starts empty. The collection can be swapped with setData or changed by
 * adding entries and removing them by user ID.
 */
package com.novell.gw.jclient.application.dialogs.proxy.manage;

import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AddressBookEntry;

import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

class TableProxyAccessModel extends AbstractTableModel {
	private static Logger logger = Logger.getLogger( TableProxyAccessModel.class);

	private String[] columns = {StringResources.NAME, StringResources.ADDRESS};
	private IDObjectsCollection users;

	public TableProxyAccessModel() {
		super();
		setData( new IDObjectsCollection());
	}
	
	public String getColumnName(int column) {
        return columns[column];
    }

	/**
	 * Replaces the backing collection; getRowCount calls size() on it, so it must not be null.
	 */
	public void setData( IDObjectsCollection users) {
		this.users = users;
	}

	public int getRowCount() {
		return users.size();
	}

	public int getColumnCount() {
		return columns.length;
	}

	/**
	 * Column 0 gives the entry's name and column 1 its user ID; each row item is cast to
	 * AddressBookEntry, so the collection must hold only that type.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch ( columnIndex) {
			case 0:
				return ((AddressBookEntry) users.getIDObjectAt( rowIndex)).getName();
			case 1:
				return ((AddressBookEntry) users.getIDObjectAt( rowIndex)).getUserId();
			default:
				return "";
		}
	}
	
	public void addUser( AddressBookEntry entry) {
		users.addIDObject( entry);
	}

	public boolean removeUser( String userId) {
		return users.removeIDObject( userId);
	}
	
	public IDObjectsCollection getData() {
		return users;
	}
}

/*
 * Base for address-book filter actions: each run builds a fresh AddressBookItemListFilter, flagged
 * by whether the table's selected directory is a GroupWise address book, and stores it for
 * subclasses to set up and apply.
 */
package com.novell.gw.jclient.application.frames.addressbook;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;

import java.awt.event.ActionEvent;

public abstract class AbstractFilterABAction extends AppAction
{
	protected AddressBookItemListFilter filter;
	protected AbstractAddressBookTable abstractAddressBookTable;
	
	protected AbstractFilterABAction(ActionList actionList,
			ActionKey key, String name, AbstractAddressBookTable abstractAddressBookTable)
	{
		super(actionList, key, name);
		// A null table is rejected here, so actionPerformed can use it without a check.
		if (abstractAddressBookTable == null)
			throw new IllegalArgumentException();
		this.abstractAddressBookTable = abstractAddressBookTable;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		final boolean isGWAddressBookAction = abstractAddressBookTable.getSelectedDirectory() instanceof GroupWiseAddressBook;
		filter = new AddressBookItemListFilter(isGWAddressBookAction);
	}
}

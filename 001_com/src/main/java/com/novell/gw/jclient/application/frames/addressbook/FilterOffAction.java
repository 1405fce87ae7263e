/*
 * Builds a fresh filter through the base action, sets its contact-type mask and filters the table
 * with it.
 */
package com.novell.gw.jclient.application.frames.addressbook;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.addressbook.AddressSelectorDialogActionList;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;

import java.awt.event.ActionEvent;

public class FilterOffAction extends AbstractFilterABAction
{
	public FilterOffAction(final ActionList actionList, AbstractAddressBookTable abstractAddressBookTable)
	{
		super(actionList, ActionKey.AB_FILTER_OFF, StringResources.FILTER_OFF, abstractAddressBookTable);
	}
	
	public void actionPerformed(ActionEvent e)
	{	
		// Must run first, since it creates the filter used below; without it the field is null on
		// the first run.
		super.actionPerformed(e);		
		// Contact type bit mask
		int contactType = 15;
		
		// The mask stays 15 except in an address-selector dialog's action list with a
		// non-GroupWise directory selected, where it becomes 7.
		if(actionList instanceof AddressSelectorDialogActionList &&
				!(abstractAddressBookTable.getSelectedDirectory() instanceof GroupWiseAddressBook))
		{
			contactType = 7;
		}
		
		filter.setContactType(contactType);
		abstractAddressBookTable.filterTable(filter);
	}
}

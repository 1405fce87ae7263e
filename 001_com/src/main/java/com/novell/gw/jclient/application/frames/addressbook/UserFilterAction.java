/*
 * Filters the address book table to users and contacts: after the inherited action handling, the
 * filter's contact type is set to 1 and the table is refiltered with that filter.
 */
package com.novell.gw.jclient.application.frames.addressbook;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class UserFilterAction extends AbstractFilterABAction {

    public UserFilterAction(ActionList actionList, AbstractAddressBookTable table) {
        super(actionList, ActionKey.AB_FILTER_USER, StringResources.FILTER_FOR_CONTACTS, table);
    }

    public void actionPerformed(final ActionEvent command) {
        super.actionPerformed(command);

        // 1: users/contacts only
        this.filter.setContactType(1);
        // Unlike the other filter actions this one qualifies filter with this, which names the
        // same inherited field.
        this.abstractAddressBookTable.filterTable(this.filter);
    }


}

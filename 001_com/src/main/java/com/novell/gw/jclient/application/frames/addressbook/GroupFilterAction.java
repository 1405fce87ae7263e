/*
 * Filters the address book table to groups: after the inherited action handling runs, the filter's
 * contact type is set to 2 and the table is refiltered with that filter.
 */
package com.novell.gw.jclient.application.frames.addressbook;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class GroupFilterAction extends AbstractFilterABAction {

    public GroupFilterAction(final ActionList actionList, final AbstractAddressBookTable table) {
        super(actionList, ActionKey.AB_FILTER_GROUP, StringResources.FILTER_FOR_GROUPS, table);
    }

    public void actionPerformed(final ActionEvent command) {
        // The contact type is set after the base handling, so it replaces any type that call may
        // have set.
        super.actionPerformed(command);

        // 2: groups only
        this.filter.setContactType(2);
        this.abstractAddressBookTable.filterTable(filter);
    }

}

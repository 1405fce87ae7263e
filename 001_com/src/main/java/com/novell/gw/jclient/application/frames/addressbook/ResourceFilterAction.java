/*
 * Filters the address book table to resources: after the inherited action handling, the filter's
 * contact type is set to 4 and the table is refiltered with that filter.
 */
package com.novell.gw.jclient.application.frames.addressbook;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ResourceFilterAction extends AbstractFilterABAction {

    public ResourceFilterAction(ActionList actionList, AbstractAddressBookTable table) {
        super(actionList, ActionKey.AB_FILTER_RESOURCE, StringResources.FILTER_FOR_RESOURCES, table);
    }

    public void actionPerformed(final ActionEvent command) {
        super.actionPerformed(command);

        // 4: resources only
        this.filter.setContactType(4);
        // The filter keeps this contact type after the call, until something sets it again.
        this.abstractAddressBookTable.filterTable(filter);
    }

}

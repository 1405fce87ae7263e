/*
 * Filters the address book table to organizations and disables itself for one kind of directory.
 * Running the action calls the inherited handling, sets the filter's contact type to 8 and
 * refilters the table; a listener on the directory-selected command recomputes whether the action
 * is enabled.
 */
package com.novell.gw.jclient.application.frames.addressbook;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;

import java.awt.event.ActionEvent;

public class OrganizationFilterAction extends AbstractFilterABAction {

    public OrganizationFilterAction(ActionList actionList, AbstractAddressBookTable table) {
        super(actionList, ActionKey.AB_FILTER_ORGANIZATION, StringResources.FILTER_FOR_ORGANIZATIONS, table);
    }

    public void actionPerformed(final ActionEvent command) {
        super.actionPerformed(command);

        // 8: organizations only
        this.filter.setContactType(8);
        this.abstractAddressBookTable.filterTable(filter);
    }


    @Override
    protected void registerListeners() {
        // The listener is registered at the controller's frame level rather than at a level of the
        // action's own.
        final Level frameLevel = this.getController().getFrameLevel();
        // 360: directory-selected event
        this.addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
                Commands.DIRECTORY_SELECTED, new DIRECTORY_SELECTED_EventListener()));
    }

    private class DIRECTORY_SELECTED_EventListener extends AppEventListener {
        public void handle(final AppEvent event) {
            // Enabled unless the table's selected directory is a GroupWiseAddressBook; a null
            // selection is not an instance of it, so it leaves the action enabled.
            OrganizationFilterAction.this
                    .setEnabled(!(OrganizationFilterAction.this.abstractAddressBookTable
                            .getSelectedDirectory() instanceof GroupWiseAddressBook));
        }
    }
}

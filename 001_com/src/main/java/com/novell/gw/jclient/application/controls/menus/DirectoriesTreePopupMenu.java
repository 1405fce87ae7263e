/*
 * Context menu for an address book in the directories tree. It offers delete, refresh and rename,
 * then a separator and share, all taken from the shared action list.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import org.apache.log4j.Logger;

public class DirectoriesTreePopupMenu extends AbstractActionsPopupMenu {

    private static Logger logger = Logger.getLogger(DirectoriesTreePopupMenu.class);

    private AbstractAddressBook directory;

    public DirectoriesTreePopupMenu(ActionList actionList, AbstractAddressBook directory) {
        super(actionList);
        this.directory = directory;
        build();
    }

    private void build() {
        // The order of these calls is the order shown, with share set apart below the separator.
        add(actionList.getAction(ActionKey.DELETE_ADDRESSBOOK).getMenuItem());
        add(actionList.getAction(ActionKey.REFRESH_ADDRESSBOOK).getMenuItem());
        add(actionList.getAction(ActionKey.RENAME_ADDRESS_BOOK).getMenuItem());
        addSeparator();
        add(actionList.getAction(ActionKey.SHARE_ADDRESS_BOOK).getMenuItem());
    }

}

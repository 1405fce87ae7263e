/*
 * Popup menu for an address field. It offers the one action stored in the shared ActionList under
 * VIEW_ADDRESS_SELECTOR, and keeps the recipient copy type it was created for.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;

import org.apache.log4j.Logger;

public class AddressPopupMenu extends GWPopupMenu {
    @SuppressWarnings({ "unused" })
    private static Logger       logger = Logger.getLogger(AddressPopupMenu.class);
    private ActionList         actionList;
    private RecipientCopyType copyType;

    /**
     * Both fields are set before build() runs, because build() reads actionList.
     */
    public AddressPopupMenu(final ActionList actionList, RecipientCopyType copyType) {
        this.actionList = actionList;
        this.copyType = copyType;
        build();
    }

	protected void build() {
        this.add(actionList.getAction(ActionKey.VIEW_ADDRESS_SELECTOR).getMenuItem());
    }

    /**
     * Returns the copy type given to the constructor; nothing in this class changes it.
     */
    public RecipientCopyType getCopyType() {
        return copyType;
    }
}

/*
 * Clears the table's incremental search state when focus is lost and no component is left as the
 * permanent focus owner.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.FocusManager;

class SearchResetFocusListener extends FocusAdapter {
    private final AbstractAddressBookTable table;

    SearchResetFocusListener(final AbstractAddressBookTable table){
        this.table = table;
    }

    public void focusLost(final FocusEvent e) {
        if (FocusManager.getCurrentManager().getPermanentFocusOwner() == null) {
            this.table.tfSearch.setText("");
            // Emptying both keeps the field and the searchText buffer in step.
            this.table.searchText.delete(0, this.table.searchText.length());
        }
    }

}

/*
 * Runs the owning table's default action for a mouse click that the OS helper reports as a double
 * click; other clicks do nothing.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.syreren.utils.OS;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickDefaultActionListener extends MouseAdapter {

    private final AbstractAddressBookTable table;
    DoubleClickDefaultActionListener(final AbstractAddressBookTable table){
        this.table = table;
    }

    public void mouseClicked(final MouseEvent e) {
        if (OS.isDoubleClick(e)) {
            table.performDefaultAction();
        }
    }

}

/*
 * Runs the owning table's default action when Enter is pressed, the keyboard twin of the
 * double-click path in DoubleClickDefaultActionListener; other keys only reach the base adapter.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyDefaultActionListener extends KeyAdapter {
    private final AbstractAddressBookTable table;

    EnterKeyDefaultActionListener(final AbstractAddressBookTable table){
        this.table = table;
    }

    public void keyPressed(final KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) { 
                this.table.performDefaultAction();
        }
        super.keyPressed(e);
    }
}

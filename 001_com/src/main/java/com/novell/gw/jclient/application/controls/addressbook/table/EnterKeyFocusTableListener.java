/*
 * Moves keyboard focus to the owning address book table when Enter is pressed in the component
 * this listener is attached to; other keys are ignored.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyFocusTableListener extends KeyAdapter {

    private final AbstractAddressBookTable table;

    EnterKeyFocusTableListener(final AbstractAddressBookTable table){
        this.table = table;
    }

    public void keyPressed(final KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) { 
                this.table.requestFocus(); 
        }
    }

}

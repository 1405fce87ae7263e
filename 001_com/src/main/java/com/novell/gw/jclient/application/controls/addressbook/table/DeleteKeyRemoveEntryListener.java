/*
 * Turns a Delete key press on the entries table into the controller's named remove action.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DeleteKeyRemoveEntryListener extends KeyAdapter {
    private final AddressSelectorEntriesTable table;

    DeleteKeyRemoveEntryListener(AddressSelectorEntriesTable table) {
        this.table = table;
    }

    public void keyPressed(KeyEvent e) {
        // 127 is the value of KeyEvent.VK_DELETE; all other keys are ignored.
        if (e.getKeyCode() == 127) {
            this.table.controller.getActionList().performAction("Remove Directory Entry");
        }
    }
}

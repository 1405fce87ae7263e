/*
 * Sorts the address book table by the column under a left-button click, through the table's
 * columnAtPoint and columnSort.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.syreren.utils.OS;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColumnSortClickListener extends MouseAdapter {
    private final AbstractAddressBookTable table;
    ColumnSortClickListener(final AbstractAddressBookTable table){
        this.table = table;
    }

    public void mouseClicked(final MouseEvent e) {
        if (OS.isLeftMouseButton(e)) {
            int colindex;
            colindex = table.columnAtPoint(e.getPoint());
            // Index 0 and any negative result are skipped, so a click on the first column never
            // sorts.
            if (colindex > 0) {
                table.columnSort(colindex);
            }
        }
    }
}

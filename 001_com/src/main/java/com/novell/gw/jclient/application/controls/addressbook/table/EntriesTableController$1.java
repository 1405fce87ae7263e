/*
 * Declares a package-private class holding no state, with only an empty no-argument constructor.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

class EntriesTableController$1 {
    EntriesTableController$1() {
    }
}

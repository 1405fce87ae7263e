/*
 * Empty class with no fields or methods.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers;

    class GroupLabelCellEditor$1{}

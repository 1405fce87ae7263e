/*
 * A table UI whose mouse handler overrides drag handling to do nothing, so dragging in the table
 * runs none of the base class's drag behavior.
 */
package com.novell.gw.admin.view;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;

class GWViewTableUI extends BasicTableUI {

    protected MouseInputListener createMouseInputListener() {
        return new GWMouseInputHandler(this);
    }

    private static class GWMouseInputHandler 
	extends BasicTableUI.MouseInputHandler {

	private final GWViewTableUI tableUI;

	private GWMouseInputHandler(GWViewTableUI table) {
	    // MouseInputHandler is an inner class of BasicTableUI, so it needs this qualified
	    // superclass constructor call.
	    table.super();
	    this.tableUI = table;
	}

	
	public void mouseDragged(MouseEvent e) {
	    // remove the super's column drag
	}
	
    }
}

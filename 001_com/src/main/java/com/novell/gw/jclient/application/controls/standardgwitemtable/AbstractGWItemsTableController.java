/*
 * Base controller that treats its view as an AbstractGWItemsTable: command 4010 repaints it, 1210
 * draws the selected rows unfocused, 1220 and 1230 draw them focused, and any other command is
 * ignored here.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;

public abstract class AbstractGWItemsTableController extends AbstractMVCController {

    // -------------------------------------------------------------------------
	public AbstractGWItemsTableController(MVCView inView) {
		super(inView);
	}

    /**
     * Casts the view, so it only works when that view is an AbstractGWItemsTable.
     */
    public AbstractGWItemsTable getTable() {
        return (AbstractGWItemsTable)this.getMVCView();
    }
    
    // -------------------------------------------------------------------------
	protected void doCommand(Command inCommand) {
		if (inCommand.isEqualsID(4010)) {
			getTable().repaint();
		} else if (inCommand.isEqualsID(1210)) {
			getTable().drawItFocused(false);			
		} else if (inCommand.isEqualsID(1220) 
				|| inCommand.isEqualsID(1230)) {
			getTable().drawItFocused(true);			
		}
	}
}

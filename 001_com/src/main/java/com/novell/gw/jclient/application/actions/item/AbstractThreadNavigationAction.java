/*
 * Thread navigation actions are enabled whenever an item list is present, and they move the
 * selection by sending a SELECT_TABLEITEM command with the target item to the main frame's
 * controller.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

public class AbstractThreadNavigationAction extends AbstractGWItemAction {

	public AbstractThreadNavigationAction(ActionList project, ActionKey key,
			String name) {
		super(project, key, name);
	}

	protected boolean checkEnableOnSelect() {
		return hasItemList();
	}
	
	protected void updateSelection(AbstractItem item){
		
		// When no GWMainAppFrameActionList controller is an ancestor, the selection is left
		// unchanged.
		MVCController frameController = getController().getParentController(GWMainAppFrameActionList.class);
		if (frameController!=null)
			frameController.processCommand(new Command(Commands.SELECT_TABLEITEM, item));
	}
	
}

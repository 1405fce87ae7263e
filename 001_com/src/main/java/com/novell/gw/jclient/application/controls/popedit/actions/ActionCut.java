/*
 * Cut entry of the pop-up edit menu. When fired, it sends a local CE_ITEM_CUT command carrying the
 * stored selection model to the controller.
 */
package com.novell.gw.jclient.application.controls.popedit.actions;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.LocalCommand;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;

import java.awt.event.ActionEvent;

public class ActionCut extends AbstractCEAction {

    public ActionCut(ActionList theAppActionList) {
        super(theAppActionList, ActionKey.CE_CUT, StringResources.CUT);
    }

    @Override
    protected void performAction(ActionEvent e) {
        // When no item is selected the model is null, and the action does nothing.
        if (getMVCModel() != null) {
            Command command = new LocalCommand(Commands.CE_ITEM_CUT, getMVCModel(), getController());
            getController().processCommand(command);
        }
    }
}

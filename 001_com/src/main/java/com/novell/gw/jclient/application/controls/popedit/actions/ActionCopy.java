/*
 * Copy entry of the pop-up edit menu. When fired, it wraps the stored selection model in a local
 * CE_ITEM_COPY command and passes it to the controller.
 */
package com.novell.gw.jclient.application.controls.popedit.actions;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.LocalCommand;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;

import java.awt.event.ActionEvent;

public class ActionCopy extends AbstractCEAction {

    public ActionCopy(ActionList theAppActionList) {
        super(theAppActionList, ActionKey.CE_COPY, StringResources.COPY);
    }

    @Override
    protected void performAction(ActionEvent e) {
        // The model is null when the last selection event carried no data, and then no command is
        // sent.
        if (getMVCModel() != null) {
            Command command = new LocalCommand(Commands.CE_ITEM_COPY, getMVCModel(), getController());
            getController().processCommand(command);
        }
    }
}

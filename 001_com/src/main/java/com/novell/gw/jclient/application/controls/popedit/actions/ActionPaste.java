/*
 * Paste entry of the pop-up edit menu. When fired, it builds a local CE_ITEM_PASTE command from
 * the stored selection model and has the controller process it.
 */
package com.novell.gw.jclient.application.controls.popedit.actions;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.LocalCommand;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;

import java.awt.event.ActionEvent;

public class ActionPaste extends AbstractCEAction {

    public ActionPaste(ActionList theAppActionList) {
        super(theAppActionList, ActionKey.CE_PASTE, StringResources.PASTE);
    }

    @Override
    protected void performAction(ActionEvent e) {
        // The model is null after a selection event without data, and then the paste is skipped.
        if (getMVCModel() != null) {
            Command command = new LocalCommand(Commands.CE_ITEM_PASTE, getMVCModel(), getController());
            getController().processCommand(command);
        }
    }
}

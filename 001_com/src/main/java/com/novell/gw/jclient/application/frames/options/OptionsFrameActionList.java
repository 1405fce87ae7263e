/*
 * Turns the options frame's numeric commands into actions. The OK and Apply IDs both issue command
 * 386, OK and Cancel free the frame, and 402 and 403 switch the Apply button through a new model.
 */
package com.novell.gw.jclient.application.frames.options;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;

class OptionsFrameActionList extends ActionList {
    public OptionsFrameActionList(MVCView theView) {
        super(theView, null);
    }

    protected void doCommand(Command command) {
        if (command.isEqualsID(400)) {      
            // Command 386 is processed before freeInstance, while this controller is still
            // attached to its parent.
            processCommand(new Command(386));   
            OptionsFrame.freeInstance();
        }

        if (command.isEqualsID(420)) {
            processCommand(new Command(386));
        }

        if (command.isEqualsID(421)) {
            OptionsFrame.freeInstance();
        }

        if (command.isEqualsID(402)) {
            //enable apply button
            getMVCView().setMVCModel(new OptionsFrame.OptionsFrameModel(false));
        } else if (command.isEqualsID(403)) {
            //disable apply button
            getMVCView().setMVCModel(new OptionsFrame.OptionsFrameModel(true));
        }
        else if (command.isEqualsID(7000)) {
			// Disposes through doDispose, which does not detach this controller from its parent.
			OptionsFrame.doDispose();
		}   
    }
}

/*
 * Routes commands for the invite-to-meeting dialog: ID 2100 installs the command's payload as the
 * view's model, ID 150 hands a Date payload to the dialog as its start date, and other IDs are
 * ignored.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;

import java.util.Date;

import org.apache.log4j.Logger;

public class InviteToMeetingDialogController extends AbstractMVCController {
    private static Logger logger = Logger.getLogger(InviteToMeetingDialogController.class);
    public InviteToMeetingDialogController(MVCView view) {
        super(view);
    }

    protected void doCommand(Command aCommand) {
        if (aCommand.isEqualsID(2100)) {       
            getMVCView().setMVCModel(aCommand.getCommandObject());
            
        } else if (aCommand.isEqualsID(150)) {
            ((InviteToMeetingDialog)getMVCView()).setStartDate((Date) aCommand.getCommandObject());
        }

    }
}

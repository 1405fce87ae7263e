/*
 * Turns commands into model updates for the entries table view; the command ID decides what
 * becomes the model.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

class EntriesTableController extends AbstractMVCController{

    private static Logger logger = Logger.getLogger(EntriesTableController.class);
   
    public EntriesTableController(MVCView view){
        super(view);
    }

    protected void doCommand(Command command){
        if (command.isEqualsID(820)) {
            setMVCModel(command.getCommandObject());
        }
        else if (command.isEqualsID(1200)
                || command.isEqualsID(880)
                || command.isEqualsID(100)) {

            // For IDs 1200, 880 and 100 the whole command, not its object, becomes the model; IDs
            // other than these five are ignored.
            setMVCModel(command);
        }
        else if (command.isEqualsID(860)) {
            setMVCModel(command.getCommandObject());
        }
    }


}

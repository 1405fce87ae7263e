package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import org.apache.log4j.Logger;

/**
 * Routes commands to a CalendarItemPanel. Command 216 is passed on as the model itself, which
 * makes the view refresh; for command 110 the command object is cast to ItemDescription and its
 * item is given to the view as the selection. Any other command is ignored.
 */
class CalendarItemPanelController extends AbstractMVCController {
    
    private static Logger logger=Logger.getLogger(CalendarItemPanelController.class);


    public CalendarItemPanelController(MVCView view)
    {
        super(view);
    }


    protected void doCommand(Command cmd)
    {
        if (cmd.isEqualsID(216))
            setMVCModel(cmd);
        else if( cmd.isEqualsID(110)) {
            ItemDescription itemDescription= (ItemDescription)cmd.getCommandObject();
            getMVCView().setMVCModel(itemDescription.getItem());
        }
    }
}

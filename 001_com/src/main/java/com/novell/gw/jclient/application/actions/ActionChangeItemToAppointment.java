/*
 * Changes the current item to an appointment by passing ItemType.APPT to the shared base class,
 * which does the conversion.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * <p>Title: ActionChangeItemToAppointment</p>
 * <p>Description: Action to change the item to an appointment</p>
 * 
 */

public class ActionChangeItemToAppointment extends AbstractActionChangeItemTo{
    public ActionChangeItemToAppointment(ApplicationFrameActionList owner) {
        super(owner, ActionKey.CHANGE_ITEM_TO_APPOINTMENT, StringResources.APPOINTMENT, ItemType.APPT);
    }
    
    /**
     * All work is delegated to doPerform(), which acts on the target type fixed in the
     * constructor.
     */
    protected void performAction(ActionEvent e) {
        doPerform();
    }

}

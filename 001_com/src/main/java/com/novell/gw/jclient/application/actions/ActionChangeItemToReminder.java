/*
 * Changes the current item to a reminder note by handing ItemType.NOTE to the shared base class.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * <p>Title: ActionChangeItemToReminder</p>
 * <p>Description: Action to change the item to a reminder note</p>
 * 
 */

public class ActionChangeItemToReminder extends AbstractActionChangeItemTo{
    public ActionChangeItemToReminder(ApplicationFrameActionList owner) {
        super(owner, ActionKey.CHANGE_ITEM_TO_REMINDER, StringResources.REMINDER_NOTE, ItemType.NOTE);
    }
    
    /**
     * Delegates to doPerform(), which uses the note target type set in the constructor.
     */
    protected void performAction(ActionEvent e) {
        doPerform();
    }
}

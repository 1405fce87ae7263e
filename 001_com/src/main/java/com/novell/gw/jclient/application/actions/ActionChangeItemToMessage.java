/*
 * Changes the current item to a phone message by handing ItemType.PHONE to the shared base class.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * <p>Title: ActionChangeItemToMessage</p>
 * <p>Description: Action to change the item to an phone message</p>
 * 
 */

public class ActionChangeItemToMessage extends AbstractActionChangeItemTo{
    public ActionChangeItemToMessage(ApplicationFrameActionList owner) {
        super(owner, ActionKey.CHANGE_ITEM_TO_MESSAGE, StringResources.PHONE_MESSAGE, ItemType.PHONE);
    }
    
    /**
     * Delegates to doPerform(), which uses the phone target type set in the constructor.
     */
    protected void performAction(ActionEvent e) {
        doPerform();
    }
}

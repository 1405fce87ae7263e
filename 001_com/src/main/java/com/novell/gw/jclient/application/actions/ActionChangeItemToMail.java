/*
 * Changes the current item to mail by handing ItemType.MAIL to the shared base class.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * <p>Title: ActionChangeItemToMail</p>
 * <p>Description: Action to change the item to an mail</p>
 * 
 */

public class ActionChangeItemToMail extends AbstractActionChangeItemTo{
    public ActionChangeItemToMail(ApplicationFrameActionList owner) {
        super(owner, ActionKey.CHANGE_ITEM_TO_MAIL, StringResources.MAIL, ItemType.MAIL);
    }
    
    /**
     * Delegates to doPerform(), which uses the mail target type set in the constructor.
     */
    protected void performAction(ActionEvent e) {
        doPerform();
    }
}

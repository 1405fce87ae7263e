package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * <p>Title: ActionChangeItemToTask</p>
 * <p>Description: Action to change the item to a task</p>
 * 
 */

public class ActionChangeItemToTask extends AbstractActionChangeItemTo{
    public ActionChangeItemToTask(ApplicationFrameActionList owner) {
        super(owner, ActionKey.CHANGE_ITEM_TO_TASK, StringResources.TASK, ItemType.TODO);
    }
    
    /**
     * Delegates to doPerform(), which uses the task target type set in the constructor.
     */
    protected void performAction(ActionEvent e) {
        doPerform();
    }
}

/*
 * Removes the selected recipients-list entry by sending REMOVE_ENTRY_FROM_RECIPIENTS_LIST with it
 * to the controller. The action starts disabled and is enabled by the first accepted
 * RECIPIENTS_LIST_ENTRY_SELECTED event, which also stores the entry as the model.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.controls.addressbook.AbstractAddressSelectorDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionRemoveEntryFromRecipientsList extends AppAction
{
    public ActionRemoveEntryFromRecipientsList (ActionList actionList)
    {
        super(actionList, ActionKey.REMOVE_ENTRY_FROM_RECIPIENTS_LIST, StringResources.REMOVE, ImageResources.ICON_ACT_DELETE);
        // Stays disabled until an entry is selected, and no code here disables it again.
        setEnabled(false);
    }
    
    protected void performAction (ActionEvent e)
    {
        Command command = new Command(Commands.REMOVE_ENTRY_FROM_RECIPIENTS_LIST, getMVCModel());
        getController().processCommand(command);
    }
    
    protected void registerListeners ()
    {
        Level frameLevel = getController().getFrameLevel();
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.RECIPIENTS_LIST_ENTRY_SELECTED, new RECIPIENTS_LIST_ENTRY_SELECTED_Listener ()));
    }
    
    private class RECIPIENTS_LIST_ENTRY_SELECTED_Listener extends AppEventListener
    {
        @Override
        public void handle(AppEvent event)
        {
            // When the view is an address selector dialog, only the instance returned by
            // getLastInstance reacts. Actions of any other dialog ignore the event and keep their
            // old entry and enabled state, while views that are not such dialogs always accept it.
            if((getActionList().getMVCView() instanceof AbstractAddressSelectorDialog) && (getActionList().getMVCView() != AbstractAddressSelectorDialog.getLastInstance()))
            {
                return;
            }
            setMVCModel(event.getData());
            setEnabled(true);
        }
    }
}

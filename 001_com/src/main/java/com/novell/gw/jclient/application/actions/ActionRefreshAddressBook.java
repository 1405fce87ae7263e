/*
 * F5 action that asks the controller to refresh the most recently selected address book. The
 * DIRECTORY_SELECTED listener keeps that book as the action's model.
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
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ActionRefreshAddressBook extends AppAction 
{
    public ActionRefreshAddressBook (ActionList actionList)
    {
        super(actionList, ActionKey.REFRESH_ADDRESSBOOK, StringResources.REFRESH_BOOK);
        setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
    }
    
    protected void performAction (ActionEvent e)
    {
        // Null when no directory has been selected yet, and the command is still sent with that
        // null.
        AbstractAddressBook addrBook = (AbstractAddressBook)getMVCModel();
        Command command = new Command(Commands.REFRESH_ADDRESS_BOOK, addrBook);
        getController().processCommand(command);
    }
    
    /**
     * Registers the listener for the DIRECTORY_SELECTED event.
     */
    protected void registerListeners ()
    {
        Level frameLevel = getController().getFrameLevel();
        // Listens at frame level, so any directory selection in the frame replaces the model.
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.DIRECTORY_SELECTED, new DIRECTORY_SELECTED_Listener ()));
    }
    
    private class DIRECTORY_SELECTED_Listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            // Data is stored uncast; the cast happens only when the action runs, so data that is
            // not an address book fails at that point.
            setMVCModel(event.getData());
        }
    }
    
}

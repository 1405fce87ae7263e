/*
 * Stops a running query folder search and is enabled only while a search runs. It starts disabled,
 * becomes enabled on REFRESH_QUERY_FOLDER_STARTED, and is disabled again on
 * REFRESH_QUERY_FOLDER_FINISHED or by its own performAction. performAction stops the item list's
 * query and then posts REFRESH_QUERY_FOLDER_STOPPED through the action list.
 * ActionStartQueryFolder listens for that event to clear its running flag.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionStopQueryFolder extends ActionQueryFolder
{
    public ActionStopQueryFolder(ActionList actionList)
    {
        super(actionList, ActionKey.STOP_QUERY_FOLDER, StringResources.STOP_FIND, ImageResources.ICON_STOP_QUERY_FOLDER);
        
        // Disabled until a STARTED event arrives, since nothing is running yet.
        setEnabled(false);
    }
    
    protected void registerListeners()
    {
        super.registerListeners();
        
        Level frameLevel = getController().getFrameLevel();
        
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.REFRESH_QUERY_FOLDER_STARTED, new REFRESH_QUERY_FOLDER_STARTED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.REFRESH_QUERY_FOLDER_FINISHED, new REFRESH_QUERY_FOLDER_FINISHED_Listener()));
    }
    
    protected void performAction(ActionEvent e)
    {
        assert itemListView != null;
        
        itemListView.getItemList().queryStop();
        
        // Posted after queryStop so that listeners such as the start action reset their running
        // state only once the query has been stopped.
        Command command = new Command(Commands.REFRESH_QUERY_FOLDER_STOPPED);
        
        getActionList().processCommand(command);
        
        // Disabled at once instead of waiting for a FINISHED event.
        setEnabled(false);
    }
    
    public boolean showWithText()
    {
        return false;
    }

    private class REFRESH_QUERY_FOLDER_STARTED_Listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            setEnabled(true);
        }
    }
    
    private class REFRESH_QUERY_FOLDER_FINISHED_Listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            setEnabled(false);
        }
    }
}

/*
 * Starts or restarts a query folder search by refreshing the bound item list view. The inherited
 * isQueryRunning flag records whether a search is still in progress. If a search is running,
 * performAction asks the user before stopping it, then refreshes and sets the flag. Two inner
 * listeners clear the flag when the controller's frame level reports that the query stopped or
 * finished. The action shows in toolbars as an icon only.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ActionStartQueryFolder extends ActionQueryFolder
{
    public ActionStartQueryFolder(ActionList actionList)
    {
        super(actionList, ActionKey.START_QUERY_FOLDER, StringResources.REFRESH, ImageResources.ICON_START_QUERY_FOLDER);
    }
    
    protected void performAction(ActionEvent e)
    {
        // itemListView comes from the superclass and must be bound before the action fires; the
        // assert checks this only when assertions are enabled.
        assert itemListView != null;
        
        if (isQueryRunning)
        {
            int answer = JOptionPane.showConfirmDialog(getActionList().getOwnerComponent(), StringResources.THE_PREVIOUS_REQUEST_TO_FIND, "", JOptionPane.YES_NO_OPTION);
            // Only an explicit No cancels; closing the dialog returns CLOSED_OPTION, which falls
            // through and restarts the query.
            if (answer == JOptionPane.NO_OPTION)
            {
                return;
            }
            
            // The old query is stopped through the item list before refresh() starts a new one.
            itemListView.getItemList().queryStop();
        }
        
        itemListView.refresh();
        
        // The flag is set after the refresh and is cleared only by the STOPPED or FINISHED
        // listeners below.
        isQueryRunning = true;
    }
    
    protected void registerListeners()
    {
        super.registerListeners();
        
        Level frameLevel = getController().getFrameLevel();
        
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.REFRESH_QUERY_FOLDER_STOPPED, new REFRESH_QUERY_FOLDER_STOPPED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.REFRESH_QUERY_FOLDER_FINISHED, new REFRESH_QUERY_FOLDER_FINISHED_Listener()));
    }
    
    public boolean showWithText()
    {
        return false;
    }
    
    private class REFRESH_QUERY_FOLDER_STOPPED_Listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            isQueryRunning = false;
        }
    }

    private class REFRESH_QUERY_FOLDER_FINISHED_Listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            isQueryRunning = false;
        }
    }
}

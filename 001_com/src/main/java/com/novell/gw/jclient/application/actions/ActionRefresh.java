/*
 * F5 refresh for the main frame. It empties the user's item, folder and item-list caches and
 * reloads the folder tree. It then re-runs the query for a query folder, or refreshes the table
 * for any other folder. A global calendar refresh and a quick viewer button update follow, and the
 * FOLDER_SELECTED listener keeps the selected folder as the action's model.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.impl.cache.ItemsCache;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ItemListsCache;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ActionRefresh extends AppAction {

	public ActionRefresh(ApplicationFrameActionList appFrameActionList)
	{
        super (appFrameActionList, ActionKey.REFRESH, StringResources.ACTION_REFRESH, ImageResources.ACT_REFRESH);
        setToolTipText (StringResources.DESCRIPTION_REFRESH);
        setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
	}
    
	@Override
	protected void performAction(ActionEvent e) {
        String userDn = ControlsUtils.getUserGuid(getActionList());
        // Caches are cleared first, so the reload commands below start without this user's cached
        // data.
        ItemsCache.clear(userDn);
        FoldersCache.clear(userDn);
        ItemListsCache.clear(userDn);
        
        MVCController controller = getController();
        controller.processCommand(new Command(Commands.RELOAD_TREE));
        
        // Null before any FOLDER_SELECTED event; instanceof is then false and the table refresh
        // path runs.
        AbstractFolder folder = (AbstractFolder) getMVCModel();
        if (folder instanceof QueryFolder)
        {
            // Query folders are refreshed by running the query-folder action again rather than by
            // refreshing the table.
            getActionList().performAction(ActionKey.START_QUERY_FOLDER);
        }
        else
        {
        	controller.processCommand(new Command(Commands.REFRESH_TABLE));
        }
        // Sent as a GlobalCommand, unlike the frame commands above.
        controller.processCommand(new GlobalCommand(Commands.CALENDAR_ITEMS_REFRESH));
        GWClient.getGWMainAppFrame().markQuickViewerBtnState();
	}

	@Override
	protected void registerListeners()
	{
		 Level frameLevel = getController().getFrameLevel();
		 addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.FOLDER_SELECTED, new FOLDER_SELECTED_Listener()));	
	}

	class FOLDER_SELECTED_Listener extends AppEventListener
	{
	    public void handle (AppEvent event)
	    {
	        // Data that is not an AbstractFolder fails the cast.
	        AbstractFolder folder = (AbstractFolder)event.getData();
	        setMVCModel(folder);
	    }
	}
}

/*
 * Creates a calendar folder with a generated default name under the current data store's first
 * calendar folder. performAction shows a busy cursor while it resolves that parent and calls
 * doPerformAction. doPerformAction creates the folder in the main frame's folders tree when the
 * controller is a GWMainAppFrameActionList, and otherwise through the command manager. The
 * FOLDER_SELECTED listener stores the selected folder as the MVC model, but performAction takes
 * the parent from the data store instead.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * An action to create a new calendar folder.
 */


public class ActionNewCalendar extends AppAction {
    private static Logger logger = Logger.getLogger( ActionNewCalendar.class );

	public ActionNewCalendar(ApplicationFrameActionList actionList) {
		super(actionList, ActionKey.NEW_CALENDAR, StringResources.NEW_CALENDAR);
	}


	@Override
	protected void performAction (ActionEvent e) 
	{
	    // The finally block restores the normal cursor even if resolving the parent or creating
	    // the folder throws.
	    MessageUtils.showBusyCursor(true);
	    try {
            
        GWCommandManager gwCommandManager = EngineCommandManager.getInstance(getUserGuid());
		// Only entry 0 of getCalendarFolders() is used as the parent; an empty array would throw
		// ArrayIndexOutOfBoundsException.
		AbstractFolder gwFolder = gwCommandManager.getGWFolder(gwCommandManager.getCurrentDataStore().getCalendarFolders()[0]);

		doPerformAction (gwFolder, getController());

	    } finally {
	    MessageUtils.showBusyCursor(false);
	    }
    }
    
	/**
	 * Create a new calendar folder with a default name under the specified
	 * parent folder.
	 */
	private static void doPerformAction (AbstractFolder parent, MVCController controller)
	{
        // true is passed here for a calendar name, whereas the tree folder action passes false for
        // ordinary folders.
        String newFolderDefaultName =
				    				 GWEngineUtils.createNameForNewFolder(
				    					parent.getNativeFolder(),true);
				    				 
		// With the main frame's action list the folders tree creates the folder. Any other
		// controller falls back to the command manager for that controller's user, which needs no
		// tree.
		if(controller instanceof GWMainAppFrameActionList)
		    ((GWMainAppFrameActionList) controller).getMVCView().getFoldersTree().createNewCalendarFolder (parent, newFolderDefaultName );
		else
		{
	        logger.debug("controller: " + controller);
	        GWCommandManager gwCommandManager = GWCommandManager.getInstance(ControlsUtils.getUserGuid(controller));
            gwCommandManager.createCalendarFolder(newFolderDefaultName, parent.getNativeFolder());
        }
    }


	@Override
	protected void registerListeners () { 
		Level frameLevel = getController().getFrameLevel();

		addListenerDescriptor (new AppEventListenerDescriptor (frameLevel, Commands.FOLDER_SELECTED, new FOLDER_SELECTED_Listener () ));
	}

	protected class  FOLDER_SELECTED_Listener extends AppEventListener{

		@Override
		public void handle (AppEvent evt) {
			AbstractFolder nativeFolder = (AbstractFolder) evt.getData(); 
			setMVCModel (nativeFolder);
		} 
	}

}

/*
 * Routes table selection events back to the sharing pane: it registers one listener at the frame
 * level for the shared-list selection command, and that listener passes the event's data to the
 * view's setMVCModel.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class SharingPropertyPaneController extends MVCController
{

	private static Logger logger = Logger.getLogger(SharingPropertyPaneController.class);

	public SharingPropertyPaneController(MVCView view, MVCController frameController)
	{
		super(view, frameController);
	}

	protected void initListeners()
	{
		// The listener is registered on the frame controller's level, so selection events posted
		// at that level reach this pane.
		Level frameLevel = getFrameLevel();

		//======================================================================
		//shared list table select item listener (event type 280)
		final SHARED_LIST_TABLE_SELECT_ITEM_listener shared_list_table_select_item_listener = new SHARED_LIST_TABLE_SELECT_ITEM_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.SHARED_LIST_TABLE_SELECT_ITEM, shared_list_table_select_item_listener));

	}

	/** passes the selected shared entry to the view, which updates the ADD DELETE EDIT permission check boxes */
	private class SHARED_LIST_TABLE_SELECT_ITEM_listener
			extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// The event data is passed on unchanged; the view ignores anything that is not a
			// FolderSharedEntry.
			getMVCView().setMVCModel(event.getData());
		}
	}
}

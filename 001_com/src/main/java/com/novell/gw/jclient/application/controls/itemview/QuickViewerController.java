package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.components.htmleditor.HTMLViewer;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.actions.componentrelated.ActionQuickViewer;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemlisttable.lastlevel.ItemListTable;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.syreren.components.htmleditor.HTMLConstants;

import org.apache.log4j.Logger;

/*
 * Quick viewer controller initializes listeners and calls appropriate methods of Quick Viewer
 */
public class QuickViewerController extends MVCController<QuickViewer>
{

	@SuppressWarnings("unchecked")
	private static Logger logger = Logger.getLogger(QuickViewerController.class);

	/**
	 * @param view
	 * @param parent
	 */
	public QuickViewerController(QuickViewer view,MVCController parent)
	{
		// Actions come from ActionQuickViewer.
		super(view,parent, ActionQuickViewer.class);
	}

	/**
	 * Construct list of listeners for value objects controller
	 * 1. ITEM_SELECTED        ->  shows item selected (if any) on the Quick Viewer panel
	 * 2. FOLDER_SELECTED      ->  clears Quick Viewer
	 * 3. NO_ITEMS_SELECTED    ->  clears Quick Viewer
	 * 4. MUL_ITEMS_SELECTED   ->  clears Quick Viewer
	 * 5. EDITABLE_COMP_SEL    ->  enables/disables 'Parse Message' actions when focus is changed from/to item list table
	 *
	 */
	protected void initListeners()
	{
		// Every listener is registered at this same frame level.
		Level level = getFrameLevel();
		logger.debug("level = "+level);

		//ITEM_SELECTED
		GWITEM_SELECTED_listener gwITEM_SELECTED_listener = new GWITEM_SELECTED_listener();
		addListenerDescriptor( new AppEventListenerDescriptor(level, Commands.GWITEM_SELECTED,
				gwITEM_SELECTED_listener ));

		//FOLDER_SELECTED
		FOLDER_SELECTED_listener folder_SELECTED_listener = new FOLDER_SELECTED_listener();
		addListenerDescriptor( new AppEventListenerDescriptor(level, Commands.FOLDER_SELECTED,
				folder_SELECTED_listener ));

		//NO_ITEMS_SELECTED
		NO_ITEMS_SELECTED_listener noItemsSelectedListener = new NO_ITEMS_SELECTED_listener();
		addListenerDescriptor( new AppEventListenerDescriptor(level, Commands.NO_ITEMS_SELECTED,
				noItemsSelectedListener ));

		//MUL_ITEMS_SELECTED
		MULTIPLE_ITEMS_SELECTED_listener mulItemsSelectedListener = new MULTIPLE_ITEMS_SELECTED_listener();
		addListenerDescriptor( new AppEventListenerDescriptor(level, Commands.MULTIPLE_ITEMS_SELECTED,
				mulItemsSelectedListener ));

		//EDITABLE_COMP_SEL
		EDITABLE_COMPONENT_SELECTED_listener editComponentSelListener = new EDITABLE_COMPONENT_SELECTED_listener();
		addListenerDescriptor( new AppEventListenerDescriptor(level, Commands.EDITABLE_COMPONENT_SELECTED,
				editComponentSelListener ));

		//SHOW_HIDE_QUICKVIEWER
		SHOW_HIDE_QUICKVIEWER_listener careForProperties = new SHOW_HIDE_QUICKVIEWER_listener();
		addListenerDescriptor( new AppEventListenerDescriptor(level, Commands.ACTION_SHOW_HIDE_QUICKVIEWER,
				careForProperties ));

		//GWITEM_MARKED_READ_LATER
		GWITEM_MARKED_READ_LATER_listener gwiTEM_MARKED_READ_LATER_listener = new GWITEM_MARKED_READ_LATER_listener();
		addListenerDescriptor( new AppEventListenerDescriptor(level, Commands.GWITEM_MARKED_READ_LATER,
				gwiTEM_MARKED_READ_LATER_listener ));

	}

	/**
	 * ITEM_SELECTED command
	 * This command is received when single item is selected in ItemListTable
	 * in this case the item is shown in QuickViewer
	 */
	private class GWITEM_SELECTED_listener extends AppEventListener
	{
		/**
		 * Handle item selection event
		 */
		@SuppressWarnings("synthetic-access")
		public void handle(AppEvent event)
		{
			// Data that is not selection info, or that holds no items, clears the viewer.
			Object data=event.getData();
			if (data instanceof ISelectedItemsInfo) {
				ISelectedItemsInfo selectedItemsInfo=((ISelectedItemsInfo)data);
				if (selectedItemsInfo.hasItems()) {
					getMVCView().processGWItemSelected(selectedItemsInfo.getItem());
					return;
				}
			}
			getMVCView().setMVCModel(null);

		}
	} //class GWITEM_SELECTED_listener

	/**
	 * FOLDER_SELECTED command
	 * This command is received when folder is selected
	 * in this case the quick viewer is cleared
	 *
	 */
	private class FOLDER_SELECTED_listener extends AppEventListener
	{
		/**
		 * Clear quick viewer tabs
		 */
		@SuppressWarnings("synthetic-access")
		public void handle(AppEvent event)
		{
			// if the event is from a source other than the selection event sources then do nothing
			Object attr = event.getAttribute(AttributeKey.SOURCE); 
			// A missing source, or one whose exact class is not listed, leaves the viewer
			// unchanged.
			if (attr == null || ! QuickViewer.SELECTION_EVENT_SOURCES.contains(attr.getClass())) {
				return;
			}
			getMVCView().setMVCModel(null);
		}
	} //class FOLDER_SELECTED_listener

	/**
	 * NO_ITEMS_SELECTED command
	 * This command is received when all items are unselected in ItemListTable
	 * in this case the quick viewer is cleared
	 *
	 */
	private class NO_ITEMS_SELECTED_listener extends AppEventListener
	{
		/**
		 * Handle unselect of all items in ItemListTable
		 */
		@SuppressWarnings("synthetic-access")
		public void handle(AppEvent event)
		{
			// Clears unconditionally, whatever the event data.
			getMVCView().setMVCModel(null);
		}
	} //class NO_ITEMS_SELECTED_listener

	/**
	 * MUL_ITEMS_SELECTED command
	 * This command is received when multiple items are selected in ItemListTable
	 * in this case the quick viewer is cleared
	 *
	 */
	private class MULTIPLE_ITEMS_SELECTED_listener extends AppEventListener
	{
		/**
		 * Handle multiple items selection event
		 */
		@SuppressWarnings("synthetic-access")
		public void handle(AppEvent event)
		{
			// Clears unconditionally, whatever the event data.
			getMVCView().setMVCModel(null);
		}
	} //class MULTIPLE_ITEMS_SELECTED_listener

	/**
	 * EDITABLE_COMP_SEL command
	 * This command is received when focus goes to or out of the item list table
	 * in this case we should enabled Parse Message Actions ()
	 *
	 */
	private class EDITABLE_COMPONENT_SELECTED_listener extends AppEventListener
	{
		/**
		 * Enable or disable Edit action for the ItemViewer component
		 */
		@SuppressWarnings("synthetic-access")
		public void handle(AppEvent event)
		{
			//enable or disable Parse Message Actions when focus is in the item list table
			Object obj = event.getData();
			// Only focus moving to the item list table is handled; other data is ignored. The
			// view's text component must be an HTMLViewer.
			if(obj instanceof ItemListTable)
			{
				HTMLViewer htmlEditor = (HTMLViewer)getMVCView().getTextComponent();

				// The same command id is sent in both cases; any mode other than 2 passes null
				// instead of the text component.
				if(htmlEditor.getMode() == HTMLConstants.MODE_RTF_TEXT_VIEW)
				{
					getActionList().processCommand(new Command(Commands.SEARCHABLE_COMPONENT_SELECTED,htmlEditor.getTextComponent()));
				} else
				{					
					getActionList().processCommand(new Command(Commands.SEARCHABLE_COMPONENT_SELECTED,null));
				}
			}
		}
	} //class EDITABLE_COMPONENT_SELECTED_listener

	
	/**
	 * SHOW_HIDE_QUICKVIEWER command
	 * In this case item is to be marked as open when the quick viewer is shown
	 */
	private class SHOW_HIDE_QUICKVIEWER_listener extends AppEventListener
	{
		/**
		 * Handle show/hide state change for quickviewer
		 *  
		 * if quickviewer is being shown
		 * - mark current item as 'open'
		 */
		@SuppressWarnings("synthetic-access")
		public void handle(AppEvent event)
		{
			// The data must be a Boolean; null fails on unboxing. Hiding does nothing. Showing
			// marks the current item open without checking the read-later id.
			if (! (Boolean) event.getData()) 
				return;
			try {
				if(getMVCView().getItem() != null)
					getMVCView().getItem().markOpen();
			}
			
			catch (EngineException e) {
				// Only the message is logged as an error; the stack trace goes to debug.
				logger.error(e);
				logger.debug(e, e);
			};
			return;
		}
	} //class SHOW_HIDE_QUICKVIEWER_listener
	
	/**
	 * GWITEM_MARKED_READ_LATER command
	 * This command is received when the item is marked as read later
	 *  
	 */
	private class GWITEM_MARKED_READ_LATER_listener extends AppEventListener
	{

		/**
		 * Handle "mark as 'read later'" state of the item
		 * update lastMarkedReadLaterItemId field, which is checked during 
		 * processing of the GWITEM_SELECTED event and marking item as 'opened';
		 * it is cleared once another item is marked as opened
		 * 
		 */
		@SuppressWarnings("synthetic-access")
		public void handle(AppEvent event)
		{
			// The data must be the item id as a String; any other type throws ClassCastException.
			String itemId = (String)event.getData();
			getMVCView().processGWItemMarkedReadLater(itemId);
			return;
		}
	} //class GWITEM_MARKE_READ_LATER_listener
}

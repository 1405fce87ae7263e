/*
 * Connects application events to the toolbar pane. initListeners registers one listener per
 * selection or folder command at the frame level, and each listener updates the view's selection
 * fields before calling the matching process hook. Item and contact selections exclude each other,
 * so every item event clears contacts and every contact event clears items. Opening a folder
 * clears panel, item and contact selection, selecting a panel clears items and contacts, and the
 * quick-view toolbar switch changes no state.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.interfaces.ISelectedContactsInfo;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

public class ToolBarsPanelsPaneController extends MVCController<ToolBarsPanelsPane> {

	public ToolBarsPanelsPaneController( ToolBarsPanelsPane view, MVCController element ) {
		super( view, element );
	}

	@Override
	protected void initListeners(){
		super.initListeners();
		// All eight listeners below are registered at this same frame level.
		Level frameLevel = getFrameLevel();
		// event type ids
		GWITEM_SELECTED_Listener gw = new GWITEM_SELECTED_Listener();
		this.addListenerDescriptor( new AppEventListenerDescriptor(frameLevel, Commands.GWITEM_SELECTED, gw ) );
		NO_ITEMS_SELECTED_Listener nis = new NO_ITEMS_SELECTED_Listener();
		this.addListenerDescriptor( new AppEventListenerDescriptor(frameLevel, Commands.NO_ITEMS_SELECTED, nis ) );
		MULTIPLE_ITEMS_SELECTED_Listener mis = new MULTIPLE_ITEMS_SELECTED_Listener();
		this.addListenerDescriptor( new AppEventListenerDescriptor(frameLevel, Commands.MULTIPLE_ITEMS_SELECTED, mis ) );
		PANEL_SELECTED_Listener ps = new PANEL_SELECTED_Listener();
		this.addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.PANEL_SELECTED, ps ) );
		OPENING_FOLDER_STARTED_Listener ofs = new OPENING_FOLDER_STARTED_Listener();
		this.addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.OPENING_FOLDER_STARTED, ofs ) );
		
		ADDRESS_BOOK_NO_ITEM_SELECTED_Listener abnis = new ADDRESS_BOOK_NO_ITEM_SELECTED_Listener();
		this.addListenerDescriptor( new AppEventListenerDescriptor(frameLevel, Commands.ADDRESS_BOOK_NO_ITEM_SELECTED, abnis ) );
		ADDRESS_BOOK_ITEMS_SELECTED_Listener abis = new ADDRESS_BOOK_ITEMS_SELECTED_Listener();
		this.addListenerDescriptor( new AppEventListenerDescriptor(frameLevel, Commands.ADDRESS_BOOK_ITEMS_SELECTED, abis ) );
		ACTION_SWITCH_QV_TOOLBAR_listener sqvtl = new ACTION_SWITCH_QV_TOOLBAR_listener();
		this.addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.ACTION_SWITCH_QV_TOOLBAR, sqvtl ) );
	}
	
	/**
	 * The assert checks the payload type only when assertions are enabled; otherwise a wrong
	 * payload fails at the cast.
	 */
	private class GWITEM_SELECTED_Listener extends AppEventListener {
		@Override
		public void handle( AppEvent e ) {
			assert( e.getData() instanceof ISelectedItemsInfo );
			
			getMVCView().setSelectedContactsInfo( null );
			getMVCView().setSelectedItemsInfo( (ISelectedItemsInfo)e.getData() );
			getMVCView().processSingleItemSelected();
		}
	}
	
	
	/**
	 * Clears both selections before the hook, so the view sees nothing selected.
	 */
	private class NO_ITEMS_SELECTED_Listener extends AppEventListener {
		@Override
		public void handle( AppEvent e ){
			getMVCView().setSelectedContactsInfo( null );
			getMVCView().setSelectedItemsInfo( null );
			getMVCView().processNoItemSelected();
		}
	}
	
	/**
	 * The payload is cast to ISelectedItemsInfo without a check; contacts are cleared first.
	 */
	private class MULTIPLE_ITEMS_SELECTED_Listener extends AppEventListener {

		@Override
		public void handle( AppEvent e ) {
			getMVCView().setSelectedContactsInfo( null );
			getMVCView().setSelectedItemsInfo( (ISelectedItemsInfo)e.getData() );
			getMVCView().processMultipleItemsSelected();
		}
		
	}
	
	/**
	 * Keeps the opened folder, replaces the selected panel with the payload and clears item and
	 * contact selection before the hook.
	 */
	private class PANEL_SELECTED_Listener extends AppEventListener {
		
		@Override
		public void handle( AppEvent e ) {
			getMVCView().setSelectedPanel( (PanelView)e.getData() );
			getMVCView().setSelectedItemsInfo( null );
			getMVCView().setSelectedContactsInfo( null );
			getMVCView().processPanelSelected();
		}
	}
	
	/**
	 * Replaces the folder with the payload and resets the panel, item and contact selection, so
	 * the hook starts from a clean state for the new folder.
	 */
	private class OPENING_FOLDER_STARTED_Listener extends AppEventListener {

		@Override
		public void handle( AppEvent e ) {
			getMVCView().setOpenedFolder( (AbstractFolder)e.getData() );
			getMVCView().setSelectedPanel( null );
			getMVCView().setSelectedItemsInfo( null );
			getMVCView().setSelectedContactsInfo( null );
			getMVCView().processOpeningFolderStarted();
		}
		
	}
	
	/**
	 * Clears both selections like NO_ITEMS_SELECTED but calls the contact hook instead.
	 */
	private class ADDRESS_BOOK_NO_ITEM_SELECTED_Listener extends AppEventListener {

		@Override
		public void handle( AppEvent e ) {
			getMVCView().setSelectedItemsInfo( null );
			getMVCView().setSelectedContactsInfo( null );
			getMVCView().processNoContactSelected();
		}
		
	}
	
	private class ADDRESS_BOOK_ITEMS_SELECTED_Listener extends AppEventListener {

		@Override
		public void handle( AppEvent e ) {
			getMVCView().setSelectedItemsInfo( null );
			ISelectedContactsInfo contactsInfo = (ISelectedContactsInfo)e.getData();
			getMVCView().setSelectedContactsInfo( contactsInfo );
			// Exactly one contact goes to the single-contact hook; any other count, including
			// zero, goes to the multiple-contacts hook.
			if( contactsInfo.getContacts().size() == 1 ){
				getMVCView().processSingleContactSelected();
			}
			else{
				getMVCView().processMultipleContactsSelected();
			}
		}
		
	}
	
	/**
	 * Only forwards the event to the view's hook; no selection state changes.
	 */
	private class ACTION_SWITCH_QV_TOOLBAR_listener extends AppEventListener {

		@Override
		public void handle(AppEvent event) {
			getMVCView().processActionSwitchQvToolbar();
		}
		
	}
}

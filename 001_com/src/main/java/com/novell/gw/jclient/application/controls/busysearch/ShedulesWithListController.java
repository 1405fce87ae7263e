package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/**
 * The controller for the ShedulesWithListPanel MV-framework component
 *
 */
public class ShedulesWithListController extends MVCController {

	/** the controller's constructor */
	public ShedulesWithListController(MVCView aTheView, MVCController aParentController) {
		super(aTheView, aParentController);
	}

	/** initialize the listeners */
	protected void initListeners() {
		// Base listeners are set up first, then this one is added.
		super.initListeners();
		
		Level Level = getFrameLevel();
		
		// recipient selected on recipient list 
		 RECIPIENT_SELECTED_listener recipientSelectedListener = new RECIPIENT_SELECTED_listener();
		 
		 // Listens at frame level for event 1370, a recipient selection.
		 addListenerDescriptor(new AppEventListenerDescriptor(Level, Commands.RECIPIENT_SELECTED, recipientSelectedListener));
	}
	
	/** 
	 * the listener to the recipient selected event
	 */
	private class RECIPIENT_SELECTED_listener extends AppEventListener {
		/**
		 * The event data is ignored; the panel rereads the selection itself. The view must be a
		 * ShedulesWithListPanel or the cast fails.
		 */
		public void handle(AppEvent aEvent) {			
			((ShedulesWithListPanel)ShedulesWithListController.this.getMVCView()).updateSelectionInRecipientList();
		}
	}	
}

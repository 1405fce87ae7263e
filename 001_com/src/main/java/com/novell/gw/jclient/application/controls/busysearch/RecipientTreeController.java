package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * The controller for the RecipientTree MV-framework component
 *
 */
public class RecipientTreeController extends MVCController {
	private static Logger logger = Logger.getLogger(RecipientTreeController.class);

	/** the controller's constructor */
	public RecipientTreeController(MVCView aView, MVCController aController) {
		super(aView, aController);
	}

	/** initialize the listeners */
	protected void initListeners() {	
		Level Level = getFrameLevel();
		
		BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED_listener listener = new BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED_listener();
		
		// Registers at frame level for event 690, the id RecipientTree sends when a check box
		// changes.
		addListenerDescriptor(new AppEventListenerDescriptor(Level, Commands.BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED, listener));		
	}
	
	/** the listener to the select/unselect event */
	private class BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED_listener extends AppEventListener {
		
		public void handle(AppEvent aEvent) {
			// Events this controller sent for its own tree are skipped. Any other event replaces the
			// view's model and rebuilds the whole tree.
			if (aEvent.getSource() != RecipientTreeController.this) {
				RecipientTreeController.this.getMVCView().setMVCModel(aEvent.getData());
			}
		}
	}
	
}

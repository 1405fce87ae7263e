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
 * The controller for the ShedulesInfoPanel MV-framework component
 * 
 */
public class ShedulesInfoController extends MVCController {
	private static Logger logger = Logger.getLogger(ShedulesInfoController.class);

	/** the controller's constructor */
	public ShedulesInfoController(MVCView aView, MVCController aController) {
		super(aView, aController);
	}
	
	/** get the controlled panel */
	private ShedulesInfoPanel getPanel() {
		// The view must be a ShedulesInfoPanel; any other view fails with ClassCastException.
		return (ShedulesInfoPanel)getMVCView();
	}

	/** the listener to the selected time block information event */
	private class BUSY_SEARCH_TIME_BLOCK_INFO_listener extends AppEventListener {
		public void handle(AppEvent aEvent) {
			// The event data must be a non-null TimeBlockInfo, since setTimeBlockInfo reads its
			// reason first.
			getPanel().setTimeBlockInfo((TimeBlockInfo)aEvent.getData());
		}
	}	

	/** initialize the listeners */
	protected void initListeners() {		
		Level Level = getFrameLevel();
		
		// time block selected listener
		 BUSY_SEARCH_TIME_BLOCK_INFO_listener BUSY_SEARCH_TIME_BLOCK_INFO_listener = new BUSY_SEARCH_TIME_BLOCK_INFO_listener();
		 
		 // Listens at frame level for event 680, whose data is the selected time block.
		 addListenerDescriptor(new AppEventListenerDescriptor(Level, Commands.BUSY_SEARCH_TIME_BLOCK_INFO, BUSY_SEARCH_TIME_BLOCK_INFO_listener));
	}
}

/*
 * Controller for the options page selector view: its listener setup registers one listener for the
 * page-selected command at the frame's level, and that listener passes each event's data straight
 * to the view through setMVCModel.
 */
package com.novell.gw.jclient.application.frames.options.pageselector;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/**
 * MVCController for the OptionsPageSelector MVCView component
 */
class OptionsPageSelectorController extends MVCController {
	public OptionsPageSelectorController(MVCView view,
			MVCController supercontroller) {
		super(view, supercontroller);
	}

	/** Inits the Listeners */
	protected void initListeners() {
		Level level = getFrameLevel();
		AppEventListener listener = null;
		AppEventListenerDescriptor desc = null;

		listener = new OPTIONS_PAGE_SELECTED_listener();
		desc = new AppEventListenerDescriptor(level,
				Commands.OPTIONS_PAGE_SELECTED, listener);
		addListenerDescriptor(desc);
	}

	/**
	 * Passes the selected option page to the view.
	 */
	private class OPTIONS_PAGE_SELECTED_listener extends AppEventListener {
		public void handle(AppEvent event) {
			// Event data is forwarded unchanged, so the view receives whatever object the sender
			// attached to the event.
			getMVCView().setMVCModel(event.getData());
		}
	}
}

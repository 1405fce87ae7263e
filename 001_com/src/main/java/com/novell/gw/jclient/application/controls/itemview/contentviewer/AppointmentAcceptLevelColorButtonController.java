/*
 * Controller for the accept-level color button. Besides the base listeners, it subscribes at the
 * frame level to the appointment-accept-level-changed command and pushes each event's data into
 * its view as the new level.
 */
package com.novell.gw.jclient.application.controls.itemview.contentviewer;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.application.commands.Commands;

public class AppointmentAcceptLevelColorButtonController extends MVCController {
	public AppointmentAcceptLevelColorButtonController(MVCView view, MVCController parent) {
		super(view, parent);
	}

	protected void initListeners() {
		// Calling super first keeps the listeners the base controller registers before this one is
		// added.
		super.initListeners();

		final Level frameLevel = getFrameLevel();
		// 1990: accept level changed event
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.APPOINTMENT_ACCEPT_LEVEL_CHANGED, new ACCEPT_LEVEL_CHANGED_Listener()));
	}

	public AppointmentAcceptLevelColorButton getMVCView() {
		return (AppointmentAcceptLevelColorButton) super.getMVCView();
	}

	private class ACCEPT_LEVEL_CHANGED_Listener extends AppEventListener {
		public void handle(AppEvent event) {
			AppointmentAcceptLevelColorButton aalcb = getMVCView();
			// The event data is cast directly, so it must be an AppointmentAcceptLevel.
			// setAcceptLevel then repaints the button.
			AppointmentAcceptLevel aal = (AppointmentAcceptLevel) event.getData();
			aalcb.setAcceptLevel(aal);
		}
	}
};

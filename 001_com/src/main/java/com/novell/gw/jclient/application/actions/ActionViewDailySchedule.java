/*
 * Opens a calendar frame for the current user's calendar folder, either at today's date when the
 * action fires or at a date carried by an event arriving at the frame level. Both paths meet in
 * performActionWithDate, which builds the frame, sends it a new-window command through its own
 * controller, then shows it. Command failures go to an error dialog.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.calendar.FrameCalendar;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.event.ActionEvent;
import java.util.Date;

/**
 * AppAction for Daily schedule
 * 
 */
public class ActionViewDailySchedule extends AppAction {

	public ActionViewDailySchedule(final ApplicationFrameActionList theAppActionList) {
		super(theAppActionList, ActionKey.VIEW_DAILY_SCHEDULE, StringResources.VIEW_DAILY_SCHEDULE,
				ImageResources.ICON_ACT_VIEW_CALENDAR);
	}

	@Override
	protected void performAction(ActionEvent e) {
		// The action event carries no date, so passing null makes the frame open at the current
		// date.
		this.performActionWithDate(null);
	}

	public void performActionWithDate(Date theDate) {
		if (theDate == null) {
			theDate = new Date();
		}

		try {
			FrameCalendar frame = new FrameCalendar(theDate, GWCommandManager.getInstance(getUserGuid()).getCalendarFolder(),
					true, getUserGuid());
			Command command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frame);
			// The frame's controller gets the NEW_WINDOW_CREATED command before showMe displays
			// the frame.
			frame.getController().processCommand(command);
			frame.showMe();
		} catch (GWCommandException gwe) {
			// Folder lookup or frame construction can throw; the error is reported and no frame is
			// shown.
			ErrorDialog.processGWException(gwe);
		}
	}

	@Override
	protected void registerListeners() {
		Level level = getController().getFrameLevel();
		addListenerDescriptor(new AppEventListenerDescriptor(level, 190,
				new CALENDAR_DATE_DOUBLE_CLICKED_Listener()));
	}

	private class CALENDAR_DATE_DOUBLE_CLICKED_Listener extends AppEventListener {

		@Override
		public void handle(AppEvent theEvent) {
			// The event data must be a Date or null; null also opens at the current date.
			performActionWithDate((Date) theEvent.getData());
		}
	}

}

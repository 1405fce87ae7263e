/*
 * Opens the print manager dialog for the calendar, seeded with the date last selected in the
 * frame. A SELECTED_DATE_CHANGED listener records each newly selected date. performAction builds a
 * Calendar set to today and replaces its time with that date when one is known. It passes the
 * Calendar to the dialog as its model, then centres and shows the dialog under a busy cursor.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.printing.PrintManagerDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;

/**
 * Action for printing calendar.
 *  
 */
public class ActionPrintCalendar extends AppAction {

	/**
	 * Stays null until the first date selection event, so printing until then starts from today.
	 */
	private Date selectedDate;

	/**
	 * Action print calendar constructor
	 * @param actionList the action list
	 */
	public ActionPrintCalendar(final ApplicationFrameActionList actionList) {
		super(actionList, ActionKey.PRINT_CALENDAR, StringResources.PRINT_CALENDAR, ImageResources.ACT_PRINT_CALENDAR);
		this.setToolTipText(StringResources.DESCRIPTION_PRINT_CALENDAR);
	}

	@Override
	public boolean showWithText() {
		return false;
	}

	/**
	 * Register listeners which need to be handled by this object.
	 */
	@Override
	protected void registerListeners() {

		final Level mainFrameLevel = this.getController().getFrameLevel();
		
		addListenerDescriptor(new AppEventListenerDescriptor(mainFrameLevel, Commands.SELECTED_DATE_CHANGED, new SELECTED_DATE_CHANGED_Listener() ));
		
	}
	/**
	 * Perform print action
	 */
	@Override
	protected void performAction(ActionEvent event) {
		MessageUtils.showBusyCursor(true);

		final PrintManagerDialog dialog = new PrintManagerDialog( (ApplicationFrame)this.getActionList().getOwnerComponent());
		
		final Calendar mvcModel = GWCalendarUtils.getToday();
		// Only the time is replaced, so the other settings of the Calendar from getToday are kept.
		if (selectedDate != null) 
			mvcModel.setTime(selectedDate);
		
		dialog.setMVCModel(mvcModel);
		
		UIUtils.centerWindow(dialog, this.getActionList().getOwnerComponent());

		dialog.show();
		// The busy cursor is cleared only after show returns.
		MessageUtils.showBusyCursor(false);
	}
	
	private class SELECTED_DATE_CHANGED_Listener extends AppEventListener {
		
		@Override
		public void  handle(final AppEvent changeEvent) {
			// The payload must be a Calendar, and only its instant is kept, as a Date.
			selectedDate = ((Calendar) changeEvent.getData()).getTime();
		}

	}

}

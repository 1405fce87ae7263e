/*
 * Prints the calendar for today after a yes/no prompt, bypassing the print manager dialog. On Yes,
 * a CalendarPrintManager is given today's date as its model. Its selected form is wrapped in a
 * PrintInformation and printed through PrintUtils. A No answer, or closing the prompt, prints
 * nothing.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.printing.PrintInformation;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingcalendar.CalendarPrintManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * This action prints a Calendar without displaying the print dialog.
 *
 */
public class ActionPrintCalendarNoConfirmation extends AppAction {

	public ActionPrintCalendarNoConfirmation(final ApplicationFrameActionList actionList) {
		super(actionList, ActionKey.PRINT_CALENDAR_NO_CONFIRMATION, StringResources.PRINT_CALENDAR, ImageResources.ACT_PRINT_CALENDAR);
	}
	
	@Override
	protected void performAction(ActionEvent event) {

		final int optionChoose = JOptionPane.showConfirmDialog(
				this.getActionList().getOwnerComponent(),
				StringResources.PRINT_CALENDAR_Q,
				StringResources.PRINTING_CALENDAR,
				JOptionPane.YES_NO_OPTION);
		if (optionChoose == JOptionPane.YES_OPTION) {
			final CalendarPrintManager calendarPrintManager =new CalendarPrintManager(this.getController());
			// Always today: unlike the dialog-based calendar print, this action tracks no selected
			// date.
			calendarPrintManager.setMVCModel(GWCalendarUtils.getToday());
			// Only the form goes into PrintInformation, without the model argument that the
			// address book variant passes.
			PrintUtils.print(new PrintInformation(calendarPrintManager.getSelectedForm()), this.getActionList());
		}

	}

}

/*
 * Runs a busy search set up in a dialog where the user picks a start date, a number of days and
 * recipients. If at least one recipient is valid, GWCommandManager composes the search and a new
 * BusySearchFrame shows it, announced through a NEW_WINDOW_CREATED global command. Otherwise a
 * message says no valid users were found. The dialog is disposed on every path.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.busysearch.BusySearchDialog;
import com.novell.gw.jclient.application.controls.busysearch.BusySearchFrame;
import com.novell.gw.jclient.application.controls.busysearch.BusySearchUtils;
import com.novell.gw.jclient.application.controls.busysearch.GWBusySearch;
import com.novell.gw.jclient.application.controls.busysearch.RecipientDescriptionsList;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ActionBusySearch extends AbstractActionBusySearch
{
	public ActionBusySearch(ApplicationFrameActionList actionList) {
		super(actionList, ActionKey.BUSYSEARCH);
	}

	@Override
	protected void performAction(ActionEvent event) {
		BusySearchDialog bsDlg = new BusySearchDialog((JFrame) getActionList().getMVCView(), getActionList());
		bsDlg.pack();
		// Passing null to setLocationRelativeTo centers the dialog on the screen.
		bsDlg.setLocationRelativeTo(null);
		bsDlg.setVisible(true);
		// When the dialog was closed without OK, the dialog is only disposed.
		if (bsDlg.isOkActionProcessed()) {
			// get days count
			int daysCount = bsDlg.getDaysCount();
			// get start date
			Date startDate = bsDlg.getStartDate();
			// compute end date
			Date endDate = new Date(startDate.getTime() + (daysCount * 24 * 60 * 60 * 1000));
			// get check recipients
			RecipientDescriptionsList recepientDescriptinsList = bsDlg.getRecepientDescriptinsList();
			// form time interval. Default 1 hour.
			Date timeIntervalEnd = new Date (startDate.getTime() + (60 * 60 * 1000));
			// The slot being searched is one hour long from the start date, so a 09:00 start gives
			// 09:00 to 10:00. The span of days is passed to the search separately as daysCount.
			TimeInterval timeInterval = new TimeInterval (startDate, timeIntervalEnd);
			try
			{
			    // Nothing is composed unless the distribution list holds at least one valid
			    // recipient.
			    if (BusySearchUtils.hasValidRecipient(recepientDescriptinsList.getDistributionList())) {
			        GWBusySearch busySearch = GWCommandManager.getInstance(getUserGuid()).composeBusySearch(recepientDescriptinsList,
			                startDate, daysCount, timeInterval);
			        BusySearchFrame bsFrame = new BusySearchFrame(busySearch, GWClient.getApplication(), getUserGuid());
			        // The cast requires the NEW_APPOINTMENT action in this list to be an
			        // ActionNewAppointment.
			        bsFrame.setNewAppointmentAction((ActionNewAppointment)getActionList().getAction(ActionKey.NEW_APPOINTMENT));		    	
			        bsFrame.showMe();
			        // The frame is shown first, and then its own controller processes the
			        // NEW_WINDOW_CREATED command.
			        GlobalCommand displayFrame = new GlobalCommand(Commands.NEW_WINDOW_CREATED, bsFrame);
			        bsFrame.getController().processCommand(displayFrame);
			    } else {
			        JOptionPane.showMessageDialog(null, StringResources.BYSY_SEARCH_NO_VALID_USERS);
			    }
			}
			catch (GWCommandException ex)
			{
			    // A failed compose is only logged; no frame or message is shown to the user.
			    logger.error(ex, ex);
			}
		}
		bsDlg.dispose();
	}
}

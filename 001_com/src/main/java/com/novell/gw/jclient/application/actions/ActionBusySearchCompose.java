/*
 * Runs a busy search for an appointment that is being composed, using its start, end and
 * recipients. It acts only when the action list's view is a FrameComposeAppointment. If the
 * appointment has no recipients, the user fills in the search dialog instead, and cancelling that
 * dialog ends the action. If at least one recipient is valid, a BusySearchFrame linked to the
 * compose window shows the result. The busy cursor is shown while the search is composed and is
 * always reset afterwards.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.busysearch.BusySearchDialog;
import com.novell.gw.jclient.application.controls.busysearch.BusySearchFrame;
import com.novell.gw.jclient.application.controls.busysearch.BusySearchUtils;
import com.novell.gw.jclient.application.controls.busysearch.GWBusySearch;
import com.novell.gw.jclient.application.controls.busysearch.RecipientDescriptionsList;
import com.novell.gw.jclient.application.frames.compose.FrameComposeAppointment;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

public class ActionBusySearchCompose extends AbstractActionBusySearch
{
	private List<IRecipient> recipientsList;
	private long lastStartDate;
	private long lastDuration;

	public ActionBusySearchCompose(ApplicationFrameActionList actionList)
	{
		super(actionList, ActionKey.BUSYSEARCH_COMPOSE);
	}


	@Override
	protected void performAction(ActionEvent event)
	{
		MVCView view = getActionList().getMVCView();
		
		// With any other view type the action does nothing.
		if ((view instanceof FrameComposeAppointment)) {
		    FrameComposeAppointment appFrame = (FrameComposeAppointment)view;
		    // The editor's text field popups are hidden before the item is read and any dialog or
		    // frame opens.
		    appFrame.getItemEdit().hideTFPopups();
		    AbstractCalendarItem currentAppointment = (AbstractCalendarItem)appFrame.getNewItem();
		    
		    // The appointment's start is used as a millisecond value, and the dialog may replace
		    // it below.
		    long startTimelong = currentAppointment.getStartDate().getTime();
		    // current time interval
		    TimeInterval timeInterval = new TimeInterval(currentAppointment.getStartDate(),
			        currentAppointment.getEndDate());
    		// days range
		    int daysRange = (Integer) GWCommandManager.getInstance(ControlsUtils.getUserGuid(getController())).getDataStoreSettings().getBusySearchRange().getValue();
		    List<IRecipient> newRecipList = currentAppointment.getRecipientsList();
		    boolean newSearch = true;
			if (newRecipList.equals(recipientsList) && lastStartDate == startTimelong
					&& lastDuration == timeInterval.getDuration()) {
				newSearch = false;
			}  
			recipientsList = newRecipList;
			lastStartDate = startTimelong;
			lastDuration = timeInterval.getDuration();
			// The list is built from the appointment's recipients and is replaced by the dialog's
			// list when empty.
			RecipientDescriptionsList recepientDescriptinsList = new RecipientDescriptionsList(recipientsList);
			
		    // With no recipients, the dialog supplies the days, start date and recipients. The
		    // appointment's own time interval is still used as the slot.
		    if (recepientDescriptinsList.size() <= 0) {
			    BusySearchDialog bsDlg = new BusySearchDialog(appFrame, appFrame.getController());
				bsDlg.pack();
				bsDlg.setLocationRelativeTo(null);
				bsDlg.setVisible(true);
				if (bsDlg.isOkActionProcessed()) {
					// The dialog's day count replaces the busy search range from the data store
					// settings.
					daysRange = bsDlg.getDaysCount();
					// get start date
					Date startDate = bsDlg.getStartDate();
					// Only the search start changes; timeInterval keeps the appointment's original
					// start and end.
					startTimelong = startDate.getTime();
					// get check recipients
					recepientDescriptinsList = bsDlg.getRecepientDescriptinsList();
				} else {
					bsDlg.dispose();
					// Cancel disposes the dialog and returns before any search runs or the busy
					// cursor is shown.
					return;
				}
				bsDlg.dispose();
		    } 
		    try {
	    	    // The finally block resets the cursor after success, after a GWCommandException,
	    	    // and when no recipient is valid.
	    	    MessageUtils.showBusyCursor(true);
	            if (BusySearchUtils.hasValidRecipient(recepientDescriptinsList.getDistributionList())) {
	    		    GWBusySearch busySearch = GWCommandManager.getInstance(getUserGuid()).composeBusySearch(recepientDescriptinsList, new Date(startTimelong),
		    		            daysRange, timeInterval);
			        // This constructor also receives the compose frame, which the plain busy
			        // search does not pass.
			        BusySearchFrame bsFrame = new BusySearchFrame(busySearch, GWClient.getApplication(), getUserGuid(), appFrame);
			        bsFrame.showMe();
			        GlobalCommand displayFrame = new GlobalCommand(Commands.NEW_WINDOW_CREATED, bsFrame);
			        bsFrame.getController().processCommand(displayFrame);
			    } else {
			    	// With no valid recipient, a message is shown instead of a result frame.
			    	JOptionPane.showMessageDialog(null, StringResources.BYSY_SEARCH_NO_VALID_USERS);
			    }
		    } catch (GWCommandException ex) {
    			// A failed compose is only logged, and then the cursor is reset in the finally
    			// block.
    			logger.error(ex, ex);
    		} finally {
    		    MessageUtils.showBusyCursor(false);
    		}
		}
	}
}

package com.novell.gw.jclient.application.controls.addressbook.list;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.addressbook.AbstractAddressSelectorDialog;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * <p>
 * 
 * This is the controller class for the RecepientsList component.
 * 
 * This controller is the consumer of the events that add entries to
 * and remove entries from the recipients list.
 * 
 * </p>
 * 
 */

class RecipientsListController extends MVCController
{
	private static Logger logger = Logger.getLogger(RecipientsListController.class);

	public RecipientsListController(MVCView mvcView, MVCController mvcController)
	{
		super(mvcView, mvcController);
	}

	/**
	 * Registers at frame level for 380 (add entries) and 390 (remove entries).
	 */
	protected void initListeners()
	{
		Level level = getFrameLevel();

		AppEventListenerDescriptor listener = new AppEventListenerDescriptor(level, Commands.MOVE_ENTRY_TO_RECIPIENTS_LIST,
				new MOVE_ENTRY_TO_RECIPIENTS_LIST_Listener());
		addListenerDescriptor(listener);
		
		listener = new AppEventListenerDescriptor(level, Commands.REMOVE_ENTRY_FROM_RECIPIENTS_LIST,
				new REMOVE_ENTRY_FROM_RECIPIENTS_LIST_Listener());
		addListenerDescriptor(listener);
	}

	private RecipientsList getList()
	{
		// Assumes the view given at construction is a RecipientsList.
		return (RecipientsList) getMVCView();
	}

	// --------inner class <MOVE_ENTRY_TO_RECIPIENTS_LIST_Listener>--------------------------------------
	/**
	 * <p>Listener for the event that adds entries to the recipients list
	 * </p>
	 */
	private class MOVE_ENTRY_TO_RECIPIENTS_LIST_Listener extends AppEventListener
	{
		/**
		 * Inside an address selector dialog, only the most recent dialog instance applies the
		 * event; older dialogs ignore it. Data that is not a List is ignored by setMVCModel.
		 */
		public void handle(AppEvent appEvent)
		{
			// Do not process if we in dialog and dialog is dead. 
			if ((!(getActionList().getMVCView() instanceof AbstractAddressSelectorDialog)) || 
					(getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance()))
				getList().setMVCModel(appEvent.getData());
		}
	}

	// --------inner class <REMOVE_ENTRY_FROM_RECIPIENTS_LIST_Listener>--------------------------------------
	/**
	 * <p>Listener for the event that removes entries from the recipients list
	 * </p>
	 */
	private class REMOVE_ENTRY_FROM_RECIPIENTS_LIST_Listener extends AppEventListener
	{
		/**
		 * Event data must be a List; anything else fails in the cast, and null fails in
		 * removeRecipients. The same most-recent-dialog rule applies.
		 */
		public void handle(AppEvent appEvent)
		{
			// Do not process if we in dialog and dialog is dead. 
			if ((!(getActionList().getMVCView() instanceof AbstractAddressSelectorDialog)) || 
					(getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance()))
				getList().removeRecipients((List) appEvent.getData());
		}
	}
}

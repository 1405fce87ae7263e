/*
 * Controller for item editor panels. It registers command listeners at the frame's level and
 * forwards each event to the ItemEditPanel view, or updates the matching action's selected or
 * enabled state. The plain-text, HTML and all-day handlers set the action's selection only when
 * the view accepts the change, so the action's checked state follows what the view actually
 * applied.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.utils.Day;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.actions.ActionHTMLText;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionPlainText;
import com.novell.gw.jclient.application.actions.ActionSetAllDayEvent;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.frames.compose.FrameComposeAppointment;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.util.List;

import org.apache.log4j.Logger;

public class ItemEditPanelController<T extends ItemEditPanel> extends
		MVCController<T> {

	private static Logger logger = Logger
			.getLogger(ItemEditPanelController.class);

	public ItemEditPanelController(T mvcView, MVCController parentController) {
		super(mvcView, parentController);
	}

	protected void initListeners() {
		// Nine listeners are registered, each keyed by the same frame level and one command.
		Level level = getFrameLevel();

		ACTION_BUSYSEARCH_PERFORMED_listener busysearchListener = new ACTION_BUSYSEARCH_PERFORMED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level,
				Commands.ACTION_BUSYSEARCH_PERFORMED, busysearchListener));

		ACTION_ATTACH_FILE_PERFORMED_listener afpListener = new ACTION_ATTACH_FILE_PERFORMED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level,
				Commands.ACTION_ATTACH_FILE_PERFORMED, afpListener));

		ADDRESS_BOOK_SEND_RECIPIENTS_listener absrListener = new ADDRESS_BOOK_SEND_RECIPIENTS_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level,
				Commands.ADDRESS_BOOK_SEND_RECIPIENTS, absrListener));

		ADDRESS_SELECTOR_CLOSED_listener asdListener = new ADDRESS_SELECTOR_CLOSED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level,
				Commands.ADDRESS_SELECTOR_CLOSED, asdListener));

		ACTION_PLAIN_TEXT_PERFORMED_listener ptpListener = new ACTION_PLAIN_TEXT_PERFORMED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level,
				Commands.ACTION_PLAIN_TEXT_PERFORMED, ptpListener));

		ACTION_HTML_TEXT_PERFORMED_listener htpListener = new ACTION_HTML_TEXT_PERFORMED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level,
				Commands.ACTION_HTML_TEXT_PERFORMED, htpListener));

		DIRTY_COMPOSITION_listener dcListener = new DIRTY_COMPOSITION_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level,
				Commands.DIRTY_COMPOSITION, dcListener));
		
		START_DAYS_CHANGED_Listener sdcl = new START_DAYS_CHANGED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level,
				Commands.START_DAYS_CHANGED, sdcl));
		
		ACTION_SET_ALL_DAY_EVENT_listener sadel = new ACTION_SET_ALL_DAY_EVENT_listener();
    	addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ACTION_SET_ALL_DATE_EVENT_PERFORMED, sadel));
	}

	private static void setRecipients(AbstractItem item,
			List<IRecipient> recipients) {
		item
				.setRecipients(recipients);

	}
	
	private class START_DAYS_CHANGED_Listener extends AppEventListener
	{
		public void handle(AppEvent appEvent) {
			// Events raised with this controller as their source are skipped so the change is not
			// handled twice. The event data must be a Day array.
			if (appEvent.getSource() != ItemEditPanelController.this) {
				ItemEditPanel mvcView = (ItemEditPanel) ItemEditPanelController.this
				.getMVCView();
				mvcView.handle_START_DAYS_CHANGED((Day[]) appEvent.getData());	
			}
		}
		
	}

	private class ACTION_SET_ALL_DAY_EVENT_listener extends AppEventListener
	{
		public void handle(AppEvent appEvent) {
			ActionSetAllDayEvent action = (ActionSetAllDayEvent)ItemEditPanelController.this.getActionList().getAction(ActionKey.SET_ALL_DAY_EVENT);			

			// The requested state is the inverse of the current selection, and the action flips
			// only if the view returns true. For example, an unselected action asks for true; if
			// the view refuses, it stays unselected.
			boolean newSelected = !action.isSelected();
			ItemEditPanel mvcView = (ItemEditPanel) ItemEditPanelController.this
					.getMVCView();
			if (mvcView.handle_ACTION_SET_ALL_DAY_EVENT(newSelected))
				action.setSelected(newSelected);
		}
	}
	
	private class ACTION_BUSYSEARCH_PERFORMED_listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			ItemEditPanel mvcView = (ItemEditPanel) ItemEditPanelController.this
					.getMVCView();
			Object obj = appEvent.getAttribute(AttributeKey.FRAME);
			// Only appointment editors handle busy search, and only when the event's FRAME
			// attribute is the appointment frame whose editor is this view. Other open compose
			// frames ignore it.
			if (mvcView instanceof AppointmentEditPanel
					&& obj instanceof FrameComposeAppointment
					&& ((FrameComposeAppointment) obj).getItemEdit() == mvcView) {
				((AppointmentEditPanel) mvcView)
						.handle_ACTION_BUSYSEARCH_PERFORMED(appEvent);
			}
		}
	}

	private class ACTION_ATTACH_FILE_PERFORMED_listener extends
			AppEventListener {
		public void handle(AppEvent appEvent) {
			ItemEditPanel mvcView = (ItemEditPanel) ItemEditPanelController.this
					.getMVCView();
			mvcView.handle_ACTION_ATTACH_FILE_PERFORMED(appEvent);
		}
	}

	private class ADDRESS_BOOK_SEND_RECIPIENTS_listener extends
			AppEventListener {
		public void handle(AppEvent appEvent) {
			// Recipients sent from the address book replace those on the initial item, which is
			// then set again as the view's model.
			AbstractItem im = ((ItemEditPanel) getMVCView()).getInitialItem();

			im.setRecipients((List<IRecipient>) appEvent.getData());
			((ItemEditPanel) getMVCView()).setMVCModel(im);
		}
	}

	private class ADDRESS_SELECTOR_CLOSED_listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			ItemEditPanel mvcView = (ItemEditPanel) ItemEditPanelController.this
					.getMVCView();
			// All three recipient fields are cleared before the selector's list is applied, so
			// recipients removed in the selector do not remain in the fields.
			mvcView.tfTo.clear();
			mvcView.tfCC.clear();
			mvcView.tfBC.clear();

			AbstractItem abstractItem = ((ItemEditPanel) getMVCView())
					.getMVCModel();
			ItemEditPanelController.setRecipients(abstractItem,
					(List<IRecipient>) appEvent.getData());
			mvcView.setRecipients(abstractItem);
		}

	}

	private class ACTION_PLAIN_TEXT_PERFORMED_listener extends
			AppEventListener {
		public void handle(AppEvent appEvent) {
			ItemEditPanel mvcView = (ItemEditPanel) ItemEditPanelController.this
					.getMVCView();
			// The mode value is passed through unchanged, and the action is checked only when
			// setHTMLEditMode reports success.
			if (mvcView.setHTMLEditMode(3)) {
				ActionPlainText action = (ActionPlainText) ItemEditPanelController.this
						.getActionList().getAction(ActionKey.PLAIN_TEXT);
				action.setSelected(true);
			}
		}

	}

	private class ACTION_HTML_TEXT_PERFORMED_listener extends
			AppEventListener {
		public void handle(AppEvent appEvent) {
			ItemEditPanel mvcView = (ItemEditPanel) ItemEditPanelController.this
					.getMVCView();
			// As with plain text, the action is checked only if the view accepts the mode change.
			if (mvcView.setHTMLEditMode(1)) {
				ActionHTMLText action = (ActionHTMLText) ItemEditPanelController.this
						.getActionList().getAction(ActionKey.HTML_TEXT);
				action.setSelected(true);

			}
		}
	}

	private class DIRTY_COMPOSITION_listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			// Any dirty-composition event enables Save Draft, and nothing in this controller
			// disables it again.
			ItemEditPanelController.this.getActionList().getAction(
					ActionKey.SAVE_DRAFT).setEnabled(true);
		}
	}

}

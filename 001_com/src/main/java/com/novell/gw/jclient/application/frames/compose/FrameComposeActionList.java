/*
 * Builds the actions and menu categories of a compose frame and routes frame-level application
 * events back to that frame. The constructor creates the actions first and then the categories;
 * both branch on whether the view is a FrameComposePostedItem, to choose post rather than send.
 * initListeners registers four listeners at the frame's level: a recipient change updates the
 * title, a toolbar switch shows the toolbar, and a proxy or storage-mode change resets the view's
 * user GUID. windowClosing sends the window's close button through the cancel-frame action and
 * uses isClosing to avoid starting the action a second time.
 */
package com.novell.gw.jclient.application.frames.compose;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.Category;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.ActionAttachFile;
import com.novell.gw.jclient.application.actions.ActionCancelFrame;
import com.novell.gw.jclient.application.actions.ActionHideSystemAttachments;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionMarkPrivate;
import com.novell.gw.jclient.application.actions.ActionNextItem;
import com.novell.gw.jclient.application.actions.ActionPrevItem;
import com.novell.gw.jclient.application.actions.ActionProxy;
import com.novell.gw.jclient.application.actions.ActionRecuringDate;
import com.novell.gw.jclient.application.actions.ActionSetAllDayEvent;
import com.novell.gw.jclient.application.actions.ActionSetDate;
import com.novell.gw.jclient.application.actions.ActionSwitchMainToolBar;
import com.novell.gw.jclient.application.actions.ActionViewAdressSelector;
import com.novell.gw.jclient.application.actions.StorageMode;
import com.novell.gw.jclient.application.actions.edit.text.ActionRedo;
import com.novell.gw.jclient.application.actions.edit.text.ActionSpellCheck;
import com.novell.gw.jclient.application.actions.edit.text.ActionUndo;
import com.novell.gw.jclient.application.actions.item.ActionAlarm;
import com.novell.gw.jclient.application.actions.item.ActionDeleteOpenItem;
import com.novell.gw.jclient.application.actions.item.ActionPrintComposed;
import com.novell.gw.jclient.application.actions.item.ActionSaveDraft;
import com.novell.gw.jclient.application.actions.item.ActionSaveGWItem;
import com.novell.gw.jclient.application.actions.send.ActionPost;
import com.novell.gw.jclient.application.actions.send.ActionSend;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.header.actions.ActionAlignColons;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderColor;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderFontSize;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderTextColor;
import com.novell.gw.jclient.application.controls.header.actions.ActionResetHeaderToDefault;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.WindowEvent;

public class FrameComposeActionList extends ApplicationFrameActionList<FrameCompose>
{

	/**
	 * Called from the FrameCompose constructor while the frame is still being built, so fields
	 * that a subclass assigns after super() are not set yet; only the view's type and option frame
	 * name are read here.
	 */
	public FrameComposeActionList(FrameCompose view, MVCController controller)
	{
		super(view, controller);
		createActions();
		createCategories();
	}

	private void createCategories()
	{
		Category fileMenu = new Category(StringResources.FILE);
		fileMenu.addAction(ActionKey.NEW_MAIL);
		fileMenu.addAction(ActionKey.NEW_APPOINTMENT);
		fileMenu.addAction(ActionKey.NEW_TASK);
		fileMenu.addAction(ActionKey.NEW_REMINDERNOTE);
		fileMenu.addAction(ActionKey.NEW_POSTED_MAIL);
		fileMenu.addAction(ActionKey.NEW_PHONEMESSAGE);
		fileMenu.addAction(ActionKey.NEW_CONTACT);
		fileMenu.addAction(ActionKey.NEW_RESOURCE);
		fileMenu.addAction(ActionKey.NEW_ORGANIZATION);
		fileMenu.addAction(ActionKey.NEW_GROUP);
		fileMenu.addAction(ActionKey.SAVE_GWITEM);
		fileMenu.addAction(ActionKey.ATTACH_FILE);
		fileMenu.addAction(ActionKey.PROXY);
		fileMenu.addAction(ActionKey.PRINT);
		fileMenu.addAction(ActionKey.CANCEL_FRAME);

		categories.add(fileMenu);

		Category editMenu = new Category(StringResources.EDIT);
		editMenu.addAction(ActionKey.CUT);
		editMenu.addAction(ActionKey.COPY);
		editMenu.addAction(ActionKey.PASTE);
		editMenu.addAction(ActionKey.DELETE_ITEM);
		editMenu.addAction(ActionKey.SELECT_ALL);
		editMenu.addAction(ActionKey.FIND_TEXT);
		editMenu.addAction(ActionKey.FIND_NEXT);
		editMenu.addAction(ActionKey.FIND_PREVIOUS);
		editMenu.addAction(ActionKey.CHANGE_ITEM_TO);

		categories.add(editMenu);

		Category viewMenu = new Category(StringResources.VIEW);
		viewMenu.addAction(ActionKey.PLAIN_TEXT);
		viewMenu.addAction(ActionKey.HTML_TEXT);
		
		// The same Category object is already in the list, so the send or post action added below
		// still lands in the View category.
		categories.add(viewMenu);

		// Posted-item frames get POST_ITEM and all others get SEND_ITEM, matching the action
		// created in createActions and the keyboard shortcut bound in FrameCompose.buildUI.
		if (getMVCView() instanceof FrameComposePostedItem)
		{
			viewMenu.addAction(ActionKey.POST_ITEM);
		} else
		{
			viewMenu.addAction(ActionKey.SEND_ITEM);
		}

		Category actionsMenu = new Category(StringResources.ACTIONS);
		actionsMenu.addAction(ActionKey.REPLY);
		// Alarm is left out only for the three mail frame names; e.g. COMPOSE_APPOINTMENT_FRAME,
		// used by FrameComposeAppointment, does get it. equals is called on frame, so the option
		// frame name must not be null.
		String frame = getMVCView().getOptionFrameName();
		if (!frame.equals("POST_MAIL_FRAME") &&
			!frame.equals("COMPOSE_MAIL_FRAME") &&
			!frame.equals("OPEN_MAIL_FRAME")) {
			actionsMenu.addAction(ActionKey.ALARM);
		}
		actionsMenu.addAction(ActionKey.MARK_PRIVATE);
		categories.add(actionsMenu);
		
		Category optionsMenu = new Category(StringResources.TOOLS);
		optionsMenu.addAction(ActionKey.RULES);
		optionsMenu.addAction(ActionKey.FIND);
		optionsMenu.addAction(ActionKey.BUSYSEARCH_COMPOSE);
		categories.add(optionsMenu);
		

		// The contents of the Window menu come from the inherited helper rather than being listed
		// here.
		Category windowMenu = createCategoryForWindowMenu();
		categories.add(windowMenu);
		
		
		Category helpMenu = new Category(StringResources.HELP);
		helpMenu.addAction(ActionKey.HELPTOPICS);
		helpMenu.addAction(ActionKey.ABOUT);
		categories.add(helpMenu);
	}

	private void createActions()
	{
		// Each action is built with this list as its owner and registered with addAction;
		// FrameCompose later fetches SWITCH_MAIN_TOOLBAR and the send or post action from this
		// list by ActionKey.
		AppAction action = new ActionSaveDraft(this);
		addAction(action);

		// Only one of ActionPost and ActionSend is registered for each frame. A frame that is not
		// a FrameComposePostedItem, such as FrameComposeDiscussion, therefore has SEND_ITEM and no
		// POST_ITEM.
		if (getMVCView() instanceof FrameComposePostedItem)
		{
			action = new ActionPost(this);
		} else
		{
			action = new ActionSend(this);
		}

		addAction(action);

		action = new ActionAttachFile(this);
		addAction(action);
		action = new ActionPrevItem(this);
		addAction(action);
		action = new ActionNextItem(this);
		addAction(action);
		action = new ActionViewAdressSelector(this);
		addAction(action);
		action = new ActionSpellCheck(this);
		addAction(action);
		action = new ActionPrintComposed(this);
		addAction(action);

		// Registered for every compose frame, not only appointments; the same holds for
		// ActionSetDate and ActionRecuringDate below.
		action = new ActionSetAllDayEvent(this);
		addAction(action);

		action = new ActionSaveGWItem(this);
		addAction(action);

		// switch main toolbar
		action = new ActionSwitchMainToolBar(this);
		addAction(action);

		action = new ActionDeleteOpenItem(this);
		addAction(action);

		action = new ActionProxy(this);
		addAction(action);

		action = new ActionAlarm(this);
		addAction(action);
		
		action = new ActionMarkPrivate(this);
		addAction(action);		
		
	    // Undo and Redo actions
		action = new ActionUndo(this);
		addAction(action);
		action = new ActionRedo(this);
		addAction(action);		
		
		// Header stuff 
		action = new ActionChangeHeaderColor(this);
		addAction(action);		
		action = new ActionChangeHeaderTextColor(this);
		addAction(action);		
		action = new ActionChangeHeaderFontSize(this);
		addAction(action);		
		action = new ActionResetHeaderToDefault(this);
		addAction(action);		
		action = new ActionAlignColons(this);
		addAction(action);			
		
		// Toggle Hide System Attachments
		action = new ActionHideSystemAttachments(this);
		addAction(action);			
		
		action = new ActionSetDate(this);
		addAction(action);
		
		action = new ActionRecuringDate(this);
		addAction(action);

	}

	/*---------------------------------------
	 * Listeners
	 *---------------------------------------*/

	@Override
	protected void initListeners()
	{
		// Superclass listeners are registered first; each descriptor below pairs one command with
		// a listener at this frame's Level.
		super.initListeners();
		
		// The frame's Level scopes all four descriptors below.
		Level parent = this.getFrameLevel();

		AppEventListenerDescriptor ad;

		// change title when a recipient is added
		ad = new AppEventListenerDescriptor(parent, Commands.ADD_RECIPIENT_TO, new ADD_RECIPIENT_TO_listener());
		addListenerDescriptor(ad);

		// main toolbar switched
		ad = new AppEventListenerDescriptor(parent, Commands.ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED, new ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener());
		addListenerDescriptor(ad);

		// proxy data store installed
		ad = new AppEventListenerDescriptor(parent, Commands.PROXY_DATA_STORE_INSTALLED, new PROXY_DATA_STORE_INSTALLED_Listener());
		addListenerDescriptor(ad);

		
		// change data store information
		ad = new AppEventListenerDescriptor(parent, Commands.STORE_MODE_CHANGED, new STORE_MODE_CHANGED_Listener());
		addListenerDescriptor(ad);

	}

	/**
	 * If the user closes the window, performs the cancel frame action unless it is already performing. 
	 */
	@Override
	public void windowClosing(WindowEvent e)
	{
		// isClosing is first set to whether the cancel action is already running; in that case the
		// method does nothing, so a close that arrives during a cancel does not start a second
		// one.
		isClosing = ((ActionCancelFrame)getAction(ActionKey.CANCEL_FRAME)).isPerforming();
		if(!isClosing){
			// isClosing stays true for the whole doPerformAction call and is cleared when the call
			// returns.
			isClosing = true;
			((ActionCancelFrame)getAction(ActionKey.CANCEL_FRAME)).doPerformAction();
			isClosing = false;
		}
	}

	
	private class ADD_RECIPIENT_TO_listener extends AppEventListener {
		// change title to the recipients
		public void handle(AppEvent evt)
		{
			// Uses the event data's toString as the recipient text, so the data must be non-null;
			// e.g. data that renders as "a; b" sets the title to the prefix plus " a; b".
			getMVCView().updateTitle(evt.getData().toString());
		}
	}

	private class ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener extends AppEventListener {
		public void handle(AppEvent evt)
		{
			// Calls showToolbar on the view once the switch-toolbar action has been performed.
			getMVCView().showToolbar();
		}
	}
		
	private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener {
	
		public void handle(AppEvent evt)
		{
			// The event data must be the data-store ID as a String; any other type fails the cast
			// with a ClassCastException.
			String datastore = (String)evt.getData();
			getMVCView().setUserGuid(datastore);
		}
	}

	
	// change data store information
	private class STORE_MODE_CHANGED_Listener extends AppEventListener {
	
		public void handle(AppEvent evt)
		{
			// The data must be a StorageMode; as with the proxy listener, its data-store ID
			// becomes the frame's user GUID.
			StorageMode storageMode = (StorageMode)evt.getData();
			getMVCView().setUserGuid(storageMode.getDataStoreID());
		}
	}
	
}

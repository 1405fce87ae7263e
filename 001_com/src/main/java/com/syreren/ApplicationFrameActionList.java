/*
 * Registers a fixed set of user actions for one application frame and ties the frame's
 * item-selection events and window lifecycle to them. Construction runs the ActionList setup and
 * then createActions, so every action exists before a subclass constructor body runs, and each
 * action gets this list as its owner. initListeners binds the item-selected and no-items-selected
 * commands at the frame's level to listeners that push the current item, or null, into the
 * selection manager keyed by this list. Closing the window goes through closeFrame, which may end
 * the whole client before handing the frame to Application for disposal. Subclasses fill the
 * shared categories list and build toolbar and menu data through getButtonInfo and
 * createCategoryForWindowMenu.
 */
package com.syreren;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.selection.SelectionManagersFactory;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionAbout;
import com.novell.gw.jclient.application.actions.ActionAccountOptions;
import com.novell.gw.jclient.application.actions.ActionAllMarkedAccounts;
import com.novell.gw.jclient.application.actions.ActionAlternateTimeZone;
import com.novell.gw.jclient.application.actions.ActionAttachmentImportCalendar;
import com.novell.gw.jclient.application.actions.ActionAttachmentOpen;
import com.novell.gw.jclient.application.actions.ActionAttachmentRetrieve;
import com.novell.gw.jclient.application.actions.ActionAttachmentSave;
import com.novell.gw.jclient.application.actions.ActionAutoSendRetrieve;
import com.novell.gw.jclient.application.actions.ActionBackupMailBox;
import com.novell.gw.jclient.application.actions.ActionBusySearch;
import com.novell.gw.jclient.application.actions.ActionBusySearchCompose;
import com.novell.gw.jclient.application.actions.ActionCancelFrame;
import com.novell.gw.jclient.application.actions.ActionCategoriesMenu;
import com.novell.gw.jclient.application.actions.ActionCategoriesMenuForContacts;
import com.novell.gw.jclient.application.actions.ActionChangeItemTo;
import com.novell.gw.jclient.application.actions.ActionChangeItemToAppointment;
import com.novell.gw.jclient.application.actions.ActionChangeItemToMail;
import com.novell.gw.jclient.application.actions.ActionChangeItemToMessage;
import com.novell.gw.jclient.application.actions.ActionChangeItemToReminder;
import com.novell.gw.jclient.application.actions.ActionChangeItemToTask;
import com.novell.gw.jclient.application.actions.ActionCloseFrame;
import com.novell.gw.jclient.application.actions.ActionCollapseAllThreads;
import com.novell.gw.jclient.application.actions.ActionCoolSolutionsWebCommunity;
import com.novell.gw.jclient.application.actions.ActionCustomizeToolBar;
import com.novell.gw.jclient.application.actions.ActionDateDifference;
import com.novell.gw.jclient.application.actions.ActionDisplayFolderOrItemProperties;
import com.novell.gw.jclient.application.actions.ActionEditCategories;
import com.novell.gw.jclient.application.actions.ActionExpandAllThreads;
import com.novell.gw.jclient.application.actions.ActionGoToToday;
import com.novell.gw.jclient.application.actions.ActionHTMLText;
import com.novell.gw.jclient.application.actions.ActionHelpTopics;
import com.novell.gw.jclient.application.actions.ActionHomePage;
import com.novell.gw.jclient.application.actions.ActionJunkMailHandling;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionMarkAllMessagesRead;
import com.novell.gw.jclient.application.actions.ActionMarkPrivate;
import com.novell.gw.jclient.application.actions.ActionNewAllDayEvent;
import com.novell.gw.jclient.application.actions.ActionNewAppointment;
import com.novell.gw.jclient.application.actions.ActionNewContact;
import com.novell.gw.jclient.application.actions.ActionNewDiscussion;
import com.novell.gw.jclient.application.actions.ActionNewDiscussionNote;
import com.novell.gw.jclient.application.actions.ActionNewDocument;
import com.novell.gw.jclient.application.actions.ActionNewDocumentReference;
import com.novell.gw.jclient.application.actions.ActionNewDocumentVersion;
import com.novell.gw.jclient.application.actions.ActionNewGroup;
import com.novell.gw.jclient.application.actions.ActionNewMail;
import com.novell.gw.jclient.application.actions.ActionNewOrganization;
import com.novell.gw.jclient.application.actions.ActionNewPhoneMessage;
import com.novell.gw.jclient.application.actions.ActionNewPostedAllDayEvent;
import com.novell.gw.jclient.application.actions.ActionNewPostedAppointment;
import com.novell.gw.jclient.application.actions.ActionNewPostedMail;
import com.novell.gw.jclient.application.actions.ActionNewPostedReminderNote;
import com.novell.gw.jclient.application.actions.ActionNewPostedTask;
import com.novell.gw.jclient.application.actions.ActionNewReminderNote;
import com.novell.gw.jclient.application.actions.ActionNewResource;
import com.novell.gw.jclient.application.actions.ActionNewTask;
import com.novell.gw.jclient.application.actions.ActionOptions;
import com.novell.gw.jclient.application.actions.ActionPlainText;
import com.novell.gw.jclient.application.actions.ActionPrintCalendar;
import com.novell.gw.jclient.application.actions.ActionPrintCalendarNoConfirmation;
import com.novell.gw.jclient.application.actions.ActionRefresh;
import com.novell.gw.jclient.application.actions.ActionResetToolBar;
import com.novell.gw.jclient.application.actions.ActionRetrieveContacts;
import com.novell.gw.jclient.application.actions.ActionRetrieveEntireMailbox;
import com.novell.gw.jclient.application.actions.ActionRules;
import com.novell.gw.jclient.application.actions.ActionSearch;
import com.novell.gw.jclient.application.actions.ActionSearchOnTheNntpServer;
import com.novell.gw.jclient.application.actions.ActionSendRetrive;
import com.novell.gw.jclient.application.actions.ActionSetResizableADEPane;
import com.novell.gw.jclient.application.actions.ActionShowStatusWindow;
import com.novell.gw.jclient.application.actions.ActionShowUserStorage;
import com.novell.gw.jclient.application.actions.ActionSwitchFolderView;
import com.novell.gw.jclient.application.actions.ActionTimeDifference;
import com.novell.gw.jclient.application.actions.ActionUserGuide;
import com.novell.gw.jclient.application.actions.ActionViewAddressBook;
import com.novell.gw.jclient.application.actions.ActionViewCalendar;
import com.novell.gw.jclient.application.actions.ActionViewMainWindow;
import com.novell.gw.jclient.application.actions.ActionWhatsNew;
import com.novell.gw.jclient.application.actions.componentrelated.ComponentRelatedAction;
import com.novell.gw.jclient.application.actions.contact.ActionEditCategoriesForContacts;
import com.novell.gw.jclient.application.actions.edit.text.ActionCopy;
import com.novell.gw.jclient.application.actions.edit.text.ActionCut;
import com.novell.gw.jclient.application.actions.edit.text.ActionFindNext;
import com.novell.gw.jclient.application.actions.edit.text.ActionFindPrevious;
import com.novell.gw.jclient.application.actions.edit.text.ActionFindText;
import com.novell.gw.jclient.application.actions.edit.text.ActionFont;
import com.novell.gw.jclient.application.actions.edit.text.ActionFontBold;
import com.novell.gw.jclient.application.actions.edit.text.ActionFontItalic;
import com.novell.gw.jclient.application.actions.edit.text.ActionFontNormal;
import com.novell.gw.jclient.application.actions.edit.text.ActionFontUnderline;
import com.novell.gw.jclient.application.actions.edit.text.ActionPaste;
import com.novell.gw.jclient.application.actions.edit.text.ActionSelectAll;
import com.novell.gw.jclient.application.actions.edit.text.ActionZoomIn;
import com.novell.gw.jclient.application.actions.edit.text.ActionZoomOut;
import com.novell.gw.jclient.application.actions.edit.text.ActionZoomReset;
import com.novell.gw.jclient.application.actions.folder.ActionExportCalendar;
import com.novell.gw.jclient.application.actions.folder.ActionImportCalendar;
import com.novell.gw.jclient.application.actions.folder.ActionNewCalendarInDialog;
import com.novell.gw.jclient.application.actions.folder.ActionNewContactsFolder;
import com.novell.gw.jclient.application.actions.folder.ActionOpenFolder;
import com.novell.gw.jclient.application.actions.folder.ActionOpenMail;
import com.novell.gw.jclient.application.actions.item.ActionAccept;
import com.novell.gw.jclient.application.actions.item.ActionAcceptWithOptions;
import com.novell.gw.jclient.application.actions.item.ActionAlarm;
import com.novell.gw.jclient.application.actions.item.ActionBlockSender;
import com.novell.gw.jclient.application.actions.item.ActionCollapseThread;
import com.novell.gw.jclient.application.actions.item.ActionComplete;
import com.novell.gw.jclient.application.actions.item.ActionDecline;
import com.novell.gw.jclient.application.actions.item.ActionDeclineWithOptions;
import com.novell.gw.jclient.application.actions.item.ActionDelegate;
import com.novell.gw.jclient.application.actions.item.ActionDeleteAndEmptyItem;
import com.novell.gw.jclient.application.actions.item.ActionDeleteItem;
import com.novell.gw.jclient.application.actions.item.ActionDeleteSentItem;
import com.novell.gw.jclient.application.actions.item.ActionEmptyDeletedItems;
import com.novell.gw.jclient.application.actions.item.ActionEmptyItem;
import com.novell.gw.jclient.application.actions.item.ActionExpandThread;
import com.novell.gw.jclient.application.actions.item.ActionForward;
import com.novell.gw.jclient.application.actions.item.ActionForwardAsAttachment;
import com.novell.gw.jclient.application.actions.item.ActionForwardForButton;
import com.novell.gw.jclient.application.actions.item.ActionItemNotEligible;
import com.novell.gw.jclient.application.actions.item.ActionJunkSender;
import com.novell.gw.jclient.application.actions.item.ActionMarkRead;
import com.novell.gw.jclient.application.actions.item.ActionMarkReadLater;
import com.novell.gw.jclient.application.actions.item.ActionMarkThreadIgnored;
import com.novell.gw.jclient.application.actions.item.ActionMarkThreadRead;
import com.novell.gw.jclient.application.actions.item.ActionMarkThreadWatch;
import com.novell.gw.jclient.application.actions.item.ActionMoveCheckListItemBottom;
import com.novell.gw.jclient.application.actions.item.ActionMoveCheckListItemDown;
import com.novell.gw.jclient.application.actions.item.ActionMoveCheckListItemTop;
import com.novell.gw.jclient.application.actions.item.ActionMoveCheckListItemUp;
import com.novell.gw.jclient.application.actions.item.ActionMoveTaskLeft;
import com.novell.gw.jclient.application.actions.item.ActionMoveTaskRight;
import com.novell.gw.jclient.application.actions.item.ActionMoveToArchive;
import com.novell.gw.jclient.application.actions.item.ActionMoveToTasklist;
import com.novell.gw.jclient.application.actions.item.ActionNewTasklistItem;
import com.novell.gw.jclient.application.actions.item.ActionNewTasklistSubItem;
import com.novell.gw.jclient.application.actions.item.ActionNextChildItem;
import com.novell.gw.jclient.application.actions.item.ActionNextParentItem;
import com.novell.gw.jclient.application.actions.item.ActionNextThread;
import com.novell.gw.jclient.application.actions.item.ActionOpenItem;
import com.novell.gw.jclient.application.actions.item.ActionPreviousThread;
import com.novell.gw.jclient.application.actions.item.ActionPrint;
import com.novell.gw.jclient.application.actions.item.ActionReply;
import com.novell.gw.jclient.application.actions.item.ActionReplyToAll;
import com.novell.gw.jclient.application.actions.item.ActionReplyToAllWithMessage;
import com.novell.gw.jclient.application.actions.item.ActionReplyToSender;
import com.novell.gw.jclient.application.actions.item.ActionReplyToSenderWithMessage;
import com.novell.gw.jclient.application.actions.item.ActionResend;
import com.novell.gw.jclient.application.actions.item.ActionRestoreItem;
import com.novell.gw.jclient.application.actions.item.ActionRetract;
import com.novell.gw.jclient.application.actions.item.ActionRetractAndDelete;
import com.novell.gw.jclient.application.actions.item.ActionSaveGWItem;
import com.novell.gw.jclient.application.actions.item.ActionShowAppointmentAsForGWMenu;
import com.novell.gw.jclient.application.actions.item.ActionShowAsBusy;
import com.novell.gw.jclient.application.actions.item.ActionShowAsFree;
import com.novell.gw.jclient.application.actions.item.ActionShowAsOutOfOffice;
import com.novell.gw.jclient.application.actions.item.ActionShowAsTentative;
import com.novell.gw.jclient.application.actions.item.ActionShowInChecklist;
import com.novell.gw.jclient.application.actions.item.ActionTrustSender;
import com.novell.gw.jclient.application.actions.item.ActionUnDeleteItem;
import com.novell.gw.jclient.application.actions.view.ActionHideCompletedItemsAfterADay;
import com.novell.gw.jclient.application.actions.view.ActionHideCompletedItemsImmediately;
import com.novell.gw.jclient.application.actions.view.ActionHideItemsNotInTasklist;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionChangeEmbHeaderColor;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionChangeEmbHeaderFontSize;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionChangeEmbHeaderTextColor;
import com.novell.gw.jclient.application.notify.actions.ActionDisplayNotificationList;
import com.novell.gw.jclient.application.notify.actions.ActionDisplayNotifyOptions;
import com.novell.gw.jclient.application.notify.actions.ActionEnableNotifications;
import com.novell.gw.jclient.application.notify.actions.ActionShowInTray;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Abstract base whose type parameter is the view it serves. It implements WindowListener so it can
 * be registered directly on the frame window, but only windowClosing does any work.
 */
public abstract class ApplicationFrameActionList<T extends MVCView> extends ActionList<T> implements WindowListener
{
	/**
	 * Used only by getButtonInfo, to warn when a toolbar key has no registered action.
	 */
	private static final Logger logger = Logger.getLogger(ApplicationFrameActionList.class);

	//true if frame is in the process of closing (or already closed)
	protected boolean isClosing = false;

	/**
	 * Mutable list owned by this object and open to subclasses because it is protected.
	 * getCategories hands out a read-only view of it, so categories added later are still seen
	 * through a view taken earlier.
	 */
	protected List<Category> categories = new ArrayList<Category>();

	//constructor without a component-related action type
	public ApplicationFrameActionList(T view, MVCController parentController)
	{
		// Passes null as the component class, which selects the ActionList setup with no
		// component-related action type.
		this(view, parentController, null);
	}

	/**
	 * Protected so that only subclasses can choose a component-related action type; outside
	 * callers use the two-argument constructor.
	 */
	protected ApplicationFrameActionList(T view, MVCController parentController, Class<? extends ComponentRelatedAction> componentClass)
	{
		// Java requires the superclass call first, so the view, parent controller and component
		// class are stored by ActionList before any action is created.
		super(view, parentController, componentClass);

		// Runs while the object is still being built, so subclass fields still hold their default
		// values. An action constructor that calls back into this list sees only state set up by
		// ActionList and by this class.
		createActions();
	}

	/**
	 * Adds two listener descriptors that share one frame level. An item-selected event fills the
	 * selection manager for this list, and a no-items-selected event empties it.
	 */
	protected void initListeners()
	{
		// Fetched once and reused, so both descriptors register at the same level even if
		// getFrameLevel could return different objects on separate calls.
		Level level = getFrameLevel();

		// item selected event
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.GWITEM_SELECTED, new GWITEM_SELECTED_listener()));

		// no item selected event
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.NO_ITEMS_SELECTED, new NO_ITEM_SELECTED_listener()));
	}

	/**
	 * Non-static inner class, so it can pass the enclosing list to the selection manager factory
	 * as its key.
	 */
	private class GWITEM_SELECTED_listener extends AppEventListener
	{
		public void handle(AppEvent theEvent)
		{
			// The manager is looked up again on every event instead of being cached. The event's
			// command object is turned into an item by ControlsUtils and becomes the current item
			// that the actions see.
			SelectionManagersFactory.getInstance().getManager(ApplicationFrameActionList.this).setItem(
					ControlsUtils.getGWItemSelectedCommandObjectAsItem(theEvent));
		}
	}

	/**
	 * Counterpart of the item-selected listener; it keeps the manager from holding an item that is
	 * no longer selected.
	 */
	private class NO_ITEM_SELECTED_listener extends AppEventListener
	{
		public void handle(AppEvent theEvent)
		{
			// Stores null instead of removing the manager, so later lookups for this list still
			// find a manager that now holds no item.
			SelectionManagersFactory.getInstance().getManager(ApplicationFrameActionList.this).setItem(null);
		}
	}

	/**
	 * Builds and registers every action with this list as its owner. Removing a line here means
	 * getAction returns null for that action's key, and getButtonInfo then logs a warning and
	 * gives that button no text.
	 */
	private void createActions()
	{
		// Every action is created fresh for each list, so two frames never share an action object
		// or its enabled state.
		addAction(new ActionResend(this));
		addAction(new ActionSearch(this));
		addAction(new ActionChangeItemToMail(this));
		addAction(new ActionChangeItemToAppointment(this));
		addAction(new ActionChangeItemToTask(this));
		addAction(new ActionChangeItemToReminder(this));
		addAction(new ActionChangeItemToMessage(this));
		addAction(new ActionChangeItemTo(this));
		addAction(new ActionCancelFrame(this));
		addAction(new ActionDisplayFolderOrItemProperties(this));
		addAction(new ActionRestoreItem(this));
		addAction(new ActionMoveToArchive(this));
		addAction(new ActionMarkReadLater(this));
		addAction(new ActionMarkRead(this));
		addAction(new ActionPrintCalendar(this));
		addAction(new ActionPrintCalendarNoConfirmation(this));
		addAction(new ActionPrint(this));
		addAction(new ActionViewCalendar(this));
		addAction(new ActionViewAddressBook(this));
		addAction(new ActionOpenItem(this));
		addAction(new ActionOpenFolder(this));
		// Regular and posted variants are registered as separate action objects for mail,
		// appointments, all-day events, tasks and reminder notes.
		addAction(new ActionNewMail(this));
		addAction(new ActionNewPostedMail(this));
		addAction(new ActionNewDiscussionNote(this));
		addAction(new ActionNewAppointment(this));
		addAction(new ActionNewAllDayEvent(this));				
		addAction(new ActionAlternateTimeZone(this));
		addAction(new ActionSetResizableADEPane(this));
		addAction(new ActionNewPostedAppointment(this));
		addAction(new ActionNewPostedAllDayEvent(this));
		addAction(new ActionNewTask(this));
		addAction(new ActionNewPostedTask(this));
		addAction(new ActionNewReminderNote(this));
		addAction(new ActionNewPostedReminderNote(this));
		addAction(new ActionNewPhoneMessage(this));
		addAction(new ActionNewDocument(this));
		addAction(new ActionNewDocumentVersion(this));
		addAction(new ActionNewDocumentReference(this));
		addAction(new ActionNewContact(this));
		addAction(new ActionNewOrganization(this));
		addAction(new ActionNewResource(this));
		addAction(new ActionNewGroup(this));
		addAction(new ActionNewContactsFolder(this));
		addAction(new ActionNewCalendarInDialog(this));
		// Help and information actions need no selected item; they are registered here so that
		// every frame type offers them.
		addAction(new ActionHelpTopics(this));
		addAction(new ActionUserGuide(this));
		addAction(new ActionCoolSolutionsWebCommunity(this));
		addAction(new ActionHomePage(this));
		addAction(new ActionWhatsNew(this));
		addAction(new ActionViewMainWindow(this));
		// Refresh, send and retrieve actions, with account options, are registered on every frame,
		// not only on the main window.
		addAction(new ActionRefresh(this));
		addAction(new ActionSendRetrive(this));
		addAction(new ActionShowStatusWindow(this));
		addAction(new ActionAutoSendRetrieve(this));
		addAction(new ActionRetrieveContacts(this));
		addAction(new ActionRetrieveEntireMailbox(this));
		addAction(new ActionAccountOptions(this));
		addAction(new ActionAllMarkedAccounts(this));
		addAction(new ActionSaveGWItem(this));
		// Delete, empty and undelete are separate actions, so each can be enabled on its own for
		// the current selection.
		addAction(new ActionDeleteItem(this));
		addAction(new ActionEmptyItem(this));
		addAction(new ActionEmptyDeletedItems(this));
		addAction(new ActionDeleteAndEmptyItem(this));
		// Each response to an item (accept, decline, delegate, complete) has both a direct and an
		// "with options" form where one exists, registered as two actions.
		addAction(new ActionAcceptWithOptions(this));
		addAction(new ActionAccept(this));
		addAction(new ActionDeclineWithOptions(this));
		addAction(new ActionDecline(this));
		addAction(new ActionDelegate(this));
		addAction(new ActionComplete(this));
		addAction(new ActionMarkPrivate(this));
		// The forward and reply families each include variants meant for buttons, attachments or
		// added messages, and each variant is its own action object.
		addAction(new ActionForward(this));
		addAction(new ActionForwardForButton(this));
		addAction(new ActionForwardAsAttachment(this));
		addAction(new ActionReply(this));
		// Actions for trusting, marking as junk or blocking a sender sit beside the item actions
		// because they also act on the selected item.
		addAction(new ActionTrustSender(this));
		addAction(new ActionJunkSender(this));
		addAction(new ActionItemNotEligible(this));
		addAction(new ActionBlockSender(this));
		addAction(new ActionAlarm(this));
		addAction(new ActionEditCategories(this));
		addAction(new ActionCategoriesMenu(this));
		addAction(new ActionCategoriesMenuForContacts(this));
		addAction(new ActionShowUserStorage(this));
		addAction(new ActionEditCategoriesForContacts(this));
		addAction(new ActionExportCalendar(this));
		addAction(new ActionImportCalendar(this));
		addAction(new ActionOpenMail(this));
		// The attachment actions work on the attachments of the selected item, which the selection
		// listeners above keep up to date.
		addAction(new ActionAttachmentOpen(this));
		addAction(new ActionAttachmentImportCalendar(this));
		addAction(new ActionAttachmentSave(this));
		addAction(new ActionAttachmentRetrieve(this));
		addAction(new ActionBusySearch(this));
		addAction(new ActionBusySearchCompose(this));
		addAction(new ActionJunkMailHandling(this));
		addAction(new ActionRules(this));
		addAction(new ActionDateDifference(this));
		addAction(new ActionBackupMailBox(this));
		addAction(new ActionTimeDifference(this));
		addAction(new ActionUnDeleteItem(this));
		addAction(new ActionCloseFrame(this));
		addAction(new ActionPlainText(this));
		addAction(new ActionHTMLText(this));
		addAction(new ActionDeleteSentItem(this));
		addAction(new ActionRetract(this));
		addAction(new ActionRetractAndDelete(this));
		addAction(new ActionReplyToSender(this));
		addAction(new ActionReplyToSenderWithMessage(this));
		addAction(new ActionReplyToAll(this));
		addAction(new ActionReplyToAllWithMessage(this));
		// The embedded-header actions come from the item view's own action package but are still
		// registered on the frame's list.
		addAction(new ActionChangeEmbHeaderColor(this));
		addAction(new ActionChangeEmbHeaderTextColor(this));
		addAction(new ActionChangeEmbHeaderFontSize(this));
		addAction(new ActionShowAppointmentAsForGWMenu(this));
		// The four show-as actions sit beside the menu action that groups them, each being a
		// separate action object.
		addAction(new ActionShowAsBusy(this));
		addAction(new ActionShowAsFree(this));
		addAction(new ActionShowAsOutOfOffice(this));
		addAction(new ActionShowAsTentative(this));
		addAction(new ActionGoToToday(this));
		addAction(new ActionSwitchFolderView(this));
		// Text-editing actions (clipboard, find, font, zoom) are registered on every frame, not
		// only on compose windows.
		addAction(new ActionSelectAll(this));
		addAction(new ActionCut(this));
		addAction(new ActionCopy(this));
		addAction(new ActionPaste(this));
		addAction(new ActionFindText(this));
		addAction(new ActionFindNext(this));
		addAction(new ActionFindPrevious(this));
		addAction(new ActionFont(this));
		addAction(new ActionZoomIn(this));
		addAction(new ActionZoomOut(this));
		addAction(new ActionZoomReset(this));
		addAction(new ActionAbout(this));
		addAction(new ActionFontBold(this));
		addAction(new ActionFontItalic(this));
		addAction(new ActionFontNormal(this));
		addAction(new ActionFontUnderline(this));
		addAction(new ActionOptions(this));
		addAction(new ActionShowInChecklist(this));
		addAction(new ActionCustomizeToolBar(this));
		addAction(new ActionResetToolBar(this));
		// Notification and tray actions are registered per frame like all the others, so every
		// frame list holds its own copies.
		addAction(new ActionEnableNotifications(this));
		addAction(new ActionDisplayNotificationList(this));
		addAction(new ActionDisplayNotifyOptions(this));
		addAction(new ActionShowInTray(this));

		// newsgroups
		addAction(new ActionNewDiscussion(this));
		// Actions for the whole newsgroup folder come first; actions for a single thread follow.
		addAction(new ActionExpandAllThreads(this));
		addAction(new ActionCollapseAllThreads(this));
		addAction(new ActionSearchOnTheNntpServer(this));
		addAction(new ActionMarkAllMessagesRead(this));

		// Thread navigation and marking actions act on the thread that holds the selected item.
		addAction(new ActionNextThread(this));
		addAction(new ActionCollapseThread(this));
		addAction(new ActionExpandThread(this));
		addAction(new ActionPreviousThread(this));
		addAction(new ActionNextChildItem(this));
		addAction(new ActionNextParentItem(this));
		addAction(new ActionMarkThreadRead(this));
		addAction(new ActionMarkThreadIgnored(this));
		addAction(new ActionMarkThreadWatch(this));

		// View filters for the task list that hide items by completion state or by membership in
		// the task list.
		addAction(new ActionHideItemsNotInTasklist(this));
		addAction(new ActionHideCompletedItemsAfterADay(this));
		addAction(new ActionHideCompletedItemsImmediately(this));

		// Actions that create task list entries, at the top level or as a sub-item.
		addAction(new ActionNewTasklistItem(this));
		addAction(new ActionNewTasklistSubItem(this));

		// Actions that reorder or indent checklist entries; the item being moved is taken from the
		// current selection.
		addAction(new ActionMoveCheckListItemTop(this));
		addAction(new ActionMoveCheckListItemBottom(this));
		addAction(new ActionMoveTaskRight(this));
		addAction(new ActionMoveTaskLeft(this));
		addAction(new ActionMoveCheckListItemUp(this));
		addAction(new ActionMoveCheckListItemDown(this));

		// Last registration; the class adds no actions after this point.
		addAction(new ActionMoveToTasklist(this));		

	}

	// WindowListener implementation methods.
	public void windowOpened(WindowEvent e)
	{
	}

	/**
	 * The only window callback with behavior. Closing the window from its title bar takes the same
	 * path as calling closeFrame directly.
	 */
	public void windowClosing(WindowEvent e)
	{
		closeFrame();
	}

	/**
	 * Left empty, so every shutdown step for the frame has to happen in closeFrame, which runs
	 * before the window is disposed.
	 */
	public void windowClosed(WindowEvent e)
	{
	}

	/**
	 * Minimizing and restoring the window change no action state.
	 */
	public void windowIconified(WindowEvent e)
	{
	}

	public void windowDeiconified(WindowEvent e)
	{
	}

	/**
	 * Focus changes between frames are not tracked by this list; the selection events are what
	 * drive it.
	 */
	public void windowActivated(WindowEvent e)
	{
	}

	public void windowDeactivated(WindowEvent e)
	{
	}

	/**
	 * Returns a raw List view; calling add or remove on it throws UnsupportedOperationException,
	 * while changes that subclasses make to categories show through.
	 */
	public List getCategories()
	{
		return Collections.unmodifiableList(categories);
	}

	//close this frame
	public void closeFrame()
	{
		// Assumes the view is an ApplicationFrame; a view of any other type throws
		// ClassCastException here. A null view passes the cast and skips the exit check.
		ApplicationFrame appFrame = (ApplicationFrame)getMVCView();

		// The per-frame flag decides whether closing this frame ends the whole client or closes
		// just this window.
		if (appFrame != null && appFrame.exitApplicationOnClose)
		{
			// Called before disposal, so if exitClient returns, the frame is still passed to
			// Application.disposeFrame below.
			GWClient.exitClient();
		}

		//let host application know we're closing the frame
		Application.disposeFrame(appFrame);
	}

	/**
	 * Builds the toolbar button description for a registered action. The button is named by the
	 * key's old name, and whether text is shown comes from the action itself (off when no action
	 * is registered for the key). A null key is
	 * rejected with IllegalArgumentException before any lookup.
	 */
	protected ButtonInfo getButtonInfo(ActionKey actionName)
	{
		if (actionName == null)
		{
			throw new IllegalArgumentException("actionName is null");
		}

		// Looks up the action registered through addAction for this key; a key with no action from
		// createActions or from a subclass gives null.
		AppAction action = getAction(actionName);

		// A missing action only logs a warning and does not throw, so a toolbar setup that names
		// an unregistered key still gets a button.
		if (action == null)
		{
			logger.warn("action is null for name [" + actionName + ']');  //$NON-NLS-1$
		}

		// The && short-circuits, so showWithText is never called on a null action. For example, a
		// registered action whose showWithText returns true gives a ButtonInfo with the key's old
		// name and text shown.
		return new ButtonInfo(actionName.getOldName(), action != null && action.showWithText());
	}

	/**
	 * Builds a new Category on every call and does not add it to categories; the caller decides
	 * where it goes. Its title comes from the WINDOW string resource, and it holds two action keys
	 * in a fixed order, the main window first and then the calendar.
	 */
	protected Category createCategoryForWindowMenu()
	{
		Category category = new Category(StringResources.WINDOW);
		category.addAction(ActionKey.VIEW_MAIN_WINDOW);
		category.addAction(ActionKey.VIEW_CALENDAR);

		return category;
	}
}

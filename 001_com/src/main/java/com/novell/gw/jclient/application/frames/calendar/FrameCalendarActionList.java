/*
 * Supplies the actions, menu categories and event listeners for the calendar frame. The
 * constructor switches the inherited new-appointment, new-task and new-reminder-note actions,
 * plain and posted, into calendar mode and registers the frame-only actions, then groups action
 * keys into seven categories: File, Edit, View, Actions, Tools, the window menu and Help.
 * initListeners adds three frame-level listeners: one redisplays the toolbar after it is switched,
 * and two repoint the frame at another user's calendar folder when a proxy store is installed or
 * the store mode changes, adjusting the title.
 */
package com.novell.gw.jclient.application.frames.calendar;

import com.syreren.ApplicationFrameActionList;
import com.syreren.Category;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.ActionEmptyTrash;
import com.novell.gw.jclient.application.actions.ActionHideSystemAttachments;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionNewCalendarItem;
import com.novell.gw.jclient.application.actions.ActionOpenArchive;
import com.novell.gw.jclient.application.actions.ActionOpenBackup;
import com.novell.gw.jclient.application.actions.ActionProxy;
import com.novell.gw.jclient.application.actions.ActionSwitchArchiveStorage;
import com.novell.gw.jclient.application.actions.ActionSwitchBackupStorage;
import com.novell.gw.jclient.application.actions.ActionSwitchCaching;
import com.novell.gw.jclient.application.actions.ActionSwitchMainToolBar;
import com.novell.gw.jclient.application.actions.ActionSwitchOnline;
import com.novell.gw.jclient.application.actions.StorageMode;
import com.novell.gw.jclient.application.actions.filter.ActionAllCategories;
import com.novell.gw.jclient.application.actions.filter.ActionClearFilter;
import com.novell.gw.jclient.application.actions.filter.ActionContextItemFilter;
import com.novell.gw.jclient.application.actions.filter.ActionCreateItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionDraftedItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionFilterItemsWithAttachments;
import com.novell.gw.jclient.application.actions.filter.ActionMoreCategoriesFilter;
import com.novell.gw.jclient.application.actions.filter.ActionMoreFilter;
import com.novell.gw.jclient.application.actions.filter.ActionPostedItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionReceivedItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionSentItemsFilter;
import com.novell.gw.jclient.application.actions.folder.ActionEditFolders;
import com.novell.gw.jclient.application.actions.folder.ActionNewFolder;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.header.actions.ActionAlignColons;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderColor;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderFontSize;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderTextColor;
import com.novell.gw.jclient.application.controls.header.actions.ActionResetHeaderToDefault;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

public class FrameCalendarActionList
	extends ApplicationFrameActionList<FrameCalendar>
{

	public FrameCalendarActionList(FrameCalendar frame, MVCController controller)
	{
		super(frame, controller);
		// The base constructor must already have registered the new-item actions, because
		// createActions looks them up by key and casts them.
		createActions();
		createCategories();
	}

	private void createCategories()
	{
		// Categories hold action keys rather than actions; the keys include both base-class
		// actions and ones created in createActions, such as NEW_FOLDER, EMPTY_TRASH and
		// EDIT_FOLDERS.
		Category category = new Category(StringResources.FILE);
		category.addAction(ActionKey.NEW_MAIL);
		category.addAction(ActionKey.NEW_APPOINTMENT);
		category.addAction(ActionKey.NEW_TASK);
		category.addAction(ActionKey.NEW_REMINDERNOTE);
		category.addAction(ActionKey.NEW_POSTED_MAIL);
		category.addAction(ActionKey.NEW_PHONEMESSAGE);
		category.addAction(ActionKey.NEW_FOLDER);
		category.addAction(ActionKey.NEW_CONTACT);
		category.addAction(ActionKey.NEW_RESOURCE);
		category.addAction(ActionKey.NEW_ORGANIZATION);
		category.addAction(ActionKey.NEW_GROUP);
		category.addAction(ActionKey.SAVE_GWITEM);
		category.addAction(ActionKey.PROXY);
		category.addAction(ActionKey.PRINT);
		category.addAction(ActionKey.PRINT_CALENDAR);
		categories.add(category);

		category = new Category(StringResources.EDIT);
		category.addAction(ActionKey.CUT);
		category.addAction(ActionKey.COPY);
		category.addAction(ActionKey.PASTE);
		category.addAction(ActionKey.SELECT_ALL);
		category.addAction(ActionKey.DELETE_ITEM);
		category.addAction(ActionKey.UNDELETE_ITEM);
		category.addAction(ActionKey.EMPTY_TRASH);
		category.addAction(ActionKey.EDIT_FOLDERS);
		categories.add(category);

		// The View category holds only the context item filter and the go-to-today action.
		category = new Category(StringResources.VIEW);
		category.addAction(ActionKey.CONTEXT_ITEM_FILTER);
		category.addAction(ActionKey.GO_TO_TODAY);
		categories.add(category);

		category = new Category(StringResources.ACTIONS);
		category.addAction(ActionKey.OPEN_ITEM);
		category.addAction(ActionKey.ACCEPT);
		category.addAction(ActionKey.ACCEPT_WITH_OPTIONS);
		category.addAction(ActionKey.DECLINE);
		category.addAction(ActionKey.DECLINE_WITH_OPTIONS);
		category.addAction(ActionKey.REPLY);
		category.addAction(ActionKey.FORWARD_FOR_BUTTON);
		category.addAction(ActionKey.DELEGATE);
		category.addAction(ActionKey.RESEND);
		category.addAction(ActionKey.MOVE_TO_ARCHIVE);
		category.addAction(ActionKey.MARK_PRIVATE);
		category.addAction(ActionKey.COMPLETE);
		category.addAction(ActionKey.MARK_READ_LATER);
		category.addAction(ActionKey.MARK_READ);
		categories.add(category);

		category = new Category(StringResources.TOOLS);
		category.addAction(ActionKey.VIEW_ADDRESS_BOOK);
		category.addAction(ActionKey.RULES);
		category.addAction(ActionKey.FIND);
		category.addAction(ActionKey.BUSYSEARCH);
		category.addAction(ActionKey.OPTIONS);	
		categories.add(category);

		// The window category comes from the base class instead of being listed here.
		categories.add(createCategoryForWindowMenu());

		category = new Category(StringResources.HELP);
		category.addAction(ActionKey.HELPTOPICS);
		category.addAction(ActionKey.ABOUT);
		categories.add(category);
	}

	/**
	 * The six lookups assume each key is already present as an ActionNewCalendarItem; a missing
	 * key or another action type fails at its cast or call.
	 */
	private void createActions(){
		((ActionNewCalendarItem)getAction(ActionKey.NEW_APPOINTMENT)).setCalendarView(true);

		((ActionNewCalendarItem)getAction(ActionKey.NEW_POSTED_APPOINTMENT)).setCalendarView(true);

		((ActionNewCalendarItem)getAction(ActionKey.NEW_TASK)).setCalendarView(true);

		((ActionNewCalendarItem)getAction(ActionKey.NEW_POSTED_TASK)).setCalendarView(true);
		((ActionNewCalendarItem)getAction(ActionKey.NEW_REMINDERNOTE)).setCalendarView(true);

		((ActionNewCalendarItem)getAction(ActionKey.NEW_POSTED_REMINDERNOTE)).setCalendarView(true);

		// Must be registered here because FrameCalendar's item list panel fetches this action by
		// key and casts it to set the toolbar name.
		addAction(new ActionSwitchMainToolBar(this));
		addAction(new ActionSwitchCaching(this));
		addAction(new ActionSwitchOnline(this));

		addAction(new ActionProxy(this));

		addAction(new ActionSwitchArchiveStorage(this));

		addAction(new ActionOpenArchive(this));
		addAction(new ActionOpenBackup(this));

		addAction(new ActionSwitchBackupStorage(this));

		addAction(new ActionContextItemFilter(this));

		addAction(new ActionCreateItemsFilter(this));
		addAction(new ActionClearFilter(this));
		addAction(new ActionMoreCategoriesFilter(this));

		addAction(new ActionReceivedItemsFilter(this));
		addAction(new ActionSentItemsFilter(this));
		addAction(new ActionPostedItemsFilter(this));
		addAction(new ActionDraftedItemsFilter(this));
		addAction(new ActionFilterItemsWithAttachments(this));
		addAction(new ActionMoreFilter(this));

		addAction(new ActionChangeHeaderColor(this));
		addAction(new ActionChangeHeaderTextColor(this));
		addAction(new ActionChangeHeaderFontSize(this));
		addAction(new ActionResetHeaderToDefault(this));
		addAction(new ActionAlignColons(this));
		addAction(new ActionHideSystemAttachments(this));
		addAction(new ActionEditFolders(this));
		addAction(new ActionEmptyTrash(this));
		addAction(new ActionNewFolder(this));

		addAction(new ActionAllCategories(this));
	}
	
	protected void initListeners()
	{
		super.initListeners();

		Level frameLevel = getFrameLevel();
		// event ids: 1260 main toolbar switched, 750 proxy data store installed, 800 store mode changed
		ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener listener = new ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener();
		// Each descriptor binds a command to its listener at the frame's level, after the base
		// class has added its own listeners.
		addListenerDescriptor(new AppEventListenerDescriptor(
				frameLevel, Commands.ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED, 
				listener));
		
		PROXY_DATA_STORE_INSTALLED_Listener dsListener = new PROXY_DATA_STORE_INSTALLED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(
				frameLevel, Commands.PROXY_DATA_STORE_INSTALLED, 
				dsListener));

		STORE_MODE_CHANGED smListener = new STORE_MODE_CHANGED();
		addListenerDescriptor(new AppEventListenerDescriptor(
				frameLevel, Commands.STORE_MODE_CHANGED, 
				smListener));
	}


	/**
	 * Redisplays the frame's toolbar whenever the main-toolbar switch reports it was performed,
	 * ignoring the event data.
	 */
	private class ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener
		extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			getMVCView().showToolbar();
		}
	}

	/**
	 * Switches the frame to another user's calendar when a proxy data store is installed.
	 */
	private class PROXY_DATA_STORE_INSTALLED_Listener
		extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// The event data is read as the user id through toString, so it must not be null; that
			// one id sets the user guid and picks the calendar folder GWCommandManager returns.
			String user = event.getData().toString();
			FrameCalendar frame = getMVCView();
			frame.setUserGuid(user);
			frame.setFolder(GWCommandManager.getCalendarFolder(user));
			// The folder above is swapped for any event this listener receives, but the title
			// changes only when updateTitle finds that the event names this frame.
			updateTitle(event);
		}
	}

	/**
	 * Prefixes the frame's default title with the event's FRAME_TITLE attribute, only when the
	 * event's FRAME attribute is this frame. For example an add-on of "Proxy" with a default title
	 * of "Calendar" gives "Proxy - Calendar"; a null add-on leaves the title as it was.
	 */
	private void updateTitle(AppEvent event){
		FrameCalendar frame = getMVCView();
		// Calling equals on the frame rather than the attribute means a missing FRAME attribute
		// just yields false.
		if (frame.equals(event.getAttribute(AttributeKey.FRAME)))
		{
			String titleAddOn = (String)event.getAttribute(AttributeKey.FRAME_TITLE);
			if (titleAddOn != null){
				frame.setTitle(titleAddOn + " - "+frame.getDefaultTitle());
			}
		}
	}


	/**
	 * Repoints the frame at the calendar of the data store named by the new storage mode and
	 * resets the title to the default, which drops any prefix set by updateTitle.
	 */
	private class STORE_MODE_CHANGED
	extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// The event data must be a StorageMode, otherwise the cast throws ClassCastException.
			StorageMode smode = (StorageMode)event.getData();
			String user = smode.getDataStoreID();
			FrameCalendar frame = getMVCView();
			frame.setUserGuid(user);
			frame.setFolder(GWCommandManager.getCalendarFolder(user));
			frame.setTitle(frame.getDefaultTitle());
		}
	}
}

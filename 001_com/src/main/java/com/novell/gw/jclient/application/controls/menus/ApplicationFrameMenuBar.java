/*
 * Builds the application frame's menu bar from actions looked up by ActionKey in the frame's
 * action list, adding each action's menu item to the right menu. The constructor runs build, which
 * creates the menus in the order they appear in the bar. Some menus are optional: Accounts depends
 * on engine mode and data store abilities, and some Tools and Help items are skipped on macOS.
 * Static helpers clear and refill a File > New submenu or an item Actions menu, so other frames
 * can reuse them. A folder-selected listener re-runs the New submenu build with the selected
 * folder, and the controller is created only after the bar is fully built.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.folder.IContactsFolder;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionViewCalendar;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.PropertiesViewList;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.PropertiesViewListItem;
import com.novell.gw.jclient.application.controls.mnemonic.MnemonicMenu;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableMenu;
import com.novell.gw.jclient.application.frames.calendar.FrameCalendarActionList;
import com.novell.gw.jclient.application.frames.search.FrameItemSearchActionList;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.NntpSubFolder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ApplicationFrameMenuBar extends GWMenuBar implements
		MVCView<ApplicationFrameMenuBarController, Object>
{
	/**
	 * Used only by the Window menu's add override, to debug-log each added item's text.
	 */
	private static Logger logger = Logger.getLogger( ApplicationFrameMenuBar.class );

	/**
	 * Set as the Window menu's component name in build.
	 */
	public static final String MENU_WINDOW = "Menu Window";

	/**
	 * Source of every menu item; each getAction call here expects an action registered under that
	 * key, otherwise the chained getMenuItem call throws NullPointerException.
	 */
	protected ApplicationFrameActionList appActionList;
	protected ApplicationFrameMenuBarController controller;

	// Menus
	protected GWMenu menuFile;
	/**
	 * Created at declaration rather than in build, so it already exists when the constructor calls
	 * build; the folder listener later clears and refills this same instance.
	 */
	protected GWMenu subMenuNew = new MnemonicMenu( StringResources.MENU_NEW );
	protected GWMenu menuEdit;
	protected GWMenu menuView;
	protected GWMenu menuActions;
	protected GWMenu menuTools;
	protected GWMenu menuAccounts;
	/**
	 * Kept as a field because buildAccounts changes its icon; it stays null when the Accounts menu
	 * is not built.
	 */
	protected JMenuItem menuAccountsSendRetrieve;
	protected GWMenu menuWindow;
	protected GWMenu menuHelp;

	protected JMenuItem miExit;

	public ApplicationFrameMenuBar( ApplicationFrameActionList appAL )
	{
		super();
		this.appActionList = appAL;
		// Menus must exist before the listener is registered, because the listener rebuilds
		// subMenuNew.
		build();
		this.setBorderPainted( true );
		
		// Check for Folder selected (event id 10)
        Level frameLevel = appAL.getFrameLevel();
        // Registered on the frame's level, so each FOLDER_SELECTED event from this frame rebuilds
        // the New submenu for the chosen folder.
        appAL.addListenerDescriptor( new AppEventListenerDescriptor( frameLevel , 
                Commands.FOLDER_SELECTED, new FOLDER_SELECTED_Listener() ) );
		
		// The action list is passed as the controller's parent MVCController.
		controller = new ApplicationFrameMenuBarController( this, appAL );
	}

	private void build()
	{
		menuFile = new MnemonicMenu( StringResources.MENU_FILE );
		buildFile();
		this.add( menuFile );

		menuEdit = new MnemonicMenu( StringResources.MENU_EDIT );
		buildEdit( menuEdit );
		this.add( menuEdit );

		menuView = new MnemonicMenu( StringResources.MENU_VIEW );
		buildView();
		this.add( menuView );

		// actions menu is left empty here
		menuActions = new MnemonicMenu( StringResources.MENU_ACTIONS );
		this.add( menuActions );

		menuTools = new MnemonicMenu( StringResources.MENU_TOOLS );
		buildTools();
		this.add( menuTools );

		// --------------------------
		// Accounts Menu
		// --------------------------

		IDataStore idatastore = GWCommandManager.getInstance(
				((ApplicationFrame) appActionList.getOwnerComponent())
						.getUserGuid()).getCurrentDataStore();

		// When none of these three conditions holds, menuAccounts is never created and stays null.
		if ( EngineCommandManager.getCurrentMode() == EngineMode.CACHING
				|| idatastore.canDoPopAndImapAccounts()
				|| idatastore.canDoNntpAccounts() )
		{
			menuAccounts = new MnemonicMenu( StringResources.MENU_ACCOUNTS );
			buildAccounts();
			this.add( menuAccounts );
		}

		// --------------------------

		menuWindow = new MnemonicMenu( StringResources.MENU_WINDOW ) {
			public JMenuItem add( JMenuItem menuItem )
			{
				ApplicationFrameMenuBar.logger.debug( "action + " + menuItem.getText() ); //$NON-NLS-1$
				return super.add( menuItem );
			}	
		};
		menuWindow.setName( MENU_WINDOW );

		buildWindow();
		this.add( menuWindow );

		menuHelp = new MnemonicMenu( StringResources.MENU_HELP );
		buildHelp();
		this.add( menuHelp );
	}

	private void buildAccounts()
	{

		menuAccountsSendRetrieve = appActionList.getAction(
				ActionKey.SEND_RETRIVE ).getMenuItem();
		if ( OS.isMacOS() )
		{
			// no icon
			menuAccountsSendRetrieve.setIcon( null );
		}
		menuAccounts.add( menuAccountsSendRetrieve );

		// Retrieve Contacts appears only in caching mode, even though the Accounts menu can also
		// exist in other modes.
		if ( EngineCommandManager.getCurrentMode() == EngineMode.CACHING )
		{
			menuAccounts.add( appActionList.getAction(
					ActionKey.RETRIEVE_CONTACTS ).getMenuItem() );
		}

		menuAccounts.addSeparator();

		JMenuItem menuAccountsShowStatus = appActionList.getAction(
				ActionKey.SHOW_STATUS_WINDOW ).getMenuItem();

		menuAccounts.add( menuAccountsShowStatus );

		menuAccounts.addSeparator();

		JMenuItem menuAccountsAutomaticSendRetrieve = appActionList.getAction(
				ActionKey.AUTO_SEND_RETRIVE ).getMenuItem();

		menuAccounts.add( menuAccountsAutomaticSendRetrieve );

		JMenuItem menuAccountsAccountOptions = appActionList.getAction(
				ActionKey.ACCOUNT_OPTIONS ).getMenuItem();

		menuAccounts.add( menuAccountsAccountOptions );
	}

	private void buildView()
	{
		JMenuItem menuItem;
		menuItem = appActionList.getAction( ActionKey.REFRESH ).getMenuItem();
		menuView.add( menuItem );
	}

	/**
	 * Appends without clearing, so filling a menu that already holds these items leaves
	 * duplicates.
	 */
	private void buildEdit( GWMenu menu )
	{
		menu.add( appActionList.getAction( ActionKey.CUT ).getMenuItem() );
		menu.add( appActionList.getAction( ActionKey.COPY ).getMenuItem() );
		menu.add( appActionList.getAction( ActionKey.PASTE ).getMenuItem() );
		menu.add( appActionList.getAction( ActionKey.SELECT_ALL )
				.getMenuItem() );
	}
	
	/**
	 * Delegates to buildEdit, so the caller must empty the menu first if it already holds the Edit
	 * items.
	 */
	public void rebuildEdit( GWMenu menu )
	{	
		buildEdit( menu );
	}

	/**
	 * No folder and isFolderAction false: the Folder and Calendar entries are left out, and
	 * contact entries are shown because no folder restricts them.
	 */
	public static void rebuildFileNew( GWMenu menu,
			ApplicationFrameActionList actionList )
	{
		doRebuildFileNew( menu, actionList, false, null );
	}

	/**
	 * The caller decides canCreateContact, so the address book check in the four-argument overload
	 * is skipped.
	 */
	public static void rebuildFileNewWithFolder( GWMenu menu,
			ApplicationFrameActionList actionList, boolean canCreateContact )
	{
		doRebuildFileNew( menu, actionList, true, null, canCreateContact );
	}

	public static void rebuildFileNewWithFolder( GWMenu menu,
			ApplicationFrameActionList actionList )
	{
		doRebuildFileNew( menu, actionList, true, null );
	}

	/**
	 * Derives canCreateContact. It is true unless the folder's native folder is a contacts folder
	 * whose address book is null or read-only; a read-only book gives false and hides the contact
	 * group.
	 */
	private static void doRebuildFileNew( GWMenu menu,
			ApplicationFrameActionList actionList, boolean isFolderAction,
			AbstractFolder folder )
	{
		boolean canCreateContact = true;
		if ( folder != null
				&& folder.getNativeFolder() instanceof IContactsFolder )
		{
			IContactsFolder iFolder = (IContactsFolder) (folder
					.getNativeFolder());
			PersonalAddressBook ab = iFolder
					.getAddressBook( EngineCommandManager
							.getAddressBookManager() );
			canCreateContact = ( ab != null && ab.isReadOnly() == false );
		}
		doRebuildFileNew( menu, actionList, isFolderAction, folder,
				canCreateContact );
	}

	private static void doRebuildFileNew( GWMenu menu,
			ApplicationFrameActionList actionList, boolean isFolderAction,
			AbstractFolder folder, boolean canCreateContact )
	{
		// Clearing first lets each folder selection rebuild the submenu without piling up items.
		menu.removeAll();

		menu.add( actionList.getActionList().getAction( ActionKey.NEW_MAIL )
				.getMenuItem() );
		menu.add( actionList.getActionList()
				.getAction( ActionKey.NEW_APPOINTMENT ).getMenuItem() );
		menu.add( actionList.getActionList().getAction( ActionKey.NEW_TASK )
				.getMenuItem() );
		menu.add( actionList.getActionList()
				.getAction( ActionKey.NEW_REMINDERNOTE ).getMenuItem() );

		// For an NNTP subfolder, the NEW_DISCUSSION action gets the folder as its model and
		// replaces the plain discussion-note entry.
		if ( folder != null && folder instanceof NntpSubFolder )
		{
			AppAction action = actionList.getActionList().getAction(
					ActionKey.NEW_DISCUSSION );
			// attach the NNTP folder to the action
			action.setMVCModel( folder );
			menu.add( action.getMenuItem() );
		} else
		{
			menu.add( actionList.getActionList().getAction(
					ActionKey.NEW_DISCUSSION_NOTE ).getMenuItem() );
		}

		menu
				.add( actionList.getActionList().getAction(
						ActionKey.NEW_PHONEMESSAGE ).getMenuItem() );
		menu
				.add( actionList.getActionList().getAction(
						ActionKey.NEW_TASKLIST_ITEM ).getMenuItem() );

		AppAction calAction = actionList.getActionList().getAction(
				ActionKey.NEW_CALENDAR );

		// The Folder entry and its separator are added only for folder actions whose action list
		// has a NEW_FOLDER action; the shared item's text and mnemonic are overwritten each time.
		if ( isFolderAction
				&& actionList.getActionList().getAction( ActionKey.NEW_FOLDER ) != null )
		{
			menu.addSeparator();

			JMenuItem newFolderMI = actionList.getActionList().getAction(
					ActionKey.NEW_FOLDER ).getMenuItem();
			newFolderMI.setText( StringResources.FOLDER_D );
			UIUtils.setMnemonic( newFolderMI, 0 );
			menu.add( newFolderMI );

			// The New Calendar entry here needs the calendar action's model to be a
			// CalendarFolder; the dialog entry below needs the opposite, so the two calendar
			// entries never both appear.
			if ( calAction != null && calAction.getMVCModel() instanceof CalendarFolder )
			{
				JMenuItem newCalendarMI = calAction.getMenuItem();
				newCalendarMI.setText( StringResources.CALENDAR_D );
				UIUtils.setMnemonic( newCalendarMI, 0 );
				menu.add( newCalendarMI );
			}

		}

		// The dialog entry is added for the main, search and calendar frame lists, or when there
		// is no NEW_CALENDAR action, unless that action is bound to a CalendarFolder.
		if ( ( actionList instanceof GWMainAppFrameActionList
				|| actionList instanceof FrameItemSearchActionList || actionList instanceof FrameCalendarActionList || calAction == null )
				&& ( calAction == null || !( calAction.getMVCModel() instanceof CalendarFolder ) ) )
		{
			// This is the exact negation of the Folder block's condition, so the calendar entry
			// gets one separator: the Folder block's or this one.
			if ( !isFolderAction
					|| actionList.getActionList().getAction(
							ActionKey.NEW_FOLDER ) == null )
				menu.addSeparator();

			menu.add( actionList.getAction( ActionKey.NEW_CALENDAR_IN_DIALOG )
					.getMenuItem() );
		}

		// The four entries share one separator; each item's text is reset and its mnemonic set by
		// index, with index 1 for Resource and 0 for the others.
		if ( canCreateContact )
		{
			menu.addSeparator();
	
			JMenuItem contactMI = actionList.getActionList().getAction(
					ActionKey.NEW_CONTACT ).getMenuItem();
			contactMI.setText( StringResources.CONTACT );
			UIUtils.setMnemonic( contactMI, 0 );
			menu.add( contactMI );
	
			JMenuItem resourceMI = actionList.getActionList().getAction(
					ActionKey.NEW_RESOURCE ).getMenuItem();
			resourceMI.setText( StringResources.RESOURCE );
			UIUtils.setMnemonic( resourceMI, 1 );
			menu.add( resourceMI );
	
	
			JMenuItem organizationMI = actionList.getActionList().getAction(
					ActionKey.NEW_ORGANIZATION ).getMenuItem();
			organizationMI.setText( StringResources.ORGANIZATION );
			UIUtils.setMnemonic( organizationMI, 0 );
			menu.add( organizationMI );
	
			JMenuItem distributionListMI = actionList.getActionList().getAction(
					ActionKey.NEW_GROUP ).getMenuItem();
			distributionListMI.setText( StringResources.GROUP );
			UIUtils.setMnemonic( distributionListMI, 0 );
			menu.add( distributionListMI );
		}
	}

	private void buildFile()
	{
		// Fills the New submenu with no folder, the same as a non-folder rebuild.
		rebuildFileNew( subMenuNew, appActionList );
		menuFile.add(subMenuNew);
	}

	/**
	 * Order of Tools items: address book, Notify submenu, then optional junk mail, rules, find,
	 * busy search, time and date difference, then backup items outside online mode, and Options
	 * except on macOS.
	 */
	private void buildTools()
	{
		JMenuItem menuItem;

		// ---------------------
		// view addressbook
		// ----------------------------

		menuItem = appActionList.getAction( ActionKey.VIEW_ADDRESS_BOOK )
				.getMenuItem();
		menuTools.add( menuItem );

		// ---------------------
		// Notification
		// ----------------------------
		JMenu notifyMenu = new GWMenu( StringResources.NOTIFY );

		notifyMenu.add( appActionList.getAction( ActionKey.ENABLE_NOTIFICATIONS )
				.getMenuItem() );

		notifyMenu.add( appActionList
				.getAction( ActionKey.DISPLAY_NOTIFICATION_LIST ).getMenuItem() );

		notifyMenu.add( appActionList
				.getAction( ActionKey.DISPLAY_NOTIFY_OPTIONS ).getMenuItem() );

		notifyMenu.addSeparator();

		notifyMenu.add( appActionList.getAction( ActionKey.SHOW_IN_TRAY )
				.getMenuItem() );

		menuTools.add( notifyMenu );

		menuTools.addSeparator();

		// --------------------------
		// junk mail handling
		// --------------------------
		if ( GWCommandManager.getInstance(
				ControlsUtils.getUserGuid( appActionList ) ).isJunkMailMasterEnabled() )
		{
			menuItem = appActionList.getAction( ActionKey.JUNK_MAIL_HANDLING )
					.getMenuItem();
			menuTools.add( menuItem );
		}
		// --------------------------
		// view rules
		// --------------------------
		menuItem = appActionList.getAction( ActionKey.RULES ).getMenuItem();
		menuTools.add( menuItem );

		// ---------------------
		// search
		// ----------------------------
		menuItem = appActionList.getAction( ActionKey.FIND ).getMenuItem();
		menuTools.add( menuItem );

		// ---------------------
		this.addBusySearchItem();

		// ---------------------
		// Time difference
		// ----------------------------
		menuItem = appActionList.getAction( ActionKey.TIMEDIFFERENCE )
				.getMenuItem();
		menuTools.add( menuItem );

		menuItem = appActionList.getAction( ActionKey.DATEDIFFERENCE )
		.getMenuItem();
		menuTools.add( menuItem );
		

		// Backup and retrieve-entire-mailbox are added in every mode except ONLINE.
		if ( EngineCommandManager.getCurrentMode() != EngineMode.ONLINE )
		{
			menuTools.addSeparator();

			menuItem = appActionList.getAction( ActionKey.BACKUP_MAILBOX )
					.getMenuItem();
			menuTools.add( menuItem );
			menuItem = appActionList.getAction(
					ActionKey.RETRIEVE_ENTIRE_MAILBOX ).getMenuItem();
			menuTools.add( menuItem );

		}

		if ( !OS.isMacOS() )
		{
			// ---------------------
			// options
			// ----------------------------
			menuTools.addSeparator();
			menuItem = appActionList.getAction( ActionKey.OPTIONS )
					.getMenuItem();
			menuTools.add( menuItem );
		}
	}

	protected void addBusySearchItem()
	{
		JMenuItem menuItem = appActionList.getAction(ActionKey.BUSYSEARCH)
				.getMenuItem();
		menuTools.add( menuItem );
	}

	/**
	 * The Window menu holds the main window entry plus a submenu with one entry per calendar view
	 * type.
	 */
	private void buildWindow()
	{
		JMenuItem menuItem;

		menuItem = appActionList.getActionList().getAction( ActionKey.VIEW_MAIN_WINDOW ).getMenuItem();
		menuWindow.add( menuItem );

		JMenu menu = new GWMenu( StringResources.NEW_CALENDAR_WINDOW );
		menu.setIcon( ImageResources.ICON_ACT_VIEW_CALENDAR );
		
		if(OS.isMacOS()){
			// no icon
			menu.setIcon( null );
		}
		
		
		// The count is read once, and entries are fetched by index on each pass; an empty list
		// leaves the submenu empty.
		int currentNumberOfViews = PropertiesViewList.getItemTypesList().size();

		// create one item per view type in Properties view list		
		for ( int i = 0; i < currentNumberOfViews; i++ )
		{
			CalendarTypeSelectAction action = new CalendarTypeSelectAction( PropertiesViewList.getItemTypesList().get( i ) );

			menu.add( action.getMenuItem() );
		}

		menuWindow.add( menu );
	}

	/**
	 * About and its separator are omitted on macOS.
	 */
	private void buildHelp()
	{
		JMenuItem menuItem;
		
		menuItem = appActionList.getAction( ActionKey.HELPTOPICS ).getMenuItem();
		menuHelp.add( menuItem );
		
		menuItem = appActionList.getAction( ActionKey.WHATS_NEW )
				.getMenuItem();
		menuHelp.add( menuItem );

		menuHelp.addSeparator();

		menuItem = appActionList.getAction( ActionKey.USER_GUIDE )
				.getMenuItem();
		menuHelp.add( menuItem );

		menuItem = appActionList
				.getAction( ActionKey.COOL_SOLUTIONS_WEB_COMUNITY )
				.getMenuItem();
		menuHelp.add( menuItem );

		menuItem = appActionList.getAction( ActionKey.HOMEPAGE ).getMenuItem();
		menuHelp.add( menuItem );
		
		if ( !OS.isMacOS() )
		{
			menuHelp.addSeparator();
			menuItem = appActionList.getAction( ActionKey.ABOUT ).getMenuItem();
			menuHelp.add( menuItem );
		}
	}

	/**
	 * Clears and refills the given menu and returns it. withDelete adds the two delete items, and
	 * contactsCategories picks the contacts categories action and listener.
	 */
	public static GWMenu rebuildItemActionsMenu( GWMenu menu,
			ApplicationFrameActionList actionList, boolean withDelete,
			boolean contactsCategories )
	{
		menu.removeAll();

		JMenuItem menuItem;

		menuItem = actionList.getAction( ActionKey.OPEN_ITEM )
				.getMenuItem();
		menu.add( menuItem );
		menu.addSeparator();

		menuItem = actionList.getAction( ActionKey.ACCEPT ).getMenuItem();
		menu.add( menuItem );

		menuItem = actionList.getAction( ActionKey.ACCEPT_WITH_OPTIONS ).getMenuItem();
		menu.add( menuItem );

		menuItem = actionList.getAction( ActionKey.DECLINE ).getMenuItem();
		menu.add( menuItem );

		menuItem = actionList.getAction( ActionKey.DECLINE_WITH_OPTIONS ).getMenuItem();
		menu.add( menuItem );

		menu.addSeparator();

		menuItem = actionList.getAction( ActionKey.REPLY ).getMenuItem();
		menu.add( menuItem );
		menuItem = actionList.getAction( ActionKey.FORWARD ).getMenuItem();
		menu.add( menuItem );
		
		menuItem = actionList.getAction( ActionKey.FORWARD_AS_ATTACHMENT ).getMenuItem();
		menu.add( menuItem );		

		if ( withDelete )
		{
			menuItem = actionList.getAction( ActionKey.DELETE_OPEN_ITEM )
					.getMenuItem();
			menu.add( menuItem );

			menuItem = actionList.getAction( ActionKey.DELETE_AND_EMPTY_ITEM )
					.getMenuItem();
			menu.add( menuItem );
		}

		menuItem = actionList.getAction( ActionKey.MARK_READ_LATER )
				.getMenuItem();
		menu.add( menuItem );

		menuItem = actionList.getAction( ActionKey.MARK_READ ).getMenuItem();
		menu.add( menuItem );

		menuItem = actionList.getAction( ActionKey.DELEGATE ).getMenuItem();
		menu.add( menuItem );
		
		menuItem = actionList.getAction( ActionKey.RESEND ).getMenuItem();
	    menu.add( menuItem );
	    
		if ( contactsCategories )
		{
			menuItem = actionList.getAction(
					ActionKey.EDIT_CATEGORIES_FOR_GWMENU_CONTACTS ).getMenuItem();

			((JMenu) menuItem)
					.addMenuListener( new CategoriesMenuListenerForContacts(
							actionList ) );
		} else
		{
			menuItem = actionList.getAction(
					ActionKey.EDIT_CATEGORIES_FOR_GWMENU ).getMenuItem();

			((JMenu) menuItem)
					.addMenuListener( new CategoriesMenuListener( actionList ) );
		}

		menu.add( menuItem );

		JMenu subMenu = (JMenu) actionList.getAction(
				ActionKey.SHOW_APPOINTMENT_AS_FOR_GWMENU ).getMenuItem();
		// A new ButtonGroup on each rebuild makes the four show-as items mutually exclusive within
		// this rebuild.
		ButtonGroup buttonGroup = new ButtonGroup();
		JMenuItem button = actionList
				.getAction( ActionKey.SHOW_AS_FREE ).getMenuItem();
		buttonGroup.add( button );
		subMenu.add( button );

		button = actionList.getAction(
				ActionKey.SHOW_AS_TENTATIVE ).getMenuItem();
		buttonGroup.add( button );
		subMenu.add( button );

		button = actionList.getAction(
				ActionKey.SHOW_AS_BUSY ).getMenuItem();
		buttonGroup.add( button );
		subMenu.add( button );

		button = actionList.getAction(
				ActionKey.SHOW_AS_OUT_OF_OFFICE ).getMenuItem();
		buttonGroup.add( button );
		subMenu.add( button );

		menu.add( subMenu );

		menu.addSeparator();

		menuItem = actionList.getAction( ActionKey.ALARM ).getMenuItem();
		menu.add( menuItem );

		menuItem = actionList.getAction( ActionKey.MARK_PRIVATE ).getMenuItem();
		menu.add( menuItem );

		menuItem = actionList.getAction( ActionKey.COMPLETE ).getMenuItem();
		menu.add( menuItem );

		menu.addSeparator();

		menuItem = actionList.getAction( ActionKey.MOVE_TO_ARCHIVE )
				.getMenuItem();
		menu.add( menuItem );

		menuItem = actionList.getAction( ActionKey.RESTORE ).getMenuItem();
		menu.add( menuItem );

		menu.addSeparator();
		menuItem = actionList.getAction( ActionKey.MOVE_TO_TASKLIST )
				.getMenuItem();
		menu.add( menuItem );

		menuItem = actionList.getAction( ActionKey.SHOW_IN_CHECKLIST )
				.getMenuItem();
		menu.add( menuItem );

		// The task list submenu is added only for the main application frame's action list.
		if ( actionList instanceof GWMainAppFrameActionList )
		{
			JMenu taskListsMenu = new OrientableMenu( StringResources.TASKLIST_ACTIONS );

			menuItem = actionList.getAction( ActionKey.NEW_TASKLIST_ITEM )
					.getMenuItem();
			taskListsMenu.add( menuItem );

			menuItem = actionList.getAction( ActionKey.NEW_TASKLIST_SUBITEM )
					.getMenuItem();
			taskListsMenu.add( menuItem );

			menuItem = actionList.getAction(
					ActionKey.HIDE_ITEMS_NOT_IN_TASKLIST ).getMenuItem();
			taskListsMenu.add( menuItem );

			menuItem = actionList.getAction(
					ActionKey.HIDE_COMPLETED_ITEMS_IMMEDIATELY ).getMenuItem();
			taskListsMenu.add( menuItem );

			menuItem = actionList.getAction(
					ActionKey.HIDE_COMPLETED_ITEMS_AFTER_A_DAY ).getMenuItem();
			taskListsMenu.add( menuItem );

			menuItem = actionList.getAction(
					ActionKey.MOVE_CHECKLIST_ITEMS_TOP ).getMenuItem();
			taskListsMenu.add( menuItem );

			menuItem = actionList.getAction(
					ActionKey.MOVE_CHECKLIST_ITEMS_BOTTOM ).getMenuItem();
			taskListsMenu.add( menuItem );

			menuItem = actionList.getAction( ActionKey.MOVE_TASK_RIGHT )
					.getMenuItem();
			taskListsMenu.add( menuItem );

			menuItem = actionList.getAction( ActionKey.MOVE_TASK_LEFT )
					.getMenuItem();
			taskListsMenu.add( menuItem );

			menuItem = actionList.getAction( ActionKey.MOVE_CHECKLIST_ITEMS_UP )
					.getMenuItem();
			taskListsMenu.add( menuItem );

			menuItem = actionList.getAction(
					ActionKey.MOVE_CHECKLIST_ITEMS_DOWN ).getMenuItem();
			taskListsMenu.add( menuItem );

			menu.add( taskListsMenu );
		}

		return menu;
	}	

	/**
	 * The event data must be an AbstractFolder, or the cast fails. Null data is passed through as
	 * no folder, which keeps the contact entries visible.
	 */
	protected class FOLDER_SELECTED_Listener extends AppEventListener
	{
		public void handle( AppEvent event )
		{
			AbstractFolder folder = (AbstractFolder) event.getData();

			// isFolderAction is true here, so the Folder entry and the folder-dependent calendar
			// choice are evaluated.
			doRebuildFileNew( subMenuNew, appActionList, true, folder );		

		}
	}
	
	@Override
	public ApplicationFrameMenuBarController getController()
	{
		return controller;
	}

	/**
	 * The menu bar has no model, so this always returns null.
	 */
	@Override
	public Object getMVCModel()
	{
		return null;
	}

	@Override
	public void setController( ApplicationFrameMenuBarController controller )
	{
		this.controller = controller;
	}

	/**
	 * Ignores the model, which matches getMVCModel always returning null.
	 */
	@Override
	public void setMVCModel( Object mVCModel )
	{
	}
	
	/**
	 * Menu action for one calendar view type; it builds its own menu item, labelled with the
	 * type's name.
	 */
	private class CalendarTypeSelectAction extends AbstractAction
	{
		
		private PropertiesViewListItem calendarType;
		private JMenuItem menuItem;

		public CalendarTypeSelectAction( PropertiesViewListItem calendarType )
		{
			super();
			this.calendarType = calendarType;
			// MenuItemFactory builds the item from this action, so selecting the item calls
			// actionPerformed below.
			menuItem = MenuItemFactory.createMenuItem( this );
			menuItem.setText( calendarType.getName() );

		}

		/**
		 * All entries share one VIEW_CALENDAR action, so the type must be set on it just before it
		 * is invoked; the cast requires that action to be an ActionViewCalendar.
		 */
		public void actionPerformed( ActionEvent event )
		{
			ActionViewCalendar calendarAction = (ActionViewCalendar) appActionList
					.getAction( ActionKey.VIEW_CALENDAR );
			calendarAction.setCalendarType( calendarType );
			calendarAction.actionPerformed( null );
		}

		public JMenuItem getMenuItem()
		{
			return menuItem;
		}
	}
}

/*
 * Declares the string keys under which the client's options are named, with no behavior of its
 * own. The keys fall into groups: window and dialog identifiers, per-window settings such as
 * geometry, split positions and toolbar visibility, calendar view settings, and last-used save
 * paths. Each key's stored text is its string value, which mostly matches the field name. Joined
 * with SEPARATOR, MAIN_FRAME and WIN_X read MAIN_FRAME.WIN_X. Many keys have a same-named default
 * in OptionsDefaults, while others, such as CENTERED and RMI_REGISTRY_PORT, have none there.
 */
package com.novell.gw.jclient.application.options;

/**
 * Holds the option names (keys) used by <code>Options</code> class.
 *  
 */
public class OptionsConstants {
	
	/**
	 * Window identifiers start here and run to SERVERSEARCHFRAME; they name a window, not a
	 * setting. Every field is a compile-time constant, so Java copies its value into each class
	 * that reads it, and a changed value takes effect there only after that class is recompiled.
	 */
	public static final String MAIN_FRAME = "MAIN_FRAME";

	public static final String ADDRESS_BOOK_FRAME = "ADDRESS_BOOK_FRAME";

	public static final String COMPOSE_MAIL_FRAME = "COMPOSE_MAIL_FRAME";

	public static final String OPEN_MAIL_FRAME = "OPEN_MAIL_FRAME";

	public static final String POST_MAIL_FRAME = "POST_MAIL_FRAME";

	public static final String COMPOSE_APPOINTMENT_FRAME = "COMPOSE_APPOINTMENT_FRAME";

	public static final String OPEN_APPOINTMENT_FRAME = "OPEN_APPOINTMENT_FRAME";

	public static final String POST_APPOINTMENT_FRAME = "POST_APPOINTMENT_FRAME";

	public static final String COMPOSE_TASK_FRAME = "COMPOSE_TASK_FRAME";

	public static final String OPEN_TASK_FRAME = "OPEN_TASK_FRAME";

	public static final String POST_TASK_FRAME = "POST_TASK_FRAME";

	public static final String COMPOSE_REMINDER_NOTE_FRAME = "COMPOSE_REMINDER_NOTE_FRAME";

	public static final String OPEN_REMINDER_NOTE_FRAME = "OPEN_REMINDER_NOTE_FRAME";

	public static final String POST_REMINDER_NOTE_FRAME = "POST_REMINDER_NOTE_FRAME";
	
	public static final String COMPOSE_PHONE_FRAME = "COMPOSE_PHONE_FRAME";
	
	public static final String OPEN_PHONE_FRAME = "OPEN_PHONE_FRAME";

	/**
	 * Dialog identifiers; OptionsDefaults sizes these four dialogs through its WIN_NEW_* fields,
	 * for example 570 wide by 420 high for the contact dialog.
	 */
	public static final String NEW_CONTACT_DIALOG = "NEW_CONTACT_DIALOG";

	public static final String NEW_RESOURCE_DIALOG = "NEW_RESOURCE_DIALOG";

	public static final String NEW_ORGANIZATION_DIALOG = "NEW_ORGANIZATION_DIALOG";

	public static final String NEW_GROUP_DIALOG = "NEW_GROUP_DIALOG";

	public static final String CALENDAR_FRAME = "CALENDAR_FRAME";

	public static final String BUSY_SEARCH_FRAME = "BUSY_SEARCH_FRAME";

	public static final String SYNCFRAME = "SYNCFRAME";

	public static final String SERVERSEARCHFRAME = "SERVERSEARCHFRAME";
	
	//common frames options
	public static final String WIN_HEIGHT = "WIN_HEIGHT";

	/**
	 * WIN_WIDTH, WIN_HEIGHT, WIN_X and WIN_Y form the geometry shared by the windows;
	 * OptionsDefaults gives 700 wide and 590 high at position 0,0.
	 */
	public static final String WIN_WIDTH = "WIN_WIDTH";
	
	public static final String WIN_X = "WIN_X";

	public static final String WIN_Y = "WIN_Y";	
	
	/**
	 * CENTERED has no matching default in OptionsDefaults.
	 */
	public static final String CENTERED = "CENTERED";	
	
	//folderlist frame options	
	/** @deprecated not in use */
	public static final String FOLDERLIST_VISIBLE = "FOLDERLIST_VISIBLE";
	
	/** @deprecated not in use */
	public static final String FOLDERLIST_VIEWTYPE = "FOLDERLIST_VIEWTYPE";
	
	/**
	 * Folder list split position, defaulting to 150 in OptionsDefaults; the two keys above are
	 * marked as not in use, although OptionsDefaults still declares FOLDERLIST_VISIBLE and
	 * FOLDERLIST_VIEWTYPE.
	 */
	public static final String FOLDERLIST_SPLITPOS = "FOLDERLIST_SPLITPOS";
	
	public static final String FOLDERLIST_SELECTEDID = "FOLDERLIST_SELECTEDID";
	
	/**
	 * Its value differs from FOLDERS_TREE_EXPANDED_NODES, so the two expansion states are stored
	 * under different keys.
	 */
	public static final String FOLDERLIST_EXPANDEDIDS = "FOLDERLIST_EXPANDEDIDS";	
	
	//quick view options
	/** @deprecated not in use */
	public static final String QUICKVIEWER_VISIBLE = "QUICKVIEWER_VISIBLE";
	
	/** @deprecated not in use */
	public static final String QUICKVIEWER_LOCATION = "QUICKVIEWER_LOCATION";
	
	public static final String QUICKVIEWER_SPLITPOS = "QUICKVIEWER_SPLITPOS";
	
	/**
	 * A separate key from QUICKVIEWER_SPLITPOS, so this split position, default 400, is kept apart
	 * from the one that defaults to 200.
	 */
	public static final String QUICKVIEWER_SPLITPOS_RIGHT = "QUICKVIEWER_SPLITPOS_RIGHT";	
	
	//toolbar options
	public static final String ITEM_CONTEXT_TOOLBAR_VISIBLE = "ITEM_CONTEXT_TOOLBAR_VISIBLE";
	
	public static final String FOLDER_CONTEXT_TOOLBAR_VISIBLE = "FOLDER_CONTEXT_TOOLBAR_VISIBLE";	
	
	//attachlist options
	public static final String ATTACHLIST_VISIBLE = "ATTACHLIST_VISIBLE";
	
	/**
	 * The mail split key below has the value ATTACHLIST_SPLITPOS, not its field name; each
	 * attachment split key that follows has its own value, yet OptionsDefaults offers one shared
	 * default of -1.
	 */
	public static final String ATTACHLIST_VIEWTYPE = "ATTACHLIST_VIEWTYPE";
	
	/** splitpos for not editable mail (presented in a Mail main frame) */
	public static final String ATTACHLIST_SPLITPOS_MAIL = "ATTACHLIST_SPLITPOS";
	
	/** splitpos for not editable discussion item (presented in a Mail main frame ) */
	public static final String ATTACHLIST_SPLITPOS_DISCUSSION = "ATTACHLIST_SPLITPOS_DISCUSSIION";

	/** splitpos for not editable  item viewer in quickview viewer*/
	public static final String ATTACHLIST_SPLITPOS_QW = "ATTACHLIST_SPLITPOS_QW";
	
	/** splitpos for not editable  item viewer (opened in a frame from a folder) */
	public static final String ATTACHLIST_SPLITPOS_OPEN = "ATTACHLIST_SPLITPOS_OPEN";
	
	/** splitpos for editable appointment edit frame  */
	public static final String ATTACHLIST_SPLITPOS_APPOINTMENT_EDIT = "ATTACHLIST_SPLITPOS_APPOINTMENT_EDIT";	
	
	/** splitpos for editable discussion note edit frame  */
	public static final String ATTACHLIST_SPLITPOS_DISCNOTE_EDIT = "ATTACHLIST_SPLITPOS_DISCNOTE_EDIT";		

	/** splitpos for editable mail edit frame  */
	public static final String ATTACHLIST_SPLITPOS_MAIL_EDIT = "ATTACHLIST_SPLITPOS_MAIL_EDIT";		

	/** splitpos for editable phone message edit frame  */
	public static final String ATTACHLIST_SPLITPOS_PHONE_EDIT = "ATTACHLIST_SPLITPOS_PHONE_EDIT";		

	/** splitpos for editable reminder note edit frame  */
	public static final String ATTACHLIST_SPLITPOS_REMNOTE_EDIT = "ATTACHLIST_SPLITPOS_REMNOTE_EDIT";		

	/** splitpos for editable task edit frame  */
	public static final String ATTACHLIST_SPLITPOS_TASK_EDIT = "ATTACHLIST_SPLITPOS_TASK_EDIT";		
	
	public static final String ATTACHLIST_SHOWSYSTEM = "ATTACHLIST_SHOWSYSTEM";		
	
	/** contact options */

	public static final String ADDRESS_BOOK_SPLITPOS = "ADDRESS_BOOK_SPLITPOS";
	
	public static final String FOLDERS_TREE_EXPANDED_NODES = "FOLDERS_TREE_EXPANDED_NODES"; 		
	
	/** calendar view options such as which view is default, etc...*/
	public static final String CALENDAR = "CALENDAR";
	
	public static final String CALENDAR_DAILY = "CALENDAR_DAILY";
	
	public static final String CALENDAR_ON_PANEL = "CALENDAR_ON_PANEL";
	
	public static final String CALENDAR_WEEKLY = "CALENDAR_WEEKLY";
	
	public static final String CALENDAR_WEEKLY_AND_CALENDAR = "CALENDAR_WEEKLY_AND_CALENDAR";
	
	public static final String CALENDAR_MONTHLY = "CALENDAR_MONTHLY";
	
	public static final String CALENDAR_YEARLY = "CALENDAR_YEARLY";
	
	public static final String SHOW_APPOINTMENTS = "SHOW_APPOINTMENTS";
	
	public static final String SHOW_TASKS = "SHOW_TASKS";
	
	public static final String SHOW_NOTES = "SHOW_NOTES";
	
	/**
	 * The three time zone keys below break the naming pattern: their values are lowercase words
	 * with spaces, so a lookup by the field name's text would not match.
	 */
	public static final String SHOW_ALTERNATE_TIME_ZONE = "show alternate time zone";
	
	public static final String ALTERNATE_TIME_ZONE_LABEL = "alternate time zone label"; 
	
	public static final String WORKSTATION_TIME_ZONE_LABEL = "workstation time zone label";
	
	/**
	 * The four calendar split keys default to -1 in OptionsDefaults.
	 */
	public static final String CALENDAR_DAILY_APPOINTMENTS_SPLITPOS = "CALENDAR_DAILY_APPOINTMENTS_SPLITPOS";
	
	public static final String CALENDAR_DAILY_TASKNOTES_SPLITPOS = "CALENDAR_DAILY_TASKNOTES_SPLITPOS";
	
	public static final String CALENDAR_WEEKLY_APPOINTMENTS_SPLITPOS = "CALENDAR_WEEKLY_APPOINTMENTS_SPLITPOS";
	
	public static final String CALENDAR_WEEKLY_TASKNOTES_SPLITPOS = "CALENDAR_WEEKLY_TASKNOTES_SPLITPOS";
	
	/**
	 * Defaults to 7 in OptionsDefaults, the number of days in a week.
	 */
	public static final String CALENDAR_WEEKLY_DAYS_SHOW = "CALENDAR_WEEKLY_DAYS_SHOW";
	
	// hidden files option
	public static final String SHOW_HIDDEN_FILES = "SHOW_HIDDEN_FILES";
	
	// print options
	public static final String PRINT_HEADER = "PRINT_HEADER";
	
	// main frame options
	public static final String MAIN_TOOLBAR_VISIBLE = "MAIN_TOOLBAR_VISIBLE";
	
	/** @deprecated not in use */
	public static final String MAIN_MENU_VISIBLE = "MAIN_MENU_VISIBLE"; 
	
	// 	item toolbar options
	public static final String MAIL_ITEM_TOOLBAR_VISIBLE = "MAIL_ITEM_TOOLBAR_VISIBLE";
	
	/**
	 * Item toolbar keys come one per item type; the posted variants from
	 * POSTED_MAIL_ITEM_TOOLBAR_VISIBLE on are separate keys, so an item type's toolbar and its
	 * posted form's toolbar keep their own visibility.
	 */
	public static final String APPOINTMENT_ITEM_TOOLBAR_VISIBLE = "APPOINTMENT_ITEM_TOOLBAR_VISIBLE";
	
	public static final String TASK_ITEM_TOOLBAR_VISIBLE = "TASK_ITEM_TOOLBAR_VISIBLE";
	
	public static final String REMINDER_NOTE_ITEM_TOOLBAR_VISIBLE = "REMINDER_NOTE_ITEM_TOOLBAR_VISIBLE";	
	
	public static final String PHONE_ITEM_TOOLBAR_VISIBLE = "PHONE_ITEM_TOOLBAR_VISIBLE";		
	
	// posted item toolbar options
	public static final String POSTED_MAIL_ITEM_TOOLBAR_VISIBLE = "POSTED_MAIL_ITEM_TOOLBAR_VISIBLE";
	
	public static final String POSTED_APPOINTMENT_ITEM_TOOLBAR_VISIBLE = "POSTED_APPOINTMENT_ITEM_TOOLBAR_VISIBLE";
	
	public static final String POSTED_TASK_ITEM_TOOLBAR_VISIBLE = "POSTED_TASK_ITEM_TOOLBAR_VISIBLE";
	
	public static final String POSTED_REMINDER_NOTE_ITEM_TOOLBAR_VISIBLE = "POSTED_REMINDER_NOTE_ITEM_TOOLBAR_VISIBLE";	
	
	public static final String POSTED_PHONE_ITEM_TOOLBAR_VISIBLE = "POSTED_PHONE_ITEM_TOOLBAR_VISIBLE";		
	
	// calendar toolbar options
	public static final String FRAME_CALENDAR_TOOLBAR_VISIBLE = "FRAME_CALENDAR_TOOLBAR_VISIBLE";
	
	// rmi options
	public static final String RMI_REGISTRY_PORT = "RMI_REGISTRY_PORT";
	
	// toolbar options
	public static final String TOOLBAR_STYLE = "TOOLBAR_STYLE";
	
	/**
	 * TOOLBAR_STYLE, TOOLBAR_MODIFIED and TOOLBAR_LAYOUT have no defaults in OptionsDefaults.
	 */
	public static final String TOOLBAR_MODIFIED = "TOOLBAR_MODIFIED";
	
	public static final String TOOLBAR_LAYOUT = "TOOLBAR_LAYOUT";
	
	// navigation bar options
	public static final String NAVBAR_VISIBLE_FOLDERS = "NAVBAR_VISIBLE_FOLDERS";
	
	public static final String NAVBAR_INVISIBLE_FOLDERS = "NAVBAR_INVISIBLE_FOLDERS";
	
	/** @deprecated not in use */
	public static final String NAVBAR_THEME_NAME = "NAVBAR_THEME_NAME";
	
	/**
	 * Joined with SEPARATOR, a toolbar name below and this key give keys such as
	 * TOOLBAR_MAIN.TOOLBAR_ROW.
	 */
	public static final String TOOLBAR_ROW = "TOOLBAR_ROW";
	
	public static final String TOOLBAR_LOCATION_AT_ROW = "TOOLBAR_LOCATION_AT_ROW";
	
	public static final String TOOLBAR_MAIN = "TOOLBAR_MAIN";
	
	public static final String TOOLBAR_ITEM_CONTEXT = "TOOLBAR_ITEM_CONTEXT";
	
	public static final String TOOLBAR_FOLDER_CONTEXT = "TOOLBAR_FOLDER_CONTEXT";
	
	public static final String TOOLBAR_QUICK_VIEWER = "TOOLBAR_QUICK_VIEWER";
	
	//quick viewer options
	public static final String QUICK_VIEWER = "QUICK_VIEWER";
	
	// separation between words in full keys	
	public static final String SEPARATOR = ".";

	/**
	 * NOTIFY_FRAME and HELP_FRAME are window identifiers like those at the top of the class,
	 * declared here after SEPARATOR.
	 */
	public static final String NOTIFY_FRAME = "NOTIFY_FRAME";

	public static final String HELP_FRAME = "HELP_FRAME";
	
	/** @deprecated not in use */
	public static final String NAV_BAR_VISIBLE = "NAV_BAR_VISIBLE";
	
	/**
	 * AUTOSIZE_ALLOWED and FIRST_THEN_LAST_OPTION default to true in OptionsDefaults, while
	 * LAST_THEN_FIRST_OPTION has no default there.
	 */
	public static final String AUTOSIZE_ALLOWED =  "AUTOSIZE_ALLOWED";
	
	public static final String FIRST_THEN_LAST_OPTION = "FIRST_THEN_LAST_OPTION";
	
	public static final String LAST_THEN_FIRST_OPTION = "LAST_THEN_FIRST_OPTION";	
	
	/**
	 * Both save-path keys default to Utils.USER_HOME in OptionsDefaults.
	 */
	public static final String LAST_ITEM_SAVING_PATH = "LAST_ITEM_SAVING_PATH";
	
	public static final String LAST_ATTACHMENT_SAVING_PATH = "LAST_ATTACHMENT_SAVING_PATH";
}

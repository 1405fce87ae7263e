package com.novell.gw.jclient.application.commands;

/**
 * The Interface Commands contains all constants
 * used to identify actions within the commandbroker.
 * 
 */
public interface Commands
{
    
    /** A folder has been selected */
    public static final int FOLDER_SELECTED = 10;
    
    /** A Groupwise item has been selected */
    public static final int GWITEM_SELECTED = 20;
    
    /** An attachment has been highlighted */
    public static final int ATTACHMENT_FOCUSED = 30;
    
    /** A folder has been double clicked */
    public static final int FOLDER_DOUBLE_CLICKED = 40;
    
    /** An attachment has been selected */
    public static final int ATTACHMENT_SELECTED = 50;
    
    //the selected date has changed
    public static final int SELECTED_DATE_CHANGED = 70;
    
    //refresh calendar items
    public static final int CALENDAR_ITEMS_REFRESH = 80;
    
    //refresh state of calendar toolbar on calendar item selected
    public static final int CALENDAR_TOOLBAR_CHANGED = 81;

    //rebuild calendar toolbar and calendar items list
    public static final int CALENDAR_REBUILD = 85;
    
    //update calendar panels on change of the calendar time zone
    public static final int CALENDAR_TIME_ZONE_CHANGED = 86;

    //update calendar panels on change of the workstation time zone
    public static final int WORKSTATION_TIME_ZONE_CHANGED = 87;
    
    /**
     * Like every value in this interface, 90 must differ from all the others, because the broker
     * tells commands apart by number alone. These are compile-time constants, so classes that use
     * them hold the literal; after changing one, recompile every user.
     */
    public static final int WEEKLY_SIZE_CHANGED = 90;

    //add selected addressbook entries to the specified recipients field
    public static final int ADDRESS_BOOK_SEND_RECIPIENTS = 100;
    
    public static final int ADDRESS_BOOK_RECIPIENTS_SELECTED = 110;
    
    //show (select) specified page in the options dialog
    public static final int OPTIONS_SHOW_PAGE = 120;
    
    //apply changes made on option panel and close the dialog 
    public static final int OPTIONS_OK = 130;
    
    //apply changes made on option panel 
    public static final int OPTIONS_APPLY = 140;

    //changes on options done... so Apply and OK button must be enabled 
    public static final int OPTIONS_VALUE_CHANGED = 150;
    
    //options have been saved
    public static final int OPTIONS_SAVED = 160;
    
    //a page in the options dialog has been selected
    public static final int OPTIONS_PAGE_SELECTED = 170;

    //options panel close event activated
    public static final int OPTIONS_CLOSE = 180;

    //refresh open folders in folders tree
    public static final int REFRESH_TREE = 200;

    //add new extension mapping
    public static final int OPTIONS_EXTENSIONS_ADD = 210;
    
    //edit extension mapping
    public static final int OPTIONS_EXTENSIONS_EDIT = 220;
    
    //remove extension mapping
    public static final int OPTIONS_EXTENSIONS_REMOVE = 230;

    //address book items have been selected
    public static final int ADDRESS_BOOK_ITEMS_SELECTED = 240;

    //called to check if recipients list is empty
    public static final int RECIPIENTS_LIST_EMPTY = 250;
    
    //called to update recipients list
    public static final int RECIPIENTS_LIST_ENTRY_CHANGED = 260;

    //called if the address book selection does not contain usable items
    public static final int ADDRESS_BOOK_NO_ITEM_SELECTED = 270;
    
    //an entry in the shared list table has been selected
    public static final int SHARED_LIST_TABLE_SELECT_ITEM = 280;
    
    /**
     * The printing commands take 290, 295 and 300; because 295 is off the step of ten, only single
     * numbers remain free between them.
     */
    public static final int PRINTING_FORM_CHANGED = 290;
    
    public static final int PRINTING_FINISHED = 295;
    
    public static final int PRINTING_ITEM_CHANGED = 300;

    // for rules management
    public static final int RULE_SELECTION_CHANGED = 310;
    /**
     * The rule commands use 310 to 335, with 335 taken by VACATION_RULE_NULL, so a new rule
     * command here needs 311 to 319, 321 to 329 or 331 to 334.
     */
    public static final int RULE_TABLE_EMPTY = 320;
    public static final int RULE_SYNC_FINISHED = 330;
    public static final int VACATION_RULE_NULL = 335;

    public static final int ALARM_COMMAND = 340;
    
    public static final int QUICKVIEWERPANE_SHOW = 350;
    
	public static final int DIRECTORY_SELECTED = 360;
	
	public static final int RECIPIENTS_LIST_ENTRY_SELECTED = 370;
	
	public static final int MOVE_ENTRY_TO_RECIPIENTS_LIST = 380; 

	public static final int REMOVE_ENTRY_FROM_RECIPIENTS_LIST = 390;

	public static final int FILTER_CHANGED = 400;
	
    /**
     * Values rise down the file; 410 and 420 are unused between FILTER_CHANGED at 400 and this one
     * at 430.
     */
    public static final int MULTIPLE_ITEMS_SELECTED = 430;
    
    /**
     * Written without modifiers, but interface fields are implicitly public static final, so this
     * is a constant like the rest. While it is declared, 440 is taken and must not be reused.
     */
    @Deprecated int CE_ITEM_SELECTED = 440;
    
    public static final int CE_ITEM_EDIT = 450;

    public static final int CE_ITEM_DELETE = 460;

    public static final int NO_ITEMS_SELECTED = 470;

    public static final int NEW_WINDOW_CREATED = 480;

    public static final int WINDOW_CLOSED = 490;

    /**
     * The numbers jump from 490 to 540 here; 500 to 530 are not used in this interface.
     */
    public static final int REPAINT_FOLDERS_TREE = 540;

    public static final int DIRTY_COMPOSITION = 550;

    /*
     *  The composed message has been changed by the spell check.
     */
    public static final int DIRTY_SPELL_CHECK_COMPOSITION = 560;
    
    // Header text size on option panel is changed
    public static final int HEADER_TEXT_SIZE_CHANGED = 590;

    
    public static final int EMB_HEADER_TEXT_SIZE_CHANGED = 620;
    
    public static final int SHOW_HYPERLINK = 630;

    public static final int ALIGN_COLONS = 640;
    
    public static final int REFRESH_QUERY_FOLDER_STOPPED = 650;
    
    public static final int REFRESH_QUERY_FOLDER_STARTED = 660;
    
    public static final int REFRESH_QUERY_FOLDER_FINISHED = 670;
    
    public static final int BUSY_SEARCH_TIME_BLOCK_INFO = 680;
    
    public static final int BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED = 690;
    
    public static final int ADDRESS_SELECTOR_CLOSED = 700;

    public static final int ACTION_SHOW_HIDE_QUICKVIEWER = 710;

    public static final int ACTION_LONG_SHORT_FOLDER_TREE = 720;
    
    public static final int ACTION_SWITCH_CACHING_PERFORMED = 730;

    public static final int ACTION_SWITCH_ONLINE_PERFORMED = 740;

    public static final int PROXY_DATA_STORE_INSTALLED = 750;

    public static final int ACTION_ATTACH_FILE_PERFORMED = 760;

    public static final int ACTION_BUSYSEARCH_PERFORMED = 770;

    public static final int ACTION_PLAIN_TEXT_PERFORMED = 780;
    
    public static final int ACTION_HTML_TEXT_PERFORMED = 790;
    
    /*
     * Client has switched to Online/Cached mode
     */
    public static final int STORE_MODE_CHANGED = 800;

    /*
     * Folder tree is reloaded after the folder/folders refresh is finished.
     */
    public static final int RELOAD_TREE = 810;

    /*
     *  Number of the items in item list is changed.
     */    
    
    public static final int ITEM_LIST_COUNT_CHANGED = 820;

    /*
     *  Sync of the particular folder started.
     */   
    
    public static final int SYNC_STARTED = 830;

    /*
     *  Sync of the particular folder is stopped.
     */        
    public static final int SYNC_FINISHED = 840;
    
    /*
     * This command is posted when the StatusPanel is hidden / shown    
     */
    public static final int STATUS_WINDOW_HIDED = 850;
    public static final int STATUS_WINDOW_SHOWED = 860;

    // Command for selecting a table item
    public static final int SELECT_TABLEITEM = 870;

    public static final int ATTACHMENTS_SELECTED = 880;

    /*
     *  Switch attachment window from top to a bottom of message composition or vice versa    
     */
    public static final int ACTION_SWITCH_ATTACHMENT_WINDOW = 890;

    /*
     *  Change quick viewer toolbars from the combined to shared one and vice versa    
     */    
    public static final int ACTION_SWITCH_QV_TOOLBAR = 900;
    
    public static final int SYNC_CANCELED = 910;
    
    public static final int OPEN_MESSAGE_ATTACHMENT = 920;
    
    public static final int EXIT_APPLICATION = 930;
    
    public static final int ACTION_HIDE_SYSTEM_ATTACHMENTS = 940;

    /*
     * Identifier for the command posted when rules are selected
     */
    public static final int RULES_ROW_SELECTED = 950;
    
    /*
     * Identifier for the command posted when folders from the organise folder dialog are selected
     */
    public static final int FOLDER_LIGHT_SELECTED = 960;
    
    public static final int RULE_ACTION_CREATED = 970;

    public static final int UPDATE_RULE_LIST = 980;
    
    public static final int RULE_ACTION_EDITED = 990;
    
	public static final int CE_ITEM_ADD = 1000;

	public static final int COLUMN_STRUCTURE_CHANGED = 1010;

	public static final int COLUMN_SORT_CHANGED = 1020;
	
	public static final int OPEN_ATTACHMENT = 1030;
	
	public static final int UPDATE_GROUPWISE_ADDRESS_BOOK = 1040;

    public static final int SELECTED_COUNT_CHANGED = 1050;
	
	public static final int FOLDER_ITEM_LIST_CHANGED = 1060;
	
	public static final int MAINFRAME_CONTROLLER_SELECTED = 1070;
	
	public static final int GRAB_TABLE_FOCUS = 1080;

	/*
	 * Identifier for the command called for ItemListView to open a folder
	 */
	public static final int OPEN_FOLDER = 1090;
	
	/**
	 * 1115 lies off the step of ten, between OPEN_FOLDER at 1090 and ADD_RECIPIENT_TO at 1130; a
	 * new value must be checked against such odd numbers too, not only the tens.
	 */
	public static final int ACTION_SET_ALL_DATE_EVENT_PERFORMED = 1115;
	
	public static final int ADD_RECIPIENT_TO = 1130;

    public static final int EDITABLE_COMPONENT_SELECTED = 1160;

    public static final int EDITABLE_COMPONENT_DESELECTED = 1170;

    public static final int CREATE_FOLDER_TYPE_CHANGED = 1180;
    
    public static final int REFRESH_ADDRESS_BOOK = 1190;
    
    public static final int CONTACTS_FOLDER_ADDRESS_BOOK_CHANGED = 1200;

    public static final int FOLDER_SETTINGS_CHANGED = 1210;
    
    public static final int SYNC_UPDATE = 1220;
    
    //Identifier for zoom in action
    public static final int ZOOM_IN_PERFORMED = 1230;
    
    //Identifier for zoom out action
    public static final int ZOOM_OUT_PERFORMED = 1240;

    //Identifier for zoom reset action
    public static final int ZOOM_RESET_PERFORMED = 1250;

    //Identifier for switching main toolbar
    public static final int ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED = 1260;

    public static final int CE_ITEM_PASTE = 1270;

    public static final int CE_ITEM_COPY = 1280;

    public static final int CE_ITEM_CUT = 1290;

    public static final int CE_ITEM_SELECT_ALL = 1300;

    //Identifier for the command to check posted (copied) state of a quickly created calendar item
    public static final int QUICK_CREATE_POSTED_CALENDAR_ITEM = 1310;

    public static final int SEARCHABLE_COMPONENT_SELECTED = 1320;

    public static final int EXTERNAL_BROWSER_SELECTED = 1330;
    
    public static final int ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR = 1340;
    
    // Open GroupWise frame mode selected (Item Contents)
    public static final int OPEN_FRAME_SHOW_ITEM_CONTENT = 1350;

    // Open GroupWise frame mode selected (Properties)
    public static final int OPEN_FRAME_SHOW_PROPERTIES = 1360;

    public static final int RECIPIENT_SELECTED = 1370;
    
    public static final int CUSTOMIZE_TOOLBAR = 1380;
    
    public static final int RESET_TOOLBAR = 1390;
    
    /**
     * The value is 1401, not 1400, so a search for multiples of ten would miss it; 1400 itself is
     * unused.
     */
    public static final int ITEM_CATEGORY_PROPERTIES_CHANGED = 1401;
    
    public static final int ITEM_DELETE_KEY_CHANGED = 1410;

    public static final int ACTION_SHOW_HIDE_FOLDER_LIST = 1420; 
	
	public static final int REFRESH_NAVBAR = 1430;
	
	/**
	 * Constants for started or finished toolbar customization process.
	 */
	public static final int START_TOOL_BAR_CUSTOMIZATION_MODE = 1450;
	public static final int FINISH_TOOL_BAR_CUSTOMIZATION_MODE = 1460;

	public static final int FOLDER_CREATED = 1470;
	
	/**
	 * The notification commands run from 1480 to 1580 in steps of ten, except that 1560 is skipped
	 * between CLOSE_ALL_NOTIFICATION_DIALOGS at 1550 and CHECK_NOTIFICATIONS at 1570.
	 */
	public static final int EXITING_NOTIFY = 1480;
	public static final int NEW_ITEM_ARRIVED = 1490;
	public static final int NEW_ITEM_GONE = 1500;
	public static final int NOTIFICATIONS_SELECTED = 1510;
	public static final int NUMBER_OF_NOTIFICATIONS_CHANGED = 1520;
	
	public static final int NOTIFY_FOLDER_LIST_CHANGED = 1530;
	public static final int NOTIFY_CHECK_FOR_MAIL_PERIOD_CHANGED = 1540;
	
	public static final int CLOSE_ALL_NOTIFICATION_DIALOGS = 1550;
	public static final int CHECK_NOTIFICATIONS = 1570;
	public static final int ENABLE_PLUS_MINUS_BTN = 1580;

	public static final int PANEL_TEMPLATE_CREATED = 1590;
	public static final int PANEL_TEMPLATE_DELETED = 1600;
	public static final int PANEL_TEMPLATES_CHANGED = 1610;
	public static final int PANEL_TEMPLATE_CHANGED = 1620;

	/**
	 * The numbers carry no order of events: CLIENT_CLOSED is 1710, lower than CLIENT_STARTED at
	 * 1720.
	 */
	public static final int CLIENT_CLOSED = 1710;
	public static final int CLIENT_STARTED = 1720;

	public static final int NOTIFY_TRAY_ICON_VISIBILITY_CHANGED = 1730;

    public static final int NOTIFICATION_ENABLEMENT_CHANGED = 1740;
    
	/**
	 * 1745 splits the gap between 1740 and 1750; only 1741 to 1744 and 1746 to 1749 are left
	 * there.
	 */
	public static final int ENABLE_NOTIFY_ACTIONS = 1745;

	/**
	 * 1750 to 1752 are consecutive, so nothing can be added between these drag commands; a related
	 * command needs a number outside that run.
	 */
	public static final int ITEM_DROPPED_INTO_FOLDERS_TREE = 1750;
	public static final int ITEM_DRAGGED_OUT_OF_FOLDERS_TREE = 1751;
	public static final int ITEM_DRAGGED_TO_SENSITIVE_EDGE = 1752;

	/**
	 * 1760 and 1761 are consecutive; 1762 to 1769 are still free before REFRESH_TABLE at 1770.
	 */
	public static final int BROWSER_PANEL_DOCUMENT_LOADED = 1760; 
	public static final int BROWSER_PANEL_DOCUMENT_LOADING = 1761; 
	
	public static final int REFRESH_TABLE = 1770;
	
	public static final int TOGGLE_BOLD = 1780;
	public static final int TOGGLE_ITALIC = 1790;
	public static final int TOGGLE_UNDERLINE = 1800;
	public static final int NORMAL_FONT = 1810;
	public static final int RELOAD_WEB_PROXY_OPTIONS = 1820;
	
	public static final int ACTION_SHOW_HIDE_NAV_BAR = 1830;
	public static final int ACTION_CHANGE_QUICKVIEWER_LOCATION = 1840; 
	
	public static final int ACTION_SHOW_HIDE_MAIN_MENU = 1850;
	
	public static final int PANEL_SELECTED = 1860;
	
	public static final int GWITEM_MARKED_READ_LATER = 1870;
	
	public static final int DATE_TIME_OPTIONS_CHANGED = 1880;
	
	public static final int WEB_PAGE_LOADED= 1890;
	public static final int WEB_PAGE_LOAD = 1900;
	/**
	 * 1901 follows WEB_PAGE_LOAD at 1900 directly; 1902 to 1909 remain free before
	 * EDITABLE_COMPONENT_EDITED at 1910.
	 */
	public static final int WEB_PAGE_ENCODING_PROMPT = 1901;		
	/** EDITABLE_COMPONENT_EDITED: when the editable component has changed */
	public static final int EDITABLE_COMPONENT_EDITED = 1910;

	public static final int REFRESH_CONTACT_TABLE = 1920;

    /** CONTACT_ITEM_SELECTED: when the address list item selected */
	public static final int CONTACT_ITEM_SELECTED = 1930;

	public static final int PERSONALIZE_PANEL_SAVE_PERFORMED = 1940;
	
	public static final int ITEM_LIST_REFRESHED = 1950;
	
	public static final int TEXT_SEARCH_PERFORMED = 1960;

	/** ILTREE_FOCUS_GAINED: when the item list tree has gained the focus */
	public static final int ILTREE_FOCUS_GAINED = 1980;
    
	public static final int APPOINTMENT_ACCEPT_LEVEL_CHANGED = 1990;

	public static final int AUTOSIZE_ALL_DAY_EVENTS_PANE = 2000;
    public static final int REFRESH_HTML_PLAIN_MODE = 2010;
    
    /**
     * 2030 is skipped: this command is 2020 and OPENING_FOLDER_STARTED is 2040.
     */
    public static final int COMPOSE_ITEM_SELECTED = 2020;
    
    public static final int OPENING_FOLDER_STARTED = 2040;
    
    public static final int NUMBER_OF_UNREAD_ITEMS_CHANGED = 2050;
    
    /** FOLDER_DELETED: when a folder has been deleted */
    public static final int FOLDER_DELETED = 2060;

	/** ITEM_LIST_VIEW_SELECTED: when the item list view is selected */
    public static final int ITEM_LIST_VIEW_SELECTED = 2070;
	
	/** CALENDAR_ITEM_LIST_INVALIDATED: when the calendar item list is invalidated */
    public static final int CALENDAR_ITEM_LIST_INVALIDATED = 2080;
	
	/** ITEM_SELECTED: when an item is selected */
    public static final int ITEM_SELECTED = 2090;
    
    /** ITEM_LIST_CHANGED: when the item list has changed */
    public static final int ITEM_LIST_CHANGED = 2100;

    /** HIDE_COMPLETED_ITEMS state is changed */
    public static final int HIDE_COMPLETED_ITEMS_VALUE_CHANGED = 2110;

    /** START_DAYS_CHANGED: when the start days have changed */
    public static final int START_DAYS_CHANGED = 2120;
    
};

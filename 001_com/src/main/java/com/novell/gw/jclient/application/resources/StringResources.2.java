package com.novell.gw.jclient.application.resources;

/*
 * Static string resource fields for labels, dialogs, file chooser text, color
 * choosers and menus.
 */
public class StringResources {

	/**
	 * Every field here is public, static and not final, and each starts as the same placeholder
	 * text. Anything that reads a field before it has been assigned gets and shows that
	 * placeholder. Keep them non-final: a static final String set from a constant is copied into
	 * every class that reads it at compile time, so a later assignment would never reach those
	 * readers. All the initializers are the same string literal, and the JVM interns it to one
	 * String object. Until they are assigned, every field is both equals() and == to every other,
	 * so matching by value or by reference cannot tell two resources apart. Comparing a field
	 * against the placeholder text is the only check that shows it has not been assigned.
	 */
	public static String RADIO_BUTTON_FREE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String RADIO_BUTTON_TENTATIVE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String RADIO_BUTTON_BUSY = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String RADIO_BUTTON_OUT_OF_OFFICE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String TEXT_AREA_COMMENT_LABEL = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String CHECK_BOX_DELETE_ITEM = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String WAITING_FOR_USER_INPUT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String SEARCH_FAILED_WAITING_FOR_USER_INPUT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String SEND_RETRIEVE_NOVELL_GROUPWISE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String GROUPWISE_REQUESTS_FINISHED = "!!!!! UNDEFINED RESOURCE !!!!!";
	// display settings
	public static String DISPLAY_SETTINGS_SAVE_AS = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DISPLAY_SETTINGS_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DISPLAY_SETTINGS_DESCRIPTION = "!!!!! UNDEFINED RESOURCE !!!!!";
	// filter feedback
	public static String FILTER_FEEDBACK = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILTER_FEEDBACK_YES = "!!!!! UNDEFINED RESOURCE !!!!!";;
	public static String FILTER_FEEDBACK_NO = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String FILTER_FEEDBACK_CLEAR = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String NO_ITEMS_WERE_FOUND = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String MODIFY_YOUR_FILTER = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String ACTION_SET_DATE = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String ACTION_RECURING_DATE = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String NO_ITEM = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String MAIL_AND_PHONE = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String MANUAL_DELETE_AND_ARCHIVE = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String AUTO_DELETE_AFTER_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String AUTO_ARCHIVE_AFTER_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DAYS_L = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String APPOINTMENT_TASK_AND_REMINDER_NOTE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String MANUAL = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String CLEANUP = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FOLDER_D = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FORCE = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String DEFAULT_ACTIONS = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String GROUPWISE_CLASSIC = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String INTERNET_STANDARD = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String SEPARATOR_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	// email reply
	public static String TYPE_MY_REPLY_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String HTML_ENHANCED = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String TOP = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String BOTTOM = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String INCLUDE_HEADERS = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String MORE_COLUMNS = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String SHOW_HIDDEN_FILES = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String SHOW_HIDDEN_FILES_AND_DIRECTORIES_IN_OPEN_SAVEAS_DIALOGS = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String SELECT_THE_FOLDER_YOU_WANR = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String CREATE = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String ENTER_THE_NAMES_OF_PEOPLE = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String RIGHT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String LEFT = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String MOVE_LEFT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String MOVE_RIGHT = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String FOLDERS_D = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String MORE_FOLDERS_D = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String HIDE_ITEMS_NOT_IN_TASKLIST = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String REMEMBER_QUICKVIEWER_VISIBILITY = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DISPLAY_QUICKVIEWER = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String YOU_SHARE_LIST_IS_EMPTY = "!!!!! UNDEFINED RESOURCE !!!!!";
	// reply options
	public static String REPLY_TO_ORIGINAL_DISCUSSION_TOPIC = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String REPLY_TO_SELECTED_SUBJECT = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String REPLY_PRIVATELY_OUTSIDE_DISCUSSION = "!!!!! UNDEFINED RESOURCE !!!!!";

	/**
	 * Both reply targets share one value until assigned, so the two choices can only be told apart
	 * by position, not by label.
	 */
	public static String TO_SENDER_ONLY = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String TO_ALL_SENDER_AND_RECIPIENTS = "!!!!! UNDEFINED RESOURCE !!!!!";

	// fonts
	public static String DEFAULT_FONT_LINUX = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DEFAULT_FONT_MAC = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DEFAULT_FONT_WINDOWS = "!!!!! UNDEFINED RESOURCE !!!!!";

	/**
	 * Sizes are held as text like every other field, so a caller must parse them before use. The
	 * placeholder is not numeric, so Integer.parseInt on an unassigned size throws
	 * NumberFormatException instead of returning a default.
	 */
	public static String DEFAULT_FONT_SIZE_LINUX = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DEFAULT_FONT_SIZE_MAC = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DEFAULT_FONT_SIZE_WINDOWS = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String UNABLE_TO_SHARE_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String THE_GROUP_IS_BEING_EXPANDED = "!!!!! UNDEFINED RESOURCE !!!!!";

	// file chooser strings
	public static String FILE_CHOOSER_LOOK_IN = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_FILE_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_FILES_OF_TYPE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_UP_FOLDER_TOOLTIP = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_HOME_FOLDER_TOOLTIP = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_NEW_FOLDER_TOOLTIP = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_LIST_VIEW_TOOLTIP = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_DETAILS_VIEW_TOOLTIP = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_ALL_FILES = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_SAVE_BUTTON_TOOLTIP = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_OPEN_BUTTON_TOOLTIP = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_CANCEL_BUTTON_TOOLTIP = "!!!!! UNDEFINED RESOURCE !!!!!";
	// file details headers
	public static String FILE_CHOOSER_FILE_NAME_HEADER_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_FILE_SIZE_HEADER_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_FILE_TYPE_HEADER_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_FILE_DATE_HEADER_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_FILE_ATTR_HEADER_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String PERSON = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_DELETE_FILE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_FILES = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_FILTER_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String FILE_CHOOSER_FOLDERS = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String FILE_CHOOSER_NEW_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String FILE_CHOOSER_FOLDER_NAME_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String FILE_CHOOSER_OPEN = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String FILE_CHOOSER_SELECTION_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	// rename action
	public static String FILE_CHOOSER_RENAME_FILE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_RENAME_FILE_TO = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_RENAME_ERROR_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DUPLICATE_WORD = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String PUNCTUATION_PROBLEM = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String BYSY_SEARCH_NO_VALID_USERS = "!!!!! UNDEFINED RESOURCE !!!!!";
	/**
	 * While unassigned, AM and PM hold the same value. Any time text built from them then shows
	 * the placeholder in place of the marker, and morning and afternoon times read alike.
	 */
	public static String AM = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String PM = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String PRINT_HEADER = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String HTML_ONLY_WARNING = "!!!!! UNDEFINED RESOURCE !!!!!";
	// color chooser strings
	public static String HSB_RED_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String HSB_BLUE_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String HSB_GREEN_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String HSB_BRIGHTNESS_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String HSB_SATURATION_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String HSB_HUE_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String HSB_NAME_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String SAMPLE_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";

	// RGB panel
	public static String RGB_NAME_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String RGB_BLUE_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String RGB_GREEN_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String RGB_RED_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";

	// swatches panel
	public static String SWATCHES_RECENT_TEXT_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String SWATCHES_NAME_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String PREVIEW_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String SATURATION_TEXT_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String VALUE_TEXT_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String HUE_TEXT_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String GREEN_TEXT_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String RED_TEXT_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String BLUE_TEXT_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String COLOR_NAME_TEXT_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String MAIN = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String TOOLBAR = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String ITEM_CONTEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FOLDER_CONTEXT = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String DRAG_ITEMS_HERE_TO_ADD_THEM_TO_THE_TASKLIST = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String TYPE_HERE_TO_ADD_A_NEW_TASKLIST_ITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String SHOW_IN_TASKLIST = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String READ_NEXT_AFTER_ACCEPT_DECLINE_OR_DELETE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String PLACE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String PRINT_PLACE = "!!!!! UNDEFINED RESOURCE !!!!!";
	// web renderer properties
	public static String WEB_RENDERER_VERSION = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String WEB_RENDERER_COPYRIGHT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String WEB_RENDERER_HOMEPAGE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String WEB_RENDERER_LICENSED = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String VIEW_SOURCE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String ERROR_COULD_NOT_INSERT_ATTACHMENTS_LIST = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String ERROR_WHILE_READING_ATTACHMENT_FILE = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String GROUPWISE_ERROR = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String UNEXPECTED_EXCEPTION = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String RENAME_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String CURRENT_NAME_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String NEW_NAME_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	/**
	 * The three choice labels are equal until assigned. If an option is picked by matching its
	 * label text rather than its position, the first of the three always matches.
	 */
	public static String ABORT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String RETRY = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String IGNORE = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String DISPLAY_OR_HIDE_FOLDER_LIST = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DISPLAY_OR_HIDE_QUICK_VIEWER = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String TOOLTIP_SHOW_HIDE_MAIN_MENU = "!!!!! UNDEFINED RESOURCE !!!!!";
	// navigation bar
	public static String TOOLTIP_NAVBAR_OPTIONS = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String ACTION_CUSTOMIZE_NAVBAR = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String ACTION_CUSTOMIZE_NAVBAR_D = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String ACTION_DISPLAY_MAIN_MENU = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String ACTION_HIDE_MAIN_MENU = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String ACTION_SELECT_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String LABEL_COLOR_THEMES = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String LABEL_NAVBAR_DESC_LINE1 = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String LABEL_NAVBAR_DESC_LINE2 = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String LABEL_FOLDER_LIST = "!!!!! UNDEFINED RESOURCE !!!!!";
	// categories
	public static String CATEGORY = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String CATEGORIES = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String EDIT_CATEGORIES = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String NEW_CATEGORY = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String PRIMARY = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String COLOR_SAMPLE = "!!!!! UNDEFINED RESOURCE !!!!!";

	// toolbar display options
	public static String PICTURE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String TOOLBAR_BUTTON_STYLE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String PICTURE_AND_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String PICTURE_AND_SELECTED_TEXT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DISPLAY_OPTIONS = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String SINGLE_ROW_OF_BUTTONS_ONLY = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String MULTIPLE_ROW_OF_BUTTONS = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String SHOW_ITEM_CONTEX_TOOLBAR = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String SHOW_FOLDER_CONTEX_TOOLBAR = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String SHOW = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String CUSTOMIZE = "!!!!! UNDEFINED RESOURCE !!!!!";
}

package com.novell.gw.jclient.application.resources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Scanner;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Holds the client's string resources. Each string resource starts out as
 * UNDEFINED_RESOURCE.
 */

public class StringResources {

	
	/**
	 * Pairs a mnemonic character with its index. Both fields are private and assigned only in the
	 * constructor, so an instance does not change after it is created. The index is kept exactly
	 * as given. Nothing checks it against the length of any string, and a negative index is
	 * accepted.
	 */
	private static class MnemonicInfo {
		private char mnemonic ;
		private int mnemonicIndex ;
		public MnemonicInfo(char theMnemonic, int theMnemonicIndex) {
			mnemonic = theMnemonic;
			mnemonicIndex = theMnemonicIndex;
		}
		public char getMnemonic() {
			return mnemonic;
		}
		public int getMnemonicIndex() {
			return mnemonicIndex;
		}
		
	}
	/**
	 * One logger for the whole class, named after StringResources so its output can be filtered
	 * under that category.
	 */
	private static Logger  logger = Logger.getLogger(StringResources.class); 	

	/**
	 * Static, so one map is shared by every caller. HashMap is not synchronized, so writes from
	 * more than one thread need outside locking. Each key holds one entry. Putting the same key
	 * again replaces the earlier MnemonicInfo, and looking up a key that was never put returns
	 * null. HashMap also accepts a null key.
	 */
	static private Map<String, MnemonicInfo> STRING_MNEMONICS = new HashMap<String, MnemonicInfo>();
   
    /**
     * Bundle base name written as a slash-separated path under this package. It and the test
     * bundle name below differ only by the "_test" suffix, so moving the lang directory means
     * updating both.
     */
    private static final String STRING_RESOURCE_BUNDLE_NAME = "com/novell/gw/jclient/application/resources/lang/GWClient"; 

    private static final String TEST_STRING_RESOURCE_BUNDLE_NAME = "com/novell/gw/jclient/application/resources/lang/GWClient_test";
    /**
     * Marker that every string field below starts with. It is a static final String set from a
     * literal, so it is a compile-time constant. Its value is inlined into each initializer, and
     * moving this declaration elsewhere in the class would not change what the fields start with.
     * A field that still shows this text at run time was never reassigned. A translation that
     * happened to equal this text could not be told apart from an unassigned field.
     */
    private static final String UNDEFINED_RESOURCE = "!!!!! UNDEFINED RESOURCE !!!!!";
    
    /**
     * These are public, static and not final so each one can be reassigned after the class loads.
     * Because they are not compile-time constants, other classes read the current value at run
     * time rather than a copy fixed when they were built. A read before assignment returns the
     * marker above. Nothing here coordinates a thread assigning a field with another thread
     * reading it.
     */
    public static String ABOUT_NOVELL_GROUPWISE_CLIENT = UNDEFINED_RESOURCE;
    public static String PROGRAM_RELEASE_C = UNDEFINED_RESOURCE;
    public static String USERNAME_C = UNDEFINED_RESOURCE; 
    public static String POST_OFFICE_C = UNDEFINED_RESOURCE;
    public static String TCPIP_ADDRESS_C = UNDEFINED_RESOURCE;
    public static String TCPIP_PORT_C = UNDEFINED_RESOURCE; 
    public static String PATH_TO_POST_OFFICE_C = UNDEFINED_RESOURCE; 
    public static String JAVA_RUNTIME_VERSION_C = UNDEFINED_RESOURCE;
    public static String PLATFORM_C = UNDEFINED_RESOURCE;

    public static String ADDRESS_SELECTOR = UNDEFINED_RESOURCE;  
    
    public static String SELECTED_C = UNDEFINED_RESOURCE;
    
    
    public static String NORMAL = UNDEFINED_RESOURCE;
    
    public static String PUT_ON_MENU = UNDEFINED_RESOURCE;
    public static String THIS_INSTANCE = UNDEFINED_RESOURCE;
    
    public static String ALL_INSTANCES = UNDEFINED_RESOURCE;
    
    public static String FROM_THIS_INSTANCE_FORWARD = UNDEFINED_RESOURCE;
    public static String ABOUT_GROUPWISE = UNDEFINED_RESOURCE;
    public static String COOL_SOLUTIONS_WEB_COMUNITY = UNDEFINED_RESOURCE;
    

    
    public static String ACCEPT = UNDEFINED_RESOURCE;
    public static String ACCEPT_TO = UNDEFINED_RESOURCE;
    public static String ACTION_ACCEPT = UNDEFINED_RESOURCE;
    public static String WITH_OPTIONS = UNDEFINED_RESOURCE;
    
    public static String GROUPWISE_CLIENT = UNDEFINED_RESOURCE;

    public static String ACCEPT_D = UNDEFINED_RESOURCE;
    public static String ACTION_ACCEPT_WITH_OPTIONS = UNDEFINED_RESOURCE;
    
    public static String COMMENTS_C = UNDEFINED_RESOURCE;
    
    public static String CATEGORY_D = UNDEFINED_RESOURCE;
    public static String FILTER_ALL_CATEGORIES = UNDEFINED_RESOURCE;
    public static String ARE_YOU_SURE_YOU_WANT_TO_DELETE_CATEGORIES = UNDEFINED_RESOURCE;
    public static String CONFIRM_CATEGORY_DELETE = UNDEFINED_RESOURCE;
    public static String TYPE_HERE_TO_ADD_NEW_CATEGORY = UNDEFINED_RESOURCE;
    
    
    public static String ADD_TO_FREQUENT_CONTACTS = UNDEFINED_RESOURCE;
    public static String ALIGN_COLONS = UNDEFINED_RESOURCE;
    public static String ATTACH_FILE_D = UNDEFINED_RESOURCE;
    public static String ATTACH_FILE = UNDEFINED_RESOURCE;
    public static String FILE_NOT_FOUND = UNDEFINED_RESOURCE;
    public static String OPEN_ATTACHMENT = UNDEFINED_RESOURCE;
    public static String SAVE_ATTACHMENT_D = UNDEFINED_RESOURCE;
    public static String SAVE_ATTACHMENT = UNDEFINED_RESOURCE;
    public static String SAVE_ATTACHMENT_FAILED = UNDEFINED_RESOURCE;
    public static String BUSY_SEARCH = UNDEFINED_RESOURCE;
    public static String ACTION_BUSY_SEARCH = UNDEFINED_RESOURCE;
    public static String SAVE_CHANGES_TO_THIS_ITEM_Q = UNDEFINED_RESOURCE;
    public static String CLOSE = UNDEFINED_RESOURCE;
    public static String HEADER_COLOR = UNDEFINED_RESOURCE;
    public static String HEADER_COLOR_D = UNDEFINED_RESOURCE;
    public static String HEADER_FONT_SIZE = UNDEFINED_RESOURCE;
    public static String HEADER_TEXT_COLOR = UNDEFINED_RESOURCE;
    public static String HEADER_TEXT_COLOR_D = UNDEFINED_RESOURCE;
    public static String CHANGE_ITEM_TO = UNDEFINED_RESOURCE;
    public static String CHANGE_TO = UNDEFINED_RESOURCE;
    public static String CLEAR_FILTER = UNDEFINED_RESOURCE;    
    public static String MORE_CATEGORIES_FILTER = UNDEFINED_RESOURCE;    
    public static String ACTION_MARK_COMPLETED = UNDEFINED_RESOURCE;
    public static String COPY = UNDEFINED_RESOURCE; 
    public static String ACTION_COPY = UNDEFINED_RESOURCE;
    public static String ACTION_COPY_TO = UNDEFINED_RESOURCE;
    
    public static String ACTION_ADD_D = UNDEFINED_RESOURCE;
    public static String NEW_BOOK_D = UNDEFINED_RESOURCE;
    public static String FILTER_D = UNDEFINED_RESOURCE; 
            
    public static String CUT = UNDEFINED_RESOURCE; 
    public static String ACTION_CUT = UNDEFINED_RESOURCE;
    public static String ACTION_DATE_DIFFERENCE = UNDEFINED_RESOURCE;
    
    public static String DECLINE = UNDEFINED_RESOURCE; 
    public static String ACTION_DECLINE = UNDEFINED_RESOURCE;
    public static String ACTION_DECLINE_WITH_OPTIONS = UNDEFINED_RESOURCE;
    public static String DELEGATE = UNDEFINED_RESOURCE;
    public static String ACTION_DELEGATE = UNDEFINED_RESOURCE;
    public static String ARE_YOU_SURE_YOU_WANT_TO_DELETE_ITEM = UNDEFINED_RESOURCE;
    public static String ARE_YOU_SURE_YOU_WANT_TO_DELETE_ITEMS = UNDEFINED_RESOURCE;
    public static String ADDRESS_BOOK_K_QUESTION = UNDEFINED_RESOURCE;
    public static String DELETING_THE_ADDRESS_BOOK_NAMED_Q = UNDEFINED_RESOURCE;
    public static String DELETE_ADDRESS_BOOK = UNDEFINED_RESOURCE;
    public static String DELETE_BOOK_D = UNDEFINED_RESOURCE;
    public static String ARE_YOU_SURE_YOU_WANT_TO_DELETE_FOLDER = UNDEFINED_RESOURCE;
    public static String ARE_YOU_SURE_YOU_WANT_TO_DELETE_ACCOUNT = UNDEFINED_RESOURCE;
    public static String CONFIRM_FOLDER_DELETE = UNDEFINED_RESOURCE; 
    public static String FOLDER_IS_NOT_SELECTED = UNDEFINED_RESOURCE;
    public static String NO_ITEM_IS_SELECTED = UNDEFINED_RESOURCE;
    public static String DELETE_MESSAGES = UNDEFINED_RESOURCE;
    public static String DELETE_SELECTED_MESSAGES_Q = UNDEFINED_RESOURCE; 
    public static String DELETE_AND_EMPTY = UNDEFINED_RESOURCE;
    public static String DELETE_MESSAGE = UNDEFINED_RESOURCE;
    public static String DELETE = UNDEFINED_RESOURCE; 
    
    public static String ACTION_DELETE = UNDEFINED_RESOURCE;
    public static String DELETE_SELECTED_MESSAGE_Q = UNDEFINED_RESOURCE;
    public static String DELETE_SENT_ITEM = UNDEFINED_RESOURCE;
    public static String ITEMS_EMPTIED_FROM_THE_TRASH = UNDEFINED_RESOURCE;
    public static String EMPTY_SELECTED_ITEMS = UNDEFINED_RESOURCE;
    public static String ACTION_EMPTY_SELECTED_ITEMS = UNDEFINED_RESOURCE;
     public static String EMPTY_TRASH = UNDEFINED_RESOURCE;
    public static String NOVELL_GROUPWISE = UNDEFINED_RESOURCE;
    public static String ARE_YOU_SURE_YOU_WANT_TO_EMPTY_TRASH = UNDEFINED_RESOURCE;
    public static String ARE_YOU_SURE_YOU_WANT_TO_EMPTY_JUNK_FOLDER = UNDEFINED_RESOURCE;
    public static String EXIT = UNDEFINED_RESOURCE; 
    public static String ACTION_EXIT = UNDEFINED_RESOURCE;
     public static String  EXPAND_GROUP  = UNDEFINED_RESOURCE; 
    public static String FORWARD = UNDEFINED_RESOURCE; 
    public static String ACTION_FORWARD_AS_ATTACHMENT = UNDEFINED_RESOURCE;
    public static String HELP_TOPICS = UNDEFINED_RESOURCE;
    public static String NOVELL_GROUPWISE_HOME_PAGE = UNDEFINED_RESOURCE;
    public static String PROPERTIES = UNDEFINED_RESOURCE; 
    public static String PROPERTIES_C = UNDEFINED_RESOURCE; 
    public static String PROPERTIES_P = UNDEFINED_RESOURCE;
    public static String ACTION_MARK_PRIVATE = UNDEFINED_RESOURCE;
    public static String ACTION_MARK_READ = UNDEFINED_RESOURCE;
    public static String READ_LATER = UNDEFINED_RESOURCE;
    public static String MOVE_TO_BOTTOM_OF_TASKLIST = UNDEFINED_RESOURCE;
    public static String MOVE_DOWN_IN_TASKLIST = UNDEFINED_RESOURCE;
    public static String MOVE_TO_TOP_OF_TASKLIST = UNDEFINED_RESOURCE;
    public static String MOVE_UP_IN_TASKLIST = UNDEFINED_RESOURCE;
    public static String MOVE_TO_ARCHIVE = UNDEFINED_RESOURCE;

    public static String MOVE = UNDEFINED_RESOURCE; 
    public static String BC = UNDEFINED_RESOURCE; 
    public static String CC = UNDEFINED_RESOURCE;
    public static String TO = UNDEFINED_RESOURCE;
    public static String NEW_APPT = UNDEFINED_RESOURCE; 
    public static String APPOINTMENT = UNDEFINED_RESOURCE; 
    public static String NEW_CONTACT = UNDEFINED_RESOURCE; 
    public static String NEW_DOCUMENT = UNDEFINED_RESOURCE;
    public static String NEW_DOCUMENT_REFERENCE = UNDEFINED_RESOURCE; 

    public static String NEW_DOCUMENT_VERSION = UNDEFINED_RESOURCE; 
    public static String NEW_FOLDER = UNDEFINED_RESOURCE; 
    public static String NEW_GROUP = UNDEFINED_RESOURCE; 
    public static String NEW_MAIL = UNDEFINED_RESOURCE;
    public static String MAIL = UNDEFINED_RESOURCE;

    public static String NEW_ORGANIZATION = UNDEFINED_RESOURCE; 

    public static String PHONE_MESSAGE = UNDEFINED_RESOURCE; 
    public static String POSTED_APPOINTMENT = UNDEFINED_RESOURCE; 
    public static String POSTED_ALL_DAY_EVENT = UNDEFINED_RESOURCE; 

    public static String POSTED_MAIL = UNDEFINED_RESOURCE; 
    public static String DISCUSSION_NOTE = UNDEFINED_RESOURCE; 
    public static String POSTED_TASK = UNDEFINED_RESOURCE; 
    public static String NEW_NOTE = UNDEFINED_RESOURCE; 
    public static String REMINDER_NOTE = UNDEFINED_RESOURCE; 
    public static String REMINDER = UNDEFINED_RESOURCE;
    public static String POSTED_REMINDER_NOTE = UNDEFINED_RESOURCE; 
    public static String NEW_RESOURCE = UNDEFINED_RESOURCE; 
    public static String NEW_TASK = UNDEFINED_RESOURCE; 
    public static String TASK = UNDEFINED_RESOURCE;
    public static String NEW_CONTACTS_FOLDER = UNDEFINED_RESOURCE; 
    public static String NEW_CONTACTS = UNDEFINED_RESOURCE; 
    public static String NEXT_ITEM = UNDEFINED_RESOURCE;
    public static String OPEN_ARCHIVE = UNDEFINED_RESOURCE;
    public static String OPEN = UNDEFINED_RESOURCE;
    public static String ACTION_OPEN = UNDEFINED_RESOURCE;
    public static String ACTION_OPTIONS = UNDEFINED_RESOURCE;
    public static String PASTE = UNDEFINED_RESOURCE;
    public static String ACTION_PASTE = UNDEFINED_RESOURCE;
    public static String ACTION_SPELL_CHECKER = UNDEFINED_RESOURCE;
    public static String ACTION_RT_SPELL_CHECKER = UNDEFINED_RESOURCE;
    public static String IGNORE_WORD = UNDEFINED_RESOURCE;
    public static String LEARN_WORD = UNDEFINED_RESOURCE;
    public static String WORD_SHOULD_BE_CAPITALIZED = UNDEFINED_RESOURCE;
    public static String PLAIN_TEXT = UNDEFINED_RESOURCE;
    public static String POST = UNDEFINED_RESOURCE;
    public static String PREVIOUS_ITEM = UNDEFINED_RESOURCE;
    public static String PRINTER_IS_NOT_CONFIGURED = UNDEFINED_RESOURCE;
    public static String PRINTER_NAME = UNDEFINED_RESOURCE;
    public static String PRINTER_GROUP_CAPTION = UNDEFINED_RESOURCE;
    public static String PRINT = UNDEFINED_RESOURCE; 
    public static String ACTION_PRINT = UNDEFINED_RESOURCE;
    public static String PROBLEM_WITH_PRINTERK__PRINTING_FAI = UNDEFINED_RESOURCE;
    public static String CALENDAR = UNDEFINED_RESOURCE;
    public static String CALENDAR_VIEW_PROPERTIES = UNDEFINED_RESOURCE;
    public static String VIEW_LIST = UNDEFINED_RESOURCE;
    public static String NEW_VIEW = UNDEFINED_RESOURCE;
    public static String INVALID_PRINTING_ATTRIBUTES = UNDEFINED_RESOURCE;
    public static String SIMPLE_NAVIGATION = UNDEFINED_RESOURCE;
    public static String EXTENDED_NAVIGATION = UNDEFINED_RESOURCE;
    public static String PRINT_ADDRESS_BOOK = UNDEFINED_RESOURCE;
    public static String PRINT_CALENDAR = UNDEFINED_RESOURCE;
    public static String ACTION_PROXY = UNDEFINED_RESOURCE;
    public static String ACTION_QUICKVIEWER = UNDEFINED_RESOURCE;
    public static String ACTION_QUICKVIEWER_AT_RIGHT = UNDEFINED_RESOURCE;
    public static String ACTION_QUICKVIEWER_AT_BOTTOM = UNDEFINED_RESOURCE;
    public static String REFRESH = UNDEFINED_RESOURCE;
    public static String ACTION_REFRESH = UNDEFINED_RESOURCE;
    public static String REFRESH_BOOK = UNDEFINED_RESOURCE;
    public static String REMOVE = UNDEFINED_RESOURCE;
    public static String RENAME = UNDEFINED_RESOURCE;
    public static String REPLY_TO_ALL = UNDEFINED_RESOURCE;
      
    public static String REPLY_ALL = UNDEFINED_RESOURCE;
     
    public static String REPLY_TO_ALL_INCLUDE_MESSAGE = UNDEFINED_RESOURCE;
    public static String REPLY_TO_SENDER_INCLUDE_MESSAGE = UNDEFINED_RESOURCE;
    public static String RESEND = UNDEFINED_RESOURCE;
    public static String RESET_TO_DEFAULT = UNDEFINED_RESOURCE;

	// ---- display settings, filters, fonts, file and colour choosers, toolbar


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

	// ---- notify, mail status, mail window, web view, newsgroup


    //application module strings
    //mail notification strings
    public static String GROUPWISE_NOTIFY = "!!!!! UNDEFINED RESOURCE !!!!!";
    /**
     * These fields are deliberately not final, so they are not compile-time constants. Other
     * classes read the current value at run time instead of copying the initial text into their
     * own class files. Text assigned later therefore reaches every user, and making a field final
     * would freeze the marker text in each class compiled against it.
     */
    public static String FILE_DOES_NOT_EXIST = "!!!!! UNDEFINED RESOURCE !!!!!";
    /**
     * Every field starts as the same string literal, and Java interns literals. Until a field is
     * reassigned it refers to the one shared marker object, so comparing it with that literal,
     * even with ==, shows whether it was ever set. Reading a field before any assignment yields
     * the marker, never null.
     */
    public static String OPTIONS_D = "!!!!! UNDEFINED RESOURCE !!!!!";
    /**
     * The fields are neither final nor volatile. A value written by one thread is guaranteed to be
     * seen by another only when the write and the read are ordered by some happens-before edge,
     * such as both sides using the same lock or thread start and join.
     */
    public static String LAUNCH_PROGRAM = "!!!!! UNDEFINED RESOURCE !!!!!";
    /**
     * This is a separate field from GROUPWISE_NOTIFY above, despite the similar name. Assigning
     * one leaves the other holding its own value, which stays the marker until it is set too.
     */
    public static String GROUP_WISE_NOTIFY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SHOW_IN_MENU_BAR = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SETTINGS_FOR_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SOUND_FILES = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SELECT_FOLDERS_TO_CHECK_FOR_NOTIFICATIONS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String HIGH_L_PRIORITY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CHECK_FOR_MAIL_EVERY = "!!!!! UNDEFINED RESOURCE !!!!!";
    /**
     * Names here are used exactly as written, including prefixes and suffixes such as L_ and _S.
     * Referencing code binds to the identifier, so renaming a field means changing every use at
     * the same time.
     */
    public static String L_RETURN_NOTIFICATION_S = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SHOW_NOTIFY_DIALOG_FOR = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String L_ALARM_S = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String USE_SAME_SETTINGS_FOR_ALL_TYPES = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String GROUPWISE_NOTIFY_OPTIONS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String L_MESSAGE_S = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String STANDARD_L_PRIORITY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String RESET_NOTIFY_DEFAULTS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PLAY_SOUND = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String L_APPOINTMENT_S = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String LOW_L_PRIORITY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SHOW_DIALOG = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ENABLE_NOTIFICATIONS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SHOW_IN_TRAY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NOTIFICATION_LIST_D = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PROGRAMS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String YOU_HAVE_NOTIFICATIONS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String UNDELIVERABLE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String UNSUPPORTED_AUDIO_FILE = "!!!!! UNDEFINED RESOURCE !!!!!";

    //mail status strings.
    public static String DELETED = "!!!!! UNDEFINED RESOURCE !!!!!";
    /**
     * Each section only groups fields in the source. All fields share one namespace in this class,
     * so a name can appear only once across every section.
     */
    public static String RETURN_STATUS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CLOSE_ALL = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String OPENED = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MAIL_STATUS = "!!!!! UNDEFINED RESOURCE !!!!!";
    //mail window strings.
    public static String INCOMING = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NO_NOTIFICATIONS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MAIL_MESSAGES = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NOTES = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MAIL_MESSAGE = "!!!!! UNDEFINED RESOURCE !!!!!";
    
    public static String READ_MAIL="!!!!! UNDEFINED RESOURCE !!!!!";
    
    
    //Webview module Strings
    public static String ACT_ON_All_ITEMS = "!!!!! UNDEFINED RESOURCE !!!!!";
    /**
     * Java identifiers are case-sensitive, so references must use this mixed-case spelling
     * exactly. A reference written in all capitals names a field that does not exist and will not
     * compile.
     */
    public static String ROLLING_MONTH = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String AUTOMATIC_PROXY_CONFIGURATION = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String POST_Q = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CONFIRM_ACCOUNT_DELETE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MY_SUBJECT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String HEADER_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String REMOVE_A_COLUMN_FROM_THE_CALENDAR_VIEW = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String INCOMING_MAIL_SERVER = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_ACCOUNT_D1_UPLOAD_THIS_ACCOUNT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String RULE_WARNING_FOR_EXIT_OR_STARTUP_EVENT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SHOW_DETAILED_ERROR_MESSAGES = "!!!!! UNDEFINED RESOURCE !!!!!";
    /**
     * SELECTED_FOLDER_C and SELECTED_FOLDER are independent fields. Setting one never fills in the
     * other.
     */
    public static String SELECTED_FOLDER_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PASSWORD_WAS_NOT_CLEARED = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NO_CATEGORIES = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PANEL_NAME_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String URL = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String USE_CATEGORY_COLOR = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_NEWS_ACCOUNT_PLEASE_ENTER_SERVER = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String WEEKEND_DAYS = "!!!!! UNDEFINED RESOURCE !!!!!";
    /**
     * This field stays the marker unless it is assigned, whatever value SELECTED_FOLDER_C holds.
     */
    public static String SELECTED_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MANUAL_PROXY_CONFIGURATION = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CHOOSE_DISPLAY_SETTINGS_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_MAIL_ACCOUNT_CREATE_INTERNET_ACCOUNT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PLEASE_ENTER_A_WEB_PAGE_ADDRESS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MODIFY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CHANGE_FOLDER_D = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String HIGHLIGHT_WEEKENDS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_MAIL_ACCOUNT_D3_SELECT_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String RELOAD_CURRENT_PAGE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PRINT_SEPARATOR_LINES_BETWEEN_ITEMS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String LOGIN_NAME_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_MAIL_ACCOUNT_PLEASE_ENTER_LOGIN = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String FOOTER = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String INSERT_BLANK_PAGE_AT_BEGINNING_OF_PRINT_JOB = "!!!!! UNDEFINED RESOURCE !!!!!";
    /**
     * References must keep this exact spelling, because the compiler matches the identifier and
     * not its meaning.
     */
    public static String REMENBER_MY_PASSWORD = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_NEWS_ACCOUNT_CREATE_NEWS_ACCOUNT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_MAIL_ACCOUNT_CREATE_ACCOUNT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String RECURS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_MAIL_ACCOUNT_PLEASE_ENTER_AN_ACCOUNT_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_NEWS_ACCOUNT_D2_PASSWORD = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String USE_PROXY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_ACCOUNT_D2_EMAIL_ADDRESS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_NEWS_ACCOUNT_D1_ENTER_THE_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_MAIL_ACCOUNT_D2_CONTACT_YOUR_INTERNET_SERVICE_PROVIDER = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEWS_SERVER_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String TYPE_WEB_PAGE_ADDRESS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_NEWS_ACCOUNT_CREATE_NEWS_SERVER_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DATE_AND_TIME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String WEB = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_NEWS_ACCOUNT_D2_YOUR_INTERNET_SERVICE_PROVIDER = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String USE_SHADING = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String OVERFLOW_EXTRA_TEXT_TO_FOLLOWING_PAGES = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SELECTED_WEB_PAGE_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MY_NOTES = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PRIVATE_CALENDAR_ITEMS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String GO_FORWARD_ONE_PAGE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_MAIL_ACCOUNT_D3_CREATE_NEW_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_MAIL_ACCOUNT_PLEASE_ENTER_SERVER = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_MAIL_ACCOUNT_D1_ACCOUNT_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CHOOSE_FOLDER_OR_WEB_PAGE_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PROXY_BYPASS_ADDRESSES = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String REMOVE_ALL_DOWNLOADED_HEADERS_AND_MESSAGES = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PORT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String GO_BACK_ONE_PAGE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String WHATS_NEW = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CLEAR_PASSWORD = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THE_NAME_HAS_BEEN_ALREADY_USED = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DAYS_OLD = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String USE_COLLABORATION_SINGLE_SIGN_ON_CASA = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PREFERENCES_D = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CHOOSE_FILTER_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PRINT_ITEMS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_MAIL_ACCOUNT_D1_TYPE_THE_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PAGE_NUMBER = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PLEASE_ENTER_A_UNIQUE_PANEL_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_NEWS_ACCOUNT_D2_MY_SERVER_REQUIRES_AUTHENTICATION = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_MAIL_ACCOUNT_D1_ACCOUNT_TYPE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THE_PASSWORDS_DONT_MATCH = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PERSONALIZE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_MAIL_ACCOUNT_D1_SELECT_WHAT_TYPE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SEARCH_FOR_FOLDERS_CONTAINING_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String AUTOMATICALLY_REFRESH_WEB_PAGE_EVERY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_PANEL = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String COMPLETION_DATE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NAME_NEW_PANEL_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String COMPLETED_TASKS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_ACCOUNT_D2_FROM_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PLEASE_ENTER_A_PANEL_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String FIRST_DAY_OF_WEEK_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NO_FILTER = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEW_PANEL = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String OUTGOING_MAIL_SERVER = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ALL_DAY_EVENT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ILLEGAL_TCP_IP_PORT_MESSAGE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ILLEGAL_URL_ADDRESS_MESSAGE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ADD_A_COLUMN_TO_THE_CALENDAR_VIEW = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MOVE_BACKWARD_ONE_DAY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MOVE_BACKWARD_ONE_WEEK = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MOVE_BACKWARD_ONE_MONTH = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MOVE_BACKWARD_ONE_YEAR = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MOVE_FORWARD_ONE_DAY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MOVE_FORWARD_ONE_WEEK = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MOVE_FORWARD_ONE_MONTH = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MOVE_FORWARD_ONE_YEAR = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SHOW_HIDE_APPOINTMENTS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SHOW_HIDE_TASKS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SHOW_HIDE_NOTES = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_NEWS_ACCOUNT_D1_ACCOUNT_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ARE_YOU_SURE_YOU_WANT_TO_DELETE_THE_ACCOUNT = "!!!!! UNDEFINED RESOURCE !!!!!";

    //newsgroup strings
    public static String SUBSCRIBE_TO_NEWSFROUPS_D = "!!!!! UNDEFINED RESOURCE !!!!!";
    /**
     * SUBSCRIBE_TO_NEWSFROUPS_D and SUBSCRIBE_TO_FOLDERS_D are distinct fields, and each needs its
     * own value.
     */
    public static String SUBSCRIBE_TO_FOLDERS_D = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String REFRESH_LIST = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MESSAGES = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String LIST_ALL = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEWSGROUPS = "!!!!! UNDEFINED RESOURCE !!!!!";
    /**
     * NEWSGROUPS_C is a separate field from NEWSGROUPS. Both begin as the marker and are set
     * independently.
     */
    public static String NEWSGROUPS_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEWSGROUP = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String FOLLOWUP_TO = "!!!!! UNDEFINED RESOURCE !!!!!";
    /**
     * The same pairing applies here: FOLLOWUP_TO_C and FOLLOWUP_TO are independent fields.
     */
    public static String FOLLOWUP_TO_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String LIST_SUBSCRIBED = "!!!!! UNDEFINED RESOURCE !!!!!";
    /**
     * AVALIABLE_NEWSGROUPS and SELECTED_NEWSGRUPS are referenced by these exact spellings.
     * Changing either name breaks compilation of every class that uses it.
     */
    public static String AVALIABLE_NEWSGROUPS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SELECTED_NEWSGRUPS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String USE_DOWNLOAD_SETTINGS_FROM_ACCOUNT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String OVERRIDE_ACCOUNT_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DOWNLOAD_MESSAGES_LESS_THAN = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DOWNLOAD_HEADERS_ONLY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String RESET_HEADERS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String REMOVE_DOWNLOADED_HEADERS_ONLY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String FIND_HEADERS_WHERE_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SEARCH_HEADERS_ON_NNTP_SERVER = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SERVER = "!!!!! UNDEFINED RESOURCE !!!!!";
    /**
     * SERVER_C and SERVER are independent. Assigning one does not change the other.
     */
    public static String SERVER_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String LOGON_TO = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String LOG_ON_USING_SECURE_PASSWORD_AUTHENTICATION = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MY_OUTGOING_SERVER_REQUIRES_AUTHENTICATION = "!!!!! UNDEFINED RESOURCE !!!!!";

	// ---- loader and mnemonic logic; tasklist, threads, security, URLs



    public static String STANDARD_SHORT     = "!!!!! UNDEFINED RESOURCE !!!!!";            
    public static String START               = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DUE                 = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PRIOR               = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SEND_RETRIEVE_ALL_MARKED_ACCOUNTS_EVERY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SEND_RETRIEVE_ALL_MARKED_ACCOUNTS_AT_STARTUP = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String REFRESH_ADDRESS_BOOKS_AND_RULES_EVERY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PLEASE_ENTER_A_UNIQUE_ACCOUNT_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CANCEL_FIND         = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DATE_RANGE_FOR_PRINT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NAVIGATE            = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEXT_THREAD         = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String COLLAPSE_THREAD     = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String EXPAND_THREAD         = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PREVIOUS_THREAD     = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEXT_CHILD_ITEM     = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEXT_PARENT_ITEM     = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MARK_THREAD         = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String WATCH               = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THE_SAME_EMAIL_ADDRRESS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String GOTO_START_PAGE     = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String BACK                = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String FIND_SIMILAR        = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String FIND_IN_FOLDER      = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String FIND_IN_PANEL       = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String YOU_MADE_CHANGES_ON_THIS_ITEM_WHAT_WOULD_YOU = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String SAVE_AND_CLOSE      = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String SELECTED_ITEM       = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String ENTIRE_ADDRESS_BOOK = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String MOVE_LINK_TO_FOLDERS_D = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String GROUPWISE_CHANGE_PASSWORD = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SAME_PASSWORD_REQUIRED = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String BUILD_NUMBER_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THE_START_TIME_MUST_BE_BEFORE_THE_END_TIME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SPECIFY_THE_CACHING_MAILBOX_LOCATION = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ITEMS_WITH_ATTACHMENTS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CONFIRM_DISPLAY_SETTINGS_RESTORATION = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THIS_WILL_REPLACE   = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DO_Y_WANT_T_RESTORE_T_DEFAULT_SETTINGS_F_T = "!!!!! UNDEFINED RESOURCE !!!!!"; 
    public static String Q_SAVE_CHANGES      = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String AUTOSIZE_ALL_DAY_EVENTS_PANE      = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SSL_SECURED         = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String NUM_OF_NUM          = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String NAME_FORMAT_D = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DISPLAY_NAME_FORMAT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String TITLE_DISPLAY_NAME_FORMAT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String APPLY_TO_SELECTED_BOOKS = "!!!!! UNDEFINED RESOURCE !!!!!";   
    public static String SHOW_FIRST_LAST	 = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SHOW_LAST_FIRST     = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String TITLE_FOR_PERSONAL_AB_LIST_C     = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String NOTE_NAME_FORMAT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ADDRESS_BOOK_WARNING = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ADDRESS_BOOK_WARNING_MESSAGE = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String URL_GROUPWISE_COOL_SOLUTIONS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String URL_GROUPWISE_HOME_PAGE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String URL_GROUPWISE_USER_GUIDE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SELECT_THIS_FONT_IF_IT_LOOKS_OK = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ACCEPT_ALL_DAY_EVENTS_I_SEND_TO_MYSELF_AS_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SET_DURING_SEND = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DUE_DATE_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DATE_SENT_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String TWO_DATES = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEW_DISCUSSION = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String RETRIEVE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String D_RETRIEVING = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CALENDAR_NAME_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String REPLACE_EXISTING_CONTENTS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ADD_TO_EXISTING_CONTENTS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String REMEMBER_FOLDER_LIST_OPTIONS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String LOADING_D             = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String HIDE_TASKLIST_ITEMS_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEXT_DAY_AFTER_COMPLETED = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ACTION_VACATION_RULE = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String GW_TIME_ZONE_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEW_TASKLIST_ITEM_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_DISCUSSION_NOTE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_TASK = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEW_TASKLIST_SUBITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEW_SUBITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEW_TASKLIST_ITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DEFAULT_NEW_FOLDER_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DEFAULT_NEW_CALENDAR_FOLDER_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DEFAULT_NEW_CONTACTS_FOLDER_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String HIDE_COMPLETED_ITEMS_AFTER_A_DAY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String HIDE_COMPLETED_ITEMS_IMMEDIATELY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String HIDE_OR_DISPLAY_ALL_ITEMS_THAT_ARE_NOT_IN_THE_TASKLIST = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String TASKLIST_ACTIONS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ADD_A_NEW_TASKLIST_ITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_A_NEW_SUBITEM_UNDER_THE_SELECTED_ITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String TURN_INTO_A_SUBITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String REMOVE_AS_SUBITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MAKE_THE_SELECTED_ITEM_NOT_A_SUBITEM_OF = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MAKE_THE_SELECTED_ITEM_A_SUBITEM_OF = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SECURITY_ERROR = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THIS_MESSAGE_WAS_DIGITALLY_SIGNED_BUT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THIS_MESSAGE_WAS_DIGITALLY_SIGNED_AND_ENCRYPTED_BUT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THIS_MESSAGE_WAS_ENCRYPTED_BUT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THIS_MESSAGE_IS_SIGNED = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THIS_MESSAGE_IS_ENCRYPTED = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THIS_MESSAGE_IS_SIGNED_AND_DECRYPTED = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THERE_ARE_ERRORS_WITH_THIS_ITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String INCORRECT_RTF_MESSAGE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String MESSAGE_ATTACHMENT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String MOVE_TO_TASKLIST_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String MOVE_THE_SELECTED_ITEMS_TO_THE_TASKLIST_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String ARE_YOU_SURE_YOU_WANT_TO_REMOVE = "!!!!! UNDEFINED RESOURCE !!!!!";
	
	public static String UNRECOVERABLE_ERROR_MESSAGE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String GROUPWISE_SECURITY_WARNING = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String PLEASE_EXAMINE_THE_CERTIFICATE_CAREFULLY = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String GROUPWISE_DOES_NOT_RECOGNIZE_THE_CERTIFICATE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String ACCEPT_THIS_CERTIFICATE_AND_ALWAYS_TRUST_IT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DO_NOT_ACCEPT_THIS_CERTIFICATE_AND_DO_NOT_CONNECT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String VIEW_THE_CERTIFICATE = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String SPECIFY_THE_ARCHIVE_FOLDER_LOCATION = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String IS_NOT_A_VALID_CALENDAR_FILE_TO_IMPORT = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String CHOOSE_CONTACT_TYPE_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String FILE_CHOOSER_SAVE_IN_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_FILE_NAME_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_FILES_OF_TYPE_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	
	public static String FROM_TIME_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String TO_TIME_C = "!!!!! UNDEFINED RESOURCE !!!!!";

    // Runs after all field initializers above, so the loaded values are not overwritten by the defaults
    static
    {
        // The engine may not know the locale yet this early, so English is used in that case.
        final Locale locale = EngineCommandManager.getLocale();
        init( locale == null
            ? Locale.ENGLISH
            : locale );
    }

    public static void initTestStringResources()
    {
        initStringResources("com/novell/gw/jclient/application/resources/lang/GWClient_test");
    }

    /**
     * A null locale loads for the JVM default locale. The static initializer never passes null; it
     * substitutes English instead.
     */
    public static void init( final Locale theLocale )
    {
        final ResourceBundle bundle;
        if ( theLocale == null )
        {// Initialization at application start up when locale is unknown
            bundle = loadBundle( "com/novell/gw/jclient/application/resources/lang/GWClient"
			, Locale.getDefault()
			);
        }
        else
        {
            bundle = loadBundle( "com/novell/gw/jclient/application/resources/lang/GWClient", theLocale );
        }
        readBundle( bundle );
    }

    /**
     * use this method instead of init when you need to load string resources from other properties files than GWClient_* 
     */
    public static void initStringResources( String theBaseName )
    {
        ResourceBundle bundle = null;
        
        Locale locale = EngineCommandManager.getLocale();
        if (locale == null) 
        {
        	locale = Locale.getDefault();
        }
        if ( theBaseName != null )        	
        	bundle = loadBundle( theBaseName, locale );
        if (bundle == null){
        	theBaseName = "com/novell/gw/jclient/application/resources/lang/GWClient"; 
            bundle = loadBundle( theBaseName, locale );
        }
        readBundle( bundle );
    }

    
    /**
     * Every public field of this class is a resource key: the bundle value under the field's name
     * is stored in the field with its first '&' removed. An empty value leaves the field as it
     * was, a missing key resets it to the undefined marker, and a null bundle changes nothing.
     */
    private static void readBundle( final ResourceBundle theBundle )
    {
        if ( theBundle != null ) {
            final Field[] fields = StringResources.class.getFields();
            int missed = 0;
            for (Field field : fields) {
                try {
                    //get value
					String value = theBundle.getString(field.getName());
					
					
					//handle mnemonic info
					if (value != null && value.length() > 0) {
						// Reflection setting can fail, for example on a final or non-String public
						// field. The failure is printed and the loop goes on with the next field.
						try {
							String mnemonicFreeValue = getMnemonicFree(value);
							field.set(null, mnemonicFreeValue);
							//save mnemonic info
							putMnemonicInfo(mnemonicFreeValue, value);									
						} catch (Exception e) {
							System.out.println("Failed to set value for field " + field.getName());
						}
					}
	
                } catch ( final MissingResourceException e ) {
					logger.debug("no resource for " + field.getName());
					try {
						field.set(null, "!!!!! UNDEFINED RESOURCE !!!!!");
					} catch (Exception e1) {
						System.out.println("Failed to set value for field " + field.getName());
					}
					missed++;
                }
            }
			if (missed > 0) {
				// Only the count of missing keys is printed; the field names go to the debug log.
				System.err.println("\n\n!!! WARNING: THERE ARE NO RESOURCES FOR " + missed + " STRINGS.\n\n");
			}
        }
    }

	/**
	 * Records an entry only when the first '&' is followed by a letter, so getMnemonicChar is
	 * never reached with a trailing or non-letter ampersand here.
	 */
	private static void putMnemonicInfo(String mnemonicFreeValue, String value) {
		int index = getMnemonicIndex(value);
		if (index >= 0) {
			char mnemonic = getMnemonicChar(value);
			STRING_MNEMONICS.put(
				mnemonicFreeValue
				, new MnemonicInfo(mnemonic, index)
			);
		}
	}
    
    /**
     * Registers a mnemonic for text that comes from outside the bundles, so the two getters above
     * also work for that text. Callers must display the returned text, because the lookup key is
     * the text without the ampersand.
     */
    public static String readMnemonicInfo(String externalString) {
        String mnemonicFree = getMnemonicFree(externalString);
        putMnemonicInfo(mnemonicFree, externalString);       
        return mnemonicFree;
    }    

    /**
     * Falls back once to Locale.US when nothing is found for the requested locale, and returns
     * null if US fails too. The bundle found may still be for a broader locale or the base file;
     * that case is only reported.
     */
    private static ResourceBundle loadBundle( final String theBaseName, final Locale theLocale )
    {
        ResourceBundle bundle = null;
        try
        {
            bundle = PropertyResourceBundle.getBundle( theBaseName, theLocale );
            if ( theLocale.equals( bundle.getLocale() ) )
            {
                logger.debug( "+ String resources for locale " + theLocale + " found and loaded." );
            }
            else
            {
                System.err.println( "\n!!! No string resources for " + theLocale.toString() + ". Loaded for " + bundle.getLocale().toString() + " locale instead.\n" );
            }
        }
        catch ( final MissingResourceException e )
        {
            if ( theLocale.equals( Locale.US ) )
            {
                logger.debug( "- No string resources for locale " + theLocale.getDisplayName() + '.' );
                logger.debug( "- Will be used default values." );
                return bundle;
            }
            else
            {
                return loadBundle( theBaseName, Locale.US );
            }
        }
        return bundle;
    }

    /**
     * The pattern must not be null. Parameters are Strings, so no number or date formatting is
     * applied.
     */
    public static String formatString( String pattern, String... params )
    {
    	// Doubles every apostrophe so MessageFormat shows it as written: "Don't open {0}" with "x"
    	// gives "Don't open x". As a result, quotes cannot be used in these patterns to escape
    	// braces.
    	pattern = pattern.replaceAll( "'", "''" );
        return MessageFormat.format( pattern, (Object[]) params );
    }

    /**
     * The delimiter is a regular expression, so characters such as "." or "|" must be escaped. An
     * empty string gives an empty list.
     */
    public static ArrayList<String> splitString( String string, String delimiter )
    {
        ArrayList<String> list = new ArrayList<String>();
        Scanner src = new Scanner( string );
        src.useDelimiter( delimiter );
        while ( src.hasNext() )
        {
            list.add( src.next() );
        }
        return list;
    }
    
	/**
	 * Looks up by the exact displayed text that readBundle or readMnemonicInfo stored. It returns
	 * -1 when there is no mnemonic.
	 */
	public static int getDisplayedMnemonicIndex( String s ) {
		MnemonicInfo info = STRING_MNEMONICS.get(s);
		return info == null
			? -1
			: info.getMnemonicIndex();
	}
    
    /**
     * Returns char 0 when the text has no registered mnemonic.
     */
    public static char getMnemonic(String s) {
		MnemonicInfo info = STRING_MNEMONICS.get(s);
		return info == null
			? (char) 0
			: info.getMnemonic();
    }
    
	/**
	 * Only the first '&' is removed, whether or not it marks a mnemonic, and any later one stays
	 * in the text. "&File" gives "File".
	 */
	private static String getMnemonicFree( String s )
	{
		if (s == null) {
			return null;
		}
		int pos = s.indexOf('&');
		if (pos == -1) {
			return s;
		}
		if (pos == 0) {
			return s.substring(1, s.length());
		}
		return new StringBuffer(s).deleteCharAt(pos).toString();
	}

    private static char getMnemonicChar( String s )
    {
    	if ( s == null ) {
    		return (char) 0;
    	}
    	final int pos = s.indexOf( '&' );
		if (pos == -1) {
			return (char) 0;
		}
    	return pos+1 == s.length()
			? (char) 0
    		: s.charAt (pos + 1);
    }
    
    /**
     * Returns the ampersand's index. If &amp; is a last character in string or is not followed
     * by a letter it doesn't mean a mnemonic.
     * @param s a String with a mnemonic
     * @return the ampersand's index, or -1
     */
	private static int getMnemonicIndex( String s ) {
		if (s == null) {
			return -1;
		}
		final int pos = s.indexOf('&');
		if (pos+1 == s.length()) {
			return -1;
		}
		if ( !Character.isLetter(s.charAt(pos+1)) ) {
			return -1;
		}
		return pos;
	}


	/**
	 * Must stay equal to the literal used in the field defaults and in readBundle, so callers can
	 * tell an unloaded string by comparing against it.
	 */
	public static String getUNDEFINED_RESOURCE() {
		return "!!!!! UNDEFINED RESOURCE !!!!!";
	}
}

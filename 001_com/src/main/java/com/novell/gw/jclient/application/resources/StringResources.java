/*
 * Keeps each user-visible string of the client in a public static String field and fills those
 * fields by reflection from a properties resource bundle, using each field's name as its key. The
 * static block runs the first load, and init and initStringResources repeat it. loadBundle finds
 * the bundle, falling back to US English, and readBundle copies its values into the fields. Each
 * value loses its first ampersand before it is stored; when a letter followed it, that letter and
 * its index go into a shared map keyed by the stripped text, which getMnemonic and
 * getDisplayedMnemonicIndex read.
 */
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
	 * Pairs a mnemonic letter with its position in the displayed text. Instances are created only
	 * by putMnemonicInfo, and only when a letter follows the first ampersand, so the stored char
	 * is always a letter and the index is never negative.
	 */
	private static class MnemonicInfo {
		/**
		 * The letter exactly as written after the ampersand, with its case kept, so "E&xit" stores
		 * 'x', not 'X'.
		 */
		private char mnemonic ;
		/**
		 * Position of the letter in the stripped text. It equals the ampersand's index in the raw
		 * value because removing the ampersand shifts the letter left into that slot: "Save &As"
		 * has '&' at 5, and "Save As" has 'A' at 5.
		 */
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
	 * Receives a debug message for each key without a value and for each locale that loads exactly
	 * as requested. The locale-substitution notice and the missed-key total do not use it and go
	 * straight to System.err.
	 */
	private static Logger  logger = Logger.getLogger(StringResources.class); 	

	/**
	 * Maps a stripped display text, not a field name, to its mnemonic. Entries are only added or
	 * overwritten, never removed, so after a language switch the entries of the earlier language
	 * remain alongside the new ones. Two fields whose values strip to the same text share one
	 * entry, and the last one written decides it.
	 */
	static private Map<String, MnemonicInfo> STRING_MNEMONICS = new HashMap<String, MnemonicInfo>();
   
    /**
     * Class-path base name of the main bundle. ResourceBundle resolves it per locale, trying
     * locale-specific names such as GWClient_fr_FR and GWClient_fr before plain GWClient. init and
     * initStringResources spell out the same path as a literal, so all three must be kept equal by
     * hand.
     */
    private static final String STRING_RESOURCE_BUNDLE_NAME = "com/novell/gw/jclient/application/resources/lang/GWClient"; 

    /**
     * Same text as the path initTestStringResources passes. That bundle goes through the same
     * loadBundle steps, and initStringResources ends at the main bundle when it is absent.
     */
    private static final String TEST_STRING_RESOURCE_BUNDLE_NAME = "com/novell/gw/jclient/application/resources/lang/GWClient_test";
    /**
     * A compile-time constant. Every field initialized from it, every field initialized with the
     * same literal, the value readBundle writes for a missing key and the result of
     * getUNDEFINED_RESOURCE are therefore the same interned String. Code can test for an
     * unresolved string with equals against getUNDEFINED_RESOURCE.
     */
    private static final String UNDEFINED_RESOURCE = "!!!!! UNDEFINED RESOURCE !!!!!";
    
    /**
     * readBundle looks this field up by its exact, case-sensitive name, so the bundle key must be
     * ABOUT_NOVELL_GROUPWISE_CLIENT. If the field is renamed in code and the key is not, the field
     * holds the marker and the missed count goes up by one.
     */
    public static String ABOUT_NOVELL_GROUPWISE_CLIENT = UNDEFINED_RESOURCE;
    /**
     * The initializer is the value kept only when no bundle is found or when the key's value is
     * empty. Otherwise readBundle replaces it, either with the bundle text or with the marker
     * again.
     */
    public static String PROGRAM_RELEASE_C = UNDEFINED_RESOURCE;
    public static String USERNAME_C = UNDEFINED_RESOURCE; 
    public static String POST_OFFICE_C = UNDEFINED_RESOURCE;
    public static String TCPIP_ADDRESS_C = UNDEFINED_RESOURCE;
    public static String TCPIP_PORT_C = UNDEFINED_RESOURCE; 
    public static String PATH_TO_POST_OFFICE_C = UNDEFINED_RESOURCE; 
    public static String JAVA_RUNTIME_VERSION_C = UNDEFINED_RESOURCE;
    /**
     * readBundle stores the text as it is, apart from removing the first ampersand. Braces and
     * apostrophes stay untouched until some caller passes the text to formatString.
     */
    public static String PLATFORM_C = UNDEFINED_RESOURCE;

    /**
     * Public and not final, so any code can reassign it, and a later init or initStringResources
     * call overwrites it again. Code that copied the text earlier keeps the older wording after a
     * language switch.
     */
    public static String ADDRESS_SELECTOR = UNDEFINED_RESOURCE;  
    
    /**
     * Fields never hold the mnemonic ampersand. A bundle value such as "Se&lected:" would be
     * stored as "Selected:", with 'l' at index 2 recorded under that exact text.
     */
    public static String SELECTED_C = UNDEFINED_RESOURCE;
    
    
    public static String NORMAL = UNDEFINED_RESOURCE;
    
    public static String PUT_ON_MENU = UNDEFINED_RESOURCE;
    /**
     * THIS_INSTANCE, ALL_INSTANCES and FROM_THIS_INSTANCE_FORWARD are three separate keys. Each
     * one absent from the whole bundle chain adds one to the warning total printed at the end of
     * readBundle.
     */
    public static String THIS_INSTANCE = UNDEFINED_RESOURCE;
    
    public static String ALL_INSTANCES = UNDEFINED_RESOURCE;
    
    public static String FROM_THIS_INSTANCE_FORWARD = UNDEFINED_RESOURCE;
    /**
     * A distinct key from ABOUT_NOVELL_GROUPWISE_CLIENT. If both values strip to the same text,
     * they share one mnemonic map entry, because that map is keyed by text and not by field name.
     */
    public static String ABOUT_GROUPWISE = UNDEFINED_RESOURCE;
    /**
     * The key keeps this exact spelling. Correcting it only in the code, or only in the bundle,
     * breaks the match and leaves the marker.
     */
    public static String COOL_SOLUTIONS_WEB_COMUNITY = UNDEFINED_RESOURCE;
    

    
    /**
     * ACCEPT, ACTION_ACCEPT and ACCEPT_D may strip to the same text with different mnemonic
     * letters. Only one entry then survives in the mnemonic map, and which one depends on the
     * order Class.getFields returns, which is unspecified.
     */
    public static String ACCEPT = UNDEFINED_RESOURCE;
    public static String ACCEPT_TO = UNDEFINED_RESOURCE;
    public static String ACTION_ACCEPT = UNDEFINED_RESOURCE;
    public static String WITH_OPTIONS = UNDEFINED_RESOURCE;
    
    public static String GROUPWISE_CLIENT = UNDEFINED_RESOURCE;

    /**
     * A bundle line with an empty value, such as "ACCEPT_D=", is skipped by readBundle and not
     * counted as missed. The field keeps its previous text: the marker on the first load, or the
     * earlier language's text after a reload.
     */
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
    /**
     * Any ampersand in this text is taken as a mnemonic marker on load. To show a literal '&', the
     * bundle must write "&&": the first one is removed, and since the next char is not a letter,
     * no mnemonic is recorded.
     */
    public static String FILE_NOT_FOUND = UNDEFINED_RESOURCE;
    public static String OPEN_ATTACHMENT = UNDEFINED_RESOURCE;
    public static String SAVE_ATTACHMENT_D = UNDEFINED_RESOURCE;
    public static String SAVE_ATTACHMENT = UNDEFINED_RESOURCE;
    public static String SAVE_ATTACHMENT_FAILED = UNDEFINED_RESOURCE;
    /**
     * BUSY_SEARCH and ACTION_BUSY_SEARCH are looked up independently. Nothing copies one into the
     * other when the bundle supplies only one of them.
     */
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
    /**
     * The singular and plural messages are separate keys. Either can be found in a less specific
     * file of the bundle chain, such as the base GWClient file, when the locale file lacks it.
     */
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
     public static String EXPAND_GROUP = UNDEFINED_RESOURCE; 
    public static String FORWARD = UNDEFINED_RESOURCE; 
    public static String ACTION_FORWARD_AS_ATTACHMENT = UNDEFINED_RESOURCE;
    public static String HELP_TOPICS = UNDEFINED_RESOURCE;
    public static String NOVELL_GROUPWISE_HOME_PAGE = UNDEFINED_RESOURCE;
    /**
     * PROPERTIES, PROPERTIES_C and PROPERTIES_P are three keys. readBundle gives the suffix no
     * meaning beyond making the names differ.
     */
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
    /**
     * The key is this name exactly, with the K and the double underscore. readBundle applies no
     * normalization to names.
     */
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


	public static String RADIO_BUTTON_FREE = "!!!!! UNDEFINED RESOURCE !!!!!";
	/**
	 * From here on the initializers spell the marker as a literal instead of using the constant.
	 * Both give the same interned String because the constant is a compile-time constant, so
	 * equals and even == comparisons with getUNDEFINED_RESOURCE behave alike for either style.
	 */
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

	/**
	 * Read under this exact spelling, ending in WANR. A bundle key spelled any other way is never
	 * matched to this field.
	 */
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

	public static String TO_SENDER_ONLY = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String TO_ALL_SENDER_AND_RECIPIENTS = "!!!!! UNDEFINED RESOURCE !!!!!";

	// fonts
	public static String DEFAULT_FONT_LINUX = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DEFAULT_FONT_MAC = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DEFAULT_FONT_WINDOWS = "!!!!! UNDEFINED RESOURCE !!!!!";

	/**
	 * The size is kept as text, like every other field here. readBundle does no numeric conversion
	 * or check, so a non-numeric bundle value is stored unchanged.
	 */
	public static String DEFAULT_FONT_SIZE_LINUX = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DEFAULT_FONT_SIZE_MAC = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DEFAULT_FONT_SIZE_WINDOWS = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String UNABLE_TO_SHARE_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String THE_GROUP_IS_BEING_EXPANDED = "!!!!! UNDEFINED RESOURCE !!!!!";

	// file chooser strings
	public static String FILE_CHOOSER_LOOK_IN = "!!!!! UNDEFINED RESOURCE !!!!!";
	/**
	 * FILE_CHOOSER_FILE_NAME, FILE_CHOOSER_FILE_NAME_C and FILE_CHOOSER_FILE_NAME_HEADER_TEXT are
	 * three keys with independent values, and a bundle may fill one without the others.
	 */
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
	/**
	 * The key is spelled BYSY, unlike BUSY_SEARCH, so a bundle entry written with BUSY would not
	 * be matched to this field.
	 */
	public static String BYSY_SEARCH_NO_VALID_USERS = "!!!!! UNDEFINED RESOURCE !!!!!";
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
	/**
	 * Held as plain text, like the other renderer strings. Nothing in this class checks that it is
	 * a valid address, and a first ampersand in it is removed on load.
	 */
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
	public static String ABORT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String RETRY = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String IGNORE = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String DISPLAY_OR_HIDE_FOLDER_LIST = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DISPLAY_OR_HIDE_QUICK_VIEWER = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String TOOLTIP_SHOW_HIDE_MAIN_MENU = "!!!!! UNDEFINED RESOURCE !!!!!";
	// navigation bar
	public static String TOOLTIP_NAVBAR_OPTIONS = "!!!!! UNDEFINED RESOURCE !!!!!";
	/**
	 * ACTION_CUSTOMIZE_NAVBAR and ACTION_CUSTOMIZE_NAVBAR_D are separate keys, and readBundle does
	 * not derive one from the other.
	 */
	public static String ACTION_CUSTOMIZE_NAVBAR = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String ACTION_CUSTOMIZE_NAVBAR_D = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String ACTION_DISPLAY_MAIN_MENU = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String ACTION_HIDE_MAIN_MENU = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String ACTION_SELECT_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String LABEL_COLOR_THEMES = "!!!!! UNDEFINED RESOURCE !!!!!";

	/**
	 * LABEL_NAVBAR_DESC_LINE1 and LINE2 are two keys, each stripped of its own first ampersand. An
	 * ampersand in one line does not affect the other.
	 */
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
    public static String FILE_DOES_NOT_EXIST = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String OPTIONS_D = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String LAUNCH_PROGRAM = "!!!!! UNDEFINED RESOURCE !!!!!";
    /**
     * GROUP_WISE_NOTIFY differs from GROUPWISE_NOTIFY only by an underscore, and readBundle treats
     * them as two unrelated keys.
     */
    public static String GROUP_WISE_NOTIFY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SHOW_IN_MENU_BAR = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SETTINGS_FOR_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SOUND_FILES = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SELECT_FOLDERS_TO_CHECK_FOR_NOTIFICATIONS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String HIGH_L_PRIORITY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CHECK_FOR_MAIL_EVERY = "!!!!! UNDEFINED RESOURCE !!!!!";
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
    
    public static String READ_MAIL = "!!!!! UNDEFINED RESOURCE !!!!!";
    
    
    //Webview module Strings
    public static String ACT_ON_All_ITEMS = "!!!!! UNDEFINED RESOURCE !!!!!";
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
    public static String SELECTED_FOLDER_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PASSWORD_WAS_NOT_CLEARED = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NO_CATEGORIES = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PANEL_NAME_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String URL = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String USE_CATEGORY_COLOR = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_NEWS_ACCOUNT_PLEASE_ENTER_SERVER = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String WEEKEND_DAYS = "!!!!! UNDEFINED RESOURCE !!!!!";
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
    /**
     * Eight separate keys for the backward and forward moves, each looked up on its own. A bundle
     * that supplies only some of them leaves the rest on the marker and raises the missed count by
     * one for each absent key.
     */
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
    public static String SUBSCRIBE_TO_FOLDERS_D = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String REFRESH_LIST = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MESSAGES = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String LIST_ALL = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEWSGROUPS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEWSGROUPS_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEWSGROUP = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String FOLLOWUP_TO = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String FOLLOWUP_TO_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String LIST_SUBSCRIBED = "!!!!! UNDEFINED RESOURCE !!!!!";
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
    public static String SERVER_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String LOGON_TO = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String LOG_ON_USING_SECURE_PASSWORD_AUTHENTICATION = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MY_OUTGOING_SERVER_REQUIRES_AUTHENTICATION = "!!!!! UNDEFINED RESOURCE !!!!!";

	// ---- loader and mnemonic logic; tasklist, threads, security, URLs



    public static String STANDARD_SHORT     = "!!!!! UNDEFINED RESOURCE !!!!!";            
    /**
     * The padding spaces before '=' are not part of anything read. Only the identifier START
     * serves as the key.
     */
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
    /**
     * Whatever these abbreviations stand for, the bundle key must repeat this name letter for
     * letter.
     */
    public static String DO_Y_WANT_T_RESTORE_T_DEFAULT_SETTINGS_F_T = "!!!!! UNDEFINED RESOURCE !!!!!"; 
    public static String Q_SAVE_CHANGES      = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String AUTOSIZE_ALL_DAY_EVENTS_PANE      = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SSL_SECURED         = "!!!!! UNDEFINED RESOURCE !!!!!";    
    /**
     * If this text is handed to formatString, its {0}-style placeholders are filled there. Any
     * apostrophe in it then shows literally, because formatString doubles apostrophes before
     * MessageFormat sees them.
     */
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
    /**
     * If a value here contains a query string, its first '&' is removed on load. A hypothetical
     * "p?x=1&y=2" would be stored as "p?x=1y=2", with 'y' recorded as a mnemonic. Writing "&&" in
     * the bundle keeps one ampersand.
     */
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
    /**
     * Long messages are read the same way as short labels. A properties value continued across
     * lines with trailing backslashes arrives here as a single string.
     */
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

	// Strings the client reads that no piece declared; their values come from the bundle. They
	// stay above the static block below, so their defaults are set before it loads the bundle.
	public static String ABOUT = UNDEFINED_RESOURCE;
	/**
	 * These fields are read in the same single pass as those declared above, because getFields
	 * returns every public field wherever it is declared.
	 */
	public static String ACCEPTED = UNDEFINED_RESOURCE;
	public static String ACCEPT_OPTIONS = UNDEFINED_RESOURCE;
	public static String ACCEPT_WITH_OPTIONS = UNDEFINED_RESOURCE;
	public static String ACCESS = UNDEFINED_RESOURCE;
	public static String ACCESS_LIST_C = UNDEFINED_RESOURCE;
	public static String ACCESS_RIGHTS_FOR = UNDEFINED_RESOURCE;
	public static String ACCOUNTS = UNDEFINED_RESOURCE;
	public static String ACCOUNTS_D = UNDEFINED_RESOURCE;
	public static String ACCOUNT_NAME_DESCRIPTION = UNDEFINED_RESOURCE;
	public static String ACCOUNT_OPTIONS = UNDEFINED_RESOURCE;
	public static String ACCOUNT_TYPE = UNDEFINED_RESOURCE;
	public static String ACCOUNT_TYPE_C = UNDEFINED_RESOURCE;
	public static String ACTION = UNDEFINED_RESOURCE;
	public static String ACTIONS = UNDEFINED_RESOURCE;
	public static String ACTION_ADDRESS = UNDEFINED_RESOURCE;
	public static String ACTION_ADDRESS_BOOK = UNDEFINED_RESOURCE;
	public static String ACTION_ALL_DAY_EVENT = UNDEFINED_RESOURCE;
	public static String ACTION_APPOINTMENT = UNDEFINED_RESOURCE;
	public static String ACTION_DETAILS = UNDEFINED_RESOURCE;
	public static String ACTION_EDIT = UNDEFINED_RESOURCE;
	public static String ACTION_FIND = UNDEFINED_RESOURCE;
	public static String ACTION_GO_TODAY = UNDEFINED_RESOURCE;
	public static String ACTION_INFO = UNDEFINED_RESOURCE;
	public static String ACTION_MAIL = UNDEFINED_RESOURCE;
	public static String ACTION_ONLINE = UNDEFINED_RESOURCE;
	public static String ACTION_PHONE = UNDEFINED_RESOURCE;
	public static String ACTION_PRINT_D = UNDEFINED_RESOURCE;
	public static String ACTION_REMINDER = UNDEFINED_RESOURCE;
	public static String ACTION_REPLY = UNDEFINED_RESOURCE;
	public static String ACTION_RESET = UNDEFINED_RESOURCE;
	public static String ACTION_RESTORE = UNDEFINED_RESOURCE;
	public static String ACTION_RULES = UNDEFINED_RESOURCE;
	public static String ACTION_SAVE_AS = UNDEFINED_RESOURCE;
	public static String ACTION_SELECT_ALL = UNDEFINED_RESOURCE;
	public static String ACTION_SEND = UNDEFINED_RESOURCE;
	public static String ACTION_SEND_APPOINTMENT = UNDEFINED_RESOURCE;
	public static String ACTION_SEND_MAIL = UNDEFINED_RESOURCE;
	public static String ACTION_SEND_NOTE = UNDEFINED_RESOURCE;
	public static String ACTION_SEND_TASK = UNDEFINED_RESOURCE;
	public static String ACTION_TASK = UNDEFINED_RESOURCE;
	public static String ACTIVATE_CHECKLIST_DUE_DATE = UNDEFINED_RESOURCE;
	public static String ACTIVATE_MY_VACATION_RULE = UNDEFINED_RESOURCE;
	public static String ADD = UNDEFINED_RESOURCE;
	public static String ADDITIONAL_ACCESS = UNDEFINED_RESOURCE;
	public static String ADDITIONAL_ACCESS_FOR = UNDEFINED_RESOURCE;
	public static String ADDITIONAL_ROUTING = UNDEFINED_RESOURCE;
	public static String ADDITIONAL_TIME_ZONE = UNDEFINED_RESOURCE;
	public static String ADDITIONAL_TIME_ZONE_D = UNDEFINED_RESOURCE;
	public static String ADDRESS = UNDEFINED_RESOURCE;
	public static String ADDRESSES = UNDEFINED_RESOURCE;
	/**
	 * ADDRESS_BOOK, ADDRESS_BOOKS, ADDRESS_BOOK_C and ADDRESS_BOOK_D are four keys. If their texts
	 * strip alike, their mnemonics collide in the one map entry for that text.
	 */
	public static String ADDRESS_BOOK = UNDEFINED_RESOURCE;
	public static String ADDRESS_BOOKS = UNDEFINED_RESOURCE;
	public static String ADDRESS_BOOK_C = UNDEFINED_RESOURCE;
	public static String ADDRESS_BOOK_D = UNDEFINED_RESOURCE;
	public static String ADDRESS_BOOK_ERROR = UNDEFINED_RESOURCE;
	public static String ADDRESS_BOOK_FIELDS_SELECTION_LIST_C = UNDEFINED_RESOURCE;
	public static String ADDRESS_BOOK_QUESTION = UNDEFINED_RESOURCE;
	public static String ADDRESS_C = UNDEFINED_RESOURCE;
	public static String ADDRESS_DOMAIN = UNDEFINED_RESOURCE;
	public static String ADDRESS_LIST_C = UNDEFINED_RESOURCE;
	public static String ADD_ACTION = UNDEFINED_RESOURCE;
	public static String ADD_AN_ELECTRONIC_BUSINESS_CARD = UNDEFINED_RESOURCE;
	public static String ADD_ASSOCIATION = UNDEFINED_RESOURCE;
	public static String ADD_BUTTON = UNDEFINED_RESOURCE;
	public static String ADD_COLUMN = UNDEFINED_RESOURCE;
	public static String ADD_PANEL = UNDEFINED_RESOURCE;
	public static String ADD_PANEL_D = UNDEFINED_RESOURCE;
	public static String ADD_SIGNATURE = UNDEFINED_RESOURCE;
	public static String ADD_TO_ADDRESS_BOOK = UNDEFINED_RESOURCE;
	public static String ADD_USER = UNDEFINED_RESOURCE;
	public static String ADD_YOUR_SIGNATURE_AND_OR_VCARD = UNDEFINED_RESOURCE;
	public static String ADVANCED = UNDEFINED_RESOURCE;
	public static String ADVANCED_FILTER = UNDEFINED_RESOURCE;
	public static String ADVANCED_FIND = UNDEFINED_RESOURCE;
	public static String AFTER = UNDEFINED_RESOURCE;
	public static String AIM_IM_SCREEN_NAME = UNDEFINED_RESOURCE;
	public static String ALARM = UNDEFINED_RESOURCE;
	public static String ALARMS = UNDEFINED_RESOURCE;
	public static String ALARM_D = UNDEFINED_RESOURCE;
	public static String ALARM_E = UNDEFINED_RESOURCE;
	public static String ALARM_FOR = UNDEFINED_RESOURCE;
	public static String ALARM_SETTINGS = UNDEFINED_RESOURCE;
	public static String ALIGN_CENTER = UNDEFINED_RESOURCE;
	public static String ALIGN_LEFT = UNDEFINED_RESOURCE;
	public static String ALIGN_RIGHT = UNDEFINED_RESOURCE;
	public static String ALL = UNDEFINED_RESOURCE;
	public static String ALL_ACCESS = UNDEFINED_RESOURCE;
	public static String ALL_COLUMNS = UNDEFINED_RESOURCE;
	public static String ALL_DAY_EVENTS = UNDEFINED_RESOURCE;
	public static String ALL_DAY_EVENTS_C = UNDEFINED_RESOURCE;
	public static String ALL_ENTRIES = UNDEFINED_RESOURCE;
	public static String ALL_FIELDS_C = UNDEFINED_RESOURCE;
	public static String ALL_INFORMATION = UNDEFINED_RESOURCE;
	public static String ALL_ITEM_TYPES = UNDEFINED_RESOURCE;
	public static String ALL_MAILBOXES = UNDEFINED_RESOURCE;
	public static String ALL_MARKED_ACCOUNTS = UNDEFINED_RESOURCE;
	public static String ALL_MESSAGES = UNDEFINED_RESOURCE;
	public static String ALWAYS_USE_PLAIN_TEXT_FOR_NNTP_POSTS = UNDEFINED_RESOURCE;
	/**
	 * Stored with the letter case the bundle gives, since readBundle changes no case. Any
	 * lower-casing must already be in the bundle text.
	 */
	public static String AM_FIRST_CHARS_LOWER_CASE = UNDEFINED_RESOURCE;
	public static String AND = UNDEFINED_RESOURCE;
	public static String AND_ITEMS_ARE_C = UNDEFINED_RESOURCE;
	public static String AN_ADDRESS_BOOK_ALREADY_EXIST = UNDEFINED_RESOURCE;
	public static String AN_ADDRESS_BOOK_NAMED = UNDEFINED_RESOURCE;
	public static String AN_ENTRY_WITH_THE_SAME_NAME = UNDEFINED_RESOURCE;
	public static String APPEARANCE = UNDEFINED_RESOURCE;
	public static String APPLY = UNDEFINED_RESOURCE;
	public static String APPOINTMENTS = UNDEFINED_RESOURCE;
	public static String APPOINTMENTS_C = UNDEFINED_RESOURCE;
	public static String APPOINTMENT_CONFLICT_DOES_NOT_MATTER = UNDEFINED_RESOURCE;
	public static String APPOINTMENT_CONFLICT_EXIST = UNDEFINED_RESOURCE;
	public static String APPOINTMENT_OPTIONS = UNDEFINED_RESOURCE;
	public static String APPOINTMENT_TO_C = UNDEFINED_RESOURCE;
	/**
	 * APRIL and APRIL_SHORT are separate keys; the short form is not cut from the long one.
	 */
	public static String APRIL = UNDEFINED_RESOURCE;
	public static String APRIL_SHORT = UNDEFINED_RESOURCE;
	/**
	 * Digits and underscores are part of the key, so the bundle must use ARABIC_ISO8859_6 exactly.
	 */
	public static String ARABIC_ISO8859_6 = UNDEFINED_RESOURCE;
	public static String ARABIC_WIN1256 = UNDEFINED_RESOURCE;
	public static String ARCHIVE = UNDEFINED_RESOURCE;
	public static String ARCHIVE_DIRECTORY = UNDEFINED_RESOURCE;
	public static String ARCHIVE_DIRECTORY_C = UNDEFINED_RESOURCE;
	public static String ARE_YOU_SURE_YOU_WANT_TO_RESET_YOUR_TOOLBAR = UNDEFINED_RESOURCE;
	public static String ASCENDING = UNDEFINED_RESOURCE;
	public static String ASK_AGAIN_NEXT_TIME = UNDEFINED_RESOURCE;
	public static String ATTACHMENTS_C = UNDEFINED_RESOURCE;
	public static String ATTACHMENT_C = UNDEFINED_RESOURCE;
	public static String ATTACHMENT_FORM = UNDEFINED_RESOURCE;
	public static String ATTACHMENT_WINDOW = UNDEFINED_RESOURCE;
	public static String ATTACH_VCARD = UNDEFINED_RESOURCE;
	public static String AUGUST = UNDEFINED_RESOURCE;
	public static String AUGUST_SHORT = UNDEFINED_RESOURCE;
	public static String AUTOMATICALLY_ADD = UNDEFINED_RESOURCE;
	public static String AUTOMATICALLY_ADD_SIGNATURE = UNDEFINED_RESOURCE;
	public static String AUTOMATICALLY_DELETE_ITEMS = UNDEFINED_RESOURCE;
	public static String AUTOMATICALLY_WATCH_THREADS = UNDEFINED_RESOURCE;
	public static String AUTO_DATE = UNDEFINED_RESOURCE;
	public static String AUTO_DATE_C = UNDEFINED_RESOURCE;
	public static String AUTO_DELETE_SENT_ITEM = UNDEFINED_RESOURCE;
	public static String AUTO_SEND_RETRIEVE = UNDEFINED_RESOURCE;
	public static String AVAILABLE = UNDEFINED_RESOURCE;
	public static String AVAILABLE_ADDRESS_BOOKS = UNDEFINED_RESOURCE;
	public static String AVAILABLE_BOOKS_C = UNDEFINED_RESOURCE;
	public static String AVAILABLE_COLUMNS_C = UNDEFINED_RESOURCE;
	public static String AVAILABLE_PANELS = UNDEFINED_RESOURCE;
	public static String AVAILABLE_TIMES = UNDEFINED_RESOURCE;
	public static String A_GROUP_WITH_THE_SAME_NAME = UNDEFINED_RESOURCE;
	public static String A_MAXIMUM_OF = UNDEFINED_RESOURCE;
	/**
	 * Mixed case is part of the key: the bundle entry must be All_DAY, and an entry named ALL_DAY
	 * would not match this field.
	 */
	public static String All_DAY = UNDEFINED_RESOURCE;
	public static String All_FILTER_FIELDS = UNDEFINED_RESOURCE;
	public static String BACKGROUND = UNDEFINED_RESOURCE;
	public static String BACKUP = UNDEFINED_RESOURCE;
	public static String BACKUP_CACHING_MAILBOX = UNDEFINED_RESOURCE;
	public static String BACKUP_CACHING_MAILBOX_EVERY = UNDEFINED_RESOURCE;
	public static String BACKUP_MAILBOX = UNDEFINED_RESOURCE;
	public static String BACKUP_OPTIONS = UNDEFINED_RESOURCE;
	public static String BACK_G = UNDEFINED_RESOURCE;
	public static String BALTIC_ISO8859_4 = UNDEFINED_RESOURCE;
	public static String BALTIC_WIN1257 = UNDEFINED_RESOURCE;
	public static String BC_C = UNDEFINED_RESOURCE;
	public static String BEFORE = UNDEFINED_RESOURCE;
	public static String BEGINS_WITH = UNDEFINED_RESOURCE;
	public static String BLIND_COPY_C = UNDEFINED_RESOURCE;
	public static String BLOCK_LIST = UNDEFINED_RESOURCE;
	public static String BLOCK_LIST_COMMENT = UNDEFINED_RESOURCE;
	public static String BLOCK_SENDER_D = UNDEFINED_RESOURCE;
	public static String BOLD = UNDEFINED_RESOURCE;
	public static String BOLD_BUTTON = UNDEFINED_RESOURCE;
	public static String BOLD_ITALIC = UNDEFINED_RESOURCE;
	public static String BOOK_POSITION = UNDEFINED_RESOURCE;
	public static String BROWSE = UNDEFINED_RESOURCE;
	public static String BROWSE_FOR_FOLDER = UNDEFINED_RESOURCE;
	public static String BUSY = UNDEFINED_RESOURCE;
	public static String CABINET = UNDEFINED_RESOURCE;
	public static String CACHING = UNDEFINED_RESOURCE;
	public static String CACHING_MAILBOX_DIRECTORY = UNDEFINED_RESOURCE;
	public static String CACHING_MAILBOX_DIRECTORY_C = UNDEFINED_RESOURCE;
	public static String CACHING_MAILBOX_PATH_C = UNDEFINED_RESOURCE;
	public static String CALCULATE_END_DATE = UNDEFINED_RESOURCE;
	public static String CALCULATE_START_DATE = UNDEFINED_RESOURCE;
	public static String CALENDARS = UNDEFINED_RESOURCE;
	public static String CALENDARS_D = UNDEFINED_RESOURCE;
	public static String CALENDAR_D = UNDEFINED_RESOURCE;
	public static String CALENDAR_DISPLAY_OPTIONS = UNDEFINED_RESOURCE;
	public static String CALENDAR_FOLDER = UNDEFINED_RESOURCE;
	public static String CALENDAR_PRINTING = UNDEFINED_RESOURCE;
	public static String CALENDAR_PRINT_TABLE_AND_LIST = UNDEFINED_RESOURCE;
	public static String CALENDAR_VIEWS_C = UNDEFINED_RESOURCE;
	public static String CALLER_C = UNDEFINED_RESOURCE;
	public static String CAME_TO_SEE_YOU = UNDEFINED_RESOURCE;
	public static String CANCEL = UNDEFINED_RESOURCE;
	public static String CANCELING_D = UNDEFINED_RESOURCE;
	public static String CANNOT_EXECUTE_SHELL_COMMAND_C = UNDEFINED_RESOURCE;
	public static String CANNOT_FIND = UNDEFINED_RESOURCE;
	public static String CANT_EXPORT_TO_FILE = UNDEFINED_RESOURCE;
	public static String CANT_FIND_FILE = UNDEFINED_RESOURCE;
	public static String CANT_WRITE_TO_FILE = UNDEFINED_RESOURCE;
	public static String CAP = UNDEFINED_RESOURCE;
	public static String CARBON_COPY_C = UNDEFINED_RESOURCE;
	public static String CATEGORIES_C = UNDEFINED_RESOURCE;
	public static String CATEGORY_FOR_WATCHED_THREADS_C = UNDEFINED_RESOURCE;
	public static String CC_C = UNDEFINED_RESOURCE;
	public static String CELLULAR_PHONE_NUMBER = UNDEFINED_RESOURCE;
	public static String CENTRAL_EURO_ISO8859_2 = UNDEFINED_RESOURCE;
	public static String CENTRAL_EURO_WIN1250 = UNDEFINED_RESOURCE;
	public static String CHANGE_CACHING_MAILBOX_PASSWORD = UNDEFINED_RESOURCE;
	public static String CHANGE_ONLINE_MAILBOX_PASSWORD = UNDEFINED_RESOURCE;
	public static String CHANGE_YEAR = UNDEFINED_RESOURCE;
	public static String CHINESE_SIMP_GB2312 = UNDEFINED_RESOURCE;
	public static String CHINESE_TRAD_BIG_5 = UNDEFINED_RESOURCE;
	public static String CHOOSE_APPOINTMENT_TIME = UNDEFINED_RESOURCE;
	public static String CHOOSE_A_SCHEME = UNDEFINED_RESOURCE;
	public static String CHOOSE_CUSTOM_APPLICATION = UNDEFINED_RESOURCE;
	public static String CHOOSE_DATE_RANGE_C = UNDEFINED_RESOURCE;
	public static String CHOOSE_EXTERNAL_APPLICATION = UNDEFINED_RESOURCE;
	public static String CHOOSE_INDIVIDUAL_SETTINGS = UNDEFINED_RESOURCE;
	public static String CHOOSE_ITEM_SOURCE_C = UNDEFINED_RESOURCE;
	public static String CHOOSE_ITEM_TYPE_C = UNDEFINED_RESOURCE;
	public static String CHOOSE_LAYOUT = UNDEFINED_RESOURCE;
	public static String CHOOSE_THE_FOLDER_LINK_TO = UNDEFINED_RESOURCE;
	public static String CHOOSE_THE_FOLDER_MOVE_TO = UNDEFINED_RESOURCE;
	public static String CITY = UNDEFINED_RESOURCE;
	public static String CITY_C = UNDEFINED_RESOURCE;
	public static String CLASSIC_LOOK = UNDEFINED_RESOURCE;
	public static String CLASSIFICATION_C = UNDEFINED_RESOURCE;
	public static String CLEAR = UNDEFINED_RESOURCE;
	public static String CLEAR_ALL = UNDEFINED_RESOURCE;
	public static String CLICK_HERE_TO_DISPLAY_IMAGES = UNDEFINED_RESOURCE;
	public static String CLOSE_FOLDER = UNDEFINED_RESOURCE;
	public static String CLOSING_WINDOW_WILL_QUIT = UNDEFINED_RESOURCE;
	public static String COLLAPS_ALL_THREADS = UNDEFINED_RESOURCE;
	public static String COLOR = UNDEFINED_RESOURCE;
	public static String COLOR_C = UNDEFINED_RESOURCE;
	public static String COLOR_D = UNDEFINED_RESOURCE;
	public static String COLUMN = UNDEFINED_RESOURCE;
	public static String COLUMNS = UNDEFINED_RESOURCE;
	public static String COLUMNS_C = UNDEFINED_RESOURCE;
	public static String COLUMN_ONE = UNDEFINED_RESOURCE;
	public static String COLUMN_POSITION = UNDEFINED_RESOURCE;
	public static String COLUMN_TWO = UNDEFINED_RESOURCE;
	public static String COLUMN_WIDTH = UNDEFINED_RESOURCE;
	public static String COMMENTS = UNDEFINED_RESOURCE;
	public static String COMMENTS_TO_RECIPIENT_C = UNDEFINED_RESOURCE;
	public static String COMMENTS_TO_SENDER_C = UNDEFINED_RESOURCE;
	public static String COMMENT_D = UNDEFINED_RESOURCE;
	public static String COMPANY_C = UNDEFINED_RESOURCE;
	public static String COMPLETE = UNDEFINED_RESOURCE;
	public static String COMPLETED = UNDEFINED_RESOURCE;
	public static String COMPLETED_ITEM = UNDEFINED_RESOURCE;
	public static String CONCEAL_SUBJECT = UNDEFINED_RESOURCE;
	public static String CONFIDENTIAL = UNDEFINED_RESOURCE;
	public static String CONFIRM_ASSOCIATION_DELETION = UNDEFINED_RESOURCE;
	public static String CONFIRM_NEW_PASSWORD_C = UNDEFINED_RESOURCE;
	public static String CONNECTING = UNDEFINED_RESOURCE;
	public static String CONNECTION_WILL_BE_APPLIED = UNDEFINED_RESOURCE;
	public static String CONTACT = UNDEFINED_RESOURCE;
	public static String CONTACTS = UNDEFINED_RESOURCE;
	public static String CONTAINS = UNDEFINED_RESOURCE;
	public static String CONTAINS_C = UNDEFINED_RESOURCE;
	public static String CONTENT = UNDEFINED_RESOURCE;
	public static String CONTENTS = UNDEFINED_RESOURCE;
	public static String CONTROLS = UNDEFINED_RESOURCE;
	public static String COPY_D = UNDEFINED_RESOURCE;
	public static String COPY_INFO = UNDEFINED_RESOURCE;
	public static String COUNT = UNDEFINED_RESOURCE;
	public static String COUNTING_CONTENTS = UNDEFINED_RESOURCE;
	public static String COUNTRY = UNDEFINED_RESOURCE;
	public static String COUNTRY_C = UNDEFINED_RESOURCE;
	public static String CREATED_OR_DELIVERED_BETWEEN = UNDEFINED_RESOURCE;
	public static String CREATE_ADDRESS_BOOK_C = UNDEFINED_RESOURCE;
	public static String CREATE_FOLDER_D = UNDEFINED_RESOURCE;
	public static String CREATE_NEW_ADDRESS_BOOK = UNDEFINED_RESOURCE;
	public static String CREATE_RULE_K_DELETE = UNDEFINED_RESOURCE;
	public static String CREATE_RULE_K_FORWARD = UNDEFINED_RESOURCE;
	public static String CREATE_RULE_K_MOVE_TO_FOLDER = UNDEFINED_RESOURCE;
	public static String CREATE_RULE_K_REPLY = UNDEFINED_RESOURCE;
	public static String CREATE_SENT_ITEM_TO_TRACK = UNDEFINED_RESOURCE;
	public static String CURRENT_DIRECTORY_C = UNDEFINED_RESOURCE;
	public static String CUSTOM = UNDEFINED_RESOURCE;
	public static String CUSTOMIZE_PANELS = UNDEFINED_RESOURCE;
	public static String CUSTOMIZE_PANELS_D = UNDEFINED_RESOURCE;
	public static String CUSTOMIZE_TOOLBAR_D = UNDEFINED_RESOURCE;
	public static String CUSTOM_APPLICATION_C = UNDEFINED_RESOURCE;
	public static String CYRILLIC_ISO8859_5 = UNDEFINED_RESOURCE;
	public static String CYRILLIC_KOI8_R = UNDEFINED_RESOURCE;
	public static String CYRILLIC_KOI8_U = UNDEFINED_RESOURCE;
	public static String DAILY = UNDEFINED_RESOURCE;
	public static String DATE = UNDEFINED_RESOURCE;
	public static String DATES = UNDEFINED_RESOURCE;
	public static String DATES_ARE_SCHEDULED = UNDEFINED_RESOURCE;
	public static String DATE_C = UNDEFINED_RESOURCE;
	public static String DATE_DIFFERENCE = UNDEFINED_RESOURCE;
	/**
	 * Read as plain text. readBundle applies no date or number formatting, only the ampersand
	 * stripping every value gets, so an ampersand in this text is removed.
	 */
	public static String DATE_FORMAT_FULL = UNDEFINED_RESOURCE;
	public static String DATE_RANGE = UNDEFINED_RESOURCE;
	public static String DATE_TIME = UNDEFINED_RESOURCE;
	public static String DATE_TIME_TYPING_ERROR = UNDEFINED_RESOURCE;
	public static String DAY = UNDEFINED_RESOURCE;
	public static String DAYS = UNDEFINED_RESOURCE;
	public static String DAYS_AFTER_DELIVERY = UNDEFINED_RESOURCE;
	public static String DAYS_AGO = UNDEFINED_RESOURCE;
	public static String DAYS_AGO_THROUGH_THE_FUTURE = UNDEFINED_RESOURCE;
	public static String DAYS_FIRST_CHARS_LOWER_CASE = UNDEFINED_RESOURCE;
	public static String DAYS_IN_THE_FUTURE = UNDEFINED_RESOURCE;
	public static String DAYS_IN_THE_THE_FUTURE = UNDEFINED_RESOURCE;
	public static String DAYS_OF_THE_MONTH = UNDEFINED_RESOURCE;
	public static String DAYS_OF_THE_WEEK = UNDEFINED_RESOURCE;
	public static String DAYS_TO_SEARCH = UNDEFINED_RESOURCE;
	public static String DAY_ORGANIZER = UNDEFINED_RESOURCE;
	public static String DECEMBER = UNDEFINED_RESOURCE;
	public static String DECEMBER_SHORT = UNDEFINED_RESOURCE;
	public static String DECLINE_WITH_OPTIONS = UNDEFINED_RESOURCE;
	public static String DEFAULT = UNDEFINED_RESOURCE;
	public static String DEFAULT_APPOINTMENT_LENGTH_C = UNDEFINED_RESOURCE;
	public static String DEFAULT_COMPOSE_VIEW = UNDEFINED_RESOURCE;
	public static String DEFAULT_FORMATS = UNDEFINED_RESOURCE;
	public static String DEFAULT_READ_VIEW = UNDEFINED_RESOURCE;
	public static String DEFAULT_WEB_BROWSER = UNDEFINED_RESOURCE;
	public static String DEFINE_ACTION = UNDEFINED_RESOURCE;
	public static String DEFINE_CONDITIONS = UNDEFINED_RESOURCE;
	public static String DEFINE_CONDITIONS_D = UNDEFINED_RESOURCE;
	public static String DEFINE_OPTIONAL_CONDITIONS = UNDEFINED_RESOURCE;
	public static String DEFINE_THE_ACTION_YOU_WANT = UNDEFINED_RESOURCE;
	public static String DELAY_DELIVERY = UNDEFINED_RESOURCE;
	public static String DELEGATE_D = UNDEFINED_RESOURCE;
	public static String DELETED_DATE = UNDEFINED_RESOURCE;
	public static String DELETED_PARTICIPANTS = UNDEFINED_RESOURCE;
	public static String DELETED_PARTICIPANTS_LABEL_CALENDAR = UNDEFINED_RESOURCE;
	public static String DELETED_PARTICIPANTS_LABEL_FOLDER = UNDEFINED_RESOURCE;
	public static String DELETE_ACTION = UNDEFINED_RESOURCE;
	public static String DELETE_ALL_SAVED_MESSAGES = UNDEFINED_RESOURCE;
	public static String DELETE_ASSOCIATION_WITH_EXTENSIONS = UNDEFINED_RESOURCE;
	public static String DELETE_DECLINE_D = UNDEFINED_RESOURCE;
	public static String DELETE_FOLDERS = UNDEFINED_RESOURCE;
	public static String DELETE_ITEM = UNDEFINED_RESOURCE;
	public static String DELETE_OPTIONS = UNDEFINED_RESOURCE;
	public static String DELETE_PANEL = UNDEFINED_RESOURCE;
	public static String DELETE_ROW = UNDEFINED_RESOURCE;
	public static String DELETE_SUBJECT = UNDEFINED_RESOURCE;
	public static String DELETE_THIS_ITEM_FROM_ALL_OTHER = UNDEFINED_RESOURCE;
	public static String DELIVERED = UNDEFINED_RESOURCE;
	public static String DELIVERED_AND_OPENED = UNDEFINED_RESOURCE;
	public static String DEPARTMENT = UNDEFINED_RESOURCE;
	public static String DEPARTMENT_C = UNDEFINED_RESOURCE;
	public static String DESCENDING = UNDEFINED_RESOURCE;
	public static String DESCRIPTION = UNDEFINED_RESOURCE;
	/**
	 * DESCRIPTION_ keys are independent of the matching action keys. A bundle may supply a
	 * description without the action label, and each absent key is counted separately.
	 */
	public static String DESCRIPTION_ABOUT = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_ACCEPT = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_ACCEPT_WITH_OPTIONS = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_ACCOUNT_OPTIONS = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_ALARM = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_ATTACH_FILE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_AUTO_SEND_RETRIEVE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_BUSYSEARCH_COMPOSE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_C = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_COOL_SOLUTIONS_WEB_COMUNITY = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_COPY = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_CUT = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_DATEDIFFERENCE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_DECLINE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_DECLINE_WITH_OPTIONS = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_DELEGATE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_DELETE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_DELETE_SENT_ITM = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_EMPTY_TRASH = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_EXIT = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_FIND = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_FIND_NEXT = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_FIND_PREV = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_FIND_TEXT = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_FOLDERS = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_FORWARD = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_FORWARD_AS_ATTACHMENT = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_GOTOTODAY = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_HELPTOPICS = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_HOMEPAGE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_HTML_TEXT = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_MARK_PRIVATE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_MARK_READ = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_MARK_READ_LATER = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_MOVE_TASKLIST_ITEMS_BOTTOM = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_MOVE_TASKLIST_ITEMS_DOWN = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_MOVE_TASKLIST_ITEMS_TOP = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_MOVE_TASKLIST_ITEMS_UP = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_MOVE_TO_ARCHIVE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_NEW_APPT = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_NEW_CONTACT = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_NEW_DISCUSSION_NOTE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_NEW_FOLDER = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_NEW_GROUP = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_NEW_MAIL = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_NEW_NOTE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_NEW_ORGANIZATION = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_NEW_PHONE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_NEW_POSTEDMAIL = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_NEW_RESOURCE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_NEW_TASK = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_NEXT_ITM = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_NEXT_UNREAD_ITM = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_OPEN_ITM = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_OPTIONS = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_PASTE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_PLAIN_TEXT = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_PREV_ITM = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_PREV_UNREAD_ITM = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_PRINT = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_PRINT_CALENDAR = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_PROPERTIES = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_PROXY = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_REFRESH = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_REPLY = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_RESEND = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_RETRACT = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_RETRACT_DELETE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_RULES = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_SAVE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_SELECT_ALL = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_SEND_RETRIEVE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_SEPARATOR = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_SHARING = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_SHOW_STATUS_WINDOW = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_TIMEDIFFERENCE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_UNDELETE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_VACATION_RULE = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_VIEW_ADDRESS_BOOK = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_VIEW_CALENDAR = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_VIEW_MAIN_WINDOW = UNDEFINED_RESOURCE;
	public static String DESCRIPTION_WHATS_NEW = UNDEFINED_RESOURCE;
	public static String DESIRED_TIME = UNDEFINED_RESOURCE;
	public static String DETAILS = UNDEFINED_RESOURCE;
	public static String DIRECTION = UNDEFINED_RESOURCE;
	public static String DIRECTORY = UNDEFINED_RESOURCE;
	public static String DISABLE = UNDEFINED_RESOURCE;
	public static String DISABLE_NAME_COMPLETION = UNDEFINED_RESOURCE;
	public static String DISABLE_QUICK_INFO = UNDEFINED_RESOURCE;
	public static String DISCUSSION_THREAD = UNDEFINED_RESOURCE;
	public static String DISPLAY = UNDEFINED_RESOURCE;
	public static String DISPLAY_ADDITIONAL_TIME_ZONE = UNDEFINED_RESOURCE;
	public static String DISPLAY_APPOINTMENT_LENGTH_USING_C = UNDEFINED_RESOURCE;
	public static String DISPLAY_C = UNDEFINED_RESOURCE;
	public static String DISPLAY_FOLDER_LIST = UNDEFINED_RESOURCE;
	public static String DISPLAY_MAIN_MENU = UNDEFINED_RESOURCE;
	public static String DISPLAY_MAIN_TOOLBAR = UNDEFINED_RESOURCE;
	public static String DISPLAY_NAME_C = UNDEFINED_RESOURCE;
	public static String DISPLAY_NAV_BAR = UNDEFINED_RESOURCE;
	public static String DISPLAY_QUICK_VIEWER = UNDEFINED_RESOURCE;
	public static String DISTINGUISHED_NAME = UNDEFINED_RESOURCE;
	public static String DOCUMENT = UNDEFINED_RESOURCE;
	public static String DOCUMENTS = UNDEFINED_RESOURCE;
	public static String DOES_NOT_CONTAINS = UNDEFINED_RESOURCE;
	public static String DOES_NOT_EXIST_CREATE_DIRECTORY_Q = UNDEFINED_RESOURCE;
	public static String DOMAIN = UNDEFINED_RESOURCE;
	public static String DOMAINS = UNDEFINED_RESOURCE;
	public static String DONT_ADD = UNDEFINED_RESOURCE;
	public static String DONT_ADD_SIGNATURE = UNDEFINED_RESOURCE;
	public static String DONT_DISPLAY_THIS_PROMPT_AGAIN = UNDEFINED_RESOURCE;
	public static String DOWN = UNDEFINED_RESOURCE;
	public static String DOWNLOAD = UNDEFINED_RESOURCE;
	public static String DOWNLOAD_EXTERNAL_FILE_BODIES = UNDEFINED_RESOURCE;
	public static String DOWNLOAD_NEW_ITEMS_ONLY = UNDEFINED_RESOURCE;
	public static String DO_NOT_PROMPT_BEFORE_PERFORMING_BACKUP = UNDEFINED_RESOURCE;
	public static String DRAFT = UNDEFINED_RESOURCE;
	public static String DRAFT_ITEMS = UNDEFINED_RESOURCE;
	public static String DUE_C = UNDEFINED_RESOURCE;
	public static String DUE_DATE = UNDEFINED_RESOURCE;
	public static String DUE_IN_C = UNDEFINED_RESOURCE;
	public static String DUE_ON_C = UNDEFINED_RESOURCE;
	public static String DURATION = UNDEFINED_RESOURCE;
	public static String DURATION_C = UNDEFINED_RESOURCE;
	public static String D_SAVED = UNDEFINED_RESOURCE;
	public static String EAST_ASIAN = UNDEFINED_RESOURCE;
	public static String EAST_EUROPEAN = UNDEFINED_RESOURCE;
	public static String EDIT = UNDEFINED_RESOURCE;
	public static String EDIT_ACTION = UNDEFINED_RESOURCE;
	public static String EDIT_ADDRESS = UNDEFINED_RESOURCE;
	public static String EDIT_ASSOCIATION = UNDEFINED_RESOURCE;
	public static String EDIT_COLUMNS_D = UNDEFINED_RESOURCE;
	public static String EDIT_D = UNDEFINED_RESOURCE;
	public static String EDIT_DOMAIN = UNDEFINED_RESOURCE;
	public static String EDIT_PANEL_D = UNDEFINED_RESOURCE;
	public static String EDIT_RULE = UNDEFINED_RESOURCE;
	public static String EKMAIL_ADDRESS_C = UNDEFINED_RESOURCE;
	public static String ELECTRONIC_BUSINESS_CARD = UNDEFINED_RESOURCE;
	public static String EMAIL_ADDRESS = UNDEFINED_RESOURCE;
	public static String EMAIL_ADDRESS_C = UNDEFINED_RESOURCE;
	public static String EMAIL_TO = UNDEFINED_RESOURCE;
	public static String EMPTY_DELETED_ITEMS = UNDEFINED_RESOURCE;
	public static String EMPTY_ITEM = UNDEFINED_RESOURCE;
	public static String EMPTY_JUNK_FOLDER_D = UNDEFINED_RESOURCE;
	public static String ENABLE = UNDEFINED_RESOURCE;
	public static String ENABLE_BLOCK_LIST = UNDEFINED_RESOURCE;
	public static String ENABLE_BLOCK_LIST_COMMENT = UNDEFINED_RESOURCE;
	public static String ENABLE_DELIVERY_CONFIRMATION = UNDEFINED_RESOURCE;
	public static String ENABLE_JUNK_ICAL_PAB = UNDEFINED_RESOURCE;
	public static String ENABLE_JUNK_ICAL_PAB_COMMENT = UNDEFINED_RESOURCE;
	public static String ENABLE_JUNK_LIST = UNDEFINED_RESOURCE;
	public static String ENABLE_JUNK_LIST_COMMENT = UNDEFINED_RESOURCE;
	public static String ENABLE_JUNK_PAB = UNDEFINED_RESOURCE;
	public static String ENABLE_JUNK_PAB_COMMENT = UNDEFINED_RESOURCE;
	public static String ENABLE_SMART_TOOL_TIPS_FOR_ITEMS = UNDEFINED_RESOURCE;
	public static String ENCODING = UNDEFINED_RESOURCE;
	public static String END = UNDEFINED_RESOURCE;
	public static String END_DATE = UNDEFINED_RESOURCE;
	public static String END_DATEK_U = UNDEFINED_RESOURCE;
	public static String END_DATE_AND_TIME = UNDEFINED_RESOURCE;
	public static String END_DATE_C = UNDEFINED_RESOURCE;
	public static String END_GROUP = UNDEFINED_RESOURCE;
	public static String END_TIME = UNDEFINED_RESOURCE;
	public static String END_TIME_C = UNDEFINED_RESOURCE;
	public static String ENTERED_NAME_C = UNDEFINED_RESOURCE;
	public static String ENTER_A_USER_NAME_AND_PASSWORD_FOR_T_F_S = UNDEFINED_RESOURCE;
	public static String ENTER_NAME = UNDEFINED_RESOURCE;
	public static String ENTER_PATH_TO_ARCHIVE_FOLDER_C = UNDEFINED_RESOURCE;
	public static String ENTER_PATH_TO_CACHING_MAILBOX_C = UNDEFINED_RESOURCE;
	public static String ENTER_THE_NAME_FOR_NEW_FOLDER_C = UNDEFINED_RESOURCE;
	public static String ENTER_THE_SUBJECT_AND_MESSAGE = UNDEFINED_RESOURCE;
	public static String ENVIRONMENT = UNDEFINED_RESOURCE;
	public static String EQUAL_TO = UNDEFINED_RESOURCE;
	public static String ERROR = UNDEFINED_RESOURCE;
	public static String ERROR_DURING_UPDATING_MAILBOX = UNDEFINED_RESOURCE;
	public static String EVENT = UNDEFINED_RESOURCE;
	public static String EXPANDABLE_MONTH_CALENDAR = UNDEFINED_RESOURCE;
	public static String EXPAND_ALL_THREADS = UNDEFINED_RESOURCE;
	public static String EXPAND_NEW_THREADS_AS_THEY_ARE_DOWNLOADED = UNDEFINED_RESOURCE;
	public static String EXPIRATION_DATE = UNDEFINED_RESOURCE;
	public static String EXPORT = UNDEFINED_RESOURCE;
	public static String EXTENSION = UNDEFINED_RESOURCE;
	public static String EXTENSIONS_DELIMITED_BY_COMMA_C = UNDEFINED_RESOURCE;
	public static String EXTERNAL_APPLICATION_C = UNDEFINED_RESOURCE;
	public static String EXTERNAL_VIEWER = UNDEFINED_RESOURCE;
	public static String FAILED_TO_CREATE_DIRECTORY = UNDEFINED_RESOURCE;
	public static String FAILED_TO_READ_MESSAGES_PROPERTIES = UNDEFINED_RESOURCE;
	public static String FAX = UNDEFINED_RESOURCE;
	public static String FAX_C = UNDEFINED_RESOURCE;
	public static String FAX_NUMBER = UNDEFINED_RESOURCE;
	public static String FEBRUARY = UNDEFINED_RESOURCE;
	public static String FEBRUARY_SHORT = UNDEFINED_RESOURCE;
	public static String FIELDS_D = UNDEFINED_RESOURCE;
	public static String FILE = UNDEFINED_RESOURCE;
	public static String FILED_ITEM = UNDEFINED_RESOURCE;
	public static String FILES_C = UNDEFINED_RESOURCE;
	public static String FILE_ALREADY_EXISTS_OVERWRITE_Q = UNDEFINED_RESOURCE;
	public static String FILE_INFO = UNDEFINED_RESOURCE;
	public static String FILE_LOCATION = UNDEFINED_RESOURCE;
	public static String FILE_NAME_C = UNDEFINED_RESOURCE;
	public static String FILTER = UNDEFINED_RESOURCE;
	public static String FILTERED = UNDEFINED_RESOURCE;
	public static String FILTER_FOR_CONTACTS = UNDEFINED_RESOURCE;
	public static String FILTER_FOR_GROUPS = UNDEFINED_RESOURCE;
	public static String FILTER_FOR_ORGANIZATIONS = UNDEFINED_RESOURCE;
	public static String FILTER_FOR_RESOURCES = UNDEFINED_RESOURCE;
	public static String FILTER_OFF = UNDEFINED_RESOURCE;
	public static String FIND = UNDEFINED_RESOURCE;
	public static String FIND_C = UNDEFINED_RESOURCE;
	public static String FIND_D = UNDEFINED_RESOURCE;
	public static String FIND_NEXT = UNDEFINED_RESOURCE;
	public static String FIND_PREVIOUS = UNDEFINED_RESOURCE;
	public static String FIND_RESULTS = UNDEFINED_RESOURCE;
	public static String FIND_TEXT_D = UNDEFINED_RESOURCE;
	public static String FIND_WHAT_C = UNDEFINED_RESOURCE;
	public static String FINISH = UNDEFINED_RESOURCE;
	public static String FINISHED_SEARCHING_DOCUMENT = UNDEFINED_RESOURCE;
	public static String FIRST_C = UNDEFINED_RESOURCE;
	public static String FIRST_NAME = UNDEFINED_RESOURCE;
	public static String FOLDER = UNDEFINED_RESOURCE;
	public static String FOLDERS = UNDEFINED_RESOURCE;
	public static String FOLDERS_AND_ITEMS = UNDEFINED_RESOURCE;
	public static String FOLDER_CONTEXT_TOOLBAR = UNDEFINED_RESOURCE;
	public static String FOLDER_IS_EMPTY = UNDEFINED_RESOURCE;
	public static String FOLDER_LIST = UNDEFINED_RESOURCE;
	public static String FOLDER_LIST_C = UNDEFINED_RESOURCE;
	public static String FONT = UNDEFINED_RESOURCE;
	public static String FONT_BOLD_D = UNDEFINED_RESOURCE;
	public static String FONT_COLOR = UNDEFINED_RESOURCE;
	public static String FONT_D = UNDEFINED_RESOURCE;
	public static String FONT_ITALIC_D = UNDEFINED_RESOURCE;
	public static String FONT_NORMAL_D = UNDEFINED_RESOURCE;
	public static String FONT_STYLE = UNDEFINED_RESOURCE;
	public static String FONT_UNDERLINE_D = UNDEFINED_RESOURCE;
	public static String FOR = UNDEFINED_RESOURCE;
	public static String FORM = UNDEFINED_RESOURCE;
	public static String FORWARD_D = UNDEFINED_RESOURCE;
	public static String FOR_ENTRIES_FROM_ADDRESS_BOOK_PRINT = UNDEFINED_RESOURCE;
	public static String FOR_EVERY_MESSAGE_PRINT_C = UNDEFINED_RESOURCE;
	public static String FOR_YOUR_EYES_ONLY = UNDEFINED_RESOURCE;
	public static String FREE = UNDEFINED_RESOURCE;
	public static String FREE_BUSY_C = UNDEFINED_RESOURCE;
	public static String FRIDAY = UNDEFINED_RESOURCE;
	public static String FRIDAY_SHORT = UNDEFINED_RESOURCE;
	public static String FRIDAY_SHORTEST = UNDEFINED_RESOURCE;
	public static String FROM = UNDEFINED_RESOURCE;
	public static String FROM_C = UNDEFINED_RESOURCE;
	public static String FROM_NAME_C = UNDEFINED_RESOURCE;
	public static String FULL_TEXT = UNDEFINED_RESOURCE;
	public static String GENERAL = UNDEFINED_RESOURCE;
	public static String GENERAL_GW_FORMAT = UNDEFINED_RESOURCE;
	public static String GENERATE_FROM_SYSTEM_ADDRESS_BOX = UNDEFINED_RESOURCE;
	public static String GO_TO_TODAY = UNDEFINED_RESOURCE;
	public static String GREATER_THAN = UNDEFINED_RESOURCE;
	public static String GREATER_THAN_OR_EQUAL_TO = UNDEFINED_RESOURCE;
	public static String GROUP = UNDEFINED_RESOURCE;
	public static String GROUPS = UNDEFINED_RESOURCE;
	public static String GROUPWISE = UNDEFINED_RESOURCE;
	/**
	 * The digits belong to the key name, and readBundle gives them no meaning.
	 */
	public static String GROUPWISE_65 = UNDEFINED_RESOURCE;
	public static String GROUPWISE_AUTO_SAVE = UNDEFINED_RESOURCE;
	public static String GROUPWISE_FIND_RESULTS = UNDEFINED_RESOURCE;
	public static String GROUPWISE_HAS_FOUND_SAVED_MESSAGES = UNDEFINED_RESOURCE;
	public static String GROUPWISE_HELP = UNDEFINED_RESOURCE;
	public static String GROUPWISE_MAILBOX_BACKUP = UNDEFINED_RESOURCE;
	public static String GROUPWISE_RESTORE_PATH = UNDEFINED_RESOURCE;
	public static String GROUP_MEMBER_COUNT_INFO = UNDEFINED_RESOURCE;
	public static String GROUP_WISE_ERROR = UNDEFINED_RESOURCE;
	public static String GUID = UNDEFINED_RESOURCE;
	public static String GWITEM_PROPERTIES_HTML_PRINT_FORM = UNDEFINED_RESOURCE;
	public static String GW_COLOR_SCHEMES_C = UNDEFINED_RESOURCE;
	public static String GW_HAS_PREVENTED_IMAGES_ON_THIS_PAGE_FROM_DISPLAYING = UNDEFINED_RESOURCE;
	public static String HAS_SHARED_A_FOLDER = UNDEFINED_RESOURCE;
	public static String HEADERS_ONLY = UNDEFINED_RESOURCE;
	public static String HEADER_PRINTING_FONT = UNDEFINED_RESOURCE;
	public static String HEBREW_ISO8859_8 = UNDEFINED_RESOURCE;
	public static String HEBREW_WIN1255 = UNDEFINED_RESOURCE;
	public static String HELP = UNDEFINED_RESOURCE;
	public static String HIDE = UNDEFINED_RESOURCE;
	public static String HIDE_SYSTEM_ATTACHMENTS = UNDEFINED_RESOURCE;
	public static String HIGH = UNDEFINED_RESOURCE;
	public static String HIGH_PRIORITY = UNDEFINED_RESOURCE;
	public static String HOME = UNDEFINED_RESOURCE;
	public static String HOME_ADDRESS = UNDEFINED_RESOURCE;
	public static String HOME_CITY = UNDEFINED_RESOURCE;
	public static String HOME_COUNTRY = UNDEFINED_RESOURCE;
	public static String HOME_PHONE_NUMBER = UNDEFINED_RESOURCE;
	public static String HOME_STATE = UNDEFINED_RESOURCE;
	public static String HOME_ZIP = UNDEFINED_RESOURCE;
	public static String HOST_TIME_C = UNDEFINED_RESOURCE;
	public static String HOST_TIME_ZONE_C = UNDEFINED_RESOURCE;
	public static String HOUR = UNDEFINED_RESOURCE;
	public static String HOURS = UNDEFINED_RESOURCE;
	public static String HOURS_BEFORE_C = UNDEFINED_RESOURCE;
	public static String HOURS_C = UNDEFINED_RESOURCE;
	public static String HOURS_FIRST_CHARS_LOWER_CASE = UNDEFINED_RESOURCE;
	public static String HOUR_S = UNDEFINED_RESOURCE;
	public static String HTML = UNDEFINED_RESOURCE;
	public static String HTML_PRINT_FORM = UNDEFINED_RESOURCE;
	public static String HYPERLINK_PROPERTIES = UNDEFINED_RESOURCE;
	public static String ICON_UPDATING_CACHING = UNDEFINED_RESOURCE;
	public static String IF_A_CONDITION_IS_NOT_DEFINED = UNDEFINED_RESOURCE;
	public static String IF_CONDITIONS_ARE = UNDEFINED_RESOURCE;
	public static String IMAP4 = UNDEFINED_RESOURCE;
	public static String IMPORT_CALENDAR = UNDEFINED_RESOURCE;
	public static String IMPORT_CALENDAR_D = UNDEFINED_RESOURCE;
	public static String INCLUDE_ACCOUNT_DESCRIPTION = UNDEFINED_RESOURCE;
	public static String INCLUDE_ATTACHMENTS_RECEIVED_FROM_SENDER = UNDEFINED_RESOURCE;
	public static String INCLUDE_ENTRIES_WHERE_D = UNDEFINED_RESOURCE;
	public static String INCLUDE_MESSAGE_RECEIVED_FROM_SENDER = UNDEFINED_RESOURCE;
	public static String INCLUDE_MYSELF_ON_NEW_APPOINTMENTS = UNDEFINED_RESOURCE;
	public static String INCOMING_SERVER = UNDEFINED_RESOURCE;
	public static String INDENT_NNTP_REPLY_TEXT_USING_C = UNDEFINED_RESOURCE;
	public static String INDIVIDUAL_SCHEDULES = UNDEFINED_RESOURCE;
	public static String INFO = UNDEFINED_RESOURCE;
	public static String INFORMATION = UNDEFINED_RESOURCE;
	public static String INPUT_ERROR = UNDEFINED_RESOURCE;
	public static String INSERT_A_HORIZONTAL_LINE_OR_LINK = UNDEFINED_RESOURCE;
	public static String INSERT_A_WEB_PAGE_LOCATION = UNDEFINED_RESOURCE;
	public static String INSERT_HORIZONTAL_LINE = UNDEFINED_RESOURCE;
	public static String INSERT_HYPERLINK_TO_EKMAIL = UNDEFINED_RESOURCE;
	public static String INSERT_HYPERLINK_TO_WEB_PAGE = UNDEFINED_RESOURCE;
	public static String INSERT_ROW = UNDEFINED_RESOURCE;
	public static String INSTALL_SHARED_ADDRESS_BOOK = UNDEFINED_RESOURCE;
	public static String INSTALL_SHARED_FOLDER = UNDEFINED_RESOURCE;
	public static String INSTANT_MESSAGING = UNDEFINED_RESOURCE;
	public static String INTERFACE_LANGUAGE_C = UNDEFINED_RESOURCE;
	public static String INTERNET_ACCOUNT_GENERAL_SETTINGS = UNDEFINED_RESOURCE;
	public static String INTERNET_DOMAIN = UNDEFINED_RESOURCE;
	public static String INTERNET_MAIL = UNDEFINED_RESOURCE;
	public static String INVALID_ATTACHMENT_NAME = UNDEFINED_RESOURCE;
	public static String INVALID_PRINTER = UNDEFINED_RESOURCE;
	public static String INVITE_TO_MEETING = UNDEFINED_RESOURCE;
	public static String IN_ATTEMPTING_TO_USE = UNDEFINED_RESOURCE;
	public static String IN_SOME_FOLDER_D = UNDEFINED_RESOURCE;
	public static String IN_SOME_PANEL_D = UNDEFINED_RESOURCE;
	public static String IP_ADDRESS_C = UNDEFINED_RESOURCE;
	public static String IP_PORT_C = UNDEFINED_RESOURCE;
	public static String ISO_DEFAULT = UNDEFINED_RESOURCE;
	public static String IS_AFTER = UNDEFINED_RESOURCE;
	public static String IS_BEFORE = UNDEFINED_RESOURCE;
	public static String IS_NOT_A_VALID_GROUPWISE_USER = UNDEFINED_RESOURCE;
	public static String ITALIC = UNDEFINED_RESOURCE;
	public static String ITALIC_BUTTON = UNDEFINED_RESOURCE;
	public static String ITEMS_ONLY = UNDEFINED_RESOURCE;
	public static String ITEMS_TO_SAVE_C = UNDEFINED_RESOURCE;
	public static String ITEM_CONTEXT_TOOLBAR = UNDEFINED_RESOURCE;
	public static String ITEM_DELETION_CONFIRMATION = UNDEFINED_RESOURCE;
	public static String ITEM_IS_NOT_SELECTED = UNDEFINED_RESOURCE;
	public static String ITEM_SOURCE = UNDEFINED_RESOURCE;
	public static String ITEM_TYPE_C = UNDEFINED_RESOURCE;
	public static String JANUARY = UNDEFINED_RESOURCE;
	public static String JANUARY_SHORT = UNDEFINED_RESOURCE;
	public static String JAPANESE_ISO2022JP = UNDEFINED_RESOURCE;
	public static String JAPANESE_SHIFTJIS = UNDEFINED_RESOURCE;
	/**
	 * As odd as the name looks, it is the key letter for letter.
	 */
	public static String JAVA_CLIENT_FOR_GROUPWISEBTMB_LOGIN_C = UNDEFINED_RESOURCE;
	public static String JULY = UNDEFINED_RESOURCE;
	public static String JULY_SHORT = UNDEFINED_RESOURCE;
	public static String JUNE = UNDEFINED_RESOURCE;
	public static String JUNE_SHORT = UNDEFINED_RESOURCE;
	public static String JUNK_LIST = UNDEFINED_RESOURCE;
	public static String JUNK_LIST_COMMENT = UNDEFINED_RESOURCE;
	public static String JUNK_MAIL = UNDEFINED_RESOURCE;
	public static String JUNK_MAIL_FOLDER_C = UNDEFINED_RESOURCE;
	public static String JUNK_MAIL_HANDLING = UNDEFINED_RESOURCE;
	public static String JUNK_MAIL_HANDLING_D = UNDEFINED_RESOURCE;
	public static String JUNK_MAIL_HANDLING_PROVIDES = UNDEFINED_RESOURCE;
	public static String JUNK_MAIL_SETTINGS_ERROR = UNDEFINED_RESOURCE;
	public static String JUNK_SENDER_D = UNDEFINED_RESOURCE;
	public static String JUNK_SETTINGS_LOSE_CHANGES_Q = UNDEFINED_RESOURCE;
	public static String KOREAN_EUC = UNDEFINED_RESOURCE;
	public static String LABELS = UNDEFINED_RESOURCE;
	public static String LABEL_C = UNDEFINED_RESOURCE;
	public static String LARGER_FONT_SIZE = UNDEFINED_RESOURCE;
	public static String LARGER_R = UNDEFINED_RESOURCE;
	public static String LARGE_ICONS = UNDEFINED_RESOURCE;
	public static String LAST = UNDEFINED_RESOURCE;
	public static String LAST_C = UNDEFINED_RESOURCE;
	public static String LAST_NAME = UNDEFINED_RESOURCE;
	public static String LAST_USED = UNDEFINED_RESOURCE;
	public static String LEAVE_A_COPY_OF_MESSAGES_ON_THE_SERVER = UNDEFINED_RESOURCE;
	public static String LEAVE_EMPTY_TO_USE_ADDRESS_BOOK = UNDEFINED_RESOURCE;
	public static String LEAVE_UNSELECTED_TO_SEARCH_ALL_FOLD = UNDEFINED_RESOURCE;
	public static String LEAVE_UNSELECTED_TO_SEARCH_ALL_SOUR = UNDEFINED_RESOURCE;
	public static String LEAVE_UNSELECTED_TO_SEARCH_ALL_TYPE = UNDEFINED_RESOURCE;
	public static String LESS_THAN = UNDEFINED_RESOURCE;
	public static String LESS_THAN_OR_EQUAL_TO = UNDEFINED_RESOURCE;
	public static String LINK = UNDEFINED_RESOURCE;
	public static String LINK_ITEM_TO_FOLDER_ACTION = UNDEFINED_RESOURCE;
	public static String LINK_TO_FOLDER_D = UNDEFINED_RESOURCE;
	public static String LIST = UNDEFINED_RESOURCE;
	public static String LIST_FILTERS = UNDEFINED_RESOURCE;
	public static String LIST_OF_EXTENSIONS_CONTAINS_MISTAKE = UNDEFINED_RESOURCE;
	public static String LL = UNDEFINED_RESOURCE;
	public static String LONG_DATE = UNDEFINED_RESOURCE;
	public static String LONG_DATE_TIME = UNDEFINED_RESOURCE;
	public static String LONG_DATE_TYPE_1 = UNDEFINED_RESOURCE;
	public static String LONG_DATE_TYPE_2 = UNDEFINED_RESOURCE;
	public static String LONG_DATE_TYPE_3 = UNDEFINED_RESOURCE;
	public static String LONG_DATE_TYPE_4 = UNDEFINED_RESOURCE;
	public static String LONG_FOLDER_LIST = UNDEFINED_RESOURCE;
	public static String LOOK_FOR_C = UNDEFINED_RESOURCE;
	public static String LOOK_IN_C = UNDEFINED_RESOURCE;
	public static String LOW = UNDEFINED_RESOURCE;
	public static String LOW_PRIORITY = UNDEFINED_RESOURCE;
	/**
	 * The L_ prefix is part of the key. readBundle strips nothing from names, only from values.
	 */
	public static String L_AFTER = UNDEFINED_RESOURCE;
	public static String L_AT = UNDEFINED_RESOURCE;
	public static String L_BEFORE = UNDEFINED_RESOURCE;
	public static String L_DAYS = UNDEFINED_RESOURCE;
	public static String L_DAY_S = UNDEFINED_RESOURCE;
	public static String L_DEFAULT = UNDEFINED_RESOURCE;
	public static String L_FOLDER_ITEMS = UNDEFINED_RESOURCE;
	public static String L_FOLDER_ITEMS_MIN_ITEMS = UNDEFINED_RESOURCE;
	public static String L_IS = UNDEFINED_RESOURCE;
	public static String L_LESS_THAN = UNDEFINED_RESOURCE;
	public static String L_LESS_THAN_OR_EQUAL = UNDEFINED_RESOURCE;
	public static String L_LOCAL_ALL_ITEMS_FROM_EVERY_FOLDER = UNDEFINED_RESOURCE;
	public static String L_MINUTES = UNDEFINED_RESOURCE;
	public static String L_MORE_THAN = UNDEFINED_RESOURCE;
	public static String L_MORE_THAN_OR_EQUAL = UNDEFINED_RESOURCE;
	public static String L_PREVIOUS = UNDEFINED_RESOURCE;
	public static String L_REMOTE = UNDEFINED_RESOURCE;
	public static String L_SECONDS = UNDEFINED_RESOURCE;
	public static String L_SMALLER = UNDEFINED_RESOURCE;
	public static String L_SOMETHING = UNDEFINED_RESOURCE;
	public static String L_SUBJECT = UNDEFINED_RESOURCE;
	public static String L_TIME = UNDEFINED_RESOURCE;
	public static String L_WITHIN = UNDEFINED_RESOURCE;
	public static String L_WITH_LIST_OF_ATTACHMENTS = UNDEFINED_RESOURCE;
	public static String MAILBOX = UNDEFINED_RESOURCE;
	public static String MAILBOX_BACKUP_IN_PROGRESS_D = UNDEFINED_RESOURCE;
	public static String MAILING_ADDRESS = UNDEFINED_RESOURCE;
	public static String MAILSTOP = UNDEFINED_RESOURCE;
	public static String MAIL_PHONE_C = UNDEFINED_RESOURCE;
	public static String MAIL_PROPERTIES = UNDEFINED_RESOURCE;
	public static String MAIL_RECEIPT = UNDEFINED_RESOURCE;
	public static String MAIL_STOP_C = UNDEFINED_RESOURCE;
	public static String MAIL_TO_C = UNDEFINED_RESOURCE;
	public static String MAIN_WINDOW = UNDEFINED_RESOURCE;
	public static String MANAGE_CALENDARS = UNDEFINED_RESOURCE;
	public static String MARCH = UNDEFINED_RESOURCE;
	public static String MARCH_SHORT = UNDEFINED_RESOURCE;
	public static String MARKED_ACCOUNT = UNDEFINED_RESOURCE;
	public static String MARK_ALL_READ = UNDEFINED_RESOURCE;
	public static String MARK_AS_PRIVATE = UNDEFINED_RESOURCE;
	public static String MARK_AS_READ = UNDEFINED_RESOURCE;
	public static String MARK_AS_UNREAD = UNDEFINED_RESOURCE;
	public static String MATCHES = UNDEFINED_RESOURCE;
	public static String MATCH_CASE = UNDEFINED_RESOURCE;
	public static String MATCH_WHOLE_WORD_ONLY = UNDEFINED_RESOURCE;
	public static String MAXIMIZE = UNDEFINED_RESOURCE;
	public static String MAXIMUM_LINE_LENGTH_IN_NNTP_POSTINGS = UNDEFINED_RESOURCE;
	public static String MAY = UNDEFINED_RESOURCE;
	public static String MAY_SHORT = UNDEFINED_RESOURCE;
	public static String MEDIUM = UNDEFINED_RESOURCE;
	public static String MEETING = UNDEFINED_RESOURCE;
	public static String MEMBERS = UNDEFINED_RESOURCE;
	public static String MENU_ACCOUNTS = UNDEFINED_RESOURCE;
	public static String MENU_ACTIONS = UNDEFINED_RESOURCE;
	public static String MENU_EDIT = UNDEFINED_RESOURCE;
	/**
	 * If the bundle gives "&File" here, the field holds "File", getMnemonic("File") returns 'F'
	 * and getDisplayedMnemonicIndex("File") returns 0.
	 */
	public static String MENU_FILE = UNDEFINED_RESOURCE;
	public static String MENU_HELP = UNDEFINED_RESOURCE;
	public static String MENU_MODE = UNDEFINED_RESOURCE;
	public static String MENU_NEW = UNDEFINED_RESOURCE;
	public static String MENU_QUICKVIEW = UNDEFINED_RESOURCE;
	public static String MENU_SHOW_APPOINTMENT_AS = UNDEFINED_RESOURCE;
	public static String MENU_TOOLS = UNDEFINED_RESOURCE;
	public static String MENU_VIEW = UNDEFINED_RESOURCE;
	public static String MENU_WINDOW = UNDEFINED_RESOURCE;
	public static String MESSAGE = UNDEFINED_RESOURCE;
	public static String MESSAGES_AT_A_TIME = UNDEFINED_RESOURCE;
	public static String MESSAGES_LESS_THAN = UNDEFINED_RESOURCE;
	public static String MESSAGE_ATTACHMENTS_C = UNDEFINED_RESOURCE;
	public static String MESSAGE_C = UNDEFINED_RESOURCE;
	public static String MESSAGE_FROM_PC = UNDEFINED_RESOURCE;
	public static String MESSAGE_PREVIEW = UNDEFINED_RESOURCE;
	public static String MESSAGE_SOURCE = UNDEFINED_RESOURCE;
	public static String MESSAGE_TYPE = UNDEFINED_RESOURCE;
	public static String MIDDLE_C = UNDEFINED_RESOURCE;
	public static String MIDDLE_EASTERN = UNDEFINED_RESOURCE;
	public static String MIDDLE_NAME = UNDEFINED_RESOURCE;
	public static String MIME_ENCODING_C = UNDEFINED_RESOURCE;
	public static String MINUTE = UNDEFINED_RESOURCE;
	public static String MINUTES = UNDEFINED_RESOURCE;
	public static String MINUTES_BEFORE_C = UNDEFINED_RESOURCE;
	public static String MINUTES_C = UNDEFINED_RESOURCE;
	public static String MINUTES_FIRST_CHARS_LOWER_CASE = UNDEFINED_RESOURCE;
	public static String MINUTES_TO_WAIT_FOR_SERVER_TO_RESPOND = UNDEFINED_RESOURCE;
	public static String MINUTE_S = UNDEFINED_RESOURCE;
	public static String MINUTE_S_SMALL = UNDEFINED_RESOURCE;
	public static String MIN_S = UNDEFINED_RESOURCE;
	public static String MOBILE = UNDEFINED_RESOURCE;
	public static String MODIFIED = UNDEFINED_RESOURCE;
	public static String MODIFIED_PARTICIPANTS = UNDEFINED_RESOURCE;
	public static String MODIFIED_PARTICIPANTS_LABEL = UNDEFINED_RESOURCE;
	public static String MODIFIED_SUBJECT = UNDEFINED_RESOURCE;
	public static String MODIFY_FIND = UNDEFINED_RESOURCE;
	public static String MODIFY_OPTIONS_RULES_FOLDERS = UNDEFINED_RESOURCE;
	public static String MODIFY_PANELS = UNDEFINED_RESOURCE;
	public static String MONDAY = UNDEFINED_RESOURCE;
	public static String MONDAY_SHORT = UNDEFINED_RESOURCE;
	public static String MONDAY_SHORTEST = UNDEFINED_RESOURCE;
	public static String MONTH = UNDEFINED_RESOURCE;
	public static String MONTHLY = UNDEFINED_RESOURCE;
	public static String MONTHS = UNDEFINED_RESOURCE;
	public static String MORE_D = UNDEFINED_RESOURCE;
	public static String MORE_DISPLAY_SETTINGS_D = UNDEFINED_RESOURCE;
	public static String MOVE_AUTO_DATE = UNDEFINED_RESOURCE;
	public static String MOVE_DOWN = UNDEFINED_RESOURCE;
	public static String MOVE_ITEM_TO_FOLDER_ACTION = UNDEFINED_RESOURCE;
	public static String MOVE_TO_BLOCK = UNDEFINED_RESOURCE;
	public static String MOVE_TO_BOTTOM = UNDEFINED_RESOURCE;
	public static String MOVE_TO_FOLDER_D = UNDEFINED_RESOURCE;
	public static String MOVE_TO_JUNK = UNDEFINED_RESOURCE;
	public static String MOVE_TO_TOP = UNDEFINED_RESOURCE;
	public static String MOVE_TO_TRUST = UNDEFINED_RESOURCE;
	public static String MOVE_UP = UNDEFINED_RESOURCE;
	public static String MULTIPLE_ITEMS_PER_PAGE = UNDEFINED_RESOURCE;
	public static String MY_MAILBOX = UNDEFINED_RESOURCE;
	public static String NAME = UNDEFINED_RESOURCE;
	public static String NAMEK_ADDRESS_AND_TELEPHONE = UNDEFINED_RESOURCE;
	public static String NAME_AND_TELEPHONE = UNDEFINED_RESOURCE;
	public static String NAME_C = UNDEFINED_RESOURCE;
	public static String NAME_COMPLETION_POSITION_C = UNDEFINED_RESOURCE;
	public static String NAME_COMPLETION_SEARCH_ORDER = UNDEFINED_RESOURCE;
	public static String NAME_THE_NEW_FOLDER = UNDEFINED_RESOURCE;
	public static String NAV_BAR = UNDEFINED_RESOURCE;
	public static String NETWORK_ID = UNDEFINED_RESOURCE;
	public static String NEVER_DOWNLOAD_OLD_MESSAGES = UNDEFINED_RESOURCE;
	public static String NEW = UNDEFINED_RESOURCE;
	public static String NEWS = UNDEFINED_RESOURCE;
	public static String NEW_ADDRESS_BOOK_NAME_C = UNDEFINED_RESOURCE;
	public static String NEW_ADDRESS_OR_DOMAIN = UNDEFINED_RESOURCE;
	public static String NEW_ADDRESS_OR_DOMAIN_COMMENT = UNDEFINED_RESOURCE;
	public static String NEW_CALENDAR = UNDEFINED_RESOURCE;
	public static String NEW_CALENDAR_WINDOW = UNDEFINED_RESOURCE;
	public static String NEW_CONTACT_C = UNDEFINED_RESOURCE;
	public static String NEW_D = UNDEFINED_RESOURCE;
	public static String NEW_ENTRY = UNDEFINED_RESOURCE;
	public static String NEW_GROUP_C = UNDEFINED_RESOURCE;
	public static String NEW_ITEM = UNDEFINED_RESOURCE;
	public static String NEW_LOOK = UNDEFINED_RESOURCE;
	public static String NEW_MAIL_ITEM = UNDEFINED_RESOURCE;
	public static String NEW_MAIN_WINDOW = UNDEFINED_RESOURCE;
	public static String NEW_MESSAGES_RECEIVED_WILL_BE_MOVE = UNDEFINED_RESOURCE;
	public static String NEW_ORGANIZATION_C = UNDEFINED_RESOURCE;
	public static String NEW_PANEL_D = UNDEFINED_RESOURCE;
	public static String NEW_PARTICIPANTS = UNDEFINED_RESOURCE;
	public static String NEW_PARTICIPANTS_LABEL_CALENDAR = UNDEFINED_RESOURCE;
	public static String NEW_PARTICIPANTS_LABEL_FOLDER = UNDEFINED_RESOURCE;
	public static String NEW_PASSWORD_C = UNDEFINED_RESOURCE;
	public static String NEW_PHONE = UNDEFINED_RESOURCE;
	public static String NEW_RESOURCE_C = UNDEFINED_RESOURCE;
	public static String NEW_RULE = UNDEFINED_RESOURCE;
	public static String NEW_SIGNATURE_NAME = UNDEFINED_RESOURCE;
	public static String NEW_SUBJECT = UNDEFINED_RESOURCE;
	public static String NEXT = UNDEFINED_RESOURCE;
	public static String NEXT_G = UNDEFINED_RESOURCE;
	public static String NEXT_PAGE = UNDEFINED_RESOURCE;
	public static String NEXT_UNREAD_ITEM = UNDEFINED_RESOURCE;
	public static String NNTP = UNDEFINED_RESOURCE;
	public static String NO = UNDEFINED_RESOURCE;
	public static String NONE = UNDEFINED_RESOURCE;
	public static String NOTE = UNDEFINED_RESOURCE;
	public static String NOTIFICATION_LIST_C = UNDEFINED_RESOURCE;
	public static String NOTIFY = UNDEFINED_RESOURCE;
	public static String NOTIFY_AND_MAIL = UNDEFINED_RESOURCE;
	public static String NOTIFY_OPTIONS_FOR = UNDEFINED_RESOURCE;
	public static String NOTIFY_RECIPIENTS = UNDEFINED_RESOURCE;
	public static String NOT_A_VALID_GROUPWISE_USER = UNDEFINED_RESOURCE;
	public static String NOT_ELIGIBLE_FOR_JUNK_MAIL_HANDLING = UNDEFINED_RESOURCE;
	public static String NOT_EQUAL_TO = UNDEFINED_RESOURCE;
	public static String NOT_SEARCHED = UNDEFINED_RESOURCE;
	public static String NOT_SHARED = UNDEFINED_RESOURCE;
	public static String NOVELL_GROUPWISE_STARTUP = UNDEFINED_RESOURCE;
	public static String NOVEMBER = UNDEFINED_RESOURCE;
	public static String NOVEMBER_SHORT = UNDEFINED_RESOURCE;
	public static String NO_COLOR = UNDEFINED_RESOURCE;
	public static String NO_DESCRIPTION = UNDEFINED_RESOURCE;
	public static String NO_DUE_DATE = UNDEFINED_RESOURCE;
	public static String NO_PRINT_FORMS_AVAILABLE = UNDEFINED_RESOURCE;
	public static String NO_SUCH_VCF_FILE = UNDEFINED_RESOURCE;
	public static String NUMBER_OF_COLUMNS = UNDEFINED_RESOURCE;
	public static String NUMBER_OF_DAYS = UNDEFINED_RESOURCE;
	public static String NUMBER_OF_DAYS_C = UNDEFINED_RESOURCE;
	public static String NUMBER_OF_DAYS_DIFFERENT_C = UNDEFINED_RESOURCE;
	public static String NUMBER_OF_DAYS_TO_SEARCH_C = UNDEFINED_RESOURCE;
	public static String NUMBER_OF_MONTHS_C = UNDEFINED_RESOURCE;
	public static String NUMBER_OF_ROWS = UNDEFINED_RESOURCE;
	public static String NUMBER_OF_WEEKS_C = UNDEFINED_RESOURCE;
	public static String OCCURRENCES = UNDEFINED_RESOURCE;
	public static String OCTOBER = UNDEFINED_RESOURCE;
	public static String OCTOBER_SHORT = UNDEFINED_RESOURCE;
	public static String OFFICE = UNDEFINED_RESOURCE;
	public static String OFFICE_PHONE_NUMBER = UNDEFINED_RESOURCE;
	public static String OFFSET = UNDEFINED_RESOURCE;
	public static String OFFSET_DAYS = UNDEFINED_RESOURCE;
	public static String OK = UNDEFINED_RESOURCE;
	public static String OLD_PASSWORD_C = UNDEFINED_RESOURCE;
	public static String ON = UNDEFINED_RESOURCE;
	public static String ONE_COLUMN = UNDEFINED_RESOURCE;
	public static String ONE_ITEM_PER_PAGE = UNDEFINED_RESOURCE;
	public static String ONLINE = UNDEFINED_RESOURCE;
	public static String ONLINE_MAILBOX_PASSWORD = UNDEFINED_RESOURCE;
	public static String ONLY_INTERNET_MAIL_SENT = UNDEFINED_RESOURCE;
	public static String ONLY_SHOW_SUBSCRIBED_FOLDERS = UNDEFINED_RESOURCE;
	public static String ON_ACCEPT_CONTINUE_TO_DISPLAY_THE_ITEM_IN_MAILBOX = UNDEFINED_RESOURCE;
	public static String ON_ACCEPT_SET_A_DEFAULT_ALARM_FOR_C = UNDEFINED_RESOURCE;
	public static String ON_OR_AFTER = UNDEFINED_RESOURCE;
	public static String ON_OR_BEFORE = UNDEFINED_RESOURCE;
	public static String ON_WEEK_VIEW_SHOW = UNDEFINED_RESOURCE;
	public static String OPEN_BACKUP = UNDEFINED_RESOURCE;
	public static String OPEN_D = UNDEFINED_RESOURCE;
	public static String OPEN_FOLDER = UNDEFINED_RESOURCE;
	public static String OPEN_PROGRAM = UNDEFINED_RESOURCE;
	public static String OPTIONS = UNDEFINED_RESOURCE;
	public static String OR = UNDEFINED_RESOURCE;
	public static String ORDER_C = UNDEFINED_RESOURCE;
	public static String ORGANIZATION = UNDEFINED_RESOURCE;
	public static String ORGANIZATIONS = UNDEFINED_RESOURCE;
	public static String ORGANIZATION_C = UNDEFINED_RESOURCE;
	public static String OUTBOX = UNDEFINED_RESOURCE;
	public static String OUT_OF_OFFICE = UNDEFINED_RESOURCE;
	public static String OVERRIDE_QUICKVIEWER_VISIBILITY = UNDEFINED_RESOURCE;
	public static String OWNER = UNDEFINED_RESOURCE;
	public static String OWNER_C = UNDEFINED_RESOURCE;
	public static String PAGE = UNDEFINED_RESOURCE;
	public static String PAGER = UNDEFINED_RESOURCE;
	public static String PAGER_NUMBER = UNDEFINED_RESOURCE;
	public static String PAGE_SETUP = UNDEFINED_RESOURCE;
	public static String PANELS = UNDEFINED_RESOURCE;
	public static String PARENT_MESSAGE = UNDEFINED_RESOURCE;
	public static String PARTICIPANTS = UNDEFINED_RESOURCE;
	public static String PASSWORD = UNDEFINED_RESOURCE;
	public static String PASSWORD_C = UNDEFINED_RESOURCE;
	public static String PASSWORD_WAS_NOT_CHANGED = UNDEFINED_RESOURCE;
	public static String PATH_TO_ARCHIVE_FOLDER = UNDEFINED_RESOURCE;
	public static String PATH_TO_CACHING_MAILBOX = UNDEFINED_RESOURCE;
	public static String PDF_SHOULD_BE_VIEWED_WITH_AN_EXTERN = UNDEFINED_RESOURCE;
	public static String PERCENT_COMPLETE_C = UNDEFINED_RESOURCE;
	public static String PERFORMING_BUSY_SEARCH = UNDEFINED_RESOURCE;
	public static String PERIODIC = UNDEFINED_RESOURCE;
	public static String PERSONAL = UNDEFINED_RESOURCE;
	public static String PERSONAL_BSHAREDB = UNDEFINED_RESOURCE;
	public static String PERSONAL_FOLDER = UNDEFINED_RESOURCE;
	public static String PHONE = UNDEFINED_RESOURCE;
	public static String PHONE_C = UNDEFINED_RESOURCE;
	public static String PHONE_MESSAGES = UNDEFINED_RESOURCE;
	public static String PHONE_NUMBER = UNDEFINED_RESOURCE;
	public static String PHONE_TO_C = UNDEFINED_RESOURCE;
	public static String PLACE_C = UNDEFINED_RESOURCE;
	public static String PLAIN = UNDEFINED_RESOURCE;
	public static String PLAIN_TEXT_PRINTING_FONT = UNDEFINED_RESOURCE;
	public static String PLEASE_CALL = UNDEFINED_RESOURCE;
	public static String PLEASE_INSERT_INTEGER_VALUE = UNDEFINED_RESOURCE;
	public static String PM_FIRST_CHARS_LOWER_CASE = UNDEFINED_RESOURCE;
	public static String POP3 = UNDEFINED_RESOURCE;
	public static String PORT_C = UNDEFINED_RESOURCE;
	public static String POSITION_C = UNDEFINED_RESOURCE;
	public static String POSTED = UNDEFINED_RESOURCE;
	public static String POSTED_ITEMS = UNDEFINED_RESOURCE;
	public static String POSTED_MESSAGE = UNDEFINED_RESOURCE;
	public static String POSTED_PHONE = UNDEFINED_RESOURCE;
	public static String POST_OFFICE = UNDEFINED_RESOURCE;
	public static String PREFERENCES = UNDEFINED_RESOURCE;
	public static String PREFIX = UNDEFINED_RESOURCE;
	public static String PREFIX_C = UNDEFINED_RESOURCE;
	public static String PREFIX_DR = UNDEFINED_RESOURCE;
	public static String PREFIX_MISS = UNDEFINED_RESOURCE;
	public static String PREFIX_MR = UNDEFINED_RESOURCE;
	public static String PREFIX_MRS = UNDEFINED_RESOURCE;
	public static String PREFIX_MS = UNDEFINED_RESOURCE;
	public static String PREFIX_PROF = UNDEFINED_RESOURCE;
	public static String PREV = UNDEFINED_RESOURCE;
	public static String PREVIEW = UNDEFINED_RESOURCE;
	public static String PREVIEW_FONT_AA_BB_CC = UNDEFINED_RESOURCE;
	public static String PREVIOUS = UNDEFINED_RESOURCE;
	public static String PREVIOUS_PAGE = UNDEFINED_RESOURCE;
	public static String PREV_UNREAD_ITEM = UNDEFINED_RESOURCE;
	public static String PRIMARY_CONTACT_C = UNDEFINED_RESOURCE;
	public static String PRIMARY_CONTACT_NAME = UNDEFINED_RESOURCE;
	public static String PRINTER_PROPERTIES = UNDEFINED_RESOURCE;
	public static String PRINTING = UNDEFINED_RESOURCE;
	public static String PRINTING_ADDRESS_BOOK = UNDEFINED_RESOURCE;
	public static String PRINTING_CALENDAR = UNDEFINED_RESOURCE;
	public static String PRINTING_D = UNDEFINED_RESOURCE;
	public static String PRINTING_FINISHED_SUCCESSFULLY = UNDEFINED_RESOURCE;
	public static String PRINTING_ITEM = UNDEFINED_RESOURCE;
	public static String PRINT_ADDRESS_BOOK_Q = UNDEFINED_RESOURCE;
	public static String PRINT_APPOINTMENTSK_TASKS_AND_REMIN = UNDEFINED_RESOURCE;
	public static String PRINT_CALENDAR_Q = UNDEFINED_RESOURCE;
	public static String PRINT_D = UNDEFINED_RESOURCE;
	public static String PRINT_DATE = UNDEFINED_RESOURCE;
	public static String PRINT_FROM = UNDEFINED_RESOURCE;
	public static String PRINT_ITEM_Q = UNDEFINED_RESOURCE;
	public static String PRINT_PAGE_NUMBER = UNDEFINED_RESOURCE;
	public static String PRINT_PAGE_NUMBER_U = UNDEFINED_RESOURCE;
	public static String PRINT_PREVIEW = UNDEFINED_RESOURCE;
	public static String PRINT_SUBJECT = UNDEFINED_RESOURCE;
	public static String PRINT_TO = UNDEFINED_RESOURCE;
	public static String PRIORITY = UNDEFINED_RESOURCE;
	public static String PRIORITY_C = UNDEFINED_RESOURCE;
	public static String PROGRAM_TO_LAUNCH = UNDEFINED_RESOURCE;
	public static String PROMPT_BEFORE_ADDING = UNDEFINED_RESOURCE;
	public static String PROMPT_BEFORE_ADDING_SIGNATURE = UNDEFINED_RESOURCE;
	public static String PROPERTY = UNDEFINED_RESOURCE;
	public static String PROPRIETARY = UNDEFINED_RESOURCE;
	public static String PROXY = UNDEFINED_RESOURCE;
	public static String PROXY_ACCESS = UNDEFINED_RESOURCE;
	public static String PUBLIC_FOLDERS = UNDEFINED_RESOURCE;
	public static String PUBLISH = UNDEFINED_RESOURCE;
	public static String PUBLISHING_BUSY_SEARCH = UNDEFINED_RESOURCE;
	public static String PUBLISH_LOCATION_C = UNDEFINED_RESOURCE;
	public static String QUICKVIEWER_AT_BOTTOM = UNDEFINED_RESOURCE;
	public static String QUICKVIEWER_AT_RIGHT = UNDEFINED_RESOURCE;
	public static String RANGE = UNDEFINED_RESOURCE;
	public static String RANGE_AND_TIME_TO_SEARCH = UNDEFINED_RESOURCE;
	public static String READ = UNDEFINED_RESOURCE;
	public static String READ_ITEMS_MARKED_PRIVATE = UNDEFINED_RESOURCE;
	public static String READ_ONLY = UNDEFINED_RESOURCE;
	public static String REBUILDING_D = UNDEFINED_RESOURCE;
	public static String RECEIVED = UNDEFINED_RESOURCE;
	public static String RECEIVED_ITEMS = UNDEFINED_RESOURCE;
	public static String RECIPIENTS_MAILBOX = UNDEFINED_RESOURCE;
	public static String RECURRING_DATE = UNDEFINED_RESOURCE;
	public static String RECUR_EVERY = UNDEFINED_RESOURCE;
	public static String REDO = UNDEFINED_RESOURCE;
	public static String REFRESH_MEMBERS = UNDEFINED_RESOURCE;
	public static String REMINDERNOTE = UNDEFINED_RESOURCE;
	public static String REMINDER_NOTES = UNDEFINED_RESOURCE;
	public static String REMINDER_NOTES_C = UNDEFINED_RESOURCE;
	public static String REMINDER_NOTE_TO_C = UNDEFINED_RESOURCE;
	public static String REMOVE_FROM_SERVER_AFTER = UNDEFINED_RESOURCE;
	public static String REMOVE_FROM_SERVER_AFTER_DELETING_FROM_TRASH = UNDEFINED_RESOURCE;
	public static String REMOVE_ITEMS_FROM_TRASH_AS_THEY_ARE_DELETED = UNDEFINED_RESOURCE;
	public static String REMOVE_MESSAGES_MORE_THAN = UNDEFINED_RESOURCE;
	public static String REMOVE_USER = UNDEFINED_RESOURCE;
	public static String RENAME_ADDRESS_BOOK = UNDEFINED_RESOURCE;
	public static String RENAME_BOOK_D = UNDEFINED_RESOURCE;
	public static String RENAME_SIGNATURE_NAME = UNDEFINED_RESOURCE;
	public static String RENAME_SIGNATURE_NAME_AS_C = UNDEFINED_RESOURCE;
	public static String REPLY = UNDEFINED_RESOURCE;
	public static String REPLY_ADDRESS_C = UNDEFINED_RESOURCE;
	public static String REPLY_D = UNDEFINED_RESOURCE;
	public static String REPLY_REQUESTED = UNDEFINED_RESOURCE;
	public static String REPLY_TO_ALL_SENDER_AND_RECIPIENTS = UNDEFINED_RESOURCE;
	public static String REPLY_TO_EXTERNAL_USERS = UNDEFINED_RESOURCE;
	public static String REPLY_TO_SENDER = UNDEFINED_RESOURCE;
	public static String REPORT_FILENAME_CONFLICTS = UNDEFINED_RESOURCE;
	public static String REQUEST_MEETING_D = UNDEFINED_RESOURCE;
	public static String RESCHEDULE_QUESTION = UNDEFINED_RESOURCE;
	public static String RESET = UNDEFINED_RESOURCE;
	public static String RESET_TOOLBAR = UNDEFINED_RESOURCE;
	public static String RESOURCE = UNDEFINED_RESOURCE;
	public static String RESOURCES = UNDEFINED_RESOURCE;
	public static String RESOURCE_TYPE = UNDEFINED_RESOURCE;
	public static String RESTORE = UNDEFINED_RESOURCE;
	public static String RESTORE_DEFAULTS = UNDEFINED_RESOURCE;
	public static String RESTORE_FROM_C = UNDEFINED_RESOURCE;
	public static String RETRACT = UNDEFINED_RESOURCE;
	public static String RETRACT_AND_DELETE = UNDEFINED_RESOURCE;
	public static String RETRACT_COMMENT = UNDEFINED_RESOURCE;
	public static String RETRIEVE_ALL_SAVED_MESSAGES = UNDEFINED_RESOURCE;
	public static String RETRIEVE_CONTACTS = UNDEFINED_RESOURCE;
	public static String RETRIEVE_D = UNDEFINED_RESOURCE;
	public static String RETRIEVE_ENTIRE_MAILBOX = UNDEFINED_RESOURCE;
	public static String RETRIEVE_PERSONAL_ADDRESS_BOOKS = UNDEFINED_RESOURCE;
	public static String RETRIEVE_SYSTEM_ADDRESS_BOOK = UNDEFINED_RESOURCE;
	public static String RETURNED_YOUR_CALL = UNDEFINED_RESOURCE;
	public static String RETURN_NOTIFICATION = UNDEFINED_RESOURCE;
	public static String ROOT_FOLDER_PATH_C = UNDEFINED_RESOURCE;
	public static String RR = UNDEFINED_RESOURCE;
	public static String RSS = UNDEFINED_RESOURCE;
	public static String RULES = UNDEFINED_RESOURCE;
	public static String RULES_ARE_EXECUTED_IN_THE_ORDER = UNDEFINED_RESOURCE;
	public static String RULES_LIST_C = UNDEFINED_RESOURCE;
	public static String RULE_NAME = UNDEFINED_RESOURCE;
	public static String RULE_NAME_C = UNDEFINED_RESOURCE;
	public static String RUN = UNDEFINED_RESOURCE;
	public static String SATURDAY = UNDEFINED_RESOURCE;
	public static String SATURDAY_SHORT = UNDEFINED_RESOURCE;
	public static String SATURDAY_SHORTEST = UNDEFINED_RESOURCE;
	public static String SAVE = UNDEFINED_RESOURCE;
	public static String SAVE_AS_ADDRESS_BOOK = UNDEFINED_RESOURCE;
	public static String SAVE_AS_ADDRESS_BOOK_C = UNDEFINED_RESOURCE;
	public static String SAVE_AS_BOOK_D = UNDEFINED_RESOURCE;
	public static String SAVE_AS_C = UNDEFINED_RESOURCE;
	public static String SAVE_AS_D = UNDEFINED_RESOURCE;
	public static String SAVE_D = UNDEFINED_RESOURCE;
	public static String SAVE_DIALOG = UNDEFINED_RESOURCE;
	public static String SAVE_DISPLAY_SETTINGS = UNDEFINED_RESOURCE;
	public static String SAVE_DRAFT = UNDEFINED_RESOURCE;
	public static String SAVE_FILE_AS_C = UNDEFINED_RESOURCE;
	public static String SAVE_FILTER = UNDEFINED_RESOURCE;
	public static String SAVE_GROUP = UNDEFINED_RESOURCE;
	public static String SAVE_MAIL_AS_C = UNDEFINED_RESOURCE;
	public static String SAVE_PASSWORD = UNDEFINED_RESOURCE;
	public static String SAVE_TO_DISK = UNDEFINED_RESOURCE;
	public static String SAVING_DRAFT_ERROR = UNDEFINED_RESOURCE;
	public static String SCHEMES_C = UNDEFINED_RESOURCE;
	public static String SEARCH = UNDEFINED_RESOURCE;
	public static String SEARCHING_D = UNDEFINED_RESOURCE;
	public static String SEARCH_IN_C = UNDEFINED_RESOURCE;
	public static String SEARCH_ON_THE_SERVER = UNDEFINED_RESOURCE;
	public static String SEARCH_RANGE_C = UNDEFINED_RESOURCE;
	public static String SECRET = UNDEFINED_RESOURCE;
	public static String SECURITY = UNDEFINED_RESOURCE;
	public static String SECURITY_NOTICE = UNDEFINED_RESOURCE;
	public static String SELECT = UNDEFINED_RESOURCE;
	public static String SELECTED_BOOKS_C = UNDEFINED_RESOURCE;
	public static String SELECTED_COLUMNS_C = UNDEFINED_RESOURCE;
	public static String SELECTED_FIELDS = UNDEFINED_RESOURCE;
	public static String SELECT_ADDRESS = UNDEFINED_RESOURCE;
	public static String SELECT_ALL = UNDEFINED_RESOURCE;
	public static String SELECT_AN_ENTRY = UNDEFINED_RESOURCE;
	public static String SELECT_AVAILABLE_PRINT_FORM = UNDEFINED_RESOURCE;
	public static String SELECT_A_CATEGORY_THEN_CLICK = UNDEFINED_RESOURCE;
	public static String SELECT_A_VCARD_FILE = UNDEFINED_RESOURCE;
	public static String SELECT_COLUMNS = UNDEFINED_RESOURCE;
	public static String SELECT_DIRECTORY = UNDEFINED_RESOURCE;
	public static String SELECT_FILE = UNDEFINED_RESOURCE;
	public static String SELECT_FOLDER_C = UNDEFINED_RESOURCE;
	public static String SELECT_FONT = UNDEFINED_RESOURCE;
	public static String SELECT_FROM_PERSONAL_ADDRESS_BOOK = UNDEFINED_RESOURCE;
	public static String SELECT_GROUP_MEMBERS = UNDEFINED_RESOURCE;
	public static String SELECT_ITEM_TO_BE_PRINTED = UNDEFINED_RESOURCE;
	public static String SELECT_ONE = UNDEFINED_RESOURCE;
	public static String SELECT_RECURRING = UNDEFINED_RESOURCE;
	public static String SELECT_THE_DESTINATION_FOLDER = UNDEFINED_RESOURCE;
	public static String SELECT_THE_ENTRY_TYPE_C = UNDEFINED_RESOURCE;
	public static String SELECT_THE_FOLDER_BELOW = UNDEFINED_RESOURCE;
	public static String SELECT_THE_KIND_OF_FOLDER = UNDEFINED_RESOURCE;
	public static String SELECT_TIME_ZONE_C = UNDEFINED_RESOURCE;
	public static String SELECT_UNREAD_ITEM_DESCRIPTION = UNDEFINED_RESOURCE;
	public static String SELECT_UNREAD_ITEM_WHEN_FOLDER_IS_OPENED = UNDEFINED_RESOURCE;
	public static String SEND = UNDEFINED_RESOURCE;
	public static String SENDER = UNDEFINED_RESOURCE;
	public static String SENDING_ERROR = UNDEFINED_RESOURCE;
	public static String SEND_APPOINTMENT = UNDEFINED_RESOURCE;
	public static String SEND_BUSY_SEARCH_PUBLISH_LOCATION_D = UNDEFINED_RESOURCE;
	public static String SEND_MAIL = UNDEFINED_RESOURCE;
	public static String SEND_MAIL_D = UNDEFINED_RESOURCE;
	public static String SEND_NOTE = UNDEFINED_RESOURCE;
	public static String SEND_NOTIFICATION_TO_MY_MAILBOX = UNDEFINED_RESOURCE;
	public static String SEND_OPTIONS = UNDEFINED_RESOURCE;
	public static String SEND_RETRIEVE = UNDEFINED_RESOURCE;
	public static String SEND_RETRIEVE_WHEN_FOLDER_IS_SELECTED = UNDEFINED_RESOURCE;
	public static String SEND_TASK = UNDEFINED_RESOURCE;
	public static String SENT = UNDEFINED_RESOURCE;
	public static String SENT_ITEMS = UNDEFINED_RESOURCE;
	public static String SEPARATOR = UNDEFINED_RESOURCE;
	public static String SEPTEMBER = UNDEFINED_RESOURCE;
	public static String SEPTEMBER_SHORT = UNDEFINED_RESOURCE;
	public static String SERVER_SEARCH = UNDEFINED_RESOURCE;
	public static String SET = UNDEFINED_RESOURCE;
	public static String SETTINGS = UNDEFINED_RESOURCE;
	public static String SETTING_NAME_C = UNDEFINED_RESOURCE;
	public static String SET_ALARM = UNDEFINED_RESOURCE;
	public static String SET_ALWAYS_AVAILABLE = UNDEFINED_RESOURCE;
	public static String SET_DATE = UNDEFINED_RESOURCE;
	public static String SET_DEFAULT = UNDEFINED_RESOURCE;
	public static String SHARED_FOLDER = UNDEFINED_RESOURCE;
	public static String SHARED_FOLDERS = UNDEFINED_RESOURCE;
	public static String SHARED_WITH = UNDEFINED_RESOURCE;
	public static String SHARING = UNDEFINED_RESOURCE;
	public static String SHARING_D = UNDEFINED_RESOURCE;
	public static String SHARING_OF_ADDRESS_BOOK = UNDEFINED_RESOURCE;
	public static String SHORT_DATE = UNDEFINED_RESOURCE;
	public static String SHORT_DATE_TIME = UNDEFINED_RESOURCE;
	public static String SHORT_DATE_TYPE_1 = UNDEFINED_RESOURCE;
	public static String SHORT_DATE_TYPE_2 = UNDEFINED_RESOURCE;
	public static String SHORT_DATE_TYPE_3 = UNDEFINED_RESOURCE;
	public static String SHORT_DATE_TYPE_4 = UNDEFINED_RESOURCE;
	public static String SHOW_APPOINTMENTS = UNDEFINED_RESOURCE;
	public static String SHOW_AS = UNDEFINED_RESOURCE;
	public static String SHOW_C = UNDEFINED_RESOURCE;
	public static String SHOW_CALENDAR_TOOLBAR = UNDEFINED_RESOURCE;
	public static String SHOW_DELETED_ITEMS = UNDEFINED_RESOURCE;
	public static String SHOW_DURING_SEND_RETRIEVE = UNDEFINED_RESOURCE;
	public static String SHOW_GROUP_LABELS = UNDEFINED_RESOURCE;
	public static String SHOW_IN_MAIN_CALENDAR = UNDEFINED_RESOURCE;
	public static String SHOW_LABEL = UNDEFINED_RESOURCE;
	public static String SHOW_MONTH_PICKER = UNDEFINED_RESOURCE;
	public static String SHOW_NOTES = UNDEFINED_RESOURCE;
	public static String SHOW_QUICKVIEWER = UNDEFINED_RESOURCE;
	public static String SHOW_STATUS_WINDOW = UNDEFINED_RESOURCE;
	public static String SHOW_TASKS = UNDEFINED_RESOURCE;
	public static String SHOW_WEEK_NUMBER = UNDEFINED_RESOURCE;
	public static String SIGNATURE = UNDEFINED_RESOURCE;
	public static String SIGNATURE_NAME = UNDEFINED_RESOURCE;
	public static String SIGNATURE_NAME_C = UNDEFINED_RESOURCE;
	public static String SIMPLE_APPOINTMENT_ITEM_FORM = UNDEFINED_RESOURCE;
	public static String SIMPLE_MAIL_FORM = UNDEFINED_RESOURCE;
	public static String SIMPLE_PHONE_FORM = UNDEFINED_RESOURCE;
	public static String SIMPLE_REMINDER_NOTE_FORM = UNDEFINED_RESOURCE;
	public static String SIMPLE_TASK_FORM = UNDEFINED_RESOURCE;
	public static String SIMPLIFIED = UNDEFINED_RESOURCE;
	public static String SIZE = UNDEFINED_RESOURCE;
	public static String SMALLER_FONT_SIZE = UNDEFINED_RESOURCE;
	public static String SMALL_ICONS = UNDEFINED_RESOURCE;
	public static String SMTP = UNDEFINED_RESOURCE;
	public static String SNOOZE = UNDEFINED_RESOURCE;
	public static String SOME_ADDRESSES_ARE_UNDELIVERABLE = UNDEFINED_RESOURCE;
	public static String SOME_OPTIONS_HAVE_BEEN_MODIFIEDK_DO = UNDEFINED_RESOURCE;
	public static String SORT_ASCENDING = UNDEFINED_RESOURCE;
	public static String SORT_BY_C = UNDEFINED_RESOURCE;
	public static String SORT_DESCENDING = UNDEFINED_RESOURCE;
	public static String SORT_ORDER_C = UNDEFINED_RESOURCE;
	public static String SORT_SUBFOLDERS = UNDEFINED_RESOURCE;
	public static String SORT_TASKLIST_ASCENDING = UNDEFINED_RESOURCE;
	public static String SORT_TASKLIST_DESCENDING = UNDEFINED_RESOURCE;
	public static String SPECIFIC_GW_FORMAT = UNDEFINED_RESOURCE;
	public static String STANDARD_PRIORITY = UNDEFINED_RESOURCE;
	public static String STARTING = UNDEFINED_RESOURCE;
	public static String STARTING_DATE_C = UNDEFINED_RESOURCE;
	public static String STARTING_TODAY_THROUGH = UNDEFINED_RESOURCE;
	public static String STARTS_C = UNDEFINED_RESOURCE;
	public static String STARTUP = UNDEFINED_RESOURCE;
	public static String START_C = UNDEFINED_RESOURCE;
	public static String START_DATE = UNDEFINED_RESOURCE;
	public static String START_DATEK_U = UNDEFINED_RESOURCE;
	public static String START_DATE_C = UNDEFINED_RESOURCE;
	public static String START_DAY_FROM_NEW_PAGE = UNDEFINED_RESOURCE;
	public static String START_SEARCH_DATE_C = UNDEFINED_RESOURCE;
	public static String START_TIME = UNDEFINED_RESOURCE;
	public static String START_TIME_C = UNDEFINED_RESOURCE;
	public static String STATE = UNDEFINED_RESOURCE;
	public static String STATE_PROVINCE_C = UNDEFINED_RESOURCE;
	public static String STATUS = UNDEFINED_RESOURCE;
	public static String STATUS_TRACKING = UNDEFINED_RESOURCE;
	public static String STOP_FIND = UNDEFINED_RESOURCE;
	public static String STOP_RULE_PROCESSING = UNDEFINED_RESOURCE;
	public static String SUBHEADER_PRINTING_FONT = UNDEFINED_RESOURCE;
	public static String SUBJECT = UNDEFINED_RESOURCE;
	public static String SUBJECT_C = UNDEFINED_RESOURCE;
	public static String SUBSCRIBE = UNDEFINED_RESOURCE;
	public static String SUBSCRIBED = UNDEFINED_RESOURCE;
	public static String SUBSCRIBE_TO_ALARMS = UNDEFINED_RESOURCE;
	public static String SUBSCRIBE_TO_MY_ALARMS = UNDEFINED_RESOURCE;
	public static String SUBSCRIBE_TO_MY_NOTIFICATIONS = UNDEFINED_RESOURCE;
	public static String SUBSCRIBE_TO_NOTIFICATION = UNDEFINED_RESOURCE;
	public static String SUBSCRIBE_UNSUBSCRIBE_TO_FOLDERS = UNDEFINED_RESOURCE;
	public static String SUBSCRIBE_UNSUBSCRIBE_TO_NEWSGROUPS = UNDEFINED_RESOURCE;
	public static String SUFFIX_C = UNDEFINED_RESOURCE;
	public static String SUFFIX_I = UNDEFINED_RESOURCE;
	public static String SUFFIX_II = UNDEFINED_RESOURCE;
	public static String SUFFIX_III = UNDEFINED_RESOURCE;
	public static String SUFFIX_JUNIOR = UNDEFINED_RESOURCE;
	public static String SUFFIX_SENIOR = UNDEFINED_RESOURCE;
	public static String SUMMARY = UNDEFINED_RESOURCE;
	public static String SUMMURY_C = UNDEFINED_RESOURCE;
	public static String SUNDAY = UNDEFINED_RESOURCE;
	public static String SUNDAY_SHORT = UNDEFINED_RESOURCE;
	public static String SUNDAY_SHORTEST = UNDEFINED_RESOURCE;
	public static String SYSTEM_DEFAULT = UNDEFINED_RESOURCE;
	public static String SYSTEM_DEFAULT_APPLICATION = UNDEFINED_RESOURCE;
	public static String TASKLIST = UNDEFINED_RESOURCE;
	public static String TASKLIST_ITEM = UNDEFINED_RESOURCE;
	public static String TASKS = UNDEFINED_RESOURCE;
	public static String TASKS_C = UNDEFINED_RESOURCE;
	public static String TASK_LIST = UNDEFINED_RESOURCE;
	public static String TASK_TO_C = UNDEFINED_RESOURCE;
	public static String TELEPHONED = UNDEFINED_RESOURCE;
	public static String TENTATIVE = UNDEFINED_RESOURCE;
	public static String TEXT = UNDEFINED_RESOURCE;
	public static String TEXT_ALIGNMENT = UNDEFINED_RESOURCE;
	public static String TEXT_FOR_HYPERLINK_C = UNDEFINED_RESOURCE;
	public static String TEXT_PRINT_FORM = UNDEFINED_RESOURCE;
	public static String THAI_WIN874 = UNDEFINED_RESOURCE;
	/**
	 * Theme names are read like any other value. THEME_UNKNOWN is a key of its own and is never
	 * substituted for an absent theme key, which gets the marker instead.
	 */
	public static String THEME_BLUE = UNDEFINED_RESOURCE;
	public static String THEME_OLIVE_GREEN = UNDEFINED_RESOURCE;
	public static String THEME_SILVER = UNDEFINED_RESOURCE;
	public static String THEME_SKY_BLUE = UNDEFINED_RESOURCE;
	public static String THEME_SPRING_GREEN = UNDEFINED_RESOURCE;
	public static String THEME_STERLING_SILVER = UNDEFINED_RESOURCE;
	public static String THEME_UNKNOWN = UNDEFINED_RESOURCE;
	public static String THE_ACTIONS_ARE_C = UNDEFINED_RESOURCE;
	public static String THE_ADDRESS_BOOK_CANNOT_BE_SHARED_WITH = UNDEFINED_RESOURCE;
	public static String THE_ATTACHMENT_CAN_ONLY_BE = UNDEFINED_RESOURCE;
	public static String THE_ATTACHMENT_IS_TOO_LARGE = UNDEFINED_RESOURCE;
	public static String THE_FOLLOWING_EXTENSION_ALREADY_HAS = UNDEFINED_RESOURCE;
	public static String THE_NOVELL_SYSTEM = UNDEFINED_RESOURCE;
	public static String THE_PREVIOUS_REQUEST_TO_FIND = UNDEFINED_RESOURCE;
	public static String THE_SIGNATURE_NAME_YOU_ENTERED_ALREADY_EXISTS = UNDEFINED_RESOURCE;
	public static String THIS_ATTACHMENT_IS_LARGER_THAN = UNDEFINED_RESOURCE;
	public static String THIS_AUTO_DATE_DOESNT_GENERATE = UNDEFINED_RESOURCE;
	public static String THIS_EMAIL_IS_INTERNAL_MAIL = UNDEFINED_RESOURCE;
	public static String THIS_ITEM_IS_NOT_ELIGIBLE_D = UNDEFINED_RESOURCE;
	public static String THREE_OR_MORE_COLUMNS = UNDEFINED_RESOURCE;
	public static String THREE_ZERO = UNDEFINED_RESOURCE;
	public static String THROUGH = UNDEFINED_RESOURCE;
	public static String THURSDAY = UNDEFINED_RESOURCE;
	public static String THURSDAY_SHORT = UNDEFINED_RESOURCE;
	public static String THURSDAY_SHORTEST = UNDEFINED_RESOURCE;
	public static String TIME = UNDEFINED_RESOURCE;
	public static String TIME_C = UNDEFINED_RESOURCE;
	/**
	 * The four numbered TIME_DEFAULT_TYPE keys are independent; the number only distinguishes the
	 * names.
	 */
	public static String TIME_DEFAULT_TYPE_1 = UNDEFINED_RESOURCE;
	public static String TIME_DEFAULT_TYPE_2 = UNDEFINED_RESOURCE;
	public static String TIME_DEFAULT_TYPE_3 = UNDEFINED_RESOURCE;
	public static String TIME_DEFAULT_TYPE_4 = UNDEFINED_RESOURCE;
	public static String TIME_DIFFERENCE = UNDEFINED_RESOURCE;
	public static String TIME_DIFFERENCE_D = UNDEFINED_RESOURCE;
	public static String TIME_ELAPSED_C = UNDEFINED_RESOURCE;
	public static String TIME_INPUT = UNDEFINED_RESOURCE;
	public static String TIME_LONG_DATE = UNDEFINED_RESOURCE;
	public static String TIME_SHORT_DATE = UNDEFINED_RESOURCE;
	public static String TIME_ZONE = UNDEFINED_RESOURCE;
	public static String TIP_OF_THE_DAY = UNDEFINED_RESOURCE;
	public static String TITLE = UNDEFINED_RESOURCE;
	public static String TITLE_C = UNDEFINED_RESOURCE;
	public static String TODAY = UNDEFINED_RESOURCE;
	public static String TOMORROW = UNDEFINED_RESOURCE;
	public static String TOOLBAR_PROPERTIES = UNDEFINED_RESOURCE;
	public static String TOOLS = UNDEFINED_RESOURCE;
	public static String TOO_MANY_APPOINTMENTS_SCHEDULED_FOR = UNDEFINED_RESOURCE;
	public static String TOP_SECRET = UNDEFINED_RESOURCE;
	public static String TOTAL = UNDEFINED_RESOURCE;
	public static String TOTAL_C = UNDEFINED_RESOURCE;
	public static String TO_C = UNDEFINED_RESOURCE;
	public static String TO_CC = UNDEFINED_RESOURCE;
	public static String TO_INSTALL_THIS_ADDRESS_BOOK = UNDEFINED_RESOURCE;
	public static String TO_INSTALL_THIS_FOLDER = UNDEFINED_RESOURCE;
	public static String TO_VIEW_INFORMATION = UNDEFINED_RESOURCE;
	public static String TRASH = UNDEFINED_RESOURCE;
	public static String TRUST_LIST = UNDEFINED_RESOURCE;
	public static String TRUST_LIST_COMMENT = UNDEFINED_RESOURCE;
	public static String TRUST_SENDER_D = UNDEFINED_RESOURCE;
	public static String TUESDAY = UNDEFINED_RESOURCE;
	public static String TUESDAY_SHORT = UNDEFINED_RESOURCE;
	public static String TUESDAY_SHORTEST = UNDEFINED_RESOURCE;
	public static String TURKISH_ISO8859_9 = UNDEFINED_RESOURCE;
	public static String TURKISH_WIN1254 = UNDEFINED_RESOURCE;
	public static String TWO_COLUMNS = UNDEFINED_RESOURCE;
	public static String TWO_PAGE_WEEK_CALENDAR_PORTRAIT = UNDEFINED_RESOURCE;
	public static String TYPE = UNDEFINED_RESOURCE;
	public static String TYPE_C = UNDEFINED_RESOURCE;
	public static String UNDELETE = UNDEFINED_RESOURCE;
	public static String UNDELIVERABLE_MESSAGE = UNDEFINED_RESOURCE;
	public static String UNDELIVERABLE_ON_C = UNDEFINED_RESOURCE;
	public static String UNDERLINE = UNDEFINED_RESOURCE;
	public static String UNDERLINE_BUTTON = UNDEFINED_RESOURCE;
	public static String UNDO = UNDEFINED_RESOURCE;
	public static String UNICODE = UNDEFINED_RESOURCE;
	public static String UNKNOWN_FILE_EXTENSION = UNDEFINED_RESOURCE;
	public static String UNOPENED_ITEMS = UNDEFINED_RESOURCE;
	public static String UNSUBSCRIBE = UNDEFINED_RESOURCE;
	public static String UNTIL = UNDEFINED_RESOURCE;
	public static String UP = UNDEFINED_RESOURCE;
	public static String UPDATING_MAILBOX = UNDEFINED_RESOURCE;
	public static String URGENT = UNDEFINED_RESOURCE;
	public static String USER = UNDEFINED_RESOURCE;
	public static String USERS_LIST_C = UNDEFINED_RESOURCE;
	public static String USER_ACTIVATED = UNDEFINED_RESOURCE;
	public static String USER_GUIDE = UNDEFINED_RESOURCE;
	public static String USER_ID = UNDEFINED_RESOURCE;
	public static String USER_ID_BREQUIREDB_C = UNDEFINED_RESOURCE;
	public static String USER_NAME = UNDEFINED_RESOURCE;
	public static String USER_NAME_C = UNDEFINED_RESOURCE;
	public static String USE_APPLICATION_TO_OPEN_OTHER_FILES = UNDEFINED_RESOURCE;
	public static String USE_DEFAULT = UNDEFINED_RESOURCE;
	public static String USE_GTK_LOOK_AND_FEEL_RESTART_REQUIRED = UNDEFINED_RESOURCE;
	public static String USE_SAME_SETTINGS_AS_MY_INCOMING_MAIL_SERVER = UNDEFINED_RESOURCE;
	public static String USE_SSL = UNDEFINED_RESOURCE;
	public static String UTF_8 = UNDEFINED_RESOURCE;
	public static String VACATION_RULE = UNDEFINED_RESOURCE;
	public static String VCARDS = UNDEFINED_RESOURCE;
	public static String VIEW = UNDEFINED_RESOURCE;
	public static String VIEWS_C = UNDEFINED_RESOURCE;
	public static String VIEW_AS_CALENDAR = UNDEFINED_RESOURCE;
	public static String VIEW_AS_TASKLIST = UNDEFINED_RESOURCE;
	public static String VIEW_BY = UNDEFINED_RESOURCE;
	public static String VIEW_BY_C = UNDEFINED_RESOURCE;
	public static String VIEW_COLUMNS = UNDEFINED_RESOURCE;
	public static String VIEW_DAILY_SCHEDULE = UNDEFINED_RESOURCE;
	public static String VIEW_DETAILS = UNDEFINED_RESOURCE;
	public static String VIEW_DISCUSSION_THREADS = UNDEFINED_RESOURCE;
	public static String VIEW_ONLY_NEWEST_ITEMS = UNDEFINED_RESOURCE;
	public static String VIEW_PANELS = UNDEFINED_RESOURCE;
	public static String VIEW_SUMMARY = UNDEFINED_RESOURCE;
	public static String WANTS_TO_SEE_YOU = UNDEFINED_RESOURCE;
	public static String WARNING = UNDEFINED_RESOURCE;
	public static String WARNING_E = UNDEFINED_RESOURCE;
	public static String WEBSITE_HOME = UNDEFINED_RESOURCE;
	public static String WEBSITE_OFFICE = UNDEFINED_RESOURCE;
	public static String WEB_PAGE_LOCATION_C = UNDEFINED_RESOURCE;
	public static String WEB_SITE_C = UNDEFINED_RESOURCE;
	public static String WEDNESDAY = UNDEFINED_RESOURCE;
	public static String WEDNESDAY_SHORT = UNDEFINED_RESOURCE;
	public static String WEDNESDAY_SHORTEST = UNDEFINED_RESOURCE;
	public static String WEEK = UNDEFINED_RESOURCE;
	public static String WEEKLY = UNDEFINED_RESOURCE;
	public static String WEEK_TRIFOLD_LANDSCAPE = UNDEFINED_RESOURCE;
	public static String WESTERN_EURO_ISO8859_1 = UNDEFINED_RESOURCE;
	public static String WESTERN_EURO_ISO8859_15 = UNDEFINED_RESOURCE;
	public static String WESTERN_EURO_WIN1252 = UNDEFINED_RESOURCE;
	public static String WEST_ASIAN = UNDEFINED_RESOURCE;
	public static String WEST_EUROPEAN = UNDEFINED_RESOURCE;
	public static String WHAT_WOULD_YOU_LIKE_TO_DO = UNDEFINED_RESOURCE;
	public static String WHEN_ACCEPTED = UNDEFINED_RESOURCE;
	public static String WHEN_C = UNDEFINED_RESOURCE;
	public static String WHEN_COMPLETED = UNDEFINED_RESOURCE;
	public static String WHEN_CONVENIENT = UNDEFINED_RESOURCE;
	public static String WHEN_DECLINED = UNDEFINED_RESOURCE;
	public static String WHEN_DELETED = UNDEFINED_RESOURCE;
	public static String WHEN_EVENT_IS = UNDEFINED_RESOURCE;
	public static String WHEN_OPENED = UNDEFINED_RESOURCE;
	public static String WHERE_C = UNDEFINED_RESOURCE;
	public static String WILL_CALL_AGAIN = UNDEFINED_RESOURCE;
	public static String WINDOW = UNDEFINED_RESOURCE;
	public static String WITHIN = UNDEFINED_RESOURCE;
	public static String WORKSTATION_TIME_ZONE = UNDEFINED_RESOURCE;
	public static String WORK_DAYS_C = UNDEFINED_RESOURCE;
	public static String WORK_IN_PROGRESS = UNDEFINED_RESOURCE;
	public static String WORK_SCHEDULE = UNDEFINED_RESOURCE;
	public static String WRITE = UNDEFINED_RESOURCE;
	public static String YEAR = UNDEFINED_RESOURCE;
	public static String YES = UNDEFINED_RESOURCE;
	public static String YESTERDAY = UNDEFINED_RESOURCE;
	/**
	 * The trailing underscore is part of the key, so the bundle entry must end with it too.
	 */
	public static String YOUR_WORK_SCHEDULE_SHOWS_OTHERS_WHEN_YOU_ARE_AVAILABLE_ = UNDEFINED_RESOURCE;
	public static String YOU_CANNOT_SET_ALARM_FOR_EXPIRED_TIME = UNDEFINED_RESOURCE;
	public static String YOU_CANNOT_SHARE = UNDEFINED_RESOURCE;
	public static String YOU_CANNOT_SHARE_A_FOLDER_WITH_YOUR = UNDEFINED_RESOURCE;
	/**
	 * Only the message text lives here; this class enforces no limit on days.
	 */
	public static String YOU_CANT_PRINT_MORE_THAN_31_DAYS = UNDEFINED_RESOURCE;
	public static String YOU_CAN_SPECIFY = UNDEFINED_RESOURCE;
	public static String YOU_HAVE_BEEN_GRANTED = UNDEFINED_RESOURCE;
	public static String YOU_HAVE_NO_RIGHT = UNDEFINED_RESOURCE;
	public static String YOU_MUST_ENTER_A_DISPLAY_NAME = UNDEFINED_RESOURCE;
	public static String YOU_MUST_FILL_IN_THE_TO_C = UNDEFINED_RESOURCE;
	public static String YOU_NEED_AT_LEAST_ONE_PANEL_IN_EACH_COLUMN = UNDEFINED_RESOURCE;
	public static String YOU_ORIGINATED_THIS_SCHEDULED_ITEM = UNDEFINED_RESOURCE;
	public static String ZERO_ZERO = UNDEFINED_RESOURCE;
	public static String ZIP_POSTAL_CODE = UNDEFINED_RESOURCE;
	public static String ZIP_POSTAL_CODE_C = UNDEFINED_RESOURCE;
	/**
	 * A Java identifier cannot begin with a digit, hence the leading underscore. The bundle key
	 * must include it.
	 */
	public static String _1ST = UNDEFINED_RESOURCE;
	public static String _2ND = UNDEFINED_RESOURCE;
	public static String _3RD = UNDEFINED_RESOURCE;
	public static String _4TH = UNDEFINED_RESOURCE;
	public static String _5TH = UNDEFINED_RESOURCE;

    // Runs after all field initializers above, so the loaded values are not overwritten by the defaults
    static
    {
        // Runs once, the first time the class is used. The engine's locale at that moment picks
        // the first bundle. A null answer means English here, whereas init(null) uses the JVM
        // default locale, so the two null cases can load different files.
        final Locale locale = EngineCommandManager.getLocale();
        // With English requested, a GWClient_en file gives a match that loadBundle logs at debug
        // level. If only the base GWClient file exists, ResourceBundle returns it with the root
        // locale, which differs from English, so loadBundle prints its "Loaded for ... instead"
        // notice.
        init( locale == null
            ? Locale.ENGLISH
            : locale );
    }

    /**
     * Points every field at the GWClient_test bundle through initStringResources. If no test file
     * exists for any locale, even after the US retry, initStringResources falls back to the main
     * GWClient bundle, so the fields still get production text and no exception reaches the
     * caller.
     */
    public static void initTestStringResources()
    {
        // The literal matches TEST_STRING_RESOURCE_BUNDLE_NAME. The locale still comes from the
        // engine or the JVM default, as initStringResources decides.
        initStringResources("com/novell/gw/jclient/application/resources/lang/GWClient_test");
    }

    /**
     * Reloads every field from the main GWClient bundle for the given locale, or for the JVM
     * default locale when it is null. The reload overwrites fields in place and adds to the
     * mnemonic map, so switching language means calling this again with the new locale.
     */
    public static void init( final Locale theLocale )
    {
        final ResourceBundle bundle;
        // Only callers outside the static block can reach this branch, because the static block
        // replaces a null engine locale with English first.
        if ( theLocale == null )
        {// Initialization at application start up when locale is unknown
            // Locale.getDefault() is the JVM's default locale, so with no explicit choice the
            // strings follow the runtime's settings.
            bundle = loadBundle( "com/novell/gw/jclient/application/resources/lang/GWClient"
			, Locale.getDefault()
			);
        }
        else
        {
            // loadBundle may return a bundle for another locale than the one asked for, or null
            // when neither this locale nor Locale.US has any file. Both outcomes are passed on
            // unchanged.
            bundle = loadBundle( "com/novell/gw/jclient/application/resources/lang/GWClient", theLocale );
        }
        // A null bundle leaves every field and the mnemonic map untouched, so a failed reload
        // keeps the previous language rather than reverting to the marker.
        readBundle( bundle );
    }

    /**
     * use this method instead of init when you need to load string resources from other properties files than GWClient_* 
     */
    public static void initStringResources( String theBaseName )
    {
        // Remains null when theBaseName is null, which sends control straight to the GWClient step
        // below.
        ResourceBundle bundle = null;
        
        // Unlike init, this method takes no locale argument. The engine's locale is used, or the
        // JVM default when the engine reports none.
        Locale locale = EngineCommandManager.getLocale();
        if (locale == null) 
        {
        	locale = Locale.getDefault();
        }
        // A non-null name that matches no file for this locale or for Locale.US also makes
        // loadBundle return null.
        if ( theBaseName != null )        	
        	bundle = loadBundle( theBaseName, locale );
        // Reached for a null base name or a bundle that was not found. The main GWClient bundle is
        // then loaded for the same locale, so a mistyped name still fills the fields with the main
        // strings.
        if (bundle == null){
        	theBaseName = "com/novell/gw/jclient/application/resources/lang/GWClient"; 
            bundle = loadBundle( theBaseName, locale );
        }
        // If even the main bundle is missing, readBundle receives null and changes nothing.
        readBundle( bundle );
    }

    
    /**
     * Copies one value per public field from the bundle into that field. Each value loses its
     * first ampersand before assignment, and its mnemonic, if any, is recorded under the stripped
     * text. A key found in no bundle of the chain resets its field to the marker and is counted.
     * After the pass, a single warning gives the number of absent keys.
     */
    private static void readBundle( final ResourceBundle theBundle )
    {
        // A null bundle, which loadBundle returns only when even the US lookup fails, skips the
        // whole pass, so no field is reset and no warning is printed.
        if ( theBundle != null ) {
            // getFields returns only public fields, so the private constants, the logger and the
            // mnemonic map are never visited. Every public field is treated as a key: one that is
            // final or not a String makes field.set throw, which is caught and reported as "Failed
            // to set value". The array's order is unspecified.
            final Field[] fields = StringResources.class.getFields();
            // Counts fields whose key is absent from the bundle and from all its parents. Empty
            // values are not counted.
            int missed = 0;
            // Each field is handled on its own, and a failure on one never stops the loop for the
            // rest.
            for (Field field : fields) {
                // getString also searches the bundle's parents, so a key absent from GWClient_fr
                // but present in the base GWClient file is found there. Only a key missing from
                // every file in the chain reaches the catch below.
                try {
                    //get value
					String value = theBundle.getString(field.getName());
					
					
					//handle mnemonic info
					if (value != null && value.length() > 0) {
						// Failures here are caught per field and printed to System.out. Because
						// field.set runs before putMnemonicInfo, a failed assignment also records
						// no mnemonic.
						try {
							// For "&Open" this gives "Open". For "a && b" it gives "a & b",
							// because only the first ampersand is removed.
							String mnemonicFreeValue = getMnemonicFree(value);
							// The null receiver is accepted because every visited field is static.
							// The field gets the stripped text, never the raw value.
							field.set(null, mnemonicFreeValue);
							//save mnemonic info
							putMnemonicInfo(mnemonicFreeValue, value);									
						} catch (Exception e) {
							System.out.println("Failed to set value for field " + field.getName());
						}
					}
	
                } catch ( final MissingResourceException e ) {
					// Logged at debug level, so individual missing keys appear only when this
					// logger is set to debug. The total still goes to System.err below.
					logger.debug("no resource for " + field.getName());
					try {
						// Writing the marker back matters on reloads: without it, a key present in
						// the previous bundle but absent from this one would keep the old
						// language's text. An empty value, by contrast, keeps whatever the field
						// held.
						field.set(null, "!!!!! UNDEFINED RESOURCE !!!!!");
					} catch (Exception e1) {
						System.out.println("Failed to set value for field " + field.getName());
					}
					// Counted even when resetting the field failed, so the total reflects absent
					// keys, not successful resets.
					missed++;
                }
            }
			// One summary line covers the whole pass, for example "THERE ARE NO RESOURCES FOR 3
			// STRINGS" when three fields found no key, instead of one line per key.
			if (missed > 0) {
				System.err.println("\n\n!!! WARNING: THERE ARE NO RESOURCES FOR " + missed + " STRINGS.\n\n");
			}
        }
    }

	/**
	 * Records the mnemonic of a raw value under its stripped text, or does nothing when the raw
	 * value has no ampersand followed by a letter. For "Save &As", stored as "Save As", it maps
	 * "Save As" to 'A' at index 5.
	 */
	private static void putMnemonicInfo(String mnemonicFreeValue, String value) {
		// The index is taken from the raw value. It is already the position in the stripped text,
		// because the removed ampersand sat just before the letter.
		int index = getMnemonicIndex(value);
		// A value without a mnemonic leaves any earlier entry for the same text in place; nothing
		// is removed.
		if (index >= 0) {
			// Reached only after the index check found a letter after the ampersand, so the char
			// taken here is that letter and never 0.
			char mnemonic = getMnemonicChar(value);
			// put replaces an existing entry for the same text, so of two values that strip alike,
			// the one processed later decides the mnemonic.
			STRING_MNEMONICS.put(
				mnemonicFreeValue
				, new MnemonicInfo(mnemonic, index)
			);
		}
	}
    
    /**
     * Applies the same stripping and mnemonic recording as readBundle to a string that did not
     * come from the bundle, and returns the stripped text. For "E&xit" it returns "Exit", after
     * which getMnemonic("Exit") gives 'x' and the index is 1. A null argument returns null and
     * records nothing.
     */
    public static String readMnemonicInfo(String externalString) {
        String mnemonicFree = getMnemonicFree(externalString);
        putMnemonicInfo(mnemonicFree, externalString);       
        return mnemonicFree;
    }    

    /**
     * Asks ResourceBundle for the named bundle and locale, and logs whether the returned bundle's
     * locale is the one requested. When no candidate exists at all, it retries once with Locale.US
     * and returns null if that also fails. Callers in this class never pass a null locale.
     */
    private static ResourceBundle loadBundle( final String theBaseName, final Locale theLocale )
    {
        ResourceBundle bundle = null;
        try
        {
            // getBundle here is ResourceBundle's static method reached through the subclass name,
            // so the result may be any bundle kind it finds. ResourceBundle caches loaded bundles,
            // so calling init again with the same locale normally reuses the cached one.
            bundle = PropertyResourceBundle.getBundle( theBaseName, theLocale );
            // bundle.getLocale() names the file actually found. Requesting fr_CA with only
            // GWClient_fr present returns a bundle whose locale is fr, so this check fails and the
            // notice below is printed even though French strings were loaded.
            if ( theLocale.equals( bundle.getLocale() ) )
            {
                logger.debug( "+ String resources for locale " + theLocale + " found and loaded." );
            }
            else
            {
                // Only a notice: the substitute bundle is still returned and used. When the file
                // found is the base one with no suffix, its locale is the root locale, whose
                // string form is empty.
                System.err.println( "\n!!! No string resources for " + theLocale.toString() + ". Loaded for " + bundle.getLocale().toString() + " locale instead.\n" );
            }
        }
        catch ( final MissingResourceException e )
        {
            // A MissingResourceException here means no file matched this locale, the default
            // locale or the bare base name. Locale.US is the last alternative, so its failure ends
            // the search.
            if ( theLocale.equals( Locale.US ) )
            {
                logger.debug( "- No string resources for locale " + theLocale.getDisplayName() + '.' );
                logger.debug( "- Will be used default values." );
                // bundle is still null here, so null is returned and readBundle leaves the fields
                // as they are.
                return bundle;
            }
            else
            {
                // Recurses at most once: the nested call uses Locale.US, which either returns a
                // bundle or takes the branch above and returns null. Requesting de_DE with no
                // bundle files at all ends in null after two getBundle calls.
                return loadBundle( theBaseName, Locale.US );
            }
        }
        return bundle;
    }

    /**
     * The pattern must not be null. Callers pass Strings (some as an Object[]), so no number or
     * date formatting is applied.
     */
    public static String formatString( String pattern, Object... params )
    {
    	// Doubles every apostrophe so that MessageFormat prints it instead of treating it as a
    	// quote: "Can't open {0}" becomes "Can''t open {0}" and formats as "Can't open x.txt". A
    	// single apostrophe would start a quoted section, and {0} would come out literally. Quotes
    	// therefore cannot hide braces in these patterns; "'{0}'" formats as the argument wrapped
    	// in apostrophes. A null pattern throws here.
    	pattern = pattern.replaceAll( "'", "''" );
        // MessageFormat.format uses the JVM default locale. A placeholder with no matching
        // argument, such as {2} with two arguments, is left in the text as "{2}", and extra
        // arguments are ignored.
        return MessageFormat.format( pattern, params );
    }

    /**
     * Splits a string into the pieces between delimiter matches using java.util.Scanner, and
     * returns them in order. The delimiter is a regular expression, so characters such as '.' or
     * '|' need escaping to be taken literally. splitString("a;b;c", ";") gives [a, b, c], and an
     * empty string gives an empty list.
     */
    public static ArrayList<String> splitString( String string, String delimiter )
    {
        ArrayList<String> list = new ArrayList<String>();
        Scanner src = new Scanner( string );
        // useDelimiter compiles the delimiter as a pattern. With "\\s*,\\s*" the spaces around
        // each comma are consumed too, so "a , b" gives [a, b].
        src.useDelimiter( delimiter );
        while ( src.hasNext() )
        {
            list.add( src.next() );
        }
        return list;
    }
    
	/**
	 * Returns the index of the mnemonic letter within s, or -1 when none was recorded. The lookup
	 * is by exact text, so s must be the stripped value as stored in a field or returned by
	 * readMnemonicInfo; the raw "&Open" finds nothing.
	 */
	public static int getDisplayedMnemonicIndex( String s ) {
		MnemonicInfo info = STRING_MNEMONICS.get(s);
		// -1 is returned both for unknown text and for null, since HashMap.get accepts a null key.
		return info == null
			? -1
			: info.getMnemonicIndex();
	}
    
    /**
     * Returns the recorded mnemonic letter for the stripped text s, or char 0 when none was
     * recorded. The letter keeps the case it had in the bundle, for example 'x' for "E&xit".
     */
    public static char getMnemonic(String s) {
		MnemonicInfo info = STRING_MNEMONICS.get(s);
		// (char) 0 means no mnemonic. It is never a stored value, because only letters are
		// recorded.
		return info == null
			? (char) 0
			: info.getMnemonic();
    }
    
	/**
	 * Removes the first ampersand, and only the first, wherever it is and whatever follows it:
	 * "R&D" gives "RD", "A & B" gives "A  B" with two spaces, and "a&&b" gives "a&b". A string
	 * without '&' is returned as it is. This is why a bundle value needs "&&" to show a literal
	 * ampersand.
	 */
	private static String getMnemonicFree( String s )
	{
		// Null in, null out; readMnemonicInfo relies on this for a null argument.
		if (s == null) {
			return null;
		}
		// indexOf finds only the first ampersand, so any later ones stay in the text.
		int pos = s.indexOf('&');
		if (pos == -1) {
			return s;
		}
		// A leading ampersand is dropped with substring(1), so "&Open" becomes "Open".
		if (pos == 0) {
			return s.substring(1, s.length());
		}
		// At any other position the character at pos is deleted through a StringBuffer, so "Save
		// &As" becomes "Save As".
		return new StringBuffer(s).deleteCharAt(pos).toString();
	}

    /**
     * Returns the character right after the first ampersand, or 0 when there is no ampersand or it
     * is the last character. It does not check for a letter itself. putMnemonicInfo calls it only
     * after getMnemonicIndex has confirmed one, so the stored char is always a letter; called
     * alone on "a&&b" it would give '&'.
     */
    private static char getMnemonicChar( String s )
    {
    	if ( s == null ) {
    		return (char) 0;
    	}
    	final int pos = s.indexOf( '&' );
		if (pos == -1) {
			return (char) 0;
		}
    	// pos+1 == length means a trailing ampersand, as in "Tom&", which yields 0.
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
		// When s has no ampersand, pos is -1 and the checks below look at position 0. Every branch
		// still returns -1: a non-letter first char returns -1 early, and a letter first char
		// falls through to return pos, which is -1.
		final int pos = s.indexOf('&');
		// An empty string has length 0 and pos -1, so it exits here, as does a string with a
		// trailing ampersand.
		if (pos+1 == s.length()) {
			return -1;
		}
		// Character.isLetter accepts any Unicode letter, accented ones included, but not digits.
		// "Item &1" therefore gets no mnemonic, although its ampersand is still removed by
		// getMnemonicFree.
		if ( !Character.isLetter(s.charAt(pos+1)) ) {
			return -1;
		}
		// For "&Open" this is 0, which is also where 'O' sits in "Open".
		return pos;
	}


	/**
	 * Returns the same text as the private marker constant, so other classes can test whether a
	 * field is still unresolved, for example
	 * StringResources.PASTE.equals(StringResources.getUNDEFINED_RESOURCE()).
	 */
	public static String getUNDEFINED_RESOURCE() {
		return "!!!!! UNDEFINED RESOURCE !!!!!";
	}
}

package com.novell.gw.jclient.application.resources;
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
}

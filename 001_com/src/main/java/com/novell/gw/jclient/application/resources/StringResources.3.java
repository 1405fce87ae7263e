package com.novell.gw.jclient.application.resources;

// Public static String constants holding localized UI text, each initialized to the undefined-resource marker.
public class StringResources {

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
}

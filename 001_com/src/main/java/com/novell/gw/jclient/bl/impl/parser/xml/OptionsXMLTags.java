/*
 * Holds the element names used in the client's XML option, item and attachment data, plus small
 * helpers that build XML text from them. Callers assemble output by joining strings: openTag for a
 * parent element, createTag for each leaf, then closeTag, with screenStringByCDATA for text that
 * must not be read as markup. The helpers share no state and can be called in any order. They only
 * concatenate strings and do no escaping or validation. The class-level logger is resolved through
 * classForName while the class initializes.
 */
package com.novell.gw.jclient.bl.impl.parser.xml;

import org.apache.log4j.Logger;

/**
 * Every member is static, so nothing here needs an instance.
 */
public final class OptionsXMLTags {

    /**
     * Caches the Class object for this type so the logger initializer resolves it only once; it is
     * package-private and filled in during static initialization.
     */
    static Class optionsXMLTagsClass;

    /**
     * While the class initializes, the cache is still null, so the ternary calls classForName with
     * this class's own name, stores the result and passes it to Logger.getLogger. This relies on
     * the cache field being declared above, so that it already holds its default null here.
     */
    private static Logger logger = Logger.getLogger(
            (optionsXMLTagsClass == null ? (optionsXMLTagsClass = classForName("com.novell.gw.jclient.bl.impl.parser.xml.OptionsXMLTags")) : optionsXMLTagsClass));

    /**
     * Opening marker used by screenStringByCDATA; an XML parser reads everything after it, up to
     * CDATA_END, as literal text.
     */
    public final static String CDATA_START = "<![CDATA[";

    /**
     * Closing marker; text wrapped with screenStringByCDATA must not itself contain this sequence,
     * because the section ends at its first occurrence.
     */
    public final static String CDATA_END   = "]]>";

    /**
     * This group, up to TG_RUN_NOTIFICATION_MODE, and the group that starts at TG_GUI_OPTIONS are
     * public static but not final. Any code can reassign them, and every later reader sees the new
     * name. They are also not compile-time constants, so other classes read the current value at
     * run time rather than a copy inlined when compiled.
     */
    public static String TG_ALARM_OPTIONS = "alarm_options";

    public static String TG_ALARM_SET = "alarm_set";

    public static String TG_ITEM_ID = "item_id";

    public static String TG_ALARM_DATE = "alarm_date";

    public static String TG_APPOINTMENT_DATE = "appointment_date";

    public static String TG_LAUNCH_PROG = "launch_prog";

    public static String TG_PLAY_SOUND = "play_sound";

    public static String TG_AVAILABLE_DATE = "available_date";

    public static String TG_LOGIN_OPTIONS = "login_options";

    public static String TG_USER_NAME = "user_name";

    public static String TG_SERVER_NAME = "server_name";

    public static String TG_USE_SSL = "use_SSL";

    public static String TG_USE_PROXY = "use_proxy";

    public static String TG_PROXY_HOST = "proxy_host";

    public static String TG_PROXY_PORT = "proxy_port";

    public static String TG_USE_PROXY_AUTHORIZATION = "use_proxy_author";

    public static String TG_PROXY_USER = "proxy_user";

    public static String TG_PROXY_PASSWORD = "proxy_password";

    public static String TG_RUN_NOTIFICATION_MODE = "run_notification_mode";

    /**
     * From here the constants are static final Strings initialised with literals, so they are
     * compile-time constants whose values are copied into the classes that use them; changing one
     * here needs those classes rebuilt as well.
     */
    public static final String TG_GENERAL_OPTIONS = "general_options";

    public static final String TG_REFRESH_TIME = "refresh_time";

    /**
     * XML names are case-sensitive, so this mixed-case name only matches an element written with
     * exactly this capitalisation.
     */
    public static final String TG_DEFAULT_HTML_PATH = "defaultHTMLPath";

    public static final String TG_TEMP_FILES_DIRECTORY = "tempFilesDirectory";

    public static final String TG_NEW_MAIL_NOTIFICATION = "newMailNotification";

    public static final String TG_SMART_TOOLTIP_ENABLE = "smart_tooltip_enable";

    public static final String TG_DELETE_CONFIRMATION = "delete_confirmation";

    public static final String TG_LOCAL = "local";

    public static final String TG_ITEMS_COUNT = "items_count";

    public static final String TG_MESSAGE_PREFIX = "message_prefix";

    public static final String TG_EXTENTIONS = "extentions";

    public static final String TG_ALLOW_DEFAULT_APPLICATION = "allow_default_application";

    public static final String TG_USE_DEFAULT_OS_APP = "use_default_os_app";

    public static final String TG_APPLICATIONS_LIST = "applications_list";

    public static final String TG_APPLICATION = "application";

    public static final String TG_OS = "os";

    public static final String TG_NAME = "name";

    public static final String TG_ASSOCIATIONS_LIST = "assotioations_list";

    public static final String TG_ASSOCIATION = "association";

    public static final String TG_PATH = "path";

    public static final String TG_EXT = "ext";

    public static final String TG_SENDING_OPTIONS = "sending_options";

    public static final String TG_ACTIVATE_SIGNATURE = "activate_signature";

    public static final String TG_PROMT = "promt";

    public static final String TG_LOCAL_SIGNATURES_LIST = "local_signatures_list";

    public static final String TG_SIGNATURE = "signature";

    public static final String TG_TEXT = "text";

    public static final String TG_DEFAULT = "default";

    public static final String TG_PRINTING_OPTIONS = "printing_options";

    public static final String TG_HEADER = "header";

    public static final String TG_SUB_HEADER = "subheader";

    public static final String TG_PLAIN_TEXT = "plain_text";

    public static final String TG_FONT = "font";

    public static final String TG_SIZE = "size";

    public static final String TG_BOLD = "bold";

    public static final String TG_ITALIC = "italic";

    public static final String TG_PRINT_PAGE_NUMBER = "print_pages_number";

    /**
     * TG_FONT_NAME, TG_FONT_SIZE, TG_FONT_BOLD and TG_FONT_ITALIC repeat the values of TG_NAME,
     * TG_SIZE, TG_BOLD and TG_ITALIC. Only the string reaches the XML, so which constant of each
     * pair was meant can be told only from the enclosing element.
     */
    public static final String TG_FONT_NAME = "name";

    public static final String TG_FONT_SIZE = "size";

    public static final String TG_FONT_BOLD = "bold";

    public static final String TG_FONT_ITALIC = "italic";

    public static final String TG_PRINT_USER_NAME = "print_user_name";

    public static final String TG_PRINT_ITEM_TYPE = "print_item_type";

    public static final String TG_PRINT_FROM = "print_from";

    public static final String TG_PRINT_TO = "print_to";

    public static final String TG_PRINT_SUBJECT = "print_subject";

    public static final String TG_DATE_ON_EVERY_PAGE = "date_on_every_page";

    public static final String TG_DAYS_NUMBER = "days_number";

    public static final String TG_PRINT_APPOINTMENT = "print_appointment";

    public static final String TG_PRINT_APPOINTMENT_START = "print_appointment_start";

    public static final String TG_PRINT_APPOINTMENT_END = "print_appointment_end";

    public static final String TG_PRINT_APPOINTMENT_FROM = "print_appointment_from";

    public static final String TG_PRINT_TASK = "print_task";

    public static final String TG_PRINT_TASK_START = "print_task_start";

    public static final String TG_PRINT_TASK_DUE = "print_task_due";

    public static final String TG_PRINT_TASK_FROM = "print_task_from";

    public static final String TG_PRINT_NOTE = "print_note";

    public static final String TG_PRINT_NOTE_START = "print_note_start";

    public static final String TG_PRINT_NOTE_FROM = "print_note_from";

    public static final String TG_PRINT_NAME = "print_name";

    public static final String TG_PRINT_EMAIL = "print_email";

    public static final String TG_PRINT_DEPARTMENT = "print_department";

    public static final String TG_PRINT_PHONE_NUMBER = "print_phone_number";

    public static final String TG_PRINT_FAX_NUMBER = "print_fax_number";

    public static final String TG_PRINT_USER_ID = "print_user_id";

    public static final String TG_PRINT_LAST_NAME = "print_last_name";

    public static final String TG_PRINT_FIRST_NAME = "print_first_name";

    public static final String TG_PRINT_TITLE = "print_title";

    public static final String TG_PRINT_STATE = "print_state";

    public static final String TG_PRINT_EMAIL_DISPLAY = "print_email_display";

    public static final String TG_PRINT_CELL_PHONE_NUMBER = "print_cell_phone_number";

    public static final String TG_PRINT_DISPLAY_NAME = "print_display_name";

    public static final String TG_PRINT_ZIP = "print_zip";

    public static final String TG_PRINT_COUNTRY = "print_country";

    public static final String TG_PRINT_PAGER_NUMBER = "print_pager_number";

    public static final String TG_PRINT_OWNER = "print_owner";

    public static final String TG_PRINT_CITY = "print_city";

    public static final String TG_PRINT_HOME_PHONE_NUMBER = "print_home_phone_number";

    public static final String TG_PRINT_ADDRESS = "print_address";

    public static final String TG_PRINT_GREETING = "print_greeting";

    public static final String TG_PRINT_COMMENTS = "print_comments";

    public static final String TG_PRINT_MAILSTOP = "print_mailstop";

    public static final String TG_PRINT_ORGANIZATION = "print_organization";

    public static final String TG_PRINT_SCREEN_NAME = "print_screen_name";

    public static final String TG_ROWS_NUMBER = "rows_number";

    public static final String TG_COLUMNS_NUMBER = "columns_number";

    public static final String TG_PAGE_FORMAT = "page_format";

    public static final String TG_WIDTH = "width";

    public static final String TG_HEIGHT = "height";

    public static final String TG_IMAGE_X = "image_x";

    public static final String TG_IMAGE_Y = "image_y";

    public static final String TG_IMAGE_WIDTH = "image_width";

    public static final String TG_IMAGE_HEIGHT = "image_height";

    public static final String TG_ORIENTATION = "orientation";

    public static final String TG_CODING_OPTIONS = "coding_options";

    public static final String TG_DEFAULT_CODE_PAGE = "default_code_page";

    public static final String TG_AUTO_DETECTED_CODINGS = "auto_detected_codings";

    public static final String TG_CODE_PAGE = "code_page";

    public static final String TG_LOCALE = "locale";

    public static final String TG_COUNTRY = "country";

    public static final String TG_LANGUAGE = "language";

    public static final String TG_COMPOSITION = "composition";

    public static final String TG_TYPE = "type";

    public static final String TG_COMPOSITION_TYPE = "composition_type";

    public static final String TG_TO = "to";

    public static final String TG_CC = "cc";

    public static final String TG_BC = "bc";

    public static final String TG_DATE_START = "date_start";

    public static final String TG_DATE_END = "date_end";

    public static final String TG_LOCATION = "location";

    public static final String TG_TASK_PRIORITY = "task_priority";

    public static final String TG_TASK_START_DATE = "task_start_date";

    public static final String TG_CALLER = "caller";

    public static final String TG_COMPANY = "company";

    public static final String TG_CALENDAR_QUERY_DURATION = "calendar_query_duration";

    public static final String TG_DURATION = "duration";

    public static final String TG_SUBJECT = "subject";

    public static final String TG_MESSAGE = "message";

    public static final String TG_HTML_MESSAGE = "html_message";

    public static final String TG_FOLDER_ID = "folder_id";

    public static final String TG_ATTACHMENT_LIST = "attachment_list";

    public static final String TG_ATTACHMENT = "attachment";

    public static final String TG_ADDRESS_BOOK = "address_book";

    public static final String TG_DISPLAY_COLUMNS = "display_columns";

    public static final String TG_ENVIRONMENT_OPTIONS = "environment_options";
    
    public static final String TG_SENDERS_OPTIONS = "senders_options";

    public static final String TG_GROUPS_LIST = "groups_list";

    public static final String TG_GROUP = "group";

    public static final String TG_DISPLAY_PROPERTIES = "display_properties";

    public static final String TG_USERS_LIST = "users_list";

    public static final String TG_USER = "user";

    public static final String TG_FROM = "from";

    public static final String TG_FOREGROUND = "foreground";

    public static final String TG_BACKGROUND = "background";

    public static final String TG_RED = "red";

    public static final String TG_GREEN = "green";

    public static final String TG_BLUE = "blue";

    public static final String TG_ENABLED = "enabled";

    /**
     * From here most values are short codes rather than spelled-out words, and the constant names
     * are the only key to them in this code. Several codes repeat other constants' values:
     * TG_ITEM_ID_SRV, TG_ATTACHMENT_ID and TG_ID are all "id"; TG_ITEM_DRN and TG_DRN are both
     * "drn"; TG_ITEM_TO_ID matches TG_TO; and TG_ATTACHMENT_SIZE matches TG_SIZE.
     */
    public static final String TG_ITEM = "gwitem";

    public static final String TG_FOLDER_TYPE = "fT";

    public static final String TG_ITEM_ID_SRV = "id";

    public static final String TG_ITEM_DRN = "drn";

    public static final String TG_ITEM_TYPE = "item_type";

    public static final String TG_ITEM_PRIORITY = "pr";

    public static final String TG_ITEM_FROM = "frm";

    public static final String TG_ITEM_TO_ID = "to";

    public static final String TG_ITEM_SUBJECT = "subj";

    public static final String TG_ITEM_SUB_TYPE = "sTyp";

    public static final String TG_FOLDER_NEW_NAME = "fNam";

    public static final String TG_STATUS_READ = "sR";

    public static final String TG_STATUS_ACCEPTED = "sA";

    public static final String TG_STATUS_COMPLETED = "sC";

    public static final String TG_DATE_SENT = "dSen";

    public static final String TG_GWDATE_START = "dSta";

    public static final String TG_DATE_END_SRV = "dEnd";

    public static final String TG_LOCATION_SRV = "loc";

    /**
     * This value starts with a capital letter, as do the TG_REPLY_REQUEST_TYPE and
     * TG_REPLY_REQUEST_DATE codes. Because XML names are case-sensitive, "out" would name a
     * different element.
     */
    public static final String TG_IS_OUTBOUND = "Out";

    public static final String TG_PRIORITY_TASK = "prT";

    public static final String TG_DATE_TASK_ASSIGNED = "dTA";

    public static final String TG_LIBRARY_ID = "lId";

    public static final String TG_DOCUMENT_ID = "dId";

    public static final String TG_DOCUMENT_VERSION = "dVr";

    public static final String TG_DOCUMENT_EXT = "dExt";

    public static final String TG_HAS_ATTACHMENT = "hAtt";

    public static final String TG_FROM_FULL_ID = "ffId";

    public static final String TG_TO_FULL_ID = "tfId";

    public static final String TG_TO_NAME = "tN";

    public static final String TG_TO_CC_ID = "tccId";

    public static final String TG_TO_CC_FULL_ID = "tccFld";

    public static final String TG_TO_CC_NAME = "tccN";

    public static final String TG_MESSAGE_SRV = "msg";

    public static final String TG_STATUS_IS_DELETED = "sD";

    public static final String TG_CHILD_ID = "chId";

    public static final String TG_CHILD_DEPTH = "chD";

    public static final String TG_REPLY_REQUEST_TYPE = "RRT";

    public static final String TG_REPLY_REQUEST_DATE = "RRD";

    public static final String TG_CALLER_SRV = "cal";

    public static final String TG_COMPANY_SRV = "comp";

    public static final String TG_PHONE_SRV = "ph";

    public static final String TG_IS_AUTODATE = "isAD";

    public static final String TG_SECURITY = "sec";

    public static final String TG_ATTACHMENT_LIST_SERVER = "atL";

    public static final String TG_FOLDER_NAME = "fl_nm";

    public static final String TG_ATTACHMENT_SRV = "at";

    public static final String TG_ATTACHMENT_ID = "id";

    public static final String TG_ATTACHMENT_NAME = "nm";

    public static final String TG_ATTACHMENT_TYPE = "tp";

    public static final String TG_ATTACHMENT_MIME = "mi";

    public static final String TG_ATTACHMENT_FILENAME = "fn";

    public static final String TG_ATTACHMENT_CATEGORY = "ca";

    public static final String TG_ATTACHMENT_LIBRARY = "lib";

    public static final String TG_ATTACHMENT_DOCUMENT = "doc";

    public static final String TG_ATTACHMENT_VERSION = "ver";

    public static final String TG_ATTACHMENT_ISVIEW = "isView";

    public static final String TG_ATTACHMENT_VIEWURL = "viewURL";

    public static final String TG_ATTACHMENT_SAVEURL = "saveURL";

    public static final String TG_ATTACHMENT_SIZE = "size";

    public static final String TG_FILTERS = "filters";

    public static final String TG_FILTER = "filter";

    public static final String TG_ID = "id";

    public static final String TG_TOCC = "toCC";

    public static final String TG_IS_ON_MENU = "is_on_menu";

    public static final String TG_REPEAT = "repeat";

    public static final String TG_INTERVAL = "interval";

    public static final String TG_TO_DATE = "to_date";

    public static final String TG_REPEATABLE = "repeatable";

    public static final String TG_REPEATABLE_SET = "repeatable_set";

    public static final String TG_DATE_SET = "date_set";

    public static final String TG_REPEATABLE_DELETER = "repeatable_deleter";

    public static final String TG_REPEATABLE_ID = "repeatable_id";

    public static final String TG_YEAR_SET = "year_set";

    public static final String TG_YEAR = "year";

    public static final String TG_DRN = "drn";

    /**
     * Second group declared without final, running to the end of the constants; like the
     * TG_ALARM_OPTIONS group, its values can be reassigned at run time.
     */
    public static String TG_GUI_OPTIONS = "gui_options";

    public static String TG_FRAME_PARAMETERS = "frame_parameters";

    public static String TG_FRAME_NAME = "frame_name";

    public static String TG_FRAME_STATE = "frame_state";

    public static String TG_FRAME_X = "frame_x";

    public static String TG_FRAME_Y = "frame_y";

    public static String TG_FRAME_WIDTH = "frame_width";

    public static String TG_FRAME_HEIGHT = "frame_height";

    public static String TG_DIVIDER_LOCATION = "divider_location";

    public static String TG_SHOW_QUICK_PREVIEW = "show_quick_preview";

    public static String TG_HEADER_COLORS = "header_text_colors";

    public static String TG_HEADER_FOREGROUND = "header_foreground";

    public static String TG_HEADER_BACKGROUNG = "header_backgroung";

    public static String TG_HEADER_TEXT_SIZE = "header_text_size";

    public static String TG_SERVER_PORT = "server_port";

    public static String TG_CACHING_PATH = "caching_path";

    public static String TG_REMOTE_PATH = "remote_path";

    public static String TG_MODE = "client_mode";

    public static String TG_CUSTOM_APPLICATION = "custom_application";

    public static String TG_ATTACHMENT_ICON_SIZE = "attachment_icon_size";

    /**
     * Builds one complete element followed by a newline. For example, createTag("refresh_time",
     * "5") gives "<refresh_time>5</refresh_time>" and a newline, and a null value gives the empty
     * element "<refresh_time></refresh_time>". The value is inserted as-is, so characters such as
     * '<' or '&' pass through unescaped; such text must be escaped beforehand or wrapped with
     * screenStringByCDATA. A null tag is appended by StringBuffer as the word "null".
     */
    public static String createTag(String tag, String value) {
        StringBuffer buf = new StringBuffer();
        buf.append("<").append(tag).append(">").append(value == null ? "" : value).
                append("</").append(tag).append(">\n");
        return buf.toString();
    }

    /**
     * Writes the decimal form produced by String.valueOf, so 30 becomes "<tag>30</tag>", and
     * negative values keep their minus sign.
     */
    public static String createTag(String tag, long value) {
        return createTag(tag, String.valueOf(value));
    }

    /**
     * String.valueOf keeps Java's double format. So 2 is written as "2.0", 1e10 as "1.0E10", and
     * NaN or infinity as "NaN" or "Infinity".
     */
    public static String createTag(String tag, double value) {
        return createTag(tag, String.valueOf(value));
    }

    /**
     * Writes the literal words "true" or "false".
     */
    public static String createTag(String tag, boolean value) {
        return createTag(tag, String.valueOf(value));
    }

    /**
     * Unlike createTag and closeTag, this adds no newline, so the first child written after it
     * shares the opening line. For example, openTag("os") + createTag("name", "x") +
     * closeTag("os") gives "<os><name>x</name>", a newline, "</os>" and a newline.
     */
    public static String openTag(String tag) {
        StringBuffer buf = new StringBuffer();
        return buf.append("<").append(tag).append(">").toString();
    }

    /**
     * Ends with a newline so the next sibling starts on a fresh line; it does not check that a
     * matching openTag was written earlier.
     */
    public static String closeTag(String tag) {
        StringBuffer buf = new StringBuffer();
        return buf.append("</").append(tag).append(">\n").toString();
    }

    /**
     * Only the two markers are added. A null text becomes the word "null" inside the section, and
     * a text containing CDATA_END ends the section early, so the rest is read as markup.
     */
    public static String screenStringByCDATA(String text) {
        StringBuffer buf = new StringBuffer(CDATA_START);
        return buf.append(text).append(CDATA_END).toString();
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so that it
     * can be called from a static field initializer, which cannot throw checked exceptions. Only
     * the message is carried over, not the original exception as cause.
     */
    static Class classForName(String x0) {
        try {
            return Class.forName(x0);
        }
        catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }
}

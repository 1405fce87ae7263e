/*
 * Holds the fixed strings that GroupWise item code compares against or returns: item subtypes,
 * status and priority labels, item type names, draft and attachment file extensions, and folder
 * type names. As interface fields they are all implicitly public, static and final, so callers
 * read them by qualified name, as MailItem.getType does with TYPE_MAIL. There is no state and no
 * call order. Because the values are compile-time constants, code compiled against an earlier
 * value keeps that value until it is recompiled.
 */
package com.novell.gw.jclient.bl.om.items;

/**
 * @brief The interface is defining constant values related to Groupwise items.
 *        
 */
public interface ItemConstants
{
    /**
     * Each subtype value carries an "Item." prefix, which sets it apart from the bare status,
     * priority and type words below.
     */
    String SUBTYPE_SHARED_ADDRESS_BOOK_STR = "Item.SHARED_ADDRESS_BOOK";
    String SUBTYPE_PERSONAL_STR = "Item.PERSONAL";
    String SUBTYPE_SHARED_FOLDER_STR = "Item.SHARED_FOLDER";
    String SUBTYPE_DISCUSSION_STR = "Item.DISCUSSION";
    String SUBTYPE_WORKFLOW_STR = "Item.WORKFLOW";
    String SUBTYPE_REPLY_REQUESTED_STR = "Item.REPLY_REQUESTED";

    /**
     * Statuses come in set and unset pairs: Read and Unread, Accepted and Unaccepted, Completed
     * and Uncompleted.
     */
    String STATUS_READ_STR = "Read";
    String STATUS_UNREAD_STR = "Unread";
    String STATUS_ACCEPTED_STR = "Accepted";
    String STATUS_UNACCEPTED_STR = "Unaccepted";
    String STATUS_COMPLETED_STR = "Completed";
    String STATUS_UNCOMPLETED_STR = "Uncompleted";

    String PRIORITY_LOW_STR = "Low";
    String PRIORITY_NORMAL_STR = "Normal";
    String PRIORITY_HIGHT_STR = "High";

    String TYPE_MAIL = "Mail";
    String TYPE_APPOINTMENT = "Appointment";
    String TYPE_ALL_DAY_EVENT = "AllDayEvent";
    String TYPE_APPOINTMENT_AND_ALL_DAY_EVENT = "AppointmentAndAllDayEvent";
    String TYPE_CALENDARITEM = "CalendarItem";
    String TYPE_NOTE = "Note";
    String TYPE_TASK = "Task";
    String TYPE_PHONE = "Phone";
    String TYPE_DOCUMENT = "Document";
    String TYPE_SHARED_FOLDER_NOTIFICATION = "SharedFolderNotification";
    String TYPE_SHARED_ADDRESS_BOOK_NOTIFICATION = "SharedAddressBookNotification";
    /**
     * Unlike the other type names this value is all lowercase, so an exact, case-sensitive
     * comparison must use this spelling.
     */
    String TYPE_DISCUSSION = "discussion";

    /**
     * Each draft extension follows the pattern gw, then one letter, then draft; the letter is m,
     * a, t, p, n or d.
     */
    String EXT_ITM_MAIL = "gwmdraft";
    String EXT_ITM_APPOINTMENT = "gwadraft";
    String EXT_ITM_TASK = "gwtdraft";
    String EXT_ITM_PHONE = "gwpdraft";
    String EXT_ITM_NOTE = "gwndraft";
    String EXT_ITM_DISCUSSION = "gwddraft";
    /**
     * The question mark sits in the one position where the six draft extensions above differ from
     * each other.
     */
    String EXT_ITM_ALL = "gw?draft";

    /**
     * Extensions are stored in lowercase and without a leading dot.
     */
    String EXT_IMG_GIF = "gif";
    String EXT_IMG_JPG = "jpg";
    String EXT_IMG_JPEG = "jpeg";
    String EXT_IMG_PNG = "png";
    String EXT_IMG_TIF = "tif";
    String EXT_IMG_TIFF = "tiff";
    String EXT_IMG_BMP = "bmp";
    String EXT_PDF = "pdf";
    String EXT_DOC = "doc";
    String EXT_XLS = "xls";
    String EXT_HTM = "htm";
    String EXT_HTML = "html";
    String EXT_EML = "eml";
    String EXT_RTF = "rtf";
    String EXT_VCF = "vcf";

    String EXT_ODT = "odt";
    String EXT_ODS = "ods";
    String EXT_ODP = "odp";
    String EXT_ODF = "odf";
    String EXT_ODG = "odg";
    String EXT_ODM = "odm";
    
    String EXT_OTT = "ott";
    String EXT_OTS = "ots";
    String EXT_OTP = "otp";
    String EXT_OTG = "otg";

    String EXT_TXT = "txt";
    String EXT_LOG = "log";
    String EXT_INI = "ini";
    String EXT_JAVA = "java";
    String EXT_SH = "sh";
    String EXT_BAT = "bat";
    String EXT_XML = "xml";
    String EXT_NFO = "nfo";
    String EXT_CPP = "cpp";
    String EXT_C = "c";
    String EXT_H = "h";
    String EXT_822 = "822";
    
    // StarOffice
    String EXT_SXW = "sxw";
    String EXT_STW = "stw";
    String EXT_SXC = "sxc";
    String EXT_STC = "stc";
    String EXT_SXI = "sxi";
    String EXT_STI = "sti";
    String EXT_SXD = "sxd";
    String EXT_STD = "std";
    String EXT_SXG = "sxg";
    String EXT_SXM = "sxm";
    String EXT_PPT = "ppt";
    
    /**
     * Folder type names are kept apart from the item type names above. TYPE_FOLDER_NOTES and
     * TYPE_FOLDER_TASKS differ from TYPE_NOTE and TYPE_TASK only by a trailing s, so the two sets
     * must not be mixed up.
     */
    String TYPE_FOLDER_CABINET = "Cabinet";
    String TYPE_FOLDER_CHECKLIST = "CheckList";
    String TYPE_FOLDER_CONTACTS = "Contacts";
    String TYPE_FOLDER_DOCUMENTS = "Documents";
    String TYPE_FOLDER_TRASH = "Trash";
    String TYPE_FOLDER_JUNK_MAIL = "JunkMail";
    String TYPE_FOLDER_PERSONAL =  "Personal";
    String TYPE_FOLDER_FIND_RESULTS =  "FindResults";
    String TYPE_FOLDER_OUTBOX = "Outbox";
    String TYPE_FOLDER_PERSONAL_SHARED = "PersonalShared";
    String TYPE_FOLDER_SHARED_REF_FOLDER = "SharedFolderReference";
    String TYPE_FOLDER_SHARED_SUBCALENDAR_FOLDER = "SharedSubCalendarFolder";
    String TYPE_FOLDER_SHARED_REF_SUBCALENDAR_FOLDER = "SharedSubCalendarFolderReference";
    String TYPE_FOLDER_TASK_LIST = "TaskList";
    String TYPE_FOLDER_MAILBOX = "Mailbox";
    String TYPE_FOLDER_UNOPENED_ITEMS = "UnopenedItems";
    String TYPE_FOLDER_WORK_IN_PROGRESS = "WorkInProgress";
    String TYPE_FOLDER_CALENDAR_FOLDER = "CalendarFolder";
    String TYPE_FOLDER_SUBCALENDAR_FOLDER = "SubCalendarFolder";
    String TYPE_FOLDER_USER = "UserFolder";
    String TYPE_FOLDER_NNTP = "NntpFolder";
    String TYPE_FOLDER_RSS = "RSSFolder";
    String TYPE_FOLDER_IMAP = "ImapFolder";
    String TYPE_SUB_FOLDER_NNTP = "NntpSubFolder";
    String TYPE_FOLDER_EMPTY = "Empty";
    String TYPE_FOLDER_NOTES = "Notes";
    String TYPE_FOLDER_TASKS = "Tasks";
    
    /**
     * Kept outside the folder group, and its value matches no other constant here.
     */
    String TYPE_UNKNOWN_ITEM = "Unknown";
}

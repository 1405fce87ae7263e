/*
 * Holds the client's Swing icons as public static ImageIcon fields, each filled from an image
 * resource whose name is IMAGES_FOLDER plus one of the private file-name constants. Loading
 * happens in two stages: class initialization loads only GW_ICON, and init() then loads the
 * remaining icons it lists, in one long sequence. Every load goes through loadIcon, which gets the
 * raw bytes from loadImageStream (Class.getResourceAsStream plus the shared StreamHandler) and
 * builds an ImageIcon from them. Both stages catch and log any exception instead of passing it on,
 * so a missing image leaves its field, and in init every field after it, at its old value, which
 * is null before the first successful load.
 */
package com.novell.gw.jclient.application.resources;

import com.novell.gw.jclient.bl.impl.StreamHandler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Every member is static and the class is final; nothing here creates an instance, so callers
 * reach the icons only through the static fields. Until init() has run, every ImageIcon field
 * except GW_ICON holds null, so UI code that builds buttons or tree renderers must run after
 * init() or cope with null icons.
 */
public final class ImageResources {

	/**
	 * Shared by the static block and init. Both log a failed load twice: at error level the
	 * exception is passed as the message object, so log4j prints only its text; the debug call
	 * passes it as the Throwable argument too, so the stack trace appears only when debug logging
	 * is on.
	 */
	private static Logger logger = Logger.getLogger(ImageResources.class);
	
	/**
	 * Prefix joined to every file constant to form a resource name. Being relative, it resolves
	 * under this class's package path: "images/" + "exit.png" gives "images/exit.png", which
	 * getResourceAsStream looks up as com/novell/gw/jclient/application/resources/images/exit.png.
	 * It is not final because the static block may replace it, and init reads it at call time, so
	 * whatever value it holds then decides where every icon init loads comes from.
	 */
	private static String IMAGES_FOLDER = "images/";
	
	/**
	 * Toolbar and menu action icons. Each is null until init assigns it from the FILE_ACT_
	 * constant with the matching suffix, with one exception in this block: ACT_FIND is read from
	 * FILE_ACT_SEARCH, so a search for FILE_ACT_FIND will not find its source.
	 */
	public static ImageIcon ACT_OPEN_ITEM;
	public static ImageIcon ACT_RULES;
	public static ImageIcon ACT_OPTIONS;
	public static ImageIcon ACT_CHANGETO;
	public static ImageIcon ACT_EMPTYTRASH;
	public static ImageIcon ACT_HTML;
	public static ImageIcon ACT_PLAINTEXT;
	public static ImageIcon ACT_MARKPRIVATE;
	public static ImageIcon ACT_NEXT;
	public static ImageIcon ACT_PREVIOUS;
    public static ImageIcon ACT_READLATER;
    public static ImageIcon ACT_MARKREAD;  	
	public static ImageIcon ACT_FIND;
	public static ImageIcon ACT_UNDELETE;
	
	/**
	 * Loaded by init from FILE_ACT_CANCEL ("cancel.png"); ICON_CANCEL further down is a separate
	 * icon read from cancel_32x32.png, so the two are not interchangeable in size.
	 */
	public static ImageIcon ICON_ACT_CANCEL;

	/**
	 * The only icon loaded during class initialization, so it exists before init() is called; init
	 * never reassigns it. GW_MENU_ICON, by contrast, is loaded by init near its end, so any
	 * earlier failure in init leaves it null.
	 */
	public static ImageIcon GW_ICON;
	public static ImageIcon GW_MENU_ICON;
	/**
	 * Loaded from FILE_ACT_HIDE_PREVIEW ("quick_view.png"); the field and constant names do not
	 * match, so look for that constant when changing this image.
	 */
	public static ImageIcon ICON_QUICKVIEWER;
	
	/**
	 * Loaded consecutively by init from mark_completed.png and set_alarm.png, right after the save
	 * and print icons.
	 */
	public static ImageIcon ACT_TASKCOMPLETE;
	public static ImageIcon ACT_SETALARM;
	
	/**
	 * Loaded by init from the FILE_ACT_ constants of the same suffix. ACT_ITEM_REMOVE is the one
	 * in this group read from a GIF rather than a PNG; ImageIcon decodes either from bytes, so no
	 * special handling is needed.
	 */
	public static ImageIcon ACT_ITEM_PROPERTIES;
	public static ImageIcon ACT_ITEM_REMOVE;
	public static ImageIcon ACT_PRINT_CALENDAR;
	/**
	 * Read from FILE_ACT_REFRESH_ICON, which names the same file, "refresh.png", as
	 * FILE_ICON_START_QUERY_FOLDER. The two fields show the same picture but are separate
	 * ImageIcon objects, because each loadIcon call builds a new one.
	 */
	public static ImageIcon ACT_REFRESH;
	
	/**
	 * The first field init assigns. If this first load throws, init stops at once and none of the
	 * other icons it lists get a value.
	 */
	public static ImageIcon ACT_EXIT;
	
	/**
	 * "save.png" feeds both this field and ACTION_SAVE_DRAFT. Each loadIcon call reads the bytes
	 * again and wraps them in a new ImageIcon, so the two fields look the same but are different
	 * objects; code that compares icons with == will tell them apart.
	 */
	public static ImageIcon ACT_SAVEAS;
	public static ImageIcon ACT_PRINT;

	/**
	 * Reply, forward, accept, decline, delegate and the picker icons all come from FILE_ACT_
	 * constants of matching suffix. ACT_TIMEDIFFERENCE is read from "time_zone.png", a file name
	 * that does not follow its field name.
	 */
	public static ImageIcon ACT_REPLY;
	public static ImageIcon ACT_FORWARD;
	public static ImageIcon ACT_ACCEPT;
	public static ImageIcon ACT_ACCEPT_WITHOPTIONS;
	public static ImageIcon ACT_DECLINE;
	public static ImageIcon ACT_DECLINE_WITHOPTIONS;
	public static ImageIcon ACT_DELEGATE;
	public static ImageIcon ACT_BUSYSEARCH;
	public static ImageIcon ACT_DATEDIFFERENCE;
	public static ImageIcon ACT_TIMEDIFFERENCE;
	public static ImageIcon ACT_DATEPICKER;
	public static ImageIcon ACT_TIMEPICKER;
    
    /**
     * Read from "share_folder.png" and "resend.png". ACT_RESEND is assigned in init among the
     * reading-pane actions, not next to ACT_SHAREFLD.
     */
    public static ImageIcon ACT_SHAREFLD;
    public static ImageIcon ACT_RESEND;
    
    /**
     * Loaded right after ACT_OPEN_ITEM, from act_draft_open.png.
     */
    public static ImageIcon ACT_DRAFT_OPEN;
       
    /**
     * Declared as up, down, right, left, top, bottom, while the file constants run up, down, left,
     * right. init pairs fields and constants by name (RIGHT with checklist_move_right.png), so the
     * declaration order has no effect.
     */
    public static ImageIcon ACT_MOVE_CHLIST_ITEM_UP;
	public static ImageIcon ACT_MOVE_CHLIST_ITEM_DOWN;
	public static ImageIcon ACT_MOVE_CHLIST_ITEM_RIGHT;
	public static ImageIcon ACT_MOVE_CHLIST_ITEM_LEFT;
	public static ImageIcon ACT_MOVE_CHLIST_ITEM_TOP;
	public static ImageIcon ACT_MOVE_CHLIST_ITEM_BOTTOM;

    /**
     * Read from "archive.png".
     */
    public static ImageIcon ACT_MOVE_TO_ARCHIVE;

    /**
     * Read from act_online.png and act_caching.png, loaded next to each other in init.
     */
    public static ImageIcon ACT_SWITCH_ONLINE;
    public static ImageIcon ACT_SWITCH_CACHING;

    /**
     * These four icons come from delete_sent_item.png, retract.png, retract_and_delete.png and
     * post.png, loaded together in init.
     */
    public static ImageIcon ACT_DELETE_SENT_ITEM;
    public static ImageIcon ACT_RETRACT;
    public static ImageIcon ACT_RETRACT_AND_DELETE;
    public static ImageIcon ACT_POST;
    
	/**
	 * Folder-tree icons. Most come in pairs, a closed image for the plain field and an open image
	 * for the _OPEN field, read from *_closed.png and *_open.png files. FLD_FOLDER_HOME is read
	 * from an open-folder image and has no closed partner; FLD_USER is read from
	 * FILE_CONTACT_22x22, the same file as ICON_ADDRESS_BOOK_USER.
	 */
	public static ImageIcon FLD_FOLDER_HOME;
	public static ImageIcon FLD_FOLDER_JUNKMAIL;
	public static ImageIcon FLD_FOLDER_JUNKMAIL_OPEN;
	public static ImageIcon FLD_FOLDER;
	public static ImageIcon FLD_FOLDER_OPEN;
	public static ImageIcon FLD_USER;
	public static ImageIcon FLD_CALENDAR;
	public static ImageIcon FLD_CALENDAR_OPEN;
	public static ImageIcon FLD_CABINET;
	public static ImageIcon FLD_CABINET_OPEN;
	public static ImageIcon FLD_MAILBOX;
	public static ImageIcon FLD_MAILBOX_OPEN;
	public static ImageIcon FLD_QUERY;
	public static ImageIcon FLD_QUERY_OPEN;
	public static ImageIcon FLD_SHAREDDB;	
	public static ImageIcon FLD_SHAREDDB_OPEN;
	public static ImageIcon FLD_SHAREDDIR;
	/**
	 * FLD_TRASH_FILLED reads "trash_full.png", the same file ICON_ACT_DELETE uses, while
	 * FLD_TRASH_EMPTY has a file of its own.
	 */
	public static ImageIcon FLD_TRASH_EMPTY;
	public static ImageIcon FLD_TRASH_FILLED;
	public static ImageIcon FLD_DOCUMENTS;
	public static ImageIcon FLD_DOCUMENTS_OPEN;
	public static ImageIcon FLD_WORKINPROGRESS;
	public static ImageIcon FLD_WORKINPROGRESS_OPEN;
	public static ImageIcon FLD_CONTACTS;
	public static ImageIcon FLD_CONTACTS_OPEN;
	/**
	 * Read from FILE_FLD_CHEKLIST, which names an open-folder image; there is no closed variant
	 * for this field.
	 */
	public static ImageIcon FLD_CHEKLIST;
	public static ImageIcon FLD_SENTITEMS;
	public static ImageIcon FLD_SENTITEMS_OPEN;
	/**
	 * FLD_WORLD and FLD_WORLD_NEW read constants that both name "planet.png", so they show the
	 * same picture as two separate ImageIcon objects; giving the new-state icon its own look means
	 * changing FILE_FLD_WORLD_NEW only.
	 */
	public static ImageIcon FLD_WORLD;
	public static ImageIcon FLD_WORLD_NEW;
	/**
	 * Small overlay and calendar-subscription icons, each read from a *_16.png file, loaded as one
	 * block right after the folder pairs.
	 */
	public static ImageIcon FOLDER_SHARED_TO_OVERLAY;
	public static ImageIcon FOLDER_SHARED_FROM_OVERLAY;
	public static ImageIcon FOLDER_CALENDAR_SUBSCRIBE;
	public static ImageIcon FOLDER_CALENDAR_SUBSCRIBE_ERROR;
	public static ImageIcon FOLDER_CALENDAR_SUBSCRIBE_UNSELECTED;
	public static ImageIcon FOLDER_CALENDAR_PUBLISHED;
	public static ImageIcon FOLDER_CALENDAR_USER_PUBLISHED;
	/**
	 * ICON_UNACTIVE_FILTER is read from clear_filter.png and ICON_ACTIVE_FILTER from filter.png;
	 * ICON_DOWN_ARROW and ICON_OPEN_FOLDER read FILE_DOWN_ARROW and FILE_OPEN_FOLDER, declared far
	 * below among the other constants.
	 */
	public static ImageIcon ICON_UNACTIVE_FILTER;
	public static ImageIcon ICON_DOWN_ARROW;
	public static ImageIcon ICON_ACTIVE_FILTER;
	public static ImageIcon ICON_OPEN_FOLDER;
	/**
	 * ICON_POSTED and the two checklist arrows come from icon_posted.png, check_list_arrow.png and
	 * check_list_arrow_drag_right.png.
	 */
	public static ImageIcon ICON_POSTED;
	public static ImageIcon ICON_CHECKLIST_ARROW;
	public static ImageIcon ICON_CHECKLIST_ARROW_DRAG_RIGHT;

	/**
	 * Read from itm_sent.png, loaded in init between ACT_SHAREFLD and ACT_SAVEAS.
	 */
	public static ImageIcon ITM_SENT;
	/**
	 * Plain and _SMALL icons for the five item kinds, read from item_*.png and item_*_small.png.
	 * The small reminder note is read from item_reminder_small.png, whose name does not follow the
	 * large one's item_note.png.
	 */
	public static ImageIcon ITM_MAIL;
	public static ImageIcon ITM_APPOINTMENT;
	public static ImageIcon ITM_TASK;
	public static ImageIcon ITM_PHONE;
	public static ImageIcon ITM_REMINDER_NOTE;
    public static ImageIcon ITM_MAIL_SMALL;
    public static ImageIcon ITM_APPOINTMENT_SMALL;
    public static ImageIcon ITM_TASK_SMALL;
    public static ImageIcon ITM_PHONE_SMALL;
    public static ImageIcon ITM_REMINDER_NOTE_SMALL;
	
    /**
     * Item icons by kind, read state and priority: mail, note, phone, task and appointment each
     * have six fields, read or unread times normal, high or low, 30 in all. The unsuffixed field
     * is the middle level; files follow kind_level_open or kind_level_closed, read mapping to open
     * and unread to closed, so ITM_MAIL_UNREAD_HIGH comes from mail_high_closed.png. Task files
     * use the prefix toto_, and ITM_PHONE_READ_LOW's file is itm_phone_read_low.png.
     */
    public static ImageIcon ITM_MAIL_READ;
	public static ImageIcon ITM_MAIL_UNREAD;
	public static ImageIcon ITM_MAIL_READ_HIGH;
	public static ImageIcon ITM_MAIL_UNREAD_HIGH;
	public static ImageIcon ITM_MAIL_READ_LOW;
	public static ImageIcon ITM_MAIL_UNREAD_LOW;
	public static ImageIcon ITM_NOTE_READ; 
	public static ImageIcon ITM_NOTE_UNREAD;
	public static ImageIcon ITM_NOTE_READ_HIGH;
	public static ImageIcon ITM_NOTE_UNREAD_HIGH;
	public static ImageIcon ITM_NOTE_READ_LOW;
	public static ImageIcon ITM_NOTE_UNREAD_LOW;
	public static ImageIcon ITM_PHONE_READ;
	public static ImageIcon ITM_PHONE_UNREAD;
	public static ImageIcon ITM_PHONE_READ_HIGH;
	public static ImageIcon ITM_PHONE_UNREAD_HIGH;
	public static ImageIcon ITM_PHONE_READ_LOW;
	public static ImageIcon ITM_PHONE_UNREAD_LOW;
	public static ImageIcon ITM_TASK_READ; 
	public static ImageIcon ITM_TASK_UNREAD; 
	public static ImageIcon ITM_TASK_READ_HIGH;
	public static ImageIcon ITM_TASK_UNREAD_HIGH;
	public static ImageIcon ITM_TASK_READ_LOW;
	public static ImageIcon ITM_TASK_UNREAD_LOW;
	public static ImageIcon ITM_APPOINTMENT_READ;
	public static ImageIcon ITM_APPOINTMENT_UNREAD;
	public static ImageIcon ITM_APPOINTMENT_READ_HIGH; 
	public static ImageIcon ITM_APPOINTMENT_UNREAD_HIGH;
	public static ImageIcon ITM_APPOINTMENT_READ_LOW; 
	public static ImageIcon ITM_APPOINTMENT_UNREAD_LOW;
	/**
	 * Read from document_reference_med_open.png and document_reference_med_closed.png; documents
	 * have only the middle level, no high or low variants.
	 */
	public static ImageIcon ITM_DOCUMENT_READ;
	public static ImageIcon ITM_DOCUMENT_UNREAD;
	/**
	 * Reply-requested icons in three levels: the plain field reads the _med file,
	 * ITM_REPLY_REQUESTED_HIGHT reads FILE_ITM_REPLY_REQUESTED_HIGHT (reply_requested_high.png)
	 * and the _LOW field reads the _low file.
	 */
	public static ImageIcon ITM_REPLY_REQUESTED;
	public static ImageIcon ITM_REPLY_REQUESTED_HIGHT;
	public static ImageIcon ITM_REPLY_REQUESTED_LOW;

	/**
	 * Read from nntp_header.png and nntp_message.png, loaded just after the document read-state
	 * icons.
	 */
	public static ImageIcon ITM_NNTP_HEADER;	
	public static ImageIcon ITM_NNTP_MESSAGE;
	
	/**
	 * ICON_ADDRESS_BOOK_GROUP is read from new_group.png; ICON_ITM_SHARED_FOLDER from
	 * FILE_ITM_SHARED_FOLDER, folder_shared_invitation.png.
	 */
	public static ImageIcon ICON_ADDRESS_BOOK_GROUP;	
	public static ImageIcon ICON_ITM_SHARED_FOLDER;
    /**
     * New-item action icons, read from the FILE_ACT_NEW_ constants. ICON_NEW_POSTED_MAIL reads
     * posted_message.png, ICON_ACT_NEW_FOLDER reads folders.png, and ICON_ACT_NEW_CONTACTS_FOLDER
     * reads FILE_ICON_ACT_ADDRESSES ("address.png"), the same file as ICON_ACT_ADDRESSES.
     */
    public static ImageIcon ICON_ACT_NEW_MAIL;
    public static ImageIcon ICON_NEW_POSTED_MAIL;
    public static ImageIcon INSTALL_SHARED_AB;
    public static ImageIcon ICON_ACT_NEW_APPOINTMENT;
    public static ImageIcon ICON_ACT_NEW_TASK;
    public static ImageIcon ICON_ACT_NEW_REMINDERNOTE;
    public static ImageIcon ICON_ACT_NEW_PHONEMESSAGE;
    public static ImageIcon ICON_ACT_NEW_DOCUMENT;
    public static ImageIcon ICON_ACT_NEW_DOCUMENTVERSION;
    public static ImageIcon ICON_ACT_NEW_DOCUMENTREFERENCE;
    public static ImageIcon ICON_ACT_NEW_FOLDER;
    public static ImageIcon ICON_ACT_NEW_CONTACTS_FOLDER;
    /**
     * ICON_ACT_DELETE reads "trash_full.png", shared with FLD_TRASH_FILLED. ICON_ATTACHMENT reads
     * "attatch_file.png", which ICON_ACT_ATTACH and PRINT_FRM_ATTACHMENT also read; the small
     * attachment icon has its own file, paper_clip_small.png.
     */
    public static ImageIcon ICON_ACT_HELP;
    public static ImageIcon ICON_ACT_DELETE;
    public static ImageIcon ICON_ATTACHMENT;
    public static ImageIcon ICON_ATTACHMENT_SMALL;
    public static ImageIcon ICON_MESSAGE;
    public static ImageIcon ICON_MESSAGE_SMALL;
    /**
     * ICON_ACT_VIEW_ADDRESS_SELECTOR and ICON_PERSONAL_ADDRESS_BOOK both read
     * "folder_contacts_closed.png", the file FLD_CONTACTS reads too, so three separate icons share
     * one image. The system and shared address-book icons each have a file of their own.
     */
    public static ImageIcon ICON_ACT_VIEW_CALENDAR;
    public static ImageIcon ICON_ACT_VIEW_ADDRESSBOOK;
    public static ImageIcon ICON_ACT_VIEW_ADDRESS_SELECTOR;
    public static ImageIcon ICON_PERSONAL_ADDRESS_BOOK;
    public static ImageIcon ICON_SYSTEM_ADDRESS_BOOK;
    public static ImageIcon ICON_SHARED_BY_ME_ADDRESS_BOOK;
    public static ImageIcon ICON_SHARED_TO_ME_ADDRESS_BOOK;
    public static ImageIcon ICON_ACT_ADDRESSES;
    public static ImageIcon ICON_ACT_SEND;
    public static ImageIcon ICON_ACT_ATTACH;
    /**
     * ICON_START_QUERY_FOLDER reuses "refresh.png", the same image as ACT_REFRESH; the stop and
     * modify icons read stop_find.png and modify_find_n.png.
     */
    public static ImageIcon ICON_START_QUERY_FOLDER;
    public static ImageIcon ICON_VIEW_WEB_PAGE;
    public static ImageIcon ICON_STOP_QUERY_FOLDER;
    public static ImageIcon ICON_MODIFY_FIND;

    /**
     * Read from FILE_ACT_NEW_MAINWINDOW, loaded just after ACT_POST.
     */
    public static ImageIcon ICON_ACT_NEW_MAINWINDOW;
    
	/**
	 * Read from enclosure_item_attachment.png, loaded just before the document-type icons.
	 */
	public static ImageIcon ITEM_ENCLOSURE_DRAFT;

	/**
	 * Document-type icons. The PDF, MSWORD, MSEXCEL and HTML fields have _SMALL partners declared
	 * and loaded much later in init, so a failure in between can leave the large ones set and the
	 * small ones null; VCF_DOCUMENT_SMALL is loaded right after VCF_DOCUMENT.
	 */
	public static ImageIcon PDF_DOCUMENT;
	public static ImageIcon MSWORD_DOCUMENT;
	public static ImageIcon MSEXCEL_DOCUMENT;
	public static ImageIcon HTML_DOCUMENT;
	public static ImageIcon VCF_DOCUMENT;
	/**
	 * Each of these eight document types has a large and a _SMALL field, read from *_document.png
	 * and *_document_small.png and loaded in pairs, large first.
	 */
	public static ImageIcon ODT_DOCUMENT;
	public static ImageIcon ODT_DOCUMENT_SMALL;
	public static ImageIcon ODP_DOCUMENT;
	public static ImageIcon ODP_DOCUMENT_SMALL;
	public static ImageIcon ODM_DOCUMENT;
	public static ImageIcon ODM_DOCUMENT_SMALL;    
	public static ImageIcon ODG_DOCUMENT;
	public static ImageIcon ODG_DOCUMENT_SMALL;
	public static ImageIcon ODF_DOCUMENT;
	public static ImageIcon ODF_DOCUMENT_SMALL;
	public static ImageIcon ODS_DOCUMENT;
	public static ImageIcon ODS_DOCUMENT_SMALL;
	public static ImageIcon OTT_DOCUMENT;
	public static ImageIcon OTT_DOCUMENT_SMALL;
	public static ImageIcon OTP_DOCUMENT;
	public static ImageIcon OTP_DOCUMENT_SMALL;    
	public static ImageIcon OTG_DOCUMENT;
	public static ImageIcon OTG_DOCUMENT_SMALL;
	public static ImageIcon OTS_DOCUMENT;
	public static ImageIcon OTS_DOCUMENT_SMALL;
	/**
	 * UNKNOWN_DOCUMENT reads unknown_attachment.png; IMAGE_DOCUMENT_LOCAL reads
	 * image_document_local.png, with a small partner loaded later.
	 */
	public static ImageIcon UNKNOWN_DOCUMENT;
	public static ImageIcon IMAGE_DOCUMENT_LOCAL;
	
	/**
	 * Print-form icons read from GIF files, except PRINT_FRM_ATTACHMENT, which reads the PNG
	 * "attatch_file.png" shared with the attachment icons. The bytes are decoded by ImageIcon
	 * whatever the format, so mixing formats needs no extra code.
	 */
	public static ImageIcon PRINT_FRM_MAIL;
	public static ImageIcon PRINT_FRM_MAIL_HTML;
	public static ImageIcon PRINT_FRM_MAIL_ATTACH;
	public static ImageIcon PRINT_FRM_DAILY_LIST;
	public static ImageIcon PRINT_FRM_DAILY_TABLE;
	public static ImageIcon PRINT_FRM_MULTIPLE_ITEM;  
	public static ImageIcon PRINT_FRM_ONE_ITEM;
	public static ImageIcon PRINT_FRM_PHONE;
	public static ImageIcon PRINT_FRM_ADDRESS_PHONE;
	public static ImageIcon PRINT_FRM_LABELS;
	public static ImageIcon PRINT_FRM_ATTACHMENT;
	
	/**
	 * Address-book entry icons: the resource and organization ones read new_resource.png and
	 * new_organization.png, ICON_ADDRESS_BOOK_USER reads contact_22x22.png (shared with FLD_USER),
	 * and the new-entry icon reads new_directory_entry.png.
	 */
	public static ImageIcon ICON_ADDRESS_BOOK_RESOURSE;
	public static ImageIcon ICON_ADDRESS_BOOK_ORGANIZATION;
	public static ImageIcon ICON_ADDRESS_BOOK_USER;
	public static ImageIcon ICON_ADDRESS_BOOK_NEW_ENTRY;
	
	/**
	 * ICON_ALARM_BIG is loaded among the notification icons from FILE_ALARM_32X32, not near this
	 * declaration. ICON_FOLDER reads FILE_FOLDER, "folder_default_closed.png", the same file as
	 * FLD_FOLDER and ICON_FOLDER_CLOSED.
	 */
	public static ImageIcon ICON_ALARM_BIG;	
	public static ImageIcon ICON_FOLDER;
	
	//Edit action icons
	public static ImageIcon ACT_COPY;
	/**
	 * Loaded one after another in init, right after ACT_SETALARM, each from the FILE_ACT_ constant
	 * of the same suffix.
	 */
	public static ImageIcon ACT_PASTE;
	public static ImageIcon ACT_CUT;
	public static ImageIcon ACT_SELECT_ALL;
	public static ImageIcon ACT_FIND_TEXT;
	public static ImageIcon ACT_FIND_NEXT; 
	public static ImageIcon ACT_FIND_PREVIOUS; 
	public static ImageIcon ACT_EDIT_FOLDERS; //Edit subfolders
	
	//Garbage Collector
	public static ImageIcon ICON_GC;
	
	//Options
	public static ImageIcon OPTIONS_GENERAL;
	/**
	 * The date and time file name, file_options_date&time.png, contains an ampersand; it is passed
	 * to getResourceAsStream as written, so the packaged file must carry exactly that name.
	 */
	public static ImageIcon OPTIONS_DATE_TIME;
	public static ImageIcon OPTIONS_SECURITY;
	/**
	 * Twelve advanced-filter icons, each read from the adv_filter_ file of the same suffix and
	 * loaded as one block in init after the options icons.
	 */
	public static ImageIcon ADV_FILTER_UP_DOWN;
	public static ImageIcon ADV_FILTER_ON;
	public static ImageIcon ADV_FILTER_ON_AFTER;
	public static ImageIcon ADV_FILTER_AFTER;
	public static ImageIcon ADV_FILTER_BEFORE;
	public static ImageIcon ADV_FILTER_ON_BEFORE;
	public static ImageIcon ADV_FILTER_WITHIN;
	public static ImageIcon ADV_FILTER_PREVIOUS;
	public static ImageIcon ADV_FILTER_NOT_EQUAL;
	public static ImageIcon ADV_FILTER_CONTAINS;
	public static ImageIcon ADV_FILTER_NOT_CONTAINS;
	public static ImageIcon ADV_FILTER_BEGIN_WITH;
	
	//Calendar actions icons
	public static ImageIcon ACT_CALENDAR_DAILY; 
	/**
	 * Calendar view icons; their sources are the FILE_CALENDAR_ constants (act_calendar_*.png),
	 * not FILE_ACT_ ones, so search for that prefix when changing them.
	 */
	public static ImageIcon ACT_CALENDAR_WEEKLY; 
	public static ImageIcon ACT_CALENDAR_MONTHLY; 
	public static ImageIcon ACT_CALENDAR_YEARLY; 
	/**
	 * Read from the act_show_*, act_goto_today and act_less/more black/white files, loaded right
	 * after the four calendar view icons.
	 */
	public static ImageIcon ACT_SHOW_APPOINTMENTS;
	public static ImageIcon ACT_SHOW_TASKS; 
	public static ImageIcon ACT_SHOW_NOTES;
	public static ImageIcon ACT_GOTO_TODAY;
	public static ImageIcon ACT_LESS_BLACK; 
	public static ImageIcon ACT_MORE_BLACK;
	public static ImageIcon ACT_LESS_WHITE; 
	public static ImageIcon ACT_MORE_WHITE;
	/**
	 * Read from calendar_task_large.png, calendar_note_large.png and
	 * calendar_alldayevent_large.png; CLOCK_SMALL from clock_small.png, loaded right after them.
	 */
	public static ImageIcon	ITM_TASK_LARGE;
	public static ImageIcon	ITM_NOTE_LARGE;
	public static ImageIcon	ITM_ALL_DAY_EVENT_LARGE;
	public static ImageIcon CLOCK_SMALL;
    
    /**
     * ICON_STORAGE_SWITCH reads "proxy.png"; the plus and minus icons read icon_plus.png and
     * icon_minus.png.
     */
    public static ImageIcon ICON_STORAGE_SWITCH;
    public static ImageIcon ICON_PLUS;
    public static ImageIcon ICON_MINUS;
    
    /**
     * Read from folder_default_open.png and folder_default_closed.png, the same files as
     * FLD_FOLDER_OPEN and FLD_FOLDER, giving separate objects of the same images.
     */
    public static ImageIcon ICON_FOLDER_OPENED;
    public static ImageIcon ICON_FOLDER_CLOSED;
    
	/**
	 * Read from send_and_retrieve.png; the auto variant, ICON_ACT_AUTO_SEND_RETRIVE, reads
	 * toggle_autopilot.png and is loaded much earlier in init.
	 */
	public static ImageIcon ICON_ACT_SEND_RETRIVE;

    /**
     * Item-status icons for three flags, replied, forwarded and delegated: seven fields cover
     * every non-empty combination of the three, 2^3 - 1 = 7, each read from its own icon_itm_
     * file. The four after them read overlay_*.png files.
     */
    public static ImageIcon ICON_ITEM_REPLIED;
    public static ImageIcon ICON_ITEM_FORWARDED;
    public static ImageIcon ICON_ITEM_DELEGATED;
    public static ImageIcon ICON_ITEM_FORWARDED_REPLIED;
    public static ImageIcon ICON_ITEM_DELEGATED_REPLIED; 
    public static ImageIcon ICON_ITEM_DELEGATED_FORWARDED;
    public static ImageIcon ICON_ITEM_DELEGATED_FORWARDED_REPLIED;
    public static ImageIcon ICON_ITEM_UNDELIVERABLE;
    public static ImageIcon ICON_ITEM_REJECTED;
    public static ImageIcon ICON_ITEM_STATUS;
    public static ImageIcon ICON_ITEM_PENDING;
    /**
     * ICON_BUSY_SEARCH_SEARCHING is read from a GIF, img_busy_searching.gif; the two busy icons
     * after it read PNGs.
     */
    public static ImageIcon ICON_BUSY_SEARCH_SEARCHING;
    public static ImageIcon ICON_BUSY_I_BLACK;
    public static ImageIcon ICON_BUSY_I_YELLOW;
    
    /**
     * Read from icon_filter_feedback.png, loaded right after the busy icons.
     */
    public static ImageIcon ICON_FILTER_FEEDBACK;
    
    /**
     * Read from categories.png, the three about-box image files, today.png, and two arrow files:
     * the downward arrow reads toolbar_insert_arrow.png and the upward one
     * navbar_insert_arrow.png.
     */
    public static ImageIcon ICON_CATEGORIES;
    public static ImageIcon ICON_ABOUT;
    public static ImageIcon ICON_NOVELL;
    public static ImageIcon ICON_COOL_SOLUTIONS;
    public static ImageIcon ICON_TODAY;
    public static ImageIcon ICON_YELLOW_DOWNWARD_ARROW;
    public static ImageIcon ICON_YELLOW_UPWARD_ARROW;
    
    /**
     * Loaded as an ordinary ImageIcon from move_to_trash_cursor.png; this class only loads the
     * image and does not build a cursor from it.
     */
    public static ImageIcon	CURSOR_MOVE_ITEM_TO_TRASH;
    
	/**
	 * Notification icons in small and big pairs: the plain field reads a *_16x16 file and the _BIG
	 * field the *_32x32 file of the same name. ALARM_SMALL's big partner is ICON_ALARM_BIG,
	 * declared above, and OPEN_FILE reads FILE_FOLDER_CLOSED, folder_closed_70_look.png.
	 */
	public static ImageIcon ALARM_SMALL;	
	public static ImageIcon APPOINTMENT_ACCEPTED;
	public static ImageIcon APPOINTMENT_ACCEPTED_BIG;
	public static ImageIcon MAIL_DELETED;
	public static ImageIcon MAIL_DELETED_BIG;
	public static ImageIcon MAIL_OPENED;
	public static ImageIcon MAIL_OPENED_BIG;
	public static ImageIcon MAIL_UNDELIVERABLE;
	public static ImageIcon MAIL_UNDELIVERABLE_BIG;
	public static ImageIcon NEW_APPOINTMENT;
	public static ImageIcon NEW_APPOINTMENT_BIG;
	public static ImageIcon NEW_MAIL;
	public static ImageIcon NEW_MAIL_BIG;
	public static ImageIcon NEW_PHONE_MESSAGE;
	public static ImageIcon NEW_PHONE_MESSAGE_BIG;
	public static ImageIcon NEW_REMINDER;
	public static ImageIcon NEW_REMINDER_BIG;
	public static ImageIcon NEW_TASK;
	public static ImageIcon NEW_TASK_BIG;
	public static ImageIcon OPEN_FILE;
	public static ImageIcon TASK_COMPLETED;
	public static ImageIcon TASK_COMPLETED_BIG;
	/**
	 * Tray icons in absent and present states, and web-page panel buttons each with a _DISABLED
	 * twin read from a *_disabled.png file.
	 */
	public static ImageIcon TRAY_NOTIFICATIONS_ABSENT;
	public static ImageIcon TRAY_NOTIFICATIONS_PRESENT;
	public static ImageIcon WEB_PAGE_PANEL_GO_BACK;
	public static ImageIcon WEB_PAGE_PANEL_GO_BACK_DISABLED;
	public static ImageIcon WEB_PAGE_PANEL_GO_FORWARD;
	public static ImageIcon WEB_PAGE_PANEL_GO_FORWARD_DISABLED;
	public static ImageIcon WEB_PAGE_PANEL_RELOAD;
	public static ImageIcon WEB_PAGE_PANEL_RELOAD_DISABLED;
	
	/**
	 * NNTP server and newsgroup folders come in closed and open pairs, as does IMAP; FLD_RSS has
	 * only one image, folder_rss.png.
	 */
	public static ImageIcon FLD_NNTP_SERVER_OPEN;
    public static ImageIcon FLD_NNTP_SERVER;
    public static ImageIcon FLD_NNTP_NEWSGROUPS_OPEN;
    public static ImageIcon FLD_NNTP_NEWSGROUPS;
    public static ImageIcon FLD_IMAP;
    public static ImageIcon FLD_RSS;
    public static ImageIcon FLD_IMAP_OPEN;
    
    /**
     * Read from the nntp_ action files, loaded as one block after the NNTP and IMAP folder icons.
     */
    public static ImageIcon NNTP_COLLAPSE_ALL_THREADS;
    public static ImageIcon NNTP_EXPAND_ALL_THREADS; 
    public static ImageIcon NNTP_MARK_ALL_READ;
    public static ImageIcon NNTP_NEW_DISCUSSION;
    public static ImageIcon NNTP_SEARCH;
    public static ImageIcon NNTP_SUBSCRIBE;
    
    /**
     * Read from the GIFs clock.gif and date.gif.
     */
    public static ImageIcon CLOCK_LITTLE;
	public static ImageIcon CALENDAR_LITTLE;

	/**
	 * Read from listbuttonicon.png.
	 */
	public static ImageIcon OPTONS_LIST_BUTTON;

	/**
	 * The three compose-option icons read security_option_icon.png, status_tracking_icon.png and
	 * general_option_icon.png; init loads the general one first.
	 */
	public static ImageIcon OPTION_COMPOSE_SECURITY;

	public static ImageIcon OPTION_COMPOSE_STATUS_TRACKING;
	
	public static ImageIcon OPTION_COMPOSE_GENERAL;
	
	/**
	 * The four table-row icons read *_16x16.png files; FLD_USER and ICON_ADDRESS_BOOK_USER use the
	 * larger contact_22x22.png instead.
	 */
	public static ImageIcon CONTACT_TABLE_ITEM;
	
	private final static String FILE_CONTACT_16x16 = "contact_16x16.png";
	
	public static ImageIcon RESOURCE_TABLE_ITEM;
	
	private final static String FILE_RESOURCE_16x16 = "resource_16x16.png";
	
	public static ImageIcon GROUP_TABLE_ITEM;
	
	private final static String FILE_GROUP_16x16 = "group_16x16.png";
	
	public static ImageIcon ORGANIZATION_TABLE_ITEM;
	
	private final static String FILE_ORGANIZATION_16x16 = "organization_16x16.png";
	
	/**
	 * Read from viewby_22x22.png, loaded right after the four table-row icons.
	 */
	public static ImageIcon VIEW_BY;
	
	private final static String FILE_VIEW_BY_22x22 = "viewby_22x22.png";
	
	
	/**
	 * File names only, with no folder; the folder is joined at load time from IMAGES_FOLDER, so
	 * these constants stay valid whichever folder prefix is in use.
	 */
	private final static String FILE_ACT_OPEN_ITEM = "read.png";
	private final static String FILE_ACT_RULES = "rules.png";
	private final static String FILE_ACT_OPTIONS = "options.png";
	private final static String FILE_ACT_CHANGETO = "change_to.png";
	private final static String FILE_ACT_EMPTYTRASH = "empty_trash.png";
    private final static String FILE_ACT_HTML = "view_as_html.png";
    private final static String FILE_ACT_PLAINTEXT = "view_as_text.png";
    private final static String FILE_ACT_MARKPRIVATE = "act_marcprivate.png";  
    private final static String FILE_ACT_NEXT = "read_next.png";
    private final static String FILE_ACT_PREVIOUS = "read_previous.png";
    private final static String FILE_ACT_READLATER = "read_later.png"; 
    private final static String FILE_ACT_MARKREAD = "mark_read.png";
	/**
	 * Feeds ACT_FIND, not a field named ACT_SEARCH.
	 */
	private final static String FILE_ACT_SEARCH = "find.png";
	private final static String FILE_ACT_UNDELETE = "undelete.png";
	
	/**
	 * Read only by the static block; the menu-sized variant after it is loaded by init.
	 */
	private static final String FILE_GW_ICON = "gwicon.png";
	private static final String FILE_GW_MENU_ICON = "gwicon_22x22.png";
	private static final String FILE_ACT_EXIT_ICON = "exit.png";
	
	//Folder icons 
	private static final String FILE_FLD_FOLDER_HOME = "folder_user_open.png";
	/**
	 * Folder files come in closed and open pairs; the plain FLD_ field takes the closed image and
	 * the _OPEN field the open one.
	 */
	private static final String FILE_FLD_FOLDER_JUNKMAIL = "junk_folder_closed.png";
	private static final String FILE_FLD_FOLDER_JUNKMAIL_OPEN = "junk_folder_open.png";
	private static final String FILE_FLD_FOLDER = "folder_default_closed.png";
	private static final String FILE_FLD_FOLDER_OPEN = "folder_default_open.png";
	private static final String FILE_FLD_CALENDAR = "folder_calendar_closed.png";
	private static final String FILE_FLD_CALENDAR_OPEN = "folder_calendar_open.png";
	private static final String FILE_FLD_CABINET = "folder_cabinet_closed.png";
	private static final String FILE_FLD_CABINET_OPEN = "folder_cabinet_open.png";
	private static final String FILE_FLD_MAILBOX = "folder_mailbox_closed.png";
	private static final String FILE_FLD_MAILBOX_OPEN = "folder_mailbox_open.png";
	private static final String FILE_FLD_QUERY = "search_folder_closed.png";
	private static final String FILE_FLD_QUERY_OPEN = "search_folder_open.png";
	private static final String FILE_FLD_SHAREDDIR = "share_folder_closed.png";
	private static final String FILE_FLD_TRASH_EMPTY = "trash_empty.png";
	private static final String FILE_FLD_TRASH_FILLED = "trash_full.png";
	private static final String FILE_FLD_DOCUMENTS = "folder_documents_closed.png";
	private static final String FILE_FLD_DOCUMENTS_OPEN = "folder_documents_open.png";
	private static final String FILE_FLD_WORKINPROGRESS = "folder_work_closed.png";
	private static final String FILE_FLD_WORKINPROGRESS_OPEN = "folder_work_open.png";
	private static final String FILE_FLD_CONTACTS = "folder_contacts_closed.png";
	private static final String FILE_FLD_CONTACTS_OPEN = "folder_contacts_open.png";
	/**
	 * The only checklist folder file, an open-folder image, feeding FLD_CHEKLIST.
	 */
	private static final String FILE_FLD_CHEKLIST   = "folder_checklist_open.png";
	private static final String FILE_FLD_SENTITEMS            = "folder_outbox_closed.png";
	private static final String FILE_FLD_SENTITEMS_OPEN   = "folder_outbox_open.png";
	/**
	 * Both this constant and FILE_FLD_WORLD_NEW name "planet.png".
	 */
	private static final String FILE_FLD_WORLD = "planet.png";
	private static final String FILE_FLD_WORLD_NEW = "planet.png";
	private static final String FILE_FOLDER_SHARED_TO_OVERLAY = "fld_shared_to_overlay_16.png";
	private static final String FILE_FOLDER_SHARED_FROM_OVERLAY = "fld_shared_from_overlay_16.png";
	private static final String FILE_FOLDER_CALENDAR_SUBSCRIBE = "fld_calendar_subscribe_16.png";
	private static final String FILE_FOLDER_CALENDAR_SUBSCRIBE_ERROR = "fld_calendar_subscribe_error_16.png";
	private static final String FILE_FOLDER_CALENDAR_SUBSCRIBE_UNSELECTED = "fld_calendar_subscribe_unselected_16.png";
	private static final String FILE_FOLDER_CALENDAR_PUBLISHED = "fld_calendar_publish_16.png";
	private static final String FILE_FOLDER_CALENDAR_USER_PUBLISHED = "fld_calendar_user_publish_16.png";
	private static final String FILE_UNACTIVE_FILTER = "clear_filter.png";
	private static final String FILE_ACTIVE_FILTER = "filter.png";
	private static final String FILE_ICON_POSTED = "icon_posted.png";
	private static final String FILE_ICON_CHECKLIST_ARROW = "check_list_arrow.png";
	private static final String FILE_ICON_CHECKLIST_ARROW_DRAG_RIGHT = "check_list_arrow_drag_right.png";
	 
	//Item icons
	private static final String FILE_ITM_SENT = "itm_sent.png";
	/**
	 * Files for the 30 item state icons, named kind_level_state: open for read, closed for unread,
	 * with med, high and low levels.
	 */
	private static final String FILE_ITM_MAIL_READ = "mail_med_open.png";
	private static final String FILE_ITM_MAIL_UNREAD = "mail_med_closed.png";
	private static final String FILE_ITM_MAIL_READ_HIGH = "mail_high_open.png";
	private static final String FILE_ITM_MAIL_UNREAD_HIGH = "mail_high_closed.png";
	private static final String FILE_ITM_MAIL_READ_LOW = "mail_low_open.png";
	private static final String FILE_ITM_MAIL_UNREAD_LOW = "mail_low_closed.png";
	private static final String FILE_ITM_NOTE_READ = "note_med_open.png";
	private static final String FILE_ITM_NOTE_UNREAD = "note_med_closed.png";
	private static final String FILE_ITM_NOTE_READ_HIGH = "note_high_open.png";
	private static final String FILE_ITM_NOTE_UNREAD_HIGH = "note_high_closed.png";
	private static final String FILE_ITM_NOTE_READ_LOW = "note_low_open.png";
	private static final String FILE_ITM_NOTE_UNREAD_LOW = "note_low_closed.png";
	private static final String FILE_ITM_PHONE_READ = "phone_med_open.png";
	private static final String FILE_ITM_PHONE_UNREAD = "phone_med_closed.png";
	private static final String FILE_ITM_PHONE_READ_HIGH = "phone_high_open.png";
	private static final String FILE_ITM_PHONE_UNREAD_HIGH = "phone_high_closed.png";
	/**
	 * Breaks the kind_level_state pattern used by the other phone files; its partner
	 * FILE_ITM_PHONE_UNREAD_LOW is phone_low_closed.png.
	 */
	private static final String FILE_ITM_PHONE_READ_LOW = "itm_phone_read_low.png";
	private static final String FILE_ITM_PHONE_UNREAD_LOW = "phone_low_closed.png";
	/**
	 * Task files use the prefix toto_ while their fields use TASK.
	 */
	private static final String FILE_ITM_TASK_READ = "toto_med_open.png";
	private static final String FILE_ITM_TASK_UNREAD = "toto_med_closed.png";
	private static final String FILE_ITM_TASK_READ_HIGH = "toto_high_open.png";
	private static final String FILE_ITM_TASK_UNREAD_HIGH = "toto_high_closed.png";
	private static final String FILE_ITM_TASK_READ_LOW = "toto_low_open.png";
	private static final String FILE_ITM_TASK_UNREAD_LOW = "toto_low_closed.png";
	private static final String FILE_ITM_APPOINTMENT_READ = "appointment_med_open.png";
	private static final String FILE_ITM_APPOINTMENT_UNREAD = "appointment_med_closed.png";
	private static final String FILE_ITM_APPOINTMENT_READ_HIGH = "appointment_high_open.png";
	private static final String FILE_ITM_APPOINTMENT_UNREAD_HIGH = "appointment_high_closed.png";
	private static final String FILE_ITM_APPOINTMENT_READ_LOW = "appointment_low_open.png";
	private static final String FILE_ITM_APPOINTMENT_UNREAD_LOW = "appointment_low_closed.png";
	private static final String FILE_ITM_DOCUMENT_READ = "document_reference_med_open.png";
	private static final String FILE_ITM_DOCUMENT_UNREAD = "document_reference_med_closed.png";
	/**
	 * Feeds ICON_ITM_SHARED_FOLDER.
	 */
	private static final String FILE_ITM_SHARED_FOLDER = "folder_shared_invitation.png";
	private static final String FILE_ITM_REPLY_REQUESTED = "reply_requested_med.png";
	private static final String FILE_ITM_REPLY_REQUESTED_HIGHT = "reply_requested_high.png";
	private static final String FILE_ITM_REPLY_REQUESTED_LOW = "reply_requested_low.png";
	private static final String FILE_ITM_NNTP_HEADER = "nntp_header.png";
	private static final String FILE_ITM_NNTP_MESSAGE = "nntp_message.png";
	    
	//Action icons
	private static final String FILE_ACT_NEW_MAIL = "new_mail.png";
	/**
	 * Feeds ICON_NEW_POSTED_MAIL.
	 */
	private static final String FILE_NEW_POSTED_MAIL = "posted_message.png";
	private static final String FILE_INSTALL_SHARED_AB = "install_shared_ab.png";
	private static final String FILE_ACT_NEW_APPOINTMENT = "new_appointment.png";
	private static final String FILE_ACT_NEW_TASK = "new_task.png";
	private static final String FILE_ACT_NEW_REMINDERNOTE = "new_note.png";
	private static final String FILE_ACT_NEW_PHONEMESSAGE = "new_phone_message.png";
	private static final String FILE_ACT_NEW_DOCUMENT = "new_document.png";
	private static final String FILE_ACT_NEW_DOCUMENTVERSION = "new_version.png";
	private static final String FILE_ACT_NEW_DOCUMENTREFERENCE = "new_document_reference.png";
	/**
	 * Feeds ICON_ACT_NEW_FOLDER.
	 */
	private static final String FILE_ACT_NEW_FOLDER = "folders.png"; 
	
	private static final String FILE_ACT_HELP = "help.png";
	/**
	 * "attatch_file.png" is also named by FILE_ACT_ATTACH and FILE_PRINT_FRM_ATTACHMENT; renaming
	 * the file means changing all three constants.
	 */
	private static final String FILE_ATTACHMENT = "attatch_file.png";
	private static final String FILE_ATTACHMENT_SMALL = "paper_clip_small.png";
	
	private static final String FILE_MESSAGE = "icon_message.png";
	private static final String FILE_MESSAGE_SMALL = "icon_message_small.png";
	
	/**
	 * Same file as FILE_FLD_TRASH_FILLED.
	 */
	private static final String FILE_ACT_DELETE = "trash_full.png";
	private static final String FILE_ACT_CANCEL = "cancel.png";
	private static final String FILE_ACT_VIEW_CALENDAR = "calendar.png";
	private static final String FILE_ACT_VIEW_ADDRESSBOOK = "address_book.png";
    private static final String FILE_ICON_SYSTEM_ADDRESS_BOOK = "address_book_system.png";

    /**
     * This constant and FILE_ICON_PERSONAL_ADDRESS_BOOK both name "folder_contacts_closed.png", as
     * does FILE_FLD_CONTACTS.
     */
    private static final String FILE_ICON_ACT_VIEW_ADDRESS_SELECTOR = "folder_contacts_closed.png";
    private static final String FILE_ICON_PERSONAL_ADDRESS_BOOK = "folder_contacts_closed.png";
    private static final String FILE_ICON_SHARED_BY_ME_ADDRESS_BOOK = "shared_by_me_address_book.png";
    private static final String FILE_ICON_SHARED_TO_ME_ADDRESS_BOOK = "shared_adressbook.png";

    /**
     * Feeds both ICON_ACT_ADDRESSES and ICON_ACT_NEW_CONTACTS_FOLDER.
     */
    private static final String FILE_ICON_ACT_ADDRESSES = "address.png";
	private static final String FILE_ACT_SEND = "send.png";
	private static final String FILE_ACT_ATTACH = "attatch_file.png";
	private static final String FILE_ACT_ITEM_PROPERTIES = "properties.png";
	/**
	 * A GIF, unlike the PNGs around it.
	 */
	private static final String FILE_ACT_ITEM_REMOVE = "act_address_delete_.gif";
	private static final String FILE_ACT_PRINT_CALENDAR = "print_calendar.png";

	/**
	 * Feeds ICON_ACT_NEW_MAINWINDOW.
	 */
	private static final String FILE_ACT_NEW_MAINWINDOW = "new_groupwise.png";
	
	/**
	 * Same file as FILE_ICON_START_QUERY_FOLDER.
	 */
	private static final String FILE_ACT_REFRESH_ICON = "refresh.png";
	/**
	 * Feeds ICON_QUICKVIEWER.
	 */
	private static final String FILE_ACT_HIDE_PREVIEW = "quick_view.png";
	
	private static final String FILE_ACT_REPLY = "reply.png";
	private static final String FILE_ACT_FORWARD = "forward.png";
	private static final String FILE_ACT_ACCEPT = "accept.png";
	private static final String FILE_ACT_ACCEPT_WITHOPTIONS = "accept_with_comments.png";
	private static final String FILE_ACT_DECLINE = "decline.png";
	private static final String FILE_ACT_DECLINE_WITHOPTIONS = "decline_with_comments.png";
	private static final String FILE_ACT_DELEGATE = "delegate.png";
	                                                               
    private static final String FILE_ACT_DRAFT_OPEN = "act_draft_open.png";
    
	/**
	 * Feeds ITEM_ENCLOSURE_DRAFT.
	 */
	private static final String FILE_ITEM_ENCLOSURE_DRAFT = "enclosure_item_attachment.png";
	private static final String FILE_PDF_DOCUMENT = "pdf_document.png";
	private static final String FILE_MSWORD_DOCUMENT = "word_document.png";
	private static final String FILE_MSEXCEL_DOCUMENT = "excel_document.png";
	private static final String FILE_HTML_DOCUMENT = "html_document.png";
	private static final String FILE_VCF_DOCUMENT = "vcf.png";
	/**
	 * Each document type has a large file and a _small file; init loads them in pairs, large
	 * first.
	 */
	private static final String FILE_ODT_DOCUMENT = "odt_document.png";
	private static final String FILE_ODT_DOCUMENT_SMALL = "odt_document_small.png";
	private static final String FILE_ODS_DOCUMENT = "ods_document.png";
	private static final String FILE_ODS_DOCUMENT_SMALL = "ods_document_small.png";
	private static final String FILE_ODF_DOCUMENT = "odf_document.png";
	private static final String FILE_ODF_DOCUMENT_SMALL = "odf_document_small.png";
	private static final String FILE_ODM_DOCUMENT = "odm_document.png";
	private static final String FILE_ODM_DOCUMENT_SMALL = "odm_document_small.png"; 
	private static final String FILE_ODP_DOCUMENT = "odp_document.png";
	private static final String FILE_ODP_DOCUMENT_SMALL = "odp_document_small.png";
	private static final String FILE_ODG_DOCUMENT = "odg_document.png";
	private static final String FILE_ODG_DOCUMENT_SMALL = "odg_document_small.png";
	private static final String FILE_OTT_DOCUMENT = "ott_document.png";
	private static final String FILE_OTT_DOCUMENT_SMALL = "ott_document_small.png";
	private static final String FILE_OTS_DOCUMENT = "ots_document.png";
	private static final String FILE_OTS_DOCUMENT_SMALL = "ots_document_small.png";
	private static final String FILE_OTP_DOCUMENT = "otp_document.png";
	private static final String FILE_OTP_DOCUMENT_SMALL = "otp_document_small.png";
	private static final String FILE_OTG_DOCUMENT = "otg_document.png";
	private static final String FILE_OTG_DOCUMENT_SMALL = "otg_document_small.png";
	
	/**
	 * Feeds UNKNOWN_DOCUMENT; the small variant is FILE_UNKNOWN_DOCUMENT_SMALL, declared further
	 * down.
	 */
	private static final String FILE_UNKNOWN_DOCUMENT = "unknown_attachment.png";
	private static final String FILE_IMAGE_DOCUMENT_LOCAL = "image_document_local.png";
	
	/**
	 * Print-form files are GIFs, except the attachment form, which reuses the PNG
	 * "attatch_file.png".
	 */
	private final static String FILE_PRINT_FRM_MAIL = "print_frm_mail.gif";
	private final static String FILE_PRINT_FRM_MAIL_HTML = "print_frm_mail_html.gif";
	private final static String FILE_PRINT_FRM_MAIL_ATTACH = "print_frm_mail_attach.gif";
	private final static String FILE_PRINT_FRM_DAILY_LIST = "print_frm_daily_list.gif";
	private final static String FILE_PRINT_FRM_DAILY_TABLE = "print_frm_daily_table.gif";
	private final static String FILE_PRINT_FRM_MULTIPLE_ITEM = "print_frm_multiple_item.gif";
	private final static String FILE_PRINT_FRM_ONE_ITEM = "print_frm_one_item.gif";
	private final static String FILE_PRINT_FRM_PHONE = "print_frm_phone.gif";
	private final static String FILE_PRINT_FRM_ADDRESS_PHONE = "print_frm_address_phone.gif";
	private final static String FILE_PRINT_FRM_LABELS = "print_frm_labels.gif";
	private final static String FILE_PRINT_FRM_ATTACHMENT = "attatch_file.png";
	
	private static final String FILE_ICON_ADDRESS_BOOK_GROUP = "new_group.png";
	private static final String FILE_ICON_ADDRESS_BOOK_RESOURSE = "new_resource.png";
	private static final String FILE_ICON_ADDRESS_BOOK_ORGANIZATION = "new_organization.png";
	/**
	 * Read twice by init, for FLD_USER and ICON_ADDRESS_BOOK_USER.
	 */
	private static final String FILE_CONTACT_22x22 = "contact_22x22.png";
	private static final String FILE_ICON_ADDRESS_BOOK_NEW_ENTRY = "new_directory_entry.png";
	
	private static final String FILE_ACT_BUSYSEARCH = "busy_search.png";
	private static final String FILE_ACT_DATEDIFFERENCE = "date_difference.png";
	/**
	 * Feeds ACT_TIMEDIFFERENCE.
	 */
	private static final String FILE_ACT_TIMEDIFFERENCE = "time_zone.png";
	private static final String FILE_ACT_TIMEPICKER = "act_timepicker.png";
	private static final String FILE_ACT_DATEPICKER = "act_datepicker.png";
	
	private static final String FILE_ACT_SHAREFLD = "share_folder.png";
    /**
     * Same file as FILE_FLD_FOLDER and FILE_ICON_FOLDER_CLOSED; feeds ICON_FOLDER.
     */
    private static final String FILE_FOLDER = "folder_default_closed.png";
    
	/**
	 * Read twice by init, for ACT_SAVEAS and ACTION_SAVE_DRAFT.
	 */
	private static final String FILE_ACT_SAVEAS = "save.png";
	private static final String FILE_ACT_PRINT = "print.png";
	
	private static final String FILE_ACT_TASKCOMPLETE = "mark_completed.png";
	private static final String FILE_ACT_SETALARM = "set_alarm.png";
	private static final String FILE_ACT_COPY = "copy.png";
	private static final String FILE_ACT_PASTE = "paste.png";
	private static final String FILE_ACT_CUT = "cut.png";
	private static final String FILE_ACT_SELECT_ALL = "select_all.png";
	private static final String FILE_ACT_FIND_TEXT = "find_text.png";
	private static final String FILE_ACT_FIND_NEXT = "find_next.png";
	private static final String FILE_ACT_FIND_PREVIOUS = "find_previous.png";
	//Icon for Edit subfolders
	private static final String FILE_ACT_EDIT_FOLDERS = "edit_folders.png";
	
	//Garbage Collector icon
	private static final String FILE_ICON_GC = "gc.png";
	
	/**
	 * Feeds ACT_RESEND.
	 */
	private static final String FILE_ACT_RESEND = "resend.png";
	
	/**
	 * Files for the plain and _SMALL item-kind icons; the small reminder note reads
	 * item_reminder_small.png.
	 */
	private static final String FILE_ITM_MAIL = "item_mail.png";
	private static final String FILE_ITM_APPOINTMENT = "item_appointment.png";
	private static final String FILE_ITM_TASK = "item_task.png";
	private static final String FILE_ITM_PHONE = "item_phone.png";
	private static final String FILE_ITM_REMINDER_NOTE = "item_note.png";
    private static final String FILE_ITM_MAIL_SMALL = "item_mail_small.png";
    private static final String FILE_ITM_APPOINTMENT_SMALL = "item_appointment_small.png";
    private static final String FILE_ITM_TASK_SMALL = "item_task_small.png";
    private static final String FILE_ITM_PHONE_SMALL = "item_phone_small.png";
    private static final String FILE_ITM_REMINDER_NOTE_SMALL = "item_reminder_small.png";

    
	/**
	 * Feed OPTIONS_GENERAL, OPTIONS_DATE_TIME and OPTIONS_SECURITY; the constant names drop the
	 * OPTIONS prefix.
	 */
	private final static String FILE_ICON_GENERAL = "file_options_environment.png";
	private final static String FILE_ICON_DATE_TIME = "file_options_date&time.png";
	private final static String FILE_ICON_SECURITY = "file_options_security.png";
	/**
	 * Twelve advanced-filter files, one per ADV_FILTER_ field of the same suffix.
	 */
	private static final String FILE_ADV_FILTER_UP_DOWN = "adv_filter_up_down.png";
	private static final String FILE_ADV_FILTER_ON = "adv_filter_on.png";
	private static final String FILE_ADV_FILTER_ON_AFTER = "adv_filter_on_after.png";
	private static final String FILE_ADV_FILTER_AFTER = "adv_filter_after.png";
	private static final String FILE_ADV_FILTER_BEFORE = "adv_filter_before.png";
	private static final String FILE_ADV_FILTER_ON_BEFORE = "adv_filter_on_before.png";
	private static final String FILE_ADV_FILTER_WITHIN = "adv_filter_within.png";
	private static final String FILE_ADV_FILTER_PREVIOUS = "adv_filter_previous.png";
	private static final String FILE_ADV_FILTER_NOT_EQUAL = "adv_filter_not_equal.png";
	private static final String FILE_ADV_FILTER_CONTAINS = "adv_filter_contains.png";
	private static final String FILE_ADV_FILTER_NOT_CONTAINS = "adv_filter_not_contains.png";
	private static final String FILE_ADV_FILTER_BEGIN_WITH = "adv_filter_begin_with.png";

	/**
	 * Checklist move files; init pairs them with fields by name, not by order.
	 */
	private static final String FILE_ACT_MOVE_CHLIST_ITEM_UP = "checklist_move_up.png";
	private static final String FILE_ACT_MOVE_CHLIST_ITEM_DOWN = "checklist_move_down.png";
	private static final String FILE_ACT_MOVE_CHLIST_ITEM_LEFT = "checklist_move_left.png";
	private static final String FILE_ACT_MOVE_CHLIST_ITEM_RIGHT = "checklist_move_right.png";
	private static final String FILE_ACT_MOVE_CHLIST_ITEM_TOP = "checklist_move_to_top.png";
	private static final String FILE_ACT_MOVE_CHLIST_ITEM_BOTTOM = "checklist_move_to_bottom.png";

	/**
	 * From here on several constants and their fields are declared side by side; init still loads
	 * them in its own order, not this one.
	 */
	private static final String FILE_ACT_ZOOM_IN = "zoomin.png";
	private static final String FILE_ACT_ZOOM_OUT = "zoomout.png";
	private static final String FILE_ACT_ZOOM_RESET = "zoomreset.png";
	private static final String FILE_ACT_ZOOM = "zoom.png";
	
	public static ImageIcon ACT_ZOOM_IN;
	public static ImageIcon ACT_ZOOM_OUT;
	public static ImageIcon ACT_ZOOM_RESET;
	public static ImageIcon ACT_ZOOM;
	
	/**
	 * Feed the five ACT_FIT fields; ACT_FIT itself reads "resize.png".
	 */
	private static final String FILE_ACT_FIT_TOWINDOW = "fitwindow.png";
	private static final String FILE_ACT_FIT_TOHEIGHT = "fitheight.png";
	private static final String FILE_ACT_FIT_TOWIDTH = "fitwidth.png";
	private static final String FILE_ACT_FIT_ORIGINAL= "fitfullsize.png";
	private static final String FILE_ACT_FIT = "resize.png";
	
	public static ImageIcon ACT_FIT_TOWINDOW;
	public static ImageIcon ACT_FIT_TOHEIGHT;
	public static ImageIcon ACT_FIT_TOWIDTH;
	public static ImageIcon ACT_FIT_ORIGINAL;
	public static ImageIcon ACT_FIT;

	/**
	 * Feed ACT_ROTATION and the four ACT_ROTATE_ fields, loaded as one block in init after the fit
	 * icons.
	 */
	private static final String FILE_ACT_ROTATION = "rotation.png";
	private static final String FILE_ACT_ROTATE_NONE = "0.png";
	private static final String FILE_ACT_ROTATE_90 = "90_1.png";
	private static final String FILE_ACT_ROTATE_180 = "180_1.png";
	private static final String FILE_ACT_ROTATE_270 = "270_1.png";
	
	public static ImageIcon ACT_ROTATE_NONE;
	public static ImageIcon ACT_ROTATE_90;
	public static ImageIcon ACT_ROTATE_180;
	public static ImageIcon ACT_ROTATE_270;
	public static ImageIcon ACT_ROTATION;
	
	public static ImageIcon ICON_ANIMATED_EARTH;
	/**
	 * A GIF, loaded the same way as the PNGs; ImageIcon builds the image from the bytes whatever
	 * the format.
	 */
	private static final String FILE_ICON_ANIMATED_EARTH = "earth64x64_3.gif";
	
	/**
	 * Feeds ICON_DOWN_ARROW.
	 */
	private final static String FILE_DOWN_ARROW = "down_arrow.png";

	//Icons for calendar actions
	private static final String FILE_CALENDAR_DAILY = "act_calendar_daily.png";
	/**
	 * Calendar view files use the prefix FILE_CALENDAR_, while their fields use ACT_CALENDAR_.
	 */
	private static final String FILE_CALENDAR_WEEKLY = "act_calendar_weekly.png";
	private static final String FILE_CALENDAR_MONTHLY = "act_calendar_monthly.png";
	private static final String FILE_CALENDAR_YEARLY = "act_calendar_yearly.png";
	
	private static final String FILE_SHOW_APPOINTMENTS = "act_show_appointments.png";
	private static final String FILE_SHOW_TASKS =  "act_show_tasks.png";
	private static final String FILE_SHOW_NOTES = "act_show_notes.png";
	private static final String FILE_GOTO_TODAY = "act_goto_today.png";
	private static final String FILE_LESS_BLACK = "act_less_black.png";
	private static final String FILE_MORE_BLACK = "act_more_black.png";
	private static final String FILE_LESS_WHITE = "act_less_white.png";
	private static final String FILE_MORE_WHITE = "act_more_white.png";
	
	/**
	 * Feed ITM_TASK_LARGE, ITM_NOTE_LARGE and ITM_ALL_DAY_EVENT_LARGE.
	 */
	private final static String FILE_TASK_LARGE = "calendar_task_large.png";			
	private final static String FILE_NOTE_LARGE = "calendar_note_large.png";			
	private final static String FILE_ALL_DAY_EVENT_LARGE = "calendar_alldayevent_large.png";			

	private final static String FILE_CLOCK_SMALL = "clock_small.png";			

	private static final String FILE_ICON_PLUS = "icon_plus.png";
	private static final String FILE_ICON_MINUS = "icon_minus.png";
	
	/**
	 * Same file as FILE_ACT_REFRESH_ICON.
	 */
	private static final String FILE_ICON_START_QUERY_FOLDER = "refresh.png";
	private static final String FILE_ICON_STOP_QUERY_FOLDER = "stop_find.png";
	private static final String FILE_ICON_MODIFY_FIND = "modify_find_n.png";
	
	/**
	 * Same files as FILE_FLD_FOLDER_OPEN and FILE_FLD_FOLDER.
	 */
	private static final String FILE_ICON_FOLDER_OPENED = "folder_default_open.png";
	private static final String FILE_ICON_FOLDER_CLOSED = "folder_default_closed.png";
	
	/**
	 * Feeds ICON_STORAGE_SWITCH.
	 */
	private static final String FILE_ICON_STORAGE_SWITCH = "proxy.png";
	private static final String FILE_ACT_MOVE_TO_ARCHIVE = "archive.png";

	private static final String FILE_ACT_SWITCH_ONLINE = "act_online.png";
	private static final String FILE_ACT_SWITCH_CACHING = "act_caching.png";

	private static final String FILE_ACT_DELETE_SENT_ITEM = "delete_sent_item.png";
	private static final String FILE_ACT_RETRACT = "retract.png";
	private static final String FILE_ACT_RETRACT_AND_DELETE = "retract_and_delete.png";
	private static final String FILE_ACT_POST = "post.png";
	
	/**
	 * Must be initialized before the static block runs, because that block calls loadIcon, which
	 * reaches streamHandler in loadImageStream. Static initializers run in textual order and this
	 * line sits above the block, so the order holds; the FILE_ string constants are compile-time
	 * constants inlined by the compiler and need no such ordering, but this method-call result
	 * does.
	 */
	private static final StreamHandler streamHandler = StreamHandler.getInstance();
	
	/**
	 * Read from earth_small.png, loaded among the status and account icons.
	 */
	public static ImageIcon ICON_UPDATING_CACHING;
	private final static String  FILE_ICON_UPDATING_CACHING = "earth_small.png";
	
	public static ImageIcon ICON_ACT_SHOW_STATUS_WINDOW;
	private final static String  FILE_ICON_ACT_SHOW_STATUS_WINDOW = "show_status_window.png";
	public static ImageIcon ICON_ACT_ACCOUNT_OPTIONS;
	private final static String  FILE_ICON_ACT_ACCOUNT_OPTIONS = "account_options.png";
	
	public static ImageIcon ICON_ACT_AUTO_SEND_RETRIVE;
	/**
	 * Feeds ICON_ACT_AUTO_SEND_RETRIVE.
	 */
	private final static String  FILE_ICON_ACT_AUTO_SEND_RETRIVE = "toggle_autopilot.png";
	
	/**
	 * Feeds ICON_ACT_SEND_RETRIVE, declared with the item-status icons.
	 */
	private final static String  FILE_ICON_ACT_SEND_RETRIVE = "send_and_retrieve.png";
	
	/**
	 * Files for the seven replied, forwarded and delegated combinations, one per non-empty
	 * combination of the three flags.
	 */
	private final static String  FILE_ICON_ITEM_REPLIED = "icon_itm_replied.png";
	
	private final static String  FILE_ICON_ITEM_FORWARDED = "icon_itm_forwarded.png";
	
	private final static String  FILE_ICON_ITEM_DELEGATED = "icon_itm_delegated.png";
	
	private final static String  FILE_ICON_ITEM_FORWARDED_REPLIED = "icon_itm_forw_repl.png";
	
	private final static String  FILE_ICON_ITEM_DELEGATED_REPLIED = "icon_itm_deleg_repl.png";
	
	private final static String  FILE_ICON_ITEM_DELEGATED_FORWARDED = "icon_itm_deleg_forw.png";
	
	private final static String  FILE_ICON_ITEM_DELEGATED_FORWARDED_REPLIED = "icon_itm_deleg_forw_repl.png";
	
	/**
	 * Overlay files for the undeliverable, rejected, status and pending item states.
	 */
	private final static String  FILE_ICON_ITEM_UNDELIVERABLE= "overlay_undeliverable.png";
	
	private final static String  FILE_ICON_ITEM_REJECTED= "overlay_rejected.png";
	
	private final static String  FILE_ICON_ITEM_STATUS= "overlay_status.png";
	
	private final static String  FILE_ICON_ITEM_PENDING= "overlay_pending.png";
	
		/**
		 * A GIF, like the animated earth image.
		 */
		private final static String  FILE_ICON_BUSY_SEARCH_SEARCHING = "img_busy_searching.gif";
	private final static String  FILE_ICON_VIEW_WEB_PAGE = "icon_view_web_page.png";
    
    /**
     * NNTP server and newsgroup folders in closed and open pairs, IMAP likewise; the RSS folder
     * has a single file.
     */
    private final static String  FILE_SERVER_NNTP_OPEN = "folder_nntp_open.png";
    private final static String  FILE_SERVER_NNTP = "folder_nntp_closed.png";
    private final static String  FILE_NEWSGROUPS_OPEN = "folder_nntp_newsgroups_open.png";
    private final static String  FILE_NEWSGROUPS = "folder_nntp_newsgroups_closed.png";
    private final static String  FILE_IMAP = "folder_imap_closed.png";
    private final static String  FILE_RSS = "folder_rss.png";
    private final static String  FILE_IMAP_OPEN = "folder_imap_open.png";
    
    private final static String FILE_NNTP_COLLAPSE_ALL_THREADS = "nntp_collapse_all_threads.png";
    private final static String FILE_NNTP_EXPAND_ALL_THREADS = "nntp_expand_all_threads.png";
    private final static String FILE_NNTP_MARK_ALL_READ = "nntp_mark_all_read.png"; 
    private final static String FILE_NNTP_NEW_DISCUSSION = "nntp_new_discussion.png";
    private final static String FILE_NNTP_SEARCH = "nntp_search.png";
    private final static String FILE_NNTP_SUBSCRIBE = "nntp_subscribe.png";
    /**
     * Loaded by init after the calendar checked and unchecked icons.
     */
    public static ImageIcon ACT_NEXT_UNREAD;
    private final static String FILE_ACT_NEXT_UNREAD = "next_unread.png";
    
    public static ImageIcon ACT_PREV_UNREAD;
    private final static String FILE_ACT_PREV_UNREAD = "previous_unread.png";

    
	/**
	 * Read from icon_show_parent.png, loaded right after the busy-search image.
	 */
	public static ImageIcon ICON_SHOW_PARENT_MESSAGE;
	private final static String  FILE_ICON_SHOW_PARENT_MESSAGE = "icon_show_parent.png";
	
	private final static String  FILE_ICON_BUSY_I_BLACK = "icon_busy_i_black.png";
	private final static String  FILE_ICON_BUSY_I_YELLOW = "icon_busy_i_yellow.png";
	
	private final static String  FILE_ICON_FILTER_FEEDBACK = "icon_filter_feedback.png";
	
    /**
     * Read from icon_draft_pencil.png and unsent_items.png, loaded together in init.
     */
    public static ImageIcon ICON_ITEM_DRAFT;
	private final static String  FILE_ICON_ITEM_DRAFT = "icon_draft_pencil.png";
	
    public static ImageIcon ICON_UNSENT_ITEMS;
	private final static String  FILE_ICON_UNSENT_ITEMS = "unsent_items.png";
	
	/**
	 * Loaded right after VCF_DOCUMENT, unlike the other small document icons, which come later.
	 */
	public static ImageIcon VCF_DOCUMENT_SMALL;
	private final static String FILE_VCF_DOCUMENT_SMALL = "vcf_small.png";
	
	/**
	 * Has no file constant of its own; init reads FILE_ACT_SAVEAS for it, the same file as
	 * ACT_SAVEAS.
	 */
	public static ImageIcon ACTION_SAVE_DRAFT;
    
	/**
	 * Small partners of the PDF, MSWORD, MSEXCEL, HTML, local-image and unknown document icons,
	 * loaded as one block in init after ICON_SHOW_PARENT_MESSAGE.
	 */
	public static ImageIcon PDF_DOCUMENT_SMALL;
	private final static String FILE_PDF_DOCUMENT_SMALL =  "pdf_document_small.png";
	
	public static ImageIcon MSWORD_DOCUMENT_SMALL;
	private final static String FILE_MSWORD_DOCUMENT_SMALL = "word_document_small.png";
	
	public static ImageIcon MSEXCEL_DOCUMENT_SMALL;
	private final static String FILE_MSEXCEL_DOCUMENT_SMALL = "excel_document_small.png";
	
	public static ImageIcon HTML_DOCUMENT_SMALL;
	private final static String FILE_HTML_DOCUMENT_SMALL = "html_document_small.png";

	public static ImageIcon IMAGE_DOCUMENT_LOCAL_SMALL;
	private final static String FILE_IMAGE_DOCUMENT_LOCAL_SMALL = "image_document_local_small.png";
	
	public static ImageIcon UNKNOWN_DOCUMENT_SMALL;
	private final static String FILE_UNKNOWN_DOCUMENT_SMALL = "unknown_attachment_small.png";
	
	/**
	 * Large and small binary-file icons, loaded together after the small document icons.
	 */
	public static ImageIcon BINARY_FILE;
	private final static String FILE_BINARY_FILE = "binary.png";
	
	public static ImageIcon BINARY_FILE_SMALL;
	private final static String FILE_BINARY_FILE_SMALL = "binary_small.png";
	
	/**
	 * Declared as Icon rather than ImageIcon; it accepts the ImageIcon that loadIcon returns, but
	 * code that needs ImageIcon methods on it must cast.
	 */
	public static Icon ICON_ATTACHMENT_WINDOW;
	private static final String FILE_ICON_ATTACHMENT_WINDOW = "attatch_window.png";
	
	/**
	 * Icons for tables with attachments
	 */
	public static ImageIcon ICON_MAIL_WITH_ATT;
	/**
	 * Each of these five fields and their _SMALL partners reads a *_with_enclosure_att file; the
	 * field names say WITH_ATT while the constants say WITH_ENC_ATT.
	 */
	public static ImageIcon ICON_APPOINTMENT_WITH_ATT; 
	public static ImageIcon ICON_TASK_WITH_ATT;
	public static ImageIcon ICON_REMINDER_WITH_ATT;
	public static ImageIcon ICON_PHONE_WITH_ATT;
	
	public static ImageIcon ICON_MAIL_WITH_ATT_SMALL;
	public static ImageIcon ICON_APPOINTMENT_WITH_ATT_SMALL; 
	public static ImageIcon ICON_TASK_WITH_ATT_SMALL;
	public static ImageIcon ICON_REMINDER_WITH_ATT_SMALL;
	public static ImageIcon ICON_PHONE_WITH_ATT_SMALL;
	
	/**
	 * Five large files and five small ones, matched to the ICON_*_WITH_ATT fields by kind.
	 */
	private static final String FILE_ICON_MAIL_WITH_ENC_ATT = "mail_with_enclosure_att.png";
	private static final String FILE_ICON_APPOINTMENT_WITH_ENC_ATT = "appointment_with_enclosure_att.png";
	private static final String FILE_ICON_TASK_WITH_ENC_ATT = "task_with_enclosure_att.png";
	private static final String FILE_ICON_REMINDER_WITH_ENC_ATT = "reminder_with_enclosure_att.png";
	private static final String FILE_ICON_PHONE_WITH_ENC_ATT = "phone_with_enclosure_att.png";
	
	private static final String FILE_ICON_MAIL_WITH_ENC_ATT_SMALL = "mail_with_enclosure_att_small.png";
	private static final String FILE_ICON_APPOINTMENT_WITH_ENC_ATT_SMALL = "appointment_with_enclosure_att_small.png";
	private static final String FILE_ICON_TASK_WITH_ENC_ATT_SMALL = "task_with_enclosure_att_small.png";
	private static final String FILE_ICON_REMINDER_WITH_ENC_ATT_SMALL = "reminder_with_enclosure_att_small.png";
	private static final String FILE_ICON_PHONE_WITH_ENC_ATT_SMALL = "phone_with_enclosure_att_small.png";

	/**
	 * Read from icon_arrow_less.png and icon_arrow_more.png.
	 */
	public static ImageIcon ICON_ARROW_LESS;
	public static ImageIcon ICON_ARROW_MORE;
	
	private static final String FILE_ICON_ARROW_LESS = "icon_arrow_less.png";
	private static final String FILE_ICON_ARROW_MORE = "icon_arrow_more.png";
	
	/**
	 * Large and small unopened-items icons, loaded together.
	 */
	public static ImageIcon ICON_UNOPENED_ITEMS;
	private static final String FILE_ICON_UNOPENED_ITEMS = "unopened.png";
	
	public static ImageIcon ICON_UNOPENED_ITEMS_SMALL;
	private static final String FILE_ICON_UNOPENED_ITEMS_SMALL = "unopened_small.png";
	
	/**
	 * Read from "icon_accepted.png", a file name that does not follow the field name.
	 */
	public static ImageIcon ICON_STATUS_ALARM;
	private static final String FILE_ICON_STATUS_ALARM= "icon_accepted.png";
	
	/**
	 * Read from icon_calendar_appointment.png.
	 */
	public static ImageIcon ICON_GROUP_APPOINTMENT;
	private static final String FILE_ICON_GROUP_APPOINTMENT= "icon_calendar_appointment.png";
	
	/**
	 * Calendar row icons for all-day events, private and sent items, and checked and unchecked
	 * states, each read from an icon_calendar_ file.
	 */
	public static ImageIcon ICON_CALENDAR_ALL_DAY_EVENT;
	private static final String FILE_ICON_CALENDAR_ALL_DAY_EVENT= "icon_calendar_all_day_event.png";
	
	public static ImageIcon ICON_CALENDAR_PRIVATE;
	private static final String FILE_ICON_CALENDAR_PRIVATE = "icon_calendar_private.png";

	public static ImageIcon ICON_CALENDAR_SENT;
	private static final String FILE_ICON_CALENDAR_SENT = "icon_calendar_sent.png";

	public static ImageIcon ICON_CALENDAR_CHECKED;
	private static final String FILE_ICON_CALENDAR_CHECKED= "icon_calendar_checked.png";
	
	public static ImageIcon ICON_CALENDAR_UNCHECKED;
	private static final String FILE_ICON_CALENDAR_UNCHECKED= "icon_calendar_unchecked.png";
	
	/**
	 * 32x32 alert icon; ICON_ALERT_16x16 below reads aler_16x16.png.
	 */
	public static ImageIcon ICON_ALERT;
	private static final String FILE_ICON_ALERT = "alert_32x32.png";
	
	public static ImageIcon ICON_ALERT_16x16;
	private static final String FILE_ALERT_16x16= "aler_16x16.png";
	
	/**
	 * 32x32 cancel and accept icons, separate from ICON_ACT_CANCEL and ACT_ACCEPT.
	 */
	public static ImageIcon ICON_CANCEL;
	private static final String FILE_ICON_CANCEL = "cancel_32x32.png";
	
	public static ImageIcon ICON_ACCEPT;
	private static final String FILE_ICON_ACCEPT = "accept_32x32.png";
	
	/**
	 * Feeds WARNING_ICON, loaded in init right after the NNTP action icons.
	 */
	private static final String FILE_WARNING_ICON = "warning.png";
	public static ImageIcon WARNING_ICON;
	
	/**
	 * Read from clock_cal_items.png.
	 */
	public static ImageIcon ICON_CLOCK_CAL_ITEMS;
	private static final String FILE_ICON_CLOCK_CAL_ITEMS = "clock_cal_items.png";
	
	/**
	 * Feeds ICON_OPEN_FOLDER.
	 */
	private final static String FILE_OPEN_FOLDER = "open_folder.png";
	
	/**
	 * Ten document types, each with a large field here and a _SMALL field below, read from
	 * oo_*.png and oo_*_small.png; the STC files are named oo_spead_templ.
	 */
	public static ImageIcon SXW_DOCUMENT;
	private final static String FILE_SXW_DOCUMENT =  "oo_text_doc.png";
	public static ImageIcon STW_DOCUMENT;
	private final static String FILE_STW_DOCUMENT =  "oo_text_templ.png";
	public static ImageIcon SXC_DOCUMENT;
	private final static String FILE_SXC_DOCUMENT =  "oo_spread_doc.png";
	public static ImageIcon STC_DOCUMENT;
	private final static String FILE_STC_DOCUMENT =  "oo_spead_templ.png";
	public static ImageIcon SXI_DOCUMENT;
	private final static String FILE_SXI_DOCUMENT =  "oo_pres_doc.png";
	public static ImageIcon STI_DOCUMENT;
	private final static String FILE_STI_DOCUMENT =  "oo_pres_templ.png";
	public static ImageIcon SXD_DOCUMENT;
	private final static String FILE_SXD_DOCUMENT =  "oo_draw_doc.png";
	public static ImageIcon STD_DOCUMENT;
	private final static String FILE_STD_DOCUMENT =  "oo_draw_templ.png";
	public static ImageIcon SXG_DOCUMENT;
	private final static String FILE_SXG_DOCUMENT =  "oo_global_doc.png";
	public static ImageIcon SXM_DOCUMENT;
	private final static String FILE_SXM_DOCUMENT =  "oo_math_doc.png";
	
	
	public static ImageIcon SXW_DOCUMENT_SMALL;
	private final static String FILE_SXW_DOCUMENT_SMALL =  "oo_text_doc_small.png";
	public static ImageIcon STW_DOCUMENT_SMALL;
	private final static String FILE_STW_DOCUMENT_SMALL =  "oo_text_templ_small.png";
	public static ImageIcon SXC_DOCUMENT_SMALL;
	private final static String FILE_SXC_DOCUMENT_SMALL =  "oo_spread_doc_small.png";
	public static ImageIcon STC_DOCUMENT_SMALL;
	private final static String FILE_STC_DOCUMENT_SMALL =  "oo_spead_templ_small.png";
	public static ImageIcon SXI_DOCUMENT_SMALL;
	private final static String FILE_SXI_DOCUMENT_SMALL =  "oo_pres_doc_small.png";
	public static ImageIcon STI_DOCUMENT_SMALL;
	private final static String FILE_STI_DOCUMENT_SMALL =  "oo_pres_templ_small.png";
	public static ImageIcon SXD_DOCUMENT_SMALL;
	private final static String FILE_SXD_DOCUMENT_SMALL =  "oo_draw_doc_small.png";
	public static ImageIcon STD_DOCUMENT_SMALL;
	private final static String FILE_STD_DOCUMENT_SMALL =  "oo_draw_templ_small.png";
	public static ImageIcon SXG_DOCUMENT_SMALL;
	private final static String FILE_SXG_DOCUMENT_SMALL =  "oo_global_doc_small.png";
	public static ImageIcon SXM_DOCUMENT_SMALL;
	private final static String FILE_SXM_DOCUMENT_SMALL =  "oo_math_doc_small.png";
	
	/**
	 * Read from ms_pp_doc.png and its _small partner, loaded just after the small oo_ icons.
	 */
	public static ImageIcon PPT_DOCUMENT;
	private final static String FILE_PPT_DOCUMENT =  "ms_pp_doc.png";
	
	public static ImageIcon PPT_DOCUMENT_SMALL;
	private final static String FILE_PPT_DOCUMENT_SMALL =  "ms_pp_doc_small.png";
	
	/**
	 * Large and small attachment icons for not-downloaded and queued states, loaded in two pairs.
	 */
	public static ImageIcon ATTACHMENT_NOT_DOWNLOADED;
	private final static String FILE_ATTACHMENT_NOT_DOWNLOADED =  "att_not_downloaded.png";
	
	public static ImageIcon ATTACHMENT_QUEUED_FOR_DOWNLOAD;
	private final static String FILE_ATTACHMENT_QUEUED_FOR_DOWNLOAD =  "att_queued.png";
	
	public static ImageIcon ATTACHMENT_NOT_DOWNLOADED_SMALL;
	private final static String FILE_ATTACHMENT_NOT_DOWNLOADED_SMALL =  "att_not_downloaded_small.png";
	
	public static ImageIcon ATTACHMENT_QUEUED_FOR_DOWNLOAD_SMALL;
	private final static String FILE_ATTACHMENT_QUEUED_FOR_DOWNLOAD_SMALL =  "att_queued_small.png";
	
	/**
	 * Read from notes_point.png.
	 */
	public static ImageIcon IMAGE_NOTE_POINT;
	
	private static final String FILE_IMAGE_NOTE_POINT =  "notes_point.png";
	
	/**
	 * Six navigation-bar images, for rollover and selected states, each with background,
	 * left-border and right-border parts.
	 */
	public static ImageIcon ICON_NAV_BAR_ROLLOVER_BACKGROUND;
	public static ImageIcon ICON_NAV_BAR_ROLLOVER_LEFT_BORDER;
	public static ImageIcon ICON_NAV_BAR_ROLLOVER_RIGHT_BORDER;
	public static ImageIcon ICON_NAV_BAR_SELECTED_BACKGROUND;
	public static ImageIcon ICON_NAV_BAR_SELECTED_LEFT_BORDER;
	public static ImageIcon ICON_NAV_BAR_SELECTED_RIGHT_BORDER;
	/**
	 * Public, unlike the other file names, so code outside this class can name the file; init
	 * loads no field from it or from the delimiter name below, so such code must add its own
	 * folder prefix, for example through loadImageStream(String), which resolves relative to this
	 * class.
	 */
	public final static String FILE_IMAGE_NAV_BAR_BACKGROUND = "nav_bar_background.png";

	public final static String FILE_IMAGE_NAV_BAR_BUTTONS_DELIMITER = "nav_bar_buttons_delimiter.png";
	
	/**
	 * Rollover and selected part files; the selected left-border constant and its file both
	 * contain a double underscore.
	 */
	private final static String FILE_IMAGE_NAV_BAR_ROLLOVER_BACKGROUND = "nav_bar_rollover_background.png";
	private final static String FILE_IMAGE_NAV_BAR_ROLLOVER_LEFT_BORDER = "nav_bar_rollover_left_border.png";
	private final static String FILE_IMAGE_NAV_BAR_ROLLOVER_RIGHT_BORDER = "nav_bar_rollover_right_border.png";
	private final static String FILE_IMAGE_NAV_BAR_SELECTED_BACKGROUND = "nav_bar_selected_background.png";
	private final static String FILE_IMAGE_NAV_BAR_SELECTED__LEFT_BORDER = "nav_bar_selected__left_border.png";
	private final static String FILE_IMAGE_NAV_BAR_SELECTED_RIGHT_BORDER = "nav_bar_selected_right_border.png";

    /**
     * The two logo icons are loaded together in init, right after IMAGE_NOTE_POINT.
     */
    public static ImageIcon JADE_LIQUID_LOGO;
    
    private final static String FILE_JADE_LIQUID_LOGO = "JadeLiquid_logo.png";

    public static ImageIcon XPLAT_INTEGRATOR_LOGO;
    private final static String FILE_XPLAT_INTEGRATOR_LOGO = "xplat_integrator_logo.png";
    
    /**
     * Reading-pane column images; IMG_THREE_COLUMN reads FILE_IMG_ALL_COLUMNS
     * ("three_column.png").
     */
    public static ImageIcon IMG_ONE_COLUMN;
    public static ImageIcon IMG_TWO_COLUMN;
    public static ImageIcon IMG_THREE_COLUMN;
    
    private final static String FILE_IMG_ONE_COLUMN = "one_column.png";
    private final static String FILE_IMG_TWO_COLUMN = "two_column.png";
    private final static String FILE_IMG_ALL_COLUMNS = "three_column.png";

    /**
     * Feeds ICON_CATEGORIES.
     */
    private final static String FILE_CATEGORIES = "categories.png";

    /**
     * Feed ICON_ABOUT and the two fields after it.
     */
    private final static String FILE_ICON_ABOUT = "about_groupwise.png";
    private final static String FILE_ICON_NOVELL = "novell.png";
    private final static String FILE_ICON_COOL_SOLUTIONS = "cool_solutions.png";

    private final static String FILE_ICON_TODAY = "today.png";

    /**
     * The downward-arrow field reads toolbar_insert_arrow.png and the upward one
     * navbar_insert_arrow.png.
     */
    private final static String FILE_ICON_YELLOW_DOWNWARD_ARROW = "toolbar_insert_arrow.png";
    private final static String FILE_ICON_YELLOW_UPWARD_ARROW = "navbar_insert_arrow.png";
    
    /**
     * Feeds CURSOR_MOVE_ITEM_TO_TRASH.
     */
    private final static String FILE_CURSOR_MOVE_ITEM_TO_TRASH = "move_to_trash_cursor.png";
    
    /**
     * Notification images in 16x16 and 32x32 pairs; the 16x16 file feeds the plain field and the
     * 32x32 file the _BIG field, with ALARM_SMALL and ICON_ALARM_BIG as the alarm pair.
     */
    private final static String FILE_ALARM_16X16 = "alarm_16x16.png";
    private final static String FILE_ALARM_32X32 = "alarm_32x32.png";
    private final static String FILE_APPOINTMENT_ACCEPTED_16X16 = "appointment_accepted_16x16.png";
    private final static String FILE_APPOINTMENT_ACCEPTED_32X32 = "appointment_accepted_32x32.png";
    /**
     * Feeds OPEN_FILE; unlike FILE_ICON_FOLDER_CLOSED, it names folder_closed_70_look.png.
     */
    private final static String FILE_FOLDER_CLOSED = "folder_closed_70_look.png";
    private final static String FILE_MAIL_DELETED_16X16 = "mail_deleted_16x16.png";
    private final static String FILE_MAIL_DELETED_32X32 = "mail_deleted_32x32.png";
    private final static String FILE_MAIL_OPENED_16X16 = "mail_opened_16x16.png";
    private final static String FILE_MAIL_UNDELIVERABLE_16X16 = "mail_undeliverable_16x16.png";
    private final static String FILE_MAIL_UNDELIVERABLE_32X32 = "mail_undeliverable_32x32.png";
    private final static String FILE_MAIL_OPENED_32X32 = "mail_opened_32x32.png";
    private final static String FILE_NEW_APPOINTMENT_16X16 = "new_appointment_16x16.png";
    private final static String FILE_NEW_APPOINTMENT_32X32 = "new_appointment_32x32.png";
    private final static String FILE_NEW_MAIL_16X16 = "new_mail_16x16.png";
    private final static String FILE_NEW_MAIL_32X32 = "new_mail_32x32.png";
    private final static String FILE_NEW_PHONE_MESSAGE_16X16 = "new_phone_message_16x16.png";
    private final static String FILE_NEW_PHONE_MESSAGE_32X32 = "new_phone_message_32x32.png";
    private final static String FILE_NEW_REMINDER_16X16 = "new_reminder_16x16.png";
    private final static String FILE_NEW_REMINDER_32X32 = "new_reminder_32x32.png";
    private final static String FILE_NEW_TASK_16X16 = "new_task_16x16.png";
    private final static String FILE_NEW_TASK_32X32 = "new_task_32x32.png";
    private final static String FILE_TASK_COMPLETED_16X16 = "task_completed_16x16.png";
    private final static String FILE_TASK_COMPLETED_32X32 = "task_completed_32x32.png";

    /**
     * Feed the two tray icons.
     */
    private final static String FILE_TRAY_NOTIFICATIONS_ABSENT = "tray_notifications_absent.png";
    private final static String FILE_TRAY_NOTIFICATIONS_PRESENT = "tray_notifications_present.png";

    /**
     * Each web-page panel button has a normal file and a _disabled file.
     */
    private final static String FILE_WEB_PAGE_PANEL_GO_BACK = "web_page_panel_go_back.png";
    private final static String FILE_WEB_PAGE_PANEL_GO_BACK_DISABLED = "web_page_panel_go_back_disabled.png";
    private final static String FILE_WEB_PAGE_PANEL_GO_FORWARD = "web_page_panel_go_forward.png";
    private final static String FILE_WEB_PAGE_PANEL_GO_FORWARD_DISABLED = "web_page_panel_go_forward_disabled.png";
    private final static String FILE_WEB_PAGE_PANEL_RELOAD = "web_page_panel_reload.png";
    private final static String FILE_WEB_PAGE_PANEL_RELOAD_DISABLED = "web_page_panel_reload_disabled.png";
    
    /**
     * GIFs feeding CALENDAR_LITTLE and CLOCK_LITTLE.
     */
    private final static String FILE_ICON_CALENDAR_LITTLE = "date.gif";
    private final static String FILE_ICON_CLOCK_LITTLE = "clock.gif";

    /**
     * Feeds OPTONS_LIST_BUTTON.
     */
    private final static String FILE_ICON_OPTONS_LIST_BUTTON = "listbuttonicon.png"; 
        
    /**
     * Feed the three OPTION_COMPOSE_ fields.
     */
    private final static String FILE_ICON_COMPOSE_OPTION_GENERAL = "general_option_icon.png";
    private final static String FILE_ICON_COMPOSE_OPTION_SECURITY = "security_option_icon.png";
    private final static String FILE_ICON_COMPOSE_OPTION_STATUS_TRACKING = "status_tracking_icon.png";

    /**
     * Calendar print-form icons read from PNGs, unlike the older print forms above, which read
     * GIFs.
     */
    public static ImageIcon PRINT_FRM_DAY_ORGANIZER;
    public static ImageIcon PRINT_FRM_WEEK_TRIFOLD_LANDSCAPE;
    public static ImageIcon PRINT_FRM_WEEK_TWO_PAGE;
    public static ImageIcon PRINT_FRM_MONTH_ROLLING;
    public static ImageIcon PRINT_FRM_MONTH_EXPAND;
    
    private final static String FILE_PRINT_FRM_DAY_ORGANIZER = "print_frm_day_org.png";
    private final static String FILE_PRINT_FRM_WEEK_TRIFOLD_LANDSCAPE = "print_frm_week_trifold.png";
    /**
     * Its name repeats PRINT_FRM; it feeds PRINT_FRM_WEEK_TWO_PAGE.
     */
    private final static String FILE_PRINT_FRM_PRINT_FRM_WEEK_TWO_PAGE = "print_frm_week_twopage.png";
    private final static String FILE_PRINT_FRM_MONTH_ROLLING = "print_frm_month_rolling.png";
    private final static String FILE_PRINT_FRM_MONTH_EXPAND = "print_frm_month_expand.png";
    
    /**
     * Read from fld_subcalendar.png.
     */
    private final static String FILE_FOLDER_SUBCALENDAR = "fld_subcalendar.png";
    public static ImageIcon FOLDER_SUBCALENDAR;
    
    /**
     * Colour and black-and-white variants of the column-delete icon.
     */
    private final static String FILE_COLUMN_DELETE = "column_delete.png";
    private final static String FILE_COLUMN_DELETE_BLACK_AND_WHITE = "column_delete_black_and_white.png";
    public static ImageIcon COLUMN_DELETE;
    public static ImageIcon COLUMN_DELETE_BLACK_AND_WHITE;
    
    /**
     * Read from lock.png.
     */
    private final static String FILE_PADLOCK = "lock.png";
    public static ImageIcon PADLOCK;
    
    /**
     * Checklist subitem and hide-items icons, loaded together in init.
     */
    private final static String FILE_NEW_TASKLIST_SUBITEM = "checklist_new_subitem.png";
    public static ImageIcon NEW_TASKLIST_SUBITEM;

    private static final String FILE_HIDE_ITEMS_NOT_IN_TASKLIST = "hide_not_tasklist_items.png";
    public static ImageIcon HIDE_ITEMS_NOT_IN_TASKLIST;

    /**
     * Four security icons, signed, signed and encrypted, encrypted, and signed clip, loaded as one
     * block.
     */
    private static final String FILE_SECURITY_SIGNED = "security_signed.png";
    public static ImageIcon SECURITY_SIGNED;
    
    private static final String FILE_SECURITY_SIGNED_AND_ENCRYPTED = "security_signed_encrypted.png";
    public static ImageIcon SECURITY_SIGNED_AND_ENCRYPTED;

    private static final String FILE_SECURITY_ENCRYPTED = "security_encrypted.png";
    public static ImageIcon SECURITY_ENCRYPTED;

    private static final String FILE_SECURITY_SIGNED_CLIP = "security_signed_clip.png";
    public static ImageIcon SECURITY_SIGNED_CLIP;

    /**
     * Move-to and show-in tasklist icons, loaded together after the security icons.
     */
    private static final String FILE_MOVE_TO_TASKLIST = "move_to_tasklist.png";
    public static ImageIcon MOVE_TO_TASKLIST;

    private static final String FILE_SHOW_IN_TASKLIST = "show_in_tasklist.png";
    public static ImageIcon SHOW_IN_TASKLIST;

    /**
     * JPEG files, decoded from bytes the same way as the PNGs and GIFs.
     */
    private final static String FILE_ASCENDING_SORT_ICON = "ascending_sort_icon.jpg";
    public static ImageIcon ASCENDING_SORT_ICON;
    
    private final static String FILE_DESCENDING_SORT_ICON = "descending_sort_icon.jpg";
    public static ImageIcon DESCENDING_SORT_ICON;

    /**
     * Expand and collapse icons, loaded just after the sort icons.
     */
    private final static String FILE_GTK_EXPAND_ICON = "GTK_expand_icon.png";
    public static ImageIcon GTK_EXPAND_ICON;

    private final static String FILE_GTK_COLLAPSE_ICON = "GTK_collapse_icon.png";
    public static ImageIcon GTK_COLLAPSE_ICON;

    /**
     * The last icon init loads, so any earlier failure leaves it null.
     */
    private final static String FILE_STUBBED_ITEM_ICON = "stubbed_item_icon.png";
    public static ImageIcon STUBBED_ITEM_ICON;


    // initialize static fields
    static {
        
        // Runs once, when the class is first used, and loads only GW_ICON; logger, IMAGES_FOLDER
        // and streamHandler are all initialized above it by then. Any exception from the loads is
        // logged in the catch below rather than rethrown, so class initialization itself does not
        // fail because of a missing image.
        try {
            
            // Application icon is also located at images directory
            GW_ICON = loadIcon(IMAGES_FOLDER + FILE_GW_ICON);

            // if failed to load, try to load from a different directory
            if (GW_ICON == null) {
                // From here on every lookup, including all of init(), uses the classpath-root
                // prefix from getImagePath() instead of the package-relative "images/". The field
                // is never reset, so the change lasts as long as the class is loaded.
                IMAGES_FOLDER = getImagePath();
                GW_ICON = loadIcon(IMAGES_FOLDER + FILE_GW_ICON);
            }
        }
        catch (Exception ex) {
            // Catching here keeps the exception from becoming an ExceptionInInitializerError,
            // which would make the whole class unusable. GW_ICON keeps its null default when its
            // load failed.
            logger.error(ex);
            logger.debug(ex, ex);
        }
    }
    
	
	/**
	 * Loads the rest of the icons. Calling it first triggers class initialization, so the static
	 * block has already settled IMAGES_FOLDER. Each call reads every listed resource again and
	 * replaces the fields with new ImageIcon objects; components that already hold the old objects
	 * keep them. The fields are plain statics, so the call should finish before other threads read
	 * them.
	 */
	public static void init() {
	    
	    // A single try wraps every load, so the first exception ends the method: fields assigned
	    // before it keep their new values, and all later ones keep whatever they held, null on a
	    // first call.
	    try { 
		    // Loaded first; the assignments run in exactly this order, which matters only when one
		    // of them fails.
		    ACT_EXIT = loadIcon(IMAGES_FOLDER + FILE_ACT_EXIT_ICON);
		    
		    // Folder icons come before the item and action icons, so a failure among them leaves
		    // every item and action icon unset.
		    FLD_FOLDER_HOME = loadIcon(IMAGES_FOLDER + FILE_FLD_FOLDER_HOME);
		    FLD_FOLDER_JUNKMAIL = loadIcon(IMAGES_FOLDER + FILE_FLD_FOLDER_JUNKMAIL);
		    FLD_FOLDER_JUNKMAIL_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_FOLDER_JUNKMAIL_OPEN);
		    FLD_FOLDER = loadIcon(IMAGES_FOLDER + FILE_FLD_FOLDER);	    
		    FLD_FOLDER_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_FOLDER_OPEN);
		    // Reads the contact image, the same file as ICON_ADDRESS_BOOK_USER below, into a
		    // separate object.
		    FLD_USER = loadIcon(IMAGES_FOLDER + FILE_CONTACT_22x22);
		    FLD_CALENDAR = loadIcon(IMAGES_FOLDER + FILE_FLD_CALENDAR);
		    FLD_CALENDAR_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_CALENDAR_OPEN);
		    FLD_CABINET = loadIcon(IMAGES_FOLDER + FILE_FLD_CABINET);	
		    FLD_CABINET_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_CABINET_OPEN);
		    FLD_MAILBOX = loadIcon(IMAGES_FOLDER + FILE_FLD_MAILBOX);
		    FLD_MAILBOX_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_MAILBOX_OPEN);
		    FLD_QUERY = loadIcon(IMAGES_FOLDER + FILE_FLD_QUERY);
		    FLD_QUERY_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_QUERY_OPEN);
		    FLD_SHAREDDIR = loadIcon(IMAGES_FOLDER + FILE_FLD_SHAREDDIR);
		    FLD_TRASH_EMPTY = loadIcon(IMAGES_FOLDER + FILE_FLD_TRASH_EMPTY);
		    FLD_TRASH_FILLED = loadIcon(IMAGES_FOLDER + FILE_FLD_TRASH_FILLED);
		    FLD_DOCUMENTS = loadIcon(IMAGES_FOLDER + FILE_FLD_DOCUMENTS);
		    FLD_DOCUMENTS_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_DOCUMENTS_OPEN);
		    FLD_WORKINPROGRESS = loadIcon(IMAGES_FOLDER + FILE_FLD_WORKINPROGRESS);
		    FLD_WORKINPROGRESS_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_WORKINPROGRESS_OPEN);
		    FLD_CONTACTS = loadIcon(IMAGES_FOLDER + FILE_FLD_CONTACTS);
		    FLD_CONTACTS_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_CONTACTS_OPEN);
		    FLD_CHEKLIST = loadIcon(IMAGES_FOLDER + FILE_FLD_CHEKLIST);
		    FLD_SENTITEMS = loadIcon(IMAGES_FOLDER + FILE_FLD_SENTITEMS);
		    FLD_SENTITEMS_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_SENTITEMS_OPEN);
		    // Both loads read "planet.png", yielding two separate icons of one image.
		    FLD_WORLD = loadIcon(IMAGES_FOLDER + FILE_FLD_WORLD);
		    FLD_WORLD_NEW = loadIcon(IMAGES_FOLDER + FILE_FLD_WORLD_NEW);
		    FOLDER_SHARED_TO_OVERLAY = loadIcon(IMAGES_FOLDER + FILE_FOLDER_SHARED_TO_OVERLAY);
		    FOLDER_SHARED_FROM_OVERLAY = loadIcon(IMAGES_FOLDER + FILE_FOLDER_SHARED_FROM_OVERLAY);
		    FOLDER_CALENDAR_SUBSCRIBE = loadIcon(IMAGES_FOLDER + FILE_FOLDER_CALENDAR_SUBSCRIBE);
		    FOLDER_CALENDAR_SUBSCRIBE_ERROR = loadIcon(IMAGES_FOLDER + FILE_FOLDER_CALENDAR_SUBSCRIBE_ERROR);
		    FOLDER_CALENDAR_SUBSCRIBE_UNSELECTED = loadIcon(IMAGES_FOLDER + FILE_FOLDER_CALENDAR_SUBSCRIBE_UNSELECTED);
		    FOLDER_CALENDAR_PUBLISHED = loadIcon(IMAGES_FOLDER + FILE_FOLDER_CALENDAR_PUBLISHED);
		    FOLDER_CALENDAR_USER_PUBLISHED = loadIcon(IMAGES_FOLDER + FILE_FOLDER_CALENDAR_USER_PUBLISHED);
		    ICON_UNACTIVE_FILTER = loadIcon(IMAGES_FOLDER + FILE_UNACTIVE_FILTER);
		    ICON_DOWN_ARROW = loadIcon(IMAGES_FOLDER + FILE_DOWN_ARROW);
		    ICON_ACTIVE_FILTER = loadIcon(IMAGES_FOLDER + FILE_ACTIVE_FILTER);
		    ICON_OPEN_FOLDER = loadIcon(IMAGES_FOLDER + FILE_OPEN_FOLDER);
		    ICON_POSTED = loadIcon(IMAGES_FOLDER + FILE_ICON_POSTED);
		    ICON_CHECKLIST_ARROW = loadIcon(IMAGES_FOLDER + FILE_ICON_CHECKLIST_ARROW);
		    ICON_CHECKLIST_ARROW_DRAG_RIGHT = loadIcon(IMAGES_FOLDER + FILE_ICON_CHECKLIST_ARROW_DRAG_RIGHT);
		    // The 30 read-state icons are loaded kind by kind, six per kind, read before unread
		    // and normal before high and low.
		    ITM_MAIL_READ = loadIcon(IMAGES_FOLDER + FILE_ITM_MAIL_READ);
		    ITM_MAIL_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ITM_MAIL_UNREAD);
		    ITM_MAIL_READ_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_MAIL_READ_HIGH);
		    ITM_MAIL_UNREAD_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_MAIL_UNREAD_HIGH);
		    ITM_MAIL_READ_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_MAIL_READ_LOW);
		    ITM_MAIL_UNREAD_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_MAIL_UNREAD_LOW);
		    ITM_NOTE_READ = loadIcon(IMAGES_FOLDER + FILE_ITM_NOTE_READ);
		    ITM_NOTE_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ITM_NOTE_UNREAD);
		    ITM_NOTE_READ_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_NOTE_READ_HIGH);
		    ITM_NOTE_UNREAD_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_NOTE_UNREAD_HIGH);
		    ITM_NOTE_READ_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_NOTE_READ_LOW);
		    ITM_NOTE_UNREAD_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_NOTE_UNREAD_LOW);
		    ITM_PHONE_READ = loadIcon(IMAGES_FOLDER + FILE_ITM_PHONE_READ);
		    ITM_PHONE_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ITM_PHONE_UNREAD);
		    ITM_PHONE_READ_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_PHONE_READ_HIGH);
		    ITM_PHONE_UNREAD_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_PHONE_UNREAD_HIGH);
		    ITM_PHONE_READ_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_PHONE_READ_LOW);
		    ITM_PHONE_UNREAD_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_PHONE_UNREAD_LOW);
		    ITM_TASK_READ = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK_READ);
		    ITM_TASK_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK_UNREAD);
		    ITM_TASK_READ_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK_READ_HIGH);
		    ITM_TASK_UNREAD_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK_UNREAD_HIGH);
		    ITM_TASK_READ_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK_READ_LOW);
		    ITM_TASK_UNREAD_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK_UNREAD_LOW);
		    ITM_APPOINTMENT_READ = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT_READ);
		    ITM_APPOINTMENT_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT_UNREAD);
		    ITM_APPOINTMENT_READ_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT_READ_HIGH);
		    ITM_APPOINTMENT_UNREAD_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT_UNREAD_HIGH);
		    ITM_APPOINTMENT_READ_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT_READ_LOW);
		    ITM_APPOINTMENT_UNREAD_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT_UNREAD_LOW);
		    ITM_DOCUMENT_READ = loadIcon(IMAGES_FOLDER + FILE_ITM_DOCUMENT_READ);
		    ITM_DOCUMENT_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ITM_DOCUMENT_UNREAD);
		    ITM_NNTP_HEADER = loadIcon(IMAGES_FOLDER + FILE_ITM_NNTP_HEADER);
		    ITM_NNTP_MESSAGE = loadIcon(IMAGES_FOLDER + FILE_ITM_NNTP_MESSAGE);
		    // The field reads FILE_ITM_SHARED_FOLDER, whose name does not follow the field's ICON_
		    // prefix.
		    ICON_ITM_SHARED_FOLDER = loadIcon(IMAGES_FOLDER + FILE_ITM_SHARED_FOLDER);
		    ICON_ACT_NEW_MAIL = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_MAIL);
		    ICON_NEW_POSTED_MAIL = loadIcon(IMAGES_FOLDER + FILE_NEW_POSTED_MAIL);
		    INSTALL_SHARED_AB = loadIcon(IMAGES_FOLDER + FILE_INSTALL_SHARED_AB);
		    ICON_ACT_NEW_APPOINTMENT = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_APPOINTMENT);
		    ICON_ACT_NEW_TASK = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_TASK);
		    ICON_ACT_NEW_REMINDERNOTE = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_REMINDERNOTE);
		    ICON_ACT_NEW_PHONEMESSAGE = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_PHONEMESSAGE);
		    ICON_ACT_NEW_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_DOCUMENT);
		    ICON_ACT_NEW_DOCUMENTVERSION = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_DOCUMENTVERSION);
		    ICON_ACT_NEW_DOCUMENTREFERENCE = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_DOCUMENTREFERENCE);
		    ICON_ACT_NEW_FOLDER = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_FOLDER);
		    ICON_ACT_HELP = loadIcon(IMAGES_FOLDER + FILE_ACT_HELP);
		    // ICON_ATTACHMENT, ICON_ACT_ATTACH and PRINT_FRM_ATTACHMENT all read attatch_file.png
		    // in separate calls, so they are distinct objects.
		    ICON_ATTACHMENT = loadIcon(IMAGES_FOLDER + FILE_ATTACHMENT);
		    ICON_ATTACHMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ATTACHMENT_SMALL);
		    ICON_MESSAGE = loadIcon(IMAGES_FOLDER + FILE_MESSAGE);
		    ICON_MESSAGE_SMALL = loadIcon(IMAGES_FOLDER + FILE_MESSAGE_SMALL);
		    // Reads trash_full.png, the same file as FLD_TRASH_FILLED above.
		    ICON_ACT_DELETE = loadIcon(IMAGES_FOLDER + FILE_ACT_DELETE);
		    ICON_ACT_CANCEL = loadIcon(IMAGES_FOLDER + FILE_ACT_CANCEL);
		    // Reads FILE_ICON_ACT_ADDRESSES, the same file loaded into ICON_ACT_ADDRESSES a few
		    // steps later.
		    ICON_ACT_NEW_CONTACTS_FOLDER = loadIcon(IMAGES_FOLDER + FILE_ICON_ACT_ADDRESSES);
		    ICON_ACT_VIEW_CALENDAR = loadIcon(IMAGES_FOLDER + FILE_ACT_VIEW_CALENDAR);
		    ICON_ACT_SEND = loadIcon(IMAGES_FOLDER + FILE_ACT_SEND);
		    ICON_ACT_ATTACH = loadIcon(IMAGES_FOLDER + FILE_ACT_ATTACH);
		    // Reads refresh.png, which ACT_REFRESH loads again later.
		    ICON_START_QUERY_FOLDER = loadIcon(IMAGES_FOLDER + FILE_ICON_START_QUERY_FOLDER);
		    ICON_VIEW_WEB_PAGE = loadIcon(IMAGES_FOLDER + FILE_ICON_VIEW_WEB_PAGE);
		    ICON_UPDATING_CACHING = loadIcon(IMAGES_FOLDER + FILE_ICON_UPDATING_CACHING);
		    ICON_ACT_SHOW_STATUS_WINDOW = loadIcon(IMAGES_FOLDER + FILE_ICON_ACT_SHOW_STATUS_WINDOW);
		    ICON_ACT_ACCOUNT_OPTIONS = loadIcon(IMAGES_FOLDER + FILE_ICON_ACT_ACCOUNT_OPTIONS);
		    ICON_ACT_AUTO_SEND_RETRIVE = loadIcon(IMAGES_FOLDER + FILE_ICON_ACT_AUTO_SEND_RETRIVE);
		    ICON_STOP_QUERY_FOLDER = loadIcon(IMAGES_FOLDER + FILE_ICON_STOP_QUERY_FOLDER);
		    ICON_MODIFY_FIND = loadIcon(IMAGES_FOLDER + FILE_ICON_MODIFY_FIND);
		    ICON_ACT_VIEW_ADDRESSBOOK = loadIcon(IMAGES_FOLDER + FILE_ACT_VIEW_ADDRESSBOOK);
		    // Reads folder_contacts_closed.png, as FLD_CONTACTS did and ICON_PERSONAL_ADDRESS_BOOK
		    // does next.
		    ICON_ACT_VIEW_ADDRESS_SELECTOR = loadIcon(IMAGES_FOLDER + FILE_ICON_ACT_VIEW_ADDRESS_SELECTOR);
                    
                    // Address-book icons are loaded as a group, between the address selector and
                    // the addresses action icon.
                    ICON_SYSTEM_ADDRESS_BOOK   = loadIcon(IMAGES_FOLDER + FILE_ICON_SYSTEM_ADDRESS_BOOK);
                    ICON_PERSONAL_ADDRESS_BOOK = loadIcon(IMAGES_FOLDER + FILE_ICON_PERSONAL_ADDRESS_BOOK);
                    ICON_SHARED_BY_ME_ADDRESS_BOOK = loadIcon(IMAGES_FOLDER + FILE_ICON_SHARED_BY_ME_ADDRESS_BOOK);
                    ICON_SHARED_TO_ME_ADDRESS_BOOK = loadIcon(IMAGES_FOLDER + FILE_ICON_SHARED_TO_ME_ADDRESS_BOOK);
                    
                    ICON_ACT_ADDRESSES = loadIcon(IMAGES_FOLDER + FILE_ICON_ACT_ADDRESSES);
		    ACT_ITEM_PROPERTIES = loadIcon(IMAGES_FOLDER + FILE_ACT_ITEM_PROPERTIES);
		    // Reads the GIF act_address_delete_.gif; decoding from bytes works the same as for
		    // PNGs.
		    ACT_ITEM_REMOVE = loadIcon(IMAGES_FOLDER + FILE_ACT_ITEM_REMOVE);
		    ACT_PRINT_CALENDAR = loadIcon(IMAGES_FOLDER + FILE_ACT_PRINT_CALENDAR);
		    ACT_MOVE_TO_ARCHIVE = loadIcon(IMAGES_FOLDER + FILE_ACT_MOVE_TO_ARCHIVE);
		    ACT_SWITCH_ONLINE = loadIcon(IMAGES_FOLDER + FILE_ACT_SWITCH_ONLINE);
		    ACT_SWITCH_CACHING = loadIcon(IMAGES_FOLDER + FILE_ACT_SWITCH_CACHING);
		    ACT_DELETE_SENT_ITEM = loadIcon(IMAGES_FOLDER + FILE_ACT_DELETE_SENT_ITEM);
		    ACT_RETRACT = loadIcon(IMAGES_FOLDER + FILE_ACT_RETRACT);
		    ACT_RETRACT_AND_DELETE = loadIcon(IMAGES_FOLDER + FILE_ACT_RETRACT_AND_DELETE);
		    ACT_POST = loadIcon(IMAGES_FOLDER + FILE_ACT_POST);
		    ICON_ACT_NEW_MAINWINDOW = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_MAINWINDOW);
		    // Second load of refresh.png, after ICON_START_QUERY_FOLDER.
		    ACT_REFRESH = loadIcon(IMAGES_FOLDER + FILE_ACT_REFRESH_ICON);
		    // Reads FILE_ACT_HIDE_PREVIEW.
		    ICON_QUICKVIEWER = loadIcon(IMAGES_FOLDER + FILE_ACT_HIDE_PREVIEW);
		    ACT_REPLY = loadIcon(IMAGES_FOLDER + FILE_ACT_REPLY);
		    ACT_FORWARD = loadIcon(IMAGES_FOLDER + FILE_ACT_FORWARD);
		    ACT_ACCEPT = loadIcon(IMAGES_FOLDER + FILE_ACT_ACCEPT);
		    ACT_ACCEPT_WITHOPTIONS = loadIcon(IMAGES_FOLDER + FILE_ACT_ACCEPT_WITHOPTIONS);
		    ACT_DECLINE = loadIcon(IMAGES_FOLDER + FILE_ACT_DECLINE);
		    ACT_DECLINE_WITHOPTIONS = loadIcon(IMAGES_FOLDER + FILE_ACT_DECLINE_WITHOPTIONS);
		    ACT_DELEGATE = loadIcon(IMAGES_FOLDER + FILE_ACT_DELEGATE);
		    ITEM_ENCLOSURE_DRAFT = loadIcon(IMAGES_FOLDER + FILE_ITEM_ENCLOSURE_DRAFT);
		    // The large document-type icons load here; most of their small partners load much
		    // later, so a failure in between leaves only the large ones set.
		    UNKNOWN_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_UNKNOWN_DOCUMENT);
		    MSWORD_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_MSWORD_DOCUMENT);
		    MSEXCEL_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_MSEXCEL_DOCUMENT);
		    PDF_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_PDF_DOCUMENT);
		    HTML_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_HTML_DOCUMENT);
		    ODT_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_ODT_DOCUMENT);
		    ODT_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ODT_DOCUMENT_SMALL);
		    ODP_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_ODP_DOCUMENT);
		    ODP_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ODP_DOCUMENT_SMALL);
		    ODS_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_ODS_DOCUMENT);
		    ODS_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ODS_DOCUMENT_SMALL);
		    ODM_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_ODM_DOCUMENT);
		    ODM_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ODM_DOCUMENT_SMALL);
		    ODG_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_ODG_DOCUMENT);
		    ODG_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ODG_DOCUMENT_SMALL);
		    ODF_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_ODF_DOCUMENT);
		    ODF_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ODF_DOCUMENT_SMALL);
		    OTT_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_OTT_DOCUMENT);
		    OTT_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_OTT_DOCUMENT_SMALL);
		    OTP_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_OTP_DOCUMENT);
		    OTP_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_OTP_DOCUMENT_SMALL);
		    OTS_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_OTS_DOCUMENT);
		    OTS_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_OTS_DOCUMENT_SMALL);
		    OTG_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_OTG_DOCUMENT);
		    OTG_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_OTG_DOCUMENT_SMALL);
		    VCF_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_VCF_DOCUMENT);
		    VCF_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_VCF_DOCUMENT_SMALL);
		    IMAGE_DOCUMENT_LOCAL = loadIcon(IMAGES_FOLDER + FILE_IMAGE_DOCUMENT_LOCAL);    
		    // Print-form icons, all GIFs except the attachment form.
		    PRINT_FRM_MAIL = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_MAIL);
		    PRINT_FRM_MAIL_HTML = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_MAIL_HTML);    
		    PRINT_FRM_MAIL_ATTACH = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_MAIL_ATTACH);
		    PRINT_FRM_DAILY_LIST = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_DAILY_LIST);    
		    PRINT_FRM_DAILY_TABLE = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_DAILY_TABLE);    
		    PRINT_FRM_MULTIPLE_ITEM = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_MULTIPLE_ITEM);    
		    PRINT_FRM_ONE_ITEM = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_ONE_ITEM);    
		    PRINT_FRM_PHONE = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_PHONE);    
		    PRINT_FRM_ADDRESS_PHONE = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_ADDRESS_PHONE);
		    PRINT_FRM_LABELS = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_LABELS);
		    // Third load of attatch_file.png.
		    PRINT_FRM_ATTACHMENT = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_ATTACHMENT);
		    ITM_REPLY_REQUESTED = loadIcon(IMAGES_FOLDER + FILE_ITM_REPLY_REQUESTED);
		    ITM_REPLY_REQUESTED_HIGHT = loadIcon(IMAGES_FOLDER + FILE_ITM_REPLY_REQUESTED_HIGHT);
		    ITM_REPLY_REQUESTED_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_REPLY_REQUESTED_LOW);
		    ICON_ADDRESS_BOOK_GROUP = loadIcon(IMAGES_FOLDER + FILE_ICON_ADDRESS_BOOK_GROUP);
		    ICON_ADDRESS_BOOK_RESOURSE = loadIcon(IMAGES_FOLDER + FILE_ICON_ADDRESS_BOOK_RESOURSE);
		    ICON_ADDRESS_BOOK_ORGANIZATION = loadIcon(IMAGES_FOLDER + FILE_ICON_ADDRESS_BOOK_ORGANIZATION);
		    // Second load of contact_22x22.png, after FLD_USER.
		    ICON_ADDRESS_BOOK_USER = loadIcon(IMAGES_FOLDER + FILE_CONTACT_22x22);
		    ICON_ADDRESS_BOOK_NEW_ENTRY = loadIcon(IMAGES_FOLDER + FILE_ICON_ADDRESS_BOOK_NEW_ENTRY);
		    ICON_STORAGE_SWITCH = loadIcon(IMAGES_FOLDER + FILE_ICON_STORAGE_SWITCH);
		    ACT_BUSYSEARCH = loadIcon(IMAGES_FOLDER + FILE_ACT_BUSYSEARCH);
		    ACT_DATEDIFFERENCE = loadIcon(IMAGES_FOLDER + FILE_ACT_DATEDIFFERENCE);
		    ACT_TIMEDIFFERENCE = loadIcon(IMAGES_FOLDER + FILE_ACT_TIMEDIFFERENCE);
		    ACT_TIMEPICKER = loadIcon(IMAGES_FOLDER + FILE_ACT_TIMEPICKER);
		    ACT_DATEPICKER = loadIcon(IMAGES_FOLDER + FILE_ACT_DATEPICKER);
		    // Reads FILE_FOLDER, the same image as FLD_FOLDER and ICON_FOLDER_CLOSED.
		    ICON_FOLDER = loadIcon(IMAGES_FOLDER + FILE_FOLDER);
		    ACT_SHAREFLD = loadIcon(IMAGES_FOLDER + FILE_ACT_SHAREFLD);
		    ITM_SENT = loadIcon(IMAGES_FOLDER + FILE_ITM_SENT);
		    ACT_SAVEAS = loadIcon(IMAGES_FOLDER + FILE_ACT_SAVEAS);
		    ACT_PRINT = loadIcon(IMAGES_FOLDER + FILE_ACT_PRINT);
		    // Reads FILE_ACT_SAVEAS again, so ACTION_SAVE_DRAFT shows the save image as a separate
		    // object from ACT_SAVEAS.
		    ACTION_SAVE_DRAFT = loadIcon(IMAGES_FOLDER + FILE_ACT_SAVEAS);
		    ACT_TASKCOMPLETE = loadIcon(IMAGES_FOLDER + FILE_ACT_TASKCOMPLETE);
		    ACT_SETALARM = loadIcon(IMAGES_FOLDER + FILE_ACT_SETALARM);
		    ACT_COPY = loadIcon(IMAGES_FOLDER + FILE_ACT_COPY);
		    ACT_PASTE = loadIcon(IMAGES_FOLDER + FILE_ACT_PASTE);
		    ACT_CUT = loadIcon(IMAGES_FOLDER + FILE_ACT_CUT);
		    ACT_SELECT_ALL = loadIcon(IMAGES_FOLDER + FILE_ACT_SELECT_ALL);
		    ACT_FIND_TEXT = loadIcon(IMAGES_FOLDER + FILE_ACT_FIND_TEXT);
		    ACT_FIND_NEXT = loadIcon(IMAGES_FOLDER + FILE_ACT_FIND_NEXT);
		    ACT_FIND_PREVIOUS = loadIcon(IMAGES_FOLDER + FILE_ACT_FIND_PREVIOUS);
		    // Icon for Edit subfolders
		    ACT_EDIT_FOLDERS = loadIcon(IMAGES_FOLDER + FILE_ACT_EDIT_FOLDERS);
		    // Garbage Collector 
		    ICON_GC = loadIcon(IMAGES_FOLDER + FILE_ICON_GC);
		    
		    // Reading-pane and message actions; ACT_RESEND is loaded here too, not beside
		    // ACT_SHAREFLD.
		    ACT_CHANGETO = loadIcon(IMAGES_FOLDER + FILE_ACT_CHANGETO);
		    ACT_EMPTYTRASH = loadIcon(IMAGES_FOLDER + FILE_ACT_EMPTYTRASH);
		    ACT_HTML = loadIcon(IMAGES_FOLDER + FILE_ACT_HTML);
		    ACT_PLAINTEXT = loadIcon(IMAGES_FOLDER + FILE_ACT_PLAINTEXT);
		    ACT_MARKPRIVATE = loadIcon(IMAGES_FOLDER + FILE_ACT_MARKPRIVATE);
		    ACT_NEXT = loadIcon(IMAGES_FOLDER + FILE_ACT_NEXT);
		    ACT_PREVIOUS = loadIcon(IMAGES_FOLDER + FILE_ACT_PREVIOUS);
		    ACT_READLATER = loadIcon(IMAGES_FOLDER + FILE_ACT_READLATER);
		    ACT_MARKREAD = loadIcon(IMAGES_FOLDER + FILE_ACT_MARKREAD);
		    // Reads FILE_ACT_SEARCH.
		    ACT_FIND = loadIcon(IMAGES_FOLDER + FILE_ACT_SEARCH);
		    ACT_UNDELETE = loadIcon(IMAGES_FOLDER + FILE_ACT_UNDELETE);
		    ACT_RESEND = loadIcon(IMAGES_FOLDER + FILE_ACT_RESEND);
		    
		    ACT_RULES = loadIcon(IMAGES_FOLDER + FILE_ACT_RULES);
		    ACT_OPTIONS = loadIcon(IMAGES_FOLDER + FILE_ACT_OPTIONS);
	    
		    ACT_OPEN_ITEM = loadIcon(IMAGES_FOLDER + FILE_ACT_OPEN_ITEM);
		    ACT_DRAFT_OPEN = loadIcon(IMAGES_FOLDER + FILE_ACT_DRAFT_OPEN);
	    
		    // Plain and small item-kind icons, all five kinds.
		    ITM_MAIL = loadIcon(IMAGES_FOLDER + FILE_ITM_MAIL);
		    ITM_APPOINTMENT = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT);
		    ITM_TASK = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK);
		    ITM_PHONE = loadIcon(IMAGES_FOLDER + FILE_ITM_PHONE);
		    ITM_REMINDER_NOTE = loadIcon(IMAGES_FOLDER + FILE_ITM_REMINDER_NOTE);
		    ITM_MAIL_SMALL = loadIcon(IMAGES_FOLDER + FILE_ITM_MAIL_SMALL);
		    ITM_APPOINTMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT_SMALL);
		    ITM_TASK_SMALL = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK_SMALL);
		    ITM_PHONE_SMALL = loadIcon(IMAGES_FOLDER + FILE_ITM_PHONE_SMALL);
		    ITM_REMINDER_NOTE_SMALL = loadIcon(IMAGES_FOLDER + FILE_ITM_REMINDER_NOTE_SMALL);
		    
		    // Options, advanced-filter and checklist icons follow in that order.
		    OPTIONS_GENERAL = loadIcon(IMAGES_FOLDER + FILE_ICON_GENERAL);
		    OPTIONS_DATE_TIME = loadIcon(IMAGES_FOLDER + FILE_ICON_DATE_TIME);
		    OPTIONS_SECURITY = loadIcon(IMAGES_FOLDER + FILE_ICON_SECURITY);
		    
		    ADV_FILTER_UP_DOWN = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_UP_DOWN);
		    ADV_FILTER_ON = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_ON);
		    ADV_FILTER_ON_AFTER = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_ON_AFTER);
		    ADV_FILTER_AFTER = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_AFTER);
		    ADV_FILTER_BEFORE = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_BEFORE);
		    ADV_FILTER_ON_BEFORE = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_ON_BEFORE);
		    ADV_FILTER_WITHIN = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_WITHIN);
		    ADV_FILTER_PREVIOUS = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_PREVIOUS);
		    ADV_FILTER_NOT_EQUAL = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_NOT_EQUAL);
		    ADV_FILTER_CONTAINS = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_CONTAINS);
		    ADV_FILTER_NOT_CONTAINS = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_NOT_CONTAINS);
		    ADV_FILTER_BEGIN_WITH = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_BEGIN_WITH);
		    
		    ACT_MOVE_CHLIST_ITEM_UP = loadIcon(IMAGES_FOLDER + FILE_ACT_MOVE_CHLIST_ITEM_UP);
		    ACT_MOVE_CHLIST_ITEM_DOWN = loadIcon(IMAGES_FOLDER + FILE_ACT_MOVE_CHLIST_ITEM_DOWN);
		    ACT_MOVE_CHLIST_ITEM_LEFT = loadIcon(IMAGES_FOLDER + FILE_ACT_MOVE_CHLIST_ITEM_LEFT);
		    ACT_MOVE_CHLIST_ITEM_RIGHT = loadIcon(IMAGES_FOLDER + FILE_ACT_MOVE_CHLIST_ITEM_RIGHT);
		    ACT_MOVE_CHLIST_ITEM_TOP = loadIcon(IMAGES_FOLDER + FILE_ACT_MOVE_CHLIST_ITEM_TOP);
		    ACT_MOVE_CHLIST_ITEM_BOTTOM = loadIcon(IMAGES_FOLDER + FILE_ACT_MOVE_CHLIST_ITEM_BOTTOM);
		    
		    // Zoom, fit and rotation icons, loaded as three blocks.
		    ACT_ZOOM_IN = loadIcon(IMAGES_FOLDER + FILE_ACT_ZOOM_IN);
		    ACT_ZOOM_OUT = loadIcon(IMAGES_FOLDER + FILE_ACT_ZOOM_OUT);
		    ACT_ZOOM_RESET = loadIcon(IMAGES_FOLDER + FILE_ACT_ZOOM_RESET);
		    ACT_ZOOM = loadIcon(IMAGES_FOLDER + FILE_ACT_ZOOM);

		    ACT_FIT_TOWINDOW = loadIcon(IMAGES_FOLDER + FILE_ACT_FIT_TOWINDOW);
		    ACT_FIT_TOHEIGHT = loadIcon(IMAGES_FOLDER + FILE_ACT_FIT_TOHEIGHT);
		    ACT_FIT_TOWIDTH = loadIcon(IMAGES_FOLDER + FILE_ACT_FIT_TOWIDTH);
		    ACT_FIT_ORIGINAL = loadIcon(IMAGES_FOLDER + FILE_ACT_FIT_ORIGINAL);
		    ACT_FIT = loadIcon(IMAGES_FOLDER + FILE_ACT_FIT);
		    
		    ACT_ROTATION = loadIcon(IMAGES_FOLDER + FILE_ACT_ROTATION);
		    ACT_ROTATE_NONE = loadIcon(IMAGES_FOLDER + FILE_ACT_ROTATE_NONE);
		    ACT_ROTATE_90 = loadIcon(IMAGES_FOLDER + FILE_ACT_ROTATE_90);
		    ACT_ROTATE_180 = loadIcon(IMAGES_FOLDER + FILE_ACT_ROTATE_180);
		    ACT_ROTATE_270 = loadIcon(IMAGES_FOLDER + FILE_ACT_ROTATE_270);
		    
		    // Reads an animated GIF; the ImageIcon is built the same way as for the static images.
		    ICON_ANIMATED_EARTH = loadIcon(IMAGES_FOLDER + FILE_ICON_ANIMATED_EARTH);
		    
		    //icons for calendar actions
		    ACT_CALENDAR_DAILY = loadIcon(IMAGES_FOLDER + FILE_CALENDAR_DAILY);
		    ACT_CALENDAR_WEEKLY = loadIcon(IMAGES_FOLDER + FILE_CALENDAR_WEEKLY);
		    ACT_CALENDAR_MONTHLY = loadIcon(IMAGES_FOLDER + FILE_CALENDAR_MONTHLY);
		    ACT_CALENDAR_YEARLY = loadIcon(IMAGES_FOLDER + FILE_CALENDAR_YEARLY);
		    
		    ACT_SHOW_APPOINTMENTS = loadIcon(IMAGES_FOLDER + FILE_SHOW_APPOINTMENTS);
		    ACT_SHOW_TASKS = loadIcon(IMAGES_FOLDER + FILE_SHOW_TASKS);
		    ACT_SHOW_NOTES = loadIcon(IMAGES_FOLDER + FILE_SHOW_NOTES);
		    ACT_GOTO_TODAY = loadIcon(IMAGES_FOLDER + FILE_GOTO_TODAY);
		    ACT_LESS_BLACK = loadIcon(IMAGES_FOLDER + FILE_LESS_BLACK);
		    ACT_MORE_BLACK = loadIcon(IMAGES_FOLDER + FILE_MORE_BLACK);
		    ACT_LESS_WHITE = loadIcon(IMAGES_FOLDER + FILE_LESS_WHITE);
		    ACT_MORE_WHITE = loadIcon(IMAGES_FOLDER + FILE_MORE_WHITE);
		    
		    ITM_TASK_LARGE = loadIcon(IMAGES_FOLDER + FILE_TASK_LARGE);			
		    ITM_NOTE_LARGE = loadIcon(IMAGES_FOLDER + FILE_NOTE_LARGE);			
		    ITM_ALL_DAY_EVENT_LARGE = loadIcon(IMAGES_FOLDER + FILE_ALL_DAY_EVENT_LARGE);
		    
		    CLOCK_SMALL = loadIcon(IMAGES_FOLDER + FILE_CLOCK_SMALL);			
		    
		    ICON_PLUS = loadIcon(IMAGES_FOLDER + FILE_ICON_PLUS);
		    ICON_MINUS = loadIcon(IMAGES_FOLDER + FILE_ICON_MINUS);
		    
		    // Second loads of folder_default_open.png and folder_default_closed.png, after
		    // FLD_FOLDER_OPEN and FLD_FOLDER.
		    ICON_FOLDER_OPENED = loadIcon(IMAGES_FOLDER + FILE_ICON_FOLDER_OPENED);
		    ICON_FOLDER_CLOSED = loadIcon(IMAGES_FOLDER + FILE_ICON_FOLDER_CLOSED);
		    
		    ICON_ACT_SEND_RETRIVE = loadIcon(IMAGES_FOLDER + FILE_ICON_ACT_SEND_RETRIVE);
		    
		    // The seven status-combination icons, then the four overlay icons.
		    ICON_ITEM_REPLIED = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_REPLIED);
		    ICON_ITEM_FORWARDED = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_FORWARDED);
		    ICON_ITEM_DELEGATED = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_DELEGATED);
		    ICON_ITEM_FORWARDED_REPLIED = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_FORWARDED_REPLIED);
		    ICON_ITEM_DELEGATED_REPLIED = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_DELEGATED_REPLIED);
		    ICON_ITEM_DELEGATED_FORWARDED = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_DELEGATED_FORWARDED); 
		    ICON_ITEM_DELEGATED_FORWARDED_REPLIED = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_DELEGATED_FORWARDED_REPLIED);
		    ICON_ITEM_UNDELIVERABLE = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_UNDELIVERABLE);
		    ICON_ITEM_REJECTED = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_REJECTED);
		    ICON_ITEM_STATUS = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_STATUS);
		    ICON_ITEM_PENDING = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_PENDING);
		    
		    ICON_BUSY_SEARCH_SEARCHING = loadIcon(IMAGES_FOLDER + FILE_ICON_BUSY_SEARCH_SEARCHING);
		    
		    ICON_SHOW_PARENT_MESSAGE = loadIcon(IMAGES_FOLDER + FILE_ICON_SHOW_PARENT_MESSAGE);
		    
		    // Small partners of the PDF, MSWORD, MSEXCEL, HTML, local-image and unknown document
		    // icons, loaded far from their large versions.
		    PDF_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_PDF_DOCUMENT_SMALL);
		    MSWORD_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_MSWORD_DOCUMENT_SMALL);
		    MSEXCEL_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_MSEXCEL_DOCUMENT_SMALL);
		    HTML_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_HTML_DOCUMENT_SMALL);
		    IMAGE_DOCUMENT_LOCAL_SMALL = loadIcon(IMAGES_FOLDER + FILE_IMAGE_DOCUMENT_LOCAL_SMALL);
		    UNKNOWN_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_UNKNOWN_DOCUMENT_SMALL);
		    
		    BINARY_FILE = loadIcon(IMAGES_FOLDER + FILE_BINARY_FILE);
		    BINARY_FILE_SMALL = loadIcon(IMAGES_FOLDER + FILE_BINARY_FILE_SMALL);
		    
		    ICON_BUSY_I_BLACK = loadIcon(IMAGES_FOLDER + FILE_ICON_BUSY_I_BLACK);
		    ICON_BUSY_I_YELLOW = loadIcon(IMAGES_FOLDER + FILE_ICON_BUSY_I_YELLOW);
		    
		    ICON_FILTER_FEEDBACK = loadIcon(IMAGES_FOLDER + FILE_ICON_FILTER_FEEDBACK);
		    
		    // Assigns an ImageIcon to a field declared as Icon.
		    ICON_ATTACHMENT_WINDOW = loadIcon(IMAGES_FOLDER + FILE_ICON_ATTACHMENT_WINDOW);
		    
		    // Large attachment-state item icons, then the small ones, kind by kind in the same
		    // order.
		    ICON_MAIL_WITH_ATT = loadIcon(IMAGES_FOLDER + FILE_ICON_MAIL_WITH_ENC_ATT);
		    ICON_APPOINTMENT_WITH_ATT = loadIcon(IMAGES_FOLDER + FILE_ICON_APPOINTMENT_WITH_ENC_ATT);
		    ICON_TASK_WITH_ATT = loadIcon(IMAGES_FOLDER + FILE_ICON_TASK_WITH_ENC_ATT);
		    ICON_REMINDER_WITH_ATT = loadIcon(IMAGES_FOLDER + FILE_ICON_REMINDER_WITH_ENC_ATT);
		    ICON_PHONE_WITH_ATT = loadIcon(IMAGES_FOLDER + FILE_ICON_PHONE_WITH_ENC_ATT);
		    
		    ICON_MAIL_WITH_ATT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ICON_MAIL_WITH_ENC_ATT_SMALL);
		    ICON_APPOINTMENT_WITH_ATT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ICON_APPOINTMENT_WITH_ENC_ATT_SMALL);
		    ICON_TASK_WITH_ATT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ICON_TASK_WITH_ENC_ATT_SMALL);
		    ICON_REMINDER_WITH_ATT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ICON_REMINDER_WITH_ENC_ATT_SMALL);
		    ICON_PHONE_WITH_ATT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ICON_PHONE_WITH_ENC_ATT_SMALL);
		    
		    ICON_ARROW_LESS = loadIcon(IMAGES_FOLDER + FILE_ICON_ARROW_LESS);
		    ICON_ARROW_MORE = loadIcon(IMAGES_FOLDER + FILE_ICON_ARROW_MORE);
		    
		    ICON_UNOPENED_ITEMS = loadIcon(IMAGES_FOLDER + FILE_ICON_UNOPENED_ITEMS);
		    ICON_UNOPENED_ITEMS_SMALL  = loadIcon(IMAGES_FOLDER + FILE_ICON_UNOPENED_ITEMS_SMALL); 
		    
		    // Reads icon_accepted.png.
		    ICON_STATUS_ALARM = loadIcon(IMAGES_FOLDER + FILE_ICON_STATUS_ALARM);
		    
		    ICON_GROUP_APPOINTMENT = loadIcon(IMAGES_FOLDER + FILE_ICON_GROUP_APPOINTMENT);
		    
		    ICON_CALENDAR_ALL_DAY_EVENT = loadIcon(IMAGES_FOLDER + FILE_ICON_CALENDAR_ALL_DAY_EVENT);
		    
		    ICON_CALENDAR_PRIVATE = loadIcon(IMAGES_FOLDER + FILE_ICON_CALENDAR_PRIVATE);
		    ICON_CALENDAR_SENT = loadIcon(IMAGES_FOLDER + FILE_ICON_CALENDAR_SENT);
		    
		    ICON_CALENDAR_CHECKED = loadIcon(IMAGES_FOLDER + FILE_ICON_CALENDAR_CHECKED);
		    ICON_CALENDAR_UNCHECKED = loadIcon(IMAGES_FOLDER + FILE_ICON_CALENDAR_UNCHECKED);
		    
		    // Next and previous unread icons, then draft and unsent icons.
		    ACT_NEXT_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ACT_NEXT_UNREAD);
		    ACT_PREV_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ACT_PREV_UNREAD);
		    
		    ICON_ITEM_DRAFT = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_DRAFT);
		    ICON_UNSENT_ITEMS = loadIcon(IMAGES_FOLDER + FILE_ICON_UNSENT_ITEMS);
		    
		    // The 32x32 alert, cancel and accept icons, then the 16x16 alert.
		    ICON_ALERT = loadIcon(IMAGES_FOLDER + FILE_ICON_ALERT);
		    ICON_CANCEL = loadIcon(IMAGES_FOLDER + FILE_ICON_CANCEL);
		    ICON_ACCEPT = loadIcon(IMAGES_FOLDER + FILE_ICON_ACCEPT);
		    ICON_ALERT_16x16 = loadIcon(IMAGES_FOLDER + FILE_ALERT_16x16);
		    
		    ICON_CLOCK_CAL_ITEMS = loadIcon(IMAGES_FOLDER + FILE_ICON_CLOCK_CAL_ITEMS);
		    
		    // The six navigation-bar part images; the public background and delimiter names are
		    // not loaded here.
		    ICON_NAV_BAR_ROLLOVER_BACKGROUND = loadIcon(IMAGES_FOLDER + FILE_IMAGE_NAV_BAR_ROLLOVER_BACKGROUND);
		    ICON_NAV_BAR_ROLLOVER_LEFT_BORDER = loadIcon(IMAGES_FOLDER + FILE_IMAGE_NAV_BAR_ROLLOVER_LEFT_BORDER);
		    ICON_NAV_BAR_ROLLOVER_RIGHT_BORDER = loadIcon(IMAGES_FOLDER + FILE_IMAGE_NAV_BAR_ROLLOVER_RIGHT_BORDER);
		    ICON_NAV_BAR_SELECTED_BACKGROUND = loadIcon(IMAGES_FOLDER + FILE_IMAGE_NAV_BAR_SELECTED_BACKGROUND);
		    ICON_NAV_BAR_SELECTED_LEFT_BORDER = loadIcon(IMAGES_FOLDER + FILE_IMAGE_NAV_BAR_SELECTED__LEFT_BORDER);
		    ICON_NAV_BAR_SELECTED_RIGHT_BORDER = loadIcon(IMAGES_FOLDER + FILE_IMAGE_NAV_BAR_SELECTED_RIGHT_BORDER); 
		    
		    // Large oo_ document icons, then the ten small ones in the same order.
		    SXW_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_SXW_DOCUMENT);
		    STW_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_STW_DOCUMENT);
		    SXC_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_SXC_DOCUMENT);
		    STC_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_STC_DOCUMENT);
		    SXI_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_SXI_DOCUMENT);
		    STI_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_STI_DOCUMENT);
		    SXD_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_SXD_DOCUMENT);
		    STD_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_STD_DOCUMENT);
		    SXG_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_SXG_DOCUMENT);
		    SXM_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_SXM_DOCUMENT);
		    
		    SXW_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_SXW_DOCUMENT_SMALL);
		    STW_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_STW_DOCUMENT_SMALL);
		    SXC_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_SXC_DOCUMENT_SMALL);
		    STC_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_STC_DOCUMENT_SMALL);
		    SXI_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_SXI_DOCUMENT_SMALL);
		    STI_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_STI_DOCUMENT_SMALL);
		    SXD_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_SXD_DOCUMENT_SMALL);
		    STD_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_STD_DOCUMENT_SMALL);
		    SXG_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_SXG_DOCUMENT_SMALL);
		    SXM_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_SXM_DOCUMENT_SMALL);
    
		    // PowerPoint-style document icons, then attachment download states and the note point
		    // image.
		    PPT_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_PPT_DOCUMENT);  
		    PPT_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_PPT_DOCUMENT_SMALL); 
		    
		    ATTACHMENT_NOT_DOWNLOADED = loadIcon(IMAGES_FOLDER + FILE_ATTACHMENT_NOT_DOWNLOADED);
		    ATTACHMENT_QUEUED_FOR_DOWNLOAD = loadIcon(IMAGES_FOLDER + FILE_ATTACHMENT_QUEUED_FOR_DOWNLOAD); 
		    
		    ATTACHMENT_NOT_DOWNLOADED_SMALL = loadIcon(IMAGES_FOLDER + FILE_ATTACHMENT_NOT_DOWNLOADED_SMALL);
		    ATTACHMENT_QUEUED_FOR_DOWNLOAD_SMALL = loadIcon(IMAGES_FOLDER + FILE_ATTACHMENT_QUEUED_FOR_DOWNLOAD_SMALL); 
		    
		    IMAGE_NOTE_POINT = loadIcon(IMAGES_FOLDER + FILE_IMAGE_NOTE_POINT); 
		    
		    // The two logo icons.
		    JADE_LIQUID_LOGO = loadIcon(IMAGES_FOLDER + FILE_JADE_LIQUID_LOGO);
		    XPLAT_INTEGRATOR_LOGO = loadIcon(IMAGES_FOLDER + FILE_XPLAT_INTEGRATOR_LOGO);
		    
		    // Reading Pane navbar icons
		    IMG_ONE_COLUMN = loadIcon(IMAGES_FOLDER + FILE_IMG_ONE_COLUMN);
		    IMG_TWO_COLUMN = loadIcon(IMAGES_FOLDER + FILE_IMG_TWO_COLUMN);
		    // Reads FILE_IMG_ALL_COLUMNS.
		    IMG_THREE_COLUMN = loadIcon(IMAGES_FOLDER + FILE_IMG_ALL_COLUMNS);
		    
		    ICON_CATEGORIES = loadIcon(IMAGES_FOLDER + FILE_CATEGORIES);
		
		    // The about-box images, then today, the two arrows and the trash cursor image.
		    ICON_ABOUT = loadIcon(IMAGES_FOLDER + FILE_ICON_ABOUT);
		    ICON_NOVELL = loadIcon(IMAGES_FOLDER + FILE_ICON_NOVELL);
		    ICON_COOL_SOLUTIONS = loadIcon(IMAGES_FOLDER + FILE_ICON_COOL_SOLUTIONS);
		
		    ICON_TODAY = loadIcon(IMAGES_FOLDER + FILE_ICON_TODAY);
		    
		    ICON_YELLOW_DOWNWARD_ARROW = loadIcon(IMAGES_FOLDER + FILE_ICON_YELLOW_DOWNWARD_ARROW);
		    ICON_YELLOW_UPWARD_ARROW = loadIcon(IMAGES_FOLDER + FILE_ICON_YELLOW_UPWARD_ARROW);
		
		    CURSOR_MOVE_ITEM_TO_TRASH = loadIcon(IMAGES_FOLDER + FILE_CURSOR_MOVE_ITEM_TO_TRASH);
		    
		    // Notification icons in 16x16 and 32x32 pairs, the plain field first.
		    ALARM_SMALL = loadIcon(IMAGES_FOLDER + FILE_ALARM_16X16);
		    ICON_ALARM_BIG = loadIcon(IMAGES_FOLDER + FILE_ALARM_32X32);
		    APPOINTMENT_ACCEPTED = loadIcon(IMAGES_FOLDER + FILE_APPOINTMENT_ACCEPTED_16X16);
		    APPOINTMENT_ACCEPTED_BIG	 = loadIcon(IMAGES_FOLDER + FILE_APPOINTMENT_ACCEPTED_32X32);
		    MAIL_DELETED = loadIcon(IMAGES_FOLDER + FILE_MAIL_DELETED_16X16);
		    MAIL_DELETED_BIG = loadIcon(IMAGES_FOLDER + FILE_MAIL_DELETED_32X32);
		    MAIL_OPENED = loadIcon(IMAGES_FOLDER + FILE_MAIL_OPENED_16X16);
		    MAIL_OPENED_BIG = loadIcon(IMAGES_FOLDER + FILE_MAIL_OPENED_32X32);
		    MAIL_UNDELIVERABLE = loadIcon(IMAGES_FOLDER + FILE_MAIL_UNDELIVERABLE_16X16);
		    MAIL_UNDELIVERABLE_BIG = loadIcon(IMAGES_FOLDER + FILE_MAIL_UNDELIVERABLE_32X32);
		    NEW_APPOINTMENT = loadIcon(IMAGES_FOLDER + FILE_NEW_APPOINTMENT_16X16);
		    NEW_APPOINTMENT_BIG = loadIcon(IMAGES_FOLDER + FILE_NEW_APPOINTMENT_32X32);
		    NEW_MAIL = loadIcon(IMAGES_FOLDER + FILE_NEW_MAIL_16X16);
		    NEW_MAIL_BIG = loadIcon(IMAGES_FOLDER + FILE_NEW_MAIL_32X32);
		    NEW_PHONE_MESSAGE = loadIcon(IMAGES_FOLDER + FILE_NEW_PHONE_MESSAGE_16X16);
		    NEW_PHONE_MESSAGE_BIG = loadIcon(IMAGES_FOLDER + FILE_NEW_PHONE_MESSAGE_32X32);
		    NEW_REMINDER = loadIcon(IMAGES_FOLDER + FILE_NEW_REMINDER_16X16);
		    NEW_REMINDER_BIG = loadIcon(IMAGES_FOLDER + FILE_NEW_REMINDER_32X32);
		    NEW_TASK = loadIcon(IMAGES_FOLDER + FILE_NEW_TASK_16X16);
		    NEW_TASK_BIG = loadIcon(IMAGES_FOLDER + FILE_NEW_TASK_32X32);
		    // Reads FILE_FOLDER_CLOSED, not FILE_ICON_FOLDER_CLOSED.
		    OPEN_FILE = loadIcon(IMAGES_FOLDER + FILE_FOLDER_CLOSED);
		    TASK_COMPLETED = loadIcon(IMAGES_FOLDER + FILE_TASK_COMPLETED_16X16);
		    TASK_COMPLETED_BIG = loadIcon(IMAGES_FOLDER + FILE_TASK_COMPLETED_32X32);
		    
		    // Tray and web-page panel icons, each panel button followed by its disabled form.
		    TRAY_NOTIFICATIONS_ABSENT = loadIcon(IMAGES_FOLDER + FILE_TRAY_NOTIFICATIONS_ABSENT);
		    TRAY_NOTIFICATIONS_PRESENT = loadIcon(IMAGES_FOLDER + FILE_TRAY_NOTIFICATIONS_PRESENT);
		    WEB_PAGE_PANEL_GO_BACK = loadIcon(IMAGES_FOLDER + FILE_WEB_PAGE_PANEL_GO_BACK);
		    WEB_PAGE_PANEL_GO_BACK_DISABLED = loadIcon(IMAGES_FOLDER + FILE_WEB_PAGE_PANEL_GO_BACK_DISABLED);
		    WEB_PAGE_PANEL_GO_FORWARD = loadIcon(IMAGES_FOLDER + FILE_WEB_PAGE_PANEL_GO_FORWARD);
		    WEB_PAGE_PANEL_GO_FORWARD_DISABLED = loadIcon(IMAGES_FOLDER + FILE_WEB_PAGE_PANEL_GO_FORWARD_DISABLED);
		    WEB_PAGE_PANEL_RELOAD = loadIcon(IMAGES_FOLDER + FILE_WEB_PAGE_PANEL_RELOAD);
		    WEB_PAGE_PANEL_RELOAD_DISABLED = loadIcon(IMAGES_FOLDER + FILE_WEB_PAGE_PANEL_RELOAD_DISABLED);
		    
		    // The two little GIF icons, then options and compose-option icons.
		    CLOCK_LITTLE = loadIcon(IMAGES_FOLDER + FILE_ICON_CLOCK_LITTLE);
		    CALENDAR_LITTLE = loadIcon(IMAGES_FOLDER + FILE_ICON_CALENDAR_LITTLE);
		    
		    OPTONS_LIST_BUTTON = loadIcon(IMAGES_FOLDER + FILE_ICON_OPTONS_LIST_BUTTON);
		    
		    OPTION_COMPOSE_GENERAL  = loadIcon(IMAGES_FOLDER + FILE_ICON_COMPOSE_OPTION_GENERAL);
		    OPTION_COMPOSE_SECURITY = loadIcon(IMAGES_FOLDER + FILE_ICON_COMPOSE_OPTION_SECURITY);
		    OPTION_COMPOSE_STATUS_TRACKING = loadIcon(IMAGES_FOLDER + FILE_ICON_COMPOSE_OPTION_STATUS_TRACKING);
		    
		    // NNTP, IMAP and RSS folder icons, then the NNTP action icons.
		    FLD_NNTP_SERVER_OPEN = loadIcon(IMAGES_FOLDER + FILE_SERVER_NNTP_OPEN);
		    FLD_NNTP_SERVER = loadIcon(IMAGES_FOLDER + FILE_SERVER_NNTP);
		    FLD_NNTP_NEWSGROUPS_OPEN   = loadIcon(IMAGES_FOLDER + FILE_NEWSGROUPS_OPEN);
		    FLD_NNTP_NEWSGROUPS  = loadIcon(IMAGES_FOLDER + FILE_NEWSGROUPS);
		    FLD_IMAP = loadIcon(IMAGES_FOLDER + FILE_IMAP);
		    FLD_RSS = loadIcon(IMAGES_FOLDER + FILE_RSS);
		    FLD_IMAP_OPEN = loadIcon(IMAGES_FOLDER + FILE_IMAP_OPEN);
		    
		    NNTP_COLLAPSE_ALL_THREADS = loadIcon(IMAGES_FOLDER + FILE_NNTP_COLLAPSE_ALL_THREADS);
		    NNTP_EXPAND_ALL_THREADS = loadIcon(IMAGES_FOLDER + FILE_NNTP_EXPAND_ALL_THREADS);
		    NNTP_MARK_ALL_READ = loadIcon(IMAGES_FOLDER + FILE_NNTP_MARK_ALL_READ);
		    NNTP_NEW_DISCUSSION = loadIcon(IMAGES_FOLDER + FILE_NNTP_NEW_DISCUSSION);
		    NNTP_SEARCH = loadIcon(IMAGES_FOLDER + FILE_NNTP_SEARCH);
		    NNTP_SUBSCRIBE = loadIcon(IMAGES_FOLDER + FILE_NNTP_SUBSCRIBE);
		    // The warning icon and the four 16x16 table-row icons.
		    WARNING_ICON = loadIcon(IMAGES_FOLDER + FILE_WARNING_ICON);
		    CONTACT_TABLE_ITEM = loadIcon(IMAGES_FOLDER + FILE_CONTACT_16x16);
		    RESOURCE_TABLE_ITEM = loadIcon(IMAGES_FOLDER + FILE_RESOURCE_16x16);
		    GROUP_TABLE_ITEM = loadIcon(IMAGES_FOLDER + FILE_GROUP_16x16);
		    ORGANIZATION_TABLE_ITEM = loadIcon(IMAGES_FOLDER + FILE_ORGANIZATION_16x16);


		    VIEW_BY = loadIcon(IMAGES_FOLDER + FILE_VIEW_BY_22x22);
		    

		    // Calendar print-form icons, then subcalendar, column delete, padlock and tasklist
		    // icons.
		    PRINT_FRM_DAY_ORGANIZER = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_DAY_ORGANIZER);
		    PRINT_FRM_WEEK_TRIFOLD_LANDSCAPE = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_WEEK_TRIFOLD_LANDSCAPE);
		    PRINT_FRM_WEEK_TWO_PAGE = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_PRINT_FRM_WEEK_TWO_PAGE);
		    PRINT_FRM_MONTH_ROLLING = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_MONTH_ROLLING);
		    PRINT_FRM_MONTH_EXPAND = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_MONTH_EXPAND);
		    
		    FOLDER_SUBCALENDAR = loadIcon(IMAGES_FOLDER + FILE_FOLDER_SUBCALENDAR);

		    COLUMN_DELETE = loadIcon(IMAGES_FOLDER + FILE_COLUMN_DELETE);
		    COLUMN_DELETE_BLACK_AND_WHITE = loadIcon(IMAGES_FOLDER + FILE_COLUMN_DELETE_BLACK_AND_WHITE);
		    
		    PADLOCK = loadIcon(IMAGES_FOLDER + FILE_PADLOCK);

		    NEW_TASKLIST_SUBITEM = loadIcon(IMAGES_FOLDER + FILE_NEW_TASKLIST_SUBITEM);
		    HIDE_ITEMS_NOT_IN_TASKLIST = loadIcon(IMAGES_FOLDER + FILE_HIDE_ITEMS_NOT_IN_TASKLIST);
		    
		    // The four security icons.
		    SECURITY_SIGNED = loadIcon(IMAGES_FOLDER + FILE_SECURITY_SIGNED);
		    SECURITY_SIGNED_AND_ENCRYPTED = loadIcon(IMAGES_FOLDER + FILE_SECURITY_SIGNED_AND_ENCRYPTED);
		    SECURITY_ENCRYPTED = loadIcon(IMAGES_FOLDER + FILE_SECURITY_ENCRYPTED);
		    SECURITY_SIGNED_CLIP = loadIcon(IMAGES_FOLDER + FILE_SECURITY_SIGNED_CLIP);
		    
		    MOVE_TO_TASKLIST = loadIcon(IMAGES_FOLDER + FILE_MOVE_TO_TASKLIST);
		    SHOW_IN_TASKLIST = loadIcon(IMAGES_FOLDER + FILE_SHOW_IN_TASKLIST);

		    // The menu-sized application icon is loaded this late, unlike GW_ICON, which the
		    // static block loads; any earlier failure in init leaves it null.
		    GW_MENU_ICON = loadIcon(IMAGES_FOLDER + FILE_GW_MENU_ICON);
		    
		    // JPEG sort icons, then the expand and collapse icons.
		    ASCENDING_SORT_ICON = loadIcon(IMAGES_FOLDER + FILE_ASCENDING_SORT_ICON);
		    DESCENDING_SORT_ICON = loadIcon(IMAGES_FOLDER + FILE_DESCENDING_SORT_ICON);
		    GTK_EXPAND_ICON = loadIcon(IMAGES_FOLDER + FILE_GTK_EXPAND_ICON);
		    GTK_COLLAPSE_ICON = loadIcon(IMAGES_FOLDER + FILE_GTK_COLLAPSE_ICON);

		    // Last load; reaching the end of this try means every icon listed above was assigned.
		    STUBBED_ITEM_ICON = loadIcon(IMAGES_FOLDER + FILE_STUBBED_ITEM_ICON);
	    }
	    catch (Exception ex) {
	        // The exception stops init but is not passed to the caller, so a caller cannot tell
	        // from the return whether every icon loaded; the log holds the failure.
	        logger.error(ex);
            logger.debug(ex, ex);
	    }

	}
	
	/**
	 * Builds a fallback prefix that names the images folder at the classpath root, "/images/".
	 * Resource names always use "/" as separator, whatever the platform. The result is not
	 * opened as a file; it becomes a prefix for Class.getResourceAsStream
	 * names. There, a leading "/" marks a name taken from the classpath root instead of from this
	 * class's package.
	 */
	private static String getImagePath() {
	    return "/images/";
	}
	
	/**
	 * Turns one resource name into an ImageIcon. theFile is resolved against theBaseClass,
	 * relative to its package unless it starts with "/"; the static block and init call it through
	 * the one-argument form, which uses this class as the base. The IOException covers a missing
	 * resource as well as failures reading the stream.
	 */
	public static ImageIcon loadIcon(String theFile, Class theBaseClass) throws IOException {
		
	    // Null here means getResourceAsStream found nothing under that name, or the reader
	    // returned no data.
	    byte[] buffer = loadImageStream(theFile, theBaseClass);
		
		// A missing resource becomes an exception rather than a null icon: for "images/nope.png"
		// the message reads "Image not found: [images/nope.png]". FileNotFoundException is an
		// IOException, so the throws clause covers it.
		if (buffer == null) {
			throw new FileNotFoundException("Image not found: [" + theFile + ']');
		}

		// ImageIcon builds the image from the bytes and waits for it to load before returning.
		// Bytes that are not a decodable image do not throw; the icon comes back with an errored
		// load status and a width and height of -1.
		ImageIcon imageIcon = new ImageIcon(buffer);
		imageIcon.getImage();
		
		return imageIcon;
	}
	
	/**
	 * Same as the two-argument form with ImageResources.class as the base, so a relative name such
	 * as "images/exit.png" resolves under this class's package path.
	 */
	public static ImageIcon loadIcon(String theFile) throws IOException {

		return loadIcon(theFile, ImageResources.class);
	}
	
	/**
	 * @param gifFile resource path of the image, relative to this class
	 * @return the image bytes, or null if the resource does not exist
	 * @throws IOException
	 */
	public static byte[] loadImageStream(String gifFile) throws IOException {
	    
		// Resolves against this class, so outside callers must add the folder prefix themselves,
		// since IMAGES_FOLDER is private; unlike loadIcon, a missing resource comes back as null
		// rather than an exception.
		return loadImageStream(gifFile, ImageResources.class);
	}
	
	/**
	 * @param gifFile resource path of the image, relative to theBaseClass
	 * @param theBaseClass class used to look up the resource
	 * @return the image bytes, or null if the resource does not exist
	 * @throws IOException
	 */
	private static byte[] loadImageStream(String gifFile, Class theBaseClass) throws IOException {
	    
		// Lookup goes through theBaseClass: a relative name has the class's package path put in
		// front of it, and a name starting with "/" is taken from the classpath root, as
		// getImagePath's result is.
		InputStream resource = theBaseClass.getResourceAsStream( gifFile );

		// Absent resources are reported as null, not as an error; loadIcon turns this null into a
		// FileNotFoundException, while the public overload hands it to its caller unchanged.
		if ( resource == null ) {
			return null;
		}
		
		// Whatever getStreamData returns is passed on as the image bytes, null included; loadIcon
		// treats a null here the same way as a missing resource.
		return streamHandler.getStreamData(resource);
	}

}

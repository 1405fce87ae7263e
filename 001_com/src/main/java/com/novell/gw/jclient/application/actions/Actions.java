/*
 * Gives each user-interface action a fixed String key: one interface that holds only public static
 * final String constants, with no methods, no mutable state and no required call order. Each value
 * is a plain text literal, so two keys are equal under equals exactly when their characters, case
 * and spacing agree. All are compile-time constants, so javac copies each value into every class
 * that names it; editing a value here reaches other classes only when they are recompiled.
 * Comments split the constants into groups by menu, toolbar or panel.
 */
package com.novell.gw.jclient.application.actions;

/**
 * Fields declared in an interface are implicitly public, static and final, so the modifiers
 * written on each line below add nothing; a class that implements Actions can name these keys
 * without the Actions prefix.
 */
public interface Actions 
{
    // static text
    public static final String ACTION_PLAIN_TEXT = "Plain Text";
    public static final String ACTION_HTML_TEXT = "HTML Text";
    
    // edit menu or context menu
    public static final String ACTION_CUT = "Cut";
    public static final String ACTION_COPY = "Copy";
    public static final String ACTION_PASTE = "Paste";
    public static final String ACTION_SELECT_ALL = "Select All";
    
    // file menu
    public static final String ACTION_PRINT_ADDRESSBOOK = "Print Address Book";
    public static final String ACTION_PRINT_ADDRESSBOOK_NO_CONFIRMATION = "Print Address Book without confirmation";
    public static final String ACTION_PRINT_CALENDAR = "Print Calendar";
    public static final String ACTION_PRINT_CALENDAR_NO_CONFIRMATION = "Print Calendar without confirmation";
    public static final String ACTION_PRINT = "Print";
    public static final String ACTION_PRINT_COMPOSED_ITEM = "Print Composed Item"; 
    /**
     * Most no-confirmation keys add " without confirmation" to a base key's text, e.g. "Print"
     * becomes "Print without confirmation"; ACTION_PRINT_COMPOSED_ITEM and ACTION_PRINT_FORM have
     * no such variant.
     */
    public static final String ACTION_PRINT_NO_CONFIRMATION ="Print without confirmation";
    public static final String ACTION_PRINT_FORM = "Print prepared form";
    
    /**
     * The value is "AbstractGWItem Properties", not text built from the constant's name;
     * ACTION_SAVE_GWITEM likewise holds "Save AbstractGWItem", so any string match must use these
     * exact words.
     */
    public static final String ACTION_ITEM_PROPERTIES = "AbstractGWItem Properties";
    
    public static final String ACTION_RULES = "Rules";
    
    public static final String ACTION_FOLDER_SHARING = "Folder Sharing";
    
    public static final String ACTION_TIMEDIFFERENCE = "Time Difference";
    public static final String ACTION_DATEDIFFERENCE = "Date Difference";
    
    // new - group
    public static final String ACTION_NEW_MAIL = "New Mail";
    /**
     * Because this and ACTION_NEW_MAIL are constant expressions with equal values, they cannot
     * both be case labels in one switch on a String; javac rejects the duplicate label.
     */
    public static final String ACTION_AB_NEW_MAIL = "New Mail";
    public static final String ACTION_NEW_APPOINTMENT = "New Appointment";
    public static final String ACTION_NEW_ALL_DAY_EVENT = "New All Day Event";
    public static final String ACTION_NEW_TASK = "New Task";
    public static final String ACTION_NEW_REMINDERNOTE = "New Reminder Note";
    public static final String ACTION_NEW_PHONEMESSAGE = "New Phone Message";
    
    // backup & restore
    public static final String ACTION_EXPORT_USER_OPTIONS = "Post User Options";
    public static final String ACTION_IMPORT_USER_OPTIONS = "Restore User Options";
    
    // view menu
    public static final String ACTION_QUICKVIEWER = "QuickViewer";
    public static final String ACTION_QUICKVIEWER_AT_BOTTOM = "QuickViewer at Bottom";
    public static final String ACTION_QUICKVIEWER_AT_RIGHT = "QuickViewer at Right";
    
    // user actions 
    public static final String ACTION_DELEGATE ="Delegate";
    public static final String ACTION_FORWARD = "Forward";
    public static final String ACTION_FORWARD_AS_ATTACHMENT = "Forward as Attachment";
    public static final String ACTION_REPLY = "Reply";
    /**
     * Each with-options key extends its base key's text ("Accept" to "Accept With Options",
     * "Decline" to "Decline With Options"), so the base key must be matched by equality, not by
     * prefix.
     */
    public static final String ACTION_ACCEPT = "Accept";
    public static final String ACTION_ACCEPT_WITH_OPTIONS = "Accept With Options";
    public static final String ACTION_COMPLETE = "Complete";
    public static final String ACTION_DECLINE = "Decline";
    public static final String ACTION_DECLINE_WITH_OPTIONS = "Decline With Options";
    
    public static final String ACTION_GO_TO_TODAY = "Go Today";
    
    public static final String ACTION_BUSYSEARCH_COMPOSE = "Busy Search Compose";
    public static final String ACTION_BUSYSEARCH = "Busy Search";
    
    // help menu
    public static final String ACTION_HELPTOPICS = "Help Topics";
    public static final String ACTION_USER_GUIDE = "User Guide";
    public static final String ACTION_HOMEPAGE = "Home Page";
    public static final String ACTION_TIP = "Tip of the Day";
    public static final String ACTION_ABOUT = "About";
    public static final String ACTION_COOL_SOLUTIONS_WEB_COMUNITY = "Cool Solutions Web Community";
    
    // quit button
    public static final String ACTION_EXIT = "Exit";
    public static final String ACTION_REFRESH = "Refresh";
    
    public static final String ACTION_NEW_DOCUMENT = "New Document";
    public static final String ACTION_NEW_DOCUMENTVERSION = "New Document Version";
    public static final String ACTION_NEW_DOCUMENTREFERENCE = "New Document Reference";
    public static final String ACTION_NEW_FOLDER = "New Folder";
    public static final String ACTION_NEW_CALENDAR = "New Calendar";
    /**
     * This value is all lower case; "New Calendar" and "new calendar in dialog" stay distinct keys
     * even though one begins with the other's words in a different case.
     */
    public static final String ACTION_NEW_CALENDAR_IN_DIALOG = "new calendar in dialog";
    public static final String ACTION_NEW_CONTACTS_FOLDER = "New Contacts Folder";
    
    public static final String ACTION_DELETE_ITEM = "Delete Item";
    public static final String ACTION_DELETE_AND_EMPTY_ITEM = "Delete and Empty Item";
    public static final String ACTION_EMPTY_ITEM = "Empty Item";
    public static final String ACTION_UNDELETE_ITEM = "Undelete Item";
    public static final String ACTION_DELETE_FOLDER = "Delete Folder";
    public static final String ACTION_EMPTY_TRASH = "Empty Trash";
    public static final String ACTION_OPEN_ITEM = "Open Item";
    public static final String ACTION_VIEW_CALENDAR = "View Calendar";
    /**
     * The stored text is "View Daily Shedule"; equals comparisons and map lookups see these exact
     * characters, so editing the spelling changes the key itself.
     */
    public static final String ACTION_VIEW_DAILY_SCHEDULE = "View Daily Shedule";
    public static final String ACTION_VIEW_MAIN_WINDOW = "View Main Window";
    public static final String ACTION_PROXY = "Proxy";
    public static final String ACTION_CANCEL_FRAME = "Cancel Frame";
    public static final String ACTION_VIEW_ADDRESS_BOOK = "View Address Book";
    public static final String ACTION_SAVE_BOOK_AS = "Save as book";
    public static final String ACTION_SHARE_ADDRESS_BOOK = "Share address book";
    /**
     * The value is "View Addresses", which shares no wording with the constant's name, so search
     * for the constant name, not the text, when tracing uses.
     */
    public static final String ACTION_VIEW_ADDRESS_SELECTOR = "View Addresses";
    public static final String ACTION_SEND_ITEM = "Send";
    public static final String ACTION_ATTACH_FILE = "Attach File";
    
    public static final String ACTION_ATTACHMENT_SAVE = "Save Attachment";
    public static final String ACTION_SAVE_GWITEM = "Save AbstractGWItem";
    public static final String ACTION_EDIT_ADDRESSBOOK = "Edit Addressbook";
    
    // address editors
    public static final String ACTION_VIEW_CONTACT_DETAILS = "Directory Entry Details";
    public static final String ACTION_NAME_FORMAT ="Format the name";
    
    // address selectors
    public static final String ACTION_MOVE_TO_RECIPIENTS_LIST = "Move To Recipients List";
    
    // address books
    public static final String ACTION_NEW_CONTACT = "New Contact";
    public static final String ACTION_NEW_RESOURCE = "New Resource";
    public static final String ACTION_NEW_GROUP = "New Group";
    public static final String ACTION_NEW_ORGANIZATION = "New Organization";
    public static final String ACTION_EXPAND_GROUP = "Expand Group";
    public static final String ACTION_MOVE_TO_RECIPIENTS_LIST_TO = "Move To Recipients List to";
    public static final String ACTION_MOVE_TO_RECIPIENTS_LIST_CC = "Move To Recipients List cc";
    public static final String ACTION_MOVE_TO_RECIPIENTS_LIST_BC = "Move To Recipients List bc";
    public static final String ACTION_REMOVE_ENTRY_FROM_RECIPIENTS_LIST =
        "Remove from Recipients List";
    /**
     * ACTION_REFRESH_ADDRESS_BOOK further down holds "REFRESH ADDRESS BOOK"; the two values differ
     * in case and spacing, so they stay separate keys even under equalsIgnoreCase.
     */
    public static final String ACTION_REFRESH_ADDRESSBOOK = "Refresh Addressbook";
    /**
     * The three contact values say Add, Copy and Remove rather than the Create and Delete in the
     * names, and ACTION_COPY_CONTACTS is plural in name but singular in text; "Copy Contact" also
     * starts with ACTION_COPY's "Copy".
     */
    public static final String ACTION_CREATE_CONTACT = "Add Contact";
    public static final String ACTION_COPY_CONTACTS ="Copy Contact";
    public static final String ACTION_DELETE_CONTACT ="Remove Contact";
    public static final String ACTION_SAVE_GROUP = "Save group";
    public static final String ACTION_CREATE_ADDRESSBOOK="Create Addressbook";
    /**
     * The plural and singular delete keys differ only by a trailing "s", so "Delete Addressbook"
     * is a prefix of "Delete Addressbooks"; compare whole values.
     */
    public static final String ACTION_DELETE_ADDRESSBOOKS="Delete Addressbooks";
    public static final String ACTION_DELETE_ADDRESSBOOK="Delete Addressbook";
    /**
     * ACTION_ACCOUNT_OPTIONS holds "Account Options", which ends with this key's "Options", so an
     * endsWith or contains test would confuse the two.
     */
    public static final String ACTION_OPTIONS="Options";
    public static final String ACTION_ATTACHMENT_OPEN = "Open Attachment";
    public static final String ACTION_ATTACHMENT_IMPORT_CALENDAR = 
                                "Import Attachment as Calendar";

    // change item to context menu
    public static final String ACTION_CHANGE_ITEM_TO = "Change Item To";
    public static final String ACTION_CHANGE_ITEM_TO_MAIL = "Change Item To Mail";
    public static final String ACTION_CHANGE_ITEM_TO_APPOINTMENT = "Change Item To Appointment";
    public static final String ACTION_CHANGE_ITEM_TO_REMINDER = "Change Item To Reminder";
    public static final String ACTION_CHANGE_ITEM_TO_TASK = "Change Item To Task";
    public static final String ACTION_CHANGE_ITEM_TO_MESSAGE = "Change Item To Message";
    
    // toolbar buttons
    public static final String ACTION_FIND = "Search";
    public static final String ACTION_MARK_PRIVATE = "Mark Private";
    public static final String ACTION_MARK_READ_LATER = "Read Later";
    public static final String ACTION_MARK_READ = "Mark Read";
    public static final String ACTION_RESEND = "Resend";
    public static final String ACTION_PREV_ITEM = "Open Previous";
    public static final String ACTION_NEXT_ITEM = "Open Next";
    
    // toolbar drop down menu buttons
    public static final String ACTION_START_QUERY_FOLDER = "START query folder";
    public static final String ACTION_STOP_QUERY_FOLDER = "stop query folder";
    public static final String ACTION_CONTEXT_ITEM_FILTER = "context item filter";
    public static final String ACTION_CONTEXT_ITEM_CONTACT_FILTER = "context item contact filter";
    public static final String ACTION_CREATE_GWITEM_FILTER = "create items filter";
    public static final String ACTION_RECEIVED_ITEMS_FILTER = "received items filter";
    public static final String ACTION_SENT_ITEMS_FILTER ="sent items filter";
    public static final String ACTION_POSTED_ITEMS_FILTER = "posted items filter";
    public static final String ACTION_DRAFT_ITEMS_FILTER = "draft items filter";
    public static final String ACTION_FILTER_ITEMS_WITH_ATTACHMENTS = "filter items with attachment";
    public static final String ACTION_CLEAR_FILTER = "clear filter";
    public static final String ACTION_MORE_CATEGORIES_FILTER = "more categories";
    public static final String ACTION_MORE_FILTER = "more filter";
    public static final String ACTION_CLOSE_FRAME = "Close Frame";
    
    // checklist
    public static final String ACTION_MOVE_CHECKLIST_ITEMS_BOTTOM = "move item bottom";
    public static final String ACTION_MOVE_CHECKLIST_ITEMS_TOP = "move item top";
    public static final String ACTION_MOVE_CHECKLIST_ITEMS_UP = "move item up";
    public static final String ACTION_MOVE_CHECKLIST_ITEMS_DOWN = "move item down";
    
    /**
     * The constant names ACTION_REFRESH_ADDRESS_BOOK and ACTION_REFRESH_ADDRESSBOOK differ by one
     * underscore while their values differ fully, so pick the constant by name, not by how its
     * text reads.
     */
    public static final String ACTION_REFRESH_ADDRESS_BOOK = "REFRESH ADDRESS BOOK";
    // appearance menu
    public static final String ACTION_CHANGE_HEADER_COLOR = "change header color";
    public static final String ACTION_CHANGE_HEADER_TEXT_COLOR = "change header text color";
    public static final String ACTION_CHANGE_HEADER_FONT_SIZE = "change header font size";
    /**
     * The value is spelled "reseet header to default"; equals and map lookups see this exact
     * spelling, and the emb reset below reuses the same stem.
     */
    public static final String ACTION_RESET_HEADER_TO_DEFAULT = "reseet header to default";

    /**
     * Each emb key is its header counterpart's text with "emb " inserted before "header", e.g.
     * "change header color" becomes "change emb header color", so the two sets never share a
     * value.
     */
    public static final String ACTION_CHANGE_EMB_HEADER_COLOR = "change emb header color";
    public static final String ACTION_CHANGE_EMB_HEADER_TEXT_COLOR = "change emb header text color";
    public static final String ACTION_CHANGE_EMB_HEADER_FONT_SIZE = "change emb header font size";
    public static final String ACTION_RESET_EMB_HEADER_TO_DEFAULT = "reseet emb header to default";

    public static final String ACTION_MESSENGER_CONTACT_LIST = "Contact List";
    /**
     * The value is the bare word "Properties"; ACTION_ITEM_PROPERTIES ends with the same word, so
     * only a whole-value comparison keeps them apart.
     */
    public static final String ACTION_MESSENGER_PREFERENCES = "Properties";
    public static final String ACTION_ALIGN_COLONS = "Align Colons";
    // folder context menu
    public static final String ACTION_OPEN_FOLDER = "Open Folder";
    public static final String ACTION_RENAME_FOLDER = "Rename Folder";

    // view menu
    public static final String ACTION_SWITCH_QV_TOOLBAR = "QuickView Toolbar";
    public static final String ACTION_LONG_FOLDER_TREE = "Long Folder List";
    public static final String ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR = 
        "Folder Context Toolbar";
    public static final String ACTION_SWITCH_FOLDER_VIEW = "Switch Folder View";
    public static final String ACTION_SWITCH_CACHING = "Caching";
    public static final String ACTION_SWITCH_ONLINE = "Online";
    
    public static final String ACTION_MOVE_TO_ARCHIVE = "Move to Archive";
    public static final String ACTION_SWITCH_ARCHIVE_STORAGE = "Show Archive Store";
    public static final String ACTION_SHOW_USER_STORE = "Show User Store";
    public static final String ACTION_OPEN_ARCHIVE = "Open Archive";
    
    /**
     * The stored text is "Send/Retrive", while ACTION_AUTO_SEND_RETRIVE holds "Auto
     * Send/Retrieve"; the last word is spelled differently in each, so neither value ends with the
     * other.
     */
    public static final String ACTION_SEND_RETRIVE = "Send/Retrive";
    
    /**
     * These two values begin with "action ", which no other value here does; that prefix is part
     * of the key and must be kept in any comparison.
     */
    public static final String ACTION_SELECT_ACCOUNT = "action select account";
    public static final String ACTION_ALL_MARKED_ACCOUNTS = "action all marked accounts";
    
    public static final String ACTION_NEW_POSTED_MAIL = "Posted Mail";
    public static final String ACTION_NEW_DISCUSSION_NOTE = "New Discussion Note";
    public static final String ACTION_NEW_DISCUSSION = "New Discussion";
    public static final String ACTION_SELECT_NEWSGROUP = "select newsgroup";
    
    /**
     * "Post" is a prefix of "Posted Mail" and the other Posted values, and of "Post User Options",
     * so this key must be matched as a whole value.
     */
    public static final String ACTION_POST_ITEM = "Post";
    public static final String ACTION_NEW_POSTED_APPOINTMENT = "Posted Appointment";
    public static final String ACTION_NEW_POSTED_ALL_DAY_EVENT = "Posted All Day Event";
    public static final String ACTION_NEW_POSTED_TASK = "Posted Task";
    public static final String ACTION_NEW_POSTED_REMINDERNOTE = "Posted Reminder Note";
    public static final String ACTION_DELETE_SENT_ITEM = "Delete Sent Item";
    public static final String ACTION_RETRACT = "Retract";
    public static final String ACTION_RETRACT_AND_DELETE = "Retract and Delete";
    public static final String ACTION_REPLY_TO_SENDER = "Reply to Sender";
    public static final String ACTION_REPLY_TO_SENDER_WITH_MESSAGE = "Reply to Sender with Message";
    public static final String ACTION_REPLY_TO_ALL = "Reply to All";
    /**
     * The stored text begins "Replay to All", so it does not extend ACTION_REPLY_TO_ALL's "Reply
     * to All", whereas "Reply to Sender with Message" does start with "Reply to Sender".
     */
    public static final String ACTION_REPLY_TO_ALL_WITH_MESSAGE = "Replay to All with Message";
    
    // tools menu
    public static final String ACTION_SHOW_STATUS_WINDOW = "Show Status Window";
    public static final String ACTION_ACCOUNT_OPTIONS = "Account Options";
    public static final String ACTION_AUTO_SEND_RETRIVE = "Auto Send/Retrieve";
    public static final String ACTION_SWITCH_ATTACHMENT_WINDOW = "Attachment Window";

    /**
     * The five address-book filter keys share the prefix "AB Filter "; the lower-case set near the
     * end ("filter for groups" and its siblings) never shares a value with them.
     */
    public static final String ACTION_AB_FILTER_OFF = "AB Filter Off";
    public static final String ACTION_AB_FILTER_GROUP = "AB Filter Group";
    public static final String ACTION_AB_FILTER_ORGANIZATION = "AB Filter Organization";
    public static final String ACTION_AB_FILTER_RESOURCE = "AB Filter Resource";
    public static final String ACTION_AB_FILTER_USER = "AB Filter User";
    
    public static final String ACTION_NEXT_UNREAD_ITEM = "Select Next Unread Item";
    public static final String ACTION_PREV_UNREAD_ITEM = "Select Prev Unread Item";
    
    public static final String ACTION_HIDE_SYSTEM_ATTACHMENTS = "Hide System Attachments";
    
    public static final String ACTION_SAVE_DRAFT = "Save Draft";
    
    public static final String ACTION_NCC_SEARCH_ORDER = "NCC search Order";
    public static final String ACTION_JUNK_MAIL_HANDLING = "Junk Mail Handling";
    public static final String ACTION_EMPTY_JUNK_FOLDER = "Empty Junk Folder";
    public static final String ACTION_SHOW_CONDITION_POPUP = "show condition popup";
    
    // folder context menu
    public static final String ACTION_NEW_FOLDER_LIGHT = "New Folder (light)";
    public static final String ACTION_RENAME_FOLDER_LIGHT = "Rename Folder (lihgt)";
    public static final String ACTION_DELETE_FOLDER_LIGHT = "Delete Folder (light)";
    public static final String ACTION_EMPTY_TRASH_LIGHT = "Empty Trash Folder (light)";
    public static final String ACTION_FOLDER_SHARING_LIGHT = "Share Folder (light)";
    public static final String ACTION_FOLDER_PROPERTIES_LIGHT = "Folder Properties (light)";
    
    public static final String ACTION_SPELL_CHECKER = "Spell Checker";
    
    /**
     * ACTION_RULE_CATEGORY is just "Category" and ACTION_RULE_ARCHIVE is "rule action archive", so
     * a startsWith("Rule ") test misses both; ACTION_RULES, "Rules", fails it too because no space
     * follows "Rule".
     */
    public static final String ACTION_RULE_SEND_MAIL = "Rule send mail";
    public static final String ACTION_RULE_DELEGATE = "Rule delegate";
    public static final String ACTION_RULE_FORWARD = "Rule forward";
    public static final String ACTION_RULE_REPLY = "Rule reply";
    public static final String ACTION_RULE_ACCEPT = "Rule accept";
    public static final String ACTION_RULE_CATEGORY = "Category";
    public static final String ACTION_RULE_DECLINE = "Rule decline";
    public static final String ACTION_RULE_EMPTY_ITEM = "Rule empty item";
    public static final String ACTION_RULE_MOVE_TO_FOLDER = "Rule move to folder";
    public static final String ACTION_RULE_LINK_TO_FOLDER = "Rule link to folder";
    public static final String ACTION_RULE_MARK_AS_PRIVATE = "Rule mark as private";
    public static final String ACTION_RULE_MARK_AS_READ = "Rule mark as read";
    public static final String ACTION_RULE_MARK_AS_UNREAD = "Rule mark as unread";
    public static final String ACTION_RULE_STOP_RULE = "Rule stop";
    
    public static final String ACTION_BLOCK_SENDER = "Block sender";
    public static final String ACTION_JUNK_SENDER = "Junk sender";
    public static final String ACTION_TRUST_SENDER = "Trust sender";
    public static final String ACTION_ITEM_NOT_ELIGIBLE = "Item is not eligible for junk mail handling";
    
    public static final String ACTION_SORT_SUBFOLDERS = "Sort Subfolders";
    
    public static final String ACTION_FIND_TEXT = "find text";
    public static final String ACTION_FIND_NEXT = "find next";
    public static final String ACTION_FIND_PREVIOUS = "find previous";
    
    /**
     * The font keys are short lower-case words such as "bold" and "normal"; they carry no "font"
     * prefix, so none of them starts with ACTION_FONT's "font".
     */
    public static final String ACTION_FONT = "font"; 
    public static final String ACTION_FONT_BOLD = "bold";
    public static final String ACTION_FONT_ITALIC = "italic";
    public static final String ACTION_FONT_NORMAL = "normal";
    public static final String ACTION_FONT_UNDERLINE = "underline";
    
    /**
     * The zoom values, like "selectAllItems" and "deleteOpenItem" below, are single camel-case
     * words with no spaces, so callers must pass that exact form.
     */
    public static final String ACTION_ZOOM_IN = "zoomInText";
    public static final String ACTION_ZOOM_OUT = "zoomOutText";
    public static final String ACTION_ZOOM_RESET = "zoomResetText";
    
    public static final String ACTION_SELECT_ALL_ITEMS = "selectAllItems";
    
    public static final String ACTION_RENAME_ADDRESS_BOOK = "rename address book";
    public static final String ACTION_DELETE_OPEN_ITEM = "deleteOpenItem";
    
    public static final String ACTION_RULE_ARCHIVE = "rule action archive";
    
    public static final String ACTION_OPEN_EML_ITEM = "open eml item";
    
    public static final String ACTION_OPEN_BACKUP = "open backup";
    public static final String ACTION_BACKUP_MAILBOX = "backup mailbox";
    public static final String ACTION_SWITCH_BACKUP_STORAGE = "Switch Backup Store";
    /**
     * "Restore" is a prefix of "Restore User Options" and "Restore Panel", so it must be matched
     * as a whole value.
     */
    public static final String ACTION_RESTORE = "Restore";
    
    /**
     * The four show-as keys share "Show Appointment As " and differ in the last part;
     * ACTION_SHOW_APPOINTMENT_AS_FOR_GWMENU holds the lower-case "show appointment as", which
     * equals none of them.
     */
    public static final String ACTION_SHOW_AS_BUSY = "Show Appointment As Busy";
    public static final String ACTION_SHOW_AS_FREE = "Show Appointment As Free";
    public static final String ACTION_SHOW_AS_OUT_OF_OFFICE = "Show Appointment As Out Of Office";
    public static final String ACTION_SHOW_AS_TENTATIVE = "Show Appointment As Tentative";
    public static final String ACTION_SET_DATE = "Set Date";
    public static final String ACTION_RECURING_DATE = "Recuring Date";
    /**
     * "All Day Event" is the tail of "New All Day Event" and of "Posted All Day Event", so an
     * endsWith or contains test would match all three keys.
     */
    public static final String ACTION_SET_ALL_DAY_EVENT = "All Day Event";
    
    public static final String ACTION_CHANGE_TO_NEW_LOOK = "Change to new look";
    public static final String ACTION_CHANGE_TO_CLASSIC_LOOK = "Change to classic look";
    
    // OutlookNavigationBar Items
    public static final String ACTION_EDIT_FOLDERS = "Edit Folders";
    public static final String ACTION_EDIT_CALENDARS = "Edit Calendars";
    public static final String ACTION_SELECT_MORE_FOLDERS = "More Folders";

    public static final String ACTION_SWITCH_MAIN_TOOLBAR = "Main Toolbar";
    public static final String ACTION_TOOLBAR_QV = "TOOLBAR QV";
    public static final String ACTION_SHOW_IN_CHECKLIST = "Show in checklist";
    public static final String ACTION_CUSTOMIZE_TOOLBAR = "Customize Toolbar";
    public static final String ACTION_RESET_TOOLBAR = "Reset Toolbar";
    
    /**
     * The combined key contains "Hide Folder List" as a substring, so a contains test for the hide
     * key would also match it; "Show Folder List" is not contained because "/Hide" sits between.
     */
    public static final String ACTION_SHOW_HIDE_FOLDER_LIST = "Show/Hide Folder List";
    public static final String ACTION_SHOW_FOLDER_LIST = "Show Folder List";
    public static final String ACTION_HIDE_FOLDER_LIST = "Hide Folder List";
    
    public static final String ACTION_SHOW_HIDE_NAV_BAR = "Show/Hide Navigation Bar";
    
    public static final String ACTION_EXPORT_CALENDAR = "Export Calendar";
    public static final String ACTION_IMPORT_CALENDAR = "Import Calendar";
    public static final String ACTION_IMPORT_RETRIEVE = "Retrieve...";
    
    /**
     * ACTION_EDIT_CATEGORIES holds "More..." and its contacts variant adds " (Contacts)", so the
     * base value is a prefix of the contacts one; the GWMenu keys use other text.
     */
    public static final String ACTION_EDIT_CATEGORIES = "More...";
    public static final String ACTION_EDIT_CATEGORIES_FOR_GWMENU = "Categories for GWMenu";
    public static final String ACTION_EDIT_CATEGORIES_FOR_GWMENU_CONTACTS = "Categories for GWMenu (contacts)";
    public static final String ACTION_EDIT_CATEGORIES_FOR_CONTACTS = "More... (Contacts)";    
    
    //MessagePanels actions   
    public static final String ACTION_MAXIMIZE_PANEL = "Maximize Panel";   
    public static final String ACTION_RESTORE_PANEL = "Restore Panel";
    public static final String ACTION_CLOSE_PANEL = "Close Panel";
    public static final String ACTION_ADD_PANEL = "Add Panel";
    public static final String ACTION_ADD_COLUMN = "Add Column";
    public static final String ACTION_EDIT_PANEL = "Edit Panel";
    public static final String ACTION_CUSTOMIZE_PANELS = "Customize Panels";
    
    
    public static final String ACTION_TOGGLE_GROUP_LABELS = "Toggle Group Labels";
    public static final String ACTION_TOGGLE_MESSAGE_PREVIEW = "Toggle Message Preview";    
    public static final String ACTION_SET_FOLDER_VIEW_TYPE = "Set Folder View Type";
    /**
     * The folder-view and view-mode values put a colon after the group words, e.g. "Set View Mode:
     * Details"; the colon and following space are part of the key, and "Set Folder View Type" is
     * not a prefix of these.
     */
    public static final String ACTION_SET_FOLDER_VIEW_COLUMNS = "Set Folder View: Columns";
    public static final String ACTION_SET_FOLDER_VIEW_SUMMARY = "Set Folder View: Summary";
    public static final String ACTION_SAVE_DISPLAY_SETTINGS = "Save Display Settings";
    public static final String ACTION_SET_VIEW_MODE_DETAILS = "Set View Mode: Details";
    /**
     * The value ends "Discussion Threads" although the constant's name says CONVERSATION, so find
     * its uses by the constant name.
     */
    public static final String ACTION_SET_VIEW_MODE_CONVERSATION ="Set View Mode: Discussion Threads";
    public static final String ACTION_SET_VIEW_MODE_PANELS = "Set View Mode: Panels";
    public static final String ACTION_SET_VIEW_MODE_CALENDAR = "Set View Mode: Calendar";
    public static final String ACTION_SET_VIEW_MODE_CHECKLIST = "Set View Mode: Checklist";
    
    public static final String ACTION_SUBSCRIBE_TO_NEWSGROUPS = "subscribe to newsgroups";
    public static final String ACTION_SUBSCRIBE_TO_FOLDERS = "subscribe to folders";
    
    /**
     * Both values spell "Reteve"; the sub-folder key inserts "sub " before "nntp", so the first
     * value is not a prefix of the second.
     */
    public static final String ACTION_SEND_RETRIEVE_NNTP_FOLDER = "Send/Reteve nntp folder";
    public static final String ACTION_SEND_RETRIEVE_SUB_NNTP_FOLDER = "Send/Reteve sub nntp folder";
    
    public static final String ACTION_RETRIEVE_CONTACTS = "Retrieve contacts";
    public static final String ACTION_RETRIEVE_SYSTEM_ADDRESS_BOOK = "Retrieve system addredd book";
    public static final String ACTION_RETRIEVE_PERSONAL_ADDRESS_BOOKS = "Retrieve personal addredd books";
    public static final String ACTION_RETRIEVE_ENTIRE_MAILBOX = "Retrieve entire mailbox";
    public static final String ACTION_RESET_NNTP_FOLDER = "reset nntp folder";
    
    public static final String ACTION_COLLAPSE_ALL_THREADS = "collapse all";
    public static final String ACTION_EXPAND_ALL_THREADS = "expand all";
    
    public static final String ACTION_MARK_ALL_MASSAGES_READ = "mark all nntp messages read";
    
    
    public static final String ACTION_SEARCH_ON_THE_NNTP_SERVER = "search on the nntp server";
    
    public static final String ACTION_ALTERNATE_TIME_ZONE = "Alternate time zone";
    
    public static final String ACTION_MODIFY_FIND = "Modify Find";
    
    public static final String ACTION_NEW_FOLDER_IN_TREE = "New Folder in tree";
    
    public static final String ACTION_FILTER_FOR_GROUPS = "filter for groups";
    public static final String ACTION_FILTER_FOR_CONTACTS = "filter for contacts";
    public static final String ACTION_FILTER_FOR_ORGANIZATIONS = "filter for organizations";
    public static  final String ACTION_FILTER_FOR_RESOURCES = "filter for resources";
    public static final String ACTION_ALL_CATEGORIES = "all categories";
    
    public static final String ACTION_CHANGE_ENCODING = "change encoding";
    public static final String ACTION_SHOW_APPOINTMENT_AS_FOR_GWMENU = "show appointment as";
    public static final String ACTION_EMPTY_DELETED_ITEMS = "empty deleted items";
    
    public static final String ACTION_UNDO = "Undo";
    public static final String ACTION_REDO = "Redo";
    
    /**
     * The name lacks the ACTION_ prefix, yet it is declared like every other key; the spaces,
     * hyphen and underscore in the value are all part of the key.
     */
    public static final String AUTOSIZE_ALL_DAY_EVENT_ACTIONS="Set resizable All-Day_Events pane";
    public static final String ACTION_NEXT_THREAD = "next thread";
    public static final String ACTION_PREVIOUS_THREAD = "previous thread";
    public static final String ACTION_COLLAPSE_THREAD = "collapse thread";
    public static final String ACTION_EXPAND_THREAD = "expand thread";
    public static final String ACTION_NEXT_CHILD_ITEM = "next child item";
    public static final String ACTION_NEXT_PARENT_ITEM = "next parent item";
    
    public static final String ACTION_MARK_THREAD_READ = "mark thread read";
    public static final String ACTION_MARK_THREAD_IGNORE = "mark thread ignore";
    public static final String ACTION_MARK_THREAD_WATCH = "mark thread watch";
    
    public static final String ACTION_VIEW_BY = "view By";
    public static final String ACTION_MOVE_LINK_TO = "move/link to";
    
    /**
     * "About Notify" starts with ACTION_ABOUT's "About" but is a separate key, so a prefix test on
     * "About" would catch both.
     */
    public static final String ACTION_ABOUT_NOTIFY = "About Notify";
    public static final String ACTION_CLEAR_ALL_NOTIFICATIONS = "Clear all notifications";
    public static final String ACTION_CLEAR_NOTIFICATION = "Clear notification";
    public static final String ACTION_CLOSE_ALL_NOTIFICATION_DIALOGS = "Close all notification dialogs";
    public static final String ACTION_DELETE_NOTIFICATION = "Delete notification";
    public static final String ACTION_DISPLAY_NOTIFICATION_LIST = "Display notification list";
    public static final String ACTION_DISPLAY_NOTIFY_HELP = "Display notification help";
    public static final String ACTION_DISPLAY_NOTIFY_OPTIONS = "Display notify options";
    public static final String ACTION_ENABLE_NOTIFICATIONS = "Enable notifications";
    public static final String ACTION_EXIT_NOTIFY = "Exit notify";
    public static final String ACTION_READ_MAIL = "Read mail";
    public static final String ACTION_READ_NOTIFICATION = "Read notification";
    public static final String ACTION_SHOW_IN_TRAY = "Show in tray";
    
    public static final String ACTION_ALARM = "Alarm";    
    /**
     * RETRIEVE_ATTACHMENTS has no ACTION_ prefix, but as an interface field it is public static
     * final like the rest, named Actions.RETRIEVE_ATTACHMENTS or unqualified inside implementing
     * classes.
     */
    public static final String RETRIEVE_ATTACHMENTS = "Retrieve Attachments";
    
    public static final String ACTION_WEB_PAGE_GO_BACK = "Web page go back";
    public static final String ACTION_WEB_PAGE_GO_FORWARD = "Web page go forward";
    public static final String ACTION_WEB_PAGE_RELOAD = "Web page reload";
    public static final String ACTION_WEB_PAGE_GOTO_START_PAGE = "Web page go to start page";
    /**
     * "Print help" starts with ACTION_PRINT's "Print" and is itself a prefix of "Print help page
     * setup", so both print-help keys need exact matching.
     */
    public static final String ACTION_PRINT_HELP = "Print help";
    public static final String ACTION_PRINT_HELP_PAGE_SETUP = "Print help page setup";
    
    /**
     * The apostrophe needs no escaping inside a Java string literal and is part of the key, so
     * callers must include it.
     */
    public static final String ACTION_WHATS_NEW = "What's New";
    
  
}

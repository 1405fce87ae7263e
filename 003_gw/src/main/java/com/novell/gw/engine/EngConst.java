/*
 * Defines the integer constants shared across the engine layer, as fields of an interface so that
 * any class implementing EngConst, and through it FieldConst, can use them without qualification.
 * The values come in two kinds. Bit masks give each constant its own bit; they are combined with |
 * and tested with &. Enumerations are plain codes compared with ==. Nothing here holds state or
 * runs code, so the only rules to keep are that mask bits stay distinct where callers combine them
 * and that existing numbers are not renumbered.
 */
package com.novell.gw.engine;

import com.novell.gw.field.FieldConst;

/**
 * Every field of an interface is implicitly public, static and final, and these are compile-time
 * constants. The compiler copies their values into each class that uses them, so a changed value
 * reaches a caller only once that caller is recompiled.
 */
public interface EngConst extends FieldConst
{
    public static final int FOLDER_RECORD   = 146; 
    public static final int ITEM_RECORD     = 150;
    
    public static final int FOLDER_EVENTS_IX = 140;
    
    /**
     * Box types are single bits, so one value can carry several of them. For example, BOX_TYPE_IN
     * | BOX_TYPE_PERSONAL is 0x0005, and (type & BOX_TYPE_PERSONAL) != 0 tests for one of them.
     */
    public static final int BOX_TYPE_IN         = 0x0001;
    public static final int BOX_TYPE_OUT        = 0x0002;
    public static final int BOX_TYPE_PERSONAL   = 0x0004;
    public static final int BOX_TYPE_DRAFT      = 0x0008;

     // These are complete user statuses, that is, not the scaled down "key statuses".  

    public static final int USER_STATUS_ACCEPTED                   = 0x00000001;
    /**
     * Each user status takes one bit, from bit 0 for ACCEPTED up to bit 31 for SHARED, so a status
     * word can hold any mix of them. For example, ACCEPTED | READ is 0x00010001, and (status &
     * USER_STATUS_READ) != 0 tests the read bit alone.
     */
    public static final int USER_STATUS_ALARM                      = 0x00000002;
    public static final int USER_STATUS_INACTIVE                   = 0x00000004;
    public static final int USER_STATUS_COMPLETED                  = 0x00000008;
    public static final int USER_STATUS_DELEGATED                  = 0x00000010;
    public static final int USER_STATUS_DELETED                    = 0x00000020;
    public static final int USER_STATUS_IPC                        = 0x00000040;
    public static final int USER_STATUS_DELIVERED                  = 0x00000080;
    public static final int USER_STATUS_DOWNLOADED                 = 0x00000100;
    public static final int USER_STATUS_FORWARDED                  = 0x00000200;
    public static final int USER_STATUS_HIDDEN                     = 0x00000400;
    public static final int USER_STATUS_INCOMPLETE                 = 0x00000800;
    public static final int USER_STATUS_MOVED                      = 0x00001000;
    public static final int USER_STATUS_SUBMITTED                  = 0x00002000;
    /**
     * Holds the same bit as USER_STATUS_SUBMITTED. A mask test cannot tell the two apart, so code
     * that sees 0x00002000 matches both names.
     */
    public static final int USER_STATUS_NO_MORE_STATUS             = 0x00002000;
    public static final int USER_STATUS_OPENED                     = 0x00004000;
    public static final int USER_STATUS_PURGED                     = 0x00008000;
    public static final int USER_STATUS_READ                       = 0x00010000;
    public static final int USER_STATUS_REPLIED                    = 0x00020000;
    public static final int USER_STATUS_RETRACTED                  = 0x00040000;
    public static final int USER_STATUS_RETRACT_REQ                = 0x00080000;
    public static final int USER_STATUS_SENDER                     = 0x00100000;
    public static final int USER_STATUS_STARTED                    = 0x00200000;
    public static final int USER_STATUS_TRANSFERRED                = 0x00400000;
    public static final int USER_STATUS_TRANSFER_FAILED            = 0x00800000;
    public static final int USER_STATUS_UNACCEPTED                 = 0x01000000;
    public static final int USER_STATUS_UNDELIVERABLE_USERS        = 0x02000000;
    public static final int USER_STATUS_UNDELETED                  = 0x04000000;
    public static final int USER_STATUS_UNDELIVERABLE              = 0x08000000;
    public static final int USER_STATUS_UNREAD                     = 0x10000000;
    public static final int USER_STATUS_UNSTARTED                  = 0x20000000;
    public static final int USER_STATUS_PROBED                     = 0x40000000;
    /**
     * Holds the same bit as USER_STATUS_PROBED. The two names are indistinguishable in a status
     * word.
     */
    public static final int USER_STATUS_DELEGATEE_UPDATE           = 0x40000000;
    /**
     * 0x80000000 is the sign bit of a Java int, so this constant equals Integer.MIN_VALUE and is
     * negative. Test it with & rather than by comparing against zero, and use >>> rather than >>
     * when shifting a status word that may contain it.
     */
    public static final int USER_STATUS_SHARED                     = 0x80000000;
    /**
     * Matches the 32 distinct bits of an int, not the count of names above. There are 34 names
     * because two pairs share a bit.
     */
    public static final int NUM_USER_STATUS = 32;

     // Sender priority values.  

public static final int SENDER_PRIORITY_LOW    = 1;
/**
 * The three priorities sit on separate bits, 1, 2 and 4, rather than on consecutive numbers.
 */
public static final int SENDER_PRIORITY_NORMAL = 2;
public static final int SENDER_PRIORITY_HIGH   = 4;

     // Values for CONFIG_SECURITY_LEVEL.  

public static final int SECURITY_NORMAL             = 100;
/**
 * The security levels rise in steps of 100 in the order declared, so a numeric comparison ranks
 * them in the same order. Compare them as whole values, not as bits.
 */
public static final int SECURITY_PROPRIETARY        = 200;
public static final int SECURITY_CONFIDENTIAL       = 300;
public static final int SECURITY_SECRET             = 400;
public static final int SECURITY_TOP_SECRET         = 500;
public static final int SECURITY_FOR_YOUR_EYES_ONLY = 600;

     // Enums for MessageArgs.nOpens: the "notify" entries.  

public static final int NO_NOTIFY         = 0;    // 0b 0 0
/**
 * Bit 0 is the receipt and bit 1 is the notify. SEND_AND_NOTIFY is therefore SEND_RECEIPT |
 * NOTIFY, and a test such as (n & NOTIFY) != 0 is true for both 2 and 3.
 */
public static final int SEND_RECEIPT      = 1;    // 0b 0 1
public static final int NOTIFY            = 2;    // 0b 1 0
public static final int SEND_AND_NOTIFY   = 3;    // 0b 1 1

     // Bit values for MessageArgs.nSendOptions.  

public static final int SEND_OPTIONS_AUTO_DELETE             = 1/*=0x00000001*/;
public static final int SEND_OPTIONS_CONCEAL_SUBJECT         = 2/*=0x00000002*/;
public static final int SEND_OPTIONS_INACTIVE                = 4/*=0x00000004*/;
public static final int SEND_OPTIONS_INSERT_OUT_BOX          = 8/*=0x00000008*/;
public static final int SEND_OPTIONS_MAIL_RECEIPT            = 16/*=0x00000010*/;
public static final int SEND_OPTIONS_NOTIFY_RECEIPT          = 32/*=0x00000020*/;
public static final int SEND_OPTIONS_NOTIFY_USER             = 64/*=0x00000040*/;
public static final int SEND_OPTIONS_ON_SENDER_HOST          = 128/*=0x00000080*/;
public static final int SEND_OPTIONS_REPLY_BY_DATE           = 256/*=0x00000100*/;
public static final int SEND_OPTIONS_REPLY_REQUESTED         = 512/*=0x00000200*/;
public static final int SEND_OPTIONS_ORG_IS_RESOURCE         = 1024/*=0x00000400*/;
public static final int SEND_OPTIONS_NOTIFY_DELETE           = 2048/*=0x00000800*/;
public static final int SEND_OPTIONS_MAIL_DELETE             = 4096/*=0x00001000*/;
public static final int SEND_OPTIONS_NOTIFY_ACCEPT           = 8192/*=0x00002000*/;
public static final int SEND_OPTIONS_MAIL_ACCEPT             = 16384/*=0x00004000*/;
public static final int SEND_OPTIONS_WORK_FLOW               = 32768/*=0x00008000*/;
/**
 * 1 << 16 is 65536, the next bit after WORK_FLOW's 32768. This keeps the sequence unbroken.
 */
public static final int SEND_OPTIONS_FULL_SEARCH             = (1/*=0x00000001*/<<16);
public static final int SEND_OPTIONS_NOTIFY_COMPLETE         = (1<<17);
public static final int SEND_OPTIONS_MAIL_COMPLETE           = (1<<18);
public static final int SEND_OPTIONS_MARK_PRIVATE            = (1<<19);

public static final int SEND_OPTIONS_NOTIFY_UNDELIVERABLE    = (1<<20);
public static final int SEND_OPTIONS_MAIL_UNDELIVERABLE      = (1<<21);

public static final int SEND_OPTIONS_REMOTE_OVERRIDE         = (1<<22);
public static final int SEND_OPTIONS_OUTBOX_OVERRIDE         = (1<<23);
public static final int SEND_OPTIONS_FOREIGN                 = (1<<24);
public static final int SEND_OPTIONS_PASSWORD_TO_COMPLETE    = (1<<25);
public static final int SEND_OPTIONS_CUSTOM                  = (1<<26);
public static final int SEND_OPTIONS_IPC                     = (1<<27);
public static final int SEND_OPTIONS_NOTIFY_DELIVERED        = (1<<28);
public static final int SEND_OPTIONS_MAIL_DELIVERED          = (1<<29);
public static final int SEND_OPTIONS_LOCAL_SEARCH            = (1<<30);

/**
 * 1 << 31 overflows into the sign bit, giving the negative value Integer.MIN_VALUE. Any options
 * word with this flag set is negative, so check flags with & and never with > 0.
 */
public static final int SEND_OPTIONS_LIN_JUST_REFERENCE      = (1<<31);

     // Bit values for cgwi_REPLY_BITS.  

public static final int REPLY_TO_SENDER              = 1/*=0x00000001*/;
public static final int REPLY_TO_PRIMARY             = 2/*=0x00000002*/;
public static final int REPLY_TO_CC                  = 4/*=0x00000004*/;
/**
 * The sum is 1 + 2 + 4 = 7, which gives the same result as OR only because the three bits are
 * distinct. Adding REPLY_TO_SENDER again would produce 8, which is REPLY_WITH_MSG, so build reply
 * bits with | rather than +.
 */
public static final int REPLY_TO_ALL                 = (REPLY_TO_SENDER+REPLY_TO_PRIMARY+REPLY_TO_CC);
public static final int REPLY_WITH_MSG               = 8/*=0x00000008*/;
public static final int REPLY_DISCUSSION             = 16 /*=0x00000010*/;
public static final int REPLY_TO_PRIVATE             = 32 /*=0x00000020*/;
public static final int REPLY_TO_ALL_DISABLED        = 64 /*=0x00000040*/;
public static final int REPLY_DISCUSSION_NNTP        = 128/*=0x00000080*/;
public static final int REPLY_TO_DISCUSSION_ORIG_TOPIC = 256/*=0x00000100*/; // When this is set, a discussion item's reply goes to the sender of the original topic item.

     // Enums for cgwi_MARK_DELETED_FOR_RESEND_OR_RETRACT.  

public static final int RESEND_RETRACT_PROMPT   = 0;
/**
 * These three are codes to compare with ==, not bits. RESEND_RETRACT_YES | RESEND_RETRACT_NO would
 * give 3, which matches none of them.
 */
public static final int RESEND_RETRACT_YES      = 1;
public static final int RESEND_RETRACT_NO       = 2;

     // Negative values for CWGC_OBJ_SORTING_DATA +nSortKey.  

public static final int SORT_BY_THREAD_INDEX     = -2;
/**
 * Both sort keys are negative and compared as whole values. -1 has no name here.
 */
public static final int SORT_BY_CHECKLIST_INDEX  = -3;

     // Values for Explorer '+cgwi_VIEW_MODE'.  

public static final int VIEW_MODE_DETAILS           = 1;
/**
 * View modes run without gaps from 1 to 9 and are exclusive codes rather than bits. 0 has no name
 * in this set.
 */
public static final int VIEW_MODE_LARGE_ICON        = 2;
public static final int VIEW_MODE_SMALL_ICON        = 3;
public static final int VIEW_MODE_LIST              = 4;
public static final int VIEW_MODE_CONVERSATION      = 5;   // Split view/conversation mode; folder panes on left.  
public static final int VIEW_MODE_CALENDAR          = 6;
public static final int VIEW_MODE_CHECKLIST         = 7;
public static final int VIEW_MODE_PANELS            = 8;   // 2 folder panes horizontally split.  
public static final int VIEW_MODE_ADDRESSCARD       = 9;

     // These are the bit masks used in EngCreateAddress()'s 'flags' arg,
     // and in 'nCONTACT_TYPE'.  

public static final int CONTACT_TYPE_PERSON        = 0x0001;
public static final int CONTACT_TYPE_GROUP         = 0x0002;
public static final int CONTACT_TYPE_RESOURCE      = 0x0004;
public static final int CONTACT_TYPE_ORGANIZATION  = 0x0008;
/**
 * The sum is 1 + 2 + 4 + 8 = 15, or 0x000F, the mask of every contact type. For example, flags of
 * 0x0005 mean person and resource, and (flags & ALL_CONTACT_TYPE) strips any other bits.
 */
public static final int ALL_CONTACT_TYPE           = (CONTACT_TYPE_PERSON+CONTACT_TYPE_GROUP+CONTACT_TYPE_RESOURCE+CONTACT_TYPE_ORGANIZATION);

     // Values for 'Mime*EncChar'.  

public static final int MIME_ENCODING_SYSTEM                  = 1;
/**
 * The encoding codes leave gaps, with no entries for 4, 5, 10 and others. Treat them as discrete
 * keys: do not loop over a range of them or use them directly as dense array indexes.
 */
public static final int MIME_ENCODING_ISO                     = 2;
public static final int MIME_ENCODING_UTF8                    = 3;

public static final int MIME_ENCODING_ARABIC_ISO8859_6        = 6;
public static final int MIME_ENCODING_ARABIC_WIN1256          = 7;
public static final int MIME_ENCODING_BALTIC_ISO8859_4        = 8;
public static final int MIME_ENCODING_BALTIC_WIN1257          = 9;
public static final int MIME_ENCODING_CENTRAL_EURO_ISO8859_2  = 11;
public static final int MIME_ENCODING_CENTRAL_EURO_WIN1250    = 12;
public static final int MIME_ENCODING_CHINESE_SIMP_GB2312     = 13;
public static final int MIME_ENCODING_CHINESE_TRAD_BIG5       = 15;
public static final int MIME_ENCODING_CYRILLIC_ISO8859_5      = 17;
public static final int MIME_ENCODING_CYRILLIC_KOI8_R         = 18;
public static final int MIME_ENCODING_CYRILLIC_KOI8_U         = 19;
public static final int MIME_ENCODING_HEBREW_ISO8859_8        = 24;
public static final int MIME_ENCODING_HEBREW_WIN1255          = 27;
public static final int MIME_ENCODING_JAPANESE_ISO2022JP      = 29;
public static final int MIME_ENCODING_JAPANESE_SHIFTJIS       = 30;
public static final int MIME_ENCODING_KOREAN_EUC              = 32;
public static final int MIME_ENCODING_THAI_WIN874             = 33;
public static final int MIME_ENCODING_TURKISH_ISO8859_9       = 34;
public static final int MIME_ENCODING_TURKISH_WIN1254         = 35;
public static final int MIME_ENCODING_WESTERN_EURO_ISO8859_15 = 39;
public static final int MIME_ENCODING_WESTERN_EURO_WIN1252    = 40;
public static final int MIME_ENCODING_WESTERN_EURO_ISO8859_1  = 41;


     // This defines the nav bar colour scheme color values, used for
     // THEME_INFO.nColorScheme field.  

public static final int GW_NAV_BAR_CS_BLUE           = 1;
/**
 * Each light variant equals its plain colour plus 3, so BLUE 1 pairs with LT_BLUE 4 and SILVER 3
 * with LT_SILVER 6.
 */
public static final int GW_NAV_BAR_CS_GREEN          = 2;
public static final int GW_NAV_BAR_CS_SILVER         = 3;
public static final int GW_NAV_BAR_CS_LT_BLUE        = 4;
public static final int GW_NAV_BAR_CS_LT_GREEN       = 5;
public static final int GW_NAV_BAR_CS_LT_SILVER      = 6;

     // This defines all the colour elements that are not part of the Outlook theme.
public static final int CLR_NAV_HEADER_BACK_TOP_START        = 0;
/**
 * The colour element indexes run without gaps from 0 through 35, so a table indexed by them needs
 * 36 slots. A new element must take 36 or later, since reusing a number would overwrite an
 * existing entry.
 */
public static final int CLR_NAV_HEADER_BACK_TOP_END          = 1;
public static final int CLR_NAV_HEADER_BACK_BOTTOM_START     = 2;
public static final int CLR_NAV_HEADER_BACK_BOTTOM_END       = 3;

public static final int CLR_NAV_HEADER_SEL_START             = 4;
public static final int CLR_NAV_HEADER_SEL_END               = 5;
public static final int CLR_NAV_HEADER_SEL_BORDER            = 6;
public static final int CLR_NAV_HEADER_HILITE_START          = 7;
public static final int CLR_NAV_HEADER_HILITE_END            = 8;
public static final int CLR_NAV_HEADER_HILITE_BORDER         = 9;
public static final int CLR_NAV_HEADER_TEXT                  = 10;
public static final int CLR_NAV_HEADER_SEPARATOR             = 11;

public static final int CLR_NAV_HEADER_TOOLBAR_TEXT              = 12;
public static final int CLR_NAV_HEADER_TOOLBAR_BACK              = 13;

public static final int CLR_NAV_HEADER_TOOLBAR_HOT               = 14;
public static final int CLR_NAV_HEADER_TOOLBAR_BTN_HILITE        = 15;
public static final int CLR_NAV_HEADER_TOOLBAR_BTN_START         = 16;
public static final int CLR_NAV_HEADER_TOOLBAR_BTN_END           = 17;
public static final int CLR_NAV_HEADER_TOOLBAR_BTN_OUTLINE       = 18;
public static final int CLR_NAV_HEADER_TOOLBAR_BTN_SHADE_VERT    = 19;
public static final int CLR_NAV_HEADER_TOOLBAR_BTN_SHADE_HORIZ1  = 20;
public static final int CLR_NAV_HEADER_TOOLBAR_BTN_SHADE_HORIZ2  = 21;
public static final int CLR_NAV_HEADER_TOOLBAR_BTN_DROPDOWN_LINE1= 22;
public static final int CLR_NAV_HEADER_TOOLBAR_BTN_DROPDOWN_LINE2= 23;

// These colors must be set based on the user's theme.
public static final int CLR_HEADER_HOT_EDGE                  = 24;
public static final int CLR_HEADER_HOT_BACKGROUND            = 25;

public static final int CLR_PANEL_HEADER_BACK                = 26;
public static final int CLR_PANEL_HEADER_TEXT                = 27;
public static final int CLR_PANEL_HEADER_BACK_SEL            = 28;
public static final int CLR_PANEL_HEADER_TEXT_SEL            = 29;

public static final int CLR_NAV_PANEL_BACK                   = 30;

public static final int CLR_HEADER_BACK                      = 31;
public static final int CLR_HEADER_TEXT                      = 32;

//----------these colors need to be set based on the user's selection
public static final int CLR_NAV_CHECKLIST_BACK               = 33;
/**
 * These three close the colour index range at 33, 34 and 35.
 */
public static final int CLR_NAV_HEADER_BACK                  = 34;
public static final int CLR_NAV_HEADER_HIGHLIGHTED_TEXT      = 35;


     // Constants of 'iclhFILTER_TYPES'.  

public static final int FILTER_TYPE_BOX                     = 0;
/**
 * The filter types are consecutive codes starting at 0, compared with ==.
 */
public static final int FILTER_TYPE_ADDR_BOOK               = 1;
public static final int FILTER_TYPE_PERSONAL_ADDRESS_BOOK   = 2;

     // Levels of message status tracking available for Internet send with
     // status tracking stored in CGSI_INTERNET_STATUS_TRACKING or with
     // EngCreateInternetSSTEngine() function

public static final int STATUS_TRACKING_NONE                    =0; 
/**
 * The tracking levels rise from 0 (none) to 3 (all) in the order declared.
 */
public static final int STATUS_TRACKING_DELIVERED               =1;
public static final int STATUS_TRACKING_DELIVERED_AND_OPENED    =2;
public static final int STATUS_TRACKING_ALL                     =3;

// Options for Internet send with status tracking stored in
// CGSI_INTERNET_STATUS_TRACKING or with EngCreateInternetSSTEngine()
// function

public static final int INTERNET_STATUS_TRACKING_NO_DELIVER_CONFIRMATION = 0;

/**
 * These options use 0, 1 and 3, and 2 has no name. Compare them as exact values rather than
 * assuming the set is contiguous or ordered.
 */
public static final int INTERNET_STATUS_TRACKING_DELIVER_CONFIRMATION = 1;

public static final int INTERNET_STATUS_TRACKING_DELIVER_TO_INBOX = 3;
}

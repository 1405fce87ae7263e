/*
 * Gives each Folder.FOLDER_TYPE_ code a named constant so callers can work with folder kinds as an
 * enum instead of raw ints. Every constant overrides getValue to return its matching Folder code,
 * and getEnum maps the same codes back to constants, so getEnum(t.getValue()) yields t whenever
 * the Folder codes are distinct. The enum holds no state; both directions depend only on the
 * constants declared in Folder.
 */
package com.novell.gw.jclient.api.enums;

import com.novell.gw.folder.Folder;

/**
 * Declaration order has no effect on the codes, since each constant returns a Folder field rather
 * than its ordinal; reordering constants leaves getValue and getEnum unchanged but changes
 * ordinal() and the order of values().
 */
public enum FolderType {
    NORMAL {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_NORMAL;
        }
    },
    QUERY {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_QUERY;
        }
    },
    USER {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_USER;
        }
    },
    UNIVERSAL {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_UNIVERSAL;
        }
    },
    TRASH {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_TRASH;
        }
    },
    CALENDAR {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_CALENDAR;
        }
    },
    CABINET {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_CABINET;
        }
    },
    WORK_IN_PROGRESS {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_WORK_IN_PROGRESS;
        }
    },
    DOCUMENTS {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_DOCUMENTS;
        }
    },
    IMAP {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_IMAP;
        }
    },
    NNTP_SERVER {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_NNTP_SERVER;
        }
    },
    NNTP_NEWSGROUP {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_NNTP_NEWSGROUP;
        }
    },
    OUTBOX {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_OUTBOX;
        }
    },
    CHECKLIST {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_CHECKLIST;
        }
    },
    CONTACTS {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_CONTACTS;
        }
    },
    JUNKMAIL {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_JUNKMAIL;
        }
    },
    CALENDAR_SUBSCRIBE {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_CALENDAR_SUBSCRIBE;
        }
    },
    USER_CONTACTS {
        @Override
        public int getValue() {
            return Folder.FOLDER_TYPE_USER_CONTACTS;
        }
    };

    /**
     * Abstract so that every constant must supply its own code; a new constant that leaves out the
     * override will not compile.
     */
    public abstract int getValue();

    /**
     * Tests the eighteen codes one by one in declaration order and returns at the first equal one,
     * so a lookup costs up to eighteen comparisons and an earlier constant shadows a later one
     * with the same code.
     */
    public static FolderType getEnum(int value) {
        if (value == Folder.FOLDER_TYPE_NORMAL) return FolderType.NORMAL;
        if (value == Folder.FOLDER_TYPE_QUERY) return FolderType.QUERY;
        if (value == Folder.FOLDER_TYPE_USER) return FolderType.USER;
        if (value == Folder.FOLDER_TYPE_UNIVERSAL) return FolderType.UNIVERSAL;
        if (value == Folder.FOLDER_TYPE_TRASH) return FolderType.TRASH;
        if (value == Folder.FOLDER_TYPE_CALENDAR) return FolderType.CALENDAR;
        if (value == Folder.FOLDER_TYPE_CABINET) return FolderType.CABINET;
        if (value == Folder.FOLDER_TYPE_WORK_IN_PROGRESS) return FolderType.WORK_IN_PROGRESS;
        if (value == Folder.FOLDER_TYPE_DOCUMENTS) return FolderType.DOCUMENTS;
        if (value == Folder.FOLDER_TYPE_IMAP) return FolderType.IMAP;
        if (value == Folder.FOLDER_TYPE_NNTP_SERVER) return FolderType.NNTP_SERVER;
        if (value == Folder.FOLDER_TYPE_NNTP_NEWSGROUP) return FolderType.NNTP_NEWSGROUP;
        if (value == Folder.FOLDER_TYPE_OUTBOX) return FolderType.OUTBOX;
        if (value == Folder.FOLDER_TYPE_CHECKLIST) return FolderType.CHECKLIST;
        if (value == Folder.FOLDER_TYPE_CONTACTS) return FolderType.CONTACTS;
        if (value == Folder.FOLDER_TYPE_JUNKMAIL) return FolderType.JUNKMAIL;
        if (value == Folder.FOLDER_TYPE_CALENDAR_SUBSCRIBE) return FolderType.CALENDAR_SUBSCRIBE;
        if (value == Folder.FOLDER_TYPE_USER_CONTACTS) return FolderType.USER_CONTACTS;

        
        // Reached when the value matches none of the Folder codes, for example a code present in
        // Folder but not in this list; the message carries the rejected number.
        throw new IllegalArgumentException("Illegal value: " + value);
    }
}

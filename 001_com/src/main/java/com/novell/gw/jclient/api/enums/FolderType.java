package com.novell.gw.jclient.api.enums;

/**
 * Folder kind as a sparse int code. 1 to 3, 5, 8, 11, 14, 15, 17 to 19, 21 and 22 are unused, and
 * getEnum throws IllegalArgumentException for them.
 */
public enum FolderType {
    NORMAL {
        @Override
        public int getValue() {
            return 0;
        }
    },
    QUERY {
        @Override
        public int getValue() {
            return 4;
        }
    },
    USER {
        @Override
        public int getValue() {
            return 6;
        }
    },
    UNIVERSAL {
        @Override
        public int getValue() {
            return 7;
        }
    },
    TRASH {
        @Override
        public int getValue() {
            return 9;
        }
    },
    CALENDAR {
        @Override
        public int getValue() {
            return 10;
        }
    },
    CABINET {
        @Override
        public int getValue() {
            return 12;
        }
    },
    WORK_IN_PROGRESS {
        @Override
        public int getValue() {
            return 13;
        }
    },
    DOCUMENTS {
        @Override
        public int getValue() {
            return 16;
        }
    },
    IMAP {
        @Override
        public int getValue() {
            return 20;
        }
    },
    NNTP_SERVER {
        @Override
        public int getValue() {
            return 23;
        }
    },
    NNTP_NEWSGROUP {
        @Override
        public int getValue() {
            return 24;
        }
    },
    OUTBOX {
        @Override
        public int getValue() {
            return 25;
        }
    },
    CHECKLIST {
        @Override
        public int getValue() {
            return 26;
        }
    },
    CONTACTS {
        @Override
        public int getValue() {
            return 27;
        }
    },
    JUNKMAIL {
        @Override
        public int getValue() {
            return 28;
        }
    },
    CALENDAR_SUBSCRIBE {
        @Override
        public int getValue() {
            return 29;
        }
    },
    USER_CONTACTS {
        @Override
        public int getValue() {
            return 30;
        }
    };

    /**
     * Each constant fixes its own code, so constants can be reordered without changing stored
     * values. The ordinal is not the code.
     */
    public abstract int getValue();

    /**
     * Every constant needs a matching line here. A constant added without one makes its own code
     * fail the lookup with IllegalArgumentException.
     */
    public static FolderType getEnum(int value) {
        if (value == 0) return FolderType.NORMAL;
        if (value == 4) return FolderType.QUERY;
        if (value == 6) return FolderType.USER;
        if (value == 7) return FolderType.UNIVERSAL;
        if (value == 9) return FolderType.TRASH;
        if (value == 10) return FolderType.CALENDAR;
        if (value == 12) return FolderType.CABINET;
        if (value == 13) return FolderType.WORK_IN_PROGRESS;
        if (value == 16) return FolderType.DOCUMENTS;
        if (value == 20) return FolderType.IMAP;
        if (value == 23) return FolderType.NNTP_SERVER;
        if (value == 24) return FolderType.NNTP_NEWSGROUP;
        if (value == 25) return FolderType.OUTBOX;
        if (value == 26) return FolderType.CHECKLIST;
        if (value == 27) return FolderType.CONTACTS;
        if (value == 28) return FolderType.JUNKMAIL;
        if (value == 29) return FolderType.CALENDAR_SUBSCRIBE;
        if (value == 30) return FolderType.USER_CONTACTS;

        
        throw new IllegalArgumentException("Illegal value: " + value);
    }
}

package com.novell.gw.jclient.api.enums;

/**
 * Constants are not listed in code order, and no constant's ordinal equals its code. Use getValue
 * and getEnum, which throws for any code outside 0 to 3.
 */
public enum FolderCalSubscribe {
    COMPLETE {
        @Override
        public int getValue() {
            return 2;
        }
    },
    DORMANT {
        @Override
        public int getValue() {
            return 0;
        }
    },
    ERROR {
        @Override
        public int getValue() {
            return 3;
        }
    },
    INPROGRESS {
        @Override
        public int getValue() {
            return 1;
        }
    };
    
    public abstract int getValue();

    public static FolderCalSubscribe getEnum(int value) {
        if (value == 2) return FolderCalSubscribe.COMPLETE;
        if (value == 0) return FolderCalSubscribe.DORMANT;
        if (value == 3) return FolderCalSubscribe.ERROR;
        if (value == 1) return FolderCalSubscribe.INPROGRESS;
        
        throw new IllegalArgumentException("Illegal value: " + value);
    }
}

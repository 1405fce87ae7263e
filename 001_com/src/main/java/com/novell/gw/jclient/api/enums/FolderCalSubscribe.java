/*
 * Maps four calendar-subscription states to int codes held in Folder; getValue returns a
 * constant's code and getEnum turns a code back into a constant.
 */
package com.novell.gw.jclient.api.enums;

import com.novell.gw.folder.Folder;

public enum FolderCalSubscribe {
    COMPLETE {
        @Override
        public int getValue() {
            return Folder.CAL_SUBSCRIBE_COMPLETE;
        }
    },
    DORMANT {
        @Override
        public int getValue() {
            return Folder.CAL_SUBSCRIBE_DORMANT;
        }
    },
    ERROR {
        @Override
        public int getValue() {
            return Folder.CAL_SUBSCRIBE_ERROR;
        }
    },
    INPROGRESS {
        @Override
        public int getValue() {
            return Folder.CAL_SUBSCRIBE_INPROGRESS;
        }
    };
    
    public abstract int getValue();

    /**
     * The first Folder code that equals the value wins, so the order of these checks decides the
     * result if two codes coincide; no match throws IllegalArgumentException with the value in the
     * message.
     */
    public static FolderCalSubscribe getEnum(int value) {
        if (value == Folder.CAL_SUBSCRIBE_COMPLETE) return FolderCalSubscribe.COMPLETE;
        if (value == Folder.CAL_SUBSCRIBE_DORMANT) return FolderCalSubscribe.DORMANT;
        if (value == Folder.CAL_SUBSCRIBE_ERROR) return FolderCalSubscribe.ERROR;
        if (value == Folder.CAL_SUBSCRIBE_INPROGRESS) return FolderCalSubscribe.INPROGRESS;
        
        throw new IllegalArgumentException("Illegal value: " + value);
    }
}

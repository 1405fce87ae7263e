package com.novell.gw.jclient.api.enums;

/**
 * Progress of a busy search for one recipient; the values are the engine's BusySearchRecipientResult.BUSYSEARCH_USERSTATUS_* codes.
 */
public enum BusySearchRecipientResultUserstatus {
    COMPLETE_FULL(0), COMPLETE_LIMITED(1), FAILED(2), STILLWORKING(3);

    private final int value;

    private BusySearchRecipientResultUserstatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static BusySearchRecipientResultUserstatus getEnum(int value) {
        for (BusySearchRecipientResultUserstatus e : values())
            if (e.value == value)
                return e;
        throw new IllegalArgumentException("Illegal value: " + value);
    }
}

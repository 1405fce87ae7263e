/*
 * Converts between the engine's download state codes and constants. Only the codes 0, 1 and 2 are
 * valid.
 */
package com.novell.gw.jclient.api.enums;

/**
 * Download state of an attachment; the values are the engine's Attachment.DOWNLOAD_STATE_* codes.
 */
public enum AttachmentDownloadState {
    DOWNLOADED(0), NOT_DOWNLOADED(1), QUEUED_FOR_DOWNLOAD(2);

    private final int value;

    private AttachmentDownloadState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans the three constants in order. An unknown code, such as 3 or -1, throws
     * IllegalArgumentException and never returns null.
     */
    public static AttachmentDownloadState getEnum(int value) {
        for (AttachmentDownloadState e : values())
            if (e.value == value)
                return e;
        throw new IllegalArgumentException("Illegal value: " + value);
    }
}

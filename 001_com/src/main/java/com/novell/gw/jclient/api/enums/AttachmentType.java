/*
 * Converts between the engine's attachment type codes and constants. The valid codes run without
 * gaps from 0 to 6.
 */
package com.novell.gw.jclient.api.enums;

/**
 * Kind of an attachment; the values are the engine's Attachment.ATTACHED_TYPE_* codes.
 */
public enum AttachmentType {
    NONE(0), FILE(1), MESSAGE_BODY(2), OLE(3), MESSAGE(4), DOCUMENT(5), MIME_EMBEDDED(6);

    private final int value;

    private AttachmentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans the seven constants. A code outside 0 to 6 throws IllegalArgumentException, unlike
     * enums here that fall back to a default.
     */
    public static AttachmentType getEnum(int value) {
        for (AttachmentType e : values())
            if (e.value == value)
                return e;
        throw new IllegalArgumentException("Illegal value: " + value);
    }
}

package com.novell.gw.jclient.api.enums;

/**
 * State of a category record in a category list; the values are the engine's CategoryList.GW_CAT_RECORD_STATUS_TYPE_* codes.
 */
public enum CategoryListRecordStatusType {
    NONE(0), ADD(1), REMOVE(2);

    private final int value;

    private CategoryListRecordStatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CategoryListRecordStatusType getEnum(int value) {
        for (CategoryListRecordStatusType e : values())
            if (e.value == value)
                return e;
        throw new IllegalArgumentException("Illegal value: " + value);
    }
}

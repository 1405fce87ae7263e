/*
 * Converts between the engine's integer addressable codes and constants. The codes are sparse, so
 * only 2, 5, 6 and 7 map to a constant.
 */
package com.novell.gw.jclient.api.enums;

/**
 * Kind of an addressable; the values are the engine's Addressable.TYPE_* codes.
 */
public enum AddressableType {
    SYSTEM_GROUP(2), RESOURCE(5), USER(6), PERSONAL_GROUP(7);

    private final int value;

    private AddressableType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans all four constants. Any other code, such as 3, throws IllegalArgumentException and
     * never returns null.
     */
    public static AddressableType getEnum(int value) {
        for (AddressableType e : values())
            if (e.value == value)
                return e;
        throw new IllegalArgumentException("Illegal value: " + value);
    }
}

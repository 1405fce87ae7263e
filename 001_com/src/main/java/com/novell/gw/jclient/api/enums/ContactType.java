package com.novell.gw.jclient.api.enums;

/**
 * Kind of address book contact; the values are the engine's Contact.TYPE_* codes.
 */
public enum ContactType {
    USER(0), GROUP(1), RESOURCE(2), ORGANIZATION(3);

    private final int value;

    private ContactType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

package com.novell.gw.jclient.api.enums;

/**
 * Which folder display settings a data store lists; the values are the engine's DataStore.DS_SUBTYPE_* codes.
 */
public enum DataStoreDisplaySettingsSubtype {
    NORMAL(0), CONTACTS(1);

    private final int value;

    private DataStoreDisplaySettingsSubtype(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

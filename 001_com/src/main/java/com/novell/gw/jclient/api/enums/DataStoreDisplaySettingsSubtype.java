package com.novell.gw.jclient.api.enums;

import com.novell.gw.engine.DataStore;

/**
 * Which folder display settings a data store lists; the values are the engine's DataStore.DS_SUBTYPE_* codes.
 */
public enum DataStoreDisplaySettingsSubtype {
    NORMAL(DataStore.DS_SUBTYPE_NORMAL), CONTACTS(DataStore.DS_SUBTYPE_CONTACTS);

    private final int value;

    private DataStoreDisplaySettingsSubtype(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

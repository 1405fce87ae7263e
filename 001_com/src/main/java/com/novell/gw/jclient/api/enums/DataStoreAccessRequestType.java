package com.novell.gw.jclient.api.enums;

/**
 * Access request passed to IDataStore.checkAccess; the values are the engine's DataStore.ACCESS_REQUEST_TYPE_* codes.
 */
public enum DataStoreAccessRequestType {
    ITEM_CREATE(1), ITEM_DELETE(2), EDIT_PREFS(7), EDIT_RULES(8);

    private final int value;

    private DataStoreAccessRequestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

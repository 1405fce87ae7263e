package com.novell.gw.jclient.api.enums;

import com.novell.gw.engine.DataStore;

/**
 * Access request passed to IDataStore.checkAccess; the values are the engine's DataStore.ACCESS_REQUEST_TYPE_* codes.
 */
public enum DataStoreAccessRequestType {
    ITEM_CREATE(DataStore.ACCESS_REQUEST_TYPE_ITEM_CREATE), ITEM_DELETE(DataStore.ACCESS_REQUEST_TYPE_ITEM_DELETE), EDIT_PREFS(DataStore.ACCESS_REQUEST_TYPE_EDIT_PREFS), EDIT_RULES(DataStore.ACCESS_REQUEST_TYPE_EDIT_RULES);

    private final int value;

    private DataStoreAccessRequestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

package com.novell.gw.jclient.application.actions;

/**
 * Data of command and event 800: the store the client switched to (0 the user's own store,
 * 1 an archive, 2 a backup) and the id of its data store.
 */
public class StorageMode
{
    private final int mode;
    private final String dataStoreID;

    public StorageMode(int mode, String dataStoreID)
    {
        this.mode = mode;
        this.dataStoreID = dataStoreID;
    }

    public boolean isNormal() { return mode == 0; }

    public boolean isArchive() { return mode == 1; }

    public boolean isBackup() { return mode == 2; }

    public String getDataStoreID() { return dataStoreID; }
}

/*
 * Wraps a native group-header item value. The static factory rejects zero. getId fetches the
 * native id and caches it. getValue reads one column for a given folder. dispose frees the native
 * item once and zeroes the value, so later dispose calls do nothing.
 */
package com.novell.gw.engine;

import com.novell.gw.folder.Folder;

public class GroupHeader
extends Item
{
    private native static void dispose(int pGWItem);

    private native int getId(int pGWItem);
    private native String getValue(int pGWItem, int iColumn, int pFolder);

    private int	   pGWItem = 0;
    private int    drn = 0;

    public GroupHeader()
    {
    }

    protected GroupHeader(int pGWItem)
    {
        this.pGWItem = pGWItem;
    }

    protected static GroupHeader create(int pGWItem)
    {
        if (pGWItem == 0) {
            throw new NullPointerException();
        }

        return new GroupHeader(pGWItem);
    }  

    protected int getPointer()
    {
        return pGWItem;
    }

    public int getId() {
        // Zero means the id has not been fetched yet, so a native id of 0 is queried again on
        // every call.
        if (drn == 0) {
            drn = getId(pGWItem);
        }
        return drn;
    }

    public String getValue(int iColumn, Folder folder) {
        return getValue(pGWItem, iColumn, folder.getPointer());
    }

    public void dispose() {
        if (pGWItem != 0) {
            dispose(pGWItem);
            pGWItem = 0;
        }
    }
}

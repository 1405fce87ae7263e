/*
 * Queries which kinds of access are held: add, delete, read, write, and a combined check for all
 * of them.
 */
package com.novell.gw.ds;

public interface Rights
{
    public boolean hasAddRights();

    public boolean hasDeleteRights();

    public boolean hasReadRights();

    public boolean hasWriteRights();

    public boolean hasAllRights();
}

// end of file

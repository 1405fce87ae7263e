package com.novell.gw.admin.view;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * An object of the view: its record number (DRN) in the directory and its object entry.
 */
class GWObjectInfo
{
    final int drn;
    final ObjectEntry oe;

    GWObjectInfo(int drn, ObjectEntry oe)
    {
        this.drn = drn;
        this.oe = oe;
    }
}

// Plain stand-in of the console host's API: gives the text a VList shows for an entry.
package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.ObjectEntry;

public interface VListEntryTextSnapin
{
    String getName(ObjectEntry entry);
}

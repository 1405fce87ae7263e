// Plain stand-in of the console host's API: the owner of a VList, told while the list is loading.
package com.novell.application.console.util.vlist;

public interface VListActivitySnapin
{
    void setBusy(boolean busy);
}

// Plain stand-in of the console host's API: an enumeration of object entries that can also step back.
package com.novell.application.console.snapin;

public interface BrowserObjectEntryEnumeration extends ObjectEntryEnumeration
{
    ObjectEntry previous() throws SnapinException;
}

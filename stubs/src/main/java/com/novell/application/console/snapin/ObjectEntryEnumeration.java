// Plain stand-in of the console host's API: an enumeration of object entries.
package com.novell.application.console.snapin;

import java.util.Enumeration;

public interface ObjectEntryEnumeration extends Enumeration
{
    ObjectEntry next();
}

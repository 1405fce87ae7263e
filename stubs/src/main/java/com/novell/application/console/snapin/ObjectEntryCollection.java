// Plain stand-in of the console host's API: a set of selected object entries.
package com.novell.application.console.snapin;

public interface ObjectEntryCollection
{
    ObjectEntryEnumeration elements();
    ObjectEntry getFirstElement();
    boolean hasMultipleElements();
    boolean hasSingleElement();
    boolean hasSomeElements();
    boolean hasNoElements();
}

// Plain stand-in of the console host's API: a snap-in that gives the icons of objects.
package com.novell.application.console.snapin;

import javax.swing.Icon;

public interface DisplayIconSnapin extends Snapin
{
    Icon getDisplayIcon(ObjectEntry entry);
    Icon getDisplayIcon(String category, String typeName);
    boolean doesIconChangePerEntry(ObjectType type);
}

// Plain stand-in of the console host's API: a snap-in that adds one page to an object's property book.
package com.novell.application.console.snapin;

import java.awt.Component;

public interface PageSnapin extends Snapin
{
    String getTabName();
    String getTabID();
    String getMenuName();
    Component getPage();
    boolean canSave();
    boolean saveData();
    boolean hasHelp();
    void showHelp();
    void setActive(boolean active);
    boolean killActive();
}

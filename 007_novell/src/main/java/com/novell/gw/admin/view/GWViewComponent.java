package com.novell.gw.admin.view;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;

import java.awt.Point;

import javax.swing.JPanel;

/**
 * A way of showing the objects of GWView (the list view or the detail view); GWView switches
 * between them and drives the current one through these methods.
 */
abstract class GWViewComponent extends JPanel
{
    public abstract ObjectEntryCollection getSelectedObjects();

    public abstract ObjectEntry getOeAtPointForExecution(Point p);

    public abstract void showPopupAtPoint(Point p);

    public abstract void setUserSort(int sort);

    public abstract void setFilter(String filter);

    public abstract void setContext(ObjectEntry oe);

    public abstract void refresh();

    public abstract void setFocusState(boolean focus);

    public abstract void shutdown();
}

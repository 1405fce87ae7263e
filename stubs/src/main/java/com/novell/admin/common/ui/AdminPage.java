// Plain stand-in of the console host's API: the panel of a property-book page over one directory object.
package com.novell.admin.common.ui;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

public abstract class AdminPage extends JPanel
{
    public Shell shell;
    protected AdminPageSnapin pageSnapin;
    protected PropertyBook propertyBook;
    protected NSObject nsObj;

    public AdminPage(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj)
    {
        shell = info.getShell();
        this.pageSnapin = pageSnapin;
        this.nsObj = nsObj;
        if (info.getSnapinContext() instanceof PageSnapinContext)
            propertyBook = ((PageSnapinContext)info.getSnapinContext()).getPropertyBook();
        setBackground(uicommon.bgColor);
    }

    private boolean laidOut;

    /** Builds the controls, once the subclass is fully constructed. */
    protected void layoutControls() { }

    /** Adapts the controls to the user's rights on the object. */
    protected void checkRights() { }

    /** Fills the controls with the object's values. */
    protected void readData() { }

    /** The controls are built and filled when the page first goes on screen. */
    public void addNotify()
    {
        if (!laidOut) {
            laidOut = true;
            layoutControls();
            checkRights();
            readData();
        }
        super.addNotify();
    }

    /** Writes the page's values back; false stops the save. */
    public abstract boolean saveData();

    /** Puts the focus on the page's first field. */
    public void fixFocus()
    {
        Component c = first(this);
        if (c != null)
            c.requestFocusInWindow();
    }

    private static Component first(Container parent)
    {
        for (Component c : parent.getComponents()) {
            if (c.isFocusable() && c.isEnabled() && c.isVisible() && !(c instanceof Container && ((Container)c).getComponentCount() > 0))
                return c;
            if (c instanceof Container) {
                Component f = first((Container)c);
                if (f != null)
                    return f;
            }
        }
        return null;
    }
}

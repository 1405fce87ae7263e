// Plain stand-in of the console host's API: a property-book page over one directory object: reads the object's details, shows the panel a subclass makes.
package com.novell.admin.common.snapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Component;

/**
 * initSnapin loads the first context object's details through its AdminNamespace, failing on a
 * non-page context, a missing or non-admin entry, an error or null details. Until a subclass sets
 * thePanel, getPage gives null and saveData true.
 */
public class AdminPageSnapin implements PageSnapin
{
    protected InitSnapinInfo info;
    protected Shell shell;
    protected NSObject nsObj;
    protected AdminPage thePanel;
    protected String tabName = "";
    protected String menuName = "";
    protected String snapin_name = "";
    protected String snapin_description = "";

    /** Reads the details of the book's object; false when there are none. */
    public boolean initSnapin(InitSnapinInfo info)
    {
        this.info = info;
        shell = info.getShell();
        if (!(info.getSnapinContext() instanceof PageSnapinContext))
            return false;
        ObjectEntry oe = ((PageSnapinContext)info.getSnapinContext()).getObjectCollection().getFirstElement();
        if (oe == null || !(oe.getNamespace() instanceof AdminNamespace))
            return false;
        try {
            nsObj = ((AdminNamespace)oe.getNamespace()).getDetails(oe);
        } catch (SPIException e) {
            return false;
        }
        return nsObj != null;
    }

    public void shutdownSnapin() { }
    public String getSnapinName() { return snapin_name; }
    public String getSnapinDescription() { return snapin_description; }
    public String getTabName() { return tabName; }
    public String getTabID() { return getClass().getName(); }
    public String getMenuName() { return menuName; }
    public Component getPage() { return thePanel; }
    public boolean canSave() { return true; }
    public boolean saveData() { return thePanel == null || thePanel.saveData(); }
    public boolean hasHelp() { return false; }
    public void showHelp() { }
    public void setActive(boolean active) { if (active && thePanel != null) thePanel.fixFocus(); }
    public boolean killActive() { return true; }
}

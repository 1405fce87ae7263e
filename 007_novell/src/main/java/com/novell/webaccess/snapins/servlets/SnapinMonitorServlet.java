package com.novell.webaccess.snapins.servlets;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;
import com.novell.webaccess.snapins.common.ConfigFile;

public class SnapinMonitorServlet extends com.novell.webaccess.snapins.servlets.SnapinServlet
{
    // Constants and global variables
    protected PropertyBook m_thePropBook;
    protected NDSNamespace m_namespace;
    protected ObjectEntry  m_theObject;
    protected NSObject     m_nsObj;
    private Shell m_shell; // Snapin Shell
    private static boolean m_initDbOk = false;
    public static ConfigFile m_webaccFile = null;
    public static ConfigFile m_webpubFile = null;
    public static ConfigFile m_spellerFile = null;

    public SnapinMonitorServlet()
    {
        super();
    }

    /**
    * This function is where we will create all of our management snapins.  If
    * not overridden by the user, the getSnapins() function of the parent
    * class will be used
    *
    * @param scope - not used
    * @param context - snapincontext, used to get PropertyBook.
    * @return An array of snapins
    */
    public Snapin[] getSnapins(Scope scope, SnapinContext context)
    {
        Snapin[] mySnaps = null;

        // Set before super.getSnapins, which builds SnapinServletBase from these values. Timeout,
        // security and logout URL are enabled, file upload path and admin access are disabled, and
        // the panel height is 195 instead of 240.
        filterFields(true, true, false, true, false, 195);

        mySnaps = super.getSnapins(scope, context);

        if (m_applType == null) {
            return null;
        }

        // Only Monitor applications get these pages. Every other type gets null.
        if (m_applType.toString().equals("GroupWise Monitor Application")) {
        }
        else {
            return null;
        }

        return mySnaps;
    }

    /** The pages are offered; getSnapins decides by the application's type, as in the sibling classes. */
    public boolean doSnapinsExist(Scope scope, SnapinContext context) {
        return true;
    }
}

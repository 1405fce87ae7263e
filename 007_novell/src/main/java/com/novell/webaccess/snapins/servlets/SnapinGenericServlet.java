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

/**
 * Supplies pages only for application types other than the four named below.
 */
public class SnapinGenericServlet extends com.novell.webaccess.snapins.servlets.SnapinServlet {
    // Constants and global variables
    protected PropertyBook                  m_thePropBook;
    /**
     * These fields hide the same-named fields of SnapinServlet. The base getSnapins fills the base
     * copies, not these.
     */
    protected NDSNamespace                  m_namespace;
    protected ObjectEntry                   m_theObject;
    protected NSObject                      m_nsObj;
    private Shell                           m_shell;
    private static boolean                  m_initDbOk = false;
    public  static ConfigFile               m_webaccFile = null;
    public  static ConfigFile               m_webpubFile = null;
    public  static ConfigFile               m_spellerFile = null;

    public SnapinGenericServlet() {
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
    public Snapin[] getSnapins( Scope scope, SnapinContext context ) {
        Snapin[] mySnaps = null;

        // This must be set before super.getSnapins, which reads it when building
        // SnapinServletServices.
        defProviderNeeded(true);
        mySnaps = super.getSnapins(scope, context);

        // Null when the base could not read an ndaApplicationType.
        if (m_applType == null) {
            return null;
        }

        // Add the appropriate pages depending on what application we are
        // administering.
        if (m_applType.toString().equals("GroupWise WebAccess Application") || //NOI18N
                m_applType.toString().equals("GroupWise Monitor Application") || //NOI18N
                m_applType.toString().equals("Novell Speller Application") || //NOI18N
                m_applType.toString().equals("GroupWise WebPublisher Application")) //NOI18N
        {
            return null;
        }

        return mySnaps;
    }

    /** The pages are offered; getSnapins decides by the application's type, as in the sibling classes. */
    public boolean doSnapinsExist(Scope scope, SnapinContext context) {
        return true;
    }
}

package com.novell.webaccess.snapins.servlets;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DynamicSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;

/**
 * This is a DynamicSnapin base class.  It creates the associated page
 * snapins directly off of this snapin.  Any servlets related snapins
 * should be dynamic in nature and can then be registered off of this
 * snapin's table.
 */
public class SnapinServlet implements DynamicSnapin {
    // Constants and global variables
    protected PropertyBook m_thePropBook;
    protected NDSNamespace m_namespace;
    protected ObjectEntry  m_theObject;
    protected NSObject     m_nsObj;
    protected ObjectAttribute m_applType;
    protected ObjectAttribute  m_cfgFilePath;
    private Shell m_shell; // Snapin Shell
    private static final int DEFAULT_HEIGHT = 240;
    private static boolean sm_initDbOk = false;
    /**
     * These flags are passed to the page snapins when getSnapins runs. Subclasses change them
     * through filterFields or defProviderNeeded before calling it.
     */
    protected boolean m_timeout = true, m_security = true, m_fop = true, m_lourl = true, m_eaa = true;
    protected boolean m_defProviderNeeded = false;
    protected boolean m_spellerCase = false;
    /**
     * Defaults to 240 unless filterFields supplies another height.
     */
    protected int m_panelHeight = DEFAULT_HEIGHT;

    public SnapinServlet() {
        super();
    }

    /**
     * Removes the file-system trustee page from every ndaWebAccessApplication object.
     */
    public boolean initSnapin(InitSnapinInfo info)
    {
        // Initialize the shell variable
        m_shell = info.getShell();

        // Hide the file system trustee page for application objects
        m_shell.excludePage( NDSNamespace.name,
                             "ndaWebAccessApplication",
                             "com.novell.admin.fssnapins.TrusteeFileSystemSnapin");

        return true;
    }

    public void filterFields(boolean timeout, boolean security, boolean fop, boolean lourl,
            boolean eaa, int height)
    {
        m_timeout = timeout;
        m_security = security;
        m_fop = fop;
        m_lourl = lourl;
        m_eaa = eaa;
        m_panelHeight = height;
    }

    /**
     * This flag is handed to SnapinServletLog.
     */
    public void filterFields(boolean filePath) {
        m_spellerCase = filePath;
    }

    public void defProviderNeeded(boolean needed) {
        m_defProviderNeeded = needed;
    }

    public Snapin[] getCustomizedSnapins( Scope scope, SnapinContext context )
    {
        return getSnapins(scope, context);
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
        String token="";

        // A non-page context fails this cast. A null context skips reading the object, leaves
        // m_applType from any earlier call, and still returns the pages.
        PageSnapinContext pageContext = (PageSnapinContext)context;
        if (pageContext != null)
        {
            m_thePropBook = pageContext.getPropertyBook();

            m_theObject = pageContext.getObjectCollection().getFirstElement();
            m_namespace = (NDSNamespace) m_theObject.getObjectType().getNamespace();

            m_nsObj = null;
            m_applType = null;
            try {
                // On SPIException m_nsObj stays null, and m_applType is then not read.
                m_nsObj = ((AdminNamespace) m_namespace).getDetails(m_theObject, m_thePropBook);
            }
            catch (SPIException s) { }

            if (m_nsObj != null)
            {
                m_applType = m_nsObj.getAttribute("ndaApplicationType");
                // An object without ndaApplicationType gets no pages.
                if (m_applType == null) {
                    return null;
                }
            }
        }

        // The flag and height fields are read here, so any filterFields call must come earlier.
        return new Snapin[] {
                    new SnapinServletBase(m_timeout, m_security, m_fop, m_lourl, m_eaa,
                    m_panelHeight),
                new SnapinServletLog(m_spellerCase),
                new SnapinServletServices(m_defProviderNeeded),
                new SnapinServletTemplates(),
                new SnapinServletXML()
        };
    }

    /**
    * Extend this function to provide a way to uniquely identify the existence of
    * a snapin.  This method will be called by the shell prior to adding your
    * snapins.  This way, you can design your own criteria for where and when
    * you want your DynamicSnapin to appear in the snapins.
    * @param scope - not used
    * @param context - snapincontext, used to get PropertyBook.
    *
    */
    public boolean doSnapinsExist(Scope scope, SnapinContext context)
    {
        return false;
    }

    /**
    * Returns the unique name for this DynamicSnapin
    */
    public String getSnapinName()
    {
        return new String("RegistrarForDynamicPages");
    }

    /**
    * Returns the unique description for this DynamicSnapin
    */
    public String getSnapinDescription()
    {
        return new String("RegistrarForDynamicPages description...");
    }

    public void shutdownSnapin()
    {}

}

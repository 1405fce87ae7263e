/*
 * Backs a console property page for one directory object, where the panel shown depends on the ID
 * passed to setInstanceData, so that call must come before initSnapin. initSnapin resolves the
 * selected object to its NDS form and looks up the authenticated identity as a trustee. It sets up
 * or reuses the directory context held by GWServiceSnapin, then builds the panel, tab, menu and
 * help target. The panel is handed this object and calls back through the getters and setModified.
 * Property changes on the directory context mark the property book modified, and shutdownSnapin
 * clears the shared context.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AttributeHandler;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Template;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.PropertyChangeObservable;
import com.novell.utility.mpec.MPEC;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Property page whose panel, tab, menu and help target depend on the proxy ID set through
 * setInstanceData: IDs 180, 200 and 220 build an information panel, 7, 71, 148, 181, 201 and 221
 * the XML settings panel; initSnapin declines every other ID.
 */
public class NDSPageProxy implements PageSnapin, AttributeHandler,  PageProxy,
                                     PropertyChangeListener, Template {
    /**
     * Read by the switches in initSnapin and saveData and by the divisibility test that decides
     * whether a new directory context is created.
     */
    protected long proxyID;
    /**
     * Starts true in initSnapin and is set true again on every property change; it is only passed
     * on to the property book.
     */
    protected boolean isDirty;
    protected boolean hasHelp;
    protected String tabName;
    protected String menuName;
    protected String helpTarget;
    protected Component thePanel;
    protected PropertyBook thePropBook;
    protected NDSNamespace namespace;
    protected ObjectEntry theObject;

    protected ExtendedDirContext initialDirCtx = null;
    private Shell shell;
    private NSObject nsObject;
    private final Resource2 res = Resource2.getInstance();
    private NsobjectAdaptor trusteeNsobjAdaptor;
    /**
     * Either a new adaptor over this page's object or the context some earlier page stored in
     * GWServiceSnapin; it may be null when reused and none was stored.
     */
    private ExtendedDirContext dirCtx;

    /**
     * Static, so all instances share one value, and each initSnapin call overwrites it; getMPEC
     * and fixFocus return the component of the most recently initialized page's property book.
     */
    protected static MPEC mpec;

    public NDSPageProxy() {
    }

    /**
     * The argument must be an Integer, or the cast throws ClassCastException.
     */
    public void setInstanceData( Object o) {
        proxyID = ((Integer) o).intValue();
    }

    public boolean initSnapin( InitSnapinInfo initInfo) {
        shell = initInfo.getShell();
        // This assignment runs before the NDS presence check, so the shared field is updated even
        // when the page then declines.
        mpec = (MPEC) ((PageSnapinContext) (Object) initInfo.getSnapinContext()).getPropertyBook().getComponent();
        if (!GWServiceSnapin.NDSSnapinIsPresent()) {
            return false;
        }

        // getNSObject also fills thePropBook, theObject and namespace, which the rest of this
        // method depends on; a null result means conversion or the detail lookup failed.
        nsObject = getNSObject(initInfo);
        if (nsObject == null) {
            return false;
        }
        ObjectEntry oit = null;
        NSObject ts = null;
        // Failures in the identity and detail lookups are ignored, so ts can stay null and the
        // trustee adaptor is then built over null.
        try {
            oit = ((AuthenticationNamespace) namespace).getAuthenticatedIdentity(theObject);
        } catch (Exception e) {}
        try {
            ts = ((AdminNamespace) namespace).getDetails(oit);
        } catch (Exception e) {}


        /*
         * Proxy IDs divisible by 20 create the shared directory context;
         * the other pages reuse the current one.
         */
        if (proxyID % 20 == 0) {
            // For example, 200 % 20 is 0, so that page creates and publishes a context, while 201
            // % 20 is 1, so that page picks up whatever context was last published.
            dirCtx = new NsobjectAdaptor(nsObject, namespace);
            GWServiceSnapin.setCurrentDirCtx(dirCtx);
        } else {
            dirCtx = GWServiceSnapin.getCurrentDirCtx();
        }
        trusteeNsobjAdaptor = new NsobjectAdaptor(ts, namespace);

        // Help is always offered, and the page starts out dirty.
        hasHelp = true;
        isDirty = true;

        // Panel, tab, menu and help target for each proxy ID
        switch ((int) proxyID) {
        // IDs 7, 71, 148, 181, 201 and 221 all build the XML panel with identical labels and help
        // target; each panel receives this proxy to call back into.
        case 7:
            thePanel = new GWXmlPanel(this);
            tabName = Resource2.getString("GWName");
            menuName = Resource2.getString("XMLSettings");
            helpTarget = "xmlsetpnl";
            break;
        case 71:
            thePanel = new GWXmlPanel(this);
            tabName = Resource2.getString("GWName");
            menuName = Resource2.getString("XMLSettings");
            helpTarget = "xmlsetpnl";
            break;
        case 148:
            thePanel = new GWXmlPanel(this);
            tabName = Resource2.getString("GWName");
            menuName = Resource2.getString("XMLSettings");
            helpTarget = "xmlsetpnl";
            break;
        // IDs 180 and 200 share GWOrgSettingsPanel but differ in help target; ID 220 uses
        // TemplateInfoPanel.
        case 180:
            thePanel = new GWOrgSettingsPanel(this);
            tabName = Resource2.getString("GWName");
            menuName = Resource2.getString("InfoMenu");
            helpTarget = "orginfopnl";
            break;
        case 181:
            thePanel = new GWXmlPanel(this);
            tabName = Resource2.getString("GWName");
            menuName = Resource2.getString("XMLSettings");
            helpTarget = "xmlsetpnl";
            break;
        case 200:
            thePanel = new GWOrgSettingsPanel(this);
            tabName = Resource2.getString("GWName");
            menuName = Resource2.getString("InfoMenu");
            helpTarget = "ouinfopnl";
            break;
        case 201:
            thePanel = new GWXmlPanel(this);
            tabName = Resource2.getString("GWName");
            menuName = Resource2.getString("XMLSettings");
            helpTarget = "xmlsetpnl";
            break;
        case 220:
            thePanel = new TemplateInfoPanel(this);
            tabName = Resource2.getString("GWName");
            menuName = Resource2.getString("InfoMenu");
            helpTarget = "tplinfopnl";
            break;
        case 221:
            thePanel = new GWXmlPanel(this);
            tabName = Resource2.getString("GWName");
            menuName = Resource2.getString("XMLSettings");
            helpTarget = "xmlsetpnl";
            break;
        default:
            break;
        }

        // An unlisted ID leaves thePanel null. For an ID such as 240, which is divisible by 20, a
        // context was already published above, so it is withdrawn before declining.
        if (thePanel == null) {
            GWServiceSnapin.setCurrentDirCtx(null);
            return false;
        }

        // Registering here routes context changes to propertyChange, which flags the property
        // book.
        if (dirCtx != null) {
            ((PropertyChangeObservable) dirCtx).addPropertyChangeListener(this);
        }

        return true;
    }

    /**
     * Takes only the first object of the page's selection and converts it to its directory entry
     * when it is not in the NDS namespace. It returns null when conversion fails or when
     * getDetails throws SPIException.
     */
    private NSObject getNSObject( InitSnapinInfo initInfo) {
        NSObject nso = null;
        PageSnapinContext psc = (PageSnapinContext) (Object) initInfo.getSnapinContext();
        thePropBook = psc.getPropertyBook();
        theObject = psc.getObjectCollection().getFirstElement();
        if (!(theObject.getObjectType().getNamespace() instanceof NDSNamespace)) // an object of the GroupWise View: its directory object's
            try {
                theObject = com.novell.gw.admin.config.GwNamespace.convertToNDS(theObject);
            } catch (com.novell.gw.admin.config.ConversionException e) {
                return null;
            }
        namespace = (NDSNamespace) theObject.getObjectType().getNamespace();
        try {
            nso = ((AdminNamespace) namespace).getDetails(theObject, thePropBook);
        } catch (SPIException e) {}
        return nso;
    }

    /**
     * Clears the shared context no matter which page published it.
     */
    public void shutdownSnapin() {
        GWServiceSnapin.setCurrentDirCtx(null);
    }

    public String getSnapinName() {
        return getTabName();
    }

    public String getSnapinDescription() {
        return null;
    }

    public String getTabName() {
        return tabName;
    }

    /**
     * Every ID sets tabName from the same "GWName" resource, so all of these pages report the same
     * tab name and ID.
     */
    public String getTabID() {
        return tabName;
    }

    public String getMenuName() {
        return menuName;
    }

    public boolean canSave() {
        return true;
    }

    public boolean saveData() {
        boolean retval = true;

        // Only the information panels (180, 200, 220) are asked to save. For the XML IDs this
        // returns true without saving anything here.
        switch ((int) proxyID) {
        case 180:
        case 200:
        case 220:
            retval = ((MiniPageSnapin) thePanel).saveData();
            break;

        default:
            break;
        }

        return retval;
    }

    public Component getPage() {
        return thePanel;
    }

    public void showHelp() {
        // Opens the "novellgwadmin" help with the topic chosen in initSnapin, owned by the shell's
        // frame.
        shell.launchHelp("novellgwadmin", helpTarget, shell.getShellFrame());
    }

    public String[] getHandledAttributeNames() {
        // Attribute names this page declares it handles.
        return new String[] {"ndaXISSettings", "ndaXMLStream", "ndaXMLString",};
    }

    public boolean hasHelp() {
        return hasHelp;
    }

    public void setActive( boolean isActive) {
    }

    public boolean killActive() {
        return true;
    }

    public void setModified() {
        // Marks the property book modified, naming this page as the source.
        thePropBook.setModified(true, this);
    }

    public void fixFocus() {
        ((Component)mpec).requestFocus();
    }

    public MPEC getMPEC() {
        return mpec;
    }

    public ExtendedDirContext getDirCtx() {
        return dirCtx;
    }

    public NsobjectAdaptor getTrustee() {
        return trusteeNsobjAdaptor;
    }

    public NSObject getNSObject() {
        return nsObject;
    }

    public PropertyBook getPropertyBook() {
        return thePropBook;
    }

    public boolean allowPropertyEditing() {
        boolean allowProp = false;

        // Enable only when have write access
        if (dirCtx != null) {
            // Editing follows the write rights on the object behind dirCtx; with no context the
            // result is false.
            allowProp = dirCtx.getObjectRights().hasWriteRights();
        }
        return allowProp;
    }

    public void propertyChange( PropertyChangeEvent event) {
        // Any event, whatever property it names, marks the page modified.
        isDirty = true;
        thePropBook.setModified(isDirty, this);
    }
}

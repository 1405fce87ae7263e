/*
 * Acts as the console property page for one GroupWise page, chosen by an integer id that
 * setInstanceData stores before initSnapin runs. initSnapin first resolves the directory context
 * of the selected object, which it shares with other pages through GWServiceSnapin's current
 * context. It then builds the matching panel and records that page's tab, menu and help names. The
 * panels receive this proxy and call back for the context, edit rights, the MPEC and focus. A
 * property change on the context marks the property book modified, saveData forwards to the pages
 * that save their own data, and shutdownSnapin clears the shared context.
 */
package com.novell.gw.admin.config.props;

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
import com.novell.gw.admin.config.GwNamespace;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.PropertyChangeObservable;
import com.novell.utility.mpec.MPEC;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.naming.NamingException;

/**
 * Proxy for the GroupWise property pages. It creates the page selected by
 * the instance data and provides the basic functions each page needs
 * (load/save data, help, modification state).
 * It also implements PageSnapin, so it can be used as a console property page.
 */
public class GWExtPageProxy implements PageProxy, PageSnapin, PropertyChangeListener, Template {
    /**
     * Set to true by propertyChange on the first change reported by the directory context, then
     * passed to the property book.
     */
    protected boolean isDirty;

    // name of tab
    protected String tabName;
    protected String menuName;
    protected String helpTarget;

    /**
     * Panel built by initSnapin for proxyID; it stays null for an id that no case handles, and
     * initSnapin then returns false.
     */
    protected Component thePanel;
    /**
     * Page id from setInstanceData. The ids come in groups starting at 260, 280, 300, 320, 340,
     * 360 and 380, and saveData treats the first id of each group, plus 305, as a page that saves
     * its own data.
     */
    protected long proxyID;

    /**
     * Console property book, taken from the page context in initSnapin and told of every
     * modification through setModified and propertyChange.
     */
    protected PropertyBook thePropBook;
    protected NDSNamespace namespace;
    protected ObjectEntry theObject;
    /**
     * Component of the property book, handed to panels as the parent for dialogs and error boxes
     * and as the target of fixFocus.
     */
    protected MPEC mpec;

    // netware object adaptor of the ldap object
    protected NSObject nsObject;

    // trustee netware object adaptor of the ldap object
    protected NsobjectAdaptor trusteeNsobjAdaptor;

    // dir context of the ldap object
    private ExtendedDirContext dirCtx;

    // initial context
    private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();

    private Shell shell;
    /**
     * Kept from initSnapin so getObject can read the selected objects from it.
     */
    private PageSnapinContext pageSnapinCtxt;

    /**
     * PageProxy Constructor.
     */
    public GWExtPageProxy() {}

    /**
     * Must run before initSnapin, whose switch picks the panel from this id; the argument has to
     * be an Integer or the cast throws ClassCastException.
     */
    public void setInstanceData(Object id) {
        proxyID = ((Integer)id).intValue();
    }


    public String getSnapinDescription() {
        return null;
    }


    /**
     * The name comes from the tab name, which is only set by initSnapin, so before that it is
     * null.
     */
    public String getSnapinName() {
        return getTabName();
    }


    /**
     * Returns false when no directory context can be resolved or no panel was built for proxyID;
     * otherwise the proxy is registered as a listener on the context and it returns true.
     */
    public boolean initSnapin(InitSnapinInfo snapinInfo) {
        shell = snapinInfo.getShell();
        pageSnapinCtxt= (PageSnapinContext)snapinInfo.getSnapinContext();
        thePropBook = pageSnapinCtxt.getPropertyBook();
        mpec = (MPEC)thePropBook.getComponent();

        // Reuses a context already published through GWServiceSnapin; only when none is set does
        // this page look one up and publish it for later pages.
        dirCtx = GWServiceSnapin.getCurrentDirCtx();
        if(dirCtx == null) {
            getObject();

            if(dirCtx == null) {
                return false;
            }
            GWServiceSnapin.setCurrentDirCtx(dirCtx);
        }


        // Reset first so that hasHelp reports false unless one of the cases below sets a target.
        helpTarget = null;

        // The context must be ready before this point, because the panel constructors read
        // getDirCtx and allowPropertyEditing through this proxy, as GWExtUserInfoPanel does. An
        // unknown id falls to default and leaves no panel.
        switch((int)proxyID) {
            case 260:
                try {
                    // Reads attribute 50161 of the object. A missing value keeps domType 0 and the
                    // help target xdominfopnl, and the value 4 switches help to nongwinfopnl. If
                    // the read throws, the exception is traced and no panel is built, so
                    // initSnapin returns false.
                    Object objType = dirCtx.getAttrValue(
                        String.valueOf(50161));

                    int domType = 0;
                    helpTarget = "xdominfopnl";
                    if(objType != null) {
                        domType = ((Integer)objType).intValue();
                        if(domType == 4) {
                            helpTarget = "nongwinfopnl";
                        }
                    }

                    thePanel = new GWExtDomInfoPanel(this, domType);
                    tabName = Resource2.getString("GWName");
                    menuName = Resource2.getString("IDMenu");
                }
                catch(NamingException ne) {
                    Debug.traceException(ne);
                }
                break;
            case 261:
                thePanel = new GWInetAddrPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("InetAddrMenu");
                helpTarget = "xdominetpnl";
                break;
            case 262:
                // Same panel class as case 283; the second argument, 0 here and 1 there, is passed
                // unchanged to GWDefWebAccessPanel.
                thePanel = new GWDefWebAccessPanel(this, 0);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("DefaultWebAccessMenu");
                helpTarget = "domwadfltpnl";
                break;

            case 280:
                thePanel = new GWExtPOInfoPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("IDMenu");
                helpTarget = "xpoinfopnl";
                break;
            case 281:
                thePanel = new GWAliasPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("AliasMenu");
                helpTarget = "aliaspnl";
                break;
            case 282:
                thePanel = new GWInetAddrPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("InetAddrMenu");
                helpTarget = "xpoinetpnl";
                break;
            case 283:
                thePanel = new GWDefWebAccessPanel(this, 1);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("DefaultWebAccessMenu");
                helpTarget = "powadfltpnl";
                break;

            case 300:
                thePanel = new GWExtUserInfoPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("IDMenu");
                helpTarget = "xusrinfopnl";
                break;
            case 301:
                thePanel = new GWExtUserAccountPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("AccountMenu");
                helpTarget = "xusracctpnl";
                break;
            case 302:
                thePanel = new GWDistListPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("DLMenu");
                helpTarget = "usrdlpnl";
                break;
            case 303:
                thePanel = new GWNicknamesPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("NicknamesMenu");
                helpTarget = "nickpnl";
                break;
            case 304:
                thePanel = new GWAliasPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("AliasMenu");
                helpTarget = "aliaspnl";
                break;
            case 305:
                thePanel = new GWx400Panel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("X400Information");
                helpTarget = "x400infopnl";
                break;
            case 306:
                thePanel = new GWUserResourcePanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("ResourcesMenu");
                helpTarget = "usrrespnl";
                break;
            case 307:
                thePanel = new GWInetAddrPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("InetAddrMenu");
                helpTarget = "xusrinetpnl";
                break;

            case 320:
                thePanel = new GWResourceID(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("IDMenu");
                helpTarget = "xresinfopnl";
                break;
            case 321:
                thePanel = new GWDistListPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("DLMenu");
                helpTarget = "resdlpnl";
                break;
            case 322:
                thePanel = new GWNicknamesPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("NicknamesMenu");
                helpTarget = "nickpnl";
                break;
            case 323:
                thePanel = new GWInetAddrPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("InetAddrMenu");
                helpTarget = "xresinetpnl";
                break;


            case 340:
                // These two panels receive the directory context directly as well as through the
                // proxy.
                thePanel = new GWDistListID(dirCtx, this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("IDMenu");
                helpTarget = "dlidpnl";
                break;
            case 341:
                thePanel = new GWDistListMemb(dirCtx, this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("MembershipMenu");
                helpTarget = "dlmembpnl";
                break;
            case 342:
                thePanel = new GWNicknamesPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("NicknamesMenu");
                helpTarget = "nickpnl";
                break;

            case 360:
                thePanel = new GWAgentInfoPanel(this, 3);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("IDMenu");
                helpTarget = "gwayinfopnl";
                break;
            case 361:
                thePanel = new GWGatewayTimePanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("GatewayTimeMenu");
                helpTarget = "gwaytimepnl";
                break;
            case 362:
                thePanel = new GWAgentLogPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("AgentLogSettingsMenu");
                helpTarget = "gwaylogpnl";
                break;
            case 363:
                thePanel = new GWGatewayOptionPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("GatewayOptionMenu");
                helpTarget = "gwayoptpnl";
                break;

            case 380:
                thePanel = new GWNickInfoPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("IDMenu");
                helpTarget = "nickinfopnl";
                break;

            default:
                break;
        }

        // A null panel is reached either through an unknown id or through a failed read in case
        // 260. Only a built panel gets the proxy registered on the context, so that later changes
        // mark the book modified.
        if(thePanel == null) {
            return false;
        }

        ((PropertyChangeObservable)dirCtx).addPropertyChangeListener(this);

        return true;
    }


    // looks up the dir context of the first selected object
    private void getObject() {
        // Uses only the first object of the selection and looks up its unrooted name in the
        // initial context. On NamingException the exception is traced, dirCtx stays null and
        // initSnapin returns false.
        try {
            theObject = pageSnapinCtxt.getObjectCollection().getFirstElement();
            String dsAlias = GwNamespace.getUnrootedName( theObject);
            dirCtx = (ExtendedDirContext)ictx.getObject(dsAlias);
        }
        catch(NamingException ne) {
            Debug.traceException(ne);
        }
    }


    /**
     * Clears the shared context so that the next initSnapin resolves its own object instead of
     * reusing this one.
     */
    public void shutdownSnapin() {
        GWServiceSnapin.setCurrentDirCtx(null);
    }

    public boolean canSave() {
        return true;
    }

    public String getMenuName() {
        return menuName;
    }

    public Component getPage() {
        return thePanel;
    }

    /**
     * The tab id and the tab name are the same string.
     */
    public String getTabID() {
        return tabName;
    }

    public String getTabName() {
        return tabName;
    }

    /**
     * False when no case matched, because initSnapin resets the target to null.
     */
    public boolean hasHelp() {
        return (helpTarget != null);
    }

    public boolean killActive() {
        return true;
    }

    /**
     * Lets a panel flag unsaved edits; the book receives this proxy as the modified page.
     */
    public void setModified() {
        thePropBook.setModified(true,this);
    }

    /**
     * Only ids that are multiples of 20, plus 305, are asked to save. For 300, 300 % 20 == 0, so
     * GWExtUserInfoPanel.saveData runs. For 301 the remainder is 1, so this returns true without
     * calling the panel. A false result from a panel is passed back to the console.
     */
    public boolean saveData() {
        boolean retVal = true;
        if((proxyID % 20) == 0) {
            MiniPageSnapin page = (MiniPageSnapin)thePanel;
            retVal = page.saveData();
        }
        else if(proxyID == 305) {
            MiniPageSnapin page = (MiniPageSnapin)thePanel;
            retVal = page.saveData();
        }

        return retVal;
    }

    public void setActive(boolean active) {
    }

    public void showHelp()
    {
        // Opens the help topic chosen in initSnapin; shell is also set there, so initSnapin must
        // have run first.
        shell.launchHelp("novellgwadmin", helpTarget, shell.getShellFrame());
    }


    /**
     * Any property change on the context marks the book modified; the event itself is not
     * examined.
     */
    public void propertyChange(PropertyChangeEvent event) {
        isDirty = true;
        thePropBook.setModified(isDirty,this);
    }

    // gives the focus back to the property book component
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
        return this.trusteeNsobjAdaptor;
    }

    public NSObject getNSObject() {
        return this.nsObject;
    }

    /**
     * False when no context was resolved; otherwise the result is the context's write rights,
     * which the panels use to enable or disable their editors.
     */
    public boolean allowPropertyEditing() {
        boolean allow = false;
        if(dirCtx != null) {
            allow = dirCtx.getObjectRights().hasWriteRights();
        }

        return allow;
    }
}

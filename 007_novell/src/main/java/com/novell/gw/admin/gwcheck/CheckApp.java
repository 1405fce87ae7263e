/*
 * Holds the single running instance of the check tool and builds its modal dialog. One of two
 * static factories creates the instance, either for a set of selected objects or for one scheduled
 * event; both use the same static slot, so while an instance exists either factory returns it
 * unchanged and ignores its arguments. init resolves the domain path, then creates the GlueObject,
 * the dialog and the CheckPanel, and other panels read the shared state through the getters.
 * closeApp disposes the dialog and clears the static slot, so the next factory call builds a fresh
 * instance.
 */
package com.novell.gw.admin.gwcheck;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.ActionDirContext;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class CheckApp
    {
    /**
     * Cleared in closeApp; non-null means a dialog has been built and closeApp has not yet run.
     */
    private static CheckApp ckApp = null;  //single instance

    public static final java.awt.Font COMMON_FONT = new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12);
	public static final java.awt.Font SMALL_FONT = new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11);

/*
 * Instance Fields
 */
    private Frame parent = null;
    /**
     * In scheduled-event mode this holds just the ObjectEntry passed in; otherwise it is the
     * caller's vector, whose first element, when present, supplies the association context.
     */
    private Vector vec = null; //list of currently selected objects
    private ExtendedDirContext ictx = null;
    private GWDialog dlg = null;
    private boolean inConsole = false;
    private String domPath = null;
    private GlueObject glueObj = null;
    /**
     * Package-visible so classes in this package can reach the panel directly; created near the
     * end of init.
     */
    CheckPanel cpanel = null;  //visible
    /**
     * Set only by the scheduled-event constructor and fixed for the instance's life; it selects
     * the dialog size, the button set and the help topics.
     */
    private boolean doingScheduledEvents = false;
    private SchedEventObject actionObj = null;
    private NDSNamespace namespace = null;
    private GwAssocContext assoc1 = null;

    private String appName = null;

    // C'TOR
    private CheckApp(Frame parent, ExtendedDirContext ictx, NDSNamespace ns,
                     Vector vec)
        {
        // assoc1 must be set before init runs, because init uses it to find the domain path; a
        // non-null vector must hold at least one element whose first is a GwAssocContext, or
        // elementAt or the cast throws.
        appName = Resource.getString("csAppName");
        this.vec = vec;
        if (vec != null)
            assoc1 = (GwAssocContext) vec.elementAt(0);
        init(parent, ictx, ns);
        } //----------------------------------------------------------------
    /**
     * Wraps the single object entry in a one-element vector and builds the SchedEventObject before
     * init, so init can hand it to the GlueObject.
     */
    private CheckApp(Frame parent, ExtendedDirContext ictx, ActionDirContext ctx,
                     NDSNamespace ns, ExtendedDirContext sctx, ObjectEntry oe)
        {
        appName = Resource.getString("csAppName2");
        doingScheduledEvents = true;
        vec = new Vector(1);
        vec.addElement(oe);
        actionObj = new SchedEventObject(parent, ictx, ctx, sctx);
        init(parent, ictx, ns);
        } //----------------------------------------------------------------
    /**
     * Shared tail of both constructors; it stores the arguments, resolves the domain path, and
     * only then builds the GlueObject, the dialog and the CheckPanel.
     */
    private void init(Frame parent, ExtendedDirContext ictx, NDSNamespace ns)
        {
        this.parent = parent;
        this.ictx = ictx;
        this.namespace = ns;
        // A null namespace marks running outside ConsoleOne; inConsoleOne, getNamespace and
        // getShell all follow from this flag.
        this.inConsole = (ns != null);

        Debug.trace("");
        //Give us some space in the debugview to know when the app was executed
        if (inConsoleOne())
            {
            Debug.trace("========================================================================");
            Debug.trace("================== GWCheck =============================================");
            Debug.trace("========================================================================");
            Debug.trace(System.getProperty("java.class.path"));
            }
        Debug.trace(Debug.dumpString()+"\n");
        Debug.assert_(parent != null, "NULL parent.");
        MsgDisplayer.initErrorHandler(appName);
        /*
         * Outside ConsoleOne use the system look and feel
         */
        if (!inConsoleOne())
            {
            // A failure to switch the look and feel is only traced; the dialog is still built with
            // the current one.
            try
                {
                UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName());
                }
            catch (Exception ex)
                {
                Debug.traceException(ex);
                Debug.traceDlg("CheckApp.CheckApp: UI Exception = "+ex);
                }
            }
        // With an association context, the domain path comes from the selected object's domain; if
        // no domain is found, the path stays null.
        if (assoc1 != null)
            {
            NsobjectAdaptor nda = (NsobjectAdaptor) assoc1.getNdsDirContext();
            NSObject domainObj = GWServiceSnapin.getDomainOfObject(nda.getNsobject());
            if (domainObj == null)
                {
                Debug.traceDlg("CheckApp.CheckApp: NULL domainObj for "+nda.getNsobject());
                }
	        else
            	{
            	this.domPath = GWServiceSnapin.getDomainPathOfObject(domainObj);
                if (Debug.trace)
                    {
                    NSObject obj = nda.getNsobject();
                    Debug.trace("Object's Name:   "+obj.getObjectEntry().getName());
                    Debug.trace("Object's Domain: "+domainObj.getObjectEntry().getName());
                    }
				}
            }
        else
            {
            // Without an association, the context's PROVIDER_URL environment entry becomes the
            // path; a NamingException is traced and shown to the user and leaves the path null.
            if (ictx != null)  // may be null
                {
                try
                    {
                    Object nm = null;
                    this.domPath = (String) ((Context)ictx).getEnvironment().get(Context.PROVIDER_URL);
                    }
                catch (NamingException nExc) { Debug.traceException(nExc); MsgDisplayer.handleException(parent, nExc, null); }
                }
            }
        Debug.trace("\nDomain's Path: "+this.domPath);
        // actionObj is null except in scheduled-event mode; ictx, when non-null, must be a
        // GwDirContext for this cast.
        glueObj = new GlueObject(parent, (GwDirContext) ictx, actionObj);
        /*
         * Now put together the dialog and the panel that goes in it
         */
        dlg = new GWDialog(parent, appName, true);
        // The size comes from resources, with built-in defaults of 453 by 580 for scheduled events
        // and 562 by 573 otherwise.
        if (doingScheduledEvents)
            dlg.setSize(Resource.getResourceInt("crCheckDialogSE_width", 453),
                        Resource.getResourceInt("crCheckDialogSE_height", 580));
        else
            dlg.setSize(Resource.getResourceInt("crCheckDialog_width", 562),
                        Resource.getResourceInt("crCheckDialog_height", 573));

        // Passes this app, so the panel can read the mode and contexts already set above.
        cpanel = new CheckPanel(this);
        dlg.add(cpanel);
        // Closing the window goes through closeApp just like the Close button; on open, the button
        // panel's default button takes the focus.
        dlg.addWindowListener(
            new WindowAdapter()
                {
                public void windowClosing(WindowEvent we) { closeApp(0, false);}
				public void windowOpened(WindowEvent we)
                    {
                    cpanel.getButtonPanel().getDefaultFocusButton().requestFocus();
                    }
                }
            );
        } //--------------------------------------------------------------------
    /**
     * Returns any existing instance, so the arguments matter only on the first call, or on the
     * first call after closeApp.
     */
    public static CheckApp getGWCheckApp(Frame parent, ExtendedDirContext ictx,
                                         NDSNamespace ns, Vector vector)
        {
        if (ckApp == null)  //single instance
            ckApp = new CheckApp(parent, ictx, ns, vector);
        Debug.assert_(ckApp != null, "NULL ckApp in CheckApp.showGWCheck()");
        return ckApp;
        } //--------------------------------------------------------------------
    /**
     * Same single instance as getGWCheckApp: if a selection-mode instance is already open, it is
     * returned and no scheduled-event instance is built.
     */
    public static CheckApp getGWCheckSchedEvents(Frame parent,
                                                 ActionDirContext ctx,
                                                 ExtendedDirContext ictx,
                                                 NDSNamespace ns,
                                                 ExtendedDirContext sctx,
                                                 ObjectEntry oe)
        {
        Debug.trace("CheckApp.getGWCheckSchedEvents: \n"+ctx);
        if (ckApp == null)  //single instance
            ckApp = new CheckApp(parent, ictx, ctx, ns, sctx, oe);
        Debug.assert_(ckApp != null, "NULL ckApp in CheckApp.showGWCheck()");
        return ckApp;
        } //--------------------------------------------------------------------
    public void show()
        {
        dlg.show();
        } //------------------------------------------------------------
    public GWDialog getDialog() { return dlg; }
    public Frame getParentFrame() { return parent; }
    public Vector getCurrentSelections() { return vec; }
    public ExtendedDirContext getContext()
        {
        Debug.assert_(ictx != null, "CheckApp.getContext: NULL ictx.");
        return ictx;
        }
    /**
     * Outside ConsoleOne this returns null, which matches the stored namespace, since the flag is
     * derived from it.
     */
    public NDSNamespace getNamespace()
        {
        NDSNamespace nss = null;
        if (inConsoleOne())
            nss = namespace;
        return nss;
        }
    /**
     * MainShell is consulted only inside ConsoleOne; outside it, callers get null plus a trace
     * line.
     */
    public Shell getShell()
        {
        Shell shell = null;
        if (inConsoleOne())
            shell = MainShell.getInstance();
        if (shell == null)
            Debug.trace("CheckApp.getShell: NULL shell.");
        return shell;
        }
    public boolean inConsoleOne() { return inConsole; }
    public boolean doingSchedEvents() { return doingScheduledEvents; }
    public SchedEventObject getActionObject() { return actionObj; }
    /**
     * Null outside scheduled-event mode, and also after closeApp has dropped actionObj.
     */
    public ActionDirContext getScheduledEventCtx()
        {
        ActionDirContext ctx = null;
        if (actionObj != null)
            ctx = actionObj.getContext();
        return ctx;
        }
    private String getDomainPath()
        {
        if ((domPath == null) && Debug.trace)
            Debug.trace("\n...........CheckApp.getDomainPath returning NULL.");
        return domPath;
        } //--------------------------------------------------------------------
    /*
     * Returns the options file kept in the domain's wptools directory.
     */
    public File getDefaultOptionsFile()
        {
        // Builds <domain path>/wptools/gwcheck.opt with the platform separator; e.g. a domain path
        // of D on Windows gives D\wptools\gwcheck.opt.
        String newPath = "";
        char dirChar = File.separatorChar;
        String loc = getDomainPath();
        newPath = loc + dirChar + "wptools";
        return new File(newPath, "gwcheck.opt");
        } //--------------------------------------------------------------------
    public GlueObject getMyChkOpts()
        {
        Debug.trace("ChkApp.getMyChkOpts");
        Debug.assert_(glueObj != null, "ChkApp.getMyChkOpts returning NULL.");
        return glueObj;
        } //--------------------------------------------------------------------
    /**
     * The save check runs only for exit code 0, and if it reports cancel the app stays open;
     * otherwise the GlueObject is closed, the dialog disposed, and both dlg and the singleton set
     * to null.
     */
    public void closeApp(int exitCode, boolean explicitExportRequested)
        {
        Debug.trace("CheckApp.closeApp\n");
        if ((0 == exitCode) && showSaveChangesDlg(explicitExportRequested, false))
            return;
        glueObj.close();
        dlg.dispose();
        // actionObj is dropped only when cleanupNewAndUnwritten returns true; otherwise it is
        // kept.
        if (actionObj != null)
            {
            if (actionObj.cleanupNewAndUnwritten())
                actionObj = null;
            }
        dlg = null;
        ckApp = null;
        } //--------------------------------------------------------------------
    /**
     * Returns true only when hasChanges and now are both true and the three-choice dialog returns
     * 2; the two-choice dialog never cancels, and with no changes no dialog is shown.
     */
    public boolean showSaveChangesDlg(boolean now, boolean hasChanges)
        {
        boolean cancel = false;
        int tf = -1;
        final String oneLiner1 = "some prompt";
        final String oneLiner2 = "some title";
        if (hasChanges)
            {
            if (now)
                tf = MsgDisplayer.showYesNoCancel(parent, oneLiner2, oneLiner1, inConsoleOne());
            else
                tf = MsgDisplayer.showYesNo(parent, oneLiner2, oneLiner1, inConsoleOne());
            switch (tf)
                {
                case 2: if (now) cancel = true; break;
                }
            }
        return cancel;
        } //--------------------------------------------------------------------
    /**
     * Looks up images/<iname> relative to this class's package; the debug assertion reports an
     * image without a positive height and width.
     */
    public ImageIcon getIcon(String iname)
        {
        Image image = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("images/"+iname));
        ImageIcon icon = new ImageIcon(image);
        Debug.assert_(((icon.getIconHeight() > 0) && (icon.getIconWidth() > 0)) , "Error loading icon file: " +iname);
        return icon;
        } //--------------------------------------------------------------------
    /**
     * Uses an absolute classpath path, unlike the package-relative folder used by getIcon.
     */
    public ImageIcon getUserIcon()
        {
        URL imgurl = this.getClass().getResource("/com/novell/admin/common/ui/images/User.gif");
        Image image = Toolkit.getDefaultToolkit().getImage(imgurl);
        ImageIcon icon = new ImageIcon(image);
        Debug.assert_(((icon.getIconHeight() > 0) && (icon.getIconWidth() > 0)) , "Error loading USER icon");
        return icon;
        } //--------------------------------------------------------------------
    public ImageIcon getResourceIcon()
        {
        return Resource2.getIcon("GroupWise_Resource.gif");
        } //--------------------------------------------------------------------
    public ImageIcon getExtEntityIcon()
        {
        return Resource2.getIcon("GroupWise_External_Entity.gif");
        } //--------------------------------------------------------------------
    public ImageIcon getLibraryIcon()
        {
        return Resource2.getIcon("GroupWise_Library.gif");
        } //--------------------------------------------------------------------
    public ImageIcon getPOIcon()
        {
        return Resource2.getIcon("GroupWise_Post_Office.gif");
        } //--------------------------------------------------------------------
    /**
     * Walks the component tree recursively, setting SMALL_FONT on each component and on the title
     * of any TitledBorder; a component marked DontChangeMyFont is skipped along with everything
     * inside it.
     */
    public void setSmallFont(Container c)
        {
        for (int s = 0; s < c.getComponentCount(); s++)
            {
            Component s2 = c.getComponent(s);
            if (!(s2 instanceof DontChangeMyFont))
                {
                if (s2 instanceof JComponent)
                    {
                    JComponent j = (JComponent) s2;
                    Border b = j.getBorder();
                    if (b != null)
                        if (b instanceof TitledBorder)
                            ((TitledBorder)b).setTitleFont(CheckApp.SMALL_FONT);
                    }
                s2.setFont(CheckApp.SMALL_FONT);
                if (s2 instanceof Container)
                    setSmallFont((Container)s2);
                }
            }
        } //--------------------------------------------------------------------
    } //----------------------------------------------------------------

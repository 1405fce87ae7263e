/*
 * Console service snap-in that keeps one process-wide connection to a domain database in static
 * state and checks directory-tree edits against it. initSnapin registers for the veto and
 * post-change rename, move and delete events, then loads the stored database or uses a one-shot
 * Swing Timer so actionPerformed opens either the system-create wizard or the domain chooser.
 * vetoableSnapinListener guards deletes, renames and moves of tree objects that carry a linked ID,
 * removing, expiring or detaching the matching database record before a delete is let through.
 * snapinListener writes new DNs back into records after a rename or move. The static helpers share
 * initDirCtx and cached system and domain values; setInitialContext resets those caches,
 * getInitialContext can wait for the first load attempt, and the connect helpers resolve a domain
 * path and pass it to connectToDomain(String).
 */
package com.novell.gw.admin.config;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NSObjectEvent;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.admin.snapins.DeleteObjectSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectNotFoundException;
import com.novell.application.console.snapin.ServiceSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinEvent;
import com.novell.application.console.snapin.SnapinListener;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.VetoableSnapinListener;
import com.novell.application.console.widgets.NWizard;
import com.novell.gw.admin.c1.util.C1ErrorDialog;
import com.novell.gw.admin.c1.util.LoginDialog;
import com.novell.gw.admin.common.ErrorHandler;
import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.common.NamingExceptionInterpreter;
import com.novell.gw.admin.config.create.CreateNewSystem;
import com.novell.gw.admin.config.props.UserMoveUtility;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.GwidManager;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.admin.toolmenu.sys.ChooseDomainDlg;
import com.novell.gw.admin.widgets.PleaseWait;
import com.novell.gw.admin.widgets.UncFileChooser;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.AttributesWrap;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.FileHandler;
import com.novell.gw.util.Gwid;
import com.novell.gw.util.PlatformCheck;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Observable;

import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.filechooser.FileFilter;

public class GWServiceSnapin extends Observable implements ServiceSnapin, SnapinListener, VetoableSnapinListener,
    ActionListener {

    /**
     * Flags read by actionPerformed to choose which dialog the one-shot timer opens; initSnapin
     * sets at most one of them, and each is cleared when it is consumed.
     */
    private boolean launchSystemCreate = false;
    private boolean launchDBSelector = false;

    /**
     * Internal codes for the delete path of vetoableSnapinListener: they decide whether a
     * directory path is read, whether the record is destroyed and whether the directory cleanup
     * prompt is shown. OTHER_TYPE matches the -1 starting value of deleteType.
     */
    private static final int PRIMARY_DOMAIN_TYPE = 0;
    private static final int OTHER_DOMAIN_TYPE = 1;
    private static final int HOST_TYPE = 2;
    private static final int AGENT_TYPE = 3;
    private static final int LIBRARY_TYPE = 4;
    private static final int GATEWAY_TYPE = 5;
    private static final int OTHER_TYPE = -1;

    /**
     * Attribute IDs turned into strings, the form that attribute lookups, search filters and
     * attribute-name arrays take.
     */
    private static final String UNC_PATH = String.valueOf(FDocConst.ATTR_UNC_PATH);
    private static final String NDS_TREE = String.valueOf(FDocConst.ATTR_NDS_TREE);
    private static final String DN = String.valueOf(FDocConst.ATTR_DN);

    /**
     * Console shell stored by initSnapin; the static helpers dereference it, so initSnapin must
     * have run before any of them are called.
     */
    private static Shell shell;
    /**
     * Shared domain database context. It is replaced only through setInitialContext and closed in
     * shutdownSnapin.
     */
    private static ExtendedDirContext initDirCtx = null;

    /**
     * True once a load of the initial context has been attempted. getInitialContext polls it, and
     * volatile lets that poll see a write made on another thread.
     */
    protected volatile static boolean alreadyTried = false;
    /**
     * Separate context handed out through getCurrentDirCtx and setCurrentDirCtx; shutdownSnapin
     * drops the reference without closing it.
     */
    protected static ExtendedDirContext myDirCtx = null;
    /**
     * Last constructed instance; setInitialContext uses it to notify Observable listeners, so an
     * instance must exist before a context is set.
     */
    public static GWServiceSnapin gwServiceClass;

    /**
     * Lazily filled caches for the getters below. Null, or 0 for the ints, means not read yet, so
     * a real value of 0 is searched for again on each call. setInitialContext resets all of them.
     */
    private static String strSystemName;
    private static String strSystemGuid;
    private static String strDomainName;
    private static int domainVersion;
    private static int domainType;
    /**
     * Nesting depth of incWait and decWait calls, used to decide when the wait cursor may be
     * cleared.
     */
    private static volatile int threadWait = 0;
    /**
     * Null until first computed. hasSystemRights is reset by setInitialContext; platformSupported
     * is kept for the life of the process.
     */
    private static Boolean hasSystemRights;
    private static Boolean platformSupported;

    private static Resource2 res = Resource2.getInstance();

    /**
     * Registers this instance in gwServiceClass so the static code can reach the Observable.
     */
    public GWServiceSnapin() {
        gwServiceClass = this;
    }

    public String getSnapinName() {
        return Resource2.getString("ServiceSnapinName");
    }

    public String getSnapinDescription() {
        return Resource2.getString("ServiceSnapinDescription");
    }

    /**
     * Shows the wait cursor on the shell frame and counts one more level. Each call must be paired
     * with decWait, which the delete paths do in finally blocks; a call made while another wait is
     * active is only traced.
     */
    public static void incWait() {
        if (threadWait > 0) {
            Debug.trace("GroupWise Snapin Warning: Multiple incWait calls in GWServiceSnapin.");
        }

        MainShell.getInstance().getShellFrame().setCursor(
            new Cursor(Cursor.WAIT_CURSOR));

        ++threadWait;
    }

    /**
     * Restores the default cursor only when leaving the outermost level. Example: two incWait
     * calls and one decWait leave the count at 1 and the wait cursor on; the second decWait sees
     * 1, resets the cursor and leaves 0.
     */
    public static void decWait() {
        if (threadWait == 1) {
            MainShell.getInstance().getShellFrame().setCursor(
                new Cursor(Cursor.DEFAULT_CURSOR));
        }

        --threadWait;
    }

    public static int getWait() {
        return threadWait;
    }

    /**
     * Sets up ErrorHandler and MsgDisplayer with the snap-in's resource-string headers; initSnapin
     * runs it first, so later failures can be reported through them.
     */
    private void initErrorHandler() {
        // Initialize our ErrorHandler first so exceptions
        // above can be dealt with in a consolidated manner.
        ErrorHandler.setErrorLog(null);
        ErrorHandler.addErrorInterpreter(new NamingExceptionInterpreter());
        ErrorHandler.setDialogHeader(Resource2.getString("Snapin-Collection-Name"));
        ErrorHandler.setErrorDialog(new C1ErrorDialog());
        // need to also init MsgDisplayer
        MsgDisplayer.initErrorHandler(Resource2.getString("GWAdmin"));
    }

    /**
     * Registers the listeners and translated type-name bundles, then chooses the startup path by
     * whether GWNewSys.cfg exists in the working directory. Without it, the stored database is
     * loaded and the chooser is queued if no context results. With it, the distribution directory
     * is copied into the shell, the create wizard is queued and the file is deleted. Always
     * returns true.
     */
    public boolean initSnapin(InitSnapinInfo info) {

        initErrorHandler();

        shell = info.getShell();

        // Veto events come before the shell applies a change, so vetoableSnapinListener can still
        // stop it by throwing.
        String[] events1 = {"Veto Delete NS Object",
            "Veto Rename NS Object",
            "Veto Move NS Object"};
        shell.addVetoableSnapinListener(this, events1);

        // Post-change events for rename and move, used by snapinListener to update stored DNs
        // after the fact.
        String events2[] = {"Rename NS Object",
            "Move NS Object"};
        shell.addSnapinListener(this, events2);

        // Both namespace names use the same bundle for translated type strings.
        shell.addTranslatedStringResourceBundle("GroupWise Flat Namespace",
            "com.novell.gw.admin.config.GWTypesResourceBundle");
        shell.addTranslatedStringResourceBundle("GroupWise",
            "com.novell.gw.admin.config.GWTypesResourceBundle");

        File ff = new File("GWNewSys.cfg");

        if (ff.exists() == false) {
            // Loads with a null path. Success is judged by whether getInitialContext then returns
            // a context, not by the return value of loadInitialContext.
            new GetInitialGWContext().loadInitialContext(shell, null);
            // If the tried flag is still false, this call polls for up to WAITLIMIT before
            // returning null.
            if (getInitialContext() == null) {
                launchDBSelector = true;
                // A non-repeating 1 ms timer runs actionPerformed on the Swing event thread after
                // initSnapin has returned.
                Timer argh = new Timer(1, this);
                argh.setRepeats(false);
                argh.start();
            } else
                Debug.trace("DB ok");
        } else {
            // The wait cursor set here stays until actionPerformed opens the wizard and resets it.
            shell.getShellFrame().setCursor(Cursor.getPredefinedCursor
                (Cursor.WAIT_CURSOR));

            // Marks the load as tried, so getInitialContext calls made while the wizard is pending
            // return the null context at once instead of polling.
            GWServiceSnapin.setTriedState(true);

            try {
                FileHandler fh = new FileHandler();
                // Takes the first line containing DistributionDirectory and stores everything
                // after its first '=' under GW.Def.SDDir. Example:
                // "DistributionDirectory=/opt/sdd" gives "/opt/sdd". If the read fails with an
                // IOException, the value is not set and the wizard is still scheduled.
                int idx = fh.containsLine(ff, "DistributionDirectory", 1);

                if(idx >= 0) {
                    String strDistDir = fh.getLine(ff, idx);
                    int iIdx = strDistDir.indexOf("=");
                    strDistDir = strDistDir.substring(iIdx+1);
                    shell.setObject("GW.Def.SDDir", strDistDir);
                }
            } catch (IOException e) {}

            launchSystemCreate = true;
            // The wizard opens 2 seconds later through the same actionPerformed handler.
            Timer argh = new Timer(2000, this);
            argh.setRepeats(false);
            argh.start();
            // The file is removed right after scheduling, so the create path runs for this start
            // only.
            ff.delete();
        }

        return true;
    }

    /**
     * Closes the shared context, logging a failed close, and drops both context references. Cached
     * names and flags are not reset here.
     */
    public void shutdownSnapin() {
        if (initDirCtx != null) {
            try {
                initDirCtx.close();
            } catch (NamingException e) {
                Debug.traceException(e);
            }
        }

        initDirCtx = null;
        myDirCtx = null; 
    }

    /**
     * Only Timer events are handled. Each flag is cleared before its dialog is built, so a second
     * timer event does nothing.
     */
    public void actionPerformed(ActionEvent E) {
		Object src = E.getSource();

		if (src instanceof Timer) {
			if (launchSystemCreate) {
				launchSystemCreate = false;
				Debug.trace("Auto Launch System Create signal DETECTED!");

				Image titleImage = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("images/newsys.gif"));
				// The wizard is given the frame, the shell and the image loaded from
				// images/newsys.gif next to this class.
				NWizard create = new CreateNewSystem(shell.getShellFrame(), shell, titleImage);
				create.show();
				// Undoes the wait cursor set in the create branch of initSnapin.
				shell.getShellFrame().setCursor
                    (Cursor.getPredefinedCursor
                     (Cursor.DEFAULT_CURSOR));
			} else if (launchDBSelector) {
				launchDBSelector = false;
				Debug.trace("DB error, showing connect dialog");
				JFrame frame = shell.getShellFrame();
				// Opens the domain chooser with a "database not found" header, preset to the path
				// stored under GW.Domain.DB, which connectToDomain writes after each successful
				// connect.
				ChooseDomainDlg dialog = new ChooseDomainDlg(frame, true);
				dialog.setShowCancelWarning(true);
				dialog.setHeaderText(Resource2.getString("DomainDatabaseNotFound"));
				dialog.setFilePath((String) shell.getObject("GW.Domain.DB"));
				dialog.setLocationRelativeTo(frame);
				dialog.show();
			}
		}
	}

    /**
     * Handles the three veto events for tree objects in the NDS namespace. Aliases, templates and
     * objects in other namespaces pass. For a delete of an object carrying the ID attribute, it
     * ensures the loaded database is that object's system, resolves the record through
     * GwidManager, then per type removes, expires or detaches the record, deletes children, or
     * refuses. Returning lets the change go on; a SnapinVetoException stops it with its message.
     * Renames and moves of domain, post office, gateway, library and agent objects are always
     * refused.
     */
    public void vetoableSnapinListener(SnapinEvent sEvent) throws SnapinVetoException {
        NSObjectEvent nsEvent = (NSObjectEvent)sEvent;

        ObjectEntry thisObj = nsEvent.getObjectEntry();
        NamespaceSnapin namespace = thisObj.getNamespace();

        if (!(namespace instanceof NDSNamespace))
            return;

        NDSNamespace ns = (NDSNamespace)namespace;
        String szType = thisObj.getTypeName();
        // Holds the domain path in use before a temporary switch to another domain; the end of the
        // delete path reconnects to it.
        String currentDomain = null;

        if (ObjectFlags.isAlias(thisObj.getObjectFlags())) {
            return;
        }

        if (szType.equalsIgnoreCase("Template")) {
            return;
        }

        ExtendedDirContext garDirCtx;

        String event = sEvent.getEvent();

        if (event.equalsIgnoreCase("Veto Delete NS Object")) {
            // Any failure reading the details leaves gwidGuts null, so the delete proceeds with no
            // record work.
            NSObject guts = null;
            ObjectAttribute gwidGuts = null;
            try {
                guts = ((AdminNamespace)ns).getDetails(thisObj);
                gwidGuts = (NDSObjectAttribute) guts.getAttribute("NGW: GroupWise ID");
            } catch (Exception ex) {
                Debug.traceException(ex);
            }
            if (gwidGuts != null) {
                int deleteType = -1;
                String szAgentName = null;

                // If the object is in another system, this tries to switch to its domain with a
                // confirmation prompt. If that fails, choice 8 lets the tree delete go on without
                // touching any record, and any other answer cancels it.
                if (!GWServiceSnapin.isInCurrentSystem(guts)) {
                    if (!GWServiceSnapin.connectToDomainOfObject(guts, true)) {
                        int choice = new NMsgBox(shell.getShellFrame(),
                            Resource2.getString("GWAdmin"),
                            Resource2.getString("MissingGWRecordInfo"),
                            0).launch();
                        if (choice == 8) {
                            return;
                        } else {
                            throw new SnapinVetoException(Resource2.getString("DeleteCanceled"), sEvent);
                        }
                    }
                }

                // From here on, dirCtx is the context of the object's system, possibly just
                // switched to above.
                ExtendedDirContext dirCtx = GWServiceSnapin.getInitialContext();
                Dho dho = null;

                // Agent records are resolved with the agent's name as well; for every other type
                // szAgentName stays null.
                if (szType.equalsIgnoreCase("GroupWise Agent")) {
                    deleteType = AGENT_TYPE;
                    szAgentName = guts.getObjectEntry().getName();
                }

                try {
                    // GwidManager turns the ID string into the record's context (garDirCtx) and
                    // its Dho address. A NamingException here gets the same continue-or-cancel
                    // prompt as a failed system switch.
                    GwidManager gwidManager = new GwidManager(dirCtx, gwidGuts.toString(), szAgentName);
                    garDirCtx = gwidManager.getGwDirContext();
                    dho = gwidManager.getDho();
                } catch (NamingException ne) {
                    int choice = new NMsgBox(shell.getShellFrame(),
                        Resource2.getString("GWAdmin"),
                        Resource2.getString("MissingGWRecordInfo"),
                        0).launch();
                    if (choice == 8) {
                        return;
                    } else {
                        throw new SnapinVetoException(Resource2.getString("DeleteCanceled"), sEvent);
                    }
                }

                // For users and resources, an ATTR_UNSAFE status of 4 shows the PendingMoveDelete
                // prompt, and only choice 8 continues. A missing value skips the check, and a read
                // error is only logged.
                if (szType.equalsIgnoreCase("User") || szType.equalsIgnoreCase("GroupWise Resource")) {
                    try {
                        int moveStatus;
                        Integer moveStatusObj = (Integer)garDirCtx.getAttrValue(String.valueOf(FDocConst.ATTR_UNSAFE));

                        if (moveStatusObj != null) {
                            moveStatus = moveStatusObj.intValue();
                            if (moveStatus == 4) {
                                int choice = new NMsgBox(shell.getShellFrame(),
                                    Resource2.getString("GWAdmin"),
                                    Resource2.getString("PendingMoveDelete"),
                                    0).launch();
                                if (choice != 8) {
                                    throw new SnapinVetoException(Resource2.getString("DeleteCanceled"), sEvent);
                                }
                            }
                        }
                    } catch (NamingException ne) {
                        Debug.traceException(ne);
                    }
                }

                // The options dialog gives three choices (delete the record, expire it, delete the
                // tree account), and the branches below handle each combination. Cancel, or OK
                // with no choice made, refuses the delete.
                if (szType.equalsIgnoreCase("User")) {
                    boolean delGwAccount;
                    boolean delNdsAccount;
                    boolean expireAccount;

                    GWDeleteOptionsDlg optionsDlg =
                            new GWDeleteOptionsDlg(shell, thisObj);

                    optionsDlg.setLocationRelativeTo(shell.getShellFrame());
                    optionsDlg.setBackground(uicommon.bgColor);
                    optionsDlg.show();

                    if (!optionsDlg.wasOKClicked()) {
                        throw new SnapinVetoException(Resource2.getString("DeleteCanceled"), sEvent);
                    }

                    delGwAccount = optionsDlg.isDeleteGwAccountSelected();
                    expireAccount = optionsDlg.isExpireGwAccountSelected();
                    delNdsAccount = optionsDlg.isDeleteNdsAccountSelected();

                    if (delGwAccount) {
                        if (delNdsAccount) {
                            try {
                                incWait();
                                ((Context) garDirCtx).destroySubcontext("");
                                return; // gets into finally block BTW
                            } catch (ContextNotEmptyException cnee) {
                                // This is the return code we expect when trying
                                // to delete a context
                                GWResTransferDlg gwResTransferDlg =
                                        new GWResTransferDlg(shell, dho);
                                // A record that still has children cannot be destroyed directly.
                                // The transfer dialog works from dho, and only after a successful
                                // transfer is the record destroyed by its Dho name through the
                                // system context.
                                gwResTransferDlg.setLocationRelativeTo(shell.getShellFrame());
                                gwResTransferDlg.setBackground(uicommon.bgColor);
                                gwResTransferDlg.show();
                                if (gwResTransferDlg.transferSuccessful()) {
                                    try {
                                        // Now finish the delete.
                                        ((Context) dirCtx).destroySubcontext(dho.toString());
                                        return; // gets into finally block BTW
                                    } catch (Exception ex) {
                                        Debug.traceException(ex);
                                    }
                                }
                                else {
                                    throw new SnapinVetoException(Resource2.getString("DeleteCanceledInTransfer"), sEvent);
                                }
                            } catch (NamingException ne) {
                                Debug.traceException(ne);
                            } finally {
                                decWait();
                            }
                            // Reached when a destroy attempt failed and was logged, so the delete
                            // is refused.
                            throw new SnapinVetoException(Resource2.getString("UnableToDelete"), sEvent);
                        } else {
                            try {
                                incWait();
                                // Builds an editable context for the user from the tree object and
                                // the system context; UserMoveUtility then removes only the record
                                // side.
                                ExtendedDirContext userdircontext = GlueFactory.glueNsobject(guts,
                                        (NDSNamespace)namespace, dirCtx);

                                // Use the utility to remove the GW account.
                                UserMoveUtility userMove = new UserMoveUtility(userdircontext);

                                // A successful removal still ends in a veto with the GWDeleted
                                // message, so the tree user is kept. A false result or a
                                // NamingException falls through to UnableToDelete.
                                if (userMove.removeGwAccount()) {
                                    throw new SnapinVetoException(Resource2.getString("GWDeleted"), sEvent);
                                }

                            } catch (NamingException ne) {
                                ErrorUtils.showError(ne);
                            } finally {
                                decWait();
                            }
                            throw new SnapinVetoException(Resource2.getString("UnableToDelete"), sEvent);
                        }
                    } else {
                        if (expireAccount) {
                            try {
                                incWait();
                                Date now = new Date();
                                // The expiry time is seconds since the epoch, truncated to int.
                                // Example: 1,700,000,000,000 ms gives 1,700,000,000.
                                Integer nowSeconds = new Integer((int)(now.getTime() / 1000));

                                // Expire only: the time is written through a glued context and
                                // UserMoveUtility.commit, and a GWExpired veto keeps the tree
                                // object.
                                if (!delNdsAccount) {
                                    ExtendedDirContext userdircontext = GlueFactory.glueNsobject(guts,
                                        ns, dirCtx);
                                    userdircontext.setAttrValue(String.valueOf(FDocConst.ATTR_EXPIRE_TIME),
                                        nowSeconds);
                                    UserMoveUtility userMove = new UserMoveUtility(userdircontext);
                                    userMove.commit();
                                    throw new SnapinVetoException(Resource2.getString("GWExpired"), sEvent);
                                } else {
                                    // Remove the DN attr, and set the expiration date
                                    garDirCtx.removeAttr(DN);
                                    garDirCtx.setAttrValue(String.valueOf(FDocConst.ATTR_EXPIRE_TIME),
                                        nowSeconds);
                                    // Expire and delete: the record keeps its expiry but loses its
                                    // DN link, and is committed before the return lets the tree
                                    // object be removed.
                                    garDirCtx.commit();
                                }
                            } catch (NamingException ne) {
                                ErrorUtils.showError(ne);
                                // A write failure in either expire case refuses the delete after
                                // showing the error.
                                throw new SnapinVetoException(Resource2.getString("UnableToExpire"), sEvent);
                            } finally {
                                decWait();
                            }
                            return;
                        } else if (delNdsAccount) {
                            try {
                                incWait();
                                // Detach only: removing the DN unlinks the record, which then
                                // survives the tree delete; a failed write refuses it.
                                garDirCtx.removeAttr(DN);
                                garDirCtx.commit();
                            } catch (NamingException ne) {
                                Debug.traceException(ne);
                                throw new SnapinVetoException(Resource2.getString("UnableToDisassociate"), sEvent);
                            } finally {
                                decWait();
                            }
                            return;
                        } else {
                            // Cancelled.
                            throw new SnapinVetoException(Resource2.getString("DeleteCanceled"), sEvent);
                        }
                    }
                } else if (szType.equalsIgnoreCase("Group") ||
                        szType.equalsIgnoreCase("Organizational Role")) {

                    // Groups and roles use the same dialog, but only the tree-account choice
                    // matters. With it, the record is destroyed and the delete goes on; without
                    // it, only the record side is removed and a GWDeleted veto keeps the tree
                    // object.
                    GWDeleteOptionsDlg optionsDlg =
                            new GWDeleteOptionsDlg(shell, thisObj);

                    optionsDlg.setLocationRelativeTo(shell.getShellFrame());
                    optionsDlg.show();

                    if (!optionsDlg.wasOKClicked()) {
                        throw new SnapinVetoException(Resource2.getString("DeleteCanceled"), sEvent);
                    }

                    if (optionsDlg.isDeleteNdsAccountSelected()) {
                        try {
                            ((Context) garDirCtx).destroySubcontext("");
                            return;
                        } catch (NamingException ne) {
                            ErrorUtils.showError(ne);
                            throw new SnapinVetoException(Resource2.getString("UnableToDelete"), sEvent);
                        }
                    } else {
                        try {
                            // The glued context is treated as a GwAssocContext, and its
                            // destroyGwContext removes the record side of the association.
                            GwAssocContext garAssocCtx = (GwAssocContext) GlueFactory.glueNsobject(guts,
                                (NDSNamespace)namespace, dirCtx);

                            garAssocCtx.destroyGwContext();
                            throw new SnapinVetoException(Resource2.getString("GWDeleted"), sEvent);
                        } catch (NamingException ne) {
                            ErrorUtils.showError(ne);
                            throw new SnapinVetoException(Resource2.getString("UnableToDelete"), sEvent);
                        }
                    }
                } else if (szType.equalsIgnoreCase("GroupWise Domain")) {
                    try {
                        // A domain whose details still have a Member attribute is refused before
                        // any record work.
                        if (guts.getAttribute("Member") != null) {
                            throw new SnapinVetoException(Resource2.getString("HasSubordinates"), sEvent);
                        }

                        // The 50161 value of the record picks the branch: 2 takes the
                        // primary-domain path, and any other value is treated as a secondary
                        // domain.
                        int domType = ((Integer) garDirCtx.getAttrValue(String.valueOf(50161))).intValue();
                        // Check if the domain type is primary.  If so then we'll have to skip
                        // jumping through the hoops to find someone else's record.  Instead we can
                        // just search for matching domain records.  If we find some then that's bad and
                        // they're going to have to wipe those first.
                        if (domType == 2) {
                            // Remember that if the host is down then we won't see everything!
                            deleteType = PRIMARY_DOMAIN_TYPE;

                            String[] attrs = new String[0];
                            BasicAttributes envs = new BasicAttributes();
                            BasicAttribute stype = new BasicAttribute("Search Index", new Integer(232));
                            envs.put(stype);
                            BasicAttribute snrt = new BasicAttribute("Search New Record Type", new Integer(101));
                            envs.put(snrt);

                            // Create a filter set
                            BasicAttributes filter = new BasicAttributes();
                            BasicAttribute attrId = new BasicAttribute("Search Attribute ID", new Integer(50161));
                            filter.put(attrId);
                            BasicAttribute attrOp = new BasicAttribute("Search Operation", new Integer(14));
                            filter.put(attrOp);
                            BasicAttribute attrValue = new BasicAttribute("Search Attribute Value", new Integer(2));
                            filter.put(attrValue);

                            BasicAttribute attrFilter = new BasicAttribute("Search Filter", filter);
                            envs.put(attrFilter);

                            // The search uses index 232 with a nested Search Filter on attribute
                            // 50161, operation 14 and value 2. Any match refuses the delete with
                            // HasSubordinates.
                            NamingEnumeration list = ((DirContext) dirCtx).search("", envs, attrs);

                            if (list.hasMore()) {
                                list.close();
                                throw new SnapinVetoException(Resource2.getString("HasSubordinates"), sEvent);
                            }

                        } else {
                            // If we get here then just check the guardian record for the primary
                            // domainName
                            deleteType = OTHER_DOMAIN_TYPE;

                            String[] attrs = new String[0];
                            BasicAttributes envs = new BasicAttributes();
                            BasicAttribute stype = new BasicAttribute("Search Index", new Integer(232));
                            envs.put(stype);
                            BasicAttribute snrt = new BasicAttribute("Search New Record Type", new Integer(101));
                            envs.put(snrt);
                            BasicAttribute sort = new BasicAttribute(String.valueOf(50161), new Integer(2));
                            envs.put(sort);
                            // The name of the first record with 50161 equal to 2 is taken as the
                            // primary domain's name.
                            NamingEnumeration list = ((DirContext) dirCtx).search("", envs, attrs);
                            String primaryDomainName = ((SearchResult) list.next()).getName();
                            list.close();

                            // If the primary domain is not the current domain then we need to temporarily switch
                            // domains to primary domain so we can get some info.
                            if (!isCurrentDomainName(primaryDomainName)) {
                                // When the primary domain is not the loaded one, this remembers
                                // the current path, connects by the UNC path stored in the
                                // primary's record, and resolves the record again in that context.
                                // A failed connect refuses the delete.
                                currentDomain = GWServiceSnapin.getCurrentDomainPath();
                                String domainPath = (String) FlaimUtils.getAttrValueOfObject(dirCtx,
                                    primaryDomainName, FDocConst.ATTR_UNC_PATH);

                                if (!GWServiceSnapin.connectToDomain(domainPath)) {
                                    // In this case the user's trying to delete a secondary domain
                                    // without the primary being available.
                                    throw new SnapinVetoException(Resource2.getString("DeleteNotAllowed"), sEvent);
                                }

                                ExtendedDirContext initialCtx = GWServiceSnapin.getInitialContext();

                                GwidManager gwidManager = new GwidManager(initialCtx, gwidGuts.toString(), szAgentName);

                                garDirCtx = gwidManager.getGwDirContext();
                                dho = gwidManager.getDho();
                            }

                        }

                        // Execute recursive delete on children
                        ObjectEntryEnumeration oee;
                        try {
                            // Every child entry is deleted through DeleteObjectSnapin before this
                            // record. An SPIException stops that loop and refuses the delete.
                            oee = ((AdminNamespace)ns).getChildren(thisObj);
                            while (oee.hasMoreElements()) {
                                ObjectEntry child = oee.next();
                                DeleteObjectSnapin.deleteTheObject(shell.getShellFrame(), child, shell);
                            }

                        } catch (SPIException e) {
                            Debug.traceException(e);
                            throw new SnapinVetoException(Resource2.getString("DeleteNotAllowed"), sEvent);
                        }

                    } catch (NamingException ne) {
                        Debug.traceException(ne);
                        throw new SnapinVetoException(Resource2.getString("DeleteNotAllowed"), sEvent);
                    }

                } else if (szType.equalsIgnoreCase("GroupWise Post Office")) {
                    // If the current domain is not the domain this post office
                    // is in then we need to temporarily switch domains to the domain
                    // this post office is in so we can get some information
                    try {
                        // Switches to the post office's own domain when it differs, as in the
                        // secondary-domain case. A NamingException here is only logged, and the
                        // record from the first lookup is kept.
                        String domainName = (String)garDirCtx.getAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME));
                        if (!isCurrentDomainName(domainName)) {
                            currentDomain = GWServiceSnapin.getCurrentDomainPath();
                            String domainPath = (String) FlaimUtils.getAttrValueOfObject(dirCtx,
                                domainName, FDocConst.ATTR_UNC_PATH);

                            if (!GWServiceSnapin.connectToDomain(domainPath)) {
                                // The domain this post office is in is not up
                                // so we can't delete this post office.
                                throw new SnapinVetoException(Resource2.getString("DeleteNotAllowed"), sEvent);
                            }

                            ExtendedDirContext initialCtx = GWServiceSnapin.getInitialContext();
                            GwidManager gwidManager = new GwidManager(initialCtx, gwidGuts.toString(), szAgentName);

                            garDirCtx = gwidManager.getGwDirContext();
                            dho = gwidManager.getDho();
                        }
                    } catch (NamingException ne) {
                        Debug.traceException(ne);
                    }
                    deleteType = HOST_TYPE;

                    // Check for Member attribute.
                    if (guts.getAttribute("Member") != null ||
                        guts.getAttribute("NGW: Resource Member") != null ||
                        guts.getAttribute("NGW: Distribution List Member") != null ||
                        guts.getAttribute("NGW: Library Member") != null) {
                        throw new SnapinVetoException(Resource2.getString("HasSubordinates"), sEvent);
                    }

                    // Execute recursive delete on children
                    ObjectEntryEnumeration oee;
                    try {
                        oee = ((AdminNamespace)ns).getChildren(thisObj);
                        while (oee.hasMoreElements()) {
                            ObjectEntry child = oee.next();
                            DeleteObjectSnapin.deleteTheObject(shell.getShellFrame(), child, shell);
                        }

                    } catch (SPIException ex) {
                        Debug.traceException(ex);
                        throw new SnapinVetoException(Resource2.getString("DeleteNotAllowed"), sEvent);
                    }
                } else if (szType.equalsIgnoreCase("GroupWise Gateway")) {
                    // If the current domain is not the domain this gateway
                    // is in then we need to temporarily switch domains to the domain
                    // this gateway is in so we can get some information
                    try {
                        // Same temporary domain switch as for post offices, with trace output at
                        // each step.
                        String domainName = (String)garDirCtx.getAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME));
                        if (!isCurrentDomainName(domainName)) {
                            Debug.trace("  switch domain to " + domainName);
                            currentDomain = GWServiceSnapin.getCurrentDomainPath();
                            String domainPath = (String) FlaimUtils.getAttrValueOfObject(dirCtx,
                                domainName, FDocConst.ATTR_UNC_PATH);
                            Debug.trace("  domain path " + domainPath);

                            if (!GWServiceSnapin.connectToDomain(domainPath)) {
                                // The domain this gateway is in is not up
                                // so we can't delete this gateway.
                                Debug.trace("  NOT connected!");
                                throw new SnapinVetoException(Resource2.getString("DeleteNotAllowed"), sEvent);
                            }
                            Debug.trace("  Connected!");

                            ExtendedDirContext initialCtx = GWServiceSnapin.getInitialContext();
                            GwidManager gwidManager = new GwidManager(initialCtx, gwidGuts.toString(), szAgentName);

                            garDirCtx = gwidManager.getGwDirContext();
                            dho = gwidManager.getDho();
                        }
                    } catch (NamingException ne) {
                        Debug.traceException(ne);
                    }
                    deleteType = GATEWAY_TYPE;
                } else if (szType.equalsIgnoreCase("GroupWise Library")) {
                    // Libraries: dho supplies the domain, post office and library names, and each
                    // matching entry found through index 354 is destroyed by the name
                    // domain.postoffice.entry before the library record itself. Example: dom1, po1
                    // and entry docs give "dom1.po1.docs". Search errors are only logged.
                    deleteType = LIBRARY_TYPE;
                    String domName = dho.getDomain();
                    String poName = dho.getHost();
                    String attrs[] = new String[0];
                    BasicAttributes envs = new BasicAttributes();
                    BasicAttribute stype = new BasicAttribute("Search Index", new Integer(354));
                    envs.put(stype);
                    BasicAttribute snrt = new BasicAttribute("Search New Record Type", new Integer(109));
                    envs.put(snrt);
                    BasicAttribute nrt = new BasicAttribute(String.valueOf(50075), new Integer(2));
                    envs.put(nrt);
                    BasicAttribute dn = new BasicAttribute(String.valueOf(FDocConst.ATTR_DOM_NAME), domName);
                    envs.put(dn);
                    BasicAttribute dnp = new BasicAttribute(String.valueOf(FDocConst.ATTR_HOST_NAME), poName);
                    envs.put(dnp);
                    BasicAttribute gln = new BasicAttribute(String.valueOf(FDocConst.ATTR_LIB_NAME), dho.getObject());
                    envs.put(gln);

                    try {
                        NamingEnumeration results = ((DirContext) dirCtx).search("", envs, attrs);

                        while (results.hasMore()) {
                            SearchResult libraryEntry = (SearchResult) results.next();
                            String libraryName = libraryEntry.getName();

                            ((Context) dirCtx).destroySubcontext(domName + "." + poName + "." + libraryName);
                        }
                    } catch (NamingException nex) {
                        Debug.traceException(nex);
                    }
                }

                //now delete record
                String szUNCPath = null;
                // The directory path is read from the record before the record is destroyed.
                // Domains and post offices use its ATTR_UNC_PATH; gateways build a path under the
                // current domain.
                if (deleteType == PRIMARY_DOMAIN_TYPE || deleteType == OTHER_DOMAIN_TYPE || deleteType == HOST_TYPE) {
                    try {
                        szUNCPath = (String)garDirCtx.getAttrValue(UNC_PATH);
                    } catch (NamingException ncpe) {
                        Debug.traceException(ncpe);
                    }
                } else if (deleteType == GATEWAY_TYPE) {
                    // The gateway directory lives under the current domain path.
                    try {
                        szUNCPath = GWServiceSnapin.getCurrentDomainPath();
                        if (szUNCPath != null) {
                            // Example: with a current domain path of /mail/dom and a 50137 value of
                            // gw1, the path becomes /mail/dom/WPGATE/gw1 (the folder New Gateway lists).
                            szUNCPath += File.separator + "WPGATE" + File.separator;
                            String gwConfigFilePath = (String) garDirCtx.getAttrValue(String.valueOf(FDocConst.ATTR_SUB_DIR));
                            szUNCPath += gwConfigFilePath;
                            Debug.trace("  gateway path is " + szUNCPath);
                        }
                    } catch (NamingException ncpe) {
                        Debug.traceException(ncpe);
                    }

                }

                // Every type except the primary domain has its record destroyed here, including
                // agents, libraries and the -1 default. Only post offices, secondary domains and
                // gateways also get the cleanup prompt.
                if (deleteType != PRIMARY_DOMAIN_TYPE) {
                    try {
                        incWait();
                        ((Context) garDirCtx).destroySubcontext("");

                        // Delete the gw files
                        if (deleteType == HOST_TYPE || deleteType == OTHER_DOMAIN_TYPE
                            || deleteType == GATEWAY_TYPE) {
                            promptDirectoryCleanup(szUNCPath);
                        }
                    } catch (NameNotFoundException ne) {
                        // The record was already gone; choice 8 lets the tree delete proceed, and
                        // any other answer cancels it.
                        int choice = new NMsgBox(shell.getShellFrame(),
                            Resource2.getString("GWAdmin"),
                            Resource2.getString("MissingGWRecordInfo"),
                            0).launch();
                        if (choice != 8) {
                            throw new SnapinVetoException(Resource2.getString("DeleteCanceled"), sEvent);
                        }
                    } catch (NamingException ez) {
                        Debug.traceException(ez);
                        // The exception message becomes the veto text, or DeleteNotAllowed when
                        // the message is null or empty.
                        String str = ez.getMessage();
                        if (str == null || str.length() == 0)
                            str = Resource2.getString("DeleteNotAllowed");
                        throw new SnapinVetoException(str, sEvent);
                    } finally {
                        decWait();
                    }
                }
                else {
                    // Flush the DirContext for the caller.
                    GWServiceSnapin.setInitialContext(null);

                    // Delete the gw files
                    promptDirectoryCleanup(szUNCPath);
                }

                // After a temporary switch, this reconnects to the domain that was in use; the
                // getInitialContext result is not used.
                if (currentDomain != null) {
                    if (GWServiceSnapin.connectToDomain(currentDomain)) {
                        GWServiceSnapin.getInitialContext();
                    }
                }
            }
        } else if (event.equalsIgnoreCase("Veto Rename NS Object")) {
            // Renames of these object types are always refused; other types pass.
            if (szType.equalsIgnoreCase("GroupWise Domain") ||
                szType.equalsIgnoreCase("GroupWise Post Office") ||
                szType.equalsIgnoreCase("GroupWise Gateway") ||
                szType.equalsIgnoreCase("GroupWise Library") ||
                szType.equalsIgnoreCase("GroupWise Agent")) {
                throw new SnapinVetoException(Resource2.getString("RenameNotAllowed"), sEvent);
            }

        } else if (event.equalsIgnoreCase("Veto Move NS Object")) {
            // Moves of the same types are always refused.
            if (szType.equalsIgnoreCase("GroupWise Domain") ||
                szType.equalsIgnoreCase("GroupWise Post Office") ||
                szType.equalsIgnoreCase("GroupWise Gateway") ||
                szType.equalsIgnoreCase("GroupWise Library") ||
                szType.equalsIgnoreCase("GroupWise Agent")) {
                throw new SnapinVetoException(Resource2.getString("MoveNotAllowed"), sEvent);
            }
        }
    }

    /**
     * Shows szUNCPath appended to the confirmation text; only choice 8 deletes it, and a failed
     * recursive delete shows an error box. The path must be non-null when confirmed, since new
     * File(null) throws NullPointerException.
     */
    private void promptDirectoryCleanup(String szUNCPath) {
        if (new NMsgBox(shell.getShellFrame(),
            Resource2.getString("GWAdmin"),
            Resource2.getString("DeleteSuccessDeleteDirStructure")
            + szUNCPath, 0).launch() == 8) {
            if (!deleteDirectory(new File(szUNCPath))) {
                new NMsgBox(shell.getShellFrame(),
                    Resource2.getString("GWAdmin"),
                    Resource2.getString("ErrorDeletingDirectoryStructure"),
                    3).launch();
            }
        }
    }

    /**
     * Deletes depth-first, children before their directory. The result reflects only the final
     * delete of fName, so one undeletable file inside makes it false. listFiles returns null for a
     * plain file, so a file is removed by the last line alone.
     */
    private boolean deleteDirectory(File fName) {
        // Need to get rid of the entire sub directory structure first.
        File fList[] = fName.listFiles();

        if (fList != null) {
            for (int i = 0; i < fList.length; i++) {
                boolean worked;
                if (fList[i].isDirectory()) {
                    worked = deleteDirectory(fList[i]);
                } else {
                    worked = fList[i].delete();
                    if (!worked)
                        Debug.trace("Failed to remove file: " + fList[i].toString());
                }
            }
        }

        return (fName.delete());
    }

    /**
     * Runs after a rename or move. For organizations and organizational units, it offers to
     * rewrite stored DNs for the whole subtree. For other listed types carrying the ID attribute,
     * it writes the new name into the record in the loaded database. The alias and namespace
     * checks use the old entry; type and details come from the new one.
     */
    public void snapinListener(SnapinEvent sEvent) {
        NSObjectEvent nsEvent = (NSObjectEvent)sEvent;

        ObjectEntry thisObjOld = nsEvent.getObjectEntry();
        ObjectEntry thisObjNew = nsEvent.getNewObjectEntry();
        NamespaceSnapin namespace = thisObjOld.getNamespace();

        if (!(namespace instanceof NDSNamespace))
            return;

        NDSNamespace ns = (NDSNamespace)namespace;

        if (ObjectFlags.isAlias(thisObjOld.getObjectFlags())) {
            return;
        }

        String szType = thisObjNew.getTypeName();

        if (szType.equalsIgnoreCase("Organizational Unit") || szType.equalsIgnoreCase("Organization")) {
            Window owner = shell.getShellFrame();
            NMsgBox nmb = new NMsgBox(owner,
                Resource2.getString("GWAdmin"),
                Resource2.getString("UpdateNdsSubtreeDns"),
                0);

            // Only choice 8 starts the subtree update; otherwise nothing is changed.
            if (nmb.launch() == 8) {
                owner.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                PleaseWait pw = new PleaseWait(owner, Resource2.getString("PleaseWait"), true);

                // Runs synchronously while the PleaseWait box and the wait cursor are shown, then
                // removes both.
                updateFlaimDnsForNdsSubtree(thisObjNew);

                pw.dispose();
                owner.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            return;
        }

        NSObject guts = null;
        NDSObjectAttribute gwidGuts = null;

        try {
            guts = ((AdminNamespace)ns).getDetails(thisObjNew);
            gwidGuts = (NDSObjectAttribute) guts.getAttribute("NGW: GroupWise ID");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (gwidGuts != null) {
            try {
                // Uses whatever system is loaded; unlike updateFlaimDnsForNdsSubtree, no system
                // switch is tried here.
                ExtendedDirContext dirCtx = GWServiceSnapin.getInitialContext();
                ExtendedDirContext newNsDirCtx = GlueFactory.glueNsobject(guts, ns, dirCtx);
                if (newNsDirCtx != null) {
                    if (szType.equalsIgnoreCase("User") ||
                        szType.equalsIgnoreCase("GroupWise External Entity") ||
                        szType.equalsIgnoreCase("GroupWise Resource") ||
                        szType.equalsIgnoreCase("GroupWise Distribution List") ||
                        szType.equalsIgnoreCase("Group") ||
                        szType.equalsIgnoreCase("Organizational Role")) {

                        // The new entry's unrooted name becomes the record's DN attribute.
                        String newTargetDN = ns.getUnrootedName(thisObjNew);

                        // Now we'll need to propagate this change back to the flatname db
                        newNsDirCtx.setAttrValue(DN, newTargetDN);

                        // Flush the changes all at once
                        UserMoveUtility userMove = new UserMoveUtility(newNsDirCtx);
                        // The DN change is written by UserMoveUtility.commit; a NamingException is
                        // only printed.
                        userMove.commit();
                    }
                }
            } catch (NamingException ne) {
                ne.printStackTrace();
            }
        }

    }

    /**
     * Walks the containers below parentOE: it descends into organizations and organizational
     * units, skips aliases and templates, and rewrites the DN of the newest record for every other
     * child with an ID. connectToSystemOfObject may switch the loaded system for each child,
     * without a prompt. An SPIException on one child is logged and the walk goes on; one from
     * listing the children ends that level.
     */
    private void updateFlaimDnsForNdsSubtree(ObjectEntry parentOE) {
        try {
            NDSNamespace ns = NdsUtils.getNamespace();
            ObjectEntryEnumeration children = ((AdminNamespace)ns).getChildren(parentOE);
            ObjectEntry child;
            while (children.hasMoreElements()) {
                try {
                    child = children.next();

                    // don't visit aliases
                    if (ObjectFlags.isAlias(child.getObjectFlags())) {
                        continue;
                    }

                    String childType = child.getTypeName();
                    if (childType.equalsIgnoreCase("Organizational Unit") ||
                        childType.equalsIgnoreCase("Organization")) {
                        // recurse into the subtree
                        updateFlaimDnsForNdsSubtree(child);
                    } else if (!childType.equalsIgnoreCase("Template")) {
                        // update the child if it is in the current system
                        NSObject guts = ((AdminNamespace)ns).getDetails(child);
                        ObjectAttribute gwidGuts = guts.getAttribute("NGW: GroupWise ID");
                        if (gwidGuts != null) {
                            if (GWServiceSnapin.connectToSystemOfObject(guts, false)) {
                                ExtendedDirContext dirCtx = GWServiceSnapin.getInitialContext();
                                ExtendedDirContext gwCtx = null;
                                // The newest Dho of the ID names the record whose DN is rewritten;
                                // a failed lookup or commit is only logged.
                                Gwid gwid = new Gwid(gwidGuts.toString());
                                Dho newestDho = gwid.getNewestDho();
                                try {
                                    gwCtx = (ExtendedDirContext) dirCtx.getObject(newestDho.toString());
                                    // update the DN
                                    String newDN = ns.getUnrootedName(child);
                                    gwCtx.setAttrValue(DN, newDN);
                                    gwCtx.commit();
                                } catch (NamingException ne2) {
                                    Debug.traceException(ne2);
                                }
                            }
                        }
                    }
                } catch (SPIException ex) {
                    Debug.traceException(ex);
                }
            }
        } catch (SPIException spie) {
            Debug.traceException(spie);
        }
    }

    /**
     * True when the shell has a namespace registered under NDSNamespace.name.
     */
    public static final boolean NDSSnapinIsPresent() {
        boolean yep = false;
        NamespaceSnapin arg = shell.getNamespaceSnapin(NDSNamespace.name);
        if (arg != null)
            yep = true;

        return (yep);
    }

    /**
     * Non-blocking check; unlike getInitialContext, it never waits and never changes the tried
     * flag.
     */
    public static final boolean hasInitialContext() {
        return alreadyTried && initDirCtx != null;
    }

    /**
     * 120 seconds in milliseconds; with 100 ms sleeps, getInitialContext loops at most 1200 times.
     */
    private final static long WAITLIMIT = (long) (120 * 1000);
    private final static int SLEEPINTERVAL = 100;

    /**
     * Sleeps in 100 ms steps until a load has been tried or WAITLIMIT has passed, then marks the
     * load as tried either way, so later calls return at once. The result may be null. An
     * interrupt is logged and still counts as a full interval.
     */
    public static final ExtendedDirContext getInitialContext() {
        long waited = 0;

        while ((GWServiceSnapin.alreadyTried == false) && (waited < WAITLIMIT)) {
            try {
                Thread.sleep(SLEEPINTERVAL);
            } catch (InterruptedException ie) {
                Debug.traceException(ie);
            }
            waited += SLEEPINTERVAL;
        }

        GWServiceSnapin.setTriedState(true);
        return (GWServiceSnapin.initDirCtx);
    }

    /**
     * Replaces the shared context without closing the previous one, and accepts null to clear it.
     * It clears every cached value and the flat namespace cache, marks the load as tried,
     * refreshes the flat namespace tree from its first initial entry's root, notifies observers
     * with the new context, and then checks the tree schema.
     */
    public static final void setInitialContext(ExtendedDirContext newDirCtx) {
        GWServiceSnapin.initDirCtx = newDirCtx;

        // Clear our current System name cached value
        strSystemName = null;
        strSystemGuid = null;
        strDomainName = null;
        hasSystemRights = null;
        domainVersion = 0;
        domainType = 0;

        GwFlatNamespace.clearCache();

        alreadyTried = true;
        GwFlatNamespace ns = (GwFlatNamespace)shell.getNamespaceSnapin("GroupWise Flat Namespace");
        if (ns != null) {
            ObjectEntry root = ns.getInitialObjectEntries()[0].getRoot();
            shell.refreshTreeEntry(root);
            Debug.trace("setInitialContext > calling refreshTreeEntry");
        } else {
            Debug.trace("*** setInitialContext>No GwFlatNamespace");
        }

        // Notify observers
        gwServiceClass.setChanged();
        gwServiceClass.notifyObservers(GWServiceSnapin.initDirCtx);

        checkSchemaStatus();
    }

    /**
     * Computed once through PlatformCheck and kept; setInitialContext does not reset it.
     */
    public static boolean isPlatformSupported() {
        if (platformSupported == null) {
            // Windows and Linux, the platforms of the shared PlatformCheck.
            boolean platformOK = PlatformCheck.isPlatformSupported();

            platformSupported = new Boolean(platformOK);
        }

        return platformSupported.booleanValue();
    }

    /**
     * Returns null whenever no context is loaded, before the cache is checked. Otherwise it
     * returns the name of the first result of a search on index 367 for record type 145 with 50161
     * equal to 1, and caches it. After a search error it stays null, and the next call searches
     * again.
     */
    public static final String getCurrentSystemName() {
        DirContext dirCtx = GWServiceSnapin.getInitialContext();
        if (dirCtx == null)
            return null;

        if (strSystemName != null) {
            return strSystemName;
        }

        try {
            String attrs[] = new String[0];
            Attributes systemsFilter =
                new BasicAttributes("Search Index", new Integer(367));
            systemsFilter.put("Search New Record Type", new Integer(145));
            systemsFilter.put(String.valueOf(50161), new Integer(1));
            NamingEnumeration list = dirCtx.search("", systemsFilter, attrs);
            SearchResult result = (SearchResult) list.next();
            strSystemName = result.getName();
            list.close();
        } catch (NamingException ne) {
            Debug.traceException(ne);
        }

        return strSystemName;
    }

    public static final String getCurrentSystemGuid() {
        ExtendedDirContext dirCtx = GWServiceSnapin.getInitialContext();
        if (dirCtx == null)
            return null;

        if (strSystemGuid != null) {
            return strSystemGuid;
        }

        // This local strSystemName hides the static field of the same name; it is only the name of
        // the container being listed.
        String strSystemName = "{SYSTEM RECORDS}";

        try {
            // Lists the entries in {SYSTEM RECORDS}. The first SystemRecDirContext whose 50161
            // value is 1 supplies the cached GUID, read as "{SYSTEM RECORDS}.<entry name>". A
            // NamingException leaves the GUID null.
            NamingEnumeration list = ((Context) dirCtx).list(strSystemName);

            while (list.hasMore()) {
                NameClassPair pair = (NameClassPair) list.next();
                String classname = pair.getClassName();
                if (classname.equals("SystemRecDirContext")) {
                    String attrs[] = new String[2];
                    attrs[0] = String.valueOf(50161);
                    attrs[1] = String.valueOf(FDocConst.ATTR_GUID);

                    Attributes sysRecAttrs = ((DirContext) dirCtx).getAttributes(strSystemName + "." + pair.getName(), attrs);
                    Object sysType = sysRecAttrs.get(attrs[0]).get();
                    if (((Integer) sysType).intValue() == 1) {
                        strSystemGuid = (String)sysRecAttrs.get(attrs[1]).get();
                        break;
                    }
                }
            }
        } catch (NamingException e) {}

        return strSystemGuid;
    }

    /**
     * Unlike the other getters, a cached name is returned without checking the context. On first
     * use it asks the loaded context, which must be a GwDirContext.
     */
    public static final String getCurrentDomainName() {
        if (strDomainName == null) {
            ExtendedDirContext dirCtx = GWServiceSnapin.getInitialContext();
            if (dirCtx != null) {
                GwDirContext gwCtx = (GwDirContext) dirCtx;
                strDomainName = gwCtx.getCurrentDomainName();
            }
        }
        return strDomainName;
    }

    /**
     * The domain path is the PROVIDER_URL in the context's environment, so it is the path the
     * context was loaded from. It is read on each call, not cached.
     */
    public static final String getCurrentDomainPath() {
        Context dirCtx = GWServiceSnapin.getInitialContext();
        if (dirCtx != null) {
            try {
                Hashtable env = dirCtx.getEnvironment();
                String value = (String) env.get(Context.PROVIDER_URL);
                if (value != null) {
                    return value;
                }
            } catch (NamingException ne) {
                Debug.traceException(ne);
                Debug.traceDlg("GWServiceSnapin.getCurrentDomainPath: ex= " + ne);
            }
        }
        Debug.trace("GWServiceSnapin.getCurrentDomainPath returning NULL:  This happens when no wpdomain.db is selected.");
        return null;
    }

    /**
     * Searches index 261 for the record whose ATTR_DOM_SELF is 1 and returns its tree attribute as
     * text. The result is null without a context, a match, a tree value, or after an error.
     */
    public static final String getCurrentDomainTree() {
        DirContext dirCtx = GWServiceSnapin.getInitialContext();
        if (dirCtx != null) {
            try {
                String attrs[] = {NDS_TREE};
                BasicAttributes envs = new BasicAttributes();
                BasicAttribute stype = new BasicAttribute("Search Index", new Integer(261));
                envs.put(stype);
                BasicAttribute snrt = new BasicAttribute("Search New Record Type", new Integer(101));
                envs.put(snrt);
                BasicAttribute nrt = new BasicAttribute(String.valueOf(FDocConst.ATTR_DOM_SELF), new Integer(1));
                envs.put(nrt);

                NamingEnumeration sysRecs = dirCtx.search("", envs, attrs);

                if (sysRecs.hasMore()) {
                    SearchResult sysRecResult = (SearchResult) sysRecs.next();
                    Attributes sysRecAttrs = sysRecResult.getAttributes();
                    Attribute sysTree = sysRecAttrs.get(NDS_TREE);
                    sysRecs.close();
                    if (sysTree != null) {
                        return (sysTree.get().toString());
                    }
                }
            } catch (NamingException ne) {
                Debug.traceException(ne);
            }
        }

        return null;
    }

    /**
     * Looks up the loaded domain's name in the flat namespace; null when no domain is loaded or
     * the entry is not found.
     */
    public static final ObjectEntry getCurrentDomainFlatOE() {
        String domainName = GWServiceSnapin.getCurrentDomainName();
        if (domainName != null) {
            try {
                return ((GwFlatNamespace) GWServiceSnapin.shell.getNamespaceSnapin("GroupWise Flat Namespace")).getObjectEntry(domainName);
            } catch (ObjectNotFoundException exc) {
                Debug.traceException(exc);
            }
        }
        return null;
    }

    /**
     * Reads the tree and DN from the same self-domain record and looks up "tree/DN" in the NDS
     * namespace. Example: tree CORP and DN dom.org give "CORP/dom.org". An SPIException is also
     * shown in a message box; the result is null on any failure.
     */
    public static final ObjectEntry getCurrentDomainNdsOE() {
        ObjectEntry ndsDomOE = null;

        DirContext dirCtx = GWServiceSnapin.getInitialContext();
        if (dirCtx == null) {
            Debug.traceDlg("GWServiceSnapin.getCurrentDomainNdsOE: NULL ctx");
        } else {
            NDSNamespace ndsNS = (NDSNamespace) GWServiceSnapin.shell.getNamespaceSnapin(NDSNamespace.name);

            try {
                String attrs[] = {NDS_TREE, DN};
                BasicAttributes envs = new BasicAttributes();
                BasicAttribute stype = new BasicAttribute("Search Index", new Integer(261));
                envs.put(stype);
                BasicAttribute snrt = new BasicAttribute("Search New Record Type", new Integer(101));
                envs.put(snrt);
                BasicAttribute nrt = new BasicAttribute(String.valueOf(FDocConst.ATTR_DOM_SELF), new Integer(1));
                envs.put(nrt);

                NamingEnumeration sysRecs = dirCtx.search("", envs, attrs);
                if (sysRecs.hasMore()) {
                    SearchResult sysRecResult = (SearchResult) sysRecs.next();
                    AttributesWrap attrsIn = new AttributesWrap(sysRecResult.getAttributes());
                    String sysTree = attrsIn.getString(NDS_TREE);
                    String fullDN = attrsIn.getString(DN);

                    ndsDomOE = ndsNS.getObjectEntry(sysTree + "/" + fullDN);
                    sysRecs.close();
                }
            } catch (NamingException ne) {
                Debug.traceException(ne);
            } catch (SPIException spie) {
                Debug.traceException(spie);
                new NSPIExceptionMsgBox(shell, spie).setVisible(true);
            }
        }

        if (Debug.trace) {
            if (ndsDomOE == null) {
                Debug.trace("GWServiceSnapin.getCurrentDomainNdsOE returning NULL");
            } else {
                Debug.trace("GWServiceSnapin.getCurrentDomainNdsOE returning...");
                Debug.trace("    getName= " + ndsDomOE.getName());
                Debug.trace("    getFullName= " + ndsDomOE.getFullName());
            }
        }

        return ndsDomOE;
    }

    /**
     * Reads ATTR_REAL_VERSION from the self-domain record and falls back to attribute 50037 when
     * the first is absent. Only a nonzero value stays cached; a NamingException returns the
     * current cached value.
     */
    public static final int getCurrentDomainVersion() {
        DirContext dirCtx = GWServiceSnapin.getInitialContext();
        if (dirCtx == null)
            return 0;

        if (domainVersion != 0) {
            return domainVersion;
        }

        BasicAttributes filter =
            new BasicAttributes("Search Index", new Integer(261));
        filter.put("Search New Record Type", new Integer(101));
        filter.put(String.valueOf(FDocConst.ATTR_DOM_SELF), new Integer(1));

        try {
            String envs[] = {String.valueOf(FDocConst.ATTR_REAL_VERSION),
                String.valueOf(50037)};

            NamingEnumeration list = dirCtx.search("", filter, envs);
            SearchResult result = (SearchResult) list.next();
            if (result == null) {
                list.close();
                return 0;
            }

            Attributes domainAttrs = result.getAttributes();
            Attribute version = domainAttrs.get(envs[0]);
            if (version == null)
                version = domainAttrs.get(envs[1]);

            domainVersion = ((Integer) version.get()).intValue();
            list.close();
        } catch (NamingException ne) {
        }

        return domainVersion;
    }

    /**
     * Reads attribute 50161 of the self-domain record, cached the same way as the version.
     */
    public static final int getCurrentDomainType() {
        DirContext dirCtx = GWServiceSnapin.getInitialContext();
        if (dirCtx == null)
            return 0;

        if (domainType != 0) {
            return domainType;
        }

        BasicAttributes filter =
            new BasicAttributes("Search Index", new Integer(261));
        filter.put("Search New Record Type", new Integer(101));
        filter.put(String.valueOf(FDocConst.ATTR_DOM_SELF), new Integer(1));

        try {
            String envs[] = {String.valueOf(50161)};

            NamingEnumeration list = dirCtx.search("", filter, envs);
            SearchResult result = (SearchResult) list.next();
            if (result == null) {
                list.close();
                return 0;
            }

            Attributes domainAttrs = result.getAttributes();
            Attribute domType = domainAttrs.get(envs[0]);
            domainType = ((Integer) domType.get()).intValue();

            list.close();
        } catch (NamingException ne) {
        }

        return domainType;
    }

    /**
     * Returns the first entry of view list 1 for the loaded domain, or 0 when no context is loaded
     * or the read fails.
     */
    public static final int getCurrentUserSortAttr() {
        GwDirContext gwCtx;
        int userSort = 0;

        gwCtx = (GwDirContext) GWServiceSnapin.getInitialContext();
        if (gwCtx != null) {
            String domainName = GWServiceSnapin.getCurrentDomainName();
            try {
                int viewList[] = gwCtx.getViewList(domainName, 1);
                userSort = viewList[0];
            } catch (NamingException ne) {
                Debug.traceException(ne);
            }
        }

        return userSort;
    }

    /**
     * Plain access to the tried flag that getInitialContext polls.
     */
    public static final boolean getTriedState() {
        return alreadyTried;
    }

    public static final void setTriedState(boolean state) {
        GWServiceSnapin.alreadyTried = state;
    }

    /**
     * Plain access to myDirCtx, which is separate from the shared initDirCtx.
     */
    public static final ExtendedDirContext getCurrentDirCtx() {
        return myDirCtx;
    }

    public static final void setCurrentDirCtx(ExtendedDirContext dirCtx) {
        GWServiceSnapin.myDirCtx = dirCtx;
    }

    /**
     * Lets the user pick a database; the new domain path is the parent directory of the chosen
     * file. Returns true only when that domain connects. After a failed connect an error box
     * appears, and if a previous path existed it is reconnected and that result is returned.
     */
    public static final boolean chooseDomainDB() {
        String currentDB = (String) shell.getObject("GW.Domain.DB");

        // If User is canceling change the currentDB to null
        if (GWServiceSnapin.getInitialContext() == null) {
            currentDB = null;
        }

        File newDomain = GWServiceSnapin.showDomainDBChooser(shell.getShellFrame(), currentDB);

        if (newDomain != null) {
            String newDomainPath = newDomain.getParent();
            Debug.trace("chooseDomainDB: New Domain = " + newDomainPath);

            if (GWServiceSnapin.connectToDomain(newDomainPath)) {
                return true;
            } else {
                new NMsgBox(shell.getShellFrame(),
                    Resource2.getString("DBError"),
                    Resource2.getString("OpeningDBError"),
                    3).launch();
                if (currentDB != null) {
                    Debug.trace("Switching back to:" + currentDB);
                    // Try to switch back
                    if (currentDB != null && currentDB.length() > 0) {
                        return GWServiceSnapin.connectToDomain(currentDB);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the wpdomain.db file to open, or null when the dialog is canceled, the file is
     * missing, its directory equals currentDomain, or it is not both readable and writable; the
     * last case also shows an error box. Example: choosing directory /srv/dom gives
     * /srv/dom/wpdomain.db, accepted only if it exists and "/srv/dom" differs exactly from
     * currentDomain.
     */
    public static final File showDomainDBChooser(Component parent,
        String currentDomain) {
        File currentDomainDir = null;

        if (currentDomain != null && currentDomain.length() > 0) {
            currentDomainDir = new File(currentDomain);
        }

        JFileChooser fc = new UncFileChooser();
        fc.setDialogTitle(res.getString("SelectDomPrompt"));
        fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        fc.setFileHidingEnabled(false);
        fc.setMultiSelectionEnabled(false);
        if (currentDomainDir != null) {
            fc.setCurrentDirectory(currentDomainDir);
        }
        // Shows directories and files named wpdomain.db, in any letter case.
        fc.setFileFilter(new FileFilter() {
                public boolean accept(File f) {
                    if (f != null) {
                        if (f.isDirectory() ||
                            f.getName().equalsIgnoreCase("wpdomain.db")) {
                            return true;
                        }
                    }

                    return false;
                }

                public String getDescription() {
                    return res.getString(
                        "DomainFileFilter");
                }
            });

        int returnVal = fc.showDialog(parent, null);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File newDomain = fc.getSelectedFile();

            // If a directory was selected then add wpdomain.db to it
            if (newDomain.isDirectory()) {
                newDomain = new File(newDomain, "wpdomain.db");
            }

            if ((newDomain.exists()) &&
                (newDomain.getName().equalsIgnoreCase("wpdomain.db"))) {
                // Check to see if it's different from the currentDomain
                if (!newDomain.getParent().equals(currentDomain)) {
                    if (newDomain.canRead() && newDomain.canWrite()) {
                        return newDomain;
                    } else {
                        new NMsgBox(shell.getShellFrame(),
                            Resource2.getString("DBError"),
                            Resource2.getString("OpeningDBError"),
                            3).launch();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the absolute path of the chosen directory, or "" on cancel; it never returns null.
     */
    public static final String chooseDirectory(File defaultDir) {
        JFileChooser fc = new UncFileChooser();
        fc.setDialogTitle(Resource2.getString("SelectDirectory"));
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fc.setFileHidingEnabled(true);
        fc.setMultiSelectionEnabled(false);
        fc.setApproveButtonText(Resource2.getString("Select"));

        if (defaultDir != null) {
            fc.setCurrentDirectory(defaultDir);
        }

        int returnVal = fc.showOpenDialog(shell.getShellFrame());

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            return fc.getSelectedFile().getAbsolutePath();
        }

        return "";
    }

    /**
     * Same lookup with the login dialog allowed.
     */
    public static ObjectEntry getTreeOEWithLogin(AdminNamespace ns, String tree) {
        return getTreeOEWithLogin(ns, tree, true);
    }

    /**
     * Looks up the tree entry first and returns null if that fails. Without okayToShowLogin that
     * entry is returned directly. Otherwise the login dialog runs: cancel returns the first entry,
     * and success looks up the host the dialog reports, which gives null if that lookup fails.
     */
    public static ObjectEntry getTreeOEWithLogin(AdminNamespace ns, String tree, boolean okayToShowLogin) {
        ObjectEntry newContainer = null;
        ObjectEntry currentContainer = null;
        try {
            currentContainer = ns.getObjectEntry(null, tree);
        } catch (ClassCastException cce) {
            Debug.traceDlg("getTreeOEWithLogin: ClassCastException #1");
            Debug.traceException(cce);
            return null;
        } catch (SPIException spie) {
            Debug.traceDlg("getTreeOEWithLogin: SPIException #1");
            Debug.traceException(spie);
            return null;
        }

        if (!okayToShowLogin) {
            Debug.trace("\nYou have called getTreeOEWithLogin() with a FALSE okayToShowLogin");
            newContainer = currentContainer;
        } else {
            LoginDialog ldlg = new LoginDialog(shell,
                ns,
                Resource2.getString("TreeLabel"),
                tree,
                ".");

            if (ldlg.didCancel()) {
                Debug.trace("GWServiceSnapin.getTreeOEWithLogin: Canceled out, use treeOE = " + currentContainer);
                newContainer = currentContainer;
            } else {
                try {
                    newContainer = ns.getObjectEntry(null, ldlg.getHost());
                } catch (ClassCastException cce) {
                    Debug.traceDlg("getTreeOEWithLogin: ClassCastException #2");
                    Debug.traceException(cce);
                } catch (SPIException spie) {
                    Debug.traceDlg("getTreeOEWithLogin: SPIException #2");
                    Debug.traceException(spie);
                }
            }
        }

        Debug.trace("getTreeOEWithLogin returning " + newContainer);
        return newContainer;
    }

    /**
     * Shows the tree login dialog and reports whether it was completed rather than canceled.
     */
    public static boolean loginToTree(String newTree) {
        NDSNamespace ns = NdsUtils.getNamespace();
        LoginDialog ldlg = new LoginDialog(shell,
            ns,
            Resource2.getString("TreeLabel"),
            newTree,
            ".");

        return !ldlg.didCancel();
    }

    /**
     * Takes the system ID from the object's ID attribute and compares it with the loaded system's
     * GUID. The result is false without the attribute or without a loaded GUID.
     */
    public static boolean isInCurrentSystem(NSObject nsObject) {
        ObjectAttribute gatrIn = nsObject.getAttribute("NGW: GroupWise ID");
        if (gatrIn != null) {
            Gwid gwidIn = new Gwid(gatrIn.toString());
            return isCurrentSystem(gwidIn.getSystemID());
        }
        return false;
    }

    public static boolean isInCurrentSystem(Gwid gwidIn) {
        return isCurrentSystem(gwidIn.getSystemID());
    }

    /**
     * Case-insensitive comparison; false when no system GUID can be read.
     */
    public static boolean isCurrentSystem(String systemID) {
        String currentSystemID = GWServiceSnapin.getCurrentSystemGuid();
        if (currentSystemID == null) {
            return false;
        }

        return currentSystemID.equalsIgnoreCase(systemID);
    }

    /**
     * Case-insensitive; false when no domain is loaded or domainName is null.
     */
    public static boolean isCurrentDomainName(String domainName) {
        String currentName = GWServiceSnapin.getCurrentDomainName();
        if (currentName != null) {
            return currentName.equalsIgnoreCase(domainName);
        } else {
            return false;
        }
    }

    /**
     * The object must be in the loaded system and have an entry name equal to the loaded domain's
     * name, ignoring case.
     */
    public static boolean isCurrentDomain(NSObject nso) {
        if (GWServiceSnapin.isInCurrentSystem(nso)) {
            String currentName = GWServiceSnapin.getCurrentDomainName();
            if (currentName == null || nso == null) {
                return false;
            }

            String newDomainName = nso.getObjectEntry().getName();

            return currentName.equalsIgnoreCase(newDomainName);
        }

        return false;
    }

    /**
     * Walks from an object to its domain. It goes through the post office attribute if present, or
     * to the parent entry for an agent, and then through the domain attribute. The details are
     * returned only if the final entry has the domain type. Example: a user with a post office
     * attribute goes user, then post office, then domain. Anything else, or an SPIException, gives
     * null.
     */
    public static NSObject getDomainOfObject(NSObject nso) {
        NSObject currentNso = nso;
        ObjectEntry current = currentNso.getObjectEntry();
        ObjectEntry top = current.getRoot();
        NDSNamespace ns = (NDSNamespace) current.getNamespace();

        try {
            ObjectAttribute poAttr = currentNso.getAttribute("NGW: Post Office");
            if (poAttr != null) {
                current = NdsUtils.getObjectEntry(top, poAttr.toString());
                currentNso = ns.getDetails(current);
            } else {
                String type = current.getObjectType().getName();
                if (type.equalsIgnoreCase("GroupWise Agent")) {
                    current = current.getParent();
                    currentNso = ns.getDetails(current);
                }
            }

            ObjectAttribute domainAttr = currentNso.getAttribute("NGW: Domain");
            if (domainAttr != null) {
                current = NdsUtils.getObjectEntry(top, domainAttr.toString());
                currentNso = ns.getDetails(current);
            }

            // OE & values should be a domain now
            if (current.getObjectType().getName().equalsIgnoreCase("GroupWise Domain")) {
                return currentNso;
            }
        } catch (SPIException spie) {
            Debug.traceException(spie);
        }

        return null;
    }

    /**
     * Returns true at once when the object is already in the loaded system; otherwise it connects
     * to the object's domain, prompting when asked.
     */
    public static boolean connectToSystemOfObject(NSObject nso, boolean showConfirmDialog) {
        if (GWServiceSnapin.isInCurrentSystem(nso)) {
            return true;
        } else {
            // Try to switch systems...
            // First, find the system...
            NSObject domainNSO = GWServiceSnapin.getDomainOfObject(nso);
            if (domainNSO == null) {
                return false;
            }
            return GWServiceSnapin.connectToDomain(domainNSO, showConfirmDialog);
        }
    }

    /**
     * Unlike connectToSystemOfObject, this needs the exact domain loaded, not just the same
     * system; a different domain in the same system still triggers a connect.
     */
    public static boolean connectToDomainOfObject(NSObject nso, boolean showConfirmDialog) {
        // Try to switch systems...
        // First, find the system...
        NSObject domainNSO = GWServiceSnapin.getDomainOfObject(nso);
        if (domainNSO == null) {
            return false;
        }

        // Then check if it is already the current domain...
        if (GWServiceSnapin.isCurrentDomain(domainNSO)) {
            return true;
        } else {
            return GWServiceSnapin.connectToDomain(domainNSO, showConfirmDialog);
        }
    }

    /**
     * Entries from the NDS namespace go through connectToDomainOfObject. Flat namespace entries
     * are domains found by name in the loaded database, and the UNC path of the first match is
     * connected. Any other namespace, or any failure, returns false.
     */
    public static boolean connectToDomain(ObjectEntry objEntry, boolean showConfirmDialog) {
        // Find the domain path from the supplied obj entry
        NamespaceSnapin namespace = objEntry.getNamespace();

        if (namespace instanceof NDSNamespace) {
            NSObject nso = null;
            try {
                nso = ((AdminNamespace)namespace).getDetails(objEntry);
                return GWServiceSnapin.connectToDomainOfObject(nso, showConfirmDialog);
            } catch (SPIException spie) {
                Debug.traceException(spie);
            }
        } else if (namespace instanceof GwFlatNamespace) {
            String domainName = objEntry.getName();
            DirContext dirCtx = GWServiceSnapin.getInitialContext();
            if (dirCtx != null) {
                try {
                    String attrs[] = {UNC_PATH};

                    BasicAttributes envs = new BasicAttributes();
                    BasicAttribute stype = new BasicAttribute("Search Index", new Integer(232));
                    envs.put(stype);
                    BasicAttribute snrt = new BasicAttribute("Search New Record Type", new Integer(101));
                    envs.put(snrt);
                    BasicAttribute nrt = new BasicAttribute(String.valueOf(FDocConst.ATTR_DOM_NAME), domainName);
                    envs.put(nrt);

                    NamingEnumeration sysRecs = dirCtx.search("", envs, attrs);
                    // Just do this for the first one
                    if (sysRecs.hasMore()) {
                        SearchResult sysRecResult = (SearchResult) sysRecs.next();
                        Attributes sysRecAttrsOut = sysRecResult.getAttributes();
                        Attribute pathAttr = sysRecAttrsOut.get(UNC_PATH);
                        sysRecs.close();
                        if (pathAttr != null) {
                            String domainPath = pathAttr.get().toString();
                            return GWServiceSnapin.connectToDomain(domainPath);
                        }
                    }
                } catch (NamingException ne) {
                    Debug.traceException(ne);
                }
            }
        }

        return false;
    }

    public static String getDomainPathOfObject(NSObject nso) {
        return NdsUtils.getPathOfObject(nso);
    }

    /**
     * The domain path comes from NdsUtils.getPathOfObject. The prompt appears only if the object
     * is in another system and showConfirmDialog is true, and only choice 8 lets the connect go
     * ahead.
     */
    public static boolean connectToDomain(NSObject nso, boolean showConfirmDialog) {
        String domainPath = NdsUtils.getPathOfObject(nso);
        if (domainPath != null) {
            if (!GWServiceSnapin.isInCurrentSystem(nso) && showConfirmDialog) {
                ObjectEntry check = nso.getObjectEntry();
                NMsgBox nmb = new NMsgBox(shell.getShellFrame(),
                    Resource2.getString("ConnectWarning"),
                    Resource2.getString("ConnectToSysDomain")
                    + check.getFullName(),
                    0);
                int answer = nmb.launch();

                if (answer != 8) {
                    return false;
                }
            }
            return GWServiceSnapin.connectToDomain(domainPath);
        }

        return false;
    }

    /**
     * Same as the previous overload, but pw is disposed just before the prompt; pw stays open when
     * no prompt is needed.
     */
    public static boolean connectToDomain(NSObject nso, boolean showConfirmDialog, PleaseWait pw) {
        String domainPath = NdsUtils.getPathOfObject(nso);
        if (domainPath != null) {
            if (!GWServiceSnapin.isInCurrentSystem(nso) && showConfirmDialog) {
                if (pw != null)
                    pw.dispose();

                ObjectEntry check = nso.getObjectEntry();
                NMsgBox nmb = new NMsgBox(shell.getShellFrame(),
                    Resource2.getString("ConnectWarning"),
                    Resource2.getString("ConnectToSysDomain")
                    + check.getFullName(),
                    0);
                int answer = nmb.launch();

                if (answer != 8) {
                    return false;
                }
            }

            return GWServiceSnapin.connectToDomain(domainPath);
        }

        return false;
    }

    /**
     * Finds the first domain record whose 50161 value is 2 and shows the login dialog for its
     * tree; whether that login was canceled is not checked. It then connects to the record's UNC
     * path, returning false without a match or path.
     */
    public static boolean connectToPrimaryDomain() {
        try {
            BasicAttributes in =
                new BasicAttributes();
            BasicAttribute attr = new BasicAttribute("Search Index", new Integer(232));
            in.put(attr);
            attr = new BasicAttribute("Search New Record Type", new Integer(101));
            in.put(attr);
            attr = new BasicAttribute(String.valueOf(50161), new Integer(2));
            in.put(attr);

            String attrs[] = {UNC_PATH, NDS_TREE};
            DirContext dirCtx = (DirContext) GWServiceSnapin.getInitialContext();

            NamingEnumeration searchResults = dirCtx.search("", in, attrs);

            // Just do this for the first one.
            if (searchResults.hasMore()) {
                SearchResult nextRes = (SearchResult) searchResults.next();
                Attributes attrList = nextRes.getAttributes();

                // Get the tree first and do a login
                Attribute treeAttr = attrList.get(attrs[1]);
                if (treeAttr != null) {
                    String tree = (String) treeAttr.get();

                    NDSNamespace ns = NdsUtils.getNamespace();

                    LoginDialog ldlg = new LoginDialog(shell,
                        ns,
                        Resource2.getString("TreeLabel"),
                        tree,
                        ".");
                }

                // Get the domain path now
                Attribute domainAttr = attrList.get(attrs[0]);
                if (domainAttr != null) {
                    String domainPath = (String) domainAttr.get();
                    searchResults.close();
                    return GWServiceSnapin.connectToDomain(domainPath);
                }

                searchResults.close();
            }
        } catch (NamingException ne) {
            Debug.traceException(ne);
        }

        return false;
    }

    /**
     * Returns 16 when no dialog is shown (no domain path, or already in the loaded system);
     * otherwise it returns the NMsgBox result. allowCancel changes the options value from 2 to 5.
     */
    public static int showConnectToDomainDialog(NSObject nso, boolean allowCancel) {
        int answer = 16;
        String domainPath = GWServiceSnapin.getDomainPathOfObject(nso);
        if (domainPath != null) {
            if (!GWServiceSnapin.isInCurrentSystem(nso)) {
                ObjectEntry check = nso.getObjectEntry();
                int options = 2;

                if (allowCancel) {
                    options = 5;
                }

                NMsgBox nmb = new NMsgBox(shell.getShellFrame(),
                    Resource2.getString("ConnectWarning"),
                    Resource2.getString("ConnectToSysDomain")
                    + check.getFullName(),
                    options);
                answer = nmb.launch();
            }
        }
        return answer;
    }

    /**
     * Every connect path ends here. On success the path is stored under GW.Domain.DB, which
     * chooseDomainDB and the startup chooser read back. The wait cursor is set on the shell only
     * around the load.
     */
    public static boolean connectToDomain(String newDirCtxPath) {
        if (Debug.trace) {
            Debug.trace("\n******************************************************");
            Debug.trace("GWServiceSnapin.connectToDomain: Connecting to new domain: " + newDirCtxPath);
        }

        shell.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        boolean connected = new GetInitialGWContext().loadInitialContext(shell, newDirCtxPath);
        shell.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        if (connected) {
            shell.setObject("GW.Domain.DB", newDirCtxPath);
        }

        return connected;
    }

    /**
     * Computed once per context and cached, including a false result when no context is loaded;
     * setInitialContext resets it.
     */
    public static boolean hasSystemLevelRights() {
        // Use the cached hasSystemLevelRights
        if (hasSystemRights != null) {
            return hasSystemRights.booleanValue();
        }

        boolean hasAdminRights = false;

        GwDirContext dirCtx = (GwDirContext) GWServiceSnapin.getInitialContext();
        if (dirCtx != null) {
            try {
                // First look up the system record
                BasicAttributes in =
                    new BasicAttributes();
                BasicAttribute attr = new BasicAttribute("Search Index", new Integer(367));
                in.put(attr);
                attr = new BasicAttribute("Search New Record Type", new Integer(145));
                in.put(attr);
                attr = new BasicAttribute(String.valueOf(50161),
                    new Integer(1));
                in.put(attr);

                String base[] = {""};
                String attrs[] = {String.valueOf(FDocConst.ATTR_SYSTEM_PREFS)};

                // Uses the same system-record search as getCurrentSystemName, reading only the
                // ATTR_SYSTEM_PREFS flags.
                NamingEnumeration searchResults = ((DirContext) dirCtx).search(base[0], in, attrs);

                if (searchResults.hasMore()) {
                    SearchResult nextRes = (SearchResult) searchResults.next();

                    Attributes list = nextRes.getAttributes();
                    String domName = getCurrentDomainName();
                    String sysName = dirCtx.getPrimaryDomainName();

                    Attribute sysCarrier = list.get(attrs[0]);
                    // With bit 0x0002 set, rights are granted only when the loaded domain is the
                    // primary domain. Example: flags 3 give 3 & 2 = 2 > 0, so the domain-name
                    // check runs; flags 1 give 0, so the tree-rights branch runs.
                    if (sysCarrier != null && (((Integer) sysCarrier.get()).intValue() & 0x0002) > 0) {
                        // Now check if the current domain name is the same as the primary domain name
                        if (domName.equals(sysName)) {
                            // The current domain is the primary domain,
                            // hence assume they have system admin rights.
                            hasAdminRights = true;
                        }
                    } else {
                        // Else we'll have to check the nds tree rights for the Primary Domain object.

                        // First get the primary domain name from the flatname
                        // db then get the current DN of the same object.
                        String primaryDomainName = dirCtx.getPrimaryDomainName();

                        BasicAttributes filter = new BasicAttributes();
                        BasicAttribute az = new BasicAttribute("Search Index", new Integer(232));
                        filter.put(az);
                        BasicAttribute biz = new BasicAttribute("Search New Record Type", new Integer(101));
                        filter.put(biz);
                        BasicAttribute vroom = new BasicAttribute(String.valueOf(FDocConst.ATTR_DOM_NAME), primaryDomainName);
                        filter.put(vroom);

                        String tree = null;
                        String dn = null;
                        String[] attrNames = {NDS_TREE,
                            DN};

                        // Finds the primary domain's record by name to get its tree and DN. Rights
                        // are checked only if the user is already signed in to that tree, and they
                        // follow the user's write rights on the ID attribute of that domain
                        // object.
                        NamingEnumeration domainRecords = dirCtx.search("", filter, attrNames);
                        if (domainRecords.hasMore()) {
                            // Just take the first result we come across
                            SearchResult domainNode = (SearchResult) domainRecords.next();
                            Attributes domainNodeAttrs = domainNode.getAttributes();
                            Attribute gwdn;

                            Attribute gwndsTree = domainNodeAttrs.get(attrNames[0]);
                            if (gwndsTree != null) {
                                tree = (String) gwndsTree.get();

                                NDSNamespace ndsNamespace = NdsUtils.getNamespace();

                                // Only check if already authenticated to the tree
                                if (NdsUtils.isAuthenticatedToTree(tree)) {
                                    // Now try to get the current DN of the primary domain record
                                    gwdn = domainNodeAttrs.get(attrNames[1]);
                                    if (gwdn != null) {
                                        dn = (String) gwdn.get();

                                        MainShell.getInstance().getShellFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));

                                        // Now check rights on this object in the NDS tree.
                                        try {
                                            // false suppresses the login dialog, relying on the
                                            // authentication check above.
                                            ObjectEntry treeOE = GWServiceSnapin.getTreeOEWithLogin(ndsNamespace,
                                                tree,
                                                false);

                                            if (treeOE != null) {
                                                ObjectEntry domOE = NdsUtils.getObjectEntry(treeOE, dn);
                                                ObjectEntry userOE = ndsNamespace.getAuthenticatedIdentity(treeOE);
                                                if (domOE != null && userOE != null) {
                                                    hasAdminRights = ndsNamespace.getPropertyEffectiveRights(domOE,
                                                        userOE,
                                                        "NGW: GroupWise ID").hasWriteRights();
                                                }
                                            }
                                        } catch (SPIException spie2) {
                                            Debug.traceException(spie2);
                                        }

                                        MainShell.getInstance().getShellFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                                    }
                                }
                            }

                            domainRecords.close();
                        }

                    } // end else

                } // if there was a system record

                searchResults.close();
            } catch (NamingException ne) {
                Debug.traceException(ne);
            }
        }

        // The result is cached even when it came from a failed search.
        hasSystemRights = new Boolean(hasAdminRights);
        return hasAdminRights;
    }

    /**
     * Called from setInitialContext after the caches are cleared, so the tree and version are
     * searched again. Without a tree it returns false without checking the schema.
     */
    private static boolean checkSchemaStatus() {
        String tree = GWServiceSnapin.getCurrentDomainTree();
        boolean res = false;
        Debug.trace("GWServiceSnapin.checkSchemaStatus");
        if (tree != null) {
            int version = GWServiceSnapin.getCurrentDomainVersion();

            res = NdsUtils.checkTreeSchema(tree, version);
        }
        return res;
    }

    /**
     * Only entries whose type name is ExternalUserDirContext can match. Their unrooted name is
     * parsed as a Dho, and the domain's 50161 value is read from the loaded database. A value of 1
     * or 2 gives true; a missing domain or value gives false.
     */
    public static boolean isExtUserOfInternalDomain(ObjectEntry oe) {
        boolean status = false;
        if (oe.getObjectType().getName().equals("ExternalUserDirContext")) {
            String fDN = GwNamespace.getUnrootedName(oe);
            Dho dh = new Dho(fDN);
            String domName = dh.getDomain();
            if (domName != null && !domName.equals("")) {
                Integer sysModel = (Integer) FlaimUtils.getAttrValueOfObject(GWServiceSnapin.getInitialContext(),
                    domName, 50161);
                if (sysModel != null) {
                    int sm = sysModel.intValue();
                    if (sm == 2 || sm == 1) {
                        status = true;
                    }
                }
            } else {
                Debug.traceDlg("GWServiceSnapin.isExtUserOfInternalDomain: NO domName for " + oe);
            }
        }
        return status;
    }

}

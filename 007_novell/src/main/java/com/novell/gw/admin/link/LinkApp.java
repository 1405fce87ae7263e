/*
 * Runs the link tool as a single instance whose state sits in static fields: context, namespace,
 * frame, domain set and icon. getLinkApp builds it once, and the constructor sets up look and
 * feel, frame and DomainSet. show opens a window for a selected object, showSaveChangesDlg saves
 * or undoes changed link records, and changeContext and update move the tool to another directory
 * tree. closeLinkTool clears the static state so the next getLinkApp starts afresh, and exits the
 * process outside the console. Most static methods use frame, domainset or ctx, so the constructor
 * must run first.
 */
package com.novell.gw.admin.link;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * LinkApp is the main class for the Link Tool.
 */

public class LinkApp implements Observer
{
	public static final Font menuFont = new Font("Dialog", Font.PLAIN, 12);
	public static final Font toolbarFont = new Font("Dialog", Font.PLAIN, 12);
	public static final Font commonFont = new Font("Dialog", Font.PLAIN, 12);

	/**
	 * ctx, namespace and inConsole outlive closeLinkTool; the other statics are cleared there.
	 */
	private static ExtendedDirContext ctx = null;
	private static NDSNamespace namespace = null;
	public static ImageIcon appIcon = null;
	private static LinkApp linkApp = null;
	private static LinkFrame frame = null;
	private static DomainSet domainset = null;
	private static Class appClass = null;
	private static boolean inConsole = false;

	private LinkApp(Frame parent, ExtendedDirContext context, NDSNamespace namespc)
	{
		ctx = context;
		namespace = namespc;
		// Console mode is inferred only from receiving a namespace; getShell and getNamespace
		// return null when it is false.
		inConsole = (namespace != null);

        if (inConsoleOne())
        {
		    Debug.trace("\n========================================================================");
		    Debug.trace("================== GroupWise Link Configuration Tool ===================");
		    Debug.trace("========================================================================");
		    Debug.trace(System.getProperty("java.class.path"));
        }
        else if (parent != null)
        {
            Debug.traceDlg("THIS SHOULD NOT HAPPEN: How can you NOT be inConsoleOne and have a parent???");
        }

		Debug.trace(Debug.dumpString() + "\n");

		MsgDisplayer.initErrorHandler(Resource.getLinkString("lsNovellGroupWiseLinkConfigurationTool"));
		if (ctx == null)
		{
			MsgDisplayer.showErr(frame, Resource.getLinkString("lsErrorInvalidContext"), inConsoleOne());
		}

		// Set before the icon is loaded below, since getIcon resolves image paths through
		// appClass.
		appClass = getClass();

		// Without a parent frame the icon comes from the "images/linkappico16.gif" resource;
		// otherwise the parent's own icon image is reused.
		if (parent == null)
		{
			appIcon = getIcon("linkappico16.gif");
		}
		else
		{
			appIcon = new ImageIcon(parent.getIconImage());
		}


		try
		{
            // Only the standalone run switches to the platform look and feel; inside the console
            // the host's setting is left alone.
            if (!inConsoleOne())
            {
			String laF = UIManager.getSystemLookAndFeelClassName();
			UIManager.setLookAndFeel(laF);
            }
			frame = new LinkFrame();
			Point loc;
            // Standalone windows open at (100, 100); with a parent they open at the parent's
            // position.
            if (parent == null)
            {
			    loc = new Point(100, 100);
            }
            else
            {
                loc = parent.getLocation();
            }
			frame.setLocation(loc.x, loc.y);
			// domainset is created from the context before setupFrame runs.
			domainset = new DomainSet(ctx, null);
			frame.setupFrame();
		}
		catch (Exception e)
		{
		    Debug.trace("LinkApp.LinkApp: General Exception = "+e);
		    Debug.traceException(e);
		    // Any setup failure is rethrown unchecked. The assignment in getLinkApp then never
		    // happens, so linkApp stays null and the next call tries construction again.
		    throw new RuntimeException(e);
		}
		Debug.trace("\nNDSNamespace = " + namespace + "\n");
	}

	/**
	 * Creates the instance on first use. Later calls ignore parent and namespc, and use context
	 * only when the frame is hidden: the frame is reshown and changeContext runs with its save
	 * prompt. With a visible frame the call just returns the instance.
	 */
	public static LinkApp getLinkApp(Frame parent, ExtendedDirContext context, NDSNamespace namespc)
	{
		if (linkApp == null)
		{
			linkApp = new LinkApp(parent, context, namespc);
		}
		else if (frame.isVisible() == false)
		{
			frame.setVisible(true);
			changeContext(context);
		}
		Debug.assert_(linkApp != null, "NULL LinkApp.getLinkApp()");
		return linkApp;
	}

	/**
	 * Shows the frame, then opens a window on the current domain when nothing is selected, or
	 * otherwise on the domain holding the selected object. Post office objects get the post office
	 * window. Other objects get the in/out window when the domain has such links, else the post
	 * office window if it has post office links, else the in/out window.
	 */
	public static void show(GwAssocContext ctx)
	{
		boolean isPOA = false;
        Domain dom = DomainSet.getCurrentDomain();

		Debug.trace("\n-------------------------------LinkApp.show");
		frame.show();

		if (ctx == null)
		{
			Debug.trace("LinkApp.show: Selected Object is NULL");
			/* show Current Domain */
		}
		else
		{
			NsobjectAdaptor obadp = (NsobjectAdaptor)(ctx.getNdsDirContext());
			NSObject nsobj = obadp.getNsobject();
			ObjectEntry obj = nsobj.getObjectEntry();
			ObjectEntry domParentObj = GWServiceSnapin.getDomainOfObject(nsobj).getObjectEntry();
            String domParentObjName = domParentObj.getName();

			if (Debug.trace)
			{
				Debug.trace("LinkApp.show: Object name =[" + obj.getName() + "]");
				Debug.trace("LinkApp.show: Object full name =[" + obj.getFullName() + "]");
				Debug.trace("LinkApp.show: Object's DOMAIN name=[" + domParentObjName + "]");
				Debug.trace("LinkApp.show: Object's DOMAIN full name=[" + domParentObj.getFullName() + "]");
			}
            dom = DomainSet.getDomainWithNameOf(domParentObjName);

			String ntype = obj.getObjectType().getName();
			// An object counts as a post office when its type name matches either form, the first
			// compared case-insensitively.
			isPOA = (ntype.equalsIgnoreCase("GroupWise Post Office") ||
				ntype.equals("PostOfficeDirContext"));
		}

        // Without a domain no window opens, and ActionMgr.stateChanged is called instead.
        if (dom == null)
        {
    		Debug.trace("LinkApp.show: NULL domain.");
            ActionMgr.stateChanged();
        }
        else
        {
            if (isPOA)
            {
            	LinkFrame.createWindowPO(dom);
            }
            else if (dom.getInOutLinkCount() > 0)
            {
        	    LinkFrame.createWindow(dom);
            }
            else if (dom.getPOLinkCount() > 0)
            {
            	LinkFrame.createWindowPO(dom);
            }
    		else
            {
                Debug.trace("no links found");
        		LinkFrame.createWindow(dom);
            }
        }
    }

	public static LinkFrame getFrame()
	{
        if (frame == null)
        {
            Debug.traceDlg("NULL frame in LinkApp.getFrame()");
        }
		return frame;
	}

	public static ExtendedDirContext getContext()
	{
		Debug.assert_(ctx != null, "LinkApp.getContext: NULL ctx.");
		return ctx;
	}

	/**
	 * Loads from "images/" relative to appClass, so it needs appClass set by the constructor; a
	 * missing file fails the size assertion.
	 */
	public static ImageIcon getIcon(String name)
	{
		Toolkit tool = Toolkit.getDefaultToolkit();
		Image image = tool.getImage(appClass.getResource("images/" + name));
		ImageIcon icon = new ImageIcon(image);
		String errStr = "Error loading icon file: " + name;
		Debug.assert_(icon.getIconHeight() > 0 && icon.getIconWidth() > 0, errStr);
		return icon;
	}
	/**
	 * In console mode, useCached returns the namespace given to the constructor, and false gives a
	 * fresh lookup through the shell. Outside the console it returns null.
	 */
	public static NDSNamespace getNamespace(boolean useCached)
	{
        if (inConsoleOne())
        {
		    if (useCached)
		    {
			    return namespace;
		    }
            return (NDSNamespace)(getShell().getNamespaceSnapin(NDSNamespace.name));
        }
        return null;
	}
	public static Shell getShell()
	{
		if (inConsoleOne())
		{
            Shell ret = MainShell.getInstance();
            if (ret == null)
            {
                Debug.traceDlg("LinkApp.getShell: NULL shell.");
            }
			return ret;
        }
		return null;
	}

    public static boolean inConsoleOne()
    {
        return inConsole;
    }

	/* allowCancel is true if the Cancel button should be enabled.
	 * if Domain is given, use it for label
	 * if showPrompt is TRUE, return whether the user cancelled.
	 * if keepUnsaved is TRUE, don't undoChanges when not saving.
	 */
	public static boolean showSaveChangesDlg(boolean allowCancel, Domain dom,
		boolean showPrompt, boolean keepUnsaved)
	{
		Vector v;
        Object obj = null;
		int saveCount = 0;
		boolean cancel = false;
		LinkRecord lrec;
		String value;

		// With no domain, the changed records of all domains are gathered. The message names the
		// first record's domain, or its name2 when that record is an inbound domain link.
		if (dom == null)
		{
			v = DomainSet.getAllChangedLinkRecords();
			// When nothing has changed it returns false at once, without a prompt, the PW calls or
			// checkAgentRestart.
			if (v == null || v.size() < 1)
			{
                Debug.trace("LinkApp.showSaveChangesDlg: NULL or 0-length vector");
                return false;
			}
			LinkRecord rec = (LinkRecord)(v.elementAt(0));
			value = Resource.putStringInFormat("lsSaveLinkChanges", rec.getDomainName());
			if (rec instanceof DomLinkRecord)
			{
				DomLinkRecord drec = (DomLinkRecord)rec;
				if (drec.isOutboundRecord() == false)
				{
					value = Resource.putStringInFormat("lsSaveLinkChanges", drec.getName2());
				}
			}
		}
		else
		{
			v = dom.getChangedLinkRecords();
			if (v == null || v.size() < 1)
			{
                Debug.trace("LinkApp.showSaveChangesDlg: NULL or 0-length vector");
                return false;
			}
			value = Resource.putStringInFormat("lsSaveLinkChanges", dom.getName());
		}
		String title = Resource.getLinkString("lsLinksHaveChanged");
		int ret = -1;
		// One answer covers every record. Without a prompt ret stays -1 and is never read, since
		// the loop then saves unconditionally.
		if (showPrompt)
		{
			if (allowCancel)
			{
				ret = MsgDisplayer.showYesNoCancel(getFrame(), title, value, inConsoleOne());
			}
			else
			{
				ret = MsgDisplayer.showYesNo(getFrame(), title, value, inConsoleOne());
			}
		}

		// PW.beginDlg gets the record count, each record's compound name goes through setText2,
		// and PW.endDlg follows the loop.
		PW.beginDlg(v.size());
		for (int loop=0; loop < v.size(); loop++)
		{
			lrec = (LinkRecord)(v.elementAt(loop));
			// Null entries are skipped with a placeholder text so the remaining records are still
			// handled.
			if (lrec == null)
			{
                Debug.traceDlg("LinkApp.showSaveChangesDlg: NULL lrec");
				PW.setText2("......");
                continue;
			}
			PW.setText2(lrec.getCompoundName());
			if (showPrompt)
			{
				// 1 = yes, 0 = no, 2 = cancel
				switch (ret)
				{
				case 1:
					if (Debug.trace)
					{
						Debug.trace("showSaveChangesDlg: lrec="+lrec.dumpString());
						if (dom != null)
						{
							Debug.trace("domain="+dom.dumpString());
						}
					}
					lrec.saveChanges();
					saveCount++;
					break;
				// "No" undoes the edits unless keepUnsaved is set, in which case they stay
				// pending.
				case 0:
					if (keepUnsaved == false)
					{
						lrec.undoChanges();
					}
					break;
				// "Cancel" leaves every record untouched and reports cancellation only when
				// allowCancel is true; otherwise the records stay pending and false is returned.
				case 2:
					if (allowCancel)
					{
						cancel = true;
					}
					break;
				default:
					break;
				}
			}
			else
			{
				lrec.saveChanges();
				saveCount++;
			}
		}
		// Runs after every non-empty call whatever the answer, and needs ctx to be a GwDirContext.
		Debug.trace("\n   -------- LinkApp.showSaveChangesDlg:  Making call to checkAgentRestart.\n");
        ((GwDirContext)(ctx)).checkAgentRestart();

        PW.endDlg();
        return cancel;
	}

	/**
	 * Exit code 0 asks to save first, keeping undecided records as they are, and a cancel there
	 * aborts the close. Any other code closes without prompting.
	 */
	public static void closeLinkTool(int exitCode, boolean allowCancel, Domain dom)
	{
		if (0 == exitCode)
        {
		    boolean cancel = showSaveChangesDlg(allowCancel, dom, true, true);
            if (cancel)
            {
                return;
            }
        }

		// Teardown closes the windows and frame and frees the domain set. In console mode it also
		// removes this observer from the service class. The statics are then nulled so the next
		// getLinkApp builds a new instance.
		frame.closeAllWindows();
		frame.dispose();
		domainset.free();
        if (inConsoleOne())
        {
            ((Observable)(GWServiceSnapin.gwServiceClass)).deleteObserver(linkApp);
        }
        Object obj = null;
		appIcon = null;
		linkApp = null;
		frame = null;
		domainset = null;
		appClass = null;
		System.runFinalization();
		System.gc();

        // Standalone, the process ends with exitCode; in the console only the tool ends.
        if (!inConsoleOne())
        {
		    Debug.trace("Calling System.exit");
		    System.exit(exitCode);
        }
        Debug.trace("END OF LINK TOOL");
    }

	/* from Observer */
	public void update(Observable obs, Object obj)
	{
		// Reacts only while the frame is visible, and only to ExtendedDirContext notifications.
		if (frame.isVisible() == false)
		{
			return;
		}
		if (obj != null && obj instanceof ExtendedDirContext)
		{
			ExtendedDirContext aContext = (ExtendedDirContext)obj;
			String tree = "";
			try
			{
				// The tree is the context's PROVIDER_URL; a lookup failure is reported and ends
				// the call.
				tree = (String)(((Context)aContext).getEnvironment().get(Context.PROVIDER_URL));
			}
			catch (NamingException e)
			{
				Debug.traceException(e);
                MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
                return;
			}
			if (tree == null)
			{
				return;
			}
            // A null tree, or the path already loaded (compared ignoring case), needs no switch.
            // Otherwise the user is asked, and only a yes answer (1) changes context.
            if (tree.equalsIgnoreCase(DomainSet.getPath()))
            {
                return;
            }

			String title = Resource.getLinkString("lsAppName2");
			String value = Resource.putStringInFormat("lsChangeLinkToolDatabase", tree);

			int ret = MsgDisplayer.showYesNo(LinkApp.getFrame(), title, value, inConsoleOne());
			if (ret == 1)
			{
				changeContext(aContext);
			}

		}
	}
    /**
     * Reloads domains from the current ctx without the save prompt or window closing that
     * changeContext performs.
     */
    public static void reloadDomainSet()
    {
        domainset.changeContext(ctx);
    }

	/**
	 * Prompts once to save changes with no Cancel option, undoing them on "no". Then it closes the
	 * windows, swaps ctx, reloads the domain set, retitles the frame with the new path and opens a
	 * window on the current domain.
	 */
	public static void changeContext(ExtendedDirContext aContext)
	{
		Debug.trace("     NOTIFY-1 LinkApp.changeContext: THIS should be the first 'changeContext' called.");
        showSaveChangesDlg(false, null, true, false);
        frame.closeAllWindows();
        ctx = aContext;
        domainset.changeContext(ctx);
        frame.setTitle(Resource.putStringInFormat("lsAppName", DomainSet.getPath()));
        LinkFrame.createWindow(DomainSet.getCurrentDomain());
	}
}

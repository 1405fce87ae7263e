package com.novell.gw.admin.gwcheck;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.directory.ActionDirContext;
import com.novell.gw.directory.GwDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * ChkApp constructs the GwCheck dialog, or the Frame, and passes around important snapin classes so they can
 * be accessed at a central point.
 * <p>
 * GwCheck can be called in several ways:<br>
 * 1. It can be run from ConsoleOne, as a snapin application (getGWCheckApp is called)<br>
 * 2. It can be run from a client (getGWCheckInvokeFromClientApp is called)<br>
 * 3. It can be run from the command line, as a standalong application (getGWCheckStandaloneApp is called)<br>
 */
 
 public class CheckApp {

  public static final int CLOSE_OK = 0;
  public static final int CLOSE_CANCEL = 1;
	
  /**
   * Single shared instance. Every factory below returns it unchanged while it exists, ignoring its
   * own arguments, and only closeApp clears it.
   */
  private static CheckApp ckApp = null;
  private Frame parent = null;
  /**
   * Holds GwAssocContext entries when built from the selection, but a single ObjectEntry for
   * scheduled events. closeApp relies on this difference.
   */
  private Vector vec = null;
  private ExtendedDirContext ictx = null;
  private GwDirContext ownCtx = null; // opened by checkContext, closed with the app
  private Window dlg = null;
  private boolean inConsole = false;
  private String domPath = null; 
  private GlueObject glueObj = null;  
  CheckPanel cpanel = null;
  private boolean runStandalone = false;
  private boolean invokeFromClient = false;
  private boolean doingScheduledEvents = false;
  private SchedEventObject actionObj = null;
  private NDSNamespace namespace = null;
  private GwAssocContext assoc1 = null;
  private String appName = null;
  private boolean redrawSchedEventsList = false;
  private String configFileName = null; // name of gwcheck options file, if run from command-line and it's passed in
  private String pathToPO = null;
  private boolean batchMode = false;
  private int invokeMode = 0;

  private HelpSet m_hs; // The HelpSet for the application
  private HelpBroker m_hb; // The HelpBroker for creating the viewer
      
 	/**
	 * Returns an instance of GwCheck that has been constructed to run as a standalone application.
	 * If the instance has already been created then the pointer is just returned.
	 * 
	 * @return an instance of ChkApp.
	 * 
	 */
	public static CheckApp getGWCheckStandaloneApp(
			String configFileNameIn,
			String pathToPOIn,
			int invokeModeIn,
			boolean batchModeIn,
			ExtendedDirContext ictxIn) {

		// Arguments matter only on the first call; a later call gets the instance built by
		// whichever factory ran first.
		if (ckApp == null) {
			ckApp = new CheckApp(null, /* no parent */ ictxIn, /* ictx */
			null, /* namespace */
			null, /* vector of selected objects */
			true, /* runStandalone */
			false, /* invokeFromClient */
			configFileNameIn, /* (String) name of configfile for run standalone */
			pathToPOIn,
			batchModeIn,
			invokeModeIn );
		}
		Debug.assrt(ckApp != null, "NULL ckApp in CheckApp.showGWCheck()");
		return ckApp;
		
	} // getGWCheckStandaloneApp()

	/**
	 * Returns an instance of GwCheck that has been constructed to run when invoked from a client.
	 * If the instance has already been created then the pointer is just returned.
	 * 
	 * @return an instance of ChkApp.
	 * 
	 */
	public static CheckApp getGWCheckInvokeFromClientApp(String pathToPOIn,
			boolean invokeFromClientIn,
			int invokeModeIn) {

		if (ckApp == null) {
			// Client invocation has no directory context, so getContext asserts on this instance.
			ckApp = new CheckApp(null,       /* no parent */
					null,       /* ictx */
					null,       /* namespace */
					null,       /* vector */
					true,       /* runStandalone required regardless of client or server */
					invokeFromClientIn,   /* invokeFromClientIn */ 
					null,       /* no name of config file necessary if invoked from client */
					pathToPOIn,
					false,         /* batchMode */
					invokeModeIn );
		}
		Debug.assrt(ckApp != null, "NULL ckApp in CheckApp.showGWCheck()");
		return ckApp;
		
	} // getGWCheckInvokeFromClientApp()

	/**
	 * Returns an instance of GWCheck application.
	 * If the application has already been constructed, simply return a pointer to it.
	 * 
	 * @return an instance of GWCheck application.
	 * 
	 */
	public static CheckApp getGWCheckApp(Frame parentIn,
			ExtendedDirContext ictxIn,
			NDSNamespace nam,
			Vector vec) {
				
		if (ckApp == null) {
			ckApp = new CheckApp(parentIn,       /* parent frame */
					ictxIn,          /* ictx */
					nam,             /* namespace (only for ConsoleOne) */
					vec,             /* vec of selected items */
					false,           /* runStandalone is false if running as a Snapin */
					false,         /* invokeFromClient is false, assumed to be running locally */
					null,                   /* not running standalone, so no name of config file necessary */
					null,                   /* no pathToPO */
					false,               /* batchMode */
					0);             	 /* invokeMode */
		}
		Debug.assrt(ckApp != null, "NULL ckApp in CheckApp.showGWCheck()");
		return ckApp;
	}

	/**
	 * Returns an instance of GWCheck application for scheduled events.
	 * If the application has already been constructed, simply return a pointer to it.
	 * 
	 * @return an instance of the GWCheck application.
	 * 
	 */
	public static CheckApp getGWCheckSchedEvents(Frame parentIn,
			ActionDirContext actCtx,
			ExtendedDirContext ictxIn,
			NDSNamespace nam,
			ExtendedDirContext contLock,
			ObjectEntry objEntryIn) {
				
		Debug.trace("CheckApp.getGWCheckSchedEvents: \n" + actCtx);
		// The scheduled-events constructor is the only one that sets doingScheduledEvents and
		// actionObj.
		if (ckApp == null) {
			ckApp = new CheckApp(parentIn, /* parent frame */
				 	 	ictxIn,            /* ictx */
					actCtx,            /* action context */
					nam,               /* namespace */
					contLock,
					objEntryIn);
			}
		
		Debug.assrt(ckApp != null, "NULL ckApp in CheckApp.showGWCheck()");
		return ckApp;
	}

	/* 
	 * Constructor - GWCheck is called as a snapin, standalone or from a client
	 */
	private CheckApp(Frame parentIn,
			ExtendedDirContext ictxIn,
			NDSNamespace namespaceIn,
			Vector vecIn,
			boolean runStandaloneIn,
			boolean invokeFromClientIn,
			String configFileNameIn,
			String pathToPOIn,
			boolean batchModeIn,
			int invokeModeIn ) {
				
				appName = Resource.getString("csAppName");

				runStandalone = runStandaloneIn;
				invokeFromClient = invokeFromClientIn;
				configFileName = configFileNameIn;
				pathToPO = pathToPOIn;
				batchMode = batchModeIn;
				invokeMode = invokeModeIn;
				
				// Fields must be set before init, because init reads runStandalone, batchMode and
				// assoc1.
				vec = vecIn;
				if (vec == null) {
					assoc1 = null;
				}
				else
					assoc1 = (GwAssocContext)vec.elementAt(0);

				init(parentIn, ictxIn, namespaceIn);
	} // CheckApp()

	/* Constructor - GWCheck is called for scheduled events */
	private CheckApp(Frame parentIn,
			ExtendedDirContext ictxIn,
			ActionDirContext actCtxIn,
			NDSNamespace namespaceIn,
			ExtendedDirContext contLock,
			ObjectEntry objEntryIn) {

				appName = Resource.getString("csAppName2");
				doingScheduledEvents = true;
				// The vector here holds the ObjectEntry, not a GwAssocContext, so assoc1 stays
				// null and the domain comes from ictx.
				vec = new Vector(1);
				vec.addElement(objEntryIn);
				// Built before init so that GlueObject receives it.
				actionObj = new SchedEventObject(parentIn, ictxIn, actCtxIn, contLock);
				init(parentIn, ictxIn, namespaceIn);
	} // CheckApp()

	/* 
	 * Shared initialization: sets up the context, the window and its contents.
	 */	
	private void init(Frame parentIn,
						   ExtendedDirContext ictxIn,
						   NDSNamespace namespaceIn) {

				parent = parentIn;
				ictx = ictxIn;
				namespace = namespaceIn;
				// ConsoleOne mode is inferred solely from a non-null namespace; the standalone and
				// client factories always pass null.
				if (namespace != null) {
					inConsole = true;
				}
				
				Debug.trace("");
								
				if ( inConsoleOne() ) {
					Debug.trace("========================================================================");
					Debug.trace("================== GWCheck =============================================");
					Debug.trace("========================================================================");
					String cp = System.getProperty("java.class.path");
					Debug.trace(cp);
				}
				
				// dump debug info
				Debug.trace(Debug.dumpString() + "\n");

				if (runStandalone == false) {
					Debug.assrt(parent != null, "NULL parent.");
				}

				// This will initialize error handler before the dialog creation
				MsgDisplayer.initErrorHandler(appName);
				
				// The look and feel is set before any Swing component is created below, so the
				// frame and panel pick it up.
				if (!inConsoleOne()) {
					
					try {
						// Set the Swing L&F
						UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
					} catch (Exception uiE) {
				    	Debug.traceException(uiE);
				    	Debug.traceDlg("CheckApp.CheckApp: UI Exception = " + uiE);
					}
				}

				// Domain path: the domain of the first selected object first, else the context's
				// provider URL. If neither is present it stays null.
				if (assoc1 != null) {
					NsobjectAdaptor na = (NsobjectAdaptor) assoc1.getNdsDirContext();
					NSObject domainObj = GWServiceSnapin.getDomainOfObject(na.getNsobject());
					if (domainObj == null) {
						Debug.traceDlg("CheckApp.CheckApp: NULL domainObj for " + na.getNsobject());
					}
					else {
						domPath = GWServiceSnapin.getDomainPathOfObject(domainObj);
						if (Debug.trace) {
							NSObject obj = na.getNsobject();
							Debug.trace("Object's Name:   " + obj.getObjectEntry().getName());
							Debug.trace("Object's Domain: " + domainObj.getObjectEntry().getName());
						}
					}
				}
				else
				if (ictx != null) {
					try {
						Hashtable has = ictx.getEnvironment();
						domPath = (String)has.get(Context.PROVIDER_URL);
					} catch (NamingException e) {
						Debug.traceException(e);
						MsgDisplayer.handleException(parent, e, null);
					}
				}
				
				// initialize our interface to the Glue
				glueObj = new GlueObject( parent, checkContext(ictx), actionObj, runStandalone );
				
				if (inConsoleOne()) {
					// original console one code
					GWDialog gwdlg = new GWDialog(parent, appName, true);
					gwdlg.setResizable(true);
					dlg = gwdlg;
				} else {
					// new JFrame code for Non-ConsoleOne
					
					JFrame jframe = new JFrame(appName);     

					// Get the GroupWise logo icon
					ImageIcon imageIcon = getIcon("gwcheck.gif");
					// getIcon only asserts on a failed load and still returns an icon, so the
					// frame may get an empty image.
					jframe.setIconImage(imageIcon.getImage());

					jframe.setResizable(true);
					dlg = jframe;
					
					
					//******************************
			        //
			        // create the helpset and help broker using a URL
			 		//
			 		// First, specify that we will be using Java Help
			 		//
			 		String hsName = "gwcheck.hs";
			 
			 		// JavaHelp is optional. Missing classes raise NoClassDefFoundError, an Error
			 		// that the Exception clause would not catch, and m_hs and m_hb then stay null.
			 		try {
				  		ClassLoader cl = this.getClass().getClassLoader();
				  		URL hsURL = HelpSet.findHelpSet(cl, hsName,
				                                 java.util.Locale.getDefault());
				  		m_hs = new HelpSet(cl, hsURL); 		
				  		m_hb = m_hs.createHelpBroker();
			 		}
			 		catch ( NoClassDefFoundError e) {
			  			Debug.traceException(e);
			 		}
			 		catch ( Exception e2 ) {
			 			Debug.traceException(e2);
			 		}

				}

				// If we are doing scheduled events then there is a smaller screen.
				if (doingScheduledEvents) {
					// Key names are used exactly as written; a missing key falls back to the
					// default size.
					int width = Resource.getResourceInt("crCheckDialogSE_width", 503);
					int height = Resource.getResourceInt("ccrCheckDialogSE_height", 580);
					dlg.setSize(width, height);
				}
				else {
					// Size of the dialog from resources, with defaults
					int width = Resource.getResourceInt("crCheckDialog_width", 612);
					int height = Resource.getResourceInt("crCheckDialog_height", 573);
					dlg.setSize(width, height);
				}

				// ================================================================
				// ================ instantiate the contents of the dialog.  ======
				// ================================================================
				cpanel = new CheckPanel(this);
				// A JFrame takes children through its content pane. GridLayout(1,1) makes the
				// panel fill the whole window.
				if ( dlg instanceof JFrame ) {
					JFrame jf = (JFrame)dlg;
					Container c = jf.getContentPane();
					c.removeAll();
					c.setLayout(new GridLayout(1,1));
					c.add(cpanel);
				} else {
					dlg.add(cpanel);
				}
												
				// overwrite WindowClose event
				dlg.addWindowListener(new WindowAdapter() {
					// Closing from the title bar behaves like OK and goes through the same
					// shutdown, including System.exit outside ConsoleOne.
					public void windowClosing(WindowEvent we) {
					   Debug.trace("CallApp.windowClosing\n");
					   closeApp(CLOSE_OK, true);
					}
	   
				});

				// Batch mode runs as soon as the contents exist and then ends the program; the window
				// is never shown.
				if ( getBatchMode() == true ) { 	// running standalone in batch mode
					cpanel.getButtonPanel().doRun();
					closeApp(CLOSE_OK, false);
				}
	
	} // init()
	
	/*
	 * The check options come from the newer directory provider (gw.directory). The console hands in
	 * a context of its own provider (gw.admin.directory); then one of the newer provider is opened
	 * on the same domain database, with the console's environment.
	 */
	private GwDirContext checkContext(ExtendedDirContext ctx) {
		if (ctx == null || ctx instanceof GwDirContext)
			return (GwDirContext)ctx;
		try {
			Hashtable env = new Hashtable();
			for (Object o : ctx.getEnvironment().entrySet()) {
				java.util.Map.Entry e = (java.util.Map.Entry)o;
				env.put(((String)e.getKey()).replace("gw.admin.directory.", "gw.directory."), e.getValue());
			}
			env.remove(com.novell.gw.directory.FDocConst.CREATE_NEW_SYSTEM);
			ownCtx = (GwDirContext)new com.novell.gw.directory.GwInitialContextFactory().getInitialContext(env);
			return ownCtx;
		} catch (NamingException e) {
			Debug.traceException(e);
			MsgDisplayer.handleException(parent, e, null);
			return null;
		}
	}

	/*
	 * Display the GWCheck dialog and wait for user to close.
	 * 
	 */ 
	public boolean show() {
		// redrawSchedEventsList is set only in closeApp, so the returned value reflects this
		// session only if setVisible returns after the window has closed.
		moveToCenter( dlg );
		return redrawSchedEventsList;
	}
	
	/**
	 * Returns pointer to the dialog displayed for GWCheck
	 * 
	 * @return dialog window being used to display GWCheck
	 * 
	 */
	public Window getDialog() {
		return dlg;
	}
	
	/**
	 * Returns pointer to the parent frame. If running from ConsoleOne, then it's ConsoleOne's
	 * main frame.  If running standalone (non-ConsoleOne) then return either the dialog for the
	 * mainframe of the application.
	 *
	 * @return Frame acting as parent of GwCheck's dialog frame
	 * 
	 */
	public Frame getParentFrame() {
		// Standalone paths never have a namespace, so dlg is always the JFrame here and the cast
		// holds.
		if (runStandalone)
			return (Frame)getDialog();
		else
			return parent;
	}
	
	/**
	 * Returns pointer to Vector of currently selected LDAP objects -- selected in the ConsoleOne tree.
	 *
	 * @return Vector of selected LDAP objects.
	 * 
	 */
	public Vector getCurrentSelections() {
		return vec;
	}
	
	/**
	 * Return pointer to directory context attached to the tree when GWCheck was invoked.
	 * 
	 * @return DirContext
	 * 
	 */
	public ExtendedDirContext getContext() {
		// Null when invoked from the client.
		Debug.assrt(ictx != null, "CheckApp.getContext: NULL ictx.");
		return ictx;
	}
	
	/**
	 * Return the namespace GWCheck was invoked with.
	 * If running in non-ConsoleOne then return NULL
	 * 
	 * @return NDSNamespace
	 * 
	 */
	public NDSNamespace getNamespace() {
		if (inConsoleOne())
			return namespace;
		else
			return null;
	}
	
	/**
	 * Returns pointer to the ConsoleOne shell, the MainShell.
	 * If we must run GWCheck in non-ConsoleOne mode, then the Shell may be null.
	 *
	 * @return MainShell object for ConsoleOne or null if we are running outside of ConsoleOne.
	 * 
	 */
	public Shell getShell() {
		Shell shell = null;
		if (inConsoleOne())
			shell = MainShell.getInstance();
 		if (shell == null)
 			Debug.trace("CheckApp.getShell: NULL shell.");
 		return shell;
	}

	/**
	 * Return true if we're running within ConsoleOne
	 *
	 * @return true is GWCheck is running as a ConsoleOne snapin, otherwise return false
	 * 
	 */
	public boolean inConsoleOne() {
		return inConsole;
	}

	/**
	 * Return true if doing scheduled events
	 *
	 * @return true if doing scheduled events
	 * 
	 */
	public boolean doingSchedEvents() {
		return doingScheduledEvents;
	}

	/**
	 * Return pointer to scheduled events action object if we're doing scheduled events.
	 *
	 * @return a scheduled events object, or null if an object was not instantiated during earlier processing
	 * 
	 */
	public SchedEventObject getActionObject() {
		return actionObj;
	}

	/**
	 * The scheduled event's action context, or null when not doing scheduled events. The events
	 * are kept by the console's directory provider (gw.admin.directory).
	 */
	public ActionDirContext getScheduledEventCtx() {
		return actionObj == null ? null : actionObj.getContext();
	}

	/**
	 * Return the domain path if one is known.
	 * 
	 * @return path of the domain in which GWCheck is run.
	 * 
	 */
	private String getDomainPath() {
		if (domPath == null && Debug.trace)
			Debug.trace("\n...........CheckApp.getDomainPath returning NULL.");
		return domPath;
	}
	
	/**
	 * Return filename where GWCheck options are stored/saved.
	 * 
	 * @return gwcheck.opt in the domain's wptools directory if running as a Snapin Application,
	 * otherwise the given config file, or gwcheck.opt in the current directory
	 * 
	 */
	public File getDefaultOptionsFile() {

		char slash = File.separatorChar;
		File f = null;
		
		// Standalone: the given config file, else gwcheck.opt in the working directory. Otherwise
		// <domain>/wptools/gwcheck.opt, e.g. domain "/mail/dom" gives
		// /mail/dom/wptools/gwcheck.opt on Unix.
		if (runStandalone) {
			Debug.trace("\n...........CheckApp.getDefaultOptionsFile = " + configFileName);
			if ( configFileName != null ) {
				f = new File( configFileName );
			}
			else {
				f = new File(".", "gwcheck.opt");
			}
		}
		else {
			// Append wptools directory
			StringBuffer fNameBuf = new StringBuffer();
			fNameBuf.append(getDomainPath()).append(slash).append("wptools");
			// Append filename
			f = new File(fNameBuf.toString(),"gwcheck.opt");
		}
		return f;
		
	} // getDefaultOptionsFile()
	
	public GlueObject getMyChkOpts() {
		Debug.trace("ChkApp.getMyChkOpts");
		Debug.assrt(glueObj != null, "ChkApp.getMyChkOpts returning NULL.");
		return glueObj;
	}
		
	public void setResetUserTotalsOptions() {
		// cpanel is null after closeApp, so this must not be called once the app has closed.
		cpanel.getActionPanel().setResetUserTotalsOptions();
	}
	
	/**
	 * Returns true if we're running GwCheck as a standalone application.
	 * 
	 * @return true if we're running GwCheck as a standalone app
	 * 
	 */
	public boolean isRunningStandalone() {
		return runStandalone;
	}
	
	/**
	 * Returns true if invoked from the client
	 * 
	 * @return true if user invoked GwCheck from the client.
	 * 
	 */
	public boolean isInvokeFromClient() {
		return invokeFromClient;
	}
	
	public void closeApp(int checkClosed, boolean checkServerStatus) {
		
		Debug.trace("CheckApp.closeApp\n");
					
		// checkClosed == CLOSE_OK  is the most normal way that the user closes GWCheck
		// checkClosed == CLOSE_CANCEL is the next used way
		
		// On a normal close or cancel, give the user a chance to go back to the app.
		if ( ( checkClosed == CLOSE_OK ) ||
			 ( checkClosed == CLOSE_CANCEL ) ) {
			// A true result means the user chose to return, so nothing is torn down. closeApp
			// passes btoService false, so from here no dialog appears and the close always
			// proceeds.
			if (showSaveChangesDlg(checkServerStatus, false /* btoService */))
				return;
	}

	// round up misc. things to close up shop on.	
	TabbedPanel.cleanupMessageDialog();
	if (glueObj != null)
		glueObj.close();
	Misc.closeCtx(ownCtx);
	
	// Kill the queue processor thread
	cpanel.getProcessor().close();
	
	// At this point we have to test to see if the scheduled events action object is 
	// non-null and if so then the user just closed out the dialog and made some changes
	// to existing schedule event(s) or created a new one.
	if (actionObj != null) {
		if (doingScheduledEvents) {
			// If he canceled, then don't write out the changes
			if (checkClosed == CLOSE_CANCEL) {
				Debug.trace("CheckApp.closeApp: user has canceled.");
			}
			else {
		  	// Only the trace differs; new and modified actions are treated alike.
		  	if (actionObj.isNew())
					Debug.trace( "CheckApp.closeApp: this is a new action.");
		  	else
		  		Debug.trace( "CheckApp.closeApp: this is a modified action.");		  		
			
			// Go ahead and set this so that the actionPanel may redraw itself
			// only if the user did not cancel.
			redrawSchedEventsList = true;

			}
		}
		// Runs whether or not the user canceled.
		actionObj.cleanupNewAndUnwritten();
	}
	dlg.dispose();
	
	// close LDAP connections if necessary
	if (vec != null) {
		// The scheduled-events vector holds an ObjectEntry, not contexts, so nothing is closed
		// there.
		if (doingScheduledEvents == false) {
			for (int ii = 0; ii < vec.size(); ii++) {
				GwAssocContext ctx = (GwAssocContext)vec.elementAt(ii);
				Misc.closeCtx(ctx);
			}
		}
		vec.removeAllElements();
	}

	// Clearing the singleton lets the next factory call build a fresh instance.
	ckApp = null;
	parent = null;
	vec = null;
	dlg = null;
	domPath = null;
	glueObj = null;	
	cpanel = null;
	// actionObj stays: the scheduled events page reads the written action through
	// getScheduledEventCtx after the window has closed (null when nothing was written).
	namespace = null;
	assoc1 = null;
	// outside ConsoleOne we own the context, so close it and exit
	if (inConsoleOne() == false) {
		if (ictx != null) {
			try {
				ictx.close();
			} catch (NamingException namEx) {
				Debug.traceDlg("Problems with ictx.close()");
			}
			ictx = null;
		}
		
		// We want to terminate GwCheck if we are run in standalone mode
		// or command-line mode
		System.runFinalization();
		System.gc();
		Debug.trace("Calling System.exit");
		// Ends the JVM. The lines after this block run only inside ConsoleOne.
		System.exit(0);
	}
	// Inside ConsoleOne the context is dropped, not closed.
	ictx = null;
	Debug.trace("END OF GWCHECK");

	}
	
	/**
	 * showSaveChangesDlg is called if the user has attempted to close GWCheck, but has performed
	 * some work for which he might want to be prompted to save.
	 *
	 * @return boolean return true if the user chose the Cancel button on this save changes dialog,
	 * otherwise return false if the user selects Yes or No.
	 * 
	 */
	public boolean showSaveChangesDlg(boolean checkServerStatus, boolean btoService) {
		
		String prompt = null;
		// -1 stays unmatched by the switch when no dialog is shown.
		int n = -1;
		String title = null;
		
		title = "some title";
		prompt = "some prompt";
			
		// DISPLAY THE WARNING DIALOG OR SAVE CONFIRMATION DIALOG
		if (btoService) {
			if (checkServerStatus)
				 n = MsgDisplayer.showYesNoCancel(parent, title, prompt, inConsoleOne());
			else
				 n = MsgDisplayer.showYesNo(parent, title, prompt, inConsoleOne());
       	switch (n) {
			// Per the Cancel comment, 2 is Cancel. It cancels the close only with the
			// Yes/No/Cancel dialog; from the Yes/No dialog it falls through to false.
			case 2:
				// If the user chooses Cancel, go back to the app
				if (checkServerStatus)
	 		    	return true;
	 		    else
	 		    	break;
			default:
					break;		
			}
		} // btoService
		return false;  // no cancel
	} // showSaveChangesDlg()
	
	
	/**
	 * Load an icon.
	 * 
	 * @param theFileName contains the name of the icon.
	 * 
	 * @return Image of the loaded icon.
	 * 
	 */
	public ImageIcon getIcon(String theFileName) {
		// A relative name resolves against this class's package, so the image is looked up under
		// com/novell/gw/admin/gwcheck/images/.
		String AppName = "images/" + theFileName;
		URL url = getClass().getResource(AppName);
		Image img = Toolkit.getDefaultToolkit().getImage(url);
		ImageIcon imgicon = new ImageIcon(img);
		Debug.assrt(imgicon.getIconHeight() > 0 && imgicon.getIconWidth() > 0, "Error loading icon file: " + theFileName);
		return imgicon;
	}

	/**
	 * Load user icon.
	 * 
	 * @return ImageIcon of the user icon.
	 * 
	 */
	public ImageIcon getUserIcon() {
		// The leading slash makes this path absolute on the class path rather than relative to
		// this package.
		URL resourceURL = getClass().getResource("/com/novell/admin/common/ui/images/User.gif");
		Image theURLImage = Toolkit.getDefaultToolkit().getImage(resourceURL);
		ImageIcon theURLIcon = new ImageIcon(theURLImage);
		Debug.assrt(theURLIcon.getIconHeight() > 0 && theURLIcon.getIconWidth() > 0, "Error loading USER icon");
		return theURLIcon;
	}

	/**
	 * Load a resource icon.
	 * 
	 * @return ImageIcon of the resource icon.
	 * 
	 */
	public ImageIcon getResourceIcon() {
		return Resource2.getIcon("GroupWise_Resource.gif");
	}

	/**
	 * Load external entity icon.
	 * 
	 * @return ImageIcon of the external entity icon.
	 * 
	 */
	public ImageIcon getExtEntityIcon() {
		return Resource2.getIcon("GroupWise_External_Entity.gif");
	}

	/**
	 * Load a libary icon.
	 * 
	 * @return ImageIcon of the libary icon.
	 * 
	 */
	public ImageIcon getLibraryIcon() {
		return Resource2.getIcon("GroupWise_Library.gif");
	}

	/**
	 * Load an icon.
	 * 
	 * @return ImageIcon of the PO icon.
	 * 
	 */
	public ImageIcon getPOIcon() {
		return Resource2.getIcon("GroupWise_Post_Office.gif");
	}
	
	
	/**
	 * Center any window on the screen and show it.
	 * 
	 * @param win is the window to be made to show up center screen.
	 * 
	 */
	static void moveToCenter(Window win) {

		// Grab the screen size
		Toolkit theKit = win.getToolkit();
		Dimension wndSize = theKit.getScreenSize();
		int screenWidth = wndSize.width;
		int screenHeight = wndSize.height;

		// Now calculate the frame location (center of screen)
		Rectangle rect = win.getBounds();
		int width = rect.width;
		int height = rect.height;
		// Integer division rounds down, e.g. a 1024x768 screen and a 612x573 window give x=206,
		// y=97. A window larger than the screen gets negative coordinates.
		int x = (screenWidth - width)/2;
		int y = (screenHeight - height)/2;

		// Paint the window on the screen in the center
		win.setLocation(x, y);
		// Shown only after positioning, so the window first appears already centered.
		win.setVisible(true);

	} // end moveToCenter()
	
	public String getPathToPO() {
		return pathToPO;
	}
	
	public boolean getBatchMode() {
		return batchMode;
	}

	public boolean getArchiveMode() {
		// 2 is archive
		if ( invokeMode == 2 ) {
			return true;
		}
		return false;
	}
	
	public int getInvokeMode() {
		return invokeMode;
	}


	public HelpSet getHelpSet() {
  		return m_hs;
  	}

  	public HelpBroker getHelpBroker() {
  		return m_hb;
  	}
  	
 } // End of CheckApp

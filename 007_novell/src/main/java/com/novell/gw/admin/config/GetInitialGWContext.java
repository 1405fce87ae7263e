package com.novell.gw.admin.config;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.nmsgbox.NMsgBox;

import java.io.File;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

/*
This class is used to get the initial GW context, the connection to the GW database 
such that the services that need it are actually able to get it.
This is started on a thread so if the namespace is slow, it doesn't get stuck everything else.
*/
public class GetInitialGWContext extends Thread
{
	private static final Resource2 res = Resource2.getInstance();

	private Shell shell;
	private String domPath;

	/******************
	constructor
	******************/
	public GetInitialGWContext()
	{		
	}

	public GetInitialGWContext(String domainPath)
	{
		// Defaults to the main shell and maximum thread priority.
		this(MainShell.getInstance(), domainPath, Thread.MAX_PRIORITY);
	}

	public GetInitialGWContext(Shell shell, String domainPath)
	{
		this(shell, domainPath, Thread.MAX_PRIORITY);
	}

	public GetInitialGWContext(Shell shell_, String domainPath, int priority)
	{
		super();
		// The thread starts only after the domain path passes validation; otherwise it is never
		// started.
		if (canLoad(shell_, domainPath) == true)
		{
			this.setPriority(priority);
			start();
		}
		else
		{
			Debug.trace("Can't load domain db");
		}
	}
	
	public boolean loadInitialContext(Shell shell_, String domainPath)
	{
		boolean success = false;
		if (canLoad(shell_, domainPath) == true)
		{
			success = loadDatabase();
		}
		return success;
	}

	private boolean canLoad(Shell shell_, String domPath_)
	{
		// Assume the state is not yet tried
		GWServiceSnapin.setTriedState(false);
		domPath = null;

		// Get the domain db from the shell object if not received
		if (domPath_ == null)
		{
			domPath_ = (String)shell_.getObject("GW.Domain.DB");
			if ((domPath_ == null) || (domPath_.length() == 0))
			{
				Debug.trace("Missing GroupWise domain reference!");
				GWServiceSnapin.setTriedState(true);
				return false;
			}
		}
		Debug.trace("Domain = " + domPath_);

		// The shell is stored before checkDomain runs, because checkDomain uses it to parent its
		// error box.
		shell = shell_;
		
		// Verify it is a valid domain database
		if (checkDomain(domPath_) == true)
		{
			// It isn't a valid domain
			GWServiceSnapin.setTriedState(true);
			return false;
		}
		else
		{
			domPath = domPath_;
			return true;
		}
	}
	
	private boolean checkDomain(String domainPath)
	{
		boolean invalidDomain = false;

		// Verify it is an existing domain database
		File domainDB = new File(domainPath, "WPDOMAIN.DB");
		// The directory must contain WPDOMAIN.DB that is readable and writable.
		if (domainDB == null || !domainDB.exists() || !domainDB.canRead() || !domainDB.canWrite())
		{
			invalidDomain = true;
		}

		if (invalidDomain == true)
		{
			NMsgBox domainAlert = new NMsgBox(shell.getShellFrame(),
				Resource2.getString("DBError"),
				Resource2.getString("GWDBError") + "\n" + domainPath,
				3);
			domainAlert.launch();
		}
		return invalidDomain;
	}
	
	public void run()
	{
		loadDatabase();
		Debug.trace("End GetInitialGWContext thread");
	}
	
	private boolean loadDatabase()
	{
		boolean success = false;
		if (GWServiceSnapin.getTriedState() == false)
		{
			ObjectEntry ndsRootEntry = null;
			NamespaceSnapin nssNDS = shell.getNamespaceSnapin(NDSNamespace.name);

			// get the root of the tree to get the login credentials
			NDSNamespace nsNDS = (NDSNamespace)nssNDS;
			try
			{
				ObjectEntry[] initialEntries = nssNDS.getInitialObjectEntries();
				if (initialEntries != null)
				{
					if (initialEntries.length > 0)
					{
						// The credentials come from the authenticated identity in the tree of the
						// first initial entry; with no entries the load fails as not
						// authenticated.
						ndsRootEntry = ((AuthenticationNamespace)nsNDS).getAuthenticatedIdentity(nssNDS.getInitialObjectEntries()[0].getRoot());
					}
				}
			}
			catch (SPIException spi)
			{
				Debug.trace("\nGetInitialGWContext SPIException: " + spi);
				spi.printStackTrace();
			}
			catch (SnapinException se)
			{
				Debug.trace("\nGetInitialGWContext SnapinException: " + se);
				se.printStackTrace();
			}

			if (ndsRootEntry != null)
			{
				// Set up the provider
				String authenticatedDn = nsNDS.getUnrootedName(ndsRootEntry);
				String treeName = ndsRootEntry.getRoot().toString();
				
				Properties config = new Properties();
				// The provider URL is the domain directory path, and the admin principal is the
				// unrooted DN of the authenticated identity.
				config.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.gw.admin.directory.GwInitialContextFactory");
				config.put(Context.PROVIDER_URL, domPath);
				config.put("com.novell.gw.admin.directory.adminPrincipal", authenticatedDn);
				config.put("com.novell.gw.admin.directory.treename", treeName);
				
				ExtendedDirContext initialCtx = null;
				try
				{					
					// try to get the Initial Context
					long t0 = System.currentTimeMillis();

					InitialDirContext idc = new InitialDirContext(config);
					// Looking up the empty name returns the root context, which becomes the shared
					// initial context.
					initialCtx = (ExtendedDirContext)idc.lookup("");
					
					long t1 = System.currentTimeMillis();
					Debug.trace("GW SPI initial context read took "+(t1-t0)+" milliseconds.");
					GWServiceSnapin.setInitialContext(initialCtx);
					success = true;
				}
				catch(NamingException e)
				{
					// failed to get the Initial Context
					Debug.trace("Initial context read failed");
					GWServiceSnapin.setTriedState(true);
	
					NMsgBox alert = new NMsgBox(shell.getShellFrame(),
						Resource2.getString("DBError"),
						e.getMessage(),
						3);
					alert.launch();
				}
			}
			else
			{
				// failed to get the initialObjectEntries from the nssNDS
				Debug.trace("Not authenticated to NDS");
				GWServiceSnapin.setTriedState(true);
	
				NMsgBox alert = new NMsgBox(shell.getShellFrame(),
					Resource2.getString("DBError"),
					Resource2.getString("OpeningDBError"),
					3);
				alert.launch();

			}
		}
		return success;
	}
}

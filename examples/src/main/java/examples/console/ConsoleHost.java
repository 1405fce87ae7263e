package examples.console;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.GWSnapinRegistrar;
import com.novell.gw.admin.gwia.GwiaRegistrar;
import com.novell.gw.admin.toolmenu.diag.DiagRegistrar;
import com.novell.gw.admin.view.GWViewRegistrar;
import com.novell.gw.admin.webacc.AgentRegistrar;
import com.novell.webaccess.snapins.providers.RegistrarProvider;
import com.novell.webaccess.snapins.servlets.RegistrarServlet;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Plays the console host for the admin snap-ins: registers the directory namespace and what every
 * registrar of the project registers, then starts the console (service and namespace snap-ins, the
 * tree, views, menus, popups, property books and creators are made by the shell as it needs them).
 * The domain database is the folder given as the argument or -Dgw.domain; a folder that holds none
 * gets the console's new-system wizard, and with no folder the console asks for one.
 */
public class ConsoleHost
{
	/** Every registrar of the project. */
	public static Registration[] registrars()
	{
		return new Registration[] { new GWSnapinRegistrar(), new GWViewRegistrar(), new DiagRegistrar(),
			new GwiaRegistrar(), new AgentRegistrar(), new RegistrarProvider(), new RegistrarServlet() };
	}

	/** The shell with the directory namespace and every registration, not yet started. */
	public static Shell register() throws SPIException
	{
		Shell shell = MainShell.getInstance();
		// The directory tree of a site holds an organization (-Dnds.org), where a system is put; the
		// console has one directory namespace (the snap-ins keep it once found).
		if (shell.getNamespaceSnapin(NDSNamespace.name) == null)
		{
			NDSNamespace nds = new NDSNamespace();
			ObjectEntry tree = nds.getInitialObjectEntries()[0];
			nds.create(nds.createNSObject(nds.createObjectEntry(tree, System.getProperty("nds.org", "Acme"), "Organization"), new Vector()));
			shell.addNamespaceSnapin(nds);
		}
		Registration[] r = registrars();
		for (int i = 0; i < r.length; i++)
			shell.register(r[i].getRegistration());
		return shell;
	}

	public static void main(String[] args) throws Exception
	{
		String domain = args.length > 0 ? args[0] : System.getProperty("gw.domain");
		if (domain != null && !new File(domain, "WPDOMAIN.DB").isFile())
		{
			// The service snap-in starts the new-system wizard when GWNewSys.cfg is in the working
			// directory (and deletes it then).
			File cfg = new File("GWNewSys.cfg");
			try (InputStream in = GWSnapinRegistrar.class.getResourceAsStream("GWNewSys.cfg"))
			{
				if (!cfg.exists())
					Files.copy(in, cfg.toPath());
			}
			domain = null;
		}
		final String db = domain;
		final Shell shell = register();
		if (db != null)
			shell.setObject("GW.Domain.DB", db);
		SwingUtilities.invokeAndWait(() -> shell.start());
	}
}

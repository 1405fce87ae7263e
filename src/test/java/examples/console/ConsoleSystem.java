package examples.console;

import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.config.create.CreateUtils;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.UserDirContext;
import com.novell.gw.admin.directory.util.Path;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.directory.InitialDirContext;
import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * For the console tests: the console host's shell (ConsoleHost.register) with a system made as the
 * new-system wizard makes it (domain Dom1 and post office PO1 in the directory's organization and in a
 * new domain database, users alice and bob), connected; and finding and pressing what a user presses.
 */
final class ConsoleSystem
{
	final Shell shell;
	final File dom, po;

	ConsoleSystem(File root) throws Exception
	{
		dom = new File(root, "dom1");
		po = new File(root, "my-po1");
		dom.mkdirs();
		po.mkdirs();
		shell = ConsoleHost.register();
		NDSNamespace nds = (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);
		ObjectEntry org = nds.getChildContainers(nds.getInitialObjectEntries()[0], null).next();
		ObjectEntry identity = ((AuthenticationNamespace)nds).getAuthenticatedIdentity(org.getRoot());
		Properties config = new Properties();
		config.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.gw.admin.directory.GwInitialContextFactory");
		config.put(Context.PROVIDER_URL, dom.getPath());
		config.put(FDocConst.ADMIN_PRINCIPAL, nds.getUnrootedName(identity));
		config.put(FDocConst.TREE_NAME, identity.getRoot().toString());
		config.put(FDocConst.CREATE_NEW_SYSTEM, Boolean.TRUE);
		ExtendedDirContext ctx = (ExtendedDirContext)new InitialDirContext(config).lookup("");
		shell.setObject("GW.Domain.DB", dom.getPath());
		shell.getSnapins(Shell.SNAPIN_SERVICE, null, new SnapinContext());
		CreateUtils.createInternalDomain(null, ctx, org, "Dom1", new Path(dom.getPath()), 1, "GMT", null);
		CreateUtils.createInternalPostOffice(null, org, NdsUtils.getObjectEntry(org, "Dom1"), "PO1", po.getPath(), 1, "GMT", "", null);
		for (String id : new String[] {"alice", "bob"})
		{
			ExtendedDirContext user = new UserDirContext();
			user.setAttrValue("50073", id);
			user.setAttrValue("50035", "Dom1");
			user.setAttrValue("50062", "PO1");
			((GwDirContext)GWServiceSnapin.getInitialContext()).createSubcontext(user);
		}
		for (Snapin n : shell.getSnapins(Shell.SNAPIN_NAMESPACE, null, new SnapinContext()))
			shell.addNamespaceSnapin((com.novell.application.console.snapin.NamespaceSnapin)n);
	}

	/** The object of the system view by its name below the system (e.g. "Dom1.PO1"). */
	ObjectEntry entry(String name) throws Exception
	{
		return shell.getNamespaceSnapin("GroupWise Flat Namespace").getObjectEntry(name);
	}

	/** The menu item labelled by a GWSnapinResource key that the menus offer for the object. */
	JMenuItem menuItem(ObjectEntry oe, String key)
	{
		String label = Loc.removeHotChar(Resource2.getString(key));
		DefaultObjectEntryCollection c = new DefaultObjectEntryCollection(oe);
		for (Snapin s : shell.getSnapins(Shell.SNAPIN_MENU, c, new MenuSnapinContext(c)))
			for (JMenuItem i : ((MenuSnapin)s).getMenuItems())
				if (i != null && label.equals(i.getText()))
					return i;
		throw new AssertionError("no menu item " + label);
	}

	/** Presses a button later on the event thread (what it opens may be modal). */
	static void press(AbstractButton b)
	{
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Waits for a showing, enabled button with this text in any window (20 s at most). */
	static AbstractButton button(String text) throws InterruptedException
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
			{
				AbstractButton b = w.isShowing() ? find(w, text) : null;
				if (b != null)
					return b;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no button " + text);
	}

	private static AbstractButton find(Container c, String text)
	{
		for (Component k : c.getComponents())
		{
			if (k instanceof AbstractButton && !(k instanceof JMenuItem) && k.isShowing() && k.isEnabled()
				&& text.equals(((AbstractButton)k).getText()))
				return (AbstractButton)k;
			AbstractButton b = k instanceof Container ? find((Container)k, text) : null;
			if (b != null)
				return b;
		}
		return null;
	}
}

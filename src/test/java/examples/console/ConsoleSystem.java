package examples.console;

import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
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
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.directory.InitialDirContext;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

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

	/** The menu item labelled by a GWSnapinResource key that the menus (or the popup menus) offer for the object. */
	JMenuItem menuItem(ObjectEntry oe, String key)
	{
		return menuItemLabelled(oe, Loc.removeHotChar(Resource2.getString(key)));
	}

	JMenuItem menuItemLabelled(ObjectEntry oe, String label)
	{
		DefaultObjectEntryCollection c = new DefaultObjectEntryCollection(oe);
		List<JMenuItem> items = new ArrayList<>();
		for (Snapin s : shell.getSnapins(Shell.SNAPIN_MENU, c, new MenuSnapinContext(c)))
			items.addAll(java.util.Arrays.asList(((MenuSnapin)s).getMenuItems()));
		for (Snapin s : shell.getSnapins(Shell.SNAPIN_POPUP_MENU, c, new PopupMenuSnapinContext(c)))
			items.addAll(java.util.Arrays.asList(((PopupMenuSnapin)s).getMenuItems()));
		for (JMenuItem i : items)
			if (i != null && label.equals(i.getText()))
				return i;
		throw new AssertionError("no menu item " + label);
	}

	/** Presses a button later on the event thread (what it opens may be modal). */
	static void press(AbstractButton b)
	{
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Waits for a showing window with this title (20 s at most). */
	static Window window(String title) throws InterruptedException
	{
		for (int i = 0; i < 200; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w.isShowing() && title.equals(w instanceof Dialog ? ((Dialog)w).getTitle() : w instanceof Frame ? ((Frame)w).getTitle() : ""))
					return w;
		throw new AssertionError("no window " + title);
	}

	/** Waits for a showing, enabled button with this text in any window (20 s at most). */
	static AbstractButton button(String text) throws InterruptedException
	{
		return button(null, text);
	}

	/** Waits for a showing, enabled button with this text in the window (any window for null). */
	static AbstractButton button(Window in, String text) throws InterruptedException
	{
		for (int i = 0; i < 200; i++, Thread.sleep(100))
			for (Window w : in == null ? Window.getWindows() : new Window[] {in})
				for (Component k : all(w))
					if (k instanceof AbstractButton && !(k instanceof JMenuItem) && k.isShowing() && k.isEnabled()
						&& text.equals(((AbstractButton)k).getText()))
						return (AbstractButton)k;
		throw new AssertionError("no button " + text);
	}

	/** The showing components of a window (or other container) of a type, in layout order. */
	static <T extends Component> List<T> all(Container w, Class<T> type)
	{
		List<T> l = new ArrayList<>();
		for (Component k : all(w))
			if (type.isInstance(k) && k.isShowing())
				l.add(type.cast(k));
		return l;
	}

	private static List<Component> all(Container c)
	{
		List<Component> l = new ArrayList<>();
		for (Component k : c.getComponents())
		{
			l.add(k);
			if (k instanceof Container)
				l.addAll(all((Container)k));
		}
		return l;
	}

	/** The item with this text, or for this action, in the menus of a frame's menu bar. */
	static JMenuItem menu(Window w, Object textOrAction)
	{
		JMenuBar bar = ((JFrame)w).getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++)
			for (Component k : bar.getMenu(i).getMenuComponents())
				if (k instanceof JMenuItem && (textOrAction.equals(((JMenuItem)k).getText()) || textOrAction == ((JMenuItem)k).getAction()))
					return (JMenuItem)k;
		throw new AssertionError("no menu item " + textOrAction);
	}

	/** Types into the n-th editable text field of the window (counted from the end when negative), on the event thread, as typing does (the text, then a key release). */
	static void type(Window w, int n, String text) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			List<JTextComponent> l = new ArrayList<>();
			for (JTextComponent t : all(w, JTextComponent.class))
				if (t.isEditable())
					l.add(t);
			JTextComponent t = l.get(n < 0 ? l.size() + n : n);
			t.setText(text);
			t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED));
		});
	}

	/** Chooses the item with this text in the combo box of the window that offers it. */
	static void choose(Window w, String item) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			for (JComboBox b : all(w, JComboBox.class))
				for (int i = 0; i < b.getItemCount(); i++)
					if (item.equals(String.valueOf(b.getItemAt(i))))
					{
						b.setSelectedIndex(i);
						return;
					}
			throw new AssertionError("no choice " + item);
		});
	}

	/** Selects the tab whose title holds this text (waiting 20 s at most for it). */
	static void tab(Window w, String title) throws Exception
	{
		boolean[] done = {false};
		for (int n = 0; n < 200 && !done[0]; n++, Thread.sleep(100))
			SwingUtilities.invokeAndWait(() -> {
				for (JTabbedPane p : all(w, JTabbedPane.class))
					for (int i = 0; i < p.getTabCount() && !done[0]; i++)
						if (done[0] = p.getTitleAt(i).contains(title))
							p.setSelectedIndex(i);
			});
		if (!done[0])
		{
			List<String> seen = new ArrayList<>();
			for (Window x : Window.getWindows())
				for (JTabbedPane p : all(x, JTabbedPane.class))
					for (int i = 0; i < p.getTabCount(); i++)
						seen.add(p.getTitleAt(i));
			throw new AssertionError("no tab " + title + " in " + seen);
		}
	}
}

/*
 * Drives the console's administration tools through their real Swing windows, as a user would,
 * against one system that ConsoleSystem builds once under a temporary folder and that every case
 * shares. Each case opens a tool from a menu item, a property book or a directly built dialog, and
 * finds windows by their resource titles. It then presses, types and chooses through
 * ConsoleSystem's static helpers, polling with short sleeps while the console works on other
 * threads. Results are read back through the service snap-in's initial directory context (attr,
 * names) or from files the tools write under the domain and post office folders. Because the
 * system is shared, cases that add event records delete them again, since other cases count those
 * records.
 */
package examples.console;

import static examples.console.ConsoleSystem.all;
import static examples.console.ConsoleSystem.button;
import static examples.console.ConsoleSystem.choose;
import static examples.console.ConsoleSystem.menu;
import static examples.console.ConsoleSystem.press;
import static examples.console.ConsoleSystem.tab;
import static examples.console.ConsoleSystem.type;
import static examples.console.ConsoleSystem.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.gw.admin.config.GWObjectSelector;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GwNamespace;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.config.create.AgentLinkWizard;
import com.novell.gw.admin.config.create.CreateUtils;
import com.novell.gw.admin.link.ActionMgr;
import com.novell.gw.admin.link.IPorTextField;
import com.novell.gw.admin.link.LinkRecord;
import com.novell.gw.admin.link.myJInternalFrame;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.admin.widgets.TCPAddressEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.webaccess.snapins.providers.ResourceProviders;
import com.novell.webaccess.snapins.servlets.ResourceServlets;
import com.novell.gw.directory.ChkOpts;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The console's tools and agent pages, used as a user does, on one system that the console host's snap-ins make. */
public class ConsoleToolsTest
{
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Set once for the whole class; the cases read its dom and po folders, its shell and its entry
	 * and menu item lookups.
	 */
	private static ConsoleSystem sys;

	@BeforeClass
	public static void system() throws Exception
	{
		// A failed assumption in @BeforeClass makes JUnit skip every case of the class rather than
		// fail them, since no window can be opened without a display.
		assumeFalse("the console needs a display", GraphicsEnvironment.isHeadless());
		sys = new ConsoleSystem(tmp.getRoot());
	}

	/**
	 * Reads the whole file and decodes it as UTF-8; a missing file throws, so a case expecting a
	 * log or task file fails with that exception before its assertion.
	 */
	private static String read(File f) throws Exception
	{
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	/**
	 * Expects exactly two rows: it waits until at least two appear and then a further second, so
	 * rows that arrive late as duplicates would still be counted.
	 */
	@Test(timeout = 60000)
	public void userSelectorListsEachUserOnce() throws Exception
	{
		// as the library rights page's Add runs it: the search set for users (resetSearch), then the dialog shown
		String[] cols = {"50073", "50035", "50062"};
		javax.swing.JDialog book = new javax.swing.JDialog();
		// pack() makes the owner dialog displayable without ever showing it; it is disposed at the
		// end.
		book.pack();
		GWObjectSelector selector = new GWObjectSelector(book, cols, GWServiceSnapin.getInitialContext());
		javax.naming.directory.BasicAttributes users = new javax.naming.directory.BasicAttributes("Search Index", 249);
		users.put("Search New Record Type", 106);
		users.put("50075", 6);
		// resetSearch runs and finishes on the event thread before the dialog is asked for;
		// showDialog is only posted, so the test thread is free to find and drive the dialog.
		SwingUtilities.invokeAndWait(() -> selector.resetSearch(cols, cols, users, 0));
		SwingUtilities.invokeLater(selector::showDialog);
		Window w = window(Resource2.getString("SelectGWObject"));
		JTable list = null;
		// Keeps the last table whose cell at row 0, column 0 is not editable, skipping the
		// editable ones.
		for (JTable t : all(w, JTable.class))
			list = t.getModel().isCellEditable(0, 0) ? list : t;
		// This wait has no limit of its own; the JUnit timeout ends the case if the rows never
		// come.
		while (list.getRowCount() < 2)
			Thread.sleep(100);
		Thread.sleep(1000);
		assertEquals(2, list.getRowCount());
		// Closes the selector; the hidden owner dialog still holds native resources until
		// disposed.
		press(button(w, "Cancel"));
		book.dispose();
	}

	/**
	 * Records, for every table model event while the selector fills its rows, whether it was fired
	 * on the event dispatch thread, and fails if any was not.
	 */
	@Test(timeout = 60000)
	public void userSelectorFillsItsRowsOnTheEventThread() throws Exception
	{
		String[] cols = {"50073", "50035", "50062"};
		GWObjectSelector selector = new GWObjectSelector(new javax.swing.JDialog(), cols, GWServiceSnapin.getInitialContext());
		javax.naming.directory.BasicAttributes users = new javax.naming.directory.BasicAttributes("Search Index", 249);
		users.put("Search New Record Type", 106);
		// The listener may run on any thread while the test thread reads the list, so the list is
		// synchronized.
		List<Boolean> onEventThread = Collections.synchronizedList(new ArrayList<>());
		SwingUtilities.invokeAndWait(() -> {
			selector.resetSearch(cols, cols, users, 0);
			// The listeners are added in the same event-thread task, right after resetSearch, so
			// no model change from the fill is missed.
			for (JTable t : com.syreren.ComponentFinder.find(selector, JTable.class))
				t.getModel().addTableModelListener(e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
		});
		SwingUtilities.invokeLater(selector::showDialog);
		Window w = window(Resource2.getString("SelectGWObject"));
		// Waits for at least two model events, then gives later events a second to arrive before
		// the check.
		while (onEventThread.size() < 2)
			Thread.sleep(100);
		Thread.sleep(1000);
		press(button(w, "Cancel"));
		// The message lists every recorded flag in order, so a failure shows which event came off
		// the event thread.
		assertFalse(onEventThread.toString(), onEventThread.contains(false));
	}

	/**
	 * The maintenance run is expected to write its log in the post office folder, under the log
	 * name set in the options file that the console reads from the domain.
	 */
	@Test(timeout = 60000)
	public void mailboxMaintenanceChecksThePostOffice() throws Exception
	{
		// the console's default check options: <domain>/wptools/gwcheck.opt
		ChkOpts opts = com.novell.gw.directory.FDoc.getChkOpts();
		// Defaults are applied first so the log name set next is not overwritten by them.
		opts.setDefaults();
		opts.setLogFileName("maint.log");
		// The wptools folder has to exist before save() can write the options file into it.
		new File(sys.dom, "wptools").mkdirs();
		opts.setOptionsFilename(new File(sys.dom, "wptools/gwcheck.opt").getPath());
		opts.save();

		// The menu item is found by its resource key on the post office's entry.
		press(sys.menuItem(sys.entry("Dom1.PO1"), "mailboxMaintMenu"));
		press(button("Run"));
		press(button("OK"));  // the task is sent
		press(button("Close"));
		// The log is read from the post office folder, not the domain folder where the options
		// were saved.
		String log = read(new File(sys.po, "maint.log"));
		// Both users of the post office have to appear in the log under their full dotted names.
		assertTrue(log, log.contains("alice.PO1.Dom1") && log.contains("bob.PO1.Dom1"));
	}

	/**
	 * Texts of every label in the window, in the order all() finds them; the cases poll this list
	 * until a new name shows up.
	 */
	private static List<String> labels(Window w)
	{
		List<String> l = new ArrayList<>();
		for (JLabel k : all(w, JLabel.class))
			l.add(k.getText());
		return l;
	}

	/** A field of a record as the database holds it now. */
	/** In the link dialog: the agent POA at this address and ports, then OK, and the link tool closed with its changes saved. */
	private static void saveAgentAddress(Window links, Window edit, String host, String mt, String cs) throws Exception
	{
		// Choosing the POA makes the agent's address field the one edited next.
		choose(edit, "POA");
		// The first button inside the first IPorTextField opens the network address editor.
		press(all(all(edit, IPorTextField.class).get(0), JButton.class).get(0));
		Window tcp = window(RB.getString("EditNetworkAddress"));
		// The address editor is set on the event thread, as Swing components require.
		SwingUtilities.invokeAndWait(() -> all(tcp, TCPAddressEditor.class).get(0).setValue(host));
		// Callers pass the message transfer port as mt and the client/server port as cs; the post
		// office cases read them back through getMTPPort and getCSPort.
		type(tcp, -2, mt);
		type(tcp, -1, cs);
		press(button(tcp, "Ok"));
		press(button(edit, "OK"));
		// Nothing is written yet: only on Exit does the tool ask whether to save changed links,
		// and Yes writes them.
		press(menu(links, "Exit"));
		press(button(window(com.novell.gw.admin.link.Resource.getLinkString("lsLinksHaveChanged")), "Yes"));
	}

	/**
	 * Looks the object up by its dotted name in the initial context and returns the raw attribute
	 * value, whose type is whatever the record holds, so the cases compare Integers or Strings as
	 * stored.
	 */
	private static Object attr(String name, String id) throws Exception
	{
		return ((ExtendedDirContext)GWServiceSnapin.getInitialContext().getObject(name)).getAttrValue(id);
	}

	/**
	 * Lists the child names of a container, such as the event or action records under the system
	 * records.
	 */
	private static List<String> names(String container) throws Exception
	{
		List<String> l = new ArrayList<>();
		for (NamingEnumeration e = GWServiceSnapin.getInitialContext().list(container); e.hasMore();)
			l.add(((NameClassPair)e.next()).getName());
		return l;
	}

	/**
	 * Makes two events on the POA's events page, the second with a mailbox check action built in
	 * the check program's window, then checks the records and the action file that result.
	 */
	@Test(timeout = 90000)
	public void scheduledEventsAreMadeWithAnAction() throws Exception
	{
		ObjectEntry poa = GwNamespace.convertToNDS(sys.entry("Dom1.PO1.POA"));
		// showDetails is posted and not awaited, so the test thread can find and drive the
		// property book it opens.
		SwingUtilities.invokeLater(() -> sys.shell.showDetails(new DefaultObjectEntryCollection(poa), true));
		Window book = window("Properties of POA");
		tab(book, "Agent Events");
		// The first event is made plain; only the second gets an action.
		for (String name : new String[] {"ev1", "ev2"})
		{
			press(button(book, "Create"));
			Window event = window(Resource2.getString("EventCreate"));
			type(event, 0, name);
			if (name.equals("ev2"))
			{
				// its action: a mailbox check that the check program's window makes
				choose(event, "Mailbox check");
				press(button(event, "Create"));
				Window check = window(com.novell.gw.admin.gwcheck.Resource.getString("csAppName2"));
				type(check, 0, "act2");
				press(button(check, "Structure"));
				press(button(check, "User"));
				press(button(check, "OK"));
				// Polls up to 100 times 100 ms, about ten seconds, for the new action's label in
				// the event dialog.
				for (int i = 0; i < 100 && !labels(event).contains("act2"); i++)
					Thread.sleep(100);
				assertTrue(labels(event).toString(), labels(event).contains("act2"));
				press(all(event, com.novell.gw.admin.widgets.ListCheckBox.class).get(0).getCheckBox());  // the event performs it
			}
			press(button(event, "OK"));
			// Waits up to about ten seconds for the event's name to be listed in the book before
			// making the next one.
			for (int i = 0; i < 100 && !labels(book).contains(name); i++)
				Thread.sleep(100);
		}
		assertTrue(labels(book).toString(), labels(book).containsAll(java.util.Arrays.asList("ev1", "ev2")));
		List<String> events = names("{SYSTEM RECORDS}.{EVENT RECORDS}");
		// Counts distinct names, so the check is on the set of event records the two creations
		// left.
		assertEquals(events.toString(), 2, new java.util.HashSet<>(events).size());
		List<String> actions = names("{SYSTEM RECORDS}.{ACTION RECORDS}");
		assertEquals(1, actions.size());
		// the event holds its action, and the action the check's options, where the agent takes them
		boolean held = false;
		// |= keeps looping over every event; held ends true if any of them holds the attribute.
		for (String e : events)
			held |= ((ExtendedDirContext)GWServiceSnapin.getInitialContext().getObject("{SYSTEM RECORDS}.{EVENT RECORDS}." + e))
				.getAttr("EventAction Members") != null;
		assertTrue(held);
		String action = "";
		// The domain's record files are scanned; the last one containing the marker wins, and an
		// empty string is kept if none does so the assertion message shows what was found.
		for (File f : sys.dom.listFiles((d, n) -> n.endsWith(".rec")))
			action = read(f).contains("type=i131") ? read(f) : action;
		// The check options ticked in the check window have to appear in the action's record file.
		assertTrue(action, action.contains("o.analyze.1=ztrue") && action.contains("o.files.50=ztrue"));
		press(button(book, "Cancel"));
		// the agents made with the domain and post office have a platform: the agent sync lists them
		press(sys.menuItem(sys.entry("Dom1"), "GWNDSSyncMenu"));
		press(button(window(Resource2.getString("NDSUserSyncTitle")), "Cancel"));
	}

	@Test(timeout = 60000)
	public void eventIsMadeWithItsActionInOneStep() throws Exception
	{
		// an event given its action on creation, not set after it as the events page does
		ExtendedDirContext ev = new com.novell.gw.admin.directory.EventDirContext();
		// Attribute ids and values are set exactly as the record expects them; the name goes under
		// 50032.
		ev.setAttrValue("63029", Integer.valueOf(2));
		ev.setAttrValue("63030", Integer.valueOf(2));
		ev.setAttrValue("50032", "ev9");
		ev.addAttrValue("EventAction Members", "act9");
		GWServiceSnapin.getInitialContext().createSubcontext(ev);
		String held = null;
		// held ends as the last event whose action members contain act9, or null if none does.
		for (String e : names("{SYSTEM RECORDS}.{EVENT RECORDS}"))
		{
			javax.naming.directory.Attribute a = ((ExtendedDirContext)GWServiceSnapin.getInitialContext()
				.getObject("{SYSTEM RECORDS}.{EVENT RECORDS}." + e)).getAttr("EventAction Members");
			held = a != null && a.contains("act9") ? e : held;
		}
		assertTrue(held != null);
		// the other tests count the events of the system
		GWServiceSnapin.getInitialContext().destroySubcontext("{SYSTEM RECORDS}.{EVENT RECORDS}." + held);
	}

	@Test(timeout = 90000)
	public void eventTimeChangedAndChangedBackIsKept() throws Exception
	{
		ObjectEntry poa = GwNamespace.convertToNDS(sys.entry("Dom1.PO1.POA"));
		SwingUtilities.invokeLater(() -> sys.shell.showDetails(new DefaultObjectEntryCollection(poa), true));
		Window book = window("Properties of POA");
		tab(book, "Agent Events");
		press(button(book, "Create"));
		Window event = window(Resource2.getString("EventCreate"));
		type(event, 0, "ev3");
		choose(event, "Mailbox check");
		// the event's time, 12:00 at first, made 1:00 and then 12:00 again, each left with Tab
		java.text.DateFormat df = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT);
		String noon = df.format(new java.util.GregorianCalendar(2000, 0, 1, 12, 0).getTime());
		String one = df.format(new java.util.GregorianCalendar(2000, 0, 1, 13, 0).getTime());
		SwingUtilities.invokeAndWait(() -> {
			JTextComponent time = null;
			// The time field is the last text component whose text equals the noon string.
			for (JTextComponent t : all(event, JTextComponent.class))
				time = noon.equals(t.getText()) ? t : time;
			for (String text : new String[] {one, noon})
			{
				time.setText(text);
				// Calling every focus listener with FOCUS_LOST runs what leaving the field with
				// Tab would run, once for each value.
				for (FocusListener l : time.getFocusListeners())
					l.focusLost(new FocusEvent(time, FocusEvent.FOCUS_LOST));
			}
		});
		press(button(event, "OK"));
		for (int i = 0; i < 100 && !labels(book).contains("ev3"); i++)
			Thread.sleep(100);
		// The book is cancelled, yet the event is then looked up in the records, so the event
		// dialog's OK alone has to have stored it.
		press(button(book, "Cancel"));
		String name = null;
		for (String e : names("{SYSTEM RECORDS}.{EVENT RECORDS}"))
			name = "ev3".equals(attr("{SYSTEM RECORDS}.{EVENT RECORDS}." + e, "50032")) ? e : name;
		Object hour = attr("{SYSTEM RECORDS}.{EVENT RECORDS}." + name, "63034");
		// the event is not left to the other cases, which count the events
		GWServiceSnapin.getInitialContext().destroySubcontext("{SYSTEM RECORDS}.{EVENT RECORDS}." + name);
		assertEquals("12", String.valueOf(hour));
	}

	/**
	 * Damages one user record, checks that Validate reports it and Recover repairs it, then checks
	 * that a mailbox restore sends a timestamp task.
	 */
	@Test(timeout = 90000)
	public void maintenanceValidatesRecoversAndSendsTasks() throws Exception
	{
		// bob's record file loses its record number
		File bob = null;
		// The user's record file is the last .rec file in the domain holding that user's key line.
		for (File f : sys.dom.listFiles((d, n) -> n.endsWith(".rec")))
			if (read(f).contains("50073=sbob"))
				bob = f;
		// (?m) makes ^ and $ match at each line, so every line starting with drn= is emptied and
		// the record loses its number.
		Files.write(bob.toPath(), read(bob).replaceAll("(?m)^drn=.*$", "").getBytes("UTF-8"));

		press(sys.menuItem(sys.entry("Dom1.PO1"), "sysMaintMenu"));
		Window maint = window(Resource2.getString("SysMaintTitle"));
		press(button(maint, "Run"));
		press(button(window(Resource2.getString("DBPathTitle")), "OK"));
		press(button(window(Resource2.getString("GWAdmin")), "Close"));  // damaged records
		String log = read(new File(sys.po, "validate.log"));
		// The log names the damaged file with its problem and counts exactly one problem.
		assertTrue(log, log.contains(bob.getName() + ": no record number or type") && log.contains("1 problem(s) found"));

		// Recover DB is chosen first, so the next Run recovers instead of validating.
		press(button(maint, "Recover DB"));
		press(button(maint, "Run"));
		press(button(window(Resource2.getString("DBPathTitle")), "OK"));
		press(button(window(Resource2.getString("GWAdmin")), "OK"));  // recovered
		// After recovery the record file has a drn= line again.
		assertTrue(read(bob), read(bob).contains("drn="));
		press(button(maint, "Close"));

		// a restore time stamp for the post office agent
		press(sys.menuItem(sys.entry("Dom1.PO1"), "restoreMailboxMenu"));
		Window restore = window(Resource2.getString("sRestoreMailboxTitle"));
		press(button(restore, "Yes"));
		// The second dialog has the same title as the first, so waiting until the first is gone
		// keeps the next lookup from finding the one closing.
		while (restore.isShowing())
			Thread.sleep(100);
		press(button(window(Resource2.getString("sRestoreMailboxTitle")), "OK"));  // sent
		// The task is read from the post office's tasks folder under the name 1.task.
		String task = read(new File(sys.po, "tasks/1.task"));
		assertTrue(task, task.contains("task=timestamp") && task.contains("object=PO1.Dom1"));
	}

	@Test(timeout = 60000)
	public void synchronizeWritesTheDirectoryObjectsValuesToTheRecord() throws Exception
	{
		// the agent's description changed in the directory only
		NDSNamespace nds = (NDSNamespace)sys.shell.getNamespaceSnapin(NDSNamespace.name);
		ObjectEntry poa = GwNamespace.convertToNDS(sys.entry("Dom1.PO1.POA"));
		com.novell.admin.ns.NSObject o = nds.getDetails(poa);
		o.addAttribute(new com.novell.admin.ns.nds.NDSObjectAttribute(nds.getAttributeDefinition(poa, "Description"),
			new com.novell.admin.ns.ValueComponent[] {new com.novell.admin.ns.StringValue("the main agent")}));
		nds.update(o);
		// syncRecord is expected to return 0 and to copy the directory Description into the
		// record's 50032 attribute.
		assertEquals(0, ((com.novell.gw.admin.directory.GwDirContext)GWServiceSnapin.getInitialContext().getObject("Dom1.PO1.POA")).syncRecord());
		assertEquals("the main agent", attr("Dom1.PO1.POA", "50032"));
	}

	@Test(timeout = 60000)
	public void anAgentOfTheSystemViewOpensItsPages() throws Exception
	{
		// the host's own Properties of the post office agent as the GroupWise View lists it
		SwingUtilities.invokeLater(() -> {
			try
			{
				sys.shell.showDetails(new DefaultObjectEntryCollection(sys.entry("Dom1.PO1.POA")), true);
			}
			catch (Exception e)
			{
				// The Runnable cannot throw a checked exception, so it is rethrown unchecked on
				// the event thread.
				throw new IllegalStateException(e);
			}
		});
		Window book = window("Properties of POA");
		tab(book, "Agent Events");
		press(button(book, "Cancel"));
		// Waits for the book to close so a later case's lookup by the same title cannot find it.
		while (book.isShowing())
			Thread.sleep(100);
	}

	/** Waits long enough for an operation's progress dialog to be shown. */
	private static void letTheDialogShow()
	{
		try
		{
			// A fixed second, not a wait on any condition.
			Thread.sleep(1000);
		}
		catch (InterruptedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Test(timeout = 60000)
	public void aMaintenanceOperationsDialogClosesWhileTheEventThreadTakesItsLock() throws Exception
	{
		// as Recover runs: the operation on its own thread, the progress dialog shown from the event thread,
		// whose removal takes the dialog's lock there (as removeNotify does)
		Object[] result = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			com.novell.gw.admin.widgets.CallBackDialog dlg = new com.novell.gw.admin.widgets.CallBackDialog((java.awt.Frame)null, "op",
				(com.novell.gw.admin.directory.GwDirContext)GWServiceSnapin.getInitialContext(), data -> {
					// The sleep lets the progress dialog be shown before the operation ends.
					letTheDialogShow();
					// The value the operation returns, checked below to prove getReturnVal passes
					// it on.
					return 7;
				}, new Object[0])
			{
				@Override
				public void removeNotify()
				{
					synchronized (this)
					{
						super.removeNotify();
					}
				}
			};
			// Called on the event thread inside invokeAndWait, so invokeAndWait returns only after
			// showDelayed does.
			dlg.showDelayed();
			result[0] = dlg.getReturnVal();
		});
		// The int 7 is boxed to an Integer and compared with equals against the stored result.
		assertEquals(7, result[0]);
	}

	@Test(timeout = 60000)
	public void aMaintenanceOperationThatFailsStillClosesItsDialog() throws Exception
	{
		// the operation throws once its progress dialog is shown: the dialog closes and the caller goes on
		javax.swing.JDialog[] dlg = new javax.swing.JDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			com.novell.gw.admin.widgets.CallBackDialog d = new com.novell.gw.admin.widgets.CallBackDialog((java.awt.Frame)null, "op",
				(com.novell.gw.admin.directory.GwDirContext)GWServiceSnapin.getInitialContext(), data -> {
					letTheDialogShow();
					throw new IllegalStateException("the operation failed");
				}, new Object[0]);
			dlg[0] = d;
			d.showDelayed();
		});
		// Read once invokeAndWait has returned, after the operation threw.
		assertFalse(dlg[0].isShowing());
	}

	/**
	 * Makes a post office at a folder that does not exist yet, then runs Validate on it to show
	 * the folder and database were made.
	 */
	@Test(timeout = 90000)
	public void newPostOfficeIsMadeInItsFolder() throws Exception
	{
		// made as New Post Office makes it, at a folder that is not there yet; then validated
		File po2 = new File(tmp.getRoot(), "po2");
		NDSNamespace nds = (NDSNamespace)sys.shell.getNamespaceSnapin(NDSNamespace.name);
		// The first child container of the first root entry is the organization the objects are
		// made in.
		ObjectEntry org = nds.getChildContainers(nds.getInitialObjectEntries()[0], null).next();
		// The last argument is null, so the post office is made without a Configure Link link.
		CreateUtils.createInternalPostOffice(null, org, NdsUtils.getObjectEntry(org, "Dom1"), "PO2", po2.getPath(), 1, "GMT", "", null);
		press(sys.menuItem(sys.entry("Dom1.PO2"), "sysMaintMenu"));
		Window maint = window(Resource2.getString("SysMaintTitle"));
		press(button(maint, "Run"));
		press(button(window(Resource2.getString("DBPathTitle")), "OK"));
		press(button(window(Resource2.getString("GWAdmin")), "OK"));  // validated
		// The validation log sits in the new folder and names the new post office.
		assertTrue(read(new File(po2, "validate.log")).contains("for post office PO2"));
		press(button(maint, "Close"));
	}

	/**
	 * Resolves one user from four address forms, including an internet form in different case, and
	 * traces an addressing rule.
	 */
	@Test
	public void addressLookupAndRuleTest() throws Exception
	{
		com.novell.gw.admin.directory.GwDirContext ctx = (com.novell.gw.admin.directory.GwDirContext)GWServiceSnapin.getInitialContext();
		for (String address : new String[] {"bob", "bob.PO1", "Dom1.PO1.bob", "BOB@dom1"})
			assertEquals(address, "bob", ctx.searchForEMailAddress(address).getName());
		// A domain the system does not have gives null, not a match in another domain.
		assertEquals(null, ctx.searchForEMailAddress("bob@Dom2"));
		assertEquals("*@acme.com: bob@Acme.com -> bob.PO1.Dom1\nResult: bob.PO1.Dom1",
			ctx.testCustomAddress("bob@Acme.com", new String[] {"*@acme.com", "x*"}, new String[] {"%1.PO1.Dom1", "y"}));
	}

	@Test(timeout = 90000)
	public void linkToolEditsAPostOfficeLink() throws Exception
	{
		press(sys.menuItem(sys.entry("Dom1.PO1"), "LinkToolMenu"));
		Window links = window(com.novell.gw.admin.link.Resource.putStringInFormat("lsAppName", sys.dom.getPath()));
		press(menu(links, ActionMgr.getActionViewDomainLinks()));
		JInternalFrame[] frames = new JInternalFrame[2];
		// Polls up to about ten seconds, sleeping in the loop's update part, until both internal
		// frames are found: a title with "Post Office" goes in slot 0, any other in slot 1.
		for (int i = 0; i < 100 && (frames[0] == null || frames[1] == null); i++, Thread.sleep(100))
			for (JInternalFrame f : all(links, JInternalFrame.class))
				frames[f.getTitle().contains("Post Office") ? 0 : 1] = f;
		// the post office link: TCP/IP to its agent's address
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				// A vetoed selection fails the case at once through AssertionError.
				frames[0].setSelected(true);
			}
			catch (java.beans.PropertyVetoException e)
			{
				throw new AssertionError(e);
			}
			JTable t = all(frames[0], JTable.class).get(0);
			t.changeSelection(0, 0, false, false);
			((myJInternalFrame)frames[0]).setFocusItem((LinkRecord)t.getValueAt(0, 0), t);  // what a click on the row gives
		});
		// Edit Link acts on the focus item set above.
		press(menu(links, ActionMgr.getActionEditLink()));
		Window edit = window(com.novell.gw.admin.link.Resource.getLinkString("lsEditPostOfficeLink"));
		// TCP/IP is chosen before the agent and address are set.
		choose(edit, com.novell.gw.admin.link.Resource.getLinkString("lsTCP_IP"));
		// saved when the tool closes
		saveAgentAddress(links, edit, "mail.acme.test", "7101", "1677");
		// Waits up to about ten seconds for the saved link to reach the post office record; 50016
		// has to hold 2 and the agent's 59005 the new host.
		for (int i = 0; i < 100 && !Integer.valueOf(2).equals(attr("Dom1.PO1", "50016")); i++)
			Thread.sleep(100);
		assertEquals(2, attr("Dom1.PO1", "50016"));
		assertEquals("mail.acme.test", attr("Dom1.PO1.POA", "59005"));
	}

	/**
	 * Opens a post office link by double-click, changes it, and expects the list to be rebuilt
	 * with a new table.
	 */
	@Test(timeout = 90000)
	public void linkEditedByDoubleClickShowsInTheList() throws Exception
	{
		press(sys.menuItem(sys.entry("Dom1.PO1"), "LinkToolMenu"));
		Window links = window(com.novell.gw.admin.link.Resource.putStringInFormat("lsAppName", sys.dom.getPath()));
		JInternalFrame[] po = {poFrame(links)};
		JTable t = all(po[0], JTable.class).get(0);
		SwingUtilities.invokeLater(() -> {
			t.changeSelection(0, 0, false, false);
			// A MOUSE_CLICKED event with click count 2 at (5, 5), inside the first row, as a
			// double-click delivers it.
			t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false, MouseEvent.BUTTON1));
		});
		Window edit = window(com.novell.gw.admin.link.Resource.getLinkString("lsEditPostOfficeLink"));
		choose(edit, com.novell.gw.admin.link.Resource.getLinkString("lsMapped"));
		press(button(edit, "OK"));
		// the list is read again, as after Edit > Link
		for (int i = 0; i < 50 && (all(po[0], JTable.class).isEmpty() || all(po[0], JTable.class).get(0) == t); i++) // none while rebuilt
			Thread.sleep(100);
		assertTrue(all(po[0], JTable.class).get(0) != t);
		press(menu(links, "Exit"));
		// No discards the change, so nothing is saved.
		press(button(window(com.novell.gw.admin.link.Resource.getLinkString("lsLinksHaveChanged")), "No"));
		while (links.isShowing())
			Thread.sleep(100);
	}

	/** The link that the Configure Link wizard (0 domain, 1 post office) gives for an address and, on its second page, a message transfer port. */
	static javax.naming.directory.Attributes configureLink(int type, String address, String mtPort) throws Exception
	{
		// Type 0 makes a domain link and 1 a post office link, as the javadoc above gives.
		AgentLinkWizard wizard = new AgentLinkWizard(null, null, type);
		SwingUtilities.invokeLater(wizard::show);
		Window w = window(Resource2.getString("ConfigureLink"));
		// The address editor is set on the event thread.
		SwingUtilities.invokeAndWait(() -> all(w, TCPAddressEditor.class).get(0).setValue(address));
		// With no port, Finish is pressed on the first page and the wizard's own port stays; the
		// domain case then reads 7100 back.
		if (mtPort != null)
		{
			press(button(w, "Next >"));
			type(w, 1, mtPort);
		}
		press(button(w, "Finish"));
		// getAttributes stays null until Finish has been handled; the JUnit timeout bounds this
		// wait.
		while (wizard.getAttributes() == null)
			Thread.sleep(100);
		return wizard.getAttributes();
	}

	@Test(timeout = 90000)
	public void linkToolEditsAPostOfficeMadeWithConfigureLink() throws Exception
	{
		// New Post Office with Configure Link: the wizard's link (address and ports as typed) goes with the post office
		javax.naming.directory.Attributes link = configureLink(1, "po4.acme.test", "7102");
		NDSNamespace nds = (NDSNamespace)sys.shell.getNamespaceSnapin(NDSNamespace.name);
		ObjectEntry org = nds.getChildContainers(nds.getInitialObjectEntries()[0], null).next();
		CreateUtils.createInternalPostOffice(null, org, NdsUtils.getObjectEntry(org, "Dom1"), "PO4", new File(tmp.getRoot(), "po4").getPath(), 1, "GMT", "", link);
		// its link in the link tool: TCP/IP shows the ports; an edited port is saved
		press(sys.menuItem(sys.entry("Dom1.PO4"), "LinkToolMenu"));
		Window links = window(com.novell.gw.admin.link.Resource.putStringInFormat("lsAppName", sys.dom.getPath()));
		JTable t = all(poFrame(links), JTable.class).get(0);
		SwingUtilities.invokeLater(() -> {
			// Every row whose link names PO4 is selected and double-clicked at 5 pixels below its
			// cell's top.
			for (int i = 0; i < t.getRowCount(); i++)
				if (((LinkRecord)t.getValueAt(i, 0)).getName2().equals("PO4"))
				{
					t.changeSelection(i, 0, false, false);
					t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, t.getCellRect(i, 0, false).y + 5, 2, false, MouseEvent.BUTTON1));
				}
		});
		Window edit = window(com.novell.gw.admin.link.Resource.getLinkString("lsEditPostOfficeLink"));
		// it opens as a TCP/IP link to its POA, which holds the address and ports
		IPorTextField ip = all(edit, IPorTextField.class).get(0);
		assertEquals("po4.acme.test", ip.getText());
		assertEquals("7102", ip.getMTPPort());
		// 1677 is typed nowhere in this case, so it is the client/server port the wizard's link
		// carried.
		assertEquals("1677", ip.getCSPort());
		assertEquals("po4.acme.test", attr("Dom1.PO4.POA", "59005"));
		saveAgentAddress(links, edit, "po4.acme.test", "7103", "1678");
		// Waits up to about ten seconds until the agent's 63109 holds the edited message transfer
		// port, 7103.
		for (int i = 0; i < 100 && !Integer.valueOf(7103).equals(attr("Dom1.PO4.POA", "63109")); i++)
			Thread.sleep(100);
		assertEquals(7103, attr("Dom1.PO4.POA", "63109"));
	}

	/** The link tool's frame of post office links. */
	private static JInternalFrame poFrame(Window links) throws Exception
	{
		// Looks for the frame up to 100 times, 100 ms apart, returning the first whose title
		// contains "Post Office".
		for (int i = 0; i < 100; i++, Thread.sleep(100))
			for (JInternalFrame f : all(links, JInternalFrame.class))
				if (f.getTitle().contains("Post Office"))
					return f;
		throw new AssertionError("no post office links");
	}

	/** The list of post office links of a link tool opened on a post office, and the row of its link. */
	private static JTable poLinks(String name, int[] row) throws Exception
	{
		press(sys.menuItem(sys.entry("Dom1." + name), "LinkToolMenu"));
		Window links = window(com.novell.gw.admin.link.Resource.putStringInFormat("lsAppName", sys.dom.getPath()));
		JTable t = all(poFrame(links), JTable.class).get(0);
		// row[0] ends as the last row naming the post office; if none matches it keeps whatever
		// the caller put there.
		for (int i = 0; i < t.getRowCount(); i++)
			if (((LinkRecord)t.getValueAt(i, 0)).getName2().equals(name))
				row[0] = i;
		return t;
	}

	@Test(timeout = 120000)
	public void linkListShowsTheSavedPortsAfterARestart() throws Exception
	{
		NDSNamespace nds = (NDSNamespace)sys.shell.getNamespaceSnapin(NDSNamespace.name);
		ObjectEntry org = nds.getChildContainers(nds.getInitialObjectEntries()[0], null).next();
		CreateUtils.createInternalPostOffice(null, org, NdsUtils.getObjectEntry(org, "Dom1"), "PO5", new File(tmp.getRoot(), "po5").getPath(), 1, "GMT", "", null);
		// its link made TCP/IP to its agent in the link tool, and saved
		int[] row = new int[1];
		JTable t = poLinks("PO5", row);
		SwingUtilities.invokeLater(() -> {
			t.changeSelection(row[0], 0, false, false);
			t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, t.getCellRect(row[0], 0, false).y + 5, 2, false, MouseEvent.BUTTON1));
		});
		Window edit = window(com.novell.gw.admin.link.Resource.getLinkString("lsEditPostOfficeLink"));
		choose(edit, com.novell.gw.admin.link.Resource.getLinkString("lsTCP_IP"));
		// The link tool is found again by its title, since poLinks returns only its table.
		saveAgentAddress(window(com.novell.gw.admin.link.Resource.putStringInFormat("lsAppName", sys.dom.getPath())), edit, "po5.acme.test", "7105", "1685");
		// Waits up to about ten seconds for the message transfer port to be saved to the agent.
		for (int i = 0; i < 100 && !Integer.valueOf(7105).equals(attr("Dom1.PO5.POA", "63109")); i++)
			Thread.sleep(100);
		// a console connected anew lists the saved address and ports before the link is opened
		assertTrue(GWServiceSnapin.connectToDomain(sys.dom.getPath()));
		JTable again = poLinks("PO5", row);
		// The third column shows the host, client/server port and message transfer port formatted
		// in that order: po5.acme.test, 1685, 7105.
		assertEquals(com.novell.gw.admin.link.Resource.putStringInFormat("lsPOTCP_Output", "po5.acme.test", "1685", "7105"), again.getValueAt(row[0], 2));
		press(menu(window(com.novell.gw.admin.link.Resource.putStringInFormat("lsAppName", sys.dom.getPath())), "Exit"));
	}

	@Test(timeout = 90000)
	public void agentAddressIsSetOnItsPage() throws Exception
	{
		// Each row is an agent's dotted name and the address set on its ID page: an IP address for
		// the POA, a host name for the MTA.
		for (String[] a : new String[][] {{"Dom1.PO1.POA", "10.20.30.52"}, {"Dom1.MTA", "mta.valley.test"}})
		{
			ObjectEntry oe = GwNamespace.convertToNDS(sys.entry(a[0]));
			SwingUtilities.invokeLater(() -> sys.shell.showDetails(new DefaultObjectEntryCollection(oe), true));
			Window book = window("Properties of " + oe.getName());
			tab(book, Resource2.getString("IDMenu"));
			// The button beside the first GWTextField opens the network address editor.
			press(all(all(book, com.novell.gw.admin.widgets.GWTextField.class).get(0).getParent(), JButton.class).get(0));
			Window tcp = window(Resource2.getString("EditNetworkAddressTitle"));
			TCPAddressEditor address = all(tcp, TCPAddressEditor.class).get(0);
			SwingUtilities.invokeAndWait(() -> address.setValue("10.20.."));
			// With an incomplete address, every button whose text is OK has to be disabled.
			for (AbstractButton b : all(tcp, AbstractButton.class))
				assertFalse("OK with an incomplete address", "OK".equals(b.getText()) && b.isEnabled());
			SwingUtilities.invokeAndWait(() -> address.setValue(a[1]));
			press(button(tcp, "OK"));
			press(button(book, "OK"));
			// The book has to close before the stored value is read.
			while (book.isShowing())
				Thread.sleep(100);
			assertEquals(a[1], attr(a[0], "59005"));
			String shown = a[1] + ":" + attr(a[0], "63005");
			// page returns its third argument only when a field with that text is found on the
			// reopened page, otherwise null.
			assertEquals(shown, page(a[0], Resource2.getString("IDMenu"), shown, null));  // reopened
		}
	}

	/**
	 * Makes domain NAME with Configure Link (address name.acme.test), linked to Dom1 as the create
	 * dialog links it, and presses Edit Link on Dom1's link to it in the link tool; returns that link.
	 */
	private LinkRecord editLinkToNewDomain(String name) throws Exception
	{
		// No port is given, so Finish is pressed on the wizard's first page.
		javax.naming.directory.Attributes link = configureLink(0, name.toLowerCase() + ".acme.test", null);
		link.put("50162", "Dom1");
		NDSNamespace nds = (NDSNamespace)sys.shell.getNamespaceSnapin(NDSNamespace.name);
		ObjectEntry org = nds.getChildContainers(nds.getInitialObjectEntries()[0], null).next();
		// The domain's folder is a temporary folder path named after the domain in lower case, not
		// made beforehand.
		CreateUtils.createInternalDomain(null, null, org, name, new com.novell.gw.admin.directory.util.Path(new File(tmp.getRoot(), name.toLowerCase()).getPath()), 1, "GMT", link);
		press(sys.menuItem(sys.entry("Dom1.PO1"), "LinkToolMenu"));
		Window links = window(com.novell.gw.admin.link.Resource.putStringInFormat("lsAppName", sys.dom.getPath()));
		press(menu(links, ActionMgr.getActionViewDomainLinks()));
		LinkRecord[] found = new LinkRecord[1];
		// Polls up to about ten seconds, each time on the event thread, through every list's
		// LinkRecords for the one naming the domain, and selects it; found[0] is set in the same
		// expression.
		for (int i = 0; i < 100 && found[0] == null; i++, Thread.sleep(100))
			SwingUtilities.invokeAndWait(() -> {
				for (JList l : all(links, JList.class))
					for (int n = 0; n < l.getModel().getSize(); n++)
						if (((LinkRecord)l.getModel().getElementAt(n)).getName2().equals(name))
							l.setSelectedValue(found[0] = (LinkRecord)l.getModel().getElementAt(n), false);
			});
		press(menu(links, ActionMgr.getActionEditLink()));
		// Null if no list showed the domain's link in time.
		return found[0];
	}

	@Test(timeout = 90000)
	public void linkToolShowsADomainMadeWithConfigureLink() throws Exception
	{
		// Dom1's link to Dom5: direct, TCP/IP to its MTA at the wizard's address and port
		editLinkToNewDomain("Dom5");
		Window links = window(com.novell.gw.admin.link.Resource.putStringInFormat("lsAppName", sys.dom.getPath()));
		Window edit = window(com.novell.gw.admin.link.Resource.getLinkString("lsEditDomainLink"));
		List<Object> chosen = new ArrayList<>();
		// Collects the selected item of every combo box in the dialog, so the check holds
		// whichever box shows which choice.
		for (javax.swing.JComboBox c : all(edit, javax.swing.JComboBox.class))
			chosen.add(c.getSelectedItem());
		assertTrue(chosen.toString(), chosen.contains(com.novell.gw.admin.link.Resource.getLinkString("lsDirect"))
			&& chosen.contains(com.novell.gw.admin.link.Resource.getLinkString("lsTCP_IP")));
		IPorTextField ip = all(edit, IPorTextField.class).get(0);
		assertEquals("dom5.acme.test", ip.getText());
		// 7100 is not typed anywhere: the wizard got no port for the domain.
		assertEquals("7100", ip.getMTPPort());
		press(button(edit, "Cancel"));
		press(menu(links, "Exit"));
	}

	@Test(timeout = 90000)
	public void domainLinkKeepsItsProtocolWhenMadeDirectAgainOrCancelled() throws Exception
	{
		// a direct TCP/IP link from Dom1 to a domain made with Configure Link
		LinkRecord dom6 = editLinkToNewDomain("Dom6");
		Window links = window(com.novell.gw.admin.link.Resource.putStringInFormat("lsAppName", sys.dom.getPath()));
		Window edit = window(com.novell.gw.admin.link.Resource.getLinkString("lsEditDomainLink"));
		// made indirect, then direct again: still TCP/IP
		choose(edit, com.novell.gw.admin.link.Resource.getLinkString("lsIndirect"));
		choose(edit, com.novell.gw.admin.link.Resource.getLinkString("lsDirect"));
		// The same LinkRecord found before editing is read, so the dialog's choices are checked on
		// that object.
		assertEquals(LinkRecord.PROTOCOL_TCP_IP, dom6.getProtocolType());
		// UNC chosen, then Cancel: still TCP/IP
		choose(edit, com.novell.gw.admin.link.Resource.getLinkString("lsUNC"));
		press(button(edit, "Cancel"));
		while (edit.isShowing())
			Thread.sleep(100);
		assertEquals(LinkRecord.PROTOCOL_TCP_IP, dom6.getProtocolType());
		press(menu(links, "Exit"));
		// No discards all changes in the tool.
		press(button(window(com.novell.gw.admin.link.Resource.getLinkString("lsLinksHaveChanged")), "No"));
		while (links.isShowing())
			Thread.sleep(100);
	}

	@Test(timeout = 60000)
	public void defaultLinksTableKeepsCellsUnderTheirHeadersWhenAColumnIsDragged() throws Exception
	{
		java.util.Vector<com.novell.gw.admin.link.Domain> doms = new java.util.Vector<>();
		doms.add(new com.novell.gw.admin.link.Domain(null, "Dom7", new com.novell.gw.admin.link.Attrs(new javax.naming.directory.BasicAttributes("50161", 2))));
		com.novell.gw.admin.link.DefaultLinksDialogTable t = new com.novell.gw.admin.link.DefaultLinksDialogTable(doms);
		// JTable's getColumnName and getValueAt take view indexes: the domain column moves from
		// view 0 to view 1 and the type column to view 0, so view 1 must show the header and the
		// name "Dom7".
		t.moveColumn(0, 1);  // the type column dragged in front of the domain column
		assertEquals(com.novell.gw.admin.link.Resource.getLinkString("lsDomain"), t.getColumnName(1));
		assertEquals("Dom7", t.getValueAt(0, 1));
		assertEquals(doms.get(0).getTypeString(), t.getValueAt(0, 0));
	}

	@Test(timeout = 60000)
	public void newLinkProfileSavedTwiceIsOneRecord() throws Exception
	{
		// as the scheduling dialog's Create and then Edit of the same profile commit it
		com.novell.gw.admin.link.ProfileRecord p = new com.novell.gw.admin.link.ProfileRecord(GWServiceSnapin.getInitialContext(), "", null, null);
		assertEquals(0, p.commit());
		assertEquals(0, p.commit());
		// the profiles as the scheduling dialog searches for them
		javax.naming.directory.BasicAttributes profiles = new javax.naming.directory.BasicAttributes("Search Index", 351);
		profiles.put("Search New Record Type", 138);
		int n = 0;
		// The count covers every profile of the shared system, so it also needs no other case to
		// have made one.
		for (NamingEnumeration e = ((javax.naming.directory.DirContext)GWServiceSnapin.getInitialContext()).search("", profiles, null); e.hasMore(); e.next())
			n++;
		assertEquals(1, n);
	}

	@Test(timeout = 60000)
	public void adminDefinedFieldIsMapped() throws Exception
	{
		press(sys.menuItem(sys.entry("Dom1"), "GWAdminDefFieldsMenu"));
		Window fields = window(Resource2.getString("AdminDefFieldsTitle"));
		// The first admin-defined field is selected for editing.
		SwingUtilities.invokeAndWait(() -> all(fields, JTable.class).get(0).setRowSelectionInterval(0, 0));
		press(button(fields, "Edit"));
		Window map = window(Resource2.getString("NDSUserPropertyTitle"));
		SwingUtilities.invokeAndWait(() -> {
			// Selects the last list entry whose text is "Title".
			JList l = all(map, JList.class).get(0);
			for (int i = 0; i < l.getModel().getSize(); i++)
				if (String.valueOf(l.getModel().getElementAt(i)).equals("Title"))
					l.setSelectedIndex(i);
		});
		press(button(map, "OK"));
		press(button(fields, "OK"));
		// Waits up to about ten seconds for the fields dialog to close.
		for (int i = 0; i < 100 && fields.isShowing(); i++)
			Thread.sleep(100);
		assertFalse("the fields dialog stays open", fields.isShowing());
		// The mapping is read back as attribute 50106 of the field map object.
		assertEquals("Title", ((ExtendedDirContext)((com.novell.gw.admin.directory.GwDirContext)GWServiceSnapin.getInitialContext())
			.getNdsDsFieldMapObject()).getAttrValue("50106"));
	}

	@Test(timeout = 60000)
	public void softwareDirectoryIsMade() throws Exception
	{
		press(sys.menuItem(sys.entry("Dom1"), "GWSoftDirMenu"));
		Window dirs = window(Resource2.getString("SDDirManTitle"));
		// The first round makes sd1; the null round only checks a fresh empty dialog again and
		// cancels it.
		for (String name : new String[] {"sd1", null})
		{
			press(button(dirs, "Create"));
			Window create = window(Resource2.getString("CreateSDDir"));
			AbstractButton ok = null;
			// OK is the last button with text "OK"; it has to start disabled while the fields are
			// empty.
			for (AbstractButton b : all(create, AbstractButton.class))
				ok = "OK".equals(b.getText()) ? b : ok;
			assertFalse("OK with empty fields", ok.isEnabled());
			if (name == null)
			{
				press(button(create, "Cancel"));
				break;
			}
			type(create, 0, name);
			// The folder is made new by the rule here, so its name has to be unique in this run.
			type(create, 2, tmp.newFolder(name).getPath());
			press(button(create, "OK"));
			while (create.isShowing())
				Thread.sleep(100);
		}
		// Exactly one software area record, named sd1 under its 50155 attribute.
		List<String> areas = names("{SYSTEM RECORDS}.{SOFTWARE AREA RECORDS}");
		assertEquals(1, areas.size());
		assertEquals("sd1", attr("{SYSTEM RECORDS}.{SOFTWARE AREA RECORDS}." + areas.get(0), "50155"));
		press(button(dirs, "Close"));
	}

	@Test(timeout = 60000)
	public void restoreAreaPathClearedInTheEditorIsNoLongerStored() throws Exception
	{
		String areas = "{SYSTEM RECORDS}.{RESTORE AREA RECORDS}";
		String[] id = {""};
		for (String title : new String[] {"CreateRestoreDir", "EditRestoreDir"})
		{
			// An empty id opens the dialog as Create, the first area's record name as Edit.
			SwingUtilities.invokeLater(() -> new com.novell.gw.admin.toolmenu.sys.RestoreAreaConfigDlg(sys.shell.getShellFrame(), sys.shell, id[0]).show());
			Window area = window(Resource2.getString(title));
			if (id[0].isEmpty())
			{
				type(area, 0, "ra1");
				type(area, 2, tmp.newFolder("ra1").getPath());
			}
			// Create types the path /mnt/ra1 in the field at index -1, Edit clears it.
			type(area, -1, id[0].isEmpty() ? "/mnt/ra1" : "");
			press(button(area, "OK"));
			while (area.isShowing())
				Thread.sleep(100);
			// The area's record name is taken as the first child of the restore area records and
			// kept for the Edit round.
			id[0] = names(areas).get(0);
			// String.valueOf gives "null" when the attribute is missing, so an absent attribute
			// counts as no path.
			String paths = String.valueOf(((javax.naming.directory.DirContext)GWServiceSnapin.getInitialContext().getObject(areas + "." + id[0]))
				.getAttributes("").get("Area Path Attributes"));
			// Create expects the path to be stored, Edit expects it gone.
			assertEquals(paths, title.startsWith("Create"), paths.contains("/mnt/ra1"));
		}
	}

	@Test(timeout = 60000)
	public void newTimeZoneStartsWithItsDaylightSavingFieldsOff() throws Exception
	{
		press(sys.menuItem(sys.entry("Dom1"), "GWTimeZonesMenu"));
		Window zones = window(Resource2.getString("ConfigTimeZone"));
		press(button(zones, "Add"));
		Window zone = window(Resource2.getString("AddTimeZone"));
		// On Add, the first combo box of the new zone has to start disabled.
		assertFalse(all(zone, javax.swing.JComboBox.class).get(0).isEnabled());
		press(button(zone, "Cancel"));
		press(button(zones, "Close"));
	}

	/** Opens the property book of an object of the system view at a tab, sets the text field that shows "from" to "to", and presses OK (to null: only reads it, then Cancel). */
	private static String page(String name, String tab, String from, String to) throws Exception
	{
		ObjectEntry oe = GwNamespace.convertToNDS(sys.entry(name));
		SwingUtilities.invokeLater(() -> sys.shell.showDetails(new DefaultObjectEntryCollection(oe), true));
		Window book = window("Properties of " + oe.getName());
		tab(book, tab);
		javax.swing.text.JTextComponent field = null;
		// Polls up to about ten seconds for the field whose text equals from; the last match is
		// kept.
		for (int i = 0; i < 100 && field == null; i++, Thread.sleep(100))
			for (javax.swing.text.JTextComponent t : all(book, javax.swing.text.JTextComponent.class))
				field = from.equals(t.getText()) ? t : field;
		if (field != null && to != null)
		{
			javax.swing.text.JTextComponent f = field;
			SwingUtilities.invokeAndWait(() -> {
				f.setText(to);
				// After setText, a KEY_RELEASED of VK_END reaches the field's key listeners as a
				// real keystroke would.
				f.dispatchEvent(new java.awt.event.KeyEvent(f, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0, java.awt.event.KeyEvent.VK_END, java.awt.event.KeyEvent.CHAR_UNDEFINED));
			});
		}
		press(button(book, to == null ? "Cancel" : "OK"));
		while (book.isShowing())
			Thread.sleep(100);
		// Returns from when the field was found and null otherwise; callers compare it to tell
		// whether the field was there.
		return field == null ? null : from;
	}

	@Test(timeout = 120000)
	public void gatewayPagesKeepTheirEdits() throws Exception
	{
		// the agents' folders, as their installs leave them; the internet agent's names its configuration's folder
		File gate = new File(sys.dom, "WPGATE"), cfg = tmp.newFolder("gwiacfg");
		new File(gate, "webac").mkdirs();
		new File(gate, "gwia").mkdirs();
		// exepath.cfg holds only the configuration folder's path, with no line break.
		Files.write(new File(gate, "gwia/exepath.cfg").toPath(), cfg.getPath().getBytes("UTF-8"));
		Files.copy(com.novell.gw.admin.gwia.GwiaRegistrar.class.getResourceAsStream("gwia.cfg"), new File(cfg, "gwia.cfg").toPath());

		// Each row gives the gateway name, its folder, and the agent type to choose; null means
		// the internet agent's button is pressed instead.
		for (String[] g : new String[][] {{"GWIA", "gwia", null}, {"WEBAC", "webac", "Web Access Agent"}})
		{
			press(sys.menuItem(sys.entry("Dom1"), "NewGatewayMenu"));
			Window create = window(Resource2.getString("CreateGatewayTitle"));
			if (g[2] == null)
				press(button(create, Resource2.getString("InternetAgent")));
			type(create, 0, g[0]);
			if (g[2] == null)
				type(create, 1, "acme.test");  // the internet agent's mail domain
			choose(create, g[1]);
			if (g[2] != null)
				choose(create, g[2]);
			press(button(create, "OK"));
			while (create.isShowing())
				Thread.sleep(100);
		}
		// Exactly two children of Dom1 have names starting with the two gateway names.
		assertEquals(2, names("Dom1").stream().filter(n -> n.startsWith("GWIA") || n.startsWith("WEBAC")).count());
		// the ID page offers the agents' folders as the gateway's folder
		ObjectEntry gwia = GwNamespace.convertToNDS(sys.entry("Dom1.GWIA"));
		SwingUtilities.invokeLater(() -> sys.shell.showDetails(new DefaultObjectEntryCollection(gwia), true));
		Window book = window("Properties of " + gwia.getName());
		tab(book, Resource2.getString("IDMenu"));
		// Choosing webac on the internet agent's ID page only checks it is offered; Cancel keeps
		// the gateway as made.
		choose(book, "webac");
		press(button(book, "Cancel"));
		while (book.isShowing())
			Thread.sleep(100);

		// The SMTP host name is changed from localhost, read back from a reopened page, and
		// expected in gwia.cfg as a /hn- line.
		page("Dom1.GWIA", com.novell.gw.admin.gwia.GwiaRes.get("SmtpBaseSubTab"), "localhost", "mail.acme.test");
		assertEquals("mail.acme.test", page("Dom1.GWIA", com.novell.gw.admin.gwia.GwiaRes.get("SmtpBaseSubTab"), "mail.acme.test", null));
		assertTrue(read(new File(cfg, "gwia.cfg")).contains("/hn-mail.acme.test"));
		// The web access field starts empty and is set to key1, then read back the same way.
		page("Dom1.WEBAC", com.novell.gw.admin.webacc.WebAccRes.get("WebAccSubTab"), "", "key1");
		assertEquals("key1", page("Dom1.WEBAC", com.novell.gw.admin.webacc.WebAccRes.get("WebAccSubTab"), "key1", null));
	}

	@Test(timeout = 90000)
	public void webAccessPageKeepsThePortOfAnAgentWithNoServer() throws Exception
	{
		new File(sys.dom, "WPGATE/webport").mkdirs();
		press(sys.menuItem(sys.entry("Dom1"), "NewGatewayMenu"));
		Window create = window(Resource2.getString("CreateGatewayTitle"));
		type(create, 0, "WEBPORT");
		choose(create, "webport");
		choose(create, "Web Access Agent");
		press(button(create, "OK"));
		while (create.isShowing())
			Thread.sleep(100);
		File db = new File(sys.dom, "WPGATE/webport/gwac.properties");
		// CREATE with APPEND makes the file if it is missing and otherwise adds the line at its
		// end.
		Files.write(db.toPath(), "web.Port=7205\n".getBytes("UTF-8"), java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
		page("Dom1.WEBPORT", com.novell.gw.admin.webacc.WebAccRes.get("WebAccSubTab"), "", "key2");
		assertTrue(read(db).contains("web.Port=7205"));
	}

	@Test(timeout = 90000)
	public void deletedGatewayTakesItsFolder() throws Exception
	{
		File home = new File(sys.dom, "WPGATE/gw9");
		home.mkdirs();
		press(sys.menuItem(sys.entry("Dom1"), "NewGatewayMenu"));
		Window create = window(Resource2.getString("CreateGatewayTitle"));
		type(create, 0, "GW9");
		choose(create, "gw9");
		press(button(create, "OK"));
		while (create.isShowing())
			Thread.sleep(100);
		DefaultObjectEntryCollection gw = new DefaultObjectEntryCollection(sys.entry("Dom1.GW9"));
		// The delete runs on the event thread; the test thread answers its confirmations.
		SwingUtilities.invokeLater(() -> new com.novell.gw.admin.view.GWViewDelete(sys.shell, gw).doDelete());
		press(button(window("Delete"), "Yes"));
		press(button(window(Resource2.getString("GWAdmin")), "Yes"));  // its folder too
		// Waits up to five seconds for the folder to be removed.
		for (int i = 0; i < 50 && home.exists(); i++)
			Thread.sleep(100);
		assertFalse(home.exists());
	}

	@Test(timeout = 90000)
	public void webAccessApplicationIsMadeAndXmlPagesOpen() throws Exception
	{
		com.novell.admin.ns.nds.NDSNamespace nds = (com.novell.admin.ns.nds.NDSNamespace)sys.shell.getNamespaceSnapin("NDS");
		ObjectEntry org = nds.getChildContainers(nds.getInitialObjectEntries()[0], null).next();
		// New Object of the web access application class: its creator asks the type and the name
		for (String type : new String[] {"NewApplication", "MonitorServlet"})
		{
			SwingUtilities.invokeLater(() -> {
				try
				{
					// CreatorEngine.create runs on the event thread; its checked SnapinException
					// is rethrown unchecked there.
					new com.novell.admin.snapins.creator.CreatorEngine(sys.shell).create(org, "ndaWebAccessApplication");
				}
				catch (com.novell.application.console.snapin.SnapinException e)
				{
					throw new IllegalStateException(e);
				}
			});
			Window create = window(ResourceServlets.get("NewNDAWebAccessApplication"));
			choose(create, ResourceServlets.get(type));
			type(create, 0, "App" + type);
			press(button(create, ResourceServlets.get("Ok")));
			Window app = window("Properties of App" + type);
			tab(app, ResourceServlets.get("ServletXMLMenu"));
			press(button(app, "Cancel"));
			while (app.isShowing())
				Thread.sleep(100);
		}

		// the organization's XML settings page opens the XML editor
		SwingUtilities.invokeLater(() -> sys.shell.showDetails(new DefaultObjectEntryCollection(org), true));
		Window book = window("Properties of " + org.getName());
		tab(book, Resource2.getString("XMLSettings"));
		press(button(book, Resource2.getString("LaunchEditor")));
		Window editor = window(com.novell.gw.admin.xml.XmlResource.getString("GWXmlEditor"));
		// The XML editor is disposed on the event thread rather than closed through one of its
		// buttons.
		SwingUtilities.invokeAndWait(editor::dispose);
		press(button(book, "Cancel"));
	}

	@Test(timeout = 90000)
	public void monitorProviderKeepsOneAttributeElementPerSetting() throws Exception
	{
		NDSNamespace nds = (NDSNamespace)sys.shell.getNamespaceSnapin("NDS");
		ObjectEntry org = nds.getChildContainers(nds.getInitialObjectEntries()[0], null).next();
		Window first = newObject("ndaServiceProvider", ResourceProviders.get("NewNDAServiceProvider"),
			ResourceProviders.get("MonitorProvider"), "Mon1", ResourceProviders.get("Ok"));
		press(button(first, "Cancel"));
		while (first.isShowing())
			Thread.sleep(100);
		// the stored XML has the address setting without a value, as the XML editor may leave it
		com.novell.admin.ns.NSObject obj = nds.getDetails(nds.getObjectEntry(org.getRoot(), "Mon1"));
		com.novell.webaccess.snapins.common.ndaServiceProvider prov = new com.novell.webaccess.snapins.common.ndaServiceProvider();
		prov.load(obj);
		// The address setting is stored with no value attribute.
		prov.setXML("<Novell><WebAccess><Provider><Attribute name=\"Agent.address\"/></Provider></WebAccess></Novell>");
		prov.save(obj);
		SwingUtilities.invokeLater(() -> sys.shell.showDetails(new DefaultObjectEntryCollection(obj.getObjectEntry()), true));
		Window book = window("Properties of Mon1");
		tab(book, ResourceProviders.get("ProviderTab"));
		// The first checkbox on the provider tab is clicked on the event thread.
		SwingUtilities.invokeAndWait(all(book, javax.swing.JCheckBox.class).get(0)::doClick);
		press(button(book, "OK"));
		while (book.isShowing())
			Thread.sleep(100);
		prov.load(nds.getDetails(obj.getObjectEntry()));
		String xml = prov.getXML();
		// split with limit -1 keeps trailing empties, so the piece count minus one is the number
		// of occurrences: "aXbX" split on X gives three pieces, hence two.
		assertEquals(xml, 1, xml.split("name=\"Agent.address\"", -1).length - 1);
		assertEquals(xml, 1, xml.split("<Attribute name=\"Agent.Remote.Setup.enable\"", -1).length - 1);
	}

	@Test(timeout = 60000)
	public void attributeTrackerSeesNoChangeInTheAttributeItTracks() throws Exception
	{
		// Tools > Compare Object on the post office: the list of one attribute, then a compare with nothing changed
		DefaultObjectEntryCollection po = new DefaultObjectEntryCollection(GwNamespace.convertToNDS(sys.entry("Dom1.PO1")));
		Window tracker = null;
		// Among the shell's menu snap-ins for the post office, the AttributeTracker is also a
		// Window; its first menu item is pressed.
		for (com.novell.application.console.snapin.Snapin s : sys.shell.getSnapins(com.novell.application.console.snapin.Shell.SNAPIN_MENU, po,
				new com.novell.application.console.snapin.context.MenuSnapinContext(po)))
			if (s instanceof com.novell.gw.admin.toolmenu.diag.AttributeTracker)
				press(((com.novell.application.console.snapin.MenuSnapin)(tracker = (Window)s)).getMenuItems()[0]);
		while (!tracker.isShowing())
			Thread.sleep(100);
		javax.swing.JEditorPane list = all(tracker, javax.swing.JEditorPane.class).get(0);
		type(tracker, 0, "50035");
		press(button(tracker, "Build List"));
		// An empty invokeAndWait returns only after every event queued before it, such as the
		// button's action, has run.
		SwingUtilities.invokeAndWait(() -> { });
		// The built list starts with the typed attribute and a value beginning with Dom1.
		assertTrue(list.getText(), list.getText().startsWith("'50035' : \"Dom1"));
		press(button(tracker, "Compare List"));
		SwingUtilities.invokeAndWait(() -> { });
		// Comparing with nothing changed leaves the list empty.
		assertEquals("", list.getText().trim());
		SwingUtilities.invokeAndWait(tracker::dispose);
	}

	@Test(timeout = 90000)
	public void recordEnumerationListsEveryRecordType() throws Exception
	{
		List<Throwable> thrown = java.util.Collections.synchronizedList(new ArrayList<>());
		// Exceptions uncaught on any thread, the event thread included, are collected so a failing
		// record type shows in the assertion.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
		// The menu item is found by its label with the hot key character removed.
		press(sys.menuItemLabelled(sys.entry("Dom1"), com.novell.utility.localization.Loc.removeHotChar(
			com.novell.gw.admin.toolmenu.diag.DiagResource.getString("RecordEnumsMenu"))));
		Window enums = window(com.novell.gw.admin.toolmenu.diag.DiagResource.getString("RecordEnumeration"));
		javax.swing.JComboBox types = all(enums, javax.swing.JComboBox.class).get(0);
		java.util.Set<Object> cells = new java.util.HashSet<>();
		for (int i = 0; i < types.getItemCount(); i++)
		{
			int n = i;
			// Each record type is selected in its own event-thread task, and the table is read in
			// the next, after the selection's events have run.
			SwingUtilities.invokeAndWait(() -> types.setSelectedIndex(n));
			SwingUtilities.invokeAndWait(() -> {
				JTable t = all(enums, JTable.class).get(0);
				for (int r = 0; r < t.getRowCount(); r++)
					for (int c = 0; c < t.getColumnCount(); c++)
						cells.add(t.getValueAt(r, c));
			});
		}
		assertTrue(thrown.toString(), thrown.isEmpty());
		// a post office's name type reads through its mapping
		assertTrue(cells.toString(), cells.contains("Post office"));
		press(button(enums, "OK"));
	}

	@Test
	public void webConfigWrittenTwiceKeepsEachBackup() throws Exception
	{
		File cfg = tmp.newFile("web.cfg");
		Files.write(cfg.toPath(), "Port=80\r\n".getBytes("UTF-8"));
		com.novell.webaccess.snapins.common.ConfigFile file = new com.novell.webaccess.snapins.common.ConfigFile(cfg.getPath(), true);
		for (String port : new String[] {"81", "82"})
		{
			file.update("Port", port);
			assertTrue(file.write());
		}
		// The CRLF line ending of the original is kept in each backup and in the file.
		assertEquals("Port=80\r\n", read(new File(cfg.getPath() + ".0")));
		assertEquals("Port=81\r\n", read(new File(cfg.getPath() + ".1")));
		assertEquals("Port=82\r\n", read(cfg));
	}

	@Test(timeout = 90000)
	public void spellerLoggingTickedIsWrittenEnabled() throws Exception
	{
		// its config file here, Enable Logging ticked on the log page, then OK
		Window app = newSpeller("Speller1");
		File cfg = new File(tmp.getRoot(), "spellchk.cfg");
		tab(app, ResourceServlets.get("SpellerServletMenu"));
		// The path is typed without its last character, which comes from the key event below.
		type(app, 0, cfg.getPath().substring(0, cfg.getPath().length() - 1));
		JTextComponent path = all(app, JTextComponent.class).get(0);
		// A KEY_TYPED 'g' is the last character of "spellchk.cfg", completing the path through the
		// field's key handling.
		SwingUtilities.invokeAndWait(() -> path.dispatchEvent(new java.awt.event.KeyEvent(path, java.awt.event.KeyEvent.KEY_TYPED,
			System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_UNDEFINED, 'g')));  // the page counts typed keys
		tab(app, ResourceServlets.get("ServletLogMenu"));
		// The first checkbox on the log tab is Enable Logging.
		press(all(app, javax.swing.JCheckBox.class).get(0));
		press(button(app, "OK"));
		while (app.isShowing())
			Thread.sleep(100);
		// The config file at the typed path is written with logging enabled.
		assertTrue(read(cfg), read(cfg).contains("Log.enable=true"));
	}

	/** An object of the class made by New Object in the first organization: in the creator's dialog the type chosen, the name typed, then OK; returns its property book. */
	private static Window newObject(String cls, String dialog, String type, String name, String ok) throws Exception
	{
		NDSNamespace nds = (NDSNamespace)sys.shell.getNamespaceSnapin("NDS");
		// The first child container of the first root entry is the organization.
		ObjectEntry org = nds.getChildContainers(nds.getInitialObjectEntries()[0], null).next();
		SwingUtilities.invokeLater(() -> {
			try
			{
				new com.novell.admin.snapins.creator.CreatorEngine(sys.shell).create(org, cls);
			}
			catch (com.novell.application.console.snapin.SnapinException e)
			{
				throw new IllegalStateException(e);
			}
		});
		Window create = window(dialog);
		choose(create, type);
		type(create, 0, name);
		press(button(create, ok));
		// The property book opens after OK, titled with the typed name.
		return window("Properties of " + name);
	}

	/** A new speller application made by New Object; returns its property book. */
	private static Window newSpeller(String name) throws Exception
	{
		return newObject("ndaWebAccessApplication", ResourceServlets.get("NewNDAWebAccessApplication"),
			ResourceServlets.get("SpellerServlet"), name, ResourceServlets.get("Ok"));
	}

	/** Posts the objects as the shell's current selection. */
	private static void select(DefaultObjectEntryCollection c)
	{
		// The collection is posted as a tree selection event; an empty collection clears the
		// selection.
		sys.shell.postShellSelectionEvent(new com.novell.application.console.snapin.ShellSelectionEvent(c, 1,
			com.novell.application.console.snapin.Shell.FOCUS_TREE));
	}

	@Test(timeout = 90000)
	public void copyUsedAgainCopiesOnceUnderANameThatStartsWithALetter() throws Exception
	{
		press(button(newSpeller("Speller2"), "Cancel"));
		NDSNamespace nds = (NDSNamespace)sys.shell.getNamespaceSnapin("NDS");
		ObjectEntry app = nds.getObjectEntry("Speller2");
		// The application is made the shell's selection before its Copy item is used; finally
		// clears it whatever the outcome.
		select(new DefaultObjectEntryCollection(app));
		try
		{
			// the Copy item used twice, the first time cancelled; a digit typed before the name's letters
			javax.swing.JMenuItem copy = sys.menuItemLabelled(app, ResourceServlets.get("Copy"));
			// The first copy is cancelled so the second use of the same item is the one tested.
			press(copy);
			Window dlg = window(ResourceServlets.get("NewNDAWebAccessApplication"));
			press(button(dlg, ResourceServlets.get("Cancel")));
			while (dlg.isShowing())
				Thread.sleep(100);
			press(copy);
			dlg = window(ResourceServlets.get("NewNDAWebAccessApplication"));
			type(dlg, 0, "ab");
			JTextComponent name = all(dlg, JTextComponent.class).get(0);
			SwingUtilities.invokeAndWait(() -> {
				try
				{
					// A leading digit is inserted straight into the document, without key events;
					// the field has to refuse it and keep "ab".
					name.getDocument().insertString(0, "1", null);
				}
				catch (javax.swing.text.BadLocationException e)
				{
					throw new IllegalStateException(e);
				}
			});
			assertEquals("ab", name.getText());
			press(button(dlg, ResourceServlets.get("Ok")));
			// No "already exists" dialog may be showing among every window the VM knows.
			SwingUtilities.invokeAndWait(() -> { });  // OK's listeners have run
			for (Window w : Window.getWindows())
				assertFalse(w.isShowing() && w instanceof java.awt.Dialog
					&& ResourceServlets.get("ObjectAlreadyExistsTitle").equals(((java.awt.Dialog)w).getTitle()));
			// The copy is found under "ab" beside the original.
			assertTrue(nds.doesExist(app.getParent(), "ab"));
		}
		finally
		{
			select(new DefaultObjectEntryCollection());
		}
	}

	@Test(timeout = 60000)
	public void addressingRuleThatCannotBeWrittenAddsNoRow() throws Exception
	{
		SwingUtilities.invokeLater(() -> new com.novell.gw.admin.toolmenu.sys.AddressingRulesDlg(null, sys.shell).show());
		Window rules = window(Resource2.getString("AddrRulesTitle"));
		for (int n = 1; n <= 2; n++)  // the second rule has the first one's name
		{
			press(button(rules, Resource2.getButton("NewKey").getText()));
			Window rule = window(Resource2.getString("NewRuleTitle"));
			// All four fields of the rule get r1, so the second rule repeats the first's name.
			for (int i = 0; i < 4; i++)
				type(rule, i, "r1");
			press(button(rule, Resource2.getButton("OKKey").getText()));
			if (n == 2)
			{
				// The second rule cannot be written: the error is closed and the rule dialog
				// cancelled.
				press(button(window(Resource2.getString("GWError")), "Close"));
				press(button(rule, Resource2.getButton("CancelKey").getText()));
			}
			while (rule.isShowing())
				Thread.sleep(100);
		}
		// One row in the rules list, the first rule.
		assertEquals(1, all(rules, com.novell.gw.admin.widgets.ListCheckBox.class).size());
		press(button(rules, Resource2.getButton("CancelKey").getText()));
	}

	@Test(timeout = 90000)
	public void webAccessPageChangesMailAccess() throws Exception
	{
		// a new web access application with its config file here; on its web access page User Access Mail unticked, then OK
		Window app = newObject("ndaWebAccessApplication", ResourceServlets.get("NewNDAWebAccessApplication"),
			ResourceServlets.get("WebAccessServlet"), "WebApp1", ResourceServlets.get("Ok"));
		press(button(app, "Cancel"));
		while (app.isShowing())
			Thread.sleep(100);
		NDSNamespace nds = (NDSNamespace)sys.shell.getNamespaceSnapin("NDS");
		com.novell.admin.ns.NSObject obj = nds.getDetails(nds.getObjectEntry("WebApp1"));
		com.novell.webaccess.snapins.common.ndaWebAccessApplication wa = new com.novell.webaccess.snapins.common.ndaWebAccessApplication();
		wa.load(obj);
		// The config file is set through the application's model and saved to the directory before
		// the book is opened.
		wa.setConfigFile(new File(tmp.getRoot(), "webacc.cfg").getPath());
		wa.save(obj);
		SwingUtilities.invokeLater(() -> sys.shell.showDetails(new DefaultObjectEntryCollection(obj.getObjectEntry()), true));
		Window book = window("Properties of WebApp1");
		tab(book, ResourceServlets.get("WebAccessServletMenu"));
		// Pressing User Access Mail unticks it.
		press(button(book, ResourceServlets.get("UserAccessMail")));
		press(button(book, "OK"));
		while (book.isShowing())
			Thread.sleep(100);
		wa.load(nds.getDetails(obj.getObjectEntry()));
		// (?s) lets . cross lines; the XML has to hold allowMail with value false, separated by
		// any whitespace.
		assertTrue(wa.getXML(), wa.getXML().matches("(?s).*name=\"allowMail\"\\s+value=\"false\".*"));
	}

	@Test(timeout = 60000)
	public void userAgentEditorConfirmsAnotherInterface() throws Exception
	{
		// a user agent's editor opened on Basic HTML, Standard HTML chosen, then OK
		com.novell.webaccess.snapins.servlets.InterfaceEditor[] editor = {null};
		// The editor is built and shown on the event thread, starting on Basic HTML.
		SwingUtilities.invokeLater(() -> {
			editor[0] = new com.novell.webaccess.snapins.servlets.InterfaceEditor(sys.shell, "*Eudora*", "Basic HTML",
				new String[] {"Standard HTML", "Basic HTML"}, new java.util.Vector(), 2, 8);
			editor[0].pack();
			editor[0].show();
		});
		Window w = window(ResourceServlets.get("EditBrowserUserAgent"));
		choose(w, "Standard HTML");
		press(button(w, ResourceServlets.get("Ok")));
		while (w.isShowing())
			Thread.sleep(100);
		// getValue is read after the editor has closed.
		assertEquals("Standard HTML", editor[0].getValue());
	}
}

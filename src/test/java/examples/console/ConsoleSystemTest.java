/*
 * Builds one mail system through the console's new-system wizard, then drives the console's
 * dialogs, menus and views from the test thread and checks what lands in the domain database and
 * the directory. The shared static state is the registered shell and Dom1's database path.
 * newSystem fills both once under a class-wide temporary folder, and each test reads them. Most
 * tests first reconnect to Dom1 with connectToDomain, since others connect elsewhere or clear the
 * initial context. Swing work goes through edt, which runs it synchronously on the event thread.
 * click, await and message let a test open a modal window without blocking and then wait for it by
 * polling. Objects made by one test stay in the shared system afterwards.
 */
package examples.console;

import static com.syreren.ComponentFinder.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeFalse;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.snapins.DeleteObjectSnapin;
import com.novell.admin.snapins.RenameObjectSnapin;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.gw.admin.config.AddrBookMapDlg;
import com.novell.gw.admin.config.AddrFieldLabelDlg;
import com.novell.gw.admin.config.GWAssocMenu;
import com.novell.gw.admin.config.ExpiredRecordsDlg;
import com.novell.gw.admin.config.GWDeleteOptionsDlg;
import com.novell.gw.admin.config.GWObjectSelector;
import com.novell.gw.admin.config.GWResTransferDlg;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GWTimezoneInfo;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.GwFlatNamespace;
import com.novell.gw.admin.config.GwHierNamespace;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.config.SelectorCombo;
import com.novell.gw.admin.config.create.CreateGWDistListDlg;
import com.novell.gw.admin.config.create.CreateGWResourceDlg;
import com.novell.gw.admin.config.create.CreateNewSystem;
import com.novell.gw.admin.config.create.CreateSDDirDlg;
import com.novell.gw.admin.config.create.CreateUtils;
import com.novell.gw.admin.config.props.AliasDlg;
import com.novell.gw.admin.config.props.GWDomAddrBookPanel;
import com.novell.gw.admin.config.props.GWNicknamesPanel;
import com.novell.gw.admin.config.props.GWPOMembershipPanel;
import com.novell.gw.admin.config.props.PageProxy;
import com.novell.gw.admin.directory.FDoc;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GroupDirContext;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.NicknameDirContext;
import com.novell.gw.admin.directory.UserDirContext;
import com.novell.gw.admin.directory.util.Path;
import com.novell.gw.admin.toolmenu.graft.GraftWizard;
import com.novell.gw.admin.toolmenu.graft.Misc;
import com.novell.gw.admin.toolmenu.sys.ChooseDomainDlg;
import com.novell.gw.admin.ui.Dsui;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.ItemController;
import com.novell.gw.admin.ui.SelectionEditor;
import com.novell.gw.admin.view.GWViewDelete;
import com.novell.gw.admin.view.GWViewRename;
import com.novell.gw.admin.view.GWViewResource;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.EngineResource;
import com.novell.utility.localization.Loc;
import com.novell.utility.mpec.MPEC;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;

import javax.naming.ContextNotEmptyException;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A system made with the console's new-system wizard (domain Dom1 in the organization Acme, post
 * office PO1 with the users alice, bob, carl and dave), then the console's jobs on it, each as a user runs it.
 */
public class ConsoleSystemTest implements FDocConst {
  /**
   * One folder for the whole class: JUnit creates it before newSystem runs and deletes it after
   * the last test. It holds the seed database, the Dom1 to Dom4 folders, the software directory
   * and the post-office folders.
   */
  @ClassRule
  public static TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Registered once in newSystem. Tests reach the namespaces, the console frame, tree selection
   * and popup menus through it.
   */
  static Shell shell;
  /**
   * Path of Dom1's database folder, which the wizard fills. db() opens it and connectToDomain
   * reconnects to it.
   */
  static String dom;

  /** Runs on the event thread and returns the result. */
  static <T> T edt(Callable<T> c) throws Exception {
    // One-element arrays because the lambda can only capture effectively final locals.
    // invokeAndWait returning makes the event thread's writes visible to this thread.
    Object[] out = new Object[1];
    Exception[] err = new Exception[1];
    // Blocks until the runnable has finished on the event thread. invokeAndWait throws an Error if
    // called from the event thread itself, so edt is only usable from the test thread and never
    // from inside another edt call.
    SwingUtilities.invokeAndWait(() -> {
      try {
        out[0] = c.call();
      } catch (Exception e) {
        // Only Exceptions are caught here. An Error such as a failed assertion inside c reaches
        // the caller wrapped by invokeAndWait in an InvocationTargetException.
        err[0] = e;
      }
    });
    // Rethrown as the original exception on the calling thread, so a test sees the same type, for
    // example a naming exception, that the call raised.
    if (err[0] != null)
      throw err[0];
    // The cast is unchecked. T is whatever the caller's context infers, and a wrong type only
    // fails where the caller uses the value.
    return (T) out[0];
  }

  /** The first showing window of the type, waited for. */
  static <T extends Window> T await(Class<T> type) throws InterruptedException {
    // Polls up to 200 times with a 50 ms sleep after each empty pass, about 10 seconds in all.
    // getWindows also lists created but hidden windows, hence the isShowing check. The first match
    // in that array wins.
    for (int i = 0; i < 200; i++, Thread.sleep(50))
      for (Window w : Window.getWindows())
        if (type.isInstance(w) && w.isShowing())
          return type.cast(w);
    // Reached only when no matching window showed within the roughly 10-second wait.
    throw new AssertionError("no " + type.getSimpleName() + " showed");
  }

  /** The message of the message box that shows, which is then closed. */
  static String message() throws Exception {
    NMsgBox box = await(NMsgBox.class);
    // Reads the first JOptionPane in the box. String.valueOf turns a non-text message into its
    // toString and a null message into "null", so callers can compare or search it as text.
    String msg = String.valueOf(find(box, JOptionPane.class).get(0).getMessage());
    // Hides the box on the event thread. For a modal box this lets the code that showed it
    // continue, which some callers rely on before they wait for the owning dialog to close.
    edt(() -> { box.setVisible(false); return null; });
    return msg;
  }

  static AbstractButton button(Component c, String text) {
    // Searches the whole component tree below c for an exact text match and returns the first
    // match. Callers pass localized text from the resource bundles or the literal label.
    for (AbstractButton b : find(c, AbstractButton.class))
      if (text.equals(b.getText()))
        return b;
    // Fails the test with the missing label, rather than returning null for a later click to trip
    // over.
    throw new AssertionError("no button " + text);
  }

  static void click(AbstractButton b) {
    // Queues the click instead of running it now. If the click opens a modal dialog, the test
    // thread stays free to await that dialog. Its effects are therefore not done when click
    // returns, so callers poll for them.
    SwingUtilities.invokeLater(b::doClick);
  }

  static FDoc db() {
    // Each call opens a new handle on Dom1's database. Reads through it see what the console has
    // written up to that moment.
    FDoc doc = new FDoc("TREE", "admin");
    // Asserting the open means a test fails here, on the database, instead of later on a lookup
    // through a handle that did not open.
    assertTrue(doc.openDB(dom, false, false, false, true));
    return doc;
  }

  /** A user of Dom1.PO1 made in the mail system, then linked to a new directory object in Acme. */
  static void linkedUser(String id) throws Exception {
    // The user is made in the mail system alone first. Its three values are set by attribute
    // number before createSubcontext writes it.
    ExtendedDirContext user = new UserDirContext();
    user.setAttrValue("50073", id);
    user.setAttrValue("50035", "Dom1");
    user.setAttrValue("50062", "PO1");
    ((GwDirContext) GWServiceSnapin.getInitialContext()).createSubcontext(user);
    // The graft runs on the event thread. A return of 0 is required, and it links the mail user to
    // a new directory object named id.Acme. Tests then read that name back from the user's
    // attribute 58004.
    assertEquals(Integer.valueOf(0), edt(() -> Misc.commitGraftObject("TREE", "Dom1.PO1." + id, "Acme", id + ".Acme", Misc.USER_TYPE)));
  }

  static NamespaceSnapin nds() {
    // Resolves through the namespace snap-ins that newSystem added, so it only works once
    // newSystem has run. Callers address entries as "TREE/" plus a dotted name.
    return shell.getNamespaceSnapin(NDSNamespace.name);
  }

  /** The wizard with its fields filled in order: context, domain, its path, post office, its path. */
  static CreateNewSystem wizard(String... fields) throws Exception {
    // Built on the event thread with the console frame as owner but not shown, so callers decide
    // when it shows.
    CreateNewSystem w = edt(() -> new CreateNewSystem((JFrame) shell.getShellFrame(), shell, null));
    // Text fields come in find's order, and the values are assigned to them positionally. Passing
    // fewer strings leaves the later fields untouched: the Dom2 case passes four, so the
    // post-office path stays as the wizard set it.
    List<JTextField> f = find(w, JTextField.class);
    for (int i = 0; i < fields.length; i++)
      f.get(i).setText(fields[i]);
    return w;
  }

  @BeforeClass
  public static void newSystem() throws Exception {
    // In a headless environment the whole class is skipped instead of failing, since every test
    // needs real windows.
    assumeFalse("the console needs a display", GraphicsEnvironment.isHeadless());
    // the console started on a domain database, as the service snap-in needs one
    String seed = new File(tmp.getRoot(), "seed").getPath();
    // A separate seed database, distinct from Dom1's, whose open is asserted before the shell is
    // registered.
    assertTrue(new FDoc("TREE", "admin").openDB(seed, true, false, false, true));
    shell = ConsoleHost.register();
    // The shell first points at the seed. After the wizard finishes, the first test checks that
    // this same key names Dom1's folder.
    shell.setObject("GW.Domain.DB", seed);
    // Fetching the service snap-ins creates them. The service snap-in must then already hold an
    // initial context built from the seed database.
    for (Snapin s : shell.getSnapins(Shell.SNAPIN_SERVICE, null, new SnapinContext()))
      if (s instanceof GWServiceSnapin)
        assertNotNull(GWServiceSnapin.getInitialContext());
    // Every namespace snap-in is added to the shell, so nds() and getNamespaceSnapin lookups by
    // name can resolve.
    for (Snapin s : shell.getSnapins(Shell.SNAPIN_NAMESPACE, null, new SnapinContext()))
      shell.addNamespaceSnapin((NamespaceSnapin) s);

    // Dom1's folder is inside the temporary folder and does not exist yet. The wizard is expected
    // to create the database there.
    dom = new File(tmp.getRoot(), "dom1").getPath();
    // the distribution directory, as the service snap-in reads it from GWNewSys.cfg
    shell.setObject("GW.Def.SDDir", new File(tmp.getRoot(), "sd").getPath());
    // Order of fields: organization context Acme, domain Dom1 with its path, post office PO1 with
    // its path.
    CreateNewSystem w = wizard("Acme", "Dom1", dom, "PO1", new File(tmp.getRoot(), "po1").getPath());
    // The sixth text field, index 5, is the one users are entered through, one at a time.
    JTextField user = find(w, JTextField.class).get(5);
    for (String u : new String[] {"alice", "bob", "carl", "dave"})
      edt(() -> { user.setText(u); user.postActionEvent(); return null; });
    // Shown later because a modal setVisible would block. The Finish click queued right after it
    // still runs, because a modal dialog's own event loop keeps dispatching queued events.
    SwingUtilities.invokeLater(() -> w.setVisible(true));
    click(button(w, "Finish"));
    // Waits up to about 10 seconds for the wizard to be disposed. There is no assertion here: the
    // tests check the database it should have made.
    for (int i = 0; i < 200 && w.isDisplayable(); i++)
      Thread.sleep(50);
    // A full tree refresh, so later tree selections find the new domain, post office and users.
    edt(() -> { shell.refreshTreeEntry(null); return null; });
  }

  @Test
  public void newSystemWizardMakesTheDatabaseAndChecksItsFields() throws Exception {
    // The wizard created the domain database file itself, not just the folder.
    assertTrue(new File(dom, "WPDOMAIN.DB").isFile());
    assertTrue(db().getObject("Dom1", "PO1", "bob", OBJ_USER).isObjectValid());
    // Finishing the wizard moved the shell from the seed database to Dom1's.
    assertEquals(dom, shell.getObject("GW.Domain.DB"));
    // A second wizard left incomplete: Dom2 has a path but the post-office name is empty.
    CreateNewSystem w = wizard("Acme", "Dom2", new File(tmp.getRoot(), "dom2").getPath(), "");
    click(button(w, "Finish"));
    // Finish must refuse, with the incomplete-system message, and not build a second domain.
    assertEquals(Resource2.getString("NewSystemIncomplete"), message());
    // The refused wizard is still open, so it is disposed here.
    edt(() -> { w.dispose(); return null; });
  }

  @Test
  public void connectDialogTakesADatabaseFolderAndRefusesAnEmptyOne() throws Exception {
    // The OK button's label comes from the resource bundle, so the lookup follows localization.
    ChooseDomainDlg dlg = edt(() -> new ChooseDomainDlg(shell.getShellFrame(), false));
    AbstractButton ok = button(dlg, Resource2.getButton("OKKey").getText());
    // A new, empty folder, so the connect attempt finds no database there.
    File empty = tmp.newFolder();
    edt(() -> { dlg.setFilePath(empty.getPath()); dlg.setVisible(true); return null; });
    click(ok);
    // An empty folder gives the opening-database error box, and the dialog stays open for a second
    // try.
    assertEquals(Resource2.getString("OpeningDBError"), message());
    edt(() -> { dlg.setFilePath(dom); return null; });
    click(ok);
    // Waits up to about 10 seconds for the dialog to close after a successful connect.
    for (int i = 0; i < 200 && dlg.isDisplayable(); i++)
      Thread.sleep(50);
    assertFalse("the dialog closes once connected", dlg.isDisplayable());
    // Compared through new File(dom).getPath(), so the stored value must be the normalized form of
    // the folder path.
    assertEquals(new File(dom).getPath(), shell.getObject("GW.Domain.DB"));
  }

  @Test
  public void directoryIsReadBackAfterARestart() throws Exception {
    // the directory namespace of a console started anew holds nothing until the database is opened
    NDSNamespace restarted = new NDSNamespace();
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    // The directory entry for PO1 is found through the new namespace instance once the database is
    // open again.
    ObjectEntry po = restarted.getObjectEntry("TREE/PO1.Acme");
    assertEquals("GroupWise Post Office", po.getTypeName());
    // The version attribute read back from the reopened database must be a long value rather than
    // text.
    assertTrue(restarted.getAttribute(po, "NGW: Version").getValueComponents().nextElement() instanceof LongValue);
  }

  /** Opens the property book of a directory object, shows each of its tabs, lets the test act, and presses OK. */
  static void book(String dn, boolean saveAll, java.util.function.Consumer<Container> act) throws Exception {
    // An unknown name would make this lookup fail before any dialog is built.
    ObjectEntry oe = nds().getObjectEntry("TREE/" + dn);
    // The book is created on the event thread for a one-entry collection. Its component is the
    // dialog that gets searched.
    PropertyBook b = edt(() -> new PropertyBook(shell, new DefaultObjectEntryCollection(oe)));
    MPEC dialog = (MPEC) b.getComponent();
    JTabbedPane tabs = find(dialog, JTabbedPane.class).get(0);
    edt(() -> {
      // Selects every tab from last to first, so each page is shown once, and the book ends on its
      // first tab.
      for (int i = tabs.getTabCount() - 1; i >= 0; i--)
        tabs.setSelectedIndex(i);
      // With saveAll, every page is marked modified, so OK writes all pages, including ones nobody
      // changed.
      if (saveAll)
        for (Enumeration e = b.getPages(); e.hasMoreElements();)
          b.setModified(true, (com.novell.application.console.snapin.PageSnapin) e.nextElement());
      // The action runs inside the same event-thread call, so it must not open anything modal that
      // waits for the test thread.
      act.accept(dialog);
      ((AbstractButton) dialog.getOwnedComponents().at(0)).doClick();
      return null;
    });
  }

  @Test
  public void newSecondaryDomainGetsItsDatabaseThatTheConsoleConnectsTo() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    String dom3 = new File(tmp.getRoot(), "dom3").getPath();
    ObjectEntry acme = nds().getObjectEntry("TREE/Acme");
    // A second domain, Dom3, is created under Acme with its own folder. The null arguments leave
    // out the optional parts of the call.
    CreateUtils.createInternalDomain(null, null, acme, "Dom3", new Path(dom3), 1, "GMT", null);
    // validating its database leaves the directory beside the one the console is connected to
    assertEquals(0, ((GwDirContext) GWServiceSnapin.getInitialContext()).validateDB(dom3, 24));
    // PO3 is created under Dom1, found through Acme's directory entry, with an empty value for the
    // string argument before the last.
    CreateUtils.createInternalPostOffice(null, acme, NdsUtils.getObjectEntry(acme, "Dom1"), "PO3", new File(tmp.getRoot(), "po3").getPath(), 1, "GMT", "", null);
    // Reads Dom1's directory.properties as UTF-8 text. It must mention PO3.Acme, so the new post
    // office is recorded beside the connected database.
    assertTrue(new String(java.nio.file.Files.readAllBytes(new File(dom, "directory.properties").toPath()), "UTF-8").contains("PO3.Acme"));
    // The console switches to Dom3's folder. Later tests reconnect to Dom1 themselves.
    assertTrue(GWServiceSnapin.connectToDomain(dom3));
    assertEquals("Dom3", GWServiceSnapin.getCurrentDomainName());
    // Connected to Dom3, the context still names Dom1 as the primary domain, so Dom3 counts as a
    // secondary domain.
    assertEquals("Dom1", ((GwDirContext) GWServiceSnapin.getInitialContext()).getPrimaryDomainName());
    // The new domain's database opens directly as well.
    assertTrue(new FDoc("TREE", "admin").openDB(dom3, false, false, false, true));
  }

  @Test
  public void savingDomainAndPostOfficeKeepsTheirNumbers() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    // Saving every page unchanged must not turn numeric attributes into other types.
    book("Dom1.Acme", true, d -> { });
    book("PO1.Acme", true, d -> { });
    FDoc doc = db();
    // Each attribute is read back after both saves and must still be an Integer.
    assertTrue(doc.getObject("Dom1", "", "", OBJ_DOMAIN).getAttribute(63110).get() instanceof Integer);
    assertTrue(doc.getObject("Dom1", "", "", OBJ_DOMAIN).getAttribute(50017).get() instanceof Integer);
    assertTrue(doc.getObject("Dom1", "PO1", "", OBJ_HOST).getAttribute(63018).get() instanceof Integer);
    // Setting the context to itself makes the snap-in re-read the domain's details, and the stored
    // version must come back positive.
    GWServiceSnapin.setInitialContext(GWServiceSnapin.getInitialContext());
    assertTrue(GWServiceSnapin.getCurrentDomainVersion() > 0);
  }

  @Test
  public void agentThreadsAreWritten() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    // An array, so the lambda can store the value it computes on the event thread.
    int[] threads = new int[1];
    // the first number of the agent settings is its thread count
    book("POA.PO1.Acme", false, d -> {
      IncrementBox box = find(d, IncrementBox.class).get(0);
      // Expects one more than the current value, because the box's first button is clicked once to
      // step it up. For example, 8 shown means 9 expected.
      threads[0] = box.getValue() + 1;
      find(box, AbstractButton.class).get(0).doClick();
    });
    // Autoboxed to Integer, so the saved value must be an Integer equal to the stepped value.
    assertEquals(threads[0], db().getObject("Dom1", "PO1", "", OBJ_POA_APP).getAttribute(63023).get());
  }

  @Test
  public void newDatabaseHoldsTheTimeZonesThatNewPostOfficesOffer() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    List<String> codes = new ArrayList<>();
    // Lists every time-zone record under the system records.
    NamingEnumeration e = GWServiceSnapin.getInitialContext().list("{SYSTEM RECORDS}.{TIME ZONE RECORDS}");
    while (e.hasMore()) {
      NameClassPair z = (NameClassPair) e.next();
      // Each entry must be a time-zone context, and its name is the zone's code.
      assertEquals("TimeZoneDirContext", z.getClassName());
      codes.add(z.getName());
    }
    // The zone that new post offices use by default, plus EST, must both be in the new database.
    assertTrue(codes.contains(new GWTimezoneInfo().getTimezonID()));
    assertTrue(codes.contains("EST"));
  }

  @Test
  public void newSystemHasTheSoftwareDirectoryThatNewPostOfficesOffer() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    // the records that the New Post Office dialog offers: name (50155) and GUID (50080)
    String area = ((NameClassPair) GWServiceSnapin.getInitialContext().list("{SYSTEM RECORDS}.{SOFTWARE AREA RECORDS}").next()).getName();
    Attributes a = GWServiceSnapin.getInitialContext().getAttributes("{SYSTEM RECORDS}.{SOFTWARE AREA RECORDS}." + area, new String[] {"50155", "50080"});
    // The area's name is the last segment of the GW.Def.SDDir folder set in newSystem.
    assertEquals("sd", a.get("50155").get());
    // PO1's host record refers to the area by the same 50080 value, so the post office was tied to
    // this area.
    assertEquals(a.get("50080").get(), db().getObject("Dom1", "PO1", "", OBJ_HOST).getAttribute(59018).get());
  }

  @Test(timeout = 60000)
  public void softwareAreaPathClearedInItsDialogIsCleared() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    String area = ((NameClassPair) GWServiceSnapin.getInitialContext().list("{SYSTEM RECORDS}.{SOFTWARE AREA RECORDS}").next()).getName();
    // the area's UNIX path given, then cleared, in the dialog that its Edit opens; then read there again
    for (String unix : new String[] {"/mnt/sd", "", null}) {
      // A new dialog for each pass, shown later because it may be modal.
      CreateSDDirDlg dlg = edt(() -> new CreateSDDirDlg(shell.getShellFrame(), shell, area));
      SwingUtilities.invokeLater(() -> dlg.setVisible(true));
      Window w = ConsoleSystem.window(Resource2.getString("EditSDDir"));
      if (unix == null) {
        List<String> shown = new ArrayList<>();
        // Collects the text of editable fields only, in component order, so index 4 is the same
        // field that type writes in the other passes.
        for (javax.swing.text.JTextComponent t : ConsoleSystem.all(w, javax.swing.text.JTextComponent.class))
          if (t.isEditable())
            shown.add(t.getText());
        // After the path was set and then saved as empty, the field must read back empty.
        assertEquals("", shown.get(4));
        // Cancel, so the reading pass writes nothing.
        click(ConsoleSystem.button(w, Resource2.getButton("CancelKey").getText()));
      } else {
        ConsoleSystem.type(w, 4, unix);
        click(ConsoleSystem.button(w, Resource2.getButton("OKKey").getText()));
      }
      // Waits up to about 10 seconds for this pass's dialog to close before the next pass opens
      // another.
      for (int i = 0; i < 200 && dlg.isDisplayable(); i++)
        Thread.sleep(50);
    }
  }

  @Test(timeout = 60000)
  public void expiredRecordsKeepsTheRowsItDidNotDelete() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    GwDirContext ctx = (GwDirContext) GWServiceSnapin.getInitialContext();
    // Seconds since the epoch, minus one day. For example, 1,700,000,000,000 ms gives
    // 1,700,000,000 s, and 1,700,000,000 − 86,400 = 1,699,913,600.
    Integer yesterday = Integer.valueOf((int) (System.currentTimeMillis() / 1000) - 86400);
    // an expired resource, then an expired nickname, in the list's order
    ExtendedDirContext room = new com.novell.gw.admin.directory.ResourceDirContext();
    NicknameDirContext tag = new NicknameDirContext();
    // One flat table for both objects: the first four rows go to the resource, the remaining six
    // to the nickname.
    String[][] values = {{"50073", "oldroom"}, {"50035", "Dom1"}, {"50062", "PO1"}, {"50081", "alice"}, {"50073", "oldtag"}, {"50035", "Dom1"}, {"50062", "PO1"}, {"50068", "Dom1"}, {"50069", "PO1"}, {"50070", "bob"}};
    for (int i = 0; i < values.length; i++)
      (i < 4 ? room : tag).setAttrValue(values[i][0], values[i][1]);
    for (ExtendedDirContext c : new ExtendedDirContext[] {room, tag}) {
      // Both records get the same expiry, one day back, so both count as expired.
      c.setAttrValue("50138", yesterday);
      ctx.createSubcontext(c);
    }
    // Select All, Delete: the nickname goes; the resource, which it does not delete, stays listed
    ExpiredRecordsDlg dlg = edt(() -> new ExpiredRecordsDlg(shell.getShellFrame(), shell));
    SwingUtilities.invokeLater(() -> dlg.setVisible(true));
    Window w = ConsoleSystem.window(Resource2.getString("ExpiredRecordsTitle"));
    JTable t = find(w, JTable.class).get(0);
    // Button labels come from the bundle with their hot character removed, the same form in which
    // the buttons show them.
    click(ConsoleSystem.button(w, Loc.removeHotChar(Resource2.getString("SelectAll"))));
    click(ConsoleSystem.button(w, Loc.removeHotChar(Resource2.getString("Delete"))));
    // Confirms the deletion in the message box that Delete raises.
    click(ConsoleSystem.button(await(NMsgBox.class), "Yes"));
    // Polls up to about 10 seconds until the table holds at most one row. getRowCount is read on
    // the event thread each time.
    for (int i = 0; i < 200 && edt(() -> t.getRowCount()) > 1; i++)
      Thread.sleep(50);
    // Reads column 2 of every remaining row and disposes the dialog in the same event-thread call,
    // so the rows cannot change between the two.
    List<Object> rows = edt(() -> {
      List<Object> l = new ArrayList<>();
      for (int r = 0; r < t.getRowCount(); r++)
        l.add(t.getValueAt(r, 2));
      dlg.dispose();
      return l;
    });
    // Only the resource remains listed, and the database still holds it.
    assertEquals("[oldroom]", rows.toString());
    assertTrue(db().getObject("Dom1", "PO1", "oldroom", OBJ_RESOURCE).isObjectValid());
    // Removes the resource that the dialog left in place.
    ctx.destroySubcontext("Dom1.PO1.oldroom");
  }

  @Test
  public void graftBrowsesForItsContextAndGraftsUsersIntoIt() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    // Acme is selected in the console tree before the graft wizard is set up.
    edt(() -> { shell.setTreeSelection(nds().getObjectEntry("TREE/Acme")); return null; });
    Misc.mInit(GraftWizard.class, shell);
    // the users page's Add browses with no context given: from the tree
    ObjectEntry[] context = new ObjectEntry[1];
    // The browser is modal, so it runs later on the event thread, and its result goes into
    // context[0] once it is closed.
    SwingUtilities.invokeLater(() -> context[0] = Misc.showBrowser(null));
    ObjectEntrySelector sel = await(ObjectEntrySelector.class);
    JTree tree = find(sel, JTree.class).get(0);
    edt(() -> {
      TreePath root = tree.getPathForRow(0);
      tree.expandPath(root);
      // Expands the root and selects its first child, which the test expects to be Acme.
      tree.setSelectionPath(root.pathByAddingChild(((DefaultMutableTreeNode) root.getLastPathComponent()).getChildAt(0)));
      return null;
    });
    click(button(sel, "OK"));
    // Polls up to about 10 seconds until the browser has returned its choice.
    for (int i = 0; i < 200 && context[0] == null; i++)
      Thread.sleep(50);
    assertEquals("Acme", context[0].getName());
    for (String u : new String[] {"erin", "frank"}) {
      // Two more users are linked the same way and checked through their attribute 58004.
      linkedUser(u);
      assertEquals(u + ".Acme", db().getObject("Dom1", "PO1", u, OBJ_USER).getAttribute(58004).get());
    }
  }

  @Test
  public void wizardUsersAreOfferedAsResourceOwners() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    // the wizard's users are made as New User makes them: a directory object and its name
    assertEquals("alice.Acme", db().getObject("Dom1", "PO1", "alice", OBJ_USER).getAttribute(58004).get());
    // Looked up by this display name, which the flat namespace must register under.
    NamespaceSnapin flat = shell.getNamespaceSnapin("GroupWise Flat Namespace");
    // A selector rooted at Dom1.PO1 in the flat namespace, built on the event thread and shown
    // later because show may block.
    ObjectEntrySelector sel = edt(() -> new ObjectEntrySelector(shell.getShellFrame(), flat.getObjectEntry("Dom1.PO1")));
    // the owners New Resource's browse offers
    sel.setFilter("", new String[] {"UserDirContext", "EntityDirContext"});
    SwingUtilities.invokeLater(sel::show);
    JTree tree = find(await(ObjectEntrySelector.class), JTree.class).get(0);
    List<String> leaves = edt(() -> {
      // The selector's initial selection is taken as the post office, and it is expanded so its
      // children are loaded.
      TreePath po = tree.getSelectionPath();
      tree.expandPath(po);
      List<String> l = new ArrayList<>();
      for (Enumeration k = ((DefaultMutableTreeNode) po.getLastPathComponent()).children(); k.hasMoreElements();)
        l.add(String.valueOf(((DefaultMutableTreeNode) k.nextElement()).getUserObject()));
      // Disposed in the same event-thread call that read the leaves.
      sel.dispose();
      return l;
    });
    // The failure message lists every leaf found.
    assertTrue(leaves.toString(), leaves.containsAll(Arrays.asList("alice", "bob")));
  }

  @Test
  public void newDomainFolderConnectsFromDomainSelect() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    String dom4 = new File(tmp.getRoot(), "dom4").getPath();
    // Dom4 exists only as a folder with a new database until the dialog connects to it.
    CreateUtils.createInternalDomain(null, null, nds().getObjectEntry("TREE/Acme"), "Dom4", new Path(dom4), 1, "GMT", null);
    ChooseDomainDlg dlg = edt(() -> new ChooseDomainDlg(shell.getShellFrame(), false));
    // The folder path is set and the dialog shown in one event-thread call.
    edt(() -> { dlg.setFilePath(dom4); dlg.setVisible(true); return null; });
    click(button(dlg, Resource2.getButton("OKKey").getText()));
    for (int i = 0; i < 200 && dlg.isDisplayable(); i++)
      Thread.sleep(50);
    assertFalse("the dialog closes once connected", dlg.isDisplayable());
    // The console is now on Dom4. Later tests reconnect to Dom1 first.
    assertEquals("Dom4", GWServiceSnapin.getCurrentDomainName());
  }

  @Test
  public void hierarchicalViewListsTheObjectsOfAPostOffice() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    // PO1 in the hierarchical view is addressed as "Dom1.PO1", without the "TREE/" prefix.
    ObjectEntry po = shell.getNamespaceSnapin(GwHierNamespace.name).getObjectEntry("Dom1.PO1");
    List<String> shown = edt(() -> {
      shell.setTreeSelection(po);
      // The frame's first list is read in the same event-thread call as the tree selection, so the
      // view must fill before setTreeSelection returns.
      ListModel m = find(shell.getShellFrame(), JList.class).get(0).getModel();
      List<String> l = new ArrayList<>();
      for (int i = 0; i < m.getSize(); i++)
        l.add(((ObjectEntry) m.getElementAt(i)).getName());
      return l;
    });
    // The agent entry and the wizard's users must both be among the listed names.
    assertTrue(shown.toString(), shown.containsAll(Arrays.asList("POA", "alice", "bob")));
  }

  /** Acme's default post office, which New Resource and New Distribution List offer there. */
  static void defaultPostOffice(ObjectEntry acme) throws Exception {
    // Cast to reach the directory's details and attribute-definition calls.
    AdminNamespace ns = (AdminNamespace) nds();
    NSObject o = ns.getDetails(acme);
    // Added only when absent, so several tests can call this without adding a second value.
    if (o.getAttribute("ngwDefaultPostOffice") == null)
      o.addAttribute(new ObjectAttribute(ns.getAttributeDefinition(acme, "ngwDefaultPostOffice"), new ValueComponent[] {new StringValue("PO1.Acme")}));
    // Written back on every call, even when nothing was added.
    ns.update(o);
  }

  /** Shows a create dialog, gives the owner (the field its browse fills) if any, types the name and presses OK. */
  static void make(JDialog dlg, String name, String owner) throws Exception {
    // The owner goes in the dialog's third text field before the dialog shows, where the browse
    // would otherwise write it.
    if (owner != null)
      edt(() -> { find(dlg, JTextField.class).get(2).setText(owner); return null; });
    SwingUtilities.invokeLater(() -> dlg.setVisible(true));
    // Waits up to about 10 seconds for the dialog to show before typing into it.
    for (int i = 0; i < 200 && !dlg.isShowing(); i++)
      Thread.sleep(50);
    // The name always goes in the first field.
    ConsoleSystem.type(dlg, 0, name);
    click(ConsoleSystem.button(dlg, Resource2.getButton("OKKey").getText()));
    // Waits up to about 10 seconds for the dialog to close. There is no check that it did; callers
    // assert the object it made.
    for (int i = 0; i < 200 && dlg.isDisplayable(); i++)
      Thread.sleep(50);
  }

  @Test
  public void newResourceLandsInTheChosenContext() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    ObjectEntry acme = nds().getObjectEntry("TREE/Acme");
    defaultPostOffice(acme);
    // The resource is created from Acme, so it must land under Acme with the default post office.
    make(edt(() -> new CreateGWResourceDlg(shell.getShellFrame(), shell, acme, false)), "Boardroom", "alice");
    // The new directory entry must carry the resource type name.
    assertEquals("GroupWise Resource", nds().getObjectEntry("TREE/Boardroom.Acme").getTypeName());
  }

  @Test(timeout = 60000)
  public void resourceWhoseAccountGoesLeavesItsPostOfficesList() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    ObjectEntry acme = nds().getObjectEntry("TREE/Acme");
    defaultPostOffice(acme);
    make(edt(() -> new CreateGWResourceDlg(shell.getShellFrame(), shell, acme, false)), "Desk", "alice");
    ObjectEntry po = nds().getObjectEntry("TREE/PO1.Acme");
    // Creating the resource added it to PO1's resource-member list.
    assertTrue(list(((AdminNamespace) nds()).getAttribute(po, "NGW: Resource Member")).contains("Desk.Acme"));
    NSObject desk = ((AdminNamespace) nds()).getDetails(nds().getObjectEntry("TREE/Desk.Acme"));
    ((GwAssocContext) GlueFactory.glueNsobject(desk, (NDSNamespace) nds(), GWServiceSnapin.getInitialContext())).destroyGwContext();
    // Once the account goes, the post office's list no longer names the resource.
    assertFalse(list(((AdminNamespace) nds()).getAttribute(po, "NGW: Resource Member")).contains("Desk.Acme"));
  }

  @Test
  public void deleteAndRenameChangeWhatNamesTheObject() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    ObjectEntry acme = nds().getObjectEntry("TREE/Acme");
    defaultPostOffice(acme);
    // No owner field for a distribution list, so null is passed.
    make(edt(() -> new CreateGWDistListDlg(shell.getShellFrame(), shell, acme)), "Team", null);
    GwDirContext ctx = (GwDirContext) GWServiceSnapin.getInitialContext();
    // A mail-system user that is never grafted, so only the mail system knows it.
    ExtendedDirContext carol = new UserDirContext();
    carol.setAttrValue("50073", "carol");
    carol.setAttrValue("50035", "Dom1");
    carol.setAttrValue("50062", "PO1");
    ctx.createSubcontext(carol);
    // The list is fetched anew, so its two members are added to the stored object and committed
    // together.
    ExtendedDirContext team = (ExtendedDirContext) ctx.getObject("Dom1.PO1.Team");
    team.addAttrValue("Members To", "Dom1.PO1.bob");
    team.addAttrValue("Members To", "Dom1.PO1.carol");
    team.commit();
    // a deleted member leaves the list; a renamed list keeps its members, and the directory names it by its new name
    ctx.destroySubcontext("Dom1.PO1.carol");
    ObjectEntry teamOE = nds().getObjectEntry("TREE/Team.Acme");
    // The rename may open a modal prompt, so it is started later on the event thread.
    SwingUtilities.invokeLater(() -> RenameObjectSnapin.checkObjects(shell, shell.getShellFrame(), new DefaultObjectEntryCollection(teamOE)));
    // The rename's text prompt shows under the title "Input".
    Window ask = ConsoleSystem.window("Input");
    ConsoleSystem.type(ask, 0, "Crew");
    click(ConsoleSystem.button(ask, "OK"));
    // Waits up to about 10 seconds for the prompt to close.
    for (int i = 0; i < 200 && ask.isShowing(); i++)
      Thread.sleep(50);
    edt(() -> null); // the rename runs on in the event that closed the dialog
    // Only bob remains: carol's deletion took her out, and the rename kept the rest of the
    // membership.
    assertEquals("[Dom1.PO1.bob]", list(((ExtendedDirContext) ctx.getObject("Dom1.PO1.Crew")).getAttr("Members To")).toString());
    ObjectEntry crew = nds().getObjectEntry("TREE/Crew.Acme");
    // The directory object's CN now holds the new name.
    assertEquals("Crew", String.valueOf(((AdminNamespace) nds()).getAttribute(crew, "CN").getValueComponents().nextElement()));
    ObjectEntry po = nds().getObjectEntry("TREE/PO1.Acme");
    List<String> lists = list(((AdminNamespace) nds()).getAttribute(po, "NGW: Distribution List Member"));
    // PO1's list must name the list by its new name and no longer by the old one.
    assertTrue(lists.toString(), lists.contains("Crew.Acme") && !lists.contains("Team.Acme"));
    // a deleted list leaves the post office
    assertTrue(edt(() -> DeleteObjectSnapin.deleteTheObject(shell.getShellFrame(), crew, shell)));
    assertFalse(list(((AdminNamespace) nds()).getAttribute(po, "NGW: Distribution List Member")).contains("Crew.Acme"));
  }

  /** The values of an attribute of either kind, as text (none for null). */
  static List<String> list(Object attr) throws Exception {
    // An empty list for null, so callers can test contents without checking for null first.
    List<String> l = new ArrayList<>();
    // JNDI attributes are read with getAll. Anything else that is not null is cast to
    // ObjectAttribute, so another type fails with ClassCastException.
    if (attr instanceof javax.naming.directory.Attribute)
      for (NamingEnumeration e = ((javax.naming.directory.Attribute) attr).getAll(); e.hasMore();)
        l.add(String.valueOf(e.next()));
    else if (attr != null)
      for (Enumeration e = ((ObjectAttribute) attr).getValueComponents(); e.hasMoreElements();)
        l.add(String.valueOf(e.nextElement()));
    // Each value is in its String.valueOf form, for example "[Dom1.PO1.bob]" when printed.
    return l;
  }

  @Test
  public void choicesAndGraftPagesReadAsTheirScreensMeanThem() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    // a page's visibility choice offers its values in order, named as the views name them
    ExtendedDirContext bob = (ExtendedDirContext) GWServiceSnapin.getInitialContext().getObject("Dom1.PO1.bob");
    SelectionEditor visibility = new SelectionEditor();
    // The Dsui object itself is discarded. Building it on the event thread is what fills the
    // editor from bob's value and the descriptor.
    edt(() -> new Dsui(new DsuiAttrDescriptor(50076), new EdcModel(bob), visibility, new ItemController()));
    JComboBox choice = find(visibility, JComboBox.class).get(0);
    // Item i must equal the mapped label for value i + 1, since values start at 1: item 0 pairs
    // with value 1, item 1 with value 2.
    for (int i = 0; i < choice.getItemCount(); i++)
      assertEquals(DsuiResource.getMappedLabel(50076, i + 1), choice.getItemAt(i));
    // the graft wizard's pages read as sentences, not as the names of their captions
    edt(() -> { shell.setTreeSelection(nds().getObjectEntry("TREE/Acme")); return null; });
    // Built on the event thread with Acme selected and given as its context, and never shown.
    GraftWizard graft = edt(() -> new GraftWizard((JFrame) shell.getShellFrame(), shell, null, "Acme"));
    List<String> texts = new ArrayList<>();
    // Gathers the text of every label, wrapping label and button in the wizard.
    for (Component c : find(graft, Component.class))
      if (c instanceof WrapLabel || c instanceof JLabel || c instanceof AbstractButton)
        texts.add(c instanceof WrapLabel ? ((WrapLabel) c).getText() : c instanceof JLabel ? ((JLabel) c).getText() : ((AbstractButton) c).getText());
    // Disposed before the checks, since only the gathered texts are needed.
    edt(() -> { graft.dispose(); return null; });
    for (String t : texts)
      assertFalse(t, String.valueOf(t).matches(".*((DP|PP)\\d|\\bRB\\b).*"));
  }

  @Test
  public void aVisibilityBeyondTheChoicesShowsNoChoice() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    ExtendedDirContext carl = (ExtendedDirContext) GWServiceSnapin.getInitialContext().getObject("Dom1.PO1.carl");
    // Value 5 is set on carl in memory, without a commit.
    carl.setAttrValue("50076", 5);
    SelectionEditor visibility = new SelectionEditor();
    edt(() -> new Dsui(new DsuiAttrDescriptor(50076), new EdcModel(carl), visibility, new ItemController()));
    // A stored value with no matching item leaves the combo with no selection, index -1.
    assertEquals(-1, find(visibility, JComboBox.class).get(0).getSelectedIndex());
  }

  @Test
  public void newObjectOffersTheClassesOfTheCreators() throws Exception {
    ObjectEntry acme = nds().getObjectEntry("TREE/Acme");
    edt(() -> { shell.setTreeSelection(acme); return null; });
    // "New Object..." is looked up in the popup of the frame's first menu and clicked later,
    // because it opens a modal prompt.
    click(button(shell.getShellFrame().getJMenuBar().getMenu(0).getPopupMenu(), "New Object..."));
    // The first showing JDialog is taken to be that prompt.
    JDialog ask = await(JDialog.class);
    // The items are read and the prompt disposed in one event-thread call.
    List<String> classes = edt(() -> {
      List<String> l = new ArrayList<>();
      JComboBox c = find(ask, JComboBox.class).get(0);
      for (int i = 0; i < c.getItemCount(); i++)
        l.add(String.valueOf(c.getItemAt(i)));
      ask.dispose();
      return l;
    });
    assertTrue(classes.toString(), classes.contains("User") && classes.contains("GroupWise Post Office"));
  }

  @Test
  public void directoryObjectsInTheViewAreSelected() throws Exception {
    ObjectEntry acme = nds().getObjectEntry("TREE/Acme");
    edt(() -> { shell.setTreeSelection(acme); return null; });
    // The frame's first list is the view, showing Acme's children after the selection.
    JList list = find(shell.getShellFrame(), JList.class).get(0);
    // Selects the PO1 row and asks the shell for its selection in the same call.
    String chosen = edt(() -> {
      for (int i = 0; i < list.getModel().getSize(); i++)
        if (((ObjectEntry) list.getModel().getElementAt(i)).getName().equals("PO1"))
          list.setSelectedIndex(i);
      return shell.getCurrentSelections().getFirstElement().getName();
    });
    assertEquals("PO1", chosen);
    // Selecting in the list moves the shell's focus to the view.
    assertEquals(Shell.FOCUS_VIEW, shell.getFocusState());
    // a right-click on the tree's node opens the node's popup menu again; the list's focus gives its selection back
    JTree tree = find(shell.getShellFrame(), JTree.class).get(0);
    String popup = edt(() -> {
      // The frame must show for path bounds and mouse events to have real coordinates.
      shell.getShellFrame().setVisible(true);
      // The path that is selected in the tree is Acme, from the selection made above.
      java.awt.Rectangle r = tree.getPathBounds(tree.getSelectionPath());
      // A synthetic right-button press one pixel inside the node, with the popup-trigger flag set.
      tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 1, r.y + 1, 1, true, java.awt.event.MouseEvent.BUTTON3));
      // Clears the menu selection path so the popup opened by the press closes again.
      javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
      // The tree's node became the selection while the popup opened.
      String node = shell.getCurrentSelections().getFirstElement().getName();
      // A focus-gained event on the list must give the list's PO1 selection back to the shell.
      list.dispatchEvent(new java.awt.event.FocusEvent(list, java.awt.event.FocusEvent.FOCUS_GAINED));
      shell.getShellFrame().setVisible(false);
      return node + " " + shell.getCurrentSelections().getFirstElement().getName();
    });
    // Node selection first, then the selection after refocus, joined by a space.
    assertEquals("Acme PO1", popup);
  }

  @Test
  public void associateFromTheSystemViewOpensItsDialog() throws Exception {
    // the system view as the console makes it before a database is open: its root has the default name
    GWServiceSnapin.setInitialContext(null);
    // Created while no context exists, so its root takes the default name.
    NamespaceSnapin flat = new GwFlatNamespace();
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    shell.addNamespaceSnapin(flat);
    ObjectEntry alice = flat.getObjectEntry("Dom1.PO1.alice");
    // Refreshes the tree and selects the flat view's root.
    edt(() -> { shell.refreshTreeEntry(null); shell.setTreeSelection(flat.getInitialObjectEntries()[0]); return null; });
    // The association menu's second submenu item is taken as Associate, built on the event thread
    // for alice.
    JMenuItem associate = edt(() -> (JMenuItem) new GWAssocMenu(shell, new DefaultObjectEntryCollection(alice)).getSubMenu().getMenuComponent(1));
    assertTrue(associate.isEnabled());
    // Clicked later because it opens a modal dialog.
    click(associate);
    Window dlg = await(GWDialog.class);
    // Only the dialog's opening is checked, so it is disposed unused.
    edt(() -> { dlg.dispose(); return null; });
  }

  @Test(timeout = 60000)
  public void ccAndBcMembersOfAListReachTheDirectoryWhenItsContextGrafts() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    GwDirContext ctx = (GwDirContext) GWServiceSnapin.getInitialContext();
    ExtendedDirContext copies = new GroupDirContext();
    copies.setAttrValue("50073", "Copies");
    copies.setAttrValue("50035", "Dom1");
    copies.setAttrValue("50062", "PO1");
    ctx.createSubcontext(copies);
    // Fetched again after creation, so members are added to the stored object.
    copies = (ExtendedDirContext) ctx.getObject("Dom1.PO1.Copies");
    copies.addAttrValue("Members CC", "Dom1.PO1.alice");
    copies.addAttrValue("Members BC", "Dom1.PO1.bob");
    copies.commit();
    // The graft uses the distribution-list type, and it must return 0.
    assertEquals(Integer.valueOf(0), edt(() -> Misc.commitGraftObject("TREE", "Dom1.PO1.Copies", "Acme", "Copies.Acme", Misc.DL_TYPE)));
    ObjectEntry oe = nds().getObjectEntry("TREE/Copies.Acme");
    // Each copy kind maps to its own directory attribute, holding the member's directory name.
    assertEquals("[alice.Acme]", list(((AdminNamespace) nds()).getAttribute(oe, "NGW: Carbon Copy Member")).toString());
    assertEquals("[bob.Acme]", list(((AdminNamespace) nds()).getAttribute(oe, "NGW: Blind Copy Member")).toString());
  }

  @Test(timeout = 60000)
  public void associateAfterDisassociateAsksNothingOfTheEarlierAssociation() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    linkedUser("gina");
    // Disassociate, then Associate with the same directory object, from the system view
    NamespaceSnapin flat = shell.getNamespaceSnapin(GwFlatNamespace.name);
    edt(() -> { shell.setTreeSelection(flat.getInitialObjectEntries()[0]); return null; });
    // The third submenu item is clicked synchronously, so its work ends before the next menu is
    // built.
    edt(() -> { ((JMenuItem) new GWAssocMenu(shell, new DefaultObjectEntryCollection(flat.getObjectEntry("Dom1.PO1.gina"))).getSubMenu().getMenuComponent(2)).doClick(); return null; });
    // A new menu is built after that change, and its second item is clicked later, because it
    // opens a modal dialog.
    click(edt(() -> (JMenuItem) new GWAssocMenu(shell, new DefaultObjectEntryCollection(flat.getObjectEntry("Dom1.PO1.gina"))).getSubMenu().getMenuComponent(1)));
    Window dlg = await(GWDialog.class);
    // The first button in the dialog's selector combo opens the directory browser.
    click(find(find(dlg, SelectorCombo.class).get(0), JButton.class).get(0));
    ObjectEntrySelector sel = await(ObjectEntrySelector.class);
    JTree tree = find(sel, JTree.class).get(0);
    edt(() -> {
      // The browser starts with Acme selected. Expanding it loads its children, and gina is
      // selected among them.
      TreePath acme = tree.getSelectionPath();
      tree.expandPath(acme);
      for (Enumeration k = ((DefaultMutableTreeNode) acme.getLastPathComponent()).children(); k.hasMoreElements();) {
        DefaultMutableTreeNode n = (DefaultMutableTreeNode) k.nextElement();
        if ("gina".equals(String.valueOf(n.getUserObject())))
          tree.setSelectionPath(acme.pathByAddingChild(n));
      }
      return null;
    });
    click(button(sel, "OK"));
    // Waits up to about 5 seconds for the browser to close.
    for (int i = 0; i < 100 && sel.isShowing(); i++)
      Thread.sleep(50);
    // OK in the association dialog, with gina chosen.
    click(button(dlg, Resource2.getButton("OKKey").getText()));
    // Waits up to about 5 seconds. A question about the earlier link would keep the dialog open.
    for (int i = 0; i < 100 && dlg.isDisplayable(); i++)
      Thread.sleep(50);
    assertFalse("the dialog asked about an earlier association", dlg.isDisplayable());
    // The user is linked again to its directory object by name.
    assertEquals("gina.Acme", db().getObject("Dom1", "PO1", "gina", OBJ_USER).getAttribute(58004).get());
  }

  /** The Properties item of the object's popup menu, or null. */
  static JMenuItem properties(ObjectEntry oe) {
    // Builds the shell's popup menu for a one-entry collection and matches the item's label
    // exactly.
    for (JMenuItem i : find(shell.getPopupMenu(new DefaultObjectEntryCollection(oe)), JMenuItem.class))
      if ("Properties...".equals(i.getText()))
        return i;
    // null when the menu has no such item.
    return null;
  }

  @Test(timeout = 60000)
  public void propertiesInTheHierarchicalViewOpenNoEmptyBook() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    NamespaceSnapin hier = shell.getNamespaceSnapin(GwHierNamespace.name);
    // the system has no pages: no Properties; a user shows those of its directory object
    assertEquals(null, edt(() -> properties(hier.getInitialObjectEntries()[0])));
    click(edt(() -> properties(hier.getObjectEntry("Dom1.PO1.bob"))));
    // The book's title names the object, here bob.
    Window book = ConsoleSystem.window("Properties of bob");
    // The book shows at least one page, taken from bob's directory object.
    assertTrue(edt(() -> find(book, JTabbedPane.class).get(0).getTabCount()) > 0);
    // Cancel, so nothing is saved.
    click(ConsoleSystem.button(book, "Cancel"));
  }

  @Test(timeout = 60000)
  public void aliasOpenedForEditingCanBeConfirmedAsItIs() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    // An existing alias of bob, given as its two attribute values.
    Attributes alias = new BasicAttributes();
    alias.put("50140", "SMTP");
    alias.put("50077", "bob@acme.example");
    // No owner dialog is given, and the dialog is never shown.
    AliasDlg dlg = edt(() -> new AliasDlg((JDialog) null, "Dom1.PO1.bob", alias));
    try {
      // OK must be enabled as soon as the dialog opens, with no edit made.
      assertTrue(edt(() -> button(dlg, Resource2.getButton("OKKey").getText()).isEnabled()));
    } finally {
      // Disposed in finally, so a failed check still closes it.
      edt(() -> { dlg.dispose(); return null; });
    }
  }

  @Test(timeout = 60000)
  public void addressBookFieldKeepsItsLabelWhenTheFieldBeforeItGoesOrItMoves() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    GwDirContext ictx = (GwDirContext) GWServiceSnapin.getInitialContext();
    // The directory field map, in which 50106 is mapped to the directory's Title before the book
    // opens.
    ExtendedDirContext map = (ExtendedDirContext) ictx.getNdsDsFieldMapObject();
    map.setAttrValue("50106", "Title");
    map.commit();
    // Dom1's view list for the book: five fields, with 50106 at index 3.
    ictx.putViewList("Dom1", 1, new int[] {50091, 50093, 50095, 50106, 50073});
    click(edt(() -> properties(shell.getNamespaceSnapin(GwHierNamespace.name).getObjectEntry("Dom1"))));
    Window book = ConsoleSystem.window("Properties of Dom1");
    try {
      GWDomAddrBookPanel page = edt(() -> find(book, GWDomAddrBookPanel.class).get(0));
      JList fields = edt(() -> find(page, JList.class).get(0));
      DefaultListModel view = (DefaultListModel) fields.getModel();
      // the mapped field labelled Job through Edit Label
      edt(() -> { fields.setSelectedIndex(3); return null; });
      // Edit Label opens a modal dialog, so it is clicked later and then awaited.
      click(button(page, Resource2.getButton("EditLabelKey").getText()));
      AddrFieldLabelDlg label = await(AddrFieldLabelDlg.class);
      ConsoleSystem.type(label, 0, "Job");
      click(ConsoleSystem.button(label, Resource2.getButton("OKKey").getText()));
      // Waits up to about 10 seconds for the label dialog to close.
      for (int i = 0; i < 200 && label.isShowing(); i++)
        Thread.sleep(50);
      // The list shows the new label with an asterisk after it.
      assertEquals("Job*", edt(() -> String.valueOf(view.get(3))));
      // the field before it taken out of the view, then it moved down, as the list's buttons do
      edt(() -> { view.removeElementAt(2); return null; });
      // Takes Job from index 2 and inserts it at index 3, giving [50091, 50093, 50073, Job].
      edt(() -> { Object job = view.remove(2); view.insertElementAt(job, 3); return null; });
      // After both changes the labelled field still shows "Job*" at index 3.
      assertEquals("Job*", edt(() -> String.valueOf(view.get(3))));
    } finally {
      // Cancel in finally, so the changes made to the list are never saved.
      click(ConsoleSystem.button(book, "Cancel"));
    }
  }

  /** Closes a showing window with its close box, as the window manager does. */
  static void closeBox(Window w) throws Exception {
    // dispatchEvent delivers WINDOW_CLOSING on the event thread before edt returns, so the
    // window's listeners and close operation have run when closeBox returns.
    edt(() -> { w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)); return null; });
  }

  @Test(timeout = 60000)
  public void fieldMapClosedWithItsCloseBoxMapsNothing() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    // The owner is a new, never-shown JDialog.
    AddrBookMapDlg map = edt(() -> new AddrBookMapDlg(new JDialog()));
    // A selection is set before showing, so a null afterwards proves the close box cleared it.
    edt(() -> { map.setSelectedAttribute("Full Name"); return null; });
    SwingUtilities.invokeLater(() -> map.setVisible(true));
    closeBox(await(AddrBookMapDlg.class));
    // Read on the event thread after the window has closed.
    assertEquals(null, edt(map::getSelectedAttribute));
  }

  @Test(timeout = 60000)
  public void moveOfMembersClosedWithItsCloseBoxMovesNoneAndEndsTheWait() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    // PO1's Properties from the directory namespace, clicked later because the book is modal.
    click(edt(() -> properties(nds().getObjectEntry("TREE/PO1.Acme"))));
    Window book = ConsoleSystem.window("Properties of PO1");
    try {
      ConsoleSystem.tab(book, "Membership");
      GWPOMembershipPanel page = edt(() -> find(book, GWPOMembershipPanel.class).get(0));
      JTable members = edt(() -> find(page, JTable.class).get(0));
      // The row count before the move, compared after the move dialog closes.
      int rows = edt(members::getRowCount);
      // Selects the first member so Move has something to move.
      edt(() -> { members.setRowSelectionInterval(0, 0); return null; });
      click(button(page, Resource2.getButton("MoveKey").getText()));
      Window move = ConsoleSystem.window(Resource2.getString("MovePostOfficeMembers"));
      closeBox(move);
      // Back to the default cursor shows the page stopped waiting once the dialog closed.
      assertEquals(Cursor.DEFAULT_CURSOR, (int) edt(() -> page.getCursor().getType()));
      // The close box moved no one, so the row count is unchanged.
      assertEquals(rows, (int) edt(members::getRowCount));
    } finally {
      click(ConsoleSystem.button(book, "Cancel"));
    }
  }

  @Test(timeout = 60000)
  public void propertiesRightAfterAGWViewRenameOpenTheRenamedObjectsBook() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    linkedUser("erin");
    // erin's row of the GW View selected as a click selects it, then Rename on its popup menu
    JTable rows = edt(() -> {
      // The frame is shown so the view's table and its popup are real.
      shell.getShellFrame().setVisible(true);
      // The flat view's root fills the frame's first table with the system's objects.
      shell.setTreeSelection(shell.getNamespaceSnapin(GwFlatNamespace.name).getInitialObjectEntries()[0]);
      return find(shell.getShellFrame(), JTable.class).get(0);
    });
    edt(() -> {
      // Selection is wrapped in valueIsAdjusting true and false, so listeners see one final change
      // as a click would give.
      rows.getSelectionModel().setValueIsAdjusting(true);
      for (int r = 0; r < rows.getRowCount(); r++)
        if ("erin".equals(String.valueOf(rows.getValueAt(r, 0))))
          rows.setRowSelectionInterval(r, r);
      rows.getSelectionModel().setValueIsAdjusting(false);
      return null;
    });
    // The popup for the current selection is searched for the item matching the rename label with
    // its hot character removed.
    for (JMenuItem i : find(edt(() -> shell.getPopupMenu(shell.getCurrentSelections())), JMenuItem.class))
      if (Loc.removeHotChar(GWViewResource.getString("GWViewRename")).equals(i.getText()))
        click(i);
    GWViewRename rename = await(GWViewRename.class);
    // The new name goes in the dialog's first field.
    ConsoleSystem.type(rename, 0, "erwin");
    click(ConsoleSystem.button(rename, Resource2.getButton("OKKey").getText()));
    // The message box after the rename is read and closed. Its text is not checked.
    message();
    for (int i = 0; i < 200 && rename.isDisplayable(); i++)
      Thread.sleep(50);
    // Properties of the row, still selected, opens the renamed user's book
    click(edt(() -> properties(shell.getCurrentSelections().getFirstElement())));
    // The book's title must name the new id. Cancel closes it unsaved.
    click(ConsoleSystem.button(ConsoleSystem.window("Properties of erwin"), "Cancel"));
    edt(() -> { shell.getShellFrame().setVisible(false); return null; });
  }

  @Test(timeout = 60000)
  public void deletingOrMovingAResourceOwnerOffersToTransferItsResources() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    ObjectEntry acme = nds().getObjectEntry("TREE/Acme");
    defaultPostOffice(acme);
    // carl owns a projector resource before the move and delete below.
    make(edt(() -> new CreateGWResourceDlg(shell.getShellFrame(), shell, acme, false)), "Projector", "carl");
    // carl may not move to another post office while it owns a resource
    ExtendedDirContext carl = (ExtendedDirContext) GWServiceSnapin.getInitialContext().getObject("Dom1.PO1.carl");
    // A move to PO2 on carl's context, which the commit must refuse.
    carl.setAttrValue("50062", "PO2");
    try {
      // The commit must throw ContextNotEmptyException. Any other exception fails the test, and so
      // does no exception at all.
      carl.commit();
      fail("moved");
    } catch (ContextNotEmptyException e) {
    }
    // nor go: GW View Delete offers to give its resources another owner, then deletes carl
    ObjectEntry oe = shell.getNamespaceSnapin(GwFlatNamespace.name).getObjectEntry("Dom1.PO1.carl");
    // doDelete opens modal dialogs, so it runs later on the event thread.
    SwingUtilities.invokeLater(() -> new GWViewDelete(shell, new DefaultObjectEntryCollection(oe)).doDelete());
    click(ConsoleSystem.button(ConsoleSystem.window("Delete"), "Yes"));
    click(ConsoleSystem.button(await(GWDeleteOptionsDlg.class), Resource2.getButton("OKKey").getText()));
    GWResTransferDlg transfer = await(GWResTransferDlg.class);
    // Every button with an icon in the transfer dialog is clicked to open the owner browse.
    for (JButton b : find(transfer, JButton.class))
      if (b.getIcon() != null)
        click(b);
    GWObjectSelector owners = await(GWObjectSelector.class);
    // Polls up to 200 times. Each pass searches every table in the selector on the event thread
    // for a row whose first column is "bob", and selects it.
    for (int i = 0; i < 200 && !edt(() -> {
      for (JTable t : find(owners, JTable.class))
        for (int r = 0; r < t.getRowCount(); r++)
          if ("bob".equals(String.valueOf(t.getValueAt(r, 0)))) {
            t.setRowSelectionInterval(r, r);
            return true;
          }
      return false;
    }); i++)
      Thread.sleep(50);
    click(ConsoleSystem.button(owners, Resource2.getButton("OKKey").getText()));
    // This OK label comes from getString, not getButton like the other dialogs.
    click(ConsoleSystem.button(transfer, Resource2.getString("OK")));
    // Polls the database up to about 10 seconds until carl's record is gone.
    for (int i = 0; i < 200 && db().getObject("Dom1", "PO1", "carl", OBJ_USER).isObjectValid(); i++)
      Thread.sleep(50);
    assertFalse(db().getObject("Dom1", "PO1", "carl", OBJ_USER).isObjectValid());
    // The resource now names bob as its owner.
    assertEquals("bob", db().getObject("Dom1", "PO1", "Projector", OBJ_RESOURCE).getAttribute(50081).get());
  }

  @Test(timeout = 60000)
  public void renamedResourceOwnerStillOwnsItsResources() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    ObjectEntry acme = nds().getObjectEntry("TREE/Acme");
    defaultPostOffice(acme);
    make(edt(() -> new CreateGWResourceDlg(shell.getShellFrame(), shell, acme, false)), "Screen", "dave");
    // a nickname of dave, as the Nicknames page's dialog makes it
    NicknameDirContext nick = new NicknameDirContext();
    // A nickname of dave made directly in the mail system, with its values set by number.
    String[][] values = {{"50035", "Dom1"}, {"50062", "PO1"}, {"50073", "dd"}, {"50068", "Dom1"}, {"50069", "PO1"}, {"50070", "dave"}};
    for (String[] v : values)
      nick.setAttrValue(v[0], v[1]);
    GWServiceSnapin.getInitialContext().createSubcontext(nick);
    // GW View Rename of dave (and its question whether to take the new Internet address)
    ObjectEntry oe = shell.getNamespaceSnapin(GwFlatNamespace.name).getObjectEntry("Dom1.PO1.dave");
    GWViewRename rename = edt(() -> new GWViewRename(shell.getShellFrame(), shell, oe));
    // showAndExecute may block, so it runs later, and the dialog is awaited before typing.
    SwingUtilities.invokeLater(rename::showAndExecute);
    ConsoleSystem.type(await(GWViewRename.class), 0, "david");
    click(ConsoleSystem.button(rename, Resource2.getButton("OKKey").getText()));
    // The question box after the rename is closed without reading its text.
    message();
    for (int i = 0; i < 200 && rename.isDisplayable(); i++)
      Thread.sleep(50);
    // the resource names its owner by the new name, and the owner's Owned Resources page lists it
    assertEquals("david", db().getObject("Dom1", "PO1", "Screen", OBJ_RESOURCE).getAttribute(50081).get());
    List<String> owned = new ArrayList<>();
    // The owned resources of the renamed user, listed through its context.
    for (NamingEnumeration e = ((GwDirContext) GWServiceSnapin.getInitialContext().getObject("Dom1.PO1.david")).listOwnedResources(""); e.hasMore();)
      owned.add(((NameClassPair) e.next()).getName());
    assertEquals("[Screen]", owned.toString());
    // its nickname names it by the new name, so its Nicknames page (a search by 50070) lists it
    Attributes match = new BasicAttributes();
    // Two search controls plus the owner value. A single hit proves the nickname names the new id.
    match.put("Search Index", 255);
    match.put("Search New Record Type", 107);
    match.put("50070", "david");
    assertTrue(GWServiceSnapin.getInitialContext().search("", match, new String[] {"50035"}).hasMore());
  }

  @Test(timeout = 60000)
  public void renameToANameInUseIsRefused() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    ObjectEntry oe = shell.getNamespaceSnapin(GwFlatNamespace.name).getObjectEntry("Dom1.PO1.bob");
    GWViewRename rename = edt(() -> new GWViewRename(shell.getShellFrame(), shell, oe));
    SwingUtilities.invokeLater(rename::showAndExecute);
    // alice is already in use in PO1.
    ConsoleSystem.type(await(GWViewRename.class), 0, "alice");
    click(ConsoleSystem.button(rename, Resource2.getButton("OKKey").getText()));
    // The error box must contain the object-exists text, and the dialog reports no success.
    assertTrue(message().contains(EngineResource.getString("ObjectExists")));
    assertFalse(rename.didSucceed());
    // Disposed here, since the refused rename leaves it open.
    edt(() -> { rename.dispose(); return null; });
    // bob keeps its id and its directory object
    assertTrue(db().getObject("Dom1", "PO1", "bob", OBJ_USER).isObjectValid());
    assertEquals("bob", ((ExtendedDirContext) GWServiceSnapin.getInitialContext().getObject("Dom1.PO1.bob")).getAttrValue("50073"));
    assertEquals("User", nds().getObjectEntry("TREE/bob.Acme").getTypeName());
  }

  @Test(timeout = 60000)
  public void nicknamesPageListsTheNicknamesToAUserWhoCannotEdit() throws Exception {
    assertTrue(GWServiceSnapin.connectToDomain(dom));
    // A user linked to Acme with one nickname, nn, made below.
    linkedUser("nina");
    NicknameDirContext nick = new NicknameDirContext();
    String[][] values = {{"50035", "Dom1"}, {"50062", "PO1"}, {"50073", "nn"}, {"50068", "Dom1"}, {"50069", "PO1"}, {"50070", "nina"}};
    for (String[] v : values)
      nick.setAttrValue(v[0], v[1]);
    GWServiceSnapin.getInitialContext().createSubcontext(nick);
    Object nina = GWServiceSnapin.getInitialContext().getObject("Dom1.PO1.nina");
    // A proxy page in which getDirCtx returns nina, allowPropertyEditing returns false, and every
    // other method returns null. A method with a primitive return type would throw
    // NullPointerException on unboxing.
    PageProxy readOnly = (PageProxy) java.lang.reflect.Proxy.newProxyInstance(PageProxy.class.getClassLoader(), new Class[] {PageProxy.class},
        (p, m, a) -> m.getName().equals("getDirCtx") ? nina : m.getName().equals("allowPropertyEditing") ? Boolean.FALSE : null);
    // Built on the event thread for a page that forbids editing.
    GWNicknamesPanel page = edt(() -> new GWNicknamesPanel(readOnly));
    // The nickname must still be listed, as exactly one row.
    assertEquals(1, find(page, JTable.class).get(0).getRowCount());
  }

  @Test(timeout = 60000)
  public void domainLookedUpWhileNoDomainIsConnectedIsNoneRatherThanAFailure() throws Exception {
    // deleting a domain leaves the console with no connection until it connects again
    GWServiceSnapin.setInitialContext(null);
    try {
      // A lookup in the flat namespace gives null rather than throwing.
      assertEquals(null, shell.getNamespaceSnapin(GwFlatNamespace.name).getObjectEntry("Dom1"));
    } finally {
      // Reconnects in finally, so later tests find a context even if the check failed.
      assertTrue(GWServiceSnapin.connectToDomain(dom));
    }
  }
}

/*
 * Builds a domain database through FDoc in a temporary folder and registers the snap-ins with
 * ConsoleHost. It then asks the shell for each kind of snap-in (service, namespace, view, menu,
 * popup, icon, property pages, creators) against object selections. Each check passes when the
 * expected classes are among those returned, compared by simple class name. The namespace snap-ins
 * must be added to the shell before the object entries used by the later queries can be read from
 * them. The test is skipped on a headless machine.
 */
package examples.console;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.novell.admin.snapins.creator.CreatorEngine;
import com.novell.admin.snapins.creator.CreatorSnapinContext;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.context.ViewSnapinContext;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.directory.FDoc;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.FObj;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Creates the registered snap-ins as the console host does, over a small domain database, and checks the core ones start. */
public class ConsoleSnapinsTest implements FDocConst {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Simple class names let the checks compare against plain strings.
   */
  private static List<String> names(Snapin[] s) {
    List<String> l = new ArrayList<>();
    for (Snapin x : s)
      l.add(x.getClass().getSimpleName());
    return l;
  }

  private static void has(List<String> got, String... want) {
    // Only containment is checked, so extra snap-ins and duplicates pass; the message shows
    // everything that came back.
    assertTrue(got + " lacks one of " + Arrays.toString(want), got.containsAll(Arrays.asList(want)));
  }

  @Test
  public void coreSnapinsStart() throws Exception {
    assumeFalse("the console needs a display", GraphicsEnvironment.isHeadless());
    // The database lives under the per-test folder, which JUnit deletes after the test.
    String dom = new File(tmp.getRoot(), "dom").getPath();
    FDoc doc = new FDoc("TREE", "admin");
    // The database must open before any object is read or written.
    assertTrue(doc.openDB(dom, true, false, false, true));
    // Domain object Dom1 with empty further name parts; the attribute changes below reach the
    // database only at objectCommit.
    FObj d = doc.getObject("Dom1", "", "", OBJ_DOMAIN);
    d.modifyAttribute(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("50034", 1));  // the database's own domain
    d.modifyAttribute(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("50037", 600));
    d.objectCommit();

    Shell shell = ConsoleHost.register();
    // Set before any snap-in is queried, naming the database opened above.
    shell.setObject("GW.Domain.DB", dom);
    has(names(shell.getSnapins(Shell.SNAPIN_SERVICE, null, new SnapinContext())), "GWServiceSnapin");
    // Checks that the service snap-in left an initial context behind, beyond merely being listed.
    assertNotNull(GWServiceSnapin.getInitialContext());
    Snapin[] ns = shell.getSnapins(Shell.SNAPIN_NAMESPACE, null, new SnapinContext());
    has(names(ns), "GwFlatNamespace", "GwHierNamespace");
    // The namespaces must be added first, so that getNamespaceSnapin can return them by name
    // below.
    for (Snapin n : ns)
      shell.addNamespaceSnapin((NamespaceSnapin) n);

    // The first initial entry of the flat namespace is the one-object selection for the view,
    // menu, popup and icon queries.
    ObjectEntry sys = shell.getNamespaceSnapin("GroupWise Flat Namespace").getInitialObjectEntries()[0];
    DefaultObjectEntryCollection one = new DefaultObjectEntryCollection(sys);
    has(names(shell.getSnapins(Shell.SNAPIN_VIEW, one, new ViewSnapinContext(sys))), "GWView");
    has(names(shell.getSnapins(Shell.SNAPIN_MENU, one, new MenuSnapinContext(one))), "GWSystemOpsMenu", "GWDomainMenu",
        "GWUtilitiesSubMenu", "GwDiagnosticsSubMenu", "GWViewPopup", "GWViewNewPopup", "GWViewMainMenu");
    has(names(shell.getSnapins(Shell.SNAPIN_POPUP_MENU, one, new PopupMenuSnapinContext(one))), "GWViewPopup",
        "GWViewNewPopup", "GWUtilPopupSnapin");
    has(names(shell.getSnapins(Shell.SNAPIN_DISPLAYICON, one, new SnapinContext())), "GWDisplayImage");
    DefaultObjectEntryCollection two = new DefaultObjectEntryCollection(sys);
    // Adding the first child container of that entry makes a two-object selection, which must
    // bring in the multi-select popup.
    two.addEntry(shell.getNamespaceSnapin("GroupWise Flat Namespace").getChildContainers(sys, null).next());
    has(names(shell.getSnapins(Shell.SNAPIN_POPUP_MENU, two, new PopupMenuSnapinContext(two))), "GWViewMultiSelectPopup");

    // the directory side: the organization's pages, its menus and popups, and the creators
    NamespaceSnapin nds = shell.getNamespaceSnapin("NDS");
    // The first child container of the directory namespace's first root entry serves as the
    // organization.
    ObjectEntry org = nds.getChildContainers(nds.getInitialObjectEntries()[0], null).next();
    DefaultObjectEntryCollection orgs = new DefaultObjectEntryCollection(org);
    has(names(shell.getSnapins(Shell.SNAPIN_MENU, orgs, new MenuSnapinContext(orgs))), "GWUtilitiesSubMenu", "AttributeTracker");
    has(names(shell.getSnapins(Shell.SNAPIN_POPUP_MENU, orgs, new PopupMenuSnapinContext(orgs))), "GWUtilPopupSnapin", "GWNewPopupSnapin");
    List<String> pages = new ArrayList<>();
    // The Enumeration is raw, so each page is read as an Object and recorded by its class name.
    for (Enumeration e = new PropertyBook(shell, orgs).getPages(); e.hasMoreElements();)
      pages.add(e.nextElement().getClass().getSimpleName());
    has(pages, "NDSPageProxy");
    // Each pair is an object type name and the creator class expected for it.
    for (String[] c : new String[][] {{"GroupWise Domain", "GWNewDomainTool"}, {"GroupWise Post Office", "GWNewPOTool"},
        {"GroupWise Resource", "GWNewRsrcTool"}, {"User", "GWUserCreatorSnapinPanel"}}) {
      // An unnamed entry of that type under the organization is the selection that the creator
      // queries are asked about.
      DefaultObjectEntryCollection typeOf = new DefaultObjectEntryCollection(new ObjectEntry("", new ObjectType(c[0], nds, false), org));
      List<String> got = names(shell.getSnapins(CreatorEngine.SNAPIN_EXTERNAL_CREATOR, typeOf, new CreatorSnapinContext(org)));
      got.addAll(names(shell.getSnapins(CreatorEngine.SNAPIN_CREATOR, typeOf, new CreatorSnapinContext(org))));
      // External and internal creators are pooled, and the expected one must appear exactly once
      // across both, so a creator listed under both kinds fails.
      assertTrue(got + " lacks " + c[1], Collections.frequency(got, c[1]) == 1);
    }
  }
}

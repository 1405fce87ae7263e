/*
 * Drives the junk-list panel and the whole Junk Mail dialog through their Swing components rather
 * than through engine calls: helpers walk the component tree to find labels and buttons by their
 * text, and the tests click them as a user would. Each test logs in a user whose id gets a
 * System.nanoTime suffix, so it starts from a name not used by an earlier run. The second test
 * builds a frame and its controller on the event thread and passes the Apply state back through an
 * array before disposing both.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.novell.gw.engine.EngineLoginTest;
import com.novell.gw.engine.JunkMail;
import com.novell.gw.engine.JunkMailList;
import com.novell.gw.engine.JunkMailListManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.MVCControllerAdapter;
import com.syreren.mvc.MVCView;

/** A list tab of the Junk Mail Handling dialog keeps its total and tells the dialog of changes (through the engine stand-in). */
public class JunkMailDialogTest {
  /** The components of a container and of those within it. */
  private static List<Component> all(Container c, List<Component> found) {
    // Walks depth first, adding each child before that child's own children, and returns the list
    // passed in so that calls can be chained.
    for (Component child : c.getComponents()) {
      found.add(child);
      if (child instanceof Container)
        all((Container) child, found);
    }
    return found;
  }

  /**
   * The total is the first label, in that walk order, whose whole text is digits; get throws
   * NoSuchElementException if the panel has no such label.
   */
  private static String total(AddressesListPane pane) {
    return all(pane, new ArrayList<>()).stream().filter(c -> c instanceof JLabel && ((JLabel) c).getText().matches("\\d+"))
        .map(c -> ((JLabel) c).getText()).findFirst().get();
  }

  @Test
  public void deletingAnEntryUpdatesTheTotalAndOffersApply() throws Exception {
    JunkMailList list = EngineLoginTest.login("alice" + System.nanoTime()).getJunkMail().getListManager()
        .createList(JunkMail.LIST_TYPE_JUNK, 0);
    // Two entries go in, so the panel opens with a total of "2".
    list.addItem("carol");
    list.addItem("example.com");
    JunkListPanel pane = new JunkListPanel(list);
    List<Object> changes = new ArrayList<>();
    // Records every change the panel reports, so the test can count them; one delete must give
    // exactly one report.
    pane.changesListener = changes::add;
    assertEquals("2", total(pane));
    pane.updateTableSelection(); // as the tab does when shown: its first row is selected
    // Clicks every button labelled Delete; with the first row selected, this removes the selected
    // row, leaving one entry, a total of "1" and one change report.
    all(pane, new ArrayList<>()).stream().filter(c -> c instanceof AbstractButton
        && StringResources.DELETE.equals(((AbstractButton) c).getText())).forEach(c -> ((AbstractButton) c).doClick());
    assertEquals(1, list.getSize());
    assertEquals("1", total(pane));
    assertEquals(1, changes.size());
  }

  @Test
  public void aListEditKeepsApplyOfferedWhenASettingIsChangedAndChangedBack() throws Exception {
    EngineLoginTest.loginClient("alice" + System.nanoTime());
    final String user = EngineCommandManager.getUserGuid();
    JunkMailListManager manager = EngineCommandManager.getInstance(user).getJunkMailListManager();
    // The list with carol is applied to the store before the dialog opens, so the entry deleted
    // below is a stored one.
    manager.createList(JunkMail.LIST_TYPE_JUNK, 0).addItem("carol");
    manager.apply();
    // One-element array, so the event-thread lambda can hand the Apply state back to the test
    // thread.
    final boolean[] apply = new boolean[1];
    // All Swing work runs on the event thread, and invokeAndWait returns only after the dialog and
    // the frame are disposed.
    SwingUtilities.invokeAndWait(() -> {
      ApplicationFrame<ApplicationFrameActionList, Object> frame = new ApplicationFrame<ApplicationFrameActionList, Object>("Mailbox", "list", user) { };
      frame.setController(new ApplicationFrameActionList<MVCView>(frame, new MVCControllerAdapter() { }) { });
      JunkMailDialog dialog = new JunkMailDialog(frame, frame.getController());
      List<Component> shown = all(dialog.getContentPane(), new ArrayList<>());
      JunkListPanel junk = (JunkListPanel) shown.stream().filter(c -> c instanceof JunkListPanel).findFirst().get();
      junk.updateTableSelection(); // as the tab does when shown: its first row is selected
      all(junk, new ArrayList<>()).stream().filter(c -> c instanceof AbstractButton
          && StringResources.DELETE.equals(((AbstractButton) c).getText())).forEach(c -> ((AbstractButton) c).doClick());
      // The first check box in the content pane serves as the setting; two clicks return it to its
      // starting state, and Apply must still be enabled because of the deletion.
      JCheckBox setting = (JCheckBox) shown.stream().filter(c -> c instanceof JCheckBox).findFirst().get();
      setting.doClick(); // a setting changed, then changed back
      setting.doClick();
      // Read before dispose, while the dialog is still live.
      apply[0] = dialog.getBtnApply().isEnabled();
      dialog.dispose();
      Application.disposeFrame(frame);
    });
    assertTrue("Apply offered for the deleted entry", apply[0]);
  }
}

package com.novell.gw.jclient.application.dialogs.junkmail;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.Test;

import com.novell.gw.engine.EngineLoginTest;
import com.novell.gw.engine.JunkMail;
import com.novell.gw.engine.JunkMailList;
import com.novell.gw.jclient.application.resources.StringResources;

/** A list tab of the Junk Mail Handling dialog keeps its total and tells the dialog of changes (through the engine stand-in). */
public class JunkMailDialogTest {
  /** The components of a container and of those within it. */
  private static List<Component> all(Container c, List<Component> found) {
    for (Component child : c.getComponents()) {
      found.add(child);
      if (child instanceof Container)
        all((Container) child, found);
    }
    return found;
  }

  private static String total(AddressesListPane pane) {
    return all(pane, new ArrayList<>()).stream().filter(c -> c instanceof JLabel && ((JLabel) c).getText().matches("\\d+"))
        .map(c -> ((JLabel) c).getText()).findFirst().get();
  }

  @Test
  public void deletingAnEntryUpdatesTheTotalAndOffersApply() throws Exception {
    JunkMailList list = EngineLoginTest.login("alice" + System.nanoTime()).getJunkMail().getListManager()
        .createList(JunkMail.LIST_TYPE_JUNK, 0);
    list.addItem("carol");
    list.addItem("example.com");
    JunkListPanel pane = new JunkListPanel(list);
    List<Object> changes = new ArrayList<>();
    pane.changesListener = changes::add;
    assertEquals("2", total(pane));
    pane.updateTableSelection(); // as the tab does when shown: its first row is selected
    all(pane, new ArrayList<>()).stream().filter(c -> c instanceof AbstractButton
        && StringResources.DELETE.equals(((AbstractButton) c).getText())).forEach(c -> ((AbstractButton) c).doClick());
    assertEquals(1, list.getSize());
    assertEquals("1", total(pane));
    assertEquals(1, changes.size());
  }
}

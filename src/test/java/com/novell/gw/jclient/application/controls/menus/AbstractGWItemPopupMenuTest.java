/*
 * Checks that insertSeparator adds nothing directly after an existing separator, so the menu keeps
 * its three components: Open, the separator and Delete. The menu is built on the event thread,
 * with every constructor argument null.
 */
package com.novell.gw.jclient.application.controls.menus;

import static org.junit.Assert.assertEquals;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The item popup menus' separators. */
public class AbstractGWItemPopupMenuTest {
  @Test
  public void noSeparatorIsInsertedRightAfterAnExistingOne() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      AbstractGWItemPopupMenu menu = new AbstractGWItemPopupMenu(null, null, null, null, null) {};
      menu.add(new JMenuItem("Open"));
      menu.addSeparator();
      menu.add(new JMenuItem("Delete"));
      menu.insertSeparator(2); // right after the separator
      assertEquals(3, menu.getComponentCount());
    });
  }
}

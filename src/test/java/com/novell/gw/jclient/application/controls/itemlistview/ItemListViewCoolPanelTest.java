package com.novell.gw.jclient.application.controls.itemlistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.DeliveryRulesTest;
import com.novell.gw.engine.EngineLoginTest;
import com.novell.gw.jclient.api.APIFactory;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.resources.ImageResources;

/** The demo frame's item view shows a folder's items when the folder is picked (on the event thread, as its list does). */
public class ItemListViewCoolPanelTest {
  @Test(timeout = 120000)
  public void showsTheItemsOfAFolder() throws Exception {
    ImageResources.init();
    String user = "cool" + System.nanoTime();
    DataStore sender = EngineLoginTest.login(user);
    for (String subject : new String[] {"First", "Second"}) // two mails to oneself
      DeliveryRulesTest.send(sender, sender, subject);
    IDataStore store = APIFactory.getEngine().loginOnline("localhost", user, "");
    final IFolder mailbox = store.getRootFolders()[0].getSubFolders()[0];
    final ItemListViewCoolPanel view = new ItemListViewCoolPanel(null);
    final boolean[] offEventThread = new boolean[1];
    view.addContainerListener(new ContainerAdapter() {
      public void componentAdded(ContainerEvent e) {
        offEventThread[0] |= !SwingUtilities.isEventDispatchThread();
      }
    });
    SwingUtilities.invokeAndWait(() -> {
      view.setData(mailbox, mailbox.getDisplaySettings().asViewDisplaySettings(), null);
      view.refresh();
    });
    boolean shown = false;
    while (!shown) {
      Thread.sleep(100);
      synchronized (view.getTreeLock()) { // the build thread fetches the list, the event thread puts the table in
        shown = view.getComponentCount() == 1 && view.getComponent(0) instanceof JScrollPane;
      }
    }
    // the Down key in the list with nothing selected selects the first row
    final int[] row = new int[1];
    SwingUtilities.invokeAndWait(() -> {
      JTable table = (JTable) ((JScrollPane) view.getComponent(0)).getViewport().getView();
      table.clearSelection();
      table.getActionMap().get("selectNextRow").actionPerformed(null);
      row[0] = table.getSelectedRow();
    });
    assertEquals(0, row[0]);
    assertFalse("the view's components change off the event thread", offEventThread[0]);
    view.dispose();
    store.dispose();
  }
}

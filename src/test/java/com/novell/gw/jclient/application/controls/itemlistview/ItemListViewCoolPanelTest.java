package com.novell.gw.jclient.application.controls.itemlistview;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.novell.gw.jclient.api.APIFactory;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.resources.ImageResources;

/** The demo frame's item view shows a folder's items when the folder is picked (on the event thread, as its list does). */
public class ItemListViewCoolPanelTest {
  @Test(timeout = 120000)
  public void showsTheItemsOfAFolder() throws Exception {
    ImageResources.init();
    IDataStore store = APIFactory.getEngine().loginOnline("localhost", "cool" + System.nanoTime(), "");
    final IFolder mailbox = store.getRootFolders()[0].getSubFolders()[0];
    final ItemListViewCoolPanel view = new ItemListViewCoolPanel(null);
    SwingUtilities.invokeAndWait(() -> {
      view.setData(mailbox, mailbox.getDisplaySettings().asViewDisplaySettings(), null);
      view.refresh();
    });
    boolean shown = false;
    while (!shown) {
      Thread.sleep(100);
      synchronized (view.getTreeLock()) { // the table is put in on the view's build thread
        shown = view.getComponentCount() == 1 && view.getComponent(0) instanceof JScrollPane;
      }
    }
    view.dispose();
    store.dispose();
  }
}

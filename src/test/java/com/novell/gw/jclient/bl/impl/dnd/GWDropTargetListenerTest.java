/*
 * Sends dragOver an event carrying a flavor made from GWUserInfo with the logged-in user's name.
 * The test then checks that the listener never calls rejectDrag on it.
 */
package com.novell.gw.jclient.bl.impl.dnd;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static org.junit.Assert.assertFalse;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Test;

import com.novell.gw.jclient.bl.om.GWUserInfo;

/** The drag-over check of the client's drop targets. */
public class GWDropTargetListenerTest {
  @Test
  public void aDragCarryingTheLoggedInUsersContextIsNotRejected() throws Exception {
    String user = "dnd" + System.nanoTime();
    loginClient(user);
    // drop is left empty because only dragOver is exercised.
    GWDropTargetListener listener = new GWDropTargetListener() {
      public void drop(DropTargetDropEvent e) {}
    };
    // The flavor's presentable name is the user just logged in, so it matches the client's current
    // user.
    final DataFlavor[] flavors = {new DataFlavor(GWUserInfo.class, user)};
    final boolean[] rejected = new boolean[1];
    // The DropTarget built on a panel supplies a real context. The anonymous event overrides every
    // flavor query to report only that one flavor, and records any call to rejectDrag.
    listener.dragOver(new DropTargetDragEvent(new DropTarget(new JPanel(), listener).getDropTargetContext(),
        new Point(1, 1), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
      public DataFlavor[] getCurrentDataFlavors() { return flavors; }
      public List<DataFlavor> getCurrentDataFlavorsAsList() { return Arrays.asList(flavors); }
      public boolean isDataFlavorSupported(DataFlavor f) { return f.equals(flavors[0]); }
      public void rejectDrag() { rejected[0] = true; }
    });
    assertFalse(rejected[0]);
  }
}

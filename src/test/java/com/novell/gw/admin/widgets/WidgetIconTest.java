/*
 * Builds the icon on a separate thread through a FutureTask. Meanwhile the test thread polls every
 * 50 ms for a showing dialog titled "Error". The dialog must appear before or while the
 * constructor runs; it is then disposed, and the finished icon must have no positive height.
 */
package com.novell.gw.admin.widgets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.FutureTask;

import org.junit.Test;

/** An icon whose file is missing shows the error dialog and is made without an image. */
public class WidgetIconTest {
  @Test(timeout = 30000)
  public void aMissingIconFileShowsTheErrorDialog() throws Exception {
    FutureTask<WidgetIcon> load = new FutureTask<>(() -> new WidgetIcon(WidgetIconTest.class, "missing.gif"));
    new Thread(load).start();
    Dialog shown = null;
    // The loop also stops when the constructor finishes, so an icon made without any dialog fails
    // on assertNotNull instead of polling until the timeout.
    while (shown == null && !load.isDone()) {
      Thread.sleep(50);
      for (Window w : Window.getWindows())
        if (w instanceof Dialog && w.isShowing() && "Error".equals(((Dialog) w).getTitle()))
          shown = (Dialog) w;
    }
    assertNotNull("no error dialog", shown);
    // Disposed before load.get(), which blocks until the constructor on the other thread has
    // returned.
    shown.dispose();
    assertTrue(load.get().getIconHeight() <= 0);
  }
}

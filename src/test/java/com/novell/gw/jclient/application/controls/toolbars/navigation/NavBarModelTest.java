/*
 * Checks the order in which the navigation bar model lists visible folders after they are hidden
 * and shown again, or shown for the first time. Sequence numbers 1 and 2 are first written to the
 * mailbox and calendar folders, which fixes the starting order. The expected list puts the
 * re-shown mailbox after the calendar and the newly shown sent folder last.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

/** The folders the navigation bar shows, in the order of their numbers (kept in the user's files). */
public class NavBarModelTest {
  @Test
  public void aFolderShownAfterAnotherWasHiddenAndShownAgainComesLast() throws Exception {
    // A user name made unique with nanoTime gives each run its own user, so numbers saved by
    // earlier runs cannot change the order.
    loginClient("navbar" + System.nanoTime());
    GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
    AbstractFolder mailbox = manager.getMailboxFolder();
    AbstractFolder calendar = manager.getCalendarFolder();
    AbstractFolder sent = manager.getSentItemsFolder();
    mailbox.getNativeFolder().setNavBarSequenceNumber(1);
    calendar.getNativeFolder().setNavBarSequenceNumber(2);

    NavBarModel model = new NavBarModel(null);
    model.setFolderList(new ArrayList<AbstractFolder>(Arrays.asList(mailbox, calendar)));
    model.setFolderVisible(mailbox, false);
    model.setFolderVisible(mailbox, true); // now after the Calendar
    model.setFolderVisible(sent, true); // not in the list yet
    List<AbstractFolder> expected = Arrays.asList(calendar, mailbox, sent);
    assertEquals(expected, model.getVisibleFolderList());
  }
}

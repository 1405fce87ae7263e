/*
 * Builds the Accept action dialog without showing it and drives the rule action through
 * readRuleAction and writeRuleAction. The first test passes no action, so writeRuleAction creates
 * one, which the test reads from the dialog's ruleAction field. The second test passes an existing
 * action and checks that this same object is updated.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static com.syreren.ComponentFinder.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JList;

import org.junit.Test;

import com.novell.gw.engine.DataStore;
import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleActionAccept;

/** A rule's Accept action keeps what the user chose in its dialog (through the engine stand-in). */
public class AcceptActionDialogTest {
  @Test
  public void savingWithNoCalendarSelectedAcceptsToTheMainCalendar() throws Exception {
    // Each test logs in a new user and works on its native data store, where the system calendar
    // folder is found.
    DataStore alice = EngineCommandManager.getInstance(loginClient("alice" + System.nanoTime()))
        .getCurrentDataStore().getNativeDataStore();
    Rule rule = new Rule(alice);
    // A null action makes the dialog start a new one; the opener is the owner dialog's action list
    // built by DelegateActionDialogTest.
    AcceptActionDialog dialog = new AcceptActionDialog(null, DelegateActionDialogTest.opener(), null, rule);
    find(dialog.getContentPane(), JList.class).get(0).clearSelection(); // the user deselects the calendar row
    assertTrue(dialog.writeRuleAction());
    Folder calendar = ((RuleActionAccept) dialog.ruleAction).getCalendarFolder();
    // The saved folder is compared by name with the user's system calendar, the folder expected
    // when no calendar row is selected.
    assertEquals(alice.getSystemFolder(Folder.FOLDER_TYPE_CALENDAR).getName(), calendar.getName());
    dialog.dispose();
  }

  @Test
  public void editingAnAcceptActionKeepsTheNewLevel() throws Exception {
    DataStore alice = EngineCommandManager.getInstance(loginClient("alice" + System.nanoTime()))
        .getCurrentDataStore().getNativeDataStore();
    Rule rule = new Rule(alice);
    // The existing action starts at BUSY with the system calendar, so a FREE level afterwards can
    // only come from the radio button.
    RuleActionAccept action = new RuleActionAccept(rule, AppointmentAcceptLevel.BUSY.getValue());
    action.setCalendarFolder(alice.getSystemFolder(Folder.FOLDER_TYPE_CALENDAR));
    AcceptActionDialog dialog = new AcceptActionDialog(null, DelegateActionDialogTest.opener(), action, rule);
    dialog.readRuleAction(); // as the dialog does when it is shown
    dialog.rbFree.setSelected(true); // the user picks Free instead of Busy
    assertTrue(dialog.writeRuleAction());
    assertEquals(AppointmentAcceptLevel.FREE.getValue(), action.getAcceptLevel());
    dialog.dispose();
  }
}

package com.novell.gw.jclient.application.dialogs.rules.actions;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static com.syreren.ComponentFinder.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JList;

import org.junit.Test;

import com.novell.gw.engine.DataStore;
import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleActionAccept;
import com.syreren.ActionList;
import com.syreren.level.Level;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/** A rule's Accept action is saved with a calendar even when no calendar row is selected (through the engine stand-in). */
public class AcceptActionDialogTest {
  @Test
  public void savingWithNoCalendarSelectedAcceptsToTheMainCalendar() throws Exception {
    DataStore alice = EngineCommandManager.getInstance(loginClient("alice" + System.nanoTime()))
        .getCurrentDataStore().getNativeDataStore();
    Rule rule = new Rule(alice);
    AcceptActionDialog dialog = new AcceptActionDialog(null, new ActionList<DelegateActionDialogTest.Owner>(
        new DelegateActionDialogTest.Owner(), new MVCController<MVCView>((Level) null) {
        }) {
    }, null, rule);
    find(dialog.getContentPane(), JList.class).get(0).clearSelection(); // the user deselects the calendar row
    assertTrue(dialog.writeRuleAction());
    Folder calendar = ((RuleActionAccept) dialog.ruleAction).getCalendarFolder();
    assertEquals(alice.getSystemFolder(Folder.FOLDER_TYPE_CALENDAR).getName(), calendar.getName());
    dialog.dispose();
  }
}

package com.novell.gw.jclient.application.dialogs.rules.actions;

import static com.syreren.ComponentFinder.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import javax.swing.JDialog;

import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineLoginTest;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.application.controls.contactsearch.ContactSearchComboField;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleActionDelegate;
import com.syreren.ActionList;
import com.syreren.level.Level;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/** A rule's Delegate action opened again for editing shows what it holds, and OK keeps what the user changed (through the engine stand-in). */
public class DelegateActionDialogTest {
  /** The rule's dialog, as the action list of the delegate dialog's opener shows it. */
  @SuppressWarnings("serial")
  static class Owner extends JDialog implements MVCView<MVCController, Object> {
    public void setController(MVCController controller) {
    }

    public MVCController getController() {
      return null;
    }

    public void setMVCModel(Object model) {
    }

    public Object getMVCModel() {
      return null;
    }
  }

  /** The action list of the rule's dialog, through which the action dialogs are opened. */
  static ActionList<Owner> opener() {
    return new ActionList<Owner>(new Owner(), new MVCController<MVCView>((Level) null) {
    }) {
    };
  }

  @Test
  public void editingADelegateActionShowsItsRecipientAndComments() throws Exception {
    DataStore alice = EngineLoginTest.login("alice" + System.nanoTime());
    Rule rule = new Rule(alice);
    DistributionList to = new DistributionList();
    to.addRecipient(new Recipient(new Address(null, "carol")));
    RuleActionDelegate action = new RuleActionDelegate(rule, to);
    action.setCommentToRecipient("Please take this");
    DelegateActionDialog dialog = new DelegateActionDialog(null, opener(), action, rule);
    dialog.readRuleAction(); // as the dialog does when it is shown
    assertTrue(dialog.writeRuleAction()); // OK with what it shows: a recipient, so the dialog closes
    assertEquals("Please take this", action.getCommentToRecipient());
    dialog.dispose();
  }

  @Test
  public void addingARecipientToADelegateActionKeepsIt() throws Exception {
    DataStore alice = EngineLoginTest.login("alice" + System.nanoTime());
    Rule rule = new Rule(alice);
    DistributionList to = new DistributionList();
    to.addRecipient(new Recipient(new Address(null, "carol")));
    RuleActionDelegate action = new RuleActionDelegate(rule, to);
    DelegateActionDialog dialog = new DelegateActionDialog(null, opener(), action, rule);
    dialog.readRuleAction(); // as the dialog does when it is shown
    // the user adds dave to the To: field
    find(dialog.getContentPane(), ContactSearchComboField.class).get(0).setRecipients(Collections.singletonList(
        APIAbWrapperManager.getRecipient(new Recipient(new Address(null, "dave")))));
    assertTrue(dialog.writeRuleAction());
    DistributionList saved = action.getDistributionList();
    assertEquals(2, saved.getSize());
    assertEquals("dave", ((Address) saved.getRecipient(1).getAddressable()).getEmailAddress());
    dialog.dispose();
  }
}

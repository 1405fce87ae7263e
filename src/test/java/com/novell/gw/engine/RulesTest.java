package com.novell.gw.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.novell.gw.folder.Folder;
import com.novell.gw.message.Mail;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleActionMarkPrivate;
import com.novell.gw.rules.RuleActionMove;
import com.novell.gw.rules.RuleList;

/** Rules made, kept, edited, deleted and run on delivery and by hand, through the engine's stand-in. */
public class RulesTest {
  /** A rule on new received mail whose subject contains a word. */
  static Rule rule(DataStore store, String name, String word) {
    Rule rule = new Rule(store);
    rule.setName(name);
    rule.setEventExecutionType(Rule.EVENT_EXECUTION_TYPE_NEW_ITEM);
    rule.setItemTypeMask(Item.ITEM_TYPE_MAIL);
    rule.setBoxTypeMask(1);
    Filter filter = new Filter(store, true);
    Filter.FilterValue value = filter.new FilterValue();
    value.setStringValue(word);
    filter.addRow(116, 1, Filter.VALUE_TYPE_STRING, value, Filter.ROW_OP_END);
    rule.setFilter(filter);
    return rule;
  }

  static void keep(DataStore store, Rule rule) {
    assertTrue(rule.save());
    RuleList list = store.getRuleList();
    assertTrue(list.saveRule(list.addRule(rule, -1)));
  }

  private static ItemList contents(DataStore store, int folderType) {
    return store.getSystemFolder(folderType).getContents(null);
  }

  @Test
  public void rulesActOnDeliveredMailAndAreEditedDeletedAndRun() throws EngineException {
    DataStore bob = DeliveryRulesTest.newUser("bob");
    DataStore alice = DeliveryRulesTest.newUser("alice");
    Folder cabinet = alice.getSystemFolder(Folder.FOLDER_TYPE_CABINET);
    Rule move = rule(alice, "Projects", "project");
    move.getActionList().addAction(new RuleActionMove(move, cabinet), 0);
    keep(alice, move);
    Rule secret = rule(alice, "Secret", "secret");
    secret.getActionList().addAction(new RuleActionMarkPrivate(secret), 0);
    keep(alice, secret);

    DeliveryRulesTest.send(bob, alice, "Project plan");
    DeliveryRulesTest.send(bob, alice, "A secret");
    DeliveryRulesTest.send(bob, alice, "Lunch");
    assertEquals("Project plan", ((Mail) contents(alice, 12).getItemAt(0)).getSubject());
    ItemList inbox = contents(alice, 7);
    assertEquals(2, inbox.getSize());
    assertTrue(((Mail) inbox.getItemAt(0)).isPrivate());
    assertFalse(((Mail) inbox.getItemAt(1)).isPrivate());

    RuleList list = EngineLoginTest.login(alice.getUserId()).getRuleList(); // read from the files
    assertEquals(2, list.getSize());
    Rule edited = list.getRuleAt(0);
    assertTrue(edited.getActionList().getActionAt(0) instanceof RuleActionMove);
    assertEquals(cabinet.getFullPath(), ((RuleActionMove) edited.getActionList().getActionAt(0)).getFolder().getFullPath());
    Filter conditions = new Filter(alice, true); // as the conditions dialog makes them anew
    for (String word : new String[] {"project", "lunch"}) {
      Filter.FilterValue value = conditions.new FilterValue();
      value.setStringValue(word);
      conditions.addRow(116, 1, Filter.VALUE_TYPE_STRING, value, word.equals("lunch") ? Filter.ROW_OP_END : Filter.ROW_OP_OR);
    }
    edited.setFilter(conditions);
    edited.setName("Projects and lunch");
    assertTrue(edited.save());
    assertTrue(list.deleteRule(1));
    list = alice.getRuleList();
    assertEquals(1, list.getSize());
    assertEquals("Projects and lunch", list.getRuleAt(0).getName());

    list.executeRule(0, alice.getSystemFolder(7)); // Run: "Lunch" now meets the rule
    assertEquals(1, contents(alice, 7).getSize());
    assertEquals(2, contents(alice, 12).getSize());
  }
}

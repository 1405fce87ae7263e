/*
 * Drives mail rules through their whole life: built, saved, triggered by delivery between users,
 * read back at a fresh login, edited, deleted, copied and run by hand or on folder-open and exit
 * events. rule() builds a rule for new mail items whose filter has a single string row, and
 * appointments() changes its item type. Tests add actions to a rule before keep() saves it and
 * appends it to the store's rule list. Assertions read folder contents by system folder number and
 * position, so the order in which a test sends its mails fixes which index holds which item.
 */
package com.novell.gw.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.novell.gw.engine.DeliveryRulesTest.item;
import static com.novell.gw.engine.DeliveryRulesTest.newUser;

import java.io.File;
import java.util.Date;

import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.folder.Folder;
import com.novell.gw.message.Appointment;
import com.novell.gw.message.Mail;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleActionAccept;
import com.novell.gw.rules.RuleActionArchive;
import com.novell.gw.rules.RuleActionDelegate;
import com.novell.gw.rules.RuleActionDelete;
import com.novell.gw.rules.RuleActionEmpty;
import com.novell.gw.rules.RuleActionForward;
import com.novell.gw.rules.RuleActionMarkPrivate;
import com.novell.gw.rules.RuleActionMove;
import com.novell.gw.rules.RuleActionReply;
import com.novell.gw.rules.RuleActionSend;
import com.novell.gw.rules.RuleList;

/** Rules made, kept, edited, deleted and run on delivery and by hand, through the engine's stand-in. */
public class RulesTest {
  /** A rule on new received mail whose subject contains a word. */
  static Rule rule(DataStore store, String name, String word) {
    // The rule fires on new items of mail type only; the box mask 1 and filter row code 116 with
    // operand 1 are passed as given.
    Rule rule = new Rule(store);
    rule.setName(name);
    rule.setEventExecutionType(Rule.EVENT_EXECUTION_TYPE_NEW_ITEM);
    rule.setItemTypeMask(Item.ITEM_TYPE_MAIL);
    rule.setBoxTypeMask(1);
    Filter filter = new Filter(store, true);
    // FilterValue is an inner class of Filter, so it is made through the filter it belongs to.
    Filter.FilterValue value = filter.new FilterValue();
    value.setStringValue(word);
    // A single row closed by ROW_OP_END; the edit test shows how more rows are joined with
    // ROW_OP_OR before the last one.
    filter.addRow(116, 1, Filter.VALUE_TYPE_STRING, value, Filter.ROW_OP_END);
    rule.setFilter(filter);
    return rule;
  }

  static void keep(DataStore store, Rule rule) {
    // Both steps must succeed: the rule is saved, then added at -1 and that entry saved too; rules
    // kept this way keep the order they were kept in, which getRuleAt(0) in the tests below relies
    // on.
    assertTrue(rule.save());
    RuleList list = store.getRuleList();
    assertTrue(list.saveRule(list.addRule(rule, -1)));
  }

  /**
   * Reads a system folder's contents afresh from the store each time, so counts reflect what has
   * changed since the last call.
   */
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

    // Project plan is moved by the first rule, A secret is marked private by the second, and Lunch
    // meets no rule.
    DeliveryRulesTest.send(bob, alice, "Project plan");
    DeliveryRulesTest.send(bob, alice, "A secret");
    DeliveryRulesTest.send(bob, alice, "Lunch");
    assertEquals("Project plan", ((Mail) contents(alice, 12).getItemAt(0)).getSubject());
    // After the move the inbox holds 2 mails: A secret at index 0, then Lunch.
    ItemList inbox = contents(alice, 7);
    assertEquals(2, inbox.getSize());
    assertTrue(((Mail) inbox.getItemAt(0)).isPrivate());
    assertFalse(((Mail) inbox.getItemAt(1)).isPrivate());

    RuleList list = EngineLoginTest.login(alice.getUserId()).getRuleList(); // read from the files
    assertEquals(2, list.getSize());
    Rule edited = list.getRuleAt(0);
    assertTrue(edited.getActionList().getActionAt(0) instanceof RuleActionMove);
    // Full paths are compared because the reloaded rule's target folder is read from storage, not
    // the Folder object held here.
    assertEquals(cabinet.getFullPath(), ((RuleActionMove) edited.getActionList().getActionAt(0)).getFolder().getFullPath());
    Filter conditions = new Filter(alice, true); // as the conditions dialog makes them anew
    for (String word : new String[] {"project", "lunch"}) {
      Filter.FilterValue value = conditions.new FilterValue();
      value.setStringValue(word);
      // Every word but the last gets ROW_OP_OR and the last gets ROW_OP_END, so the filter reads
      // project or lunch.
      conditions.addRow(116, 1, Filter.VALUE_TYPE_STRING, value, word.equals("lunch") ? Filter.ROW_OP_END : Filter.ROW_OP_OR);
    }
    edited.setFilter(conditions);
    edited.setName("Projects and lunch");
    assertTrue(edited.save());
    // Deleting index 1 of the reloaded list removes Secret, and alice's own store then reads a
    // single rule.
    assertTrue(list.deleteRule(1));
    list = alice.getRuleList();
    assertEquals(1, list.getSize());
    assertEquals("Projects and lunch", list.getRuleAt(0).getName());

    list.executeRule(0, alice.getSystemFolder(7)); // Run: "Lunch" now meets the rule
    // Running the edited rule moves Lunch, so the inbox drops from 2 to 1 (only A secret stays)
    // and folder 12 grows from 1 to 2.
    assertEquals(1, contents(alice, 7).getSize());
    assertEquals(2, contents(alice, 12).getSize());
  }

  private static DistributionList to(DataStore user) {
    DistributionList list = new DistributionList();
    list.addRecipient(new Recipient(new Address(null, user.getUserId())));
    return list;
  }

  private static void invite(DataStore from, DataStore to, String subject) throws EngineException {
    Appointment a = new Appointment(from);
    a.setSubject(subject);
    // Dated 86400000 ms, one day, after now; the 3600 is passed as given.
    a.setAutoDate(new Date[] {new Date(System.currentTimeMillis() + 86400000L)}, 3600);
    a.setDistributionList(to(to));
    a.send(from.getGroupWiseAccount());
  }

  private static Rule appointments(DataStore store, String name, String word) {
    Rule rule = rule(store, name, word);
    // Only the item type mask changes, so the rule still fires on new items whose subject contains
    // the word.
    rule.setItemTypeMask(Item.ITEM_TYPE_APPT);
    return rule;
  }

  @Test
  public void rulesReplyForwardSendMailAndDelegateToOtherUsers() throws EngineException {
    DataStore bob = newUser("bob"), alice = newUser("alice"), carol = newUser("carol");
    Rule reports = rule(alice, "Reports", "report");
    // Forward sits at position 0 and the thank-you send at 1, so both run when a report arrives.
    reports.getActionList().addAction(new RuleActionForward(reports, to(carol)), 0);
    RuleActionSend thanks = new RuleActionSend(reports, to(bob));
    thanks.setSubject("Got it");
    reports.getActionList().addAction(thanks, 1);
    keep(alice, reports);
    Rule meetings = appointments(alice, "Meetings", "review");
    meetings.getActionList().addAction(new RuleActionDelegate(meetings, to(carol)), 0);
    keep(alice, meetings);
    Rule questions = rule(alice, "Questions", "question");
    RuleActionReply reply = new RuleActionReply(questions);
    DistributionList cc = new DistributionList();
    // carol is added as a CC recipient, so the automatic reply goes to her as well as to the
    // sender.
    cc.addRecipient(new Recipient(new Address(null, carol.getUserId()), Recipient.COPY_TYPE_CC));
    reply.setDistributionList(cc); // as the reply dialog sets its CC and text
    reply.setMessage("Answer soon");
    reply.setReplyIncludeMessage(true);
    questions.getActionList().addAction(reply, 0);
    keep(alice, questions);

    Mail question = new Mail(bob);
    question.setSubject("A question");
    question.setBodyTextForSend("Why?");
    question.setDistributionList(to(alice));
    question.send(bob.getGroupWiseAccount(), null);
    // The reply is the first item in bob's folder 7, prefixed with RE:.
    assertEquals("RE: A question", item(bob, 7, 0).getSubject());
    // With setReplyIncludeMessage(true) the body is the rule's text, a blank line, then the
    // original body: "Answer soon\n\nWhy?".
    assertEquals("Answer soon\n\nWhy?", item(bob, 7, 0).getSuggestedBody().getText());
    assertEquals("RE: A question", item(carol, 7, 0).getSubject());
    DeliveryRulesTest.send(bob, alice, "Weekly report");
    // carol's index 1 is the forward because the CC copy of the reply arrived first at index 0.
    assertEquals("FW: Weekly report", item(carol, 7, 1).getSubject());
    assertEquals("Got it", item(bob, 7, 1).getSubject());
    // alice's report is at index 1 behind the question, and forwarding it marks it forwarded.
    assertTrue(item(alice, 7, 1).isForwarded());
    invite(bob, alice, "Review");
    // The delegated invitation is the third item in carol's folder 7, after the CC reply and the
    // forward.
    assertEquals("Review", ((Appointment) contents(carol, 7).getItemAt(2)).getSubject());
    assertTrue(((Appointment) contents(alice, 7).getItemAt(2)).isDelegated());
  }

  @Test
  public void rulesAcceptAndDeclineAppointments() throws EngineException {
    DataStore bob = newUser("bob"), alice = newUser("alice");
    alice.getSettings().setAppointmentAlarmSet(true); // Options: on accept set a default alarm
    alice.getSettings().setAppointmentAlarmMinutes(30);
    Rule meetings = appointments(alice, "Meetings", "meeting");
    // Accepts with show-as level 210, which the accepted appointment keeps, into alice's calendar
    // folder.
    RuleActionAccept accept = new RuleActionAccept(meetings, 210);
    accept.setCalendarFolder(alice.getSystemFolder(Folder.FOLDER_TYPE_CALENDAR));
    meetings.getActionList().addAction(accept, 0);
    keep(alice, meetings);
    Rule parties = appointments(alice, "Parties", "party");
    parties.getActionList().addAction(new RuleActionDelete(parties), 0);
    keep(alice, parties);

    invite(bob, alice, "Team meeting");
    invite(bob, alice, "Party");
    ItemList calendar = contents(alice, Folder.FOLDER_TYPE_CALENDAR);
    // Only the meeting reaches the calendar; the party is deleted by the second rule.
    assertEquals(1, calendar.getSize());
    Appointment meeting = (Appointment) calendar.getItemAt(0);
    assertTrue(meeting.isAccepted());
    assertEquals(210, meeting.getShowAsLevel());
    // The alarm comes from alice's settings, not from the rule.
    assertTrue(meeting.isAlarmSet());
    // A rule deletion can still be undone: the party sits in folder 9 and canUndelete is true.
    assertTrue(((Appointment) contents(alice, 9).getItemAt(0)).canUndelete());
    assertEquals(2, ((Appointment) contents(bob, 25).getItemAt(0)).getSentItemStatus()); // accepted
    assertEquals(1, ((Appointment) contents(bob, 25).getItemAt(1)).getSentItemStatus()); // declined
  }

  @Test
  public void rulesEmptyItemsAndArchiveThemOnOtherEvents() throws Exception {
    DataStore bob = newUser("bob"), alice = newUser("alice");
    File archive = java.nio.file.Files.createTempDirectory("archive").toFile();
    alice.getSettings().setArchivePath(archive);
    Rule spam = rule(alice, "Spam", "spam");
    spam.getActionList().addAction(new RuleActionEmpty(spam), 0);
    keep(alice, spam);
    Rule old = rule(alice, "Old", "old"); // the dialog offers Archive for the other events only
    // This rule fires when the named folder, system folder 7, is opened rather than on delivery.
    old.setEventExecutionType(Rule.EVENT_EXECUTION_TYPE_FOLDER_OPEN);
    old.setFolder(alice.getSystemFolder(7));
    old.getActionList().addAction(new RuleActionArchive(old), 0);
    keep(alice, old);
    Rule lunch = rule(alice, "Lunch", "lunch");
    // This rule waits for the exit event, so Lunch arrives unchanged.
    lunch.setEventExecutionType(Rule.EVENT_EXECUTION_TYPE_EXIT);
    lunch.getActionList().addAction(new RuleActionMarkPrivate(lunch), 0);
    keep(alice, lunch);

    DeliveryRulesTest.send(bob, alice, "Spam offer");
    DeliveryRulesTest.send(bob, alice, "Old news");
    DeliveryRulesTest.send(bob, alice, "Lunch");
    // Spam offer was emptied on delivery: it is neither among the 2 inbox mails nor in folder 9.
    assertEquals(2, contents(alice, 7).getSize());
    assertEquals(0, contents(alice, 9).getSize());
    // Opening the folder runs its rule, and the archive then holds one .item file for Old news in
    // a subfolder named 7.
    alice.getSystemFolder(7).executeRules(true);
    assertEquals(1, new File(archive, "7").list((d, n) -> n.endsWith(".item")).length);
    Engine.getInstance().executeExitRules();
    // Exit rules mark Lunch private; it is now index 0 because Old news was archived out of the
    // inbox.
    assertTrue(item(alice, 7, 0).isPrivate());
  }

  @Test
  public void aCopiedRuleIsKeptAfterItsRuleOnceSaved() throws EngineException {
    DataStore alice = newUser("alice");
    Rule move = rule(alice, "Projects", "project");
    move.getActionList().addAction(new RuleActionMove(move, alice.getSystemFolder(Folder.FOLDER_TYPE_CABINET)), 0);
    keep(alice, move);
    keep(alice, rule(alice, "Last", "last"));
    // copyRule makes a rule that is not yet in the list, which still counts 2.
    Rule copy = alice.getRuleList().copyRule(0);
    assertEquals(2, alice.getRuleList().getSize());
    copy.setName("Copy");
    assertTrue(copy.save());
    RuleList list = EngineLoginTest.login(alice.getUserId()).getRuleList();
    // Saving the copy places it right after its source, at index 1, with Last behind it, and its
    // move action comes along.
    assertEquals(3, list.getSize());
    assertEquals("Copy", list.getRuleAt(1).getName());
    assertTrue(list.getRuleAt(1).getActionList().getActionAt(0) instanceof RuleActionMove);
  }
}

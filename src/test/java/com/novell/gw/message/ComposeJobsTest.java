/*
 * Tests composing messages and acting on them: phone messages, posted and draft items, auto-save,
 * reply, forward, resend, change of type, retract, delegation and the thread view. Before each
 * test, the instance logs in three fresh users, and alice sends "Lunch" to bob and carol. That
 * mail is at index 0 in bob's and carol's system folder 7, and the next item a test sends to them
 * lands at index 1. login answers the retract prompt through a proxy handler, so deleting a sent
 * item retracts it without user input.
 */
package com.novell.gw.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.DeleteRetractInfo;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.EngineLoginTest;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;

/** Phone messages, posting, drafts, auto-save and items made from items, through the engine wrappers and the engine's stand-in. */
public class ComposeJobsTest {
  /**
   * RTF body whose plain text "Lunch at noon?" is what the quote and auto-save checks look for.
   */
  private static final String TEXT = "{\\rtf1\\ansi{\\fonttbl\\f0\\fnil Dialog;}\\f0 Lunch at noon?\\par\n}";

  /** Logs a user in; the user answers a retract prompt with "retract from the recipients' mailboxes". */
  static DataStore login(String userId) throws EngineException {
    // The handler answers only promptRetract, with an empty comment; every other callback gets
    // null.
    return EngineLoginTest.login(userId, (p, m, a) -> m.getName().equals("promptRetract")
        ? new DeleteRetractInfo(DeleteRetractInfo.DELETE_FROM_RECIPIENTS_MAILBOX, "") : null);
  }

  static DistributionList to(String... users) {
    DistributionList to = new DistributionList();
    for (int i = 0; i < users.length; i++)
      to.addRecipient(new Recipient(new Address(null, users[i]), i == 0 ? 1 : 2));
    return to;
  }

  static ItemList folder(DataStore ds, int type) {
    return ds.getSystemFolder(type).getContents(null);
  }

  /** Three users: alice has sent "Lunch" to bob, with carol on CC. */
  private final String bob = "bob" + System.nanoTime(), carol = "carol" + System.nanoTime(), alice = "alice" + System.nanoTime();
  /**
   * Assigned in the instance initializer; JUnit 4 makes a new instance for each test, so each test
   * has its own users and Lunch mail.
   */
  private final DataStore bobs, carols, alices;
  {
    try {
      bobs = login(bob);
      carols = login(carol);
      alices = login(alice);
      Mail mail = new Mail(alices);
      mail.setSubject("Lunch");
      mail.setBodyTextForSend(TEXT);
      mail.setDistributionList(to(bob, carol));
      mail.send(alices.getGroupWiseAccount());
    } catch (EngineException e) {
      // The default constructor declares no checked exceptions, so the initializer must wrap them;
      // the throw also leaves the final fields definitely assigned on the catch path.
      throw new IllegalStateException(e);
    }
  }

  /**
   * Index 0 is the Lunch mail from setup, and items sent later appear at index 1.
   */
  private Message received(DataStore ds, int index) {
    return (Message) folder(ds, 7).getItemAt(index);
  }

  @Test
  public void aPhoneMessageArrivesWithItsFields() throws EngineException {
    PhoneMessage phone = new PhoneMessage(alices);
    phone.setCaller("Dave");
    phone.setCompany("Acme");
    phone.setPhoneNumber("555-1234");
    phone.setPleaseCall(true);
    phone.setDistributionList(to(bob));
    phone.send(alices.getGroupWiseAccount());
    PhoneMessage got = (PhoneMessage) received(bobs, 1);
    assertEquals("Dave Acme 555-1234", got.getCaller() + " " + got.getCompany() + " " + got.getPhoneNumber());
    // Only please-call was set, so urgent stays false.
    assertTrue(got.getPleaseCall() && !got.getUrgent());
  }

  @Test
  public void aPostedItemIsFiledInTheChosenFolder() throws EngineException {
    // This constructor names the target folder, system folder 12.
    Mail note = new Mail(alices, alices.getSystemFolder(12));
    note.setSubject("Ideas");
    note.post(alices.getGroupWiseAccount());
    // Read through a new login, so the posted item has to have been stored.
    Message posted = (Message) folder(login(alice), 12).getItemAt(0);
    assertEquals("Ideas", posted.getSubject());
    assertTrue(posted.isPersonal());
    assertEquals(1, alices.getSystemFolder(12).getCountOfContents().getPostedCount());
  }

  @Test
  public void aDraftOpensAgainAndIsSent() throws EngineException {
    Mail draft = new Mail(alices);
    draft.setSubject("Plan");
    draft.setDistributionList(to(bob));
    draft.setBodyTextForSend(TEXT);
    // saveDraft takes folder 13's full path and reports success as a boolean.
    assertTrue(draft.saveDraft(alices.getSystemFolder(13).getFullPath()));
    Mail kept = (Mail) folder(login(alice), 13).getItemAt(0);
    assertTrue(kept.isDraft() && kept.canModify());
    assertEquals(1, alices.getSystemFolder(13).getCountOfContents().getDraftCount());
    assertEquals(bob, kept.getDistributionList().getRecipient(0).getAddressable().getEmailAddress());
    kept.send(alices.getGroupWiseAccount());
    // Sending the draft empties folder 13 and delivers it to bob at index 1.
    assertEquals(0, folder(alices, 13).getSize());
    assertEquals("Plan", received(bobs, 1).getSubject());
  }

  @Test
  public void anAutoSavedMessageIsOfferedAtTheNextLogin() throws EngineException {
    Mail mail = new Mail(alices);
    mail.setSubject("Unfinished");
    mail.setBodyTextForAutoSave(TEXT);
    // The auto-save uses its own body setter, and the next login counts and restores the saved
    // message.
    mail.autoSave();
    DataStore again = login(alice);
    assertEquals(1, again.getAutoSavedMessagesCount());
    Mail restored = (Mail) again.restoreAllAutoSavedMessages()[0];
    assertTrue(restored.isDraft() && restored.getSuggestedBody().getText().contains("Lunch at noon?"));
    assertEquals("Unfinished", restored.getSubject());
    // Deleting the auto-save file brings the count back to 0.
    restored.deleteAutoSaveFile();
    assertEquals(0, again.getAutoSavedMessagesCount());
  }

  @Test
  public void aReplyToAllQuotesTheItemAndReachesTheOthers() throws EngineException {
    Message got = received(bobs, 0);
    assertTrue(got.canReply());
    // With true as the second argument, the reply gets two recipients, alice and carol, as the
    // checks below show.
    Message reply = got.createReply(7, true);
    assertEquals("RE: Lunch", reply.getSubject());
    assertEquals(2, reply.getDistributionList().getSize());
    // The text must start with {\rtf and hold the original's subject header and its body quoted
    // with "> "; (?s) lets .* span lines.
    assertTrue(reply.getSuggestedBody(false).getText().matches("(?s)\\{\\\\rtf.*Subject: Lunch.*> Lunch at noon\\?.*"));
    reply.send(bobs.getGroupWiseAccount());
    assertEquals("RE: Lunch", received(alices, 0).getSubject());
    assertEquals("RE: Lunch", received(carols, 1).getSubject());
    assertTrue(received(bobs, 0).isRepliedTo());
  }

  @Test
  public void aReplyToAnHtmlMailQuotesItInEitherView() throws EngineException {
    Mail mail = new Mail(alices);
    mail.setBodyTextForSend("<html><body><b>Bold</b> plan</body></html>");
    mail.setDistributionList(to(bob));
    mail.send(alices.getGroupWiseAccount());
    Message reply = received(bobs, 1).createReply(1, true);
    // true asks for the HTML form and false for the RTF form, and each quotes the same body.
    Message.SuggestedBody html = reply.getSuggestedBody(true);
    assertEquals(Message.SuggestedBody.FORMAT_HTML, html.getFormat());
    assertTrue(html.getText().contains("<blockquote><b>Bold</b> plan</blockquote>"));
    Message.SuggestedBody rtf = reply.getSuggestedBody(false);
    assertEquals(Message.SuggestedBody.FORMAT_RTF, rtf.getFormat());
    assertTrue(rtf.getText().contains("> Bold plan"));
  }

  @Test
  public void aForwardGoesToWhomItIsAddressedWithTheAttachments() throws Exception {
    Mail mail = new Mail(alices);
    mail.setSubject("Plan");
    // createTempFile makes an empty file, and its path is attached.
    assertTrue(mail.addAttachment(java.io.File.createTempFile("plan", ".txt").getPath()));
    mail.setDistributionList(to(bob));
    mail.send(alices.getGroupWiseAccount());
    Message forward = received(bobs, 1).createSimpleForward();
    // createSimpleForward starts with no recipients, so carol is added by hand.
    assertEquals(0, forward.getDistributionList().getSize());
    forward.setDistributionList(to(carol));
    forward.send(bobs.getGroupWiseAccount());
    assertEquals("FW: Plan", received(carols, 1).getSubject());
    assertEquals(1, received(carols, 1).getAttachments().length);
    assertTrue(received(bobs, 1).isForwarded());
  }

  @Test
  public void aForwardAsAttachmentCarriesTheItemThatTheReceiverOpens() throws EngineException {
    // createForward carries the whole item as a MessageAttachment whose message carol can read.
    Message forward = received(bobs, 0).createForward();
    forward.setDistributionList(to(carol));
    forward.send(bobs.getGroupWiseAccount());
    Attachment[] got = received(carols, 1).getAttachments();
    assertEquals("Lunch", ((MessageAttachment) got[0]).getMessage().getSubject());
    assertTrue(received(bobs, 0).isForwarded());
  }

  @Test
  public void aSentItemIsResentToItsRecipients() throws EngineException {
    Message sent = (Message) folder(alices, 25).getItemAt(0);
    // Only the sender's copy in folder 25 can be resent, not bob's received copy.
    assertTrue(sent.canResend() && !received(bobs, 0).canResend());
    Message again = sent.createResend(0);
    assertEquals(2, again.getDistributionList().getSize());
    again.send(alices.getGroupWiseAccount());
    assertEquals("Lunch", received(carols, 1).getSubject());
  }

  @Test
  public void aReceivedMailBecomesATask() throws EngineException {
    Message got = received(bobs, 0);
    assertTrue(got.canChangeTo(Item.ITEM_TYPE_TODO));
    // The task keeps the mail's subject, and its start date is about now, checked with a
    // one-minute margin.
    Task task = (Task) got.changeTo(Item.ITEM_TYPE_TODO);
    assertEquals("Lunch", task.getSubject());
    assertTrue(task.getStartDate().getTime() > System.currentTimeMillis() - 60000);
    task.setDistributionList(to(alice));
    task.send(bobs.getGroupWiseAccount());
    assertTrue(received(alices, 0) instanceof Task);
  }

  @Test
  public void aRetractedMailLeavesTheRecipientsMailboxes() throws EngineException {
    ItemList sent = folder(alices, 25);
    // Deleting alice's copy raises the retract prompt; login answers it, so both recipients'
    // folders empty while her folder 25 still holds one item.
    assertTrue(sent.deleteItem(sent.getItemAt(0)));
    assertEquals(0, folder(bobs, 7).getSize());
    assertEquals(0, folder(carols, 7).getSize());
    assertEquals(1, sent.getSize());
  }

  @Test
  public void theRetractCommentShowsBesideTheRetractedStatus() throws Exception {
    // This login answers with a comment, which the page must show after each recipient's Retracted
    // status, bob first and then carol.
    DataStore again = EngineLoginTest.login(alice, (p, m, a) -> m.getName().equals("promptRetract")
        ? new DeleteRetractInfo(DeleteRetractInfo.DELETE_FROM_ALL_MAILBOXES, "Sent too early") : null);
    assertTrue(folder(again, 25).deleteItem(folder(again, 25).getItemAt(0)));
    java.io.File page = java.io.File.createTempFile("info", ".html");
    ((Message) folder(again, 9).getItemAt(0)).getInfoFile(page.getPath()); // the sender's Properties page
    assertTrue(new String(java.nio.file.Files.readAllBytes(page.toPath()), "UTF-8")
        .matches("(?s).*" + bob + ".*Retracted.*Sent too early.*" + carol + ".*Retracted.*Sent too early.*"));
  }

  @Test
  public void aDelegatedAppointmentReachesTheDelegate() throws EngineException {
    Appointment meeting = new Appointment(alices);
    meeting.setSubject("Review");
    meeting.setAutoDate(new Date[] {new Date(System.currentTimeMillis() + 86400000L)}, 3600);
    meeting.setDistributionList(to(bob));
    meeting.send(alices.getGroupWiseAccount());
    Appointment got = (Appointment) received(bobs, 1);
    // An alarm is set on bob's copy, and carol's copy must arrive without it.
    assertTrue(got.canDelegate() && got.setAlarm(0, 5, ""));
    Note delegated = got.delegate();
    // delegate returns a Note that keeps the start date, while carol receives it as an
    // Appointment.
    assertEquals(got.getStartDate(), delegated.getStartDate());
    delegated.setDistributionList(to(carol));
    delegated.send(bobs.getGroupWiseAccount());
    assertEquals("Review", received(carols, 1).getSubject());
    assertFalse(((Appointment) received(carols, 1)).isAlarmSet());
    assertTrue(((Appointment) received(bobs, 1)).isDelegated());
  }

  @Test
  public void theThreadViewShowsAMailOverItsReplies() throws EngineException {
    // Bob's reply also reaches carol, so her folder holds the mail and the reply.
    received(bobs, 0).createReply(7, false).send(bobs.getGroupWiseAccount());
    DisplaySettings threads = carols.getSystemFolder(7).getDisplaySettings();
    // In view mode 5, Lunch is at row 0 and its reply is a child at depth 2.
    threads.setViewMode(5);
    ItemList list = carols.getSystemFolder(7).getContents(null, threads);
    assertEquals("Lunch", ((Message) list.getItemAt(0)).getSubject());
    assertTrue(list.hasChildrenAt(0) && !list.hasChildrenAt(1));
    assertEquals(2, list.getThreadDepthAt(1));
    // collapseAll leaves only the parent row, and expandAll brings the size back to 2.
    list.collapseAll();
    assertEquals(1, list.getSize());
    assertTrue(list.isCollapsedAt(0) && list.hasChildrenAt(0));
    list.expandAll();
    assertEquals(2, list.getSize());
    // In view mode 1 the same row has depth 0.
    threads.setViewMode(1);
    assertEquals(0, carols.getSystemFolder(7).getContents(null, threads).getThreadDepthAt(1));
  }
}

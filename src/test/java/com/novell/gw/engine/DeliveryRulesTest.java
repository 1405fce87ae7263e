/*
 * Holds the newUser, send and item helpers that CategoriesTest also uses; login comes from
 * EngineLoginTest through a static import. Each test sets a delivery option, sends mail between
 * fresh users, and checks the Mailbox (type 7) and Junk Mail (type 28) folders from
 * EngineLoginTest's table. A new login is used wherever a setting must be read back from storage.
 */
package com.novell.gw.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.novell.gw.engine.EngineLoginTest.login;

import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.message.Mail;
import com.novell.gw.rules.VacationRuleInfo;

/** What a user asks of delivery (vacation rule, junk lists, rules), through the engine's stand-in. */
public class DeliveryRulesTest {
  /** Logs in as a new user whose id starts with the given name. */
  static DataStore newUser(String name) throws EngineException {
    // The nanoTime suffix keeps ids unique, so the same name used in several tests never shares a
    // mailbox.
    return login(name + System.nanoTime());
  }

  /**
   * Sends a one-recipient mail, addressed by the receiver's user id, through the sender's account.
   * The callback is null, so success or failure is not reported to the caller.
   */
  public static void send(DataStore from, DataStore to, String subject) throws EngineException {
    Mail mail = new Mail(from);
    mail.setSubject(subject);
    DistributionList list = new DistributionList();
    list.addRecipient(new Recipient(new Address(null, to.getUserId())));
    mail.setDistributionList(list);
    mail.send(from.getGroupWiseAccount(), null);
  }

  /**
   * Indexes the current contents of a system folder. The cast fails if the item at that index is
   * not a Mail.
   */
  static Mail item(DataStore store, int folderType, int index) {
    return (Mail) store.getSystemFolder(folderType).getContents(null).getItemAt(index);
  }

  @Test
  public void vacationRuleAnswersTheSenderAndIsKept() throws EngineException {
    DataStore alice = newUser("alice");
    DataStore bob = newUser("bob");
    assertTrue(alice.modifyVacationRule("Vacation", "Away", "Back on Monday", true, null, null, true));
    VacationRuleInfo kept = login(alice.getUserId()).getVacationRuleInfo(); // another login reads the files
    assertEquals("Away", kept.getReplySubject());
    assertTrue(kept.isActive());

    send(bob, alice, "Lunch?");
    // The vacation rule answers the sender but still delivers the original to Alice.
    assertEquals("Lunch?", item(alice, 7, 0).getSubject());
    ItemList inbox = bob.getSystemFolder(7).getContents(null);
    // Bob gets exactly one item, the automatic reply, and no further replies follow.
    assertEquals(1, inbox.getSize());
    Mail reply = (Mail) inbox.getItemAt(0);
    assertEquals("Away", reply.getSubject());
    assertEquals("Back on Monday", reply.getSuggestedBody().getText());
    assertEquals(alice.getUserId(), reply.getFromText());
  }

  @Test
  public void junkListedMailLandsInJunkMailAndBlockedMailNowhere() throws EngineException {
    DataStore alice = newUser("alice");
    DataStore bob = newUser("bob");
    DataStore carol = newUser("carol");
    JunkMailListManager lists = alice.getJunkMail().getListManager();
    lists.createList(JunkMail.LIST_TYPE_JUNK, 3).addItem(bob.getUserId());
    JunkMailList block = lists.createList(JunkMail.LIST_TYPE_BLOCK, 3);
    block.addItem(carol.getUserId());
    assertEquals(JunkMail.ADDRESS_TYPE_ADDRESS, block.getItemAddressType(0));
    // The lists take effect only after apply, so it must come before the sends.
    lists.apply();

    send(bob, alice, "Offer");
    send(carol, alice, "Spam");
    // Neither mail reaches the Mailbox. Only the junk-listed one is in Junk Mail; the blocked one
    // is in neither folder.
    assertEquals(0, alice.getSystemFolder(7).getContents(null).getSize());
    ItemList junk = alice.getSystemFolder(28).getContents(null);
    assertEquals(1, junk.getSize());
    assertEquals("Offer", ((Mail) junk.getItemAt(0)).getSubject());
    // A second createList call for the junk type reads the list back. Its first entry must show a
    // use count of 1, from the one mail it matched.
    assertEquals(1, alice.getJunkMail().getListManager().createList(JunkMail.LIST_TYPE_JUNK, 3).getItemUseCount(0));
  }

  @Test
  public void withThePersonalAddressBookSettingMailFromStrangersLandsInJunkMail() throws EngineException {
    DataStore alice = newUser("alice");
    DataStore bob = newUser("bob");
    DataStore carol = newUser("carol");
    JunkMailSettings settings = alice.getJunkMail().getSettings();
    settings.setJunkPABEnabled(true);
    // Changes to the settings object take effect when it is passed back through setSettings.
    alice.getJunkMail().setSettings(settings);
    // Bob is made known by adding a contact with his id to Alice's first personal address book.
    Contact known = alice.getAddressBookManager().getPersonalAddressBooks()[0].createContact(Contact.TYPE_USER);
    known.setEmailAddress(bob.getUserId());
    known.save();

    send(bob, alice, "From a friend");
    send(carol, alice, "From a stranger");
    assertEquals("From a friend", item(alice, 7, 0).getSubject());
    assertEquals(1, alice.getSystemFolder(7).getContents(null).getSize());
    assertEquals("From a stranger", item(alice, 28, 0).getSubject());
  }

  @Test
  public void junkMailOlderThanTheRetentionDaysIsRemovedAtLogin() throws EngineException {
    DataStore alice = newUser("alice");
    DataStore bob = newUser("bob");
    JunkMailListManager lists = alice.getJunkMail().getListManager();
    lists.createList(JunkMail.LIST_TYPE_JUNK, 3).addItem(bob.getUserId());
    lists.apply();
    send(bob, alice, "Offer");
    JunkMailSettings settings = alice.getJunkMail().getSettings();
    settings.setFolderAutoRemoveEnabled(true);
    settings.setFolderRetention(1);
    alice.getJunkMail().setSettings(settings);
    // With a retention of 1 day, a mail received moments ago is not older than that, so a new
    // login keeps it (size 1). With a retention of 0 it is removed at the next login (size 0).
    // Each check needs a new login because removal happens at login.
    assertEquals(1, login(alice.getUserId()).getSystemFolder(28).getContents(null).getSize());

    settings.setFolderRetention(0);
    alice.getJunkMail().setSettings(settings);
    assertEquals(0, login(alice.getUserId()).getSystemFolder(28).getContents(null).getSize());
  }
}

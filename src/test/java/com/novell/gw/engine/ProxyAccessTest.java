/*
 * Checks proxy access end to end: alice gives bob read-only mail rights, bob adds alice to his
 * proxy history and opens her mailbox, and then each write path the client offers is tried and
 * must leave her data as it was. Her rules mark one delivered mail private and delete another, so
 * the proxy view should list only the plain one. A later login as carol, who was given nothing,
 * makes the same open fail with an EngineException.
 */
package com.novell.gw.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.folder.TrashFolder;
import com.novell.gw.message.Mail;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleActionDelete;
import com.novell.gw.rules.RuleActionMarkPrivate;

/** A user gives another proxy access, who then opens the mailbox, through the engine's stand-in. */
public class ProxyAccessTest {
  @Test
  public void proxyOpensTheMailboxWithTheRightsGiven() throws EngineException {
    // The three users come from the delivery test helpers; carol only sends here until the last
    // check.
    DataStore carol = DeliveryRulesTest.newUser("carol");
    DataStore bob = DeliveryRulesTest.newUser("bob");
    DataStore alice = DeliveryRulesTest.newUser("alice");
    Rule secret = RulesTest.rule(alice, "Secret", "secret");
    secret.getActionList().addAction(new RuleActionMarkPrivate(secret), 0);
    RulesTest.keep(alice, secret);
    DeliveryRulesTest.send(carol, alice, "Minutes");
    DeliveryRulesTest.send(carol, alice, "A secret");
    Rule old = RulesTest.rule(alice, "Old", "old");
    old.getActionList().addAction(new RuleActionDelete(old), 0);
    RulesTest.keep(alice, old);
    // The Old mail is deleted on delivery by the rule kept just before it, so it ends up in
    // alice's folder 9.
    DeliveryRulesTest.send(carol, alice, "Old");
    ProxyAccessList access = alice.getProxyAccessList();
    // The list starts with one entry; adding bob below returns index 1.
    assertEquals(1, access.size()); // everyone
    // add answers -1 for an address that belongs to no user and adds nothing.
    assertEquals(-1, access.add(new Address(null, "nobody" + System.nanoTime())));
    assertEquals(1, access.add(new Address(null, bob.getUserId())));
    access.get(1).mail.setReadAccess(true);
    // The read right is set on the entry in memory and only becomes lasting when committed, as the
    // fresh list read below shows.
    access.commit();
    assertTrue(alice.getProxyAccessList().get(1).mail.hasReadAccess());

    ProxyHistoryList history = EngineLoginTest.login(bob.getUserId()).getProxyHistoryList();
    // bob's history starts with his own mailbox at index 0, so alice's entry goes in at 1.
    assertEquals(bob.getUserId(), history.get(0).getEmailAddress());
    ProxyHistoryEntry target = new ProxyHistoryEntry(new Address(null, alice.getUserId()));
    assertEquals(1, history.add(target));
    history.commit();
    DataStore proxy = Engine.getInstance().getProxyDataStore(target);
    assertEquals(alice.getUserId(), proxy.getUserId());
    ItemList inbox = proxy.getSystemFolder(7).getContents(null);
    // Minutes is at index 0: Old was deleted by rule and the private mail is hidden from the
    // proxy.
    Mail minutes = (Mail) inbox.getItemAt(0);
    assertEquals("Minutes", minutes.getSubject());
    assertTrue(!proxy.checkAccess(1, Item.ITEM_TYPE_MAIL, 0));
    assertTrue(!minutes.canDelete() && !minutes.canReply() && !minutes.canForward()); // read rights only
    inbox.setSelection(new Item[] {minutes});
    assertTrue(!minutes.canChangeTo(Item.ITEM_TYPE_TODO) && !minutes.canHandleJunkMailItem(JunkMail.LIST_TYPE_JUNK)
        && !inbox.canSetCategoriesOnSelection() && !inbox.canShowSelectionInChecklist());
    inbox.showSelectionInChecklist(true);
    assertTrue(!minutes.isInChecklist()); // nor put her items into her tasklist
    // Items dragged from her inbox are offered no transfer action, 0, by either of the two target
    // folders.
    TransferItems dragged = inbox.getTransferItems(new int[] {0});
    assertEquals(0, proxy.getSystemFolder(12).getTransferOptions(dragged)); // nor move or link them by dragging
    assertEquals(0, proxy.getSystemFolder(9).getTransferOptions(dragged));
    TrashFolder trash = (TrashFolder) proxy.getSystemFolder(9);
    assertTrue(!((Mail) trash.getContents(null).getItemAt(0)).canUndelete());
    trash.empty();
    // Emptying the Trash in the proxy view leaves the one deleted mail, Old, in alice's own folder
    // 9.
    assertEquals(1, alice.getSystemFolder(9).getContents(null).getSize()); // nor empty her Trash
    JunkMailSettings off = new JunkMailSettings();
    off.setBlockListEnabled(false);
    proxy.getJunkMail().setSettings(off);
    assertTrue(alice.getJunkMail().getSettings().isBlockListEnabled()); // nor her settings
    assertEquals(1, proxy.getSystemFolder(7).getDisplayCount()); // the private mail is neither listed nor counted

    // The rights check goes by the user logged in last, so after carol's login the same history
    // entry is refused.
    EngineLoginTest.login(carol.getUserId());
    try {
      Engine.getInstance().getProxyDataStore(target);
      fail("carol has no rights in alice's mailbox");
    } catch (EngineException e) {
      assertEquals("You have no proxy rights to this mailbox.", e.getMessage());
    }
  }
}

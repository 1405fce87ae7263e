/*
 * Gives fresh users received mail through receive, then reads, marks, deletes, moves and links
 * items through ItemList and Folder, checking sizes, flags and listener events. otherProcess
 * starts main in a separate JVM on the same post office, so a second client can report read state
 * or send mail. Checks that depend on listener events first drain the Swing queue with empty
 * invokeAndWait calls. notifier must be used to get a Notify bound to the current store, and each
 * test disposes it when done.
 */
package com.novell.gw.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.novell.gw.engine.EngineLoginTest.login;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.folder.Folder;
import com.novell.gw.folder.TrashFolder;
import com.novell.gw.jclient.application.controls.itemlisttable.level06.ItemListTable_Level06;
import com.novell.gw.message.Mail;
import com.novell.gw.notification.Notify;
import com.novell.gw.notification.NotifyEvent;
import com.novell.gw.notification.NotifyItem;

/** Reading, marking, deleting and moving received items, through the engine wrappers and the engine's stand-in. */
public class ItemJobsTest {
  /** A new user who has got a mail with each of the given bodies from another, who blind-copied herself; returns the user's store. */
  static DataStore receive(String... bodies) throws EngineException {
    // Bob logs in before Alice sends, and his store is the one returned.
    String bob = "bob" + System.nanoTime();
    DataStore store = login(bob);
    DataStore alice = login("alice" + System.nanoTime());
    for (String body : bodies) {
      Mail mail = new Mail(alice);
      mail.setSubject("Hello");
      mail.setBodyTextForSend(body);
      DistributionList to = new DistributionList();
      to.addRecipient(new Recipient(new Address(null, bob)));
      // Each mail has two recipients, yet the opened item later shows only Bob on its To line.
      to.addRecipient(new Recipient(new Address(null, alice.getUserId()), 4));
      mail.setDistributionList(to);
      mail.send(alice.getGroupWiseAccount(), null);
    }
    return store;
  }

  /** The notifier of a store; the process has one, so that of an earlier login is let go first. */
  static Notify notifier(DataStore store) {
    // Disposing the old instance first makes the next getInstance build one bound to this store.
    Notify.getInstance(store).dispose();
    return Notify.getInstance(store);
  }

  /**
   * Another client, as its own process: "--read USER" exits with 0 when the first item of the user's
   * Mailbox is read; "SENDER USER..." sends one mail to each user.
   */
  public static void main(String[] args) throws EngineException {
    // With "--read", the exit code is 0 if the first Mailbox item is read and 1 otherwise. Any
    // other first argument is taken as the sender.
    if (args[0].equals("--read"))
      System.exit(((Mail) login(args[1]).getSystemFolder(7).getContents(null).getItemAt(0)).isRead() ? 0 : 1);
    DataStore store = login(args[0]);
    for (int i = 1; i < args.length; i++) {
      Mail mail = new Mail(store);
      mail.setSubject("From afar");
      DistributionList to = new DistributionList();
      to.addRecipient(new Recipient(new Address(null, args[i])));
      mail.setDistributionList(to);
      mail.send(store.getGroupWiseAccount(), null);
    }
    // The explicit exit ends the child JVM, so the parent's waitFor returns.
    System.exit(0);
  }

  /** Runs main in another process on this post office; gives its exit code. */
  static int otherProcess(String... args) throws Exception {
    // Passes on the library path and the post-office system property so the child opens the same
    // post office, then names this class so its main runs.
    List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
        System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path"),
        "-Dstandin.postoffice=" + System.getProperty("standin.postoffice"), ItemJobsTest.class.getName()));
    command.addAll(Arrays.asList(args));
    // Has no time limit; it blocks until the child exits.
    return new ProcessBuilder(command).inheritIO().start().waitFor();
  }

  @Test
  public void receivedMailOpensWithItsPlainOrHtmlBody() throws Exception {
    // A body starting with "{\rtf1" is kept as RTF, and its first line reads back unchanged.
    Mail plain = (Mail) receive("{\\rtf1 Hi}").getSystemFolder(7).getContents(null).getItemAt(0);
    assertTrue(plain.canOpen());
    assertEquals(1, plain.getDistributionList().getSize()); // the open item's To line: bob, not who was blind-copied
    assertEquals("", plain.getBCText());
    assertFalse(plain.isHTMLMessage());
    assertEquals("{\\rtf1 Hi}", new java.io.BufferedReader(plain.getBodyRtfReader()).readLine());

    String html = "<html><body><b>Hi</b></body></html>";
    Mail mail = (Mail) receive(html).getSystemFolder(7).getContents(null).getItemAt(0);
    assertTrue(mail.isHTMLMessage());
    // An HTML body has no plain body text and no RTF reader. Saved to a temporary file, it comes
    // back as the exact HTML sent.
    assertFalse(mail.hasBodyText());
    assertNull(mail.getBodyRtfReader());
    assertEquals(html, new String(Files.readAllBytes(new File(mail.saveBodyHtmlToTempFile()).toPath())));
  }

  @Test
  public void markReadAndReadLaterStayAfterARestart() throws Exception {
    DataStore store = receive("");
    Folder mailbox = store.getSystemFolder(7);
    ItemList list = mailbox.getContents(null);
    Mail mail = (Mail) list.getItemAt(0);
    assertFalse(mail.isRead());
    // The display count of 1 is the one unread item.
    assertEquals(1, mailbox.getDisplayCount());
    list.setSelection(new Item[] {mail});
    assertTrue(list.canMarkSelectedItemsRead());
    // Read later is offered only for items already read, so it is not offered for this unread one.
    assertFalse(list.canMarkSelectedItemsReadLater());

    list.markItemRead(mail);
    assertEquals(0, mailbox.getDisplayCount());
    // A separate process sees the item as read (exit 0). After read later, it sees it unread again
    // (exit 1), and the display count returns to 1.
    assertEquals(0, otherProcess("--read", store.getUserId()));

    list.markItemReadLater(mail);
    assertEquals(1, mailbox.getDisplayCount());
    assertEquals(1, otherProcess("--read", store.getUserId()));
  }

  @Test
  public void openingAMailAgainTellsItsListNothing() throws Exception {
    ItemList list = receive("").getSystemFolder(7).getContents(null);
    Mail mail = (Mail) list.getItemAt(0);
    final List<Integer> heard = new ArrayList<Integer>();
    list.addItemListListener(new ItemListListener() {
      public void contentsChanged(ItemListEvent e) {
        heard.add(e.getType());
      }
      public void moreResultsAvailable(ItemListEvent e) {
      }
      public void queryResultsDone(ItemListEvent e) {
      }
      public void notifyEmptyList(ItemListEvent e) {
      }
    });
    mail.markOpen(); // as the QuickViewer does with the selected item, and again when the list's change selects it again
    mail.markOpen();
    // Drains the event queue so the listener has received every event the two calls caused.
    SwingUtilities.invokeAndWait(() -> { });
    assertTrue(mail.isRead());
    assertEquals(Arrays.asList(0), heard); // one CONTENTS_CHANGED
  }

  @Test
  public void theSendersPropertiesShowThatTheRecipientOpenedTheMail() throws Exception {
    String bob = "bob" + System.nanoTime();
    DataStore bobs = login(bob);
    DataStore alice = login("alice" + System.nanoTime());
    Mail mail = new Mail(alice);
    DistributionList to = new DistributionList();
    to.addRecipient(new Recipient(new Address(null, bob)));
    mail.setDistributionList(to);
    mail.send(alice.getGroupWiseAccount(), null);
    ((Mail) bobs.getSystemFolder(7).getContents(null).getItemAt(0)).markOpen();
    File page = File.createTempFile("info", ".html");
    ((Mail) alice.getSystemFolder(25).getContents(null).getItemAt(0)).getInfoFile(page.getPath());
    // (?s) lets ".*" cross line breaks. Bob's id is letters and digits, so it holds no regex
    // metacharacters. It must be followed directly by "</td><td>Opened".
    assertTrue(new String(Files.readAllBytes(page.toPath()), "UTF-8").matches("(?s).*" + bob + "</td><td>Opened.*"));
  }

  @Test
  public void deleteUndeleteAndEmptyTrash() throws EngineException {
    DataStore store = receive("");
    ItemList inbox = store.getSystemFolder(7).getContents(null);
    TrashFolder trash = (TrashFolder) store.getSystemFolder(9);
    ItemList deleted = trash.getContents(null);
    Mail mail = (Mail) inbox.getItemAt(0);
    assertTrue(mail.canDelete());
    assertFalse(mail.canUndelete());

    // Deleting moves the item to the Trash: the Mailbox list drops to 0, and the Trash list
    // fetched earlier grows to 1.
    assertTrue(inbox.deleteItem(mail));
    assertEquals(0, inbox.getSize());
    assertEquals(1, deleted.getSize());
    assertTrue(mail.isDeleted());
    deleted.setSelection(new Item[] {mail});
    // In the Trash, the selected item can be undeleted but not deleted again.
    assertTrue(deleted.canUndeleteSelectedItems());
    assertFalse(deleted.canDeleteSelectedItems());

    assertTrue(deleted.undeleteItem(mail));
    assertEquals(1, inbox.getSize());
    assertEquals(0, deleted.getSize());
    assertFalse(mail.isDeleted());

    inbox.setSelection(new Item[] {mail});
    assertTrue(inbox.deleteSelectedItems());
    // Emptying the Trash removes the item for good, so neither list holds it afterwards.
    trash.empty();
    assertEquals(0, deleted.getSize());
    assertEquals(0, inbox.getSize());
  }

  @Test
  public void undeletedItemsLeaveTheTrashListRowByRow() throws Exception {
    DataStore store = receive("", "", "");
    ItemList inbox = store.getSystemFolder(7).getContents(null);
    ItemList deleted = store.getSystemFolder(9).getContents(null);
    // All three items are deleted; then two of the three are selected in the Trash for undelete,
    // leaving one there.
    inbox.setSelection(new Item[] {(Item) inbox.getItemAt(0), (Item) inbox.getItemAt(1), (Item) inbox.getItemAt(2)});
    assertTrue(inbox.deleteSelectedItems());
    deleted.setSelection(new Item[] {(Item) deleted.getItemAt(0), (Item) deleted.getItemAt(1)});
    final List<Integer> heard = new ArrayList<Integer>();
    deleted.addItemListListener(new ItemListListener() {
      public void contentsChanged(ItemListEvent e) {
        heard.add(e.getType());
      }
      public void moreResultsAvailable(ItemListEvent e) {
      }
      public void queryResultsDone(ItemListEvent e) {
      }
      public void notifyEmptyList(ItemListEvent e) {
      }
    });
    assertTrue(deleted.undeleteSelectedItems());
    SwingUtilities.invokeAndWait(() -> { });
    assertEquals(Arrays.asList(5, 5), heard); // ITEM_REMOVED each: the list selects the row that takes their place
    assertEquals(1, deleted.getSize());
  }

  @Test
  public void deletingTheSelectedRowsOfAListTellsItsListenersThatNothingIsSelected() throws Exception {
    DataStore store = receive("", "");
    // Initialised before the table is built.
    com.novell.gw.jclient.application.resources.ImageResources.init();
    // The first subfolder of the first root is the Mailbox, as in EngineLoginTest's table.
    final com.novell.gw.jclient.api.interfaces.folder.IFolder mailbox =
        com.novell.gw.jclient.api.impl.APIWrapperManager.getDataStore(store).getRootFolders()[0].getSubFolders()[0];
    final ItemListTable_Level06[] table = new ItemListTable_Level06[1];
    final List<Integer> heard = new ArrayList<Integer>(); // the selected rows, as the status bar hears of them
    // The table is built, selected and given its listener on the event thread. Both rows are
    // selected before the listener is added, so the first selection is not recorded.
    SwingUtilities.invokeAndWait(() -> {
      table[0] = new ItemListTable_Level06(mailbox, mailbox.getDisplaySettings().asViewDisplaySettings(), mailbox.getContents());
      table[0].getSelectionModel().setSelectionInterval(0, 1);
      table[0].getSelectionModel().addListSelectionListener(e -> {
        // Records only final selection events, when neither the selection model nor the table is
        // still adjusting.
        if (!e.getValueIsAdjusting() && !table[0].isValueIsAdjusting())
          heard.add(table[0].getSelectedRowCount());
      });
    });
    ItemList inbox = store.getSystemFolder(7).getContents(null);
    inbox.setSelection(new Item[] {(Item) inbox.getItemAt(0), (Item) inbox.getItemAt(1)});
    assertTrue(inbox.deleteSelectedItems());
    for (int i = 0; i < 3; i++) // the list's events run on the event thread, one after the other
      SwingUtilities.invokeAndWait(() -> { });
    // The last count heard must be 0. An empty list gives null, which fails against 0.
    assertEquals(Integer.valueOf(0), heard.isEmpty() ? null : heard.get(heard.size() - 1));
  }

  @Test
  public void anItemOfTheTrashIsEmptiedAlone() throws EngineException {
    DataStore store = receive("", "");
    ItemList inbox = store.getSystemFolder(7).getContents(null);
    ItemList deleted = store.getSystemFolder(9).getContents(null);
    Mail mail = (Mail) inbox.getItemAt(0);
    // An item in the Mailbox cannot be emptied. Once it is in the Trash and selected, it can be
    // purged.
    assertFalse(mail.canEmpty());
    inbox.setSelection(new Item[] {mail, (Item) inbox.getItemAt(1)});
    assertTrue(inbox.deleteSelectedItems());
    deleted.setSelection(new Item[] {mail});
    assertTrue(mail.canEmpty() && deleted.canPurgeSelectedItems());
    // Purging removes only the selected item, so one item stays in the Trash.
    assertTrue(deleted.purgeItem(mail));
    assertEquals(1, deleted.getSize());
    assertEquals(0, inbox.getSize());
  }

  @Test
  public void markPrivateHidesTheItemsFromAProxy() throws EngineException {
    DataStore store = receive("", "");
    ItemList inbox = store.getSystemFolder(7).getContents(null);
    Mail first = (Mail) inbox.getItemAt(0), second = (Mail) inbox.getItemAt(1);
    assertTrue(first.canMarkPrivate());
    // markItemPrivate switches the flag: the first call makes the item private.
    inbox.markItemPrivate(first);
    assertTrue(first.isPrivate());
    inbox.setSelection(new Item[] {first, second});
    assertTrue(inbox.canMarkSelectedItemsPrivate());
    inbox.markSelectedItemsPrivate(); // one is not private yet: both become so
    assertTrue(first.isPrivate() && second.isPrivate());
    inbox.markItemPrivate(second); // and back
    assertFalse(second.isPrivate());

    String carol = "carol" + System.nanoTime();
    // Carol logs in once before being added to the proxy access list; the returned store is not
    // used.
    login(carol);
    ProxyAccessList access = store.getProxyAccessList();
    access.add(new Address(null, carol));
    access.get(1).mail.setReadAccess(true);
    // The access granted at index 1 takes effect only after commit.
    access.commit();
    // Logging in as Carol again makes her the current user when the proxy store is opened.
    login(carol);
    DataStore proxy = Engine.getInstance().getProxyDataStore(new ProxyHistoryEntry(new Address(null, store.getUserId())));
    // Only the first item is private at this point, so Carol sees 1 of the 2 items.
    assertEquals(1, proxy.getSystemFolder(7).getContents(null).getSize());
  }

  @Test
  public void nextAndPreviousItemsAreFoundByTheirRows() throws EngineException {
    ItemList inbox = receive("", "", "").getSystemFolder(7).getContents(null);
    // Each of the three rows maps back to its own index.
    for (int row = 0; row < 3; row++)
      assertEquals(row, inbox.indexOf(inbox.getItemAt(row)));
  }

  @Test
  public void moveAndLinkToTheCabinet() throws EngineException {
    DataStore store = receive("", "");
    Folder mailbox = store.getSystemFolder(7);
    ItemList inbox = mailbox.getContents(null);
    Folder cabinet = store.getSystemFolder(12);
    ItemList filed = cabinet.getContents(null);
    TransferItems first = inbox.getTransferItems(new int[] {0});
    // The Cabinet offers both move and link for a Mailbox item; the Mailbox offers nothing for its
    // own item.
    assertEquals(TransferData.ACTION_MOVE_INTO_FOLDER | TransferData.ACTION_LINK_TO_FOLDER, cabinet.getTransferOptions(first));
    assertEquals(0, mailbox.getTransferOptions(first));

    // Moving takes the item out of the Mailbox, giving 1 and 1.
    assertTrue(cabinet.transfer(first, TransferData.ACTION_MOVE_INTO_FOLDER));
    assertEquals(1, inbox.getSize());
    assertEquals(1, filed.getSize());
    Mail second = (Mail) inbox.getItemAt(0);
    // Linking leaves the Mailbox at 1 and brings the Cabinet to 2, and the same item is found in
    // the Cabinet.
    assertTrue(cabinet.transfer(inbox.getTransferItems(new int[] {0}), TransferData.ACTION_LINK_TO_FOLDER));
    assertEquals(1, inbox.getSize());
    assertEquals(2, filed.getSize());
    assertTrue(filed.indexOf(second) >= 0);
    // Marked read through the Cabinet list, the item is read in the Mailbox seen by a new login,
    // so the link and the Mailbox entry are one item.
    filed.markItemRead(second);
    assertTrue(((Mail) login(store.getUserId()).getSystemFolder(7).getContents(null).getItemAt(0)).isRead());

    // Deleting from the Cabinet removes only the link; the Mailbox still holds the item.
    assertTrue(filed.deleteItem(second));
    assertEquals(1, filed.getSize());
    assertEquals(1, inbox.getSize());
  }

  @Test(timeout = 60000)
  public void mailFromAnotherProcessReachesTheOpenMailboxAndTheNotifier() throws Exception {
    String bob = "bob" + System.nanoTime();
    DataStore store = login(bob);
    Folder mailbox = store.getSystemFolder(7);
    ItemList inbox = mailbox.getContents(null);
    final List<NotifyEvent> events = new ArrayList<NotifyEvent>();
    Notify notify = notifier(store);
    notify.addNotifyListener(events::add);
    try {
      // The child sends one mail to Bob from a new sender and must exit with 0.
      assertEquals(0, otherProcess("alice" + System.nanoTime(), bob));
      // Polls every 100 ms, draining the event queue each time, until the open list has an item,
      // the display count is non-zero and two events have arrived. The 60-second test timeout
      // bounds the loop.
      while (inbox.getSize() == 0 || mailbox.getDisplayCount() == 0 || events.size() < 2) {
        Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> { });
      }
      assertEquals(NotifyEvent.EVT_TYPE_NEW_ITEM, events.get(0).getType());
      NotifyItem item = events.get(0).getNotifyItem();
      assertEquals("From afar", item.getSubject());
      assertEquals(NotifyItem.NotifyType.NEW_MAIL, item.getNotifyType());
      // The notifier counts one message and gives back the mail through readItem; after that its
      // list is empty.
      assertEquals(1, notify.getNumMessages());
      assertEquals("From afar", ((Mail) notify.readItem(item)).getSubject());
      assertEquals(0, notify.getList().length);
    } finally {
      // Disposing in finally lets a later notifier call bind a fresh instance.
      notify.dispose();
    }
  }

  @Test
  public void notifyOptionsAreKeptWithTheirDefaults() throws EngineException {
    DataStore store = login("carol" + System.nanoTime());
    Notify notify = notifier(store);
    try {
      // By default, a dialog is shown for low-priority new mail.
      assertTrue(notify.isShowDialogOnNewItem(NotifyItem.NotifyType.NEW_MAIL, NotifyItem.StatusType.LOW_PRIORITY));
      notify.setShowDialogOnNewItem(NotifyItem.NotifyType.NEW_MAIL, NotifyItem.StatusType.LOW_PRIORITY, false);
      notify.setSoundForAlarm("ring.wav");
      notify.setNotifyFolders(new Folder[] {store.getSystemFolder(12)});
    } finally {
      notify.dispose();
    }
    // A new login and a new notifier read back the stored options.
    notify = notifier(login(store.getUserId()));
    try {
      assertFalse(notify.isShowDialogOnNewItem(NotifyItem.NotifyType.NEW_MAIL, NotifyItem.StatusType.LOW_PRIORITY));
      // The three-argument form with true gives true, although the stored option is false.
      assertTrue(notify.isShowDialogOnNewItem(NotifyItem.NotifyType.NEW_MAIL, NotifyItem.StatusType.LOW_PRIORITY, true));
      assertEquals("ring.wav", notify.getSoundForAlarm());
      assertEquals("Cabinet", notify.getNotifyFolders()[0].getName());
      // The stored folder is the Cabinet, while getNotifyFolders(true) gives the Mailbox first.
      assertEquals("Mailbox", notify.getNotifyFolders(true)[0].getName());
    } finally {
      notify.dispose();
    }
  }
}

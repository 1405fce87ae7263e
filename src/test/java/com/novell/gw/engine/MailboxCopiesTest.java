/*
 * Checks three kinds of copy of one user's mailbox: a caching-mode copy, an archive and a backup.
 * Each test logs users in through a scripted login dialog and compares folder contents before and
 * after the copy is made, synced, opened or restored from. The login helper records every engine
 * callback name in calls and answers the login, backup-path and restore-path prompts from this
 * object's fields, so a test must set backup before it writes or opens a backup. The mail helper
 * seeds a recipient's mailbox by logging the sender in online and sending one mail, and
 * System.nanoTime() suffixes give every test its own user ids.
 */
package com.novell.gw.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.message.Mail;

/** Caching mode, archive and backup: copies of a user's mailbox, through the engine wrappers and the engine's stand-in. */
public class MailboxCopiesTest {
  /** The engine callbacks made, by name. */
  private final List<String> calls = new ArrayList<>();
  /** The folder the user gives for a backup and to open one. */
  private String backup;
  /** The mode, caching path and user id that the engine offered the last login dialog. */
  private Object[] offered;

  /** Logs in as the login dialog would, in a mode (with a caching path in caching mode). */
  private DataStore login(final String userId, final int mode, final String cache) throws EngineException {
    // Each callback name is recorded before it is answered, so a test can later check which
    // prompts and notices the engine raised, such as syncStarted or restartApp.
    return EngineLoginTest.login(userId, (p, m, a) -> {
      calls.add(m.getName());
      if (m.getName().equals("getLoginInfo")) {
        // The snapshot is taken before the user id and caching path are overwritten, so it holds
        // what the dialog was prefilled with: a[1] is the mode it offered, and the parameters
        // still carry the previous login's path and id.
        offered = new Object[] {a[1], ((LoginParameters) a[0]).getPathToCache(), ((LoginParameters) a[0]).getUserId()};
        ((LoginParameters) a[0]).setUserId(userId);
        ((LoginParameters) a[0]).setPathToCache(cache);
        // The returned mode is the user's choice; in online logins cache is null and is written
        // into the parameters as is.
        return mode;
      }
      // The backup field is read when the prompt comes, not when login is called, so setting it
      // after logging in still takes effect for performBackupOnDB.
      if (m.getName().equals("getBackupToPath"))
        return new BackupToInfo(backup, false);
      if (m.getName().equals("getRestoreFromPath")) {
        // Restoring reads the same backup field, so a backup written and then opened in one test
        // points at one folder.
        RestoreFromInfo r = new RestoreFromInfo();
        r.sRestoreFromPath = backup;
        return r;
      }
      // Every other callback, sync and progress notices included, is only recorded and answered
      // with null.
      return null;
    });
  }

  private DataStore mail(String from, String to) throws EngineException {
    // The sender always logs in online, so the mail goes out at once rather than into a local
    // copy.
    DataStore store = login(from, Engine.MODE_ONLINE, null);
    Mail mail = new Mail(store);
    mail.setSubject("To " + to);
    DistributionList list = new DistributionList();
    list.addRecipient(new Recipient(new Address(null, to)));
    mail.setDistributionList(list);
    mail.send(store.getGroupWiseAccount(), null);
    return store;
  }

  @Test
  public void aCachingMailboxIsBroughtInStepBySyncAndTheModeSwitches() throws Exception {
    String carol = "carol" + System.nanoTime(), alice = "alice" + System.nanoTime();
    File cache = Files.createTempDirectory("cache").toFile();
    // carol logs in online before any mail is sent to her, as the recipient does in every test
    // here.
    login(carol, Engine.MODE_ONLINE, null);
    mail(alice, carol);
    // This second login takes a caching copy into the temp folder; it already holds alice's first
    // mail, so the held inbox list starts at 1.
    DataStore cached = login(carol, Engine.MODE_CACHING, cache.getPath());
    assertTrue(cached.isCaching() && !cached.isOnline());
    ItemList inbox = cached.getSystemFolder(7).getContents(null);
    assertEquals(1, inbox.getSize());
    // A second mail reaches the server after the copy was taken.
    mail(alice, carol);
    // offered was last set by alice's online login inside mail(), yet it holds carol's caching
    // mode, path and id, so the dialog is prefilled from the login before it, not from the user
    // now logging in.
    assertArrayEquals(new Object[] {Engine.MODE_CACHING, cache.getPath(), carol}, offered); // kept for the next start too
    // The caching copy still shows 1 item; only the sync below brings the second mail into the
    // held list, which then reads 2.
    assertEquals(1, inbox.getSize());
    cached.sync();
    assertEquals(2, inbox.getSize());
    assertTrue(calls.contains("syncStarted") && calls.contains("syncFinished"));
    ((Mail) inbox.getItemAt(0)).delete();
    // The deletion made in the caching copy has not gone up yet, so an online login still sees
    // both mails in folder 7.
    assertEquals(2, login(carol, Engine.MODE_ONLINE, null).getSystemFolder(7).getContents(null).getSize());

    Engine engine = Engine.getInstance();
    ((Mail) login(carol, Engine.MODE_CACHING, cache.getPath()).getSystemFolder(7).getContents(null).getItemAt(0)).delete();
    // After a further caching login and a second deletion, switching into the mode already in use
    // is refused while switching to online is allowed.
    assertFalse(engine.canSwitchMode(Engine.MODE_CACHING));
    assertTrue(engine.canSwitchMode(Engine.MODE_ONLINE));
    // switchMode returns the mode switched to and asks the client to restart, which the restartApp
    // callback shows.
    assertEquals(Engine.MODE_ONLINE, engine.switchMode(Engine.MODE_ONLINE));
    assertTrue(calls.contains("restartApp"));
    DataStore online = engine.relogin();
    assertTrue(online.isOnline());
    assertEquals(0, online.getSystemFolder(7).getContents(null).getSize()); // what the copy held went up at the switch
    // Both deletions made in caching mode, the first one and the one made just before the switch,
    // arrive in system folder 9, which therefore holds 2.
    assertEquals(2, online.getSystemFolder(9).getContents(null).getSize());
  }

  @Test
  public void archivedMailsAreSeenInTheArchive() throws Exception {
    String alice = "alice" + System.nanoTime();
    login(alice, Engine.MODE_ONLINE, null);
    mail("bob" + System.nanoTime(), alice);
    mail("bob" + System.nanoTime(), alice);
    DataStore store = login(alice, Engine.MODE_ONLINE, null);
    // A fresh temp folder as archive path means the archive holds only the two mails archived
    // here.
    store.getSettings().setArchivePath(Files.createTempDirectory("archive").toFile());
    ItemList inbox = store.getSystemFolder(7).getContents(null);
    // Both mails are taken into an array first, because archiving removes each one from the live
    // inbox list, and index 1 would be gone after the first archive.
    for (Mail m : new Mail[] {(Mail) inbox.getItemAt(0), (Mail) inbox.getItemAt(1)}) {
      assertTrue(m.canArchive());
      m.archive();
    }
    assertEquals(0, inbox.getSize());
    // The archive opens as a DataStore of its own, with the same system folder numbers as the
    // mailbox.
    DataStore archive = store.openArchiveDB(true);
    assertTrue(archive.isArchiveDB());
    // Both mails share the subject "To " plus alice's id, so reading index 1 proves that the
    // second one is in the archive too.
    assertEquals("To " + alice, ((Mail) archive.getSystemFolder(7).getContents(null).getItemAt(1)).getSubject());
  }

  @Test
  public void anItemShownBeforeANewLoginIsArchivedAfterIt() throws Exception {
    String alice = "alice" + System.nanoTime();
    login(alice, Engine.MODE_ONLINE, null);
    mail("bob" + System.nanoTime(), alice);
    // An earlier online login reads and shows the first inbox item and is then left behind; the
    // next login must still be able to archive that same mail.
    login(alice, Engine.MODE_ONLINE, null).getSystemFolder(7).getContents(null).getItemAt(0);
    DataStore store = login(alice, Engine.MODE_ONLINE, null);
    store.getSettings().setArchivePath(Files.createTempDirectory("archive").toFile());
    ItemList inbox = store.getSystemFolder(7).getContents(null);
    ((Mail) inbox.getItemAt(0)).archive();
    assertEquals(0, inbox.getSize());
  }

  @Test
  public void aBackupIsWrittenAndOpened() throws Exception {
    String alice = "alice" + System.nanoTime();
    login(alice, Engine.MODE_ONLINE, null);
    mail("bob" + System.nanoTime(), alice);
    // The backup folder is set after the mail is sent and before the login whose prompts will read
    // it.
    backup = Files.createTempDirectory("backup").toFile().getPath();
    DataStore store = login(alice, Engine.MODE_ONLINE, null);
    // Writing the backup must succeed and report progress through the updateBackupProgress
    // callback at least once.
    assertTrue(store.performBackupOnDB(true, false));
    assertTrue(calls.contains("updateBackupProgress"));
    ((Mail) store.getSystemFolder(7).getContents(null).getItemAt(0)).deleteAndEmpty();
    DataStore opened = store.openBackupDB();
    assertTrue(opened.isBackupDB());
    assertEquals(1, opened.getSystemFolder(7).getContents(null).getSize());
  }

  @Test
  public void anItemOfAnOpenedBackupIsRestoredIntoTheMailbox() throws Exception {
    String alice = "alice" + System.nanoTime();
    login(alice, Engine.MODE_ONLINE, null);
    mail("bob" + System.nanoTime(), alice);
    backup = Files.createTempDirectory("backup").toFile().getPath();
    DataStore store = login(alice, Engine.MODE_ONLINE, null);
    store.performBackupOnDB(true, false);
    ItemList inbox = store.getSystemFolder(7).getContents(null);
    // An item of the live mailbox cannot be restored; only items read from an opened backup can,
    // as the check on opened shows.
    assertFalse(inbox.canRestoreItem(inbox.getItemAt(0)));
    ((Mail) inbox.getItemAt(0)).deleteAndEmpty();
    ItemList opened = store.openBackupDB().getSystemFolder(7).getContents(null);
    assertTrue(opened.canRestoreItem(opened.getItemAt(0)));
    assertTrue(((Mail) opened.getItemAt(0)).restore());
    // The inbox list taken before the backup was opened now shows the restored mail at index 0.
    assertEquals("To " + alice, ((Mail) inbox.getItemAt(0)).getSubject());
    // Restoring copies the item back and leaves it in the backup, which still lists 1.
    assertEquals(1, opened.getSize());
  }
}

/*
 * Tests folders a user makes: creation, keeping across logins, rename with display settings,
 * moves, counts, deletion into the Trash, order among siblings, and sharing folders and address
 * books with users who accept or reject the notices. Each test logs in fresh users with nanoTime
 * suffixes and proves that something is kept by logging the same user in again and finding folders
 * by name with sub(). mail() finds the recipient through the sender's address book and sends one
 * mail, which gives tests an item to move. One test builds the folder Properties sharing tab on a
 * throwaway Swing frame to check whether it has anything to save.
 */
package com.novell.gw.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

import org.junit.Test;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineLoginTest;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.TransferData;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.dialogs.folderproperties.FPSharingPane;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.message.Mail;
import com.novell.gw.message.SharedFolderNotification;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.MVCControllerAdapter;
import com.syreren.mvc.MVCView;

/** Folders a user makes, through the engine's stand-in. */
public class FolderTest {
  /**
   * Searches only the direct children, by exact name; null when none matches, which one sharing
   * test asserts.
   */
  private static Folder sub(Folder parent, String name) {
    for (Folder f : parent.getSubFolders())
      if (f.getName().equals(name))
        return f;
    return null;
  }

  private static void mail(DataStore from, String to) throws EngineException {
    Mail mail = new Mail(from);
    mail.setSubject("Hello");
    DistributionList list = new DistributionList();
    // The recipient is looked up by email in the sender's address book rather than built from a
    // bare address.
    list.addRecipient(new Recipient(from.getAddressBookManager().findContactByEmail(to)));
    mail.setDistributionList(list);
    mail.send(from.getGroupWiseAccount(), null);
  }

  @Test
  public void madeFoldersAreKeptAndReadBackAtLogin() throws EngineException {
    String user = "user" + System.nanoTime();
    DataStore ds = EngineLoginTest.login(user);
    Folder mailbox = ds.getSystemFolder(Folder.FOLDER_TYPE_UNIVERSAL);
    // The arguments are name, description, parent and position; position 0 puts Projects first
    // under the mailbox.
    Folder projects = ds.createFolder("Projects", "work", mailbox, 0);
    ds.createFolder("Old", "", projects, 0);
    assertEquals(projects, mailbox.getSubFolders()[0]);
    assertEquals("Projects", projects.getDisplaySettings().getPanelSettings(0).getPanelName()); // the band over its list
    // A contacts folder is made through its own call and is read back below as a ContactsFolder
    // with an address book.
    ds.createContactsFolder("Clients", ds.getSystemFolder(Folder.FOLDER_TYPE_CONTACTS));

    DataStore again = EngineLoginTest.login(user);
    Folder folder = sub(again.getSystemFolder(Folder.FOLDER_TYPE_UNIVERSAL), "Projects");
    assertEquals("work", folder.getDescription());
    // Full paths read user id, then Mailbox, then each folder name down, joined by slashes.
    assertEquals(user + "/Mailbox/Projects/Old", sub(folder, "Old").getFullPath());
    ContactsFolder clients = (ContactsFolder) sub(again.getSystemFolder(Folder.FOLDER_TYPE_CONTACTS), "Clients");
    assertEquals("Clients", clients.getAddressBook(again.getAddressBookManager()).getName());
    clients.getAddressBook(again.getAddressBookManager()).setName("Customers"); // the client renames a contacts folder so
    // After a new login the contacts folder is found under its new name, so renaming the address
    // book renamed the folder.
    assertTrue(sub(EngineLoginTest.login(user).getSystemFolder(Folder.FOLDER_TYPE_CONTACTS), "Customers") != null);
  }

  @Test
  public void aFolderIsRenamedMovedCountedAndDeletedIntoTheTrash() throws Exception {
    String user = "user" + System.nanoTime();
    DataStore ds = EngineLoginTest.login(user);
    mail(ds, user);
    Folder cabinet = ds.getSystemFolder(Folder.FOLDER_TYPE_CABINET);
    Folder work = ds.createFolder("Work", "", cabinet, 0);
    Folder old = ds.createFolder("Old", "", cabinet, 1);
    ItemList inbox = ds.getSystemFolder(Folder.FOLDER_TYPE_UNIVERSAL).getContents(null);
    // The single mail is moved from the inbox into Old.
    assertTrue(old.transfer(inbox.getTransferItems(new int[] {0}), TransferData.ACTION_MOVE_INTO_FOLDER));
    // old.getTransferItems() stands for the folder itself: afterwards Old is a child folder of
    // Work and still holds its mail.
    assertTrue(work.transfer(old.getTransferItems(), TransferData.ACTION_MOVE_INTO_FOLDER)); // dropped on it
    final List<String> heard = new ArrayList<>(); // the list header hears of the new name
    // The listener records the folder's name when it is called, so it proves the notice comes
    // after the rename.
    work.addFolderListener(e -> heard.add(work.getName()));
    assertTrue(work.setName("Projects"));
    // An empty task run with invokeAndWait lets any listener call queued on the Swing thread
    // finish before the check.
    javax.swing.SwingUtilities.invokeAndWait(() -> { });
    assertTrue(heard.contains("Projects"));
    assertEquals("Projects", work.getDisplaySettings().getPanelSettings(0).getPanelName());
    assertEquals(1, old.getCountOfContents().getReceivedCount());
    assertEquals(1, work.getCountOfContents().getChildFoldersCount());
    assertEquals(user, old.getOwnerName());

    // Deleting Old puts one entry in the Trash, and a new login finds Projects with no child
    // folders.
    assertTrue(old.delete(ds));
    assertEquals(1, ds.getSystemFolder(Folder.FOLDER_TYPE_TRASH).getContents(null).getSize());
    Folder again = sub(EngineLoginTest.login(user).getSystemFolder(Folder.FOLDER_TYPE_CABINET), "Projects");
    assertEquals(0, again.getSubFolders().length);
    // The Trash cannot be renamed.
    assertTrue(!ds.getSystemFolder(Folder.FOLDER_TYPE_TRASH).canRename());
  }

  @Test
  public void aRenamedFolderHasItsOwnDisplaySettingsUnderTheNewNameAlsoAfterALogin() throws EngineException {
    String user = "user" + System.nanoTime();
    DataStore ds = EngineLoginTest.login(user);
    Folder kiln = ds.createFolder("Kiln lg", "", ds.getSystemFolder(Folder.FOLDER_TYPE_CABINET), 0);
    ds.writeMemoryCachedData(); // the client exits: the folder's settings are kept
    assertTrue(kiln.setName("Kiln log"));
    assertEquals("Kiln log", kiln.getDisplaySettings().getName()); // as the Display tab lists it
    // A new login reads the settings back under the new name, not under Kiln lg.
    assertEquals("Kiln log", sub(EngineLoginTest.login(user).getSystemFolder(Folder.FOLDER_TYPE_CABINET), "Kiln log").getDisplaySettings().getName());
  }

  @Test
  public void aNewFolderPlacedAfterASiblingIsKeptAfterIt() throws EngineException {
    String user = "user" + System.nanoTime();
    DataStore ds = EngineLoginTest.login(user);
    Folder cabinet = ds.getSystemFolder(Folder.FOLDER_TYPE_CABINET);
    for (String name : new String[] {"A", "B", "C"})
      ds.createFolder(name, "", cabinet, Integer.MAX_VALUE);
    // One past B's sequence number puts New between B and C, and the order survives a new login.
    ds.createFolder("New", "", cabinet, sub(cabinet, "B").getSequenceNumber() + 1); // as the New Folder wizard places it after B
    List<String> names = new ArrayList<>();
    for (Folder f : EngineLoginTest.login(user).getSystemFolder(Folder.FOLDER_TYPE_CABINET).getSubFolders())
      names.add(f.getName());
    assertEquals(java.util.Arrays.asList("A", "B", "New", "C"), names);
  }

  /** Creates the folder "Team" in the given folder, shared with bob with the given rights. */
  private static Folder shareTeam(DataStore ds, Folder parent, String bob, FolderAccessRights rights) throws EngineException {
    // The share list holds one entry: bob's contact from alice's address book with the given
    // rights.
    FolderSharedList list = new FolderSharedList();
    list.add(new FolderSharedEntry(ds.getAddressBookManager().findContactByEmail(bob), rights));
    return ds.createSharedFolder("Team", "", parent, 0, list);
  }

  @Test
  public void aSharedFolderReachesTheUserWhoAcceptsIt() throws EngineException {
    String bob = "bob" + System.nanoTime(), alice = "alice" + System.nanoTime();
    DataStore bobs = EngineLoginTest.login(bob);
    DataStore ds = EngineLoginTest.login(alice);
    Folder cabinet = ds.getSystemFolder(Folder.FOLDER_TYPE_CABINET);
    try {
      ds.createSharedFolder("Team", "", cabinet, 0, new FolderSharedList());
      // AssertionError is an Error, not an Exception, so it escapes the catch below and fails the
      // test if no refusal was thrown.
      throw new AssertionError("an empty share list is refused");
    } catch (Exception e) {
      // The refusal must come as an EngineException with error code 53331; any other exception
      // fails the cast.
      assertEquals(53331, ((EngineException) e).getErrorCode());
    }
    // Neither right is given at first; the add right is then set on its own.
    FolderAccessRights rights = new FolderAccessRights(false, false);
    rights.setAddAccess(true);
    Folder team = shareTeam(ds, cabinet, bob, rights);
    assertTrue(team.isSharedFolder());
    assertTrue(team.getSharedList().get(0).getAccessRights().hasAddAccess());

    SharedFolderNotification note = (SharedFolderNotification) bobs.getSystemFolder(7).getContents(null).getItemAt(0);
    // The notice reports read and add access but not edit, matching the rights given plus read.
    assertTrue(note.isReadAccess() && note.isAddAccess() && !note.isEditAccess());
    // bob accepts under his own name, as the first folder in his cabinet; the folder still belongs
    // to alice.
    Folder accepted = note.accept("Alice's team", bobs.getSystemFolder(Folder.FOLDER_TYPE_CABINET), 0);
    assertEquals(alice, accepted.getOwnerName());
    assertTrue(note.isRead()); // the notice is answered
    Folder seen = sub(EngineLoginTest.login(bob).getSystemFolder(Folder.FOLDER_TYPE_CABINET), "Alice's team");
    // A folder shared with bob cannot be shared again by him.
    assertTrue(seen.isSharedFolder() && !seen.canShare());
    // No folder is left under the sharer's name Team in bob's cabinet.
    assertNull(sub(EngineLoginTest.login(bob).getSystemFolder(Folder.FOLDER_TYPE_CABINET), "Team"));
    mail(ds, alice);
    // alice moves her mail into the shared folder, where bob then sees it.
    assertTrue(team.transfer(ds.getSystemFolder(Folder.FOLDER_TYPE_UNIVERSAL).getContents(null).getTransferItems(new int[] {0}),
        TransferData.ACTION_MOVE_INTO_FOLDER));
    assertTrue(!((Mail) seen.getContents(null).getItemAt(0)).canDelete()); // bob was not given the delete right
    TransferItems out = seen.getContents(null).getTransferItems(new int[] {0}); // nor may he move it out: only link it
    // Dragging it to the cabinet offers only a link, and a move is refused.
    assertEquals(TransferData.ACTION_LINK_TO_FOLDER, seen.getParent().getTransferOptions(out));
    assertTrue(!seen.getParent().transfer(out, TransferData.ACTION_MOVE_INTO_FOLDER));
  }

  @Test
  public void aFolderSharedWithTheEditRightGivesEditAndNotAdd() throws EngineException {
    String bob = "bob" + System.nanoTime();
    DataStore bobs = EngineLoginTest.login(bob);
    DataStore ds = EngineLoginTest.login("alice" + System.nanoTime());
    // Rights built with true, false yield a notice with edit access but not add access.
    shareTeam(ds, ds.getSystemFolder(Folder.FOLDER_TYPE_CABINET), bob, new FolderAccessRights(true, false));
    SharedFolderNotification note = (SharedFolderNotification) bobs.getSystemFolder(7).getContents(null).getItemAt(0);
    assertTrue(note.isEditAccess() && !note.isAddAccess());
  }

  @Test
  public void theSharingTabOfAFolderThatIsNotSharedHasNothingToSave() throws Exception {
    // loginClient returns the user key under which the client command manager keeps that user's
    // data store.
    String user = EngineLoginTest.loginClient("alice" + System.nanoTime());
    IDataStore store = GWCommandManager.getInstance(user).getCurrentDataStore();
    IFolder projects = store.createFolder("Projects", "", store.getSystemFolder(FolderType.CABINET), 0);
    ApplicationFrame<ApplicationFrameActionList, Object> frame = new ApplicationFrame<ApplicationFrameActionList, Object>("Mailbox", "list", user) { };
    frame.setController(new ApplicationFrameActionList<MVCView>(frame, new MVCControllerAdapter() { }) { });
    // The tab is built for a folder that was never shared, on a dialog owned by the frame made
    // above.
    FPSharingPane tab = new FPSharingPane(new JDialog(frame), frame.getController(), GWCommandManager.getInstance(user).getGWFolder(projects));
    assertFalse(tab.isChangedProperties()); // OK in its Properties leaves the folder alone
    // The frame is disposed through the application so it does not stay open for later tests.
    Application.disposeFrame(frame);
  }

  @Test
  public void theShareListsOfABookAndAFolderTellEachUsersAnswer() throws EngineException {
    String bob = "bob" + System.nanoTime(), carol = "carol" + System.nanoTime();
    DataStore bobs = EngineLoginTest.login(bob), carols = EngineLoginTest.login(carol);
    DataStore ds = EngineLoginTest.login("alice" + System.nanoTime());
    com.novell.gw.ab.AddressBookManager manager = ds.getAddressBookManager();
    com.novell.gw.ab.PersonalAddressBook book = manager.createAddressBook("Shared");
    com.novell.gw.ab.AddressBookSharedList books = new com.novell.gw.ab.AddressBookSharedList();
    FolderSharedList folders = new FolderSharedList();
    // Both bob and carol are added to the book's share list and the folder's, with the same rights
    // each.
    for (String user : new String[] {bob, carol}) {
      books.add(new com.novell.gw.ab.AddressBookSharedEntry(manager.findContactByEmail(user), new com.novell.gw.ab.AddressBookAccessRights(true)));
      folders.add(new FolderSharedEntry(manager.findContactByEmail(user), new FolderAccessRights(true, false)));
    }
    book.setSharedList(books);
    Folder team = ds.createSharedFolder("Team", "", ds.getSystemFolder(Folder.FOLDER_TYPE_CABINET), 0, folders);
    // bob's book notice came first at index 0 and the folder notice second; he accepts both, while
    // carol rejects the book and leaves the folder notice unanswered.
    ItemList inbox = bobs.getSystemFolder(7).getContents(null);
    ((com.novell.gw.message.SharedAddressBookNotification) inbox.getItemAt(0)).accept(bobs.getAddressBookManager());
    ((SharedFolderNotification) inbox.getItemAt(1)).accept("Team", bobs.getSystemFolder(Folder.FOLDER_TYPE_CABINET), 0);
    ((com.novell.gw.message.SharedAddressBookNotification) carols.getSystemFolder(7).getContents(null).getItemAt(0))
        .reject(carols.getAddressBookManager());

    // Statuses are keyed by kind and user name, so the checks do not depend on the order of
    // entries in the share lists.
    java.util.Map<String, String> status = new java.util.HashMap<>();
    for (int i = 0; i < 2; i++) {
      status.put("book " + book.getSharedList().get(i).getName(), book.getSharedList().get(i).getStatus());
      status.put("folder " + team.getSharedList().get(i).getName(), team.getSharedList().get(i).getStatus());
    }
    assertEquals("accepted", status.get("book " + bob));
    assertEquals("rejected", status.get("book " + carol));
    assertEquals("accepted", status.get("folder " + bob));
    assertEquals("proposed", status.get("folder " + carol)); // carol has not answered
  }
}

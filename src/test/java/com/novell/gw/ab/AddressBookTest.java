/*
 * Each test logs in users whose names end in System.nanoTime(), so names differ between runs, and
 * drives the address book manager of one of them. Saved state is checked by logging in again and
 * reading it through a fresh manager. List contents are compared as display names through names.
 * Mail and share notices are read from the recipient's system folder 7, and assertRefused expects
 * a change to be rejected with the access-rights error code.
 */
package com.novell.gw.ab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.novell.gw.engine.EngineLoginTest.login;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ItemList;

/** The address books of a user of the post office, through the engine's stand-in. */
public class AddressBookTest {
  /**
   * Every item must be a Contact; any other item type throws ClassCastException.
   */
  static List<String> names(ItemList list) {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getSize(); i++)
      names.add(((Contact) list.getItemAt(i)).getDisplayName());
    return names;
  }

  @Test
  public void theSystemBookListsTheUsersOfThePostOffice() throws EngineException {
    String bob = "bob" + System.nanoTime(), alice = "alice" + System.nanoTime();
    // Bob logs in before alice's system book is read, and the assertion below expects to find him
    // there.
    login(bob);
    AddressBookManager manager = login(alice).getAddressBookManager();
    SystemAddressBook book = manager.getSystemAddressBook();
    assertTrue(book.isReadOnly());
    assertEquals("Name", AddressBookManager.getPropertyLabel(AbConst.PROP_DISPLAY_NAME));
    AddressBookItemListFilter filter = new AddressBookItemListFilter(true);
    filter.setContactType(AddressBookItemListFilter.CONTACT_TYPE_PERSON);
    ItemList persons = book.getContents(filter);
    List<String> users = names(persons);
    assertTrue(users.contains(alice) && users.contains(bob));
    // Searching with bob's name in upper case must land on the same index that names gives, so the
    // search ignores case.
    assertEquals(users.indexOf(bob), persons.indexOf(bob.toUpperCase(), 0)); // "Look for"
    filter.setContactType(AddressBookItemListFilter.CONTACT_TYPE_GROUP);
    assertEquals(0, book.getContents(filter).getSize());

    // Bob's name without its last two characters is a prefix that must match exactly one contact.
    assertEquals(1, names(manager.findContactsByName(bob.substring(0, bob.length() - 2))).size());
    // Lookup by email works with the bare user name.
    UserContact found = (UserContact) manager.findContactByEmail(bob);
    assertEquals(bob, found.getUserName());
    assertEquals(Addressable.TYPE_USER, found.getAddressableType());
    assertEquals(bob, manager.findContactByName(bob.substring(0, bob.length() - 2)).getEmailAddress());
    // An unknown address gives null rather than an exception.
    assertNull(manager.findContactByEmail("nobody" + System.nanoTime()));
  }

  @Test
  public void aBookKeepsItsContactsAndGroupsAndAGroupIsMailedToItsMembers() throws EngineException {
    String bob = "bob" + System.nanoTime(), alice = "alice" + System.nanoTime();
    // Bob's store is kept so his mailbox can be read at the end.
    DataStore bobs = login(bob);
    DataStore store = login(alice);
    AddressBookManager manager = store.getAddressBookManager();
    assertTrue(manager.getFrequentContactsBook().isFrequentContacts());
    PersonalAddressBook book = manager.createAddressBook("Friends");
    UserContact builder = (UserContact) book.createContact(Contact.TYPE_USER);
    builder.setFirstName("Bob");
    builder.setLastName("Builder");
    builder.setEmailAddress(bob);
    builder.save();
    Contact carol = book.createContact(Contact.TYPE_USER);
    carol.setDisplayName("Carol");
    carol.setEmailAddress(alice);
    carol.save();
    GroupContact team = (GroupContact) book.createContact(Contact.TYPE_GROUP);
    team.setDisplayName("Team");
    team.save();
    // Members are added after the group has been saved.
    team.addMember(builder);
    team.addMember(carol);
    ResourceContact room = (ResourceContact) book.createContact(Contact.TYPE_RESOURCE);
    room.setDisplayName("Room");
    // The owner is the contact that the manager finds for bob's address.
    room.setOwner((UserContact) manager.findContactByEmail(bob));
    room.save();

    // Logging in again reads the books back. The first and last name show as "Bob Builder", and
    // contents come back ordered by name, not in the creation order Bob, Carol, Team, Room.
    manager = login(alice).getAddressBookManager();
    PersonalAddressBook again = null;
    // If several books are named Friends, the last one found is kept.
    for (PersonalAddressBook b : manager.getPersonalAddressBooks())
      if (b.getName().equals("Friends"))
        again = b;
    assertEquals(java.util.Arrays.asList("Bob Builder", "Carol", "Room", "Team"), names(again.getContents()));
    assertEquals(bob, ((ResourceContact) manager.findContactByName("Room")).getOwner().getUserName());
    GroupContact found = (GroupContact) manager.findContactByName("Team");
    assertEquals(java.util.Arrays.asList("Bob Builder", "Carol"), names(found.getMembers()));

    com.novell.gw.message.Mail mail = new com.novell.gw.message.Mail(store);
    mail.setSubject("To the team");
    DistributionList to = new DistributionList();
    // The recipient is the group, and the assertion on bob's folder expects the mail to reach its
    // members.
    to.addRecipient(new Recipient(found));
    mail.setDistributionList(to);
    mail.send(store.getGroupWiseAccount(), null);
    ItemList inbox = bobs.getSystemFolder(7).getContents(null);
    assertEquals("To the team", ((com.novell.gw.message.Mail) inbox.getItemAt(0)).getSubject());
  }

  @Test
  public void aDateOfAContactIsKeptAsGiven() throws EngineException {
    Contact contact = login("dates" + System.nanoTime()).getAddressBookManager().createAddressBook("Dates").createContact(Contact.TYPE_USER);
    // The time of day is part of the value and must come back unchanged.
    Date date = new GregorianCalendar(2026, Calendar.MAY, 17, 9, 30).getTime();
    assertTrue(contact.setDateValue(AbConst.PROP_BIRTHDAY, date));
    assertEquals(date, contact.getDateValue(AbConst.PROP_BIRTHDAY));
  }

  @Test
  public void aSharedBookIsSeenByTheUserWhoAcceptsIt() throws EngineException {
    String bob = "bob" + System.nanoTime(), alice = "alice" + System.nanoTime();
    DataStore bobs = login(bob);
    AddressBookManager manager = login(alice).getAddressBookManager();
    PersonalAddressBook book = manager.createAddressBook("Shared");
    Contact carol = book.createContact(Contact.TYPE_USER);
    carol.setDisplayName("Carol");
    carol.save();
    // A book that has not been shared has no shared list.
    assertNull(book.getSharedList());
    AddressBookSharedList list = new AddressBookSharedList();
    // Rights built with true give the sharee a writable book, as checked below.
    list.add(new AddressBookSharedEntry(manager.findContactByEmail(bob), new AddressBookAccessRights(true)));
    assertTrue(book.setSharedList(list));
    assertTrue(book.isSharedByMe());

    // The share notice is the first item in bob's system folder 7.
    com.novell.gw.message.SharedAddressBookNotification note =
        (com.novell.gw.message.SharedAddressBookNotification) bobs.getSystemFolder(7).getContents(null).getItemAt(0);
    assertEquals("Shared", note.getAddressBookName());
    assertTrue(note.isAllAccess());
    note.accept(bobs.getAddressBookManager());
    assertTrue(note.isRead()); // the notice is answered
    // The accepted book is the last of bob's books.
    PersonalAddressBook[] books = login(bob).getAddressBookManager().getPersonalAddressBooks();
    PersonalAddressBook seen = books[books.length - 1];
    assertEquals("Shared", seen.getName());
    assertTrue(seen.isSharedToMe() && !seen.isReadOnly());
    assertEquals(java.util.Arrays.asList("Carol"), names(seen.getContents()));
    manager.deleteAddressBook(book);
    // Deleting the owner's book removes it from bob's books, leaving one fewer.
    assertEquals(books.length - 1, login(bob).getAddressBookManager().getPersonalAddressBooks().length);
  }

  @Test
  public void theEntriesOfABookSharedReadOnlyCannotBeChangedByTheSharee() throws EngineException {
    String bob = "bob" + System.nanoTime(), alice = "alice" + System.nanoTime();
    DataStore bobs = login(bob);
    AddressBookManager manager = login(alice).getAddressBookManager();
    PersonalAddressBook book = manager.createAddressBook("Read");
    Contact carol = book.createContact(Contact.TYPE_USER);
    carol.setDisplayName("Carol");
    carol.save();
    GroupContact team = (GroupContact) book.createContact(Contact.TYPE_GROUP);
    team.setDisplayName("Team");
    team.save();
    team.addMember(carol);
    AddressBookSharedList list = new AddressBookSharedList();
    // Rights built with false make the shared entries read-only to bob.
    list.add(new AddressBookSharedEntry(manager.findContactByEmail(bob), new AddressBookAccessRights(false)));
    book.setSharedList(list);
    ((com.novell.gw.message.SharedAddressBookNotification) bobs.getSystemFolder(7).getContents(null).getItemAt(0))
        .accept(bobs.getAddressBookManager());

    PersonalAddressBook[] books = login(bob).getAddressBookManager().getPersonalAddressBooks();
    PersonalAddressBook seen = books[books.length - 1];
    Contact entry = (Contact) seen.getContents().getItemAt(0);
    assertTrue(entry.isReadOnly());
    // Saving, deleting and removing a member must each be rejected with the access-rights code,
    // and the contents stay as they were.
    assertRefused(entry::save);
    assertRefused(() -> seen.deleteContact(entry));
    GroupContact group = (GroupContact) seen.getContents().getItemAt(1);
    assertRefused(() -> group.removeMember(entry));
    assertEquals(java.util.Arrays.asList("Carol", "Team"), names(seen.getContents()));
    assertEquals(java.util.Arrays.asList("Carol"), names(group.getMembers()));
    // After the owner logs in again, her entry in the same book is writable.
    login(alice);
    assertTrue(!((Contact) book.getContents().getItemAt(0)).isReadOnly()); // to its owner
  }

  private interface Change {
    void run() throws EngineException;
  }

  /**
   * Passes only on an EngineException with the access-rights code. Another code fails the
   * assertEquals, no exception throws AssertionError, and unchecked exceptions pass through.
   */
  private static void assertRefused(Change change) {
    try {
      change.run();
    } catch (EngineException e) {
      assertEquals(EngineException.ERR_WPF_FAIL_ACCESS_RIGHTS, e.getErrorCode());
      return;
    }
    throw new AssertionError("the change is refused");
  }

  @Test
  public void anOrganizationsAndAResourcesPhoneShowInTheOfficePhoneColumn() throws EngineException {
    PersonalAddressBook book = login("alice" + System.nanoTime()).getAddressBookManager().createAddressBook("Places");
    OrganizationContact acme = (OrganizationContact) book.createContact(Contact.TYPE_ORGANIZATION);
    acme.setDisplayName("Acme");
    acme.setPhone("555-1234");
    acme.save();
    ResourceContact room = (ResourceContact) book.createContact(Contact.TYPE_RESOURCE);
    room.setDisplayName("Room");
    room.setPhone("555-4321");
    room.save();
    ItemList contents = book.getContents();
    // An organization's phone and a resource's phone both read back under the office-phone
    // property; item 0 is the organization and item 1 is the room.
    assertEquals("555-1234", ((Contact) contents.getItemAt(0)).getStringValue(AbConst.PROP_PHONE_OFFICE));
    assertEquals("555-4321", ((Contact) contents.getItemAt(1)).getStringValue(AbConst.PROP_PHONE_OFFICE));
    assertEquals("555-1234", ((OrganizationContact) contents.getItemAt(0)).getPhone());
  }
}

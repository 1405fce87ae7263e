/*
 * Stand-in for the client engine's PersonalAddressBook natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a personal book's name, comments and share list are kept in its owner's
 * list of books, its contacts in its directory (see AddressBook, Contact). Sharing a book sends each
 * user on the share list a notification, which the user accepts to have the book (see
 * SharedAddressBookNotification).
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.novell.gw.engine.EngineException;

import standin.jni.Dispatcher;

public final class PersonalAddressBook {
  private PersonalAddressBook() {
  }

  public static int registerForEvents(Object self, int book) {
    Dispatcher.listen("book:" + AddressBook.dir(book), book, self);
    return Dispatcher.newHandle();
  }

  /** A new contact of the book (user 0, group 1, resource 2, organization 3); its save stores it. */
  public static int createContact(Object self, int book, int type) {
    return Contact.create(AddressBook.dir(book), type);
  }

  /** A copy of a contact (of any book) in this book, stored at once. */
  public static int copyContact(Object self, int book, int contact, int refresh) throws EngineException {
    int copy = Contact.create(AddressBook.dir(book), 0);
    Dispatcher.props(copy).putAll(Items.fields(contact));
    Contact.save(null, copy, 0);
    return copy;
  }

  /** Deletes a contact of the book; refused in a read-only book (see AddressBook.isReadOnly). */
  public static void deleteContact(Object self, int book, int contact) throws EngineException {
    if (AddressBook.isReadOnly(null, book))
      throw new EngineException(EngineException.ERR_WPF_FAIL_ACCESS_RIGHTS);
    File dir = Contact.dir(contact);
    Items.delete(contact);
    Contact.entryEvent(dir, 5, contact); // ENTRY_DELETED
  }

  private static void put(int book, String key, Object value) {
    String owner = AddressBook.owner(book);
    Map<String, Object> m = AddressBook.books(owner);
    m.put(AddressBook.id(book) + "." + key, value);
    UserFiles.saveMap(owner, "addressbooks", m);
  }

  /** Renames the book, and the contacts folder of the user's that shows it (see DataStore.createContactsFolder). */
  public static void setName(Object self, int book, String name) {
    put(book, "Name", name);
    int store = (Integer) Dispatcher.props(Dispatcher.props(book).get("Manager")).get("Store");
    Map<String, Object> f = DataStore.folders(UserFiles.user(store));
    for (String id : DataStore.list(f.get("Folders")))
      if (Integer.valueOf(AddressBook.id(book)).equals(f.get(id + ".Book"))) {
        f.put(id + ".Name", name);
        DataStore.saveFolders(store, f, 3, Integer.parseInt(id), (Integer) f.get(id + ".Parent")); // FOLDER_RENAMED
      }
    AddressBookManager.fireEvent(AddressBook.owner(book), 3, AddressBook.id(book)); // BOOK_MODIFIED
  }

  public static String getComments(Object self, int book) {
    return String.valueOf(AddressBook.books(AddressBook.owner(book)).getOrDefault(AddressBook.id(book) + ".Comments", ""));
  }

  public static void setComments(Object self, int book, String comments) {
    put(book, "Comments", comments == null ? "" : comments);
  }

  /**
   * The users the book is shared with, as a new shared list (entries of the system book's users, with
   * the state of each share); 0 when it is not shared.
   */
  public static int getSharedList(Object self, int book) {
    if (AddressBook.sharedWith(AddressBook.owner(book), AddressBook.id(book)).isEmpty())
      return 0;
    int list = AddressBookSharedList.create(null);
    int manager = (Integer) Dispatcher.props(book).get("Manager");
    int system = AddressBookManager.getSystemAddressBook(null, manager);
    AddressBook.sharedWith(AddressBook.owner(book), AddressBook.id(book)).forEach((user, all) -> {
      int contact = AddressBook.findExact(system, user, "UserName");
      if (contact != 0)
        AddressBookSharedList.add(null, list, AddressBookSharedEntry.shared(AddressBookSharedEntry.create(null, contact, all),
            AddressBook.owner(book), "addressbooks", AddressBook.id(book), user));
    });
    return list;
  }

  /**
   * Shares the book with the users of the list (users of this post office; others are left out) and
   * sends those newly on it a notification; those no longer on it lose the book.
   */
  public static boolean setSharedList(Object self, int book, int list) {
    String owner = AddressBook.owner(book);
    Map<String, Boolean> before = AddressBook.sharedWith(owner, AddressBook.id(book));
    Map<String, Boolean> shared = new HashMap<>();
    for (int entry : list == 0 ? new ArrayList<Integer>() : AddressBookSharedList.entries(list)) {
      String user = AddressBookSharedEntry.user(entry);
      if (user != null && !user.equalsIgnoreCase(owner))
        shared.put(user, Boolean.TRUE.equals(Dispatcher.props(entry).get("AccessRights")));
    }
    List<String> text = new ArrayList<>();
    shared.forEach((u, all) -> text.add(u + "=" + all));
    put(book, "Shared", String.join(",", text));
    for (String user : shared.keySet())
      if (!before.containsKey(user))
        SharedAddressBookNotification.send(book, user, shared.get(user));
    AddressBookManager.fireEvent(owner, 3, AddressBook.id(book)); // BOOK_MODIFIED
    return true;
  }
}

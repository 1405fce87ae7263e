/*
 * Stand-in for the client engine's AddressBookManager natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a user's manager has the system address book and the user's personal
 * books (see AddressBook); the search order is the system book, then the personal books. Names are
 * looked up in that order. A created book is announced with the manager's event.
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.novell.gw.engine.EngineException;

import standin.jni.Dispatcher;

public final class AddressBookManager {
  /** The engine's error for a book name that the user already has (the client's dialogs check for it). */
  static final int DUPLICATE_NAME = 59154;

  private AddressBookManager() {
  }

  public static int getSystemAddressBook(Object self, int manager) {
    int book = Dispatcher.child(manager, "SystemAddressBook");
    Map<String, Object> m = Dispatcher.props(book);
    m.put("SystemBook", true);
    m.put("Manager", manager);
    m.put("Dir", AddressBook.SYSTEM.getPath());
    return book;
  }

  public static int[] getSearchOrder(Object self, int manager) {
    int[] books = AddressBook.personalBooks(manager);
    int[] order = new int[books.length + 1];
    order[0] = getSystemAddressBook(self, manager);
    System.arraycopy(books, 0, order, 1, books.length);
    return order;
  }

  public static int registerForEvents(Object self, int manager) {
    Dispatcher.listen("addressbooks:" + AddressBook.user(manager), manager, self);
    return Dispatcher.newHandle();
  }

  /** Tells the managers of a user in this process that a book was created (1), deleted (2) or changed (3). */
  static void fireEvent(String user, int type, int bookId) {
    try {
      for (Object m : Dispatcher.listeners("addressbooks:" + user).values())
        Dispatcher.invoke(m, "fireEvent", type, bookId);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public static int[] getPersonalAddressBooks(Object self, int manager) {
    return AddressBook.personalBooks(manager);
  }

  public static int getPersonalAddressBook(Object self, int manager, int id) {
    for (int book : AddressBook.personalBooks(manager))
      if (AddressBook.id(book) == id)
        return book;
    return 0;
  }

  public static int getFrequentContactsBook(Object self, int manager) {
    String user = AddressBook.user(manager);
    return AddressBook.book(manager, user, (Integer) AddressBook.books(user).get("Frequent"));
  }

  /** A new empty book of the user's, kept in the user's list of books. */
  public static int createAddressBook(Object self, int manager, String name) throws EngineException {
    String user = AddressBook.user(manager);
    Map<String, Object> m = AddressBook.books(user);
    for (int book : AddressBook.personalBooks(manager))
      if (AddressBook.getName(null, book).equalsIgnoreCase(name.trim()))
        throw new EngineException(DUPLICATE_NAME);
    int id = AddressBook.newId();
    List<String> ids = AddressBook.list(m.get("Books"));
    ids.add(String.valueOf(id));
    m.put("Books", String.join(",", ids));
    m.put(id + ".Name", name.trim());
    UserFiles.saveMap(user, "addressbooks", m);
    fireEvent(user, 1, id);
    return AddressBook.book(manager, user, id);
  }

  /**
   * Deletes a book of the user's with its contacts, or takes a book shared to the user out of the
   * user's books; the book the Contacts folder shows and Frequent Contacts stay.
   */
  public static void deleteAddressBook(Object self, int manager, int book) {
    String user = AddressBook.user(manager), owner = AddressBook.owner(book);
    int id = AddressBook.id(book);
    Map<String, Object> m = AddressBook.books(user);
    if (!owner.equals(user)) {
      List<String> installed = AddressBook.list(m.get("Installed"));
      installed.remove(owner + "/" + id);
      m.put("Installed", String.join(",", installed));
    } else if (!m.get("Personal").equals(id) && !m.get("Frequent").equals(id)) {
      List<String> ids = AddressBook.list(m.get("Books"));
      ids.remove(String.valueOf(id));
      m.put("Books", String.join(",", ids));
      m.keySet().removeIf(k -> k.startsWith(id + "."));
      for (File f : PostOffice.items(AddressBook.dir(book)))
        f.delete();
      new File(AddressBook.dir(book)).delete();
    } else
      return;
    UserFiles.saveMap(user, "addressbooks", m);
    fireEvent(user, 2, id);
  }

  /** The contacts in search order whose names start with the text, or 0 when there are none. */
  public static int findContactsByName(Object self, int manager, String name) {
    List<File> found = new ArrayList<>();
    for (int book : getSearchOrder(self, manager))
      found.addAll(AddressBook.find(book, name));
    return found.isEmpty() ? 0 : AddressBook.listOf(getSystemAddressBook(self, manager), found);
  }

  public static int findContactByName(Object self, int manager, String name) {
    for (int book : getSearchOrder(self, manager)) {
      int c = AddressBook.findContactByName(null, book, name);
      if (c != 0)
        return c;
    }
    return 0;
  }

  /** The first contact in search order with the address, or the user of this post office with that id. */
  public static int findContactByEmail(Object self, int manager, String email) {
    for (int book : getSearchOrder(self, manager)) {
      int c = AddressBook.findContactByEmail(null, book, email);
      if (c != 0)
        return c;
    }
    return AddressBook.findExact(getSystemAddressBook(self, manager), email, "UserName");
  }

  /** "First Last", or "Last, First" in the last-first formats (AbConst, Addressable); the one given alone. */
  public static String buildDisplayName(Object self, int manager, String lastName, String firstName, int format) {
    String first = firstName == null ? "" : firstName.trim(), last = lastName == null ? "" : lastName.trim();
    return format == 50093 || format == 3 ? (last + (first.isEmpty() || last.isEmpty() ? "" : ", ") + first)
        : (first + (first.isEmpty() || last.isEmpty() ? "" : " ") + last);
  }

  public static String getPropertyLabel(Object cls, int property) {
    return property >= 0 && property < Contact.PROPERTIES.length ? Contact.PROPERTIES[property][1] : "";
  }
}

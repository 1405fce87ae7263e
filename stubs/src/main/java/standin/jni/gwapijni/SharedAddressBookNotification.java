/*
 * Stand-in for the client engine's SharedAddressBookNotification natives (part of the gwapijni
 * stand-in, see standin.jni.Dispatcher): sharing a book delivers a notification item to the user
 * shared with (a mail whose subject is the book's name, naming the owner and book); accepting it adds
 * the book to that user's books (see AddressBook), declining leaves it out; the owner's share list
 * tells which (AddressBookSharedEntry.status).
 */
package standin.jni.gwapijni;

import java.util.HashMap;
import java.util.Map;

import standin.jni.Dispatcher;

public final class SharedAddressBookNotification {
  private SharedAddressBookNotification() {
  }

  static void send(int book, String user, boolean allAccess) {
    String owner = AddressBook.owner(book);
    Map<String, Object> item = new HashMap<>();
    item.put("SharedAddressBookNotification", true);
    item.put("ObjectName", AddressBook.getName(null, book));
    item.put("WriteAccess", allAccess);
    item.put("SharedOwner", owner);
    item.put("SharedBookId", AddressBook.id(book));
    Message.mail(owner, user, AddressBook.getName(null, book), "", item);
    AddressBookSharedEntry.status(owner, "addressbooks", AddressBook.id(book), user, "proposed");
  }

  /**
   * Adds the book to the books of the manager's user, who is told of it as of a new book, and the
   * notice is read (as when it is declined); 0 when the owner no longer shares it.
   */
  public static int accept(Object self, int item, int manager) {
    Map<String, Object> m = Dispatcher.props(item);
    String user = AddressBook.user(manager), owner = (String) m.get("SharedOwner");
    int id = (Integer) m.get("SharedBookId");
    if (!AddressBook.sharedWith(owner, id).containsKey(user.toLowerCase(java.util.Locale.ROOT)))
      return 0;
    Map<String, Object> books = AddressBook.books(user);
    java.util.List<String> installed = AddressBook.list(books.get("Installed"));
    if (!installed.contains(owner + "/" + id)) {
      installed.add(owner + "/" + id);
      books.put("Installed", String.join(",", installed));
      UserFiles.saveMap(user, "addressbooks", books);
    }
    AddressBookManager.fireEvent(user, 1, id);
    AddressBookSharedEntry.status(owner, "addressbooks", id, user, "accepted");
    Message.markOpen(null, item); // the notice is answered: read
    return AddressBook.book(manager, owner, id);
  }

  /** Declines the book: the owner's share list says so (see AddressBookSharedEntry.status), and the notice is read. */
  public static boolean reject(Object self, int item) {
    Map<String, Object> m = Dispatcher.props(item);
    AddressBookSharedEntry.status((String) m.get("SharedOwner"), "addressbooks", (Integer) m.get("SharedBookId"),
        UserFiles.user((Integer) m.get("Store")), "rejected");
    Message.markOpen(null, item);
    return true;
  }
}

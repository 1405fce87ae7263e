/*
 * Stand-in for the client engine's AddressBook natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher). The system address book is the post office's list of its users: a contact
 * file per user in <post office>/addressbook, written at the user's first login (and resources, had
 * the post office any). A user's personal books are listed in users/<id>/addressbooks.properties
 * (name, comments and share list by book id) and each keeps its contacts as item files (Items) in
 * users/<id>/b<book id>. Like the engine, a user starts with two books: one named after the user
 * (the one the Contacts folder shows) and Frequent Contacts. A book that another user shares and this
 * user accepted is listed in this user's file by owner and id. Book ids are random, so that they do
 * not meet across users. A book's contents are its contact files of the filter's contact types, sorted
 * by the list's sort field (the name, as the engine lists a book).
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import standin.jni.Dispatcher;

public final class AddressBook {
  /** The system address book's directory. */
  static final File SYSTEM = new File(PostOffice.DIR, "addressbook");
  /** Book handles of this process, by manager, owner and book id. */
  private static final Map<String, Integer> HANDLES = new ConcurrentHashMap<>();

  private AddressBook() {
  }

  /** Enters a user of the post office into the system address book, once. */
  static void enter(Properties user) {
    File f = new File(SYSTEM, user.getProperty("id").toLowerCase(Locale.ROOT) + ".item");
    if (f.exists())
      return;
    Map<String, Object> m = new HashMap<>();
    m.put("Contact", true);
    m.put("Type", 0); // a user
    m.put("DisplayName", user.getProperty("fullName"));
    m.put("UserName", user.getProperty("id"));
    m.put("EmailAddress", user.getProperty("id"));
    m.put("Guid", user.getProperty("guid"));
    m.put("Fid", user.getProperty("fileId"));
    m.put("PostOffice", PostOffice.DIR.getName());
    m.put("Domain", PostOffice.DIR.getName());
    UserFiles.write(f, UserFiles.encode(m));
    PostOffice.changed(SYSTEM);
  }

  /** The user whose address book manager this is. */
  static String user(int manager) {
    return UserFiles.user((Integer) Dispatcher.props(manager).get("Store"));
  }

  /** A user's list of books, made with the engine's two books on first use. */
  static Map<String, Object> books(String user) {
    Map<String, Object> m = UserFiles.loadMap(user, "addressbooks");
    if (!m.containsKey("Books")) {
      int personal = newId(), frequent = newId();
      m.put("Personal", personal);
      m.put("Frequent", frequent);
      m.put("Books", personal + "," + frequent);
      m.put(personal + ".Name", UserFiles.load(user, "user").getProperty("fullName", user));
      m.put(frequent + ".Name", "Frequent Contacts");
      UserFiles.saveMap(user, "addressbooks", m);
    }
    return m;
  }

  static int newId() {
    return 1 + (int) (Math.random() * 0x3fffffff);
  }

  /** The entries of a list kept as text ("a,b,c"); empty for none. */
  static List<String> list(Object text) {
    List<String> l = new ArrayList<>();
    for (String s : String.valueOf(text == null ? "" : text).split(","))
      if (!s.isEmpty())
        l.add(s);
    return l;
  }

  /** The handle of a book of an owner as seen through a manager (one per process). */
  static int book(int manager, String owner, int id) {
    return HANDLES.computeIfAbsent(manager + "/" + owner + "/" + id, k -> {
      int h = Dispatcher.newHandle();
      Map<String, Object> m = Dispatcher.props(h);
      m.put("Manager", manager);
      m.put("Owner", owner);
      m.put("Id", id);
      m.put("Dir", new File(UserFiles.dir(owner), "b" + id).getPath());
      return h;
    });
  }

  /** The books a manager's user has: own ones, then the accepted books of others still shared with the user. */
  static int[] personalBooks(int manager) {
    String user = user(manager);
    Map<String, Object> m = books(user);
    List<Integer> found = new ArrayList<>();
    for (String id : list(m.get("Books")))
      found.add(book(manager, user, Integer.parseInt(id)));
    for (String ref : list(m.get("Installed"))) {
      String owner = ref.substring(0, ref.indexOf('/'));
      String id = ref.substring(owner.length() + 1);
      if (sharedWith(owner, Integer.parseInt(id)).containsKey(user.toLowerCase(Locale.ROOT)))
        found.add(book(manager, owner, Integer.parseInt(id)));
    }
    return found.stream().mapToInt(Integer::intValue).toArray();
  }

  /** Whether a contact of a user's personal books (see personalBooks) has the address. */
  static boolean inPersonalBooks(String user, String email) {
    int manager = Dispatcher.newHandle();
    Dispatcher.props(manager).put("Store", Dispatcher.newHandle(new ConcurrentHashMap<>(Map.of("UserId", user))));
    return Arrays.stream(personalBooks(manager)).anyMatch(book -> findContactByEmail(null, book, email) != 0);
  }

  /** The users a book is shared with, with whether each has all access. */
  static Map<String, Boolean> sharedWith(String owner, int id) {
    Map<String, Boolean> shared = new HashMap<>();
    for (String e : list(books(owner).get(id + ".Shared")))
      shared.put(e.substring(0, e.indexOf('=')), Boolean.valueOf(e.substring(e.indexOf('=') + 1)));
    return shared;
  }

  static String owner(int book) {
    return (String) Dispatcher.props(book).get("Owner");
  }

  static int id(int book) {
    return (Integer) Dispatcher.props(book).getOrDefault("Id", 0);
  }

  static String dir(int book) {
    return (String) Dispatcher.props(book).getOrDefault("Dir", "");
  }

  public static String getName(Object self, int book) {
    return isSystemBook(null, book) ? PostOffice.DIR.getName()
        : String.valueOf(books(owner(book)).getOrDefault(id(book) + ".Name", ""));
  }

  public static int getId(Object self, int book) {
    return id(book);
  }

  public static boolean isSystemBook(Object cls, int book) {
    return Boolean.TRUE.equals(Dispatcher.props(book).get("SystemBook"));
  }

  public static boolean isFrequentContacts(Object self, int book) {
    return !isSystemBook(null, book) && books(owner(book)).getOrDefault("Frequent", 0).equals(id(book));
  }

  public static boolean isSharedByMe(Object self, int book) {
    return !isSystemBook(null, book) && !isSharedToMe(null, book) && !sharedWith(owner(book), id(book)).isEmpty();
  }

  public static boolean isSharedToMe(Object self, int book) {
    return !isSystemBook(null, book) && !owner(book).equals(user((Integer) Dispatcher.props(book).get("Manager")));
  }

  /** The system book is the post office's; a book shared without all access is read-only to the sharee. */
  public static boolean isReadOnly(Object self, int book) {
    return isSystemBook(null, book) || isSharedToMe(null, book) && !Boolean.TRUE.equals(
        sharedWith(owner(book), id(book)).get(user((Integer) Dispatcher.props(book).get("Manager")).toLowerCase(Locale.ROOT)));
  }

  /**
   * The book's contents from its start, by name: ascending, or descending when the client asks to
   * go backwards; a filter limits the contact types.
   */
  public static int getContents(Object self, int book, int entryId, boolean forward, int filter) {
    int list = Dispatcher.newHandle();
    Map<String, Object> p = Dispatcher.props(list);
    p.put("AddressBook", book);
    p.put("AddressBookList", true);
    p.put("Dir", dir(book));
    p.put("SortField", 3); // the name
    p.put("SortAscending", forward);
    if (filter != 0)
      p.put("Filter", filter);
    return list;
  }

  /** The contact files of an address book list, of its filter's contact types, in its sort order. */
  static File[] rows(int list) {
    Map<String, Object> p = Dispatcher.props(list);
    File[] files = p.containsKey("Files") ? (File[]) p.get("Files") : PostOffice.items((String) p.get("Dir"));
    Object types = p.containsKey("Filter") ? Dispatcher.props(p.get("Filter")).get("ContactType") : null;
    int mask = types instanceof Integer && (Integer) types != 0 ? (Integer) types : 0x0f;
    String key = Contact.key((Integer) p.getOrDefault("SortField", 3));
    Comparator<File> order = Comparator.comparing(f -> String.valueOf(
        Dispatcher.props(Items.handle(f)).getOrDefault(key, "")).toLowerCase(Locale.ROOT));
    return Arrays.stream(files).filter(f -> (1 << (Integer) Dispatcher.props(Items.handle(f)).getOrDefault("Type", 0) & mask) != 0)
        .sorted(Boolean.FALSE.equals(p.get("SortAscending")) ? order.reversed() : order).toArray(File[]::new);
  }

  /** An address book list of the given contact files, in their order. */
  static int listOf(int book, List<File> files) {
    int list = getContents(null, book, -1, true, 0);
    Dispatcher.props(list).put("Files", files.toArray(new File[0]));
    Dispatcher.props(list).remove("SortField");
    return list;
  }

  /**
   * The contacts of a book whose name, first, last or user name starts with the text, ignoring case,
   * by name (the engine's name completion).
   */
  static List<File> find(int book, String text) {
    String t = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    List<File> found = new ArrayList<>();
    for (File f : PostOffice.items(dir(book))) {
      Map<String, Object> m = Dispatcher.props(Items.handle(f));
      for (String k : new String[] {"DisplayName", "FirstName", "LastName", "UserName"})
        if (String.valueOf(m.getOrDefault(k, "")).toLowerCase(Locale.ROOT).startsWith(t)) {
          found.add(f);
          break;
        }
    }
    found.sort(Comparator.comparing(f -> String.valueOf(Dispatcher.props(Items.handle(f)).getOrDefault("DisplayName", ""))
        .toLowerCase(Locale.ROOT)));
    return found;
  }

  /** The first contact of a book whose field (name or e-mail address) is the text, ignoring case, or 0. */
  static int findExact(int book, String text, String... keys) {
    for (File f : PostOffice.items(dir(book))) {
      int h = Items.handle(f);
      for (String k : keys)
        if (text != null && text.trim().equalsIgnoreCase(String.valueOf(Dispatcher.props(h).getOrDefault(k, ""))))
          return h;
    }
    return 0;
  }

  public static int findContactsByName(Object self, int book, String name) {
    return listOf(book, find(book, name));
  }

  /** The first contact that the name completes to, or 0. */
  public static int findContactByName(Object self, int book, String name) {
    List<File> found = find(book, name);
    return found.isEmpty() ? 0 : Items.handle(found.get(0));
  }

  public static int findContactByEmail(Object self, int book, String email) {
    return findExact(book, email, "EmailAddress");
  }

  /** The contact of the book with the given entry id (its handle, see Items), or 0. */
  public static int getContact(Object self, int book, int entryId) {
    File f = Items.file(entryId);
    return f != null && f.getParent().equals(dir(book)) ? entryId : 0;
  }

  /** Only the name is indexed for sorting the system book. */
  public static int[] getIndexedFields(Object self, int book) {
    return new int[] {3};
  }
}

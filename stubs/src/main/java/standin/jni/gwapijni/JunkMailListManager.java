/*
 * Stand-in for the client engine's JunkMailListManager natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a manager holds a working copy of the user's trust, block and junk lists
 * (entries of address or Internet domain, list, use count and last use), kept in the user's files
 * (junklist.properties); apply writes the copy back. Delivery looks the sender up in the lists.
 */
package standin.jni.gwapijni;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.jni.Dispatcher;

public final class JunkMailListManager {
  private JunkMailListManager() {
  }

  /** Reads the user's lists into a manager. */
  static void load(int manager, String userId) {
    Map<String, Object> m = Dispatcher.props(manager);
    m.put("User", userId);
    m.put("Entries", new ArrayList<>(UserFiles.loadList(userId, "junklist")));
    m.put("Dirty", false);
  }

  @SuppressWarnings("unchecked")
  static List<Map<String, Object>> entries(int manager) {
    return (List<Map<String, Object>>) Dispatcher.props(manager).get("Entries");
  }

  /** A view of one list (1 trust, 2 block, 3 junk) of the manager, showing all address types. */
  public static int createList(Object self, int manager, int listType, int addressType) {
    int list = Dispatcher.newHandle();
    Map<String, Object> m = Dispatcher.props(list);
    m.put("Manager", manager);
    m.put("Type", listType);
    m.put("AddressTypeFilter", 0);
    return list;
  }

  public static int getListEx(Object self, int manager, int listType, int addressType) {
    return createList(self, manager, listType, addressType);
  }

  /** Keeps the manager's lists in the user's files (not for a proxy without the right to change settings). */
  public static void apply(Object self, int manager) {
    if (DataStore.settable(Dispatcher.props(manager).get("Store")))
      UserFiles.saveList((String) Dispatcher.props(manager).get("User"), "junklist", entries(manager));
    Dispatcher.props(manager).put("Dirty", false);
  }

  /**
   * Puts an address on a list (1 trust, 2 block, 3 junk); one that is on another list moves. It is
   * an address (type 1) when it has an '@' or names a user of this post office, else an Internet
   * domain (type 2). Returns its entry, or null for an empty text.
   */
  static Map<String, Object> add(int manager, String address, int listType) {
    String a = address.trim();
    if (a.isEmpty())
      return null;
    Map<String, Object> e = null;
    for (Map<String, Object> x : entries(manager))
      if (a.equalsIgnoreCase((String) x.get("Address")))
        e = x;
    if (e == null) {
      e = new ConcurrentHashMap<>();
      e.put("Address", a);
      e.put("AddressType", a.contains("@") || PostOffice.folder(a, 7) != null ? 1 : 2);
      e.put("UseCount", 0);
      e.put("LastUsed", 0L);
      entries(manager).add(e);
    }
    e.put("Type", listType);
    Dispatcher.props(manager).put("Dirty", true);
    return e;
  }

  /**
   * The list that takes mail from a sender for a user: 1 trust, 2 block, 3 junk (each only while
   * the user has it on; trust always), 0 none. An address entry matches the sender's address, a
   * domain entry its domain and the domains below. A match counts as a use of the entry.
   */
  static int listOf(String userId, String sender) {
    String s = sender.toLowerCase(Locale.ROOT);
    List<Map<String, Object>> entries = UserFiles.loadList(userId, "junklist");
    Map<String, Object> settings = JunkMail.settings(userId);
    Map<String, Object> found = null;
    for (Map<String, Object> e : entries) {
      String a = String.valueOf(e.get("Address")).toLowerCase(Locale.ROOT);
      int type = (Integer) e.get("Type");
      boolean on = type == 1 || (Boolean) settings.get(type == 2 ? "BlockListEnabled" : "JunkListEnabled");
      if (on && (Integer.valueOf(1).equals(e.get("AddressType")) ? s.equals(a) : s.endsWith("@" + a) || s.endsWith("." + a))
          && (found == null || type < (Integer) found.get("Type")))
        found = e;
    }
    if (found == null)
      return 0;
    found.put("UseCount", (Integer) found.get("UseCount") + 1);
    found.put("LastUsed", System.currentTimeMillis() / 1000);
    UserFiles.saveList(userId, "junklist", entries);
    return (Integer) found.get("Type");
  }
}

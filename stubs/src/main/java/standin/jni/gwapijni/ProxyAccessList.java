/*
 * Stand-in for the client engine's ProxyAccessList natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a user's access list says which users may open the user's mailbox as
 * a proxy and with which rights (see ProxyAccessEntry). It is kept in the user's files
 * (proxyaccess.properties) and starts with the entry for everyone, which has no rights until the
 * user gives some and cannot be removed. A list handle is a working copy; commit writes it back.
 */
package standin.jni.gwapijni;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import standin.jni.Dispatcher;

public final class ProxyAccessList {
  /** The display name of the entry for everyone. */
  static final String EVERYONE = "Everyone";

  private ProxyAccessList() {
  }

  /** The entries of a user's access list, as maps: everyone first. */
  static List<Map<String, Object>> load(String userId) {
    List<Map<String, Object>> entries = UserFiles.loadList(userId, "proxyaccess");
    if (entries.isEmpty()) {
      Map<String, Object> everyone = new ConcurrentHashMap<>();
      everyone.put("UserName", "");
      everyone.put("EmailAddress", "");
      everyone.put("Guid", "");
      entries.add(everyone);
    }
    entries.get(0).put("DisplayName", EVERYONE);
    return entries;
  }

  /** A working copy of the store user's list: one entry handle per entry. */
  static int open(int store) {
    String user = UserFiles.user(store);
    return open(user, "proxyaccess", load(user), 0);
  }

  /**
   * A working copy of a list of a user's (this one, or the proxy history) that the user's file of a
   * name keeps from an entry on: one entry handle per entry; the first entry cannot be removed.
   */
  static int open(String user, String file, List<Map<String, Object>> entries, int firstKept) {
    int list = Dispatcher.newHandle();
    List<Integer> handles = new ArrayList<>();
    for (Map<String, Object> e : entries)
      handles.add(Dispatcher.newHandle(e));
    Map<String, Object> m = Dispatcher.props(list);
    m.put("User", user);
    m.put("Entries", handles);
    m.put("File", file);
    m.put("FirstKept", firstKept);
    return list;
  }

  @SuppressWarnings("unchecked")
  private static List<Integer> entries(int list) {
    return (List<Integer>) Dispatcher.props(list).get("Entries");
  }

  /**
   * The user of this post office that an addressable names (by user name, else the address before
   * any '@'), with its id, name, address and guid filled in; null if it names none.
   */
  static Map<String, Object> user(Map<String, Object> addressable) {
    Object name = addressable.get("UserName");
    String id = String.valueOf(name != null && !"".equals(name) ? name : addressable.getOrDefault("EmailAddress", "")).split("@")[0].trim();
    if (id.isEmpty() || PostOffice.folder(id, 7) == null)
      return null;
    Properties u = UserFiles.load(id, "user");
    Map<String, Object> m = new ConcurrentHashMap<>();
    m.put("UserName", u.getProperty("id", id));
    m.put("DisplayName", u.getProperty("fullName", id));
    m.put("EmailAddress", u.getProperty("id", id));
    m.put("Guid", u.getProperty("guid", ""));
    return m;
  }

  public static int getSize(Object self, int list) {
    return entries(list).size();
  }

  public static int get(Object self, int list, int index) {
    return index >= 0 && index < entries(list).size() ? entries(list).get(index) : 0;
  }

  /**
   * Adds a user of this post office with no rights; one that is on the list keeps its row, the list's
   * owner is not added (the proxy history has the own entry first). Returns the row, or -1.
   */
  static int add(int list, Map<String, Object> addressable) {
    Map<String, Object> u = user(addressable);
    if (u == null)
      return -1;
    for (int i = 0; i < entries(list).size(); i++)
      if (u.get("UserName").equals(Dispatcher.props(entries(list).get(i)).get("UserName")))
        return i;
    if (u.get("UserName").equals(Dispatcher.props(list).get("User")))
      return -1;
    entries(list).add(Dispatcher.newHandle(u));
    return entries(list).size() - 1;
  }

  public static int addAddressable(Object self, int list, int addressable) {
    return add(list, Dispatcher.props(addressable));
  }

  public static int addAccessEntry(Object self, int list, int entry) {
    return add(list, Dispatcher.props(entry));
  }

  public static int add(Object self, int list, String mailbox, String context, String email, String firstName,
      String fullName, String senderDisplayNames) {
    Map<String, Object> a = new ConcurrentHashMap<>();
    a.put("UserName", mailbox == null ? "" : mailbox);
    a.put("EmailAddress", email == null ? "" : email);
    return add(list, a);
  }

  /** Removes a row; the first entry (for everyone, or the own one) stays. */
  public static boolean remove(Object self, int list, int index) {
    if (index <= 0 || index >= entries(list).size())
      return false;
    entries(list).remove(index);
    return true;
  }

  /** Writes the working copy back to the user's file, the entries from the first kept one. */
  public static void commit(Object self, int list) {
    Map<String, Object> m = Dispatcher.props(list);
    List<Map<String, Object>> records = new ArrayList<>();
    for (int e : entries(list).subList((Integer) m.get("FirstKept"), entries(list).size()))
      records.add(Dispatcher.props(e));
    UserFiles.saveList((String) m.get("User"), (String) m.get("File"), records);
  }

  /** The rights a user has in another's mailbox: the user's own entry, else the one for everyone. */
  static Map<String, Object> rights(String owner, String userId) {
    List<Map<String, Object>> entries = load(owner);
    for (Map<String, Object> e : entries)
      if (userId.equalsIgnoreCase(String.valueOf(e.get("UserName"))))
        return e;
    return entries.get(0);
  }
}

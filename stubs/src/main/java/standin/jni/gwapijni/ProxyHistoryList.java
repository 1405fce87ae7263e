/*
 * Stand-in for the client engine's ProxyHistoryList natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the mailboxes a user has opened as a proxy, kept in the user's files
 * (proxyhistory.properties), after the user's own entry, which the list always starts with. A list
 * handle is a working copy; commit writes it back.
 */
package standin.jni.gwapijni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.jni.Dispatcher;

public final class ProxyHistoryList {
  private ProxyHistoryList() {
  }

  /** A working copy of the store user's history: the own entry, then the mailboxes proxied to. */
  static int open(int store) {
    int list = Dispatcher.newHandle();
    String user = UserFiles.user(store);
    Map<String, Object> own = new HashMap<>();
    own.put("UserName", user);
    List<Integer> entries = new ArrayList<>();
    entries.add(Dispatcher.newHandle(ProxyAccessList.user(own)));
    for (Map<String, Object> e : UserFiles.loadList(user, "proxyhistory"))
      entries.add(Dispatcher.newHandle(e));
    Dispatcher.props(list).put("User", user);
    Dispatcher.props(list).put("Entries", entries);
    return list;
  }

  @SuppressWarnings("unchecked")
  private static List<Integer> entries(int list) {
    return (List<Integer>) Dispatcher.props(list).get("Entries");
  }

  public static int getSize(Object self, int list) {
    return entries(list).size();
  }

  public static int get(Object self, int list, int index) {
    return index >= 0 && index < entries(list).size() ? entries(list).get(index) : 0;
  }

  /** Adds a user of this post office; one that is there keeps its row. Returns the row, or -1. */
  private static int add(int list, Map<String, Object> addressable) {
    Map<String, Object> u = ProxyAccessList.user(addressable);
    if (u == null)
      return -1;
    for (int i = 0; i < entries(list).size(); i++)
      if (u.get("UserName").equals(Dispatcher.props(entries(list).get(i)).get("UserName")))
        return i;
    entries(list).add(Dispatcher.newHandle(u));
    return entries(list).size() - 1;
  }

  public static int addHistoryEntry(Object self, int list, int entry) {
    return add(list, Dispatcher.props(entry));
  }

  public static int addAddressable(Object self, int list, int addressable) {
    return add(list, Dispatcher.props(addressable));
  }

  public static int add(Object self, int list, String mailbox, String context, String email, String firstName,
      String fullName, String senderDisplayName) {
    Map<String, Object> a = new HashMap<>();
    a.put("UserName", mailbox == null ? "" : mailbox);
    a.put("EmailAddress", email == null ? "" : email);
    return add(list, a);
  }

  /** Removes a row; the own entry stays. */
  public static boolean remove(Object self, int list, int index) {
    if (index <= 0 || index >= entries(list).size())
      return false;
    entries(list).remove(index);
    return true;
  }

  public static void commit(Object self, int list) {
    List<Map<String, Object>> records = new ArrayList<>();
    for (int e : entries(list).subList(1, entries(list).size()))
      records.add(Dispatcher.props(e));
    UserFiles.saveList((String) Dispatcher.props(list).get("User"), "proxyhistory", records);
  }
}

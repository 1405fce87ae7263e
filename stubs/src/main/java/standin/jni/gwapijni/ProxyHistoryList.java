/*
 * Stand-in for the client engine's ProxyHistoryList natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the mailboxes a user has opened as a proxy, kept in the user's files
 * (proxyhistory.properties), after the user's own entry, which the list always starts with. A list
 * handle is a working copy, which works as the access list's does (see ProxyAccessList); commit
 * writes it back.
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
    String user = UserFiles.user(store);
    Map<String, Object> own = new HashMap<>();
    own.put("UserName", user);
    List<Map<String, Object>> entries = new ArrayList<>();
    entries.add(ProxyAccessList.user(own));
    entries.addAll(UserFiles.loadList(user, "proxyhistory"));
    return ProxyAccessList.open(user, "proxyhistory", entries, 1);
  }

  public static int getSize(Object self, int list) {
    return ProxyAccessList.getSize(self, list);
  }

  public static int get(Object self, int list, int index) {
    return ProxyAccessList.get(self, list, index);
  }

  /** Adds a user of this post office; one that is there keeps its row. Returns the row, or -1. */
  public static int addHistoryEntry(Object self, int list, int entry) {
    return ProxyAccessList.add(list, Dispatcher.props(entry));
  }

  public static int addAddressable(Object self, int list, int addressable) {
    return ProxyAccessList.add(list, Dispatcher.props(addressable));
  }

  public static int add(Object self, int list, String mailbox, String context, String email, String firstName,
      String fullName, String senderDisplayName) {
    return ProxyAccessList.add(self, list, mailbox, context, email, firstName, fullName, senderDisplayName);
  }

  /** Removes a row; the own entry stays. */
  public static boolean remove(Object self, int list, int index) {
    return ProxyAccessList.remove(self, list, index);
  }

  public static void commit(Object self, int list) {
    ProxyAccessList.commit(self, list);
  }
}

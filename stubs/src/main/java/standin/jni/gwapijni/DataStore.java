/*
 * Stand-in for the client engine's DataStore natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the objects a data store owns (account settings, junk mail settings,
 * access lists ...) are handles made on first use and kept by the store. The user has every right in
 * the own mailbox. The vacation rule is kept in the user's files; a folder is found again by its path.
 */
package standin.jni.gwapijni;

import java.util.HashMap;
import java.util.Map;

import standin.jni.Dispatcher;

public final class DataStore {
  private DataStore() {
  }

  public static int getAccountSettings(Object self, int store) {
    return Dispatcher.child(store, "AccountSettings");
  }

  public static int getAddressBookManager(Object self, int store) {
    int manager = Dispatcher.child(store, "AddressBookManager");
    Dispatcher.props(manager).put("Store", store);
    return manager;
  }

  public static int getGroupWiseAccount(Object self, int store) {
    return Dispatcher.child(store, "GroupWiseAccount");
  }

  /** The junk mail settings of the store's user. */
  public static int getJunkMail(Object self, int store) {
    int junkMail = Dispatcher.child(store, "JunkMail");
    Dispatcher.props(junkMail).put("User", UserFiles.user(store));
    return junkMail;
  }

  public static int getNotifySubscribeList(Object self, int store) {
    return Dispatcher.child(store, "NotifySubscribeList");
  }

  public static int getProxyAccessList(Object self, int store) {
    return Dispatcher.child(store, "ProxyAccessList");
  }

  public static int getProxyHistoryList(Object self, int store) {
    return Dispatcher.child(store, "ProxyHistoryList");
  }

  /** The folder of this store at the path of the given folder (of this or another store), or 0. */
  public static int findFolder(Object self, int store, int folder, int otherStore) {
    return find((int[]) Dispatcher.props(store).get("RootFolders"), Dispatcher.props(folder).get("FullPath"));
  }

  private static int find(int[] folders, Object path) {
    for (int f : folders != null ? folders : new int[0]) {
      int found = path != null && path.equals(Dispatcher.props(f).get("FullPath")) ? f
          : find((int[]) Dispatcher.props(f).get("SubFolders"), path);
      if (found != 0)
        return found;
    }
    return 0;
  }

  /**
   * The calendar folders of the store in tree order. There are no hidden system calendars (busy
   * time ...), so the user's own ones are all of them.
   */
  public static int[] getCalendarFolders(Object self, int store, boolean userDefinedOnly) {
    java.util.List<Integer> found = new java.util.ArrayList<>();
    calendars((int[]) Dispatcher.props(store).get("RootFolders"), found);
    return found.stream().mapToInt(Integer::intValue).toArray();
  }

  public static int getCalendarFoldersCount(Object self, int store) {
    return getCalendarFolders(self, store, false).length;
  }

  private static void calendars(int[] folders, java.util.List<Integer> found) {
    for (int f : folders != null ? folders : new int[0]) {
      if (Boolean.TRUE.equals(Dispatcher.props(f).get("CalendarFolder")))
        found.add(f);
      calendars((int[]) Dispatcher.props(f).get("SubFolders"), found);
    }
  }

  /**
   * The vacation rule the user set last (name, subject, text, enabled, start, end, send to all), or
   * null; it is kept in the user's files (vacation.properties).
   */
  public static Object[] getVacationRuleInfo(Object self, int store) {
    return vacationRule(UserFiles.user(store));
  }

  static Object[] vacationRule(String userId) {
    Map<String, Object> m = UserFiles.loadMap(userId, "vacation");
    return m.isEmpty() ? null : new Object[] {m.get("Name"), m.get("Subject"), m.get("Text"), m.get("Enabled"),
        m.get("Start"), m.get("End"), m.get("SendToAll")};
  }

  public static boolean isVacationRuleActive(Object self, int store) {
    Object[] rule = getVacationRuleInfo(self, store);
    return rule != null && (Boolean) rule[3];
  }

  public static boolean modifyVacationRule(Object self, int store, String name, String subject, String text,
      boolean enable, long start, long end, boolean sendToAll) {
    Map<String, Object> m = new HashMap<>();
    m.put("Name", name);
    m.put("Subject", subject);
    m.put("Text", text);
    m.put("Enabled", enable);
    m.put("Start", start);
    m.put("End", end);
    m.put("SendToAll", sendToAll);
    UserFiles.saveMap(UserFiles.user(store), "vacation", m);
    return true;
  }

  /**
   * Delivery to a user whose vacation rule is on (and today lies between its start and the end of
   * its end day, when it has dates) sends the rule's subject and text back to the sender. An
   * automatic reply gets none, so two users away never answer each other without end.
   */
  static void vacationReply(String userId, Map<String, Object> item) {
    Object[] rule = vacationRule(userId);
    Object sender = item.get("SenderId");
    long now = System.currentTimeMillis() / 1000;
    if (rule == null || !(Boolean) rule[3] || sender == null || sender.equals(userId)
        || Boolean.TRUE.equals(item.get("AutoReply")) || (Long) rule[4] != 0 && now < (Long) rule[4]
        || (Long) rule[5] != 0 && now >= (Long) rule[5] + 24 * 3600)
      return;
    Map<String, Object> reply = new HashMap<>();
    reply.put("AutoReply", true);
    Message.mail(userId, (String) sender, (String) rule[1], (String) rule[2], reply);
  }

  public static boolean checkAccess(Object self, int store, int type, int ext1, int ext2) {
    return true;
  }
}

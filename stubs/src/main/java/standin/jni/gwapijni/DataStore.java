/*
 * Stand-in for the client engine's DataStore natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the objects a data store owns (account settings, junk mail settings,
 * access lists ...) are handles made on first use and kept by the store. The user has every right in
 * the own mailbox. The vacation rule is kept by the store; a folder is found again by its path.
 */
package standin.jni.gwapijni;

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

  public static int getJunkMail(Object self, int store) {
    return Dispatcher.child(store, "JunkMail");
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

  /** The vacation rule the user set last (subject, text, recipients, enabled, start, end, send to all), or null. */
  public static Object[] getVacationRuleInfo(Object self, int store) {
    return (Object[]) Dispatcher.props(store).get("VacationRule");
  }

  public static boolean isVacationRuleActive(Object self, int store) {
    Object[] rule = getVacationRuleInfo(self, store);
    return rule != null && (Boolean) rule[3];
  }

  public static boolean modifyVacationRule(Object self, int store, String subject, String text, String recipients,
      boolean enable, long start, long end, boolean sendToAll) {
    Dispatcher.props(store).put("VacationRule", new Object[] {subject, text, recipients, enable, start, end, sendToAll});
    return true;
  }

  public static boolean checkAccess(Object self, int store, int type, int ext1, int ext2) {
    return true;
  }
}

/*
 * Stand-in for the client engine's Notify natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): each data store has one notifier. It watches the user's notify folders
 * (the Mailbox unless the user chose others), also for items that other processes deliver, and each
 * unread received item that arrives there while it runs joins its list of new items and is told to
 * the client (NotifyEvent NEW_ITEM, then LIST_CHANGED). An item leaves the list when it is read,
 * cleared, deleted or gone. The notify options are kept in the user's file notify.properties; where
 * the user set nothing they have the engine's defaults (the "admin" values): a dialog, no sound and
 * no program for every new item and alarm, the same settings for all new items and for all
 * statuses, a check every minute, the dialog shown for 10 seconds. While notifications are enabled,
 * the user's alarms go off at their time (see Alarms) and join the list.
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.jni.Dispatcher;

public final class Notify {
  /** The event types of com.novell.gw.notification.NotifyEvent. */
  static final int NEW_ITEM = 1, LIST_CHANGED = 2;

  private Notify() {
  }

  public static int getInstance(Object cls, int store) {
    int notify = Dispatcher.child(store, "Notify");
    Dispatcher.props(notify).put("Store", store);
    return notify;
  }

  /** Starts to watch the notify folders: items that arrive from now on are new. */
  public static int subscribeToEvents(Object self, int notify) {
    Dispatcher.listen("Notify", notify, self);
    Dispatcher.props(notify).put("Since", System.currentTimeMillis() / 1000);
    for (String dir : folders(notify))
      PostOffice.listen(dir, notify, self);
    return Dispatcher.child(notify, "Events");
  }

  public static void enableNotifications(Object self, int notify, boolean enable) {
    Dispatcher.props(notify).put("Enabled", enable);
    if (enable)
      Alarms.watch(notify, (Integer) Dispatcher.props(notify).get("Store"));
  }

  // ---- the list of new items

  /** Called by PostOffice.changed for a notify folder: new unread received items join the list. */
  static synchronized void changed(int notify, Object self, String dir) throws ReflectiveOperationException {
    if (!folders(notify).contains(dir))
      return;
    List<Integer> list = list(notify);
    boolean changed = list.removeIf(n -> !readable(n) || Message.isRead(null, item(n)));
    for (File f : PostOffice.items(dir)) {
      int item = Items.handle(f);
      Map<String, Object> m = Dispatcher.props(item);
      if (Integer.valueOf(1).equals(m.get("BoxType")) && !Message.isRead(null, item)
          && (Long) m.getOrDefault("Date", 0L) >= (Long) Dispatcher.props(notify).get("Since")
          && seen(notify).add(f.getName()) && !Boolean.FALSE.equals(Dispatcher.props(notify).get("Enabled"))) {
        int n = add(notify, item);
        Dispatcher.invoke(self, "notifyEvent", NEW_ITEM, n);
        changed = true;
      }
    }
    if (changed)
      Dispatcher.invoke(self, "notifyEvent", LIST_CHANGED, 0);
  }

  /** Adds an item to the list of new items; gives its notify item, whose fields are the item's. */
  static synchronized int add(int notify, int item) {
    Map<String, Object> m = Dispatcher.props(item);
    int n = Dispatcher.newHandle();
    Map<String, Object> p = Dispatcher.props(n);
    p.put("Item", item);
    p.put("From", m.getOrDefault("FromText", ""));
    p.put("To", m.getOrDefault("ToText", ""));
    p.put("Subject", m.getOrDefault("Subject", ""));
    p.put("Location", m.getOrDefault("Place", ""));
    p.put("ApptStartTime", m.getOrDefault("StartDate", m.getOrDefault("Date", 0L)));
    p.put("UserID", m.getOrDefault("SenderId", ""));
    p.put("MsgID", Items.file(item).getName());
    Object type = m.get("ItemType"); // mail 1, appointment 8, task 4, note 2, phone message 16
    p.put("NotifyType", Integer.valueOf(8).equals(type) ? 102 : Integer.valueOf(4).equals(type) ? 103
        : Integer.valueOf(2).equals(type) ? 104 : Integer.valueOf(16).equals(type) ? 106 : 101);
    Object priority = m.get("Priority"); // low 1, normal 2, high 4
    p.put("Priority", Integer.valueOf(1).equals(priority) ? 205 : Integer.valueOf(4).equals(priority) ? 207 : 206);
    p.put("StatusType", 208); // unset: a new item, no status
    list(notify).add(n);
    return n;
  }

  /** Tells the client of a notify item, as the engine's events do (see NEW_ITEM). */
  static void fire(int notify, int type, int notifyItem) throws ReflectiveOperationException {
    Object self = Dispatcher.listeners("Notify").get(notify);
    if (self != null)
      Dispatcher.invoke(self, "notifyEvent", type, notifyItem);
  }

  public static synchronized int[] getList(Object self, int notify) {
    return list(notify).stream().mapToInt(Integer::intValue).toArray();
  }

  /** The item a notify item is about: its handle, read again from its file. */
  static int item(int notifyItem) {
    return Items.handle(Items.file((Integer) Dispatcher.props(notifyItem).get("Item")));
  }

  static boolean readable(int notifyItem) {
    Object item = Dispatcher.props(notifyItem).get("Item");
    return item != null && Items.file((Integer) item).isFile();
  }

  /** Reading an item takes it off the list. */
  public static int readItem(Object self, int notify, int notifyItem) throws ReflectiveOperationException {
    int item = readable(notifyItem) ? item(notifyItem) : 0;
    clearListItem(self, notify, notifyItem);
    return item;
  }

  public static boolean deleteItem(Object self, int notify, int notifyItem) throws ReflectiveOperationException {
    boolean deleted = readable(notifyItem) && Message.delete(null, item(notifyItem));
    clearListItem(self, notify, notifyItem);
    return deleted;
  }

  public static void clearListItem(Object self, int notify, int notifyItem) throws ReflectiveOperationException {
    synchronized (Notify.class) {
      list(notify).remove(Integer.valueOf(notifyItem));
    }
    fire(notify, LIST_CHANGED, 0);
  }

  public static void clearAllListItems(Object self, int notify) throws ReflectiveOperationException {
    synchronized (Notify.class) {
      list(notify).clear();
    }
    fire(notify, LIST_CHANGED, 0);
  }

  public static int getNumMessages(Object self, int notify) {
    return count(notify, 101, 106);
  }

  public static int getNumAppointments(Object self, int notify) {
    return count(notify, 102);
  }

  public static int getNumAlarms(Object self, int notify) {
    return count(notify, 105);
  }

  public static int getNumReturnStatus(Object self, int notify) {
    return count(notify, 107, 109, 110, 111, 112, 113);
  }

  private static synchronized int count(int notify, Integer... types) {
    return (int) list(notify).stream().filter(n -> Arrays.asList(types).contains(Dispatcher.props(n).get("NotifyType"))).count();
  }

  @SuppressWarnings("unchecked")
  private static List<Integer> list(int notify) {
    return (List<Integer>) Dispatcher.props(notify).computeIfAbsent("List", k -> new ArrayList<Integer>());
  }

  /** The names of the item files the notifier has told of. */
  @SuppressWarnings("unchecked")
  private static Set<String> seen(int notify) {
    return (Set<String>) Dispatcher.props(notify).computeIfAbsent("Seen", k -> new HashSet<String>());
  }

  // ---- the notify folders

  /** The directories of the notify folders: those the user chose, else the Mailbox. */
  private static List<String> folders(int notify) {
    List<String> dirs = new ArrayList<>();
    for (int folder : getNotifyFolders(null, notify, false))
      dirs.add((String) Dispatcher.props(folder).get("Dir"));
    return dirs;
  }

  public static int[] getNotifyFolders(Object self, int notify, boolean admin) {
    int store = (Integer) Dispatcher.props(notify).get("Store");
    String chosen = (String) option(notify, "NotifyFolders", "", admin);
    if (chosen.isEmpty())
      return new int[] {(Integer) Dispatcher.props(store).get("SystemFolder[7]")};
    return Arrays.stream(chosen.split(",")).mapToInt(path -> PostOffice.folderOf(new File(UserFiles.dir(UserFiles.user(store)), path).getPath()))
        .filter(f -> f != 0).toArray();
  }

  public static boolean setNotifyFolders(Object self, int notify, int[] folders) {
    StringBuilder b = new StringBuilder();
    for (int f : folders == null ? new int[0] : folders)
      b.append(b.length() == 0 ? "" : ",").append(new File((String) Dispatcher.props(f).get("Dir")).getName());
    setOption(notify, "NotifyFolders", b.toString());
    Object client = Dispatcher.listeners("Notify").get(notify);
    for (String dir : folders(notify))
      if (client != null && !Dispatcher.listeners(dir).containsKey(notify))
        PostOffice.listen(dir, notify, client);
    return true;
  }

  // ---- the notify options, in the user's file

  private static Object option(int notify, String key, Object engineDefault, boolean admin) {
    int store = (Integer) Dispatcher.props(notify).get("Store");
    return admin ? engineDefault : UserFiles.loadMap(UserFiles.user(store), "notify").getOrDefault(key, engineDefault);
  }

  private static void setOption(int notify, String key, Object value) {
    String user = UserFiles.user((Integer) Dispatcher.props(notify).get("Store"));
    synchronized (Notify.class) {
      Map<String, Object> m = UserFiles.loadMap(user, "notify");
      if (value == null)
        m.remove(key);
      else
        m.put(key, value);
      UserFiles.saveMap(user, "notify", m);
    }
  }

  private static String key(String name, int type, int status) {
    return name + "[" + type + ", " + status + "]";
  }

  /** The alarm of a notify item goes off again after the minutes given. */
  public static void snoozeItem(Object self, int notify, int notifyItem, int minutes) {
    int item = readable(notifyItem) ? item(notifyItem) : 0;
    if (item != 0) {
      Dispatcher.props(item).put("AlarmTime", System.currentTimeMillis() / 1000 + minutes * 60L);
      Items.save(item);
    }
  }

  public static int getPollInterval(Object self, int notify, boolean admin) {
    return (Integer) option(notify, "PollInterval", 1, admin);
  }

  public static boolean setPollInterval(Object self, int notify, int interval) {
    setOption(notify, "PollInterval", interval);
    return true;
  }

  public static int getDialogTimeout(Object self, int notify, boolean admin) {
    return (Integer) option(notify, "DialogTimeout", 10, admin);
  }

  public static void setDialogTimeout(Object self, int notify, int timeout) {
    setOption(notify, "DialogTimeout", timeout);
  }

  public static boolean isSameSettingsForAllNewItems(Object self, int notify, boolean admin) {
    return (Boolean) option(notify, "SameSettingsForAllNewItems", true, admin);
  }

  public static void setSameSettingsForAllNewItems(Object self, int notify, boolean same) {
    setOption(notify, "SameSettingsForAllNewItems", same);
  }

  public static boolean isSameSettingsForAllStatus(Object self, int notify, boolean admin) {
    return (Boolean) option(notify, "SameSettingsForAllStatus", true, admin);
  }

  public static void setSameSettingsForAllStatus(Object self, int notify, boolean same) {
    setOption(notify, "SameSettingsForAllStatus", same);
  }

  public static boolean isShowDialogOnNewItem(Object self, int notify, int type, int status, boolean admin) {
    return (Boolean) option(notify, key("ShowDialogOnNewItem", type, status), true, admin);
  }

  public static void setShowDialogOnNewItem(Object self, int notify, int type, int status, boolean show) {
    setOption(notify, key("ShowDialogOnNewItem", type, status), show);
  }

  public static boolean isPlaySoundOnNewItem(Object self, int notify, int type, int status, boolean admin) {
    return (Boolean) option(notify, key("PlaySoundOnNewItem", type, status), false, admin);
  }

  public static void setPlaySoundOnNewItem(Object self, int notify, int type, int status, boolean play) {
    setOption(notify, key("PlaySoundOnNewItem", type, status), play);
  }

  public static boolean isLaunchProgramOnNewItem(Object self, int notify, int type, int status, boolean admin) {
    return (Boolean) option(notify, key("LaunchProgramOnNewItem", type, status), false, admin);
  }

  public static void setLaunchProgramOnNewItem(Object self, int notify, int type, int status, boolean launch) {
    setOption(notify, key("LaunchProgramOnNewItem", type, status), launch);
  }

  public static String getSoundForNewItem(Object self, int notify, int type, int status, boolean admin) {
    return (String) option(notify, key("SoundForNewItem", type, status), "", admin);
  }

  public static void setSoundForNewItem(Object self, int notify, int type, int status, String path) {
    setOption(notify, key("SoundForNewItem", type, status), path);
  }

  public static String getLaunchProgramForNewItem(Object self, int notify, int type, int status, boolean admin) {
    return (String) option(notify, key("LaunchProgramForNewItem", type, status), "", admin);
  }

  public static void setLaunchProgramForNewItem(Object self, int notify, int type, int status, String cmdLine) {
    setOption(notify, key("LaunchProgramForNewItem", type, status), cmdLine);
  }

  public static boolean isShowDialogOnAlarm(Object self, int notify, boolean admin) {
    return (Boolean) option(notify, "ShowDialogOnAlarm", true, admin);
  }

  public static void setShowDialogOnAlarm(Object self, int notify, boolean show) {
    setOption(notify, "ShowDialogOnAlarm", show);
  }

  public static boolean isPlaySoundOnAlarm(Object self, int notify, boolean admin) {
    return (Boolean) option(notify, "PlaySoundOnAlarm", false, admin);
  }

  public static void setPlaySoundOnAlarm(Object self, int notify, boolean play) {
    setOption(notify, "PlaySoundOnAlarm", play);
  }

  public static boolean isLaunchProgramOnAlarm(Object self, int notify, boolean admin) {
    return (Boolean) option(notify, "LaunchProgramOnAlarm", false, admin);
  }

  public static void setLaunchProgramOnAlarm(Object self, int notify, boolean launch) {
    setOption(notify, "LaunchProgramOnAlarm", launch);
  }

  public static String getSoundForAlarm(Object self, int notify, boolean admin) {
    return (String) option(notify, "SoundForAlarm", "", admin);
  }

  public static void setSoundForAlarm(Object self, int notify, String path) {
    setOption(notify, "SoundForAlarm", path);
  }

  public static String getLaunchProgramForAlarm(Object self, int notify, boolean admin) {
    return (String) option(notify, "LaunchProgramForAlarm", "", admin);
  }

  public static void setLaunchProgramForAlarm(Object self, int notify, String cmdLine) {
    setOption(notify, "LaunchProgramForAlarm", cmdLine);
  }
}

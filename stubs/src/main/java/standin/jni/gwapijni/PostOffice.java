/*
 * Stand-in for the post office behind the client engine (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a folder named by the system property standin.postoffice (default
 * standin-postoffice under the user's home) with a folder per user, so that several users of this
 * post office exist side by side. Opening a user's mailbox gives a data store handle with the user's
 * fields, settings and folder tree. It holds no mail: items come only from what users do. A mail sent
 * to a user of this post office is a file in that user's Mailbox folder, or where the user's junk
 * lists and rules put it (see deliver), and one in the sender's Sent Items (see Items). The open item
 * lists and folders of every process hear of changes to their folder's directory as the engine's
 * events would tell them: at once in the process that made the change, within a second in the others
 * (a watcher polls the directories that have listeners, and the other things that the stand-in
 * watches, see watch).
 */
package standin.jni.gwapijni;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import standin.jni.Dispatcher;

final class PostOffice {
  static final File DIR = new File(System.getProperty("standin.postoffice",
      new File(System.getProperty("user.home"), "standin-postoffice").getPath()));

  /** The system folders under a user's root folder: folder type and name. */
  private static final Object[][] FOLDERS = {{7, "Mailbox"}, {25, "Sent Items"}, {10, "Calendar"},
      {27, "Contacts"}, {26, "Checklist"}, {12, "Cabinet"}, {13, "Work In Progress"}, {28, "Junk Mail"},
      {9, "Trash"}};

  private PostOffice() {
  }

  /** Opens the mailbox of a user (made on first login) and returns its data store handle. */
  static int open(String userId, String address, int port) throws IOException {
    return open(userId, address, port, null, false);
  }

  /**
   * Opens the mailbox of a user online, or a copy of it at a path (see CachingMailbox): in caching
   * mode, brought in step with the post office first, or else an archive or a backup. Returns its
   * data store handle.
   */
  static synchronized int open(String userId, String address, int port, String copy, boolean caching) throws IOException {
    File dir = UserFiles.dir(userId);
    File file = new File(dir, "user.properties");
    Properties user = new Properties();
    if (file.exists()) {
      try (InputStream in = new FileInputStream(file)) {
        user.load(in);
      }
    } else {
      if (!dir.mkdirs())
        throw new IOException("cannot create " + dir);
      user.setProperty("id", userId);
      user.setProperty("fullName", userId);
      user.setProperty("guid", UUID.randomUUID().toString().toUpperCase(Locale.ROOT));
      user.setProperty("fileId", Integer.toString((int) (Math.random() * 0x8000 + 0x1000), 36));
      try (OutputStream out = new FileOutputStream(file)) {
        user.store(out, "a user of the stand-in post office");
      }
    }
    AddressBook.enter(user);
    JunkMail.autoRemove(user.getProperty("id"));
    int store = Dispatcher.newHandle();
    Map<String, Object> s = Dispatcher.props(store);
    s.put("Id", store);
    s.put("UserId", user.getProperty("id"));
    s.put("UserFullName", user.getProperty("fullName"));
    s.put("FileId", user.getProperty("fileId"));
    s.put("Host", DIR.getName());
    s.put("PathToHost", DIR.getPath());
    s.put("TcpIpAddress", address);
    s.put("TcpIpPort", port);
    s.put("Online", copy == null);
    s.put("Caching", caching);
    if (copy != null)
      s.put("CachePath", copy);
    if (caching)
      CachingMailbox.sync(user.getProperty("id"), copy);
    int fields = Dispatcher.newHandle();
    Map<String, Object> f = Dispatcher.props(fields);
    f.put("Guid", user.getProperty("guid"));
    f.put("DisplayName", user.getProperty("fullName"));
    f.put("UserName", user.getProperty("id"));
    f.put("EmailAddress", user.getProperty("id"));
    f.put("Domain", DIR.getName());
    f.put("Fid", user.getProperty("fileId"));
    s.put("UserFields", fields);
    Map<String, Object> a = Dispatcher.props(Dispatcher.child(store, "GroupWiseAccount"));
    a.put("Type", 3); // the user's GroupWise account
    a.put("Name", DIR.getName());
    a.put("UserId", user.getProperty("id"));
    a.put("EmailAddress", user.getProperty("id"));
    a.put("FromText", user.getProperty("fullName"));
    a.put("Store", store);
    a.put("IncludeInFullRetrieve", true); // the engine's default: Send/Retrieve of all marked accounts takes it
    s.put("Settings", DataStoreSettings.stored(user.getProperty("id"), settings()));
    int root = folder(s, new File(dir, "6"), 6, user.getProperty("fullName"), 0, 1);
    int[] subs = new int[FOLDERS.length];
    for (int i = 0; i < subs.length; i++)
      subs[i] = folder(s, new File(dir, FOLDERS[i][0].toString()), (Integer) FOLDERS[i][0], (String) FOLDERS[i][1], root, i + 2);
    Dispatcher.props(root).put("SubFolders", subs);
    s.put("RootFolders", new int[] {root});
    DataStore.loadFolders(store);
    return store;
  }

  /** A folder of a store whose items are the files of a directory; type 0 is a folder the user made. */
  static int folder(Map<String, Object> store, File dir, int type, String name, int parent, int id) {
    int h = Dispatcher.newHandle();
    Map<String, Object> f = Dispatcher.props(h);
    dir = CachingMailbox.dir(store, dir);
    f.put("Dir", dir.getPath()); // the folder's items, a file each
    f.put("Store", store.get("Id"));
    FOLDERS_BY_DIR.put((String) f.get("Dir"), h);
    f.put("Type", type);
    f.put("Name", name);
    f.put("ShortName", name);
    f.put("FullPath", parent == 0 ? name : Dispatcher.props(parent).get("FullPath") + "/" + name);
    f.put("Id", id);
    f.put("Parent", parent);
    f.put("SystemFolder", type != 0);
    f.put("HaveChildren", type == 0 || type == 6 || type == 7 || type == 12);
    f.put("JunkMailFolder", type == 28);
    f.put("ContactsFolder", type == 27);
    f.put("CalendarFolder", type == 10);
    int ds = Dispatcher.newHandle();
    Map<String, Object> d = Dispatcher.props(ds);
    d.put("Name", name);
    d.put("Id", id);
    d.put("Folder", h); // kept per folder in the user's files (see DisplaySettings)
    d.put("ViewMode", type == 10 ? 6 : type == Checklist.FOLDER ? 7 : 1); // calendar, tasklist or list
    if (type == Checklist.FOLDER) // the tasklist shows its own order: no sort field
      d.put("Columns", "0,0,28,;61,200,28,From;116,200,28,Subject;34,200,28,Date");
    d.put("FolderTreeVisible", true);
    d.put("MainMenuVisible", true);
    d.put("QuickViewerVisible", true);
    if (type == 10) { // the engine's calendar view: appointments (8), tasks (4) and notes (2), 7-day week
      d.put("ItemType", 8 | 4 | 2);
      d.put("CalWeekColumnCount", 7);
      d.put("ShowCalToolbar", true);
      d.put("ShowCalSmallMonths", true);
    }
    // the folder's view: one panel in one column that names no folder and has no name of its own, so the view
    // shows its own folder's items in it under that folder's name (see DisplaySettings.getPanelName)
    int panel = Dispatcher.newHandle(new ConcurrentHashMap<>(d));
    Map<String, Object> pp = Dispatcher.props(panel);
    pp.put("PanelWidth", 100);
    pp.put("PanelHeight", 100);
    pp.put("PanelSettings", true);
    d.put("PanelCount", 1);
    d.put("PanelColumnCount", 1);
    d.put("PanelSettings[0]", panel);
    d.put("OwnPanel", panel); // shown alone out of the panels view (see DisplaySettings.getPanelCount)
    DisplaySettings.load(ds);
    f.put("DisplaySettings", ds);
    if (type != 0)
      store.put("SystemFolder[" + type + "]", h);
    return h;
  }

  /** The user's folder of the given type, or null if there is no such user. */
  static File folder(String userId, int type) {
    File dir = UserFiles.dir(userId);
    return dir.isDirectory() ? new File(dir, Integer.toString(type)) : null;
  }

  /** The items of a folder, oldest first: its item files and its links to items of other folders (see Items.linked). */
  static File[] items(String dir) {
    File[] f = new File(dir).listFiles((d, n) -> n.endsWith(".item") || n.endsWith(".link") && Items.linked(new File(d, n)) != null);
    if (f == null)
      return new File[0];
    Arrays.sort(f);
    return f;
  }

  /**
   * Delivers an item to a user of this post office as the user asked: nothing from a blocked
   * sender, into Junk Mail from a junk-listed one (or, with the user's Junk Personal Address Book
   * setting on, from one neither trusted nor in her personal books), else where the user's rules
   * put it (the Mailbox unless a rule moves it); then the user's vacation rule answers.
   */
  static void deliver(String userId, Map<String, Object> item) {
    String sender = String.valueOf(item.getOrDefault("SenderEmailAddress", ""));
    int list = JunkMailListManager.listOf(userId, sender);
    if (list == 2)
      return;
    if (list == 3 || list == 0 && (Boolean) JunkMail.settings(userId).getOrDefault("JunkPABEnabled", false)
        && !AddressBook.inPersonalBooks(userId, sender))
      Items.write(folder(userId, 28), item);
    else {
      RuleList.deliver(userId, item);
      DataStore.vacationReply(userId, item);
    }
  }

  /** The folder handle of a folder directory of this process (the last opened), or 0. */
  static int folderOf(String dir) {
    return FOLDERS_BY_DIR.getOrDefault(dir, 0);
  }

  private static final Map<String, Integer> FOLDERS_BY_DIR = new ConcurrentHashMap<>();
  /** What is watched for changes made by other processes (folder directories, users' folder files), by key. */
  private static final Map<String, Watch> WATCHED = new ConcurrentHashMap<>();
  private static Thread watcher;

  /** A watched thing: how to look at it, what it looked like when last seen, what to do when that changed. */
  private static final class Watch {
    final Supplier<String> look;
    final Runnable changed;
    volatile String seen;

    Watch(Supplier<String> look, Runnable changed) {
      this.look = look;
      this.changed = changed;
      this.seen = look.get();
    }
  }

  /** Registers the project's object of a handle for the changes to a folder directory, of this process and of others. */
  static void listen(String dir, int handle, Object self) {
    Dispatcher.listen(dir, handle, self);
    watch(dir);
  }

  /** Watches a folder directory that has listeners in this process, for changes made by other processes. */
  static void watch(String dir) {
    if (!dir.isEmpty())
      watch(dir, () -> look(dir), () -> changed(new File(dir)));
  }

  /**
   * Watches a thing for changes made by other processes: one watcher looks at all twice a second, and
   * runs the action of each that does not look as it was last seen.
   */
  static synchronized void watch(String key, Supplier<String> look, Runnable changed) {
    if (WATCHED.putIfAbsent(key, new Watch(look, changed)) == null && watcher == null) {
      Thread t = watcher = new Thread(() -> {
        while (true) {
          try {
            Thread.sleep(500);
          } catch (InterruptedException e) {
            return;
          }
          for (Watch w : WATCHED.values())
            try {
              String now = w.look.get();
              if (!now.equals(w.seen)) {
                w.seen = now;
                w.changed.run();
              }
            } catch (RuntimeException e) {
              e.printStackTrace();
            }
        }
      }, "post office watcher");
      t.setDaemon(true);
      t.start();
    }
  }

  /** Takes a watched thing as seen as it is now (a change that this process made and told of itself). */
  static void seen(String key) {
    Watch w = WATCHED.get(key);
    if (w != null)
      w.seen = w.look.get();
  }

  /** What a directory holds: its item files and their times. */
  private static String look(String dir) {
    StringBuilder b = new StringBuilder();
    for (File f : items(dir))
      b.append(f.getName()).append(f.lastModified()).append(';');
    return b.toString();
  }

  /**
   * Tells the open lists and folders of this process that a folder directory changed: the lists
   * reread their contents (CONTENTS_CHANGED, or lose the one row that left them), the folders
   * give their new counts, the notifier looks for new items.
   */
  static void changed(File dir) {
    String d = dir.getPath();
    seen(d);
    int n = items(d).length;
    try {
      for (Map.Entry<Integer, Object> e : Dispatcher.listeners(d).entrySet())
        if (e.getValue() instanceof com.novell.gw.engine.ItemList) {
          int gone = ItemList.gone(e.getKey());
          Dispatcher.invoke(e.getValue(), "contentsChanged", gone < 0 ? 0 : 5, Math.max(gone, 0), gone < 0 ? n - 1 : gone,
              0L, 0L); // CONTENTS_CHANGED, or ITEM_REMOVED when one row left
        } else if (e.getValue() instanceof com.novell.gw.folder.Folder)
          Dispatcher.invoke(e.getValue(), "updateDisplayCount", Folder.getDisplayCount(null, e.getKey()));
        else if (e.getValue() instanceof com.novell.gw.notification.Notify)
          Notify.changed(e.getKey(), e.getValue(), d);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The data store settings a new mailbox starts with. */
  private static Map<String, Object> settings() {
    Map<String, Object> m = new ConcurrentHashMap<>();
    m.put("DateTimeFormatDateDefault", "M/d/yy");
    m.put("DateTimeFormatTimeDefault", "h:mm a");
    m.put("DateTimeFormatMainWindowDefault", "M/d/yy h:mm a");
    m.put("DateTimeFormatPropertiesDefault", "EEEE, MMMM d, yyyy h:mm a");
    m.put("DateTimeFormatFileInfoDefault", "M/d/yy h:mm a");
    m.put("CalendarWorkDayStartTime", 8 * 60);
    m.put("CalendarWorkDayEndTime", 17 * 60);
    m.put("CalendarWorkDays", 0x3e);
    m.put("AppointmentDefaultLength", 60);
    m.put("BusySearchRange", 7); // days
    m.put("BusySearchDays", 0x3e); // a busy search shows Monday to Friday (bit 0 is Sunday),
    m.put("BusySearchStartMinutes", 8 * 60); // from 8:00
    m.put("BusySearchEndMinutes", 17 * 60); // to 17:00, the work day
    for (String k : new String[] {"ShowFolderTree", "ShowNavBar", "ShowMainToolBar", "ShowMainMenu"})
      m.put(k, true); // the engine shows the main window's parts, its main menu among them
    m.put("CalendarWorkDayTimeZoneID", java.util.TimeZone.getDefault().getID());
    return m;
  }
}

/*
 * Stand-in for the client engine's DataStore natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the objects a data store owns (account settings, junk mail settings,
 * access lists ...) are handles made on first use and kept by the store. The user has every right in
 * the own mailbox. The vacation rule is kept in the user's files; a folder is found again by its path.
 * The folders a user makes (and the shared folders of others that the user accepts) are kept in
 * users/<id>/folders.properties: by folder id its name, description, parent and sharing, and the
 * order of each folder's subfolders; their items are in users/<id>/f<folder id> (a shared folder's in
 * its owner's). The store's tree is built again from that file after each change and at login, and
 * the store's listeners hear of the change (DataStore.folderChanged), in other processes too (a
 * watcher polls the file and those of the owners of accepted folders).
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.novell.gw.engine.EngineException;

import standin.jni.Dispatcher;

public final class DataStore {
  private DataStore() {
  }

  /** The fields a list can show as columns (see Fields), as new column handles; contacts get the same. */
  public static int[] getDisplayColumnFields(Object self, int store, boolean contacts) {
    return java.util.Arrays.stream(Fields.COLUMNS).mapToInt(c -> DisplaySettings.column(c[0] + ",100,28," + c[1])).toArray();
  }

  /** The user's named display settings of a kind (see DisplaySettings), one after another. */
  public static int getDisplaySettingsCount(Object self, int store, int type) {
    return DisplaySettings.names(store, type).size();
  }

  public static int getDisplaySettingsNextElement(Object self, int store, int index, int type) {
    java.util.List<String> names = DisplaySettings.names(store, type);
    if (index + 1 >= names.size())
      return 0;
    Folder.setField(self, "displaySettingsIndex", index + 1);
    return DisplaySettings.named(store, names.get(index + 1));
  }

  /** The user's panel templates (see DisplaySettings), by index. */
  public static int getPanelTemplateSettingsCount(Object self, int store) {
    return DisplaySettings.templates(store).size();
  }

  public static int getPanelTemplateSettings(Object self, int store, int index) {
    return index < 0 || index >= DisplaySettings.templates(store).size() ? 0 : DisplaySettings.template(store, index);
  }

  /** The user's saved filters of a type (see ItemListFilter.save), by index, each as a new filter with its name, menu flag and conditions. */
  public static int getSavedFilterCount(Object self, int store, int type) {
    return ItemListFilter.saved(store, type).size();
  }

  public static int getSavedFilter(Object self, int store, int type, int index) {
    List<Map<String, Object>> saved = ItemListFilter.saved(store, type);
    if (index < 0 || index >= saved.size())
      return 0;
    int filter = Dispatcher.newHandle();
    Dispatcher.props(filter).putAll(saved.get(index));
    return filter;
  }

  public static int getDisplaySettings(Object self, int store, String name) {
    return DisplaySettings.named(store, name);
  }

  /**
   * Send/Retrieve of a store in caching mode: brings its caching mailbox and the post office in
   * step (see CachingMailbox), between the engine's syncStarted and syncFinished calls.
   */
  public static void sync(Object self, int store) {
    com.novell.gw.engine.EngineCallback cb = Engine.callback();
    if (cb != null)
      cb.syncStarted();
    CachingMailbox.sync(store);
    if (cb != null)
      cb.syncFinished(0, UserFiles.user(store));
  }

  /** The account settings; by the engine's default no attachment size asks before it is viewed (-1). */
  public static int getAccountSettings(Object self, int store) {
    int settings = Dispatcher.child(store, "AccountSettings");
    Dispatcher.props(settings).putIfAbsent("AttachmentSizeWarningThreshold", -1);
    return settings;
  }

  public static int getAddressBookManager(Object self, int store) {
    int manager = Dispatcher.child(store, "AddressBookManager");
    Dispatcher.props(manager).put("Store", store);
    return manager;
  }

  /** The calendar name and description of an iCalendar file (see ICalendar). */
  public static String[] getIcalNameAndDescription(Object self, int store, String path) {
    return ICalendar.nameAndDescription(path);
  }

  public static boolean isCalendarFolderNameAlreadyExist(Object self, int store, String name) {
    return calendar(store, name) != 0;
  }

  private static int calendar(int store, String name) {
    for (int f : getCalendarFolders(null, store, false))
      if (String.valueOf(Dispatcher.props(f).get("Name")).equalsIgnoreCase(name.trim()))
        return f;
    return 0;
  }

  /**
   * Reads the events of an iCalendar file into the user's calendar folder of a name, made under the
   * Calendar with the description, and shown in it, when there is none; true when the file was read. A
   * file that is no iCalendar data makes nothing and gives false.
   */
  public static boolean importIcalFile2(Object self, int store, String path, String name, String description,
      boolean overwrite) throws Exception {
    if (ICalendar.nameAndDescription(path) == null)
      return false;
    int folder = calendar(store, name);
    if (folder == 0) {
      int parent = (Integer) Dispatcher.props(store).get("SystemFolder[10]");
      folder = createFolder(self, store, name, description, parent, Integer.MAX_VALUE);
      Folder.setSubCalendar(null, folder);
      Folder.setSubCalendarShown(null, folder, true);
    }
    ICalendar.load(path, new File((String) Dispatcher.props(folder).get("Dir")), Dispatcher.props(store));
    return true;
  }

  /** A setting of the store's user (see DataStoreSettings), "" when not set. */
  static String setting(int store, String key) {
    Object settings = Dispatcher.props(store).get("Settings");
    return settings instanceof Map ? String.valueOf(((Map<?, ?>) settings).get(key) == null ? "" : ((Map<?, ?>) settings).get(key)) : "";
  }

  /** A copy of the store's user's mailbox at a path (see CachingMailbox) opened as another store of a kind; it knows the store that opened it (Origin). */
  private static int copy(int store, String path, String kind) throws java.io.IOException {
    int h = PostOffice.open(UserFiles.user(store), "", 1677, new File(path).getAbsolutePath(), false);
    Dispatcher.props(h).put(kind, true);
    Dispatcher.props(h).put("Origin", store);
    return h;
  }

  /** The user's archive: the items archived (Message.archive) at the archive path of the user's settings, as a store. */
  public static int openArchiveDB(Object self, int store, boolean readOnly) throws java.io.IOException {
    return setting(store, "ArchivePath").isEmpty() ? 0 : copy(store, setting(store, "ArchivePath"), "ArchiveDB");
  }

  /**
   * Writes a backup of the user's mailbox (in caching mode its copy) to the path the user gives (EngineCallback.getBackupToPath,
   * offered the last one, which the user's settings keep as BackupLocation), with the engine's
   * progress calls.
   */
  @SuppressWarnings("unchecked")
  public static boolean performBackupOnDB(Object self, int store, boolean userContext, boolean background)
      throws ReflectiveOperationException {
    com.novell.gw.engine.EngineCallback cb = Engine.callback();
    com.novell.gw.engine.BackupToInfo info = cb == null ? null : cb.getBackupToPath(setting(store, "BackupLocation"));
    String path = info == null ? "" : String.valueOf(InternetMail.field(info, "sBbackupToPath"));
    if (path.trim().isEmpty())
      return false;
    ((Map<String, Object>) Dispatcher.props(store).get("Settings")).put("BackupLocation", path);
    Object cache = Dispatcher.props(store).get("Caching").equals(true) ? Dispatcher.props(store).get("CachePath") : null;
    return CachingMailbox.backup(cache != null ? new File((String) cache) : UserFiles.dir(UserFiles.user(store)), path, cb);
  }

  /** Opens a backup the user chooses (EngineCallback.getRestoreFromPath) as a store. */
  public static int openBackupDB(Object self, int store) throws java.io.IOException {
    com.novell.gw.engine.EngineCallback cb = Engine.callback();
    com.novell.gw.engine.RestoreFromInfo info = cb == null ? null : cb.getRestoreFromPath(setting(store, "BackupLocation"));
    return info == null || info.sRestoreFromPath == null || !new File(info.sRestoreFromPath).isDirectory() ? 0
        : copy(store, info.sRestoreFromPath, "BackupDB");
  }

  /** The store's accounts: its GroupWise account, then those the user made (see Account). */
  public static int[] getAccounts(Object self, int store) {
    return Account.all(store);
  }

  public static int getAccount(Object self, int store, String name) {
    for (int a : Account.all(store))
      if (String.valueOf(Dispatcher.props(a).get("Name")).equals(name))
        return a;
    return 0;
  }

  /** The engine lets the user make POP3, IMAP and NNTP accounts, online and in caching mode. */
  public static boolean canDoPopAndImapAccounts(Object self, int store) {
    return true;
  }

  public static boolean canDoNntpAccounts(Object self, int store) {
    return true;
  }

  /** A POP3 account whose mail goes into the given folder; the client passes the SMTP server as the fourth value. */
  public static int createPop3Account(Object self, int store, String name, String host, String login, String smtp,
      String address, String from, int folder) {
    return Account.create(store, 1, name, host, login, smtp, address, from, folder);
  }

  /** An IMAP account whose mail goes into a new folder of its name (an IMAP folder, type 20) under a parent, at a position. */
  public static int createImapAccount(Object self, int store, String name, String host, String login, String smtp,
      String address, String from, int parent, int position) {
    return Account.create(store, 2, name, host, login, smtp, address, from,
        createFolder(store, name, "", parent == 0 ? ((int[]) Dispatcher.props(store).get("RootFolders"))[0] : parent, position, 20));
  }

  /**
   * An NNTP account whose news groups are folders under a new folder of its name (an NNTP server
   * folder) under a parent, at a position (see News). The engine's defaults: all new articles are read
   * (-1), of any age (-1).
   */
  public static int createNntpAccount(Object self, int store, String name, boolean requiresAuth, String host, String login,
      String password, String address, String from, int parent, int position) {
    int a = Account.create(store, 4, name, host, login, "", address, from, createFolder(store, name, "",
        parent == 0 ? ((int[]) Dispatcher.props(store).get("RootFolders"))[0] : parent, position, News.SERVER));
    Dispatcher.props(a).put("RequiresAuthenticate", requiresAuth);
    Dispatcher.props(a).put("IncomingServerPassword", password == null ? "" : password);
    Dispatcher.props(a).put("NumMessagesPerDownload", -1);
    Dispatcher.props(a).put("MaxDaysOldMessages", -1);
    Dispatcher.props(a).put("Created", System.currentTimeMillis());
    return a;
  }

  public static void deleteAccount(Object self, int store, int account) {
    Account.delete(store, account);
  }

  public static int getGroupWiseAccount(Object self, int store) {
    return Dispatcher.child(store, "GroupWiseAccount");
  }

  /** The junk mail settings of the store's user. */
  public static int getJunkMail(Object self, int store) {
    int junkMail = Dispatcher.child(store, "JunkMail");
    Dispatcher.props(junkMail).put("User", UserFiles.user(store));
    Dispatcher.props(junkMail).put("Store", store); // a proxy's rights (see settable)
    return junkMail;
  }

  public static int getNotifySubscribeList(Object self, int store) {
    return Dispatcher.child(store, "NotifySubscribeList");
  }

  public static int getProxyAccessList(Object self, int store) {
    return ProxyAccessList.open(store);
  }

  public static int getProxyHistoryList(Object self, int store) {
    return ProxyHistoryList.open(store);
  }

  /** The folder of this store at the path of the given folder (of this or another store), or 0. */
  public static int findFolder(Object self, int store, int folder, int otherStore) {
    return find((int[]) Dispatcher.props(store).get("RootFolders"), Dispatcher.props(folder).get("FullPath"));
  }

  static int find(int[] folders, Object path) {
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

  /**
   * Find: a results folder (a query folder) whose contents are the items of the user's folders,
   * but the Trash, that meet the filter (see ItemList.rows); its list shows their folder too.
   */
  public static int find(Object self, int store, int filter) {
    int folder = Dispatcher.newHandle();
    Map<String, Object> f = Dispatcher.props(folder);
    f.put("Type", 4);
    f.put("Id", -folder); // no folder of the tree
    f.put("Name", "Find Results");
    f.put("ShortName", "Find Results");
    f.put("Store", store);
    f.put("Query", filter);
    int ds = Dispatcher.newHandle();
    Map<String, Object> d = Dispatcher.props(ds);
    d.put("Name", "Find Results");
    d.put("ViewMode", 1); // list
    d.put("Columns", "34,200,16,Date;61,200,28,From;116,200,28,Subject;34,200,16,Date;21,150,28,Folder");
    for (String k : new String[] {"FolderTreeVisible", "MainMenuVisible", "QuickViewerVisible"})
      d.put(k, true);
    f.put("DisplaySettings", ds);
    return folder;
  }

  /** Keeps the display settings of the folders of the store's tree as the client holds them (see DisplaySettings.keepAll). */
  public static void writeMemoryCachedData(Object self, int store) {
    List<Integer> folders = new ArrayList<>();
    tree((int[]) Dispatcher.props(store).get("RootFolders"), folders);
    folders.forEach(DisplaySettings::keepAll);
  }

  /** The items found for a results folder (see find), in tree order of their folders. */
  static java.io.File[] found(Map<String, Object> results) {
    java.util.List<Integer> folders = new java.util.ArrayList<>();
    tree((int[]) Dispatcher.props(results.get("Store")).get("RootFolders"), folders);
    java.util.List<java.io.File> found = new java.util.ArrayList<>();
    for (int folder : folders)
      if (!Integer.valueOf(9).equals(Dispatcher.props(folder).get("Type")) && Dispatcher.props(folder).get("Dir") != null)
        for (java.io.File item : PostOffice.items((String) Dispatcher.props(folder).get("Dir")))
          if (ItemListFilter.matches((Integer) results.get("Query"), Dispatcher.props(Items.handle(item))))
            found.add(item);
    return found.toArray(new java.io.File[0]);
  }

  private static void tree(int[] folders, java.util.List<Integer> all) {
    for (int f : folders != null ? folders : new int[0]) {
      all.add(f);
      tree((int[]) Dispatcher.props(f).get("SubFolders"), all);
    }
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

  /** The user's categories (see Category), in the order they were made. */
  public static int getCategoryCount(Object self, int store) {
    return Category.all(UserFiles.user(store)).size();
  }

  public static int getCategory2(Object self, int store, int index) {
    java.util.List<Map<String, Object>> all = Category.all(UserFiles.user(store));
    return index >= 0 && index < all.size() ? Category.handle(UserFiles.user(store), (String) all.get(index).get("Id")) : 0;
  }

  public static int getCategory(Object self, int store, String name) {
    return Category.find(UserFiles.user(store), name);
  }

  /**
   * What the user may do in the store: everything in the own mailbox; in a mailbox opened as a
   * proxy, make and delete (1, 2) items of a type with write rights for it, change options and
   * rules (7, 8) with that right.
   */
  public static boolean checkAccess(Object self, int store, int type, int itemType, int ext2) {
    Object rights = Dispatcher.props(store).get("ProxyRights");
    return rights == null || Boolean.TRUE.equals(((Map<?, ?>) rights).get(type == 7 || type == 8 ? "ModifySettings"
        : rightsOf(itemType) + "Write"));
  }

  /** Whether the store's settings (junk mail handling) may be changed: in the own mailbox, or by a proxy with that right. */
  static boolean settable(Object store) {
    return !(store instanceof Integer) || checkAccess(null, (Integer) store, 7, 0, 0);
  }

  /** Whether an item of the store shows: in a proxy's view, only the types with read rights, private ones with that right. */
  static boolean visible(int store, Map<String, Object> item) {
    Object r = Dispatcher.props(store).get("ProxyRights");
    if (r == null)
      return true;
    Map<?, ?> rights = (Map<?, ?>) r;
    return Boolean.TRUE.equals(rights.get(rightsOf(item.get("ItemType")) + "Read"))
        && (!Boolean.TRUE.equals(item.get("Private")) || Boolean.TRUE.equals(rights.get("ReadPrivate")));
  }

  /** The kind of items a proxy's rights name for an item type (see ProxyAccessEntry): appointments, notes, tasks, else mail. */
  private static String rightsOf(Object itemType) {
    return Integer.valueOf(8).equals(itemType) ? "Appt" : Integer.valueOf(2).equals(itemType) ? "Note"
        : Integer.valueOf(4).equals(itemType) ? "Todo" : "Mail";
  }

  /** The first id of a folder the user makes (the system folders have 1 to 10). */
  private static final int FIRST_FOLDER_ID = 100;
  /** The engine's error when a shared folder is to be made with an empty share list. */
  static final int EMPTY_SHARE_LIST = 53331;

  /** The ids of a folder's subfolders as kept (the "a,b,c" lists of AddressBook.list). */
  static List<String> list(Object text) {
    return AddressBook.list(text);
  }

  static Map<String, Object> folders(String user) {
    return UserFiles.loadMap(user, "folders");
  }

  /**
   * Writes the user's folders file, builds the tree of the given store and of the user's other open
   * stores again and tells their listeners of the event (added 0, deleted 1, moved 2, renamed 3) on
   * a folder under a parent (by id), or (event -1) that folders changed.
   */
  static void saveFolders(int store, Map<String, Object> f, int event, int id, int parentId) {
    String user = UserFiles.user(store);
    UserFiles.saveMap(user, "folders", f);
    PostOffice.seen("folders:" + user);
    loadFolders(store);
    try {
      for (Map.Entry<Integer, Object> e : Dispatcher.listeners("store:" + user).entrySet()) {
        if (e.getKey() != store)
          loadFolders(e.getKey());
        if (event < 0)
          Dispatcher.invoke(e.getValue(), "foldersChanged");
        else
          Dispatcher.invoke(e.getValue(), "folderChanged", event, folderById(e.getKey(), id), folderById(e.getKey(), parentId));
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public static int subscribeToEvents(Object self, int store) {
    String user = UserFiles.user(store);
    Dispatcher.listen("store:" + user, store, self);
    watchFolders(user);
    return Dispatcher.newHandle();
  }

  /** The handle of a folder of a store by its id (0 for none). */
  static int folderById(int store, int id) {
    Object h = Dispatcher.props(store).get("Folder[" + id + "]");
    return h instanceof Integer ? (Integer) h : 0;
  }

  static int idOf(int folder) {
    return (Integer) Dispatcher.props(folder).getOrDefault("Id", 0);
  }

  /**
   * Builds the store's folder tree: the system folders, then the user's folders from the file, each
   * under its parent in the kept order (new ones last); an accepted folder whose owner no longer
   * shares it is left out.
   */
  static synchronized void loadFolders(int store) {
    Map<String, Object> s = Dispatcher.props(store);
    String user = UserFiles.user(store);
    Map<String, Object> f = folders(user);
    Map<Integer, Integer> byId = new LinkedHashMap<>();
    List<Integer> todo = new ArrayList<>();
    for (int root : (int[]) s.get("RootFolders"))
      todo.add(root);
    for (int i = 0; i < todo.size(); i++) {
      Map<String, Object> m = Dispatcher.props(todo.get(i));
      m.putIfAbsent("SystemSubFolders", m.getOrDefault("SubFolders", new int[0]));
      byId.put(idOf(todo.get(i)), todo.get(i));
      s.put("Folder[" + idOf(todo.get(i)) + "]", todo.get(i));
      m.put("OwnerName", s.get("UserFullName"));
      for (int sub : (int[]) m.get("SystemSubFolders"))
        todo.add(sub);
    }
    for (String key : list(f.get("Folders"))) {
      int id = Integer.parseInt(key);
      String owner = (String) f.get(id + ".Owner");
      Integer rights = owner == null ? 15 : sharedWith(owner, (Integer) f.get(id + ".OwnerFolder")).get(user.toLowerCase());
      if (rights == null)
        continue;
      File dir = owner == null ? new File(UserFiles.dir(user), "f" + id)
          : new File(UserFiles.dir(owner), "f" + f.get(id + ".OwnerFolder"));
      int h = folderById(store, id);
      if (h == 0)
        s.put("Folder[" + id + "]", h = PostOffice.folder(s, dir, 0, (String) f.getOrDefault(id + ".Name", ""), 0, id));
      Map<String, Object> m = Dispatcher.props(h);
      m.put("Name", f.getOrDefault(id + ".Name", ""));
      m.put("Type", f.getOrDefault(id + ".Type", 0));
      m.put("ShortName", m.get("Name"));
      m.put("Description", f.getOrDefault(id + ".Description", ""));
      for (String k : new String[] {"Delete", "Rename", "Share"})
        m.put(k, owner == null || !k.equals("Share"));
      m.put("SharedFolder", owner != null || f.containsKey(id + ".Shared"));
      m.put("OwnerName", owner == null ? s.get("UserFullName") : UserFiles.load(owner, "user").getProperty("fullName", ""));
      m.put("Owner", owner == null ? user : owner);
      m.put("CalendarFolder", f.containsKey(id + ".Calendar"));
      m.put("CalendarChildFolder", f.containsKey(id + ".Calendar"));
      m.put("SubCalendarShown", Boolean.TRUE.equals(f.get(id + ".Shown")));
      m.put("Rights", rights); // as the owner gives them now (see Folder.allows)
      if (f.containsKey(id + ".Book")) { // a contacts folder (type 30) shows a book of the user's
        m.put("Type", 30);
        m.put("ContactsFolder", true);
        m.put("AddressBookId", f.get(id + ".Book"));
        m.put("HaveChildren", false);
      }
      byId.put(id, h);
    }
    for (int h : byId.values())
      if (idOf(h) >= FIRST_FOLDER_ID)
        Dispatcher.props(h).put("Parent", byId.getOrDefault((Integer) f.get(idOf(h) + ".Parent"), ((int[]) s.get("RootFolders"))[0]));
    for (Map.Entry<Integer, Integer> e : byId.entrySet()) {
      List<Integer> subs = new ArrayList<>();
      for (String k : list(f.get("Order." + e.getKey())))
        if (byId.containsKey(Integer.valueOf(k)) && Dispatcher.props(byId.get(Integer.valueOf(k))).get("Parent").equals(e.getValue()))
          subs.add(byId.get(Integer.valueOf(k)));
      for (int sub : (int[]) Dispatcher.props(e.getValue()).getOrDefault("SystemSubFolders", new int[0]))
        if (!subs.contains(sub))
          subs.add(sub);
      for (int h : byId.values())
        if (idOf(h) >= FIRST_FOLDER_ID && Dispatcher.props(h).get("Parent").equals(e.getValue()) && !subs.contains(h))
          subs.add(h);
      Dispatcher.props(e.getValue()).put("SubFolders", subs.stream().mapToInt(Integer::intValue).toArray());
    }
    for (int h : byId.values()) // parents come before their subfolders
      if (idOf(h) >= FIRST_FOLDER_ID)
        fullPath(h);
  }

  private static void fullPath(int folder) {
    Map<String, Object> m = Dispatcher.props(folder);
    int parent = (Integer) m.get("Parent");
    if (idOf(parent) >= FIRST_FOLDER_ID)
      fullPath(parent);
    m.put("FullPath", Dispatcher.props(parent).get("FullPath") + "/" + m.get("Name"));
  }

  /** The users an owner's folder is shared with, with the rights of each (1 read, 2 add, 4 edit, 8 delete). */
  static Map<String, Integer> sharedWith(String owner, int id) {
    Map<String, Integer> shared = new HashMap<>();
    for (String e : list(folders(owner).get(id + ".Shared")))
      shared.put(e.substring(0, e.indexOf('=')), Integer.valueOf(e.substring(e.indexOf('=') + 1)));
    return shared;
  }

  /** Puts a new folder of the user's into the file under a parent at a position; returns its id. */
  static int addFolder(Map<String, Object> f, String name, String description, int parent, int position) {
    int id = (Integer) f.getOrDefault("Next", FIRST_FOLDER_ID);
    f.put("Next", id + 1);
    List<String> ids = list(f.get("Folders"));
    ids.add(String.valueOf(id));
    f.put("Folders", String.join(",", ids));
    f.put(id + ".Name", name.trim());
    f.put(id + ".Description", description == null ? "" : description);
    f.put(id + ".Parent", idOf(parent));
    order(f, parent, id, position);
    return id;
  }

  /** Keeps a folder at a position among the subfolders of a parent. */
  static void order(Map<String, Object> f, int parent, int id, int position) {
    List<String> subs = new ArrayList<>();
    for (int sub : (int[]) Dispatcher.props(parent).getOrDefault("SubFolders", new int[0]))
      if (idOf(sub) != id)
        subs.add(String.valueOf(idOf(sub)));
    subs.add(Math.max(0, Math.min(position, subs.size())), String.valueOf(id));
    f.put("Order." + idOf(parent), String.join(",", subs));
  }

  /** A new folder of the user's under a parent, at a position among its subfolders. */
  public static int createFolder(Object self, int store, String name, String description, int parent, int position) {
    return createFolder(store, name, description, parent, position, 0);
  }

  /** A new folder of the user's of a type (0 a plain one, else kept in the file, see News). */
  static int createFolder(int store, String name, String description, int parent, int position, int type) {
    Map<String, Object> f = folders(UserFiles.user(store));
    int id = addFolder(f, name, description, parent, position);
    if (type != 0)
      f.put(id + ".Type", type);
    saveFolders(store, f, 0, id, idOf(parent)); // FOLDER_ADDED
    return folderById(store, id);
  }

  /** A contacts folder of the user's under a parent: a new personal book of that name, shown as a folder. */
  public static int createContactsFolder(Object self, int store, String name, int parent, int flags) throws EngineException {
    int book = AddressBookManager.createAddressBook(null, getAddressBookManager(null, store), name);
    Map<String, Object> f = folders(UserFiles.user(store));
    int id = addFolder(f, name, "", parent, Integer.MAX_VALUE);
    f.put(id + ".Book", AddressBook.id(book));
    saveFolders(store, f, 0, id, idOf(parent)); // FOLDER_ADDED
    return folderById(store, id);
  }

  /**
   * A new folder shared with the users of the list, who are sent a notification each; an empty list
   * is refused.
   */
  public static int createSharedFolder(Object self, int store, String name, String description, int parent, int position,
      int sharedList) throws EngineException {
    if (sharedList == 0 || FolderSharedList.entries(sharedList).isEmpty())
      throw new EngineException(EMPTY_SHARE_LIST);
    int folder = createFolder(self, store, name, description, parent, position);
    Folder.setSharedList(null, folder, sharedList);
    return folder;
  }

  /** What a user's tree is built from: the times of the user's folders file and of the owners' of accepted folders. */
  private static String look(String user) {
    Map<String, Object> f = folders(user);
    java.util.Set<String> users = new java.util.TreeSet<>();
    users.add(user);
    for (String id : list(f.get("Folders")))
      if (f.get(id + ".Owner") != null)
        users.add((String) f.get(id + ".Owner"));
    StringBuilder b = new StringBuilder();
    for (String u : users)
      b.append(new File(UserFiles.dir(u), "folders.properties").lastModified()).append(';');
    return b.toString();
  }

  /**
   * Watches what a user's tree is built from for changes made by other processes (the user's own, or
   * the owner of a shared folder renaming, unsharing or deleting it): the trees of the user's open
   * stores are built again and their listeners hear that folders changed.
   */
  private static void watchFolders(String user) {
    PostOffice.watch("folders:" + user, () -> look(user), () -> {
      try {
        for (Map.Entry<Integer, Object> e : Dispatcher.listeners("store:" + user).entrySet()) {
          loadFolders(e.getKey());
          Dispatcher.invoke(e.getValue(), "foldersChanged");
        }
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    });
  }

  /** The folder of a user's auto-saved messages (see Message.autoSave). */
  static File autoSaved(int store) {
    return new File(UserFiles.dir(UserFiles.user(store)), "autosave");
  }

  public static int getAutoSavedMessagesCount(Object self, int store) {
    return PostOffice.items(autoSaved(store).getPath()).length;
  }

  public static void clearAllAutoSavedMessages(Object self, int store) {
    for (File f : PostOffice.items(autoSaved(store).getPath()))
      deleteAutoSaved(f);
  }

  /** Removes an auto-saved message with its attachments. */
  static void deleteAutoSaved(File f) {
    f.delete();
    CachingMailbox.delete(Items.files(f));
  }

  /**
   * The auto-saved messages, each a draft being composed again for Work In Progress; each stays
   * auto-saved until it is sent or its window closed.
   */
  public static int[] restoreAllAutoSavedMessages(Object self, int store) {
    File[] files = PostOffice.items(autoSaved(store).getPath());
    int[] items = new int[files.length];
    for (int i = 0; i < files.length; i++) {
      Map<String, Object> f = UserFiles.decode(UserFiles.read(files[i]));
      List<String> attached = new ArrayList<>();
      for (String a : Items.attachments(f)) // by their paths, as the item being composed names them
        attached.add(new File(a).isAbsolute() ? a : new File(Items.files(files[i]), a).getPath());
      f.put("Attachments", String.join("\n", attached));
      items[i] = Compose.create(store, (Integer) Dispatcher.props(store).getOrDefault("SystemFolder[13]", 0),
          (Integer) f.getOrDefault("ItemType", 1));
      Dispatcher.props(items[i]).putAll(f);
      Dispatcher.props(items[i]).put("Draft", true);
      Dispatcher.props(items[i]).put("AutoSaveFile", files[i].getPath());
    }
    return items;
  }
}

/*
 * Stand-in for the client engine's Folder natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a folder's contents are an item list handle that knows its folder and is
 * filtered (by the filter and by the panel's filter of the display settings given with it) and sorted
 * as those settings say; the folder and its lists hear of changes (PostOffice.changed). Its count is
 * that of its unread items; emptying the Trash removes its items. Items dropped on a folder are moved
 * or linked into it, or deleted. A folder the user made can be renamed, moved (also dropped on
 * another folder, or on the Trash to delete it), deleted (its items go to the Trash) and shared; these
 * change the user's folders file (see DataStore). Sharing sends each
 * user newly on the share list a notification, which the user accepts to have the folder in the own
 * tree with the rights given (SharedFolderNotification). Send/Retrieve and Reset of a news group
 * folder read its articles from the server (see News).
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.novell.gw.engine.TransferData;

import standin.jni.Dispatcher;

public final class Folder {
  private Folder() {
  }

  /** The folder's items; a Contacts folder's are the contacts of its book. */
  public static int getContents(Object self, int folder, int filter, int settings) {
    boolean contacts = Boolean.TRUE.equals(Dispatcher.props(folder).get("ContactsFolder"));
    int list = contacts ? AddressBook.getContents(null, ContactsFolder.book(folder), -1, true, filter) : Dispatcher.newHandle();
    Map<String, Object> p = Dispatcher.props(list);
    p.put("Folder", folder);
    p.putIfAbsent("Dir", Dispatcher.props(folder).getOrDefault("Dir", ""));
    p.put("Filter", filter);
    p.put("PanelFilter", settings == 0 ? 0 : Dispatcher.props(settings).getOrDefault("PanelFilter", 0));
    p.put("Settings", settings); // its view mode says whether it shows threads (see ItemList)
    Object[] sort = settings == 0 ? null : DisplaySettings.sort(settings);
    if (sort != null) {
      p.put("SortField", sort[0]);
      p.put("SortAscending", sort[1]);
    }
    return list;
  }

  public static int subscribeToEvents(Object self, int folder) {
    PostOffice.listen((String) Dispatcher.props(folder).getOrDefault("Dir", ""), folder, self);
    return Dispatcher.newHandle();
  }

  /** The account whose items a folder holds (its folder, or for news and IMAP, the folder above its subscribed ones), or 0. */
  public static int getInternetAcount(Object self, int folder, int store) {
    for (int a : Account.all(store))
      if (Account.folder(a) != 0 && (Account.folder(a) == folder || java.util.Arrays.asList(2, 4).contains(Dispatcher.props(a).get("Type"))
          && Account.folder(a) == (Integer) Dispatcher.props(folder).getOrDefault("Parent", 0)))
        return a;
    return 0;
  }

  /** Send/Retrieve of a news group folder: its new articles are read (see News). */
  public static void syncInternetFolder(Object self, int folder) {
    int account = getInternetAcount(self, folder, store(folder));
    if (account != 0)
      InternetMail.sync(account, folder);
  }

  /** Resets a news group folder: its articles are removed and read again from the server (see News). */
  public static void resetNntpFolder(Object self, int folder, boolean headersOnly) {
    int account = getInternetAcount(self, folder, store(folder));
    if (account != 0) {
      emptyTrash(self, folder);
      Dispatcher.props(account).put("Article." + Dispatcher.props(folder).get("Name"), 0L);
      InternetMail.sync(account, folder);
    }
  }

  /** Writes the folder's appointments as an iCalendar file (see ICalendar). */
  public static void exportCalendarAsIcal(Object self, int folder, String path) throws Exception {
    ICalendar.export(folder, path);
  }

  /** The count shown beside a folder: its unread items that the user sees (none for the Trash; see DataStore.visible). */
  public static int getDisplayCount(Object self, int folder) {
    Map<String, Object> f = Dispatcher.props(folder);
    if (Integer.valueOf(9).equals(f.get("Type")))
      return 0;
    return (int) Arrays.stream(Items.handles((String) f.getOrDefault("Dir", ""))).filter(i -> !Message.isRead(null, i)
        && (!(f.get("Store") instanceof Integer) || DataStore.visible((Integer) f.get("Store"), Dispatcher.props(i)))).count();
  }

  /** Removes the folder's items for good (the Trash's, the junk mail folder's); a proxy only those he may write (see Message.writable). */
  public static void emptyTrash(Object self, int folder) {
    for (int item : Items.handles((String) Dispatcher.props(folder).getOrDefault("Dir", "")))
      if (Message.writable(item))
        Items.delete(item);
  }

  /** Emptying the Junk Mail folder removes its items for good, as emptying the Trash does. */
  public static void emptyJunkMail(Object self, int folder) {
    emptyTrash(self, folder);
  }

  /**
   * What a drop of items on a folder can do: move them into it or link them to it (a folder of items),
   * delete them (the Trash: into it, or for good); items of the Trash are only moved out of it, items
   * the user may not delete (a folder shared without the delete right) only linked;
   * nothing of items a proxy may not write, nor on the folder they come from, nor on the root,
   * calendar, checklist, contacts or sent items folders.
   */
  public static int getItemTransferOptions(Object self, int folder, int items, boolean noteforms, boolean acls) {
    Map<String, Object> f = Dispatcher.props(folder);
    Object moved = Dispatcher.props(items).get("Folder");
    if (moved instanceof Integer) // a folder of the user's goes into another (the Trash deletes it)
      return !isUsers((Integer) moved) || !Boolean.TRUE.equals(f.get("HaveChildren")) && !Integer.valueOf(9).equals(f.get("Type"))
          ? 0 : Integer.valueOf(9).equals(f.get("Type")) ? TransferData.ACTION_DELETE_AND_EMPTY_ITEMS : TransferData.ACTION_MOVE_INTO_FOLDER;
    Object from = Dispatcher.props(items).get("List");
    if (!f.containsKey("Dir") || from == null || f.get("Dir").equals(ItemList.dir((Integer) from)))
      return 0;
    int[] dropped = (int[]) Dispatcher.props(items).get("Items");
    if (!Arrays.stream(dropped).allMatch(Message::writable)) // a proxy with read rights only changes nothing of the owner's
      return 0;
    Object type = f.get("Type");
    if (Integer.valueOf(9).equals(type))
      return TransferData.ACTION_DELETE_ITEMS | TransferData.ACTION_DELETE_AND_EMPTY_ITEMS;
    if (Integer.valueOf(0).equals(f.get("Parent")) || Arrays.asList(10, 25, 26, 27, 30).contains(type) || !allows(folder, 2))
      return 0;
    boolean deleted = Arrays.stream(dropped).anyMatch(i -> Message.canUndelete(null, i));
    boolean kept = Arrays.stream(dropped).anyMatch(i -> ItemList.link((Integer) from, i) == null && !Message.allows(i, 8));
    return (kept ? 0 : TransferData.ACTION_MOVE_INTO_FOLDER) | (deleted ? 0 : TransferData.ACTION_LINK_TO_FOLDER);
  }

  /**
   * Does one of those with the items: a move takes an item (or, where the list showed a link, that
   * link) into the folder, and out of the Trash undeleted; a link adds a link file for it there.
   */
  public static boolean transferItemData(Object self, int folder, int items, int options, boolean noteforms,
      boolean acls) {
    if ((getItemTransferOptions(self, folder, items, noteforms, acls) & options) != options || options == 0)
      return false;
    Object moved = Dispatcher.props(items).get("Folder");
    if (moved instanceof Integer)
      return options == TransferData.ACTION_MOVE_INTO_FOLDER ? moveTo(null, (Integer) moved, folder, Integer.MAX_VALUE, 0)
          : delete(null, (Integer) moved, 0);
    File to = new File((String) Dispatcher.props(folder).get("Dir"));
    int list = (Integer) Dispatcher.props(items).get("List");
    for (int item : (int[]) Dispatcher.props(items).get("Items")) {
      File link = ItemList.link(list, item);
      String name = Items.file(item).getName();
      if (options == TransferData.ACTION_DELETE_ITEMS)
        ItemList.deleteItem(null, list, item);
      else if (options == TransferData.ACTION_DELETE_AND_EMPTY_ITEMS)
        Message.deleteAndEmpty(null, item);
      else if (options == TransferData.ACTION_LINK_TO_FOLDER && !to.equals(Items.file(item).getParentFile()))
        UserFiles.write(new File(to, name + ".link"), new java.util.Properties());
      else if (options == TransferData.ACTION_MOVE_INTO_FOLDER && link != null) {
        if (to.equals(Items.file(item).getParentFile()) || !link.renameTo(new File(to, link.getName())))
          link.delete();
        PostOffice.changed(link.getParentFile());
      } else if (options == TransferData.ACTION_MOVE_INTO_FOLDER) {
        Items.move(item, to);
        Message.undeleted(item);
        new File(to, name + ".link").delete();
      }
      PostOffice.changed(to);
    }
    if (options == TransferData.ACTION_MOVE_INTO_FOLDER) // the folder's rules for filed items run
      RuleList.run(UserFiles.user((Integer) Dispatcher.props(folder).get("Store")), 10, to.getPath(),
          (int[]) Dispatcher.props(items).get("Items"));
    return true;
  }

  /** The user's rules of the folder for its opening (open) or closing run on its items. */
  public static void executeRules(Object self, int folder, boolean open) {
    Map<String, Object> f = Dispatcher.props(folder);
    if (f.get("Dir") != null && f.get("Store") != null)
      RuleList.run(UserFiles.user((Integer) f.get("Store")), open ? 4 : 3, (String) f.get("Dir"), Items.handles((String) f.get("Dir")));
  }

  /** A folder as the items of a drag (see getItemTransferOptions). */
  public static int getTransferItems(Object self, int folder) {
    int items = Dispatcher.newHandle();
    Dispatcher.props(items).put("Folder", folder);
    return items;
  }

  /** Sets a field of the project's object, as the engine fills the fields that its wrappers read. */
  static void setField(Object o, String name, Object value) {
    for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
      try {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
        return;
      } catch (NoSuchFieldException e) {
        // look in the superclass
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    throw new IllegalStateException("no field " + name);
  }

  static int store(int folder) {
    return (Integer) Dispatcher.props(folder).get("Store");
  }

  /** Whether a folder is one the user made or accepted (kept in the user's folders file). */
  static boolean isUsers(int folder) {
    return DataStore.idOf(folder) >= 100 && folder == DataStore.folderById(store(folder), DataStore.idOf(folder));
  }

  /**
   * Whether the user may do in a folder what a right lets (1 read, 2 add, 4 edit, 8 delete): all in
   * the own folders, in another's shared folder what its owner gives (see DataStore.loadFolders).
   */
  static boolean allows(int folder, int right) {
    return ((Integer) Dispatcher.props(folder).getOrDefault("Rights", 15) & right) != 0;
  }

  /** Whether a folder is another user's, shared with this user. */
  static boolean isAccepted(int folder) {
    return !Dispatcher.props(folder).getOrDefault("Owner", "").equals(UserFiles.user(store(folder)));
  }

  /**
   * Counts the items of the folder by box type (received 1, sent 2, posted 4, draft 8) and its
   * subfolders; a Contacts folder counts the contacts, groups, resources and organizations of its book.
   */
  public static boolean getCountOfContents(Object self, int folder) {
    Map<String, Object> m = Dispatcher.props(folder);
    int[] counts = new int[5];
    if (Boolean.TRUE.equals(m.get("ContactsFolder"))) {
      for (File f : PostOffice.items(AddressBook.dir(ContactsFolder.book(folder))))
        counts[Math.min(3, (Integer) Dispatcher.props(Items.handle(f)).getOrDefault("Type", 0))]++;
    } else
      for (File f : PostOffice.items((String) m.getOrDefault("Dir", ""))) {
        int box = (Integer) Dispatcher.props(Items.handle(f)).getOrDefault("BoxType", 4);
        counts[Integer.numberOfTrailingZeros(box) & 3]++;
      }
    counts[4] = ((int[]) m.getOrDefault("SubFolders", new int[0])).length;
    String[] fields = {"iTmpReceivedCount", "iTmpSentCount", "iTmpPostedCount", "iTmpDraftCount", "iTmpFoldersCount"};
    for (int i = 0; i < fields.length; i++)
      setField(self, fields[i], counts[i]);
    return true;
  }

  private static boolean put(int folder, String key, Object value, int event) {
    if (!isUsers(folder))
      return false;
    Map<String, Object> f = DataStore.folders(UserFiles.user(store(folder)));
    f.put(DataStore.idOf(folder) + "." + key, value);
    DataStore.saveFolders(store(folder), f, event, DataStore.idOf(folder), DataStore.idOf((Integer) Dispatcher.props(folder).get("Parent")));
    return true;
  }

  /** Renames a folder of the user's and its own display settings (named after it); its listeners hear of the change (the list header shows its name). */
  public static boolean setName(Object self, int folder, String name) {
    boolean renamed = name != null && !name.trim().isEmpty() && put(folder, "Name", name.trim(), 3); // FOLDER_RENAMED
    if (renamed) {
      DisplaySettings.keepNow(DisplaySettings.of(folder), "Name", name.trim());
      PostOffice.changed(new File((String) Dispatcher.props(folder).get("Dir")));
    }
    return renamed;
  }

  public static boolean setDescription(Object self, int folder, String description) {
    return put(folder, "Description", description == null ? "" : description, -1);
  }

  /** Makes a folder of the user's a calendar (a calendar folder made under the Calendar). */
  public static boolean setSubCalendar(Object self, int folder) {
    return put(folder, "Calendar", true, -1);
  }

  /**
   * Whether the Calendar shows the items of a calendar folder of the user's (see CalendarQuery);
   * kept in the folders file, read back as SubCalendarShown (not shown until set).
   */
  public static boolean setSubCalendarShown(Object self, int folder, boolean shown) {
    return put(folder, "Shown", shown, -1);
  }

  /**
   * Moves a folder of the user's under another folder (not under itself), before the given sibling
   * or else at the index among the subfolders.
   */
  public static boolean moveTo(Object self, int folder, int target, int index, int sibling) {
    if (!isUsers(folder) || target == 0)
      return false;
    for (int p = target; p != 0; p = (Integer) Dispatcher.props(p).getOrDefault("Parent", 0))
      if (p == folder)
        return false;
    Map<String, Object> f = DataStore.folders(UserFiles.user(store(folder)));
    int id = DataStore.idOf(folder);
    f.put(id + ".Parent", DataStore.idOf(target));
    int[] subs = (int[]) Dispatcher.props(target).getOrDefault("SubFolders", new int[0]);
    for (int i = 0; sibling != 0 && i < subs.length; i++)
      if (subs[i] == sibling)
        index = i;
    DataStore.order(f, target, id, index);
    DataStore.saveFolders(store(folder), f, 2, id, DataStore.idOf(target)); // FOLDER_MOVED
    return true;
  }

  /**
   * Deletes a folder of the user's with its subfolders: the items of the user's own ones go to the
   * Trash, a contacts folder's book is deleted; an accepted shared folder is only taken out of the tree.
   */
  public static boolean delete(Object self, int folder, int dataStore) {
    if (!isUsers(folder))
      return false;
    int store = store(folder);
    List<Integer> all = new ArrayList<>();
    all.add(folder);
    for (int i = 0; i < all.size(); i++)
      for (int sub : (int[]) Dispatcher.props(all.get(i)).getOrDefault("SubFolders", new int[0]))
        all.add(sub);
    Map<String, Object> f = DataStore.folders(UserFiles.user(store));
    List<String> ids = DataStore.list(f.get("Folders"));
    File trash = new File((String) Dispatcher.props(Dispatcher.props(store).get("SystemFolder[9]")).get("Dir"));
    for (int h : all) {
      if (Integer.valueOf(30).equals(Dispatcher.props(h).get("Type"))) // a contacts folder goes with its book
        AddressBookManager.deleteAddressBook(null, DataStore.getAddressBookManager(null, store), ContactsFolder.book(h));
      else if (!isAccepted(h))
        for (int item : Items.handles((String) Dispatcher.props(h).get("Dir")))
          Items.move(item, trash);
      new File((String) Dispatcher.props(h).get("Dir")).delete();
      String id = String.valueOf(DataStore.idOf(h));
      ids.remove(id);
      f.keySet().removeIf(k -> k.startsWith(id + ".") || k.equals("Order." + id));
    }
    f.put("Folders", String.join(",", ids));
    DataStore.saveFolders(store, f, 1, DataStore.idOf(folder), DataStore.idOf((Integer) Dispatcher.props(folder).get("Parent")));
    return true;
  }

  /** Deletes a folder's items into the Trash (Import Calendar's Replace Existing Contents empties the calendar so). */
  public static boolean deleteItems(Object self, int folder) {
    for (int item : Items.handles((String) Dispatcher.props(folder).getOrDefault("Dir", "")))
      Message.delete(item, Message.PLAIN);
    return true;
  }

  /** The users a folder of the user's is shared with, as a new shared list (with the state of each share). */
  public static int getSharedList(Object self, int folder) {
    int list = FolderSharedList.create(null);
    if (!isUsers(folder))
      return list;
    Map<String, Object> m = Dispatcher.props(folder);
    String owner = (String) m.get("Owner");
    Map<String, Object> f = DataStore.folders(UserFiles.user(store(folder)));
    int id = isAccepted(folder) ? (Integer) f.get(DataStore.idOf(folder) + ".OwnerFolder") : DataStore.idOf(folder);
    int system = AddressBookManager.getSystemAddressBook(null, DataStore.getAddressBookManager(null, store(folder)));
    DataStore.sharedWith(owner, id).forEach((user, rights) -> {
      int contact = AddressBook.findExact(system, user, "UserName");
      if (contact != 0)
        FolderSharedList.add(null, list, AddressBookSharedEntry.shared(FolderSharedEntry.create(null, contact,
            FolderAccessRights.create(rights)), owner, "folders", id, user));
    });
    return list;
  }

  /**
   * Shares a folder of the user's own with the users of the list (users of this post office), sending
   * those newly on it a notification; those no longer on it lose the folder.
   */
  public static boolean setSharedList(Object self, int folder, int list) {
    if (!isUsers(folder) || isAccepted(folder))
      return false;
    String owner = UserFiles.user(store(folder));
    int id = DataStore.idOf(folder);
    Map<String, Integer> before = DataStore.sharedWith(owner, id);
    Map<String, Integer> shared = new java.util.LinkedHashMap<>();
    for (int entry : list == 0 ? new ArrayList<Integer>() : FolderSharedList.entries(list)) {
      String user = AddressBookSharedEntry.user(entry);
      if (user != null && !user.equalsIgnoreCase(owner))
        shared.put(user, FolderAccessRights.bits((Integer) Dispatcher.props(entry).getOrDefault("AccessRights", 0)));
    }
    List<String> text = new ArrayList<>();
    shared.forEach((u, r) -> text.add(u + "=" + r));
    Map<String, Object> f = DataStore.folders(owner);
    if (text.isEmpty())
      f.remove(id + ".Shared");
    else
      f.put(id + ".Shared", String.join(",", text));
    DataStore.saveFolders(store(folder), f, -1, id, 0);
    for (Map.Entry<String, Integer> e : shared.entrySet())
      if (!before.containsKey(e.getKey()))
        SharedFolderNotification.send(folder, e.getKey(), e.getValue());
    return true;
  }

  /** The folder's place among its parent's subfolders, in the order kept (see DataStore.order); 0 for a folder without one. */
  public static int getSequenceNumber(Object self, int folder) {
    int[] subs = (int[]) Dispatcher.props(Dispatcher.props(folder).getOrDefault("Parent", 0)).getOrDefault("SubFolders", new int[0]);
    for (int i = 0; i < subs.length; i++)
      if (subs[i] == folder)
        return i;
    return 0;
  }

  /**
   * The folder's place on the main window's navigation bar, as the user set it (kept in the user's
   * files, navbar.properties, by folder id). By the engine's default no folder is on the bar (-1),
   * so that the client puts its default folders there in its own order (NavBarModel).
   */
  public static int getNavBarSequenceNumber(Object self, int folder) {
    return (Integer) UserFiles.loadMap(UserFiles.user(store(folder)), "navbar").getOrDefault(String.valueOf(DataStore.idOf(folder)), -1);
  }

  public static void SetNavBarSequenceNumber(Object self, int folder, int sequenceNumber) {
    Map<String, Object> m = UserFiles.loadMap(UserFiles.user(store(folder)), "navbar");
    m.put(String.valueOf(DataStore.idOf(folder)), sequenceNumber);
    UserFiles.saveMap(UserFiles.user(store(folder)), "navbar", m);
  }

  /** The settings the folder is linked to (see DisplaySettings), else its own. */
  public static int getDisplaySettings(Object self, int folder) {
    return DisplaySettings.of(folder);
  }

  public static boolean linkTo(Object self, int folder, int settings) {
    return DisplaySettings.link(folder, settings);
  }
}

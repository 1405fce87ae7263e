/*
 * Stand-in for the client engine's ItemList natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the rows of a folder's list are the item files of the folder (Items; of a
 * results folder, those found, see DataStore.find) that meet the list's filter (and its panel's) and
 * that its tasklist view does not hide (see Checklist.hidden), in
 * the order that rows() gives: sorted on the list's sort field (stable, so items that tie stay in the
 * order they arrived). A list hears of changes to its folder (PostOffice.changed) and tells its
 * client when it is filtered or sorted again. The natives on "selected items" work on the items that
 * the client last gave to setSelection; each of them marks, deletes or undeletes an item as the
 * Message natives do, and answers "can" when any of the selected items can. A list in the
 * discussion threads view gives each item under the one it answers, hiding the answers under a
 * collapsed item. The natives that the client calls for each row it shows count the rows as the
 * client last read them (getSize, or the event that told it of a change), not read again each time.
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntPredicate;

import standin.jni.Dispatcher;

public final class ItemList {
  private ItemList() {
  }

  static String dir(int list) {
    return (String) Dispatcher.props(list).getOrDefault("Dir", "");
  }

  /** The item files of a list, in the order of its rows. */
  static File[] rows(int list) {
    return new Rows(list).files;
  }

  /** The rows of a list read now: its item files in row order and, in the threads view, their thread structure. */
  private static final class Rows {
    final boolean threaded;
    /** The depth of each row in its thread (1 for a thread's first item). */
    final Map<File, Integer> depths = new HashMap<>();
    /** The items that have answers (shown or not). */
    final Set<File> parents = new HashSet<>();
    final File[] files;

    Rows(int list) {
      threaded = threaded(list);
      files = threaded ? thread(list, sorted(list), depths, parents) : sorted(list);
    }
  }

  /**
   * Reads the rows of a list and keeps them as the rows its client knows (see getSize, gone): those
   * that the client's row indices count. The natives that the client calls for each row it shows
   * take the row from them (see shown), so that the folder is not read again for each row.
   */
  private static Rows show(int list) {
    Rows rows = new Rows(list);
    Dispatcher.props(list).put("Shown", rows);
    return rows;
  }

  /** The rows the list's client knows; the rows as they are now when it knows none, or none of the list's view. */
  private static Rows shown(int list) {
    Object shown = Dispatcher.props(list).get("Shown");
    return shown instanceof Rows && ((Rows) shown).threaded == threaded(list) ? (Rows) shown : new Rows(list);
  }

  /** The item files of a list that meet its filters, sorted. */
  private static File[] sorted(int list) {
    if (Dispatcher.props(list).containsKey("AddressBookList"))
      return AddressBook.rows(list);
    Map<String, Object> p = Dispatcher.props(list);
    int filter = (Integer) p.getOrDefault("Filter", 0), panel = (Integer) p.getOrDefault("PanelFilter", 0);
    Map<String, Object> folder = Dispatcher.props(p.getOrDefault("Folder", 0));
    File[] all = folder.containsKey("Query") ? DataStore.found(folder)
        : dir(list).isEmpty() ? new File[0] : PostOffice.items(dir(list));
    File[] rows = Arrays.stream(all)
        .filter(f -> ItemListFilter.matches(filter, Dispatcher.props(Items.handle(f)))
            && ItemListFilter.matches(panel, Dispatcher.props(Items.handle(f)))
            && !Checklist.hidden((Integer) p.getOrDefault("Settings", 0), Dispatcher.props(Items.handle(f)))).toArray(File[]::new);
    Object store = Dispatcher.props(p.getOrDefault("Folder", 0)).get("Store");
    if (store != null && Dispatcher.props(store).containsKey("ProxyRights")) // a proxy sees what the rights let him
      rows = Arrays.stream(rows).filter(f -> DataStore.visible((Integer) store, Dispatcher.props(Items.handle(f))))
          .toArray(File[]::new);
    Object field = p.get("SortField");
    if (field instanceof Integer) {
      boolean caseSensitive = Boolean.TRUE.equals(p.get("SortCaseSensitive"));
      Comparator<File> order = (a, b) -> Fields.compare(Fields.value(Dispatcher.props(Items.handle(a)), (Integer) field),
          Fields.value(Dispatcher.props(Items.handle(b)), (Integer) field), caseSensitive);
      Arrays.sort(rows, Boolean.FALSE.equals(p.get("SortAscending")) ? order.reversed() : order);
    } else if (Checklist.ordered(list))
      Checklist.order(rows);
    return rows;
  }

  // Discussion threads: a list whose view shows them (view mode 5) gives each item under the one
  // it answers, the nearest of its References (see Compose.answers) that the list holds; the answers
  // under a collapsed item are left out until it is expanded.

  private static boolean threaded(int list) {
    return Integer.valueOf(5).equals(Dispatcher.props(Dispatcher.props(list).getOrDefault("Settings", 0)).get("ViewMode"));
  }

  /** The names of the item files whose answers a list hides. */
  @SuppressWarnings("unchecked")
  private static Set<String> collapsed(int list) {
    return (Set<String>) Dispatcher.props(list).computeIfAbsent("Collapsed", k -> ConcurrentHashMap.newKeySet());
  }

  /**
   * The rows in thread order, each after the one it answers (in the rows' order), with their depths
   * (1 for a thread's first) and, in parents, the items that have answers.
   */
  private static File[] thread(int list, File[] rows, Map<File, Integer> depths, Set<File> parents) {
    Map<String, File> byId = new HashMap<>();
    for (File f : rows)
      byId.putIfAbsent(String.valueOf(Dispatcher.props(Items.handle(f)).get("MessageId")), f);
    Map<File, List<File>> children = new LinkedHashMap<>();
    for (File f : rows) {
      String[] refs = String.valueOf(Dispatcher.props(Items.handle(f)).getOrDefault("References", "")).split(",");
      File parent = null;
      for (int i = refs.length - 1; i >= 0 && parent == null; i--)
        parent = byId.get(refs[i]);
      children.computeIfAbsent(parent, k -> new ArrayList<>()).add(f);
    }
    parents.addAll(children.keySet());
    parents.remove(null);
    List<File> out = new ArrayList<>();
    add(null, children, collapsed(list), out, depths, 1);
    return out.toArray(new File[0]);
  }

  private static void add(File parent, Map<File, List<File>> children, Set<String> collapsed, List<File> out,
      Map<File, Integer> depths, int depth) {
    for (File f : children.getOrDefault(parent, new ArrayList<>())) {
      out.add(f);
      depths.put(f, depth);
      if (!collapsed.contains(f.getName()))
        add(f, children, collapsed, out, depths, depth + 1);
    }
  }

  /** The depth of a row in its thread (1 for a thread's first item), 0 when the list shows no threads. */
  public static int getThreadDepthAt(Object self, int list, int index) {
    Rows rows = shown(list);
    return !rows.threaded || index < 0 || index >= rows.files.length ? 0 : rows.depths.get(rows.files[index]);
  }

  public static int getThreadDepth(Object self, int list, int item) {
    return getThreadDepthAt(self, list, indexOf(self, list, item));
  }

  /** Whether an item of the threads view has answers (shown or not). */
  public static boolean hasChildrenAt(Object self, int list, int index) {
    Rows rows = shown(list);
    return index >= 0 && index < rows.files.length && rows.parents.contains(rows.files[index]);
  }

  public static boolean hasChildren(Object self, int list, int item) {
    return hasChildrenAt(self, list, indexOf(self, list, item));
  }

  public static boolean isCollapsedAt(Object self, int list, int index) {
    File[] rows = shown(list).files;
    return index >= 0 && index < rows.length && collapsed(list).contains(rows[index].getName());
  }

  public static boolean isCollapsed(Object self, int list, int item) {
    return isCollapsedAt(self, list, indexOf(self, list, item));
  }

  /** Hides or shows the answers under a row, or under all rows, and tells the list's client. */
  private static void fold(Object self, int list, int index, boolean hide) throws ReflectiveOperationException {
    File[] rows = rows(list);
    if (index == -2 && hide) {
      Set<File> parents = new HashSet<>();
      thread(list, sorted(list), new HashMap<>(), parents);
      parents.forEach(f -> collapsed(list).add(f.getName()));
    } else if (index == -2)
      collapsed(list).clear();
    else if (index >= 0 && index < rows.length && hide)
      collapsed(list).add(rows[index].getName());
    else if (index >= 0 && index < rows.length)
      collapsed(list).remove(rows[index].getName());
    Dispatcher.invoke(self, "contentsChanged", 0, 0, rows(list).length - 1, 0L, 0L); // CONTENTS_CHANGED
  }

  public static void collapseAt(Object self, int list, int index) throws ReflectiveOperationException {
    fold(self, list, index, true);
  }

  public static void collapse(Object self, int list, int item) throws ReflectiveOperationException {
    fold(self, list, indexOf(self, list, item), true);
  }

  public static void expandAt(Object self, int list, int index) throws ReflectiveOperationException {
    fold(self, list, index, false);
  }

  public static void expand(Object self, int list, int item) throws ReflectiveOperationException {
    fold(self, list, indexOf(self, list, item), false);
  }

  public static void collapseAll(Object self, int list) throws ReflectiveOperationException {
    fold(self, list, -2, true);
  }

  public static void expandAll(Object self, int list) throws ReflectiveOperationException {
    fold(self, list, -2, false);
  }

  /** Tells the list of a results folder, as a find in the background does, that its query is done. */
  private static void queryDone(Object self) {
    Thread t = new Thread(() -> {
      try {
        Thread.sleep(500); // the client adds its listeners to the new list first
        Dispatcher.invoke(self, "queryResultsDone", 2); // QUERY_RESULTS_DONE
      } catch (InterruptedException | ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }, "find");
    t.setDaemon(true);
    t.start();
  }

  /** Shows only the items that meet a filter (see ItemListFilter), or all with 0, and tells the list's client. */
  public static boolean setFilter(Object self, int list, int filter) throws ReflectiveOperationException {
    Dispatcher.props(list).put("Filter", filter);
    Dispatcher.invoke(self, "contentsChanged", 0, 0, rows(list).length - 1, 0L, 0L); // CONTENTS_CHANGED
    return true;
  }

  /** Sorts the rows on a field (see Fields) and tells the list's client to read them again. */
  public static boolean sort(Object self, int list, int field, boolean ascending, boolean caseSensitive)
      throws ReflectiveOperationException {
    Map<String, Object> p = Dispatcher.props(list);
    p.put("SortField", field);
    p.put("SortAscending", ascending);
    p.put("SortCaseSensitive", caseSensitive);
    Dispatcher.invoke(self, "contentsChanged", 0, 0, rows(list).length - 1, 0L, 0L); // CONTENTS_CHANGED
    return true;
  }

  public static int subscribeToEvents(Object self, int list) {
    if (Dispatcher.props(Dispatcher.props(list).getOrDefault("Folder", 0)).containsKey("Query"))
      queryDone(self);
    for (String d : CalendarQuery.dirs(list)) // a Calendar hears of the Mailbox and Sent Items it shows too
      PostOffice.listen(d, list, self);
    return Dispatcher.newHandle();
  }

  public static int getSize(Object self, int list) {
    return show(list).files.length;
  }

  /**
   * The row that left a list since its client last read it, when that is all that changed (the
   * engine then tells the client ITEM_REMOVED, and the client selects the row that takes its
   * place); else -1.
   */
  static int gone(int list) {
    Object shown = Dispatcher.props(list).get("Shown");
    File[] old = shown instanceof Rows ? ((Rows) shown).files : new File[0], now = show(list).files;
    int i = 0;
    while (i < now.length && i < old.length && old[i].equals(now[i]))
      i++;
    return old.length == now.length + 1
        && Arrays.equals(Arrays.copyOfRange(old, i + 1, old.length), Arrays.copyOfRange(now, i, now.length)) ? i : -1;
  }

  public static int getDisplayItemCount(Object self, int list) {
    return getSize(self, list);
  }

  /**
   * The item handle of a row the client knows (one handle per item file, see Items.handle), seen in
   * the list's folder; a row whose file has gone since is looked for in the rows as they are now.
   */
  public static int getItemAt(Object self, int list, int index) {
    File[] items = shown(list).files;
    if (index >= 0 && index < items.length && !items[index].isFile())
      items = rows(list);
    if (index < 0 || index >= items.length)
      return 0;
    int h = Items.handle(items[index]);
    if (h != 0) // 0: a link whose item has gone since
      Dispatcher.props(h).put("ViewFolderPtr", Dispatcher.props(list).getOrDefault("Folder", 0));
    return h;
  }

  /** The row of an item (or of its link) in a list, or -1. */
  public static int indexOf(Object self, int list, int item) {
    File f = Items.file(item);
    File[] items = rows(list);
    for (int i = 0; f != null && i < items.length; i++)
      if (items[i].equals(f) || items[i].getName().equals(f.getName() + ".link"))
        return i;
    return -1;
  }

  /**
   * In an address book list, the first row from a start whose value of the sort field (the name)
   * starts with the text, ignoring case (the engine's name completion in a book); else -1.
   */
  public static int indexOf(Object self, int list, String text, int start) {
    File[] rows = Dispatcher.props(list).containsKey("AddressBookList") ? rows(list) : new File[0];
    String key = Contact.key((Integer) Dispatcher.props(list).getOrDefault("SortField", 3));
    for (int i = Math.max(0, start); i < rows.length; i++)
      if (String.valueOf(Dispatcher.props(Items.handle(rows[i])).getOrDefault(key, "")).toLowerCase(Locale.ROOT)
          .startsWith(String.valueOf(text).toLowerCase(Locale.ROOT)))
        return i;
    return -1;
  }

  /** The link through which a list shows an item, or null when the item lies in the list's folder. */
  static File link(int list, int item) {
    File f = Items.file(item);
    File link = f == null || dir(list).isEmpty() ? null : new File(dir(list), f.getName() + ".link");
    return link != null && link.isFile() ? link : null;
  }

  /** The items of some rows, for a drag: a handle holding them and the list they come from; 0 for none. */
  public static int getTransferItems(Object self, int list, int[] indices) {
    File[] all = rows(list);
    int[] items = Arrays.stream(indices == null ? new int[0] : indices).filter(i -> i >= 0 && i < all.length)
        .map(i -> Items.handle(all[i])).toArray();
    if (items.length == 0)
      return 0;
    int h = Dispatcher.newHandle();
    Dispatcher.props(h).put("Items", items);
    Dispatcher.props(h).put("List", list);
    return h;
  }

  public static boolean setSelection(Object self, int list, int[] items) {
    Dispatcher.props(list).put("Selection", items == null ? new int[0] : items.clone());
    return true;
  }

  /** Whether the senders of the selected items can be put on a junk mail list (see JunkMail.canHandle). */
  public static int canHandleJunkMailSelectedItems(Object self, int operation, int list) {
    return JunkMail.canHandle(selected(list), operation);
  }

  public static int handleJunkMailSelectedItems(Object self, int operation, int list) {
    return JunkMail.handle(selected(list), operation);
  }

  /** Categories can be set on a selection of stored items (by a proxy with write rights, see Message.writable). */
  public static boolean canSetCategoriesOnSelection(Object self, int list) {
    int[] items = selected(list);
    return items.length > 0 && java.util.Arrays.stream(items).allMatch(i -> Items.file(i) != null && Message.writable(i));
  }

  public static void setCategories(Object self, int list, int categories, int[] items) {
    for (int item : items)
      Message.setCategories(self, item, categories);
  }

  /** The categories offered in the Categories menu: the user's categories in the order they were made. */
  public static int getCategoryMRUMenuItem(Object self, int list, int index) {
    Object store = Dispatcher.props(Dispatcher.props(list).getOrDefault("Folder", 0)).get("Store");
    return store == null ? 0 : DataStore.getCategory2(self, (Integer) store, index);
  }

  /** The items last selected in a list. */
  static int[] selected(int list) {
    Map<String, Object> m = Dispatcher.props(list);
    return (int[]) m.getOrDefault("Selection", new int[0]);
  }

  // The calendar queries (see CalendarQuery): times are engine times (seconds).

  public static int[] getCalendarItemsAll(Object self, int list, long date) {
    return CalendarQuery.day(list, date, CalendarQuery.APPT | CalendarQuery.TASK | CalendarQuery.NOTE, null);
  }

  public static int[] getCalendarItemsAll2(Object self, int list, long from, long to) {
    return CalendarQuery.between(list, from, to, CalendarQuery.APPT | CalendarQuery.TASK | CalendarQuery.NOTE, null);
  }

  public static int[] getCalendarItemsTypes(Object self, int list, long date, int types) {
    return CalendarQuery.day(list, date, types, null);
  }

  public static int[] getCalendarItemsTypes2(Object self, int list, long from, long to, int types) {
    return CalendarQuery.between(list, from, to, types, null);
  }

  public static int[] getAppointments(Object self, int list, long date) {
    return CalendarQuery.day(list, date, CalendarQuery.APPT, false);
  }

  public static int[] getAppointments2(Object self, int list, long from, long to) {
    return CalendarQuery.between(list, from, to, CalendarQuery.APPT, false);
  }

  public static int[] getAllDayEvents(Object self, int list, long date) {
    return CalendarQuery.day(list, date, CalendarQuery.APPT, true);
  }

  public static int[] getAllDayEvents2(Object self, int list, long from, long to) {
    return CalendarQuery.between(list, from, to, CalendarQuery.APPT, true);
  }

  public static int[] getNotes(Object self, int list, long date) {
    return CalendarQuery.day(list, date, CalendarQuery.NOTE, null);
  }

  public static int[] getNotes2(Object self, int list, long from, long to) {
    return CalendarQuery.between(list, from, to, CalendarQuery.NOTE, null);
  }

  public static int[] getTasks(Object self, int list, long date) {
    return CalendarQuery.day(list, date, CalendarQuery.TASK, null);
  }

  public static int[] getTasks2(Object self, int list, long from, long to) {
    return CalendarQuery.between(list, from, to, CalendarQuery.TASK, null);
  }

  /** The days of a month (0 is January) that have appointments, a bit each; the filter is not used. */
  public static int getMonthBusyDays(Object self, int list, int filter, int year, int month) {
    return CalendarQuery.busyDays(list, year, month);
  }

  private static boolean any(int list, IntPredicate can) {
    return Arrays.stream(selected(list)).anyMatch(can);
  }

  public static boolean canMarkSelectedItemsRead(Object self, int list) {
    return any(list, i -> Message.canMarkRead(null, i));
  }

  public static boolean canMarkSelectedItemsReadLater(Object self, int list) {
    return any(list, i -> Message.canMarkReadLater(null, i));
  }

  public static boolean markItemRead(Object self, int list, int item) {
    Message.markRead(null, item);
    return true;
  }

  public static boolean markSelectedItemsRead(Object self, int list) {
    return Arrays.stream(selected(list)).allMatch(i -> markItemRead(self, list, i));
  }

  public static boolean markItemReadLater(Object self, int list, int item) {
    Message.markReadLater(null, item);
    return true;
  }

  public static boolean markSelectedItemsReadLater(Object self, int list) {
    return Arrays.stream(selected(list)).allMatch(i -> markItemReadLater(self, list, i));
  }

  public static boolean canMarkSelectedItemsPrivate(Object self, int list) {
    return any(list, i -> Message.canMarkPrivate(null, i));
  }

  /** Mark Private turns the item's private mark over (the action's check follows it). */
  public static boolean markItemPrivate(Object self, int list, int item) {
    Message.markPrivate(null, item, !Boolean.TRUE.equals(Dispatcher.props(item).get("Private")));
    return true;
  }

  /** ... and of the selected items: all private ones become public again, else all become private. */
  public static boolean markSelectedItemsPrivate(Object self, int list) {
    boolean all = Arrays.stream(selected(list)).allMatch(i -> Boolean.TRUE.equals(Dispatcher.props(i).get("Private")));
    Arrays.stream(selected(list)).forEach(i -> Message.markPrivate(null, i, !all));
    return true;
  }

  public static boolean canDeleteSelectedItems(Object self, int list) {
    return any(list, i -> Message.canDelete(null, i));
  }

  public static boolean canUndeleteSelectedItems(Object self, int list) {
    return any(list, i -> Message.canUndelete(null, i));
  }

  /**
   * Deletes an item into the Trash (a delivered sent item as the user answers, see
   * Message.askRetract); an item that the list shows through a link loses only that link.
   */
  public static boolean deleteItem(Object self, int list, int item) {
    return delete(list, item, link(list, item) == null && Message.delivered(item) ? Message.askRetract(item) : Message.PLAIN);
  }

  private static boolean delete(int list, int item, com.novell.gw.engine.DeleteRetractInfo how) {
    File link = link(list, item);
    if (link == null)
      return Message.delete(item, how);
    boolean deleted = link.delete();
    PostOffice.changed(link.getParentFile());
    return deleted;
  }

  /** Deletes the selected items; the user is asked once what deleting the delivered sent ones does. */
  public static boolean deleteSelectedItems(Object self, int list) {
    int[] items = selected(list);
    int sent = Arrays.stream(items).filter(i -> link(list, i) == null && Message.delivered(i)).findFirst().orElse(0);
    com.novell.gw.engine.DeleteRetractInfo how = sent == 0 ? Message.PLAIN : Message.askRetract(sent);
    return Arrays.stream(items)
        .filter(i -> delete(list, i, link(list, i) == null && Message.delivered(i) ? how : Message.PLAIN)).count() > 0;
  }

  public static boolean undeleteItem(Object self, int list, int item) {
    boolean can = Message.canUndelete(null, item);
    Message.unDelete(null, item);
    return can;
  }

  public static boolean undeleteSelectedItems(Object self, int list) {
    return Arrays.stream(selected(list)).filter(i -> undeleteItem(self, list, i)).count() > 0;
  }

  /** Items of an opened backup are restored into the mailbox that opened it (see Message.restore). */
  public static boolean canRestoreItem(Object self, int list, int item) {
    return Message.canRestore(item);
  }

  public static boolean canRestoreSelectedItems(Object self, int list) {
    return any(list, Message::canRestore);
  }

  public static boolean restoreItem(Object self, int list, int item) {
    return Message.restore(null, item);
  }

  public static boolean restoreSelectedItems(Object self, int list) {
    return Arrays.stream(selected(list)).filter(i -> Message.restore(null, i)).count() > 0;
  }

  public static boolean canDeleteAndEmptySelectedItems(Object self, int list) {
    return any(list, i -> Message.canDeleteAndEmpty(null, i));
  }

  public static boolean deleteAndEmptyItem(Object self, int list, int item) {
    return Message.deleteAndEmpty(null, item);
  }

  public static boolean deleteAndEmptySelectedItems(Object self, int list) {
    return Arrays.stream(selected(list)).filter(i -> deleteAndEmptyItem(self, list, i)).count() > 0;
  }

  public static boolean canPurgeSelectedItems(Object self, int list) {
    return any(list, i -> Message.canEmpty(null, i));
  }

  /** Empties an item of the Trash: it is removed for good (see Message.canEmpty). */
  public static boolean purgeItem(Object self, int list, int item) {
    return Message.canEmpty(null, item) && Message.deleteAndEmpty(null, item);
  }

  public static boolean purgeSelectedItems(Object self, int list) {
    return Arrays.stream(selected(list)).filter(i -> purgeItem(self, list, i)).count() > 0;
  }

  // The checklist (see Checklist): the selected items, and the rows of the Checklist folder.

  public static boolean canShowSelectionInChecklist(Object self, int list) {
    return selected(list).length > 0 && Arrays.stream(selected(list)).allMatch(Checklist::can);
  }

  public static boolean isSelectionInChecklist(Object self, int list) {
    return selected(list).length > 0
        && Arrays.stream(selected(list)).allMatch(h -> Boolean.TRUE.equals(Dispatcher.props(h).get("InChecklist")));
  }

  public static boolean showSelectionInChecklist(Object self, int list, boolean show) {
    for (int item : selected(list))
      if (show && !Boolean.TRUE.equals(Dispatcher.props(item).get("InChecklist")))
        Checklist.add(item, false);
      else if (!show)
        Checklist.remove(item);
    return true;
  }

  /** Items that do not lie in the Checklist folder can be moved there. */
  public static boolean canMoveSelectionToChecklist(Object self, int list) {
    return canShowSelectionInChecklist(self, list) && Arrays.stream(selected(list))
        .noneMatch(h -> Items.file(h).getParentFile().getName().equals(Integer.toString(Checklist.FOLDER)));
  }

  public static boolean moveSelectionToChecklist(Object self, int list) {
    for (int item : selected(list))
      Checklist.add(item, true);
    return true;
  }

  /** New checklist items are typed into the Checklist folder. */
  public static boolean canCreateChecklistItem(Object self, int list) {
    return Integer.valueOf(Checklist.FOLDER).equals(Dispatcher.props(Dispatcher.props(list).getOrDefault("Folder", 0)).get("Type"))
        && Checklist.writable(list);
  }

  /** Makes a checklist item with the title typed, at the row given (-1: the end). */
  public static boolean createChecklistItem(Object self, int list, String title, int index, int parent, int template) {
    if (!canCreateChecklistItem(self, list))
      return false;
    int item = Checklist.create(list, title);
    return Checklist.place(list, new int[] {item}, index < 0 ? Integer.MAX_VALUE : index);
  }

  public static int findLastUncompletedChecklistItemIndex(Object self, int list) {
    File[] rows = rows(list);
    for (int i = rows.length - 1; i >= 0; i--) {
      Map<String, Object> m = Dispatcher.props(Items.handle(rows[i]));
      if (Boolean.TRUE.equals(m.get("InChecklist")) && !Boolean.TRUE.equals(m.get("Completed")))
        return i;
    }
    return -1;
  }

  public static boolean canChecklistMoveUp(Object self, int list, int index) {
    return Checklist.ordered(list) && Checklist.writable(list) && index > 0 && index < rows(list).length;
  }

  public static boolean canChecklistMoveToTop(Object self, int list, int index) {
    return canChecklistMoveUp(self, list, index);
  }

  public static boolean canChecklistMoveDown(Object self, int list, int index) {
    return Checklist.ordered(list) && Checklist.writable(list) && index >= 0 && index < rows(list).length - 1;
  }

  public static boolean canChecklistMoveToBottom(Object self, int list, int index) {
    return canChecklistMoveDown(self, list, index);
  }

  public static boolean checklistMoveUp(Object self, int list, int index) {
    return canChecklistMoveUp(self, list, index) && checklistMoveTo(self, list, index, index - 1, false);
  }

  public static boolean checklistMoveDown(Object self, int list, int index) {
    return canChecklistMoveDown(self, list, index) && checklistMoveTo(self, list, index, index + 2, false);
  }

  public static boolean checklistMoveToTop(Object self, int list, int index) {
    return canChecklistMoveUp(self, list, index) && checklistMoveTo(self, list, index, 0, false);
  }

  public static boolean checklistMoveToBottom(Object self, int list, int index) {
    return canChecklistMoveDown(self, list, index) && checklistMoveTo(self, list, index, rows(list).length, false);
  }

  /** Moves the row at an index before the row at another (the number of rows: to the end). */
  public static boolean checklistMoveTo(Object self, int list, int from, int to, boolean children) {
    File[] rows = rows(list);
    return Checklist.ordered(list) && from >= 0 && from < rows.length
        && Checklist.place(list, new int[] {Items.handle(rows[from])}, to);
  }

  /** Items dropped on the checklist join it (shown there) before the row at an index, or after it. */
  public static boolean transferToTasklist(Object self, int list, int transfer, int index, boolean below, boolean into) {
    int[] items = (int[]) Dispatcher.props(transfer).getOrDefault("Items", new int[0]);
    for (int item : items)
      if (!Boolean.TRUE.equals(Dispatcher.props(item).get("InChecklist")) && Checklist.can(item))
        Checklist.add(item, false);
    return Checklist.ordered(list) && Checklist.place(list, items, below ? index + 1 : index);
  }
}

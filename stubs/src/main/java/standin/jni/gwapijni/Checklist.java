/*
 * Stand-in for the client engine's checklist (the tasklist; part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an item is in the checklist when its field InChecklist is set, and the
 * user's Checklist folder shows it: it lies there (moved there, or made there by typing) or the
 * folder holds a link to it (shown there, see Items.linked). The checklist keeps its order in the
 * items (ChecklistOrder): the Checklist folder's rows are in that order until the user sorts them,
 * and moving an item to another place numbers the rows again.
 */
package standin.jni.gwapijni;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import standin.jni.Dispatcher;

final class Checklist {
  /** The folder type of the Checklist folder. */
  static final int FOLDER = 26;

  private Checklist() {
  }

  /** The Checklist folder directory of the user of a folder directory. */
  static File dir(File folderDir) {
    return new File(folderDir.getParentFile(), Integer.toString(FOLDER));
  }

  /** Whether a list's rows are the checklist's order: the Checklist folder, not sorted by the user. */
  static boolean ordered(int list) {
    Map<String, Object> l = Dispatcher.props(list);
    return Integer.valueOf(FOLDER).equals(Dispatcher.props(l.getOrDefault("Folder", 0)).get("Type"))
        && !(l.get("SortField") instanceof Integer);
  }

  private static long order(File f) {
    Object o = Dispatcher.props(Items.handle(f)).get("ChecklistOrder");
    return o instanceof Long ? (Long) o : Long.MAX_VALUE;
  }

  /** Puts rows of the Checklist folder in checklist order (items without a place last, as they came). */
  static void order(File[] rows) {
    Arrays.sort(rows, Comparator.comparingLong(Checklist::order));
  }

  /** A stored item that is not in the Trash can be put into the checklist (by a proxy with write rights, see Message.writable). */
  static boolean can(int item) {
    return Items.file(item) != null && !Boolean.TRUE.equals(Dispatcher.props(item).get("Deleted")) && Message.writable(item);
  }

  /** Whether the user may change the checklist of a list: in the own mailbox, or as a proxy with write rights for tasks. */
  static boolean writable(int list) {
    Object store = Dispatcher.props(Dispatcher.props(list).getOrDefault("Folder", 0)).get("Store");
    return !(store instanceof Integer) || DataStore.checkAccess(null, (Integer) store, 1, 4, 0);
  }

  /** Puts an item at the end of the checklist: moved into the Checklist folder, or shown there by a link. */
  static void add(int item, boolean move) {
    if (!Message.writable(item))
      return;
    File f = Items.file(item), checklist = dir(f.getParentFile());
    File[] rows = PostOffice.items(checklist.getPath());
    long last = -1;
    for (File r : rows)
      if (order(r) != Long.MAX_VALUE)
        last = Math.max(last, order(r));
    Map<String, Object> m = Dispatcher.props(item);
    m.put("InChecklist", true);
    m.put("ChecklistOrder", last + 1);
    Items.save(item);
    File link = new File(checklist, f.getName() + ".link");
    try {
      if (move) {
        link.delete();
        Items.move(item, checklist);
      } else if (!f.getParentFile().equals(checklist) && !link.isFile()) {
        checklist.mkdirs();
        link.createNewFile();
        PostOffice.changed(checklist);
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** Takes an item out of the checklist: it is no longer shown in the Checklist folder by a link. */
  static void remove(int item) {
    if (!Message.writable(item))
      return;
    File f = Items.file(item);
    Dispatcher.props(item).remove("InChecklist");
    Dispatcher.props(item).remove("ChecklistOrder");
    Items.save(item);
    if (new File(dir(f.getParentFile()), f.getName() + ".link").delete())
      PostOffice.changed(dir(f.getParentFile()));
  }

  /**
   * Places items of the checklist before the row at an index of its list (the number of rows: at
   * the end) and numbers the rows again.
   */
  static boolean place(int list, int[] items, int index) {
    if (!writable(list))
      return false;
    List<Integer> rows = new ArrayList<>();
    for (File f : ItemList.rows(list))
      rows.add(Items.handle(f));
    int at = Math.max(0, Math.min(index, rows.size()));
    for (int i = 0; i < index && i < rows.size(); i++)
      for (int item : items)
        if (rows.get(i) == item)
          at--;
    for (int item : items)
      rows.remove(Integer.valueOf(item));
    for (int i = items.length - 1; i >= 0; i--)
      rows.add(Math.min(at, rows.size()), items[i]);
    for (int i = 0; i < rows.size(); i++) {
      Map<String, Object> m = Dispatcher.props(rows.get(i));
      if (!Long.valueOf(i).equals(m.get("ChecklistOrder"))) {
        m.put("ChecklistOrder", (long) i);
        Items.save(rows.get(i));
      }
    }
    PostOffice.changed(new File(ItemList.dir(list))); // its rows may lie in other folders
    return true;
  }

  /**
   * Whether a list in the tasklist view (view mode 7) of the given settings hides an item: one not
   * in the checklist when it hides those, a completed one at once, or a day after it was completed.
   */
  static boolean hidden(int settings, Map<String, Object> item) {
    Map<String, Object> s = Dispatcher.props(settings);
    Object done = item.get("CompletedDate");
    return Integer.valueOf(7).equals(s.get("ViewMode"))
        && (Boolean.TRUE.equals(s.get("HideNonChecklist")) && !Boolean.TRUE.equals(item.get("InChecklist"))
            || Boolean.TRUE.equals(item.get("Completed")) && (Boolean.TRUE.equals(s.get("HideCompleted"))
                || Boolean.TRUE.equals(s.get("HideCompletedAfterADay")) && done instanceof Long
                    && (Long) done <= System.currentTimeMillis() / 1000 - 24 * 3600));
  }

  /** A new checklist item: a personal task of the user with the title given, made in the Checklist folder of a list. */
  static int create(int list, String title) {
    Map<String, Object> l = Dispatcher.props(list);
    Map<String, Object> store = Dispatcher.props(Dispatcher.props(l.getOrDefault("Folder", 0)).getOrDefault("Store", 0));
    Map<String, Object> item = new java.util.HashMap<>();
    item.put("ItemType", 4);
    item.put("Message", true);
    item.put("BoxType", 4);
    item.put("Personal", true);
    item.put("Read", true);
    item.put("Subject", title == null ? "" : title);
    item.put("InChecklist", true);
    item.put("FromText", String.valueOf(store.getOrDefault("UserFullName", "")));
    item.put("SenderId", String.valueOf(store.getOrDefault("UserId", "")));
    item.put("Date", System.currentTimeMillis() / 1000);
    item.put("CreationDate", item.get("Date"));
    return Items.handle(Items.write(dir(new File((String) l.get("Dir"))), item));
  }
}

/*
 * Stand-in for the client engine's Folder natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a folder's contents are an item list handle that knows its folder and is
 * sorted as the display settings given with it say; the folder and its lists hear of changes
 * (PostOffice.changed). Its count is that of its unread items; emptying the
 * Trash removes its items. Items dropped on a folder are moved or linked into it, or deleted.
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import com.novell.gw.engine.TransferData;

import standin.jni.Dispatcher;

public final class Folder {
  private Folder() {
  }

  public static int getContents(Object self, int folder, int filter, int settings) {
    int list = Dispatcher.newHandle();
    Map<String, Object> p = Dispatcher.props(list);
    p.put("Folder", folder);
    p.put("Dir", Dispatcher.props(folder).getOrDefault("Dir", ""));
    Object[] sort = settings == 0 ? null : DisplaySettings.sort(settings);
    if (sort != null) {
      p.put("SortField", sort[0]);
      p.put("SortAscending", sort[1]);
    }
    return list;
  }

  public static int subscribeToEvents(Object self, int folder) {
    Dispatcher.listen((String) Dispatcher.props(folder).getOrDefault("Dir", ""), folder, self);
    PostOffice.watch((String) Dispatcher.props(folder).getOrDefault("Dir", ""));
    return Dispatcher.newHandle();
  }

  /** The count shown beside a folder: its unread items (none for the Trash). */
  public static int getDisplayCount(Object self, int folder) {
    Map<String, Object> f = Dispatcher.props(folder);
    if (Integer.valueOf(9).equals(f.get("Type")))
      return 0;
    return (int) Arrays.stream(Items.handles((String) f.getOrDefault("Dir", ""))).filter(i -> !Message.isRead(null, i)).count();
  }

  /** Removes the folder's items for good (the Trash's, the junk mail folder's). */
  public static void emptyTrash(Object self, int folder) {
    for (int item : Items.handles((String) Dispatcher.props(folder).getOrDefault("Dir", "")))
      Items.delete(item);
  }

  /** Emptying the Junk Mail folder removes its items for good. */
  public static void emptyJunkMail(Object self, int folder) {
    for (int item : Items.handles((String) Dispatcher.props(folder).get("Dir")))
      Items.delete(item);
  }

  /**
   * What a drop of items on a folder can do: move them into it or link them to it (a folder of items),
   * delete them (the Trash: into it, or for good); items of the Trash are only moved out of it;
   * nothing on the folder they come from, nor on the root, calendar, checklist, contacts or sent
   * items folders.
   */
  public static int getItemTransferOptions(Object self, int folder, int items, boolean noteforms, boolean acls) {
    Map<String, Object> f = Dispatcher.props(folder);
    Object from = Dispatcher.props(items).get("List");
    if (!f.containsKey("Dir") || from == null || f.get("Dir").equals(ItemList.dir((Integer) from)))
      return 0;
    Object type = f.get("Type");
    if (Integer.valueOf(9).equals(type))
      return TransferData.ACTION_DELETE_ITEMS | TransferData.ACTION_DELETE_AND_EMPTY_ITEMS;
    if (Integer.valueOf(0).equals(f.get("Parent")) || Arrays.asList(10, 25, 26, 27, 30).contains(type))
      return 0;
    boolean deleted = Arrays.stream((int[]) Dispatcher.props(items).get("Items")).anyMatch(i -> Message.canUndelete(null, i));
    return TransferData.ACTION_MOVE_INTO_FOLDER | (deleted ? 0 : TransferData.ACTION_LINK_TO_FOLDER);
  }

  /**
   * Does one of those with the items: a move takes an item (or, where the list showed a link, that
   * link) into the folder, and out of the Trash undeleted; a link adds a link file for it there.
   */
  public static boolean transferItemData(Object self, int folder, int items, int options, boolean noteforms,
      boolean acls) {
    if ((getItemTransferOptions(self, folder, items, noteforms, acls) & options) != options || options == 0)
      return false;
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
        Message.undeleted(item);
        Items.move(item, to);
        new File(to, name + ".link").delete();
      }
      PostOffice.changed(to);
    }
    return true;
  }
}

/*
 * Stand-in for the client engine's Folder natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a folder's contents are an item list handle that knows its folder and is
 * sorted as the display settings given with it say; the folder and its lists hear of changes
 * (PostOffice.changed). Its count is that of its unread items; emptying the
 * Trash removes its items.
 */
package standin.jni.gwapijni;

import java.util.Arrays;
import java.util.Map;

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
}

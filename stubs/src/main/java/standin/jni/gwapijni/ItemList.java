/*
 * Stand-in for the client engine's ItemList natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the rows of a folder's list are the item files of the folder, read as
 * mail items; a list hears of new items (PostOffice.deliver).
 */
package standin.jni.gwapijni;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import standin.jni.Dispatcher;

public final class ItemList {
  private static final Map<String, Object> ITEMS = new java.util.concurrent.ConcurrentHashMap<>();

  private ItemList() {
  }

  private static String dir(int list) {
    return (String) Dispatcher.props(list).getOrDefault("Dir", "");
  }

  public static int subscribeToEvents(Object self, int list) {
    Dispatcher.listen(dir(list), list, self);
    return Dispatcher.newHandle();
  }

  public static int getSize(Object self, int list) {
    return dir(list).isEmpty() ? 0 : PostOffice.items(dir(list)).length;
  }

  public static int getDisplayItemCount(Object self, int list) {
    return getSize(self, list);
  }

  /** The item handle of a row; one handle per item file. */
  public static int getItemAt(Object self, int list, int index) throws IOException {
    File[] items = PostOffice.items(dir(list));
    if (index < 0 || index >= items.length)
      return 0;
    Object h = ITEMS.get(items[index].getPath());
    if (h == null) {
      Properties p = new Properties();
      try (InputStream in = new FileInputStream(items[index])) {
        p.load(in);
      }
      Map<String, Object> m = Dispatcher.props(h = Dispatcher.newHandle());
      p.forEach((k, v) -> m.put((String) k, v));
      m.put("ItemType", 1); // mail
      m.put("Message", true);
      m.put("Id", h);
      m.put("Date", Long.parseLong(p.getProperty("Date")));
      m.put("CreationDate", m.get("Date"));
      m.put("ViewFolderPtr", Dispatcher.props(list).getOrDefault("Folder", 0));
      ITEMS.put(items[index].getPath(), h);
    }
    return (Integer) h;
  }
}

/*
 * Stand-in for the client engine's item store (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an item is a file "<time>-<uuid>.item" in the folder directory of its
 * folder, holding every field the client or the engine set on it, typed as in UserFiles. An item file
 * has one handle per process, whose map gives those fields back plus the links of this process:
 * Store, FolderPtr and ViewFolderPtr (its folder), File and Id. A handle whose file another process
 * changed is read again when it is next handed out. An item can be linked into other folders of its
 * user (see linked). Its attachments are files in "<time>-<uuid>.files" beside it, named in its
 * "Attachments" field (one a line); the fields of an item (see fields) name them by their paths, and
 * writing fields as an item copies the files so named beside it (an attached item file with its own).
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.jni.Dispatcher;

final class Items {
  /**
   * Keys of an item's map that hold handles or state of this process; they are never written to the
   * item file. A handler that keeps another handle in an item adds its key here.
   */
  static final Set<String> LINKS = new HashSet<>(Arrays.asList("Store", "FolderPtr", "ViewFolderPtr", "File", "Id",
      "Loaded", "DistributionList", "Categories", "SendingDataStore", "SendingAccount", "Modify", "BookDir",
      "DistributionType", "Quote", "QuoteHTML", "QuoteHeader", "Original", "Answer", "BodyTextForAutoSave", "AutoSaveFile"));

  /** The time in the name of the item file written last: names of one process follow the order written. */
  private static final java.util.concurrent.atomic.AtomicLong LAST = new java.util.concurrent.atomic.AtomicLong();
  /** Item handles by file path. */
  private static final Map<String, Integer> HANDLES = new ConcurrentHashMap<>();

  private Items() {
  }

  /** The fields of an item that its file keeps (all but the links), its attachments by their paths. */
  static Map<String, Object> fields(int item) {
    Map<String, Object> f = new HashMap<>(Dispatcher.props(item));
    f.keySet().removeAll(LINKS);
    List<String> paths = new ArrayList<>();
    for (String a : attachments(f))
      paths.add(file(item) == null ? a : new File(files(file(item)), new File(a).getName()).getPath());
    if (!paths.isEmpty())
      f.put("Attachments", String.join("\n", paths));
    return f;
  }

  /** The attachments named in an item's fields, one a line. */
  static List<String> attachments(Map<String, Object> fields) {
    Object a = fields.get("Attachments");
    return a instanceof String && !((String) a).isEmpty() ? new ArrayList<>(Arrays.asList(((String) a).split("\n"))) : new ArrayList<>();
  }

  /** The folder beside an item file that holds its attachments. */
  static File files(File item) {
    return new File(item.getParentFile(), item.getName().replaceFirst("\\.item$", "") + ".files");
  }

  /** Fields as an item file keeps them: each attachment named in it by a path is copied beside the item and named by its file name. */
  private static Properties stored(File item, Map<String, Object> fields) {
    List<String> names = new ArrayList<>();
    for (String a : attachments(fields)) {
      File from = new File(a);
      if (from.isAbsolute() && !from.getParentFile().equals(files(item))) {
        CachingMailbox.copy(from, new File(files(item), from.getName()));
        if (files(from).isDirectory()) // an attached item takes its own attachments along
          CachingMailbox.copy(files(from), files(new File(files(item), from.getName())));
      }
      names.add(from.getName());
    }
    Map<String, Object> f = new HashMap<>(fields);
    if (!names.isEmpty())
      f.put("Attachments", String.join("\n", names));
    return UserFiles.encode(f);
  }

  /** The file of an item handle, or null for an item that is not stored (one being composed). */
  static File file(int item) {
    Object f = Dispatcher.props(item).get("File");
    return f == null ? null : new File((String) f);
  }

  /** Stores fields as a new item in a folder directory and tells who watches it; returns the file. */
  static File write(File dir, Map<String, Object> fields) {
    File f = new File(dir, String.format("%015d-%s.item", LAST.updateAndGet(t -> Math.max(t + 1, System.currentTimeMillis())),
        UUID.randomUUID()));
    UserFiles.write(f, stored(f, fields));
    PostOffice.changed(dir);
    return f;
  }

  /**
   * Writes an item's fields back to its file (after the client or a handler changed them) and tells who
   * watches it; nothing when the file holds them already (a value set again to what it was is no change).
   */
  static void save(int item) {
    File f = file(item);
    Properties p = f == null ? null : stored(f, fields(item));
    if (p != null && !p.equals(UserFiles.read(f))) {
      UserFiles.write(f, p);
      Dispatcher.props(item).put("Loaded", f.lastModified());
      PostOffice.changed(f.getParentFile());
    }
  }

  /** Makes an item handle (one being composed) the handle of the item file it was just written to. */
  static void bind(int item, File f) {
    HANDLES.put(f.getPath(), item);
    Map<String, Object> m = Dispatcher.props(item);
    m.put("File", f.getPath());
    m.put("Loaded", f.lastModified());
    link(m, f.getParentFile());
  }

  /** Moves an item into another folder directory; the handle follows it. Returns the new file. */
  static File move(int item, File dir) {
    File from = file(item);
    File to = new File(dir, from.getName());
    if (!dir.isDirectory())
      dir.mkdirs();
    for (File[] f : new File[][] {{files(from), files(to)}, {from, to}}) // another file system takes a copy
      if (f[0].exists() && !f[0].renameTo(f[1])) {
        CachingMailbox.copy(f[0], f[1]);
        CachingMailbox.delete(f[0]);
      }
    HANDLES.remove(from.getPath());
    HANDLES.put(to.getPath(), item);
    Map<String, Object> m = Dispatcher.props(item);
    m.put("File", to.getPath());
    link(m, dir);
    PostOffice.changed(from.getParentFile());
    PostOffice.changed(dir);
    return to;
  }

  /** Removes an item's file for good. */
  static void delete(int item) {
    File f = file(item);
    if (f != null && f.delete()) {
      CachingMailbox.delete(files(f));
      HANDLES.remove(f.getPath());
      PostOffice.changed(f.getParentFile());
    }
  }

  /**
   * The item file that a link stands for, or null. A link of an item into another folder is an empty
   * file in that folder named as the item's file with ".link" added; it shows the item wherever in
   * the user's folders the item lies, but not while it lies in the Trash.
   */
  static File linked(File link) {
    String name = link.getName().substring(0, link.getName().length() - ".link".length());
    File[] dirs = link.getParentFile().getParentFile().listFiles(File::isDirectory);
    for (File d : dirs == null ? new File[0] : dirs)
      if (!d.getName().equals("9") && new File(d, name).isFile())
        return new File(d, name);
    return null;
  }

  /**
   * The handle of an item file (or of the item a link stands for), made on first use and read again
   * when the file changed since; made again when its folder is that of another login (an earlier session).
   */
  static int handle(File f) {
    if (f.getName().endsWith(".link")) {
      File item = linked(f);
      return item == null ? 0 : handle(item);
    }
    Integer h = HANDLES.get(f.getPath());
    int folder = PostOffice.folderOf(f.getParent());
    if (h != null && folder != 0 && !Integer.valueOf(folder).equals(Dispatcher.props(h).get("FolderPtr")))
      h = null;
    Map<String, Object> m = h == null ? null : Dispatcher.props(h);
    if (m != null && Long.valueOf(f.lastModified()).equals(m.get("Loaded")))
      return h;
    Map<String, Object> fields = UserFiles.decode(UserFiles.read(f));
    if (h == null) {
      h = Dispatcher.newHandle();
      m = Dispatcher.props(h);
      HANDLES.put(f.getPath(), h);
    } else
      m.keySet().retainAll(LINKS);
    m.putAll(fields);
    m.put("Id", h);
    m.put("File", f.getPath());
    m.put("Loaded", f.lastModified());
    link(m, f.getParentFile());
    return h;
  }

  /** The handles of the item files of a folder directory, oldest first. */
  static int[] handles(String dir) {
    return Arrays.stream(PostOffice.items(dir)).mapToInt(Items::handle).toArray();
  }

  private static void link(Map<String, Object> m, File dir) {
    int folder = PostOffice.folderOf(dir.getPath());
    m.put("FolderPtr", folder);
    m.putIfAbsent("ViewFolderPtr", folder);
    Object store = Dispatcher.props(folder).get("Store");
    if (store != null)
      m.put("Store", store);
  }
}

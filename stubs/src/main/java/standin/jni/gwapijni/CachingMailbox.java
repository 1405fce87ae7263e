/*
 * Stand-in for the client engine's caching mailbox (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a copy of a user's mailbox in a folder of the user's choice. It holds a
 * directory per folder of the user, as the post office does (users/<id>/<folder type> and f<folder
 * id>), and cache.properties with the user id and, per folder, the entries (item files, links and
 * attachment folders) that both sides held after the last sync. A store opened in caching mode shows
 * these directories; sync (at login and on Send/Retrieve) brings the copy and the post office in
 * step: an entry new on one side is copied to the other, one gone from one side since the last sync
 * is removed from the other, and of an entry changed on both sides the newer one wins. An archive
 * and a backup have the same form (see DataStore.openArchiveDB, performBackupOnDB).
 */
package standin.jni.gwapijni;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import standin.jni.Dispatcher;

final class CachingMailbox {
  private CachingMailbox() {
  }

  /** The user whose mailbox a caching folder copies, or null when it holds none yet. */
  static String user(String path) {
    return UserFiles.read(new File(path, "cache.properties")).getProperty("UserId");
  }

  /** The directory that a store shows for a folder directory of the post office: its copy in caching mode. */
  static File dir(Map<String, Object> store, File dir) {
    Object cache = store.get("CachePath");
    return cache != null && dir.getParentFile().equals(UserFiles.dir(String.valueOf(store.get("UserId"))))
        ? new File((String) cache, dir.getName()) : dir;
  }

  /** Brings the caching mailbox at a path and the user's mailbox in the post office in step. */
  static synchronized void sync(String userId, String path) {
    File cache = new File(path);
    File po = UserFiles.dir(userId);
    Properties state = UserFiles.read(new File(cache, "cache.properties"));
    state.setProperty("UserId", userId);
    Set<String> folders = new TreeSet<>(names(po));
    folders.addAll(names(cache));
    for (String folder : folders) {
      if (!folder.matches("f?\\d+"))
        continue; // address books and the user's files stay in the post office
      File a = new File(po, folder), b = new File(cache, folder);
      Set<String> last = new HashSet<>(DataStore.list(state.getProperty(folder)));
      Set<String> all = new TreeSet<>(names(a));
      all.addAll(names(b));
      boolean[] changed = new boolean[2]; // post office, copy
      for (String name : all) {
        File x = new File(a, name), y = new File(b, name);
        File from = x.exists() ? x : y, to = x.exists() ? y : x;
        if (x.exists() && y.exists()) {
          if (!x.isFile() || x.lastModified() == y.lastModified())
            continue;
          from = x.lastModified() > y.lastModified() ? x : y;
          to = from == x ? y : x;
          copy(from, to);
        } else if (last.contains(name))
          delete(to = from);
        else
          copy(from, to);
        changed[to == x ? 0 : 1] = true;
      }
      state.setProperty(folder, String.join(",", names(b)));
      if (changed[0])
        PostOffice.changed(a);
      if (changed[1])
        PostOffice.changed(b);
    }
    UserFiles.write(new File(cache, "cache.properties"), state);
  }

  /**
   * Writes a backup of the folders of a mailbox (the user's in the post office, or its caching copy)
   * to a path, each folder's directory replaced by a copy, telling the engine's callback how far it
   * got; false when the user cancels.
   */
  static boolean backup(File po, String path, com.novell.gw.engine.EngineCallback cb) {
    Set<String> folders = new TreeSet<>(names(po));
    folders.removeIf(f -> !f.matches("f?\\d+"));
    int done = 0;
    for (String folder : folders) {
      if (cb != null && cb.updateBackupProgress(folder, 100 * done++ / folders.size(), false) == 2)
        return false; // cancelled
      delete(new File(path, folder));
      copy(new File(po, folder), new File(path, folder));
    }
    if (cb != null)
      cb.updateBackupProgress("", 100, true);
    return true;
  }

  /** Syncs the caching mailbox of a store (none for a store that is not in caching mode). */
  static void sync(int store) {
    if (Boolean.TRUE.equals(Dispatcher.props(store).get("Caching")))
      sync(UserFiles.user(store), (String) Dispatcher.props(store).get("CachePath"));
  }

  private static Set<String> names(File dir) {
    String[] n = dir.list((d, name) -> !name.startsWith("."));
    return new TreeSet<>(n == null ? Arrays.asList() : Arrays.asList(n));
  }

  /** Copies a file or a folder with its files, keeping their times. */
  static void copy(File from, File to) {
    try {
      to.getParentFile().mkdirs();
      if (from.isDirectory()) {
        to.mkdirs();
        for (String n : names(from))
          copy(new File(from, n), new File(to, n));
      } else
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** Deletes a file or a folder with its files. */
  static void delete(File f) {
    File[] in = f.listFiles();
    for (File c : in == null ? new File[0] : in)
      delete(c);
    f.delete();
  }
}

/*
 * Stand-in for the client engine's AddressBookSharedEntry natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an entry of a share list is an addressable (a user of the post office) and
 * whether that user has all access (AccessRights, also set through AddressBookAccessRights); an entry
 * of a book's or folder's share list also has the state of that share (see status).
 */
package standin.jni.gwapijni;

import java.util.Locale;
import java.util.Map;

import standin.jni.Dispatcher;

public final class AddressBookSharedEntry {
  private AddressBookSharedEntry() {
  }

  public static int create(Object cls, int addressable, boolean allAccess) {
    int entry = Dispatcher.newHandle();
    Map<String, Object> m = Dispatcher.props(entry);
    m.put("Addressable", addressable);
    m.put("AccessRights", allAccess);
    return entry;
  }

  public static String getName(Object self, int entry) {
    return String.valueOf(Dispatcher.props(Dispatcher.props(entry).getOrDefault("Addressable", 0)).getOrDefault("DisplayName", ""));
  }

  /** The user of this post office that an entry names (by user id or address), or null. */
  static String user(int entry) {
    Map<String, Object> a = Dispatcher.props(Dispatcher.props(entry).getOrDefault("Addressable", 0));
    String id = String.valueOf(a.getOrDefault("UserName", a.getOrDefault("EmailAddress", ""))).split("@")[0].trim();
    return !id.isEmpty() && PostOffice.folder(id, 7) != null ? id.toLowerCase(Locale.ROOT) : null;
  }

  /**
   * The state of a share with a user, as the client's constants name it (FolderSharedEntry.getStatus):
   * "proposed" once the notice is sent, then "accepted" or "rejected" as the user answers it. It is
   * kept in the owner's file of books or folders by the id of the shared one.
   */
  static String status(String owner, String file, int id, String user) {
    return String.valueOf(UserFiles.loadMap(owner, file).getOrDefault(id + ".Status." + user.toLowerCase(Locale.ROOT), "proposed"));
  }

  static void status(String owner, String file, int id, String user, String status) {
    Map<String, Object> m = UserFiles.loadMap(owner, file);
    m.put(id + ".Status." + user.toLowerCase(Locale.ROOT), status);
    UserFiles.saveMap(owner, file, m);
  }

  /** An entry of a share list as shared: with the state of the share (see status). */
  static int shared(int entry, String owner, String file, int id, String user) {
    Dispatcher.props(entry).put("Status", status(owner, file, id, user));
    return entry;
  }

  /** The state of the share the entry stands for (see shared); none for an entry not shared yet. */
  public static String getStatus(Object self, int entry) {
    return String.valueOf(Dispatcher.props(entry).getOrDefault("Status", ""));
  }
}

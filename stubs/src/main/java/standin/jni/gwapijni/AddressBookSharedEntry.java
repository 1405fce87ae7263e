/*
 * Stand-in for the client engine's AddressBookSharedEntry natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an entry of a share list is an addressable (a user of the post office) and
 * whether that user has all access (AccessRights, also set through AddressBookAccessRights).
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
}

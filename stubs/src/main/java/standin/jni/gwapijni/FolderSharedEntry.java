/*
 * Stand-in for the client engine's FolderSharedEntry natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an entry of a folder's share list is an addressable (a user of the post
 * office) and an access rights handle (FolderAccessRights), with the state of the share (see
 * AddressBookSharedEntry.status).
 */
package standin.jni.gwapijni;

import java.util.Map;

import standin.jni.Dispatcher;

public final class FolderSharedEntry {
  private FolderSharedEntry() {
  }

  public static int create(Object cls, int addressable, int rights) {
    int entry = Dispatcher.newHandle();
    Map<String, Object> m = Dispatcher.props(entry);
    m.put("Addressable", addressable);
    m.put("AccessRights", rights);
    return entry;
  }

  public static String getName(Object self, int entry) {
    return AddressBookSharedEntry.getName(self, entry);
  }

  public static String getStatus(Object self, int entry) {
    return AddressBookSharedEntry.getStatus(self, entry);
  }
}

/*
 * Stand-in for the client engine's SharedFolderNotification natives (part of the gwapijni stand-in,
 * see standin.jni.Dispatcher): sharing a folder delivers a notification item to the user shared with
 * (a mail whose subject is the folder's name, with the rights given); accepting it puts the owner's
 * folder into that user's tree under the chosen parent and name (see DataStore); the owner's share
 * list then says so (AddressBookSharedEntry.status).
 */
package standin.jni.gwapijni;

import java.util.HashMap;
import java.util.Map;

import standin.jni.Dispatcher;

public final class SharedFolderNotification {
  private SharedFolderNotification() {
  }

  static void send(int folder, String user, int rights) {
    Map<String, Object> item = new HashMap<>();
    String name = String.valueOf(Dispatcher.props(folder).get("Name"));
    item.put("SharedFolderNotification", true);
    item.put("ObjectName", name);
    item.put("ReadAccess", (rights & 1) != 0);
    item.put("CreateAccess", (rights & 2) != 0);
    item.put("WriteAccess", (rights & 4) != 0);
    item.put("DeleteAccess", (rights & 8) != 0);
    item.put("SharedOwner", UserFiles.user(Folder.store(folder)));
    item.put("SharedFolderId", DataStore.idOf(folder));
    Message.mail((String) item.get("SharedOwner"), user, name, String.valueOf(Dispatcher.props(folder).getOrDefault("Description", "")), item);
    AddressBookSharedEntry.status((String) item.get("SharedOwner"), "folders", DataStore.idOf(folder), user, "proposed");
  }

  /** The owner's folder as a folder of the user's under the parent (the notice then read), or 0 when it is no longer shared. */
  public static int accept(Object self, int item, String displayName, int parent, int bitmask, String uniqueId) {
    Map<String, Object> m = Dispatcher.props(item);
    int store = Folder.store(parent);
    String user = UserFiles.user(store), owner = (String) m.get("SharedOwner");
    Integer rights = DataStore.sharedWith(owner, (Integer) m.get("SharedFolderId")).get(user.toLowerCase());
    if (rights == null)
      return 0;
    Map<String, Object> f = DataStore.folders(user);
    String name = displayName == null || displayName.trim().isEmpty() ? (String) m.get("ObjectName") : displayName;
    int id = DataStore.addFolder(f, name, uniqueId, parent, Integer.MAX_VALUE);
    f.put(id + ".Owner", owner);
    f.put(id + ".OwnerFolder", m.get("SharedFolderId"));
    DataStore.saveFolders(store, f, 0, id, DataStore.idOf(parent)); // FOLDER_ADDED
    AddressBookSharedEntry.status(owner, "folders", (Integer) m.get("SharedFolderId"), user, "accepted");
    Message.markOpen(null, item); // the notice is answered: read
    return DataStore.folderById(store, id);
  }
}

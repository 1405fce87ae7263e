/*
 * Stand-in for the client engine's AddressBookAccessRights natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the rights belong to their share list entry (AddressBookSharedEntry).
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class AddressBookAccessRights {
  private AddressBookAccessRights() {
  }

  public static void setRights(Object self, int entry, boolean allAccess) {
    if (entry != 0)
      Dispatcher.props(entry).put("AccessRights", allAccess);
  }
}

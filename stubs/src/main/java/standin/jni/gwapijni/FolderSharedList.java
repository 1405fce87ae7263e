/*
 * Stand-in for the client engine's FolderSharedList natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a folder's share list is its entry handles in the order added.
 */
package standin.jni.gwapijni;

import java.util.List;

public final class FolderSharedList {
  private FolderSharedList() {
  }

  static List<Integer> entries(int list) {
    return AddressBookSharedList.entries(list);
  }

  public static int create(Object cls) {
    return AddressBookSharedList.create(cls);
  }

  public static void add(Object self, int list, int entry) {
    AddressBookSharedList.add(self, list, entry);
  }

  public static int get(Object self, int list, int index) {
    return AddressBookSharedList.get(self, list, index);
  }

  public static int getSize(Object self, int list) {
    return AddressBookSharedList.getSize(self, list);
  }

  public static void remove(Object self, int list, int index) {
    AddressBookSharedList.remove(self, list, index);
  }
}

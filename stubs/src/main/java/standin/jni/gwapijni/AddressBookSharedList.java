/*
 * Stand-in for the client engine's AddressBookSharedList natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a share list is its entry handles in the order added.
 */
package standin.jni.gwapijni;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.jni.Dispatcher;

public final class AddressBookSharedList {
  private AddressBookSharedList() {
  }

  @SuppressWarnings("unchecked")
  static List<Integer> entries(int list) {
    return (List<Integer>) Dispatcher.props(list).computeIfAbsent("Entries", k -> new CopyOnWriteArrayList<>());
  }

  public static int create(Object cls) {
    int list = Dispatcher.newHandle();
    entries(list);
    return list;
  }

  public static void add(Object self, int list, int entry) {
    entries(list).add(entry);
  }

  public static int get(Object self, int list, int index) {
    return index >= 0 && index < entries(list).size() ? entries(list).get(index) : 0;
  }

  public static int getSize(Object self, int list) {
    return entries(list).size();
  }

  public static void remove(Object self, int list, int index) {
    if (index >= 0 && index < entries(list).size())
      entries(list).remove(index);
  }
}

/*
 * Stand-in for the client engine's Task natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a new task is made like a mail, of item type 4, for the folder given,
 * else the Calendar; it is assigned on its start date. The letter of its priority (A in A1) is
 * kept as its code, a number, as the item files keep numbers.
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class Task {
  private Task() {
  }

  public static int createItem(Object cls, int store, int folder) {
    return Note.create(store, folder, 4);
  }

  public static boolean setTaskCategory(Object self, int item, char category) {
    Dispatcher.props(item).put("TaskCategory", (int) category);
    return true;
  }

  public static long getAssignedDate(Object self, int item) {
    return (Long) Dispatcher.props(item).getOrDefault("StartDate", 0L);
  }
}

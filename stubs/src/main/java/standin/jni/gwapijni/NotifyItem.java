/*
 * Stand-in for the client engine's NotifyItem natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a notify item holds the fields of the item it tells of (see Notify.add),
 * which the plain getters give back; it can be read and deleted while that item is there.
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class NotifyItem {
  private NotifyItem() {
  }

  public static boolean canReadItem(Object self, int notifyItem) {
    return Notify.readable(notifyItem);
  }

  public static boolean canDeleteItem(Object self, int notifyItem) {
    return Notify.readable(notifyItem);
  }

  /** Two notify items are equal when they tell of the same item. */
  public static boolean isEqual(Object self, int notifyItem, int other) {
    Object item = Dispatcher.props(notifyItem).get("Item");
    return notifyItem == other || item != null && item.equals(Dispatcher.props(other).get("Item"));
  }
}

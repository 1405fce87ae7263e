/*
 * Stand-in for the client engine's AddressableListEntry natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): two entries are equal when they name the same user (guid, else address).
 */
package standin.jni.gwapijni;

import java.util.Map;

import standin.jni.Dispatcher;

public final class AddressableListEntry {
  private AddressableListEntry() {
  }

  public static boolean isEqual(Object self, int entry, int other) {
    Map<String, Object> a = Dispatcher.props(entry), b = Dispatcher.props(other);
    Object guid = a.get("Guid");
    return guid != null && !"".equals(guid) ? guid.equals(b.get("Guid"))
        : String.valueOf(a.get("EmailAddress")).equalsIgnoreCase(String.valueOf(b.get("EmailAddress")));
  }
}

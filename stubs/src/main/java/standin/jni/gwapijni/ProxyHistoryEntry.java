/*
 * Stand-in for the client engine's ProxyHistoryEntry natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an entry names a mailbox; one made from an address of a user of this
 * post office carries that user's id, name, address and guid.
 */
package standin.jni.gwapijni;

import java.util.HashMap;
import java.util.Map;

import standin.jni.Dispatcher;

public final class ProxyHistoryEntry {
  private ProxyHistoryEntry() {
  }

  public static int createWithAddress(Object cls, int addressable) {
    Map<String, Object> a = Dispatcher.props(addressable);
    Map<String, Object> u = ProxyAccessList.user(a);
    return Dispatcher.newHandle(new java.util.concurrent.ConcurrentHashMap<>(u != null ? u : a));
  }

  public static int createWithName(Object cls, String mailbox, String context, String email, String firstName,
      String fullName, String senderDisplayName) {
    Map<String, Object> a = new HashMap<>();
    a.put("UserName", mailbox == null ? "" : mailbox);
    a.put("EmailAddress", email == null ? "" : email);
    a.put("DisplayName", fullName == null ? "" : fullName);
    return createWithAddress(cls, Dispatcher.newHandle(new java.util.concurrent.ConcurrentHashMap<>(a)));
  }
}

/*
 * Stand-in for the client engine's Address natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an address is its own addressable; its display name is the address text.
 * The address of a user of this post office is of the type user.
 */
package standin.jni.gwapijni;

import java.util.Map;

import standin.jni.Dispatcher;

public final class Address {
  private Address() {
  }

  public static int create(Object cls, String routing, String email) {
    int h = Dispatcher.newHandle();
    Map<String, Object> m = Dispatcher.props(h);
    if (routing != null)
      m.put("AdditionalRouting", routing);
    if (email != null) {
      m.put("EmailAddress", email);
      m.put("DisplayName", email); // shown as given
      String id = email.split("@")[0].trim();
      if (!id.isEmpty() && PostOffice.folder(id, 7) != null)
        m.put("AddressableType", 6); // a user of this post office is a user
    }
    return h;
  }

  public static int getAddressablePointer(Object self, int h) {
    return h;
  }
}

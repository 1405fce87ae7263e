/*
 * Stand-in for the client engine's Recipient natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a recipient is an addressable and a copy type (to, cc, bc).
 */
package standin.jni.gwapijni;

import java.util.Map;

import standin.jni.Dispatcher;

public final class Recipient {
  private Recipient() {
  }

  public static int create(Object cls, int addressable, int copyType) {
    int h = Dispatcher.newHandle();
    Map<String, Object> m = Dispatcher.props(h);
    m.put("Addressable", addressable);
    m.put("CopyType", copyType);
    return h;
  }
}

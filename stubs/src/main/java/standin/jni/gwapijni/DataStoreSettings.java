/*
 * Stand-in for the client engine's DataStoreSettings natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): every settings handle of a data store shares that store's settings.
 */
package standin.jni.gwapijni;

import java.util.Map;

import standin.jni.Dispatcher;

public final class DataStoreSettings {
  private DataStoreSettings() {
  }

  @SuppressWarnings("unchecked")
  public static int create(Object cls, int store) {
    Object m = Dispatcher.props(store).get("Settings");
    return m instanceof Map ? Dispatcher.newHandle((Map<String, Object>) m) : Dispatcher.newHandle();
  }
}

/*
 * Stand-in for the client engine's MachineSettings natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the machine's settings, one set for every handle, and its registry of
 * values by section, subsection, key and value name, kept for the run.
 */
package standin.jni.gwapijni;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.jni.Dispatcher;

public final class MachineSettings {
  private static final Map<String, Object> SETTINGS = new ConcurrentHashMap<>();
  private static final Map<String, Object> REGISTRY = new ConcurrentHashMap<>();

  static {
    SETTINGS.put("InterfaceLanguage", "en");
  }

  private MachineSettings() {
  }

  private static String key(String section, String sub, String key, String valueName) {
    return Arrays.asList(section, sub, key, valueName).toString();
  }

  public static int create(Object self) {
    return Dispatcher.newHandle(SETTINGS);
  }

  public static int regwriteString(Object self, int h, String section, String sub, String value, String key,
      String valueName) {
    REGISTRY.put(key(section, sub, key, valueName), value);
    return 0;
  }

  public static int regwriteInteger(Object self, int h, String section, String sub, int value, String key,
      String valueName) {
    REGISTRY.put(key(section, sub, key, valueName), value);
    return 0;
  }

  public static int regwriteBinary(Object self, int h, String section, String sub, byte[] value, int length,
      String key, String valueName) {
    REGISTRY.put(key(section, sub, key, valueName), Arrays.copyOf(value, length));
    return 0;
  }

  public static Object read(Object self, int h, String section, String sub, String key, String valueName) {
    return REGISTRY.get(key(section, sub, key, valueName));
  }

  public static boolean isExist(Object self, int h, String section, String sub, String key, String valueName) {
    return REGISTRY.containsKey(key(section, sub, key, valueName));
  }

  public static boolean remove(Object self, int h, String section, String sub, String key, String valueName) {
    return REGISTRY.remove(key(section, sub, key, valueName)) != null;
  }
}

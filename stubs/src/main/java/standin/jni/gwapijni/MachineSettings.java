/*
 * Stand-in for the client engine's MachineSettings natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the machine's settings, one set for every handle, and its registry of
 * values by section, subsection, key and value name, kept for the run; a data store's text options
 * (plain text or HTML) are kept in its user's file users/<id>/text.properties (so they hold after a
 * restart) and handed back through the caller's tmp fields.
 */
package standin.jni.gwapijni;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.jni.Dispatcher;

/**
 * Keeps machine settings and registry values in static maps that every handle shares, with
 * registry entries keyed by section, subsection, key and value name joined into one list string.
 * Text options go into a map kept for each data store, where -1 or null leaves an option as it
 * was, and the first three options are stored as booleans, with 1 meaning true.
 */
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

  public static boolean setTextOption(Object self, int h, int store, int composeHtml, int readHtml,
      int plainForced, String composeHtmlFont, int composeHtmlSize, String composePlainFont, int composePlainSize,
      String readPlainFont, int readPlainSize) {
    Map<String, Object> t = text(store);
    Object[] v = {composeHtml, readHtml, plainForced, composeHtmlFont, composeHtmlSize, composePlainFont,
        composePlainSize, readPlainFont, readPlainSize};
    for (int i = 0; i < v.length; i++)
      if (v[i] != null && !v[i].equals(-1))
        t.put(TEXT[i], v[i] instanceof Integer && i < 3 ? (Integer) v[i] == 1 : v[i]);
    return true;
  }

  public static boolean getTextOption(Object self, int h, int store) {
    for (Map.Entry<String, Object> e : text(store).entrySet())
      Folder.setField(self, "tmp" + e.getKey(), e.getValue());
    return true;
  }

  private static final String[] TEXT = {"IsDefaultComposeHTML", "IsDefaultReadHTML", "IsPlainTextReadForced",
      "DefaultComposeHTMLFont", "DefaultComposeHTMLFontSize", "DefaultComposePlainTextFont",
      "DefaultComposePlainTextFontSize", "DefaultReadPlainTextFont", "DefaultReadPlainTextFontSize"};

  @SuppressWarnings("unchecked")
  private static Map<String, Object> text(int store) {
    return (Map<String, Object>) Dispatcher.props(store).computeIfAbsent("TextOption",
        k -> new UserFiles.Stored(UserFiles.user(store), "text", "", new HashMap<>()));
  }
}

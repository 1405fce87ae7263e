/*
 * Stand-in for the client engine's DataStoreSettings natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): every settings handle of a data store shares that store's settings. The
 * colors of the color scheme are those of one plain light scheme. The option groups that the engine
 * reads into the caller's tmp fields (send options, cleanup, password, signature) keep the defaults
 * that the caller sets before the read.
 */
package standin.jni.gwapijni;

import java.util.Map;

import standin.jni.Dispatcher;

public final class DataStoreSettings {
  /** Scheme colors (0xRRGGBB) by index: backgrounds 1-3, selection 4-6, highlight 7-9, texts 10, 12, 35. */
  private static final int[] SCHEME = {0xECECEC, 0xE8EEF7, 0xD6E0EE, 0xDCE4F0, 0xC5D7F2, 0x9DB9E8, 0x6A8CC0,
      0xFFF3D0, 0xFFDF90, 0xC8A040, 0x000000, 0xA0B0C8, 0x000000, 0xECECEC, 0xFFE8A8};

  private DataStoreSettings() {
  }

  @SuppressWarnings("unchecked")
  public static int create(Object cls, int store) {
    Object m = Dispatcher.props(store).get("Settings");
    return m instanceof Map ? Dispatcher.newHandle((Map<String, Object>) m) : Dispatcher.newHandle();
  }

  /** A scheme color as the engine gives it: red in the low byte, blue in bits 16 to 23. */
  public static int getGWColor(Object self, int settings, int index) {
    int rgb = index == 35 ? 0x203860 : index > 0 && index < SCHEME.length ? SCHEME[index] : SCHEME[0];
    return (rgb & 0xFF) << 16 | rgb & 0xFF00 | rgb >> 16 & 0xFF;
  }

  /** Status tracking of an item type (1 delivered, 2 delivered and opened, 3 all), until set: 2. */
  public static int getSendOptionStatusTracking(Object self, int h, int type) {
    return (Integer) Dispatcher.props(h).getOrDefault("SendOptionStatusTracking[" + type + "]", 2);
  }

  public static boolean getSendOptionSecurityClassification(Object self, int h) {
    return true;
  }

  public static boolean getSendOptionPriority(Object self, int h) {
    return true;
  }

  public static boolean getSendOptionReplyRequest(Object self, int h) {
    return true;
  }

  public static boolean getSendOptionMimeEncoding(Object self, int h) {
    return true;
  }

  public static boolean getSendOptionReturnNotification(Object self, int h, int type, int recipient) {
    return true;
  }

  public static boolean getCleanupOptions(Object self, int h) {
    return true;
  }

  public static boolean getSecurityPasswordOptions(Object self, int h) {
    return true;
  }

  public static boolean getSignatureAndvCard(Object self, int h, int account) {
    return true;
  }
}
